package instime.respina24.Services.ServiceSearch.ServiceOnlineTour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import instime.respina24.ActivityMainSearch;
import instime.respina24.R;
import instime.respina24.Tools.BaseController.ConfigApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import stubserver.StubServer;

/** Starts the stand-in server, points the app at it and saves its config, as the app does first. */
public abstract class TourTestBase {

    protected StubServer server;
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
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
    public void stopServer() {
        server.stop();
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The launcher, on its tour tab (the first) once the pager has settled there and the origins are listed. */
    protected static ActivityMainSearch launcherTourTab() throws Exception {
        ActivityMainSearch host = Robolectric.buildActivity(ActivityMainSearch.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        TabLayout services = host.findViewById(R.id.tabsService);
        waitFor(() -> services.getTabCount() == 5);
        services.getTabAt(0).select();   // the launcher opens on flights; tours are the first tab
        // the pager scrolls across the tabs and may replace the pages it made on the way
        ViewPager2 pager = host.findViewById(R.id.viewPagerServices);
        waitFor(() -> pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE
                && host.getSupportFragmentManager().findFragmentByTag("f0") instanceof FragmentSearchMainTour
                && host.getSupportFragmentManager().findFragmentByTag("f0").isResumed()
                && host.getSupportFragmentManager().findFragmentByTag("f0").getView().isAttachedToWindow());
        RecyclerView origins = host.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.recyclerOrigins);
        waitFor(() -> origins.getAdapter() != null && origins.getAdapter().getItemCount() == 2);
        return host;
    }

    /** The list laid out by the test, as a frame would, so its rows stand as views: a list in the launcher's pager may wait long for a frame. */
    /** A plain activity holding this fragment, as its host screen would. */
    protected static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Types an origin in the tour tab; the server is asked once the typing stops for 300 ms (wall clock). */
    protected static void typeOrigin(View root, String text) throws Exception {
        ((EditText) root.findViewById(R.id.edtSearchOrigin)).setText(text);
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
    }

    /** The search's dates page: next month's 10th to the given day, then the mobile number in the dialog. */
    protected static void datesAndMobile(Activity search, String lastDay) throws Exception {
        clickText(search.findViewById(R.id.frameFromDate), "بعدی");
        clickText(search.findViewById(R.id.frameFromDate), "10");
        clickText(search.findViewById(R.id.frameFromDate), lastDay);
        waitFor(() -> search.findViewById(R.id.btnAcceptCafeBazar) != null);
        search.findViewById(R.id.btnAcceptCafeBazar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtPhoneNumber)).setText("09121234567");
        click(dialog.findViewById(R.id.btnRegister));
    }

    /** The first view under root showing exactly this text. */
    protected static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks a view, or the clickable view inside it (a ButtonWithProgress holds its button). */
    protected static void click(View view) {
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

    /** Clicks the list row (or the view inside a row) showing this text. */
    protected static void clickText(View root, String label) {
        View view = text(root, label);
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
    }

    /** The next activity that this one started of the given class, waiting for it. */
    protected static Intent started(Activity activity, Class<?> type) throws Exception {
        final Intent[] found = {null};
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null)
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    protected boolean sent(String path) {
        synchronized (server.requests) {
            for (StubServer.Request request : server.requests)
                if (request.path.equals(path)) return true;
        }
        return false;
    }
}
