/*
 * Checks the rules of the past-purchase list and of the refund and ticket screens under
 * Robolectric, using the server, sign-in and screen helpers of PurchasesTestBase. Tests sign in or
 * not, get a purchase record by id with purchase(), open its detail or refund activity with it,
 * and assert on message bars, dialogs, toasts and the orders the server keeps. Some first change
 * server state, for example by setting an order's refundId or replacing the refund/status route.
 * The bus tests build purchases from JSON with departure times relative to now and compare the
 * countdown with TimeDate.dateDiff.
 */
package instime.respina24.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import instime.respina24.R;
import instime.respina24.Services.PastPurchases.Bus.ShowDetailsTicketBusActivity;
import instime.respina24.Services.PastPurchases.DomesticFlight.ShowDetailsTicketFlightDomesticActivity2;
import instime.respina24.Services.PastPurchases.DomesticOnlineTour.ActivityDetailsOnlineTourDomestic;
import instime.respina24.Services.PastPurchases.InternationalOnlineTour.ActivityDetailsOnlineTourInternational;
import instime.respina24.Services.PastPurchases.Model.PurchaseDomesticOnlineTourResponse;
import instime.respina24.Services.PastPurchases.Model.PurchasesBus;
import instime.respina24.Services.PastPurchases.Model.PurchasesFlightDomestic;
import instime.respina24.Services.PastPurchases.Model.PurchasesInternationalOnlineTour;
import instime.respina24.Services.PastPurchases.Model.PurchasesTrain;
import instime.respina24.Services.PastPurchases.PastPurchasesActivity;
import instime.respina24.Services.PastPurchases.Train.ActivityRefundTrain;
import instime.respina24.Tools.Util.TimeDate;

