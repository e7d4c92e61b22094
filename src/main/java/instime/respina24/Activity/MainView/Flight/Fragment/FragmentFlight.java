/*
 * Builds a flight search form from two place autocomplete fields, two date fields, a
 * round-trip/one-way tab bar and passenger options, then sends the search down either a domestic
 * or an international path. Picking a place re-evaluates the layout. When both chosen places have
 * country "IR", the tabs and passenger options are hidden and a Persian date picker is used; any
 * other pair shows the international layout with a Gregorian picker. The chosen places and the
 * hasInternational flag are the shared state. A search validates them and the date fields, stores
 * the request through class-level setters on WarehouseDomestic or InternationalWarehouse, then
 * starts ActivityMainFlight with a boolean extra.
 */
package instime.respina24.Activity.MainView.Flight.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import instime.respina24.Activity.MainView.Flight.Services.ActivityMainFlight;
import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Model.DomesticRequest;
import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Presenter.WarehouseDomestic;
import instime.respina24.Activity.MainView.Flight.Services.International.Adapter.DelayAutoCompleteTextView;
import instime.respina24.Activity.MainView.Flight.Services.International.Adapter.PlaceAutoCompleteFlightAdapter;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.FlightRequest;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.SearchInternational;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalWarehouse;
import instime.respina24.Activity.RespinaApplication;
import instime.respina24.BaseNetwork.NetworkChangeReceiver;
import instime.respina24.R;
import instime.respina24.Util.Keyboard;
import instime.respina24.Util.TimeDate;
import instime.respina24.Util.ToolsPersianCalendar;
import instime.respina24.Util.UtilFonts;
import instime.respina24.View.ToolsFlightOption;
import instime.respina24.View.Validation.ValidationClass;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Implements the connectivity listener only so it can register itself with the application; its
 * callback does nothing.
 */
public class FragmentFlight extends Fragment implements NetworkChangeReceiver.ConnectivityReceiverListener {

