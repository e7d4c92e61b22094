/*
 * Builds and runs a filter panel for domestic flight results, with sort choices, a price seek bar,
 * take-off time checkboxes, and cabin and airline selections. Every control writes short codes
 * into one shared map, applied_filters, keyed by the FILTER_CATEGORY_* strings, through
 * addToSelectedMap, removeFromSelectedMap and clearFromSelectedMap. After changes,
 * checkSizeFilters runs filterAll on that map with whichever result adapter the constructor
 * received, and shows the match count on the apply button. Pressing apply hands the map to
 * CallBackFilterNew.applyFilters. The clear link resets the controls, replaces the map with an
 * empty one and sends that instead.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter.DomesticFilterFlightsAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter.DomesticFilterFlightsCobinAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter.DomesticListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter.TwoWayDomesticListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticAirlines;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticCobin;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter.OnlineTourWentDomesticAdapter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.ToastMessageBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each instance is bound to one inflated panel view. Every constructor stores its inputs and then
 * calls initial, which looks up each control by id, so the view must contain all of those ids.
 */
public class FilterDomesticFlight {
    // constants
    public static final String FILTER_CATEGORY_TIME_TAKE_OFF = "fctto";
    /**
     * These strings and the one above are the category keys of applied_filters, and that map is
     * what filterAll and applyFilters receive.
     */
    public static final String FILTER_CATEGORY_FLIGHT_DOMESTIC_TYPE = "fctt";
    public static final String FILTER_CATEGORY_AIRLINE = "fctc";
    public static final String FILTER_CATEGORY_COBIN = "cobin";
    public static final String FILTER_CATEGORY_PRICE = "fcp";
    public static final String FILTER_CATEGORY_SORT = "fcs";
    /**
     * Price units per seek bar step, before the further ×1000 in the label. The stored price
     * filter is the raw progress, not this product.
     */
    public static final int STEP_SIZE = 20;

    /**
     * Root of the filter panel; every control is found inside it by id.
     */
    private View view;
    private Context context;
    private RadioGroup rgSort;
    private AppCompatSpinner spSort;
    private AppCompatSeekBar seekBarPrice;
    TextView btnApplyFilter;
    private LinearLayout linearLayoutFlightType;

    /**
     * Airline and cabin sources. The list fields feed RecyclerView adapters, while the map fields
     * feed checkbox rows built here; which ones are set depends on the constructor used.
     */
    private ArrayList<DomesticAirlines>airline2;
    private HashMap<String, String> airline;
    private HashMap<String, String> cobin;
    private ArrayList<DomesticCobin>cobin2;

    /**
     * A RecyclerView for the airline list, or a plain layout for the checkbox rows built from a
     * map.
     */
    private ViewGroup linearLayoutAirlines;
    private LinearLayout linearLayoutTimeTakeOff;
    /**
     * Cabin section. It gets a grid adapter when cobin2 is set; otherwise checkbox rows are added
     * to it directly.
     */
    private RecyclerView layoutFlightclass;
    CheckBox chBoxMorning;
    CheckBox chBoxNoon;
    CheckBox chBoxAfterNoon;

    CheckBox chBoxNight;
    /**
     * Each constructor sets one of the three adapters below, and checkSizeFilters tests them in
     * the order they are declared.
     */
    private CallBackFilterNew callBackFilterNew;
    private DomesticListAdapter mAdapter;
    private TwoWayDomesticListAdapter twoWayDomesticListAdapter;
    private OnlineTourWentDomesticAdapter onlineTourWentDomesticAdapter;

    /**
     * Shared selection state, mapping a category key to the codes chosen in it, with no duplicate
     * codes. The airline and cabin grid adapters are given this instance, and resetFilter swaps it
     * for a new one.
     */
    private ArrayMap<String, List<String>> applied_filters = new ArrayMap<>();
    private RadioButton rbAirline;


    /**
     * Takes list data for the airline and cabin grids and counts matches with a
     * DomesticListAdapter.
     */
    public FilterDomesticFlight(View view, Context context, ArrayList<DomesticAirlines>airline,ArrayList<DomesticCobin>cobin,boolean isStaticInfo
            , CallBackFilterNew callBackFilterNew, DomesticListAdapter domesticListAdapter) {
        this.context = context;
        this.view = view;
        this.airline2 = airline;
        this.callBackFilterNew = callBackFilterNew;
        this.mAdapter=domesticListAdapter;
        this.cobin2=cobin;
        initial();
    }

