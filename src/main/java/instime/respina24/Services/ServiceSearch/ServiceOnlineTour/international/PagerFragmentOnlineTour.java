/*
 * Shows a tour's details as tabbed pages: a ViewPager filled by
 * SimpleFragmentPagerAdapterOnlineTour from the flight item and package, linked to a TabLayout.
 * The newInstance overloads put the flight item, the package, the hasContinue flag and, in one
 * overload, a starting tab index into the arguments. onCreate reads these back, and
 * onSaveInstanceState writes them out again. initialComponentFragment runs once per inflated view.
 * It sets the bottom button's label, builds the pager and tabs, selects the starting tab and then
 * gives every tab the adapter's custom view.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter.SimpleFragmentPagerAdapterOnlineTour;
import instime.respina24.Tools.Util.UtilFonts;

public class PagerFragmentOnlineTour extends Fragment {
    /**
     * Tab positions a caller can pass as selectItem to the four-argument newInstance.
     */
    public static final int TAB_ITEM_RULES = 0;
    public static final int TAB_ITEM_CAPACITY = 1;
    public static final int TAB_ITEM_DETAILS = 2;
    View.OnClickListener onClickListener;
    private PackageCompletedFlightInternational packageCompletedFlightInternational;
    private AllFlightInternationalParto allFlightInternationalParto;

    private View view;

    /**
     * -1 means no tab was requested; initialComponentFragment then replaces it with the index of
     * the last tab.
     */
    private int selectItem = -1;

    /**
     * Chooses the button label only: true shows continue, false shows back.
     */
    private Boolean hasContinue;

    /**
     * The listener is built in the constructor, so the button presses back on the activity
     * whatever its label says.
     */
    public PagerFragmentOnlineTour() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys fall back to -1 and false; for example, the three-argument newInstance
            // stores no selectItem, so the pager opens on the last tab.
            this.selectItem = getArguments().getInt("selectItem", -1);

            this.hasContinue = getArguments().getBoolean("hasContinue", false);
            this.allFlightInternationalParto = getArguments().getParcelable(AllFlightInternationalParto.class.getName());
            this.packageCompletedFlightInternational = (PackageCompletedFlightInternational) getArguments().getSerializable(PackageCompletedFlightInternational.class.getName());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so a restored selectItem is kept for later saves but does
        // not change the tab already selected.
        if (savedInstanceState != null) {
            this.selectItem = savedInstanceState.getInt("selectItem");
            this.hasContinue = savedInstanceState.getBoolean("hasContinue");
            this.allFlightInternationalParto = savedInstanceState.getParcelable(AllFlightInternationalParto.class.getName());
            this.packageCompletedFlightInternational = (PackageCompletedFlightInternational) savedInstanceState.getSerializable(PackageCompletedFlightInternational.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putInt("selectItem", this.selectItem);
            outState.putBoolean("hasContinue", this.hasContinue);
            outState.putParcelable(AllFlightInternationalParto.class.getName(), this.allFlightInternationalParto);
            outState.putSerializable(PackageCompletedFlightInternational.class.getName(), this.packageCompletedFlightInternational);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Empty arguments: selectItem stays -1, hasContinue becomes false, and the flight item and
     * package stay null.
     */
    public static PagerFragmentOnlineTour newInstance() {

        Bundle args = new Bundle();
        PagerFragmentOnlineTour fragment = new PagerFragmentOnlineTour();
        fragment.setArguments(args);
        return fragment;
    }

    public static PagerFragmentOnlineTour newInstance(AllFlightInternationalParto allFlightInternationalParto, PackageCompletedFlightInternational packageCompletedFlightInternational, Boolean hasContinue) {

        Bundle args = new Bundle();
        PagerFragmentOnlineTour fragment = new PagerFragmentOnlineTour();
        args.putParcelable(AllFlightInternationalParto.class.getName(), allFlightInternationalParto);
        args.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        args.putBoolean("hasContinue", hasContinue);
        fragment.setArguments(args);
        return fragment;
    }

    public static PagerFragmentOnlineTour newInstance(AllFlightInternationalParto allFlightInternationalParto, PackageCompletedFlightInternational packageCompletedFlightInternational, int selectItem, Boolean hasContinue) {

        Bundle args = new Bundle();
        PagerFragmentOnlineTour fragment = new PagerFragmentOnlineTour();
        args.putParcelable(AllFlightInternationalParto.class.getName(), allFlightInternationalParto);
        args.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        args.putInt("selectItem", selectItem);
        args.putBoolean("hasContinue", hasContinue);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup savedInstanceState,
                             Bundle state) {
        if (view == null) {
            // The view is inflated and wired only while no view is cached, so repeated calls
            // return the same hierarchy.
            view = inflater.inflate(R.layout.zzz_activity_service_flight_details_layout, savedInstanceState, false);
            initialComponentFragment();
        }

        return view;
    }


    private void initialComponentFragment() {

        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        AppCompatButton btnSelectFlight = (AppCompatButton) view.findViewById(R.id.btnSelectFlight);
        btnSelectFlight.setText(hasContinue ? R.string.continue_ : R.string.back);
        btnSelectFlight.setOnClickListener(onClickListener);

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The child fragment manager keeps the page fragments nested under this fragment's
        // lifecycle and not under the activity's.
        SimpleFragmentPagerAdapterOnlineTour adapter = new SimpleFragmentPagerAdapterOnlineTour(getActivity(), getChildFragmentManager(), allFlightInternationalParto, packageCompletedFlightInternational);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page, so the tab count and the valid
        // indexes for selectItem come from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        changeTabsFont(tabLayout);

        // No tab requested: default to the last one
        if (selectItem == -1)
            selectItem = tabLayout.getTabCount() - 1;
        // Worked case: with three pages, -1 becomes 2 and the third tab is selected; a passed
        // index is used as it is.
        tabLayout.getTabAt(selectItem).select();

        // The layout's own toolbar is hidden in this embedded use.
        view.findViewById(R.id.toolbar).setVisibility(View.GONE);

        // Custom tab views from the adapter are set after selection, one for each index up to the
        // tab count.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = adapter.getTabView(i);
            tabLayout.getTabAt(i).setCustomView(tab);
        }
    }

    /**
     * Walks the TabLayout's first child, the strip holding the tab views, and gives every TextView
     * found directly inside a tab the bold typeface loaded from the app's font assets.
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
                }
            }
        }
    }
}
