/*
 * Builds the bus search form, where the user picks an origin and a destination city from
 * auto-complete suggestions, a departure date from a Persian date picker, and a passenger count.
 * The two item-click listeners store the chosen City objects in fromSearch and toSearch, and the
 * date listener fills both the shown Persian date and the Gregorian string. The swap button and
 * the search button both run the same place validations first. On success, the search builds a
 * SearchBusRequest, hands it to BusWarehouse and opens ActivityMainBus.
 */
package instime.respina24.Activity.MainView.Bus.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import instime.respina24.Activity.MainView.Bus.Adapter.PlaceAutoCompleteBusAdapter;
import instime.respina24.Activity.MainView.Bus.Services.ActivityMainBus;
import instime.respina24.Activity.MainView.Bus.Services.Controller.Model.City;
import instime.respina24.Activity.MainView.Bus.Services.Controller.Model.SearchBusRequest;
import instime.respina24.Activity.MainView.Bus.Services.Controller.Presenter.BusWarehouse;
import instime.respina24.Activity.MainView.Flight.Services.International.Adapter.DelayAutoCompleteTextView;
import instime.respina24.R;
import instime.respina24.Util.Keyboard;
import instime.respina24.Util.ToolsPersianCalendar;
import instime.respina24.Util.UtilFonts;
import instime.respina24.View.Validation.ValidationClass;

import java.util.Calendar;

public class FragmentBus extends Fragment {
    /**
     * Gregorian departure date as "year-month-day" without zero padding, set only by
     * onDateSetListener; it stays empty until a date is picked.
     */
    private String currentFromDateGregorian = "";
    /**
     * City chosen from the origin suggestions; typing text without picking a suggestion leaves
     * this unchanged.
     */
    private City fromSearch;
    private DelayAutoCompleteTextView autoCompleteFromPlace;
    private DelayAutoCompleteTextView autoCompleteToPlace;
    private RelativeLayout coordinator;
    private EditText edtFromDate;
    private EditText edtFromPlace;
    private EditText edtToPlace;
    private ImageView btnMovement;
    private String fromDate;
    private Spinner spPassenger;
    /**
     * City chosen from the destination suggestions, kept in step with the destination text by
     * movement().
     */
    private City toSearch;
    private TabLayout tabsWays;
    private TextView txtButtonSearch;

