/*
 * Converts between Persian dates and Julian day numbers using arithmetic over PERSIAN_CYCLE.
 * julianToPersian finds the year first, then calls persianToJulian to locate that year's first day
 * and the start of the month. Both directions rely on ceil for a floored remainder.
 */
package ir.garlavia.persiandatepicker.util;

public class PersianCalendarUtils {

    public static long persianToJulian(long year, int month, int day) {
        long epbase = year - PERSIAN_YEAR;
        long epyear = PERSIAN_YEAR + ceil(epbase, PERSIAN_CYCLE);
        // Months below 7 count 31 days each and later months count 30 plus 6, so for a zero-based
        // month, month 0 adds 0, month 6 adds 186 and month 7 adds 216.
        long julian = day + (month < 7 ? month * 31 : month * 30 + 6) + (epyear - 1) * 365
                + (long) Math.floor((epyear * 682 - 110) / (double) PERSIAN_CYCLE2) + 1948320
                + (long) Math.floor(epbase / (double) PERSIAN_CYCLE) * 1029983;
        return julian;
    }

    public static boolean isPersianLeapYear(int year) {
        return ceil(((PERSIAN_YEAR + ceil(year - PERSIAN_YEAR, PERSIAN_CYCLE)) + 38) * 682.0, PERSIAN_CYCLE2) < 682;
    }

    /**
     * Returns the Persian date packed as (year << 16) | (month << 8) | day, with a zero-based month.
     */
    public static long julianToPersian(long julian) {
        long year, month, day;
        long depoch = julian - persianToJulian(475, 0, 1);
        int cycle = (int) ceil(depoch, RESIDUAL_GREGORIAN_CYCLE);
        int cycleYear = cycle != 1029982 ? (int) Math.floor((cycle * 2816.0 + 1031337.0) / 1028522.0) : PERSIAN_CYCLE;
        year = 474 + (long) Math.floor(depoch / (double) RESIDUAL_GREGORIAN_CYCLE) * PERSIAN_CYCLE + cycleYear;

        int yd = (int) (julian + 1 - persianToJulian(year, 0, 1));
        // yd is the 1-based day of the year; yd 186 gives month 5 and yd 187 gives month 6, both
        // zero-based.
        month = (int) ((yd <= 6 * 31 ? Math.ceil(yd / (double) 31) : Math.ceil((yd - 6) / (double) 30)) - 1);
        day = (int) (julian - (persianToJulian(year, (int) month, 1) - 1));

        return day | (month << 8) | (year << 16);
    }

    /**
     * Floored modulo: value - factor * floor(value / factor).
     */
    public static long ceil(double value, double factor) {
        // For a positive factor the result stays in [0, factor) even when value is negative; for
        // example ceil(-1, 2820) gives 2819.
        return (long) (value - factor * Math.floor(value / factor));
    }

    private static final int PERSIAN_CYCLE = 2820, PERSIAN_CYCLE2 = 2816, PERSIAN_YEAR = 474,
            RESIDUAL_GREGORIAN_CYCLE = 1029983;

}
