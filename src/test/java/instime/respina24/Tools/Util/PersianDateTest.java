/*
 * Checks the Iranian/Gregorian date helpers against fixed days. ToolsPersianCalendar and
 * MyDateUtils handle single conversions and month and weekday names, ToDateShamsi gives a
 * formatted Persian date, and JDF does the day arithmetic used to move a return date. The edge
 * cases are the leap-year end of 1403, the Persian new year boundary and a Tehran clock change.
 */
package instime.respina24.Tools.Util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Iranian/Gregorian conversion on known days, as the pickers and passenger screens call it.
 */
public class PersianDateTest {

    /**
     * Formats with a US locale so the digits and pattern do not depend on the machine's default
     * locale.
     */
    private static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    @Test
    public void persianPickerDatesBecomeGregorian() {
        // Months are passed 1-based here, with 1 as the first Persian month, unlike
        // java.util.Calendar's 0-based months; the 12 used for the last month below confirms it.
        Calendar nowruz1399 = ToolsPersianCalendar.getGregorianCalendar(1399, 1, 1);
        assertEquals("2020-03-20", format(nowruz1399));
        assertEquals("جمعه", ToolsPersianCalendar.getDayOfWeek(nowruz1399.getTime()));
        assertEquals("فروردین", ToolsPersianCalendar.getPersianMonthString(nowruz1399.getTime()));
        // 1403 is a leap year: its 30 Esfand is the day before Nowruz 1404
        assertEquals("2025-03-20", format(ToolsPersianCalendar.getGregorianCalendar(1403, 12, 30)));
        assertEquals("2025-03-21", format(ToolsPersianCalendar.getGregorianCalendar(1404, 1, 1)));
    }

    @Test
    public void gregorianDatesBecomePersian() {
        assertArrayEquals(new Integer[]{1403, 12, 30}, new MyDateUtils().georgianToPersian(2025, 3, 20));
        assertEquals("1370/05/12", new ToDateShamsi(1991, 8, 3).getIranianDate());
        assertEquals("اسفند", ToolsPersianCalendar.getPersianMonthString(ToolsPersianCalendar.getGregorianCalendar(1402, 12, 29).getTime()));
    }

    @Test
    public void returnDateKeepsTripLength() throws Exception {
        // FragmentListWentDomestic: days between the old dates, added to the new departure
        JDF jdf = new JDF(null);
        // 15 to 19 March is 4 elapsed days; added to the new departure of 16 March, that gives 20
        // March.
        int days = (int) JDF.dateDiff("2025/03/15", "2025/03/19").getElapsedDays();
        jdf.setGregorianDate(2025, 3, 16);
        jdf.nextDay(days);
        assertEquals("2025/03/20", jdf.getGregorianDate());
        assertEquals("1403/12/30", jdf.getIranianDate());
        // One more day crosses the Persian year boundary, so both month and day roll back to 1.
        jdf.nextDay(1);
        assertEquals("1404/01/01", jdf.getIranianDate());
        assertEquals(1, jdf.getIranianDay());
        assertEquals("فروردین", jdf.getIranianMonthString());

        jdf.setIranianDate(1399, 1, 1);
        assertEquals("2020/03/20", jdf.getGregorianDate());

        // Tehran's clocks moved on 2021-03-22: still five whole days
        TimeZone zone = TimeZone.getDefault();
        // With this default zone the span includes the clock shift, so a count from raw
        // milliseconds would not be a whole number of days. The expected 5 requires whole days,
        // and the finally block restores the zone so other tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
        try {
            assertEquals(5, JDF.dateDiff("2021/03/20", "2021/03/25").getElapsedDays());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