    public static FragmentBus newInstance() {
        Bundle args = new Bundle();
        FragmentBus fragment = new FragmentBus();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_master_bus, container, false);
        initialComponentFragment(view);
        return view;
    }

    private void initialComponentFragment(View view) {
        coordinator = (RelativeLayout) view.findViewById(R.id.coordinator);
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_web.ttf");
        spPassenger = (Spinner) view.findViewById(R.id.spPassenger);
        edtFromDate = (EditText) view.findViewById(R.id.edtFromDate);
        btnMovement = (ImageView) view.findViewById(R.id.btnMovement);
        // The date field cannot take focus, so a tap goes to onClickListener and opens the picker
        // instead of the keyboard.
        edtFromDate.setFocusable(false);
        edtFromDate.setCursorVisible(false);
        edtFromDate.setOnClickListener(onClickListener);
        txtButtonSearch = (TextView) view.findViewById(R.id.txtButtonSearch);
        txtButtonSearch.setOnClickListener(onClickListener);
        btnMovement.setOnClickListener(onClickListener);
        // Both place fields need coordinator to be assigned first, because the validation calls
        // later report errors inside it.
        setupSearchPlaceFrom(view);
        setupSearchPlaceTo(view);
    }

    private void setupSearchPlaceFrom(View view) {
        autoCompleteFromPlace = (DelayAutoCompleteTextView) view.findViewById(R.id.etSearchFromPlace);
        // A threshold of 1 starts the suggestion lookup after a single typed character.
        autoCompleteFromPlace.setThreshold(1);
        autoCompleteFromPlace.setAdapter(new PlaceAutoCompleteBusAdapter(getActivity()));
        autoCompleteFromPlace.setLoadingIndicator((ProgressBar) view.findViewById(R.id.pbSearchFromPlace));
        autoCompleteFromPlace.setButtonClear((ImageView) view.findViewById(R.id.btnClearFromPlace));

        autoCompleteFromPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Keeps the whole City object, because the request later needs its id as well as
                // its name.
                fromSearch = (City) adapterView.getItemAtPosition(position);
                autoCompleteFromPlace.setText(fromSearch.getCityName());
                Keyboard.closeKeyboard(getActivity());
            }
        });
    }

    private void setupSearchPlaceTo(View view) {
        autoCompleteToPlace = (DelayAutoCompleteTextView) view.findViewById(R.id.etSearchToPlace);
        autoCompleteToPlace.setThreshold(1);
        autoCompleteToPlace.setAdapter(new PlaceAutoCompleteBusAdapter(getActivity()));
        autoCompleteToPlace.setLoadingIndicator((ProgressBar) view.findViewById(R.id.pbSearchToPlace));
        autoCompleteToPlace.setButtonClear((ImageView) view.findViewById(R.id.btnClearToPlace));

        autoCompleteToPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                toSearch = (City) adapterView.getItemAtPosition(position);
                autoCompleteToPlace.setText(toSearch.getCityName());
                Keyboard.closeKeyboard(getActivity());
            }
        });
    }


    /**
     * Field initialisers run when the fragment is constructed, so this listener already exists
     * when initialComponentFragment attaches it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.edtFromDate:
                    // The picker opens on today's Persian date.
                    PersianCalendar now = new PersianCalendar();
                    DatePickerDialog dpd = DatePickerDialog.newInstance(
                            onDateSetListener,
                            now.getPersianYear(),
                            now.getPersianMonth(),
                            now.getPersianDay()
                    );
                    // Today is also the earliest date the picker allows, so past departures cannot
                    // be chosen.
                    dpd.setMinDate(now);
                    dpd.show(getActivity().getFragmentManager(), "DatePickerDialog");
                    break;
                case R.id.txtButtonSearch:
                    search();
                    break;

                case R.id.btnMovement:
                    movement();
                    break;


            }
        }
    };

    /**
     * Swaps origin and destination, both the shown text and the stored City objects, so the two
     * stay paired; nothing changes unless all three place checks pass.
     */
    private void movement() {

        // The && chain short-circuits, so only the first failing check runs its error handling.
        if (ValidationClass.validateDelayAutoCompleteTextViewNormal(coordinator, autoCompleteFromPlace, getString(R.string.validateErrorFromPlace), 1) &&
                ValidationClass.validateDelayAutoCompleteTextViewNormal(coordinator, autoCompleteToPlace, getString(R.string.validateErrorToPlace), 1) &&
                ValidationClass.validateObjectPlace(coordinator, fromSearch, toSearch)) {


            String strHelpPlace = autoCompleteFromPlace.getText().toString();

            autoCompleteFromPlace.setText(autoCompleteToPlace.getText().toString());
            autoCompleteToPlace.setText(strHelpPlace);

            City help = toSearch;
            toSearch = fromSearch;
            fromSearch = help;

            // Moves focus to the search button, away from the swapped text fields.
            txtButtonSearch.requestFocus();

        }
    }

    /**
     * Runs the place checks from movement() plus a date-field check, then starts the bus results
     * screen.
     */
    private void search() {

        if (ValidationClass.validateDelayAutoCompleteTextViewNormal(coordinator, autoCompleteFromPlace, getString(R.string.validateErrorFromPlace), 1) &&
                ValidationClass.validateDelayAutoCompleteTextViewNormal(coordinator, autoCompleteToPlace, getString(R.string.validateErrorToPlace), 1) &&
                ValidationClass.validateObjectPlace(coordinator, fromSearch, toSearch) &&
                ValidationClass.validateEditTextNormal(coordinator, edtFromDate, R.string.validateErrorDate, 7)) {


            // Names and ids come from the picked City objects, not from the typed text.
            SearchBusRequest searchBusRequest = new SearchBusRequest(
                    fromSearch.getCityName(),//Origin
                    toSearch.getCityName(),//Target
                    fromSearch.getCid(),//Origin
                    toSearch.getCid(),//Target
                    currentFromDateGregorian,//dateGregorian
                    edtFromDate.getText().toString(),//datePersian
                    String.valueOf(spPassenger.getSelectedItemPosition() + 1));//passenger

            // The Intent below carries no extras, so the request reaches the next screen only
            // through this static holder.
            BusWarehouse.setSearchBusRequest(searchBusRequest);
            Intent intent = new Intent(getActivity(), ActivityMainBus.class);
            startActivity(intent);
            // Android applies a custom transition only when it is called right after
            // startActivity.
            getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);


        }
    }


    /**
     * Turns the picked Persian date into a readable label for the field and a Gregorian string for
     * the request.
     */
    DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

            PersianCalendar persianCalendar = new PersianCalendar();
            persianCalendar.setPersianDate(year, monthOfYear, dayOfMonth);
            // The helper is given monthOfYear + 1, while setPersianDate above takes monthOfYear
            // unchanged.
            Calendar calendar = ToolsPersianCalendar.getGregorianCalendar(year, monthOfYear + 1, dayOfMonth);
            // Calendar.MONTH is zero-based, hence the + 1; for example, YEAR 2017, MONTH 2 and DAY
            // 5 yield "2017-3-5".
            currentFromDateGregorian = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            // Forces Western digits in case the string was built with Persian numerals.
            currentFromDateGregorian = Keyboard.convertPersianNumberToEngNumber(currentFromDateGregorian);

            edtFromDate.setText(dayOfMonth + " " + persianCalendar.getPersianMonthName() + "-" + year);
        }
    };


}
