/*
 * Shows time-of-day filter options, each with an icon and a checkbox. Binding loads the DayTime
 * icon with Glide from BASE_URL_MASTER plus the item's icon path, and copies the label and checked
 * flag. A tap writes the new checked state into the DayTime item, logs it, and then passes the
 * state and item to the listener. Keeping the state in the model means rebound rows show the
 * correct check.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.DayTime;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.log;

import java.util.ArrayList;

public class TimeFilterAdapter extends RecyclerView.Adapter<TimeFilterAdapter.hTimeFilterAdapter> {

    Context context;
    /**
     * Shared by reference with the caller; click handlers change the checked flags of its items.
     */
    ArrayList<DayTime> times;
    /**
     * Called on every checkbox tap with no null check.
     */
    onItemCheckedListener itemChecked;

    public TimeFilterAdapter(Context context, ArrayList<DayTime> timeModels, onItemCheckedListener ItemChecked) {
        this.context = context;
        times = timeModels;
        itemChecked = ItemChecked;
    }

    @NonNull
    @Override
    public hTimeFilterAdapter onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.recy_filter_times, parent, false);
        UtilFonts.overrideFonts(context, v, "iran_sans_normal.ttf");

        return new hTimeFilterAdapter(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final hTimeFilterAdapter vh, int position) {
        DayTime time = times.get(position);

        // The URL is the base address with the icon path appended as is. Glide cancels any earlier
        // load into the same recycled image view, so a fast scroll cannot leave an old icon on the
        // row.
        Glide.with(context).asBitmap().load(BaseConfig.BASE_URL_MASTER + time.getIconURl()).into(vh.imgImage);

        vh.chTime.setText(time.getTimeText());
        // Setting the check here fires no callback, because only an OnClickListener is attached.
        vh.chTime.setChecked(time.isChecked());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return times == null ? 0 : times.size();
    }

    public class hTimeFilterAdapter extends RecyclerView.ViewHolder {

        public AppCompatImageView imgImage;
        public AppCompatCheckBox chTime;

        public hTimeFilterAdapter(@NonNull View itemView) {
            super(itemView);
            imgImage = itemView.findViewById(R.id.imgImage);
            chTime = itemView.findViewById(R.id.chTime);

            chTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops taps that arrive while the row has no adapter position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    CheckBox b = (CheckBox) v;
                    // Logs the new checked state after the tap.
                    new log("isChecked:" + b.isChecked());
                    // The model is written first, so the listener receives an item whose flag
                    // already matches the checkbox.
                    times.get(getAdapterPosition()).setChecked(b.isChecked());
                    itemChecked.onItemChecked(b.isChecked(), times.get(getAdapterPosition()));
                }
            });
        }
    }

    public interface onItemCheckedListener {
        void onItemChecked(boolean check, DayTime model);
    }
}
