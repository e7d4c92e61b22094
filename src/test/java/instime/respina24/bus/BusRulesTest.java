/*
 * Checks the rules and failure paths behind the bus screens: the result adapter's filter and sort
 * keys on a list held in memory, local city filtering, the filter sheet, seat map and passenger
 * checks, empty and failed searches with their retry, and payment states after the bank. Most
 * tests start from BusTestBase helpers that load results from the StubServer (listed, results),
 * open the seat map, reserve seat 7, and read dialogs, pages and recorded requests. Server
 * behaviour is changed per test by rerouting a path or editing a recorded order before the screen
 * asks again.
 */
package instime.respina24.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.ActivityMainBus;
import instime.respina24.Services.ServiceSearch.ServiceBus.Adapter.ResultSearchBusListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusResponse;

/** The rules and error paths the bus jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BusRulesTest extends BusTestBase {

    /**
     * Builds a filter map with one key and joins the company of each bus filterAll returns, in
     * order; buses B, C, A give "BCA".
     */
    private static String companies(ResultSearchBusListAdapter adapter, String key, String... values) {
        ArrayMap<String, List<String>> filter = new ArrayMap<>();
        filter.put(key, new ArrayList<>(Arrays.asList(values)));
        StringBuilder names = new StringBuilder();
        for (SearchBusResponse bus : adapter.filterAll(filter))
            names.append(bus.getCompany());
        return names.toString();
    }

    @Test
    public void filtersKeepTheChosenPricesTypesAndHoursAndSortByEachKey() {
        // Gson reads the single quotes and unquoted names leniently. The three buses differ in
        // price, hour, VIP flag and capacity, so each key picks a different order.
        List<SearchBusResponse> buses = new Gson().fromJson("["
                + "{company:'B',price:'2500000',deparureTime:'08:15',daytime:'8',vip:'0',capacity:'10'},"
                + "{company:'A',price:'4500000',deparureTime:'22:30',daytime:'22',vip:'1',capacity:'5'},"
                + "{company:'C',price:'3900000',deparureTime:'14:00',daytime:'14',vip:'1',capacity:'12'}]",
                new TypeToken<List<SearchBusResponse>>() { }.getType());
        ResultSearchBusListAdapter adapter = new ResultSearchBusListAdapter(context, buses, null);
        assertEquals("B", companies(adapter, "fcp", "60"));        // up to 300,000 toman
        assertEquals("AC", companies(adapter, "fcbt", "1"));       // VIP
        assertEquals("BA", companies(adapter, "fctto", "1", "3")); // 6-12 and 18-24 o'clock
        // Ascending price gives 2,500,000 B, 3,900,000 C, 4,500,000 A. Departure gives 08:15,
        // 14:00, 22:30, the same order. Company name gives A, B, C. Seats descending gives 12, 10,
        // 5, which is C, B, A.
        assertEquals("BCA", companies(adapter, "fcs", "0"));       // by price
        assertEquals("BCA", companies(adapter, "fcs", "1"));       // by departure
        assertEquals("ABC", companies(adapter, "fcs", "2"));       // by company
        assertEquals("CBA", companies(adapter, "fcs", "3"));       // most seats first
        // A value the adapter cannot read keeps every bus in the order it was given.
        assertEquals("BAC", companies(adapter, "fcp", "x"));       // unreadable: every bus
        // After the last call, which kept all three, the adapter shows three rows.
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void aChangedCityFilterLooksThroughEveryCity() throws Exception {
        AppCompatActivity host = busTab();
        RecyclerView origins = host.findViewById(R.id.recyclerOrigins);
        // The full origin list has six cities before any typing.
        waitFor(() -> count(origins) == 6);
        EditText search = host.findViewById(R.id.edtSearchOrigin);
        search.requestFocus();
        // The count is checked straight after setText without waiting, so this filtering happens
        // on the list already loaded.
        search.setText("Is");
        assertEquals(1, count(origins));
        search.setText("Ke"); // two letters: filtered here, not asked of the server
        assertEquals(1, count(origins));
        // The row's label keeps its leading space.
        assertEquals(" از کرمان", text(row(origins, 0), R.id.txtCountry));
    }

    @Test
    public void theFilterSheetCountsMatchesAndClearsBackToAllBuses() throws Exception {
        ActivityMainBus activity = listed();
        activity.findViewById(R.id.btnFilterAndSort).performClick();
        ((CheckBox) activity.findViewById(R.id.chBoxMorning)).setChecked(true); // 0-6: no bus that day
        // The apply button starts with the number of buses that match the ticks; the morning hours
        // match none here.
        assertTrue(text(activity, R.id.btnApplyFilter).startsWith("0 "));
        activity.findViewById(R.id.btnApplyFilter).performClick();
        assertEquals(activity.getString(R.string.busMsgNoBus), text(activity, R.id.tvTitle));

        // On the empty result, this button clears the filters: all three buses return and the tick
        // is removed.
        activity.findViewById(R.id.btnLoading).performClick(); // show all buses
        assertEquals(3, count(activity.findViewById(R.id.rvResult)));
        assertFalse(((CheckBox) activity.findViewById(R.id.chBoxMorning)).isChecked());
    }

    @Test
    public void theSeatMapTakesOnlyFreeSeatsAndAtLeastOne() throws Exception {
        ActivityMainBus activity = listed();
        Dialog seats = seatMap(activity);
        // Tapping a taken seat selects nothing, so accepting shows the "choose a seat" toast and
        // the map stays open.
        withText(seats.findViewById(R.id.gridSeats), "5").performClick(); // taken
        seats.findViewById(R.id.btnAcceptSeats).performClick();
        assertEquals(activity.getString(R.string.busValidateChooseSeat), toast());
        assertTrue(seats.isShowing());
    }

    @Test
    public void aSeatMapOpenedTwiceClosesTheOneAccepted() throws Exception {
        ActivityMainBus activity = listed();
        RecyclerView results = activity.findViewById(R.id.rvResult);
        clickRow(results, 0);
        // Each tap opens its own seat map, so two are shown. The later one is cancelled and the
        // first one is used.
        clickRow(results, 0); // a double tap asks twice
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        dialog().cancel();
        Dialog first = ShadowDialog.getShownDialogs().get(0);
        withText(first.findViewById(R.id.gridSeats), "3").performClick();
        first.findViewById(R.id.btnAcceptSeats).performClick();
        // Accepting on the first map closes that map even though a second was opened after it.
        assertFalse(first.isShowing());
    }

    @Test
    public void passengerAndContactChecksRefuseWhatTheCodeRefuses() throws Exception {
        ActivityMainBus activity = listed();
        Dialog seats = seatMap(activity);
        withText(seats.findViewById(R.id.gridSeats), "6").performClick();
        seats.findViewById(R.id.btnAcceptSeats).performClick();
        View details = page(activity, 1);
        // Registering before any passenger is entered is refused with a toast.
        details.findViewById(R.id.btnRegister).performClick();
        assertEquals(activity.getString(R.string.validateRegisterPassenger), toast());

        row(details.findViewById(R.id.rvResult), 0).findViewById(R.id.layoutEdit).performClick();
        Dialog passenger = dialog();
        ((EditText) passenger.findViewById(R.id.edtNationalCode)).setText("0012345678");
        passenger.findViewById(R.id.btnRegister).performClick();
        assertEquals(activity.getString(R.string.validateNationalCode), toast());
        ((EditText) passenger.findViewById(R.id.edtNationalCode)).setText("0012345679");
        passenger.findViewById(R.id.btnRegister).performClick();
        assertEquals(activity.getString(R.string.validateFirstNamePersian), toast());
        ((EditText) passenger.findViewById(R.id.edtFName)).setText("Sara");
        ((EditText) passenger.findViewById(R.id.edtLName)).setText("Ahmadi");
        ((EditText) passenger.findViewById(R.id.edtBirthDay)).setText("1370/05/12");
        // With names and a birthday, the passenger dialog closes.
        passenger.findViewById(R.id.btnRegister).performClick();
        assertFalse(passenger.isShowing());

        details.findViewById(R.id.btnRegister).performClick();
        Dialog contact = dialog();
        View reserve = contact.findViewById(R.id.btnAction);
        ((EditText) contact.findViewById(R.id.edtMobile)).setText("0912");
        reserve.performClick();
        assertEquals(activity.getString(R.string.validateMobile), toast());
        ((EditText) contact.findViewById(R.id.edtMobile)).setText("09121234567");
        ((CheckBox) contact.findViewById(R.id.chkDisCount)).setChecked(true);
        // Ticking the discount box with no code is refused locally. A code the server rejects
        // comes back as a toast, which is waited for.
        reserve.performClick();
        assertEquals(activity.getString(R.string.validateAcceptDiscount), toast());
        ((EditText) contact.findViewById(R.id.edtDiscountCode)).setText("NOPE");
        reserve.performClick();
        waitFor(() -> "کد تخفیف معتبر نیست".equals(toast()));
        assertTrue(contact.isShowing());
        // After all the refusals the contact dialog is still open and the server holds no order.
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void aSearchWithoutBusesOffersANewSearchAndAServerErrorARetry() throws Exception {
        // This date returns no buses. The empty page's button then closes the screen so a new
        // search can start.
        ActivityMainBus empty = results("2000-01-01").get();
        waitFor(() -> empty.getString(R.string.busMsgNoBus).equals(text(empty, R.id.tvTitle)));
        empty.findViewById(R.id.btnLoading).performClick();
        assertTrue(empty.isFinishing());

        // The server fails on this date. The retry button resends the same search, so two requests
        // carry the date.
        ActivityMainBus broken = results("not-a-date").get();
        waitFor(() -> broken.getString(R.string.msgTryAgain).equals(text(broken, R.id.tvTitle)));
        broken.findViewById(R.id.btnLoading).performClick();
        waitFor(() -> requests(r -> r.param("date").equals("not-a-date")) == 2);
    }

    @Test
    public void theCityListOffersARetryWhenTheServerFails() throws Exception {
        // Every city request throws on the server side, which makes the tab show its message bar
        // and retry button.
        server.route("bus/getLocations", request -> {
            throw new IllegalStateException("down");
        });
        AppCompatActivity host = busTab();
        waitFor(() -> host.findViewById(R.id.btnLoading).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, host.findViewById(R.id.messageBarWent).getVisibility());
        host.findViewById(R.id.btnLoading).performClick();
        // The retry asks for the cities again, so the path is recorded twice.
        waitFor(() -> requests(r -> r.path.equals("bus/getLocations")) == 2);
    }

    @Test
    public void aPaidTicketStillIssuingOrFailedSaysSo() throws Exception {
        ActivityController<ActivityMainBus> controller = results(travelDay());
        ActivityMainBus activity = controller.get();
        // reserveSeat7 returns the reservation, and its id looks up the order the server keeps.
        // Edits to that order change what the next status check sees.
        JsonObject order = server.orders.get(reserveSeat7(activity).getId());
        View invoice = page(activity, 1);
        invoice.findViewById(R.id.btnBuy).performClick();
        order.addProperty("paid", true);
        order.addProperty("status", 2);
        // Pausing and resuming stands for coming back from the bank page, and the screen checks
        // the order again on resume.
        controller.pause().resume();
        // A paid order with status 2 shows the message that getting the ticket is still running.
        waitFor(() -> activity.getString(R.string.msgErrorRunningGetTicket).equals(text(invoice, R.id.tvTitle)));
        order.addProperty("status", 18);
        invoice.findViewById(R.id.btnLoading).performClick();
        // Status 18, read on retry, shows the payment error instead, and the ticket section stays
        // hidden.
        waitFor(() -> activity.getString(R.string.msgErrorPayment).equals(text(invoice, R.id.tvTitle)));
        assertEquals(View.GONE, invoice.findViewById(R.id.layoutGetTicket).getVisibility());
    }

    @Test
    public void aPaidTicketStaysShownWhenThePageIsRebuilt() throws Exception {
        ActivityController<ActivityMainBus> controller = results(travelDay());
        JsonObject order = server.orders.get(reserveSeat7(controller.get()).getId());
        View invoice = page(controller.get(), 1);
        invoice.findViewById(R.id.btnBuy).performClick();
        order.addProperty("paid", true);
        controller.pause().resume();
        waitFor(() -> invoice.findViewById(R.id.layoutGetTicket).getVisibility() == View.VISIBLE);
        // recreate builds a new activity, so the page is read again from controller.get() rather
        // than kept from before.
        controller.recreate(); // e.g. the phone turned
        View rebuilt = page(controller.get(), 1);
        assertEquals(View.VISIBLE, rebuilt.findViewById(R.id.layoutGetTicket).getVisibility());
        // The rebuilt page still shows the ticket and hides the buy section, without a new payment
        // step.
        assertEquals(View.GONE, rebuilt.findViewById(R.id.layoutBuy).getVisibility());
    }
}
