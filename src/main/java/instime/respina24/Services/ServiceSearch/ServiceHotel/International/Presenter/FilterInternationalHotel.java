/*
 * Drives a hotel filter panel. It builds one rating checkbox per hotel class string and records
 * the checked classes in a map from category key to selected values. Tapping apply hands that map
 * to the callback. Clearing unchecks every box, swaps in a fresh empty map and applies it at once.
 * Both button listeners call the callback directly, so setCallbacks must run before either button
 * is tapped.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Presenter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.FragmentListHotelOnlineTourInternational;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.CheckBoxRateRtl;

import java.util.ArrayList;
import java.util.List;

public class FilterInternationalHotel {
    /**
     * Category keys for the selection map; only the hotel type key is written by this class.
     */
    public static final String FILTER_CATEGORY_SORT = "fcs";
    public static final String FILTER_CATEGORY_INTERNATIONAL_HOTEL_OFFER = "fcpiho";
    public static final String FILTER_CATEGORY_INTERNATIONAL_HOTEL_TYPE = "fciht";

    private Context context;
    private View view;
    private FragmentListHotelOnlineTourInternational.CallBackFilter callbacks;
    /**
     * Maps a category key to its selected values; removing a value drops the whole key when only
     * one entry is left.
     */
    private ArrayMap<String, List<String>> applied_filters = new ArrayMap<>();
    private ArrayList<String> listOffer, classTypeHotel;
    private LinearLayout layoutClassType;
    private boolean isOnlineTour;

    /**
     * The view must contain the apply and clear buttons and layoutClassType, and each
     * classTypeHotel entry must parse as a float or construction throws NumberFormatException.
     */
    public FilterInternationalHotel(View view, Context context, ArrayList<String> listOffer, ArrayList<String> classTypeHotel) {
        this.classTypeHotel = classTypeHotel;
        this.listOffer = listOffer;
        this.context = context;
        this.view = view;
        initial();
    }

    public void setCallbacks(FragmentListHotelOnlineTourInternational.CallBackFilter callbacks){
        this.callbacks = callbacks;
    }

    @SuppressWarnings("ConstantConditions")
    private void initial() {
        final String fontPath = "iran_sans_normal.ttf";
        UtilFonts.overrideFonts(context, view, fontPath);
        final TextView btnApplyFilter = view.findViewById(R.id.btnApplyFilter);
        final TextView txtClearFilter = view.findViewById(R.id.txtClearFilter);
        btnApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.applyFilters(applied_filters);
            }
        });
        txtClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views are reset before the map is replaced, so any listener calls triggered by
                // unchecking land in the old map and applyFilters receives the fresh empty one.
                resetViews();
                resetFilter();
                callbacks.applyFilters(applied_filters);
            }
        });

        sort();
        setupHotelClass();
    }


    private void sort() {
    }

    private void setupHotelClass() {
        layoutClassType = view.findViewById(R.id.layoutClassType);
        for (int i = 0; i < classTypeHotel.size(); i++) {
            final CheckBoxRateRtl checkBox = new CheckBoxRateRtl(context);
            // The tag is a Float, so its string form gains a decimal: "3" becomes 3.0f and is
            // stored in the map as "3.0".
            checkBox.setTag(Float.parseFloat(classTypeHotel.get(i)));

            Float tagCheckBox = (Float) checkBox.getTag();
            // At construction the map is still empty, so every box starts unchecked here.
            if (applied_filters != null && applied_filters.get(FILTER_CATEGORY_INTERNATIONAL_HOTEL_TYPE) != null && applied_filters.get(FILTER_CATEGORY_INTERNATIONAL_HOTEL_TYPE).contains(String.valueOf(tagCheckBox))) {
                checkBox.setCheck(true);
            } else {
                checkBox.setCheck(false);
            }
            checkBox.setCallBack(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b)
                        addToSelectedMap(FILTER_CATEGORY_INTERNATIONAL_HOTEL_TYPE, String.valueOf(checkBox.getTag()));
                    else
                        removeFromSelectedMap(FILTER_CATEGORY_INTERNATIONAL_HOTEL_TYPE, String.valueOf(checkBox.getTag()));
                }
            });
            // A rate of 0 shows a no-stars label; otherwise the box gets the rate rounded up and
            // the raw rate, so 3.5 is passed as 4 and 3.5.
            float rate = Float.parseFloat(classTypeHotel.get(i));
            if (rate == 0) {
                checkBox.showText(context.getString(R.string.noStars));
            } else {
                checkBox.setRatingBar((int) Math.ceil(rate), rate);
            }
            layoutClassType.addView(checkBox);
        }
    }


    /**
     * Adds filterName under category, creating the list on first use and ignoring a value already
     * present.
     */
    private void addToSelectedMap(String category, String filterName) {
        final List<String> tagsList;
        if (applied_filters.get(category) != null) {
            if (!applied_filters.get(category).contains(filterName))
                applied_filters.get(category).add(filterName);
        } else {
            tagsList = new ArrayList<>();
            tagsList.add(filterName);
            applied_filters.put(category, tagsList);
        }
    }

    /**
     * When the category holds a single entry the whole key is removed, whatever filterName is; a
     * missing category throws, the exception is swallowed and the map is left unchanged.
     */
    private void removeFromSelectedMap(String category, String filterName) {
        try {
            if (applied_filters.get(category).size() == 1)
                applied_filters.remove(category);
            else
                applied_filters.get(category).remove(filterName);
        } catch (Exception ignored) {
        }
    }

    private void clearFromSelectedMap(String category) {
        try {
            applied_filters.remove(category);
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces the map instead of clearing it, so a map already passed to applyFilters keeps its
     * contents.
     */
    public void resetFilter() {
        applied_filters = new ArrayMap<>();
    }

    public void resetViews() {
        // Casts each child to CheckBoxRateRtl, since setupHotelClass adds only such boxes to this
        // layout.
        for (int j = 0; j < layoutClassType.getChildCount(); j++) {
            CheckBoxRateRtl checkBox = (CheckBoxRateRtl) layoutClassType.getChildAt(j);
            checkBox.setCheck(false);
        }
    }
}
