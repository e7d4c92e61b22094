/*
 * Collects or edits one traveller's details for an international online tour and returns them to
 * the calling screen as a PassengerInfo result. onCreate reads the PassengerInfo and
 * OnlineTourRequest extras and picks add or edit mode; initialComponentActivity then binds the
 * views and either fills them from the stored passenger or just lays them out. The
 * Iranian/non-Iranian choice, kept in isForeign, decides which identity field shows and whether
 * insurance is offered. Pickers write into passengerInfo; the register button validates the form,
 * copies it into passengerInfo and finishes.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.SearchCountryActivity;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.DataPassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.NationalityModel2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NationalCodePresenter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.PassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Tools.Const.ServiceID;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.ValidateNationalCode;
import instime.respina24.Tools.View.CheckBox;
import instime.respina24.Tools.View.HeaderBar;
import instime.respina24.Tools.View.ToastMessageBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ActivityRegisterPassengerOnlineTourInternational extends AppCompatActivity {


    /**
     * The passenger record passed in by the caller; pickers and registerPassenger write into it,
     * and the same object is sent back in the result intent.
     */
    private PassengerInfo passengerInfo;
    /**
     * Starts true and is set false in onCreate when the incoming passenger has no Latin first
     * name; it selects button and subtitle texts, prefilling from passengerInfo, and whether the
     * national-code lookup runs.
     */
    private Boolean isEditPassenger = true;
    private CardView cardViewNationalCode, cardViewNationality, cardViewLName, cardViewFName, cardViewBirthDay, cardViewNoPassport, cardViewExpireDatePassport, cardViewExportingPassportCountry, cardViewVisaType;
    private EditText edtNationalCode, edtNationality, edtBirthDay, edtNoPassport, edtExpireDatePassport, edtExportingPassportCountry, edtPersianFirstName, edtPersianLastName, edtFirstName, edtLastName, edtVisaType;
    private Spinner spinnerVisaType;
    private OnlineTourRequest onlineTourRequest;
    private boolean haveOffCode = false;
    private CheckBox checkboxNeedInsurance;
    private HeaderBar headerBar;
    /**
     * Result code passed to setResult on a successful register, so the caller must compare against
     * 101 rather than Activity.RESULT_OK.
     */
    public static final int RESULT_OK_ADD_PASSENGER = 101;
    /**
     * True when anything other than the Iranian radio button is checked; setupViews,
     * registerPassenger and checkValidData all branch on it, so it must be updated before any of
     * them run.
     */
    private boolean isForeign = false;
    private RadioGroup rgGender, rgNationality, rgPassengerType;
    /**
     * Position of the selected spinner row as a string: "0" is the placeholder prompt, "1" Single
     * and "2" Multi; it is stored unchanged as the passenger's travel kind.
     */
    private String choosedVisaType;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_tour_international_register_passenger);
        // Both extras are read by their class names, so the caller must put them under
        // PassengerInfo.class.getName() and OnlineTourRequest.class.getName(); the passenger extra
        // is dereferenced at once.
        this.passengerInfo = getIntent().getParcelableExtra(PassengerInfo.class.getName());
        this.onlineTourRequest = getIntent().getParcelableExtra(OnlineTourRequest.class.getName());
        // A null Latin first name is the only signal for a new passenger; any value, even an empty
        // string, opens the screen in edit mode.
        if (this.passengerInfo.getLatinName() == null)
            isEditPassenger = false;
        initialComponentActivity();

    }

    /**
     * Binds every view and listener, then branches on isEditPassenger: edit mode prefills the form
     * through iniInfoDefault, while add mode only calls setupViews to show the right fields.
     * Listeners are attached before that branch, so the radio checks made while prefilling already
     * fire onCheckedChangeListener.
     */
    private void initialComponentActivity() {
        UtilFonts.overrideFonts(this, findViewById(R.id.layoutMain), "iran_sans_normal.ttf");
        setupToolbar(false);
        headerBar = (HeaderBar) findViewById(R.id.headerBar);
        headerBar.showMessageBar(R.string.msgErrorCheckInfoPassenger);
        //NationalCode------
        cardViewNationalCode = (CardView) findViewById(R.id.cardViewNationalCode);
        edtNationalCode = (EditText) findViewById(R.id.edtNationalCode);
        // Every text change is watched so that reaching exactly ten characters can start the
        // lookup in getInfo.
        edtNationalCode.addTextChangedListener(this.textWatcherNationalCode);
        cardViewNationality = (CardView) findViewById(R.id.cardViewNationality);
        edtNationality = (EditText) findViewById(R.id.edtNationality);
        // The nationality, birthday, expiry date and issuing country fields are made non-focusable
        // with a hidden cursor so the soft keyboard does not open; their values come only from the
        // country search screen or the date pickers.
        edtNationality.setOnClickListener(this.onClickListener);
        edtNationality.setFocusable(false);
        edtNationality.setClickable(false);
        edtNationality.setCursorVisible(false);

        RadioButton rbNonIranian = (RadioButton) findViewById(R.id.rbNonIranian);
        RadioButton rbIranian = (RadioButton) findViewById(R.id.rbIranian);
        RadioButton rbMale = (RadioButton) findViewById(R.id.rbMale);
        RadioButton rbFemale = (RadioButton) findViewById(R.id.rbFemale);
        RadioButton rbInfant = (RadioButton) findViewById(R.id.rbInfant);
        RadioButton rbChild = (RadioButton) findViewById(R.id.rbChild);
        RadioButton rbAdult = (RadioButton) findViewById(R.id.rbAdult);

        // An empty StateListDrawable replaces the default radio circle on each of these buttons,
        // so only the layout's own styling shows which option is checked.
        rbNonIranian.setButtonDrawable(new StateListDrawable());
        rbIranian.setButtonDrawable(new StateListDrawable());
        rbMale.setButtonDrawable(new StateListDrawable());
        rbFemale.setButtonDrawable(new StateListDrawable());
        rbInfant.setButtonDrawable(new StateListDrawable());
        rbChild.setButtonDrawable(new StateListDrawable());
        rbAdult.setButtonDrawable(new StateListDrawable());

        cardViewNoPassport = (CardView) findViewById(R.id.cardViewNoPassport);
        edtNoPassport = (EditText) findViewById(R.id.edtNoPassport);

        cardViewBirthDay = (CardView) findViewById(R.id.cardViewBirthDay);
        edtBirthDay = (EditText) findViewById(R.id.edtBirthDay);
        edtBirthDay.setOnClickListener(this.onClickListener);
        edtBirthDay.setFocusable(false);
        edtBirthDay.setClickable(false);
        edtBirthDay.setCursorVisible(false);

        edtExpireDatePassport = (EditText) findViewById(R.id.edtExpireDatePassport);
        cardViewExpireDatePassport = (CardView) findViewById(R.id.cardViewExpireDatePassport);
        edtExpireDatePassport.setOnClickListener(this.onClickListener);
        edtExpireDatePassport.setFocusable(false);
        edtExpireDatePassport.setClickable(false);
        edtExpireDatePassport.setCursorVisible(false);

        edtExportingPassportCountry = (EditText) findViewById(R.id.edtExportingPassportCountry);
        cardViewExportingPassportCountry = (CardView) findViewById(R.id.cardViewExportingPassportCountry);
        edtExportingPassportCountry.setOnClickListener(this.onClickListener);
        edtExportingPassportCountry.setFocusable(false);
        edtExportingPassportCountry.setClickable(false);
        edtExportingPassportCountry.setCursorVisible(false);

        cardViewLName = (CardView) findViewById(R.id.cardViewLName);
        cardViewFName = (CardView) findViewById(R.id.cardViewFName);
        edtFirstName = (EditText) findViewById(R.id.edtFName);
        edtLastName = (EditText) findViewById(R.id.edtLName);
        edtPersianFirstName = (EditText) findViewById(R.id.edtPerisanFName);
        edtPersianLastName = (EditText) findViewById(R.id.edtPerisanLName);

        edtVisaType = (EditText) findViewById(R.id.edtVisaType);
        cardViewVisaType = (CardView) findViewById(R.id.cardViewVisaType);
        spinnerVisaType = (Spinner) findViewById(R.id.spinnerVisaType);

        AppCompatButton btnRegister = (AppCompatButton) findViewById(R.id.btnRegister);
        checkboxNeedInsurance = (CheckBox) findViewById(R.id.checkboxNeedInsurance);
        Button btnSaveData = (Button) findViewById(R.id.btnSaveData);
        // Both buttons get the same mode-dependent label; btnSaveData is then hidden, so
        // btnRegister is the button the user actually sees, and both share one click handler.
        btnRegister.setText(isEditPassenger ? R.string.editPassenger : R.string.registerPassenger);
        btnSaveData.setText(!isEditPassenger ? R.string.registerPassenger : R.string.editPassenger);
        btnSaveData.setVisibility(View.GONE);

        rgGender = (RadioGroup) findViewById(R.id.rgGender);
        rgNationality = (RadioGroup) findViewById(R.id.rgNationality);
        // Registered before iniInfoDefault runs, so the rgNationality.check calls made while
        // prefilling recompute isForeign and rerun setupViews.
        rgNationality.setOnCheckedChangeListener(onCheckedChangeListener);

        rgPassengerType = (RadioGroup) findViewById(R.id.rgPassengerType);
        btnRegister.setOnClickListener(this.onClickListener);
        btnSaveData.setOnClickListener(this.onClickListener);

        setupCheckBoxOffCode();
        setupSpinnerVisaType();

        // The toolbar is set up a second time here with the mode flag, replacing the add-mode
        // subtitle set at the top of this method when editing.
        if (isEditPassenger) {
            setupToolbar(true);
            iniInfoDefault();
        } else {
            setupToolbar(false);
            setupViews();
        }

    }

    /**
     * Any checked id other than rbIranian, including rbNonIranian, counts as foreign; the layout
     * is then refreshed so the national-code or nationality card matches.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            ActivityRegisterPassengerOnlineTourInternational.this.isForeign = (radioGroup.getCheckedRadioButtonId()) != R.id.rbIranian;
            ActivityRegisterPassengerOnlineTourInternational.this.setupViews();
        }
    };

    /**
     * Only sets the label text of the insurance checkbox; whether it is shown is decided in
     * setupViews.
     */
    private void setupCheckBoxOffCode() {
        checkboxNeedInsurance.setTitle("بیمه مسافرتی میخواهم");
    }

    /**
     * Rows come from getListOfVisaType, so the selected position maps straight to choosedVisaType:
     * selecting "Multi" at position 2 stores "2".
     */
    private void setupSpinnerVisaType() {

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.row_spinner_visa_type, R.id.tvSpinner, getListOfVisaType());
        spinnerArrayAdapter.setDropDownViewResource(R.layout.row_spinner_visa_type);
        spinnerVisaType.setAdapter(spinnerArrayAdapter);
        spinnerVisaType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ActivityRegisterPassengerOnlineTourInternational.this.choosedVisaType = String.valueOf(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Order matters: index 0 must stay the prompt row that checkValidData rejects as "0", and
     * indexes 1 and 2 must match the travel-kind codes read back in iniInfoDefault.
     */
    private List<String> getListOfVisaType() {
        List<String> visaTypes = new ArrayList<String>();
        visaTypes.add("نوع ویزا را انتخاب کنید");
        visaTypes.add("Single");
        visaTypes.add("Multi");
        return visaTypes;
    }

    /**
     * Recomputes what the form shows from current state and can run several times, from onCreate,
     * from the nationality listener and after the lookup.
     */
    private void setupViews() {
        headerBar.showMessageBar(R.string.msgErrorCheckInfoPassenger);
        if (isForeign) {
            cardViewNationalCode.setVisibility(View.GONE);
            cardViewNationality.setVisibility(View.VISIBLE);

        } else {
            cardViewNationalCode.setVisibility(View.VISIBLE);
            cardViewNationality.setVisibility(View.GONE);
        }

        // Insurance is offered only when the tour request marks its origin as "1" and the
        // passenger is Iranian; in every other case the checkbox is hidden.
        if (onlineTourRequest.getOriginIsFromIran().equals("1"))
            if (isForeign)
                checkboxNeedInsurance.setVisibility(View.GONE);
            else
                checkboxNeedInsurance.setVisibility(View.VISIBLE);
        else
            checkboxNeedInsurance.setVisibility(View.GONE);


        // The passenger's age level must be a numeric string; 1 checks adult, 2 child and 3
        // infant, and any other number leaves the group as it was.
        int type = Integer.parseInt(this.passengerInfo.getAgeLevel());
        if (type == 1)
            rgPassengerType.check(R.id.rbAdult);
        else if (type == 2)
            rgPassengerType.check(R.id.rbChild);
        else if (type == 3)
            rgPassengerType.check(R.id.rbInfant);


    }

    /**
     * Copies a stored passenger into the form in edit mode. The whole body sits in one try block,
     * so the first field that fails, for example a non-numeric code, silently leaves every later
     * field empty.
     */
    private void iniInfoDefault() {

        try {
            // Iranian code 1 shows the national-code card and 2 the nationality card; any other
            // value sets neither, and setupViews is then not called from here.
            int intType = Integer.parseInt(this.passengerInfo.getIranian());
            if (intType == 1) {
                isForeign = false;
                setupViews();
                rgNationality.check(R.id.rbIranian);



                // Setting this text fires the national-code watcher, but getInfo does nothing in
                // edit mode, so the stored values are not overwritten by a lookup.
                edtNationalCode.setText(this.passengerInfo.getMeliCode());
            } else if (intType == 2) {

                isForeign = true;
                setupViews();
                rgNationality.check(R.id.rbNonIranian);
                edtNationality.setText(this.passengerInfo.getNationality());
            }

            edtNoPassport.setText(passengerInfo.getPassportNumber());
            // The date is rebuilt as year/month/day joined with slashes, which differs from the
            // yyyy-MM-dd text the date picker writes; a stored 2030, 3, 5 shows as "2030/3/5".
            edtExpireDatePassport.setText(this.passengerInfo.getPassportExpireYear() + "/" + this.passengerInfo.getPassportExpireMonth() + "/" + this.passengerInfo.getPassportExpireDay());
            edtExportingPassportCountry.setText(this.passengerInfo.getPassportCountryPersian());
            // Travel kind "1" selects Single at index 1; every other value, including "2", selects
            // Multi at index 2. The spinner's selection listener then updates choosedVisaType.
            if (this.passengerInfo.getTravelKind().equals("1"))
                spinnerVisaType.setSelection(1);
            else
                spinnerVisaType.setSelection(2);

            int intGender = Integer.parseInt(this.passengerInfo.getGender());
            if (intGender == 1)
                rgGender.check(R.id.rbMale);
            else if (intGender == 2)
                rgGender.check(R.id.rbFemale);

            edtPersianFirstName.setText(passengerInfo.getPersianName());
            edtPersianLastName.setText(passengerInfo.getPersianFamily());
            edtFirstName.setText(passengerInfo.getLatinName());
            edtLastName.setText(passengerInfo.getLatinFamily());
            edtBirthDay.setText(this.passengerInfo.getBirthdateYear() + "/" + this.passengerInfo.getBirthdateMonth() + "/" + this.passengerInfo.getBirthdateDay());
            int type = Integer.parseInt(this.passengerInfo.getAgeLevel());
            if (type == 1)
                rgPassengerType.check(R.id.rbAdult);
            else if (type == 2)
                rgPassengerType.check(R.id.rbChild);
            else if (type == 3)
                rgPassengerType.check(R.id.rbInfant);

            // Insurance is only ever checked here, never unchecked; a value other than "1" leaves
            // the checkbox in its default state.
            if (passengerInfo.getInsurance().equals("1"))
                checkboxNeedInsurance.setCheck(true);
        } catch (Exception e) {
        }


    }


    /**
     * Reads the passenger-type radio group, writes the matching age level into passengerInfo and
     * returns it: infant gives 3, child 2, and adult or no selection gives 1.
     */
    private int getTypePassenger() {

        int type = 1;
        if (rgPassengerType.getCheckedRadioButtonId() == R.id.rbInfant) {
            this.passengerInfo.setAgeLevel(String.valueOf(3));
            type = 3;
        } else if (rgPassengerType.getCheckedRadioButtonId() == R.id.rbChild) {
            this.passengerInfo.setAgeLevel(String.valueOf(2));
            type = 2;
        } else {
            this.passengerInfo.setAgeLevel(String.valueOf(1));
            type = 1;
        }
        return type;
    }

    /**
     * In add mode only, asks InternationalApi for the saved details of a national code and
     * prefills the form on the UI thread; errors, connection failures and the start/finish
     * callbacks are ignored, so a failed lookup leaves the form unchanged.
     */
    private void getInfo(String text) {
        if (!isEditPassenger) {
            InternationalApi internationalApi = new InternationalApi(this);
            internationalApi.getInfoByNationalCode(text, new NationalCodePresenter() {

                @Override
                public void onSuccessDataPassengerInfo(final DataPassengerInfo passengerInfo) {
                    ActivityRegisterPassengerOnlineTourInternational.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // Gender code 1 checks male, 2 female, and any other number falls
                                // back to male; a null or non-numeric value throws and skips the
                                // remaining fills through the catch below.
                                if (Integer.valueOf(passengerInfo.getGender()) == 1)
                                    rgGender.check(R.id.rbMale);
                                else if (Integer.valueOf(passengerInfo.getGender()) == 2)
                                    rgGender.check(R.id.rbFemale);
                                else
                                    rgGender.check(R.id.rbMale);

                                edtNoPassport.setText(passengerInfo.getPassportNumber());
                                edtPersianFirstName.setText(passengerInfo.getPassengerNamePersian());
                                edtPersianLastName.setText(passengerInfo.getPassengerFamilyPersian());
                                edtFirstName.setText(passengerInfo.getPassengerNameEnglish());
                                edtLastName.setText(passengerInfo.getPassengerFamilyEnglish());

                                // Nationality 1 or 2 checks the matching radio and sets isForeign;
                                // any other value checks Iranian without touching isForeign. The
                                // check also fires onCheckedChangeListener, which recomputes
                                // isForeign from the radio group anyway.
                                if (Integer.valueOf(passengerInfo.getNationality()) == 1) {
                                    rgNationality.check(R.id.rbIranian);
                                    isForeign = false;
                                } else if (Integer.valueOf(passengerInfo.getNationality()) == 2) {
                                    rgNationality.check(R.id.rbNonIranian);
                                    isForeign = true;
                                } else rgNationality.check(R.id.rbIranian);


                                // Refreshes the visible fields for the nationality just set and
                                // closes the keyboard the user typed the national code with.
                                setupViews();
                                Keyboard.closeKeyboard(ActivityRegisterPassengerOnlineTourInternational.this);
                            } catch (Exception e) {
                            }

                        }
                    });
                }

                @Override
                public void onError(String msg) {
                }

                @Override
                public void onErrorInternetConnection() {


                }

                @Override
                public void onErrorServer() {
                }

                @Override
                public void onStart() {


                }

                @Override
                public void onFinish() {
                }
            });

        }
    }


    /*
    * Method for saving the data and passing them back as the activity result
    * */
    private void registerPassenger() {

        // Insurance is first taken from the checkbox, but the foreign branch below forces it back
        // to "0", so only Iranian passengers can end up with "1".
        if (checkboxNeedInsurance.hasCheck())
            passengerInfo.setInsurance("1");
        else
            passengerInfo.setInsurance("0");

        // Only one identity value is written: nationality text for foreign passengers or the
        // national code for Iranians; the other field in passengerInfo keeps whatever it held
        // before.
        if (isForeign) {
            passengerInfo.setNationality(edtNationality.getText().toString());
            passengerInfo.setIranian(String.valueOf(2));
            passengerInfo.setInsurance("0");
        } else {
            passengerInfo.setMeliCode(edtNationalCode.getText().toString());
            passengerInfo.setIranian(String.valueOf(1));
        }

        passengerInfo.setPassportNumber(edtNoPassport.getText().toString());
        passengerInfo.setTravelKind(this.choosedVisaType);

        // Male maps to 1 and anything else, including no selection, to 2.
        int gender = 2;
        if (rgGender.getCheckedRadioButtonId() == R.id.rbMale)
            gender = 1;
        else
            gender = 2;
        passengerInfo.setGender(String.valueOf(gender));
        passengerInfo.setPersianName(edtPersianFirstName.getText().toString());
        passengerInfo.setPersianFamily(edtPersianLastName.getText().toString());
        passengerInfo.setLatinName(edtFirstName.getText().toString());
        passengerInfo.setLatinFamily(edtLastName.getText().toString());
        // getTypePassenger already stores the age level; setting it again with the returned value
        // gives the same result.
        int type = getTypePassenger();
        passengerInfo.setAgeLevel(String.valueOf(type));
        // Overwrites the Iranian flag set above from the radio group itself, so the returned code
        // is 1 only when rbIranian is checked and 2 otherwise.
        if (rgNationality.getCheckedRadioButtonId() == R.id.rbIranian)
            passengerInfo.setIranian(String.valueOf(1));
        else
            passengerInfo.setIranian(String.valueOf(2));
        // The same mutated passenger object is returned under its class name with result code 101
        // and the screen closes.
        Intent intent = new Intent();
        intent.putExtra(PassengerInfo.class.getName(), passengerInfo);
        setResult(RESULT_OK_ADD_PASSENGER, intent);
        finish();


    }


    /*
    * Method to check the validity of all the required fields
    * */
    private boolean checkValidData() {
        // Checks run in a fixed order and stop at the first failure, showing one toast and usually
        // shaking the offending field: identity field first, then passport number, expiry date,
        // issuing country, visa type, Latin names, Persian names and birthday.
        if (isForeign) {
            if (edtNationality.length() == 0) {
                ToastMessageBar.show(this, R.string.validateErrorNationalityCountry);
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                edtNationality.startAnimation(shake);
                return false;
            }

        } else {
            // Iranian passengers must pass the national-code check; foreign passengers only need a
            // non-empty nationality, and the national-code field is not checked for them.
            if (!ValidateNationalCode.isValidNationalCode(edtNationalCode.getText().toString())) {
                ToastMessageBar.show(this, R.string.validateNationalCode);
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                edtNationalCode.startAnimation(shake);
                edtNationalCode.requestFocus();
                return false;
            }
        }

        if (edtNoPassport.length() == 0) {
            ToastMessageBar.show(this, R.string.validatePassportCode);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            edtNoPassport.startAnimation(shake);
            return false;
        }


        if (edtExpireDatePassport.length() == 0) {
            ToastMessageBar.show(this, R.string.validatePassportExpDate);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            edtExpireDatePassport.startAnimation(shake);
            return false;
        }
        if (edtExportingPassportCountry.length() == 0) {
            ToastMessageBar.show(this, R.string.validateErrorExportingCountry);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            edtExportingPassportCountry.startAnimation(shake);
            return false;
        }

        // "0" is the placeholder row of the visa spinner, so the user must pick Single or Multi;
        // no field is shaken for this case.
        if (this.choosedVisaType.equals("0")) {
            ToastMessageBar.show(this, R.string.chooseVisaType);
            return false;
        }
        if (edtFirstName.length() == 0) {
            ToastMessageBar.show(this, R.string.validateFirstName);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            edtFirstName.startAnimation(shake);
            return false;
        }
        if (edtLastName.length() == 0) {
            ToastMessageBar.show(this, R.string.validateLastName);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            edtLastName.startAnimation(shake);
            return false;
        }

        if (edtPersianFirstName.length() == 0) {
            ToastMessageBar.show(this, R.string.validateFirstNamePersian);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            edtPersianFirstName.startAnimation(shake);
            return false;
        }
        if (edtPersianLastName.length() == 0) {
            ToastMessageBar.show(this, R.string.validateLastNamePersian);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            edtPersianLastName.startAnimation(shake);
            return false;
        }
        if (edtBirthDay.length() == 0) {
            ToastMessageBar.show(this, R.string.validateBirthDay);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            edtBirthDay.startAnimation(shake);
            return false;
        }

        return true;
    }

    /**
     * Opens a date picker for the passport expiry, starting at the last picked date when
     * passengerInfo holds one in yyyy-MM-dd form and at today otherwise. A stored date that does
     * not parse throws before the dialog is built, so the dialog does not open and the exception
     * is only logged.
     */
    private void showExpireDate() {
        try {
            final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar newCalendar = Calendar.getInstance();
            // Show Default date selected in DatePickerDialog what is selected by user before
            if (this.passengerInfo.getExpDate() != null)
                if (this.passengerInfo.getExpDate().length() > 0)
                    newCalendar.setTime(dateFormatter.parse(this.passengerInfo.getExpDate()));
            DatePickerDialog datePickerDialog = new DatePickerDialog(ActivityRegisterPassengerOnlineTourInternational.this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    // The picker's month is zero-based; choosing 5 March 2030 gives monthOfYear 2,
                    // the field shows "2030-03-05" and the stored month becomes "3".
                    newDate.set(year, monthOfYear, dayOfMonth);
                    ActivityRegisterPassengerOnlineTourInternational.this.edtExpireDatePassport.setText(dateFormatter.format(newDate.getTime()));
                    ActivityRegisterPassengerOnlineTourInternational.this.passengerInfo.setPassportExpireDay(String.valueOf(dayOfMonth));
                    ActivityRegisterPassengerOnlineTourInternational.this.passengerInfo.setPassportExpireMonth(String.valueOf((monthOfYear + 1)));
                    ActivityRegisterPassengerOnlineTourInternational.this.passengerInfo.setPassportExpireYear(String.valueOf(year));
                    // Keeps the formatted text as the expiry date so the next opening of the
                    // picker starts on this date.
                    passengerInfo.setExpDate(edtExpireDatePassport.getText().toString());
                }
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both country searches use request code 0 and are told apart by the result code, which the
     * search screen sets to the service id it was started with; results without extras are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 0) {

            if (data != null) {
                if (data.getExtras() != null) {
                    if (resultCode == ServiceID.SERVICE_NATIONALITY) {
                        NationalityModel2 nationalityModel2 = data.getExtras().getParcelable(NationalityModel2.class.getName());
                        // The field shows the Persian country name while the two-letter code goes
                        // into counationality; registerPassenger later saves this Persian text as
                        // the nationality.
                        edtNationality.setText(nationalityModel2.getPersian());
                        passengerInfo.setCounationality(nationalityModel2.getCode2());
                    } else if (resultCode == ServiceID.SERVICE_EXPORTING_COUNTRY) {
                        NationalityModel2 nationalityModel2 = data.getExtras().getParcelable(NationalityModel2.class.getName());
                        edtExportingPassportCountry.setText(nationalityModel2.getPersian());
                        // For the issuing country both the code and the Persian name are stored,
                        // and iniInfoDefault later shows the Persian name when editing.
                        passengerInfo.setPassportCountry(nationalityModel2.getCode2());
                        passengerInfo.setPassportCountryPersian(nationalityModel2.getPersian());
                    }

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Works like showExpireDate but for the birth date: starts at the stored yyyy-MM-dd birth date
     * or today, and on selection fills the field and the day, one-based month and year in
     * passengerInfo.
     */
    private void showBirthDay() {
        try {
            final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar newCalendar = Calendar.getInstance();
            // Show Default date selected in DatePickerDialog what is selected by user before
            if (this.passengerInfo.getBirthDate() != null) {
                if (this.passengerInfo.getBirthDate().length() > 0)
                    newCalendar.setTime(dateFormatter.parse(this.passengerInfo.getBirthDate()));
            }
            DatePickerDialog datePickerDialog = new DatePickerDialog(ActivityRegisterPassengerOnlineTourInternational.this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    ActivityRegisterPassengerOnlineTourInternational.this.edtBirthDay.setText(dateFormatter.format(newDate.getTime()));
                    ActivityRegisterPassengerOnlineTourInternational.this.passengerInfo.setBirthdateDay(String.valueOf(dayOfMonth));
                    ActivityRegisterPassengerOnlineTourInternational.this.passengerInfo.setBirthdateMonth(String.valueOf((monthOfYear + 1)));
                    ActivityRegisterPassengerOnlineTourInternational.this.passengerInfo.setBirthdateYear(String.valueOf(year));
                    passengerInfo.setBirthDate(edtBirthDay.getText().toString());
                }
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
    * Listener on EditText National Code
    * Method to get Data based on The NationalCode
    * */
    private TextWatcher textWatcherNationalCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            // Fires whenever the text reaches exactly ten characters, including when deleting from
            // eleven back to ten, so one code can be looked up more than once.
            if (s.length() == 10)
                getInfo(s.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /*
    * OnClickListener for OnClick Control From View
    * */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {


            // Country fields open the shared country search screen with a service id that comes
            // back as the result code; date fields open pickers; both register buttons must pass
            // validation before the passenger is saved.
            switch (view.getId()) {
                case R.id.edtNationality:
                    Intent intent = new Intent(ActivityRegisterPassengerOnlineTourInternational.this, SearchCountryActivity.class);
                    intent.putExtra(ServiceID.INTENT_SERVICE_ID, ServiceID.SERVICE_NATIONALITY);
                    startActivityForResult(intent, 0);
                    break;
                case R.id.edtExportingPassportCountry:
                    Intent intent1 = new Intent(ActivityRegisterPassengerOnlineTourInternational.this, SearchCountryActivity.class);
                    intent1.putExtra(ServiceID.INTENT_SERVICE_ID, ServiceID.SERVICE_EXPORTING_COUNTRY);
                    startActivityForResult(intent1, 0);
                    break;
                case R.id.edtBirthDay:
                    showBirthDay();
                    break;
                case R.id.edtExpireDatePassport:
                    showExpireDate();
                    break;
                case R.id.btnRegister:
                case R.id.btnSaveData:
                    if (checkValidData()) {
                        registerPassenger();

                    }
                    break;
                default:
                    break;
            }
        }
    };


    /*
        * Method For Set Up Toolbar in the Activity
        * */
    private void setupToolbar(Boolean isUpdate) {

        TextView txtTitle = (TextView) findViewById(R.id.txtTitleMenu);
        TextView txtSubTitle = (TextView) findViewById(R.id.txtSubTitleMenu);
        ImageView btnBack = (ImageView) findViewById(R.id.btnBack);

        txtTitle.setText("تور خارجی");
        if (isUpdate) {
            txtSubTitle.setText(R.string.editInfoPassenger);
        } else txtSubTitle.setText(R.string.contactInfoPassenger);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen without setting a result, so the caller receives no
                // passenger data and any changes already written into passengerInfo by the pickers
                // are not sent back.
                finish();
            }
        });
    }


}
