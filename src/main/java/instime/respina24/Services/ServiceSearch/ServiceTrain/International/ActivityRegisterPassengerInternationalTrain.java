/*
 * An Android screen for editing one passenger of an international train booking. It receives a
 * PassengerInfoInternationalTrain and a list "index" in the launching intent, fills the form from
 * that model, and returns both in the result when it closes. Some edits reach the model as soon as
 * they happen: the gender and nationality radios, the country pickers and the date dialogs. The
 * text fields are copied into the model only in setData. The register button closes the screen
 * only when validateView passes. Back always returns the data, with hasError set when the lighter
 * validate check fails. Typing a 10-character national code triggers a lookup that prefills the
 * form.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.SearchCountryActivity;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.DataPassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.NationalityModel;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NationalCodePresenter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.PassengerInfoInternationalTrain;
import instime.respina24.Tools.Const.ServiceID;
import instime.respina24.Tools.Const.TrainRules;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.ValidateNationalCode;
import instime.respina24.Tools.View.HeaderBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ActivityRegisterPassengerInternationalTrain extends AppCompatActivity {

    private RadioGroup rgGender;
    private EditText edtFirstNamePersian, edtLastNamePersian;
    private ImageView imgTypePassenger;
    private TextView txtPassengerType;
    private RadioGroup rgNationality;
    private CardView cardViewBirthDay;
    private CardView cardViewNationalCode;
    private CardView cardViewNationality, cardViewExpireDatePassport, cardViewExportingCountry;
    private EditText edtFirstNameEng, edtLastNameEng, edtNationalCode, edtPassportNumber;
    private TextView edtBirthDay, edtExportingCountry, edtExpireDatePassport, edtNationality;

    private AppCompatButton btnRegister;
    /**
     * The one passenger model for the screen. Listeners, picker results and the lookup all change
     * it, and setData hands it back to the caller.
     */
    private PassengerInfoInternationalTrain passengerInfo;

    private HeaderBar headerBar;
    /**
     * Position of this passenger in the caller's list. It is returned unchanged so the caller
     * knows which entry to replace.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_intenational_register_passenger);

        // getExtras() is dereferenced directly, so the launching intent must carry extras; if
        // "index" is absent, getInt reads it as 0.
        passengerInfo = getIntent().getParcelableExtra(PassengerInfoInternationalTrain.class.getName());
        index = getIntent().getExtras().getInt("index");

        initialComponentActivity();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the model and index so they survive recreation, under the same keys onCreate reads
        // from the intent.
        if (outState != null) {
            outState.putInt("index", index);
            outState.putParcelable(PassengerInfoInternationalTrain.class.getName(), passengerInfo);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // Android calls this after onCreate, so the restored model and index replace the ones
        // taken from the intent.
        if (savedInstanceState != null) {
            passengerInfo = savedInstanceState.getParcelable(PassengerInfoInternationalTrain.class.getName());
            index = savedInstanceState.getInt("index");
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    private void initialComponentActivity() {

        // Applies the font to the whole tree under layoutMain; later setText calls do not change
        // it.
        UtilFonts.overrideFonts(this, findViewById(R.id.layoutMain), "iran_sans_normal.ttf");

        headerBar = findViewById(R.id.headerBar);
        headerBar.showMessageBar(R.string.validateRegisterPassenger);

        rgGender = findViewById(R.id.rgGender);
        edtFirstNamePersian = findViewById(R.id.edtPFName);
        edtLastNamePersian = findViewById(R.id.edtPLName);
        imgTypePassenger = findViewById(R.id.imgTypePassenger);
        txtPassengerType = findViewById(R.id.txtPassengerType);


        rgNationality = findViewById(R.id.rgNationality);
        cardViewBirthDay = findViewById(R.id.cardViewBirthDay);
        cardViewNationalCode = findViewById(R.id.cardViewNationalCode);
        edtNationality = findViewById(R.id.edtNationality);
        cardViewExpireDatePassport = findViewById(R.id.cardViewExpireDatePassport);
        cardViewExportingCountry = findViewById(R.id.cardViewExportingCountry);
        cardViewNationality = findViewById(R.id.cardViewNationality);

        edtFirstNameEng = findViewById(R.id.edtFName);
        edtLastNameEng = findViewById(R.id.edtLName);
        edtNationalCode = findViewById(R.id.edtNationalCode);
        edtBirthDay = findViewById(R.id.edtBirthDay);
        edtExportingCountry = findViewById(R.id.edtExportingCountry);
        edtPassportNumber = findViewById(R.id.edtPassportNumber);
        edtExpireDatePassport = findViewById(R.id.edtExpireDatePassport);

        btnRegister = findViewById(R.id.btnRegister);

        // All four cards and the register button share one listener, which tells them apart by
        // view id.
        cardViewExpireDatePassport.setOnClickListener(onClickListener);
        cardViewExportingCountry.setOnClickListener(onClickListener);
        cardViewNationality.setOnClickListener(onClickListener);
        cardViewBirthDay.setOnClickListener(onClickListener);

        edtNationalCode.requestFocus();

        btnRegister.setOnClickListener(onClickListener);

        // Fills the fields before the TextWatcher is attached on the next step. Because of that
        // order, setting a stored 10-character national code does not start a lookup when the
        // screen opens.
        iniInfo();

        edtNationalCode.addTextChangedListener(textWatcher);
        setupToolbar();

    }


    private void setupImagePasseneger() {
        // Chooses the icon from passenger type and gender. The MALE/FEMALE string constants are
        // parsed to ints to compare with getGenderInt(). If no type and gender pair matches, the
        // image keeps its layout default.
        if (passengerInfo.getTypepInt() == TrainRules.TP_ADULTS && passengerInfo.getGenderInt() == Integer.valueOf(PassengerInfoInternationalTrain.MALE)) {
            imgTypePassenger.setImageResource(R.mipmap.ic_adult_man);
        } else if (passengerInfo.getTypepInt() == TrainRules.TP_ADULTS && passengerInfo.getGenderInt() == Integer.valueOf(PassengerInfoInternationalTrain.FEMALE)) {
            imgTypePassenger.setImageResource(R.mipmap.ic_adult_woman);
        } else if (passengerInfo.getTypepInt() == TrainRules.TP_CHILDREN && passengerInfo.getGenderInt() == Integer.valueOf(PassengerInfoInternationalTrain.MALE)) {
            imgTypePassenger.setImageResource(R.mipmap.ic_child_boy);
        } else if (passengerInfo.getTypepInt() == TrainRules.TP_CHILDREN && passengerInfo.getGenderInt() == Integer.valueOf(PassengerInfoInternationalTrain.FEMALE)) {
            imgTypePassenger.setImageResource(R.mipmap.ic_child_girl);
        } else if (passengerInfo.getTypepInt() == TrainRules.TP_INFANT && passengerInfo.getGenderInt() == Integer.valueOf(PassengerInfoInternationalTrain.MALE)) {
            imgTypePassenger.setImageResource(R.mipmap.ic_infant_boy);
        } else if (passengerInfo.getTypepInt() == TrainRules.TP_INFANT && passengerInfo.getGenderInt() == Integer.valueOf(PassengerInfoInternationalTrain.FEMALE)) {
            imgTypePassenger.setImageResource(R.mipmap.ic_infant_girl);
        }
    }

    private void iniInfo() {

        try {
            // A failure while reading the type label is swallowed, so the label just keeps its
            // layout text.
            txtPassengerType.setText(passengerInfo.getTypePassengerResource2());
        } catch (Exception e) {
        }

        // The stored gender is checked before the change listener is attached, so this initial
        // check does not write back into the model. A gender that matches neither constant leaves
        // both radios unchecked.
        if (passengerInfo.getGender().contentEquals(PassengerInfoInternationalTrain.MALE)) {
            rgGender.check(R.id.rbMale);
        } else if (passengerInfo.getGender().contentEquals(PassengerInfoInternationalTrain.FEMALE)) {
            rgGender.check(R.id.rbFemale);
        }

        setupImagePasseneger();
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rbMale counts as female.
                if (checkedId == R.id.rbMale) {
                    passengerInfo.setGender(PassengerInfoInternationalTrain.MALE);
                } else
                    passengerInfo.setGender(PassengerInfoInternationalTrain.FEMALE);

                setupImagePasseneger();
            }
        });


        // Nationality "1" shows the national-code card and hides the nationality picker. "2" does
        // the reverse and shows the stored Persian country name. Any other value leaves the layout
        // defaults. As with gender, this runs before the listener exists.
        if (passengerInfo.getMeliat().contentEquals("1")) {
            rgNationality.check(R.id.rbIranian);
            cardViewNationality.setVisibility(View.GONE);
            cardViewNationalCode.setVisibility(View.VISIBLE);
        } else if (passengerInfo.getMeliat().contentEquals("2")) {
            rgNationality.check(R.id.rbNonIranian);
            cardViewNationality.setVisibility(View.VISIBLE);
            cardViewNationalCode.setVisibility(View.GONE);
            edtNationality.setText(passengerInfo.getNationalityCountryPersian());
        }

        rgNationality.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbIranian) {
                    // Switching nationality only changes the model and which card is visible.
                    // Values already typed into the hidden card are kept.
                    passengerInfo.setMeliat(PassengerInfoInternationalTrain.IRANIAN_NATIONALITY);
                    cardViewNationality.setVisibility(View.GONE);
                    cardViewNationalCode.setVisibility(View.VISIBLE);
                } else {
                    passengerInfo.setMeliat(PassengerInfoInternationalTrain.NON_IRANIAN_NATIONALITY);
                    cardViewNationality.setVisibility(View.VISIBLE);
                    cardViewNationalCode.setVisibility(View.GONE);
                }
            }
        });

        edtFirstNameEng.setText(passengerInfo.getNameEnglish());
        edtLastNameEng.setText(passengerInfo.getFamilyEnglish());

        edtFirstNamePersian.setText(passengerInfo.getNamePersian());
        edtLastNamePersian.setText(passengerInfo.getFamilyPersian());

        edtNationalCode.setText(passengerInfo.getNid());

        edtBirthDay.setText(passengerInfo.getBirthday());
        edtExpireDatePassport.setText(passengerInfo.getExpDatePassport());

        edtBirthDay.setText(passengerInfo.getBirthday());
        edtPassportNumber.setText(passengerInfo.getPassportNumber());
        edtExportingCountry.setText(passengerInfo.getExportingCountry());

    }

    private void setupToolbar() {
        // The toolbar back arrow calls onBackPressed, so it saves data the same way the system
        // back key does.
        ImageView img = findViewById(R.id.btnBack);
        TextView txt = findViewById(R.id.txtTitleMenu);
        TextView txtSubTitle = findViewById(R.id.txtSubTitleMenu);
        txt.setText("قطار خارجی");
        txtSubTitle.setText("اطلاعات مسافر");
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Back never discards edits. Both branches return the data, and only the hasError flag
        // differs. For example, if the passport number is empty, validate returns false and
        // setData(true) marks the passenger as incomplete.
        if (validate()) {
            setData(false);
        } else {
            setData(true);
        }
        // setData has already set the result and called finish(), so the result is in place before
        // the default back handling runs.
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All country pickers use request code 0. SearchCountryActivity reports which picker it
        // served through resultCode, so the branches below switch on resultCode.
        if (requestCode == 0 && data != null && data.getExtras() != null) {
            if (resultCode == ServiceID.SERVICE_COUNTRY) {
                NationalityModel nationality = data.getExtras().getParcelable(NationalityModel.class.getName());
                // For this result type, only the two-letter code "IR" shows the national-code
                // card; every other code hides it.
                if (nationality.getCode2().contentEquals("IR")) {
                    cardViewNationalCode.setVisibility(View.VISIBLE);
                } else {
                    cardViewNationalCode.setVisibility(View.GONE);
                }

                passengerInfo.setNationalityCountryCode(nationality.getCode2());
            } else if (resultCode == ServiceID.SERVICE_EXPORTING_COUNTRY) {
                NationalityModel country = data.getExtras().getParcelable(NationalityModel.class.getName());
                // The exporting country is stored by its Persian name for display and validation.
                // Its two-letter code is also written as the nationality country code.
                edtExportingCountry.setText(country.getPersian());
                passengerInfo.setExportingCountry(country.getPersian());
                passengerInfo.setNationalityCountryCode(country.getCode2());
            } else if (resultCode == ServiceID.SERVICE_NATIONALITY) {
                NationalityModel nationality = data.getExtras().getParcelable(NationalityModel.class.getName());
                // The nationality code goes to cou_nationality and the Persian name is kept for
                // iniInfo. The field itself shows getFullname(), so reopening the screen shows the
                // Persian name instead.
                passengerInfo.setCou_nationality(nationality.getCode2());
                passengerInfo.setNationalityCountryPersian(nationality.getPersian());
                edtNationality.setText(nationality.getFullname());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private Boolean validateView() {
        // Here true means "all valid", even though the variable is named error.
        Boolean error = true;

        // Every check runs, not just the first that fails, so every missing field gets its own
        // error marker in one pass. A national code counts only for Iranian passengers and must be
        // non-empty and pass ValidateNationalCode. The nationality picker counts only for
        // non-Iranian passengers.
        if (
                passengerInfo.getMeliat().contentEquals(PassengerInfoInternationalTrain.IRANIAN_NATIONALITY) &&
                        (edtNationalCode.length() == 0 ||
                        !ValidateNationalCode.isValidNationalCode(edtNationalCode.getText().toString()))
                ) {
            edtNationalCode.setError("کد ملی را با دقت وارد کنید");
            error = false;
        }

        if (
                passengerInfo.getMeliat().contentEquals(PassengerInfoInternationalTrain.NON_IRANIAN_NATIONALITY) && edtNationality.length() == 0

                ) {
            edtNationality.setError("تابعیت را انتخاب کنید");
            error = false;
        }
        if (edtFirstNameEng.length() == 0) {
            edtFirstNameEng.setError("نام را انگلیسی وارد کنید");
            error = false;
        }

        if (edtLastNameEng.length() == 0) {
            edtLastNameEng.setError("نام خانوادگی را انگلیسی وارد کنید");
            error = false;
        }
        if (edtFirstNamePersian.length() == 0) {
            edtFirstNamePersian.setError("نام را وارد کنید");
            error = false;
        }
        if (edtLastNamePersian.length() == 0) {
            edtLastNamePersian.setError("نام خانوادگی را وارد کنید");
            error = false;
        }
        if (edtBirthDay.length() == 0) {
            edtBirthDay.setError("تاریخ تولد مطابق با پاسپورت");
            error = false;
        }
        if (edtPassportNumber.length() == 0) {
            edtPassportNumber.setError("شماره پاسپورت را با دقت وارد کنید");
            error = false;
        }
        if (edtExpireDatePassport.length() == 0) {
            edtExpireDatePassport.setError("تاریخ انقضا پاسپورت را با دقت انتخاب کنید");
            error = false;
        }
        if (edtExportingCountry.length() == 0) {
            edtExportingCountry.setError("کشور صادرکننده را انتخاب کنید");
            error = false;
        }
        return error;
    }

    private Boolean validate() {
        // A silent variant used on back. It checks the same text fields as validateView, without
        // the national-code and nationality rules, and sets no error markers. Each line keeps the
        // running result or forces it to false, so a single empty field makes the result false.
        Boolean validate = true;
        validate = edtFirstNameEng.length() != 0 ? validate : false;
        validate = edtLastNameEng.length() != 0 ? validate : false;

        validate = edtFirstNamePersian.length() != 0 ? validate : false;
        validate = edtLastNamePersian.length() != 0 ? validate : false;

        validate = edtBirthDay.length() != 0 ? validate : false;
        validate = edtPassportNumber.length() != 0 ? validate : false;
        validate = edtExpireDatePassport.length() != 0 ? validate : false;
        validate = edtExportingCountry.length() != 0 ? validate : false;
        return validate;
    }

    private void setData(Boolean hasError) {

        // Only the typed fields are copied here. Gender, nationality, exporting country and the
        // picked dates were already written into the model by their listeners.
        passengerInfo.setHasError(hasError);
        passengerInfo.setNameEnglish(edtFirstNameEng.getText().toString());
        passengerInfo.setFamilyEnglish(edtLastNameEng.getText().toString());
        passengerInfo.setNamePersian(edtFirstNamePersian.getText().toString());
        passengerInfo.setFamilyPersian(edtLastNamePersian.getText().toString());
        passengerInfo.setBirthday(edtBirthDay.getText().toString());
        passengerInfo.setNid(edtNationalCode.getText().toString());
        passengerInfo.setExpDatePassport(edtExpireDatePassport.getText().toString());
        passengerInfo.setPassportNumber(edtPassportNumber.getText().toString());


        Intent intent = new Intent();
        intent.putExtra(PassengerInfoInternationalTrain.class.getName(), passengerInfo);
        intent.putExtra("index", index);
        // The result code is 1, with the updated model and the unchanged index. finish() follows
        // at once, so every call closes the screen.
        setResult(1, intent);
        finish();

    }


    private void showBirthDay() {

        try {
            // Dates are kept as yyyy-MM-dd. Locale.US keeps the digits ASCII whatever the device
            // locale is.
            final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar birthDay = Calendar.getInstance();
            // The dialog opens on the stored birthday, or on today when none is stored. An
            // unparseable stored date is caught below, and then the dialog does not open at all.
            if (passengerInfo.getBirthday().length() > 0)
                birthDay.setTime(dateFormatter.parse(passengerInfo.getBirthday()));

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    // DatePicker months are zero-based, like Calendar months, so the values pass
                    // straight through. For example, year 1990, monthOfYear 4, day 7 is formatted
                    // as "1990-05-07".
                    newDate.set(year, monthOfYear, dayOfMonth);
                    edtBirthDay.setText(dateFormatter.format(newDate.getTime()));
                    // Clears any marker left by validateView, because the field is now filled.
                    edtBirthDay.setError(null);
                    // The date is written to the model at once, so reopening the picker starts
                    // from the new value even before setData runs.
                    passengerInfo.setBirthday(edtBirthDay.getText().toString());
                }
            }, birthDay.get(Calendar.YEAR), birthDay.get(Calendar.MONTH), birthDay.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showExpireDate() {
        try {
            final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Works like showBirthDay but uses the passport expiry date. The dialog opens on today
            // when no expiry is stored.
            Calendar birthDay = Calendar.getInstance();
            if (passengerInfo.getExpDatePassport().length() > 0)
                birthDay.setTime(dateFormatter.parse(passengerInfo.getExpDatePassport()));

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    edtExpireDatePassport.setText(dateFormatter.format(newDate.getTime()));
                    edtExpireDatePassport.setError(null);
                    // The chosen expiry is stored in the model at once, in the same yyyy-MM-dd
                    // form that setData later copies from the field.
                    passengerInfo.setExpDatePassport(edtExpireDatePassport.getText().toString());
                }
            }, birthDay.get(Calendar.YEAR), birthDay.get(Calendar.MONTH), birthDay.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            // Dispatches on the clicked view's id. Both country cards open the same search screen
            // and differ only in the service id they pass, which comes back as the resultCode
            // handled in onActivityResult.
            switch (v.getId()) {
                case R.id.cardViewExpireDatePassport:
                    showExpireDate();
                    break;
                case R.id.cardViewNationality:
                    intent = new Intent(ActivityRegisterPassengerInternationalTrain.this, SearchCountryActivity.class);
                    intent.putExtra(ServiceID.INTENT_SERVICE_ID, ServiceID.SERVICE_NATIONALITY);
                    startActivityForResult(intent, 0);
                    break;
                case R.id.cardViewExportingCountry:
                    intent = new Intent(ActivityRegisterPassengerInternationalTrain.this, SearchCountryActivity.class);
                    intent.putExtra(ServiceID.INTENT_SERVICE_ID, ServiceID.SERVICE_EXPORTING_COUNTRY);
                    startActivityForResult(intent, 0);
                    break;

                case R.id.cardViewBirthDay:
                    showBirthDay();
                    break;
                case R.id.btnRegister:
                    // Unlike back, register closes the screen only when every check passes.
                    // Otherwise the user stays on the form with the error markers shown.
                    if (validateView()) {
                        setData(false);
                    }
                    break;
            }
        }
    };

    private void getInfo(String nationalCode) {
        // The lookup runs asynchronously. Success posts its form updates to the UI thread, because
        // views may only be touched there.
        new InternationalApi(this).getInfoByNationalCode(nationalCode, new NationalCodePresenter() {
            @Override
            public void onSuccessDataPassengerInfo(final DataPassengerInfo dataPassengerInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            passengerInfo.setNameEnglish(dataPassengerInfo.getPassengerNameEnglish());
                            passengerInfo.setFamilyEnglish(dataPassengerInfo.getPassengerFamilyEnglish());
                            passengerInfo.setFamilyPersian(dataPassengerInfo.getPassengerFamilyPersian());
                            passengerInfo.setNamePersian(dataPassengerInfo.getPassengerNamePersian());
                            passengerInfo.setBirthday(dataPassengerInfo.getDateOfBirth());
                            passengerInfo.setGender(dataPassengerInfo.getGender());
                            // The gender is compared with the flight model's PassengerInfo.MALE
                            // constant. Any other value checks the female radio, which also fires
                            // the gender listener and refreshes the icon.
                            int gender = dataPassengerInfo.getGender().contentEquals(PassengerInfo.MALE) ? R.id.rbMale : R.id.rbFemale;
                            rgGender.check(gender);
                            edtFirstNameEng.setText(dataPassengerInfo.getPassengerNameEnglish());
                            edtLastNameEng.setText(dataPassengerInfo.getPassengerFamilyEnglish());
                            edtBirthDay.setText(dataPassengerInfo.getDateOfBirth());
                            // The passport number is shown but not stored in the model here;
                            // setData copies it from the field when the screen closes.
                            edtPassportNumber.setText(dataPassengerInfo.getPassportNumber());
                            edtFirstNamePersian.setText(dataPassengerInfo.getPassengerNamePersian());
                            edtLastNamePersian.setText(dataPassengerInfo.getPassengerFamilyPersian());
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void onError(String err) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onErrorServer() {

            }

            @Override
            public void onErrorInternetConnection() {

            }
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        // Only onTextChanged is used; the other two callbacks are empty.
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // A complete national code has 10 digits; look up the passenger then
            if (charSequence.length() == 10) {
                getInfo(charSequence.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
