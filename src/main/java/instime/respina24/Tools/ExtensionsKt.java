package instime.respina24.Tools;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.temporal.WeekFields;

import java.util.Locale;

/**
 * The seven weekdays in the order of the device locale's week, first day first.
 */
public class ExtensionsKt {

    public static DayOfWeek[] daysOfWeekFromLocale() {
        DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        DayOfWeek[] daysOfWeek = new DayOfWeek[7];
        for (int i = 0; i < 7; i++)
            daysOfWeek[i] = firstDayOfWeek.plus(i);
        return daysOfWeek;
    }
}
