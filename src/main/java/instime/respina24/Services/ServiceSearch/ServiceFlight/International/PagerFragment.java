/*
 * Shows the detail screen for one international flight. It has a toolbar titled with the route and
 * travel dates, a pager of four tabs filled by SimpleFragmentPagerAdapter, and a bottom button.
 * The flight, the search package, the starting tab and the continue flag arrive as arguments in
 * onCreate. They are saved in onSaveInstanceState under the same keys and read back in
 * onActivityCreated. onCreateView builds the view once and reuses it on every later call.
 * Depending on hasContinue, the bottom button either opens FragmentInternationalDetails for the
 * same flight and package or goes back.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightsNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;

public class PagerFragment extends Fragment {

    /**
     * A value passed as selectItem is a page position in SimpleFragmentPagerAdapter, whose INDEX_
     * constants fix which page each position shows.
     */
    public final static int TAB_ITEM_RULES = 0;
    public final static int TAB_ITEM_CAPACITY = 1;
    public final static int TAB_ITEM_DETAILS = 2;

    /**
     * ویو
     */
    private View view;

    /**
     * آیتم ی که انتخاب شده است
     */
    private int selectItem = -1;


    /**
     * The flight shown by every tab. It is handed to the adapter and to the details fragment
     * opened by the button.
     */
    private FlightsNew flightsNew;

    /**
     * The search package whose request supplies the toolbar's origin, destination and dates. It is
     * also passed to every tab page.
     */
    private PackageCompletedFlightInternational packageCompletedFlightInternational;

    /**
     * اگر ترو باشد دکمه ادامه و در غیر این صورت دکمه انصراف نمایش داده می شود
     */
    private Boolean hasContinue;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With arguments present but keys missing, selectItem stays -1, which means the last tab,
        // and hasContinue becomes false, which shows the cancel button.
        if (getArguments() != null) {
            selectItem = getArguments().getInt("selectItem", -1);
            hasContinue = getArguments().getBoolean("hasContinue", false);
            packageCompletedFlightInternational = (PackageCompletedFlightInternational) getArguments().getSerializable(PackageCompletedFlightInternational.class.getName());
            flightsNew = getArguments().getParcelable(FlightsNew.class.getName());
        }
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored values replace the argument values. This callback runs after onCreateView, so
        // the tabs and toolbar are already built; the restored values are what the button listener
        // and later saves see.
        if (savedInstanceState != null) {
            selectItem = savedInstanceState.getInt("selectItem");
            hasContinue = savedInstanceState.getBoolean("hasContinue");
            packageCompletedFlightInternational = (PackageCompletedFlightInternational) savedInstanceState.getSerializable(PackageCompletedFlightInternational.class.getName());
            flightsNew = savedInstanceState.getParcelable(FlightsNew.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys match the ones read in onCreate and onActivityCreated, so the same four
        // values survive recreation.
        if (outState != null) {
            outState.putInt("selectItem", selectItem);
            outState.putBoolean("hasContinue", hasContinue);
            outState.putParcelable(FlightsNew.class.getName(), flightsNew);
            outState.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * With empty arguments, onCreate sets hasContinue to false and leaves selectItem at -1, so the
     * details tab opens with a cancel button.
     */
    public static PagerFragment newInstance() {
        Bundle args = new Bundle();
        PagerFragment fragment = new PagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static PagerFragment newInstance(AllFlightInternationalParto allFlightParto, PackageCompletedFlightInternational packageCompletedFlight,Boolean hasContinue) {
        Bundle args = new Bundle();
        PagerFragment fragment = new PagerFragment();
        args.putParcelable(AllFlightInternationalParto.class.getName(), allFlightParto);
        args.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlight);
        args.putBoolean("hasContinue", hasContinue);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No starting tab is stored, so the last tab, position 3, opens first.
     */
    public static PagerFragment newInstance(FlightsNew flightsNew, PackageCompletedFlightInternational packageCompletedFlightInternational, Boolean hasContinue) {
        Bundle args = new Bundle();
        PagerFragment fragment = new PagerFragment();
        args.putParcelable(FlightsNew.class.getName(), flightsNew);
        args.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        args.putBoolean("hasContinue", hasContinue);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * selectedItem must be -1 or a position from 0 to 3, because initialComponentFragment selects
     * the tab at that index.
     */
    public static PagerFragment newInstance(FlightsNew flightsNew, PackageCompletedFlightInternational packageCompletedFlightInternational, int selectedItem, Boolean hasContinue) {
        Bundle args = new Bundle();
        PagerFragment fragment = new PagerFragment();
        args.putParcelable(FlightsNew.class.getName(), flightsNew);
        args.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        args.putInt("selectItem",selectedItem);
        args.putBoolean("hasContinue", hasContinue);
        fragment.setArguments(args);
        return fragment;
    }




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in a field, so when the fragment comes back from the back stack the
        // same tree, adapter and tabs return without being rebuilt.
        if (view == null) {
            view = inflater.inflate(R.layout.zzz_activity_service_flight_details_layout, container, false);
            initialComponentFragment();
        }
        return view;
    }

    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        setupHeaderToolbar();
        AppCompatButton btnSendSelect = view.findViewById(R.id.btnSelectFlight);
        btnSendSelect.setText(hasContinue ? R.string.continue_ : R.string.cancel);
        btnSendSelect.setOnClickListener(onClickListener);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // The child fragment manager ties the tab pages to this fragment rather than to the
        // activity.
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getActivity(), getChildFragmentManager(), flightsNew, packageCompletedFlightInternational);
        viewPager.setAdapter(adapter);
        // Creates one tab per page from getPageTitle, so there are as many tabs as the adapter's
        // count of four.
        tabLayout.setupWithViewPager(viewPager);
        changeTabsFont(tabLayout);
        // Example: with four tabs, -1 becomes 4 - 1 = 3, the details page. Writing the result back
        // makes onSaveInstanceState store the real index.
        selectItem = selectItem == -1 ? tabLayout.getTabCount() - 1 : selectItem;
        // getTabAt returns null for an index outside 0 to 3, so selectItem must stay in that
        // range.
        tabLayout.getTabAt(selectItem).select();
        // The custom views replace the default tab views that changeTabsFont styled; getTabView
        // sets its own font and color.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));
        }
    }

    /**
     * Walks the tab strip, which is the TabLayout's first child, and each tab's children, giving
     * every TextView the bold asset font and the _11ssp size in pixels. It reaches only the tabs
     * that exist when it is called, so it must run after setupWithViewPager.
     */
    private void changeTabsFont(TabLayout tabLayout) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), String.format("fonts/%s", "iransans_bold.ttf")));
                    ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._11ssp));
                }
            }
        }
    }



    /**
     * hasContinue and flightsNew are read at click time, so values restored in onActivityCreated
     * apply here.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (hasContinue) {
                // Uses the activity's fragment manager, not the child manager, so the details
                // screen is added at the activity level.
                UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentInternationalDetails.newInstance(flightsNew,  packageCompletedFlightInternational));
            } else {
                getActivity().onBackPressed();
            }
        }
    };

    private void setupHeaderToolbar() {
        ImageView btnBack = view.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Any exception, including one from a null package, is swallowed. Every step after the
        // failing one is skipped.
        try {
            TextView tvTitleToolbar = view.findViewById(R.id.txtTitleMenu);
            TextView tvSubTitleToolbar = view.findViewById(R.id.txtSubTitleMenu);
            // The title puts the destination first, then " < ", then the origin; for example,
            // origin A and destination B give "B < A".
            tvTitleToolbar.setText(packageCompletedFlightInternational.getFlightInternationalRequest().getDestination() + " < " + packageCompletedFlightInternational.getFlightInternationalRequest().getOrigin());
            // A non-empty date2 marks a round trip, and the subtitle shows "departure | return";
            // otherwise it shows only the departure date.
            if (packageCompletedFlightInternational.getFlightInternationalRequest().getDate2() != null && !packageCompletedFlightInternational.getFlightInternationalRequest().getDate2().isEmpty()) {
                tvSubTitleToolbar.setText(String.format("%s | %s" , packageCompletedFlightInternational.getFlightInternationalRequest().getDateWentToolbar() ,packageCompletedFlightInternational.getFlightInternationalRequest().getDateReturnToolbar()));
            } else {
                tvSubTitleToolbar.setText(packageCompletedFlightInternational.getFlightInternationalRequest().getDateWentToolbar());
            }
            // Selecting the TextView lets marquee scrolling run when the layout sets ellipsize to
            // marquee.
            tvSubTitleToolbar.setSelected(true);
        } catch (Exception e) {
        }

    }

    /**
     * اگر تاریخ برگشت وجود داشته باشد ترو برمی گرداند
     */
    private Boolean hasReturn() {
        // Uses the same round-trip test as the subtitle: date2 is non-null and has at least one
        // character.
        return packageCompletedFlightInternational.getFlightInternationalRequest().getDate2() != null && packageCompletedFlightInternational.getFlightInternationalRequest().getDate2().length() > 0;
    }
}
