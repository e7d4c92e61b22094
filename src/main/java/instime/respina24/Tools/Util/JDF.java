package instime.respina24.Tools.Util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One day held both as a Gregorian and as an Iranian (Jalali) date; months are 1-based. Starts at
 * today. The conversion follows the Jalali leap rule with its table of 33-year break points, so it
 * matches the official calendar (for example 1403 is a leap year, 1403/12/30 = 2025-03-20).
 */
public class JDF {

    static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635,
            2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    // Julian day number of the date held.
    private long julianDay;

    public JDF(Context context) {
        Calendar today = Calendar.getInstance();
        setGregorianDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setGregorianDate(int year, int month, int day) {
        julianDay = gregorianToJulianDay(year, month, day);
    }

    public void setIranianDate(int year, int month, int day) {
        julianDay = iranianToJulianDay(year, month, day);
    }

    public void nextDay(int days) {
        julianDay += days;
    }

    /** yyyy/MM/dd */
    public String getGregorianDate() {
        return format(julianDayToGregorian(julianDay));
    }

    /** yyyy/MM/dd */
    public String getIranianDate() {
        return format(julianDayToIranian(julianDay));
    }

    public int getIranianDay() {
        return julianDayToIranian(julianDay)[2];
    }

    public String getIranianMonthString() {
        return MONTH_NAMES[julianDayToIranian(julianDay)[1] - 1];
    }

    /** Whole days, hours and minutes from one yyyy/MM/dd date to the other. */
    public static TimeDate.ResultDateDiff dateDiff(String from, String to) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        // UTC days are all 24 hours long, so a clock change between the dates costs no day
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return TimeDate.dateDiff(format.parse(from), format.parse(to));
    }

    static String format(int[] date) {
        return String.format(Locale.US, "%04d/%02d/%02d", date[0], date[1], date[2]);
    }

    /** {year, month, day} of the Iranian date of a Gregorian one. */
    static int[] gregorianToIranian(int year, int month, int day) {
        return julianDayToIranian(gregorianToJulianDay(year, month, day));
    }

    /** {year, month, day} of the Gregorian date of an Iranian one. */
    static int[] iranianToGregorian(int year, int month, int day) {
        return julianDayToGregorian(iranianToJulianDay(year, month, day));
    }

    /** {leap (0 = leap year, else years since the last one), Gregorian year, March day of Nowruz}. */
    private static int[] jalaliYear(int year) {
        int leapJ = -14, jp = BREAKS[0], jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (year < jm)
                break;
            leapJ += jump / 33 * 8 + jump % 33 / 4;
            jp = jm;
        }
        int n = year - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4)
            leapJ++;
        int gy = year + 621;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6)
            n = n - jump + (jump + 4) / 33 * 33;
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1)
            leap = 4;
        return new int[]{leap, gy, march};
    }

    private static long iranianToJulianDay(int year, int month, int day) {
        int[] r = jalaliYear(year);
        return gregorianToJulianDay(r[1], 3, r[2]) + (month - 1) * 31 - month / 7 * (month - 7) + day - 1;
    }

    private static int[] julianDayToIranian(long jdn) {
        int gy = julianDayToGregorian(jdn)[0];
        int year = gy - 621;
        int[] r = jalaliYear(year);
        int k = (int) (jdn - gregorianToJulianDay(gy, 3, r[2]));
        if (k >= 0) {
            if (k <= 185)
                return new int[]{year, 1 + k / 31, k % 31 + 1};
            k -= 186;
        } else {
            year--;
            k += 179;
            if (r[0] == 1)
                k++;
        }
        return new int[]{year, 7 + k / 30, k % 30 + 1};
    }

    private static long gregorianToJulianDay(int year, int month, int day) {
        long d = (year + (month - 8) / 6 + 100100L) * 1461 / 4 + (153 * ((month + 9) % 12) + 2) / 5 + day - 34840408;
        return d - (year + 100100L + (month - 8) / 6) / 100 * 3 / 4 + 752;
    }

    private static int[] julianDayToGregorian(long jdn) {
        long j = 4 * jdn + 139361631;
        j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        long i = j % 1461 / 4 * 5 + 308;
        int day = (int) (i % 153 / 5 + 1);
        int month = (int) (i / 153 % 12 + 1);
        int year = (int) (j / 1461 - 100100 + (8 - month) / 6);
        return new int[]{year, month, day};
    }
}
