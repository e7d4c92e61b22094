/*
 * Shows the main search screen: a tabbed pager of five service search pages, a sliding drawer menu
 * on the right, and an app update prompt. onCreate first asks ConfigApi for the remote config.
 * Four of its callbacks call goOn, which builds the screen only if a saved config exists and
 * otherwise shows a connection error. initialComponent then wires the tabs, the Crashlytics keys
 * and the drawer, and requests update info. A forced update covers the screen and locks the
 * drawer, and an optional one opens a dismissible dialog; both also post a notification. Drawer
 * rows map through the POS_* constants to other screens in onItemSelected.
 */
package instime.respina24;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yarolegovich.slidingrootnav.SlideGravity;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;

import instime.respina24.Services.Authentication.Controller.UserResponse;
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
import instime.respina24.Services.Updates.GetUpdatePresenter;
import instime.respina24.Services.Updates.UpdateResponse;
import instime.respina24.Services.Updates.UpdatesApi;
import instime.respina24.Tools.BaseController.ConfigApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.ToastMessageBar;
import instime.respina24.drawer.DrawerAdapter;
import instime.respina24.drawer.DrawerItem;
import instime.respina24.drawer.SimpleItem;

import java.util.Arrays;

/**
 * Acts as the drawer adapter's selection listener, so the tapped row's position comes back through
 * onItemSelected.
 */
public class ActivityMainSearch extends AppCompatActivity implements DrawerAdapter.OnItemSelectedListener {
    /**
     * Included update layout, shown only on a forced update; its two store buttons are looked up
     * inside it in initialComponent.
     */
    View uiForceUpdate;
    private ImageView btnMenuNavigation;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    SimpleFragmentPagerAdapter simpleFragmentPagerAdapter;
    /**
     * Parallel to resImg: index i gives the title of the i-th tab, and setupTabLayoutServices adds
     * fragments in this same order (tour, hotel, bus, train, flight).
     */
    int[] resTitle = {R.string.tour, R.string.hotel, R.string.bus, R.string.train, R.string.flight};
    int[] resImg = {R.mipmap.ic_tour_new, R.drawable.splash_hotel, R.drawable.splash_bus, R.drawable.splash_train, R.drawable.ic_plane_tab};
    RelativeLayout relativeRoot;
    SlidingRootNav slidingRootNav;
    /**
     * Set by the first back press and cleared by a runnable 2000 ms later; while it is true, the
     * next back press exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    AppCompatButton btnDismiss;
    AppCompatButton btnAcceptCafeBazar;
    AppCompatButton btnAcceptDirect;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        // Every screen reads the saved config, so it is fetched and saved first; if the fetch fails, a config
        // saved at an earlier start serves.
        new ConfigApi(this).getConfig(new ResultSearchPresenter<Boolean>() {
            public void onStart() { }
            // Success and all three error callbacks lead to goOn, so the screen can start from a
            // previously saved config when the fetch fails.
            public void onSuccessResultSearch(Boolean type) { goOn(); }
            public void onErrorInternetConnection() { goOn(); }
            public void onErrorServer(int listType) { goOn(); }
            public void onError(String msg) { goOn(); }
            // noResult, onStart and onFinish do not call goOn, so only the four callbacks above
            // build the screen.
            public void noResult(int listType) { }
            public void onFinish() { }
        });
    }

    private void goOn() {
        // The views are touched on the UI thread; runOnUiThread runs the block at once if already
        // on it, or else posts it.
        runOnUiThread(() -> {
            // Null means neither the fresh fetch nor any earlier start left a saved config, so
            // nothing is built.
            if (new DataSaver(this).getConfig() != null)
                initialComponent();
            else
                ToastMessageBar.show(this, getString(R.string.msgErrorInternetConnection));
        });
    }

    /**
     * The order matters: the update buttons and the drawer must exist before getUpdates, because
     * the update callback sets listeners on those buttons and locks slidingRootNav.
     */
    private void initialComponent() {
        uiForceUpdate = findViewById(R.id.include_layout_update_message);
        btnAcceptCafeBazar = uiForceUpdate.findViewById(R.id.btnAcceptCafeBazar);
        btnAcceptDirect = uiForceUpdate.findViewById(R.id.btnAcceptDirect);

        relativeRoot = findViewById(R.id.relativeRoot);
        UtilFonts.overrideFonts(this, relativeRoot, "iran_sans_normal.ttf");
        btnMenuNavigation = findViewById(R.id.btnMenuNavigation);
        viewPager = findViewById(R.id.viewPagerServices);
        tabLayout = findViewById(R.id.tabsService);
        setupTabLayoutServices();
        configCrashlytics();
        setupNewNavigationDrawer();
        getUpdates();
        // Toggles the drawer on each tap of the menu button.
        btnMenuNavigation.setOnClickListener(view -> {
            if (slidingRootNav.isMenuClosed())
                slidingRootNav.openMenu();
            else
                slidingRootNav.closeMenu();

            // Refilled on every tap, so a login or logout made on another screen shows in the
            // header the next time the menu button is pressed.
            setupHeaderNavigation();
        });

        findViewById(R.id.relativeCall).setOnClickListener(view -> new CustomTabsPackages(ActivityMainSearch.this).showUrl("https://travelagency.example/call"));
    }

