/*
 * Shows DatePickerDialogFragment from a Robolectric activity with a start Calendar and a persian
 * flag, then reads back the string handed to its Listener. In Persian mode the dialog holds three
 * NumberPicker wheels for year, month and day; in Gregorian mode it holds a DatePicker. Both modes
 * hand over their date when the confirm view is clicked. The last test rebuilds the activity with
 * the sheet open and expects the restored sheet to still deliver the date.
 */
package instime.respina24.Tools.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import instime.respina24.R;
import instime.respina24.Tools.Util.ToolsPersianCalendar;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The birth-date sheet of the passenger forms, in its Persian and Gregorian modes.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogFragmentTest {

    /**
     * A field initializer, so each test gets its own freshly set-up activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private String picked;

    private Dialog show(int year, int month, int day, boolean persian) {
        Calendar start = Calendar.getInstance();
        // Calendar.set takes a 0-based month, so callers pass constants such as Calendar.AUGUST;
        // the time-of-day fields keep the current time.
        start.set(year, month, day);
        DatePickerDialogFragment.newInstance(start, persian, new DatePickerDialogFragment.Listener() {
            @Override
            public void setString(String date) {
                picked = date;
            }
        }).show(activity.getSupportFragmentManager(), "date");
        // show commits a fragment transaction that runs later; idling the main looper runs it, so
        // findFragmentByTag finds the fragment and its dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DatePickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("date")).getDialog();
    }

    @Test
    public void persianModeReturnsThePickedPersianDate() {
        // 3 August 1991 is 12 Mordad 1370
        Dialog dialog = show(1991, Calendar.AUGUST, 3, true);
        // The wheels sit inside the first child of llLayout, in year, month, day order.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.llLayout)).getChildAt(0);
        NumberPicker year = (NumberPicker) wheels.getChildAt(0), month = (NumberPicker) wheels.getChildAt(1), day = (NumberPicker) wheels.getChildAt(2);
        assertEquals(1370, year.getValue());
        // The Persian month wheel is 1-based: 5 is the fifth Persian month, matching the 05 in the
        // returned string.
        assertEquals(5, month.getValue());
        assertEquals(12, day.getValue());

        // Only the day changes, so 1370/05/12 becomes 1370/05/21.
        day.setValue(21);
        dialog.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Persian dates come back zero-padded as year/month/day with slashes, while Gregorian mode
        // uses yyyy-MM-dd.
        assertEquals("1370/05/21", picked);
        // read back as ActivityRegisterPassengerDomestic does
        String[] parts = picked.split("/");
        // Splitting, parsing and converting back gives 1991-08-12, nine days after the 3 August
        // start, matching the nine-day move from 12 to 21.
        assertEquals("1991-08-12", DateFormat.format("yyyy-MM-dd", ToolsPersianCalendar.getGregorianCalendar(
                Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]))).toString());
        // Confirming also dismisses the sheet, removing the fragment from the manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("date"));
    }

    @Test
    public void gregorianModeReturnsAnIsoDate() {
        Dialog dialog = show(1985, Calendar.FEBRUARY, 10, false);
        DatePicker picker = dialog.findViewById(R.id.datePicker1);
        assertEquals(1985, picker.getYear());
        // DatePicker months are 0-based like Calendar's, so the raw Calendar constant is compared.
        assertEquals(Calendar.FEBRUARY, picker.getMonth());

        picker.updateDate(1985, Calendar.MARCH, 2);
        dialog.findViewById(R.id.tvConfirm).performClick();

        // The string shows the month 1-based: the picker's MARCH, which is 2, becomes 03.
        assertEquals("1985-03-02", picked);
    }

    @Test
    public void aSheetLeftOpenWhileTheScreenTurnsStillTakesTheDate() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Calendar start = Calendar.getInstance();
        start.set(1985, Calendar.FEBRUARY, 10);
        DatePickerDialogFragment.newInstance(start, false, new DatePickerDialogFragment.Listener() {
            @Override
            public void setString(String date) {
                picked = date;
            }
        }).show(screen.get().getSupportFragmentManager(), "date");
        shadowOf(Looper.getMainLooper()).idle();

        // the device turns with the sheet open; the sheet comes back on the new screen
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DatePickerDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("date")).getDialog();
        dialog.findViewById(R.id.tvConfirm).performClick();

        // No date was changed, so the start date is returned, which means the start date survived
        // the rebuild.
        assertEquals("1985-02-10", picked);
    }
}
