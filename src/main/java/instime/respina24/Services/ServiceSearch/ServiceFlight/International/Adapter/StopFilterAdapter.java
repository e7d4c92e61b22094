/*
 * Shows stop-count filter options as checkboxes in a RecyclerView. Binding copies each Stops
 * item's value text and checked flag onto its checkbox. A tap first writes the new checked state
 * back into the Stops item and then reports the state and the item to the listener. Because the
 * state lives in the model, a row that scrolls off and is rebound shows the right check.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Stops;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class StopFilterAdapter extends RecyclerView.Adapter<StopFilterAdapter.hStopFilterAdapter> {

    Context context;
    /**
     * Shared by reference with the caller, and click handlers write into its items, so the caller
     * sees filter changes without any copy being made.
     */
    ArrayList<Stops> list;
    /**
     * Called on every checkbox tap with no null check.
     */
    onItemClickListener clickListener;

    public StopFilterAdapter(Context context, ArrayList<Stops> list, onItemClickListener ItemChecked) {
        this.context = context;
        this.list = list;
        clickListener = ItemChecked;
    }

    @NonNull
    @Override
    public hStopFilterAdapter onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflates with the adapter's context and applies the font once per created row.
        View v = LayoutInflater.from(context).inflate(R.layout.recy_stops_item_filter, parent, false);
        UtilFonts.overrideFonts(context, v, "iran_sans_normal.ttf");
        return new hStopFilterAdapter(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final hStopFilterAdapter vh, int position) {
        vh.checkBox.setText(list.get(position).getValue());
        // Only an OnClickListener is attached, not an OnCheckedChangeListener, so calling
        // setChecked here never triggers the filter callback.
        vh.checkBox.setChecked(list.get(position).isChecked());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class hStopFilterAdapter extends RecyclerView.ViewHolder {
        public AppCompatCheckBox checkBox;

        public hStopFilterAdapter(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.chStop);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the row has no position, for example during removal.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The model is updated before the listener runs, so by the time it is called
                    // the item already holds the new state.
                    list.get(getAdapterPosition()).setChecked(((CheckBox) v).isChecked());
                    clickListener.onItemClickListener(((CheckBox) v).isChecked(), list.get(getAdapterPosition()));
                }
            });
        }
    }

    public interface onItemClickListener {
        void onItemClickListener(boolean check, Stops filterModel);
    }
}
