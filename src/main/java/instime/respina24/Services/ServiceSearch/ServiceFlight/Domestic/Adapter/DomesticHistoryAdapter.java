/*
 * Lists earlier domestic flight searches as rows showing origin and destination in Persian, and
 * hands a tapped row back through a SelectItemList3 callback. The adapter fills the list it was
 * given in place: addItems replaces its contents in reverse order and refreshes the whole view. A
 * tap passes the request, its position and both text views to the callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticRequest;
import instime.respina24.Tools.BaseController.SelectItemList3;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.Collections;
import java.util.List;

public class DomesticHistoryAdapter extends RecyclerView.Adapter<DomesticHistoryAdapter.MyViewHolder> {

    /**
     * This list must be non-null and mutable, since addItems clears it and refills it.
     */
    private List<DomesticRequest> listItem;
    private SelectItemList3<DomesticRequest> selectItemSearchInternational;
    private Context context;

    public DomesticHistoryAdapter(Context context, List<DomesticRequest> listItem, SelectItemList3<DomesticRequest> selectItemSearchInternational) {

        this.listItem = listItem;
        this.selectItemSearchInternational = selectItemSearchInternational;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_domestic_history, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        DomesticRequest domesticRequest = listItem.get(position);

        holder.txtFrom.setText(domesticRequest.getSourcePersian());

        holder.txtTo.setText(domesticRequest.getDestinationPersian());


    }

    public void addItems(List<DomesticRequest> listItems) {
        try {
            // Collections.reverse changes the caller's list in place. For example, [A, B, C]
            // becomes [C, B, A], so the last entry passed in is shown first.
            Collections.reverse(listItems);
            listItem.clear();
            listItem.addAll(listItems);
            this.notifyDataSetChanged();

        } catch (Exception ex) {

        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtFrom, txtTo;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Fonts are set once, when the holder is created, so rebinding a recycled row keeps
            // the same typeface.
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");

            txtFrom = itemView.findViewById(R.id.txtFrom);

            txtTo = itemView.findViewById(R.id.txtTo);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read at tap time, so a recycled holder reports the request
                    // it currently shows.
                    selectItemSearchInternational.onSelectItem(listItem.get(MyViewHolder.this.getAdapterPosition()), MyViewHolder.this.getAdapterPosition(), txtFrom, txtTo);
                }
            });

        }

    }
}
