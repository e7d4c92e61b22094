package instime.respina24.Services.ServiceSearch.ServiceHotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import instime.respina24.R;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelSearchRequest;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.InternationalHotelSearchRequest;
import instime.respina24.Tools.BaseController.ConfigApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The hotel jobs, driven through the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HotelTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        BaseConfig.BASE_URL_MASTER = BaseConfig.BASE_URL_MASTER_HTTPS = BaseConfig.BASE_URL = server.baseUrl();
        final boolean[] done = {false};
        new ConfigApi(context).getConfig(new ResultSearchPresenter<Boolean>() {
            public void onStart() { }
            public void onSuccessResultSearch(Boolean ok) { done[0] = true; }
            public void onErrorInternetConnection() { }
            public void onErrorServer(int code) { }
            public void onError(String msg) { }
            public void noResult(int code) { }
            public void onFinish() { }
        });
        waitFor(() -> done[0]);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The first view under root showing exactly this text. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    boolean sent(String path) {
        synchronized (server.requests) {
            for (StubServer.Request request : server.requests)
                if (request.path.equals(path)) return true;
        }
        return false;
    }

    static DomesticHotelSearchRequest tehran() {
        DomesticHotelSearchRequest request = new DomesticHotelSearchRequest();
        request.setCityNameEng("Tehran");
        request.setCityNamePersian("تهران");
        request.setCheckIn("2027-04-01");
        request.setCheckOut("2027-04-03");
        request.setCheckInPersian("1406-01-12");
        request.setCheckOutPersian("1406-01-14");
        return request;
    }

    static Activity hotelList(DomesticHotelSearchRequest request) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMainHotel.class);
        intent.putExtra(DomesticHotelSearchRequest.class.getName(), request);
        return Robolectric.buildActivity(ActivityMainHotel.class, intent).setup().get();
    }

    @Test
    public void domesticHotelsAreListedForTheCityAndDatesAndFilteredByStars() throws Exception {
        Activity activity = hotelList(tehran());
        RecyclerView list = activity.findViewById(R.id.rvResult);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(sent("apiHotel/hotelLoad/Tehran/2027-04-01/2027-04-03"));

        activity.findViewById(R.id.btnFilterAndSort).performClick();
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.layoutClassType)).getChildCount() == 3);
        ViewGroup stars = activity.findViewById(R.id.layoutClassType);
        View five = null;
        for (int i = 0; i < stars.getChildCount(); i++)
            if ("5".equals(stars.getChildAt(i).getTag())) five = stars.getChildAt(i);
        five.performClick();
        activity.findViewById(R.id.btnApplyFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aHotelIsBookedFromItsDetailsThroughRoomGuestAndPreInvoiceToTheBankPage() throws Exception {
        Activity activity = hotelList(tehran());
        RecyclerView list = activity.findViewById(R.id.rvResult);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        waitFor(() -> activity.findViewById(R.id.layoutDetail).getVisibility() == View.VISIBLE);
        assertTrue(sent("apiHotel/detail/Tehran/101/1406-01-12/1406-01-14/1"));
        assertEquals("هتل آزادی", ((TextView) activity.findViewById(R.id.txtHotelName)).getText().toString());

        // photos: a tap opens the full-screen gallery
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        Activity full = Robolectric.buildActivity(ActivityFullScreenImage.class, gallery).setup().get();
        assertEquals(2, ((ViewPager) full.findViewById(R.id.pager)).getAdapter().getCount());

        // a room, then the guest
        ViewGroup rooms = activity.findViewById(R.id.layoutRooms);
        assertEquals(2, rooms.getChildCount());
        rooms.getChildAt(1).findViewById(R.id.btnSelectRoom).performClick();
        waitFor(() -> activity.findViewById(R.id.layoutPassenger).getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.edtName)).setText("Sara");
        ((EditText) activity.findViewById(R.id.edtFamily)).setText("Karimi");
        ((EditText) activity.findViewById(R.id.edtNationalCode)).setText("0012345678");
        ((EditText) activity.findViewById(R.id.edtMobile)).setText("09121234567");
        activity.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> activity.findViewById(R.id.layoutFactor).getVisibility() == View.VISIBLE);

        // pre-invoice, bank page, payment status: unpaid until the test marks the order paid
        String reserveCode = ((TextView) activity.findViewById(R.id.txtReserveCode)).getText().toString();
        String orderId = server.orders.keySet().iterator().next();
        assertEquals(18000000L, server.orders.get(orderId).get("price").getAsLong());
        activity.findViewById(R.id.btnPay).performClick();
        Intent bank = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.baseUrl() + "apiHotel/bank/" + reserveCode + "/" + orderId, bank.getDataString());
        TextView status = activity.findViewById(R.id.txtPaymentStatus);
        activity.findViewById(R.id.btnCheckPayment).performClick();
        waitFor(() -> status.getText().toString().equals(context.getString(R.string.hotelNotPaid)));
        server.orders.get(orderId).addProperty("paid", true);
        activity.findViewById(R.id.btnCheckPayment).performClick();
        waitFor(() -> status.getText().toString().equals(context.getString(R.string.hotelPaid)));
    }
}
