/*
 * Puts each passenger option view into a Robolectric activity: ToolsFlightOption, ToolsTrainOption
 * and ToolsHotelRoomCountOption. It then presses plus and minus buttons or sets spinners and reads
 * the string counts back through the view's getters. Limit breaches are checked through the latest
 * toast text. show and settle lay the screen out and idle the main looper, so posted spinner
 * selections take effect before anything is read.
 */
package instime.respina24.Tools.View;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import instime.respina24.R;
import instime.respina24.Tools.Util.Database.DataSaver;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The passenger pages of the flight, train and hotel searches: counts as the search pages read them,
 * and the choices the views refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class PassengerOptionsTest {

    /**
     * One activity per test instance; setContentView replaces whatever an earlier show put there.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private <T extends View> T show(T view) {
        activity.setContentView(view);
        settle();
        return view;
    }

    /** Lays the screen out and runs what that posts (spinner selections). */
    private void settle() {
        // Repeated three times so that views added or shown by one pass's posted work get
        // measured, and their own posted work runs in the next pass.
        for (int i = 0; i < 3; i++) {
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Clicks the view with this id inside parent the given number of times; presses beyond a limit
     * are expected to leave the count unchanged.
     */
    private void click(View parent, int id, int times) {
        for (int i = 0; i < times; i++) parent.findViewById(id).performClick();
    }

    @Test
    public void flightOptionCountsPassengersWithinTheirLimits() {
        // The cabin spinner's two entries are expected to come from this saved config, so it is
        // written before the view is built.
        new DataSaver(activity).createConfig("{\"cabinType\":[{\"key\":\"Economy\",\"value\":\"Economy\"},{\"key\":\"Business\",\"value\":\"Business\"}]}");
        ToolsFlightOption option = show(new ToolsFlightOption(activity, "2", "0", "0"));
        assertEquals(2, option.spClassFlight.getCount());

        // Three infant presses stop at 2, because infants may not outnumber the two adults; the
        // third press only shows the warning toast.
        click(option, R.id.btnPlusInfant, 3);
        assertEquals("2", option.getNumberInfant());
        assertEquals(activity.getString(R.string.msgInfantMoreThanAdult), ShadowToast.getTextOfLatestToast());
        // With two infants, adults cannot drop below two either.
        click(option, R.id.btnMinusAdult, 1);
        assertEquals("2", option.getNumberAdults());

        // Eight child presses stop at 7; the eighth is refused with the flight's maximum-passenger
        // message.
        click(option, R.id.btnPlusChild, 8);
        assertEquals("7", option.getNumberChildren());
        assertEquals(activity.getString(R.string.msgMaxPassengerFlight), ShadowToast.getTextOfLatestToast());
        click(option, R.id.btnMinusChild, 8);
        assertEquals("0", option.getNumberChildren());
        click(option, R.id.btnMinusInfant, 2);
        // Once infants are back at 0, three adult presses stop at 1, the minimum.
        click(option, R.id.btnMinusAdult, 3);
        assertEquals("1", option.getNumberAdults());
    }

    @Test
    public void trainOptionCountsPassengersTypeAndCoupe() {
        ToolsTrainOption option = show(new ToolsTrainOption(activity, 1, 3, false));
        assertEquals("3", option.getTypePassenger());
        assertEquals("0", option.getIsCar());
        assertEquals("0", String.valueOf(option.getHasFullCope()));

        // Six presses end at 6 and warn, so 6 is the train maximum; six minus presses then stop at
        // the minimum of 1.
        click(option, R.id.btnPlusPassenger, 6);
        assertEquals("6", option.getCountPassenger());
        assertEquals(activity.getString(R.string.msgMaxPassengerTrain), ShadowToast.getTextOfLatestToast());
        click(option, R.id.btnMinusPassenger, 6);
        assertEquals("1", option.getCountPassenger());

        ((Spinner) option.findViewById(R.id.spTypePassenger)).setSelection(3);
        option.findViewById(R.id.chkFullCoupe).performClick();
        // After choosing spinner position 3 and ticking full coupe, the type reads 10 and getIsCar
        // reads 1, so spinner positions are not the type codes themselves.
        assertEquals("10", option.getTypePassenger());
        assertEquals("1", option.getIsCar());
        // the result lists compare the search's iscoupe with "1"
        assertEquals("1", String.valueOf(option.getHasFullCope()));
    }

    @Test
    public void hotelOptionCountsRoomsAdultsAndChildAges() {
        // Starts with one room whose remove link is hidden, so the only room cannot be removed.
        ToolsHotelRoomCountOption option = show(new ToolsHotelRoomCountOption(activity));
        ViewGroup rooms = option.findViewById(R.id.layoutRooms);
        assertEquals(1, rooms.getChildCount());
        assertEquals(View.GONE, rooms.getChildAt(0).findViewById(R.id.txtRemove).getVisibility());

        ((Spinner) option.findViewById(R.id.spRoomCount)).setSelection(1, false);
        settle();
        assertEquals(2, rooms.getChildCount());
        View first = rooms.getChildAt(0), second = rooms.getChildAt(1);
        assertEquals(View.GONE, second.findViewById(R.id.lytInfant).getVisibility());
        // Adult spinner position n means n+1 adults, while child count and age positions read as
        // themselves. Here position 1 gives 2 adults, position 2 gives 2 children, and ages 5 and
        // 7 come from positions 5 and 7.
        select(first, R.id.spAdultCount, 1);
        select(first, R.id.spChildCount, 2);
        select(first, R.id.spChild1, 5);
        select(first, R.id.spChild2, 7);
        select(second, R.id.spChildCount, 1);
        // The second room has one child, so its second age stays hidden and unread. Its first age
        // is left at position 0, hence the lone 0 below.
        select(second, R.id.spChild2, 3);
        settle();
        assertEquals(View.GONE, second.findViewById(R.id.lytChild2).getVisibility());

        assertEquals("2", option.getRoomCount());
        assertEquals(Arrays.asList("2", "1"), option.getAdultsList());
        // Adults total 2+1=3 and children total 2+1=3.
        assertEquals("3", option.getAllAdultCount());
        assertEquals("3", option.getAllChildCount());
        // getChildAges groups the ages per room; getChildAge flattens them in room order.
        assertEquals(Arrays.asList(Arrays.asList("5", "7"), Arrays.asList("0")), option.getChildAges());
        assertEquals(Arrays.asList("5", "7", "0"), option.getChildAge());

        // a room's remove link drops the last room and moves the count back
        second.findViewById(R.id.txtRemove).performClick();
        // settle runs the posted work, so both the row list and the room-count spinner reflect the
        // removal before they are read.
        settle();
        assertEquals(1, rooms.getChildCount());
        assertEquals("1", option.getRoomCount());
    }

    private static void select(View room, int spinner, int position) {
        ((Spinner) room.findViewById(spinner)).setSelection(position, false);
    }
}
