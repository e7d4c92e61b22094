/*
 * Shared setup and UI helpers for the account tests; launcher, fromDrawer and signInSara are
 * public static so other tests can reuse them. Before each test a new StubServer starts, and both
 * static BaseConfig base URLs are pointed at it so every app request reaches it. After the test
 * the server stops. waitFor is the pacing rule for the helpers and tests: any step that waits on a
 * server reply polls with it before asserting.
 */
package instime.respina24.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import instime.respina24.ActivityMainSearch;
import instime.respina24.R;
import instime.respina24.Services.Authentication.SignUpActivity;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.Constants;
import instime.respina24.Tools.Util.Database.DataSaver;
import stubserver.StubServer;

/** Starts the stand-in server for each test and points the app at it. */
public abstract class AccountTestBase {
    /**
     * Set anew for each test; tests read its recorded requests and orders and add routes to it.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // Both the plain and the HTTPS base URL are replaced, so whichever one a screen uses, its
        // requests go to the same server.
        BaseConfig.BASE_URL_MASTER = server.baseUrl();
        BaseConfig.BASE_URL_MASTER_HTTPS = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected DataSaver saver() {
        // A new instance over the application context, so it reads whatever the app has persisted
        // so far.
        return new DataSaver(RuntimeEnvironment.getApplication());
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s. Each round first runs the tasks queued on the
        // main looper, where replies are delivered, then checks, then sleeps to give background
        // work time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        // Reached only when the condition never held, which fails the calling test.
        throw new AssertionError("timed out");
    }

    protected static String toast() {
        // This is the latest toast ever shown, possibly from an earlier step. Callers therefore
        // read it right after the step that shows it, or wait for a specific text.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view, or the clickable view inside it (a ButtonWithProgress holds its button). */
    protected static void click(View view) {
        // A view with a listener, or one that is not a group, is tapped directly. Otherwise the
        // search descends into the first visible child that has a listener or is itself a group.
        // If no child qualifies, nothing is tapped.
        if (view.hasOnClickListeners() || !(view instanceof ViewGroup)) {
            view.performClick();
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && (child.hasOnClickListeners() || child instanceof ViewGroup)) {
                click(child);
                return;
            }
        }
    }

    /** Starts the program at the launcher, once its tabs and drawer are made. */
    public static ActivityMainSearch launcher() throws InterruptedException {
        // Matches the app's launcher entry, so the main screen is built the way the system starts
        // it.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityMainSearch home = Robolectric.buildActivity(ActivityMainSearch.class, main).setup().get();
        // The five service tabs appear only after set-up finishes, so waiting for them means the
        // screen is ready.
        waitFor(() -> ((TabLayout) home.findViewById(R.id.tabsService)).getTabCount() == 5);
        return home;
    }

    /** Starts the program at the launcher, opens its drawer and taps the entry; the intent that starts. */
    public static Intent fromDrawer(int entry) throws InterruptedException {
        ActivityMainSearch home = launcher();
        // The drawer's list is read right after opening it, and the tapped entry starts an
        // activity.
        home.findViewById(R.id.btnMenuNavigation).performClick();
        ((RecyclerView) home.findViewById(R.id.list)).findViewHolderForAdapterPosition(entry).itemView.performClick();
        // Null if the tap started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Signs in through the sign-in screen, as the drawer header opens it. */
    protected static SignUpActivity signIn(String mobile, String password) throws InterruptedException {
        // The WHERE_OPEN_SIGNUP extra tells the sign-in screen where it was opened from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra(Constants.WHERE_OPEN_SIGNUP, "profile");
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        type(activity, R.id.edtMobile, mobile);
        type(activity, R.id.edtPassword, password);
        // click is used because the sign-in button is a container around its real button.
        click(activity.findViewById(R.id.btnSignIn));
        return activity;
    }

    public static void signInSara() throws InterruptedException {
        SignUpActivity activity = signIn("09121234567", "secret12");
        // Returning only after the screen closes ensures the login is saved before the caller
        // opens a screen that needs it.
        waitFor(activity::isFinishing);
    }
}
