/*
 * Exercises the international flight screens under Robolectric, using the helpers and stub server
 * inherited from FlightInternationalTestBase. The tests cover the messages for missing rules,
 * baggage and notes, and the passenger form's field checks along with the error mark it sends
 * back. They also cover contact and discount checks at booking, a search that finds nothing, a
 * first answer that lacks a search, and the reservation handed to the status page. Each test waits
 * on views or on counts of requests sent to a stub route, and reads toasts and started intents
 * through shadows.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RegisterPassengerResponse2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.FlightInternationalRoutes;

/** The rules and error paths of the international flight screens. */
@RunWith(RobolectricTestRunner.class)
public class FlightInternationalRulesTest extends FlightInternationalTestBase {

    @Test
    public void missingRulesOrBaggageOfferSupportAndMissingNotesSaySo() throws Exception {
        // Each flight id opens a details page whose tab must show its own empty message: 103 for
        // rules, 104 for baggage and 102 for important notes.
        AppCompatActivity activity = results(request("THR", "IST", "2027-03-10", null));
        Fragment rules = page(details(activity, "103"), FragmentInternationalRule.class);
        waitFor(() -> text(rules.getView(), activity.getString(R.string.msgErrorNoRules)) != null);
        // The support entry on the no-rules message must start an activity for the support
        // address.
        text(rules.getView(), activity.getString(R.string.contactSupport)).performClick();
        assertEquals("https://telegram.me/examplesupport", shadowOf(activity).getNextStartedActivity().getDataString());

        // Back returns to the result list before the next flight's details are opened.
        activity.onBackPressed();
        Fragment baggage = page(details(activity, "104"), FragmentInternationalCapacity.class);
        waitFor(() -> text(baggage.getView(), activity.getString(R.string.msgErrorNoCapacity)) != null);

        activity.onBackPressed();
        Fragment notes = page(details(activity, "102"), FragmentInternationalRuleIMportant.class);
        waitFor(() -> text(notes.getView(), activity.getString(R.string.msgErrorNoRulesImportant)) != null);
        assertEquals(View.VISIBLE, notes.getView().findViewById(R.id.messageBar).getVisibility());
    }

