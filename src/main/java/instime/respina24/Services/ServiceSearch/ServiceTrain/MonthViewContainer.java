/*
 * Holds the month title view of the international calendar's header; ActivitySearchTrain's header
 * binder writes the lower-case month name and year into it.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain;

import android.view.View;
import android.widget.TextView;

import com.kizitonwose.calendarview.ui.ViewContainer;

import instime.respina24.R;

class MonthViewContainer extends ViewContainer {
        TextView textViewMonth;
        final ActivitySearchTrain activity;
        MonthViewContainer(ActivitySearchTrain activity, View view) {
            super(view);
            this.activity = activity;
            textViewMonth = (TextView) view.findViewById(R.id.exTwoHeaderText);
        }
    }
