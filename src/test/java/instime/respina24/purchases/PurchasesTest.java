/*
 * Drives the past-purchases screens of the app under Robolectric against the test server, which
 * `PurchasesTestBase` seeds with one order per service. Each test opens a screen with a purchase
 * parsed from the seed, waits for data loaded through the server, then clicks through it and
 * checks the screen started next, the URL opened or the order the server stored. Refund flows move
 * through fragments tagged "1" to "4", which `step` waits for. Every
 * `shadowOf(...).getNextStartedActivity()` call takes the oldest started intent off the queue, so
 * each check sees only what the latest click started.
 */
package instime.respina24.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import instime.respina24.R;
import instime.respina24.Services.PastPurchases.Bus.ShowDetailsTicketBusActivity;
import instime.respina24.Services.PastPurchases.Bus.ShowDetailsTicketBusActivity2;
import instime.respina24.Services.PastPurchases.DomesticFlight.ShowDetailsTicketFlightDomesticActivity2;
import instime.respina24.Services.PastPurchases.DomesticHotel.ShowDetailsTicketHotelDomesticActivity2;
import instime.respina24.Services.PastPurchases.DomesticOnlineTour.ActivityDetailsOnlineTourDomestic;
import instime.respina24.Services.PastPurchases.InternationalFlight.ShowDetailsTicketFlightInternationalActivity2;
import instime.respina24.Services.PastPurchases.InternationalHotel.ShowDetailsTicketHotelInternationalActivity2;
import instime.respina24.Services.PastPurchases.InternationalOnlineTour.ActivityDetailsOnlineTourInternational;
import instime.respina24.Services.PastPurchases.Model.PurchaseDomesticHotelResponse;
import instime.respina24.Services.PastPurchases.Model.PurchaseDomesticOnlineTourResponse;
import instime.respina24.Services.PastPurchases.Model.PurchasesBus;
import instime.respina24.Services.PastPurchases.Model.PurchasesFlightDomestic;
import instime.respina24.Services.PastPurchases.Model.PurchasesFlightInternational;
import instime.respina24.Services.PastPurchases.Model.PurchasesInternationalHotel;
import instime.respina24.Services.PastPurchases.Model.PurchasesInternationalOnlineTour;
import instime.respina24.Services.PastPurchases.Model.PurchasesTrain;
import instime.respina24.Services.PastPurchases.PastPurchasesActivity;
import instime.respina24.Services.PastPurchases.Train.ActivityRefundTrain;
import instime.respina24.Services.PastPurchases.Train.ShowDetailsTicketTrainDomesticActivity2;
import instime.respina24.Services.PastPurchases.Train.ShowDetailsTicketTrainInternationalActivity2;
import instime.respina24.Tools.Util.Hashing;

