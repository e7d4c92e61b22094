/*
 * Binds one day cell of the international Gregorian calendar and turns a tap on it into trip
 * dates. The tap converts the cell's date to Persian and back to a Gregorian Calendar, then
 * derives a "yyyy-MM-dd" value and display strings. It updates the activity's selected day and
 * redraws the calendar, then fills the domestic or international request according to the
 * activity's flags. It reads and writes ActivitySearchTrain's fields directly, so it depends on
 * setupCalenderMiladi having created exTwoCalendar.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain;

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
         * Set by the day binder on every bind, so a click always sees the date currently shown in
         * this reused cell.
         */
        CalendarDay day;
        final ActivitySearchTrain activity;
        DayViewContainer(final ActivitySearchTrain activity, View view) {
            super(view);
            this.activity = activity;
            textView = (TextView) view.findViewById(R.id.exTwoDayText);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on days before the activity's today do nothing.
                    if (day.getDate().isBefore(activity.today)) {

                    } else {
                        // The date goes to Persian year, month and day and back through
                        // ToolsPersianCalendar, so the formatted strings come from the converted
                        // Calendar.
                        Integer[] integers = new MyDateUtils().georgianToPersian(day.getDate().getYear(), day.getDate().getMonthValue(), day.getDate().getDayOfMonth());


                        PersianCalendar mPersianCalendar = new PersianCalendar();
                        Calendar mCalender = ToolsPersianCalendar.getGregorianCalendar(integers[0], integers[1], integers[2]);
                        String gregorianDate = DateFormat.format("yyyy-MM-dd", mCalender).toString();
                        // For example, "MM" of "03" becomes 3, which getMonthForInt maps to
                        // "March", and the two-digit day is then appended after a space.
                        String gregorianDateShowToolbar = activity.getMonthForInt(Integer.valueOf(DateFormat.format("MM", mCalender).toString()));
                        gregorianDateShowToolbar = gregorianDateShowToolbar + " " + DateFormat.format("dd", mCalender).toString();
                        mPersianCalendar.setGregorianChange(mCalender.getTime());
                        String nameDayGregorian = ToolsPersianCalendar.getDayOfWeek(mCalender.getTime());
                        String fa_persian_month_name = ToolsPersianCalendar.getPersianMonthString(mCalender.getTime());
                        // The weekday name, a comma, the Persian day and the Persian month name,
                        // with no space between day and month.
                        String date = nameDayGregorian + "," + integers[2] + fa_persian_month_name;
                        String date_gregorianDateShowToolbar = "" + integers[2] + " " + fa_persian_month_name;

                        // A return day before the chosen went day is refused; both are
                        // "yyyy-MM-dd". Only the international search shows this calendar.
                        if (!activity.isOneWay && activity.isInternational && activity.internationalTrainRequest.getDate1() != null
                                && activity.internationalTrainRequest.getDate2() == null && gregorianDate.compareTo(activity.internationalTrainRequest.getDate1()) < 0)
                            return;

                        // The previous selection is kept so its cell is redrawn too; the full
                        // refresh is also needed because greying depends on the selected day.
                        LocalDate lastSelectedDateWentMiladi = activity.selectedDateWentMiladi;
                        activity.selectedDateWentMiladi = day.getDate();
                        activity.exTwoCalendar.notifyDateChanged(day.getDate());
                        activity.exTwoCalendar.notifyCalendarChanged();
                        if (lastSelectedDateWentMiladi != null) {
                            activity.exTwoCalendar.notifyDateChanged(lastSelectedDateWentMiladi);
                        }
                        // One-way international stores "" as the return date, so hasReturn reports
                        // no return.
                        if (activity.isOneWay) {
                            if (!activity.isInternational) {
                                activity.domesticTrainRequest.setDepartureGotrain(gregorianDate);
                                activity.domesticTrainRequest.setDate(date);
                                activity.domesticTrainRequest.setDateFa(date);
                                activity.domesticTrainRequest.setDateWentToolbar(date_gregorianDateShowToolbar);
                                activity.showChoosePassengerCountDomesticTrainPage();
                            } else {
                                activity.internationalTrainRequest.setDate1(gregorianDate);
                                activity.internationalTrainRequest.setDate2("");
                                activity.internationalTrainRequest.setDateWentToolbar(gregorianDateShowToolbar);
                                activity.showChoosePassengerCountInternationalTrainPage();
                            }

                        } else {
                            // In round-trip mode the first tap fills the went date and shows the
                            // banner, the second fills the return and opens the passenger page,
                            // and any later tap only moves the highlight.
                            if (!activity.isInternational) {
                                if (activity.domesticTrainRequest.getDepartureGotrain() == null) {
                                    activity.domesticTrainRequest.setDepartureGotrain(gregorianDate);
                                    activity.domesticTrainRequest.setDate(date);
                                    activity.domesticTrainRequest.setDateFa(date);
                                    activity.domesticTrainRequest.setDateWentToolbar(date_gregorianDateShowToolbar);
                                    activity.handleTextChoosedDate();
                                    activity.relativeChoosedDateNew.setVisibility(View.VISIBLE);
                                    UtilAnimation.SlideFromRight(activity.relativeChoosedDateNew, activity, 400);


                                } else if (activity.domesticTrainRequest.getDepartureReturntrain() == null) {
                                    activity.domesticTrainRequest.setDepartureReturntrain(gregorianDate);
                                    activity.domesticTrainRequest.setReturndate(date);
                                    activity.domesticTrainRequest.setReturndateFa(date);
                                    activity.domesticTrainRequest.setDateReturnToolbar(date_gregorianDateShowToolbar);
                                    activity.showChoosePassengerCountDomesticTrainPage();
                                    activity.handleTextChoosedDate();
                                }
                            } else {
                                if (activity.internationalTrainRequest.getDate1() == null) {
                                    activity.internationalTrainRequest.setDate1(gregorianDate);
                                    activity.internationalTrainRequest.setDateWentToolbar(gregorianDateShowToolbar);
                                    activity.handleTextChoosedDate();
                                    activity.relativeChoosedDateNew.setVisibility(View.VISIBLE);
                                    UtilAnimation.SlideFromRight(activity.relativeChoosedDateNew, activity, 400);
                                } else if (activity.internationalTrainRequest.getDate2() == null) {
                                    activity.internationalTrainRequest.setDate2(gregorianDate);
                                    activity.internationalTrainRequest.setDateReturnToolbar(gregorianDateShowToolbar);
                                    activity.showChoosePassengerCountInternationalTrainPage();
                                    activity.handleTextChoosedDate();
                                }
                            }
                        }
                    }
                }
            });

        }
    }
