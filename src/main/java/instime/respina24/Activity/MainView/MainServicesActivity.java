/*
 * Hosts the main service tabs: a ViewPager with hotel, bus, train and flight fragments, joined to
 * a TabLayout that takes its tabs from the adapter. setupTab builds the pager, links the tabs,
 * then sets icons and fonts. The tabs only exist after that link, so icon setup and setIni depend
 * on it having run.
 */
package instime.respina24.Activity.MainView;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import instime.respina24.Activity.MainView.Adapter.ServiceViewPagerAdapter;
import instime.respina24.Activity.MainView.Bus.Fragment.FragmentBus;
import instime.respina24.Activity.MainView.Flight.Fragment.FragmentFlight;
import instime.respina24.Activity.MainView.Hotel.Fragment.FragmentHotel;
import instime.respina24.Activity.MainView.Train.Fragment.FragmentTrain;
import instime.respina24.R;
import instime.respina24.Util.UtilFonts;

/**
 * A Fragment despite its name, nested inside a host activity.
 */
public class MainServicesActivity extends Fragment {
    public static MainServicesActivity newInstance() {
        Bundle args = new Bundle();
        MainServicesActivity fragment = new MainServicesActivity();
        fragment.setArguments(args);
        return fragment;
    }

    private TabLayout tabLayout;
    /**
     * Icons in the same order as the fragments added in setupTab; index i belongs to tab i.
     */
    private int[] tabIcons = {
            R.mipmap.ic_hotel,
            R.mipmap.ic_bus,
            R.mipmap.ic_train,
            R.mipmap.ic_plane
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_content_services_main, container, false);
        initialComponentFragment(view);
        return view;
    }

    private void initialComponentFragment(View view) {
        setupTab(view);
    }

    private void setupTab(View view) {

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // Uses the child fragment manager because the pages are fragments nested in this fragment.
        ServiceViewPagerAdapter flightViewPagerAdapter = new ServiceViewPagerAdapter(getChildFragmentManager());

        flightViewPagerAdapter.addFrag(FragmentHotel.newInstance(), getString(R.string.hotel));
        flightViewPagerAdapter.addFrag(FragmentBus.newInstance(), getString(R.string.bus));
        flightViewPagerAdapter.addFrag(FragmentTrain.newInstance(), getString(R.string.train));
        flightViewPagerAdapter.addFrag(FragmentFlight.newInstance(), getString(R.string.airPlan));

        viewPager.setAdapter(flightViewPagerAdapter);
        // Give the TabLayout the ViewPager
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // Creates one tab for each adapter page, titled from addFrag.
        tabLayout.setupWithViewPager(viewPager, true);

        setupTabIcons();
        UtilFonts.applyFontedTab(getActivity(), viewPager, tabLayout);
    }

    private void setupTabIcons() {
        // getTabAt only returns tabs after setupWithViewPager has created them, so this must run
        // after it.
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        // The flight tab, the last one, is selected first.
        tabLayout.getTabAt(3).setIcon(tabIcons[3]).select();

    }

    /**
     * Jumps to the hotel tab; tabLayout is null until onCreateView has run, so callers must wait
     * for the view.
     */
    public void setIni() {
        tabLayout.getTabAt(0).select();
    }
}
