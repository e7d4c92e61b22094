package instime.respina24.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.ActivityMainBus;
import instime.respina24.Services.ServiceSearch.ServiceBus.FragmentSearchMainBus;
import instime.respina24.Services.ServiceSearch.ServiceBus.Adapter.ResultSearchBusListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusResponse;

/** The rules and error paths the bus jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BusRulesTest extends BusTestBase {

    private static String companies(List<SearchBusResponse> buses) {
        StringBuilder names = new StringBuilder();
        for (SearchBusResponse bus : buses)
            names.append(bus.getCompany());
        return names.toString();
    }

    private static ArrayMap<String, List<String>> filter(String key, String... values) {
        ArrayMap<String, List<String>> map = new ArrayMap<>();
        map.put(key, new ArrayList<>(Arrays.asList(values)));
        return map;
    }

    @Test
    public void filtersKeepTheChosenPricesTypesAndHoursAndSortByEachKey() {
        List<SearchBusResponse> buses = new Gson().fromJson("["
                + "{company:'B',price:'2500000',deparureTime:'08:15',daytime:'8',vip:'0',capacity:'10'},"
                + "{company:'A',price:'4500000',deparureTime:'22:30',daytime:'22',vip:'1',capacity:'5'},"
                + "{company:'C',price:'3900000',deparureTime:'14:00',daytime:'14',vip:'1',capacity:'12'}]",
                new TypeToken<List<SearchBusResponse>>() { }.getType());
        ResultSearchBusListAdapter adapter = new ResultSearchBusListAdapter(context, new ArrayList<>(buses), null);

        assertEquals("B", companies(adapter.filterAll(filter("fcp", "60"))));      // up to 300,000 toman
        assertEquals("AC", companies(adapter.filterAll(filter("fcbt", "1"))));     // VIP only
        assertEquals("BA", companies(adapter.filterAll(filter("fctto", "1", "3")))); // 6-12 and 18-24
        assertEquals("BCA", companies(adapter.filterAll(filter("fcs", "0"))));     // price
        assertEquals("BCA", companies(adapter.filterAll(filter("fcs", "1"))));     // departure time
        assertEquals("ABC", companies(adapter.filterAll(filter("fcs", "2"))));     // company
        assertEquals("CBA", companies(adapter.filterAll(filter("fcs", "3"))));     // most seats first
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void theFilterSheetCountsMatchesAndClearsBackToAllBuses() throws Exception {
        ActivityMainBus activity = openResults(travelDay()).get();
        RecyclerView results = activity.findViewById(R.id.rvResult);
        activity.findViewById(R.id.btnFilterAndSort).performClick();
        ((CheckBox) activity.findViewById(R.id.chBoxMorning)).setChecked(true); // 0-6: none of the day's buses
        assertTrue(text(activity.getWindow().getDecorView(), R.id.btnApplyFilter).startsWith("0 "));
        activity.findViewById(R.id.btnApplyFilter).performClick();
        assertEquals(activity.getString(R.string.busMsgNoBus), text(activity.getWindow().getDecorView(), R.id.tvTitle));

        activity.findViewById(R.id.btnLoading).performClick(); // show all buses
        assertEquals(3, count(results));
        assertTrue(!((CheckBox) activity.findViewById(R.id.chBoxMorning)).isChecked());
    }

    @Test
    public void theSeatMapTakesOnlyFreeSeatsAndAtLeastOne() throws Exception {
        ActivityMainBus activity = openResults(travelDay()).get();
        clickRow(activity.findViewById(R.id.rvResult), 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog seats = ShadowDialog.getLatestDialog();
        find((GridLayout) seats.findViewById(R.id.gridSeats), TextView.class, "5").performClick(); // taken
        seats.findViewById(R.id.btnAcceptSeats).performClick();
        assertEquals(activity.getString(R.string.busValidateChooseSeat), toast());
        assertTrue(seats.isShowing());
    }

    @Test
    public void passengerAndContactChecksRefuseWhatTheCodeRefuses() throws Exception {
        ActivityMainBus activity = openResults(travelDay()).get();
        clickRow(activity.findViewById(R.id.rvResult), 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog seats = ShadowDialog.getLatestDialog();
        find((GridLayout) seats.findViewById(R.id.gridSeats), TextView.class, "6").performClick();
        seats.findViewById(R.id.btnAcceptSeats).performClick();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        View details = activity.getSupportFragmentManager().getFragments().get(1).getView();

        details.findViewById(R.id.btnRegister).performClick();
        assertEquals(activity.getString(R.string.validateRegisterPassenger), toast());

        RecyclerView rows = details.findViewById(R.id.rvResult);
        clickRow(rows, 0);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutEdit).performClick();
        Dialog passenger = ShadowDialog.getLatestDialog();
        ((EditText) passenger.findViewById(R.id.edtNationalCode)).setText("0012345678");
        passenger.findViewById(R.id.btnRegister).performClick();
        assertEquals(activity.getString(R.string.validateNationalCode), toast());
        ((EditText) passenger.findViewById(R.id.edtNationalCode)).setText("0012345679");
        passenger.findViewById(R.id.btnRegister).performClick();
        assertEquals(activity.getString(R.string.validateFirstNamePersian), toast());
        ((EditText) passenger.findViewById(R.id.edtFName)).setText("Sara");
        ((EditText) passenger.findViewById(R.id.edtLName)).setText("Ahmadi");
        ((EditText) passenger.findViewById(R.id.edtBirthDay)).setText("1370/05/12");
        passenger.findViewById(R.id.btnRegister).performClick();
        assertTrue(!passenger.isShowing());

        details.findViewById(R.id.btnRegister).performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        View reserve = contact.findViewById(R.id.btnRegister).findViewById(R.id.btnAction);
        ((EditText) contact.findViewById(R.id.edtMobile)).setText("0912");
        reserve.performClick();
        assertEquals(activity.getString(R.string.validateMobile), toast());
        ((EditText) contact.findViewById(R.id.edtMobile)).setText("09121234567");
        ((CheckBox) contact.findViewById(R.id.chkDisCount)).setChecked(true);
        reserve.performClick();
        assertEquals(activity.getString(R.string.validateAcceptDiscount), toast());
        ((EditText) contact.findViewById(R.id.edtDiscountCode)).setText("NOPE");
        reserve.performClick();
        waitFor(() -> "The discount code is not valid".equals(toast()));
        assertTrue(contact.isShowing());
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void aSearchWithoutBusesOffersANewSearchAndAServerErrorARetry() throws Exception {
        ActivityMainBus activity = openEmptyResults("2000-01-01");
        waitFor(() -> activity.getString(R.string.busMsgNoBus).equals(text(activity.getWindow().getDecorView(), R.id.tvTitle)));
        activity.findViewById(R.id.btnLoading).performClick();
        assertTrue(activity.isFinishing());

        ActivityMainBus broken = openEmptyResults("not-a-date");
        waitFor(() -> broken.getString(R.string.msgTryAgain).equals(text(broken.getWindow().getDecorView(), R.id.tvTitle)));
        broken.findViewById(R.id.btnLoading).performClick();
        waitFor(() -> server.requests.stream().filter(r -> r.path.equals("bus/searchBus") && r.param("date").equals("not-a-date")).count() == 2);
    }

    private ActivityMainBus openEmptyResults(String date) {
        android.content.Intent intent = new android.content.Intent(context, ActivityMainBus.class);
        intent.putExtra(instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusRequest.class.getName(), tehranToIsfahan(date));
        return Robolectric.buildActivity(ActivityMainBus.class, intent).setup().get();
    }

    @Test
    public void theCityListOffersARetryWhenTheServerFails() throws Exception {
        server.route("bus/getLocations", request -> {
            throw new IllegalStateException("down");
        });
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentSearchMainBus()).commitNow();
        waitFor(() -> server.requests.size() > 1);
        View bar = host.findViewById(R.id.messageBarWent);
        assertEquals(View.VISIBLE, bar.getVisibility());
        host.findViewById(R.id.btnLoading).performClick();
        waitFor(() -> server.requests.stream().filter(r -> r.path.equals("bus/getLocations")).count() == 2);
    }
}
