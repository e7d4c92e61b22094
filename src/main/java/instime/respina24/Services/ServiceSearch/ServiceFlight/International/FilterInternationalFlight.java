/*
 * Builds the flight filter panel inside a supplied view and keeps the user's choices in
 * applied_filters, a map from a category key to the list of selected value strings. Either
 * constructor stores its collaborators and calls initial(), which looks up the widgets and
 * attaches listeners for sort, stop count, outbound and return departure time, and airline. Each
 * listener adds or removes one value in the map, and most then call checkSizeFilters(), which asks
 * whichever list adapter was supplied to filter with the current map and shows the resulting count
 * on the apply button. The apply and clear buttons hand the map to the callback given through
 * setCallbacks(), which must be set before either button is tapped.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.google.gson.internal.LinkedTreeMap;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.InternationalListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.NewApiAirlines;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter.InternationalFlightAdapterOnlineTour;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no flight data itself; counting and filtering are delegated to whichever adapter was
 * passed in.
 */
public class FilterInternationalFlight {

    /**
     * Set only by the online tour constructor; checkSizeFilters() falls back to it whenever
     * internationalListAdapter is null.
     */
    private InternationalFlightAdapterOnlineTour internationalFlightAdapterOnlineTour;

    /**
     * Keys of applied_filters. Outbound and return departure times use separate keys, so the same
     * bucket value, such as "0", can be selected for each leg independently.
     */
    public static final String FILTER_CATEGORY_TIME_TAKE_OFF = "fctto";
    public static final String FILTER_CATEGORY_TIME_TAKE_OFF_RETURN = "fcttor";
    public static final String FILTER_CATEGORY_STOPS = "fct";
    public static final String FILTER_CATEGORY_AIRLINE = "fca";
    public static final String FILTER_CATEGORY_SORT = "fcs";
    /**
     * Set only by the first constructor; when present it takes precedence in checkSizeFilters().
     */
    private InternationalListAdapter internationalListAdapter;
    public static final int STEP_SIZE = 100;

    // map[filter category] = [filter values]
    private ArrayMap<String, List<String>> applied_filters = new ArrayMap<>();

    private View view;
    private Context context;
    /**
     * Receives applied_filters from the apply and clear buttons. It is read at click time, so it
     * may be set after construction.
     */
    private FragmentListWentInternational.CallBackFilter callBackFilter;
    private TextView btnApplyFilter;
    private LinearLayout layoutAirLine;
    private RadioGroup rgSort;
    private CheckBox chBoxMorning, chBoxNoon, chBoxAfterNoon, chBoxNight;
    private CheckBox chBoxMorningReturn, chBoxNoonReturn, chBoxAfterNoonReturn, chBoxNightReturn;
    private CheckBox chkMoreThanTwoStop, chkNoStop, chkOneStop;
    /**
     * Boxed, so the first constructor's argument is unboxed in setupTimeTakeOffReturn() and
     * resetViews(). A null value throws there, and during construction that exception is swallowed
     * by the outer catch.
     */
    private Boolean twoWays;
    /**
     * Merged from the three map arguments passed to a constructor.
     */
    private LinkedTreeMap<String, String> objectAirline;

    /**
     * Source of the airline checkboxes; stays null with the online tour constructor.
     */
    ArrayList<NewApiAirlines> apiAirlines;

