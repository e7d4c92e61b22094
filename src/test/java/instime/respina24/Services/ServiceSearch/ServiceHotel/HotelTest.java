/*
 * Books domestic and international hotels end to end through the app's screens, talking to a
 * StubServer whose URL replaces the app's base URLs. It also hosts static helpers that
 * HotelRulesTest reuses: server start-up with config, waiting, view lookup, fixed requests and
 * list rows. The flows run from destination search to date picking, then to result lists with star
 * filters, and on to details, guest form, pre-invoice, bank page and payment status.
 * startWithConfig must finish before any screen is built, because the hotel API reads the loaded
 * config.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel;

import static instime.respina24.CalendarCells.dayCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import instime.respina24.ActivityMainSearch;
import instime.respina24.R;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelSearchRequest;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.InternationalHotelSearchRequest;
import instime.respina24.Tools.BaseController.ConfigApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;

import com.google.android.material.tabs.TabLayout;
import com.polyak.iconswitch.IconSwitch;

import java.time.Duration;
import java.util.concurrent.Callable;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The hotel jobs, driven through the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HotelTest {

    /**
     * Set in setUp and stopped in tearDown; tests read its recorded requests and orders to check
     * what the app sent.
     */
    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = startWithConfig(context);
    }

    /** Starts the stand-in, points the app at it and loads the config that the hotel API reads. */
    static StubServer startWithConfig(Context context) throws Exception {
        StubServer server = StubServer.start();
        // Chained assignment gives all three base URL fields the stub server's address, so every
        // request the app builds goes to it.
        BaseConfig.BASE_URL_MASTER = BaseConfig.BASE_URL_MASTER_HTTPS = BaseConfig.BASE_URL = server.baseUrl();
        // A one-element array, because the anonymous callback can only write through an
        // effectively final reference.
        final boolean[] done = {false};
        new ConfigApi(context).getConfig(new ResultSearchPresenter<Boolean>() {
            public void onStart() { }
            public void onSuccessResultSearch(Boolean ok) { done[0] = true; }
            public void onErrorInternetConnection() { }
            public void onErrorServer(int code) { }
            public void onError(String msg) { }
            public void noResult(int code) { }
            public void onFinish() { }
        });
        // Only the success callback sets the flag, so a failed config load ends in waitFor's
        // timeout error rather than a silent start.
        waitFor(() -> done[0]);
        return server;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds with a 20 ms sleep, about 10 seconds of sleep in all. Each round drains
        // the main looper before checking, so posted UI work from network replies runs first. An
        // exception thrown by the condition propagates unchanged.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The first view under root showing exactly this text. */
    static TextView text(View root, String text) {
        // Depth-first search in child order that returns the first match or null; callers tap the
        // result directly, so an absent text fails there.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen on top: the hotel list, or the hotel details added over it. */
    static View top(Activity activity) {
        // Assumes the activity is a FragmentActivity with a fragment in frame_Layout; otherwise
        // the cast or the getView call fails.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.frame_Layout).getView();
    }

    static boolean sent(StubServer server, String path) {
        // Iterates while holding the list's monitor, so code that adds requests under the same
        // lock cannot change it mid-loop. Paths are matched exactly, not by prefix.
        synchronized (server.requests) {
            for (StubServer.Request request : server.requests)
                if (request.path.equals(path)) return true;
        }
        return false;
    }

    /**
     * The Gregorian dates feed the list request path, as checked in the domestic list test. The
     * Persian dates feed the details request path, as checked in the booking test.
     */
    static DomesticHotelSearchRequest tehran() {
        DomesticHotelSearchRequest request = new DomesticHotelSearchRequest();
        request.setCityNameEng("Tehran");
        request.setCityNamePersian("تهران");
        request.setCheckIn("2027-04-01");
        request.setCheckOut("2027-04-03");
        request.setCheckInPersian("1406-01-12");
        request.setCheckOutPersian("1406-01-14");
        return request;
    }

    static Activity hotelList(DomesticHotelSearchRequest request) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMainHotel.class);
        // The request travels as a Serializable extra keyed by its class name, the same key the
        // tests read back from started intents.
        intent.putExtra(DomesticHotelSearchRequest.class.getName(), request);
        return Robolectric.buildActivity(ActivityMainHotel.class, intent).setup().get();
    }

    /** The launcher, on its hotel tab once the stored destinations are listed. */
    static ActivityMainSearch launcherHotelTab() throws Exception {
        // Built with a MAIN/LAUNCHER intent so the activity starts as it would from the home
        // screen. It waits for all 5 service tabs before selecting one.
        ActivityMainSearch host = Robolectric.buildActivity(ActivityMainSearch.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        TabLayout services = host.findViewById(R.id.tabsService);
        waitFor(() -> services.getTabCount() == 5);
        services.getTabAt(1).select();   // the launcher opens on flights; hotels are the second tab
        // Waits both for the hotel fragment under tag "f1" and for it to be resumed, since its
        // destination list only loads after that.
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("f1") instanceof FragmentSearchMainHotel
                && host.getSupportFragmentManager().findFragmentByTag("f1").isResumed());
        RecyclerView places = host.getSupportFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.recyclerDestination);
        // The 4 stored destinations match the 4 cities the server's city list provides in the Room
        // caching test.
        waitFor(() -> places.getAdapter() != null && places.getAdapter().getItemCount() == 4);
        return host;
    }

    /** The list's row at the position, after a layout pass the test brings about: a list in the launcher's pager may wait long for a frame. */
    static View row(RecyclerView list, int position) {
        // Forces an exact 1080 by 4000 pixel measure and layout so view holders exist.
        // findViewHolderForAdapterPosition returns null for a position not laid out, which would
        // fail on itemView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into the destination search and lets the 300 ms typing pause pass (wall clock). */
    static void typeDestination(View form, String text) throws Exception {
        EditText search = form.findViewById(R.id.edtSearchDestination);
        // Focus is requested first; the text is set, then the sleep and the looper idle make sure
        // both the real clock and the looper's clock pass the typing pause.
        search.requestFocus();
        search.setText(text);
        Thread.sleep(350);
        // Advances the looper's clock 400 ms past the text change, beyond the 300 ms pause, so the
        // delayed search runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void aDestinationIsACityKeptInRoomATypedHotelOrAnInternationalCity() throws Exception {
        ActivityMainSearch host = launcherHotelTab();
        View form = host.getSupportFragmentManager().findFragmentByTag("f1").getView();
        RecyclerView places = form.findViewById(R.id.recyclerDestination);
        waitFor(() -> MyRoomDatabase.getAppDatabase(context).hotelDomesticDao().getDomesticCitiesSize() == 4);

        // "Azadi" matches no city, so the city list is empty until the hotels list is chosen,
        // where the single hotel match appears.
        typeDestination(form, "Azadi");
        waitFor(() -> sent(server, "apiHotel/cityHotelLoad/Azadi") && places.getAdapter().getItemCount() == 0);
        form.findViewById(R.id.rbHotels).performClick();
        waitFor(() -> places.getAdapter().getItemCount() == 1);
        row(places, 0).performClick();
        // A hotel pick opens the date screen with hotel id 101 and its city, Tehran, in a
        // Serializable request.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivitySearchHotel.class.getName(), next.getComponent().getClassName());
        DomesticHotelSearchRequest request = (DomesticHotelSearchRequest) next.getSerializableExtra(DomesticHotelSearchRequest.class.getName());
        assertEquals("101", request.getHotelId());
        assertEquals("Tehran", request.getCityNameEng());

        ((TabLayout) form.findViewById(R.id.tabsHotel)).getTabAt(0).select();
        waitFor(() -> places.getAdapter().getItemCount() == 3);
        row(places, 1).performClick();
        next = shadowOf(host).getNextStartedActivity();
        InternationalHotelSearchRequest international = next.getParcelableExtra(InternationalHotelSearchRequest.class.getName());
        assertEquals("Dubai", international.getCityName());
        assertEquals("502", international.getCityId());
    }

    @Test
    public void aPersianCityTypedInTheDestinationSearchReachesTheServerAndListsIt() throws Exception {
        ActivityMainSearch host = launcherHotelTab();
        View form = host.getSupportFragmentManager().findFragmentByTag("f1").getView();
        RecyclerView places = form.findViewById(R.id.recyclerDestination);
        // The Persian text is sent in the request path as typed, and the recorded path must equal
        // it exactly.
        typeDestination(form, "اصفهان");
        waitFor(() -> sent(server, "apiHotel/cityHotelLoad/اصفهان") && places.getAdapter().getItemCount() == 1);
        row(places, 0).performClick();
        DomesticHotelSearchRequest request = (DomesticHotelSearchRequest) shadowOf(host).getNextStartedActivity()
                .getSerializableExtra(DomesticHotelSearchRequest.class.getName());
        assertEquals("Isfahan", request.getCityNameEng());
    }

    @Test
    public void datesArePickedOnEitherCalendarAndRoomsForAnInternationalStay() throws Exception {
        Intent intent = new Intent(context, ActivitySearchHotel.class);
        intent.putExtra(DomesticHotelSearchRequest.class.getName(), tehran());
        ((DomesticHotelSearchRequest) intent.getSerializableExtra(DomesticHotelSearchRequest.class.getName())).setCheckIn(null);
        Activity domestic = Robolectric.buildActivity(ActivitySearchHotel.class, intent).setup().get();
        View shamsi = domestic.findViewById(R.id.frameFromDate);
        text(shamsi, "بعدی").performClick();
        text(shamsi, "10").performClick();
        // With no check-in, the first tap (10) sets check-in and the second (12) sets check-out,
        // which starts the next screen.
        text(shamsi, "12").performClick();
        DomesticHotelSearchRequest request = (DomesticHotelSearchRequest) shadowOf(domestic).getNextStartedActivity()
                .getSerializableExtra(DomesticHotelSearchRequest.class.getName());
        assertTrue(request.getCheckInPersian(), request.getCheckInPersian().endsWith("-10"));
        // The first eight characters are year, dash, month, dash, so check-out must be day 12 of
        // the same month as check-in.
        assertEquals(request.getCheckInPersian().substring(0, 8) + "12", request.getCheckOutPersian());

        InternationalHotelSearchRequest stay = new InternationalHotelSearchRequest();
        stay.setCityName("Istanbul");
        stay.setCityId("501");
        intent = new Intent(context, ActivitySearchHotel.class);
        intent.putExtra(InternationalHotelSearchRequest.class.getName(), stay);
        Activity international = Robolectric.buildActivity(ActivitySearchHotel.class, intent).setup().get();
        // Switches to the Gregorian calendar, then taps tomorrow and the day two days after it as
        // check-in and check-out.
        international.findViewById(R.id.btnChangeCalender).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LocalDate in = LocalDate.now().plusDays(1), out = in.plusDays(2);
        dayCell(international, in).performClick();
        dayCell(international, out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming starts the next screen. The request carries both dates as ISO strings, plus
        // one room and IR nationality, though the test set only city name and id.
        international.findViewById(R.id.btnAcceptCafeBazar).performClick();
        stay = shadowOf(international).getNextStartedActivity().getParcelableExtra(InternationalHotelSearchRequest.class.getName());
        assertEquals(in.toString(), stay.getCheckin());
        assertEquals(out.toString(), stay.getCheckout());
        assertEquals("1", stay.getRooms());
        assertEquals("IR", stay.getNationality());
    }

    @Test
    public void domesticHotelsAreListedForTheCityAndDatesAndFilteredByStars() throws Exception {
        Activity activity = hotelList(tehran());
        RecyclerView list = activity.findViewById(R.id.rvResult);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // The list request path is built from the English city name followed by the check-in and
        // check-out dates.
        assertTrue(sent(server, "apiHotel/hotelLoad/Tehran/2027-04-01/2027-04-03"));

        activity.findViewById(R.id.btnFilterAndSort).performClick();
        // Waits for the three star chips that the filter sheet builds from the results before
        // searching them.
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.layoutClassType)).getChildCount() == 3);
        ViewGroup stars = activity.findViewById(R.id.layoutClassType);
        View five = null;
        for (int i = 0; i < stars.getChildCount(); i++)
            if ("5".equals(stars.getChildAt(i).getTag())) five = stars.getChildAt(i);
        five.performClick();
        activity.findViewById(R.id.btnApplyFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The star filter leaves one of the three hotels.
        assertEquals(1, list.getAdapter().getItemCount());

        // the first tap on the switch brings the map in (Play services are missing: it stays blank)
        IconSwitch switcher = activity.findViewById(R.id.switcherShowType);
        switcher.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map_fragment).getVisibility());
    }

    @Test
    public void internationalHotelsAreListedForTheCityDatesAndRoomsAndFilteredByStars() throws Exception {
        InternationalHotelSearchRequest stay = new InternationalHotelSearchRequest();
        stay.setCityId("501");
        stay.setCityName("Istanbul");
        stay.setCheckin("2027-05-01");
        stay.setCheckout("2027-05-04");
        stay.setRooms("1");
        stay.setAdult("2");
        Intent intent = new Intent(context, ActivityMainHotel.class);
        intent.putExtra(InternationalHotelSearchRequest.class.getName(), stay);
        Activity activity = Robolectric.buildActivity(ActivityMainHotel.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvResult);
        waitFor(() -> list.getChildCount() == 2);
        // Takes the first recorded internationalHotelLoad request and reads its cityId parameter,
        // which must be the id set on the request.
        assertEquals("501", server.requests.stream().filter(r -> r.path.equals("apiHotel/internationalHotelLoad")).findFirst().get().param("cityId"));

        activity.findViewById(R.id.btnFilterAndSort).performClick();
        ViewGroup stars = activity.findViewById(R.id.layoutClassType);
        for (int i = 0; i < stars.getChildCount(); i++)
            if (Float.valueOf(3f).equals(stars.getChildAt(i).getTag())) stars.getChildAt(i).performClick();
        activity.findViewById(R.id.btnApplyFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Only one of the two results has three stars, and its name shows in the single remaining
        // row.
        assertEquals("Galata Inn", ((TextView) list.getChildAt(0).findViewById(R.id.txtHotelName)).getText().toString());
    }

    /** The Tehran hotel list with the first hotel's details open over it. */
    static Activity firstHotel() throws Exception {
        Activity activity = hotelList(tehran());
        RecyclerView list = activity.findViewById(R.id.rvResult);
        // Needs a laid-out child as well as an adapter, since the first row is tapped by view.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The details fragment replaces the list in frame_Layout, so top now returns it.
        waitFor(() -> top(activity).findViewById(R.id.layoutDetail).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The guest's form filled and sent: the pre-invoice. */
    static void guestToPreInvoice(View detail) throws Exception {
        ((EditText) detail.findViewById(R.id.edtName)).setText("Sara");
        ((EditText) detail.findViewById(R.id.edtFamily)).setText("Karimi");
        ((EditText) detail.findViewById(R.id.edtNationalCode)).setText("0012345678");
        ((EditText) detail.findViewById(R.id.edtMobile)).setText("09121234567");
        // The ten-digit national code is one the server accepts, so registering leads to the
        // pre-invoice.
        detail.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> detail.findViewById(R.id.layoutFactor).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anExtraBedAddsItsPriceForEachNight() throws Exception {
        // The first room is chosen and one extra bed added before the guest is sent.
        View detail = top(firstHotel());
        ((ViewGroup) detail.findViewById(R.id.layoutRooms)).getChildAt(0).findViewById(R.id.btnSelectRoom).performClick();
        waitFor(() -> detail.findViewById(R.id.layoutPassenger).getVisibility() == View.VISIBLE);
        ((Spinner) detail.findViewById(R.id.spBedExtra)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a spinner reports its choice after layout
        // Worked total: (4,500,000 + 900,000 rial) × 2 nights = 10,800,000 rial, shown as
        // 1,080,000 toman, a tenth of the rial sum.
        guestToPreInvoice(detail);
        // two nights of the double room (4,500,000 rial) and of its extra bed (900,000 rial)
        assertEquals("1,080,000 تومان", ((TextView) detail.findViewById(R.id.txtFactorPrice)).getText().toString());
    }

    @Test
    public void aHotelIsBookedFromItsDetailsThroughRoomGuestAndPreInvoiceToTheBankPage() throws Exception {
        Activity activity = firstHotel();
        View detail = top(activity);
        // Opening the first hotel asks for details by city, hotel id 101, the Persian check-in and
        // check-out and a trailing 1.
        assertTrue(sent(server, "apiHotel/detail/Tehran/101/1406-01-12/1406-01-14/1"));
        assertEquals("هتل آزادی", ((TextView) detail.findViewById(R.id.txtHotelName)).getText().toString());

        // photos: a tap opens the full-screen gallery
        ViewPager pager = detail.findViewById(R.id.pager);
        // Two photos in the pager. Tapping one starts the gallery, which is then built from that
        // intent to confirm it gets both photos.
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        Activity full = Robolectric.buildActivity(ActivityFullScreenImage.class, gallery).setup().get();
        assertEquals(2, ((ViewPager) full.findViewById(R.id.pager)).getAdapter().getCount());

        // a room, then the guest
        ViewGroup rooms = detail.findViewById(R.id.layoutRooms);
        assertEquals(2, rooms.getChildCount());
        // Books the second of the two rooms, unlike the extra-bed test, which uses the first.
        rooms.getChildAt(1).findViewById(R.id.btnSelectRoom).performClick();
        waitFor(() -> detail.findViewById(R.id.layoutPassenger).getVisibility() == View.VISIBLE);
        guestToPreInvoice(detail);

        // pre-invoice, bank page, payment status: unpaid until the test marks the order paid
        String reserveCode = ((TextView) detail.findViewById(R.id.txtReserveCode)).getText().toString();
        // One order is recorded at this point, so the first key is its id. Its stored price must
        // be 18,000,000.
        String orderId = server.orders.keySet().iterator().next();
        assertEquals(18000000L, server.orders.get(orderId).get("price").getAsLong());
        detail.findViewById(R.id.btnPay).performClick();
        Intent bank = shadowOf(activity).getNextStartedActivity();
        // The bank page opens as an intent whose data is the server base URL followed by the bank
        // path, the reserve code shown and the order id.
        assertEquals(server.baseUrl() + "apiHotel/bank/" + reserveCode + "/" + orderId, bank.getDataString());
        TextView status = detail.findViewById(R.id.txtPaymentStatus);
        detail.findViewById(R.id.btnCheckPayment).performClick();
        waitFor(() -> status.getText().toString().equals(context.getString(R.string.hotelNotPaid)));
        // Payment checks read the order back from the server: before the test sets paid, the
        // status reads not paid, and after it reads paid.
        server.orders.get(orderId).addProperty("paid", true);
        detail.findViewById(R.id.btnCheckPayment).performClick();
        waitFor(() -> status.getText().toString().equals(context.getString(R.string.hotelPaid)));
    }
}
