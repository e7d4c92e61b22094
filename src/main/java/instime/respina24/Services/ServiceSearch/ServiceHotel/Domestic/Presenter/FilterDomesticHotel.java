/*
 * Backs a hotel filter panel: it builds one star-rating checkbox per class value passed in and
 * records checked values in a category-to-values map. The fragment's CallBackFilter receives that
 * map when Apply or Clear is tapped. setCallbacks must be called before either button is tapped,
 * since both click handlers call the listener directly. Clear unchecks every checkbox, replaces
 * the map with an empty one and then sends it.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Presenter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.collection.ArrayMap;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.FragmentListDomesticHotel;
import instime.respina24.Tools.BaseController.AppliedFilters;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.CheckBoxRateRtl;

import java.util.ArrayList;
import java.util.List;

public class FilterDomesticHotel {


    /**
     * Map key under which the checked star-class values are stored.
     */
    public static final String FILTER_CATEGORY_INTERNATIONAL_HOTEL_TYPE = "fciht";
    public static final String FILTER_CATEGORY_SORT = "fcs";
    public static final String FILTER_CATEGORY_INTERNATIONAL_HOTEL_OFFER = "fcpiho";

    private FragmentListDomesticHotel.CallBackFilter callBackFilter;
    private View view;
    private DisplayMetrics metrics;
    private Context context;
    /**
     * Maps a category key to its selected values; addToSelectedMap keeps each list free of
     * duplicates, and removeFromSelectedMap drops a key once it would be left with no values.
     */
    private ArrayMap<String, List<String>> applied_filters = new ArrayMap<>();
    private ArrayList<String> listOffer;
    private LinearLayout layoutClassType;
    private ArrayList<String> classTypeHotel;
    private LinearLayout layoutOffer;
    private AppCompatSpinner spSort;
    private AppliedFilters appliedFilters;

    public FilterDomesticHotel(View view, Context context, ArrayList<String> classTypeHotel) {
        this.view = view;
        this.context = context;
        this.classTypeHotel = classTypeHotel;

        // Runs inside the constructor while applied_filters is still empty, so every checkbox
        // starts unchecked.
        initial();
    }

    public void setCallbacks(FragmentListDomesticHotel.CallBackFilter listener) {
        this.callBackFilter = listener;
    }

    private void initial() {

        UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

        TextView btnApplyFilter = (TextView) view.findViewById(R.id.btnApplyFilter);
        TextView txtClearFilter = (TextView) view.findViewById(R.id.txtClearFilter);

        btnApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackFilter.applyFilters(applied_filters);
            }
        });

        txtClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetViews();
                // Replacing the map after unchecking the boxes means the callback receives a new,
                // empty map.
                resetFilter();
                callBackFilter.applyFilters(applied_filters);
            }
        });

        sort();

        setupHotelClass();

    }

    /**
     * Each value in classTypeHotel must parse as an integer: "0" shows the no-stars label, while
     * any other value such as "4" draws a rating bar for 4.
     */
    private void setupHotelClass() {

        layoutClassType = (LinearLayout) this.view.findViewById(R.id.layoutClassType);

        for (int i = 0; i < classTypeHotel.size(); i++) {
            CheckBoxRateRtl checkBox = new CheckBoxRateRtl(context);
            checkBox.setTag(classTypeHotel.get(i));
            String legTag = (String) checkBox.getTag();

            // Restores the checked state from values already selected under the star-class key.
            if (applied_filters != null && applied_filters.get(FILTER_CATEGORY_INTERNATIONAL_HOTEL_TYPE) != null && applied_filters.get(FILTER_CATEGORY_INTERNATIONAL_HOTEL_TYPE).contains(String.valueOf(legTag)))
                checkBox.setCheck(true);
            else
                checkBox.setCheck(false);

            checkBox.setCallBack(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                    // The tag holds the star value, so checking adds it to the map and unchecking
                    // removes it.
                    if (isCheck)
                        addToSelectedMap(FILTER_CATEGORY_INTERNATIONAL_HOTEL_TYPE, String.valueOf(checkBox.getTag()));
                    else
                        removeFromSelectedMap(FILTER_CATEGORY_INTERNATIONAL_HOTEL_TYPE, String.valueOf(checkBox.getTag()));
                }
            });


            int rate = Integer.parseInt(classTypeHotel.get(i));

            if (rate == 0) {
                checkBox.showText(context.getString(R.string.noStars));
            } else {
                String star = classTypeHotel.get(i);

                checkBox.setRatingBar(rate, Integer.parseInt(star));
            }
            layoutClassType.addView(checkBox);
        }
    }


    /**
     * Appends the value unless it is already present, and creates the list on the first value of a
     * category.
     */
    private void addToSelectedMap(String key_category, String key_value) {
        if (applied_filters.get(key_category) != null) {
            if (!applied_filters.get(key_category).contains(key_value))
                applied_filters.get(key_category).add(key_value);
        } else {
            List<String> values = new ArrayList<>();
            values.add(key_value);

            applied_filters.put(key_category, values);
        }

    }

    private void removeFromSelectedMap(String key_category, String key_value) {
        try {
            // With a single value left the whole key is removed. A missing category throws a
            // NullPointerException, which the catch swallows.
            if (applied_filters.get(key_category).size() == 1) {
                applied_filters.remove(key_category);
            } else
                applied_filters.get(key_category).remove(key_value);
        } catch (Exception e) {
        }
    }

    private void clearFromSelectedMap(String key_category) {
        try {
            applied_filters.remove(key_category);
        } catch (Exception e) {
        }
    }

    public void resetFilter() {
        applied_filters = new ArrayMap<>();
    }

    /**
     * Unchecks every child of the class layout, which relies on all children being the
     * CheckBoxRateRtl views that setupHotelClass adds.
     */
    public void resetViews() {
        for (int i = 0; i < layoutClassType.getChildCount(); i++) {
            CheckBoxRateRtl checkBox = (CheckBoxRateRtl) layoutClassType.getChildAt(i);
            checkBox.setCheck(false);
        }

    }

    private void sort() {
    }
}
