/*
 * Builds and drives the filter panel for international tour flights. The constructor stores the
 * view, context, adapter and shared pagination filter, then initial() finds the widgets, wires the
 * apply and clear buttons, and binds the sort group, stop lists, departure time lists and airline
 * checkboxes. User choices land in two places. Sort and time-of-day checkbox choices become string
 * values in applied_filters, keyed by the FILTER_CATEGORY constants, while stop, time and airline
 * choices are written into the lists held by basefilter.getFilter(). checkSizeFilters pushes
 * applied_filters into the list adapter, and the apply button hands the same map to the callback,
 * so setCallbacks must be called before either button is tapped.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.StopFilterAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.TimeFilterAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.FragmentListWentInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Airlines;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BasePaginationFilter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.DayTime;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Filters;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Stops;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter.InternationalFlightAdapterOnlineTour;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.log;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance manages one inflated filter view; its widgets and listeners are bound once from the
 * constructor and rebound on reset.
 */
public class FilterInternationalTourFlight2 {


    /**
     * Keys of applied_filters; each maps to the list of selected values for that category, and
     * that map is what filterAll and applyFilters receive.
     */
    public static final String FILTER_CATEGORY_SORT = "fcs";
    public static final String FILTER_CATEGORY_STOPS = "fct";
    public static final String FILTER_CATEGORY_STOPS_RETURN = "fctr";
    public static final String FILTER_CATEGORY_TIME_TAKE_OFF = "fctto";
    public static final String FILTER_CATEGORY_TIME_TAKE_OFF_RETURN = "fcttor";
    public static final String FILTER_CATEGORY_AIRLINE = "fca";
    public static final String FILTER_CATEGORY_AIRLINE_RETURN = "fcar";
    public static final int STEP_SIZE = 100;
    private CheckBox chBoxAfterNoon, chBoxNoon, chBoxMorning, chBoxNight, chBoxAfterNoonReturn, chBoxNoonReturn, chBoxMorningReturn, chBoxNightReturn;
    private RadioGroup rgSort;
    private CheckBox chkNoStop, chkOneStop, chkMoreThanTwoStop, chkReturnNoStop, chkReturnOneStop, chkReturnMoreThanTwoStop;
    private View view;
    private TextView btnApplyFilter;
    /**
     * Static, so every instance shares one filter object and constructing a new panel replaces it
     * for all of them; the stop, time and airline callbacks write straight into its lists.
     */
    static BasePaginationFilter basefilter;
    private Context context;
    private InternationalFlightAdapterOnlineTour internationalListAdapter;
    private InternationalFlightAdapterOnlineTour internationalFlightAdapterOnlineTour;
    private LinearLayout llReturnStop, layoutAirLine;
    private Boolean twoWays;
    /**
     * Category key to selected values, for example {"fcs":["1"], "fctto":["0","3"]} after picking
     * time sort and ticking the morning and night boxes. resetFilter swaps in a new empty map
     * rather than clearing this one.
     */
    private ArrayMap<String, List<String>> applied_filters = new ArrayMap<String, List<String>>();
    private FragmentListWentInternational.CallBackFilter callBackFilter;
    ArrayList<Airlines> airlines;
    ArrayList<Airlines> returnAirlines;
    Filters filterss;
    /**
     * Maps each outbound time checkbox to a fixed value under FILTER_CATEGORY_TIME_TAKE_OFF
     * (morning 0, noon 1, afternoon 2, night 3), then refilters the adapter at once so the list
     * follows each tick, including unticks, without pressing apply.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListenerTime = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.chBoxAfterNoon:
                    if (isChecked)
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "2");
                    else
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "2");
                    break;
                case R.id.chBoxNoon:
                    if (isChecked)
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "1");
                    else
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "1");
                    break;
                case R.id.chBoxMorning:
                    if (isChecked)
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "0");
                    else
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "0");
                    break;
                case R.id.chBoxNight:
                    if (isChecked)
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "3");
                    else
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "3");
                    break;
            }
            checkSizeFilters();
        }
    };
    /**
     * Same scheme and same four values as the outbound listener, stored under the return-leg key
     * so the two legs are filtered separately.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListenerTimeReturn = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.chBoxAfterNoonReturn:
                    if (isChecked)
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "2");
                    else
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "2");
                    break;
                case R.id.chBoxNoonReturn:
                    if (isChecked)
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "1");
                    else
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "1");
                    break;
                case R.id.chBoxMorningReturn:
                    if (isChecked)
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "0");
                    else
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "0");
                    break;
                case R.id.chBoxNightReturn:
                    if (isChecked)
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "3");
                    else
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "3");
                    break;
            }
            checkSizeFilters();
        }
    };


   /**
    * Stores the inputs and calls initial(). Any exception thrown while binding, such as a view id
    * that is not in the layout, is swallowed and leaves the panel partly wired. Both airline
    * fields are filled from filters.getAirlines(), and setupAirLine builds its checkboxes from
    * that list.
    */
   public FilterInternationalTourFlight2(View vieww, Filters filters, Context con, Object chkbx, Object rsort, Object rgrTime,
                                         Boolean twoWays, InternationalFlightAdapterOnlineTour List, BasePaginationFilter basefilter) {

        try {
            log logs = new log("FilterInternationalFlight2");
            this.view = vieww;
            this.context = con;
            this.twoWays = twoWays;
            // Assigns the static field through this, so the value becomes visible to every
            // instance.
            this.basefilter = basefilter;
            this.internationalListAdapter = List;


            LinkedTreeMap<String, String> objectAirline;
            objectAirline = new LinkedTreeMap();

            airlines = filters.getAirlines();
            returnAirlines = filters.getAirlines();
            filterss = filters;

            initial();
        } catch (Exception ex) {
        }
    }