/** The rules and error paths the purchase and refund screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesRulesTest extends PurchasesTestBase {

    /**
     * Title text of a message bar, looked up under the bar itself so the same id elsewhere on the
     * screen is not picked.
     */
    private static String message(View bar) {
        return ((TextView) bar.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void listAsksToSignInAndTellsOfAnEmptyService() throws Exception {
        PastPurchasesActivity hub = Robolectric.buildActivity(PastPurchasesActivity.class).setup().get();
        hub.findViewById(R.id.btnFlightDomestic).performClick();
        // Without a sign-in, the flight tab's message bar asks the user to sign in.
        waitFor(() -> message(hub.findViewById(R.id.messageBar)).equals(hub.getString(R.string.signInToSeePurchases)));

        signIn("09351112233", "travel99");
        waitFor(() -> saver().hasLogin());
        // A new activity is built after the sign-in; its bus tab reports that this account has no
        // purchases.
        PastPurchasesActivity reza = Robolectric.buildActivity(PastPurchasesActivity.class).setup().get();
        reza.findViewById(R.id.btnBus).performClick();
        waitFor(() -> message(reza.findViewById(R.id.messageBar)).equals(reza.getString(R.string.noPurchases)));
    }

    @Test
    public void bankAccountPayoutOnlyWithoutWalletCredit() throws Exception {
        signIn("09351112233", "travel99");
        waitFor(() -> saver().hasLogin());
        ShowDetailsTicketFlightDomesticActivity2 refund = open(ShowDetailsTicketFlightDomesticActivity2.class, purchase("7012", PurchasesFlightDomestic.class));
        View passengers = step(refund, "1");
        // The bank-account payout is shown and already selected.
        assertEquals(View.VISIBLE, passengers.findViewById(R.id.linearSendToAccount).getVisibility());
        assertTrue(((RadioButton) passengers.findViewById(R.id.rbSendToAccount)).isChecked());
        // After the refund request the activity finishes. The server stored typePayment 0, the
        // value sent for the bank-account choice.
        refundFirstPassenger(passengers);
        waitFor(refund::isFinishing);
        assertEquals("0", order("7012").getAsJsonObject("refundRequest").get("typePayment").getAsString());
    }

    @Test
    public void refusedOrAlreadyRequestedTicketsAreNotRefunded() throws Exception {
        signInSara();
        ShowDetailsTicketFlightDomesticActivity2 refused = open(ShowDetailsTicketFlightDomesticActivity2.class, purchase("7002", PurchasesFlightDomestic.class));
        // Order 7002 is refused as soon as it opens, with an error dialog; OK closes the screen.
        Dialog dialog = dialogWith(R.id.txtError);
        assertEquals("بلیط چارتر قابل استرداد نیست", ((TextView) dialog.findViewById(R.id.txtError)).getText().toString());
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(refused.isFinishing());

        // Giving order 7001 a refundId on the server makes its status check report a pending
        // request.
        order("7001").addProperty("refundId", "1");
        open(ShowDetailsTicketFlightDomesticActivity2.class, purchase("7001", PurchasesFlightDomestic.class));
        // Waits for a dialog other than the first one, so the earlier dialog cannot satisfy the
        // check.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().findViewById(R.id.txtError) != null);
        Dialog blocked = ShadowDialog.getLatestDialog();
        assertEquals("درخواست استرداد در حال بررسی است", ((TextView) blocked.findViewById(R.id.txtError)).getText().toString());
    }

    @Test
    public void aStatusCheckThatFailedIsAskedAgainOnRetry() throws Exception {
        signInSara();
        order("7001").addProperty("refundId", "1");
        // Counts the status calls so the first one can fail and later ones can answer.
        AtomicInteger asked = new AtomicInteger();
        server.route("refund/status", r -> {
            // The first status call fails on the server side; every later call answers with the
            // pending status.
            if (asked.getAndIncrement() == 0) throw new IllegalStateException("status is down");
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.addProperty("msg", "درخواست استرداد در حال بررسی است");
            answer.addProperty("statusId", 1);
            return answer;
        });
        ShowDetailsTicketFlightDomesticActivity2 refund = open(ShowDetailsTicketFlightDomesticActivity2.class, purchase("7001", PurchasesFlightDomestic.class));
        View retry = refund.findViewById(R.id.messageBar).findViewById(R.id.btnLoading);
        // The failed check leaves the message bar with its retry button shown.
        waitFor(() -> asked.get() == 1 && retry.isShown());
        retry.performClick();
        Dialog blocked = dialogWith(R.id.txtError);
        assertEquals("درخواست استرداد در حال بررسی است", ((TextView) blocked.findViewById(R.id.txtError)).getText().toString());
        // No fragment tagged 1 was added, so the refund steps never opened for a pending request.
        assertNull(refund.getSupportFragmentManager().findFragmentByTag("1"));
    }

    @Test
    public void tourTicketButtonsWaitForTheirLinks() throws Exception {
        PurchaseDomesticOnlineTourResponse tour = purchase("7009", PurchaseDomesticOnlineTourResponse.class);
        // An unknown hashid makes the link look-up fail, so the ticket buttons get no link.
        tour.setHashid("unknown");
        ActivityDetailsOnlineTourDomestic domestic = open(ActivityDetailsOnlineTourDomestic.class, tour);
        waitFor(() -> message(domestic.findViewById(R.id.messageBar)).equals(domestic.getString(R.string.msgErrorServer)));
        domestic.findViewById(R.id.btnReceiveWentTicket).performClick();
        // Pressing the ticket button starts no activity.
        assertNull(shadowOf(domestic).getNextStartedActivity());

        PurchasesInternationalOnlineTour abroadTour = purchase("7010", PurchasesInternationalOnlineTour.class);
        abroadTour.setHashid("unknown");
        ActivityDetailsOnlineTourInternational abroad = open(ActivityDetailsOnlineTourInternational.class, abroadTour);
        // The international screen reports the failure as a toast rather than in its message bar.
        waitFor(() -> "سفارش یافت نشد".equals(toast()));
        abroad.findViewById(R.id.btnReceiveFlightTicket).performClick();
        assertNull(shadowOf(abroad).getNextStartedActivity());
    }

    @Test
    public void trainRefundNeedsAPassengerAndAValidSheba() throws Exception {
        signInSara();
        ActivityRefundTrain refund = open(ActivityRefundTrain.class, purchase("7005", PurchasesTrain.class));
        View passengers = step(refund, "1");
        // Continuing with no passenger ticked is refused with a toast.
        last(passengers, R.id.btnResume).performClick();
        assertEquals(refund.getString(R.string.choosePassengersString), toast());

        // Ticking the first passenger lets the flow move on to step 2, the Sheba entry.
        row(passengers.findViewById(R.id.rvPassengers), 0).findViewById(R.id.chkChoosePassenger).performClick();
        last(passengers, R.id.btnResume).performClick();
        View sheba = step(refund, "2");
        ((TextView) sheba.findViewById(R.id.edtShebaNumber7)).setText("1");
        last(sheba, R.id.btnResume).performClick();
        assertEquals(refund.getString(R.string.msgErrorCheckInfo), toast());
        int[] parts = {R.id.edtShebaNumber1, R.id.edtShebaNumber2, R.id.edtShebaNumber3, R.id.edtShebaNumber4,
                R.id.edtShebaNumber5, R.id.edtShebaNumber6, R.id.edtShebaNumber7};
        // All seven parts are filled and the app joins them after IR: IR + 12 + 01a0 + 0000 + 0001
        // + 2345 + 6789 + 12 gives IR1201a0000000012345678912, sent as the sheba parameter.
        String[] typed = {"12", "01a0", "0000", "0001", "2345", "6789", "12"};
        for (int i = 0; i < parts.length; i++) ((TextView) sheba.findViewById(parts[i])).setText(typed[i]);
        last(sheba, R.id.btnResume).performClick();
        // The server's refusal arrives as a toast.
        waitFor(() -> "شماره شبا معتبر نیست".equals(toast()));
        synchronized (server.requests) {
            assertEquals("IR1201a0000000012345678912", server.requests.get(server.requests.size() - 1).param("sheba"));
        }
    }

    @Test
    public void busCountdownReadsNoonDeparturesAsNoon() throws Exception {
        signInSara();
        // The departure is two days ahead at 12:30, where reading the hour on a 12-hour clock
        // would put the countdown twelve hours out.
        Calendar noon = Calendar.getInstance();
        noon.add(Calendar.DAY_OF_MONTH, 2);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 30);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(noon.getTime());
        PurchasesBus bus = new Gson().fromJson("{\"id\":\"7004\",\"from\":\"a\",\"to\":\"b\",\"tdate\":\"" + day + "\",\"ttime\":\"12:30\"}", PurchasesBus.class);
        // The expected countdown comes from a 24-hour parse of the same date and time.
        TimeDate.ResultDateDiff left = TimeDate.dateDiff(new Date(), new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " 12:30"));
        ShowDetailsTicketBusActivity screen = open(ShowDetailsTicketBusActivity.class, bus);
        // Only days and hours are compared, since the minutes can change between this computation
        // and the screen's.
        assertTrue(((TextView) screen.findViewById(R.id.tvElapsed)).getText().toString()
                .startsWith(left.getElapsedDays() + " روز " + left.getElapsedHours() + " ساعت"));
    }

    @Test
    public void aBusThatHasLeftIsShownAsGone() throws Exception {
        signInSara();
        Calendar left = Calendar.getInstance();
        // The departure is five minutes ago, formatted to the minute, so it has passed when the
        // screen opens.
        left.add(Calendar.MINUTE, -5);
        PurchasesBus bus = new Gson().fromJson("{\"id\":\"7004\",\"from\":\"a\",\"to\":\"b\",\"tdate\":\""
                + new SimpleDateFormat("yyyy-MM-dd").format(left.getTime()) + "\",\"ttime\":\"" + new SimpleDateFormat("HH:mm").format(left.getTime()) + "\"}", PurchasesBus.class);
        ShowDetailsTicketBusActivity screen = open(ShowDetailsTicketBusActivity.class, bus);
        // A bus that has left shows the finished text instead of a countdown.
        assertEquals("اتمام", ((TextView) screen.findViewById(R.id.tvElapsed)).getText().toString());
    }
}
