package instime.respina24;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.LocalDate;

/** Finds a day in the Gregorian calendar (exTwoCalendar), whose cells of neighbouring months are hidden. */
public final class CalendarCells {

    private CalendarCells() {
    }

    /** The shown cell of this day, in this month or the next. */
    public static View dayCell(Activity activity, LocalDate day) {
        ViewGroup months = activity.findViewById(R.id.exTwoCalendar);
        return dayCell((ViewGroup) months.getChildAt(day.getMonthValue() == LocalDate.now().getMonthValue() ? 0 : 1), String.valueOf(day.getDayOfMonth()));
    }

    /** The shown cell of this day of the month under one month's view. */
    public static View dayCell(ViewGroup month, String day) {
        for (int i = 0; i < month.getChildCount(); i++) {
            View child = month.getChildAt(i);
            if (child.getId() == R.id.exTwoDayText && child.getVisibility() == View.VISIBLE && day.equals(((TextView) child).getText().toString()))
                return child;
            if (child instanceof ViewGroup) {
                View found = dayCell((ViewGroup) child, day);
                if (found != null) return found;
            }
        }
        return null;
    }
}
