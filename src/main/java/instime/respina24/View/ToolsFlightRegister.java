/*
 * A passenger-entry row for an international flight booking: it inflates a form, wires two country
 * autocomplete boxes, date and gender pickers and a national-code lookup, then turns what was
 * entered into a PassengerInfo. Input flows from the pickers and text fields into the EditTexts
 * and into the fields type, gender, hasIranian and the two Country selections. validate checks
 * them in a fixed order and getPassengerInfo reads them back, doing no checks of its own. Picking
 * a nationality whose code is "IR" shows the national-code field and makes validate check it; any
 * other nationality hides it and skips that check.
 */
package instime.respina24.View;

import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

import instime.respina24.Activity.MainView.Flight.Services.International.Adapter.CountryAutoCompleteAdapter;
import instime.respina24.Activity.MainView.Flight.Services.International.Adapter.DelayAutoCompleteTextView;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.Country;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.DataPassengerInfo;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.PassengerInfo;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalApi;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalWarehouse;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.NationalCodePresenter;
import instime.respina24.R;
import instime.respina24.Util.TimeDate;
import instime.respina24.View.Validation.ValidationClass;

public class ToolsFlightRegister extends LinearLayout {

    /**
     * Stored in type, sent as a string in PassengerInfo, and passed to the birth-date validation.
     */
    public static final int TP_ADULTS = 1, TP_CHILDREN = 2, TP_INFANT = 3;
    private TextView txtTypePassenger;
    private EditText edtNationalCode, edtBirthDay, edtFName, edtLName, edtPassportDate, edtNoPassport, edtGender;
    private DelayAutoCompleteTextView etSearchCountryNationality, etSearchExportingCountry;
    /**
     * gender is 1 for male and 2 for any other menu choice; ini starts it at 1 and sets the field
     * text to match.
     */
    private int type,gender;
    /**
     * Starts true, so the national code is validated until a nationality other than IR is picked.
     */
    private Boolean hasIranian = true;
    /**
     * Each passenger row keeps its own two selections, which getPassengerInfo reads for that row.
     */
    public Country nationalityCode, expCountry;
    private ImageView imgTypePassenger;
    /**
     * Kept as a FragmentActivity rather than a plain Context because the date pickers need
     * getSupportFragmentManager and the lookup callback needs runOnUiThread.
     */
    private FragmentActivity context;
    /**
     * Passed as the first argument to every ValidationClass call.
     */
    private RelativeLayout coordinator;

    /**
     * Every constructor sets context before ini runs, since ini builds adapters and a popup that
     * use it.
     */
    public ToolsFlightRegister(FragmentActivity context) {
        super(context);
        this.context = context;
        ini();
    }

    public ToolsFlightRegister(FragmentActivity context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ini();
    }

    public ToolsFlightRegister(FragmentActivity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ini();
    }


    /**
     * The lookups must follow inflate, because findViewById only finds children once the layout is
     * attached to this view. Ends with setTypePassenger(TP_ADULTS), so the label and type start as
     * adult.
     */
    private void ini() {
        LayoutInflater.from(getContext()).inflate(R.layout.row_flight_international_register_passenger, this);
        coordinator = (RelativeLayout) findViewById(R.id.coordinator);
        txtTypePassenger = (TextView) findViewById(R.id.txtTypePassenger);
        edtNationalCode = (EditText) findViewById(R.id.edtNationalCode);
        edtBirthDay = (EditText) findViewById(R.id.edtbirthdate);
        edtFName = (EditText) findViewById(R.id.edtFName);
        edtLName = (EditText) findViewById(R.id.edtLName);
        edtPassportDate = (EditText) findViewById(R.id.edtDatePassport);
        edtNoPassport = (EditText) findViewById(R.id.edtNoPassport);
        edtGender = (EditText) findViewById(R.id.edtGender);
        setupSearchCountryNationality();
        setupSearchExportingCountry();
        // textWatcher and onClickListener are field initializers, so they are already set when the
        // constructor body calls ini.
        edtNationalCode.addTextChangedListener(textWatcher);
        edtGender.setText(R.string.male);
        gender = 1;
        edtGender.setOnClickListener(onClickListener);
        // Gender and both date fields are made non-focusable with a hidden cursor, so a tap opens
        // a picker through the shared onClickListener instead of the keyboard.
        edtGender.setFocusable(false);
        edtGender.setCursorVisible(false);
        edtPassportDate.setOnClickListener(onClickListener);
        edtPassportDate.setFocusable(false);
        edtPassportDate.setCursorVisible(false);
        edtBirthDay.setOnClickListener(onClickListener);
        edtBirthDay.setFocusable(false);
        edtBirthDay.setCursorVisible(false);
        setTypePassenger(TP_ADULTS);
    }

