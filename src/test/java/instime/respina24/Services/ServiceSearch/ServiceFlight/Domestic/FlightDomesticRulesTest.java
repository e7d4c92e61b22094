/*
 * Runs the domestic flight screens under Robolectric against a stub server that is started before
 * each test and stopped after it. The tests check the rules those screens enforce: origin picked
 * as destination, round-trip dates, days without flights, capacity alerts, contact checks, seat
 * limits, seats taken meanwhile and payment status polling. Each test drives activities and
 * fragments by clicking their views. It then waits on the main looper until the lists or messages
 * it expects appear, and reads toasts, dialogs and started intents through Robolectric shadows.
 * The stub server's request counts and stored orders are read, and sometimes changed, to steer
 * each case.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic;

import static instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.FlightDomesticJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import instime.respina24.Activity.MainView.Flight.Services.ActivityMainFlight;
import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.ActivitySearchFlight;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightInternationalRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticRequest;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.FlightDomesticRoutes;
import stubserver.StubServer;

/** The checks the domestic flight jobs rest on: refused picks and inputs, no flights, expiry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class FlightDomesticRulesTest {

    /**
     * A new stub server is started for every test, so routes overridden with server.route and
     * orders added in one test do not carry into the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        // Runs even when the test failed, so no server from one test is left running during the
        // next.
        server.stop();
    }

    /**
     * Resolves a string resource from the application under test, so assertions compare against
     * the same localized text the screens show.
     */
    private String text(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void theOriginIsRefusedAsDestination() throws Exception {
        // The test relies on the first destination row being the origin itself, THR.
        ActivitySearchFlight activity = searchFrom("THR");
        RecyclerView destinations = activity.findViewById(R.id.recyclerDestination);
        // Five destination rows are expected from the stub's default city list before anything is
        // clicked.
        waitFor(() -> count(destinations) == 5);
        clickRow(destinations, 0);
        assertEquals(text(R.string.validateEqualPlace), ShadowToast.getTextOfLatestToast());
        // The flipper must stay on page 0: the refused pick must not move on to the date page.
        assertEquals(0, ((ViewFlipper) activity.findViewById(R.id.viewFlipperFlight)).getDisplayedChild());
    }

    @Test
    public void aRoundTripToAnInternationalDestinationTakesTheFirstDayAsTheGoingDay() throws Exception {
        // Replaces the city list with one domestic city and one flagged isInternational 1. Picking
        // Istanbul must therefore produce an international request, not a domestic one.
        server.route("domesticflight/cities", r -> com.google.gson.JsonParser.parseString("{\"Success\":true,\"Message\":\"\",\"Locations\":"
                + "[{\"id\":\"2\",\"iata\":\"MHD\",\"name\":\"Mashhad\",\"persianname\":\"مشهد\",\"isInternational\":\"0\"},"
                + "{\"id\":\"9\",\"iata\":\"IST\",\"name\":\"Istanbul\",\"persianname\":\"استانبول\",\"isInternational\":\"1\"}]}"));
        ActivitySearchFlight activity = searchFrom("THR");
        RecyclerView destinations = activity.findViewById(R.id.recyclerDestination);
        waitFor(() -> count(destinations) == 2);
        // Mashhad's date page first, then back to pick Istanbul instead
        clickRow(destinations, 0);
        // Back from Mashhad's date page returns to the destination list, so a second city can be
        // picked on the same activity.
        activity.onBackPressed();
        clickRow(destinations, 1);
        activity.findViewById(R.id.relativeTravelType).performClick();
        // Clicking today twice picks the same day as both the going and the return day. Both legs
        // must then carry today's date in the yyyy-MM-dd form that LocalDate.toString gives.
        today(activity).performClick();
        today(activity).performClick();
        activity.findViewById(R.id.btnAcceptFlightOption).performClick();
        // The cast only succeeds if the accept button passed a FlightInternationalRequest extra,
        // which proves the international destination changed the request type.
        FlightInternationalRequest roundTrip = (FlightInternationalRequest) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra(FlightInternationalRequest.class.getName());
        String date = java.time.LocalDate.now().toString();
        assertEquals(date, roundTrip.getItineries().get(0).getDate());
        assertEquals(date, roundTrip.getDate2());
    }

    @Test
    public void aRouteWithoutFlightsSaysSo() throws Exception {
        // The stub has no flights for this going day, so the title must turn to the no-flight
        // message and the result list must stay empty.
        ActivityMainFlight activity = results(request("2027-01-12", null));
        TextView message = activity.findViewById(R.id.tvTitle);
        waitFor(() -> text(R.string.msgErrorNoFlight).equals(message.getText().toString()));
        assertEquals(0, count(activity.findViewById(R.id.rvResult)));
    }

    @Test
    public void theReturnLegAlertStartsFromItsCheapestCarriage() throws Exception {
        ActivityMainFlight activity = results(request("2027-01-10", "2027-01-15"));
        RecyclerView went = activity.findViewById(R.id.rvResult);
        waitFor(() -> count(went) == 2);
        // Picking the first going flight of a round trip opens the return list as the new top
        // fragment.
        clickRow(went, 0);
        // The return list is read from the top fragment's own view, not from the activity's going
        // list, which has the same id.
        RecyclerView back = top(activity).getView().findViewById(R.id.rvResult);
        waitFor(() -> count(back) == 2);
        // The notify button on the return page opens the capacity alert dialog, whose minimum
        // price is taken from the return rows.
        top(activity).getView().findViewById(R.id.btnNotifyMe).performClick();
        // 9,000,000 is cheaper than 11,000,000 though it sorts after it as text
        assertEquals("9000000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMinPrice)).getText().toString());
    }

    @Test
    public void aReturnDayWithoutFlightsOffersNoAlert() throws Exception {
        // This return day has no flights in the stub, so the return page shows the no-flight
        // title. Its notify button answers with a toast carrying the same message.
        ActivityMainFlight activity = results(request("2027-01-10", "2027-01-16"));
        RecyclerView went = activity.findViewById(R.id.rvResult);
        waitFor(() -> count(went) == 2);
        clickRow(went, 0);
        TextView message = top(activity).getView().findViewById(R.id.tvTitle);
        waitFor(() -> text(R.string.msgErrorNoFlight).equals(message.getText().toString()));
        top(activity).getView().findViewById(R.id.btnNotifyMe).performClick();
        assertEquals(text(R.string.msgErrorNoFlight), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortMobilesAndBadEmailsAreRefusedBeforeAnyRequest() throws Exception {
        ActivityMainFlight activity = results(request("2027-01-10", null));
        RecyclerView list = activity.findViewById(R.id.rvResult);
        waitFor(() -> count(list) == 2);

        activity.findViewById(R.id.btnNotifyMe).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        ((EditText) alert.findViewById(R.id.edtMobile)).setText("0912");
        alert.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();
        assertEquals(text(R.string.validateMobile), ShadowToast.getTextOfLatestToast());
        alert.dismiss();

        // The second half repeats the check in the reserve dialog of the details page, where a bad
        // email is refused as well.
        FragmentDomesticDetails details = details(activity);
        fillPassenger(activity, "ALI", "0012345679");
        // Request count taken before the reserve dialog opens. It must be unchanged after both
        // refused submits, proving validation runs before any request.
        long sent = requests(server, "");
        Dialog dialog = reserveDialog(details);
        ((EditText) dialog.findViewById(R.id.edtMobile)).setText("0912");
        dialog.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();
        assertEquals(text(R.string.validateMobile), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edtMobile)).setText("09121234567");
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText("not-an-email");
        dialog.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();
        assertEquals(text(R.string.validateEmail), ShadowToast.getTextOfLatestToast());
        // Runs posted work first, so a request queued by either submit would be counted before the
        // comparison.
        idle();
        assertEquals(sent, requests(server, ""));
    }

    @Test
    public void seatsTakenMeanwhileExpireTheReservationAndSearchAgain() throws Exception {
        ActivityMainFlight activity = results(request("2027-01-10", null));
        FragmentDomesticDetails details = details(activity);
        fillPassenger(activity, "ALI", "0012345679");

        // another buyer holds all nine seats of the flight
        JsonObject other = new JsonObject();
        // Builds another buyer's order on flight 101 holding nine seats, so the reservation made
        // next finds no seat left.
        JsonArray flights = new JsonArray();
        JsonObject flight = new JsonObject();
        flight.addProperty("id", "101");
        flights.add(flight);
        other.add("flights", flights);
        other.addProperty("seats", 9);
        // The server also reads this map while it answers requests, so the write is done under the
        // map's lock.
        synchronized (server.orders) {
            server.orders.put("other", other);
        }

        Dialog dialog = reserveDialog(details);
        ((EditText) dialog.findViewById(R.id.edtMobile)).setText("09121234567");
        dialog.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();
        // Waits for a dialog other than the reserve dialog that has a retry button, which is the
        // expired-reservation dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().findViewById(R.id.tvButtonRetry) != null);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.msgErrorFullCapacityFlight), ((TextView) expired.findViewById(R.id.tvTitleCenter)).getText().toString());

        // Search count before retry. Retry must pop back to the going list and send exactly one
        // new search while the activity keeps running.
        long searches = requests(server, "/search");
        expired.findViewById(R.id.tvButtonRetry).performClick();
        idle();
        assertTrue(top(activity) instanceof FragmentListWentDomestic);
        waitFor(() -> requests(server, "/search") == searches + 1);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedPaymentCheckOpensTheStatusPageThatPollsUntilPaid() throws Exception {
        ActivityController<ActivityMainFlight> controller = start(request("2027-01-10", null));
        ActivityMainFlight activity = controller.get();
        // A one-element array, so the route lambda inside statusPageAfterAFailedCheck sees later
        // changes. While it holds true, the status service throws.
        boolean[] down = {true};
        String bank = statusPageAfterAFailedCheck(controller, down);
        down[0] = false;
        TextView status = top(activity).getView().findViewById(R.id.tvStatus);

        // The order id is the last path segment of the bank URL. Marking that order paid makes the
        // next poll answer paymentStatus 1 and status 3.
        server.orders.get(bank.substring(bank.lastIndexOf('/') + 1)).addProperty("paid", true);
        awaitTickets(status);
        status.performClick();
        // Once tickets are ready, a click on the status must start an activity with the same URL
        // the bank page was opened with.
        assertEquals(bank, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Reserves and goes to the bank page; back in the app, the status service fails while down[0]
     * holds, then answers from the order, and the status page opens. Returns the bank page.
     */
    private String statusPageAfterAFailedCheck(ActivityController<ActivityMainFlight> controller, boolean[] down) throws Exception {
        ActivityMainFlight activity = controller.get();
        FragmentDomesticDetails details = details(activity);
        fillPassenger(activity, "ALI", "0012345679");
        reserve(activity, details);
        // btnBuy on the reservation page starts the bank page, whose URL ends with the order id.
        top(activity).getView().findViewById(R.id.btnBuy).performClick();
        String bank = shadowOf(activity).getNextStartedActivity().getDataString();
        String id = bank.substring(bank.lastIndexOf('/') + 1);
        // The status route is overridden only here, after the bank page has opened. Its answer is
        // built from the stored order each time, so later changes to paid show up on the next
        // poll.
        server.route("domesticflight/paymentStatus/*", r -> {
            if (down[0]) throw new IllegalStateException("status service down");
            JsonObject answer = new JsonObject();
            boolean paid = server.orders.get(id).get("paid").getAsBoolean();
            answer.addProperty("success", true);
            answer.addProperty("paymentStatus", paid ? 1 : 0);
            answer.addProperty("status", paid ? 3 : 0);
            return answer;
        });
        // Pause then resume acts as the return from the bank page. The check run on resume fails
        // while down[0] is true, and the test waits for the status fragment to open.
        controller.pause().resume();
        waitFor(() -> top(activity) instanceof GetDomesticStatusFragment);
        return bank;
    }

    /**
     * Advances the main looper in five-second steps, at most 20 times (100 seconds of looper
     * time), sleeping 50 ms of real time between steps so background work can finish. It stops
     * once the status reads Gettickets; the final assert fails the test if polling never got
     * there.
     */
    private void awaitTickets(TextView status) throws Exception {
        for (int i = 0; i < 20 && !status.getText().toString().equals(text(R.string.Gettickets)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Thread.sleep(50);
        }
        assertEquals(text(R.string.Gettickets), status.getText().toString());
    }

    @Test
    public void aGoingDayWithoutFlightsStillTakesACapacityAlert() throws Exception {
        // ALERTS is static and outlives this test's server, so its keys are saved here. retainAll
        // at the end removes every alert this test added.
        Set<String> earlier = new HashSet<>(FlightDomesticRoutes.ALERTS.keySet());
        // one way: the strip moves from a day with flights to 2027-01-12, which has none
        ActivityMainFlight activity = results(request("2027-01-10", null));
        RecyclerView list = activity.findViewById(R.id.rvResult);
        waitFor(() -> count(list) == 2);
        RecyclerView strip = activity.findViewById(R.id.rvResultDatePicker);
        waitFor(() -> count(strip) == 15);
        // Row 4 of the 15-day strip is the day without flights. The notify request must carry that
        // day rather than the day searched.
        clickRow(strip, 4);
        TextView message = activity.findViewById(R.id.tvTitle);
        waitFor(() -> text(R.string.msgErrorNoFlight).equals(message.getText().toString()));
        activity.findViewById(R.id.btnNotifyMe).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        ((EditText) alert.findViewById(R.id.edtMobile)).setText("09121234567");
        alert.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();
        waitFor(() -> requests(server, "domesticflight/notify") == 1);
        assertEquals("2027-01-12", server.last("domesticflight/notify").param("date"));

        // round trip: the going day has no carriage, the alert still opens for it
        ActivityMainFlight roundTrip = results(request("2027-01-12", "2027-01-15"));
        TextView noCarriage = roundTrip.findViewById(R.id.tvTitle);
        waitFor(() -> text(R.string.msgErrorNoFlight).equals(noCarriage.getText().toString()));
        roundTrip.findViewById(R.id.btnNotifyMe).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        // A new, showing dialog proves that the round trip's no-flight page offers its own alert
        // rather than reusing the earlier one.
        assertTrue(second != alert && second.isShowing());
        ((EditText) second.findViewById(R.id.edtMobile)).setText("09121234567");
        second.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();
        waitFor(() -> requests(server, "domesticflight/notify") == 2);
        assertEquals("2027-01-12", server.last("domesticflight/notify").param("date"));
        FlightDomesticRoutes.ALERTS.keySet().retainAll(earlier);
    }

    @Test
    public void noMorePassengersArePickedThanTheFlightHasSeats() throws Exception {
        DomesticRequest toKish = request("2027-01-10", null);
        // On this route the stub returns a single flight, checked by the count of 1 below.
        toKish.setDestination("KIH");
        ActivityMainFlight activity = results(toKish);
        RecyclerView list = activity.findViewById(R.id.rvResult);
        waitFor(() -> count(list) == 1);
        clickRow(list, 0);
        FragmentDomesticDetails details = (FragmentDomesticDetails) top(activity);
        fillPassenger(activity, "ALI", "0012345679");

        // two passengers of an earlier purchase with this mobile; the flight has two seats
        earlierPurchase(server, "0499370899", "REZA", "0084575948", "SARA");

        // txt on the details page starts the earlier-passengers picker for a result.
        details.getView().findViewById(R.id.txt).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        ActivityGetExPurchase previous = previousPassengers(asked);
        RecyclerView stored = previous.findViewById(R.id.rvResult);
        // Three rows: the passenger filled above and the two from the earlier purchase.
        waitFor(() -> count(stored) == 3);
        // Picks every row but ALI. With ALI already chosen, the second extra pick would make three
        // passengers for two seats, so it must be refused with the full-capacity toast.
        for (int i = 0; i < 3; i++) if (!name(stored, i).equals("ALI")) clickRow(stored, i);
        assertEquals(text(R.string.msgErrorFullCapacityDomestic), ShadowToast.getTextOfLatestToast());
        previous.findViewById(R.id.btnRegister).performClick();
        // The picker's result is delivered by hand to the waiting activity. The details list must
        // then hold two passengers, ALI and the one pick that was accepted.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(previous).getResultCode(), shadowOf(previous).getResultIntent());
        idle();
        assertEquals(2, count(details.getView().findViewById(R.id.rvResult)));
    }

    @Test
    public void theStatusPageGoesOnPollingWhenTheAppComesBack() throws Exception {
        ActivityController<ActivityMainFlight> controller = start(request("2027-01-10", null));
        boolean[] down = {true};
        String bank = statusPageAfterAFailedCheck(controller, down);
        TextView status = top(controller.get()).getView().findViewById(R.id.tvStatus);

        // the user leaves the app and comes back once the bank has taken the payment
        controller.pause().stop();
        down[0] = false;
        server.orders.get(bank.substring(bank.lastIndexOf('/') + 1)).addProperty("paid", true);
        controller.restart().start().resume();
        awaitTickets(status);
    }

    /** Of two neighbouring days, the one that is not a Friday (Fridays are always drawn red). */
    private String notFriday(ActivitySearchFlight activity, int month, String day, String next) {
        // A red day cell is taken as a Friday and next is returned instead. For example, if day 10
        // of month 1 is red, day 11 is used, so the black and grey checks below are not masked by
        // the Friday colour.
        return ((TextView) dayCell(activity, month, day).findViewById(R.id.tvDate)).getCurrentTextColor() == android.graphics.Color.RED ? next : day;
    }

    @Test
    public void aRoundTripGreysTheDaysBeforeTheGoingDayAndKeepsItMarked() throws Exception {
        ActivitySearchFlight activity = searchFrom("THR");
        RecyclerView destinations = activity.findViewById(R.id.recyclerDestination);
        waitFor(() -> count(destinations) == 5);
        clickRow(destinations, 1);
        // Switches to round trip before any day is picked, so the first day clicked becomes the
        // going day.
        activity.findViewById(R.id.relativeTravelType).performClick();
        RecyclerView months = activity.findViewById(R.id.rcList);
        waitFor(() -> count(months) > 1);
        String earlier = notFriday(activity, 1, "10", "11"), going = notFriday(activity, 1, "15", "16");
        // Before a going day is picked, the earlier day is black, meaning it can still be chosen.
        assertEquals(android.graphics.Color.BLACK, ((TextView) dayCell(activity, 1, earlier).findViewById(R.id.tvDate)).getCurrentTextColor());

        dayCell(activity, 1, going).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeChoosedDateNew).getVisibility());
        // a return day before the going day can no longer be picked, and shows it
        assertEquals(android.graphics.Color.GRAY, ((TextView) dayCell(activity, 1, earlier).findViewById(R.id.tvDate)).getCurrentTextColor());
        // the going day stays white on its marked background
        assertEquals(android.graphics.Color.WHITE, ((TextView) dayCell(activity, 1, going).findViewById(R.id.tvDate)).getCurrentTextColor());
    }
}
