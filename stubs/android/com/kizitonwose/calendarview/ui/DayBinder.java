/*
 * Stand-in for the library com.kizitonwose.calendarview (CalendarView): DayBinder creates a container for
 * each day cell once and binds it to the day shown in that cell.
 */
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

public interface DayBinder<T extends ViewContainer> {

    T create(View view);

    void bind(T container, CalendarDay day);
}
