/*
 * Drives DataPickerView inside a Robolectric activity against a local StubServer whose URL
 * replaces BaseConfig.BASE_URL_MASTER. setUp fetches the app config through ConfigApi and waits
 * for its success before it builds the picker. Each test loads a month through setupNew, which
 * takes a JSON POST body, or through setup, which takes a URL carrying the route. It then forces a
 * layout so the RecyclerView creates its day cells, finds a cell by its day number and clicks it.
 * The listener stores the chosen ApiMonthDays in picked, and waitFor pumps the main looper between
 * polls so results posted back to it get delivered.
 */
package instime.respina24.Tools.View.DataPickerApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Tools.BaseController.ConfigApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.View.DataPickerApi.model.ApiMonthDays;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The price calendar of the train, bus and flight date pages, against the stand-in's calendar paths.
 */
@RunWith(RobolectricTestRunner.class)
public class DataPickerViewTest {

    private StubServer server;
    private AppCompatActivity activity;
    private DataPickerView picker;
    /**
     * Null until a day is accepted; it stays null when a past day is tapped, which one test
     * checks.
     */
    private ApiMonthDays picked;
    private final DataPickerView.DateSelectListener listener = new DataPickerView.DateSelectListener() {
        @Override
        public void onDateSelectListener(ApiMonthDays selectedDate) {
            picked = selectedDate;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // A static field, so every later request in the process goes to this test's server; it
        // must be set before any view or API object is built.
        BaseConfig.BASE_URL_MASTER = server.baseUrl();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // CalendarApi reads the saved config, as after the app's start-up fetch
        final boolean[] saved = {false};
        new ConfigApi(activity).getConfig(new ResultSearchPresenter<Boolean>() {
            public void onStart() { }
            public void onSuccessResultSearch(Boolean ok) { saved[0] = true; }
            public void onErrorInternetConnection() { }
            public void onErrorServer(int code) { }
            public void onError(String msg) { }
            public void noResult(int code) { }
            public void onFinish() { }
        });
        // saved is a one-element array so the anonymous presenter can set it; waitFor fails the
        // test if it never turns true.
        waitFor(() -> saved[0]);
        picker = new DataPickerView(activity);
        activity.setContentView(picker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep, about five seconds in all, idling the main
        // looper each time so callbacks posted from background work run. The final assert fails
        // the test on timeout instead of returning quietly.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private RecyclerView firstMonthDays() throws InterruptedException {
        RecyclerView months = picker.findViewById(R.id.rcList);
        waitFor(() -> months.getAdapter() != null);
        View root = activity.getWindow().getDecorView();
        // An explicit measure and layout at 1080 by 4000 makes the RecyclerViews create and bind
        // child views, which the cell search needs; child 0 is the first month shown.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return months.getChildAt(0).findViewById(R.id.rcDayList);
    }

    /** The day cell showing this number, or null. */
    private View cell(RecyclerView days, String number) {
        for (int i = 0; i < days.getChildCount(); i++) {
            View cell = days.getChildAt(i);
            TextView date = cell.findViewById(R.id.tvDate);
            // Cells that are not visible are skipped, so a hidden cell with matching text is never
            // returned.
            if (cell.getVisibility() == View.VISIBLE && number.equals(date.getText().toString())) return cell;
        }
        return null;
    }

    @Test
    public void trainCalendarShowsDayPricesAndHandsBackTheTappedDay() throws Exception {
        String body = "{\"moduleName\":\"train\",\"from\":\"Tehran\",\"to\":\"Mashhad\",\"datePickerType\":\"jalali\"}";
        picker.setupNew(body, BaseConfig.BASE_URL_MASTER + "main/getServiceDatePicker", "jalali", listener);
        RecyclerView days = firstMonthDays();

        // Today's Persian day number picks the cell, because this month is laid out in the jalali
        // calendar.
        int todayPersian = new com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar().getPersianDay();
        View today = cell(days, String.valueOf(todayPersian));
        assertNotNull(today);
        assertTrue(((TextView) today.findViewById(R.id.tvPrice)).getText().length() > 0);
        today.performClick();

        // The tapped day comes back as an ISO Gregorian date even though the calendar is jalali.
        // The last recorded request must be a POST carrying the body's origin.
        assertEquals(LocalDate.now().toString(), picked.getRes_tdate());
        assertEquals("POST", server.requests.get(server.requests.size() - 1).method);
        assertEquals("Tehran", server.requests.get(server.requests.size() - 1).param("from"));
    }

    @Test
    public void flightCalendarIsGregorianAndPastDaysCannotBePicked() throws Exception {
        // Here origin, destination and calendar type travel as URL path segments instead of a
        // body.
        picker.setup(BaseConfig.BASE_URL_MASTER + "flightRtrip/showPriceMonth/THR/MHD/miladi", "Miladi", listener);
        RecyclerView days = firstMonthDays();
        LocalDate now = LocalDate.now();
        TextView monthName = ((View) days.getParent()).findViewById(R.id.tvMonthName);
        // The month header is expected as the full US-locale month name, a space and the
        // four-digit year.
        assertEquals(now.getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.US) + " " + now.getYear(), monthName.getText().toString());

        // Day 1 is in the past only when today is not the first, so the past-day check is skipped
        // on the first of a month. Tapping a past day must leave picked null.
        if (now.getDayOfMonth() > 1) {
            cell(days, "1").performClick();
            assertNull(picked);
        }
        cell(days, String.valueOf(now.getDayOfMonth())).performClick();
        assertEquals(now.toString(), picked.getRes_tdate());
    }

    @Test
    public void failedCalendarOffersARetryThatRepeatsThePost() throws Exception {
        // no origin: the server answers success=false
        String body = "{\"moduleName\":\"bus\",\"from\":\"\",\"to\":\"Shiraz\",\"datePickerType\":\"gregorian\"}";
        // With an empty origin the load fails, and the view is expected to show the retry button
        // and its error title.
        picker.setupNew(body, BaseConfig.BASE_URL_MASTER + "main/getServiceDatePicker", "gregorian", listener);
        View retry = picker.findViewById(R.id.btnLoading);
        waitFor(() -> retry.isShown());
        assertEquals("خطا", ((TextView) picker.findViewById(R.id.tvTitle)).getText().toString());
        // served is the request count before the retry; the wait below detects the new POST, and
        // served is then also that request's index.
        int served = server.requests.size();

        retry.performClick();
        waitFor(() -> server.requests.size() > served);
        StubServer.Request again = server.requests.get(served);
        assertEquals("POST", again.method);
        assertEquals("Shiraz", again.param("to"));
    }
}
