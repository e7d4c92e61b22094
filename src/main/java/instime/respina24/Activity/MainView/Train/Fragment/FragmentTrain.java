/*
 * Train search form with origin and destination auto-complete fields, a Persian date picker,
 * spinners for passenger count and type, and a checkbox. Picking a suggestion stores a CityTrain
 * object beside the visible text. Picking a date writes a readable Persian date into the field's
 * text and a Gregorian yyyy/MM/dd string into its tag. The swap button exchanges both the texts
 * and the stored objects. Search validates all inputs, clears TrainWarehouse, builds a
 * TrainRequest, stores it with both cities in the warehouse and starts ActivityMainTrain.
 */
package instime.respina24.Activity.MainView.Train.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import instime.respina24.Activity.MainView.Flight.Services.International.Adapter.DelayAutoCompleteTextView;
import instime.respina24.Activity.MainView.Train.Adapter.PlaceAutoCompleteTrainAdapter;
import instime.respina24.Activity.MainView.Train.Services.ActivityMainTrain;
import instime.respina24.Activity.MainView.Train.Services.Controller.Model.CityTrain;
import instime.respina24.Activity.MainView.Train.Services.Controller.Model.TrainRequest;
import instime.respina24.Activity.MainView.Train.Services.Controller.Presenter.TrainWarehouse;
import instime.respina24.R;
import instime.respina24.Util.Keyboard;
import instime.respina24.Util.ToolsPersianCalendar;
import instime.respina24.Util.UtilFonts;
import instime.respina24.View.Validation.ValidationClass;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Calendar;

public class FragmentTrain extends Fragment {

    /*master*/
    private RelativeLayout coordinator;
    /**
     * Also receives focus after a swap, moving it off the place fields.
     */
    private TextView txtButtonSearch;


    private Spinner spCountPassenger;
    private Spinner spTypePassenger;

    private DelayAutoCompleteTextView autoCompleteFromPlace;
    private DelayAutoCompleteTextView autoCompleteToPlace;

    private EditText edtFromDate;

    private ImageView btnMovement;

    /**
     * Set only when a suggestion is picked, so typed text alone leaves it null or at an earlier
     * pick; validateObjectPlace runs before it is used.
     */
    private CityTrain fromSearchTrain;
    private CityTrain toSearchTrain;

    private CheckBox chkFullCope;

    /**
     * An empty public constructor lets the framework re-create the fragment; use newInstance
     * instead.
     */
    public FragmentTrain() {
    }


    /**
     * The arguments bundle is empty; no state is passed in.
     */
    public static FragmentTrain newInstance() {
        Bundle args = new Bundle();

        FragmentTrain fragment = new FragmentTrain();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_master_train, container, false);