    /**
     * Variant with an airline list and an InternationalListAdapter: counts come from that adapter
     * and airline checkboxes are built from apiAirlines.
     */
    public FilterInternationalFlight(View view, ArrayList<NewApiAirlines> apiAirlines, Context context, Object ApiAirlineWent, Object ApiAirlineReturn, Object refCompanyDict, Boolean twoWays, InternationalListAdapter internationalListAdapter) {

        try {
            this.view = view;
            this.context = context;
            this.twoWays = twoWays;
            this.internationalListAdapter = internationalListAdapter;

            // Each argument is cast and merged in its own try, so a null or non-map argument is
            // skipped without losing the others. Later maps overwrite earlier entries with the
            // same key, so refCompanyDict wins over the return map, which wins over the outbound
            // map.
            LinkedTreeMap<String, String> objectAirline = new LinkedTreeMap<>();
            try {
                objectAirline.putAll((LinkedTreeMap<String, String>) ApiAirlineWent);
            } catch (Exception e) {
            }
            try {
                objectAirline.putAll((LinkedTreeMap<String, String>) ApiAirlineReturn);
            } catch (Exception e) {
            }
            try {
                objectAirline.putAll((LinkedTreeMap<String, String>) refCompanyDict);
            } catch (Exception e) {
            }

            this.apiAirlines = apiAirlines;
            this.objectAirline = objectAirline;
            // initial() must run after all fields are set, because the listeners and
            // setupAirLine() read them. Any exception it throws, such as one from a missing view
            // id, is caught below and leaves the object only partly wired.
            initial();
        } catch (Exception ignored) {
        }
    }


    /**
     * Variant for the online tour list: apiAirlines stays null, so no airline checkboxes are
     * built, and counts come from the online tour adapter.
     */
    public FilterInternationalFlight(View view, Context context, Object apiAirlineWent, Object apiAirlineReturn, Object refCompanyDict, boolean twoWays, InternationalFlightAdapterOnlineTour internationalFlightAdapterOnlineTour_) {

        try {
            this.view = view;
            this.context = context;
            this.twoWays = twoWays;
            this.internationalFlightAdapterOnlineTour = internationalFlightAdapterOnlineTour_;


            // Same merge as the other constructor: each argument gets its own try block, and later
            // maps override earlier keys.
            LinkedTreeMap<String, String> objectAirline = new LinkedTreeMap<>();
            try {
                objectAirline.putAll((LinkedTreeMap<String, String>) apiAirlineWent);
            } catch (Exception e) {
            }
            try {
                objectAirline.putAll((LinkedTreeMap<String, String>) apiAirlineReturn);
            } catch (Exception e) {
            }
            try {
                objectAirline.putAll((LinkedTreeMap<String, String>) refCompanyDict);
            } catch (Exception e) {
            }
            this.objectAirline = objectAirline;

            // Runs last for the same reason as in the other constructor.
            initial();
        } catch (Exception ignore) {
        }
    }

    /**
     * The filter works without this until a button is tapped, because both click handlers
     * dereference callBackFilter.
     */
    public void setCallbacks(FragmentListWentInternational.CallBackFilter callBackFilter) {
        this.callBackFilter = callBackFilter;
    }


