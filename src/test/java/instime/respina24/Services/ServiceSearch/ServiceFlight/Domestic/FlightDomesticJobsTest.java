/*
 * Drives the domestic flight screens end to end under Robolectric against a StubServer. It covers
 * origin and destination picks, date picks, listing, filtering, changing the day, price alerts,
 * passengers, reservation, bank payment and tickets. Each test gets a fresh server in setUp, which
 * also empties the Room tables and fetches the app config from it; tearDown stops the server.
 * Screens are built with Robolectric.buildActivity and advanced with idle and waitFor, which run
 * the main looper while the app's network calls finish on other threads. Results between
 * activities are handed back by hand with receiveResult, while requests, ALERTS and orders read or
 * change what the server holds.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.Activity.MainView.Flight.Services.ActivityMainFlight;
import instime.respina24.ActivityMainSearch;
import instime.respina24.R;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceFlight.ActivitySearchFlight;
import instime.respina24.Services.ServiceSearch.ServiceFlight.FragmentSearchMainFlight;
import instime.respina24.Tools.View.DatePickerDialogFragment;
import ir.garlavia.persiandatepicker.PersianDatePicker;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticRequest;
import instime.respina24.Tools.BaseController.ConfigApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.View.CheckBox;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.FlightDomesticRoutes;
import stubserver.StubServer;

/** Domestic flights from the launcher's flight tab on, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class FlightDomesticJobsTest {

    /**
     * Replaced in each setUp and stopped in tearDown, so no test talks to the server of an earlier
     * one.
     */
    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** A fresh stand-in with the app's config fetched from it, and empty tables. */
    static StubServer startServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Emptied first because the Room database is one instance kept across tests in the JVM.
        MyRoomDatabase.getAppDatabase(context).clearAllTables();
        StubServer server = StubServer.start();
        // Set ahead of getConfig and of every screen the tests build.
        BaseConfig.BASE_URL_MASTER = server.baseUrl();
        // Counted down only in onSuccessResultSearch and every other callback is ignored, so a
        // failed config fetch shows up as the await below timing out after 10 seconds.
        CountDownLatch saved = new CountDownLatch(1);
        new ConfigApi(context).getConfig(new ResultSearchPresenter<Boolean>() {
            public void onStart() { }
            public void onSuccessResultSearch(Boolean ok) { saved.countDown(); }
            public void onErrorInternetConnection() { }
            public void onErrorServer(int code) { }
            public void onError(String msg) { }
            public void noResult(int code) { }
            public void onFinish() { }
        });
        assertTrue(saved.await(10, TimeUnit.SECONDS));
        return server;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle() {
        // Runs the main-looper tasks due within the next 50 ms of Robolectric's clock, including
        // posted and delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Polls at most 500 times. Each round idles the looper and sleeps 10 ms of real time so that
     * background network threads can finish, which gives about 5 seconds of real waiting and 25
     * seconds of looper time. A last idle and check fail the test when done is still false.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertTrue(done.getAsBoolean());
    }

    /** How many requests so far end with this path; the server adds to the list under its lock. */
    static long requests(StubServer server, String pathEnd) {
        // Counted by path suffix, so a path ending in an order id, such as paymentStatus/ plus the
        // id, matches only that order.
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.path.endsWith(pathEnd)).count();
        }
    }

    static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty, so waitFor can poll before the screen sets
        // one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * THR to MHD with the given departure dates in ISO form; the tests pass null as the return
     * date for one-way searches.
     */
    static DomesticRequest request(String go, String back) {
        DomesticRequest request = new DomesticRequest();
        request.setSource("THR");
        request.setSourcePersian("تهران");
        request.setDestination("MHD");
        request.setDestinationPersian("مشهد");
        request.setDepartureGo(go);
        request.setDepartureReturn(back);
        return request;
    }

    /**
     * setup runs create, start, resume and visible, so the controller holds a shown activity that
     * a test can later pause, resume or recreate.
     */
    static ActivityController<ActivityMainFlight> start(DomesticRequest request) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMainFlight.class);
        intent.putExtra("TAG_FLIGHT_INTERNATIONAL ", false);
        intent.putExtra(DomesticRequest.class.getName(), request);
        return Robolectric.buildActivity(ActivityMainFlight.class, intent).setup();
    }

    static ActivityMainFlight results(DomesticRequest request) {
        return start(request).get();
    }

    /** Starts the program at the launcher and returns the form of its flight tab, where it opens. */
    public static FragmentSearchMainFlight launcherFlightTab() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A launcher intent, the kind a home screen sends, so ActivityMainSearch starts as on a
        // real launch.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ActivityMainSearch home = Robolectric.buildActivity(ActivityMainSearch.class, main).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabsService);
        // The tabs are filled after setup, so their count is polled; index 4 is the flight tab.
        waitFor(() -> tabs.getTabCount() == 5);
        tabs.getTabAt(4).select();
        // "f4" is the tag that ViewPager2's FragmentStateAdapter gives the fragment of item id 4,
        // and with default item ids that is position 4.
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("f4");
        waitFor(() -> tab.isResumed());
        return (FragmentSearchMainFlight) tab;
    }

    @Test
    public void pickOriginFromFetchedCitiesAsTypedOrRepeatARecentRoute() throws Exception {
        // A stored route with no dates, to show up as the one recent-search row.
        MyRoomDatabase.getAppDatabase(context).flightDomesticDao().addAndDelete(request(null, null));
        FragmentSearchMainFlight tab = launcherFlightTab();
        Activity host = tab.requireActivity();
        RecyclerView origins = tab.getView().findViewById(R.id.recyclerOrigins);
        // Five cities arrive from the server on this first start.
        waitFor(() -> count(origins) == 5);

        ((EditText) tab.getView().findViewById(R.id.edtSearchOrigin)).setText("مشه");
        // Checked without idling, so the typed prefix must narrow the list to one city within
        // setText itself.
        assertEquals(1, count(origins));
        clickRow(origins, 0);
        // Choosing an origin moves on to ActivitySearchFlight with that city as the source.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivitySearchFlight.class.getName(), next.getComponent().getClassName());
        assertEquals("MHD", ((DomesticRequest) next.getParcelableExtra(DomesticRequest.class.getName())).getSource());

        RecyclerView recent = tab.getView().findViewById(R.id.recyclerDomesticHistory);
        // Polled rather than read at once, then its only row is picked.
        waitFor(() -> count(recent) == 1);
        clickRow(recent, 0);
        next = shadowOf(host).getNextStartedActivity();
        // A history pick is marked with isHistory and carries the stored route's destination.
        assertTrue(next.getBooleanExtra("isHistory", false));
        assertEquals("MHD", ((DomesticRequest) next.getParcelableExtra(DomesticRequest.class.getName())).getDestination());

        // the next start reads the stored cities without asking the server
        assertEquals(5, count(launcherFlightTab().getView().findViewById(R.id.recyclerOrigins)));
        // Both launches together made a single cities request.
        assertEquals(1, requests(server, "domesticflight/cities"));
    }

    /**
     * Opens ActivitySearchFlight directly with only a source, as after an origin pick, without
     * going through the launcher.
     */
    static ActivitySearchFlight searchFrom(String source) {
        DomesticRequest request = new DomesticRequest();
        request.setSource(source);
        request.setSourcePersian("تهران");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySearchFlight.class);
        intent.putExtra("TAG_FLIGHT_INTERNATIONAL ", false);
        intent.putExtra("isHistory", false);
        intent.putExtra(DomesticRequest.class.getName(), request);
        return Robolectric.buildActivity(ActivitySearchFlight.class, intent).setup().get();
    }

    /** The cell of today in the first month of the date page's price calendar. */
    static View today(ActivitySearchFlight activity) throws Exception {
        // The price calendar's month list is filled later, so it is polled first.
        RecyclerView months = activity.findViewById(R.id.rcList);
        waitFor(() -> count(months) > 0);
        // Today's number is taken from the Persian calendar of the persianmaterialdatetimepicker
        // library, so the cell is matched by Persian day of month in month 0.
        return dayCell(activity, 0, String.valueOf(new com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar().getPersianDay()));
    }

    /** The cell showing this day number in the given month of the date page, after a layout pass. */
    static View dayCell(ActivitySearchFlight activity, int month, String number) {
        View root = activity.getWindow().getDecorView();
        // A forced measure and layout at a fixed 1080 by 4000 px makes the nested RecyclerViews
        // create the child views that getChildAt below reads.
        root.requestLayout();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        // The month is taken by child index, which equals its position only while the first month
        // is the top child.
        RecyclerView days = ((RecyclerView) activity.findViewById(R.id.rcList)).getChildAt(month).findViewById(R.id.rcDayList);
        for (int i = 0; i < days.getChildCount(); i++) {
            View cell = days.getChildAt(i);
            // Only visible cells count, so a hidden cell carrying the same number is never
            // returned.
            if (cell.getVisibility() == View.VISIBLE && number.equals(((TextView) cell.findViewById(R.id.tvDate)).getText().toString())) return cell;
        }
        // No match fails the test and names the day number sought.
        throw new AssertionError("no cell for " + number);
    }

    @Test
    public void pickDestinationThenOneWayOrRoundTripDates() throws Exception {
        ActivitySearchFlight activity = searchFrom("THR");
        RecyclerView destinations = activity.findViewById(R.id.recyclerDestination);
        waitFor(() -> count(destinations) == 5);
        // Row 1 of the five destinations is MHD, as the assertions below show; the pick flips to
        // page 1, the dates page.
        clickRow(destinations, 1);
        android.widget.ViewFlipper pages = activity.findViewById(R.id.viewFlipperFlight);
        assertEquals(1, pages.getDisplayedChild());

        // In one-way mode a single tap on today starts the results at once, with today as the ISO
        // departure date and no return date.
        today(activity).performClick();
        Intent results = shadowOf(activity).getNextStartedActivity();
        DomesticRequest oneWay = results.getParcelableExtra(DomesticRequest.class.getName());
        assertEquals("MHD", oneWay.getDestination());
        assertEquals(java.time.LocalDate.now().toString(), oneWay.getDepartureGo());
        assertEquals(null, oneWay.getDepartureReturn());

        // In round-trip mode the first tap on today only marks the going date and shows the
        // chosen-date bar; the second tap, on the same day, starts the results.
        activity.findViewById(R.id.relativeTravelType).performClick();
        today(activity).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeChoosedDateNew).getVisibility());
        today(activity).performClick();
        // the page clears both dates once the results are started (the extra is not copied under
        // Robolectric), the toolbar dates of the two picks stay
        DomesticRequest roundTrip = shadowOf(activity).getNextStartedActivity().getParcelableExtra(DomesticRequest.class.getName());
        // Both picks were today, so the two toolbar dates must be equal.
        assertTrue(roundTrip.getDateReturnToolbar() != null && roundTrip.getDateReturnToolbar().equals(roundTrip.getDateWentToolbar()));
    }

    @Test
    public void searchOneWayListsFlightsAndFullOnesAndChangesDay() throws Exception {
        // For this date the server returns two open flights and one full one, each kind in its own
        // list.
        ActivityMainFlight activity = results(request("2027-01-10", null));
        RecyclerView list = activity.findViewById(R.id.rvResult);
        RecyclerView full = activity.findViewById(R.id.rvResultFullCapacity);
        waitFor(() -> count(list) == 2 && count(full) == 1);

        RecyclerView strip = activity.findViewById(R.id.rvResultDatePicker);
        // The day strip holds fifteen days.
        waitFor(() -> count(strip) == 15);
        // the strip starts two days before the first flight: position 3 is 2027-01-11
        clickRow(strip, 3);
        // The results reload for 2027-01-11, which has one flight, and the filter button stays
        // visible.
        waitFor(() -> count(list) == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnFilterAndSort).getVisibility());
    }

    @Test
    public void fullFlightsShowThatTheyAreFullInsteadOfAPrice() throws Exception {
        ActivityMainFlight activity = results(request("2027-01-10", null));
        RecyclerView full = activity.findViewById(R.id.rvResultFullCapacity);
        waitFor(() -> count(full) == 1);
        // A full flight's price field holds the full-capacity label instead of an amount.
        assertEquals("تکمیل ظرفیت", ((TextView) row(full, 0).findViewById(R.id.tvPrice)).getText().toString());
    }

    static Fragment top(ActivityMainFlight activity) {
        // The fragment now shown in frame_Layout; each step of the flow replaces it, so tests call
        // this again after every step.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_Layout);
    }

    static View row(RecyclerView list, int position) {
        // Scrolls and idles first so the row is laid out and bound;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView list, int position) {
        // Idles after the click so that work the click posts to the main looper runs before the
        // caller checks anything.
        row(list, position).performClick();
        idle();
    }

    @Test
    public void searchRoundTripPicksGoingThenReturnFlight() throws Exception {
        ActivityMainFlight activity = results(request("2027-01-10", "2027-01-15"));
        RecyclerView went = activity.findViewById(R.id.rvResult);
        waitFor(() -> count(went) == 2);

        // Picking a going flight puts the return-flight list in place of the results.
        clickRow(went, 0);
        assertTrue(top(activity) instanceof FragmentListReturnDomestic);
        RecyclerView back = top(activity).getView().findViewById(R.id.rvResult);
        waitFor(() -> count(back) == 2);
        assertEquals("انتخاب پرواز برگشت", ((TextView) top(activity).getView().findViewById(R.id.txtStepName)).getText().toString());

        // Picking the return flight opens the passenger details.
        clickRow(back, 0);
        assertTrue(top(activity) instanceof FragmentDomesticDetails);
    }

    @Test
    public void filterByAirlineAndShowRefundRules() throws Exception {
        ActivityMainFlight activity = results(request("2027-01-10", null));
        RecyclerView list = activity.findViewById(R.id.rvResult);
        waitFor(() -> count(list) == 2);

        // The filter offers three airlines. Checking only the first makes the apply button's text
        // start with 1, and applying it leaves one flight in the list.
        activity.findViewById(R.id.btnFilterAndSort).performClick();
        RecyclerView airlines = activity.findViewById(R.id.layoutAirline);
        waitFor(() -> count(airlines) == 3);
        ((CheckBox) row(airlines, 0)).setCheck(true);
        TextView apply = activity.findViewById(R.id.btnApplyFilter);
        assertTrue(apply.getText().toString().startsWith("1 "));
        apply.performClick();
        waitFor(() -> count(list) == 1);

        // The refund sheet is found by its empty tag; its rules list gets two rows from the
        // server.
        row(list, 0).findViewById(R.id.btnShowRefund).performClick();
        idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(sheet instanceof BottomSheetRefundDetailFragment);
        RecyclerView rules = sheet.getView().findViewById(R.id.rvResultRefund);
        waitFor(() -> count(rules) == 2);
    }

    @Test
    public void priceAlertTakesMobileThenPassword() throws Exception {
        ActivityMainFlight activity = results(request("2027-01-10", null));
        RecyclerView list = activity.findViewById(R.id.rvResult);
        waitFor(() -> count(list) == 2);

        // The alert dialog first takes a mobile number; each dialog button is clicked through its
        // inner btnAction view.
        activity.findViewById(R.id.btnNotifyMe).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtMobile)).setText("09121234567");
        dialog.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();
        // the password step shows once the app holds the alert's id
        waitFor(() -> FlightDomesticRoutes.ALERTS.size() == 1 && dialog.findViewById(R.id.edtPassword).isShown());
        // The password is read back from the alert the server recorded.
        String password = FlightDomesticRoutes.ALERTS.values().iterator().next().get("password").getAsString();
        ((EditText) dialog.findViewById(R.id.edtPassword)).setText(password);
        dialog.findViewById(R.id.btnCheckPass).findViewById(R.id.btnAction).performClick();
        // A correct password closes the dialog and shows the confirmation toast.
        waitFor(() -> !dialog.isShowing());
        assertEquals("اطلاع رسانی ثبت شد", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the first flight's passenger page; the first booking opens the passenger form itself. */
    static FragmentDomesticDetails details(ActivityMainFlight activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rvResult);
        waitFor(() -> count(list) == 2);
        // No add button is clicked, since the first booking already asks for the passenger form.
        clickRow(list, 0);
        return (FragmentDomesticDetails) top(activity);
    }

    /** Fills the passenger form that activity asked for and hands its result back. */
    static void fillPassenger(Activity caller, String firstName, String nationalCode) {
        // Takes the form request that the caller made last and builds that activity from the same
        // intent, because Robolectric does not start it.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(ActivityRegisterPassengerDomestic.class.getName(), asked.intent.getComponent().getClassName());
        ActivityRegisterPassengerDomestic form = Robolectric.buildActivity(ActivityRegisterPassengerDomestic.class, asked.intent).setup().get();
        // With a null national code the code and birth date are skipped, which the edit step
        // relies on.
        if (nationalCode != null) {
            ((EditText) form.findViewById(R.id.edtNationalCode)).setText(nationalCode);
            form.findViewById(R.id.btnBirthDay).performClick();
            idle();
            // The birth-date dialog is found with its class name as tag. The last child of
            // llLayout is the PersianDatePicker, which is set directly rather than by turning its
            // wheels.
            DatePickerDialogFragment picker = (DatePickerDialogFragment) form.getSupportFragmentManager().findFragmentByTag(DatePickerDialogFragment.class.getName());
            ViewGroup days = picker.getView().findViewById(R.id.llLayout);
            ((PersianDatePicker) days.getChildAt(days.getChildCount() - 1)).setDisplayDate(new java.util.Date(631152000000L));
            picker.getView().findViewById(R.id.tvConfirm).performClick();
            idle();
        }
        ((EditText) form.findViewById(R.id.edtFName)).setText(firstName);
        ((EditText) form.findViewById(R.id.edtLName)).setText("AHMADI");
        form.findViewById(R.id.btnRegister).performClick();
        // Registering finishes the form; its result code and intent are then delivered to the
        // caller by hand, which Robolectric does not do between separately built activities.
        assertTrue(form.isFinishing());
        shadowOf(caller).receiveResult(asked.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
    }

    static String name(RecyclerView passengers, int position) {
        return ((TextView) row(passengers, position).findViewById(R.id.txtNameEng)).getText().toString().trim();
    }

    @Test
    public void addEditAndPickPreviousPassengers() throws Exception {
        ActivityMainFlight activity = results(request("2027-01-10", null));
        FragmentDomesticDetails details = details(activity);
        RecyclerView passengers = details.getView().findViewById(R.id.rvResult);
        fillPassenger(activity, "ALI", "0012345679");
        // A second passenger needs the add button, unlike the first.
        details.getView().findViewById(R.id.layoutAddPassenger).performClick();
        fillPassenger(activity, "SARA", "0084575948");
        assertEquals(2, count(passengers));

        // edit the second passenger: the first stays where it was
        row(passengers, 1).findViewById(R.id.layoutEdit).performClick();
        fillPassenger(activity, "SAREH", null);
        assertEquals(2, count(passengers));
        assertEquals("ALI", name(passengers, 0));
        assertEquals("SAREH", name(passengers, 1));

        // passengers of an earlier purchase with this mobile come back from the server
        earlierPurchase(server, "0499370899", "REZA");

        // txt opens the previous-passengers screen for a result, and that screen's dialog takes
        // the earlier purchase's mobile.
        details.getView().findViewById(R.id.txt).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        ActivityGetExPurchase previous = previousPassengers(asked);
        RecyclerView stored = previous.findViewById(R.id.rvResult);
        // Three stored passengers are listed once the server answers, REZA among them.
        waitFor(() -> count(stored) == 3);
        // a passenger added here joins the stored ones
        previous.findViewById(R.id.layoutAddPassenger).performClick();
        fillPassenger(previous, "NIMA", "1122334451");
        waitFor(() -> count(stored) == 4);
        int rezaRow = -1;
        // REZA is searched for among the first three rows because the test does not fix their
        // order; NIMA was added as the fourth row.
        for (int i = 0; i < 3; i++) if (name(stored, i).equals("REZA")) rezaRow = i;
        clickRow(stored, rezaRow);
        // Registering hands the picked passenger back to the details, whose list grows from two to
        // three.
        previous.findViewById(R.id.btnRegister).performClick();
        assertTrue(previous.isFinishing());
        shadowOf(activity).receiveResult(asked.intent, shadowOf(previous).getResultCode(), shadowOf(previous).getResultIntent());
        idle();
        assertEquals(3, count(passengers));
    }

    @Test
    public void previousPassengersStillOpenAfterTheScreenTurns() throws Exception {
        // The controller is kept so that the activity can be recreated, as on a screen rotation.
        ActivityController<ActivityMainFlight> controller = start(request("2027-01-10", null));
        details(controller.get());
        fillPassenger(controller.get(), "ALI", "0012345679");
        // Recreation builds a new activity, so the fragment is read again from the new one and not
        // from earlier references.
        controller.recreate();
        ActivityMainFlight turned = controller.get();
        idle();
        // After recreation the previous-passengers entry still starts ActivityGetExPurchase for a
        // result.
        top(turned).getView().findViewById(R.id.txt).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(turned).getNextStartedActivityForResult();
        assertEquals(ActivityGetExPurchase.class.getName(), asked.intent.getComponent().getClassName());
    }

    /** An earlier purchase with 09121234567 whose adult passengers are given as national code, first name. */
    static void earlierPurchase(StubServer server, String... passengers) {
        JsonObject order = new JsonObject();
        JsonArray earlier = new JsonArray();
        // Arguments come in pairs of national code and first name, so an odd count fails on
        // passengers[i + 1].
        for (int i = 0; i < passengers.length; i += 2) {
            JsonObject passenger = new JsonObject();
            passenger.addProperty("codeMeli", passengers[i]);
            passenger.addProperty("passportNumber", "");
            passenger.addProperty("meliat", 1);
            passenger.addProperty("gender", 1);
            passenger.addProperty("passengerType", 1);
            passenger.addProperty("englishFirstName", passengers[i + 1]);
            passenger.addProperty("englishLastName", "KARIMI");
            passenger.addProperty("nationalityCode", "IR");
            passenger.addProperty("birthday", "1985-03-01");
            earlier.add(passenger);
        }
        // The same mobile that previousPassengers and the reservation dialog enter.
        order.addProperty("mobile", "09121234567");
        order.add("passengerList", earlier);
        // Written while holding the lock on the server's orders map, as the round-trip test also
        // does.
        synchronized (server.orders) {
            server.orders.put("earlier", order);
        }
    }

    /** Opens the previous passengers screen asked for and gives it the earlier purchase's mobile. */
    static ActivityGetExPurchase previousPassengers(ShadowActivity.IntentForResult asked) {
        ActivityGetExPurchase previous = Robolectric.buildActivity(ActivityGetExPurchase.class, asked.intent).setup().get();
        // Opening the screen shows a mobile dialog at once, which is taken as the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtMobile)).setText("09121234567");
        dialog.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();
        return previous;
    }

    static Dialog reserveDialog(Fragment details) {
        // Tapping register on the details opens the reservation dialog.
        details.getView().findViewById(R.id.btnRegister).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Reserves with the mobile given in the reservation dialog, after opening the rules. */
    static void reserve(ActivityMainFlight activity, Fragment details) throws Exception {
        Dialog dialog = reserveDialog(details);
        // Opening the rules starts a view of a URL ending in /rules/, before the mobile is
        // entered.
        dialog.findViewById(R.id.txtAcceptRule).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/rules/"));
        ((EditText) dialog.findViewById(R.id.edtMobile)).setText("09121234567");
        dialog.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();
        // The invoice fragment replaces the details once the reservation answer arrives.
        waitFor(() -> top(activity) instanceof FragmentFinalBookingFlightDomestic);
    }

    @Test
    public void reserveOneWayPayAtTheBankAndGetTheTicket() throws Exception {
        ActivityController<ActivityMainFlight> controller = start(request("2027-01-10", null));
        ActivityMainFlight activity = controller.get();
        FragmentDomesticDetails details = details(activity);
        fillPassenger(activity, "ALI", "0012345679");
        reserve(activity, details);

        View invoice = top(activity).getView();
        // The invoice must show the total as 1,150,000, with grouped digits.
        assertTrue(((TextView) invoice.findViewById(R.id.txtFinalPrice)).getText().toString().contains("1,150,000"));
        invoice.findViewById(R.id.btnBuy).performClick();
        String bank = shadowOf(activity).getNextStartedActivity().getDataString();
        // The order id is the last path segment of the bank URL, which must be exactly the base
        // URL plus domesticflight/bank/ plus the id.
        String id = bank.substring(bank.lastIndexOf('/') + 1);
        assertEquals(server.baseUrl() + "domesticflight/bank/" + id, bank);

        // back from the bank page unpaid: the pay buttons stay
        controller.pause().resume();
        // Waiting for the paymentStatus request of this order keeps the check below from running
        // before the unpaid answer is in.
        waitFor(() -> requests(server, "paymentStatus/" + id) > 0);
        idle();
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.layoutButtonPayment).getVisibility());

        // Marks the order paid on the server, so that the next resume brings the success title.
        server.orders.get(id).addProperty("paid", true);
        controller.pause().resume();
        TextView title = invoice.findViewById(R.id.titleFinalTicket);
        waitFor(() -> title.getText().toString().equals(activity.getString(R.string.successGetTicket)));
        // Getting the ticket opens the same bank URL.
        invoice.findViewById(R.id.btnGetTicket).performClick();
        assertEquals(bank, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void reserveRoundTripPayAndGetBothTickets() throws Exception {
        ActivityController<ActivityMainFlight> controller = start(request("2027-01-10", "2027-01-15"));
        ActivityMainFlight activity = controller.get();
        RecyclerView went = activity.findViewById(R.id.rvResult);
        waitFor(() -> count(went) == 2);
        // Going and return flights are picked the same way as in
        // searchRoundTripPicksGoingThenReturnFlight, before the passenger form.
        clickRow(went, 0);
        RecyclerView back = top(activity).getView().findViewById(R.id.rvResult);
        waitFor(() -> count(back) == 2);
        clickRow(back, 0);
        Fragment details = top(activity);
        fillPassenger(activity, "ALI", "0012345679");
        reserve(activity, details);

        View invoice = top(activity).getView();
        invoice.findViewById(R.id.btnBuy).performClick();
        String bank = shadowOf(activity).getNextStartedActivity().getDataString();
        String id = bank.substring(bank.lastIndexOf('/') + 1);
        // Changed under the orders lock, as in earlierPurchase.
        synchronized (server.orders) {
            server.orders.get(id).addProperty("paid", true);
        }
        controller.pause().resume();
        // After a paid round trip the latest dialog shows successGetOnlineTour; txtStatus is
        // checked for null first, since the latest dialog may be another one while polling.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtStatus) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtStatus)).getText().toString().equals(activity.getString(R.string.successGetOnlineTour)));
        // btnGetInsurance in that dialog starts the two-way tickets screen, built below from the
        // started intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGetInsurance).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        ActivityGetTicketsFlightTwoWayDomestic tickets = Robolectric.buildActivity(ActivityGetTicketsFlightTwoWayDomestic.class, next).setup().get();
        // Waits for the loading shimmer to be gone before checking the return-ticket section.
        waitFor(() -> tickets.findViewById(R.id.shimmer_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tickets.findViewById(R.id.linearReturnTicket).getVisibility());
        tickets.findViewById(R.id.btnReceiveWentTicket).performClick();
        // The going ticket opens onlinetour/ticket/ plus the order id plus /go on the server.
        assertEquals(server.baseUrl() + "onlinetour/ticket/" + id + "/go", shadowOf(tickets).getNextStartedActivity().getDataString());
    }
}
