/*
 * Tests that walk the domestic tour booking end to end through the app screens, from the tour tab
 * search through vehicles, hotel, rooms and passengers to the invoice, payment and vouchers. The
 * h2000dp screen height gives the lists room to lay out their rows, so getChildCount and
 * getChildAt can reach them. searchTehranToMashhad feeds invoice, and each test continues from the
 * ActivityController that invoice returns. Pausing and resuming that controller plays the return
 * from the bank page. The top and list helpers read the fragment most recently added to
 * frame_Layout, because the booking steps are stacked there.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import instime.respina24.ActivityMainSearch;
import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.ActivityGetTicketsOnlineTourDomestic;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.ActivityRegisterPassengerOnlineTourDomestic;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import stubserver.StubServer;

/** The domestic tour jobs, driven through the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DomesticTourTest extends TourTestBase {

    /** Tour tab: the vehicle type, origin from the cities the location call stored, then destination, dates, rooms and mobile. */
    private Activity searchTehranToMashhad(int vehicleType) throws Exception {
        // "f0" is the tag of the tour tab's first page fragment, which holds the origins list.
        ActivityMainSearch host = launcherTourTab();
        RecyclerView origins = host.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.recyclerOrigins);
        ((android.widget.RadioButton) host.findViewById(vehicleType)).setChecked(true);
        // laidOut lays the list out first so its rows exist as children when the text is searched.
        waitFor(() -> text(laidOut(origins), " از تهران") != null);
        clickText(origins, " از تهران");
        // Robolectric records the started activity without launching it, so the test takes the
        // Intent and builds ActivitySearchTour itself.
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivitySearchTour.class.getName(), search.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(ActivitySearchTour.class, search).setup().get();
        RecyclerView destinations = activity.findViewById(R.id.recyclerDestination);
        waitFor(() -> text(destinations, " به مشهد") != null);
        clickText(destinations, " به مشهد");
        waitFor(() -> text(activity.findViewById(R.id.frameFromDate), "بعدی") != null);
        // datesAndMobile fills in the dates, rooms and mobile, using "12" as its argument.
        datesAndMobile(activity, "12");
        // peek leaves the started Intent in place, so the caller can still take it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    /** From the tour tab through vehicles, hotel, rooms (with an extra bed and the city tour, if asked) and passengers to the invoice. */
    private ActivityController<ActivityMainOnlineTour> invoice(boolean extras) throws Exception {
        Activity search = searchTehranToMashhad(R.id.rbFlight);
        // The last request the search sent must carry the mobile number that was entered.
        assertEquals("09121234567", server.requests.get(server.requests.size() - 1).param("user_mobile"));
        Intent main = shadowOf(search).getNextStartedActivity();
        OnlineTourRequest request = main.getParcelableExtra(OnlineTourRequest.class.getName());
        assertEquals("مشهد", request.getTo());

        // going flights, cheapest first, then the return flight
        ActivityController<ActivityMainOnlineTour> controller = Robolectric.buildActivity(ActivityMainOnlineTour.class, main).setup();
        Activity tour = controller.get();
        // Two going flights are expected, with at least one row laid out before the first row is
        // clicked.
        waitFor(() -> list(tour).getAdapter() != null && list(tour).getAdapter().getItemCount() == 2 && list(tour).getChildCount() > 0);
        assertNotNull(text(list(tour).getChildAt(0), "14:10"));
        // Picking the first going flight, the 14:10, shows the return flights, where 18:00 is
        // chosen.
        list(tour).getChildAt(0).performClick();
        waitFor(() -> text(tour.findViewById(R.id.frame_Layout), "18:00") != null);
        clickText(tour.findViewById(R.id.frame_Layout), "18:00");

        // hotels in Mashhad, then the rooms of the first
        waitFor(() -> text(tour.findViewById(R.id.frame_Layout), "هتل پارس") != null);
        // its details first: the dialog shows the hotel's address and rules
        list(tour).getChildAt(0).findViewById(R.id.btnHotelDetails).performClick();
        // The details dialog must show the hotel's address line and, just below, its check-in rule
        // before it is closed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "بلوار وکیل آباد") != null);
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ورود: ساعت ۱۴"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        clickText(tour.findViewById(R.id.frame_Layout), "هتل پارس");
        waitFor(() -> text(tour.findViewById(R.id.frame_Layout), "دو تخته") != null);
        clickText(tour.findViewById(R.id.frame_Layout), "دو تخته");
        // With extras, one extra person is opened on the first room row before going on.
        if (extras) list(tour).getChildAt(0).findViewById(R.id.haveExtraNumber).performClick();
        // Next step opens the hotel services dialog, which the test takes as the latest dialog.
        top(tour).findViewById(R.id.linearNextStep).performClick();
        android.app.Dialog services = ShadowDialog.getLatestDialog();
        if (extras) {
            // Two service rows are expected. The second row is selected and its extra-bed spinner
            // set to index 1.
            RecyclerView rows = services.findViewById(R.id.rvHotelServices);
            waitFor(() -> rows.getChildCount() == 2);
            rows.getChildAt(1).performClick();
            ((android.widget.Spinner) rows.getChildAt(1).findViewById(R.id.relativePrice1).findViewById(R.id.spBedExtra)).setSelection(1);
            // the spinner reports its selection once laid out, as on a device (pom: useRealSpinnerSelection)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        services.findViewById(R.id.btnConfirm).performClick();

        // one adult, filled in by the national-code lookup
        waitFor(() -> top(tour).findViewById(R.id.rvPassengers) != null && ((RecyclerView) top(tour).findViewById(R.id.rvPassengers)).getChildCount() == 1);
        ((RecyclerView) top(tour).findViewById(R.id.rvPassengers)).getChildAt(0).performClick();
        Intent passengerIntent = shadowOf(tour).getNextStartedActivityForResult().intent;
        ActivityController<ActivityRegisterPassengerOnlineTourDomestic> passenger = Robolectric.buildActivity(ActivityRegisterPassengerOnlineTourDomestic.class, passengerIntent).setup();
        ((EditText) passenger.get().findViewById(R.id.edtNationalCode)).setText("0012345679");
        waitFor(() -> "Hasan".equals(((EditText) passenger.get().findViewById(R.id.edtFName)).getText().toString()));
        passenger.get().findViewById(R.id.btnRegister).performClick();
        assertTrue(passenger.get().isFinishing());
        // Robolectric does not return results on its own, so the passenger screen's result code
        // and Intent are passed back to the tour activity.
        shadowOf(tour).receiveResult(passengerIntent, shadowOf(passenger.get()).getResultCode(), shadowOf(passenger.get()).getResultIntent());

        // reserve, then the invoice
        top(tour).findViewById(R.id.linearNextStep).performClick();
        android.app.Dialog reserve = ShadowDialog.getLatestDialog();
        ((EditText) reserve.findViewById(R.id.edtEmail)).setText("ali@example.com");
        click(reserve.findViewById(R.id.btnRegister));
        // The booking is done once the server holds an order and the invoice step shows its total.
        waitFor(() -> !server.orders.isEmpty() && top(tour).findViewById(R.id.txtTotalPrice) != null);
        return controller;
    }

    /**
     * Books with no extras, checks the invoice total, then goes through an unpaid and a paid
     * return from the bank, and ends with the hotel voucher link.
     */
    @Test
    public void aDomesticTourIsBookedFromVehiclesThroughHotelRoomsPassengersAndInvoiceToTheVouchers() throws Exception {
        ActivityController<ActivityMainOnlineTour> controller = invoice(false);
        Activity tour = controller.get();
        String ticketId = server.orders.keySet().iterator().next();
        // 11,000,000 + 12,000,000 for the flights and 18,000,000 for the room, in toman
        assertTrue(((TextView) top(tour).findViewById(R.id.txtTotalPrice)).getText().toString(), ((TextView) top(tour).findViewById(R.id.txtTotalPrice)).getText().toString().contains("4,100,000"));

        // the bank page, back unpaid, then paid: the vouchers
        top(tour).findViewById(R.id.linearNextStep).performClick();
        Intent bank = shadowOf(tour).getNextStartedActivity();
        while (bank.getDataString() == null) bank = shadowOf(tour).getNextStartedActivity();
        assertTrue(bank.getDataString().endsWith("onlinetour/bank/" + ticketId));
        // Pausing and resuming plays the return from the bank. The order is still unpaid, so the
        // status dialog shows the payment error.
        controller.pause().resume();
        waitFor(() -> text(ShadowDialog.getLatestDialog().findViewById(R.id.txtStatus), "خطا در پرداخت") != null);
        // Marking the stored order paid makes the next status check succeed, and btnBuy leads back
        // through the bank.
        server.orders.get(ticketId).addProperty("paid", true);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBuy).performClick();
        controller.pause().resume();
        // started returns the Intent started for the voucher activity, which is then built with
        // it.
        Intent tickets = started(tour, ActivityGetTicketsOnlineTourDomestic.class);
        Activity vouchers = Robolectric.buildActivity(ActivityGetTicketsOnlineTourDomestic.class, tickets).setup().get();
        waitFor(() -> vouchers.findViewById(R.id.shimmer_layout).getVisibility() == android.view.View.GONE && sent("onlinetour/checkFactorLinks"));
        assertTrue(vouchers.findViewById(R.id.btnReceiveWatcherHotel).isShown());
        vouchers.findViewById(R.id.btnReceiveWatcherHotel).performClick();
        Intent voucher = shadowOf(vouchers).getNextStartedActivity();
        // The hotel voucher opens a URL that ends with the ticket id and "/hotel".
        assertTrue(voucher.getDataString().endsWith("onlinetour/ticket/" + ticketId + "/hotel"));
    }

    /**
     * The payment status route throws, so exactly one status dialog shows its error. After the
     * route is switched to a paid answer, the dialog's retry must start the vouchers, finish the
     * tour and leave no status dialog showing.
     */
    @Test
    public void aPaymentCheckThatFailsLeavesOneDialogAndItsRetryOpensTheVouchersWithNoDialogLeft() throws Exception {
        ActivityController<ActivityMainOnlineTour> controller = invoice(false);
        Activity tour = controller.get();
        String ticketId = server.orders.keySet().iterator().next();
        top(tour).findViewById(R.id.linearNextStep).performClick();
        // The route is replaced after the bank step was started but before the resume that asks
        // for the status.
        server.route("onlinetour/getPaymentStatus/*", r -> {
            throw new IllegalStateException("down");
        });
        controller.pause().resume();
        waitFor(() -> text(ShadowDialog.getLatestDialog().findViewById(R.id.txtStatus), "خطا در دریافت اطلاعات پرداختی") != null);
        assertEquals(1, statusDialogsShown());

        server.orders.get(ticketId).addProperty("paid", true);
        // The success answer has success true and paymentStatus 1.
        server.route("onlinetour/getPaymentStatus/*", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("paymentStatus", 1);
            return answer;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCheckReserveAgain).performClick();
        started(tour, ActivityGetTicketsOnlineTourDomestic.class);
        assertTrue(tour.isFinishing());
        assertEquals(0, statusDialogsShown());
    }

    /**
     * The rooms list the double room at a price that differs from the hotel's current price. The
     * invoice notice must name that room as changed, and the total must still match the current
     * price.
     */
    @Test
    public void aRoomWhosePriceChangedSinceItWasListedIsNamedInTheInvoicesNoticeAndChargedAtTheNewPrice() throws Exception {
        // the rooms as listed earlier, the double room at 16,000,000 where the hotel now asks 18,000,000
        server.route("onlinetour/getHotelRooms", r -> {
            // Rebuilds the rooms answer from tour_domestic.json. Only the first room's priceSingle
            // is altered, and "travels" and messageShow "0" are kept alongside it.
            JsonObject data = StubServer.data("tour_domestic.json").getAsJsonObject();
            JsonArray rooms = data.getAsJsonArray("hotels").get(0).getAsJsonObject().getAsJsonArray("rooms");
            rooms.get(0).getAsJsonObject().addProperty("priceSingle", "16000000");
            JsonObject answer = new JsonObject();
            answer.add("hotelRooms", rooms);
            answer.add("travels", data.get("travels"));
            answer.addProperty("messageShow", "0");
            return answer;
        });
        Activity tour = invoice(false).get();
        // At the invoice the latest dialog is the price-change notice, whose first title line
        // holds the text.
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.txtTitle1);
        assertTrue(notice.getText().toString(), notice.getText().toString().contains("دو تخته") && notice.getText().toString().contains("تغییر یافته است"));
        assertTrue(((TextView) top(tour).findViewById(R.id.txtTotalPrice)).getText().toString().contains("4,100,000"));
    }

    /**
     * Books with the extra bed and the second service chosen. The total and the listed service
     * name must both show on the invoice.
     */
    @Test
    public void anExtraBedAndAChosenServiceAreChargedAndTheServiceIsListedOnTheInvoice() throws Exception {
        Activity tour = invoice(true).get();
        // 4,100,000 toman as before, 400,000 for the extra bed and 150,000 for one adult's city tour
        assertTrue(((TextView) top(tour).findViewById(R.id.txtTotalPrice)).getText().toString().contains("4,650,000"));
        assertNotNull(text(top(tour), "گشت شهری"));
    }

    /**
     * With the train option chosen, the request passed on has carriage type "train" and the
     * vehicle list shows the route's single train, at 21:00.
     */
    @Test
    public void aTrainTourListsTheRoutesTrainsToGoBy() throws Exception {
        Intent main = shadowOf(searchTehranToMashhad(R.id.rbTrain)).getNextStartedActivity();
        assertEquals("train", ((OnlineTourRequest) main.getParcelableExtra(OnlineTourRequest.class.getName())).getCarriagesType());
        Activity tour = Robolectric.buildActivity(ActivityMainOnlineTour.class, main).setup().get();
        waitFor(() -> list(tour).getAdapter() != null && list(tour).getAdapter().getItemCount() == 1 && list(tour).getChildCount() > 0);
        assertNotNull(text(list(tour).getChildAt(0), "21:00"));
    }

    /** The payment status dialogs now on screen. */
    private static int statusDialogsShown() {
        // ShadowDialog.getShownDialogs also returns dialogs that were dismissed, so each one is
        // counted only while isShowing is true and it has a txtStatus view.
        int shown = 0;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog.findViewById(R.id.txtStatus) != null) shown++;
        return shown;
    }

    /** The step on top: the fragments of the booking are added one over the other. */
    private static android.view.View top(Activity activity) {
        // Steps are added rather than replaced, so the last child of frame_Layout is the step the
        // user sees.
        android.view.ViewGroup frame = activity.findViewById(R.id.frame_Layout);
        return frame.getChildAt(frame.getChildCount() - 1);
    }

    /**
     * Reads the result list of the step on top, which changes as each booking step is added.
     */
    private static RecyclerView list(Activity activity) {
        return top(activity).findViewById(R.id.rvResult);
    }
}
