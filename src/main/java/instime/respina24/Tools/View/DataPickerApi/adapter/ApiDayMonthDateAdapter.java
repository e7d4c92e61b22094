/*
 * Binds one month's days into grid cells, each showing a day number and an optional price, and
 * lets the user toggle a day's selection. Null entries in the list are padding and are drawn as
 * invisible cells. A cell's colours come from the day's selected, active and in-app-active flags,
 * the cheapest date in MinDatePrice and whether the day is Friday. A tap on an enabled day flips
 * its selected flag in the shared list, recolours the cell directly and hands the day to the
 * listener.
 */
package instime.respina24.Tools.View.DataPickerApi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.DataPickerApi.model.ApiMonthDays;
import instime.respina24.Tools.View.DataPickerApi.model.MinDatePrice;

import java.util.ArrayList;

public class ApiDayMonthDateAdapter  extends RecyclerView.Adapter<ApiDayMonthDateAdapter.hApiDayMonthDateAdapter> {

    /**
     * The same list object the month adapter keeps in its model, so selection flags written here
     * persist when the month is rebound. Leading entries may be null padding.
     */
    ArrayList<ApiMonthDays> days;
    Context context;
    MinDatePrice minDatePrice;
    onItemClickListener clickListener;
    /**
     * Calendar type passed in from the month adapter; it decides which day-number field is shown.
     */
    String type = "";

    public ApiDayMonthDateAdapter(Context context, ArrayList<ApiMonthDays> days, MinDatePrice minDatePrice,String type, onItemClickListener clickListener) {

        this.context = context;
        this.days = days;
        this.minDatePrice = minDatePrice;
        this.clickListener = clickListener;
        this.type = type;
    }

    @Override
    public hApiDayMonthDateAdapter onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.recy_calendar_day_view, parent, false);
        UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
        return new hApiDayMonthDateAdapter(view);

    }

    @Override
    public void onBindViewHolder(hApiDayMonthDateAdapter holder, int position) {

        new log("onBindViewHolder2");
        // Null means a padding cell. The views are made visible again on real days because a
        // recycled holder may have been hidden by a padding bind.
        if (days.get(position) != null) {
            holder.clParent.setVisibility(View.VISIBLE);
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvDate.setVisibility(View.VISIBLE);

            // INVISIBLE rather than GONE keeps the price row's space, so cells with and without a
            // price stay the same height.
            if (days.get(position).getRes_cost() != null) {
                holder.tvPrice.setText(days.get(position).getRes_cost());
                holder.tvPrice.setVisibility(View.VISIBLE);
            } else {
                holder.tvPrice.setVisibility(View.INVISIBLE);
            }

            // For "Shamsi", "jalali" and "gregorian" res_dayNumber is shown; any other type, such
            // as "Miladi", shows res_dayNumberMiladi.
            holder.tvDate.setText(!type.equals("Shamsi") && !type.equals("jalali") && !type.equals("gregorian") ? days.get(position).getRes_dayNumberMiladi():days.get(position).getRes_dayNumber());

            // The date colour is set in several steps and the last one wins: selection, then
            // active state (which keeps a selected day's white), then Friday red. The price colour is set only here and by the
            // cheapest-date check.
            if (days.get(position).isSelected()) {
                holder.clParent.setBackgroundResource(R.drawable.selected_bg_calender);
                holder.tvDate.setTextColor(Color.WHITE);
                holder.tvPrice.setTextColor(Color.WHITE);
            } else {
                holder.tvDate.setTextColor(Color.BLACK);
            }

            // set disable days
            if (!days.get(position).getRes_active()) {
                holder.tvDate.setTextColor(Color.GRAY);
            } else {
                if (!days.get(position).isInAppActive()) {
                    holder.tvDate.setTextColor(Color.GRAY);
                } else if (!days.get(position).isSelected()) {
                    holder.tvDate.setTextColor(Color.BLACK);
                }
            }

            if (minDatePrice != null) {
                // Exact string match against the cheapest date. Because this runs after the
                // selection step, the cheapest day's price shows green even when that day is
                // selected.
                if (days.get(position).getRes_tdate().equals(minDatePrice.getResTdate())) {
                    holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.minprice_green));
                }
            }

            // Runs last, so a Friday's number is red whatever its selection or active state.
            if (days.get(position).getRes_day().equals("جمعه")|| days.get(position).getRes_day().equals("Friday")) {
                holder.tvDate.setTextColor(Color.RED);
            }

        } else {
            holder.clParent.setVisibility(View.INVISIBLE);
            holder.tvPrice.setVisibility(View.INVISIBLE);
            holder.tvDate.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid rather than failing.
        if (days != null)
            return days.size();
        else
            return 0;
    }

    public class hApiDayMonthDateAdapter extends RecyclerView.ViewHolder {

        public TextView tvDate, tvPrice;
        ConstraintLayout clParent;

        public hApiDayMonthDateAdapter(View itemView) {
            super(itemView);

            tvDate = itemView.findViewById(R.id.tvDate);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            clParent = itemView.findViewById(R.id.clParent);
            clParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder is no longer tied to an item, so there is no
                    // day to act on. Padding cells are INVISIBLE and Android doesn't deliver taps
                    // to invisible views, so the entry read below is a real day.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Only days enabled by both flags can be toggled; taps on any other day do
                    // nothing and the listener isn't called.
                    if (days.get(getAdapterPosition()).getRes_active() && days.get(getAdapterPosition()).isInAppActive()) {
                        ConstraintLayout clParent = (ConstraintLayout) view;
                        // Toggles in place without clearing other days' selection, so whether one
                        // day or a range can be chosen is left to the listener.
                        days.get(getAdapterPosition()).setSelected(!days.get(getAdapterPosition()).isSelected());
                        if (days.get(getAdapterPosition()).isSelected()) {
                            clParent.setBackgroundResource(R.drawable.selected_bg_calender);
                            tvDate.setTextColor(Color.WHITE);
                            tvPrice.setTextColor(Color.WHITE);
                        } else {
                            // Deselecting sets the unselected background, a black date and a grey
                            // price. Friday red and cheapest-date green are only applied again
                            // when the cell is next bound.
                            clParent.setBackgroundResource(R.drawable.unselected_bg_calender);
                            if (days.get(getAdapterPosition()).getRes_active()) {
                                tvDate.setTextColor(Color.BLACK);
                                tvPrice.setTextColor(Color.GRAY);
                            } else {
                                tvDate.setTextColor(Color.GRAY);
                                tvPrice.setTextColor(Color.GRAY);
                            }
                        }
                        // The listener receives the day after its flag has changed, so
                        // isSelected() already reports the new state.
                        clickListener.onItemClickListener(days.get(getAdapterPosition()));
                    }
                }
            });

        }
    }

    public interface onItemClickListener {

        void onItemClickListener(ApiMonthDays date);
    }
}