    /**
     * Wires the panel once. The setup calls only look up widgets and attach listeners.
     * checkSizeFilters() comes last, after btnApplyFilter is assigned, so the button shows the
     * count for the still-empty map.
     */
    private void initial() {
        UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
        btnApplyFilter = (TextView) view.findViewById(R.id.btnApplyFilter);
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
                // The views are reset before the map is replaced. Unchecking boxes fires their
                // listeners, which edit and count the old map, and resetFilter() then discards
                // whatever they left, including any sort value that rgSort.check(R.id.rbPrice)
                // adds. The callback then receives an empty map and the count is refreshed against
                // it.
                resetViews();
                resetFilter();
                callBackFilter.applyFilters(applied_filters);
                checkSizeFilters();
            }
        });

        sort();
        setupStops();
        setupTimeTakeOff();
        setupTimeTakeOffReturn();
        setupAirLine();
        checkSizeFilters();

    }

    /**
     * Recomputes the match count for the current map without applying it. filterAll is called on
     * the list adapter if one was given, otherwise on the online tour adapter, and only the size
     * of the returned list is used.
     */
    public void checkSizeFilters() {
        if (internationalListAdapter != null) {
            ArrayList allServices = internationalListAdapter.filterAll(applied_filters);
            // The count leads the fixed label; for example, a filterAll result of 12 entries puts
            // 12 at the start of the button text.
            btnApplyFilter.setText(allServices.size() + " مورد" + "   |  اعمال فیلتر ");
        }else {
            ArrayList allServices=internationalFlightAdapterOnlineTour.filterAll(applied_filters);
            btnApplyFilter.setText(allServices.size() + " مورد" + "   |  اعمال فیلتر ");
        }
    }


    /**
     * Keeps at most one FILTER_CATEGORY_SORT value in the map by clearing the category before each
     * add.
     */
    private void sort() {
        //  SORT TYPE
        rgSort = (RadioGroup) view.findViewById(R.id.rgSort);
        RadioButton rbPrice = (RadioButton) view.findViewById(R.id.rbPrice);
        RadioButton rbTime = (RadioButton) view.findViewById(R.id.rbTime);
        RadioButton rbAirline = (RadioButton) view.findViewById(R.id.rbAirline);
        RadioButton rbCapacity = (RadioButton) view.findViewById(R.id.rbCapacity);


        // An empty StateListDrawable replaces the default radio indicator, so the buttons draw no
        // mark of their own.
        rbPrice.setButtonDrawable(new StateListDrawable());
        rbTime.setButtonDrawable(new StateListDrawable());
        rbAirline.setButtonDrawable(new StateListDrawable());
        rbCapacity.setButtonDrawable(new StateListDrawable());


        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Clearing first keeps the sort list to one entry; addToSelectedMap alone would
                // append and leave both values.
                clearFromSelectedMap(FILTER_CATEGORY_SORT);

                String filterValue;
                // rbPrice maps to "0" and rbTime to "1". Any other id, including rbAirline and
                // rbCapacity, also yields "0", so those choices produce the same map as rbPrice.
                // Unlike the other listeners, this one does not refresh the count.
                if (i == R.id.rbPrice) {
                    filterValue = "0";
                } else if (i == R.id.rbTime) {
                    filterValue = "1";
                } else {
                    filterValue = "0";
                }
                addToSelectedMap(FILTER_CATEGORY_SORT, filterValue);
            }
        });
    }


    /**
     * Each stop-count checkbox owns one value of FILTER_CATEGORY_STOPS: "0" for the no-stop box,
     * "1" for the one-stop box and "2" for the more-than-two box. Several can be selected at once,
     * and their values accumulate in one list.
     */
    private void setupStops() {

        chkNoStop = (CheckBox) view.findViewById(R.id.chkNoStop);
        chkOneStop = (CheckBox) view.findViewById(R.id.chkOneStop);
        chkMoreThanTwoStop = (CheckBox) view.findViewById(R.id.chkMoreThanTwoStop);

        // Same empty indicator as the sort buttons.
        chkNoStop.setButtonDrawable(new StateListDrawable());
        chkOneStop.setButtonDrawable(new StateListDrawable());
        chkMoreThanTwoStop.setButtonDrawable(new StateListDrawable());

        chkMoreThanTwoStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Checking adds the value and unchecking removes it; the count is refreshed either
                // way.
                if (checked) {
                    addToSelectedMap(FILTER_CATEGORY_STOPS, "2");
                } else {
                    removeFromSelectedMap(FILTER_CATEGORY_STOPS, "2");
                }
                checkSizeFilters();
            }
        });

        chkOneStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    addToSelectedMap(FILTER_CATEGORY_STOPS, "1");
                } else {
                    removeFromSelectedMap(FILTER_CATEGORY_STOPS, "1");
                }
                checkSizeFilters();
            }
        });
        chkNoStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    addToSelectedMap(FILTER_CATEGORY_STOPS, "0");
                } else {
                    removeFromSelectedMap(FILTER_CATEGORY_STOPS, "0");
                }
                checkSizeFilters();
            }
        });

    }

    /**
     * The outbound departure time boxes share checkedChangeListenerTime, which tells them apart by
     * view id.
     */
    private void setupTimeTakeOff() {
        chBoxMorning = (CheckBox) view.findViewById(R.id.chBoxMorning);
        chBoxNoon = (CheckBox) view.findViewById(R.id.chBoxNoon);
        chBoxAfterNoon = (CheckBox) view.findViewById(R.id.chBoxAfterNoon);
        chBoxNight = (CheckBox) view.findViewById(R.id.chBoxNight);

        chBoxMorning.setOnCheckedChangeListener(checkedChangeListenerTime);
        chBoxNoon.setOnCheckedChangeListener(checkedChangeListenerTime);
        chBoxAfterNoon.setOnCheckedChangeListener(checkedChangeListenerTime);
        chBoxNight.setOnCheckedChangeListener(checkedChangeListenerTime);

        chBoxMorning.setButtonDrawable(new StateListDrawable());
        chBoxNoon.setButtonDrawable(new StateListDrawable());
        chBoxAfterNoon.setButtonDrawable(new StateListDrawable());
        chBoxNight.setButtonDrawable(new StateListDrawable());
    }

    /**
     * Maps the morning, noon, afternoon and night boxes to "0" through "3" under
     * FILTER_CATEGORY_TIME_TAKE_OFF. An id outside the four cases changes nothing but still
     * refreshes the count.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListenerTime = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

            switch (compoundButton.getId()) {
                case R.id.chBoxMorning:
                    if (checked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "0");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "0");
                    }
                    break;
                case R.id.chBoxNoon:
                    if (checked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "1");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "1");
                    }
                    break;
                case R.id.chBoxAfterNoon:
                    if (checked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "2");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "2");
                    }
                    break;
                case R.id.chBoxNight:
                    if (checked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "3");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "3");
                    }
                    break;
            }


            checkSizeFilters();
        }
    };


    /**
     * The return section is made visible only for two-way searches; otherwise its visibility is
     * left as in the layout. Its boxes and listener are wired in both cases.
     */
    private void setupTimeTakeOffReturn() {

        LinearLayout layoutReturnTime = (LinearLayout) view.findViewById(R.id.layoutReturn);
        if (twoWays) {
            layoutReturnTime.setVisibility(View.VISIBLE);
        }
        chBoxMorningReturn = (CheckBox) view.findViewById(R.id.chBoxMorningReturn);
        chBoxNoonReturn = (CheckBox) view.findViewById(R.id.chBoxNoonReturn);
        chBoxAfterNoonReturn = (CheckBox) view.findViewById(R.id.chBoxAfterNoonReturn);
        chBoxNightReturn = (CheckBox) view.findViewById(R.id.chBoxNightReturn);

        chBoxMorningReturn.setOnCheckedChangeListener(checkedChangeListenerTimeReturn);
        chBoxNoonReturn.setOnCheckedChangeListener(checkedChangeListenerTimeReturn);
        chBoxAfterNoonReturn.setOnCheckedChangeListener(checkedChangeListenerTimeReturn);
        chBoxNightReturn.setOnCheckedChangeListener(checkedChangeListenerTimeReturn);

        chBoxMorningReturn.setButtonDrawable(new StateListDrawable());
        chBoxNoonReturn.setButtonDrawable(new StateListDrawable());
        chBoxAfterNoonReturn.setButtonDrawable(new StateListDrawable());
        chBoxNightReturn.setButtonDrawable(new StateListDrawable());
    }

    /**
     * Mirrors checkedChangeListenerTime with the same "0" through "3" values, but under
     * FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, so the two legs are filtered separately.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListenerTimeReturn = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

            switch (compoundButton.getId()) {
                case R.id.chBoxMorningReturn:
                    if (checked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "0");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "0");
                    }
                    break;
                case R.id.chBoxNoonReturn:
                    if (checked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "1");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "1");
                    }
                    break;
                case R.id.chBoxAfterNoonReturn:
                    if (checked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "2");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "2");
                    }
                    break;
                case R.id.chBoxNightReturn:
                    if (checked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "3");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "3");
                    }
                    break;
            }
            checkSizeFilters();
        }
    };

    private void setupAirLine() {
        layoutAirLine = (LinearLayout) view.findViewById(R.id.layoutAirLine);

        // the online tour constructor does not provide an airline list
        if (apiAirlines == null) {
            return;
        }

        // Creates one custom checkbox per airline, tagged with its code. The callback reads the
        // tag rather than the loop index, so each box adds or removes its own code.
        for (int i = 0; i < apiAirlines.size(); i++) {

            final instime.respina24.Tools.View.CheckBox checkBox = new instime.respina24.Tools.View.CheckBox(context);
            checkBox.setTag(apiAirlines.get(i).getCode());
            String code = ((String) checkBox.getTag());

            // Restores the checked state from the map. At this point during initial() no airline
            // entries have been added, so every box starts unchecked.
            if (applied_filters != null && applied_filters.get(FILTER_CATEGORY_AIRLINE) != null && applied_filters.get(FILTER_CATEGORY_AIRLINE).contains(code)) {
                checkBox.setCheck(true);
            }else {
                checkBox.setCheck(false);
            }

            checkBox.setCallBack(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        addToSelectedMap(FILTER_CATEGORY_AIRLINE, checkBox.getTag() + "");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_AIRLINE, checkBox.getTag() + "");
                    }
                    checkSizeFilters();
                }
            });
            checkBox.setTitle(apiAirlines.get(i).getName());
            layoutAirLine.addView(checkBox);

        }


    }


    /**
     * Adds a value without duplicates, creating the category's list on first use. Example: adding
     * "0" then "1" to FILTER_CATEGORY_STOPS gives ["0", "1"]; adding "0" again leaves it
     * unchanged.
     */
    private void addToSelectedMap(String category, String filterValue) {
        if (applied_filters.get(category) != null) {
            if (!applied_filters.get(category).contains(filterValue)) {
                applied_filters.get(category).add(filterValue);
            }
        } else {
            List<String> filterList = new ArrayList<>();
            filterList.add(filterValue);
            applied_filters.put(category, filterList);
        }
    }

    /**
     * Drops the whole category. ArrayMap.remove on an absent key returns null rather than
     * throwing.
     */
    private void clearFromSelectedMap(String category) {
        try {
            applied_filters.remove(category);
        } catch (Exception e) {
        }
    }

    /**
     * When the category holds a single value, the whole key is removed instead, so no empty list
     * is left behind. For an absent category, get() returns null and the resulting exception is
     * caught, so removing from nothing is a no-op.
     */
    private void removeFromSelectedMap(String category, String filterValue) {
        try {
            if (applied_filters.get(category).size() == 1) {
                applied_filters.remove(category);
            } else {
                applied_filters.get(category).remove(filterValue);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the map with a new empty one rather than clearing it, so a map previously handed to
     * the callback keeps its contents.
     */
    public void resetFilter() {
        applied_filters = new ArrayMap<>();
    }

    /**
     * Unchecks every filter widget and selects rbPrice. Stop and time boxes fire their listeners
     * only when their state actually changes, each removing its value and recounting. Return boxes
     * are touched only for two-way searches.
     */
    public void resetViews() {
        rgSort.check(R.id.rbPrice);

        chBoxMorning.setChecked(false);
        chBoxNoon.setChecked(false);
        chBoxAfterNoon.setChecked(false);
        chBoxNight.setChecked(false);

        if (twoWays) {
            chBoxMorningReturn.setChecked(false);
            chBoxNoonReturn.setChecked(false);
            chBoxAfterNoonReturn.setChecked(false);
            chBoxNightReturn.setChecked(false);
        }

        // Every child of layoutAirLine is cast to the custom checkbox, so the layout must hold
        // only the boxes added by setupAirLine().
        for (int i = 0; i < layoutAirLine.getChildCount(); i++) {
            instime.respina24.Tools.View.CheckBox airLinesBox = (instime.respina24.Tools.View.CheckBox) layoutAirLine.getChildAt(i);
            airLinesBox.setCheck(false);
        }

        chkMoreThanTwoStop.setChecked(false);
        chkNoStop.setChecked(false);
        chkOneStop.setChecked(false);
    }

}
