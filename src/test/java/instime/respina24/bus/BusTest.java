/*
 * Walks the bus service job by job, from the launcher's bus tab to the ticket page, against the
 * StubServer. Origin and history picks start ActivitySearchBus with a SearchBusRequest extra.
 * Picking a destination and a calendar day starts ActivityMainBus. The result screen then takes
 * seats, passengers and contact details, reserves, sends the user to the bank and shows the ticket
 * once the server marks the order paid. Tests drive views and dialogs, then check the started
 * intents, the orders the server recorded, Room rows and invoice texts.
 */
package instime.respina24.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import instime.respina24.R;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceBus.ActivityMainBus;
import instime.respina24.Services.ServiceSearch.ServiceBus.ActivitySearchBus;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusRequest;

/** One test a job: from the launcher's bus tab to the ticket, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BusTest extends BusTestBase {

    /**
     * Checks that the intent targets the expected activity and returns the request stored under
     * the request class's name.
     */
    private static SearchBusRequest started(Intent intent, Class<?> activity) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return (SearchBusRequest) intent.getSerializableExtra(SearchBusRequest.class.getName());
    }

    @Test
    public void originCityIsFilteredAsTheUserTypes() throws Exception {
        Fragment tab = launcherBusTab();
        View host = tab.getView();
        RecyclerView origins = host.findViewById(R.id.recyclerOrigins);
        waitFor(() -> count(origins) == 6);
        EditText search = host.findViewById(R.id.edtSearchOrigin);
        search.requestFocus();
        search.setText("Isf");
        // Three letters are sent to the server: the test waits until exactly one request carried
        // "Isf" and the list has narrowed to one city.
        waitFor(() -> requests(r -> r.param("q").equals("Isf")) == 1 && count(origins) == 1);
        clickRow(origins, 0);

        Intent intent = shadowOf(tab.requireActivity()).getNextStartedActivity();
        SearchBusRequest request = started(intent, ActivitySearchBus.class);
        assertEquals("اصفهان", request.getFromCity());
        assertEquals(ISFAHAN, request.getSourceBusId());
        // The default passed is true, so a false here shows the screen set the flag itself.
        assertFalse(intent.getBooleanExtra("isHistory", true));
    }

    @Test
    public void aRecentRouteFromRoomIsRunAgain() throws Exception {
        // The route is put in Room before the tab is built, so the history list loads it.
        MyRoomDatabase.getAppDatabase(context).busDomesticDao().addAndDelete(tehranToIsfahan(null));
        AppCompatActivity host = busTab();
        RecyclerView history = host.findViewById(R.id.recyclerDomesticHistory);
        waitFor(() -> count(history) > 0);
        clickRow(history, 0);

        Intent intent = shadowOf(host).getNextStartedActivity();
        SearchBusRequest request = started(intent, ActivitySearchBus.class);
        assertEquals(ISFAHAN, request.getDestinationBusId());
        // The default passed is false, so true shows the history path set it.
        assertTrue(intent.getBooleanExtra("isHistory", false));
    }

    @Test
    public void destinationThenADayOnThePriceCalendar() throws Exception {
        // The request has an origin but no destination, so the search screen opens on destination
        // choice.
        SearchBusRequest fromTehran = tehranToIsfahan(null);
        fromTehran.setToCity(null);
        fromTehran.setDestinationBusId(null);
        Intent intent = new Intent(context, ActivitySearchBus.class).putExtra(SearchBusRequest.class.getName(), fromTehran).putExtra("isHistory", false);
        ActivitySearchBus activity = Robolectric.buildActivity(ActivitySearchBus.class, intent).setup().get();
        RecyclerView destinations = activity.findViewById(R.id.recyclerDestination);
        waitFor(() -> count(destinations) == 6);
        // Row 0 is the origin city, so picking it is refused with a toast.
        clickRow(destinations, 0); // the origin again
        assertEquals(activity.getString(R.string.validateEqualPlace), toast());
        clickRow(destinations, 1);
        // A valid destination flips to child 1, the price calendar. The route is saved to Room in
        // the background, so that is waited for.
        assertEquals(1, ((ViewFlipper) activity.findViewById(R.id.viewFlipperBus)).getDisplayedChild());
        waitFor(() -> MyRoomDatabase.getAppDatabase(context).busDomesticDao().existItemInDatabase("Tehran", "Isfahan") != null);

        // the first day the stand-in's calendar offers
        View picker = activity.findViewById(R.id.viewDataPicker);
        List<View> days = new ArrayList<>();
        waitFor(() -> {
            // An exact 1080 by 8000 size lays out every day cell. It is redone each round because
            // the calendar fills in only after the server replies.
            picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            picker.layout(0, 0, 1080, 8000);
            days.clear();
            collectDays(picker, days);
            return !days.isEmpty();
        });
        // Days are tapped in order until one starts an activity. peek does not consume the intent,
        // so the get below still finds it.
        for (int i = 0; i < days.size() && shadowOf(activity).peekNextStartedActivity() == null; i++)
            days.get(i).performClick();
        SearchBusRequest request = started(shadowOf(activity).getNextStartedActivity(), ActivityMainBus.class);
        assertEquals(ISFAHAN, request.getDestinationBusId());
        assertNotNull(request.getDepartureGoBus());
    }

    /**
     * Depth-first collection of the visible day cells, each found by the clParent id.
     */
    private static void collectDays(View view, List<View> days) {
        if (view.getId() == R.id.clParent && view.getVisibility() == View.VISIBLE)
            days.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            collectDays(((ViewGroup) view).getChildAt(i), days);
    }

    @Test
    public void busesAreListedFilteredAndSorted() throws Exception {
        ActivityMainBus activity = listed();
        RecyclerView results = activity.findViewById(R.id.rvResult);
        assertEquals(3, count(results));
        activity.findViewById(R.id.btnFilterAndSort).performClick();
        // Ticking VIP and sorting by price leaves two buses, with the cheaper one first.
        activity.findViewById(R.id.chkVIP).performClick();
        activity.findViewById(R.id.rbPrice).performClick();
        activity.findViewById(R.id.btnApplyFilter).performClick();
        assertEquals(2, count(results));
        assertEquals("Adl", text(row(results, 0), R.id.txtCompany)); // the cheaper VIP bus
    }

    @Test
    public void seatsArePickedPassengersEnteredAndTheBusReserved() throws Exception {
        ActivityMainBus activity = listed();
        Dialog seats = seatMap(activity);
        // The taken seat 2 is ignored, so the label lists only 3 and 4, joined by a Persian comma.
        withText(seats.findViewById(R.id.gridSeats), "2").performClick(); // taken
        withText(seats.findViewById(R.id.gridSeats), "3").performClick();
        withText(seats.findViewById(R.id.gridSeats), "4").performClick();
        assertTrue(text(seats.getWindow().getDecorView(), R.id.txtSelectedSeats).endsWith("3، 4"));
        seats.findViewById(R.id.btnAcceptSeats).performClick();

        View details = page(activity, 1);
        RecyclerView rows = details.findViewById(R.id.rvResult);
        // One passenger row is made per chosen seat.
        assertEquals(2, count(rows));
        // With no name given, the helper waits for the national-code look-up to fill the birthday
        // instead of typing names.
        enterPassenger(rows, 0, "0010350829", null); // known to the national-code look-up
        enterPassenger(rows, 1, "1234567891", "Ali");
        details.findViewById(R.id.btnRegister).performClick();
        Dialog contact = dialog();
        ((EditText) contact.findViewById(R.id.edtMobile)).setText("09121234567");
        ((EditText) contact.findViewById(R.id.edtEmail)).setText("sara@example.com");
        contact.findViewById(R.id.btnAction).performClick();

        View invoice = page(activity, 2);
        JsonObject order = server.orders.values().iterator().next();
        // Seats are sent as a JSON array of strings, and the first passenger's name is the one the
        // look-up filled in.
        assertEquals("[\"3\",\"4\"]", order.get("chairs").toString());
        assertEquals("sara@example.com", order.get("email").getAsString());
        assertEquals("سارا", order.getAsJsonArray("passengers").get(0).getAsJsonObject().get("name").getAsString());
        // Two seats at the 450,000 a single seat costs (see the next test) give 900,000.
        assertEquals("900,000 تومان", text(invoice, R.id.txtFinalPrice));
        assertEquals(2, count(invoice.findViewById(R.id.rvResult)));
    }

    private void enterPassenger(RecyclerView rows, int position, String nationalCode, String name) throws InterruptedException {
        row(rows, position).findViewById(R.id.layoutEdit).performClick();
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.edtNationalCode)).setText(nationalCode);
        if (name == null) {
            // The look-up fills the fields asynchronously, so the test waits until the birthday
            // appears.
            waitFor(() -> text(dialog.getWindow().getDecorView(), R.id.edtBirthDay).equals("1370/05/12"));
        } else {
            ((EditText) dialog.findViewById(R.id.edtFName)).setText(name);
            ((EditText) dialog.findViewById(R.id.edtLName)).setText("Ahmadi");
            ((EditText) dialog.findViewById(R.id.edtBirthDay)).setText("1370/05/12");
        }
        dialog.findViewById(R.id.btnRegister).performClick();
        // The dialog closes only once its checks pass, and waiting for that proves the row was
        // accepted.
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void thePreInvoiceGoesToTheBankAndShowsTheTicketOncePaid() throws Exception {
        ActivityController<ActivityMainBus> controller = results(travelDay());
        ActivityMainBus activity = controller.get();
        String ticketId = reserveSeat7(activity).getId();
        View invoice = page(activity, 1);
        assertEquals("450,000 تومان", text(invoice, R.id.txtFinalPrice));
        invoice.findViewById(R.id.btnBuy).performClick();
        String bank = shadowOf(activity).getNextStartedActivity().getDataString();
        // Only the prefix through the ticket id is checked; the rest of the bank URL is not.
        assertTrue(bank, bank.startsWith(server.baseUrl() + "bus/payment/melat/" + ticketId + "/"));

        // The order is not yet paid, so the status check shows the not-paid message and no ticket.
        controller.pause().resume(); // back from the bank page, unpaid
        waitFor(() -> activity.getString(R.string.busMsgNotPaid).equals(text(invoice, R.id.tvTitle)));
        assertEquals(View.GONE, invoice.findViewById(R.id.layoutGetTicket).getVisibility());

        // The order is marked paid on the server, and the retry button asks again without leaving
        // the page.
        server.orders.get(ticketId).addProperty("paid", true);
        invoice.findViewById(R.id.btnLoading).performClick();
        waitFor(() -> invoice.findViewById(R.id.layoutGetTicket).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.successGetTicket), text(invoice, R.id.txtTitleFinalTicket));
        invoice.findViewById(R.id.btnGetTicket).performClick();
        String ticket = shadowOf(activity).getNextStartedActivity().getDataString();
        // The ticket link is fetched for real, and the page must name this ticket's id.
        try (Scanner page = new Scanner(new URL(ticket).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("Bus ticket " + ticketId));
        }
    }
}
