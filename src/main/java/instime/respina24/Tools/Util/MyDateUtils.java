package instime.respina24.Tools.Util;

/**
 * Gregorian to Iranian (Jalali) dates, months 1-based.
 */
public class MyDateUtils {

    /** {year, month, day} of the Iranian date. */
    public Integer[] georgianToPersian(int year, int month, int day) {
        int[] persian = JDF.gregorianToIranian(year, month, day);
        return new Integer[]{persian[0], persian[1], persian[2]};
    }
}
