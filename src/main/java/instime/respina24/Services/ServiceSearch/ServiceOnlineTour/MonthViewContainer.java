/*
 * Holds the header view of one month in the Gregorian calendar; the header binder in
 * ActivitySearchTour writes the month name and year into textViewMonth.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour;

import android.view.View;
import android.widget.TextView;

import com.kizitonwose.calendarview.ui.ViewContainer;

import instime.respina24.R;

class MonthViewContainer extends ViewContainer {
    TextView textViewMonth;

    final ActivitySearchTour activity;

    MonthViewContainer(ActivitySearchTour activityOnlineTour, View view) {
        super(view);
        activity = activityOnlineTour;
        textViewMonth = (TextView) view.findViewById(R.id.exTwoHeaderText);

    }
}