    /**
     * Takes the same list inputs but counts matches with a TwoWayDomesticListAdapter.
     */
    public FilterDomesticFlight(View view, Context context, ArrayList<DomesticAirlines>airline,ArrayList<DomesticCobin>cobin,boolean isStaticInfo
            , CallBackFilterNew callBackFilterNew, TwoWayDomesticListAdapter twoWayDomesticListAdapter ) {
        this.context = context;
        this.view = view;
        this.airline2 = airline;
        this.callBackFilterNew = callBackFilterNew;
        this.twoWayDomesticListAdapter=twoWayDomesticListAdapter;
        this.cobin2=cobin;
        initial();
    }

    /**
     * Takes airlines as a key-to-title map for checkbox rows and counts matches with a
     * TwoWayDomesticListAdapter.
     */
    public FilterDomesticFlight(View view, Context context, HashMap<String, String>airline,boolean isStaticInfo
            , CallBackFilterNew callBackFilterNew,TwoWayDomesticListAdapter twoWayDomesticListAdapter ) {
        this.context = context;
        this.view = view;
        this.airline = airline;
        this.callBackFilterNew = callBackFilterNew;
        this.twoWayDomesticListAdapter=twoWayDomesticListAdapter;
        initial();
    }
    /**
     * Takes airlines as a key-to-title map and counts matches with an
     * OnlineTourWentDomesticAdapter. The airline sort option is hidden before initial runs.
     */
    public FilterDomesticFlight(View view, Context context, HashMap<String, String>airline,boolean isStaticInfo
            , CallBackFilterNew callBackFilterNew,OnlineTourWentDomesticAdapter onlineTourWentDomesticAdapter) {
        this.context = context;
        this.view = view;
        this.airline = airline;
        this.callBackFilterNew = callBackFilterNew;
        this.onlineTourWentDomesticAdapter=onlineTourWentDomesticAdapter;
        rbAirline=view.findViewById(R.id.rbAirline);
        rbAirline.setVisibility(View.GONE);

        initial();
    }

