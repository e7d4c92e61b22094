/*
 * Shared set-up and steps for the insurance tests. setUp starts a StubServer, points every base
 * URL in BaseConfig at it and runs ConfigApi's config fetch, blocking until DataSaver holds the
 * config; tearDown stops the server. waitFor idles the main looper and polls, which gives
 * asynchronous loads time to post their results before a test reads the screens. The step helpers
 * build on each other in order (pickCountry, chooseTrip, openPlans, openTravellerForm, register),
 * and each returns the state the next one starts from.
 */
package instime.respina24.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.ActivityMainInsurance;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.ActivitySearchInsurance;
import instime.respina24.Tools.BaseController.ConfigApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.Database.DataSaver;
import stubserver.StubServer;

/** Stand-in server, the config the splash screen fetches, and steps of the insurance screens. */
public abstract class InsuranceTestBase {

    /**
     * A fresh server per test; tests read its recorded requests and orders and add routes to it.
     */
    protected StubServer server;
    /**
     * Set by chooseTrip, so a test can keep acting on the same search screen afterwards.
     */
    protected ActivitySearchInsurance search;
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // All three base URLs point at the server, so a test that broke BASE_URL_MASTER gets it
        // restored at the next setUp.
        BaseConfig.BASE_URL_MASTER = BaseConfig.BASE_URL_MASTER_HTTPS = BaseConfig.BASE_URL = server.baseUrl();
        // The same config request the app makes; the callbacks are empty because readiness is
        // judged by the saved config below.
        new ConfigApi(context).getConfig(new ResultSearchPresenter<Boolean>() {
            public void onStart() { }
            public void onSuccessResultSearch(Boolean ok) { }
            public void onErrorInternetConnection() { }
            public void onErrorServer(int code) { }
            public void onError(String msg) { }
            public void noResult(int code) { }
            public void onFinish() { }
        });
        waitFor(() -> new DataSaver(context).getConfig() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs queued main-thread work, including results posted by background loads, before
            // each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            // Checked after the condition, so a condition that becomes true on the last pass still
            // passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives other threads time to answer before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String text(View root, int id) {
        // The id must name a TextView or a subclass such as EditText, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        // Idling lets text watchers and the work they post run (filtering, the national-code
        // look-up) before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void select(View root, int id, int position) {
        ((Spinner) root.findViewById(id)).setSelection(position);
        // Idling lets the spinner's selection listener run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row views, laid out at phone size. */
    protected static View row(RecyclerView list, int position) {
        // An exact measure and layout make the RecyclerView create its row views; without them it
        // has no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // This is the index among laid-out children, which matches the adapter position while the
        // list is at its top; it is null past the last child.
        return list.getChildAt(position);
    }

    protected static View root(Activity activity) {
        // The decor view lets ids anywhere in the window, including inside fragments, be found.
        return activity.getWindow().getDecorView();
    }

    /** The view of the activity's fragment of that class (fragments are stacked in one frame). */
    protected static View screen(ActivityMainInsurance activity, Class<?> fragmentClass) {
        // Returns the view of the first fragment of that class, or null when none is added.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment))
                return fragment.getView();
        }
        return null;
    }

    /** The drawer's insurance screen, started by the intent (null: directly), with the country typed in its filter picked. */
    protected ActivitySearchInsurance pickCountry(Intent started, String typed) {
        ActivitySearchInsurance activity = Robolectric.buildActivity(ActivitySearchInsurance.class, started).setup().get();
        RecyclerView countries = activity.findViewById(R.id.recyclerDestination);
        // Waits for the full list of eight countries before filtering.
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getItemCount() == 8);
        type(root(activity), R.id.edtSearchDestination, typed);
        // The typed text must narrow the list to exactly one row.
        assertEquals(1, countries.getAdapter().getItemCount());
        row(countries, 0).performClick();
        return activity;
    }

    /** Germany, up to 15 days, born in 1990 on the given month and day positions; the intent it starts. */
    protected Intent chooseTrip(int month, int day) {
        // Typing the full country name picks it through the same filter.
        search = pickCountry(null, "آلمان");
        Spinner durations = search.findViewById(R.id.spinnerDuration);
        waitFor(() -> durations.getAdapter() != null);
        // Duration position 1 is the 15-day entry.
        select(root(search), R.id.spinnerDuration, 1);
        // The year list counts back from the current year, so this position lands on 1990.
        select(root(search), R.id.spinnerYear, Calendar.getInstance().get(Calendar.YEAR) - 1990);
        select(root(search), R.id.spinnerMonth, month);
        select(root(search), R.id.spinnerDay, day);
        // Continue; the intent it starts is returned for the caller to launch.
        search.findViewById(R.id.btnAcceptCafeBazar).performClick();
        return shadowOf(search).getNextStartedActivity();
    }

    /** The plan screen the search screen opens, once its plans (or its message) are in. */
    protected ActivityController<ActivityMainInsurance> openPlans(int month, int day) {
        // Launches the plan activity with the intent chooseTrip produced.
        ActivityController<ActivityMainInsurance> controller = Robolectric.buildActivity(ActivityMainInsurance.class, chooseTrip(month, day)).setup();
        RecyclerView plans = controller.get().findViewById(R.id.recyclerPlans);
        // && binds tighter than ||. The wait ends when the plans have rows, or when the message
        // bar shows a title that no longer starts with the in-progress wording, so an error result
        // also ends the wait.
        waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 0
                || controller.get().findViewById(R.id.messageBar).getVisibility() == View.VISIBLE
                && !text(root(controller.get()), R.id.tvTitle).startsWith("در حال"));
        return controller;
    }

    /** Chooses the Schengen plan (the second) and waits for the traveller form. */
    protected ActivityController<ActivityMainInsurance> openTravellerForm() {
        ActivityController<ActivityMainInsurance> controller = openPlans(2, 4);
        RecyclerView plans = controller.get().findViewById(R.id.recyclerPlans);
        // Row 1 may not exist until a layout pass sees the loaded plans.
        waitFor(() -> row(plans, 1) != null);
        row(plans, 1).findViewById(R.id.btnSelectInsurance).performClick();
        // The national-code field exists once the form fragment's view is attached.
        waitFor(() -> controller.get().findViewById(R.id.edtMeliCode) != null);
        return controller;
    }

    /** Fills the form from a known national code, chooses a single-entry visa and registers. */
    protected ActivityController<ActivityMainInsurance> register(String discountCode) {
        ActivityController<ActivityMainInsurance> controller = openTravellerForm();
        View root = root(controller.get());
        // A national code the server's look-up knows; the Persian name being filled shows that the
        // answer arrived.
        type(root, R.id.edtMeliCode, "0012345678");
        waitFor(() -> text(root, R.id.edtPersianName).equals("علی"));
        // Visa position 1 is the single-entry visa.
        select(root, R.id.spinnerVisaType, 1);
        if (discountCode != null) {
            // The checkbox is ticked before the code is typed into the discount field.
            root.findViewById(R.id.checkBox).performClick();
            type(root, R.id.edtOffCode, discountCode);
        }
        // Returns without waiting; callers wait for the invoice or the error themselves.
        root.findViewById(R.id.btnRegister).performClick();
        return controller;
    }
}
