/*
 * Shows a list of months from a BaseApiDate. Each row holds a title and a 7-column grid of days
 * served by ApiDayMonthDateAdapter. On bind it puts null cells before the first day so that day
 * lands in its weekday column, writes the padded list back into the month's own day list, builds a
 * fresh day adapter over it and picks the grid layout manager by type. The type string chooses the
 * padding scheme and which weekday header row is visible. Day taps are passed unchanged to the
 * listener given to the constructor.
 */
package instime.respina24.Tools.View.DataPickerApi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Tools.Util.RtlGridLayoutManager;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.DataPickerApi.model.ApiMonthDate;
import instime.respina24.Tools.View.DataPickerApi.model.ApiMonthDays;
import instime.respina24.Tools.View.DataPickerApi.model.BaseApiDate;
import instime.respina24.Tools.View.DataPickerApi.model.MinDatePrice;

import java.util.ArrayList;
import java.util.List;

public class ApiMonthDateAdapter extends RecyclerView.Adapter<ApiMonthDateAdapter.hApiMonthDateAdapter> {

    /**
     * Taken by reference from BaseApiDate; binding changes each month's day list in place.
     */
    ArrayList<ApiMonthDate> monthDates;
    MinDatePrice minDatePrice;
    Context context;
    ApiDayMonthDateAdapter.onItemClickListener clickListener;
    /**
     * The handled values are "Shamsi", "jalali", "Miladi" and "gregorian". Any other value adds no
     * padding, leaves both header rows as they are and uses the left-to-right grid.
     */
    String type;

    public ApiMonthDateAdapter(Context context, String type, BaseApiDate baseApiDate, ApiDayMonthDateAdapter.onItemClickListener clickListener) {
        this.context = context;
        // baseApiDate must not be null. A null month list is accepted and getItemCount treats it
        // as empty.
        this.monthDates = baseApiDate.getMonthDates();
        this.minDatePrice = baseApiDate.getMinDatePrice();
        this.clickListener = clickListener;
        this.type = type;
    }

