/*
 * Lays out three NumberPickers side by side with equal weight, for Persian year (1300 to 1450),
 * month and day. One shared change listener first re-bounds the day wheel after any wheel moves,
 * then reports the three values, with month counted from 1. setDisplayDate moves the wheels to the
 * Persian date of a moment. getDisplayPersianDate turns the current wheels back into a
 * PersianCalendar at local noon of that day.
 */
package ir.garlavia.persiandatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.garlavia.persiandatepicker.util.PersianCalendar;
import ir.garlavia.persiandatepicker.util.PersianCalendarUtils;

import java.util.Date;
import java.util.TimeZone;

/**
 * Year, month and day wheels of the Persian calendar. The day wheel follows the length of the chosen
 * month; every change is reported to the OnDateChangedListener (month 1-based).
 */
public class PersianDatePicker extends LinearLayout {

    /**
     * Shown on the month wheel in place of the values 1 to 12, so index i labels month i + 1.
     */
    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    public interface OnDateChangedListener {
        void onDateChanged(int year, int month, int day);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private OnDateChangedListener listener;

    public PersianDatePicker(Context context) {
        this(context, null);
    }

    public PersianDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(1300);
        yearPicker.setMaxValue(1450);
        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(MONTHS);
        dayPicker = new NumberPicker(context);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        addView(yearPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(monthPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(dayPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // updateDays runs before the report, so a day past the new month's length is already
        // clamped by setMaxValue and the reported day is valid. For example, day 31 with the month
        // moved to 7 is reported as 30.
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
                if (listener != null) {
                    listener.onDateChanged(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                }
            }
        };
        yearPicker.setOnValueChangedListener(change);
        monthPicker.setOnValueChangedListener(change);
        dayPicker.setOnValueChangedListener(change);
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The day's maximum is set before the day itself; otherwise day 31 would be clamped to a 29 or
     * 30 left over from a shorter month. NumberPicker.setValue does not fire the change listener,
     * so no OnDateChangedListener call follows.
     */
    public void setDisplayDate(Date date) {
        PersianCalendar persian = new PersianCalendar(date.getTime());
        yearPicker.setValue(persian.getPersianYear());
        monthPicker.setValue(persian.getPersianMonth());
        updateDays();
        dayPicker.setValue(persian.getPersianDay());
    }

    public PersianCalendar getDisplayPersianDate() {
        // The month is passed 0-based, matching the + 1 that PersianCalendar adds when it decodes.
        long julianDay = PersianCalendarUtils.persianToJulian(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        // Days since the Unix epoch, times a day's length, plus half a day give local noon of the
        // chosen date. Subtracting the zone offset gives the UTC moment that PersianCalendar's
        // constructor shifts back to the same local day. Noon leaves room for the offset to differ
        // between the two readings without crossing midnight. For example, Julian day 2440589
        // gives 86,400,000 + 43,200,000 = 129,600,000 local millis.
        long local = (julianDay - PersianCalendar.EPOCH_JULIAN_DAY) * PersianCalendar.DAY_MILLIS + PersianCalendar.DAY_MILLIS / 2;
        return new PersianCalendar(local - TimeZone.getDefault().getOffset(local));
    }

    private void updateDays() {
        int month = monthPicker.getValue();
        // Month 12 is the only length that depends on the year; for example, month 12 of a
        // non-leap year gives 29.
        int length = month <= 6 ? 31 : month <= 11 ? 30 : PersianCalendarUtils.isPersianLeapYear(yearPicker.getValue()) ? 30 : 29;
        dayPicker.setMaxValue(length);
    }
}
