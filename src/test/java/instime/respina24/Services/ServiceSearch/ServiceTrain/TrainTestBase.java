/*
 * Base class for the Robolectric train tests: before each test it starts a StubServer and points
 * the three static BaseConfig URLs at it. It then fetches the config through ConfigApi and blocks
 * until that call succeeds, so every test begins with a saved config; after the test the server is
 * stopped. Subclasses poll with waitFor, which advances the main looper while background threads
 * run, and read list rows through layout, row and text. They get screens from host or
 * launcherTrainTab and build requests and ActivityMainTrain intents with the remaining helpers.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import instime.respina24.ActivityMainSearch;
import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.InternationalTrainRequest;
import instime.respina24.Tools.BaseController.ConfigApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Starts the stand-in, points the app at it and saves its config, as the app's start-up does; helpers
 * to wait for network results and to reach list rows.
 */
public abstract class TrainTestBase {

    /**
     * One server per test, created in startServer and stopped in stopServer; lastRequest reads its
     * shared request list.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // The URLs must be redirected before getConfig runs, otherwise the config request would
        // not go to this server.
        server = StubServer.start();
        BaseConfig.BASE_URL_MASTER = server.baseUrl();
        BaseConfig.BASE_URL_MASTER_HTTPS = server.baseUrl();
        BaseConfig.BASE_URL = server.baseUrl();
        // Robolectric does not create content providers on its own, so Picasso's provider is set
        // up here by hand.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A one-element array lets the anonymous presenter set the flag, since a local captured by
        // it must be effectively final.
        final boolean[] saved = {false};
        // Only onSuccessResultSearch sets the flag; any error callback leaves it false, and
        // waitFor then fails the setup after its time runs out.
        new ConfigApi(RuntimeEnvironment.getApplication()).getConfig(new ResultSearchPresenter<Boolean>() {
            public void onStart() { }
            public void onSuccessResultSearch(Boolean ok) { saved[0] = true; }
            public void onErrorInternetConnection() { }
            public void onErrorServer(int code) { }
            public void onError(String msg) { }
            public void noResult(int code) { }
            public void onFinish() { }
        });
        waitFor(() -> saved[0]);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The last request the stand-in served (its list is filled by the server's threads). */
    protected StubServer.Request lastRequest() {
        // The server's threads append to this list, so the size and the get are read under the
        // same lock to keep the index valid; an empty list makes get(-1) throw.
        synchronized (server.requests) {
            return server.requests.get(server.requests.size() - 1);
        }
    }

    /**
     * Each of up to 500 rounds advances the paused main looper by 10 ms and sleeps 10 ms of real
     * time for network threads, giving about 5 s of each; the loop stops early once the condition
     * holds, and the final check fails the test otherwise.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static void layout(View root) {
        // A fixed 1080 by 6000 pixel EXACTLY measure gives lists a tall viewport, so more rows are
        // bound than a phone screen would hold.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    protected static int count(RecyclerView list) {
        // A list whose adapter is not yet set counts as empty rather than throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at this position, once the list has laid it out. */
    protected static View row(RecyclerView list, int position) {
        // Laying out the whole window first makes the RecyclerView bind its holders; a position
        // not laid out has no holder, and reading itemView then throws a NullPointerException.
        layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        // The view must exist and be a TextView, or this throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the filter button and waits for the sheet to settle in this state. */
    protected static void toggleFilter(AppCompatActivity list, int state) throws InterruptedException {
        // BottomSheetBehavior.from needs the view whose layout params carry the behavior; the
        // state passed in is one of its STATE_ constants, such as STATE_EXPANDED.
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(list.findViewById(R.id.rl_content));
        list.findViewById(R.id.btnFilterAndSort).performClick();
        waitFor(() -> sheet.getState() == state);
    }

    protected static AppCompatActivity host(Fragment fragment) {
        // A plain activity brought up to resumed; commitNow adds the fragment synchronously, so
        // its view exists when this returns.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The program started at the launcher, the train tab (3) picked; its form once shown. */
    protected static Fragment launcherTrainTab() throws InterruptedException {
        // The same launcher intent a device sends, limited to this package so only its activities
        // match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityMainSearch home = Robolectric.buildActivity(ActivityMainSearch.class, main).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabsService);
        // Tabs may be added after setup returns, so the test waits for all five before selecting
        // the one at index 3.
        waitFor(() -> tabs.getTabCount() == 5);
        tabs.getTabAt(3).select();
        // The fragment tagged "f3" is returned only once it exists and is resumed, so its form is
        // ready for input.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("f3") != null && home.getSupportFragmentManager().findFragmentByTag("f3").isResumed());
        return home.getSupportFragmentManager().findFragmentByTag("f3");
    }

    protected static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent from its queue as it returns it, so each call yields the
        // next started activity, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A one-way domestic request as the search screens leave it. */
    protected static TrainRequest domesticRequest(String from, String fromFa, String to, String toFa, LocalDate date) {
        // All three date fields get the ISO yyyy-MM-dd text of LocalDate.toString; the count and
        // flags are strings, with one passenger and coupe, car and return all off.
        TrainRequest request = new TrainRequest();
        request.setSourcetrain(from);
        request.setFromCity(fromFa);
        request.setDestinationtrain(to);
        request.setToCity(toFa);
        request.setDepartureGotrain(date.toString());
        request.setDateFa(date.toString());
        request.setDateWentToolbar(date.toString());
        request.setCountPassengertrain("1");
        request.setIscoupe("0");
        request.setType("3");
        request.setIscar("0");
        request.setIsreturn("0");
        return request;
    }

    protected static Intent mainTrainIntent(TrainRequest request) {
        // The false flag sends ActivityMainTrain down the domestic path; the request travels as an
        // extra keyed by its class name.
        return new Intent(RuntimeEnvironment.getApplication(), ActivityMainTrain.class)
                .putExtra(ActivitySearchTrain.TAG_TRAIN_INTERNATIONAL, false)
                .putExtra(TrainRequest.class.getName(), request);
    }

    protected static Intent mainTrainIntent(InternationalTrainRequest request) {
        // The same intent for the international path, flag true and keyed by
        // InternationalTrainRequest.
        return new Intent(RuntimeEnvironment.getApplication(), ActivityMainTrain.class)
                .putExtra(ActivitySearchTrain.TAG_TRAIN_INTERNATIONAL, true)
                .putExtra(InternationalTrainRequest.class.getName(), request);
    }

    /** The first date from today on that falls on this ISO weekday (1 = Monday). */
    protected static LocalDate next(int weekday) {
        // If today is Wednesday (3) and weekday is 5, the loop adds two days and returns Friday;
        // if today already matches, today is returned. Weekday must be 1 to 7, or the loop never
        // ends.
        LocalDate date = LocalDate.now();
        while (date.getDayOfWeek().getValue() != weekday) date = date.plusDays(1);
        return date;
    }

    protected static View messageBarText(View root, int messageBarId) {
        // Looks up the message bar by id, then its tvTitle child, so the same helper serves
        // several bars.
        return root.findViewById(messageBarId).findViewById(R.id.tvTitle);
    }
}
