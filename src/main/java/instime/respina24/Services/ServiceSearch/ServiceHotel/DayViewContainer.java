/*
 * Holds one day cell of the Gregorian calendar and handles taps on it. The tapped day goes to the
 * Persian calendar and back to a Gregorian "yyyy-MM-dd" string, and then the same
 * check-in/check-out steps as the Persian picker run. The handler reads and writes the activity's
 * fields directly: the request objects, isInternational, selectedDateWentMiladi and exTwoCalendar.
 * The day binder sets day before any tap can reach the handler.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel;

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
     * Reassigned on each bind because cells are reused. The tap handler must read this field, not
     * a captured date.
     */
    CalendarDay day;
    final ActivitySearchHotel activity;

    DayViewContainer(final ActivitySearchHotel hotel, View view) {
        super(view);
        activity = hotel;
        textView = view.findViewById(R.id.exTwoDayText);


        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Days before today ignore taps. Days before check-in are greyed out and refused
                // as check-out below.
                if (day.getDate().isBefore(hotel.today))
                    return;

                MyDateUtils utils = new MyDateUtils();
                // The result is read as Persian year, month and day, in that order.
                Integer[] persian = utils.georgianToPersian(day.getDate().getYear(),
                        day.getDate().getMonthValue(), day.getDate().getDayOfMonth());
                PersianCalendar pCal = new PersianCalendar();

                // Converting back yields a Gregorian Calendar, so inchi has the same "yyyy-MM-dd"
                // form the Persian picker writes.
                Calendar c = ToolsPersianCalendar.getGregorianCalendar(persian[0], persian[1], persian[2]);
                CharSequence monthIntValue = DateFormat.format("MM", c);
                String inchi = DateFormat.format("yyyy-MM-dd", c).toString();
                String persianDate =
                        hotel.getMonthForInt(Integer.valueOf(monthIntValue.toString()))
                                + " " + DateFormat.format("dd", c).toString();

                pCal.setGregorianChange(c.getTime());

                ToolsPersianCalendar.getDayOfWeek(c.getTime());
                String rasmiMonth = ToolsPersianCalendar.getPersianMonthString(c.getTime());

                // The Persian day followed directly by the helper's month string.
                String checkoutPersianShort = persian[2] + rasmiMonth;

                String rasmiMonthWithZeroIfNeed;
                String rasmiDayWithZeroIfNeed;

                // Pads month and day to two digits, as the picker does, so the stored Persian
                // strings have a fixed width.
                if (persian[1] > 9) {
                    rasmiMonthWithZeroIfNeed = String.valueOf(persian[1]);
                } else {
                    rasmiMonthWithZeroIfNeed = "0" + persian[1];
                }

                if (persian[2] > 9) {
                    rasmiDayWithZeroIfNeed = String.valueOf(persian[2]);
                } else {
                    rasmiDayWithZeroIfNeed = "0" + persian[2];
                }

                String checkoutPersian = persian[0] + "-" + rasmiMonthWithZeroIfNeed + "-" + rasmiDayWithZeroIfNeed;
                String checkoutPersianShortYear = String.valueOf(persian[0]).substring(2) + "-" + rasmiMonthWithZeroIfNeed + "-" + rasmiDayWithZeroIfNeed;

                // A check-out before the chosen check-in is refused; both are "yyyy-MM-dd".
                String checkIn = hotel.isInternational ? hotel.internationalHotelSearchRequest.getCheckin()
                        : hotel.domesticHotelSearchRequest.getCheckIn();
                // Fixed-width strings sort in date order, for example "...-03-07" before
                // "...-03-12". An equal date is not refused here.
                if (checkIn != null && inchi.compareTo(checkIn) < 0)
                    return;

                // The previous selection is kept so its cell can be redrawn without the highlight.
                LocalDate lastSelection = hotel.selectedDateWentMiladi;

                hotel.selectedDateWentMiladi = day.getDate();

                // The new cell and the whole calendar are rebound, so days before the new
                // selection turn grey.
                hotel.exTwoCalendar.notifyDateChanged(day.getDate());
                hotel.exTwoCalendar.notifyCalendarChanged();

                if (lastSelection != null) {
                    hotel.exTwoCalendar.notifyDateChanged(lastSelection);
                }

                if (!hotel.isInternational) {
                    // An empty check-in means this tap is the check-in. Otherwise it completes the
                    // stay.
                    if (hotel.domesticHotelSearchRequest.getCheckIn() == null) {
                        hotel.domesticHotelSearchRequest.setCheckIn(inchi);
                        hotel.domesticHotelSearchRequest.setCheckInPersian(checkoutPersian);
                        hotel.domesticHotelSearchRequest.setCheckInPersianShortYear(checkoutPersianShortYear);

                        hotel.domesticHotelSearchRequest.setCheckInPersianShort(checkoutPersianShort);
                        hotel.handleTextChoosedDate();

                        hotel.relativeChoosedDateNew.setVisibility(View.VISIBLE);
                        UtilAnimation.SlideFromRight(hotel.relativeChoosedDateNew, hotel, 400L);


                    } else {
                        hotel.domesticHotelSearchRequest.setCheckOut(inchi);
                        hotel.domesticHotelSearchRequest.setCheckOutPersian(checkoutPersian);
                        hotel.domesticHotelSearchRequest.setCheckOutPersianShortYear(checkoutPersianShortYear);
                        hotel.domesticHotelSearchRequest.setCheckOutPersianShort(checkoutPersianShort);
                        // Launches with both dates, then clears them. The selection returns to
                        // today and the grid is rebound, so no days stay greyed.
                        hotel.openActivityMainHotel(false);

                        hotel.domesticHotelSearchRequest.setCheckIn(null);
                        hotel.domesticHotelSearchRequest.setCheckOut(null);

                        hotel.handleTextChoosedDate();
                        hotel.relativeChoosedDateNew.setVisibility(View.GONE);
                        if (hotel.exTwoCalendar != null) {
                            hotel.selectedDateWentMiladi = hotel.today;
                            hotel.exTwoCalendar.notifyCalendarChanged();

                        }
                    }

                } else {

                    if (hotel.internationalHotelSearchRequest.getCheckin() == null) {
                        hotel.internationalHotelSearchRequest.setCheckin(inchi);
                        hotel.internationalHotelSearchRequest.setCheckinToolbar(persianDate);
                        hotel.handleTextChoosedDate();

                        hotel.relativeChoosedDateNew.setVisibility(View.VISIBLE);
                        UtilAnimation.SlideFromRight(hotel.relativeChoosedDateNew, hotel, 400L);
                    } else {
                        // Check-out is written only while it is empty. The guest page then takes
                        // over.
                        if (hotel.internationalHotelSearchRequest.getCheckout() == null) {
                            hotel.internationalHotelSearchRequest.setCheckout(inchi);
                            hotel.internationalHotelSearchRequest.setCheckoutToolbar(persianDate);

                            hotel.showChoosePassengerCountInternationalHotelPage();
                            hotel.handleTextChoosedDate();
                        }

                    }


                }


            }
        });
    }


}
