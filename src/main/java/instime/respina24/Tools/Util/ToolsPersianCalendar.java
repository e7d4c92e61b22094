package instime.respina24.Tools.Util;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Iranian (Jalali) dates for the pickers: months are 1-based unless said otherwise.
 */
public class ToolsPersianCalendar {

    // Indexed by Calendar.DAY_OF_WEEK - 1, Sunday first.
    private static final String[] DAY_NAMES = {"یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنج‌شنبه", "جمعه", "شنبه"};

    /**
     * The Gregorian day of an Iranian date, keeping the current time of day.
     */
    public static Calendar getGregorianCalendar(int year, int month, int day) {
        int[] g = JDF.iranianToGregorian(year, month, day);
        Calendar calendar = Calendar.getInstance();
        calendar.set(g[0], g[1] - 1, g[2]);
        return calendar;
    }

    /** Persian name of the weekday, e.g. "شنبه" for a Saturday. */
    public static String getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return DAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Name of the Iranian month the date falls in, e.g. "فروردین" for 2020-03-20. */
    public static String getPersianMonthString(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return JDF.MONTH_NAMES[JDF.gregorianToIranian(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH))[1] - 1];
    }

    /**
     * The Iranian date, yyyy/MM/dd, of a Gregorian date whose month is zero-based as in Calendar.
     */
    public static String getPersianDate(int year, int month, int day) {
        return JDF.format(JDF.gregorianToIranian(year, month + 1, day));
    }
}
