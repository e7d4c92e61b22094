/*
 * Shared setup and screen steps for the international flight tests. Before each test a new
 * StubServer starts, all three BaseConfig URL fields are pointed at it, and the app config is
 * fetched through ConfigApi, waiting for success. After each test the server stops. The helpers
 * chain in one order: request() and results() open ActivityMainFlight, details() opens a row's
 * PagerFragment, and openBooking() continues to FragmentInternationalDetails. From there
 * fillPassenger() completes ActivityRegisterPassengerInternational through SearchCountryActivity,
 * and book() registers and pays until GetStatusFragment is shown. The class-level qualifiers give
 * a tall 400 by 1400 dp screen, on which the tests expect a first page of results to fit.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.Activity.MainView.Flight.Services.ActivityMainFlight;
import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightInternationalRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Itineries;
import instime.respina24.Tools.BaseController.ConfigApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.Hashing;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Stand-in server, config and the screen steps the international flight tests share. */
@Config(qualifiers = "w400dp-h1400dp")
public abstract class FlightInternationalTestBase {

    /**
     * Replaced in every setUp. sent(), server.last() and server.orders read what this instance
     * recorded during the current test.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The URLs must be set before getConfig below, so even the config request goes to this
        // server.
        BaseConfig.BASE_URL_MASTER = BaseConfig.BASE_URL_MASTER_HTTPS = BaseConfig.BASE_URL = server.baseUrl();
        // Only the success callback sets the flag. Any error callback leaves it false, so setUp
        // fails with waitFor's timeout rather than running tests without config.
        final boolean[] done = {false};
        new ConfigApi(RuntimeEnvironment.getApplication()).getConfig(new ResultSearchPresenter<Boolean>() {
            public void onStart() { }
            public void onSuccessResultSearch(Boolean ok) { done[0] = true; }
            public void onErrorInternetConnection() { }
            public void onErrorServer(int code) { }
            public void onError(String msg) { }
            public void noResult(int code) { }
            public void onFinish() { }
        });
        waitFor(() -> done[0]);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each round idles the main looper by 20 ms of Robolectric time, then checks the condition,
     * then sleeps 20 ms of real time so work on other threads can finish. 400 rounds make about 8
     * seconds of real time before the AssertionError. A condition that is already true still costs
     * one idle, which lets pending main-thread work run first.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Depth-first search in child order; it returns the first TextView whose text contains the
     * given string, so a parent's own match wins over its children, and null if none matches.
     */
    static TextView text(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Counts only exact path matches: sent("internationalflight/getFlightAjax") does not count
     * getFlightAjax2. It holds the list's monitor while iterating.
     */
    int sent(String path) {
        int n = 0;
        synchronized (server.requests) {
            for (StubServer.Request request : server.requests) if (request.path.equals(path)) n++;
        }
        return n;
    }

    /**
     * A null returnDate gives a one-way request: trip type "1", one itinerary and an empty date2.
     * A return date adds a second itinerary with origin and destination swapped and sets trip type
     * "2". Passengers default to one adult and one child, cabin "Y".
     */
    static FlightInternationalRequest request(String from, String to, String date, String returnDate) {
        FlightInternationalRequest request = new FlightInternationalRequest();
        ArrayList<Itineries> itineries = new ArrayList<>();
        itineries.add(new Itineries(from, "1", to, "1", date));
        if (returnDate != null) itineries.add(new Itineries(to, "1", from, "1", returnDate));
        request.setItineries(itineries);
        request.setOrigin(from);
        request.setDestination(to);
        request.setTripType(returnDate == null ? "1" : "2");
        request.setDate1(date);
        request.setDate2(returnDate == null ? "" : returnDate);
        request.setDateWentToolbar(date);
        request.setCabinType("Y");
        request.setAdult("1");
        request.setChild("1");
        request.setInfant("0");
        return request;
    }

    /**
     * setup() runs the activity through create, start and resume, so the search starts before this
     * returns.
     */
    static AppCompatActivity results(FlightInternationalRequest request) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMainFlight.class);
        intent.putExtra("TAG_FLIGHT_INTERNATIONAL ", true);
        intent.putExtra(FlightInternationalRequest.class.getName(), request);
        return Robolectric.buildActivity(ActivityMainFlight.class, intent).setup().get();
    }

    /**
     * The booking flow shows each step in frame_Layout, so the tests find the current step's
     * fragment by its type.
     */
    static Fragment top(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_Layout);
    }



    /**
     * A ViewPager creates page fragments only near its current item, so each of the first 4
     * positions is selected and idled in turn before the child fragments are searched. The first
     * fragment of the wanted class is returned, or an AssertionError is thrown after position 3.
     */
    static <T extends Fragment> T page(Fragment pager, Class<T> type) throws Exception {
        androidx.viewpager.widget.ViewPager viewPager = pager.getView().findViewById(R.id.viewpager);
        for (int i = 0; i < 4; i++) {
            viewPager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : pager.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type);
    }

    /**
     * The detail pages put their lists under the same rvResult id as the results screen.
     */
    static RecyclerView rows(Fragment page) {
        return page.getView().findViewById(R.id.rvResult);
    }

    /** Opens the details of the result row whose flight has this apiId. */
    static Fragment details(AppCompatActivity activity, String apiId) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rvResult);
        // one-way THR-IST on 2027-03-10 by price, and the round trips returning on 2027-03-17
        java.util.List<String> order = apiId.startsWith("2") ? java.util.Arrays.asList("202", "201") : java.util.Arrays.asList("102", "103", "101", "104", "105");
        // Waits for the full row count and for the last row to be bound, so the row at the chosen
        // index can be tapped.
        waitFor(() -> list.getAdapter().getItemCount() == order.size() && list.findViewHolderForAdapterPosition(order.size() - 1) != null);
        list.findViewHolderForAdapterPosition(order.indexOf(apiId)).itemView.performClick();
        waitFor(() -> top(activity) instanceof PagerFragment);
        return top(activity);
    }


    /** Picks a country in SearchCountryActivity, started from the form by tapping the card. */
    static void pickCountry(android.app.Activity form, int card, String name) throws Exception {
        form.findViewById(card).performClick();
        // The card starts the picker for a result, so the intent comes from the for-result queue
        // and the answer is delivered back by hand below.
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        android.app.Activity picker = Robolectric.buildActivity(instime.respina24.Services.ServiceSearch.SearchCountryActivity.class, started).setup().get();
        RecyclerView countries = picker.findViewById(R.id.rvResult);
        // The picker is expected to list 4 countries, with the last row bound before the search by
        // name.
        waitFor(() -> countries.getAdapter().getItemCount() == 4 && countries.findViewHolderForAdapterPosition(3) != null);
        ((View) text(countries, name).getParent()).performClick();
        // Hands the picker's result code and intent to the form, as if the picker had finished and
        // returned.
        shadowOf(form).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Fills the one passenger's form as a Turkish passenger and registers it. */
    static void fillPassenger(AppCompatActivity host, int row) throws Exception {
        fillPassenger(host, row, false);
    }

    /** Fills the one passenger's form as a Turkish passenger and leaves it by register or by back. */
    static void fillPassenger(AppCompatActivity host, int row, boolean byBack) throws Exception {
        RecyclerView passengers = top(host).getView().findViewById(R.id.rvPassengers);
        waitFor(() -> passengers.findViewHolderForAdapterPosition(row) != null);
        // Tapping a passenger row starts the registration form for a result. The form is built
        // from that intent and its result is later passed back to the host.
        passengers.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        android.app.Activity form = Robolectric.buildActivity(ActivityRegisterPassengerInternational.class, started).setup().get();
        ((TextView) form.findViewById(R.id.edtFName)).setText("Ali");
        ((TextView) form.findViewById(R.id.edtLName)).setText("Demir");
        ((TextView) form.findViewById(R.id.edtPassportNumber)).setText("U1234567");
        ((TextView) form.findViewById(R.id.edtBirthDay)).setText("1990-05-14");
        ((TextView) form.findViewById(R.id.edtExpireDatePassport)).setText("2030-01-01");
        pickCountry(form, R.id.cardViewCountry, "ترکیه");
        // With Turkey chosen as the country, the national code card must be hidden.
        assertEquals(View.GONE, form.findViewById(R.id.cardViewNationalCode).getVisibility());
        pickCountry(form, R.id.cardViewExportingCountry, "ترکیه");
        // The back path lets a test check what leaving the form without register does to the
        // entered data.
        if (byBack) form.onBackPressed();
        else form.findViewById(R.id.btnRegister).performClick();
        // Either way the form must be finishing before its result is passed back.
        assertTrue(form.isFinishing());
        shadowOf(host).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Idles the looper so the host's result handling has run before the caller reads the
        // passenger list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the results to the booking step of flight 101 for one adult. */
    static AppCompatActivity openBooking() throws Exception {
        return openBooking(null, "101");
    }

    static AppCompatActivity openBooking(String returnDate, String apiId) throws Exception {
        FlightInternationalRequest request = request("THR", "IST", "2027-03-10", returnDate);
        // Children are set to zero, so the booking has only the one adult that fillPassenger()
        // fills in.
        request.setChild("0");
        AppCompatActivity activity = results(request);
        // The select button on the details pager moves on to the booking step,
        // FragmentInternationalDetails.
        details(activity, apiId).getView().findViewById(R.id.btnSelectFlight).performClick();
        waitFor(() -> top(activity) instanceof FragmentInternationalDetails);
        return activity;
    }

    /** From the results to the payment status: one adult, reserved and sent to the bank. */
    GetStatusFragment book() throws Exception {
        return book(null, "101");
    }

    /**
     * Fills the passenger, mobile and email, then registers and waits for the 4 invoice rows. The
     * registerflight body must carry nationality "TR" from the Turkey choice, and the booking
     * flipper must be on child 1. After that, payment opens a bank URL on the server, and the
     * status fragment replaces the booking step.
     */
    GetStatusFragment book(String returnDate, String apiId) throws Exception {
        AppCompatActivity activity = openBooking(returnDate, apiId);
        fillPassenger(activity, 0);
        View booking = top(activity).getView();
        ((TextView) booking.findViewById(R.id.edtMobile)).setText("09121234567");
        ((TextView) booking.findViewById(R.id.edtEmail)).setText("ali@mail.example");
        booking.findViewById(R.id.btnRegister).performClick();
        RecyclerView invoice = booking.findViewById(R.id.rvFactor);
        waitFor(() -> invoice.getAdapter() != null && invoice.getAdapter().getItemCount() == 4);
        assertEquals("TR", server.last("internationalflight/registerflight").json.getAsJsonArray("passengers").get(0).getAsJsonObject().get("nationality").getAsString());
        assertEquals(1, ((android.widget.ViewFlipper) booking.findViewById(R.id.viewFlipper)).getDisplayedChild());
        booking.findViewById(R.id.btnPayment).performClick();
        Intent bank = shadowOf(activity).getNextStartedActivity();
        // The bank page is opened as an intent whose data is a URL on the server, and only its
        // prefix is checked.
        assertTrue(bank.getDataString().startsWith(server.baseUrl() + "internationalflight/bank/"));
        waitFor(() -> top(activity) instanceof GetStatusFragment);
        return (GetStatusFragment) top(activity);
    }


}
