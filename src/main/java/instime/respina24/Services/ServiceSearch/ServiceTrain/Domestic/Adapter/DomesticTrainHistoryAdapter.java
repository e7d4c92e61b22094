/*
 * Shows past train searches as rows of origin and destination city. addItems replaces the whole
 * contents with the given list in reverse order. A row tap passes the search, its position and the
 * row's two city views to the callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest;
import instime.respina24.Tools.BaseController.SelectItemList3;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.Collections;
import java.util.List;

public class DomesticTrainHistoryAdapter extends RecyclerView.Adapter<DomesticTrainHistoryAdapter.MyViewHolder> {

    private Context context;
    private List<TrainRequest> listItem;
    private SelectItemList3<TrainRequest> selectItemSearchInternational;

    public DomesticTrainHistoryAdapter(Context c, List<TrainRequest> listItem, SelectItemList3<TrainRequest> selectItemSearchInternational) {
        // The caller's list is kept by reference, so when addItems clears and refills it, the list
        // held by whoever passed it in changes too.
        this.listItem = listItem;
        this.selectItemSearchInternational = selectItemSearchInternational;
        this.context = c;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_domestic_history, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        TrainRequest trainRequest = listItem.get(position);
        holder.txtFrom.setText(trainRequest.getFromCity());
        holder.txtTo.setText(trainRequest.getToCity());


    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public void addItems(List<TrainRequest> listItems) {
        try {
            // Reverses the argument list itself, not a copy, so the caller's list stays reversed
            // afterwards. Given [A, B, C], the rows show C, B, A.
            Collections.reverse(listItems);
            listItem.clear();
            listItem.addAll(listItems);

            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtFrom, txtTo;

        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtFrom = (TextView) view.findViewById(R.id.txtFrom);
            txtTo = (TextView) view.findViewById(R.id.txtTo);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a row whose position is not yet known, for example during a refresh,
                    // are ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The two TextViews are passed along with the item, so the callback receives
                    // the views themselves and not only their text.
                    selectItemSearchInternational.onSelectItem(listItem.get(getAdapterPosition()),
                            getAdapterPosition(), txtFrom, txtTo);
                }
            });
        }
    }
}