        initialComponentFragment(view);
        return view;
    }


    private void initialComponentFragment(View view) {
        coordinator = (RelativeLayout) view.findViewById(R.id.coordinator);
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_web.ttf");


        setupSpinner(view);

        chkFullCope = (CheckBox) view.findViewById(R.id.chkFullCope);
        edtFromDate = (EditText) view.findViewById(R.id.edtFromDate);

        btnMovement = (ImageView) view.findViewById(R.id.btnMovement);

        // With focus and cursor off, tapping the field opens the date picker instead of the
        // keyboard.
        edtFromDate.setFocusable(false);
        edtFromDate.setCursorVisible(false);
        // The tag is not saved with the view state, so the text is not restored either.
        edtFromDate.setSaveEnabled(false);
        edtFromDate.setOnClickListener(onClickListener);

        txtButtonSearch = (TextView) view.findViewById(R.id.txtButtonSearch);

        txtButtonSearch.setOnClickListener(onClickListener);
        btnMovement.setOnClickListener(onClickListener);

        setupSearchPlaceFrom(view);
        setupSearchPlaceTo(view);

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.edtFromDate:

                    // "now" is both the picker's initial selection and its minimum, so days before
                    // today cannot be chosen.
                    PersianCalendar now = new PersianCalendar();

                    DatePickerDialog dpd = DatePickerDialog.newInstance(
                            onDateSetListener,
                            now.getPersianYear(),
                            now.getPersianMonth(),
                            now.getPersianDay()
                    );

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

    DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

            // Built only to get the Persian month name for the displayed text.
            PersianCalendar persianCalendar = new PersianCalendar();
            persianCalendar.setPersianDate(year, monthOfYear, dayOfMonth);

            // The Gregorian helper gets monthOfYear + 1, while setPersianDate above takes the
            // month as the picker delivers it.
            Calendar calendar = ToolsPersianCalendar.getGregorianCalendar(year, monthOfYear + 1, dayOfMonth);

            // Pads to two digits: Calendar.MONTH 2 becomes 3 and formats as "03", and day 5
            // formats as "05".
            DecimalFormat mFormat = new DecimalFormat("00");
            mFormat.setRoundingMode(RoundingMode.DOWN);

            String currentFromDateGregorian = calendar.get(Calendar.YEAR) + "/" + mFormat.format(Double.valueOf(calendar.get(Calendar.MONTH) + 1))
                    + "/" + mFormat.format(Double.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            // DecimalFormat follows the default locale and may emit Persian digits, so this keeps
            // the tag in Western digits.
            currentFromDateGregorian = Keyboard.convertPersianNumberToEngNumber(currentFromDateGregorian);

            // The text is for display only; search sends the tag as the Gregorian date.
            edtFromDate.setText(dayOfMonth + " " + persianCalendar.getPersianMonthName() + "-" + year);
            edtFromDate.setTag(currentFromDateGregorian);
        }

    };

    /**
     * Only the selected positions of these spinners are read, in search.
     */
    private void setupSpinner(View view) {
        spCountPassenger = (Spinner) view.findViewById(R.id.spCountPassenger);
        spTypePassenger = (Spinner) view.findViewById(R.id.spTypePassenger);
    }

    //CityTrain Place
    private void setupSearchPlaceFrom(View view) {
        autoCompleteFromPlace = (DelayAutoCompleteTextView) view.findViewById(R.id.etSearchFromPlace);
        // Suggestions are requested only after at least two characters are typed.
        autoCompleteFromPlace.setThreshold(2);
        autoCompleteFromPlace.setAdapter(new PlaceAutoCompleteTrainAdapter(getActivity()));
        autoCompleteFromPlace.setLoadingIndicator((ProgressBar) view.findViewById(R.id.pbSearchFromPlace));
        autoCompleteFromPlace.setButtonClear((ImageView) view.findViewById(R.id.btnClearFromPlace));
        autoCompleteFromPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The picked object is stored and the field's text is replaced with its Persian
                // city name, so the two stay matched.
                fromSearchTrain = (CityTrain) adapterView.getItemAtPosition(position);
                autoCompleteFromPlace.setText(fromSearchTrain.getCityPersian());
                Keyboard.closeKeyboard(getActivity());
            }
        });
    }

    private void setupSearchPlaceTo(View view) {

        autoCompleteToPlace = (DelayAutoCompleteTextView) view.findViewById(R.id.etSearchToPlace);
        autoCompleteToPlace.setThreshold(2);
        autoCompleteToPlace.setAdapter(new PlaceAutoCompleteTrainAdapter(getActivity()));
        autoCompleteToPlace.setLoadingIndicator((ProgressBar) view.findViewById(R.id.pbSearchToPlace));
        autoCompleteToPlace.setButtonClear((ImageView) view.findViewById(R.id.btnClearToPlace));
        autoCompleteToPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                toSearchTrain = (CityTrain) adapterView.getItemAtPosition(position);
                autoCompleteToPlace.setText(toSearchTrain.getCityPersian());
                Keyboard.closeKeyboard(getActivity());
            }
        });
    }


    /*movement from place*/

    private void movement() {
        // Uses the same first three checks as search, so nothing is swapped unless both fields and
        // both city objects pass.
        if (
                ValidationClass.validateDelayAutoCompleteTextViewNormal(coordinator, autoCompleteFromPlace, getString(R.string.validateErrorFromPlace), 1) &&
                        ValidationClass.validateDelayAutoCompleteTextViewNormal(coordinator, autoCompleteToPlace, getString(R.string.validateErrorToPlace), 1) &&
                        ValidationClass.validateObjectPlace(coordinator, fromSearchTrain, toSearchTrain)) {

            // Texts and objects are swapped together so each field keeps its matching CityTrain.
            String strHelpPlace = autoCompleteFromPlace.getText().toString();
            autoCompleteFromPlace.setText(autoCompleteToPlace.getText().toString());
            autoCompleteToPlace.setText(strHelpPlace);

            CityTrain help = toSearchTrain;
            toSearchTrain = fromSearchTrain;
            fromSearchTrain = help;

            txtButtonSearch.requestFocus();


        }
    }

    private void search() {
        // Short-circuit order matters: validateObjectPlace must pass before getCityEng is called
        // on both objects in the next check. The date field is checked last; its tag is set only
        // by onDateSet.
        if (ValidationClass.validateDelayAutoCompleteTextViewNormal(coordinator, autoCompleteFromPlace, getString(R.string.validateErrorFromPlace), 1) &&
                ValidationClass.validateDelayAutoCompleteTextViewNormal(coordinator, autoCompleteToPlace, getString(R.string.validateErrorToPlace), 1) &&
                ValidationClass.validateObjectPlace(coordinator, fromSearchTrain, toSearchTrain) &&
                ValidationClass.validateEditTextPlaceNormal(coordinator, fromSearchTrain.getCityEng(), toSearchTrain.getCityEng(), R.string.validateEqualPlace) &&
                ValidationClass.validateEditTextNormal(coordinator, edtFromDate, R.string.validateErrorFromDate, 7)

        ) {


            // Cleared before the new request and cities are stored, so no previous search data
            // remains.
            TrainWarehouse.clearWareHouse();


            String typePassenger = "";
            // Maps spinner positions to codes: 0 gives "3", 1 gives "1" and 2 gives "2"; any other
            // position leaves an empty string.
            switch (spTypePassenger.getSelectedItemPosition()) {
                case 0:
                    typePassenger = String.valueOf(3);
                    break;
                case 1:
                    typePassenger = String.valueOf(1);
                    break;
                case 2:
                    typePassenger = String.valueOf(2);
                    break;
            }

            // The tag holds the Gregorian yyyy/MM/dd string and the text the Persian display form.
            // The passenger count is position + 1, so position 0 sends "1".
            TrainRequest trainRequest = new TrainRequest(
                    fromSearchTrain.getCityEng(),
                    toSearchTrain.getCityEng(),
                    edtFromDate.getTag().toString(),
                    edtFromDate.getText().toString(),
                    String.valueOf(spCountPassenger.getSelectedItemPosition() + 1),
                    typePassenger,
                    chkFullCope.isChecked());

            // The request and both city objects are stored in the warehouse rather than passed in
            // the intent.
            TrainWarehouse.setTrainRequest(trainRequest);
            TrainWarehouse.setFromSearchTrain(fromSearchTrain);
            TrainWarehouse.setToSearchTrain(toSearchTrain);

            Intent intent=new Intent(getActivity(), ActivityMainTrain.class);
            startActivity(intent);
            // Must follow startActivity so the slide-up transition applies to the new activity.
            getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

        }
    }


}
