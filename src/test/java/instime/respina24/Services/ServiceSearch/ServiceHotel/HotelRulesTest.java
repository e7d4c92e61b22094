/*
 * Drives the hotel screens against a local StubServer to check refusals, empty results, retries,
 * Room caching and date rules. Each test gets a fresh server from HotelTest.startWithConfig in
 * setUp, and the server is stopped in tearDown. Screens are built with Robolectric and polled with
 * HotelTest.waitFor, which drains the main looper between checks. Tests shape the server in three
 * ways: replacing routes, stopping it, or editing its recorded orders. They then read back what
 * the app showed, what it started and what it sent.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel;

import static instime.respina24.CalendarCells.dayCell;
import static instime.respina24.Services.ServiceSearch.ServiceHotel.HotelTest.hotelList;
import static instime.respina24.Services.ServiceSearch.ServiceHotel.HotelTest.row;
import static instime.respina24.Services.ServiceSearch.ServiceHotel.HotelTest.tehran;
import static instime.respina24.Services.ServiceSearch.ServiceHotel.HotelTest.text;
import static instime.respina24.Services.ServiceSearch.ServiceHotel.HotelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import instime.respina24.R;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelSearchRequest;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The rules and error paths under the hotel jobs. */
@RunWith(RobolectricTestRunner.class)
public class HotelRulesTest {

    /**
     * Created anew for each test in setUp and stopped in tearDown, so routes replaced or orders
     * edited in one test never leak into the next.
     */
    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = HotelTest.startWithConfig(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The message bar text of the screen on top (the list, or the hotel details added over it). */
    private static String message(Activity activity) {
        // Reads the title inside the message bar of whichever fragment fills frame_Layout, so the
        // same helper works before and after the details screen opens.
        return ((TextView) HotelTest.top(activity).findViewById(R.id.messageBar).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void aCityWithNoOpenHotelShowsTheServersMessageAndALostServerOffersARetry() throws Exception {
        DomesticHotelSearchRequest request = tehran();
        // Only the city changes from the Tehran request, so the list request asks the server for a
        // city it holds no hotels for.
        request.setCityNameEng("Mashhad");
        Activity activity = hotelList(request);
        waitFor(() -> message(activity).equals("هتلی برای این شهر و تاریخ یافت نشد"));

        // With the server stopped, the retry button's request cannot connect, so the bar must
        // switch from the server's text to the app's own connection-error string.
        server.stop();
        activity.findViewById(R.id.messageBar).findViewById(R.id.btnLoading).performClick();
        waitFor(() -> message(activity).equals(context.getString(R.string.msgErrorInternetConnection)));
        // A null adapter shows that no result list was ever attached across either the empty
        // answer or the failed retry.
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.rvResult)).getAdapter());
    }

