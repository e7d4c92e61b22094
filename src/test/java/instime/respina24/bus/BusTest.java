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
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import instime.respina24.R;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceBus.ActivityMainBus;
import instime.respina24.Services.ServiceSearch.ServiceBus.ActivitySearchBus;
import instime.respina24.Services.ServiceSearch.ServiceBus.FragmentReserveBus;
import instime.respina24.Services.ServiceSearch.ServiceBus.FragmentSearchMainBus;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.RegisterBusRequestNew;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.RegisterBusResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusDataResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusRequest;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.BusApi;
import instime.respina24.Tools.Util.UtilFragment;

/** One test a job: from the bus tab to the ticket, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BusTest extends BusTestBase {

    private AppCompatActivity busTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentSearchMainBus()).commitNow();
        return host;
    }

    private static SearchBusRequest started(Intent intent, Class<?> activity) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return (SearchBusRequest) intent.getSerializableExtra(SearchBusRequest.class.getName());
    }

    @Test
    public void originCityIsFilteredAsTheUserTypes() throws Exception {
        AppCompatActivity host = busTab();
        RecyclerView origins = host.findViewById(R.id.recyclerOrigins);
        waitFor(() -> count(origins) == 6);

        EditText search = host.findViewById(R.id.edtSearchOrigin);
        search.requestFocus();
        search.setText("Isf");
        waitFor(() -> server.requests.stream().anyMatch(r -> r.path.equals("bus/getLocations") && r.param("q").equals("Isf")));
        waitFor(() -> count(origins) == 1);
        clickRow(origins, 0);

        Intent intent = shadowOf(host).getNextStartedActivity();
        SearchBusRequest request = started(intent, ActivitySearchBus.class);
        assertEquals("اصفهان", request.getFromCity());
        assertEquals(ISFAHAN, request.getSourceBusId());
        assertFalse(intent.getBooleanExtra("isHistory", true));
    }

    @Test
    public void aRecentRouteFromRoomIsRunAgain() throws Exception {
        MyRoomDatabase.getAppDatabase(context).busDomesticDao().addAndDelete(tehranToIsfahan(null));
        AppCompatActivity host = busTab();
        RecyclerView history = host.findViewById(R.id.recyclerDomesticHistory);
        waitFor(() -> count(history) > 0);
        clickRow(history, 0);

        Intent intent = shadowOf(host).getNextStartedActivity();
        SearchBusRequest request = started(intent, ActivitySearchBus.class);
        assertEquals(TEHRAN, request.getSourceBusId());
        assertEquals(ISFAHAN, request.getDestinationBusId());
        assertTrue(intent.getBooleanExtra("isHistory", false));
    }

    @Test
    public void destinationThenADayOnThePriceCalendar() throws Exception {
        SearchBusRequest fromTehran = tehranToIsfahan(null);
        fromTehran.setToCity(null);
        fromTehran.setDestinationBus(null);
        fromTehran.setDestinationBusId(null);
        Intent intent = new Intent(context, ActivitySearchBus.class);
        intent.putExtra(SearchBusRequest.class.getName(), fromTehran);
        intent.putExtra("isHistory", false);
        ActivitySearchBus activity = Robolectric.buildActivity(ActivitySearchBus.class, intent).setup().get();
        RecyclerView destinations = activity.findViewById(R.id.recyclerDestination);
        waitFor(() -> count(destinations) == 6);

        clickRow(destinations, 1);
        ViewFlipper flipper = activity.findViewById(R.id.viewFlipperBus);
        assertEquals(1, flipper.getDisplayedChild());
        waitFor(() -> MyRoomDatabase.getAppDatabase(context).busDomesticDao().existItemInDatabase("Tehran", "Isfahan") != null);

        // the first day of the calendar that the stand-in offers for sale
        List<View> days = new ArrayList<>();
        waitFor(() -> {
            View picker = activity.findViewById(R.id.viewDataPicker);
            picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            picker.layout(0, 0, 1080, 8000);
            days.clear();
            collect(picker, R.id.clParent, days);
            return !days.isEmpty();
        });
        for (int i = 0; i < days.size() && shadowOf(activity).peekNextStartedActivity() == null; i++)
            days.get(i).performClick();
        SearchBusRequest request = started(shadowOf(activity).getNextStartedActivity(), ActivityMainBus.class);
        assertEquals(ISFAHAN, request.getDestinationBusId());
        assertNotNull(request.getDepartureGoBus());
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE)
            found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), id, found);
    }

    @Test
    public void busesAreListedFilteredAndSorted() throws Exception {
        ActivityMainBus activity = openResults(travelDay()).get();
        RecyclerView results = activity.findViewById(R.id.rvResult);
        assertEquals(3, count(results));

        activity.findViewById(R.id.btnFilterAndSort).performClick();
        activity.findViewById(R.id.chkVIP).performClick();
        activity.findViewById(R.id.rbPrice).performClick();
        activity.findViewById(R.id.btnApplyFilter).performClick();
        assertEquals(2, count(results));
        clickRow(results, 0);
        // the cheaper VIP bus first: Adl, 390,000 toman
        TextView company = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtCompany);
        assertEquals("Adl", company.getText().toString());
    }

    @Test
    public void seatsArePickedPassengersEnteredAndTheBusReserved() throws Exception {
        ActivityMainBus activity = openResults(travelDay()).get();
        clickRow(activity.findViewById(R.id.rvResult), 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog seats = ShadowDialog.getLatestDialog();
        GridLayout grid = seats.findViewById(R.id.gridSeats);
        find(grid, TextView.class, "2").performClick(); // taken
        find(grid, TextView.class, "3").performClick();
        find(grid, TextView.class, "4").performClick();
        assertTrue(text(seats.getWindow().getDecorView(), R.id.txtSelectedSeats).endsWith("3، 4"));
        seats.findViewById(R.id.btnAcceptSeats).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 1);
        RecyclerView rows = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rvResult);
        assertEquals(2, count(rows));
        enterPassenger(rows, 0, "0012345679", "Sara", "Ahmadi");
        enterPassenger(rows, 1, "1234567891", "Ali", "Ahmadi");

        activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.btnRegister).performClick();
        Dialog finalDialog = ShadowDialog.getLatestDialog();
        ((EditText) finalDialog.findViewById(R.id.edtMobile)).setText("09121234567");
        ((EditText) finalDialog.findViewById(R.id.edtEmail)).setText("sara@example.com");
        finalDialog.findViewById(R.id.btnRegister).findViewById(R.id.btnAction).performClick();

        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FragmentReserveBus));
        JsonObject order = server.orders.values().iterator().next();
        assertEquals("[\"3\",\"4\"]", order.get("chairs").toString());
        assertEquals("sara@example.com", order.get("email").getAsString());
        View invoice = activity.getSupportFragmentManager().getFragments().get(2).getView();
        assertEquals("900,000 تومان", text(invoice, R.id.txtFinalPrice));
        assertEquals(2, count(invoice.findViewById(R.id.rvResult)));
    }

    private void enterPassenger(RecyclerView rows, int position, String nationalCode, String name, String family) throws InterruptedException {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layoutEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtNationalCode)).setText(nationalCode);
        ((EditText) dialog.findViewById(R.id.edtFName)).setText(name);
        ((EditText) dialog.findViewById(R.id.edtLName)).setText(family);
        ((EditText) dialog.findViewById(R.id.edtBirthDay)).setText("1370/05/12");
        dialog.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void thePreInvoiceGoesToTheBankAndShowsTheTicketOncePaid() throws Exception {
        BusApi api = new BusApi(context);
        SearchBusResponse bus = BusTestBase.<SearchBusDataResponse>call(p -> api.searchBus(tehranToIsfahan(travelDay()), p)).getListSearchBusResponse().get(0);
        RegisterBusRequestNew request = new RegisterBusRequestNew();
        request.setId(bus.getId());
        request.setChairnum(Arrays.asList("7"));
        request.setNumberp("1");
        request.setPhonnumber("09121234567");
        request.setPersonsPersianFirstName1("Sara");
        request.setPersonsPersianLastName("Ahmadi");
        request.setPersonscode("0012345679");
        request.setPersonstypeage("2");
        RegisterBusResponse reserved = BusTestBase.<RegisterBusResponse>call(p -> api.registerPassenger(request, p));
        String ticketId = reserved.getData().getId();

        ActivityController<ActivityMainBus> controller = openResults(travelDay());
        ActivityMainBus activity = controller.get();
        UtilFragment.addNewFragment(activity.getSupportFragmentManager(), FragmentReserveBus.newInstance(reserved.getData(), bus));
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        View invoice = activity.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("450,000 تومان", text(invoice, R.id.txtFinalPrice));

        invoice.findViewById(R.id.btnBuy).performClick();
        String bank = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(bank, bank.startsWith(server.baseUrl() + "bus/payment/melat/" + ticketId + "/"));

        // back from the bank page without paying
        controller.pause().resume();
        waitFor(() -> activity.getString(R.string.busMsgNotPaid).equals(text(invoice, R.id.tvTitle))
                && invoice.findViewById(R.id.messageBar).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, invoice.findViewById(R.id.layoutGetTicket).getVisibility());

        server.orders.get(ticketId).addProperty("paid", true);
        invoice.findViewById(R.id.btnLoading).performClick();
        waitFor(() -> invoice.findViewById(R.id.layoutGetTicket).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.successGetTicket), text(invoice, R.id.txtTitleFinalTicket));
        invoice.findViewById(R.id.btnGetTicket).performClick();
        String ticket = shadowOf(activity).getNextStartedActivity().getDataString();
        try (Scanner page = new Scanner(new URL(ticket).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("Bus ticket " + ticketId));
        }
    }
}