    private void setupSearchExportingCountry() {
        etSearchExportingCountry = (DelayAutoCompleteTextView) findViewById(R.id.etSearchExportingCountry);
        // Suggestions are requested only after three characters are typed.
        etSearchExportingCountry.setThreshold(3);
        etSearchExportingCountry.setAdapter(new CountryAutoCompleteAdapter(context));
        etSearchExportingCountry.setLoadingIndicator((ProgressBar) findViewById(R.id.pbSearchExportingCountry));
        etSearchExportingCountry.setButtonClear((ImageView) findViewById(R.id.btnClearExportingCountry));
        etSearchExportingCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked Country object comes from the adapter at that position; the box text
                // is then replaced by its full name.
                Country country = (Country) adapterView.getItemAtPosition(position);
                nationalityCode = country;
                etSearchExportingCountry.setText(country.getFullName());
            }
        });
    }

    private void setupSearchCountryNationality() {
        etSearchCountryNationality = (DelayAutoCompleteTextView) findViewById(R.id.etSearchCountryNationality);
        etSearchCountryNationality.setThreshold(3);
        etSearchCountryNationality.setAdapter(new CountryAutoCompleteAdapter(context));
        etSearchCountryNationality.setLoadingIndicator((ProgressBar) findViewById(R.id.pbSearchCountryNationality));
        etSearchCountryNationality.setButtonClear((ImageView) findViewById(R.id.btnClearCountryNationality));
        etSearchCountryNationality.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Country country = (Country) adapterView.getItemAtPosition(position);
                expCountry = country;
                etSearchCountryNationality.setText(country.getFullName());
                // Only the nationality box changes the national-code field; the exporting-country
                // box leaves it as is.
                layoutCountryNationality(country);
            }
        });
    }

    private void layoutCountryNationality(Country country) {
        // contentEquals is an exact, case-sensitive match, so only the code "IR" counts.
        if (country.getCode().contentEquals("IR")) {
            edtNationalCode.setVisibility(View.VISIBLE);
            hasIranian = true;
        } else {
            hasIranian = false;
            edtNationalCode.setVisibility(View.GONE);
        }

    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Fires on any change that leaves exactly 10 characters. For example, deleting one
        // character from 11 down to 10 also starts a lookup, and so does each edit inside a full
        // 10-character code.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // look up the passenger once a full 10-digit national code is entered
            if (s.length() == 10)
                getInfo(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * A new InternationalApi is made for each lookup. Only the success callback acts; on start,
     * finish or any error nothing happens, so a failed lookup leaves the fields unchanged.
     */
    private void getInfo(String nationalCode) {
        InternationalApi internationalApi = new InternationalApi(context);
        internationalApi.getInfoByNationalCode(nationalCode, new NationalCodePresenter() {
            @Override
            public void onStart() {

            }

            @Override
            public void onErrorServer() {

            }

            @Override
            public void onErrorInternetConnection() {

            }

            @Override
            public void onSuccessDataPassengerInfo(final DataPassengerInfo dataPassengerInfo) {
                // The view updates are posted to the UI thread, because Android views may only be
                // changed there, whichever thread delivers the callback.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        edtFName.setText(dataPassengerInfo.getPassengerNameEnglish());
                        edtLName.setText(dataPassengerInfo.getPassengerFamilyEnglish());
                        // The birth date is written exactly as returned, without the
                        // year-month-day padding that the picker applies.
                        edtBirthDay.setText(dataPassengerInfo.getDateOfBirth());
                    }
                });
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the tapped view's id; ids not listed here do nothing.
            switch (v.getId()) {
                case R.id.edtGender:
                    showPopupMenuGender();
                    break;
                case R.id.edtDatePassport:
                    CalendarDatePickerDialogFragment cdp2 = new CalendarDatePickerDialogFragment();
                    // The choice is limited to the range between the values of
                    // TimeDate.getCurrentDate(0) and TimeDate.getCurrentDate(10).
                    cdp2.setDateRange(TimeDate.getCurrentDate(0), TimeDate.getCurrentDate(10));
                    cdp2.setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                        @Override
                        public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                            // The picker's month is zero-based, so one is added and single digits
                            // are zero-padded. For example, month index 2 and day 5 become "03"
                            // and "05", giving year-03-05.
                            monthOfYear += 1;
                            String month, day;
                            if (monthOfYear < 10) month = "0" + monthOfYear;
                            else month = String.valueOf(monthOfYear);
                            if (dayOfMonth < 10) day = "0" + dayOfMonth;
                            else day = String.valueOf(dayOfMonth);
                            String valueExpireDash = year + "-" + month + "-" + day;
                            // The text is set only if the expiry passes validateExpPassportNormal
                            // against getDate1 of the current flight request; otherwise the field
                            // keeps its previous value.
                            if (ValidationClass.validateExpPassportNormal(coordinator,InternationalWarehouse.getCurrentFlightRequest().getDate1(), valueExpireDash, R.string.validatePassportExpDateMonth))
                                edtPassportDate.setText(valueExpireDash);
                        }
                    });
                    cdp2.show(context.getSupportFragmentManager(), "Material Calendar Example");
                    break;
                case R.id.edtbirthdate:
                    // No date range is set for the birth-date picker.
                    CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment();
                    cdp.setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                        @Override
                        public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                            monthOfYear += 1;
                            String month, day;
                            if (monthOfYear < 10) month = "0" + monthOfYear;
                            else month = String.valueOf(monthOfYear);
                            if (dayOfMonth < 10) day = "0" + dayOfMonth;
                            else day = String.valueOf(dayOfMonth);
                            // Only the year and the passenger type reach this check, so the chosen
                            // month and day do not affect whether the date is accepted.
                            if (ValidationClass.validateBirthDayNormal(coordinator, year, type))
                                edtBirthDay.setText(year + "-" + month + "-" + day);
                        }
                    });
                    cdp.show(context.getSupportFragmentManager(), "Material Calendar Example");
                    break;
            }
        }
    };


    /**
     * Opens the gender menu anchored under the gender field; the choice updates both the visible
     * text and the numeric gender.
     */
    private void showPopupMenuGender() {
        PopupMenu popupMenu = new PopupMenu(context, edtGender);
        popupMenu.inflate(R.menu.menu_gender);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                edtGender.setText(item.getTitle());
                if (item.getItemId() == R.id.menuMale)
                    gender = 1;
                else
                    gender = 2;
                // Returning false leaves the click unmarked as handled.
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: countries, birth date, national
     * code (only while hasIranian is true), first name, last name, passport number, then passport
     * expiry. Each failure after the country check moves focus to the failing field; the country
     * check moves focus nowhere.
     */
    public Boolean validate() {
        if (!ValidationClass.validateObjectPlace(coordinator, etSearchCountryNationality, etSearchExportingCountry))
            return false;

        else if (!ValidationClass.validateEditTextNormal(coordinator, edtBirthDay, R.string.validateBirthDay, 10)) {
            edtBirthDay.requestFocus();
            return false;
        } else if (hasIranian && !ValidationClass.validateNationalCodeNormal(coordinator, edtNationalCode.getText().toString())) {
            edtNationalCode.requestFocus();
            return false;
        } else if (!ValidationClass.validateEditTextNormal(coordinator, edtFName, R.string.validateFirstName, 2)) {
            edtFName.requestFocus();
            return false;
        } else if (!ValidationClass.validateEditTextNormal(coordinator, edtLName, R.string.validateLastName, 2)) {
            edtLName.requestFocus();
            return false;
        } else if (!ValidationClass.validateEditTextNormal(coordinator, edtNoPassport, R.string.validatePassportCode, 8)) {
            edtNoPassport.requestFocus();
            return false;
        } else if (!ValidationClass.validateEditTextNormal(coordinator, edtPassportDate, R.string.validatePassportExpDate, 10)) {
            edtPassportDate.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * Returns null if building the object throws, e.g. when no country was picked in one of the
     * search boxes and that country is still null. Gender and type are sent as their numeric
     * codes in string form.
     */
    public PassengerInfo getPassengerInfo() {
        PassengerInfo passengerInfo = null;
        try {
            passengerInfo = new PassengerInfo(String.valueOf(gender), edtNationalCode.getText().toString(), edtBirthDay.getText().toString(),
                    edtFName.getText().toString(), edtLName.getText().toString(), edtPassportDate.getText().toString(),
                    edtNoPassport.getText().toString(), nationalityCode.getFullName(), expCountry.getCode(), String.valueOf(type));
        } catch (Exception ignored) {
        }
        return passengerInfo;
    }

    /**
     * Values other than the three constants fall through, leaving both the label and the stored
     * type unchanged.
     */
    public void setTypePassenger(int type) {
        switch (type) {
            case TP_ADULTS:
                txtTypePassenger.setText(R.string.pAdults);
                this.type = TP_ADULTS;
                break;
            case TP_CHILDREN:
                txtTypePassenger.setText(R.string.pChildren);
                this.type = TP_CHILDREN;
                break;
            case TP_INFANT:
                txtTypePassenger.setText(R.string.pInfant);
                this.type = TP_INFANT;
                break;
        }
    }
}