/** The jobs of past purchases, for a signed-in user whose tickets the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest extends PurchasesTestBase {

    @Test
    public void hubListsEachServiceAndRowsOpenTheirScreens() throws Exception {
        // Signs in first because the purchase list loads the orders of the signed-in account.
        signInSara();
        PastPurchasesActivity hub = Robolectric.buildActivity(PastPurchasesActivity.class, fromDrawer(0)).setup().get();
        // Each row holds the hub button, the number of rows that service's seeded orders give, and
        // the screen its first row must start; null marks insurance, whose row opens a URL instead
        // of a screen.
        Object[][] services = {
                {R.id.btnFlightDomestic, 2, ShowDetailsTicketFlightDomesticActivity2.class},
                {R.id.btnFlightInternational, 1, ShowDetailsTicketFlightInternationalActivity2.class},
                {R.id.btnBus, 1, ShowDetailsTicketBusActivity.class},
                {R.id.btnTrainDomestic, 1, ActivityRefundTrain.class},
                {R.id.btnTrainInternational, 1, ShowDetailsTicketTrainInternationalActivity2.class},
                {R.id.btnHotelDomestic, 1, ShowDetailsTicketHotelDomesticActivity2.class},
                {R.id.btnHotelInternational, 1, ShowDetailsTicketHotelInternationalActivity2.class},
                {R.id.btnTourDomestic, 1, ActivityDetailsOnlineTourDomestic.class},
                {R.id.btnTourInternational, 1, ActivityDetailsOnlineTourInternational.class},
                {R.id.btnInsurance, 1, null}};
        for (Object[] service : services) {
            hub.findViewById((Integer) service[0]).performClick();
            // The list fills only after the click's load finishes, so the test polls instead of
            // reading the adapter at once.
            waitFor(() -> count(hub.findViewById(R.id.rvPurchases)) > 0);
            RecyclerView list = hub.findViewById(R.id.rvPurchases);
            // Both sides are boxed Integers, so `assertEquals(Object, Object)` compares values; a
            // count stored in the table as another numeric type would fail.
            assertEquals(service[1], count(list));
            clickRow(row(list, 0));
            // For insurance the check is the data URL of the started intent, which ends with the
            // seeded policy id.
            if (service[2] == null)
                assertTrue(url(hub).endsWith("insurance/policy/7011"));
            else
                assertEquals(((Class<?>) service[2]).getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
            // Pops the support back stack so the next service's button is pressed on the hub in
            // the same state as the first.
            hub.getSupportFragmentManager().popBackStackImmediate();
        }
        // A domestic train row itself opens the ticket details.
        hub.findViewById(R.id.btnTrainDomestic).performClick();
        waitFor(() -> count(hub.findViewById(R.id.rvPurchases)) > 0);
        row(hub.findViewById(R.id.rvPurchases), 0).performClick();
        assertEquals(ShowDetailsTicketTrainDomesticActivity2.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** Presses the first button that the row shows, each of which answers, or else the row. */
    private static void clickRow(View row) {
        // Starts as the row, so a row showing none of the three buttons is clicked itself.
        View pressed = row;
        // Order sets priority: a row showing both `btnSelectFlight` and `btnGetTicket` presses
        // `btnSelectFlight`, but both must still have listeners.
        for (int id : new int[]{R.id.btnExtradition, R.id.btnSelectFlight, R.id.btnGetTicket}) {
            View button = row.findViewById(id);
            if (button != null && button.isShown()) {
                assertTrue(button.hasOnClickListeners());
                // Only the first shown button is kept; later shown ones are asserted but never
                // pressed.
                if (pressed == row) pressed = button;
            }
        }
        pressed.performClick();
    }

    @Test
    public void busTicketShowsRouteCountdownPassengersAndPdfLink() throws Exception {
        signInSara();
        ShowDetailsTicketBusActivity bus = open(ShowDetailsTicketBusActivity.class, purchase("7004", PurchasesBus.class));
        // One passenger row marks that the ticket details have loaded.
        waitFor(() -> count(bus.findViewById(R.id.rvResult)) == 1);
        assertEquals("تهران", ((TextView) bus.findViewById(R.id.txtFromPlace)).getText().toString());
        assertEquals("اصفهان", ((TextView) bus.findViewById(R.id.txtToPlace)).getText().toString());
        String left = ((TextView) bus.findViewById(R.id.tvElapsed)).getText().toString();
        assertTrue(left, left.startsWith("4 روز") || left.startsWith("5 روز")); // it leaves 5 days after today, at 12:30
        View passenger = row(bus.findViewById(R.id.rvResult), 0);
        assertEquals("سارا احمدی", ((TextView) passenger.findViewById(R.id.txtFullname)).getText().toString());
        bus.findViewById(R.id.btnGetTicket).performClick();
        // The PDF link is the server's base URL, then "bus/pdfticket/", the order id, a slash and
        // `Hashing.getHash` of that id.
        assertEquals(server.baseUrl() + "bus/pdfticket/7004/" + Hashing.getHash("7004"), url(bus));
        // The refund button leads to the second bus screen rather than a refund inside this one.
        bus.findViewById(R.id.btnCheckRefund).performClick();
        assertEquals(ShowDetailsTicketBusActivity2.class.getName(), shadowOf(bus).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tourVoucherLinksOpen() throws Exception {
        // No sign-in here: the tour screens are opened straight from a parsed purchase.
        ActivityDetailsOnlineTourDomestic tour = open(ActivityDetailsOnlineTourDomestic.class, purchase("7009", PurchaseDomesticOnlineTourResponse.class));
        // The warning turning INVISIBLE is the sign that the voucher buttons are ready to press.
        waitFor(() -> tour.findViewById(R.id.txtWarningTickets).getVisibility() == View.INVISIBLE);
        tour.findViewById(R.id.btnReceiveWentTicket).performClick();
        // Each voucher button opens a URL made from "onlinetour/ticket/", the order id and a fixed
        // suffix for that part of the tour.
        assertEquals(server.baseUrl() + "onlinetour/ticket/7009/go", url(tour));
        tour.findViewById(R.id.btnReceiveWatcherHotel).performClick();
        assertEquals(server.baseUrl() + "onlinetour/ticket/7009/hotel", url(tour));

        ActivityDetailsOnlineTourInternational abroad = open(ActivityDetailsOnlineTourInternational.class, purchase("7010", PurchasesInternationalOnlineTour.class));
        waitFor(() -> abroad.findViewById(R.id.txtWarningTickets).getVisibility() == View.INVISIBLE);
        abroad.findViewById(R.id.btnReceiveFlightTicket).performClick();
        assertEquals(server.baseUrl() + "onlinetour/ticket/7010/flight", url(abroad));
    }

    @Test
    public void domesticFlightRefundToWallet() throws Exception {
        signInSara();
        ShowDetailsTicketFlightDomesticActivity2 refund = open(ShowDetailsTicketFlightDomesticActivity2.class, purchase("7001", PurchasesFlightDomestic.class));
        // Waits until the fragment tagged "1" has a view, then uses that view.
        View passengers = step(refund, "1");
        // On the first step the section with id `linearSendToAccount` is hidden, and the refund
        // below goes on without any account number.
        assertEquals(View.GONE, passengers.findViewById(R.id.linearSendToAccount).getVisibility());
        refundFirstPassenger(passengers);
        // The screen finishing after the confirmation shows the request was sent and answered.
        waitFor(refund::isFinishing);
        assertEquals("درخواست استرداد ثبت شد", toast());
        // Both values are read from the order as the server stored it.
        assertEquals("1", order("7001").getAsJsonObject("refundRequest").get("typePayment").getAsString());
        // Compared as JSON text, so the passenger id must be a quoted string, not a number.
        assertEquals("[\"1\"]", order("7001").getAsJsonObject("refundRequest").get("passengers").toString());
    }

    @Test
    public void refundOfEveryOtherService() throws Exception {
        signInSara();
        // Each row holds the refund screen, the purchase it is opened with and the order id whose
        // stored request is checked.
        Object[][] tickets = {
                {ShowDetailsTicketFlightInternationalActivity2.class, purchase("7003", PurchasesFlightInternational.class), "7003"},
                {ShowDetailsTicketBusActivity2.class, purchase("7004", PurchasesBus.class), "7004"},
                {ShowDetailsTicketTrainDomesticActivity2.class, purchase("7005", PurchasesTrain.class), "7005"},
                {ShowDetailsTicketTrainInternationalActivity2.class, purchase("7006", PurchasesTrain.class), "7006"},
                {ShowDetailsTicketHotelDomesticActivity2.class, purchase("7007", PurchaseDomesticHotelResponse.class), "7007"},
                {ShowDetailsTicketHotelInternationalActivity2.class, purchase("7008", PurchasesInternationalHotel.class), "7008"}};
        for (Object[] ticket : tickets) {
            // The table loses the type of each class, so it is cast back for the generic `open`.
            @SuppressWarnings("unchecked")
            Activity refund = open((Class<Activity>) ticket[0], ticket[1]);
            // `step` needs a `FragmentActivity`; a screen that is not one fails here with a
            // `ClassCastException`.
            refundFirstPassenger(step((androidx.fragment.app.FragmentActivity) refund, "1"));
            waitFor(refund::isFinishing);
            // Checks only that a refund request was stored; the id is the failure message, so a
            // failing row names its order.
            assertTrue((String) ticket[2], order((String) ticket[2]).has("refundRequest"));
        }
    }

    @Test
    public void startedRefundContinuesThroughShebaCompleteAndEnd() throws Exception {
        signInSara();
        ShowDetailsTicketFlightDomesticActivity2 refund = open(ShowDetailsTicketFlightDomesticActivity2.class, purchase("7001", PurchasesFlightDomestic.class));
        // The complete-refund button leaves step 1 with no passenger ticked, and the flow goes on
        // to step 2.
        step(refund, "1").findViewById(R.id.btnCompleteRefund).performClick();
        typeSheba(step(refund, "2"));
        Dialog confirm = dialogWith(R.id.btnConfirm);
        // The dialog arrives with the account holder's name filled in, and the test checks it
        // before confirming.
        assertEquals("Sara Ahmadi", ((EditText) confirm.findViewById(R.id.edtNameOfAccountHolder)).getText().toString());
        confirm.findViewById(R.id.btnConfirm).performClick();
        View complete = step(refund, "3");
        // Continues from the second passenger row (position 1), so the stored request lists
        // passenger "2".
        row(complete.findViewById(R.id.rvPassengers), 1).findViewById(R.id.btnResume).performClick();
        View end = step(refund, "4");
        assertEquals(refund.getString(R.string.refundEndOnline), ((TextView) end.findViewById(R.id.txtEndMessage)).getText().toString());
        // The request is stored as type "complete" with that single passenger.
        assertEquals("complete", order("7001").getAsJsonObject("refundRequest").get("typeRequest").getAsString());
        assertEquals("[\"2\"]", order("7001").getAsJsonObject("refundRequest").get("passengers").toString());
        end.findViewById(R.id.btnEnd).performClick();
        // Checked without waiting, so the end button must finish the screen in the same click.
        assertTrue(refund.isFinishing());
    }

    /**
     * Package-visible and static so other tests in this package can fill the same seven fields.
     */
    static void typeSheba(View step) {
        int[] ids = {R.id.edtShebaNumber1, R.id.edtShebaNumber2, R.id.edtShebaNumber3, R.id.edtShebaNumber4,
                R.id.edtShebaNumber5, R.id.edtShebaNumber6, R.id.edtShebaNumber7};
        // Typed in field order, the parts join to 24 digits:
        // "12"+"0170"+"0000"+"0012"+"3456"+"7890"+"12" gives "120170000000123456789012", the value
        // asserted for the train refund.
        String[] parts = {"12", "0170", "0000", "0012", "3456", "7890", "12"};
        for (int i = 0; i < ids.length; i++) ((EditText) step.findViewById(ids[i])).setText(parts[i]);
        // The resume button inside the given step is pressed after all seven fields are filled.
        step.findViewById(R.id.btnResume).performClick();
    }

    @Test
    public void domesticTrainRefundWithReasonPenaltyAndSheba() throws Exception {
        signInSara();
        ActivityRefundTrain refund = open(ActivityRefundTrain.class, purchase("7005", PurchasesTrain.class));
        View passengers = step(refund, "1");
        row(passengers.findViewById(R.id.rvPassengers), 0).findViewById(R.id.chkChoosePassenger).performClick();
        // Presses the first option of the reason group and then the first option of the type
        // group.
        passengers.findViewById(R.id.rgExtraditionReason1).performClick();
        passengers.findViewById(R.id.rgExtraditionType1).performClick();
        passengers.findViewById(R.id.btnResume).performClick();
        typeSheba(step(refund, "2"));
        dialogWith(R.id.btnConfirm).findViewById(R.id.btnConfirm).performClick();
        // This flow goes from the Sheba step straight to the fragment tagged "4".
        click(step(refund, "4").findViewById(R.id.btnRefund));
        Dialog done = dialogWith(R.id.txtHeader);
        // The result dialog shows its header first; its text is set once the server answers, so
        // the test polls for it.
        waitFor(() -> "درخواست استرداد ثبت شد".equals(((TextView) done.findViewById(R.id.txtError)).getText().toString()));
        // The first passenger's `estStatus` is read from the `trainRefund` object stored with the
        // order.
        assertEquals("1", order("7005").getAsJsonObject("trainRefund").getAsJsonArray("passengers_list").get(0).getAsJsonObject().get("estStatus").getAsString());
        assertEquals("1", order("7005").getAsJsonObject("refundRequest").get("parvaz_babat").getAsString());
        assertEquals("1", order("7005").getAsJsonObject("refundRequest").get("desc_type").getAsString());
        // The account number is stored as the seven Sheba parts joined with no separators.
        assertEquals("120170000000123456789012", order("7005").getAsJsonObject("refundRequest").get("numberaccount").getAsString());
    }
}