    @Override
    public hApiMonthDateAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.recy_candar_month_view, parent, false);
        UtilFonts.overrideFonts(context, parentView, "iran_sans_normal.ttf");
        return new hApiMonthDateAdapter(parentView);
    }

    @Override
    public void onBindViewHolder(hApiMonthDateAdapter holder, int position) {
        // Padding nulls collect here, ahead of the real days appended below.
        List<ApiMonthDays> days = new ArrayList<>();
        new log("onBindViewHolder");
        // pad the first week with empty cells up to the weekday of the month's first day
        if (monthDates.get(position).getDays().get(0) != null) {
            // Persian weeks start on Saturday, so the null count is the days since Saturday, from
            // Saturday 0 up to Friday 6. For example, a month whose first day is Tuesday gets 3
            // nulls and starts in the fourth column. res_day must exactly equal one of the
            // SaturdayP to FridayP resource texts; a name that matches none adds no padding.
            if(type.equals("Shamsi") || type.equals("jalali")){
                String res_day= monthDates.get(position).getDays().get(0).getRes_day();
                holder.llPersianCalendar.setVisibility(View.VISIBLE);
                holder.llGregorianCalendar.setVisibility(View.GONE);


                if (res_day.equals(getString(R.string.SaturdayP))) {
                }else if (res_day.equals(getString(R.string.SundayP))) {
                    days.add(null);
                } else if (res_day.equals(getString(R.string.MondayP))) {
                    days.add(null);
                    days.add(null);
                } else if (res_day.equals(getString(R.string.TuesdayP))) {
                    days.add(null);
                    days.add(null);
                    days.add(null);
                } else if (res_day.equals(getString(R.string.WednesdayP))) {
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                } else if (res_day.equals(getString(R.string.ThursdayP))) {
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                } else if (res_day.equals(getString(R.string.FridayP))) {
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                }
            }else if(type.equals("Miladi")){
                // "Miladi" reads res_dayMiladi and counts from Sunday: Sunday 0, Monday 1, and so
                // on up to Saturday 6.
                String res_dayMiladi = monthDates.get(position).getDays().get(0).getRes_dayMiladi();

                holder.llPersianCalendar.setVisibility(View.GONE);
                holder.llGregorianCalendar.setVisibility(View.VISIBLE);


                if (res_dayMiladi.equals(getString(R.string.Sunday))) {
                }else if (res_dayMiladi.equals(getString(R.string.Monday))) {
                    days.add(null);
                } else if (res_dayMiladi.equals(getString(R.string.Tuesday))) {
                    days.add(null);
                    days.add(null);
                } else if (res_dayMiladi.equals(getString(R.string.Wednesday))) {
                    days.add(null);
                    days.add(null);
                    days.add(null);
                } else if (res_dayMiladi.equals(getString(R.string.Thursday))) {
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                } else if (res_dayMiladi.equals(getString(R.string.Friday))) {
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                } else if (res_dayMiladi.equals(getString(R.string.Saturday))) {
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                }
            }else if(type.equals("gregorian")){
                // "gregorian" uses the same Sunday-first counting but reads res_day instead of
                // res_dayMiladi, compared with the same Sunday to Saturday resources.
                String res_day = monthDates.get(position).getDays().get(0).getRes_day();
                holder.llPersianCalendar.setVisibility(View.GONE);
                holder.llGregorianCalendar.setVisibility(View.VISIBLE);
                if (res_day.equals(getString(R.string.Sunday))) {
                }else  if (res_day.equals(getString(R.string.Monday))) {
                    days.add(null);
                } else if (res_day.equals(getString(R.string.Tuesday))) {
                    days.add(null);
                    days.add(null);
                } else if (res_day.equals(getString(R.string.Wednesday))) {
                    days.add(null);
                    days.add(null);
                    days.add(null);
                } else if (res_day.equals(getString(R.string.Thursday))) {
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                } else if (res_day.equals(getString(R.string.Friday))) {
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                } else if (res_day.equals(getString(R.string.Saturday))) {
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                    days.add(null);
                }
            }
        }

        // The padding goes first, then the original days, and the result replaces the month's own
        // list. The day adapter therefore indexes the padded list, and the same day objects, with
        // their selection flags, survive later binds.
        days.addAll(monthDates.get(position).getDays());
        monthDates.get(position).getDays().clear();
        monthDates.get(position).getDays().addAll(days);
        new log("new ");
        // A new day adapter is created on every bind over the same shared list, so selection state
        // lives in the model rather than in the adapter.
        ApiDayMonthDateAdapter adapter = new ApiDayMonthDateAdapter(context, monthDates.get(position).getDays(), minDatePrice, type, new ApiDayMonthDateAdapter.onItemClickListener() {
            @Override
            public void onItemClickListener(ApiMonthDays date) {
                clickListener.onItemClickListener(date);
            }
        });
        holder.rcDayList.setAdapter(adapter);
        // Persian types use RtlGridLayoutManager and the rest use the standard GridLayoutManager.
        // Both have 7 columns, one per weekday, so the padding count is the starting column index.
        if(type.equals("Shamsi") || type.equals("jalali")) {
            RtlGridLayoutManager gridLayoutManager = new RtlGridLayoutManager(context, 7);
            holder.rcDayList.setLayoutManager(gridLayoutManager);
        }else{
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
            holder.rcDayList.setLayoutManager(gridLayoutManager);
        }
        // Title is the month name and year joined by a single space.
        holder.tvMonthName.setText(String.format("%s %s", monthDates.get(position).getMonthName(), monthDates.get(position).getMonthYear()));

    }

    /**
     * Shorthand for context.getString used in the weekday comparisons, so matching depends on the
     * resource values active for this context.
     */
    private String getString(int id) {
        return context.getString(id);
    }


    @Override
    public int getItemCount() {
        if (monthDates != null) {
            return monthDates.size();
        } else {
            return 0;
        }
    }

    /**
     * Redraws every month row. The null check in bind keeps already padded months from gaining
     * more padding.
     */
    public void update() {
        notifyDataSetChanged();
    }

    public class hApiMonthDateAdapter extends RecyclerView.ViewHolder {
        public RecyclerView rcDayList;
        public TextView tvMonthName;

        /**
         * Only one of the two header rows is shown, chosen by type during bind.
         */
        LinearLayout llPersianCalendar;
        LinearLayout llGregorianCalendar;

        public hApiMonthDateAdapter(View itemView) {
            super(itemView);
            rcDayList = itemView.findViewById(R.id.rcDayList);
            tvMonthName = itemView.findViewById(R.id.tvMonthName);
            llPersianCalendar = itemView.findViewById(R.id.llPersianCalendar);
            llGregorianCalendar = itemView.findViewById(R.id.llGregorianCalendar);
        }
    }
}