    /**
     * Must be set before the apply or clear button is tapped, since both click handlers call
     * callBackFilter directly.
     */
    public void setCallbacks(FragmentListWentInternational.CallBackFilter callbacks) {
        callBackFilter = callbacks;
    }

    /**
     * Order matters here. btnApplyFilter is looked up before checkSizeFilters runs at the end,
     * because that method sets its text.
     */
    private void initial() {



        UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
        btnApplyFilter = (TextView) view.findViewById(R.id.btnApplyFilter);
        TextView txtClearFilter = (TextView) view.findViewById(R.id.txtClearFilter);

        btnApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current map as it stands. basefilter's lists were already changed by
                // the stop, time and airline callbacks, so only the log line reads them here.
                callBackFilter.applyFilters(applied_filters);
                log logs = new log("filter:" + basefilter.toString());
            }
        });

        txtClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear resets the widgets first, then swaps in an empty map, so the callback and
                // the adapter both receive no filters. resetViews checks the price button, whose
                // listener can write a sort entry into the old map that resetFilter then discards.
                resetViews();
                resetFilter();
                callBackFilter.applyFilters(applied_filters);
                checkSizeFilters();
            }
        });
        log log = new log("baseFilter:" + basefilter.toString());

        sort();
        setupStops();
        setupReturnStops();
        setupTimeTakeOff();
        setupTimeTakeOffReturn();
        setupAirLine();




            checkSizeFilters();


    }

    /**
     * Refilters with applied_filters. The adapter passed to the constructor takes priority, and
     * the second adapter field is used only when that one is null. Both branches set the apply
     * button label, so btnApplyFilter must already be bound.
     */
    public void checkSizeFilters() {
        if (internationalListAdapter != null) {


            internationalListAdapter.filterAll(applied_filters);

            btnApplyFilter.setText("  اعمال فیلتر ");
        } else {
            if (internationalFlightAdapterOnlineTour != null)
                internationalFlightAdapterOnlineTour.filterAll(applied_filters);
            btnApplyFilter.setText("   اعمال فیلتر ");
        }

    }

    /**
     * Empty StateListDrawables remove the radio circle, so each button shows only its label and
     * background. Only price and time map to distinct values; the airline and capacity buttons
     * fall through the switch and keep the default "0", the same as price.
     */
    private void sort() {
        rgSort = (RadioGroup) view.findViewById(R.id.rgSort);
        RadioButton rbPrice = (RadioButton) view.findViewById(R.id.rbPrice);
        RadioButton rbTime = (RadioButton) view.findViewById(R.id.rbTime);
        RadioButton rbAirline = (RadioButton) view.findViewById(R.id.rbAirline);
        RadioButton rbCapacity = (RadioButton) view.findViewById(R.id.rbCapacity);

        rbPrice.setButtonDrawable(new StateListDrawable());
        rbTime.setButtonDrawable(new StateListDrawable());
        rbAirline.setButtonDrawable(new StateListDrawable());
        rbCapacity.setButtonDrawable(new StateListDrawable());

        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing the key first keeps a single sort value, since addToSelectedMap would
                // otherwise append alongside the previous one.
                clearFromSelectedMap(FILTER_CATEGORY_SORT);
                String value = "0";
                switch (checkedId) {
                    case R.id.rbPrice:
                        value = "0";
                        break;
                    case R.id.rbTime:
                        value = "1";
                        break;
                }
                addToSelectedMap(FILTER_CATEGORY_SORT, value);
            }
        });
    }

    /**
     * Binds the outbound stop choices into a three-column grid. Ticking a stop adds its key,
     * parsed as an int, to the filter's outbound stop list, and unticking removes it. Stop keys
     * must be numeric strings, or parseInt throws inside the click callback. The work runs through
     * the activity's runOnUiThread, so context must be an AppCompatActivity.
     */
    private void setupStops() {
        if ((AppCompatActivity) context != null)
            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RecyclerView rcGoStops = view.findViewById(R.id.rcGoStops);
                    rcGoStops.setAdapter(new StopFilterAdapter(context, filterss.getOutboundStops(), new StopFilterAdapter.onItemClickListener() {
                        @Override
                        public void onItemClickListener(boolean isChecked, Stops stops) {

                            if (isChecked) {
                                addToJson(basefilter.getFilter().getOutboundStopsl(), Integer.parseInt(stops.getKey()));
                            } else {
                                removeFromJson(basefilter.getFilter().getOutboundStopsl(), Integer.parseInt(stops.getKey()));
                            }
                        }
                    }));
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                    layoutManager.setReverseLayout(false);
                    rcGoStops.setLayoutManager(layoutManager);
                }
            });
    }

    /**
     * For one-way searches the whole return-stop block is hidden and no adapter is bound.
     * Otherwise it mirrors setupStops against the return stop list and the filter's return stop
     * ids.
     */
    private void setupReturnStops() {
        if ((AppCompatActivity) context != null)
            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    llReturnStop = (LinearLayout) view.findViewById(R.id.llReturnStop);
                    if (!twoWays) {
                        llReturnStop.setVisibility(View.GONE);
                    } else {
                        llReturnStop.setVisibility(View.VISIBLE);
                        RecyclerView rcReturnStop = view.findViewById(R.id.rcReturnStop);
                        rcReturnStop.setAdapter(new StopFilterAdapter(context, filterss.getReturnStops(), new StopFilterAdapter.onItemClickListener() {
                            @Override
                            public void onItemClickListener(boolean isChecked, Stops stops) {
                                if (isChecked) {
                                    addToJson(basefilter.getFilter().getReturnStopsl(), Integer.parseInt(stops.getKey()));
                                } else {
                                    removeFromJson(basefilter.getFilter().getReturnStopsl(), Integer.parseInt(stops.getKey()));
                                }
                            }
                        }));
                        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                        layoutManager.setReverseLayout(false);
                        rcReturnStop.setLayoutManager(layoutManager);
                    }
                }
            });
    }

    /**
     * Binds the outbound departure time-of-day options, whose ids, parsed as ints, go into the
     * filter's outbound day-time list. This path writes to basefilter and is separate from the
     * checkbox listeners that write to applied_filters.
     */
    private void setupTimeTakeOff() {
        if ((AppCompatActivity) context != null)
            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RecyclerView rcDList = view.findViewById(R.id.rcDList);
                    rcDList.setAdapter(new TimeFilterAdapter(context, filterss.getOutboundDepartureDayTime(), new TimeFilterAdapter.onItemCheckedListener() {
                        @Override
                        public void onItemChecked(boolean isChecked, DayTime dayTime) {
                            if (isChecked) {
                                addToJson(basefilter.getFilter().getOutboundDepartureDayTimeIdl(), Integer.parseInt(dayTime.getId()));
                            } else {
                                removeFromJson(basefilter.getFilter().getOutboundDepartureDayTimeIdl(), Integer.parseInt(dayTime.getId()));
                            }
                        }
                    }));
                    rcDList.setLayoutManager(new GridLayoutManager(context, 3));
                }
            });
    }

    private void setupTimeTakeOffReturn() {
        if ((AppCompatActivity) context != null)
            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout l = (LinearLayout) view.findViewById(R.id.layoutReturn);
                    // The return block is only made visible here and never hidden, so in one-way
                    // mode it keeps whatever visibility the layout gives it, while the return
                    // adapter below is still bound.
                    if (twoWays) {
                        l.setVisibility(View.VISIBLE);
                    }


                    RecyclerView rcDList = view.findViewById(R.id.rcReturnTime);
                    rcDList.setAdapter(new TimeFilterAdapter(context, filterss.getReturnDepartureDayTime(), new TimeFilterAdapter.onItemCheckedListener() {
                        @Override
                        public void onItemChecked(boolean isChecked, DayTime dayTime) {
                            if (isChecked) {
                                addToJson(basefilter.getFilter().getReturnDepartureDayTimeIdl(), Integer.parseInt(dayTime.getId()));
                            } else {
                                removeFromJson(basefilter.getFilter().getReturnDepartureDayTimeIdl(), Integer.parseInt(dayTime.getId()));
                            }
                        }
                    }));

                    rcDList.setLayoutManager(new GridLayoutManager(context, 3));


                }
            });
    }

    /**
     * Rebuilds the airline checkboxes from scratch on each call; removeAllViews drops earlier
     * boxes so repeated calls do not duplicate them. Each box starts in its airline's stored
     * checked state. When toggled, it records the new state on the model and adds or removes the
     * airline code in the filter's airline list.
     */
    private void setupAirLine() {
        if ((AppCompatActivity) context != null)
            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutAirLine = (LinearLayout) view.findViewById(R.id.layoutAirLine);
                    layoutAirLine.removeAllViews();
                    for (int i = 0; i < airlines.size(); i++) {
                        final instime.respina24.Tools.View.CheckBox checkBox = new instime.respina24.Tools.View.CheckBox(context);
                        // the tag holds the airline's index in the list
                        checkBox.setTag(String.valueOf(i));
                        String index = (String) checkBox.getTag();
                        log logs = new log("aaa" + i);
                        if (airlines.get(i).isChecked()) {
                            checkBox.setCheck(true);
                        } else {
                            checkBox.setCheck(false);
                        }


                        checkBox.setCallBack(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                // Reads the index back from the tag, then updates the model so a
                                // later rebuild shows the same tick.
                                int ob = Integer.parseInt(checkBox.getTag().toString());
                                Airlines airlines1 = airlines.get(ob);
                                airlines1.setChecked(b);
                                if (b) {
                                    addToJson(basefilter.getFilter().getAirlineCodel(), airlines1.getCode());
                                } else {
                                    removeFromJson(basefilter.getFilter().getAirlineCodel(), airlines1.getCode());
                                }

                            }
                        });

                        // Label is the airline name plus its minimum price divided by 10 with
                        // integer division; for example, a min price of "1234567" shows 123456.
                        // getMinPrice must hold a whole number, or parseLong throws.
                        checkBox.setTitle(airlines.get(i).getName() + "   (از" + Long.parseLong(airlines.get(i).getMinPrice()) / 10 + ")");

                        layoutAirLine.addView(checkBox);

                    }
                }
            });


    }


    /**
     * Appends b to the list under key a, creating the list on first use and skipping duplicates.
     * Adding ("fctto","0") twice to an empty map gives {"fctto":["0"]}.
     */
    private void addToSelectedMap(String a, String b) {
        if (applied_filters.get(a) != null) {
            if (!applied_filters.get(a).contains(b))
                applied_filters.get(a).add(b);
        } else {
            List<String> list = new ArrayList<String>();
            list.add(b);
            applied_filters.put(a, list);
        }
    }

    /**
     * Drops the whole category; the sort listener uses this so only one sort value is kept.
     */
    private void clearFromSelectedMap(String a) {
        try {
            applied_filters.remove(a);
        } catch (Exception ex) {
        }
    }

    /**
     * Adds id to the given filter list unless it is already present, so repeated ticks of the same
     * option leave one entry. The list is changed in place, which is how the choice reaches
     * basefilter.
     */
    private void addToJson(ArrayList<Integer> a, int id) {
        if (a == null) {
            a = new ArrayList<>();
            a.add(id);
        }
        if (!a.contains(id)) {
            a.add(id);
        }
    }

    /**
     * Removes by the index found through indexOf because, on an Integer list, a.remove(id) with an
     * int is taken as a position. For [0, 2], removing id 2 that way would look for position 2 and
     * throw.
     */
    private void removeFromJson(ArrayList<Integer> a, int id) {
        if (a.contains(id)) {
            a.remove(a.indexOf(id));
        }
    }

    /**
     * String overload used for airline codes. It follows the same add-once rule, then logs the
     * list size and the code.
     */
    private void addToJson(ArrayList<String> a, String id) {
        if (a == null) {
            a = new ArrayList<>();
            a.add(id);
        }
        if (!a.contains(id)) {
            a.add(id);
        }

        log logs = new log("size" + a.size() + " data:" + id);
    }

    /**
     * Removes the first match only; the add-once rule keeps at most one copy anyway.
     */
    private void removeFromJson(ArrayList<String> a, String id) {
        if (a.contains(id)) {
            a.remove(a.indexOf(id));
        }
    }


    /**
     * Resets sort to price, empties the stop and time id lists in basefilter and clears the
     * checked flags on the stop and time models. It then rebinds those four grids so they redraw
     * unticked. Airline boxes are unticked in place instead of rebuilt, which relies on
     * layoutAirLine having been set by setupAirLine.
     */
    public void resetViews() {


        rgSort.check(R.id.rbPrice);

        clearList(basefilter.getFilter().getOutboundStopsl());
        clearList(basefilter.getFilter().getReturnStopsl());
        clearList(basefilter.getFilter().getOutboundDepartureDayTimeIdl());
        clearList(basefilter.getFilter().getReturnDepartureDayTimeIdl());
        uncheckStops(filterss.getOutboundStops());
        uncheckStops(filterss.getReturnStops());
        uncheckTimes(filterss.getOutboundDepartureDayTime());
        uncheckTimes(filterss.getReturnDepartureDayTime());
        setupStops();
        setupReturnStops();
        setupTimeTakeOff();
        setupTimeTakeOffReturn();


        for (int i = 0; i < layoutAirLine.getChildCount(); i++) {
            instime.respina24.Tools.View.CheckBox checkBox = (instime.respina24.Tools.View.CheckBox) layoutAirLine.getChildAt(i);
            checkBox.setCheck(false);

        }

    }

    /**
     * Empties the list in place so the filter object keeps the same list instances the callbacks
     * write to; null lists are skipped.
     */
    private void clearList(ArrayList<Integer> a) {
        if (a != null) {
            a.clear();
        }
    }

    /**
     * Clears the checked flag the stop adapter reads, so the rebound grid starts unticked; a null
     * list is ignored.
     */
    private void uncheckStops(ArrayList<Stops> a) {
        if (a != null) {
            for (Stops stops : a)
                stops.setChecked(false);
        }
    }

    /**
     * Same as uncheckStops, for the departure time models.
     */
    private void uncheckTimes(ArrayList<DayTime> a) {
        if (a != null) {
            for (DayTime dayTime : a)
                dayTime.setChecked(false);
        }
    }

    /**
     * Removes b from category a and drops the key once its last value goes, so a category with no
     * selections is absent rather than empty. For example, {"fctto":["0","2"]} minus "2" gives
     * ["0"], then minus "0" removes the key. A missing key throws inside the try, and the
     * exception is ignored, leaving the map unchanged.
     */
    private void removeFromSelectedMap(String a, String b) {
        try {
            if (applied_filters.get(a).size() == 1)
                applied_filters.remove(a);
            else
                applied_filters.get(a).remove(b);
        } catch (Exception ex) {

        }
    }


    //Reset Filter
    public void resetFilter() {
        // Replaces the map instead of clearing it, so later adds from the sort and time listeners
        // go into the new, empty map.
        applied_filters = new ArrayMap<String, List<String>>();
    }


}