    private void getUpdates() {
        new UpdatesApi(this).getUpdate(getUpdatePresenter);
    }

    /**
     * Created with the activity, so it captures this instance; both callbacks move their work onto
     * the UI thread.
     */
    private GetUpdatePresenter getUpdatePresenter = new GetUpdatePresenter() {
        @Override
        public void hasUpdate(UpdateResponse updateResponse) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A finishing activity gets no overlay or dialog, but the notification below
                    // is still posted.
                    if (!isFinishing()) {
                        // For a forced update, the overlay is shown, the drawer is locked, and
                        // only the two store buttons are wired, so nothing here hides the overlay
                        // again.
                        if (updateResponse.getForceUpdate()) {
                            uiForceUpdate.setVisibility(View.VISIBLE);
                            slidingRootNav.setMenuLocked(true);

                            btnAcceptCafeBazar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new CustomTabsPackages(ActivityMainSearch.this).showUrl(updateResponse.getUrlBazar());
                                }
                            });
                            btnAcceptDirect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new CustomTabsPackages(ActivityMainSearch.this).showUrl(updateResponse.getUrlDirect());
                                }
                            });

                        } else {
                            showDialogUpdate(updateResponse);
                        }
                    }
                    // Posted for forced and optional updates alike, outside the isFinishing check.
                    sendNotification(updateResponse);
                }
            });

        }

        @Override
        public void noUpdate() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    };

    /**
     * Builds a dialog from a custom layout. The store button dismisses the dialog and then opens a
     * fixed store link. The direct button opens the response's direct URL and leaves the dialog
     * open. The dismiss button only closes it.
     */
    private void showDialogUpdate(final UpdateResponse updateResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.include_layout_update_message_dialog, null);
        AppCompatButton btnDismissDialog = view.findViewById(R.id.btnDismiss);
        AppCompatButton btnAcceptCafeBazarDialog = view.findViewById(R.id.btnAcceptCafeBazar);
        AppCompatButton btnAcceptDirectDialog = view.findViewById(R.id.btnAcceptDirect);
        UtilFonts.overrideFonts(this, view, "iran_sans_normal.ttf");
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        btnAcceptCafeBazarDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                new CustomTabsPackages(ActivityMainSearch.this).showUrl("https://cafebazaar.ir/app/instime.respina24/?l=fa");
            }
        });
        btnAcceptDirectDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomTabsPackages(ActivityMainSearch.this).showUrl(updateResponse.getUrlDirect());
            }
        });
        btnDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * The channel id "update" passed to the builder must match the channel created below, or the
     * notification is not shown on Android 8.0 and later. The fixed id 1 in notify makes each new
     * call replace the previous update notification instead of stacking.
     */
    public void sendNotification(UpdateResponse info) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "update")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("نسخه جدید سفرنما")
                .setContentText("نسخه جدید نرم افزار سفرنما را هم اکنون از Store گوگل و بازار دانلود کنید")
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText("نسخه جدید نرم افزار سفرنما را هم اکنون از Store گوگل و بازار دانلود کنید"))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH);

        // Tapping the notification opens the response's store URL with ACTION_VIEW; auto-cancel
        // removes the notification after the tap.
        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrlBazar()));
        // FLAG_IMMUTABLE stops receivers from changing the wrapped intent, and Android 12 and
        // later require a mutability flag.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(pi);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; calling createNotificationChannel again with the same
        // id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mNotificationManager.createNotificationChannel(new NotificationChannel("update", getString(R.string.updateChannel), NotificationManager.IMPORTANCE_HIGH));
        mNotificationManager.notify(1, mBuilder.build());

    }

    /**
     * Adds five fragments, each using the same index into resTitle and resImg. The pager position
     * therefore equals the array index: 0 is tour and 4 is flight.
     */
    private void setupTabLayoutServices() {
        simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(this, this);
        simpleFragmentPagerAdapter.addFragment(new FragmentSearchMainTour(), getString(resTitle[0]), resImg[0]);
        simpleFragmentPagerAdapter.addFragment(new FragmentSearchMainHotel(), getString(resTitle[1]), resImg[1]);
        simpleFragmentPagerAdapter.addFragment(new FragmentSearchMainBus(), getString(resTitle[2]), resImg[2]);
        simpleFragmentPagerAdapter.addFragment(new FragmentSearchMainTrain(), getString(resTitle[3]), resImg[3]);
        simpleFragmentPagerAdapter.addFragment(new FragmentSearchMainFlight(), getString(resTitle[4]), resImg[4]);
        viewPager.setAdapter(simpleFragmentPagerAdapter);

        // Opens on position 4, the flight tab, the last page added.
        viewPager.setCurrentItem(4);
        // Keeps one page on each side of the current one alive, so switching to a neighbouring tab
        // does not recreate its fragment.
        viewPager.setOffscreenPageLimit(1);

        // With autoRefresh true, the mediator rebuilds the tabs when the adapter's data changes;
        // each tab's view comes from the adapter's getTabView for that position.
        new TabLayoutMediator(tabLayout, viewPager, true,
                (tab, position) -> {
                    tab.setCustomView(simpleFragmentPagerAdapter.getTabView(position));
                }
        ).attach();
    }

    /**
     * Everything runs inside one try, so a failure in Firebase or in reading the saved user is
     * only logged and does not stop initialComponent.
     */
    private void configCrashlytics() {
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            params.putString("image_name", "test");
            params.putString("full_text", "test2");
            new log("test configCrashlytics");
            mFirebaseAnalytics.logEvent("testEvent", params);
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            // Logged-in and guest users get different key names. The "" + prefix turns a null
            // field into the text "null" rather than passing null to setCustomKey.
            if (new DataSaver(this).hasLogin()) {
                UserResponse user = new DataSaver(this).getUser();
                FirebaseCrashlytics.getInstance().setCustomKey("setUserEmail", "" + user.getUser().getUser_email());
                FirebaseCrashlytics.getInstance().setCustomKey("setUserName", "" + user.getUser().getUserName());
                FirebaseCrashlytics.getInstance().setCustomKey("setUserIdentifier", "" + user.getRequestTokenId());
                FirebaseCrashlytics.getInstance().setCustomKey("phone", "" + user.getUser().getUserCellphone());
                FirebaseCrashlytics.getInstance().setCustomKey("phone2", "" + new DataSaver(this).getMobileLogin());
            } else {
                FirebaseCrashlytics.getInstance().setCustomKey("UserEmail", "email_notLogin ");
                FirebaseCrashlytics.getInstance().setCustomKey("UserName", "username_notLogin");
                FirebaseCrashlytics.getInstance().setCustomKey("UserIdentifier", "Id_notLogin");
            }

        } catch (Exception err) {
            new log("err:" + err.getMessage());
        }
    }

    /**
     * Injects a drawer that opens from the right and starts closed; the screen content cannot be
     * clicked while the drawer is open.
     */
    private void setupNewNavigationDrawer() {
        slidingRootNav = new SlidingRootNavBuilder(this)
                .withMenuOpened(false)
                .withGravity(SlideGravity.RIGHT)
                .withContentClickableWhenMenuOpened(false)
                .withMenuLayout(R.layout.menu_left_drawer)
                .inject();
        // The icons and titles must be loaded before createItemFor reads them by index.
        screenIcons = loadScreenIcons();
        screenTitles = loadScreenTitles();
        // Items are passed in POS_* order 0 to 6, so the adapter position sent to onItemSelected
        // equals the matching POS_ constant.
        DrawerAdapter adapter = new DrawerAdapter(Arrays.asList(
                createItemFor(POS_HISTORY),
                createItemFor(POS_FINANCIAL),
                createItemFor(POS_CHARGE),
                createItemFor(POS_INSURANCE),
                createItemFor(POS_SUPPORT),
                createItemFor(POS_INVITE_FRIENDS),
                createItemFor(POS_LOOK)), this);
        adapter.setListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        UtilFonts.overrideFonts(this, list, "iransans_bold.ttf");
        UtilFonts.overrideFonts(this, (View) slidingRootNav, "iransans_bold.ttf");
    }

    /**
     * Looks up header views that live in the injected menu layout, so it only works after
     * setupNewNavigationDrawer; the listeners are reassigned on each call.
     */
    private void setupHeaderNavigation() {
        TextView txtFullName = findViewById(R.id.txtFullNameUser);
        TextView btnLoginOrLogout = findViewById(R.id.btnLoginOrLogout);
        UtilFonts.overrideFonts(this, txtFullName, "iran_sans_normal.ttf");
        if (new DataSaver(this).hasLogin()) {
            // The saved user's getUser_namekart value is shown as the header name.
            txtFullName.setText(new DataSaver(this).getUser().getUser().getUser_namekart());
            btnLoginOrLogout.setText(R.string.menuSettingUser);

        } else {
            txtFullName.setText(R.string.guestUser);
            btnLoginOrLogout.setText(R.string.menuLogin);

        }
        RelativeLayout linearProfile = findViewById(R.id.linearProfile);
        // A logged-in user goes to settings; a guest goes to sign-up with the "profile" extra.
        // Either way the drawer then closes.
        linearProfile.setOnClickListener(view -> {
            if (new DataSaver(this).hasLogin()) {
                startActivity(new Intent(ActivityMainSearch.this, SettingUserMaterial.class));

            } else {
                Intent intent = new Intent(ActivityMainSearch.this, SignUpActivity.class);
                intent.putExtra("WHERE_OPEN_SIGNUP", "profile");
                startActivity(intent);
            }
            slidingRootNav.closeMenu();
        });
        RelativeLayout layoutCloseMenu = findViewById(R.id.layoutCloseMenu);
        layoutCloseMenu.setOnClickListener(view -> {
            slidingRootNav.closeMenu();
        });
        UtilFonts.overrideFonts(this, layoutCloseMenu, "iran_sans_normal.ttf");
    }

    /**
     * Each value is both an index into the title and icon resource arrays and the row's position
     * in the drawer adapter, so these three orders must stay in step.
     */
    private static final int POS_HISTORY = 0;
    private static final int POS_FINANCIAL = 1;
    private static final int POS_CHARGE = 2;
    private static final int POS_INSURANCE = 3;
    private static final int POS_SUPPORT = 4;
    private static final int POS_INVITE_FRIENDS = 5;
    private static final int POS_LOOK = 6;

    private String[] screenTitles;
    private Drawable[] screenIcons;

    /**
     * A position with no case starts nothing, but the drawer still closes.
     */
    @Override
    public void onItemSelected(int position) {
        switch (position) {
            case POS_HISTORY:
                startActivity(new Intent(this, PastPurchasesActivity.class));
                break;
            case POS_SUPPORT:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case POS_INVITE_FRIENDS:
                sendInviteLink();
                break;
            case POS_LOOK:
                startActivity(new Intent(this, RatingActivity.class));
                break;
            case POS_INSURANCE:
                startActivity(new Intent(this, ActivitySearchInsurance.class));
                break;
            case POS_FINANCIAL:
                startActivity(new Intent(this, FinancialSectorActivity.class));
                break;
            case POS_CHARGE:
                startActivity(new Intent(this, OtherServiceActivity.class));
                break;
        }

        slidingRootNav.closeMenu();
    }

    /**
     * Reads the same index from both arrays; a position beyond the shorter resource array throws
     * ArrayIndexOutOfBoundsException.
     */
    private DrawerItem createItemFor(int position) {

        return new SimpleItem(screenIcons[position], screenTitles[position]);


    }

    private String[] loadScreenTitles() {

        return getResources().getStringArray(R.array.ld_activityScreenTitles);
    }

    /**
     * Resolves each entry of the icon array to a Drawable. An entry with no resource id (0) stays
     * null in the result, and the array is recycled after the last read.
     */
    private Drawable[] loadScreenIcons() {

        TypedArray ta = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        Drawable[] icons = new Drawable[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            int id = ta.getResourceId(i, 0);
            if (id != 0) {
                icons[i] = ContextCompat.getDrawable(this, id);
            }
        }
        ta.recycle();
        return icons;
    }

    /**
     * Opens the system chooser with a plain-text invite. Any exception is dropped, so a failed
     * share does nothing visible.
     */
    private void sendInviteLink() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.messageInviteFriends) + "\n\n" + "دانلود از کافه بازار:\n\nhttps://cafebazaar.ir/app/instime.respina24/?l=fa\n\n" + "وب سایت ما:\n\n" + "https://travelagency.example" + "\n\n");
            startActivity(Intent.createChooser(share, getString(R.string.shareVia)));
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // slidingRootNav is still null if back is pressed before goOn has built the screen, so the
        // check goes straight to the exit logic.
        if (slidingRootNav != null && slidingRootNav.isMenuOpened()) {
            slidingRootNav.closeMenu(true);
        } else {
            // a second back press within two seconds exits
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            ToastMessageBar.show(this, getString(R.string.msgExit));
            // A Handler made without a looper uses this thread's looper, here the main thread, so
            // the reset runs on the UI thread after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
}
