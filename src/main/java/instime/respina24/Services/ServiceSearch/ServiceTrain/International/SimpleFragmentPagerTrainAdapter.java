/*
 * Supplies the three pages and tab labels for the ViewPager in PagerFragmentTrainInternational.
 * Position 0 is the rules page and position 1 the capacity page; both get a RulesRequest built
 * from the train's search id and id. Position 2 is the routing details page. getPageTitle gives
 * the titles that setupWithViewPager uses to create the tabs. getTabView builds the custom views
 * that the pager fragment then puts over each tab.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.Train;
import instime.respina24.Tools.Util.UtilFonts;

public class SimpleFragmentPagerTrainAdapter extends FragmentPagerAdapter {
    private Context mContext;
    public static final int INDEX_RULES_INTERNET = 0;
    private Train train;
    public static final int INDEX_RULES = 0;
    public static final int INDEX_CAPACITY = 1;
    public static final int INDEX_DETAILS = 2;


    public SimpleFragmentPagerTrainAdapter(Context context, FragmentManager fm, Train train) {
        super(fm);
        mContext = context;
        this.train = train;
    }

    /**
     * FragmentPagerAdapter calls this only when the page is not already held by the fragment
     * manager. Positions outside 0 to 2 fall through to the details page.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == INDEX_DETAILS) {
            return FragmentInternationalRoutingTrain2.newInstance(train);
        } else if (position == INDEX_CAPACITY) {
            // Reads the train's ids, so the rules and capacity pages need a non-null train. A new
            // RulesRequest is built on every call.
            RulesRequest rulesRequest = new RulesRequest(train.getSearchId(), train.getId());
            return FragmentInternationalTrainCapacity.newInstance(train, rulesRequest);
        } else if (position == INDEX_RULES) {
            RulesRequest rulesRequest = new RulesRequest(train.getSearchId(), train.getId());
            return FragmentInternationalTrainRule.newInstance(train, rulesRequest);

        }

        return FragmentInternationalRoutingTrain2.newInstance(train);
    }


    @Override
    public int getCount() {
        // The fixed count of 3 matches the three INDEX_ positions, and TabLayout makes one tab for
        // each.
        return 3;
    }

    // This determines the title for each tab
    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        switch (position) {
            case INDEX_RULES:
                return mContext.getString(R.string.rules);
            case INDEX_CAPACITY:
                return mContext.getString(R.string.capacity);
            case INDEX_DETAILS:
                return mContext.getString(R.string.details);
            default:
                return null;
        }
    }
    /**
     * Inflates a new tab view on each call with no parent. It hides the icon, applies the normal
     * font and the calendar text color, and sets the same label as getPageTitle. Any other
     * position keeps the layout's default text.
     */
    public View getTabView(int position) {



        View tab = LayoutInflater.from(mContext).inflate(R.layout.custom_tab_service, null);
        TextView txtTab = (TextView) tab.findViewById(R.id.txtTab);
        ImageView imgTab = (ImageView) tab.findViewById(R.id.imgTab);
        imgTab.setVisibility(View.GONE);

        UtilFonts.overrideFonts(mContext, tab, "iran_sans_normal.ttf");
        txtTab.setTextColor(mContext.getResources().getColor(R.color.normalTextColorCalender));

        switch (position) {
            case INDEX_RULES:
                txtTab.setText(mContext.getString(R.string.rules));
                break;
            case INDEX_CAPACITY:
                txtTab.setText(mContext.getString(R.string.capacity));
                break;
            case INDEX_DETAILS:
                txtTab.setText(mContext.getString(R.string.details));
        }

        return tab;
    }
}
