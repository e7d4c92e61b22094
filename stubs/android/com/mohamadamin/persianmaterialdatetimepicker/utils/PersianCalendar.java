/*
 * Stand-in for the library com.mohamadamin.persianmaterialdatetimepicker: utils.PersianCalendar, a
 * GregorianCalendar that also reads and sets its date in the Persian (Jalali) calendar. The conversion
 * goes through the Julian day number; leap years follow the 33-year cycles between the known break
 * years, which matches the official calendar. Months are zero-based, as in java.util.Calendar.
 */
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;

public class PersianCalendar extends GregorianCalendar {

    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};
    private static final long EPOCH_JULIAN_DAY = 2440588L;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public PersianCalendar() {
        super();
    }

    public int getPersianYear() {
        return toPersian(julianDay())[0];
    }

    /** Zero-based: 0 is Farvardin. */
    public int getPersianMonth() {
        return toPersian(julianDay())[1] - 1;
    }

    public int getPersianDay() {
        return toPersian(julianDay())[2];
    }

    /** Sets the date (month zero-based), keeping the time of day. */
    public void setPersianDate(int year, int month, int day) {
        long timeOfDay = localMillis() - floorDiv(localMillis(), DAY_MILLIS) * DAY_MILLIS;
        long epochDay = toJulianDay(year, month + 1, day) - EPOCH_JULIAN_DAY;
        long local = epochDay * DAY_MILLIS + timeOfDay;
        setTimeInMillis(local - getTimeZone().getOffset(local));
    }

    private long localMillis() {
        long millis = getTimeInMillis();
        return millis + getTimeZone().getOffset(millis);
    }

    private long julianDay() {
        return floorDiv(localMillis(), DAY_MILLIS) + EPOCH_JULIAN_DAY;
    }

    private static long floorDiv(long a, long b) {
        long q = a / b;
        return (a % b != 0 && (a < 0) != (b < 0)) ? q - 1 : q;
    }

    /** Days in a month (1-12) of a Persian year. */
    public static int monthLength(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        return (int) (toJulianDay(year + 1, 1, 1) - toJulianDay(year, 12, 1));
    }

    /** Persian date (month 1-12) to Julian day number. */
    public static long toJulianDay(int year, int month, int day) {
        int[] cal = yearInfo(year);
        return gregorianToJulianDay(cal[1], 3, cal[2]) + (month - 1) * 31 - (month / 7) * (month - 7) + day - 1;
    }

    /** Julian day number to {year, month 1-12, day}. */
    public static int[] toPersian(long julianDay) {
        int gy = julianDayToGregorianYear(julianDay);
        int year = gy - 621;
        int[] cal = yearInfo(year);
        long k = julianDay - gregorianToJulianDay(gy, 3, cal[2]);
        if (k >= 0) {
            if (k <= 185) return new int[]{year, 1 + (int) (k / 31), (int) (k % 31) + 1};
            k -= 186;
        } else {
            year -= 1;
            k += 179;
            if (cal[0] == 1) k += 1;
        }
        return new int[]{year, 7 + (int) (k / 30), (int) (k % 30) + 1};
    }

    /** {years since the last leap year (0 = leap), Gregorian year of Nowruz, March day of Nowruz}. */
    private static int[] yearInfo(int year) {
        int gy = year + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (year < jm) break;
            leapJ += jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = year - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leapJ += 1;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33;
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1) leap = 4;
        return new int[]{leap, gy, march};
    }

    private static long gregorianToJulianDay(int year, int month, int day) {
        long d = (year + (month - 8) / 6 + 100100) * 1461L / 4 + (153 * ((month + 9) % 12) + 2) / 5 + day - 34840408;
        return d - (year + 100100 + (month - 8) / 6) / 100 * 3 / 4 + 752;
    }

    private static int julianDayToGregorianYear(long julianDay) {
        long j = 4 * julianDay + 139361631;
        j = j + (4 * julianDay + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        long i = (j % 1461) / 4 * 5 + 308;
        int month = (int) ((i / 153) % 12) + 1;
        return (int) (j / 1461 - 100100 + (8 - month) / 6);
    }
}
