/*
 * Drives the home activity, ActivityMainSearch, as started from the launcher, against a StubServer
 * whose static ConfigRoutes flags can offer a newer or a forced version. start checks the manifest
 * launcher and counts version checks before it launches. It then waits until five tabs exist and a
 * new version check has reached the server, and lets 300 ms of looper time pass. The tests cover
 * the first config fetch and the tab forms, falling back to a saved config while the server is
 * down, the forced and optional update screens, the drawer entries, the header before and after
 * sign-in, the support call and the double-back exit.
 */
package instime.respina24.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import instime.respina24.ActivityMainSearch;
import instime.respina24.R;
import instime.respina24.Services.Authentication.SettingUserMaterial;
import instime.respina24.Services.Authentication.SignUpActivity;
import instime.respina24.Services.Charge.OtherServiceActivity;
import instime.respina24.Services.ContactUs.ContactUsActivity;
import instime.respina24.Services.Financial.FinancialSectorActivity;
import instime.respina24.Services.PastPurchases.PastPurchasesActivity;
import instime.respina24.Services.Rating.RatingActivity;
import instime.respina24.Services.ServiceSearch.ServiceBus.FragmentSearchMainBus;
import instime.respina24.Services.ServiceSearch.ServiceFlight.FragmentSearchMainFlight;
import instime.respina24.Services.ServiceSearch.ServiceHotel.FragmentSearchMainHotel;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.ActivitySearchInsurance;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.FragmentSearchMainTour;
import instime.respina24.Services.ServiceSearch.ServiceTrain.FragmentSearchMainTrain;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.Database.DataSaver;
import stubserver.ConfigRoutes;
import stubserver.StubServer;

