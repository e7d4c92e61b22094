/*
 * Shows a list of airline filter checkboxes, one custom CheckBox per DomesticAirlines entry, and
 * keeps each entry's checked flag in step with the screen. Binding copies the flag from the model
 * into the box. A user toggle writes the new state back into that same model object, then reports
 * it to the onItemChangeStutus listener with the airline's name. The airlines list is the caller's
 * own list, so flags changed here are visible to the caller.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticAirlines;
import instime.respina24.Tools.View.CheckBox;

import java.util.ArrayList;
import java.util.List;

public class DomesticFilterFlightsAdapter extends RecyclerView.Adapter<DomesticFilterFlightsAdapter.hDomesticFilterFlightsAdapter> {
    Context context;
    onItemChangeStutus listener;
    ArrayList<DomesticAirlines> airlines;
    ArrayMap<String, List<String>> applied_filters;


    public DomesticFilterFlightsAdapter(Context context, ArrayList<DomesticAirlines> airline, ArrayMap<String, List<String>> applied_filters, onItemChangeStutus listener) {
        this.context = context;
        this.airlines = airline;
        this.listener = listener;
        this.applied_filters = applied_filters;
    }

    @NonNull
    @Override
    public DomesticFilterFlightsAdapter.hDomesticFilterFlightsAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code rather than inflated, so each holder and its check callback are
        // created once per view and reused across binds.
        CheckBox view = new CheckBox(context);
        return new hDomesticFilterFlightsAdapter(view);
    }

    @Override
    public void onBindViewHolder(@NonNull hDomesticFilterFlightsAdapter holder, int position) {
        holder.itemView.setTag(airlines.get(position).getAirlineName());
        String st = (String) holder.checkBox.getTag();

        // The state is set from the model on every bind because a recycled box may still show the
        // check of the row it held before.
        if (airlines.get(position).isIscheck()) {
            holder.checkBox.setCheck(true);
        } else {
            holder.checkBox.setCheck(false);
        }
        // The visible title is the Persian name, while the tag and the listener get the plain
        // airline name.
        holder.checkBox.setTitle(airlines.get(position).getAirelineNamePersian());
    }


    @Override
    public int getItemCount() {
        if (airlines != null)
            return airlines.size();
        else
            return 0;
    }

    public class hDomesticFilterFlightsAdapter extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public hDomesticFilterFlightsAdapter(CheckBox itemView) {
            super(itemView);
            this.checkBox = itemView;
            checkBox.setCallBack(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The position is read when the toggle happens, so a recycled holder updates
                    // its current row; NO_POSITION means the holder has no row, and the toggle is
                    // dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    airlines.get(getAdapterPosition()).setIscheck(isChecked);
                    listener.onItemChangeStutus(isChecked, airlines.get(getAdapterPosition()).getAirlineName());
                }
            });
        }
    }

    public interface onItemChangeStutus {
        void onItemChangeStutus(boolean checktype, String principle);
    }

}