    private TabLayout tabsWays;
    private ImageView btnMovement;
    private RelativeLayout coordinator;
    /**
     * Starts true, so a search made before both places are chosen takes the international path;
     * only setupMainLayoutFlight changes it.
     */
    private Boolean hasInternational = true;
    private EditText edtFromDate, edtToDate;
    private TextInputLayout tilFromDate, tilToDate;
    private TextView txtButtonSearch;
    private DelayAutoCompleteTextView autoCompleteFromPlace, autoCompleteToPlace;
    /**
     * Set only by an autocomplete selection, nulled by the clear buttons and swapped by
     * movement(); null means no place is chosen even if the text field holds text.
     */
    private SearchInternational fromSearchInternational,toSearchInternational;
    private ToolsFlightOption toolsFlightOption;




    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static FragmentFlight newInstance() {
        Bundle args = new Bundle();
        FragmentFlight fragment = new FragmentFlight();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_master_flight, container, false);
        // Runs on every view creation, so listeners and adapters are rebuilt with each new view.
        initialComponentFragment(view);
        return view;
    }


    private void initialComponentFragment(View view) {
        RespinaApplication.getInstance().setConnectivityListener(this);
        UtilFonts.overrideFonts(getActivity(),view, "iran_sans_web.ttf");

        coordinator = (RelativeLayout) view.findViewById(R.id.coordinator);
        tabsWays = (TabLayout) view.findViewById(R.id.tabsWays);
        UtilFonts.applyFontedTabWays(getActivity(),tabsWays);
        setupTabsWays();

        btnMovement = (ImageView) view.findViewById(R.id.btnMovement);
        tilFromDate = (TextInputLayout) view.findViewById(R.id.tilFromDate);
        tilToDate = (TextInputLayout) view.findViewById(R.id.tilToDate);
        toolsFlightOption = (ToolsFlightOption) view.findViewById(R.id.tools);


        edtFromDate = (EditText) view.findViewById(R.id.edtFromDate);
        edtToDate = (EditText) view.findViewById(R.id.edtToDate);

        btnMovement.setOnClickListener(onClickListener);

        // Date fields take no focus or cursor, so they can't be typed into; a click opens a picker
        // through onClickListener instead.
        edtFromDate.setFocusable(false);
        edtFromDate.setCursorVisible(false);
        // The tag is not saved with the view state, so the text is not restored either.
        edtFromDate.setSaveEnabled(false);

        edtToDate.setFocusable(false);
        edtToDate.setCursorVisible(false);

        edtFromDate.setOnClickListener(onClickListener);
        edtToDate.setOnClickListener(onClickListener);

        // Runs before any place is chosen, so the form starts with tabs, passenger options and the
        // to-date hidden, even though hasInternational is still true.
        setupDomesticLayout();

        txtButtonSearch = (TextView) view.findViewById(R.id.txtButtonSearch);
        txtButtonSearch.setOnClickListener(onClickListener);

        setupSearchPlaceFrom(view);
        setupSearchPlaceTo(view);
        // Runs after setupSearchPlaceFrom has requested focus on the from field, so the field is
        // focused but the keyboard is closed.
        Keyboard.closeKeyboard(getActivity());
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }


    /**
     * Suggestions are requested only once three characters are typed; the adapter's items are
     * SearchInternational objects, and the progress bar is given to the field as its loading
     * indicator.
     */
    private void setupSearchPlaceFrom(View view) {
        autoCompleteFromPlace = (DelayAutoCompleteTextView) view.findViewById(R.id.etSearchFromPlace);
        autoCompleteFromPlace.setThreshold(3);
        autoCompleteFromPlace.setAdapter(new PlaceAutoCompleteFlightAdapter(getActivity()));
        autoCompleteFromPlace.setLoadingIndicator((android.widget.ProgressBar) view.findViewById(R.id.pbSearchFromPlace));
        ImageView btnClearFromPlace = (ImageView) view.findViewById(R.id.btnClearFromPlace);
        btnClearFromPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoCompleteFromPlace.setText("");
                fromSearchInternational = null;
                // Clearing a place also wipes both dates and their tags, because the date format
                // depends on whether the pair is domestic or international.
                clearDateView();
                Keyboard.closeKeyboard(getActivity());
            }
        });
        autoCompleteFromPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                fromSearchInternational = (SearchInternational) adapterView.getItemAtPosition(position);
                // Any code containing "IKA" in either case is replaced with "THR" on the selected
                // object, so both the display and later requests carry "THR".
                if (fromSearchInternational.getYata().contains("IKA") | fromSearchInternational.getYata().contains("ika"))
                {
                    fromSearchInternational.setYata("THR");
                }
                // The text is a leading space, then airport, dataF and data joined by hyphens;
                // airport "A", dataF "B" and data "C" give " A-B-C". Validation reads this text,
                // not the object.
                autoCompleteFromPlace.setText(" " + fromSearchInternational.getAirportF() + "-" + fromSearchInternational.getDataF() + "-" + fromSearchInternational.getData());
                // Each pick re-evaluates the layout; while only one place is chosen this does
                // nothing.
                setupMainLayoutFlight();
                Keyboard.closeKeyboard(getActivity());
            }
        });
        autoCompleteFromPlace.requestFocus();
    }

    /**
     * Same setup as the from field, except that it does not request focus.
     */
    private void setupSearchPlaceTo(View view) {
        autoCompleteToPlace = (DelayAutoCompleteTextView) view.findViewById(R.id.etSearchToPlace);
        autoCompleteToPlace.setThreshold(3);
        autoCompleteToPlace.setAdapter(new PlaceAutoCompleteFlightAdapter(getActivity()));
        autoCompleteToPlace.setLoadingIndicator((android.widget.ProgressBar) view.findViewById(R.id.pbSearchToPlace));
        ImageView btnClearToPlace = (ImageView) view.findViewById(R.id.btnClearToPlace);
        btnClearToPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoCompleteToPlace.setText("");
                toSearchInternational = null;
                clearDateView();
                Keyboard.closeKeyboard(getActivity());
            }
        });
        autoCompleteToPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                toSearchInternational = (SearchInternational) adapterView.getItemAtPosition(position);
                if (toSearchInternational.getYata().contains("IKA") | toSearchInternational.getYata().contains("ika"))
                {
                    toSearchInternational.setYata("THR");
                }
                autoCompleteToPlace.setText(" " + toSearchInternational.getAirportF() + "-" + toSearchInternational.getDataF() + "-" + toSearchInternational.getData());
                setupMainLayoutFlight();
                Keyboard.closeKeyboard(getActivity());
            }
        });

    }

    /**
     * The tags must go as well, since searchDomestic reads the from tag as the Gregorian date and
     * setupMainLayoutFlight decides by the tags.
     */
    private void clearDateView(){
        edtFromDate.setText("");
        edtFromDate.setTag(null);

        edtToDate.setText("");
        edtToDate.setTag(null);
    }


    private void setupTabsWays() {
        bindWidgetsWithAnEvent();
    }

    private void bindWidgetsWithAnEvent() {
        tabsWays.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is round trip and shows the to-date; any other position is one-way,
                // which hides the to-date and clears it.
                if (tab.getPosition() == 0) {
                    setupStyleTwoWay();
                } else
                    setupStyleOneWay();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * If both places are "IR", a Persian picker opens with today as the minimum date. Otherwise a
     * Gregorian picker limited to getCurrentDate(0)..getCurrentDate(10) writes "year-month-day"
     * with the month made 1-based and no tag. For example, monthOfYear 2 and dayOfMonth 5 give
     * "<year>-3-5".
     */
    private void showDateByFlight() {

        if ((fromSearchInternational !=null) && (toSearchInternational !=null)) {
            if (fromSearchInternational.getCountry().contentEquals("IR") && toSearchInternational.getCountry().contentEquals("IR")){
                PersianCalendar now = new PersianCalendar();
                DatePickerDialog dpd = DatePickerDialog.newInstance(onDateSetListener,now.getPersianYear(),now.getPersianMonth(),now.getPersianDay());
                dpd.setMinDate(now);
                dpd.show(getActivity().getFragmentManager(), "DatePickerDialog");
            }else{
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment();
                cdp.setDateRange(TimeDate.getCurrentDate(0), TimeDate.getCurrentDate(10));
                cdp.setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                    @Override
                    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                        String newDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        edtFromDate.setText(newDate);
                    }
                });
                cdp.show(getActivity().getSupportFragmentManager(), "Material Calendar Example");
            }

        } else {
            // When either place is missing, no picker opens and a short snackbar asks for both
            // places.
            Snackbar snackbar = Snackbar.make(coordinator, R.string.validateFromAndToPlaceSelected, Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }



    /**
     * Swaps only after both place texts and the place objects pass validation. Text and objects
     * are swapped together so each display keeps matching its object. Dates and layout are
     * untouched, since the pair and its domestic/international status stay the same.
     */
    private void movement() {
        if (ValidationClass.validateDelayAutoCompleteTextViewNormal(coordinator,autoCompleteFromPlace,getString(R.string.validateErrorFromPlace),1) &&
                ValidationClass.validateDelayAutoCompleteTextViewNormal(coordinator,autoCompleteToPlace,getString(R.string.validateErrorToPlace),1) &&
                ValidationClass.validateObjectPlace(coordinator,fromSearchInternational,toSearchInternational)){

            String strHelpPlace = autoCompleteFromPlace.getText().toString();
            autoCompleteFromPlace.setText(autoCompleteToPlace.getText().toString());
            autoCompleteToPlace.setText(strHelpPlace);
            SearchInternational help = toSearchInternational;
            toSearchInternational = fromSearchInternational;
            fromSearchInternational = help;
            txtButtonSearch.requestFocus();
        }

    }


    private void searchMain() {
        if (hasInternational)
            searchInternational();
        else
            searchDomestic();

    }
    private void searchDomestic() {
        if (checkValidationDate(coordinator, fromSearchInternational, toSearchInternational, edtFromDate, edtToDate)){

            WarehouseDomestic.setFromSearchInternational(fromSearchInternational);
            WarehouseDomestic.setToSearchInternational(toSearchInternational);
            // Passes the codes, the from-date tag and the displayed Persian text. Only
            // onDateSetListener ever writes a non-null tag.
            WarehouseDomestic.setDomesticRequest(new DomesticRequest(fromSearchInternational.getYata(), toSearchInternational.getYata(),edtFromDate.getTag().toString() , edtFromDate.getText().toString()));

            Intent intent = new Intent(getActivity(), ActivityMainFlight.class);
            // The domestic path puts false under this key; the international path puts true under
            // the same key.
            intent.putExtra("TAG_FLIGHT_INTERNATIONAL ", false);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_up , R.anim.slide_out_up);
        }
    }
    private void searchInternational() {

        // The warehouse is emptied before validation, so a failed search still leaves it cleared.
        InternationalWarehouse.clearWareHouse();

        if (checkValidationDate(coordinator, fromSearchInternational, toSearchInternational, edtFromDate, edtToDate)) {
            // The checks are nested and stop at the first one that fails: dates and places, then
            // the to-date for round trip, then the passenger options.
            if (checkValidationTabsWays(coordinator, tabsWays, edtToDate))
                if (toolsFlightOption.validate(coordinator)) {

                    // Built from the date texts, which are Gregorian "year-month-day" on this
                    // path, the codes, the parents, the three passenger counts and the literal
                    // "100"; each date text is passed twice.
                    FlightRequest flightRequest = new FlightRequest(edtFromDate.getText().toString(), edtToDate.getText().toString(), fromSearchInternational.getYata(), toSearchInternational.getYata(),
                            fromSearchInternational.getParent(), toSearchInternational.getParent(), toolsFlightOption.getNumberAdults(), toolsFlightOption.getNumberChildren(), toolsFlightOption.getNumberInfant(), "100", edtFromDate.getText().toString(), edtToDate.getText().toString());
                    InternationalWarehouse.setCurrentFlightRequest(flightRequest);
                    InternationalWarehouse.setFromSearchInternational(fromSearchInternational);
                    InternationalWarehouse.setToSearchInternational(toSearchInternational);

                    Intent intent = new Intent(getActivity(), ActivityMainFlight.class);
                    intent.putExtra("TAG_FLIGHT_INTERNATIONAL ", true);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up , R.anim.slide_out_up);
                }
        }

    }


    /**
     * The place-text checks read the autoCompleteFromPlace and autoCompleteToPlace fields
     * directly. Because && short-circuits, getYata() is reached only after validateObjectPlace
     * passes. The codes are then compared and the from-date is checked; the to-date is not checked
     * here.
     */
    private boolean checkValidationDate(RelativeLayout coordinator, SearchInternational fromSearchInternational, SearchInternational toSearchInternational, EditText edtFromDate, EditText edtToDate) {
        return ValidationClass.validateDelayAutoCompleteTextViewNormal(coordinator,autoCompleteFromPlace,getString(R.string.validateErrorFromPlace),1) &&
                ValidationClass.validateDelayAutoCompleteTextViewNormal(coordinator,autoCompleteToPlace,getString(R.string.validateErrorToPlace),1) &&
                ValidationClass.validateObjectPlace(coordinator,fromSearchInternational,toSearchInternational)&&
                ValidationClass.validateEditTextPlaceNormal(coordinator,fromSearchInternational.getYata(),toSearchInternational.getYata(),R.string.validateEqualPlace) &&
                ValidationClass.validateEditTextNormal(coordinator, edtFromDate, R.string.validateErrorFromDate, 7);
    }

    /**
     * A to-date is required only while tab 0 (round trip) is selected; searchDomestic never calls
     * this.
     */
    private boolean checkValidationTabsWays(RelativeLayout coordinator, TabLayout tabLayout, EditText edtToDate) {
        if (tabLayout.getTabAt(0).isSelected()) {
            return  (ValidationClass.validateEditTextNormal(coordinator, edtToDate, R.string.validateErrorToDate, 7));
        }
        return true;

    }


    /**
     * Converts the picked Persian date to Gregorian and stores it in the from field's tag.
     * ToolsPersianCalendar is given a 1-based month, while setPersianDate gets the picker's value
     * unchanged.
     */
    DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            PersianCalendar pCal = new PersianCalendar();
            pCal.setPersianDate(year, monthOfYear, dayOfMonth);

            Calendar cal = ToolsPersianCalendar.getGregorianCalendar(year,monthOfYear + 1,dayOfMonth);

            DecimalFormat mFormat = new DecimalFormat("00");
            mFormat.setRoundingMode(RoundingMode.DOWN);
            // The "00" format pads month and day to two digits, so month 3 and day 5 give
            // "<year>/03/05"; the string then goes through
            // Keyboard.convertPersianNumberToEngNumber before it is stored.
            String currentFromDateGregorian = cal.get(Calendar.YEAR) + "/" + mFormat.format(Double.valueOf(cal.get(Calendar.MONTH)+1)) + "/" + mFormat.format(Double.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
            currentFromDateGregorian = Keyboard.convertPersianNumberToEngNumber(currentFromDateGregorian);
            // The tag keeps the Gregorian date, the text shows the Persian date
            edtFromDate.setTag(currentFromDateGregorian);

            // Shows the day unpadded, then the Persian month name and the year, e.g. "5 <month
            // name>-<year>".
            edtFromDate.setText(dayOfMonth + " " + pCal.getPersianMonthName() + "-" + year);
        }
    };


    /**
     * One listener serves every clickable view and dispatches on the view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnMovement:
                    movement();
                    break;
                case R.id.edtFromDate:
                    showDateByFlight();
                    break;
                case R.id.edtToDate:
                    // The to-date always uses the Gregorian picker with the same range, whatever
                    // the pair. Its result is passed through the digit conversion and stored as
                    // text without a tag.
                    CalendarDatePickerDialogFragment cdp2 = new CalendarDatePickerDialogFragment();
                    cdp2.show(getActivity().getSupportFragmentManager(), "Material Calendar Example");
                    cdp2.setDateRange(TimeDate.getCurrentDate(0), TimeDate.getCurrentDate(10));
                    cdp2.setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                        @Override
                        public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                            String newDate = Keyboard.convertPersianNumberToEngNumber((year + "-" + (monthOfYear + 1) + "-" + dayOfMonth));
                            edtToDate.setText(newDate);
                        }
                    });
                    break;
                case R.id.txtButtonSearch:
                    searchMain();
                    break;

            }
        }
    };

    /**
     * Hides the to-date and clears it; used for tabs other than 0 and by setupDomesticLayout.
     */
    private void setupStyleOneWay() {
        tilFromDate.setVisibility(View.VISIBLE);
        tilToDate.setVisibility(View.GONE);
        edtToDate.setText(null);
    }

    /**
     * Clears the to-date as well, so switching tabs always discards an earlier return date.
     */
    private void setupStyleTwoWay() {
        tilFromDate.setVisibility(View.VISIBLE);
        tilToDate.setVisibility(View.VISIBLE);
        edtToDate.setText("");
    }

    /**
     * For an "IR"/"IR" pair it switches to the domestic layout and clears the from text unless a
     * Persian-picker tag exists. For any other pair, a date keeps its content only if it has both
     * text and a tag, and the text is replaced by the tag in "yyyy/MM/dd" form. A date picked with
     * the Gregorian picker has no tag, so it is cleared.
     */
    private void setupMainLayoutFlight(){
        if ((fromSearchInternational !=null) && (toSearchInternational !=null)) {
            if (fromSearchInternational.getCountry().contentEquals("IR") && toSearchInternational.getCountry().contentEquals("IR")) {
                setupDomesticLayout();
                if (edtFromDate.getTag() == null) edtFromDate.setText("");
                hasInternational = false;
            }else {
                if (edtFromDate.length()>0 && edtFromDate.getTag()!=null){
                    String tag=edtFromDate.getTag().toString();
                    edtFromDate.setText(tag);
                }else{
                    edtFromDate.setText("");
                }

                if (edtToDate.length()>0 && edtToDate.getTag()!=null){
                    String tag=edtToDate.getTag().toString();
                    edtToDate.setText(tag);
                }else{
                    edtToDate.setText("");
                }
                setupInternationalLayout();
                hasInternational = true;
            }


        }
    }
    /**
     * getTabAt can return null, hence the check. The to-date is only shown here, never hidden; it
     * stays hidden from the domestic layout or the tab listener until tab 0 is selected.
     */
    private void setupInternationalLayout(){
        tabsWays.setVisibility(View.VISIBLE);
        toolsFlightOption.setVisibility(View.VISIBLE);
        if (tabsWays.getTabAt(0) != null && tabsWays.getTabAt(0).isSelected()) tilToDate.setVisibility(View.VISIBLE);
    }
    /**
     * Forces the one-way style without changing which tab is selected.
     */
    private void setupDomesticLayout(){
        tabsWays.setVisibility(View.GONE);
        toolsFlightOption.setVisibility(View.GONE);
        setupStyleOneWay();
    }

}