    @Test
    public void aGuestTheServerRefusesKeepsTheFormAndAPaidOrderBeingIssuedSaysSo() throws Exception {
        Activity activity = hotelList(tehran());
        RecyclerView list = activity.findViewById(R.id.rvResult);
        // Waits for more than one laid-out child as well as three items, since getChildAt(1) only
        // returns a view once rows exist on screen.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        waitFor(() -> activity.findViewById(R.id.layoutDetail).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btnSelectRoom).performClick();
        waitFor(() -> activity.findViewById(R.id.layoutPassenger).getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.edtName)).setText("Reza");
        ((EditText) activity.findViewById(R.id.edtFamily)).setText("Ahmadi");
        ((EditText) activity.findViewById(R.id.edtNationalCode)).setText("12345");
        ((EditText) activity.findViewById(R.id.edtMobile)).setText("09121234567");
        // The five-digit national code is refused by the server: its message shows, the guest form
        // stays visible and no order is recorded.
        activity.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> message(activity).equals("کد ملی نامعتبر است"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutPassenger).getVisibility());
        assertEquals(0, server.orders.size());

        ((EditText) activity.findViewById(R.id.edtNationalCode)).setText("0012345678");
        // A ten-digit code is accepted, which records one order and brings up the pre-invoice
        // layout.
        activity.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> activity.findViewById(R.id.layoutFactor).getVisibility() == View.VISIBLE);
        // Only one order was recorded, so the first key of the server's order map is this
        // booking's id.
        String orderId = server.orders.keySet().iterator().next();
        // Marks the recorded order as paid with status 2 on the server side, so the next payment
        // check reads it back; the test expects the issuing text for this pair.
        server.orders.get(orderId).addProperty("paid", true);
        server.orders.get(orderId).addProperty("status", 2);
        activity.findViewById(R.id.btnCheckPayment).performClick();
        TextView status = activity.findViewById(R.id.txtPaymentStatus);
        waitFor(() -> status.getText().toString().equals(context.getString(R.string.hotelIssuing)));
    }

    @Test
    public void citiesKeptInRoomAreShownWithoutLoadingAndOtherPlaceTypesAreSearchedThen() throws Exception {
        // The first pass loads cities from the server and waits until Room holds all 4. The second
        // pass builds a new screen that must list them again. The cityLoad request count is
        // checked only then, and must still be 1.
        for (int i = 0; i < 2; i++) {
            ActivityMainHotel host = Robolectric.buildActivity(ActivityMainHotel.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().replace(R.id.frame_Layout, new FragmentSearchMainHotel()).commitNow();
            RecyclerView places = host.findViewById(R.id.recyclerDestination);
            waitFor(() -> places.getChildCount() == 4);
            if (i == 0) {
                waitFor(() -> MyRoomDatabase.getAppDatabase(context).hotelDomesticDao().getDomesticCitiesSize() == 4);
                continue;
            }
            assertEquals(1, server.requests.stream().filter(r -> r.path.equals("apiHotel/cityLoad")).count());
            // Switching to the tourism list sends cityHotelLoad with nothing typed after the
            // slash, and the list is expected to show 2 places.
            host.findViewById(R.id.rbTourism).performClick();
            waitFor(() -> HotelTest.sent(server, "apiHotel/cityHotelLoad/") && places.getChildCount() == 2);
        }
    }

    @Test
    public void theSameDayTwiceIsNoStay() throws Exception {
        Activity activity = tehranDates();
        View shamsi = activity.findViewById(R.id.frameFromDate);
        // Moves the Persian calendar forward a month so that day 10 is a pickable future day.
        text(shamsi, "بعدی").performClick();
        text(shamsi, "10").performClick();
        text(shamsi, "10").performClick();
        // Tapping the same day as check-in and check-out only raises a toast. No next screen is
        // started, so the search never proceeds.
        assertEquals("تاریخ ورود و خروج یکسان است", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The date screen for Tehran with no dates chosen yet. */
    private Activity tehranDates() {
        Intent intent = new Intent(context, ActivitySearchHotel.class);
        DomesticHotelSearchRequest request = tehran();
        // A null check-in opens the date screen with no days chosen, so the first tap is taken as
        // check-in.
        request.setCheckIn(null);
        intent.putExtra(DomesticHotelSearchRequest.class.getName(), request);
        return Robolectric.buildActivity(ActivitySearchHotel.class, intent).setup().get();
    }

    @Test
    public void aCityWithNoHotelOpensNoFilter() throws Exception {
        DomesticHotelSearchRequest request = tehran();
        request.setCityNameEng("Mashhad");
        Activity activity = hotelList(request);
        waitFor(() -> message(activity).equals("هتلی برای این شهر و تاریخ یافت نشد"));
        // On an empty result the filter button must leave the bottom sheet collapsed; the looper
        // is drained first so any posted state change would have been applied.
        activity.findViewById(R.id.btnFilterAndSort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(activity.findViewById(R.id.rl_content)).getState());
    }

    @Test
    public void internationalCitiesThatFailedToLoadOfferARetryAndTypedCitiesAreSearchedWithoutDomesticCities() throws Exception {
        // The domestic city route throws and the international default route returns an empty
        // array. The domestic list therefore never loads, and the international tab has nothing to
        // show.
        server.route("apiHotel/cityLoad", r -> {
            throw new IllegalStateException("down");
        });
        server.route("apiHotel/internationalCity/default", r -> new com.google.gson.JsonArray());
        ActivityMainHotel host = Robolectric.buildActivity(ActivityMainHotel.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frame_Layout, new FragmentSearchMainHotel()).commitNow();
        waitFor(() -> HotelTest.sent(server, "apiHotel/cityLoad"));
        ((TabLayout) host.findViewById(R.id.tabsHotel)).getTabAt(0).select();
        waitFor(() -> HotelTest.sent(server, "apiHotel/internationalCity/default"));
        // Real time passes and then the looper drains, letting the empty international answer
        // reach the screen before the retry bar is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        View bar = host.findViewById(R.id.messageBarReturn);
        assertTrue(bar.isShown() && bar.findViewById(R.id.btnLoading).isShown());

        // The route now answers with the cities array from the bundled file, so the retry fills
        // the list with 3 cities and hides the bar.
        server.route("apiHotel/internationalCity/default", r -> StubServer.data("hotel_international.json").getAsJsonObject().getAsJsonArray("cities"));
        bar.findViewById(R.id.btnLoading).performClick();
        RecyclerView places = host.findViewById(R.id.recyclerDestination);
        waitFor(() -> places.getAdapter().getItemCount() == 3 && !bar.isShown());
        // Typing "Ist" must send the query to the international search path, and only its single
        // match is listed, with no domestic cities mixed in.
        HotelTest.typeDestination(host.findViewById(R.id.frame_Layout), "Ist");
        waitFor(() -> HotelTest.sent(server, "apiHotel/internationalCity/Ist") && places.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aPickAfterAPlaceCarriesNoneOfThePlacesCoordinates() throws Exception {
        ActivityMainHotel host = Robolectric.buildActivity(ActivityMainHotel.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frame_Layout, new FragmentSearchMainHotel()).commitNow();
        RecyclerView places = host.findViewById(R.id.recyclerDestination);
        waitFor(() -> places.getChildCount() == 4);
        host.findViewById(R.id.rbTourism).performClick();
        row(places, 0).performClick();
        assertNotNull(picked(host).getLat());

        host.findViewById(R.id.rbCities).performClick();
        row(places, 0).performClick();
        assertNull(picked(host).getLat());
        host.findViewById(R.id.rbTourism).performClick();
        row(places, 0).performClick();
        host.findViewById(R.id.rbHotels).performClick();
        row(places, 0).performClick();
        DomesticHotelSearchRequest hotel = picked(host);
        assertNull(hotel.getLat());
        assertNotNull(hotel.getHotelId());
    }

    private static DomesticHotelSearchRequest picked(Activity host) {
        // Takes an intent from the activity's started queue and reads the search request
        // serialized under the class-name key used by every screen here.
        return (DomesticHotelSearchRequest) shadowOf(host).getNextStartedActivity().getSerializableExtra(DomesticHotelSearchRequest.class.getName());
    }

    @Test
    public void aCalendarSwitchFreesTheEarlierDaysAndACheckOutBeforeTheCheckInIsNoStay() throws Exception {
        Activity activity = tehranDates();
        View shamsi = activity.findViewById(R.id.frameFromDate);
        text(shamsi, "بعدی").performClick();
        text(shamsi, "12").performClick();
        activity.findViewById(R.id.btnChangeCalender).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Check-in three days from now and check-out one day before today: a check-out earlier
        // than the check-in.
        LocalDate in = LocalDate.now().plusDays(3);
        dayCell(activity, in).performClick();
        dayCell(activity, in.minusDays(2)).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btnChangeCalender).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.relativeChoosedDateNew).getVisibility());
        text(shamsi, "10").performClick();
        text(shamsi, "11").performClick();
        DomesticHotelSearchRequest request = picked(activity);
        assertTrue(request.getCheckInPersian(), request.getCheckInPersian().endsWith("-10"));
    }
}
