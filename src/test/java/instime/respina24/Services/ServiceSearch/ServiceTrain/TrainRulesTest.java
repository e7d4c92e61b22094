/*
 * Robolectric tests drive the domestic and international train screens against a stub server and
 * check each rule by its visible outcome: a toast, a retry bar, a list count, or no order reaching
 * the server. Most tests start from `results`, which builds `ActivityMainTrain` from a request and
 * blocks until the list holds the expected number of rows. Clicks that open a page are followed by
 * idling the main looper, so that `top` reads the page the click just pushed. Some tests replace
 * server routes, stop the server or swap the default crash handler, and restore what they changed
 * inside the test.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import instime.respina24.R;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Adapter.TrainListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.FragmentTrainDetails;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter.FilterDomesticTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.InternationalTrainRequest;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The rules the train screens enforce and their error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainRulesTest extends TrainTestBase {

    /**
     * Returns the view of the last fragment in the manager's list, which these tests take as the
     * page most recently shown; with no fragments, `get(-1)` throws `IndexOutOfBoundsException`.
     */
    private static View top(AppCompatActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    /**
     * `setup()` runs create, start and resume, but the search answer arrives asynchronously, so
     * the method waits until the row count equals `trains` before handing the activity back.
     */
    private AppCompatActivity results(TrainRequest request, int trains) throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(ActivityMainTrain.class, mainTrainIntent(request)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvResult);
        waitFor(() -> count(list) == trains);
        return activity;
    }

    /** Taps the first train and returns its passenger page. */
    private static View firstTrainDetails(AppCompatActivity list) {
        row(list.findViewById(R.id.rvResult), 0).performClick();
        // The click posts a fragment transaction; idling the main looper commits it, so `top`
        // returns the new page rather than the list.
        shadowOf(Looper.getMainLooper()).idle();
        return top(list);
    }

    /**
     * A refusal must both show the given message as the latest toast and leave no
     * `FragmentTrainDetails` anywhere in the manager, not just on top.
     */
    private static void assertRefused(AppCompatActivity activity, int position, int message) {
        row(activity.findViewById(R.id.rvResult), position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            assertFalse(fragment instanceof FragmentTrainDetails);
    }

    @Test
    public void trainChoiceChecksSeatsAndCoupe() throws Exception {
        // Monday from Tehran: 381 (12 seats), 383 (3 seats, 4 a coupe), 385 (hall, full)
        TrainRequest coupe = domesticRequest("Tehran", "تهران", "Mashhad", "مشهد", next(1));
        // Asks for a whole compartment. By the data above, 383 has 3 seats with 4 to a coupe, so
        // row 1 gets the coupe-capacity message, and 385 is a hall, so row 2 gets the hall
        // message.
        coupe.setIscoupe("1");
        AppCompatActivity list = results(coupe, 3);
        assertRefused(list, 1, R.string.msgErrorFullCapacityCope);
        assertRefused(list, 2, R.string.msgErrorTrainIsHall);

        TrainRequest four = domesticRequest("Tehran", "تهران", "Mashhad", "مشهد", next(1));
        // With four passengers, 383's 3 seats are too few (row 1, capacity message), and 385 has
        // none left (row 2, full message).
        four.setCountPassengertrain("4");
        list = results(four, 3);
        assertRefused(list, 1, R.string.msgErrorByCapacity);
        assertRefused(list, 2, R.string.msgErrorFullCapacity);
    }

    @Test
    public void roundTripStateIsKeptWhenTheAppLeavesForTheBankPage() throws Exception {
        TrainRequest request = domesticRequest("Tehran", "تهران", "Mashhad", "مشهد", next(1));
        request.setIsreturn("1");
        // The return date is the day after departure, so the search runs as a round trip.
        request.setDepartureReturntrain(next(1).plusDays(1).toString());
        ActivityController<ActivityMainTrain> controller = Robolectric.buildActivity(ActivityMainTrain.class, mainTrainIntent(request)).setup();
        RecyclerView going = controller.get().findViewById(R.id.rvResult);
        waitFor(() -> count(going) == 3);
        row(going, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the going train is chosen, the top page is the return list, whose single row shows
        // the return search has loaded.
        waitFor(() -> count(top(controller.get()).findViewById(R.id.rvResult)) == 1);

        // leaving for the browser saves the screens' state, which the system writes to a Parcel
        Bundle state = new Bundle();
        // This mirrors the lifecycle when the app leaves for the bank page. Writing the bundle
        // into a `Parcel` throws if any saved value cannot be parcelled, so the test passes only
        // if no exception is raised; `recycle` returns the parcel to the pool.
        controller.pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.recycle();
    }

    @Test
    public void dayWithoutTrainsShowsTheServerMessageAndRetry() throws Exception {
        // The stub data has no Tehran–Shiraz train for today. The expected text is the server's
        // own message, so it is compared as a literal.
        AppCompatActivity activity = Robolectric.buildActivity(ActivityMainTrain.class,
                mainTrainIntent(domesticRequest("Tehran", "تهران", "Shiraz", "شیراز", LocalDate.now()))).setup().get();
        waitFor(() -> "قطاری در این تاریخ یافت نشد".equals(text(activity.findViewById(R.id.messageBar), R.id.tvTitle)));
        // The same bar's loading button must turn into the retry label.
        assertEquals(activity.getString(R.string.tryAgain), text(activity.findViewById(R.id.messageBar), R.id.btnLoading));
    }

    @Test
    public void sameStationIsRefusedAndARecentRouteOpensTheDatePage() throws Exception {
        TrainRequest fromTehran = new TrainRequest();
        fromTehran.setSourcetrain("Tehran");
        fromTehran.setFromCity("تهران");
        Intent intent = searchFrom(false, fromTehran);
        ActivitySearchTrain search = Robolectric.buildActivity(ActivitySearchTrain.class, intent).setup().get();
        RecyclerView destinations = search.findViewById(R.id.recyclerDestination);
        // For a Tehran origin the stub station list yields six destinations.
        waitFor(() -> count(destinations) == 6);
        // Row 0 must be the origin station itself, since tapping it yields the equal-place toast
        // and the flipper stays on page 0.
        row(destinations, 0).performClick();
        assertEquals(search.getString(R.string.validateEqualPlace), ShadowToast.getTextOfLatestToast());
        ViewFlipper pages = search.findViewById(R.id.viewFlipperTrain);
        assertEquals(0, pages.getDisplayedChild());
        row(destinations, 2).performClick();
        // Choosing row 2 saves the route; the Room query returns non-null only once the
        // Tehran–Isfahan record is written, so the history list below can see it.
        waitFor(() -> MyRoomDatabase.getAppDatabase(search).domesticTrainDao().existItemInDatabase("Tehran", "Isfahan") != null);

        AppCompatActivity home = host(new FragmentSearchMainTrain());
        RecyclerView history = home.findViewById(R.id.recyclerDomesticHistory);
        waitFor(() -> count(history) > 0);
        row(history, 0).performClick();
        // `nextStarted` yields the intent the history tap launched. The `isHistory` flag set to
        // true makes the search screen open on flipper page 1, the date page, instead of the
        // station page.
        Intent again = nextStarted(home);
        assertTrue(again.getBooleanExtra("isHistory", false));
        ActivitySearchTrain dates = Robolectric.buildActivity(ActivitySearchTrain.class, again).setup().get();
        assertEquals(1, ((ViewFlipper) dates.findViewById(R.id.viewFlipperTrain)).getDisplayedChild());
    }

    @Test
    public void domesticPassengersAreCheckedBeforeTheReservation() throws Exception {
        AppCompatActivity list = results(domesticRequest("Tehran", "تهران", "Mashhad", "مشهد", next(1)), 3);
        View details = firstTrainDetails(list);
        // Registering with an empty passenger list must stop at the toast.
        details.findViewById(R.id.btnRegister).performClick();
        assertEquals(list.getString(R.string.validateNoPassenger), ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.btnAddPassenger).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtNationalCode)).setText("0012345678");
        // A national code with no names or birthday is refused. The dialog stays open, no row is
        // added, and no order reached the stub server.
        dialog.findViewById(R.id.btnRegister).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(0, count(details.findViewById(R.id.rvPassengers)));
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void aStoredWomanEditedWithoutTouchingTheGenderStaysAWoman() throws Exception {
        AppCompatActivity list = results(domesticRequest("Tehran", "تهران", "Mashhad", "مشهد", next(1)), 3);
        View details = firstTrainDetails(list);
        details.findViewById(R.id.btnAddPassenger).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the national-code lookup fills in her names and birthday
        ((EditText) dialog.findViewById(R.id.edtNationalCode)).setText(TrainJourneyTest.NATIONAL_CODE);
        // The lookup answers asynchronously. Waiting for the birthday field ensures its result has
        // landed before the gender is chosen and saved.
        waitFor(() -> ((EditText) dialog.findViewById(R.id.edtBirthDay)).getText().length() > 0);
        ((RadioButton) dialog.findViewById(R.id.rbFemale)).setChecked(true);
        dialog.findViewById(R.id.btnRegister).performClick();
        RecyclerView passengers = details.findViewById(R.id.rvPassengers);
        assertEquals("زن", text(row(passengers, 0), R.id.txtGender));

        // Editing reopens the dialog for the stored passenger. The female button must already be
        // checked, and saving without touching it must keep the same gender label.
        row(passengers, 0).findViewById(R.id.layoutEdit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) edit.findViewById(R.id.rbFemale)).isChecked());
        edit.findViewById(R.id.btnRegister).performClick();
        assertFalse(edit.isShowing());
        assertEquals("زن", text(row(passengers, 0), R.id.txtGender));
    }

    @Test
    public void aReservationFailingAfterThePassengerPageWasLeftIsNotShown() throws Exception {
        // The latch holds the register handler until the activity is destroyed, so the server's
        // failure arrives only after the passenger page is gone; `await` gives up after 5 seconds.
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        server.route("train/registerTrain", r -> {
            left.await(5, java.util.concurrent.TimeUnit.SECONDS);
            throw new IllegalStateException("down");
        });
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Any uncaught exception from any thread is collected instead of ending the run. The
        // `finally` block restores the previous handler so later tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<ActivityMainTrain> controller = Robolectric.buildActivity(ActivityMainTrain.class,
                    mainTrainIntent(domesticRequest("Tehran", "تهران", "Mashhad", "مشهد", next(1)))).setup();
            AppCompatActivity list = controller.get();
            waitFor(() -> count(list.findViewById(R.id.rvResult)) == 3);
            View details = firstTrainDetails(list);
            details.findViewById(R.id.btnAddPassenger).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edtNationalCode)).setText(TrainJourneyTest.NATIONAL_CODE);
            ((EditText) dialog.findViewById(R.id.edtFName)).setText("علی");
            ((EditText) dialog.findViewById(R.id.edtLName)).setText("رضایی");
            ((EditText) dialog.findViewById(R.id.edtBirthDay)).setText("1370/01/01");
            dialog.findViewById(R.id.btnRegister).performClick();
            ((EditText) details.findViewById(R.id.edtMobile)).setText("09121234567");
            ((EditText) details.findViewById(R.id.edtEmail)).setText("ali@example.com");
            details.findViewById(R.id.btnRegister).performClick();
            // The order matters: the activity is destroyed first, and only then is the handler
            // released to throw.
            controller.pause().stop().destroy();
            left.countDown();
            // Twenty rounds of idling plus 50 ms sleeps, about one second, give the failed
            // response time to be posted back and handled on the main thread.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void theArrivalBandKeepsTheTrainsArrivingInIt() throws Exception {
        // 381 leaves at 07:30 and arrives at 18:10; 383 leaves at 21:00 and arrives at 08:15
        AppCompatActivity list = results(domesticRequest("Tehran", "تهران", "Mashhad", "مشهد", next(1)), 3);
        ArrayMap<String, List<String>> morningArrival = new ArrayMap<>();
        // The filter map goes from a category key to the selected band ids. Band "1" of landing
        // time keeps only 383 (arriving 08:15) and drops 381 (arriving 18:10).
        morningArrival.put(FilterDomesticTrain.FILTER_CATEGORY_TIME_LANDING, new ArrayList<>(List.of("1")));
        // `filterAll` is called on the adapter directly and returns the kept trains without going
        // through the filter sheet.
        List<TrainResponse> kept = ((TrainListAdapter) ((RecyclerView) list.findViewById(R.id.rvResult)).getAdapter()).filterAll(morningArrival);
        assertEquals(1, kept.size());
        assertEquals("08:15", kept.get(0).getTimeOfArrival());
    }

    @Test
    public void wrongAlertPasswordKeepsTheDialogOpen() throws Exception {
        AppCompatActivity list = results(domesticRequest("Tehran", "تهران", "Mashhad", "مشهد", next(1)), 3);
        row(list.findViewById(R.id.rvResult), 0).findViewById(R.id.btnNotifyMe).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        ((EditText) alert.findViewById(R.id.edtMobile)).setText("0912");
        alert.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();
        assertEquals(list.getString(R.string.validateMobile), ShadowToast.getTextOfLatestToast());

        ((EditText) alert.findViewById(R.id.edtMobile)).setText("09121234567");
        alert.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();
        // With a full number the request goes out. Once it is answered, the switcher moves to
        // child 1, the password page.
        waitFor(() -> ((android.widget.ViewSwitcher) alert.findViewById(R.id.viewSwitcher)).getDisplayedChild() == 1);
        ((EditText) alert.findViewById(R.id.edtPassword)).setText("9999");
        alert.findViewById(R.id.btnCheckPass).findViewById(R.id.btnAction).performClick();
        // The wrong code gets the server's rejection text as a toast, and the dialog must stay
        // shown so the user can retry.
        waitFor(() -> "رمز وارد شده درست نیست".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(alert.isShowing());
    }

    @Test
    public void stationsErrorOffersRetry() throws Exception {
        // With the server stopped before the home fragment is hosted, the station load fails and
        // the went bar must offer retry.
        server.stop();
        AppCompatActivity home = host(new FragmentSearchMainTrain());
        waitFor(() -> home.getString(R.string.tryAgain).equals(text(home.findViewById(R.id.messageBarWent), R.id.btnLoading)));
    }

    @Test
    public void internationalRegistrationNeedsEveryPassenger() throws Exception {
        InternationalTrainRequest request = new InternationalTrainRequest();
        request.setFrom("THR");
        request.setTo("IST");
        request.setDate1(LocalDate.now().toString());
        // An empty second date makes the trip one-way; two adults should give two passenger slots.
        request.setDate2("");
        request.setAdult("2");
        AppCompatActivity list = Robolectric.buildActivity(ActivityMainTrain.class, mainTrainIntent(request)).setup().get();
        RecyclerView trains = list.findViewById(R.id.rvResult);
        waitFor(() -> count(trains) == 2);
        row(trains, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On the international train's detail page, the select button opens the passenger page
        // shown next.
        top(list).findViewById(R.id.btnSelectFlight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View details = top(list);
        // The passenger list starts with one empty slot per adult. Registering while they are
        // unfilled is refused with no order sent.
        assertEquals(2, count(details.findViewById(R.id.rvPassengers)));
        details.findViewById(R.id.btnRegister).performClick();
        assertEquals(list.getString(R.string.validateRegisterPassenger), ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders.isEmpty());
    }

    /** The Tehran to Mashhad trains of the data with these numbers and capacities ("" drops the field), as the search answers them. */
    private static JsonObject mashhadTrains(String date, String... numbersAndCapacities) {
        // Arguments come in pairs of train number and capacity, so an even count is expected. The
        // output follows argument order, not the data file's order:
        // ("385","0","381","20+","383","") gives Go = 385, 381, 383.
        JsonArray go = new JsonArray();
        for (int i = 0; i < numbersAndCapacities.length; i += 2) {
            for (JsonElement element : StubServer.data("train_trains.json").getAsJsonArray()) {
                JsonObject train = element.getAsJsonObject();
                if (!train.get("TrainNumber").getAsString().equals(numbersAndCapacities[i])) continue;
                // Route fields of the stored trains are dropped and replaced by fixed
                // Tehran–Mashhad names, as a search answer carries them.
                for (String field : new String[]{"from", "to", "stops", "days"}) train.remove(field);
                train.addProperty("fromEn", "Tehran");
                train.addProperty("toEn", "Mashhad");
                train.addProperty("fromFa", "تهران");
                train.addProperty("toFa", "مشهد");
                // The rial price is divided by 10 and grouped by the default locale. For example,
                // `FullPriceRial` 12345670 becomes "1,234,567".
                train.addProperty("price", String.format("%,d", train.get("FullPriceRial").getAsLong() / 10));
                train.addProperty("typeT", "3");
                train.addProperty("FirstMoveDate", date);
                train.remove("Capacity");
                // Capacity is always removed first and re-added only for a non-empty value, so ""
                // yields a train with no Capacity field at all.
                if (!numbersAndCapacities[i + 1].isEmpty()) train.addProperty("Capacity", numbersAndCapacities[i + 1]);
                go.add(train);
            }
        }
        JsonObject chart = new JsonObject();
        chart.add("msg", new JsonArray());
        JsonObject data = new JsonObject();
        data.addProperty("isreturn", "0");
        data.add("Go", go);
        data.add("Return", new JsonArray());
        data.add("showPriceChart", chart);
        JsonObject answer = new JsonObject();
        // The answer is wrapped as a success code 1 with a one-way data block: an empty Return
        // list and a price chart with no messages.
        answer.addProperty("code", 1);
        answer.add("data", data);
        return answer;
    }

    @Test
    public void seatsGivenAsManyPlusOrNotGivenAreReadAsTheSelectionReadsThem() throws Exception {
        // 385 full, 381 with "20+" (many seats), 383 without a capacity
        String date = next(1).toString();
        // The search route is replaced, so this test's list comes from these three pairs alone.
        server.route("train/searchTrain", r -> mashhadTrains(date, "385", "0", "381", "20+", "383", ""));
        AppCompatActivity list = results(domesticRequest("Tehran", "تهران", "Mashhad", "مشهد", next(1)), 3);
        RecyclerView trains = list.findViewById(R.id.rvResult);
        View first = row(trains, 0);
        assertEquals("سپهر", text(first, R.id.txtAirlineName));
        // Row 0 is the "20+" train; its capacity is shown as given, followed by the passenger
        // unit.
        assertEquals("20+ نفر", text(first, R.id.txtCapacity));

        // Row 2 holds the train with capacity "0" and gets the full message.
        assertRefused(list, 2, R.string.msgErrorFullCapacity);
        // Tapping the "20+" row opens the details page, so that value counts as enough seats for
        // one passenger.
        row(trains, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = list.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(fragments.size() - 1) instanceof FragmentTrainDetails);
    }

    @Test
    public void theFilterWorksOnTheTrainsOfADayPickedFromTheStrip() throws Exception {
        // Tuesday: 381 and 383 (both compartments); Wednesday adds 385, a hall
        AppCompatActivity list = results(domesticRequest("Tehran", "تهران", "Mashhad", "مشهد", next(2)), 2);
        RecyclerView trains = list.findViewById(R.id.rvResult);
        LinearLayout companies = list.findViewById(R.id.layoutTrainCompany);
        toggleFilter(list, BottomSheetBehavior.STATE_EXPANDED);
        // On Tuesday both trains are compartments, and the filter sheet lists two company rows.
        assertEquals(2, companies.getChildCount());
        toggleFilter(list, BottomSheetBehavior.STATE_COLLAPSED);

        RecyclerView strip = list.findViewById(R.id.rvResultDatePicker);
        waitFor(() -> count(strip) > 0);
        // The strip starts at today, so the day's index equals its distance from today. For
        // example, if Tuesday is 5 days away, Wednesday sits at position 6.
        int wednesday = (int) ChronoUnit.DAYS.between(LocalDate.now(), next(2).plusDays(1));
        row(strip, wednesday).performClick();
        waitFor(() -> count(trains) == 3);

        toggleFilter(list, BottomSheetBehavior.STATE_EXPANDED);
        // After the day change the company rows are rebuilt from Wednesday's three trains, and
        // there are still two.
        assertEquals(2, companies.getChildCount());
        ((CheckBox) list.findViewById(R.id.chkCoupe)).setChecked(true);
        TextView apply = list.findViewById(R.id.btnApplyFilter);
        // Checking coupe updates the apply button with the number of matches first: 381 and 383
        // give "2 ".
        assertTrue(apply.getText().toString().startsWith("2 "));
        apply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Applying drops 385, the hall, leaving two rows.
        assertEquals(2, count(trains));
    }

    @Test
    public void aDestinationTypedBeforeTheStationsArriveIsIgnored() throws Exception {
        TrainRequest fromTehran = new TrainRequest();
        fromTehran.setSourcetrain("Tehran");
        fromTehran.setFromCity("تهران");
        Intent intent = searchFrom(false, fromTehran);
        // The server stops after the intent is built but before the screen loads, so the station
        // request fails.
        server.stop();
        ActivitySearchTrain search = Robolectric.buildActivity(ActivitySearchTrain.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.edtSearchDestination)).setText("مش");
        // Text typed before the stations arrive must not break the load; the return bar still ends
        // on retry.
        waitFor(() -> search.getString(R.string.tryAgain).equals(text(search.findViewById(R.id.messageBarReturn), R.id.btnLoading)));
    }

    @Test
    public void internationalCitiesThatFailOnTheFirstLoadOfferRetry() throws Exception {
        // the stations fail too, and the user turns to the international tab
        server.route("train/getLocations", r -> { throw new IllegalStateException("down"); });
        // Both the domestic stations and the international cities fail, so each tab hits an error.
        server.route("internationaltrain/searchCity", r -> { throw new IllegalStateException("down"); });
        AppCompatActivity home = host(new FragmentSearchMainTrain());
        View bar = home.findViewById(R.id.messageBarWent);
        assertRetryOffered(bar);
        ((TabLayout) home.findViewById(R.id.tabsTrain)).getTabAt(0).select();
        assertRetryOffered(bar);
        server.route("internationaltrain/searchCity", r -> StubServer.data("train_international_cities.json"));
        // With the cities route restored, retry must fill the origins list and hide the bar.
        bar.findViewById(R.id.btnLoading).performClick();
        RecyclerView origins = home.findViewById(R.id.recyclerOrigins);
        waitFor(() -> count(origins) > 0 && bar.getVisibility() == View.GONE);
        ((EditText) home.findViewById(R.id.edtSearchOrigin)).setText("Ist");
        Thread.sleep(350); // the search waits for a 300 ms typing pause on the wall clock
        // `server.last` records the latest request, and its term must be the typed text once the
        // pause has passed.
        waitFor(() -> "Ist".equals(server.last("internationaltrain/searchCity").param("term")));

        // Cities fail again, so the search screen's own city load must end on retry in its return
        // bar.
        server.route("internationaltrain/searchCity", r -> { throw new IllegalStateException("down"); });
        InternationalTrainRequest fromTehran = new InternationalTrainRequest();
        fromTehran.setFrom("THR");
        fromTehran.setFromCity("Tehran");
        Intent intent = searchFrom(true, fromTehran);
        ActivitySearchTrain search = Robolectric.buildActivity(ActivitySearchTrain.class, intent).setup().get();
        assertRetryOffered(search.findViewById(R.id.messageBarReturn));
    }

    /** The search screen opened, not from history, with the origin that this request holds. */
    private static Intent searchFrom(boolean international, android.os.Parcelable request) {
        // The request is stored under its class name as the key, so a domestic and an
        // international request use different extras.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivitySearchTrain.class)
                .putExtra(ActivitySearchTrain.TAG_TRAIN_INTERNATIONAL, international)
                .putExtra("isHistory", false)
                .putExtra(request.getClass().getName(), request);
    }

    /** The bar shows the try-again button and stays shown once the load has finished. */
    private static void assertRetryOffered(View bar) throws InterruptedException {
        // After the label turns to retry, a 200 ms sleep and an idle let any late posted work run.
        // The visibility checks then prove nothing hid the bar or its button afterwards.
        waitFor(() -> bar.getContext().getString(R.string.tryAgain).equals(text(bar, R.id.btnLoading)));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.btnLoading).getVisibility());
    }
}
