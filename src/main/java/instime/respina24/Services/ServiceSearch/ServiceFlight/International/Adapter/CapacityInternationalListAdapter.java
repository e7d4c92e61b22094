/*
 * Shows one row per IntBaggage in a RecyclerView. Each row's title joins the segment's city names,
 * airport codes and flight number, and its value shows the baggage allowance. The adapter keeps
 * the caller's list by reference rather than copying it, so the caller must call the notify
 * methods after changing it. The font is applied once when each holder is created, not on every
 * bind.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.IntBaggage;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

/**
 * The baggage tab's rows: each segment's route and flight number, and its allowance.
 */
public class CapacityInternationalListAdapter extends RecyclerView.Adapter<CapacityInternationalListAdapter.MyViewHolder> {

    private ArrayList<IntBaggage> listItem;
    private Activity context;

    public CapacityInternationalListAdapter(ArrayList<IntBaggage> listItem, Activity context) {
        this.listItem = listItem;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the refund-detail row layout, which must contain the txtTitle and txtValue views
        // that the holder looks up.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_refund_detail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        IntBaggage item = listItem.get(position);
        // Builds, for example, "A (X) - B (Y) 123" from the city names, codes and flight number;
        // String.format prints a null part as "null".
        holder.txtTitle.setText(String.format("%s (%s) - %s (%s) %s", item.getFromCityName(), item.getFrom(),
                item.getToCityName(), item.getTo(), item.getFlightNumber()));
        holder.txtValue.setText(item.getBaggage());
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on every call, so it changes as soon as the
        // caller changes the list.
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle, txtValue;

        /**
         * Fonts are set on the whole row once, using the Activity the adapter was given, before
         * its text views are looked up.
         */
        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtTitle = view.findViewById(R.id.txtTitle);
            txtValue = view.findViewById(R.id.txtValue);
        }
    }
}
