/*
 * Builds and runs the filter panel for the international train results list, keeping the user's
 * choices in a map from a category key to a list of string codes. The constructor gathers the
 * station map and vendor list and calls initial(), which finds the layout's widgets and wires
 * listeners for sort order, stops, outbound and return departure-time slots, stations and
 * companies. Each listener adds or removes a code through addToSelectedMap/removeFromSelectedMap,
 * and the button label is then refreshed by running the adapter's filterAll on the current map.
 * Tapping apply hands the map to the registered callback; clear resets the widgets, swaps in an
 * empty map and sends that.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.collection.ArrayMap;

import com.google.gson.internal.LinkedTreeMap;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Adapter.InternationalTrainListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.FragmentListInternationalTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.Vendor;
import instime.respina24.Tools.BaseController.AppliedFilters;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterInternationalTrain {

    /**
     * Keys of applied_filters, one per filter category; the codes stored under each key are the
     * short strings set by the listeners below.
     */
    public static final String FILTER_CATEGORY_STOPS = "fct";
    public static final String FILTER_CATEGORY_SORT = "fcs";
    public static final String FILTER_CATEGORY_TIME_TAKE_OFF = "fctto";
    public static final String FILTER_CATEGORY_TIME_TAKE_OFF_RETURN = "fcttor";
    public static final String FILTER_RAIL_STATION = "frs";
    public static final String FILTER_RAIL_COMPANY = "frc";


    public static final int STEP_SIZE = 100;
    public static final String SELECTED = "SELECTED";
    public static final String UNSELECTED = "UNSELECTED";

    // Stops
    CheckBox chkMoreThanTwoStop;
    CheckBox chkOneStop;
    CheckBox chkNoStop;
    // take off
    CheckBox chBoxMorning;
    CheckBox chBoxNoon;
    CheckBox chBoxAfterNoon;
    CheckBox chBoxNight;

    // take off return
    CheckBox chBoxMorningReturn;
    CheckBox chBoxNoonReturn;
    CheckBox chBoxAfterNoonReturn;
    CheckBox chBoxNightReturn;

    TextView btnApplyFilter;
    /**
     * Shared state of the panel: category key to selected codes, for example "fct" -> ["0", "1"]
     * when no-stop and one-stop are both ticked. It is read by checkSizeFilters and passed to the
     * callback; resetFilter replaces the whole object rather than emptying it.
     */
    private ArrayMap<String, List<String>> applied_filters = new ArrayMap<>();
    private AppliedFilters appliedFilters;
    private LinearLayout linearStops;
    private LinearLayout layoutTimeTakeOff;
    private LinearLayout layoutReturn;
    private LinearLayout layoutRailStation;
    private LinearLayout layoutRailComponies;
    private DisplayMetrics metrics;
    private RadioGroup rgSort;
    private AppCompatSpinner spSort;
    private AppCompatSeekBar seekBarPrice;
    private List<TextView> textViews = new ArrayList<>();
    private View view;
    private Context context;
    private ArrayList<Vendor> trainCompanies = new ArrayList<>();
    private LinkedTreeMap<String, String> objectTrain;
    private FragmentListInternationalTrain.CallBackFilter callBackFilter;
    private InternationalTrainListAdapter internationalTrainListAdapter;
    /**
     * When true, the return-time section is made visible, and resetViews also unticks the
     * return-time boxes.
     */
    private Boolean twoWays = false;

    /**
     * Copies the companies and the station map into this object's own containers before initial()
     * builds the widgets, because the station and company sections are built from these copies.
     */
    public FilterInternationalTrain(View view, Context context , ArrayList<Vendor> trainCompanies, Object objectTrain,
                                    Boolean twoWayFlag, InternationalTrainListAdapter internationalTrainListAdapter) {
        this.view = view;
        this.context = context;
        this.twoWays = twoWayFlag;
        this.internationalTrainListAdapter = internationalTrainListAdapter;
        LinkedTreeMap<String, String> getAllItems = new LinkedTreeMap<>();
        try {
            // The field was just created as an empty list, so this copy happens on every
            // construction; a null argument throws here, is swallowed below, and also skips the
            // station copy.
            if (this.trainCompanies.isEmpty()) {
                this.trainCompanies.addAll(trainCompanies);
            }
            // The station argument must be a string-to-string LinkedTreeMap; any other type
            // throws, the exception is swallowed, and the station section is built with no rows.
            getAllItems.putAll((LinkedTreeMap<String, String>) objectTrain);
        } catch (Exception ex) {}
        this.objectTrain = getAllItems;
        initial();
    }

    /**
     * Must be set before the user taps apply or clear, since both click handlers call the callback
     * directly.
     */
    public void setCallbacks( FragmentListInternationalTrain.CallBackFilter callBackFilter) {
        this.callBackFilter = callBackFilter;
    }

    /**
     * Fonts are overridden before the dynamic station and company rows are added, so those rows
     * are not part of that pass.
     */
    private void initial() {
        UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

        btnApplyFilter = (TextView) view.findViewById(R.id.btnApplyFilter);
        TextView txtClearFilter = (TextView) view.findViewById(R.id.txtClearFilter);
        // Sends the current map as it is; the list itself is filtered by whoever receives the
        // callback.
        btnApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackFilter.applyFilters(applied_filters);
            }
        });
        // Order matters: resetViews unticks the widgets first, and their listeners may write into
        // the old map; resetFilter then discards that map, so the callback and the recount both
        // see an empty one.
        txtClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        setupRailStations();
        setupRailComponies();
    }

    /**
     * The label count comes from actually filtering with the current map. For example, if
     * filterAll returns 12 items, the label starts with "12" followed by the fixed text.
     */
    public void checkSizeFilters() {
        ArrayList list = internationalTrainListAdapter.filterAll(applied_filters);
        String btnText = String.valueOf(list.size()) + " مورد " + "  | " + " اعمال فیلتر ";
        btnApplyFilter.setText(btnText);
    }

    private void sort() {
        rgSort = (RadioGroup) view.findViewById(R.id.rgSort);
        // Only one sort value is kept at a time: the old entry is dropped and the new one added,
        // so "fcs" always holds a single code.
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                clearFromSelectedMap(FILTER_CATEGORY_SORT);
                String value = "0";
                switch (id) {
                    // Codes sent for each choice: airline is "2", capacity is "3" and time is "1";
                    // any other button, including price, falls to the default "0".
                    case R.id.rbAirline:
                        // Airline
                        value = "2";
                        break;
                    case R.id.rbCapacity:
                        // capacity of carriers
                        value = "3";
                        break;
                    case R.id.rbTime:
                        // Time
                        value = "1";
                        break;
                    default:

                        break;
                }
                // addToSelectedMap refreshes the count, which is why this listener does not call
                // checkSizeFilters itself.
                addToSelectedMap(FILTER_CATEGORY_SORT, value);
            }
        });
    }

    /**
     * Stop codes are "0" for no stop, "1" for one stop and "2" for the remaining box; each box
     * adds or removes only its own code under "fct".
     */
    private void setupStops() {
        // stops
        chkNoStop = (CheckBox) view.findViewById(R.id.chkNoStop);
        chkOneStop = (CheckBox) view.findViewById(R.id.chkOneStop);
        chkMoreThanTwoStop = (CheckBox) view.findViewById(R.id.chkMoreThanTwoStop);
        chkMoreThanTwoStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    addToSelectedMap(FILTER_CATEGORY_STOPS, "2");
                } else {
                    removeFromSelectedMap(FILTER_CATEGORY_STOPS, "2");
                }
                // The count is refreshed a second time after addToSelectedMap has already done so,
                // and after a removal this is the only refresh.
                checkSizeFilters();
            }
        });
        chkOneStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    addToSelectedMap(FILTER_CATEGORY_STOPS, "1");
                } else {
                    removeFromSelectedMap(FILTER_CATEGORY_STOPS, "1");
                }

                checkSizeFilters();
            }
        });
        chkNoStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    addToSelectedMap(FILTER_CATEGORY_STOPS, "0");
                } else {
                    removeFromSelectedMap(FILTER_CATEGORY_STOPS, "0");
                }
                checkSizeFilters();
            }
        });
    }

    /**
     * All four outbound boxes share one listener, which tells them apart by view id.
     */
    private void setupTimeTakeOff() {
        // from origin
        chBoxMorning = (CheckBox) view.findViewById(R.id.chBoxMorning);
        chBoxNoon = (CheckBox) view.findViewById(R.id.chBoxNoon);
        chBoxAfterNoon = (CheckBox) view.findViewById(R.id.chBoxAfterNoon);
        chBoxNight = (CheckBox) view.findViewById(R.id.chBoxNight);

        chBoxMorning.setOnCheckedChangeListener(checkedChangeListenerTime);
        chBoxNoon.setOnCheckedChangeListener(checkedChangeListenerTime);
        chBoxAfterNoon.setOnCheckedChangeListener(checkedChangeListenerTime);
        chBoxNight.setOnCheckedChangeListener(checkedChangeListenerTime);
    }

    /**
     * The local layout shadows the field of the same name; when twoWays is false its visibility is
     * left as the layout defines it, but the return boxes are still wired.
     */
    private void setupTimeTakeOffReturn() {
        // from destination
        LinearLayout layoutReturn = (LinearLayout) view.findViewById(R.id.layoutReturn);
        if (twoWays)
            layoutReturn.setVisibility(View.VISIBLE);

        chBoxMorningReturn = (CheckBox) view.findViewById(R.id.chBoxMorningReturn);
        chBoxNoonReturn = (CheckBox) view.findViewById(R.id.chBoxNoonReturn);
        chBoxAfterNoonReturn = (CheckBox) view.findViewById(R.id.chBoxAfterNoonReturn);
        chBoxNightReturn = (CheckBox) view.findViewById(R.id.chBoxNightReturn);

        chBoxMorningReturn.setOnCheckedChangeListener(checkedChangeListenerTimeReturn);
        chBoxNoonReturn.setOnCheckedChangeListener(checkedChangeListenerTimeReturn);
        chBoxAfterNoonReturn.setOnCheckedChangeListener(checkedChangeListenerTimeReturn);
        chBoxNightReturn.setOnCheckedChangeListener(checkedChangeListenerTimeReturn);
    }

    private void setupRailStations(){
        layoutRailStation = (LinearLayout) view.findViewById(R.id.layoutRailStation);
        // Adds one custom checkbox per station: the entry key is used as the tag and the filter
        // code, and the value is shown as the title.
        for (Map.Entry<String, String> entry: objectTrain.entrySet()){
            final String stationName = entry.getValue();
            final String stationCode = entry.getKey();
            final instime.respina24.Tools.View.CheckBox checkBox = new instime.respina24.Tools.View.CheckBox(context);
            checkBox.setTag(stationCode);
            String tag = (String) checkBox.getTag();
            // This runs only during construction, when applied_filters is still empty, so each row
            // starts unchecked.
            if (applied_filters != null && applied_filters.get(FILTER_RAIL_STATION) != null && applied_filters.get(FILTER_RAIL_STATION).contains(tag))
                checkBox.setCheck(true);
            else
                checkBox.setCheck(false);
            // The listener reads the code back from the tag rather than from stationCode, so the
            // code sent is whatever tag the view holds when it is toggled.
            checkBox.setCallBack(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        addToSelectedMap(FILTER_RAIL_STATION, String.valueOf(checkBox.getTag()));
                    } else {
                        removeFromSelectedMap(FILTER_RAIL_STATION, String.valueOf(checkBox.getTag()));
                    }

                    checkSizeFilters();
                }
            });
            checkBox.setTitle(stationName);
            layoutRailStation.addView(checkBox);
        }
    }

    /**
     * Adds one checkbox per vendor; the vendor name serves as the tag, the filter code under "frc"
     * and the displayed title, so vendors with the same name share a code.
     */
    private void setupRailComponies(){
        layoutRailComponies = (LinearLayout) view.findViewById(R.id.layoutRailComponies);
        for (int i = 0; i < trainCompanies.size(); i++){
            final instime.respina24.Tools.View.CheckBox checkBox = new instime.respina24.Tools.View.CheckBox(context);
            checkBox.setTag(trainCompanies.get(i).getName());
            String tag = (String) checkBox.getTag();
            if (applied_filters != null && applied_filters.get(FILTER_RAIL_COMPANY) != null && applied_filters.get(FILTER_RAIL_COMPANY).contains(tag))
                checkBox.setCheck(true);
            else
                checkBox.setCheck(false);
            checkBox.setCallBack(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        addToSelectedMap(FILTER_RAIL_COMPANY, String.valueOf(checkBox.getTag()));
                    } else {
                        removeFromSelectedMap(FILTER_RAIL_COMPANY, String.valueOf(checkBox.getTag()));
                    }

                    checkSizeFilters();
                }
            });
            checkBox.setTitle(trainCompanies.get(i).getName());
            layoutRailComponies.addView(checkBox);
        }
    }

    /**
     * Outbound time slots map to codes "0" to "3" for morning, noon, afternoon and night under
     * "fctto"; an unknown id changes nothing but still refreshes the count.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListenerTime = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            int id = compoundButton.getId();
            switch (id) {
                case R.id.chBoxMorning:
                    if (b) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "0");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "0");
                    }
                    break;
                case R.id.chBoxNoon:
                    if (b) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "1");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "1");
                    }
                    break;
                case R.id.chBoxAfterNoon:
                    if (b) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "2");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "2");
                    }
                    break;
                case R.id.chBoxNight:
                    if (b) {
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
     * Same scheme as the outbound listener, but the codes are stored under "fcttor".
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListenerTimeReturn = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            int id = compoundButton.getId();
            switch (id) {
                case R.id.chBoxMorningReturn:
                    if (b) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "0");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "0");
                    }
                    break;
                case R.id.chBoxNoonReturn:
                    if (b) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "1");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "1");
                    }
                    break;
                case R.id.chBoxAfterNoonReturn:
                    if (b) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "2");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "2");
                    }
                    break;
                case R.id.chBoxNightReturn:
                    if (b) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "3");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "3");
                    }
                    break;
            }
            checkSizeFilters();

        }
    };

    /**
     * Creates the list on first use and ignores duplicates, so ticking the same code twice stores
     * it once.
     */
    private void addToSelectedMap(String keyName, String filterValue) {
        if (applied_filters.get(keyName) != null) {
            if (!applied_filters.get(keyName).contains(filterValue))
                applied_filters.get(keyName).add(filterValue);
        } else {
            List<String> values = new ArrayList<>();
            values.add(filterValue);
            applied_filters.put(keyName, values);
        }
        // Every addition recounts through the adapter, including sort changes.
        checkSizeFilters();
    }

    /**
     * ArrayMap.remove returns null for a missing key, so clearing a category that was never set
     * does nothing.
     */
    private void clearFromSelectedMap(String category) {
        try {
            applied_filters.remove(category);
        } catch (Exception ex) {
        }
    }

    /**
     * A missing key makes get return null and size() throw; that exception is swallowed, so
     * removing from an empty category is a no-op.
     */
    private void removeFromSelectedMap(String keyName, String filterValue) {
        try {
            // When the list has one entry the whole key is removed instead of leaving an empty
            // list, so an unused category is absent from the map rather than empty.
            if (applied_filters.get(keyName).size() == 1) {
                applied_filters.remove(keyName);
            } else {
                applied_filters.get(keyName).remove(filterValue);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Platform checkboxes only fire their listeners when the state actually changes, so only boxes
     * that were ticked write removals into the map here.
     */
    public void resetViews() {

        chkMoreThanTwoStop.setChecked(false);
        chkNoStop.setChecked(false);
        chkOneStop.setChecked(false);

        chBoxMorning.setChecked(false);
        chBoxNoon.setChecked(false);
        chBoxAfterNoon.setChecked(false);
        chBoxNight.setChecked(false);

        // Selecting price fires the sort listener, which stores "0" under "fcs" in the map that
        // resetFilter is about to replace.
        rgSort.check(R.id.rbPrice);

        // The return boxes are reset only for round trips, matching the only case where their
        // section is made visible.
        if (twoWays) {
            // take off return
            chBoxMorningReturn.setChecked(false);
            chBoxNoonReturn.setChecked(false);
            chBoxAfterNoonReturn.setChecked(false);
            chBoxNightReturn.setChecked(false);
        }
        // The dynamic rows are unticked by walking the layout's children, which assumes each child
        // is the custom checkbox added in setupRailStations or setupRailComponies.
        for (int i = 0; i < layoutRailStation.getChildCount(); i++) {
            instime.respina24.Tools.View.CheckBox checkBox = (instime.respina24.Tools.View.CheckBox) layoutRailStation.getChildAt(i);
            checkBox.setCheck(false);
        }
        for (int i = 0; i < layoutRailComponies.getChildCount(); i++) {
            instime.respina24.Tools.View.CheckBox checkBox = (instime.respina24.Tools.View.CheckBox) layoutRailComponies.getChildAt(i);
            checkBox.setCheck(false);
        }
    }

    /**
     * Replaces the map instead of clearing it, so a map already handed to the callback keeps its
     * old contents.
     */
    public void resetFilter() {
        applied_filters = new ArrayMap<>();
    }


}
