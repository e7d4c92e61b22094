/*
 * Holds the header TextView for each month of the Gregorian calendar. The activity's header binder
 * fills it with the month name and year.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel;

import android.view.View;
import android.widget.TextView;

import com.kizitonwose.calendarview.ui.ViewContainer;

import instime.respina24.R;

class MonthViewContainer extends ViewContainer {
    TextView textViewMonth;
    final ActivitySearchHotel activity;

    MonthViewContainer(ActivitySearchHotel hotel, View view) {
        super(view);
        activity = hotel;
        textViewMonth = view.findViewById(R.id.exTwoHeaderText);
    }
}
