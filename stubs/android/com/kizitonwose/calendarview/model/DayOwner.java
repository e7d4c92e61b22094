/*
 * Stand-in for the library com.kizitonwose.calendarview (CalendarView): which month a day cell belongs to.
 * A month's grid starts with days of the previous month and ends with days of the next, to fill its weeks.
 */
package com.kizitonwose.calendarview.model;

public enum DayOwner {
    PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH
}
