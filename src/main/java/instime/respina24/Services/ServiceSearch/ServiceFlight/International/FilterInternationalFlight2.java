/*
 * Builds and runs the filter panel for international flight results. It binds the sort buttons,
 * the outbound and return stop and departure-time grids, and one checkbox per airline, then
 * reports the user's choices through a callback. Choices are stored in two places. The sort
 * buttons and the time-of-day checkbox listeners write string codes into applied_filters. The
 * stop, time and airline item listeners add or remove entries in the lists of the static
 * basefilter's current filter. The constructor stores its arguments and calls initial(), which
 * wires the apply and clear buttons and then runs each setup method; the clear button resets the
 * views, replaces both stores and applies the result again.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.InternationalListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.StopFilterAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.TimeFilterAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Airlines;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BasePaginationFilter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PaginationFilter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.DayTime;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Filters;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Stops;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter.InternationalFlightAdapterOnlineTour;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterInternationalFlight2
{
    /**
     * These keys group the string codes in applied_filters. Of them, only the sort key and the two
     * take-off time keys are written by the code here.
     */
    public static final String FILTER_CATEGORY_STOPS = "fct";
    public static final String FILTER_CATEGORY_STOPS_RETURN = "fctr";
    public static final String FILTER_CATEGORY_TIME_TAKE_OFF = "fctto";
    public static final String FILTER_CATEGORY_TIME_TAKE_OFF_RETURN = "fcttor";
    public static final String FILTER_CATEGORY_AIRLINE = "fca";
    public static final String FILTER_CATEGORY_AIRLINE_RETURN = "fcar";
    public static final String FILTER_CATEGORY_SORT = "fcs";
    public static final int STEP_SIZE = 100;
    /**
     * Maps a category key to its selected codes. The sort entry holds at most one value, because
     * the sort listener clears the key before adding. addToSelectedMap never stores a duplicate
     * value.
     */
    private ArrayMap<String, List<String>> applied_filters = new ArrayMap<>();
    private View view;
    private Context context;
    private TextView btnApplyFilter;
    private RadioGroup rgSort;
    private CheckBox chkNoStop, chkOneStop, chkMoreThanTwoStop;
    private CheckBox chkReturnNoStop, chkReturnOneStop, chkReturnMoreThanTwoStop,
            chBoxMorning, chBoxNoon, chBoxAfterNoon, chBoxNight, chBoxMorningReturn,
            chBoxNoonReturn, chBoxAfterNoonReturn, chBoxNightReturn;
    /**
     * Boxed flag that is unboxed in setupReturnStops and setupTimeTakeOffReturn, so a null value
     * throws there.
     */
    private Boolean twoWays;
    private LinearLayout llReturnStop;
    private InternationalListAdapter internationalListAdapter;
    /**
     * Indexed by the position stored as each airline checkbox's tag. The checkbox listener updates
     * each item's checked flag, so the next rebuild in setupAirLine shows the same state.
     */
    ArrayList<Airlines> airlines;
    ArrayList<Airlines> returnAirlines;
    private LinearLayout layoutAirLine;
    /**
     * Supplies the item lists for the stop and time grids. resetViews reads them again to clear
     * their flags before it rebinds.
     */
    Filters filterss;

    /**
     * Static, so every instance shares one object, and building a new panel replaces the filter
     * seen by the listeners of any earlier panel.
     */
    static BasePaginationFilter basefilter;
    private InternationalFlightAdapterOnlineTour internationalFlightAdapterOnlineTour;
    private LinkedTreeMap<String, String> objectAirline;
    /**
     * Must be set through setCallbacks before apply or clear is tapped, because both click
     * handlers call it without a null check.
     */
    private FragmentListWentInternational.CallBackFilter callBackFilter;

    public void setCallbacks(FragmentListWentInternational.CallBackFilter callbacks) {
        callBackFilter = callbacks;

    }
    /**
     * Fields are set before initial() runs because every setup step reads them. Any exception
     * thrown during setup is caught here, so later fields can stay null; the caller builds the
     * panel only once the search has returned its filters and pagination filter.
     */
    public FilterInternationalFlight2(View view, Filters filters, Context context, Object priceMin, Object priceMax, Object timeMax, Boolean twoWays, InternationalListAdapter internationalListAdapter, BasePaginationFilter basefilter)
    {

        try {


            log log=new log("FilterInternationalFlight2");
            this.view = view;
            this.context = context;
            this.twoWays = twoWays;
            // Writes the shared static field through the instance.
            this.basefilter =basefilter;
            this.internationalListAdapter = internationalListAdapter;
            new LinkedTreeMap<>();

            airlines=filters.getAirlines();
            returnAirlines=filters.getAirlines();
            filterss=filters;
            // Runs last because every setup step reads the fields assigned above.
            initial();
        } catch (Exception e) {

        }
    }

    private void initial() {
        UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
        btnApplyFilter = (TextView) view.findViewById(R.id.btnApplyFilter);
        TextView txtClearFilter = (TextView) view.findViewById(R.id.txtClearFilter);
        btnApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Only applied_filters is passed here. The stop, time and airline choices live in
                // basefilter's lists, which the item listeners have already changed in place.
                callBackFilter.applyFilters(applied_filters);

                new log("filter:"+basefilter.toString());
            }
        });
        txtClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // resetViews runs before the filter is replaced. Its sort reset can still write to
                // the old map, which resetFilter then discards.
                resetViews();
                resetFilter();
                // The item listeners call basefilter.getFilter() on each click instead of keeping
                // the lists. Later clicks therefore write into this new filter's lists.
                basefilter.setFilter(new PaginationFilter());
                callBackFilter.applyFilters(applied_filters);
                checkSizeFilters();
            }
        });

        new log("baseFilter:"+basefilter.toString());
        // Both buttons are found first, so btnApplyFilter exists when checkSizeFilters sets its
        // label at the end.
        sort();
        setupStops();
        setupReturnStops();
        setupTimeTakeOff();
        setupTimeTakeOffReturn();
        setupAirLine();
        checkSizeFilters();
    }

    /**
     * Pushes the current map to whichever list adapter is present and resets the apply button's
     * label. It runs at setup, after a clear, and after every time-of-day checkbox change.
     */
    public void checkSizeFilters() {
        if (internationalListAdapter != null) {
            internationalListAdapter.filterAll(applied_filters);
            btnApplyFilter.setText("  اعمال فیلتر ");
        } else {
            // The online-tour adapter is used only when no list adapter was given. The label is
            // set even when both adapters are null.
            if (internationalFlightAdapterOnlineTour != null)
                internationalFlightAdapterOnlineTour.filterAll(applied_filters);
            btnApplyFilter.setText("   اعمال فیلتر ");
        }
    }

    /**
     * Finds the sort group and its four buttons, removes each button's radio indicator and records
     * the chosen order as a single code.
     */
    private void sort() {

        rgSort = (RadioGroup) view.findViewById(R.id.rgSort);
        RadioButton rbPrice = (RadioButton) view.findViewById(R.id.rbPrice);
        RadioButton rbTime = (RadioButton) view.findViewById(R.id.rbTime);
        RadioButton rbAirline = (RadioButton) view.findViewById(R.id.rbAirline);
        RadioButton rbCapacity = (RadioButton) view.findViewById(R.id.rbCapacity);

        rbPrice.setButtonDrawable(new StateListDrawable());//delete radio
        rbTime.setButtonDrawable(new StateListDrawable());
        rbAirline.setButtonDrawable(new StateListDrawable());
        rbCapacity.setButtonDrawable(new StateListDrawable());

        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Clearing before adding keeps exactly one sort value. Switching from time to
                // price leaves ["0"], not ["1","0"].
                clearFromSelectedMap(FILTER_CATEGORY_SORT);
                String value;
                // Price gives "0" and time gives "1". Any other button, including airline and
                // capacity, also gives "0".
                if (checkedId == R.id.rbPrice) value = "0";
                else if (checkedId == R.id.rbTime) value = "1";
                else value = "0";

                addToSelectedMap(FILTER_CATEGORY_SORT, value);
            }
        });

    }

    /**
     * Binds the outbound stop grid on the activity's UI thread; if the caller is already on that
     * thread, runOnUiThread runs the block at once. Checking a stop adds its numeric key to the
     * filter's outbound stop list, and unchecking removes it.
     */
    private void setupStops() {
        // The cast throws ClassCastException when context is not an AppCompatActivity. During
        // construction the constructor's catch absorbs it, but a later call from resetViews lets
        // it escape.
        if ((AppCompatActivity) context != null) {
            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RecyclerView rcOutboundStops = view.findViewById(R.id.rcGoStops);
                    rcOutboundStops.setAdapter(new StopFilterAdapter(context, filterss.getOutboundStops(), new StopFilterAdapter.onItemClickListener()
                    {
                        @Override
                        public void onItemClickListener(boolean check, Stops stops) {
                            // The stop key must parse as an int. A non-numeric key throws
                            // NumberFormatException inside the click handler.
                            if (check)
                                addToJson(basefilter.getFilter().getOutboundStopsl(),Integer.parseInt( stops.getKey()));
                            else
                                removeFromJson(basefilter.getFilter().getOutboundStopsl(), Integer.parseInt(stops.getKey()));
                        }
                    }));
                    // Lays out three stop options per row.
                    GridLayoutManager LayoutManagerB = new GridLayoutManager(context, 3);
                    LayoutManagerB.setReverseLayout(false);
                    rcOutboundStops.setLayoutManager(LayoutManagerB);


                }
            });
        }

    }

    /**
     * Binds the return stop grid the same way as the outbound one, but only for round trips.
     */
    private void setupReturnStops() {
        if ((AppCompatActivity) context != null) {
            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    llReturnStop = (LinearLayout) view.findViewById(R.id.llReturnStop);

                    // For a one-way search the block is hidden and the method returns before an
                    // adapter is attached, so the return stop list is never read.
                    if(!twoWays){
                        llReturnStop.setVisibility(View.GONE);
                        return;
                    }else{
                        llReturnStop.setVisibility(View.VISIBLE);
                    }
                    RecyclerView rcReturnStops = view.findViewById(R.id.rcReturnStop);
                    rcReturnStops.setAdapter(new StopFilterAdapter(context, filterss.getReturnStops(), new StopFilterAdapter.onItemClickListener() {
                        @Override
                        public void onItemClickListener(boolean check, Stops stops) {
                            if (check)
                                addToJson(basefilter.getFilter().getReturnStopsl(),Integer.parseInt( stops.getKey()));
                            else
                                removeFromJson(basefilter.getFilter().getReturnStopsl(), Integer.parseInt(stops.getKey()));
                        }
                    }));
                    GridLayoutManager LayoutManagerR = new GridLayoutManager(context, 3);
                    LayoutManagerR.setReverseLayout(false);
                    rcReturnStops.setLayoutManager(LayoutManagerR);


                }
            });
        }

    }

    /**
     * Binds the outbound departure time-of-day grid. Each checked item's id, parsed as an int, is
     * added to the filter's outbound time id list, and unchecking removes it.
     */
    private void setupTimeTakeOff() {
        if ((AppCompatActivity) context != null) {
            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RecyclerView rcDay = (RecyclerView) view.findViewById(R.id.rcDList);
                    rcDay.setAdapter(new TimeFilterAdapter(context, filterss.getOutboundDepartureDayTime(), new TimeFilterAdapter.onItemCheckedListener() {
                        @Override
                        public void onItemChecked(boolean check, DayTime dayTime) {
                            if (check)
                                addToJson(basefilter.getFilter().getOutboundDepartureDayTimeIdl(), Integer.parseInt(dayTime.getId()));
                            else
                                removeFromJson(basefilter.getFilter().getOutboundDepartureDayTimeIdl(), Integer.parseInt(dayTime.getId()));
                        }
                    }));
                    rcDay.setLayoutManager(new GridLayoutManager(context, 3));


               }
            });
        }

    }




    /**
     * Binds the return departure time grid whether or not the trip is a round trip.
     */
    private void setupTimeTakeOffReturn() {

        if ((AppCompatActivity) context != null) {
            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout layoutReturn = view.findViewById(R.id.layoutReturn);
                    // This only makes the block visible for round trips. It never hides it, so a
                    // one-way search keeps whatever visibility the layout sets.
                    if(twoWays)
                        layoutReturn.setVisibility(View.VISIBLE);
                    RecyclerView rcReturn = (RecyclerView) view.findViewById(R.id.rcReturnTime);
                    rcReturn.setAdapter(new TimeFilterAdapter(context, filterss.getReturnDepartureDayTime(), new TimeFilterAdapter.onItemCheckedListener() {
                        @Override
                        public void onItemChecked(boolean check, DayTime dayTime) {
                            if (check)
                                addToJson(basefilter.getFilter().getReturnDepartureDayTimeIdl(), Integer.parseInt(dayTime.getId()));
                            else
                                removeFromJson(basefilter.getFilter().getReturnDepartureDayTimeIdl(), Integer.parseInt(dayTime.getId()));
                        }
                    }));
                    rcReturn.setLayoutManager(new GridLayoutManager(context, 3));


                }
            });
        }
    }

    /**
     * Rebuilds the airline list as one checkbox per airline. Toggling a box updates the airline's
     * checked flag and its code in the filter's airline code list.
     */
    private void setupAirLine() {

        if ((AppCompatActivity) context != null) {
            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutAirLine = (LinearLayout) view.findViewById(R.id.layoutAirLine);
                    // Removing the old children first keeps repeated calls from stacking duplicate
                    // rows.
                    layoutAirLine.removeAllViews();

                    for (int i = 0; i < airlines.size(); i++) {

                        final instime.respina24.Tools.View.CheckBox checkBox = new instime.respina24.Tools.View.CheckBox(context);
                        // The row index is stored as text and read back in the listener to find
                        // the matching airline.
                        checkBox.setTag(String.valueOf(i));
                        String DepartureId = (String) checkBox.getTag();
                        new log("aaa"+i);
                        // The saved state is applied before the listener is attached below.
                        if (airlines.get(i).isChecked()) {

                            checkBox.setCheck(true);
                        } else {

                            checkBox.setCheck(false);
                        }
                        
                        checkBox.setCallBack(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                int id = Integer.parseInt(checkBox.getTag().toString());
                                Airlines objAirline = airlines.get(id);
                                // Storing the flag on the model lets the next rebuild restore this
                                // checkbox.
                                objAirline.setChecked(isChecked);

                                if (isChecked){
                                    // Airline codes are strings, so the String overload of
                                    // addToJson is used.
                                    addToJson(basefilter.getFilter().getAirlineCodel(),objAirline.getCode());

                                }


                                else {
                                    removeFromJson(basefilter.getFilter().getAirlineCodel(),objAirline.getCode());

                                }
                            }
                        });
                        // minPrice must be a decimal integer string. The division truncates, so
                        // "1234567" becomes 123456.
                        long x = Long.parseLong(airlines.get(i).getMinPrice())/10;

                        // The title shows the airline name followed by the computed value in
                        // parentheses.
                        checkBox.setTitle(airlines.get(i).getName()+ "   (از"+x +")");
                        layoutAirLine.addView(checkBox);
                    }
                }
            });
        }

    }

    /**
     * Maps the four outbound time-of-day boxes to codes "0" to "3" under the take-off key. For
     * example, checking noon and then night gives ["1","3"].
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListenerTime = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {



            // An id not listed below changes nothing, but the list adapter is still filtered
            // again.
            switch (buttonView.getId()) {
                case R.id.chBoxMorning:
                    if (isChecked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "0");
                    }
                    else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "0");
                    }
                    break;
                case R.id.chBoxNoon:
                    if (isChecked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "1");
                    }
                    else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "1");
                    }
                    break;
                case R.id.chBoxAfterNoon:
                    if (isChecked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "2");
                    }
                    else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "2");
                    }
                    break;
                case R.id.chBoxNight:
                    if (isChecked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "3");
                    }
                    else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "3");
                    }
                    break;
            }
            // Refilters right away, so the list updates without tapping apply.
            checkSizeFilters();
        }
    };

    /**
     * Same mapping as the outbound listener, applied to the four return boxes under the return
     * take-off key.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListenerTimeReturn = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            switch (buttonView.getId()) {
                case R.id.chBoxMorningReturn:
                    if (isChecked)
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "0");
                    else
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "0");
                    break;
                case R.id.chBoxNoonReturn:
                    if (isChecked)
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "1");
                    else
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "1");
                    break;
                case R.id.chBoxAfterNoonReturn:
                    if (isChecked)
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "2");
                    else
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF_RETURN, "2");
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
     * Appends when the key has a list without the value, keeps the list when it already holds the
     * value, and starts a new one-item list for a missing key. E.g. ["0"] plus "1" gives
     * ["0","1"], and ["0","1"] plus "0" stays ["0","1"].
     */
    private void addToSelectedMap(String key, String value) {
        if (applied_filters.get(key) != null) {
            if (!applied_filters.get(key).contains(value))
                applied_filters.get(key).add(value);
        } else {
            List<String> l = new ArrayList<>();
            l.add(value);
            applied_filters.put(key, l);
        }
    }

    /**
     * ArrayMap.remove on an absent key returns null and does not throw, so clearing an empty
     * category does nothing.
     */
    private void clearFromSelectedMap(String key) {
        try {
            applied_filters.remove(key);

        } catch (Exception e) {
        }

    }

    /**
     * Keeps the integer list free of duplicates. Adding 3 to [1,3] leaves [1,3], and adding 2
     * gives [1,3,2].
     */
    private void addToJson(ArrayList<Integer> temp, int a) {


        if (temp==null){

            temp   = new ArrayList<>();
            temp.add(a);
        }

        if (!temp.contains(a))
        temp.add(a);
    }
    /**
     * Removes one occurrence of a from the list and does nothing when a is absent.
     */
    private void removeFromJson(ArrayList<Integer> temp, int a) {

        if (temp.contains(a)){
            int x= temp.indexOf(a);
            // x is an int, so this calls remove-by-index. A direct remove(a) with an int would
            // also treat a as a position. For example, removing 2 from [5,2] finds index 1 and
            // gives [5], while remove(2) would be out of range.
            temp.remove(x);

        }
    }
    /**
     * The String counterpart of the integer version, used for airline codes. It also logs the list
     * size after each add.
     */
    private void addToJson(ArrayList<String> temp, String a) {


        if (temp==null){

            temp   = new ArrayList<>();
            temp.add(a);
        }

        if (!temp.contains(a)){
            temp.add(a);

        }
        new log("size" + temp.size()+" data:"+a);
    }
    /**
     * Strings have no index overload to confuse, so the index lookup here only mirrors the integer
     * version.
     */
    private void removeFromJson(ArrayList<String> temp, String a) {

        if (temp.contains(a)){
            int x= temp.indexOf(a);
            temp.remove(x);

        }

    }

    /**
     * Resets the sort choice and the stop, time and airline checkboxes. The stop and time boxes
     * show their items' flags, so those are cleared and the lists bound again.
     */
    public void resetViews() {
        // RadioGroup.check fires the sort listener only when the selection actually changes. In
        // that case the listener stores "0" under the sort key.
        rgSort.check(R.id.rbPrice);
        // A null stop or time list is skipped, so a search without one of them still resets.
        for (List<Stops> stops : Arrays.asList(filterss.getOutboundStops(), filterss.getReturnStops()))
            if (stops != null) for (Stops stop : stops) stop.setChecked(false);
        for (List<DayTime> times : Arrays.asList(filterss.getOutboundDepartureDayTime(), filterss.getReturnDepartureDayTime()))
            if (times != null) for (DayTime time : times) time.setChecked(false);
        // The grids are rebound so their adapters redraw the cleared flags.
        setupStops();
        setupReturnStops();
        setupTimeTakeOff();
        setupTimeTakeOffReturn();

        // Each child is cast to the custom checkbox, which holds because setupAirLine adds only
        // those. layoutAirLine must already be set by setupAirLine.
        for (int i =0;i<layoutAirLine.getChildCount();i++) {
            instime.respina24.Tools.View.CheckBox child = (instime.respina24.Tools.View.CheckBox) layoutAirLine.getChildAt(i);
            child.setCheck(false);
        }



    }

    /**
     * When the category has a single entry, the whole key is dropped so no empty list remains;
     * otherwise only the value is removed. A missing key makes get return null, and the resulting
     * NullPointerException is swallowed, so the call does nothing.
     */
    private void removeFromSelectedMap(String key, String value) {
        try {
            if (applied_filters.get(key).size() == 1)
                applied_filters.remove(key);
            else applied_filters.get(key).remove(value);
        } catch (Exception e) {
        }
    }

    /**
     * Swaps in a new empty map instead of clearing the old one. Later add and remove calls and
     * checkSizeFilters use the new instance.
     */
    public void resetFilter() {

        applied_filters =new ArrayMap<>();
    }

}
