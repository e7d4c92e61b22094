package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic;

import static instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.FlightDomesticJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The checks the domestic flight jobs rest on: refused picks and inputs, no flights, expiry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class FlightDomesticRulesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String text(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void theOriginIsRefusedAsDestination() throws Exception {
        ActivitySearchFlight activity = searchFrom("THR");
        RecyclerView destinations = activity.findViewById(R.id.recyclerDestination);
        waitFor(() -> count(destinations) == 5);
        clickRow(destinations, 0);
        assertEquals(text(R.string.validateEqualPlace), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewFlipper) activity.findViewById(R.id.viewFlipperFlight)).getDisplayedChild());
    }

    @Test
    public void aRouteWithoutFlightsSaysSo() throws Exception {
        ActivityMainFlight activity = results(request("2027-01-12", null));
        TextView message = activity.findViewById(R.id.tvTitle);
        waitFor(() -> text(R.string.msgErrorNoFlight).equals(message.getText().toString()));
        assertEquals(0, count(activity.findViewById(R.id.rvResult)));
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

        FragmentDomesticDetails details = details(activity);
        fillPassenger(activity, "ALI", "0012345679");
        int sent = server.requests.size();
        Dialog dialog = reserveDialog(details);
        ((EditText) dialog.findViewById(R.id.edtMobile)).setText("0912");
        dialog.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();
        assertEquals(text(R.string.validateMobile), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edtMobile)).setText("09121234567");
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText("not-an-email");
        dialog.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();
        assertEquals(text(R.string.validateEmail), ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(sent, server.requests.size());
    }

    @Test
    public void seatsTakenMeanwhileExpireTheReservationAndSearchAgain() throws Exception {
        ActivityMainFlight activity = results(request("2027-01-10", null));
        FragmentDomesticDetails details = details(activity);
        fillPassenger(activity, "ALI", "0012345679");

        // another buyer holds all nine seats of the flight
        JsonObject other = new JsonObject();
        JsonArray flights = new JsonArray();
        JsonObject flight = new JsonObject();
        flight.addProperty("id", "101");
        flights.add(flight);
        other.add("flights", flights);
        other.addProperty("seats", 9);
        server.orders.put("other", other);

        Dialog dialog = reserveDialog(details);
        ((EditText) dialog.findViewById(R.id.edtMobile)).setText("09121234567");
        dialog.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().findViewById(R.id.tvButtonRetry) != null);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.msgErrorFullCapacityFlight), ((TextView) expired.findViewById(R.id.tvTitleCenter)).getText().toString());

        int searches = (int) server.requests.stream().filter(r -> r.path.endsWith("/search")).count();
        expired.findViewById(R.id.tvButtonRetry).performClick();
        idle();
        assertTrue(top(activity) instanceof FragmentListWentDomestic);
        waitFor(() -> server.requests.stream().filter(r -> r.path.endsWith("/search")).count() == searches + 1);
        assertFalse(activity.isFinishing());
    }
}
