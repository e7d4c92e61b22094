/*
 * Robolectric tests that drive the domestic and international train flows against the local
 * StubServer: station search from the launcher's train tab, the date and passenger pages, results
 * with their filters, the details, and booking, payment and tickets. Some tests start at the
 * launcher and follow the intents; others build ActivityMainTrain straight from a prepared
 * request. Result pages stack as fragments, and top() takes the newest one. Activities the app
 * starts for passengers and countries are built by hand and their results passed back with
 * receiveResult. Payment is played out by marking the server's order paid between lifecycle
 * resumes, and holdAnswers delays the search answer to exercise filters opened before or during
 * loading.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain;

import static instime.respina24.CalendarCells.dayCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import instime.respina24.R;
import instime.respina24.Services.PastPurchases.Train.ActivityGetTicketsTrainDomestic;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Room.TrainDomesticDao;
import instime.respina24.Services.ServiceSearch.SearchCountryActivity;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.FragmentTrainDetails;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.ActivityRegisterPassengerInternationalTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.FragmentFinalBookingTrainInternational;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.FragmentInternationalRoutingTrain2;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.FragmentInternationalTrainCapacity;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.FragmentInternationalTrainDetails;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.FragmentInternationalTrainRule;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.InternationalTrainRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The train jobs from the launcher's train tab to a ticket, driven through the screens against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainJourneyTest extends TrainTestBase {

    /** A national code whose check digit is right. */
    static final String NATIONAL_CODE = "0012345679";

    /**
     * The fragment manager's list puts the newest added fragment last, so that is the page on top;
     * this throws when no fragment is attached.
     */
    private static Fragment top(AppCompatActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** Taps today in the date page's price calendar. */
    private static void tapToday(ActivitySearchTrain activity) throws InterruptedException {
        // Waits for the month list to have rows before reaching into them.
        RecyclerView months = activity.findViewById(R.id.rcList);
        waitFor(() -> count(months) > 0);
        // The nested day lists only have children once the window is laid out.
        layout(activity.getWindow().getDecorView());
        // Only the first month is looked at, so today must fall in the month shown first.
        RecyclerView days = months.getChildAt(0).findViewById(R.id.rcDayList);
        // A PersianCalendar built with no arguments holds today, and its day of month as plain
        // text (7 becomes "7") is what the cell shows.
        String today = String.valueOf(new PersianCalendar().getPersianDay());
        for (int i = 0; i < days.getChildCount(); i++) {
            View cell = days.getChildAt(i);
            // Hidden cells are skipped, so a hidden cell holding the same number is never clicked.
            if (cell.getVisibility() == View.VISIBLE && today.equals(text(cell, R.id.tvDate))) {
                cell.performClick();
                return;
            }
        }
        // Fails the test when no visible cell in the first month shows today.
        throw new AssertionError("today is not in the calendar");
    }

    /**
     * Follows the launcher's train tab through origin, destination, date and passengers, and
     * checks the request handed to the results screen.
     */
    @Test
    public void domesticSearchTakesStationsDateAndPassengers() throws Exception {
        Fragment tab = launcherTrainTab();
        View home = tab.getView();
        RecyclerView origins = home.findViewById(R.id.recyclerOrigins);
        // Six stations are listed, and the wait below holds until all six are also saved in the
        // Room database.
        waitFor(() -> count(origins) == 6);
        waitFor(() -> MyRoomDatabase.getAppDatabase(tab.requireContext()).domesticTrainDao().getDomesticCitiesSize() == 6);
        ((EditText) home.findViewById(R.id.edtSearchOrigin)).setText("تهر");
        // The count is checked straight after typing, so the origin filter must apply without any
        // delay.
        assertEquals(1, count(origins));
        row(origins, 0).performClick();
        Intent toSearch = nextStarted(tab.requireActivity());
        // The Persian text is typed, but the request carries the station's English name.
        assertEquals("Tehran", ((TrainRequest) toSearch.getParcelableExtra(TrainRequest.class.getName())).getSourcetrain());

        ActivitySearchTrain search = Robolectric.buildActivity(ActivitySearchTrain.class, toSearch).setup().get();
        RecyclerView destinations = search.findViewById(R.id.recyclerDestination);
        waitFor(() -> count(destinations) == 6);
        ((EditText) search.findViewById(R.id.edtSearchDestination)).setText("مشهد");
        row(destinations, 0).performClick();
        ViewFlipper pages = search.findViewById(R.id.viewFlipperTrain);
        // Picking the destination moves the flipper to page 1, the dates.
        assertEquals(1, pages.getDisplayedChild());
        // Waits until the chosen route has been saved to the database.
        waitFor(() -> MyRoomDatabase.getAppDatabase(search).domesticTrainDao().existItemInDatabase("Tehran", "Mashhad") != null);

        tapToday(search);
        // Tapping today moves to page 2, the passengers and options.
        assertEquals(2, pages.getDisplayedChild());
        // One tap on plus makes two passengers, as the request's count shows below.
        search.findViewById(R.id.btnPlusPassenger).performClick();
        search.findViewById(R.id.chkFullCoupe).performClick();
        search.findViewById(R.id.btnAcceptTrainOption).performClick();
        Intent toResults = nextStarted(search);
        assertEquals(ActivityMainTrain.class.getName(), toResults.getComponent().getClassName());
        TrainRequest request = toResults.getParcelableExtra(TrainRequest.class.getName());
        assertEquals("Mashhad", request.getDestinationtrain());
        // The departure is today in ISO form, the day tapped in the calendar.
        assertEquals(LocalDate.now().toString(), request.getDepartureGotrain());
        assertEquals("2", request.getCountPassengertrain());
        // The full-compartment box is sent as "1".
        assertEquals("1", request.getIscoupe());
        // No return date was given, so the trip is one-way, "0".
        assertEquals("0", request.getIsreturn());
    }

    /** From the launcher's train tab, the typed origin and destination picked: the date page. */
    private static ActivitySearchTrain search(String from, String to) throws InterruptedException {
        // Repeats the origin and destination steps of the search test and returns the search
        // screen with both stations chosen.
        Fragment tab = launcherTrainTab();
        RecyclerView origins = tab.getView().findViewById(R.id.recyclerOrigins);
        // Both the list and the stored stations must hold six entries before the typed filter is
        // applied.
        waitFor(() -> count(origins) == 6 && MyRoomDatabase.getAppDatabase(tab.requireContext()).domesticTrainDao().getDomesticCitiesSize() == 6);
        ((EditText) tab.getView().findViewById(R.id.edtSearchOrigin)).setText(from);
        row(origins, 0).performClick();
        ActivitySearchTrain search = Robolectric.buildActivity(ActivitySearchTrain.class, nextStarted(tab.requireActivity())).setup().get();
        RecyclerView destinations = search.findViewById(R.id.recyclerDestination);
        waitFor(() -> count(destinations) == 6);
        ((EditText) search.findViewById(R.id.edtSearchDestination)).setText(to);
        row(destinations, 0).performClick();
        // The returned screen has moved past the destination page.
        return search;
    }

    /**
     * Uses a station first as destination and then as origin, and checks that the origin list
     * shows it only once.
     */
    @Test
    public void aStationSearchedToAndThenFromIsListedOnce() throws Exception {
        search("تهر", "مشهد");
        search("مشه", "تهر");
        TrainDomesticDao stations = MyRoomDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).domesticTrainDao();
        // Waits until the first stored station's count has reached 2 after the two searches.
        waitFor(() -> stations.getDometicCities().get(0).getCount() == 2);
        Fragment tab = launcherTrainTab();
        RecyclerView origins = tab.getView().findViewById(R.id.recyclerOrigins);
        ((EditText) tab.getView().findViewById(R.id.edtSearchOrigin)).setText("مشه");
        // One row for the typed text means the station was not added twice.
        assertEquals(1, count(origins));
    }

    /**
     * Checks that the date strip shows the same price as the train list, in its short form.
     */
    @Test
    public void theDateStripShowsTheListsPrice() throws Exception {
        ActivitySearchTrain search = search("تهر", "اصفه");
        tapToday(search);
        search.findViewById(R.id.btnAcceptTrainOption).performClick();
        AppCompatActivity results = Robolectric.buildActivity(ActivityMainTrain.class, nextStarted(search)).setup().get();
        RecyclerView trains = results.findViewById(R.id.rvResult), strip = results.findViewById(R.id.rvResultDatePicker);
        // The strip holds fourteen days.
        waitFor(() -> count(trains) == 1 && count(strip) == 14);
        // The list shows the price with the full currency word, while the strip uses only its
        // first letter.
        assertEquals("380,000 تومان", text(row(trains, 0), R.id.tvPrice));
        assertEquals("380,000 ت", text(row(strip, 0), R.id.tvPrice));
    }

    /**
     * Covers the domestic results: capacity texts, the compartment filter, a train's stops, the
     * price alert and changing the day from the strip.
     */
    @Test
    public void domesticResultsChangeDayFilterStopsAndAlert() throws Exception {
        LocalDate monday = next(1);
        AppCompatActivity results = Robolectric.buildActivity(ActivityMainTrain.class,
                mainTrainIntent(domesticRequest("Tehran", "تهران", "Mashhad", "مشهد", monday))).setup().get();
        RecyclerView trains = results.findViewById(R.id.rvResult);
        // The three trains' rows show their capacity, the third as full.
        waitFor(() -> count(trains) == 3);
        assertEquals("12 نفر", text(row(trains, 0), R.id.txtCapacity));
        assertEquals("ظرفیت تکمیل", text(row(trains, 2), R.id.txtCapacity));
        assertFalse(text(row(trains, 0), R.id.tvPrice).isEmpty());

        // filter: compartments only
        layout(results.getWindow().getDecorView());
        // The decor view was laid out just before, so the bottom sheet has a size and can expand
        // when the filter button is tapped.
        results.findViewById(R.id.btnFilterAndSort).performClick();
        waitFor(() -> BottomSheetBehavior.from(results.findViewById(R.id.rl_content)).getState() == BottomSheetBehavior.STATE_EXPANDED);
        results.findViewById(R.id.chkCoupe).performClick();
        results.findViewById(R.id.btnApplyFilter).performClick();
        // Filtering for compartments leaves two of the three trains.
        assertEquals(2, count(trains));

        // stops of the first train
        row(trains, 0).findViewById(R.id.btnShowRefund).performClick();
        // Idling commits the stops sheet, so top() returns it.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = top(results).getView();
        // The first train has four stops.
        waitFor(() -> count(sheet.findViewById(R.id.rvResultRefund)) == 4);

        // price-drop alert, confirmed with the password
        View notifyMe = row(trains, 0).findViewById(R.id.btnNotifyMe);
        // A width above zero shows the alert button was laid out and visible in the row.
        assertTrue(notifyMe.getWidth() > 0);
        notifyMe.performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        ((EditText) alert.findViewById(R.id.edtMobile)).setText("09121234567");
        // btnRegister is a wrapper, so its inner btnAction is what gets clicked.
        alert.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();
        ViewSwitcher steps = alert.findViewById(R.id.viewSwitcher);
        // The switcher moves to the password step once the mobile number is accepted.
        waitFor(() -> steps.getDisplayedChild() == 1);
        ((EditText) alert.findViewById(R.id.edtPassword)).setText("1234");
        alert.findViewById(R.id.btnCheckPass).findViewById(R.id.btnAction).performClick();
        // The dialog closes once the password is checked.
        waitFor(() -> !alert.isShowing());

        // another day from the strip
        RecyclerView strip = results.findViewById(R.id.rvResultDatePicker);
        waitFor(() -> count(strip) == 14);
        // The strip's index for the day after `monday`, counted from today; if `monday` is three
        // days away, this is 4.
        int tuesday = (int) java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), monday.plusDays(1));
        // Scrolling first makes the row exist as a child before it is clicked.
        strip.scrollToPosition(tuesday);
        row(strip, tuesday).performClick();
        waitFor(() -> count(trains) == 2);
        // The new search carries the day taken from the strip.
        assertEquals(monday.plusDays(1).toString(), lastRequest().param("DepartureGotrain"));
    }

    /**
     * Checks that a round trip takes a going train, then a return train, and shows both routes in
     * the details.
     */
    @Test
    public void roundTripTakesGoingThenReturnTrain() throws Exception {
        LocalDate monday = next(1);
        TrainRequest request = domesticRequest("Tehran", "تهران", "Mashhad", "مشهد", monday);
        request.setIsreturn("1");
        // The return is two days after the departure.
        request.setDepartureReturntrain(monday.plusDays(2).toString());
        request.setReturndateFa(monday.plusDays(2).toString());
        AppCompatActivity results = Robolectric.buildActivity(ActivityMainTrain.class, mainTrainIntent(request)).setup().get();
        RecyclerView going = results.findViewById(R.id.rvResult);
        waitFor(() -> count(going) == 3);
        // Choosing the going train puts the return list on top.
        row(going, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView back = top(results).getView().findViewById(R.id.rvResult);
        waitFor(() -> count(back) == 1);
        row(back, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Choosing the return train opens the details with both legs.
        assertTrue(top(results) instanceof FragmentTrainDetails);
        View details = top(results).getView();
        assertTrue(text(details, R.id.txtWentTrain).startsWith("تهران > مشهد"));
        // The return leg runs the route the other way.
        assertTrue(text(details, R.id.txtReturnTrain).startsWith("مشهد > تهران"));
    }

    /**
     * Adds a passenger, reserves, returns from the bank unpaid and then paid, and opens the
     * ticket's PDF link.
     */
    @Test
    public void domesticBookingReservesPaysAndShowsTicket() throws Exception {
        ActivityController<ActivityMainTrain> controller = Robolectric.buildActivity(ActivityMainTrain.class,
                mainTrainIntent(domesticRequest("Tehran", "تهران", "Mashhad", "مشهد", next(1)))).setup();
        AppCompatActivity results = controller.get();
        RecyclerView trains = results.findViewById(R.id.rvResult);
        waitFor(() -> count(trains) == 3);
        row(trains, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View details = top(results).getView();

        // The passenger is added through a dialog, not an activity.
        details.findViewById(R.id.btnAddPassenger).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtNationalCode)).setText(NATIONAL_CODE);
        ((EditText) dialog.findViewById(R.id.edtFName)).setText("علی");
        ((EditText) dialog.findViewById(R.id.edtLName)).setText("رضایی");
        ((EditText) dialog.findViewById(R.id.edtBirthDay)).setText("1370/01/01");
        dialog.findViewById(R.id.btnRegister).performClick();
        // The passenger list now holds one row.
        assertEquals(1, count(details.findViewById(R.id.rvPassengers)));

        ((EditText) details.findViewById(R.id.edtMobile)).setText("09121234567");
        ((EditText) details.findViewById(R.id.edtEmail)).setText("ali@example.com");
        // Registering reserves the trip, and the flipper turns to the pre-invoice once the server
        // answers.
        details.findViewById(R.id.btnRegister).performClick();
        ViewFlipper pages = details.findViewById(R.id.viewFlipper);
        waitFor(() -> pages.getDisplayedChild() == 1);
        assertEquals(1, count(details.findViewById(R.id.rvPreInvoice)));
        // Only one order is made here, so the first key is its id.
        String orderId = server.orders.keySet().iterator().next();

        details.findViewById(R.id.btnBuy).performClick();
        // The buy button opens the bank URL holding the order id.
        assertTrue(nextStarted(results).getDataString().contains("train/paymenttrainbank/melat/" + orderId + "/"));
        // Pausing and resuming stands for coming back from the bank; the order is unpaid, so the
        // payment error toast is awaited.
        controller.pause().resume();
        waitFor(() -> results.getString(R.string.msgErrorPayment).equals(ShadowToast.getTextOfLatestToast()));

        // With the order marked paid, the next resume starts the ticket screen.
        server.orders.get(orderId).addProperty("paid", true);
        controller.pause().resume();
        waitFor(() -> shadowOf(results).peekNextStartedActivity() != null);
        Intent toTicket = nextStarted(results);
        // The class is compared by name, as a string.
        assertEquals("instime.respina24.Services.PastPurchases.Train.ActivityGetTicketsTrainDomestic", toTicket.getComponent().getClassName());
        // The reservation response travels as an extra keyed by its class name.
        assertTrue(toTicket.hasExtra("instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.RegisterTrainResponse"));

        AppCompatActivity ticket = Robolectric.buildActivity(ActivityGetTicketsTrainDomestic.class, toTicket).setup().get();
        TextView warning = ticket.findViewById(R.id.txtWarningTickets);
        // The warning turns INVISIBLE once the tickets have loaded.
        waitFor(() -> warning.getVisibility() == View.INVISIBLE);
        ticket.findViewById(R.id.btnReceiveWentTicket).performClick();
        // The going ticket opens a PDF URL holding the order id and "go".
        assertTrue(nextStarted(ticket).getDataString().contains("train/pdfticket/" + orderId + "/go"));
    }

    /**
     * Follows the international tab through cities and a date, and checks the codes and date in
     * the international request.
     */
    @Test
    public void internationalSearchTakesCitiesDateAndPassengers() throws Exception {
        // The search fragment runs in a bare activity.
        AppCompatActivity home = host(new FragmentSearchMainTrain());
        TabLayout tabs = home.findViewById(R.id.tabsTrain);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        RecyclerView origins = home.findViewById(R.id.recyclerOrigins);
        waitFor(() -> count(origins) == 6);
        tabs.getTabAt(0).select();
        // Selecting the first inner tab lists four international cities in place of six domestic
        // stations.
        waitFor(() -> count(origins) == 4);
        // International city search is sent after a typing delay, so typeAndWait is used instead
        // of a bare setText.
        typeAndWait((EditText) home.findViewById(R.id.edtSearchOrigin), "teh", origins, 1);
        row(origins, 0).performClick();
        Intent toSearch = nextStarted(home);

        ActivitySearchTrain search = Robolectric.buildActivity(ActivitySearchTrain.class, toSearch).setup().get();
        RecyclerView destinations = search.findViewById(R.id.recyclerDestination);
        waitFor(() -> count(destinations) == 4);
        typeAndWait((EditText) search.findViewById(R.id.edtSearchDestination), "ist", destinations, 1);
        row(destinations, 0).performClick();
        ViewFlipper pages = search.findViewById(R.id.viewFlipperTrain);
        assertEquals(1, pages.getDisplayedChild());

        // The international date page uses this calendar list instead of the price calendar.
        RecyclerView calendar = search.findViewById(R.id.exTwoCalendar);
        assertEquals(View.VISIBLE, calendar.getVisibility());
        layout(search.getWindow().getDecorView());
        // The day cell is looked up by today's day number in the first month shown.
        dayCell((ViewGroup) calendar.getChildAt(0), String.valueOf(LocalDate.now().getDayOfMonth())).performClick();
        // The flipper skips to page 3, the passenger options of this flow.
        assertEquals(3, pages.getDisplayedChild());
        search.findViewById(R.id.btnAcceptFlightOption).performClick();
        InternationalTrainRequest request = nextStarted(search).getParcelableExtra(InternationalTrainRequest.class.getName());
        // The cities are sent as their codes.
        assertEquals("THR", request.getFrom());
        assertEquals("IST", request.getTo());
        assertEquals(LocalDate.now().toString(), request.getDate1());
    }

    /**
     * Types into a field whose search waits for the typing to stop, then waits for the list to
     * show the expected rows.
     */
    private static void typeAndWait(EditText field, String text, RecyclerView list, int rows) throws InterruptedException {
        field.setText(text);
        // The sleep covers any delay measured in wall-clock time.
        Thread.sleep(350);
        // idleFor moves the paused main looper's clock forward, so delayed posts run before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(() -> count(list) == rows);
    }

    /** The visible day text of the month showing this day number. */
    private static InternationalTrainRequest internationalRequest() {
        // A ready-made international request with a one-way date three days ahead, used to open
        // the results directly.
        InternationalTrainRequest request = new InternationalTrainRequest();
        request.setFrom("THR");
        request.setFromCity("Tehran");
        request.setTo("IST");
        request.setToCity("Istanbul");
        request.setDate1(LocalDate.now().plusDays(3).toString());
        request.setDate2("");
        return request;
    }

    /**
     * Sorts the international results by price, then checks the rules, capacity and route tabs and
     * the move to details.
     */
    @Test
    public void internationalResultsSortAndDetailTabs() throws Exception {
        AppCompatActivity results = Robolectric.buildActivity(ActivityMainTrain.class, mainTrainIntent(internationalRequest())).setup().get();
        RecyclerView trains = results.findViewById(R.id.rvResult);
        // The search answer holds two trains.
        waitFor(() -> count(trains) == 2);
        layout(results.getWindow().getDecorView());
        results.findViewById(R.id.btnFilterAndSort).performClick();
        waitFor(() -> BottomSheetBehavior.from(results.findViewById(R.id.rl_content)).getState() == BottomSheetBehavior.STATE_EXPANDED);
        results.findViewById(R.id.rbTime).performClick();
        // Price is tapped after time, so price is the sort that gets applied.
        results.findViewById(R.id.rbPrice).performClick();
        results.findViewById(R.id.btnApplyFilter).performClick();
        // Sorted by price, the first row's carrier text starts with the expected name.
        assertTrue(text(row(trains, 0), R.id.txtAirlineName).startsWith("RAJA"));

        row(trains, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment pager = top(results);
        ViewPager pages = pager.getView().findViewById(R.id.viewpager);
        // Each tab is shown before its content is checked, so the pager creates it.
        pages.setCurrentItem(0);
        waitFor(() -> count(tab(pager, FragmentInternationalTrainRule.class).findViewById(R.id.rvResult)) == 1);
        pages.setCurrentItem(1);
        waitFor(() -> count(tab(pager, FragmentInternationalTrainCapacity.class).findViewById(R.id.rvResult)) == 1);
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The route tab holds a single leg.
        assertEquals(1, ((ViewGroup) tab(pager, FragmentInternationalRoutingTrain2.class).findViewById(R.id.relativeWent)).getChildCount());

        // Choosing the train replaces the pager with the details fragment.
        pager.getView().findViewById(R.id.btnSelectFlight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(results) instanceof FragmentInternationalTrainDetails);
    }

    /**
     * Finds the pager's child fragment of the given class and returns its view.
     */
    private static View tab(Fragment pager, Class<? extends Fragment> type) {
        for (Fragment fragment : pager.getChildFragmentManager().getFragments())
            if (type.isInstance(fragment)) return fragment.getView();
        // Fails with the class name when that tab was never created.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Registers a passenger and the booking, then checks the payment status both before and after
     * the order is paid.
     */
    @Test
    public void internationalBookingRegistersAndChecksPayment() throws Exception {
        ActivityController<ActivityMainTrain> controller = Robolectric.buildActivity(ActivityMainTrain.class, mainTrainIntent(internationalRequest())).setup();
        AppCompatActivity results = controller.get();
        RecyclerView trains = results.findViewById(R.id.rvResult);
        waitFor(() -> count(trains) == 2);
        row(trains, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        top(results).getView().findViewById(R.id.btnSelectFlight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View details = top(results).getView();
        RecyclerView passengers = details.findViewById(R.id.rvPassengers);
        // The details list one row for the passenger to be filled.
        assertEquals(1, count(passengers));

        row(passengers, 0).performClick();
        Intent toPassenger = nextStarted(results);
        ActivityRegisterPassengerInternationalTrain form = Robolectric.buildActivity(ActivityRegisterPassengerInternationalTrain.class, toPassenger).setup().get();
        // The form is filled except for the issuing country, which is set directly as plain text
        // below.
        fillPassenger(form);
        ((TextView) form.findViewById(R.id.edtExportingCountry)).setText("Iran");
        form.findViewById(R.id.btnRegister).performClick();
        // The form finishes only when it accepts the passenger.
        assertTrue(form.isFinishing());
        // Passes the form's result back to the results activity, which fills the passenger row.
        shadowOf(results).receiveResult(toPassenger, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        ((EditText) details.findViewById(R.id.edtMobile)).setText("09121234567");
        ((EditText) details.findViewById(R.id.edtEmail)).setText("ali@example.com");
        details.findViewById(R.id.btnRegister).performClick();
        // The booking is registered once the final booking fragment is on top.
        waitFor(() -> top(results) instanceof FragmentFinalBookingTrainInternational);
        View booking = top(results).getView();
        String orderId = server.orders.keySet().iterator().next();

        booking.findViewById(R.id.btnBuy).performClick();
        // The buy button opens the bank URL holding the order id.
        assertTrue(nextStarted(results).getDataString().contains("internationaltrain/paymenttrains/melat/" + orderId + "/"));
        // The "not paid" answer gives the ticket button another listener; waiting for it keeps
        // that answer from arriving after the "paid" one below.
        View.OnClickListener unchecked = shadowOf((View) booking.findViewById(R.id.btnGetTicket)).getOnClickListener();
        // Pausing and resuming stands for coming back from the bank, which leads to the payment
        // status check.
        controller.pause().resume();
        waitFor(() -> shadowOf((View) booking.findViewById(R.id.btnGetTicket)).getOnClickListener() != unchecked);
        // The last request is that status check for this order.
        assertTrue(lastRequest().path.startsWith("internationaltrain/getPaymentStatus/" + orderId));
        assertEquals(View.VISIBLE, booking.findViewById(R.id.layoutButtonPayment).getVisibility());
        // Unpaid, the booking still shows the payment buttons and hides the ticket button.
        assertEquals(View.GONE, booking.findViewById(R.id.layoutButtonGetTicket).getVisibility());

        // Marked paid, the next resume's check must show the ticket and the success title.
        server.orders.get(orderId).addProperty("paid", true);
        controller.pause().resume();
        waitFor(() -> booking.findViewById(R.id.layoutButtonGetTicket).getVisibility() == View.VISIBLE);
        assertEquals(results.getString(R.string.successGetTicket), text(booking, R.id.titleFinalTicket));
    }

    /**
     * Picks the passport's issuing country from the country list and checks that the booking sends
     * its country code, not its name.
     */
    @Test
    public void internationalPassportIssuedInIranIsSentWithTheCountryCode() throws Exception {
        AppCompatActivity results = Robolectric.buildActivity(ActivityMainTrain.class, mainTrainIntent(internationalRequest())).setup().get();
        RecyclerView trains = results.findViewById(R.id.rvResult);
        waitFor(() -> count(trains) == 2);
        row(trains, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        top(results).getView().findViewById(R.id.btnSelectFlight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View details = top(results).getView();
        row((RecyclerView) details.findViewById(R.id.rvPassengers), 0).performClick();
        Intent toPassenger = nextStarted(results);
        ActivityRegisterPassengerInternationalTrain form = Robolectric.buildActivity(ActivityRegisterPassengerInternationalTrain.class, toPassenger).setup().get();
        fillPassenger(form);

        // the issuing country, picked from the country list
        form.findViewById(R.id.cardViewExportingCountry).performClick();
        Intent toCountries = nextStarted(form);
        AppCompatActivity countries = Robolectric.buildActivity(SearchCountryActivity.class, toCountries).setup().get();
        RecyclerView list = countries.findViewById(R.id.rvResult);
        // The unfiltered country list holds four countries.
        waitFor(() -> count(list) == 4);
        ((EditText) countries.findViewById(R.id.edtSearch)).setText("ایران");
        // The typed name leaves one country.
        waitFor(() -> count(list) == 1);
        row(list, 0).performClick();
        // Passes the country screen's result back to the form, which shows the Persian name.
        shadowOf(form).receiveResult(toCountries, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("ایران", ((TextView) form.findViewById(R.id.edtExportingCountry)).getText().toString());
        form.findViewById(R.id.btnRegister).performClick();
        shadowOf(results).receiveResult(toPassenger, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        ((EditText) details.findViewById(R.id.edtMobile)).setText("09121234567");
        ((EditText) details.findViewById(R.id.edtEmail)).setText("ali@example.com");
        details.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> top(results) instanceof FragmentFinalBookingTrainInternational);
        // Reads the first passenger from the JSON body of the last register request.
        JsonObject passenger = server.last("internationaltrain/register").json.getAsJsonArray("passengers").get(0).getAsJsonObject();
        // The Persian name shown on the form is sent as the code IR.
        assertEquals("IR", passenger.get("nationalityCountryCode").getAsString());
    }

    /**
     * Opens and closes the filter while the search answer is held back, then checks that the
     * filter built after the trains arrive counts them.
     */
    @Test
    public void internationalFilterOpenedBeforeTheTrainsArriveFiltersThem() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // holdAnswers makes the search hang until the latch is opened.
        StubServer behind = holdAnswers("internationaltrain/search", answer);
        try {
            AppCompatActivity results = Robolectric.buildActivity(ActivityMainTrain.class, mainTrainIntent(internationalRequest())).setup().get();
            RecyclerView trains = results.findViewById(R.id.rvResult);
            layout(results.getWindow().getDecorView());
            toggleFilter(results, BottomSheetBehavior.STATE_EXPANDED);
            toggleFilter(results, BottomSheetBehavior.STATE_COLLAPSED);
            // No trains are shown while the answer is held.
            assertEquals(0, count(trains));

            // Opening the latch lets the held request forward and return its answer.
            answer.countDown();
            waitFor(() -> count(trains) == 2);
            layout(results.getWindow().getDecorView());
            toggleFilter(results, BottomSheetBehavior.STATE_EXPANDED);
            ViewGroup companies = results.findViewById(R.id.layoutRailComponies);
            // Two rail companies are offered in the filter.
            assertEquals(2, companies.getChildCount());
            results.findViewById(R.id.chkNoStop).performClick();
            // The apply button's label starts with the number of matching trains, 2 here.
            assertTrue(text(results.getWindow().getDecorView(), R.id.btnApplyFilter).startsWith("2 مورد"));
        } finally {
            // The second server is stopped in finally, so a failed test does not leave it running.
            behind.stop();
        }
    }

    /**
     * Leaves the filter open while the held search answer arrives, and checks that the panel fills
     * in and counts the trains.
     */
    @Test
    public void internationalFilterLeftOpenWhileTheTrainsArriveFiltersThem() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        StubServer behind = holdAnswers("internationaltrain/search", answer);
        try {
            AppCompatActivity results = Robolectric.buildActivity(ActivityMainTrain.class, mainTrainIntent(internationalRequest())).setup().get();
            RecyclerView trains = results.findViewById(R.id.rvResult);
            layout(results.getWindow().getDecorView());
            toggleFilter(results, BottomSheetBehavior.STATE_EXPANDED);
            answer.countDown();
            waitFor(() -> count(trains) == 2);
            // The company boxes are filled in even though the panel opened before the trains
            // arrived.
            assertEquals(2, ((ViewGroup) results.findViewById(R.id.layoutRailComponies)).getChildCount());
            results.findViewById(R.id.chkNoStop).performClick();
            assertTrue(text(results.getWindow().getDecorView(), R.id.btnApplyFilter).startsWith("2 مورد"));
        } finally {
            behind.stop();
        }
    }

    /** Fills the international passenger form, all but the issuing country. */
    private static void fillPassenger(ActivityRegisterPassengerInternationalTrain form) {
        ((EditText) form.findViewById(R.id.edtPFName)).setText("علی");
        ((EditText) form.findViewById(R.id.edtPLName)).setText("رضایی");
        ((EditText) form.findViewById(R.id.edtFName)).setText("Ali");
        ((EditText) form.findViewById(R.id.edtLName)).setText("Rezaei");
        ((EditText) form.findViewById(R.id.edtNationalCode)).setText(NATIONAL_CODE);
        ((TextView) form.findViewById(R.id.edtBirthDay)).setText("1990-01-01");
        ((EditText) form.findViewById(R.id.edtPassportNumber)).setText("P1234567");
        ((TextView) form.findViewById(R.id.edtExpireDatePassport)).setText("2030-01-01");
    }

    /** Holds the stand-in's answers on this path until the latch opens, as a slow line would. */
    private StubServer holdAnswers(String path, CountDownLatch open) throws IOException {
        // A second server answers the held requests, so the reply is that server's usual answer
        // for the same path.
        StubServer behind = StubServer.start();
        server.route(path, request -> {
            // The wait blocks only the request being handled, so the test keeps driving the
            // screens until the latch opens.
            open.await();
            HttpURLConnection connection = (HttpURLConnection) new URL(behind.baseUrl() + path).openConnection();
            connection.setRequestMethod(request.method);
            connection.setDoOutput(true);
            // The original body is sent on with the same method.
            connection.getOutputStream().write(request.body.getBytes(StandardCharsets.UTF_8));
            // The "\A" delimiter makes next() read the whole response as one token; an empty body
            // would make next() throw.
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        });
        // The caller owns the second server and must stop it.
        return behind;
    }
}
