/*
 * Shows a list of cabin filter checkboxes, one custom CheckBox per DomesticCobin entry, and keeps
 * each entry's checked flag in step with the screen. Binding copies the flag from the model into
 * the box. A user toggle writes the new state back into the same model object, then reports it to
 * the onItemChangeStutus listener with the cabin value. The cobins list is the caller's own list,
 * so flags changed here are visible to the caller.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticCobin;
import instime.respina24.Tools.View.CheckBox;

import java.util.ArrayList;
import java.util.List;

public class DomesticFilterFlightsCobinAdapter extends RecyclerView.Adapter<DomesticFilterFlightsCobinAdapter.hDomesticFilterFlightsCobinAdapter> {
    Context context;
    onItemChangeStutus listener;
    ArrayList<DomesticCobin> cobins;
    ArrayMap<String, List<String>> applied_filters;


    public DomesticFilterFlightsCobinAdapter(Context context, ArrayList<DomesticCobin> cobins, ArrayMap<String, List<String>> applied_filters, onItemChangeStutus listener) {
        this.context = context;
        this.cobins = cobins;
        this.listener = listener;
        this.applied_filters = applied_filters;
    }

    @NonNull
    @Override
    public DomesticFilterFlightsCobinAdapter.hDomesticFilterFlightsCobinAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code, not inflated, so the check callback is attached once per holder
        // when it is created rather than on each bind.
        CheckBox view = new CheckBox(context);
        return new hDomesticFilterFlightsCobinAdapter(view);
    }

    @Override
    public void onBindViewHolder(@NonNull hDomesticFilterFlightsCobinAdapter holder, int position) {
        holder.itemView.setTag(cobins.get(position).getCobin());
        String st = (String) holder.checkBox.getTag();

        // The state is set from the model on every bind because a recycled box may still show the
        // check of a different cabin.
        if (cobins.get(position).isIscheck()) {
            holder.checkBox.setCheck(true);
        } else {
            holder.checkBox.setCheck(false);
        }
        // The cabin value serves as the title, the tag and the key sent to the listener, so the
        // listener sees exactly the text the user sees.
        holder.checkBox.setTitle(cobins.get(position).getCobin());
    }


    @Override
    public int getItemCount() {
        if (cobins != null)
            return cobins.size();
        else
            return 0;
    }

    public class hDomesticFilterFlightsCobinAdapter extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public hDomesticFilterFlightsCobinAdapter(CheckBox itemView) {
            super(itemView);
            this.checkBox = itemView;
            checkBox.setCallBack(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The position is looked up at toggle time so a recycled holder changes the
                    // row it now shows; NO_POSITION means the holder has no row, and the event is
                    // ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    cobins.get(getAdapterPosition()).setIscheck(isChecked);
                    listener.onItemChangeStutus(isChecked, cobins.get(getAdapterPosition()).getCobin());
                }
            });
        }
    }

    public interface onItemChangeStutus {
        void onItemChangeStutus(boolean checktype, String principle);
    }

}
