/*
 * Collects or edits one passenger's details for a domestic online tour booking and hands the
 * result back to the calling screen. The screen receives a PassengerInfo and an OnlineTourRequest
 * as intent extras. The request's carriage type decides which fields are shown and which are
 * required, and the nationality choice switches between a national code field and passport fields.
 * A ten-digit national code starts a remote lookup that pre-fills the form. The birthday comes
 * from a Persian date picker and the issuing country from a country search screen. All of these
 * paths write into the shared passengerInfo and isForeign fields. Register validates the form,
 * returns the updated PassengerInfo with RESULT_OK_ADD_PASSENGER and closes the screen.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.SearchCountryActivity;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.DataPassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.NationalityModel;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NationalCodePresenter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.PassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Tools.Const.ServiceID;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.ToolsPersianCalendar;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.ValidateNationalCode;
import instime.respina24.Tools.View.HeaderBar;
import instime.respina24.Tools.View.ToastMessageBar;

import java.util.Calendar;

public class ActivityRegisterPassengerOnlineTourDomestic extends AppCompatActivity {
    /**
     * Result code set in getPassengerInfoDomesticByView when the passenger is returned; the caller
     * reads the PassengerInfo extra under this code.
     */
    public final static int RESULT_OK_ADD_PASSENGER = 101;
    private EditText edtNationalCode, edtLastName, edtFirstName, edtBirthDay, edtPersianFirstName, edtPersianLastName, edtExportingCountry, edtNoPassport;
    private PassengerInfo passengerInfo;
    private RadioGroup rgPassengerType, rgGender, rgNationality;
    /**
     * True while editing an existing passenger; onCreate clears it when the incoming passenger has
     * no Persian first name, which means a new passenger is being added.
     */
    private Boolean idEditPassenger = true;
    private HeaderBar headerBar;
    private OnlineTourRequest onlineTourRequest;
    /**
     * True when the non-Iranian option is active; setupViews, validation and passport saving all
     * branch on it, so it must be kept in step with passengerInfo's Iranian code (1 or 2).
     */
    private boolean isForeign = false;
    private CardView cardViewExportingCountry, cardViewNoPassport, cardViewNationalCode, cardViewBirthDay, cardViewLName, cardViewFName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_tour_domestic_register_passenger);
        // Both extras are read without null checks, so the caller must always supply a
        // PassengerInfo and an OnlineTourRequest under their class names.
        passengerInfo = getIntent().getParcelableExtra(PassengerInfo.class.getName());
        onlineTourRequest = getIntent().getParcelableExtra(OnlineTourRequest.class.getName());
        if (passengerInfo.getPersianName() == null)
            idEditPassenger = false;
        initialComponentActivity();
    }

    private void initialComponentActivity() {
        UtilFonts.overrideFonts(this, findViewById(R.id.layoutMain), "iran_sans_normal.ttf");
        setupToolbar(false);
        headerBar = findViewById(R.id.headerBar);
        headerBar.showMessageBar(R.string.msgErrorCheckInfoPassenger);
        AppCompatButton btnRegister = findViewById(R.id.btnRegister);
        Button btnSaveData = findViewById(R.id.btnSaveData);

        // Both buttons go to the same click handler, so either one runs the same
        // validate-and-return path; the save button is hidden and only the register button is
        // shown.
        btnRegister.setText(idEditPassenger ? R.string.editPassenger : R.string.registerPassenger);
        btnSaveData.setText(!idEditPassenger ? R.string.registerPassenger : R.string.editPassenger);
        btnSaveData.setVisibility(View.GONE);
        rgGender = findViewById(R.id.rgGender);
        rgNationality = findViewById(R.id.rgNationality);
        rgNationality.setOnCheckedChangeListener(onCheckedChangeListener);
        RadioButton rbNonIranian = findViewById(R.id.rbNonIranian);
        RadioButton rbIranian = findViewById(R.id.rbIranian);
        RadioButton rbMale = findViewById(R.id.rbMale);
        RadioButton rbFemale = findViewById(R.id.rbFemale);
        RadioButton rbInfant = findViewById(R.id.rbInfant);
        RadioButton rbChild = findViewById(R.id.rbChild);
        RadioButton rbAdult = findViewById(R.id.rbAdult);

        // An empty StateListDrawable has no states to draw, so the default radio circle disappears
        // and only the button's own background and text show.
        rbNonIranian.setButtonDrawable(new StateListDrawable());
        rbIranian.setButtonDrawable(new StateListDrawable());
        rbMale.setButtonDrawable(new StateListDrawable());
        rbFemale.setButtonDrawable(new StateListDrawable());
        rbInfant.setButtonDrawable(new StateListDrawable());
        rbChild.setButtonDrawable(new StateListDrawable());
        rbAdult.setButtonDrawable(new StateListDrawable());

        rgPassengerType = findViewById(R.id.rgPassengerType);
        edtNationalCode = findViewById(R.id.edtNationalCode);
        edtPersianFirstName = findViewById(R.id.edtPerisanFName);
        edtPersianLastName = findViewById(R.id.edtPerisanLName);
        edtFirstName = findViewById(R.id.edtFName);
        edtLastName = findViewById(R.id.edtLName);
        edtNoPassport = findViewById(R.id.edtNoPassport);
        edtBirthDay = findViewById(R.id.edtBirthDay);
        cardViewBirthDay = findViewById(R.id.cardViewBirthDay);
        edtExportingCountry = findViewById(R.id.edtExportingCountry);
        cardViewNationalCode = findViewById(R.id.cardViewNationalCode);
        cardViewNoPassport = findViewById(R.id.cardViewNoPassport);
        cardViewExportingCountry = findViewById(R.id.cardViewExportingCountry);
        cardViewLName = findViewById(R.id.cardViewLName);
        cardViewFName = findViewById(R.id.cardViewFName);


        // The country field cannot take focus or show a cursor, so its value is never typed; it is
        // filled from the country search result in onActivityResult.
        edtExportingCountry.setOnClickListener(onClickListener);
        edtExportingCountry.setFocusable(false);
        edtExportingCountry.setClickable(false);
        edtExportingCountry.setCursorVisible(false);

        // The birthday field is likewise not typeable; its text is set by the date picker, the
        // remote lookup or the stored passenger data.
        edtBirthDay.setOnClickListener(onClickListener);
        edtBirthDay.setClickable(false);
        edtBirthDay.setFocusable(false);
        edtBirthDay.setCursorVisible(false);
        edtNationalCode.addTextChangedListener(textWatcherNationalCode);

        btnRegister.setOnClickListener(onClickListener);
        btnSaveData.setOnClickListener(onClickListener);
        // Edit mode fills the fields from the stored passenger, which also lays out the views
        // through setupViews; add mode only lays out the views for the default Iranian choice.
        if (idEditPassenger) {
            setupToolbar(true);
            iniInfoDefault();
        } else {
            setupToolbar(false);
            setupViews();

        }

    }

    /**
     * Shows or hides the field cards for the request's carriage type and the current isForeign
     * flag, and records the matching Iranian code (1 Iranian, 2 foreign). Flight keeps the Latin
     * name fields and shows passport plus issuing country for foreigners; train hides the Latin
     * names and the country; bus also hides the birthday. Any other carriage type leaves
     * visibility and the Iranian code unchanged.
     */
    private void setupViews() {

        headerBar.showMessageBar(R.string.msgErrorCheckInfoPassenger);
        switch (onlineTourRequest.getCarriagesType()) {
            case "flight":
                if (isForeign) {
                    cardViewNoPassport.setVisibility(View.VISIBLE);
                    cardViewExportingCountry.setVisibility(View.VISIBLE);
                    cardViewNationalCode.setVisibility(View.GONE);
                    passengerInfo.setIranian(String.valueOf(2));
                } else {
                    cardViewNoPassport.setVisibility(View.GONE);
                    cardViewExportingCountry.setVisibility(View.GONE);
                    cardViewNationalCode.setVisibility(View.VISIBLE);
                    passengerInfo.setIranian(String.valueOf(1));
                }
                break;
            case "train":
                cardViewFName.setVisibility(View.GONE);
                cardViewLName.setVisibility(View.GONE);
                cardViewExportingCountry.setVisibility(View.GONE);
                if (isForeign) {
                    cardViewNoPassport.setVisibility(View.VISIBLE);
                    cardViewNationalCode.setVisibility(View.GONE);
                    passengerInfo.setIranian(String.valueOf(2));
                } else {
                    cardViewNoPassport.setVisibility(View.GONE);
                    cardViewNationalCode.setVisibility(View.VISIBLE);
                    passengerInfo.setIranian(String.valueOf(1));
                }
                break;
            case "bus":
                cardViewFName.setVisibility(View.GONE);
                cardViewLName.setVisibility(View.GONE);
                cardViewBirthDay.setVisibility(View.GONE);
                cardViewExportingCountry.setVisibility(View.GONE);
                if (isForeign) {
                    cardViewNoPassport.setVisibility(View.VISIBLE);
                    cardViewNationalCode.setVisibility(View.GONE);
                    passengerInfo.setIranian(String.valueOf(2));
                } else {
                    cardViewNoPassport.setVisibility(View.GONE);
                    cardViewNationalCode.setVisibility(View.VISIBLE);
                    passengerInfo.setIranian(String.valueOf(1));
                }
                break;
        }
    }

    /**
     * Runs for user taps and also whenever RadioGroup.check changes the selection in code, so the
     * later check calls in iniInfoDefault and the lookup callback re-run setupViews through here.
     * Any checked id other than rbIranian is treated as foreign.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group.getCheckedRadioButtonId() == R.id.rbIranian) {
                isForeign = false;
                passengerInfo.setIranian(String.valueOf(1));
            } else {
                isForeign = true;
                passengerInfo.setIranian(String.valueOf(2));
            }
            setupViews();
        }
    };

    /**
     * Sets a fixed title and picks the subtitle for edit or add mode; the back arrow closes the
     * screen without setting a result.
     */
    private void setupToolbar(Boolean isEdit) {
        TextView txtTitleMenu = findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = findViewById(R.id.txtSubTitleMenu);
        ImageView btnBack = findViewById(R.id.btnBack);
        txtTitleMenu.setText("تور داخلی");
        if (isEdit) {
            txtSubTitleMenu.setText(R.string.editInfoPassenger);
        } else txtSubTitleMenu.setText(R.string.contactInfoPassenger);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Copies the stored passenger into the form. Birthday text is built as year/month/day from the
     * separate parts. Age level 1, 2 and 3 select adult, child and infant, and gender 1 and 2
     * select male and female; other values leave the group as it was. A null or non-numeric code
     * throws inside parseInt, and the catch then skips every later step.
     */
    private void iniInfoDefault() {
        try {
            edtNationalCode.setText(passengerInfo.getMeliCode());

            edtFirstName.setText(passengerInfo.getLatinName());
            edtLastName.setText(passengerInfo.getLatinFamily());
            edtPersianFirstName.setText(passengerInfo.getPersianName());
            edtPersianLastName.setText(passengerInfo.getPersianFamily());
            edtBirthDay.setText(passengerInfo.getBirthdateYear() + "/" + passengerInfo.getBirthdateMonth() + "/" + passengerInfo.getBirthdateDay());
            int type = Integer.parseInt(passengerInfo.getAgeLevel());
            if (type == 1)
                rgPassengerType.check(R.id.rbAdult);
            else if (type == 2)
                rgPassengerType.check(R.id.rbChild);
            else if (type == 3)
                rgPassengerType.check(R.id.rbInfant);

            int sex = Integer.parseInt(passengerInfo.getGender());
            if (sex == 1)
                rgGender.check(R.id.rbMale);
            else if (sex == 2)
                rgGender.check(R.id.rbFemale);

            // setupViews runs before the radio check so the right cards are visible at once; the
            // check may then fire onCheckedChangeListener, which repeats the same layout. The
            // country name and passport number are filled only for a foreign passenger.
            int nat = Integer.parseInt(passengerInfo.getIranian());
            if (nat == 1) {
                isForeign = false;
                setupViews();
                rgNationality.check(R.id.rbIranian);
            } else if (nat == 2) {
                isForeign = true;
                setupViews();
                rgNationality.check(R.id.rbNonIranian);
                edtExportingCountry.setText(passengerInfo.getNationalityPersian());
                edtNoPassport.setText(passengerInfo.getPassportNumber());

            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Turns the age radio choice into the level code and stores it in passengerInfo. When no age
     * button is checked, the result falls through to adult.
     */
    private int getTypePassenger() {

        int type;
        if (rgPassengerType.getCheckedRadioButtonId() == R.id.rbInfant) {
            type = 3;
            passengerInfo.setAgeLevel(String.valueOf(3)); // 3 = Infant
        } else if (rgPassengerType.getCheckedRadioButtonId() == R.id.rbChild) {
            type = 2;
            passengerInfo.setAgeLevel(String.valueOf(2)); // 2 = Child
        } else {
            type = 1;
            passengerInfo.setAgeLevel(String.valueOf(1)); //1 = Adult
        }
        return type;
    }

    /**
     * Watches the national code field so a complete code triggers the lookup.
     */
    private TextWatcher textWatcherNationalCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every change that leaves exactly 10 characters, such as typing the tenth
            // digit, so the lookup can run again after an edit that keeps the length at 10;
            // shorter or longer text does nothing.
            if (s.length() == 10) {
                getInfo(s.toString());
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Asks InternationalApi for the person behind a national code and fills the form from the
     * answer. The start, finish and error callbacks do nothing, so a failed lookup leaves the form
     * exactly as the user typed it.
     */
    private void getInfo(String nationalCode) {
        InternationalApi internationalApi = new InternationalApi(this);

        internationalApi.getInfoByNationalCode(nationalCode, new NationalCodePresenter() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessDataPassengerInfo(final DataPassengerInfo dataPassengerInfo) {
                //////////////////////////////////Main Thread///////////////////////////////////////////////////
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each name field is overwritten only when the lookup returned a value, so
                        // missing parts keep what the user typed. A null or non-numeric gender or
                        // nationality makes Integer.valueOf throw, and the catch then skips all
                        // later steps, including closing the keyboard.
                        try {
                            if (dataPassengerInfo.getPassengerNamePersian() != null)
                                edtPersianFirstName.setText(dataPassengerInfo.getPassengerNamePersian());

                            if (dataPassengerInfo.getPassengerFamilyPersian() != null)
                                edtPersianLastName.setText(dataPassengerInfo.getPassengerFamilyPersian());

                            if (dataPassengerInfo.getPassengerFamilyEnglish() != null)
                                edtLastName.setText(dataPassengerInfo.getPassengerFamilyEnglish());

                            if (dataPassengerInfo.getPassengerNameEnglish() != null)
                                edtFirstName.setText(dataPassengerInfo.getPassengerNameEnglish());
                            // Gender 1 and 2 are copied as given; any other number is stored as 1
                            // and shown as male.
                            if (Integer.valueOf(dataPassengerInfo.getGender()) == 1) {
                                passengerInfo.setGender(dataPassengerInfo.getGender());
                                rgGender.check(R.id.rbMale);
                            } else if (Integer.valueOf(dataPassengerInfo.getGender()) == 2) {
                                passengerInfo.setGender(dataPassengerInfo.getGender());
                                rgGender.check(R.id.rbFemale);
                            } else {
                                passengerInfo.setGender(String.valueOf(1));
                                rgGender.check(R.id.rbMale);
                            }

                            // The date shown to the user comes from getDateOfBirthp and is split
                            // on "/" as year/month/day, while getDateOfBirth is stored whole with
                            // setBirthDate. For example "1370/05/12" stores year "1370", month
                            // "05" and day "12". A value with fewer than three parts throws and
                            // the catch ends the update here.
                            if (dataPassengerInfo.getDateOfBirthp() != null && dataPassengerInfo.getDateOfBirth() != null) {
                                edtBirthDay.setText(dataPassengerInfo.getDateOfBirthp());
                                passengerInfo.setBirthDate(dataPassengerInfo.getDateOfBirth());
                                String birthDate = dataPassengerInfo.getDateOfBirthp();
                                String[] birthDateSplit = birthDate.split("/");

                                passengerInfo.setBirthdateDay(birthDateSplit[2]);
                                passengerInfo.setBirthdateMonth(birthDateSplit[1]);
                                passengerInfo.setBirthdateYear(birthDateSplit[0]);
                            }

                            if (dataPassengerInfo.getPassportNumber() != null) {
                                edtNoPassport.setText(dataPassengerInfo.getPassportNumber());
                                passengerInfo.setPassportNumber(dataPassengerInfo.getPassportNumber());
                            }

                            // Nationality 1 or 2 sets the radio, the Iranian code and isForeign,
                            // then lays out the cards. Any other value selects Iranian and code 1
                            // without changing isForeign here; the radio check still re-runs
                            // setupViews through the listener when the selection changes.
                            if (Integer.valueOf(dataPassengerInfo.getNationality()) == 1) {
                                passengerInfo.setIranian(String.valueOf(1));
                                rgNationality.check(R.id.rbIranian);
                                isForeign = false;
                                setupViews();
                            } else if (Integer.valueOf(dataPassengerInfo.getNationality()) == 2) {
                                rgNationality.check(R.id.rbNonIranian);
                                passengerInfo.setIranian(String.valueOf(2));
                                isForeign = true;
                                setupViews();


                            } else {
                                rgNationality.check(R.id.rbIranian);
                                passengerInfo.setIranian(String.valueOf(1));

                            }

                            Keyboard.closeKeyboard(ActivityRegisterPassengerOnlineTourDomestic.this);
                        } catch (Exception ignored) {
                        }


                    }
                });
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onErrorServer() {
            }

            @Override
            public void onErrorInternetConnection() {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Routes taps: either button validates and returns the passenger, the birthday field opens the
     * date picker, and the country field opens the country search screen with request code 0.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnRegister:
                case R.id.btnSaveData:
                    getPassengerInfoDomesticByView();
                    break;
                case R.id.edtBirthDay:
                    getBirthday();
                    break;
                case R.id.edtExportingCountry:
                    Intent intent = new Intent(ActivityRegisterPassengerOnlineTourDomestic.this, SearchCountryActivity.class);
                    intent.putExtra(ServiceID.INTENT_SERVICE_ID, ServiceID.SERVICE_COUNTRY);
                    startActivityForResult(intent, 0);
                    break;
            }
        }
    };

    /**
     * Handles only request code 0 whose result code equals SERVICE_COUNTRY and which carries
     * extras. The chosen country's three-letter code is stored as the nationality and its Persian
     * name is stored for display. super is called in every case so other results still reach the
     * base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 0) {
            if (data != null && data.getExtras() != null) {
                if (resultCode == ServiceID.SERVICE_COUNTRY) {

                    NationalityModel nationalityModel = data.getExtras().getParcelable(NationalityModel.class.getName());
                    edtExportingCountry.setText(nationalityModel.getPersian());
                    passengerInfo.setNationality(nationalityModel.getCode3());
                    passengerInfo.setNationalityPersian(nationalityModel.getPersian());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Opens a Persian date picker that starts on today's Persian date and writes the picked date
     * into the birthday field and passengerInfo.
     */
    private void getBirthday() {

        final PersianCalendar persianCalendar = new PersianCalendar();

        com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog datePickerDialog = com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.newInstance(new com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                DateFormat dateFormat = new DateFormat();
                String dayWeek;
                String dayStr;
                String monthStr;

                // The picker's month is zero-based, so it is incremented before the Gregorian
                // conversion and the padding below.
                Calendar cal = ToolsPersianCalendar.getGregorianCalendar(year, ++monthOfYear, dayOfMonth);
                String fullDateGregorian = dateFormat.format("yyyy-MM-dd", cal).toString();
                persianCalendar.setGregorianChange(cal.getTime());

                // Month and day are padded to two digits for storage; for example picking month
                // index 4 and day 7 gives monthOfYear 5, so "05" and "07".
                if (monthOfYear > 9)
                    monthStr = String.valueOf(monthOfYear);
                else
                    monthStr = "0" + monthOfYear;

                if (dayOfMonth > 9)
                    dayStr = String.valueOf(dayOfMonth);
                else
                    dayStr = "0" + dayOfMonth;

                String shortYear = String.valueOf(year).substring(2);

                dayWeek = ToolsPersianCalendar.getDayOfWeek(cal.getTime());
                String monthPersian = ToolsPersianCalendar.getPersianMonthString(cal.getTime());
                // The field shows the weekday name, a comma, the unpadded day and the Persian
                // month name, while passengerInfo keeps the padded Persian year, month and day
                // parts separately.
                String date = dayWeek + "," + dayOfMonth + monthPersian;

                edtBirthDay.setText(date);

                passengerInfo.setBirthdateDay(dayStr);
                passengerInfo.setBirthdateMonth(monthStr);
                passengerInfo.setBirthdateYear(String.valueOf(year));

            }
        }, persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());
        datePickerDialog.show(getFragmentManager(), "data");
    }

    /**
     * Validates the form in a fixed order and stops at the first failure with a toast and a shake
     * on that field, leaving passengerInfo partly updated and the screen open. Persian names are
     * always required. Flight also needs Latin names, a birthday and, for foreigners, an issuing
     * country. Train also needs a birthday. Iranians need a valid national code and foreigners a
     * passport number.
     */
    private void getPassengerInfoDomesticByView() {

        if (edtPersianFirstName.length() == 0) {
            ToastMessageBar.show(this, R.string.validateFirstNamePersian);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            edtPersianFirstName.startAnimation(shake);
            return;
        } else if (edtPersianLastName.length() == 0) {
            ToastMessageBar.show(this, R.string.validateLastNamePersian);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            edtPersianLastName.startAnimation(shake);
            return;
        }

        if (onlineTourRequest.getCarriagesType().equals("flight")) {
            if (edtFirstName.length() == 0) {
                ToastMessageBar.show(this, R.string.validateFirstName);
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                edtFirstName.startAnimation(shake);
                return;
            } else if (edtLastName.length() == 0) {
                ToastMessageBar.show(this, R.string.validateLastName);
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                edtLastName.startAnimation(shake);
                return;
            } else if (edtBirthDay.length() == 0) {
                ToastMessageBar.show(this, R.string.validateBirthDay);
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                edtBirthDay.startAnimation(shake);
                return;
            } else if (isForeign && edtExportingCountry.length() == 0) {
                ToastMessageBar.show(this, R.string.validateErrorExportingCountry);
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                edtExportingCountry.startAnimation(shake);
                return;
            } else {
                // Latin names are copied only for flight; for train and bus they are hidden and
                // passengerInfo keeps whatever it already held.
                passengerInfo.setLatinName(edtFirstName.getText().toString());
                passengerInfo.setLatinFamily(edtLastName.getText().toString());
            }
        }

        if (onlineTourRequest.getCarriagesType().equals("train")) {
            if (edtBirthDay.length() == 0) {
                ToastMessageBar.show(this, R.string.validateBirthDay);
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                edtBirthDay.startAnimation(shake);
                return;
            }
        }

        // Reads the Iranian code that setupViews or the nationality listener stored. The national
        // code check runs only when both that code and isForeign say Iranian; passport presence is
        // checked whenever isForeign is set.
        int nationality = Integer.parseInt(passengerInfo.getIranian());
        if (!isForeign && nationality == 1) {
            if (!ValidateNationalCode.isValidNationalCode(edtNationalCode.getText().toString())) {
                ToastMessageBar.show(this, R.string.validateNationalCode);
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                edtNationalCode.startAnimation(shake);
                edtNationalCode.requestFocus();
                return;
            }
        } else if (isForeign) {
            if (edtNoPassport.length() == 0) {
                ToastMessageBar.show(this, R.string.validatePassportCode);
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                edtNoPassport.startAnimation(shake);
                return;
            }
        }

        int type, gender;

        // Gender is 1 only when male is checked; female or no choice gives 2.
        if (rgGender.getCheckedRadioButtonId() == R.id.rbMale) gender = 1;
        else gender = 2;
        passengerInfo.setGender(String.valueOf(gender));

        // getTypePassenger already stores the age level, so the next line writes the same value
        // again.
        type = getTypePassenger();
        passengerInfo.setAgeLevel(String.valueOf(type));
        passengerInfo.setPersianName(edtPersianFirstName.getText().toString());
        passengerInfo.setPersianFamily(edtPersianLastName.getText().toString());

        // The national code is stored even for foreign passengers, while the passport number is
        // copied only for them.
        passengerInfo.setMeliCode(edtNationalCode.getText().toString());


        if (isForeign) {
            passengerInfo.setPassportNumber(edtNoPassport.getText().toString());
        }
        // Sends the updated passenger back under its class name with RESULT_OK_ADD_PASSENGER and
        // closes the screen; the caller tells add from edit by its own bookkeeping, since the same
        // code is used for both.
        Intent intent = new Intent();
        intent.putExtra(PassengerInfo.class.getName(), passengerInfo);
        setResult(RESULT_OK_ADD_PASSENGER, intent);
        finish();

    }
}
