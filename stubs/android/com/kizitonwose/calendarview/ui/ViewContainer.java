/*
 * Stand-in for the library com.kizitonwose.calendarview (CalendarView): ViewContainer, the holder of one
 * day cell or month header view. Callers subclass it and look up their views in its constructor.
 */
package com.kizitonwose.calendarview.ui;

import android.view.View;

public class ViewContainer {

    /** The day cell or month header view this container was created for. */
    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }
}
