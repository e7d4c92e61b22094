package ir.garlavia.persiandatepicker.util;

import java.util.Locale;
import java.util.TimeZone;

/**
 * A moment read as a date of the Persian (Jalali) calendar in the device's time zone, converted with
 * PersianCalendarUtils through the Julian day number.
 */
public class PersianCalendar {

    public static final long EPOCH_JULIAN_DAY = 2440588L;
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    // Julian day number modulo 7: 0 is Monday.
    private static final String[] WEEK_DAYS = {"دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه", "یکشنبه"};

    private final long julianDay;
    private final int year;
    private final int month;
    private final int day;

    public PersianCalendar(long millis) {
        long local = millis + TimeZone.getDefault().getOffset(millis);
        long epochDay = local / DAY_MILLIS - (local % DAY_MILLIS < 0 ? 1 : 0);
        julianDay = epochDay + EPOCH_JULIAN_DAY;
        long persian = PersianCalendarUtils.julianToPersian(julianDay);
        year = (int) (persian >> 16);
        month = (int) ((persian >> 8) & 0xFF) + 1;
        day = (int) (persian & 0xFF);
    }

    public int getPersianYear() {
        return year;
    }

    /** 1 is Farvardin. */
    public int getPersianMonth() {
        return month;
    }

    public int getPersianDay() {
        return day;
    }

    /** For example "شنبه 25 آذر 1405". */
    public String getPersianLongDate() {
        return WEEK_DAYS[(int) (julianDay % 7)] + " " + day + " " + MONTHS[month - 1] + " " + year;
    }

    /** "yyyy/MM/dd", for example "1370/05/21". */
    public String getPersianShortDate() {
        return String.format(Locale.US, "%04d/%02d/%02d", year, month, day);
    }
}
