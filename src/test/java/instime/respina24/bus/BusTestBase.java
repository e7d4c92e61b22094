/*
 * Shared base for the bus tests. Before each test it starts a StubServer, points BaseConfig's base
 * URLs at it and fetches the config through ConfigApi; after each test it stops the server. Tests
 * then drive the bus screens through helpers that build the search request, open the results
 * activity, poll the main looper, read rows, dialogs and toasts, and reserve a seat through
 * BusApi. The call helper turns the callback-style ResultSearchPresenter API into a blocking
 * result. Helpers that reach the server (results, listed, reserveSeat7, requests) only work
 * between startServer and stopServer.
 */
package instime.respina24.bus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import instime.respina24.ActivityMainSearch;
import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.ActivityMainBus;
import instime.respina24.Services.ServiceSearch.ServiceBus.FragmentReserveBus;
import instime.respina24.Services.ServiceSearch.ServiceBus.FragmentSearchMainBus;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.RegisterBusRequestNew;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.RegisterBusResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.RegisterTrainViewData;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusDataResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusRequest;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.BusApi;
import instime.respina24.Tools.BaseController.ConfigApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.UtilFragment;

import stubserver.StubServer;

/** The stand-in server with the saved config, and the steps the bus tests share. */
public abstract class BusTestBase {

    /**
     * City ids that tehranToIsfahan sends as the source and destination ids; reserveSeat7 needs
     * the server to answer this pair with at least one bus.
     */
    static final String TEHRAN = "11320000", ISFAHAN = "21310000";

