/*
 * Supplies a three-tab pager for an international online tour's flight: a rules tab, a capacity
 * tab and a details tab. Each tab is built as a fragment from the flight and package objects given
 * to the constructor. getItem maps a tab index to a new fragment, and getPageTitle and getTabView
 * map the same index to a string resource. The INDEX constants are therefore the shared key for
 * fragments, titles and custom tab views. getCount fixes the tab count at three.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.FragmentInternationalRouting2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightsNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.FragmentCapacityOnlineTourInternational;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.FragmentRuleOnlineTourInternational;
import instime.respina24.Tools.Util.UtilFonts;

public class SimpleFragmentPagerAdapterOnlineTour extends FragmentPagerAdapter {

    private FlightsNew flightsNew;
    /**
     * Package handed unchanged to every fragment that getItem creates.
     */
    private PackageCompletedFlightInternational packageCompletedFlightInternational;
    /**
     * Flight whose search id, api type and api id getItem reads for the rules and capacity tabs
     * and passes whole to every tab; only the first constructor sets it.
     */
    private AllFlightInternationalParto allFlightInternationalParto;
    /**
     * Context for the string, color and layout lookups in titles and tab views.
     */
    private Context mContext;

    /**
     * Tab positions; getItem, getPageTitle and getTabView all switch on these values, so they
     * decide tab order in all three.
     */
    public static final int INDEX_RULES = 0;
    public static final int INDEX_CAPACITY = 1;
    public static final int INDEX_DETAILS = 2;

    /**
     * Builds the adapter around a flight result whose ids later feed the RulesRequest of the rules
     * and capacity tabs.
     */
    public SimpleFragmentPagerAdapterOnlineTour(Context context, FragmentManager fm, AllFlightInternationalParto flightsNew, PackageCompletedFlightInternational mPackageCompletedFlightInternational) {
        super(fm);
        mContext = context;
        this.allFlightInternationalParto = flightsNew;
        this.packageCompletedFlightInternational =mPackageCompletedFlightInternational;
    }
    public SimpleFragmentPagerAdapterOnlineTour(Context context, FragmentManager fm, FlightsNew flightsNew, PackageCompletedFlightInternational mPackageCompletedFlightInternational) {
        super(fm);
        mContext = context;
        this.flightsNew = flightsNew;
        this.packageCompletedFlightInternational =mPackageCompletedFlightInternational;
       }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment;
        if (position == INDEX_RULES) {

            RulesRequest mRulesRequest = new RulesRequest(allFlightInternationalParto.getSearchId(),
                    allFlightInternationalParto.getApiType(), allFlightInternationalParto.getApiId());

            fragment = FragmentRuleOnlineTourInternational.newInstance(allFlightInternationalParto
                    ,packageCompletedFlightInternational ,mRulesRequest);


        } else if (position == INDEX_CAPACITY) {
            RulesRequest mRulesRequest = new RulesRequest(allFlightInternationalParto.getSearchId(),
                    allFlightInternationalParto.getApiType(), allFlightInternationalParto.getApiId());

            fragment = FragmentCapacityOnlineTourInternational.newInstance(allFlightInternationalParto
                    ,packageCompletedFlightInternational ,mRulesRequest);

        } else if (position == INDEX_DETAILS) {
            fragment = FragmentInternationalRouting2.newInstance(allFlightInternationalParto , packageCompletedFlightInternational);

        } else
            fragment = FragmentInternationalRouting2.newInstance(allFlightInternationalParto , packageCompletedFlightInternational);


        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;

        switch (position) {
            case INDEX_RULES:
                title = mContext.getString(R.string.rules);
                break;
            case INDEX_CAPACITY:
                title = mContext.getString(R.string.capacity);
                break;
            case INDEX_DETAILS:
                title = mContext.getString(R.string.details);
                break;

        }
        return title;
    }

    public View getTabView(int position) {
        // Inflates without a parent, which the lint suppression allows. The icon is then hidden so
        // only the label shows, the app font and a fixed text color are applied, and the same
        // label getPageTitle gives is set. For a position outside 0 to 2, the text stays as the
        // layout defines it.
        @SuppressLint("InflateParams") View v = LayoutInflater.from(mContext).inflate(R.layout.custom_tab_service, null);
        TextView tv = (TextView) v.findViewById(R.id.txtTab);
        ImageView im = (ImageView) v.findViewById(R.id.imgTab);
        im.setVisibility(View.GONE);

        UtilFonts.overrideFonts(mContext, v, "iran_sans_normal.ttf");
        tv.setTextColor(mContext.getResources().getColor(R.color.normalTextColorCalender));

        switch (position) {
            case INDEX_RULES:
                tv.setText(mContext.getString(R.string.rules));
                break;
            case INDEX_CAPACITY:
                tv.setText(mContext.getString(R.string.capacity));
                break;
            case INDEX_DETAILS:
                tv.setText(mContext.getString(R.string.details));
                break;

        }
        return v;
    }
}
