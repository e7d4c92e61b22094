/*
 * Binds BaggageInfoTrain items into rows of the shared flight rules layout, using its name view
 * for the route and its description view for the baggage text. The list is kept as passed in, so
 * the row count is its size whenever the RecyclerView asks.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.BaggageInfoTrain;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

/**
 * One row per leg of the train: the route and the baggage allowed on it.
 */
public class CapacityInternationalTrainListAdapter extends RecyclerView.Adapter<CapacityInternationalTrainListAdapter.MyViewHolder> {
    private ArrayList<BaggageInfoTrain> listItem;
    private Context context;

    /**
     * Stores the caller's list itself, so later changes to it show only after a notify call on
     * this adapter.
     */
    public CapacityInternationalTrainListAdapter(Context context, ArrayList<BaggageInfoTrain> listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName, txtDesc;

        public MyViewHolder(View view) {
            super(view);
            // Fonts are overridden once per holder, when the row view is created, not on every
            // bind; the context used is the one given to the adapter.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtName = view.findViewById(R.id.txtNameRules);
            txtDesc = view.findViewById(R.id.txtDescRules);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_flight_international_rules_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BaggageInfoTrain item = listItem.get(position);
        // Departure and arrival are joined by " > ": departure "Berlin" and arrival "Prague" give
        // "Berlin > Prague".
        holder.txtName.setText(String.format("%s > %s", item.getDeparture(), item.getArrival()));
        holder.txtDesc.setText(item.getBaggage());
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }
}