    /**
     * Wires the controls in a fixed order and ends with checkSizeFilters, so the apply button
     * first shows the count for the still empty map. Any exception stops the remaining wiring and
     * shows an error toast.
     */
    private void initial() {
        try {
            UtilFonts.overrideFonts(context, this.view, "iran_sans_normal.ttf");
            btnApplyFilter = this.view.findViewById(R.id.btnApplyFilter);

            TextView txtClearFilter = this.view.findViewById(R.id.txtClearFilter);
            sort();
            price();
            setTypeFlight();
            setupTimeTakeOff();
            setupFlightClass();
            setupFlightAirline();
            checkSizeFilters();
            btnApplyFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the live map itself, not a copy.
                    callBackFilterNew.applyFilters(applied_filters);
                }
            });
            txtClearFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The views are reset before the map is replaced. Entries that their listeners
                    // write while unchecking, and the sort code set by rgSort.check, land in the
                    // discarded map, so the callback receives an empty one.
                    resetViews();
                    resetFilter();
                    callBackFilterNew.applyFilters(applied_filters);
                    checkSizeFilters();
                }
            });
        } catch (Exception e) {
            ToastMessageBar.show(context, "متاسفانه خطایی رخ داده");
        }
    }

    /**
     * Fills the cabin section in one of two ways. When cobin2 is set, it uses a two-column grid
     * adapter; when that list is null, it builds checkbox rows from the cobin map. Errors are only
     * logged.
     */
    private void setupFlightClass() {
        try {
            layoutFlightclass = view.findViewById(R.id.layoutFlightclass);

            if (cobin2!=null) {

                // Overriding isLayoutRTL makes the grid place items right to left regardless of
                // the device direction.
                GridLayoutManager mLayoutManager = new GridLayoutManager(context,2){
                    @Override
                    protected boolean isLayoutRTL() {
                        return true;
                    }
                };
                layoutFlightclass.setLayoutManager(mLayoutManager);
                // The adapter is given applied_filters so it can show existing selections. Its
                // callback adds or removes the cabin id and then refreshes the count.
                DomesticFilterFlightsCobinAdapter mAdapter = new DomesticFilterFlightsCobinAdapter(context,cobin2, applied_filters,new DomesticFilterFlightsCobinAdapter.onItemChangeStutus() {
                    @Override
                    public void onItemChangeStutus(boolean isCheck, String vID) {
                        new log(""+vID);
                        if (isCheck){
                            addToSelectedMap(FILTER_CATEGORY_COBIN,vID);
                        }else {
                            removeFromSelectedMap(FILTER_CATEGORY_COBIN,vID);
                        }
                        checkSizeFilters();
                    }
                });
                layoutFlightclass.setAdapter(mAdapter);
            }else {
                for (Map.Entry<String, String> entry : cobin.entrySet()) {
                    String value = entry.getValue();
                    String key = entry.getKey();
                    final instime.respina24.Tools.View.CheckBox checkBox = new instime.respina24.Tools.View.CheckBox(this.context);
                    // The map key becomes the tag and is the code written to the filter; the map
                    // value is only the visible title.
                    checkBox.setTag(key);

                    String VID = (String) checkBox.getTag();
                    // Pre-checks the row when its key is already selected, so rebuilt rows keep
                    // their state.
                    if (this.applied_filters != null &&
                            this.applied_filters.get(FILTER_CATEGORY_COBIN) != null &&
                            this.applied_filters.get(FILTER_CATEGORY_COBIN).contains(VID)) {
                        checkBox.setCheck(true);
                    } else {
                        checkBox.setCheck(false);
                    }
                    checkBox.setCallBack(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                addToSelectedMap(FILTER_CATEGORY_COBIN, String.valueOf(checkBox.getTag()));
                            } else {
                                removeFromSelectedMap(FILTER_CATEGORY_COBIN, String.valueOf(checkBox.getTag()));
                            }
                            checkSizeFilters();
                        }
                    });
                    checkBox.setTitle(value);
                    layoutFlightclass.addView(checkBox);
                }
            }

        } catch (Exception e) {
            new log("err:" + e.getMessage());
        }
    }

    /**
     * Runs filterAll on the current map with the first non-null adapter, in the order list,
     * two-way, then online tour, and writes the size of the result into the apply button label.
     * For example, 12 matches give a label starting with 12. When no adapter is set, the label is
     * left unchanged.
     */
    public void checkSizeFilters() {

        if (mAdapter!=null){
            ArrayList domesticListModelArrayList = mAdapter.filterAll(applied_filters);
            btnApplyFilter.setText(domesticListModelArrayList.size() + " مورد   |  اعمال فیلتر ");

        }else if (twoWayDomesticListAdapter!=null){
            ArrayList domesticListModelArrayList = twoWayDomesticListAdapter.filterAll(applied_filters);
            btnApplyFilter.setText(domesticListModelArrayList.size() + " مورد   |  اعمال فیلتر ");

        }else if (onlineTourWentDomesticAdapter!=null){
            ArrayList domesticListModelArrayList = onlineTourWentDomesticAdapter.filterAll(applied_filters);
            btnApplyFilter.setText(domesticListModelArrayList.size() + " مورد   |  اعمال فیلتر ");

        }
    }

    /**
     * Hides the radio indicators and keeps a single sort code in the map.
     */
    private void sort() {
        rgSort = view.findViewById(R.id.rgSort);

        RadioButton rbPrice = view.findViewById(R.id.rbPrice);
        RadioButton rbTime = view.findViewById(R.id.rbTime);
        RadioButton rbAirline = view.findViewById(R.id.rbAirline);
        RadioButton rbCapacity = view.findViewById(R.id.rbCapacity);
        RadioButton rbClass = view.findViewById(R.id.rbClass);

        // An empty StateListDrawable draws nothing, so only the button's own text and background
        // show.
        rbPrice.setButtonDrawable(new StateListDrawable());
        rbTime.setButtonDrawable(new StateListDrawable());
        rbAirline.setButtonDrawable(new StateListDrawable());
        rbCapacity.setButtonDrawable(new StateListDrawable());
        rbClass.setButtonDrawable(new StateListDrawable());

        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Clearing first keeps at most one sort code in the list.
                clearFromSelectedMap(FILTER_CATEGORY_SORT);
                String value = "0";
                // Maps the checked button to a code: price 0, time 1, airline 2, capacity 3, class
                // 4. An unmatched id falls back to 0.
                switch (i) {
                    case R.id.rbPrice:
                        value = "0";
                        break;
                    case R.id.rbTime:
                        value = "1";
                        break;
                    case R.id.rbAirline:
                        value = "2";
                        break;
                    case R.id.rbCapacity:
                        value = "3";
                        break;
                    case R.id.rbClass:
                        value = "4";
                        break;
                }
                // addToSelectedMap also refreshes the match count.
                addToSelectedMap(FILTER_CATEGORY_SORT, value);
            }
        });

    }

    /**
     * Connects the price seek bar. Dragging only updates the label; releasing the bar writes the
     * filter and refreshes the count.
     */
    private void price() {
        TextView tvMaxValue = view.findViewById(R.id.tvMaxValue);
        seekBarPrice = view.findViewById(R.id.seekBarPrice);
        seekBarPrice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 means no price limit.
                if (progress == 0) {
                    tvMaxValue.setText("همه قیمت ها");
                } else {
                    // For example, progress 5 becomes 5 × 20 = 100, then × 1000 = 100000, which is
                    // shown with US grouping as 100,000 toman.
                    progress *= STEP_SIZE;
                    String value = "";
                    value += "کمتر از ";
                    int giments = 1000;
                    progress *= giments;

                    value += NumberFormat.getNumberInstance(Locale.US).format(progress);
                    value += " تومان";
                    tvMaxValue.setText(value);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Only the released position is stored, as the raw progress, replacing any earlier
                // price code. Zero leaves the category absent.
                int progress = seekBar.getProgress();
                clearFromSelectedMap(FILTER_CATEGORY_PRICE);
                if (progress != 0) {
                    addToSelectedMap(FILTER_CATEGORY_PRICE, String.valueOf(progress));
                }

                checkSizeFilters();
            }
        });
        // Restores the bar from a stored price code, which must parse as an integer progress;
        // otherwise the bar starts at zero.
        if (applied_filters != null && applied_filters.get(FILTER_CATEGORY_PRICE) != null) {
            int value = Integer.valueOf(applied_filters.get(FILTER_CATEGORY_PRICE).get(0));
            seekBarPrice.setProgress(value);
        } else {
            seekBarPrice.setProgress(0);
        }
    }

    /**
     * Only looks up the class-type layout; nothing is attached to it here.
     */
    private void setTypeFlight() {
        linearLayoutFlightType = view.findViewById(R.id.layoutClassType);

    }

    /**
     * One listener serves all four take-off checkboxes and tells them apart by view id: morning 0,
     * noon 1, afternoon 2, night 3.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListenerTime = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.chBoxMorning:
                    if (isChecked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "0");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "0");
                    }
                    break;
                case R.id.chBoxNoon:
                    if (isChecked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "1");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "1");
                    }
                    break;
                case R.id.chBoxAfterNoon:
                    if (isChecked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "2");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "2");
                    }
                    break;
                case R.id.chBoxNight:
                    if (isChecked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "3");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "3");
                    }
                    break;
            }

            // Needed because removeFromSelectedMap, unlike addToSelectedMap, does not refresh the
            // count.
            checkSizeFilters();
        }
    };

    /**
     * Binds the four time checkboxes to the shared listener and hides their check marks the same
     * way as the sort buttons.
     */
    private void setupTimeTakeOff() {
        chBoxMorning = view.findViewById(R.id.chBoxMorning);
        chBoxNoon = view.findViewById(R.id.chBoxNoon);
        chBoxAfterNoon = view.findViewById(R.id.chBoxAfterNoon);
        chBoxNight = view.findViewById(R.id.chBoxNight);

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
     * Builds the airline section the same way as the cabins. It uses a right-to-left two-column
     * RecyclerView grid for airline2, or one checkbox row per airline map entry. Exceptions are
     * only logged.
     */
    private void setupFlightAirline() {
        try {
            linearLayoutAirlines =  view.findViewById(R.id.layoutAirline);

            if (airline2!=null){

                GridLayoutManager mLayoutManager = new GridLayoutManager(context,2){
                    @Override
                    protected boolean isLayoutRTL() {
                        return true;
                    }
                };
                ((RecyclerView) linearLayoutAirlines).setLayoutManager(mLayoutManager);
                // The adapter is given the shared map to show selections. Its callback toggles the
                // airline id in the map and refreshes the count.
                DomesticFilterFlightsAdapter mAdapter = new DomesticFilterFlightsAdapter(context,airline2, applied_filters, new DomesticFilterFlightsAdapter.onItemChangeStutus() {
                    @Override
                    public void onItemChangeStutus(boolean isCheck, String vID) {
                        new log(""+vID);
                        if (isCheck){
                            addToSelectedMap(FILTER_CATEGORY_AIRLINE,vID);
                        }else {
                            removeFromSelectedMap(FILTER_CATEGORY_AIRLINE,vID);
                        }
                        checkSizeFilters();
                    }
                });
                ((RecyclerView) linearLayoutAirlines).setAdapter(mAdapter);

            }else {
                for (Map.Entry<String, String> entry : airline.entrySet()) {
                    String value = entry.getValue();
                    String key = entry.getKey();
                    final instime.respina24.Tools.View.CheckBox checkBox = new instime.respina24.Tools.View.CheckBox(this.context);
                    // The key is the code stored in the filter; the value is the shown title.
                    checkBox.setTag(key);

                    String VID = (String) checkBox.getTag();
                    if (this.applied_filters != null &&
                            this.applied_filters.get(FILTER_CATEGORY_AIRLINE) != null &&
                            this.applied_filters.get(FILTER_CATEGORY_AIRLINE).contains(VID)) {
                        checkBox.setCheck(true);
                    } else {
                        checkBox.setCheck(false);
                    }
                    checkBox.setCallBack(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                addToSelectedMap(FILTER_CATEGORY_AIRLINE, String.valueOf(checkBox.getTag()));
                            } else {
                                removeFromSelectedMap(FILTER_CATEGORY_AIRLINE, String.valueOf(checkBox.getTag()));
                            }
                            checkSizeFilters();
                        }
                    });
                    checkBox.setTitle(value);
                    linearLayoutAirlines.addView(checkBox);
                }
            }

        } catch (Exception e) {
            new log("err:" + e.getMessage());
        }
    }

    /**
     * Creates the category list on first use and ignores a value already present, so codes stay
     * unique. It refreshes the match count on every call.
     */
    private void addToSelectedMap(String category, String value) {
        if (applied_filters.get(category) != null) {
            if (!applied_filters.get(category).contains(value))
                applied_filters.get(category).add(value);
        } else {
            List<String> tmpArrayList = new ArrayList<>();
            tmpArrayList.add(value);
            applied_filters.put(category, tmpArrayList);
        }

        checkSizeFilters();
    }

    /**
     * When the category's list holds only the given value, the whole key is removed, so an empty
     * category never stays in the map. A missing category throws, and the exception is swallowed.
     */
    private void removeFromSelectedMap(String category, String value) {
        try {
            if (applied_filters.get(category).size() == 1 && applied_filters.get(category).contains(value)) {
                applied_filters.remove(category);
            } else {
                applied_filters.get(category).remove(value);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Drops a whole category. Sort and price use it because they hold a single value.
     */
    private void clearFromSelectedMap(String category) {
        try {
            applied_filters.remove(category);
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces the map instead of clearing it, so a reference taken earlier through
     * getApplied_filters no longer sees later changes. The grid sections are rebuilt so that new
     * adapters are given the empty map and show nothing selected.
     */
    public void resetFilter() {
        applied_filters = new ArrayMap<>();
        clearFromSelectedMap(FILTER_CATEGORY_PRICE);
        if (cobin2 != null) {
            setupFlightClass();
        }
        if (airline2 != null) {
            setupFlightAirline();
        }
    }

    /**
     * Returns the live map, not a copy. The returned reference goes stale once resetFilter swaps
     * the field.
     */
    public ArrayMap<String, List<String>> getApplied_filters() {
        return applied_filters;
    }

    /**
     * Puts the controls back to their defaults: price bar at 0, time boxes off, sort on price,
     * airline rows unchecked. Listeners fire meanwhile and write to the current map. The airline
     * loop casts each child to the custom CheckBox, which matches the rows built from the map.
     */
    public void resetViews() {
        seekBarPrice.setProgress(0);
        chBoxMorning.setChecked(false);
        chBoxNoon.setChecked(false);
        chBoxAfterNoon.setChecked(false);
        chBoxNight.setChecked(false);
        rgSort.check(R.id.rbPrice);
        if (linearLayoutAirlines != null) {
            for (int i = 0; i < linearLayoutAirlines.getChildCount(); i++) {
                instime.respina24.Tools.View.CheckBox checkBox = (instime.respina24.Tools.View.CheckBox) linearLayoutAirlines.getChildAt(i);
                checkBox.setCheck(false);
            }
        }

    }


}
