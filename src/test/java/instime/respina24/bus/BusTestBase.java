package instime.respina24.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import instime.respina24.Services.ServiceSearch.ServiceBus.ActivityMainBus;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusRequest;
import instime.respina24.Tools.BaseController.ConfigApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;

import stubserver.StubServer;

/** The stand-in server with the saved config, and the steps the bus tests share. */
public abstract class BusTestBase {

    static final String TEHRAN = "11320000", ISFAHAN = "21310000";

    protected StubServer server;
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        BaseConfig.BASE_URL_MASTER = server.baseUrl();
        Robolectric.setupContentProvider(PicassoProvider.class);
        CompletableFuture<Boolean> saved = new CompletableFuture<>();
        new ConfigApi(context).getConfig(new ResultSearchPresenter<Boolean>() {
            public void onStart() { }
            public void onSuccessResultSearch(Boolean ok) { saved.complete(true); }
            public void onErrorInternetConnection() { saved.complete(false); }
            public void onErrorServer(int code) { saved.complete(false); }
            public void onError(String msg) { saved.complete(false); }
            public void noResult(int code) { saved.complete(false); }
            public void onFinish() { }
        });
        assertTrue(saved.get(10, TimeUnit.SECONDS));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The main looper's clock follows the real one, a little behind it, so delayed posts run and
        // find as much real time passed as the code measures (the typing pause).
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out and clicks its row at the position. */
    protected static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first Saturday-to-Thursday day from tomorrow (the data's Friday-only bus then stays out). */
    protected static String travelDay() {
        LocalDate day = LocalDate.now().plusDays(1);
        while (day.getDayOfWeek() == DayOfWeek.FRIDAY)
            day = day.plusDays(1);
        return day.toString();
    }

    protected static SearchBusRequest tehranToIsfahan(String date) {
        SearchBusRequest request = new SearchBusRequest();
        request.setFromCity("تهران");
        request.setSourceBus("Tehran");
        request.setSourceBusId(TEHRAN);
        request.setToCity("اصفهان");
        request.setDestinationBus("Isfahan");
        request.setDestinationBusId(ISFAHAN);
        request.setDepartureGoBus(date);
        request.setDateWentToolbar(date);
        return request;
    }

    /** The results screen, as the date page starts it, with its buses listed. */
    protected ActivityController<ActivityMainBus> openResults(String date) throws InterruptedException {
        Intent intent = new Intent(context, ActivityMainBus.class);
        intent.putExtra(SearchBusRequest.class.getName(), tehranToIsfahan(date));
        ActivityController<ActivityMainBus> controller = Robolectric.buildActivity(ActivityMainBus.class, intent).setup();
        RecyclerView results = controller.get().findViewById(instime.respina24.R.id.rvResult);
        waitFor(() -> count(results) > 0);
        return controller;
    }

    protected static <T extends View> T find(ViewGroup root, Class<T> type, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (type.isInstance(child) && child instanceof TextView && ((TextView) child).getText().toString().equals(text))
                return type.cast(child);
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    protected static void assertShows(String expected, View root, int id) {
        assertEquals(expected, text(root, id));
    }

    /** Runs one BusApi call and hands back its result; any other outcome fails the test. */
    protected static <T> T call(Consumer<ResultSearchPresenter<T>> request) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        request.accept(new ResultSearchPresenter<T>() {
            public void onStart() { }
            public void onSuccessResultSearch(T answer) { result.complete(answer); }
            public void onErrorInternetConnection() { result.completeExceptionally(new AssertionError("no connection")); }
            public void onErrorServer(int code) { result.completeExceptionally(new AssertionError("server error")); }
            public void onError(String msg) { result.completeExceptionally(new AssertionError("error " + msg)); }
            public void noResult(int code) { result.completeExceptionally(new AssertionError("no result")); }
            public void onFinish() { }
        });
        return result.get(10, TimeUnit.SECONDS);
    }
}
