/*
 * Stand-in for the library com.kizitonwose.calendarview (CalendarView): one month of the calendar, with
 * its weeks of days (each week seven days, starting on the calendar's first day of week).
 */
package com.kizitonwose.calendarview.model;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

import java.util.ArrayList;
import java.util.List;

public class CalendarMonth {

    private final YearMonth yearMonth;
    private final List<List<CalendarDay>> weekDays = new ArrayList<>();

    public CalendarMonth(YearMonth yearMonth, DayOfWeek firstDayOfWeek) {
        this.yearMonth = yearMonth;
        LocalDate first = yearMonth.atDay(1);
        int lead = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        LocalDate day = first.minusDays(lead);
        LocalDate last = yearMonth.atEndOfMonth();
        // Only the weeks the month touches are built here, while the library shapes its weeks by
        // the view's in- and out-date style settings.
        while (!day.isAfter(last)) {
            List<CalendarDay> week = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                DayOwner owner = day.isBefore(first) ? DayOwner.PREVIOUS_MONTH
                        : day.isAfter(last) ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
                week.add(new CalendarDay(day, owner));
                day = day.plusDays(1);
            }
            weekDays.add(week);
        }
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }

    public int getYear() {
        return yearMonth.getYear();
    }

    public List<List<CalendarDay>> getWeekDays() {
        return weekDays;
    }
}