    @Test
    public void thePassengerFormChecksItsFieldsAndBackMarksAnIncompletePassenger() throws Exception {
        AppCompatActivity activity = openBooking();
        RecyclerView passengers = top(activity).getView().findViewById(R.id.rvPassengers);
        waitFor(() -> passengers.findViewHolderForAdapterPosition(0) != null);
        passengers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row click starts the passenger form for a result, and the test builds that form
        // itself from the same intent.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity form = Robolectric.buildActivity(ActivityRegisterPassengerInternational.class, started).setup().get();
        TextView nationalCode = form.findViewById(R.id.edtNationalCode);
        ((TextView) form.findViewById(R.id.edtFName)).setText("Ali");
        ((TextView) form.findViewById(R.id.edtLName)).setText("Rezaei");
        ((TextView) form.findViewById(R.id.edtPassportNumber)).setText("P1234567");
        ((TextView) form.findViewById(R.id.edtBirthDay)).setText("1990-05-14");
        ((TextView) form.findViewById(R.id.edtExpireDatePassport)).setText("2030-01-01");
        // Choosing Iran as the issuing country makes a valid national code required.
        pickCountry(form, R.id.cardViewExportingCountry, "ایران");
        // an Iranian passenger needs a valid national code
        nationalCode.setText("0499370898");
        form.findViewById(R.id.btnRegister).performClick();
        assertFalse(form.isFinishing());
        assertNotNull(nationalCode.getError());
        nationalCode.setText("0499370899");
        ((TextView) form.findViewById(R.id.edtFName)).setText("");
        form.findViewById(R.id.btnRegister).performClick();
        assertFalse(form.isFinishing());
        assertNotNull(((TextView) form.findViewById(R.id.edtFName)).getError());
        // back returns the passenger, marked incomplete
        form.onBackPressed();
        PassengerInfo returned = shadowOf(form).getResultIntent().getParcelableExtra(PassengerInfo.class.getName());
        assertTrue(returned.getHasError());
        // The result is delivered by hand to the booking screen, which must then show the error
        // icon on row 0.
        shadowOf(activity).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, passengers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgError).getVisibility());

        // Submitting with an incomplete passenger is refused by toast, and no registerflight
        // request is sent.
        top(activity).getView().findViewById(R.id.btnRegister).performClick();
        assertEquals(activity.getString(R.string.msgErrorPassengerInfo), ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent("internationalflight/registerflight"));
    }

    @Test
    public void backWithACompletePassengerLetsTheBookingGoOn() throws Exception {
        // flight 101 does not ask for the passport's issue date, so its card stays hidden
        AppCompatActivity activity = openBooking();
        fillPassenger(activity, 0, true);
        View view = top(activity).getView();
        RecyclerView passengers = view.findViewById(R.id.rvPassengers);
        assertEquals(View.GONE, passengers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgError).getVisibility());
        ((TextView) view.findViewById(R.id.edtMobile)).setText("09121234567");
        ((TextView) view.findViewById(R.id.edtEmail)).setText("ali@mail.example");
        // With a complete passenger and valid contacts, exactly one registerflight request goes
        // out.
        view.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> sent("internationalflight/registerflight") == 1);
    }

    @Test
    public void bookingChecksContactsAndTheServerRefusesUnknownDiscountsAndExpiredSearches() throws Exception {
        AppCompatActivity activity = openBooking();
        fillPassenger(activity, 0);
        Fragment booking = top(activity);
        View view = booking.getView();
        ((TextView) view.findViewById(R.id.edtMobile)).setText("0912");
        ((TextView) view.findViewById(R.id.edtEmail)).setText("ali@mail.example");
        view.findViewById(R.id.btnRegister).performClick();
        assertEquals(activity.getString(R.string.validateMobile), ShadowToast.getTextOfLatestToast());
        ((TextView) view.findViewById(R.id.edtMobile)).setText("09121234567");
        ((android.widget.CheckBox) view.findViewById(R.id.chkDisCount)).setChecked(true);
        ((TextView) view.findViewById(R.id.edtDiscountCode)).setText("NOPE");
        // An unknown discount code is refused by the server, the refusal is shown in the view, and
        // no order is stored.
        view.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> text(view, "کد تخفیف معتبر نیست") != null);
        assertEquals(0, server.orders.size());

        // Clearing SEARCHES makes the stub forget the search, so the next submit, with another
        // code, is answered as an expired search.
        FlightInternationalRoutes.SEARCHES.clear();
        ((TextView) view.findViewById(R.id.edtDiscountCode)).setText("OFF10");
        view.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> text(view, activity.getString(R.string.flightintl_msg_search_expired)) != null);
        // Searching again from the expired message must return to the going list.
        text(view, activity.getString(R.string.tryAgainSearch)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(activity) instanceof FragmentListWentInternational);
    }

    @Test
    public void aRouteWithoutFlightsSaysSoWhenTheSearchEnds() throws Exception {
        AppCompatActivity activity = results(request("DXB", "MHD", "2027-03-10", null));
        // Waits for exactly one getFlightAjax2 call and for the loading view to be gone, so the
        // message is checked only after the search has ended.
        waitFor(() -> sent("internationalflight/getFlightAjax2") == 1 && activity.findViewById(R.id.lytLoading).getVisibility() == View.GONE);
        assertNotNull(text(activity.findViewById(R.id.messageBar), activity.getString(R.string.msgErrorNoFlight)));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvResult)).getAdapter().getItemCount());
    }

    @Test
    public void aFirstAnswerWithoutASearchStopsAndOffersToSearchAgain() throws Exception {
        // The first answer is an empty JSON object with no search in it. The screen must stop
        // after one call, hide the loading view and offer to search again.
        server.route("internationalflight/getFlightAjax", r -> new com.google.gson.JsonObject());
        AppCompatActivity activity = results(request("THR", "IST", "2027-03-10", null));
        View bar = activity.findViewById(R.id.messageBar);
        waitFor(() -> text(bar, activity.getString(R.string.msgErrorNoFlight)) != null);
        // Lets pending work run, so a second call, if one were sent, would be counted by the
        // assert that follows.
        FlightInternationalTest.settle();
        assertEquals(1, sent("internationalflight/getFlightAjax"));
        assertEquals(View.GONE, activity.findViewById(R.id.lytLoading).getVisibility());
        text(bar, activity.getString(R.string.tryAgainSearch)).performClick();
        waitFor(() -> sent("internationalflight/getFlightAjax") == 2);
    }

    @Test
    public void theReservationPassedToTheStatusPageKeepsItsOrderWhenParcelled() throws Exception {
        GetStatusFragment status = book();
        Parcel parcel = Parcel.obtain();
        // Writes the status fragment's arguments through a Parcel and reads them back, to check
        // that the reservation's ticket id and passenger list survive parcelling.
        parcel.writeBundle(status.getArguments());
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        RegisterPassengerResponse2 response = restored.getParcelable(RegisterPassengerResponse2.class.getName());
        // The stub holds one order here, so its only key is the ticket id.
        assertEquals(server.orders.keySet().iterator().next(), response.getParams().getTicket_id());
        assertEquals(1, response.getParams().getPassengers().size());
    }

    @Test
    public void theStatusOfARoundTripShowsTheReturnLegFromItsOrigin() throws Exception {
        // Books a round trip with a return day and flight 201. The return section must hold one
        // leg going from Istanbul back to Tehran.
        GetStatusFragment status = book("2027-03-17", "201");
        android.view.ViewGroup back = status.getView().findViewById(R.id.relativeReturn);
        assertEquals(1, back.getChildCount());
        assertTrue(((TextView) back.getChildAt(0).findViewById(R.id.txtOriginCity)).getText().toString().startsWith("استانبول"));
        assertTrue(((TextView) back.getChildAt(0).findViewById(R.id.txtDestCity)).getText().toString().startsWith("تهران"));
    }
}
