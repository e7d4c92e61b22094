/*
 * Supplies the four pages and tab headers for the flight detail pager in PagerFragment: rules,
 * capacity, important rules and details, in that position order. getItem builds each page from the
 * flight and search package given to the constructor. The three rule-type pages also get a
 * RulesRequest built from the same three values. getPageTitle feeds setupWithViewPager, and
 * getTabView builds the custom tab views that PagerFragment installs afterwards.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightsNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesRequest;
import instime.respina24.Tools.Util.UtilFonts;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * شماره ایندکس های مختلف
     */
    public final static int INDEX_RULES = 0;
    public final static int INDEX_CAPACITY = 1;
    public final static int INDEX_RULES_IMPORTANT = 2;
    /**
     * getCount returns 4, one more than this highest index. A new page needs a new index here plus
     * cases in getItem, getPageTitle and getTabView.
     */
    public final static int INDEX_DETAILS = 3;

    /**
     * کانتکس
     */
    private Context mContext;

    /**
     * مدل بلت
     */

    private FlightsNew flightsNew;

    private PackageCompletedFlightInternational packageCompletedFlightInternational;




    /**
     * context is used for strings, colors and inflating tab views. PagerFragment passes its child
     * fragment manager as fm.
     */
    public SimpleFragmentPagerAdapter(Context context, FragmentManager fm, FlightsNew flightsNew, PackageCompletedFlightInternational packageCompletedFlightInternational) {
        super(fm);
        mContext = context;
        this.flightsNew = flightsNew;
        this.packageCompletedFlightInternational=packageCompletedFlightInternational;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its manager holds no fragment for the
        // position, so each page is built once and then reused. Positions 0 to 2 read both models,
        // so neither may be null. Any position outside 0 to 3 also yields the details page.
        if (position == INDEX_DETAILS) {
            return FragmentInternationalRouting3.newInstance(flightsNew,  packageCompletedFlightInternational);
        } else if (position == INDEX_CAPACITY) {
            // The request carries the package's search id, the flight's api type as text and the
            // flight's api id. All three rule-type pages build an identical request.
            RulesRequest rulesRequest=new RulesRequest(packageCompletedFlightInternational.getSearchIdNewApi(),String.valueOf(flightsNew.getApiType()),flightsNew.getApiId());
            return FragmentInternationalCapacity.newInstance(flightsNew, packageCompletedFlightInternational,rulesRequest );
        } else if (position == INDEX_RULES) {
            RulesRequest rulesRequest=new RulesRequest(packageCompletedFlightInternational.getSearchIdNewApi(),String.valueOf(flightsNew.getApiType()),flightsNew.getApiId());
            return FragmentInternationalRule.newInstance(flightsNew, packageCompletedFlightInternational,rulesRequest );
        } else if (position == INDEX_RULES_IMPORTANT) {
            RulesRequest rulesRequest=new RulesRequest(packageCompletedFlightInternational.getSearchIdNewApi(),String.valueOf(flightsNew.getApiType()),flightsNew.getApiId());
            return FragmentInternationalRuleIMportant.newInstance(flightsNew, packageCompletedFlightInternational,rulesRequest );
        }
        else
            return FragmentInternationalRouting3.newInstance(flightsNew, packageCompletedFlightInternational);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions beyond 3 return null, so such a tab gets no default title.
        switch (position) {
            case INDEX_RULES:
                return mContext.getString(R.string.rules);
            case INDEX_CAPACITY:
                return mContext.getString(R.string.capacity);
            case INDEX_RULES_IMPORTANT:
                return mContext.getString(R.string.rulesImportant);
            case INDEX_DETAILS:
                return mContext.getString(R.string.details);
            default:
                return null;
        }
    }


    public View getTabView(int position) {
        // Inflated without a parent because TabLayout attaches it through setCustomView. The image
        // is hidden so only the title shows.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.custom_tab_service, null);
        TextView title = view.findViewById(R.id.txtTab);
        ImageView image = view.findViewById(R.id.imgTab);
        image.setVisibility(View.GONE);
        UtilFonts.overrideFonts(mContext, view, "iran_sans_normal.ttf");
        title.setTextColor(mContext.getResources().getColor(R.color.normalTextColorCalender));
        // Titles match getPageTitle; any other position keeps the layout's own text.
        switch (position) {
            case INDEX_RULES:
                title.setText(mContext.getString(R.string.rules));
                break;
            case INDEX_CAPACITY:
                title.setText(mContext.getString(R.string.capacity));
                break;
            case INDEX_RULES_IMPORTANT:
                title.setText(mContext.getString(R.string.rulesImportant));
                break;
            case INDEX_DETAILS:
                title.setText(mContext.getString(R.string.details));
                break;
        }
        return view;
    }

    @Override
    public int getCount() {
        // A fixed page count. PagerFragment turns its -1 default into 4 - 1 = 3, the details page.
        return 4;
    }

}
