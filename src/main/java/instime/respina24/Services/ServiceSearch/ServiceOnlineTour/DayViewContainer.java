/*
 * Holds one day cell of the Gregorian calendar set up in ActivitySearchTour and handles taps on
 * it. A tap converts the day to Persian calendar fields and builds the same date strings the
 * Persian picker listener builds. It writes them into the activity's request: the first valid tap
 * becomes check-in, and the second becomes check-out and opens the passenger page. It reads and
 * writes the activity's fields directly, so the activity must have set up exTwoCalendar and the
 * request before any cell is tapped.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.ui.ViewContainer;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import instime.respina24.R;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.MyDateUtils;
import instime.respina24.Tools.Util.ToolsPersianCalendar;

import java.util.Calendar;

import org.threeten.bp.LocalDate;

class DayViewContainer extends ViewContainer {
    TextView textView;

    /**
     * Set by the day binder on every bind; the tap handler reads it to know which date the cell
     * shows.
     */
    CalendarDay day;

    final ActivitySearchTour activity;


    DayViewContainer(final ActivitySearchTour activityOnlineTour, final View view) {
        super(view);
        activity = activityOnlineTour;

        textView = (TextView) view.findViewById(R.id.exTwoDayText);


        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only past days are rejected here; days before the chosen check-in are greyed and
                // rejected further down as a check-out choice.
                if (day.getDate().isBefore(activity.today))
                    return;

                // Converts the tapped Gregorian day to Persian year, month and day, because the
                // request stores its dates in Persian form.
                Integer[] dateShamsi = new MyDateUtils().georgianToPersian(day.getDate().getYear(), day.getDate().getMonthValue(), day.getDate().getDayOfMonth());

                PersianCalendar persianCalendarEN = new PersianCalendar();

                // Turns the Persian fields back into a Gregorian calendar to get the English month
                // name and two-digit day used in international labels.
                Calendar calendarMiladi = ToolsPersianCalendar.getGregorianCalendar(dateShamsi[0], dateShamsi[1], dateShamsi[2]);
                DateFormat.format("yyyy-MM-dd", calendarMiladi).toString();

                String dayMonthMiladi = activity.getMonthForInt(Integer.valueOf(DateFormat.format("MM", calendarMiladi).toString())) + " " + DateFormat.format("dd", calendarMiladi).toString();

                persianCalendarEN.setGregorianChange(calendarMiladi.getTime());

                ToolsPersianCalendar.getDayOfWeek(calendarMiladi.getTime());
                String monthString = ToolsPersianCalendar.getPersianMonthString(calendarMiladi.getTime());

                String datePersian = dateShamsi[2] + " " + monthString;


                String monthPersian = String.valueOf(dateShamsi[1]);
                String dayOfMonthPersian = String.valueOf(dateShamsi[2]);

                monthPersian = monthPersian.length() > 1 ? monthPersian
                        : "0" + monthPersian;
                dayOfMonthPersian = dayOfMonthPersian.length() > 1 ? dayOfMonthPersian
                        : "0" + dayOfMonthPersian;

                String mPersianDate = dateShamsi[0] + "/" + monthPersian + "/" + dayOfMonthPersian;

                // With check-in set and no check-out yet, a day before check-in is ignored.
                // Zero-padded year/MM/dd strings compare like dates: within one year "03/07" sorts
                // before "11/02" because '0' comes before '1'.
                if (activity.onlineTourRequest.getFirstDate() != null && activity.onlineTourRequest.getLastDate() == null
                        && mPersianDate.compareTo(activity.onlineTourRequest.getFirstDate()) < 0)
                    return;

                LocalDate oldDate = activity.selectedDateWentMiladi;
                // The tapped day becomes the highlighted day and the new lower bound, so after a
                // check-in tap the earlier days are greyed.
                activity.selectedDateWentMiladi = day.getDate();

                // Redraws the new day, then every day, then the previously selected day.
                activity.exTwoCalendar.notifyDateChanged(day.getDate());
                activity.exTwoCalendar.notifyCalendarChanged();
                if (oldDate != null) {
                    activity.exTwoCalendar.notifyDateChanged(oldDate);
                }


                if (activity.onlineTourRequest.getFirstDate() == null) {

                    activity.onlineTourRequest.setFirstDate(mPersianDate);
                    if (activity.isDomestic) {
                        activity.onlineTourRequest.setFirstDateToolbar(datePersian);
                    } else {
                        activity.onlineTourRequest.setFirstDateToolbar(dayMonthMiladi);
                    }
                    activity.handleTextChoosedDate();

                    activity.relativeChoosedDateNew.setVisibility(View.VISIBLE);
                    UtilAnimation.SlideFromRight(activity.relativeChoosedDateNew, activity, 400);
                } else {

                    if (activity.onlineTourRequest.getLastDate() == null) {
                        activity.onlineTourRequest.setLastDate(mPersianDate);
                        if (activity.isDomestic) {
                            activity.onlineTourRequest.setLastDateToolbar(datePersian);
                        } else {
                            activity.onlineTourRequest.setLastDateToolbar(dayMonthMiladi);

                        }


                        activity.showChoosePassengerCountPage();
                        activity.handleTextChoosedDate();


                    }


                }


            }
        });

    }
}
