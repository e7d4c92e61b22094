/*
 * Converts date and time strings between formats and measures elapsed time, all through static
 * methods with no shared state. The two-argument getTime and getDate parse with a given or default
 * pattern and reformat the result in the device locale's default style, and the one-argument
 * getTime reads such clock text back as milliseconds. The other methods turn yyyy-MM-dd text into
 * a Calendar, give today shifted by whole years as a picker day, and split an interval into days,
 * hours and minutes.
 */
package instime.respina24.Tools.Util;

import androidx.annotation.Nullable;

import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeDate {


    public static String getTime(@Nullable String oldFormat,String oldDateString){
        if(oldFormat==null)oldFormat="yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(oldFormat);
        String newDate="";

        try {

            // A trailing Z becomes +0000 for patterns that have a zone field; parse(String)
            // ignores any text after the pattern, so with the default pattern the offset is
            // skipped.
            Date date = dateFormat.parse(oldDateString.replaceAll("Z$", "+0000"));
           newDate=DateFormat.getTimeInstance().format(date);
        }
        catch (ParseException e) {
        }
        // Empty string when the text doesn't match the pattern.
        return newDate;
    }

    public static String getDate(@Nullable String oldFormat,String oldDateString){
        if(oldFormat==null)oldFormat="yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(oldFormat);
        String newDate="";

        try {

            Date date = dateFormat.parse(oldDateString.replaceAll("Z$", "+0000"));
            newDate=DateFormat.getDateInstance().format(date);
        }
        catch (ParseException e) {
        }
        return newDate;
    }



    public static Calendar getDate(String oldDateString){
        String oldFormat="yyyy-MM-dd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(oldFormat);
        Calendar cal=null;
        try {

            Date date = dateFormat.parse(oldDateString);
            cal = Calendar.getInstance();
            cal.setTime(date);



        }
        catch (ParseException e) {
            // Returns null for unparsable text, so callers must check before use.
            cal=null;
        }
        return cal;
    }







    public static MonthAdapter.CalendarDay getCurrentDate(int nextYear) {

        Calendar calendar=Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR)+nextYear;

        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar months are zero-based (January is 0) and are passed on unchanged.
        int month = calendar.get(Calendar.MONTH);

        MonthAdapter.CalendarDay calendarDay = new MonthAdapter.CalendarDay(year, month, dayOfMonth);

        return calendarDay;
    }

    /**
     * A clock string, e.g. "08:30" or the text getTime(null, ...) returns, as milliseconds for
     * sorting; 0 when it does not parse.
     */
    public static Long getTime(String clock) {
        try {
            // Tries the locale's default time style first, the one getTime(null, ...) writes, then
            // 24-hour HH:mm.
            return DateFormat.getTimeInstance().parse(clock).getTime();
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("HH:mm").parse(clock).getTime();
            } catch (ParseException ex) {
                return 0L;
            }
        }
    }

    /**
     * Time from start to end split into whole days, the hours left over and the minutes left over.
     */
    public static ResultDateDiff dateDiff(Date start, Date end) {
        long diff = end.getTime() - start.getTime();
        // E.g. 90,061,000 ms gives 1 day, 1 hour and 1 minute; seconds are dropped, and an end
        // before the start makes every part zero or negative.
        return new ResultDateDiff(diff / DAY, diff % DAY / HOUR, diff % HOUR / MINUTE);
    }

    private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    /**
     * Immutable result of dateDiff; its constructor is package-private.
     */
    public static class ResultDateDiff {
        private final long elapsedDays, elapsedHours, elapsedMinutes;

        ResultDateDiff(long elapsedDays, long elapsedHours, long elapsedMinutes) {
            this.elapsedDays = elapsedDays;
            this.elapsedHours = elapsedHours;
            this.elapsedMinutes = elapsedMinutes;
        }

        public long getElapsedDays() {
            return elapsedDays;
        }

        public long getElapsedHours() {
            return elapsedHours;
        }

        public long getElapsedMinutes() {
            return elapsedMinutes;
        }
    }
}
