/*
 * Stand-in for the library com.kizitonwose.calendarview (CalendarView): a vertical RecyclerView with one
 * item per month from setup()'s first to last month. Each month shows its header view (layout attribute
 * app:cv_monthHeaderResource) and then its weeks, seven day cells a row (app:cv_dayViewResource), starting
 * on the given first day of week; cells of the neighbouring months fill the first and last week.
 * The binders create one container per inflated view and bind it to the day or month shown.
 */
package com.kizitonwose.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.temporal.ChronoUnit;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CalendarView extends RecyclerView {

    private int dayViewResource;
    private int monthHeaderResource;
    private DayBinder dayBinder;
    private MonthHeaderFooterBinder monthHeaderBinder;
    private YearMonth startMonth;
    private YearMonth endMonth;
    private DayOfWeek firstDayOfWeek = DayOfWeek.MONDAY;
    /** The container created for each day cell; a new day binder starts afresh. */
    private final Map<View, ViewContainer> dayContainers = new WeakHashMap<>();

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readLayouts(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readLayouts(context, attrs);
    }

    /** The two layout attributes are the app's own (declared in its values), looked up by name. */
    private void readLayouts(Context context, AttributeSet attrs) {
        int day = context.getResources().getIdentifier("cv_dayViewResource", "attr", context.getPackageName());
        int header = context.getResources().getIdentifier("cv_monthHeaderResource", "attr", context.getPackageName());
        if (attrs == null || day == 0 || header == 0) return;
        int[] ids = {day, header};
        Arrays.sort(ids);
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        int dayIndex = ids[0] == day ? 0 : 1;
        dayViewResource = a.getResourceId(dayIndex, 0);
        monthHeaderResource = a.getResourceId(1 - dayIndex, 0);
        a.recycle();
    }

    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDayOfWeek = firstDayOfWeek;
        if (getLayoutManager() == null) {
            // This stub always lays the months out vertically; the library takes the orientation
            // from its cv_orientation layout attribute instead.
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
        setAdapter(new MonthAdapter());
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        dayContainers.clear();
        notifyCalendarChanged();
    }

    public void setMonthHeaderBinder(MonthHeaderFooterBinder<?> monthHeaderBinder) {
        this.monthHeaderBinder = monthHeaderBinder;
        notifyCalendarChanged();
    }

    public void notifyCalendarChanged() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    /** Rebinds every month whose grid shows the date: its own month and a neighbour that shows it. */
    public void notifyDateChanged(LocalDate date) {
        if (getAdapter() == null) return;
        YearMonth month = YearMonth.from(date);
        for (YearMonth m : new YearMonth[]{month.minusMonths(1), month, month.plusMonths(1)}) {
            int position = (int) ChronoUnit.MONTHS.between(startMonth, m);
            if (position >= 0 && position < getAdapter().getItemCount()) {
                getAdapter().notifyItemChanged(position);
            }
        }
    }

    private class MonthHolder extends ViewHolder {
        final LinearLayout weeks;
        View header;
        ViewContainer headerContainer;

        MonthHolder(LinearLayout root) {
            super(root);
            // This stub adds only a month header. The library can also show a month footer, set
            // with cv_monthFooterResource and a footer binder, but this stub offers no way to set
            // one.
            if (monthHeaderResource != 0) {
                header = LayoutInflater.from(root.getContext()).inflate(monthHeaderResource, root, false);
                root.addView(header);
            }
            weeks = new LinearLayout(root.getContext());
            weeks.setOrientation(LinearLayout.VERTICAL);
            root.addView(weeks, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @SuppressWarnings("unchecked")
    private class MonthAdapter extends Adapter<MonthHolder> {

        @Override
        public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout root = new LinearLayout(parent.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MonthHolder(root);
        }

        @Override
        public void onBindViewHolder(MonthHolder holder, int position) {
            CalendarMonth month = new CalendarMonth(startMonth.plusMonths(position), firstDayOfWeek);
            if (holder.header != null && monthHeaderBinder != null) {
                if (holder.headerContainer == null) holder.headerContainer = monthHeaderBinder.create(holder.header);
                monthHeaderBinder.bind(holder.headerContainer, month);
            }
            List<List<CalendarDay>> weeks = month.getWeekDays();
            while (holder.weeks.getChildCount() < weeks.size()) {
                LinearLayout row = new LinearLayout(holder.weeks.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < 7; i++) {
                    View cell = dayViewResource != 0
                            ? LayoutInflater.from(row.getContext()).inflate(dayViewResource, row, false)
                            : new View(row.getContext());
                    row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
                holder.weeks.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            for (int w = 0; w < holder.weeks.getChildCount(); w++) {
                LinearLayout row = (LinearLayout) holder.weeks.getChildAt(w);
                row.setVisibility(w < weeks.size() ? View.VISIBLE : View.GONE);
                if (w >= weeks.size() || dayBinder == null || dayViewResource == 0) continue;
                for (int d = 0; d < 7; d++) {
                    View cell = row.getChildAt(d);
                    ViewContainer container = dayContainers.get(cell);
                    if (container == null) {
                        container = dayBinder.create(cell);
                        dayContainers.put(cell, container);
                    }
                    dayBinder.bind(container, weeks.get(w).get(d));
                }
            }
        }

        @Override
        public int getItemCount() {
            if (startMonth == null || endMonth == null || endMonth.isBefore(startMonth)) return 0;
            return (int) ChronoUnit.MONTHS.between(startMonth, endMonth) + 1;
        }
    }
}