    /**
     * Replaced by a new server in each startServer; requests reads the list of requests it has
     * recorded.
     */
    protected StubServer server;
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // The chained assignment sends both base URLs to this test's server, and it has to happen
        // before the config fetch below.
        BaseConfig.BASE_URL_MASTER = BaseConfig.BASE_URL = server.baseUrl();
        // Sets up Picasso's content provider in the Robolectric app so the screens under test can
        // use Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Fetches and saves the config before any test body runs; call fails the setup on any
        // outcome other than success, and the success value must be true.
        assertTrue(BusTestBase.<Boolean>call(p -> new ConfigApi(context).getConfig(p)));
    }

    @After
    public void stopServer() {
        // Stops this test's server; the next startServer starts a new one.
        server.stop();
    }

    /** Runs one API call and hands back its result; any other outcome fails the test. */
    protected static <T> T call(Consumer<ResultSearchPresenter<T>> request) throws Exception {
        // Completed by whichever presenter callback fires first; later completions of the same
        // future have no effect.
        CompletableFuture<T> result = new CompletableFuture<>();
        // The request lambda hands this presenter to the API method, as in p ->
        // api.searchBus(request, p).
        request.accept(new ResultSearchPresenter<T>() {
            public void onStart() { }
            public void onSuccessResultSearch(T answer) { result.complete(answer); }
            // Each failure callback completes the future with an AssertionError, so get throws an
            // ExecutionException with that error and its message as the cause.
            public void onErrorInternetConnection() { result.completeExceptionally(new AssertionError("no connection")); }
            public void onErrorServer(int code) { result.completeExceptionally(new AssertionError("server error")); }
            public void onError(String msg) { result.completeExceptionally(new AssertionError("error " + msg)); }
            public void noResult(int code) { result.completeExceptionally(new AssertionError("no result")); }
            public void onFinish() { }
        });
        // If no callback arrives within 10 seconds, get throws TimeoutException and the test
        // fails.
        return result.get(10, TimeUnit.SECONDS);
    }

    /**
     * Idles the main looper until the condition holds (10 s at most). Its clock follows the real
     * one a little behind, so delayed posts run and find the real time passed that the code measures.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds with a 25 ms sleep each, about 10 s of real time. Each round moves
        // the looper clock by 20 ms, a little less than the sleep, so the looper clock never runs
        // ahead of the real time that the code measures.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A last idle runs the work that is already due before the final check, so a condition
        // first met in the last round still has its follow-up work run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    protected static int count(RecyclerView list) {
        // Gives 0 while no adapter is set, so waitFor conditions can poll the list before the
        // first results arrive.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out and returns its row at the position. */
    protected static View row(RecyclerView list, int position) {
        // A measure and layout at a fixed 1080 by 4000 px makes the list bind holders for the rows
        // that fit. A position outside those rows gives a null holder, and reading itemView then
        // throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        // Idles the main looper so the work posted by the click handler runs before the caller
        // checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The view showing exactly this text under the root. */
    protected static View withText(View root, String text) {
        // Depth-first search: a matching root is returned before its children are searched, and
        // among children the first match in child order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
            return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null)
                return found;
        }
        // Null when no view under the root shows exactly this text.
        return null;
    }

    /** The first day from tomorrow that is not a Friday (the data's Friday-only bus then stays out). */
    protected static String travelDay() {
        // If tomorrow is a Friday, the Saturday after it is used; any other tomorrow is used as it
        // is. LocalDate.toString gives the ISO yyyy-MM-dd form.
        LocalDate day = LocalDate.now().plusDays(1);
        return (day.getDayOfWeek() == DayOfWeek.FRIDAY ? day.plusDays(1) : day).toString();
    }

    protected static SearchBusRequest tehranToIsfahan(String date) {
        // Sets both the city names and the ids from TEHRAN and ISFAHAN. The same date goes into
        // both the departure field and the toolbar field.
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

    /** The bus tab, hosted as the home screen hosts it. */
    protected static AppCompatActivity busTab() {
        // A plain AppCompatActivity, fully set up, serves as the host.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists by the time busTab
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentSearchMainBus()).commitNow();
        return host;
    }

    /** The program started at the launcher, the bus tab (2) picked; its form once shown. */
    protected static Fragment launcherBusTab() throws InterruptedException {
        // The launcher intent, limited to this package, gives the activity the same start intent
        // it gets from the home screen.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityMainSearch home = Robolectric.buildActivity(ActivityMainSearch.class, main).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabsService);
        // The tabs appear only after the startup work, so this waits for all five before selecting
        // one.
        waitFor(() -> tabs.getTabCount() == 5);
        tabs.getTabAt(2).select();
        // ViewPager2's fragment adapter tags the page at position 2 as f2. Waiting until that
        // fragment is resumed means the form is shown.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("f2") != null && home.getSupportFragmentManager().findFragmentByTag("f2").isResumed());
        return home.getSupportFragmentManager().findFragmentByTag("f2");
    }

    /** The results screen as the date page starts it. */
    protected ActivityController<ActivityMainBus> results(String date) {
        Intent intent = new Intent(context, ActivityMainBus.class);
        // The request is put as an extra under the class name of SearchBusRequest.
        intent.putExtra(SearchBusRequest.class.getName(), tehranToIsfahan(date));
        return Robolectric.buildActivity(ActivityMainBus.class, intent).setup();
    }

    /** The results of the travel day, listed. */
    protected ActivityMainBus listed() throws InterruptedException {
        ActivityMainBus activity = results(travelDay()).get();
        // count stays at 0 until the adapter is set and filled, so if no results arrive within
        // about 10 s, waitFor fails the test.
        waitFor(() -> count(activity.findViewById(R.id.rvResult)) > 0);
        return activity;
    }

    /** Taps the first bus and waits for its seat map. */
    protected Dialog seatMap(ActivityMainBus activity) throws InterruptedException {
        clickRow(activity.findViewById(R.id.rvResult), 0);
        // The seat map is taken to be the latest dialog that Robolectric has recorded.
        waitFor(() -> dialog() != null && dialog().isShowing());
        return dialog();
    }

    /** The page on top of the results (passengers, then the pre-invoice). */
    protected static View page(ActivityMainBus activity, int index) throws InterruptedException {
        // Waits until the manager holds more than index fragments, so get(index) stays in range;
        // for example, index 1 waits for two fragments.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > index);
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** Seat 7 of the day's first bus reserved through BusApi, its pre-invoice shown over the results. */
    protected RegisterTrainViewData reserveSeat7(ActivityMainBus activity) throws Exception {
        BusApi api = new BusApi(context);
        // Takes the first bus of a new search for the travel day; an empty result list makes
        // get(0) throw.
        SearchBusResponse bus = BusTestBase.<SearchBusDataResponse>call(p -> api.searchBus(tehranToIsfahan(travelDay()), p)).getListSearchBusResponse().get(0);
        RegisterBusRequestNew request = new RegisterBusRequestNew();
        request.setId(bus.getId());
        // One seat, number 7, with a passenger count of 1 to match it.
        request.setChairnum(Collections.singletonList("7"));
        request.setNumberp("1");
        request.setPhonnumber("09121234567");
        // The data of the register answer is returned and is also passed, with the bus, to
        // FragmentReserveBus.
        RegisterTrainViewData reserved = BusTestBase.<RegisterBusResponse>call(p -> api.registerPassenger(request, p)).getData();
        // Added to the activity's own fragment manager, so page can later find it there by index.
        UtilFragment.addNewFragment(activity.getSupportFragmentManager(), FragmentReserveBus.newInstance(reserved, bus));
        return reserved;
    }

    /** How many requests the server has had that match (the server adds to its list meanwhile). */
    protected long requests(Predicate<StubServer.Request> match) {
        // Holds the list's monitor while streaming, so additions made under the same monitor
        // cannot interleave with the count.
        synchronized (server.requests) {
            return server.requests.stream().filter(match).count();
        }
    }
}
