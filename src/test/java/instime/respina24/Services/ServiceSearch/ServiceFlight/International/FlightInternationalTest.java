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

/**
 * International flight jobs from the results screen (ActivityMainFlight with the extras the search
 * pages pass) on, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class FlightInternationalTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        BaseConfig.BASE_URL_MASTER = BaseConfig.BASE_URL_MASTER_HTTPS = BaseConfig.BASE_URL = server.baseUrl();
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

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static TextView text(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    int sent(String path) {
        int n = 0;
        synchronized (server.requests) {
            for (StubServer.Request request : server.requests) if (request.path.equals(path)) n++;
        }
        return n;
    }

    StubServer.Request last(String path) {
        StubServer.Request found = null;
        synchronized (server.requests) {
            for (StubServer.Request request : server.requests) if (request.path.equals(path)) found = request;
        }
        return found;
    }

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

    static AppCompatActivity results(FlightInternationalRequest request) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMainFlight.class);
        intent.putExtra("TAG_FLIGHT_INTERNATIONAL ", true);
        intent.putExtra(FlightInternationalRequest.class.getName(), request);
        return Robolectric.buildActivity(ActivityMainFlight.class, intent).setup().get();
    }

    static Fragment top(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_Layout);
    }

    @Test
    public void resultsComeInStepsPageOnAndTheDayChangesFromThePriceStrip() throws Exception {
        AppCompatActivity activity = results(request("THR", "IST", "2027-03-10", null));
        RecyclerView list = activity.findViewById(R.id.rvResult);
        // The first page (3 rows) fits on the screen, so reaching its end loads page 2 at once.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(1, sent("internationalflight/getFlightAjax"));
        assertEquals(1, sent("internationalflight/getFlightAjax2"));
        assertTrue(sent("internationalflight/getFlightAjaxPagination") >= 1);
        assertEquals(View.GONE, activity.findViewById(R.id.lytLoading).getVisibility());
        RecyclerView strip = activity.findViewById(R.id.rvResultDatePicker);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.horizontalDatePicker).getVisibility());
        assertEquals(2, strip.getAdapter().getItemCount());

        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(2, sent("internationalflight/getFlightAjax"));
    }

    @Test
    public void filtersAskTheServerForMatchingPagesAndTheSortApplies() throws Exception {
        AppCompatActivity activity = results(request("THR", "IST", "2027-03-10", null));
        RecyclerView list = activity.findViewById(R.id.rvResult);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        activity.findViewById(R.id.btnFilterAndSort).performClick();
        RecyclerView stops = activity.findViewById(R.id.rcGoStops);
        waitFor(() -> stops.getAdapter() != null && stops.getChildCount() == 2);
        text(stops, "بدون توقف").performClick();
        ((android.widget.RadioButton) activity.findViewById(R.id.rbTime)).setChecked(true);
        activity.findViewById(R.id.btnApplyFilter).performClick();
        waitFor(() -> sent("internationalflight/getFlightAjaxPagination") == 2 && list.getAdapter().getItemCount() == 3);
        assertEquals("[0]", last("internationalflight/getFlightAjaxPagination").json.getAsJsonObject("filter").get("outboundStops").toString());
        // non-stop flights by departure time (02:50, 07:30, 19:20), not by price
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtOriginCity)).getText().toString().contains("2:50"));
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txtOriginCity)).getText().toString().contains("7:20"));
    }

    static <T extends Fragment> T page(Fragment pager, Class<T> type) throws Exception {
        androidx.viewpager.widget.ViewPager viewPager = pager.getView().findViewById(R.id.viewpager);
        for (int i = 0; i < 4; i++) {
            viewPager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : pager.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type);
    }

    static RecyclerView rows(Fragment page) {
        return page.getView().findViewById(R.id.rvResult);
    }

    /** Opens the details of the result row whose flight has this apiId. */
    static Fragment details(AppCompatActivity activity, String apiId) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rvResult);
        waitFor(() -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(4) != null);
        String[] order = {"102", "103", "101", "104", "105"};
        list.findViewHolderForAdapterPosition(java.util.Arrays.asList(order).indexOf(apiId)).itemView.performClick();
        waitFor(() -> top(activity) instanceof PagerFragment);
        return top(activity);
    }

    @Test
    public void detailsShowRulesBaggageNotesAndRouting() throws Exception {
        AppCompatActivity activity = results(request("THR", "IST", "2027-03-10", null));
        Fragment pager = details(activity, "101");
        assertEquals("101", last("internationalflight/setClick").param("apiId"));
        FragmentInternationalRouting3 routing = page(pager, FragmentInternationalRouting3.class);
        assertEquals(1, ((ViewGroup) routing.getView().findViewById(R.id.relativeWent)).getChildCount());
        RecyclerView rules = rows(page(pager, FragmentInternationalRule.class));
        waitFor(() -> rules.getAdapter() != null && rules.getAdapter().getItemCount() == 2);
        RecyclerView baggage = rows(page(pager, FragmentInternationalCapacity.class));
        waitFor(() -> baggage.getAdapter() != null && baggage.getAdapter().getItemCount() == 1);
        RecyclerView notes = rows(page(pager, FragmentInternationalRuleIMportant.class));
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() == 1);
    }

    /** Picks a country in SearchCountryActivity, started from the form by tapping the card. */
    static void pickCountry(android.app.Activity form, int card, String name) throws Exception {
        form.findViewById(card).performClick();
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        android.app.Activity picker = Robolectric.buildActivity(instime.respina24.Services.ServiceSearch.SearchCountryActivity.class, started).setup().get();
        RecyclerView countries = picker.findViewById(R.id.rvResult);
        waitFor(() -> countries.getAdapter().getItemCount() == 4 && countries.findViewHolderForAdapterPosition(3) != null);
        ((View) text(countries, name).getParent()).performClick();
        shadowOf(form).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Fills the one passenger's form as a Turkish passenger and registers it. */
    static void fillPassenger(AppCompatActivity host, int row) throws Exception {
        RecyclerView passengers = top(host).getView().findViewById(R.id.rvPassengers);
        waitFor(() -> passengers.findViewHolderForAdapterPosition(row) != null);
        passengers.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        android.app.Activity form = Robolectric.buildActivity(ActivityRegisterPassengerInternational.class, started).setup().get();
        ((TextView) form.findViewById(R.id.edtFName)).setText("Ali");
        ((TextView) form.findViewById(R.id.edtLName)).setText("Demir");
        ((TextView) form.findViewById(R.id.edtPassportNumber)).setText("U1234567");
        ((TextView) form.findViewById(R.id.edtBirthDay)).setText("1990-05-14");
        ((TextView) form.findViewById(R.id.edtExpireDatePassport)).setText("2030-01-01");
        pickCountry(form, R.id.cardViewCountry, "ترکیه");
        assertEquals(View.GONE, form.findViewById(R.id.cardViewNationalCode).getVisibility());
        pickCountry(form, R.id.cardViewExportingCountry, "ترکیه");
        form.findViewById(R.id.btnRegister).performClick();
        assertTrue(form.isFinishing());
        shadowOf(host).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the results to the payment status: one adult on flight 101, reserved and sent to the bank. */
    GetStatusFragment book() throws Exception {
        FlightInternationalRequest request = request("THR", "IST", "2027-03-10", null);
        request.setChild("0");
        AppCompatActivity activity = results(request);
        details(activity, "101").getView().findViewById(R.id.btnSelectFlight).performClick();
        waitFor(() -> top(activity) instanceof FragmentInternationalDetails);
        fillPassenger(activity, 0);
        View booking = top(activity).getView();
        ((TextView) booking.findViewById(R.id.edtMobile)).setText("09121234567");
        ((TextView) booking.findViewById(R.id.edtEmail)).setText("ali@mail.example");
        booking.findViewById(R.id.btnRegister).performClick();
        RecyclerView invoice = booking.findViewById(R.id.rvFactor);
        waitFor(() -> invoice.getAdapter() != null && invoice.getAdapter().getItemCount() == 4);
        assertEquals("TR", last("internationalflight/registerflight").json.getAsJsonArray("passengers").get(0).getAsJsonObject().get("nationality").getAsString());
        assertEquals(1, ((android.widget.ViewFlipper) booking.findViewById(R.id.viewFlipper)).getDisplayedChild());
        booking.findViewById(R.id.btnPayment).performClick();
        Intent bank = shadowOf(activity).getNextStartedActivity();
        assertTrue(bank.getDataString().startsWith(server.baseUrl() + "internationalflight/bank/"));
        waitFor(() -> top(activity) instanceof GetStatusFragment);
        return (GetStatusFragment) top(activity);
    }

    @Test
    public void passengersAreEnteredReservedAndTheUnpaidOrderOffersToBuyAgain() throws Exception {
        GetStatusFragment status = book();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitFor(() -> sent("internationalflight/getPaymentStatus/" + server.orders.keySet().iterator().next() + "/"
                + Hashing.getHash(server.orders.keySet().iterator().next())) == 1);
        TextView state = status.getView().findViewById(R.id.tvStatus);
        waitFor(() -> state.getText().toString().equals(status.getString(R.string.Repurchase)));
        assertEquals(2, ((android.widget.ViewFlipper) status.getView().findViewById(R.id.viewFlipper)).getDisplayedChild());
    }

    @Test
    public void aPaidOrderShowsTheTicket() throws Exception {
        GetStatusFragment status = book();
        String id = server.orders.keySet().iterator().next();
        server.orders.get(id).addProperty("paid", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        TextView state = status.getView().findViewById(R.id.tvStatus);
        waitFor(() -> state.getText().toString().equals(status.getString(R.string.Gettickets)));
        state.performClick();
        assertEquals(server.baseUrl() + "international/pdfticket/" + id + "/" + Hashing.getHash(id),
                shadowOf(status.getActivity()).getNextStartedActivity().getDataString());
    }
}
