/*
 * Shows one international train result as a three-tab screen (rules, capacity, details), with a
 * header built from the search request and one bottom button. The pages and tab labels come from
 * SimpleFragmentPagerTrainAdapter. The train, the search package, the continue flag and the
 * starting tab arrive in the arguments bundle from a newInstance factory. onCreate reads them,
 * onActivityCreated restores them and onSaveInstanceState writes them back under the same keys.
 * onCreateView inflates the layout once and keeps it in the view field, so the setup in
 * initialComponentFragment runs only on the first call for this instance.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.PackageCompletedTrainInternational;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.Train;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;

public class PagerFragmentTrainInternational extends Fragment {
    /**
     * Tab positions, with the same values 0 to 2 as the adapter's INDEX_RULES, INDEX_CAPACITY and
     * INDEX_DETAILS.
     */
    public static final int TAB_ITEM_RULES = 0;
    public static final int TAB_ITEM_CAPACITY = 1;
    public static final int TAB_ITEM_DETAILS = 2;
    /**
     * A value of -1 means no tab was requested, and initialComponentFragment then selects the last
     * tab.
     */
    private int selectItem = -1;

    private View view;

    private Train train;
    /**
     * This is a boxed Boolean, so it stays null only when no arguments bundle was set at all. An
     * empty bundle still yields false through the default in onCreate.
     */
    private Boolean hasContinue;
    private PackageCompletedTrainInternational packageCompletedTrainInternational;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing keys fall back to -1 and false, and the parcelables fall back to null. The
        // no-argument newInstance leaves every key missing.
        if (getArguments() != null) {
            selectItem = getArguments().getInt("selectItem", -1);
            hasContinue = getArguments().getBoolean("hasContinue", false);
            train = getArguments().getParcelable(Train.class.getName());
            packageCompletedTrainInternational = getArguments().getParcelable(PackageCompletedTrainInternational.class.getName());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The keys match those written in onSaveInstanceState, which always writes all four, so
        // the getInt and getBoolean calls here need no defaults.
        if (savedInstanceState != null) {
            selectItem = savedInstanceState.getInt("selectItem");
            hasContinue = savedInstanceState.getBoolean("hasContinue");
            train = savedInstanceState.getParcelable(Train.class.getName());
            packageCompletedTrainInternational = savedInstanceState.getParcelable(PackageCompletedTrainInternational.class.getName());
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same keys that the newInstance factories use, so one reader format serves
        // both the arguments and the saved state. Unboxing hasContinue here requires it to be
        // non-null.
        if (outState != null) {
            outState.putInt("selectItem", selectItem);
            outState.putBoolean("hasContinue", hasContinue);
            outState.putParcelable(Train.class.getName(), train);
            outState.putParcelable(PackageCompletedTrainInternational.class.getName(), packageCompletedTrainInternational);

        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Gives an empty bundle, so onCreate sets selectItem to -1 and hasContinue to false, and
     * leaves train and the package null.
     */
    public static PagerFragmentTrainInternational newInstance() {

        Bundle args = new Bundle();

        PagerFragmentTrainInternational fragment = new PagerFragmentTrainInternational();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No starting tab is stored, so selectItem stays -1 and the last tab opens.
     */
    public static PagerFragmentTrainInternational newInstance(Train train, Boolean hasContinue, PackageCompletedTrainInternational packageCompletedTrainInternational) {
        Bundle args = new Bundle();
        PagerFragmentTrainInternational fragment = new PagerFragmentTrainInternational();
        args.putParcelable(Train.class.getName(), train);
        args.putParcelable(PackageCompletedTrainInternational.class.getName(), packageCompletedTrainInternational);
        args.putBoolean("hasContinue", hasContinue);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * selectItem goes straight to getTabAt, so it should be one of the TAB_ITEM_ values.
     */
    public static PagerFragmentTrainInternational newInstance(Train train, int selectItem, Boolean hasContinue, PackageCompletedTrainInternational packageCompletedTrainInternational) {
        Bundle args = new Bundle();
        PagerFragmentTrainInternational fragment = new PagerFragmentTrainInternational();
        args.putParcelable(Train.class.getName(), train);
        args.putParcelable(PackageCompletedTrainInternational.class.getName(), packageCompletedTrainInternational);
        args.putInt("selectItem", selectItem);
        args.putBoolean("hasContinue", hasContinue);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When the fragment comes back from the back stack, the cached view is returned and its
        // tabs and listeners are not rebuilt.
        if (view == null) {
            view = inflater.inflate(R.layout.zzz_activity_service_flight_details_layout, container, false);
            initialComponentFragment();
        }

        return view;


    }

    /**
     * Order matters here. setupWithViewPager must create the tabs before changeTabsFont can style
     * them and before a tab can be selected. The custom views are installed last, replacing each
     * tab's content.
     */
    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        AppCompatButton btnContinue = view.findViewById(R.id.btnSelectFlight);
        setupHeaderToolbar();

        // Shows continue when the button leads to the details screen, and cancel when it only goes
        // back.
        btnContinue.setText(hasContinue ? R.string.continue_ : R.string.cancel);

        btnContinue.setOnClickListener(onClickListener);

        // Get the ViewPager and set its PagerAdapter so that it can display items
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // Pages are nested in this fragment, so they use the child fragment manager.
        SimpleFragmentPagerTrainAdapter adapter = new SimpleFragmentPagerTrainAdapter(getActivity(), getChildFragmentManager(), train);
        viewPager.setAdapter(adapter);

        // Give the TabLayout the ViewPager
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // Creates one tab per adapter page, titled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        changeTabsFont(tabLayout);

        // Example: with selectItem -1 and 3 tabs, the selected index becomes 2, the details tab.
        this.selectItem = (this.selectItem == -1) ? (tabLayout.getTabCount() - 1) : this.selectItem;

        tabLayout.getTabAt(this.selectItem).select();

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }


    }

    /**
     * Walks the TabLayout's internal views: child 0 is the strip holding one view per tab. Every
     * TextView inside a tab gets the bold face from assets/fonts/iransans_bold.ttf, and a new
     * Typeface is loaded for each one.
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


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Continuing opens FragmentInternationalTrainDetails through the activity's fragment
            // manager with the same train and package. Otherwise the button acts like the back
            // key.
            if (hasContinue) {
                UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentInternationalTrainDetails.newInstance(train, packageCompletedTrainInternational));
            } else {
                getActivity().onBackPressed();
            }
        }
    };

    /**
     * The title reads "to < from". The subtitle reads "return date | departure date" when
     * hasReturn is true, and only the departure date otherwise. Any exception, such as a null
     * package, is swallowed. In that case the layout's default texts stay, and the back button
     * below gets no listener if the failure came before it.
     */
    private void setupHeaderToolbar() {
        try {

            TextView txtTitle = (TextView) view.findViewById(R.id.txtTitleMenu);
            TextView txtSubTitle = (TextView) view.findViewById(R.id.txtSubTitleMenu);
            txtTitle.setText(packageCompletedTrainInternational.getInternationalTrainRequest().getTo() + " < " + packageCompletedTrainInternational.getInternationalTrainRequest().getFrom());
            txtSubTitle.setSelected(true);
            if (hasReturn())
                txtSubTitle.setText(packageCompletedTrainInternational.getInternationalTrainRequest().getDateReturnToolbar() + " | " +
                        packageCompletedTrainInternational.getInternationalTrainRequest().getDateWentToolbar()); else
                txtSubTitle.setText(packageCompletedTrainInternational.getInternationalTrainRequest().getDateWentToolbar());


            ImageView btnBackmain = (ImageView) view.findViewById(R.id.btnBack);
            btnBackmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * True only when date2 is non-null and non-empty. For example, "" gives false and the subtitle
     * shows only the departure date.
     */
    private Boolean hasReturn() {
        return (packageCompletedTrainInternational.getInternationalTrainRequest().getDate2() != null && packageCompletedTrainInternational.getInternationalTrainRequest().getDate2().length() > 0);
    }
}