/** The home screen, started as the launcher: config, tabs, update check, drawer, header, invite, call, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * Set by start or directly by a test; the tabs, form and text helpers read it.
     */
    private ActivityMainSearch home;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Both master base URLs go to this test's server.
        BaseConfig.BASE_URL_MASTER = BaseConfig.BASE_URL_MASTER_HTTPS = server.baseUrl();
    }

    @After
    public void tearDown() {
        ConfigRoutes.apkVersion = null;
        // Both static route flags are cleared so that a forced or newer version does not carry
        // over into the next test.
        ConfigRoutes.forceUpdate = null;
        server.stop();
    }

    /** Starts the manifest's launcher and waits for its tabs and the update check's answer. */
    private ActivityMainSearch start() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        // The manifest must resolve the launcher intent to ActivityMainSearch first.
        assertEquals(ActivityMainSearch.class.getName(), launchers.get(0).activityInfo.name);
        // Counting before the launch lets the wait below require a version check made by this
        // start, even when start runs twice in one test.
        int checks = requests("main/getApkVersion");
        home = Robolectric.buildActivity(ActivityMainSearch.class, main).setup().get();
        waitFor(() -> tabs().getTabCount() == 5 && requests("main/getApkVersion") > checks);
        // Moves the looper clock 300 ms so that posts delayed up to that long run before the test
        // checks the screen.
        idle(300);
        return home;
    }

    @Test
    public void startFetchesTheConfigAndOpensOnTheFlightTabWithEveryTabsForm() {
        assertNull(new DataSaver(context).getConfig());
        start();
        // The config fetched during start holds the server's app key, and exactly one config
        // request was made.
        assertEquals("stub-app-key", new DataSaver(context).getConfig().getConfig().getAppKey());
        assertEquals(1, requests("main/getConfigItems"));

        // The expected tab titles, in tab positions 0 to 4, each paired with the form class below.
        String[] titles = {"تور", "هتل", "اتوبوس", "قطار", "پرواز"};
        Class<?>[] forms = {FragmentSearchMainTour.class, FragmentSearchMainHotel.class, FragmentSearchMainBus.class,
                FragmentSearchMainTrain.class, FragmentSearchMainFlight.class};
        // The pager opens on the last position, 4, which holds the flight form.
        assertEquals(4, tabs().getSelectedTabPosition());
        assertEquals(4, ((ViewPager2) home.findViewById(R.id.viewPagerServices)).getCurrentItem());
        // Walks from the selected tab down to 0 so that each select changes the page; each form
        // must be created, resumed and shown.
        for (int i = 4; i >= 0; i--) {
            View tab = tabs().getTabAt(i).getCustomView();
            assertEquals(titles[i], ((TextView) tab.findViewById(R.id.txtTab)).getText().toString());
            assertNotNull(((ImageView) tab.findViewById(R.id.imgTab)).getDrawable());
            tabs().getTabAt(i).select();
            // A final copy of i for use in the lambda.
            int position = i;
            waitFor(() -> form(position) != null && form(position).isResumed());
            assertEquals(forms[i], form(i).getClass());
            assertTrue(form(i).getView().isShown());
        }
    }

    @Test
    public void whenTheConfigFetchFailsASavedConfigServesElseTheErrorShows() throws Exception {
        // With the server stopped before the first start and no config saved, the activity shows
        // the connection-error toast and creates no tabs.
        server.stop();
        home = Robolectric.buildActivity(ActivityMainSearch.class).setup().get();
        waitFor(() -> home.getString(R.string.msgErrorInternetConnection).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, tabs().getTabCount());

        server = StubServer.start();
        BaseConfig.BASE_URL_MASTER = BaseConfig.BASE_URL_MASTER_HTTPS = server.baseUrl();
        // A successful start saves the config. After the server stops again, a new activity must
        // still build all five tabs from that saved config.
        start();
        server.stop();
        home = Robolectric.buildActivity(ActivityMainSearch.class).setup().get();
        waitFor(() -> tabs().getTabCount() == 5);
    }

    @Test
    public void forcedUpdateShowsAnOverlayThatStaysAndNotifies() {
        // Version 2 together with forceUpdate makes the server report a newer version that must be
        // installed.
        ConfigRoutes.apkVersion = 2f;
        ConfigRoutes.forceUpdate = true;
        start();
        View overlay = home.findViewById(R.id.include_layout_update_message);
        assertTrue(overlay.isShown());
        // The forced overlay has no dismiss button, unlike the optional dialog.
        assertNull(overlay.findViewById(R.id.btnDismiss));
        home.findViewById(R.id.btnMenuNavigation).performClick();
        assertFalse(home.findViewById(R.id.linearProfile).isShown());   // the drawer is locked
        // The store and direct buttons each start a view intent for one of the server's download
        // paths.
        overlay.findViewById(R.id.btnAcceptCafeBazar).performClick();
        assertEquals(server.baseUrl() + "download/store", shadowOf(home).getNextStartedActivity().getDataString());
        overlay.findViewById(R.id.btnAcceptDirect).performClick();
        assertEquals(server.baseUrl() + "download/app.apk", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(overlay.isShown());

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The forced update also posts notification 1 on the update channel, with an immutable
        // PendingIntent.
        PendingIntent open = shadowOf(notifications).getNotification(1).contentIntent;
        assertTrue((shadowOf(open).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        assertEquals("update", shadowOf(notifications).getNotification(1).getChannelId());
    }

    @Test
    public void optionalUpdateShowsADialogAndNoNewerVersionShowsNothing() {
        // The first start uses the default version, which shows no overlay, no dialog and no
        // notification.
        start();
        assertFalse(home.findViewById(R.id.include_layout_update_message).isShown());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        ConfigRoutes.apkVersion = 2f;
        // A second start in the same test, this time with a newer version that is not forced,
        // shows a dialog instead of the overlay.
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.findViewById(R.id.include_layout_update_message).isShown());
        assertNotNull(dialog.findViewById(R.id.btnAcceptCafeBazar));
        dialog.findViewById(R.id.btnAcceptDirect).performClick();
        assertEquals(server.baseUrl() + "download/app.apk", shadowOf(home).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.btnDismiss).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void drawerOpensAndClosesAndEachEntryOpensItsScreen() {
        start();
        View menu = home.findViewById(R.id.linearProfile);
        // The drawer's profile header stays hidden until the menu button toggles the drawer open.
        assertFalse(menu.isShown());
        home.findViewById(R.id.btnMenuNavigation).performClick();
        assertTrue(menu.isShown());
        home.findViewById(R.id.btnMenuNavigation).performClick();
        assertFalse(menu.isShown());

        RecyclerView list = home.findViewById(R.id.list);
        // The expected screen for each of the 7 drawer rows; null marks the invite row, which
        // opens a share chooser instead of an activity.
        Class<?>[] screens = {PastPurchasesActivity.class, FinancialSectorActivity.class, OtherServiceActivity.class,
                ActivitySearchInsurance.class, ContactUsActivity.class, null, RatingActivity.class};
        String[] titles = context.getResources().getStringArray(R.array.ld_activityScreenTitles);
        assertEquals(7, list.getAdapter().getItemCount());
        for (int i = 0; i < 7; i++) {
            // The drawer is reopened for each row, because each row click closes it, as the end of
            // the loop checks.
            home.findViewById(R.id.btnMenuNavigation).performClick();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.txtTitleDrawer)).getText().toString());
            row.performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            if (screens[i] != null) {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            } else {   // invite friends: the share sheet
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, share.getAction());
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(home.getString(R.string.messageInviteFriends)));
            }
            assertFalse(menu.isShown());
        }
    }

    @Test
    public void headerShowsTheGuestThenTheSignedInUser() throws Exception {
        start();
        home.findViewById(R.id.btnMenuNavigation).performClick();
        // A guest sees the guest label, and tapping the header opens sign-up with the profile
        // origin extra.
        assertEquals(home.getString(R.string.guestUser), text(R.id.txtFullNameUser));
        home.findViewById(R.id.linearProfile).performClick();
        Intent signUp = shadowOf(home).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("profile", signUp.getStringExtra("WHERE_OPEN_SIGNUP"));

        // Signs in through a SignUpActivity built from the captured intent, then waits for it to
        // finish, which marks a completed sign-in.
        SignUpActivity signIn = Robolectric.buildActivity(SignUpActivity.class, signUp).setup().get();
        ((EditText) signIn.findViewById(R.id.edtMobile)).setText("09121234567");
        ((EditText) signIn.findViewById(R.id.edtPassword)).setText("secret12");
        signIn.findViewById(R.id.btnSignIn).findViewById(R.id.btnAction).performClick();
        waitFor(signIn::isFinishing);

        home.findViewById(R.id.btnMenuNavigation).performClick();
        // After sign-in the header shows the name the server returned, and tapping it opens the
        // user settings instead of sign-up.
        assertEquals("Sara Ahmadi", text(R.id.txtFullNameUser));
        home.findViewById(R.id.linearProfile).performClick();
        assertEquals(SettingUserMaterial.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supportCallOpensAndBackTwiceWithinTwoSecondsLeaves() {
        start();
        home.findViewById(R.id.relativeCall).performClick();
        // The call entry starts a view intent for the configured call link.
        assertEquals("https://travelagency.example/call", shadowOf(home).getNextStartedActivity().getDataString());

        // The first back press only shows the exit toast.
        home.onBackPressed();
        assertEquals(home.getString(R.string.msgExit), ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the two-second window, so this press counts as a first press again and
        // does not finish the activity.
        idle(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // 1500 ms is inside the window that the previous press opened, so this third press
        // finishes the activity.
        idle(1500);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    private TabLayout tabs() {
        return home.findViewById(R.id.tabsService);
    }

    private Fragment form(int position) {
        // Tags follow the f plus position pattern, as in f4 for the flight form.
        return home.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private int requests(String path) {
        int count = 0;
        // Counts over a snapshot array, so requests that the server adds meanwhile do not change
        // the loop.
        for (StubServer.Request request : server.requests.toArray(new StubServer.Request[0]))
            if (request.path.endsWith(path)) count++;
        return count;
    }

    /** Lets the main looper's clock run on by the given time. */
    private static void idle(long millis) {
        // Moves the looper clock with no real sleep, so timed logic such as the two-second back
        // window sees the time pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void waitFor(java.util.function.BooleanSupplier condition) {
        // Reuses the real-time polling from HomeRulesTest, which runs due tasks without moving the
        // looper clock.
        HomeRulesTest.waitFor(condition);
    }
}
