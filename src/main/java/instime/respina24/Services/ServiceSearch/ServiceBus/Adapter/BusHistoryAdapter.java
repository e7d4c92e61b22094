/*
 * Lists saved bus searches, one row per search showing the origin and destination city. A tapped
 * row sends its search back to the caller's SelectItemList3 callback, together with its position
 * and the row's two city text views. The adapter stores the caller's list by reference. addItems
 * refills that list in place, and both binding and click handling read from it by position.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusRequest;
import instime.respina24.Tools.BaseController.SelectItemList3;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.Collections;
import java.util.List;

public class BusHistoryAdapter extends RecyclerView.Adapter<BusHistoryAdapter.MyViewHolder> {


    /**
     * Shared with the caller and never reassigned: addItems clears and refills it in place, so the
     * list passed to the constructor must be mutable.
     */
    private List<SearchBusRequest> listItem;
    private SelectItemList3<SearchBusRequest> selectItemSearchInternational;
    private Context context;

    public BusHistoryAdapter(Context context,List<SearchBusRequest> listItem,
                             SelectItemList3<SearchBusRequest> selectItemSearchInternational) {
        this.listItem=listItem;
        this.selectItemSearchInternational = selectItemSearchInternational;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_domestic_history, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        SearchBusRequest item = listItem.get(position);
        holder.txtFrom.setText(item.getFromCity());
        holder.txtTo.setText(item.getToCity());

    }

    // Shows the given searches newest first
    public void addItems(List<SearchBusRequest> searchBuses) {
        try {
            // Reverses the argument list in place, so the caller's list stays reversed afterwards;
            // saved searches [A, B, C] come out as C, B, A.
            Collections.reverse(searchBuses);
            // Clearing first makes this a full replacement rather than an append.
            listItem.clear();
            listItem.addAll(searchBuses);
            // Every position may have moved after the reversal, so the whole list is refreshed
            // instead of sending per-item notifications.
            notifyDataSetChanged();
        }catch (Exception e){

        }

    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtFrom;
        public TextView txtTo;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Fonts are applied once, when a row is inflated, and not again on each bind.
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");

            txtFrom = (TextView) itemView.findViewById(R.id.txtFrom);
            txtTo= (TextView) itemView.findViewById(R.id.txtTo);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The position is NO_POSITION while the row is being removed or is not yet
                    // laid out; a click in that state is ignored so listItem.get is never called
                    // with -1.
                    if (position == RecyclerView.NO_POSITION) return;
                    selectItemSearchInternational.onSelectItem(listItem.get(position),position,txtFrom,txtTo);
                }
            });
        }

    }

}
