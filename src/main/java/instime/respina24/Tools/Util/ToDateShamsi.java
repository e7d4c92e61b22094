package instime.respina24.Tools.Util;

/**
 * A Gregorian date (month 1-based) shown as an Iranian (Shamsi) one.
 */
public class ToDateShamsi {

    private final int[] iranian;

    public ToDateShamsi(int year, int month, int day) {
        iranian = JDF.gregorianToIranian(year, month, day);
    }

    /** yyyy/MM/dd */
    public String getIranianDate() {
        return JDF.format(iranian);
    }
}
