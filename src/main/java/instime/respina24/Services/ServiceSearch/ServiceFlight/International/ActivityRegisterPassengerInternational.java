/*
 * An Android screen for editing one international flight passenger. It receives a PassengerInfo, a
 * list index and a flag saying whether the passport issue date is required, fills the form from
 * the passenger, and hands back the edited passenger with the same index under result code 1.
 * Countries are picked in SearchCountryActivity and come back through onActivityResult, dates come
 * from DatePickerDialogFragment, and typing a 10-character national code starts a lookup through
 * InternationalApi that fills names, birthday, gender and passport fields. The pickers and country
 * results write into passengerInfo at once, while setData copies the form text into it on register
 * or back.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.SearchCountryActivity;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.DataPassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.NationalityModel2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NationalCodePresenter;
import instime.respina24.Tools.Const.ServiceID;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.ValidateNationalCode;
import instime.respina24.Tools.View.DatePickerDialogFragment;
import instime.respina24.Tools.View.HeaderBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ActivityRegisterPassengerInternational extends AppCompatActivity {

    /**
     * The passenger being edited. It arrives in the intent, is kept across state saves, receives
     * picker and country choices as they are made, and is returned whole by setData.
     */
    private PassengerInfo passengerInfo;
    private InternationalApi internationalApi;

    /**
     * Position of this passenger in the caller's list. It is never changed here, only returned
     * with the result so the caller can put the passenger back in the same slot.
     */
    private int index;

    private HeaderBar headerBar;
    private RadioGroup rgGender;

    /**
     * When the intent lacks the extra, getBoolean yields false, so the issue date card is hidden
     * and never required.
     */
    private Boolean isPassportIssueDateMandatory;

    private EditText
            edtFirstNameEng,
            edtLastNameEng,
            edtNationalCode,
            edtPassportNumber;

    private TextView
            edtBirthDay,
            edtCountry,
            edtExportingCountry,
            edtExpireDatePassport,
            edtDateOfIssueOfThePassport;

    private CardView
            cardViewBirthDay,
            cardViewNationalCode,
            cardViewExpireDatePassport,
            cardViewExportingCountry,
            cardViewDateOfIssueOfThePassport,
            cardViewCountry;

    private RadioButton rbFemale;

    private RadioButton rbMale;

    private AppCompatButton btnRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_intenational_register_passenger);


        passengerInfo = getIntent().getParcelableExtra(PassengerInfo.class.getName());
        // getExtras() must be non-null, so the caller has to supply extras; a missing "index" key
        // reads as 0.
        index = getIntent().getExtras().getInt("index");

        isPassportIssueDateMandatory = getIntent().getExtras().getBoolean("isPassportIssueDateMandatory");

        // Must run after the three values above are read, because iniInfo reads passengerInfo and
        // the issue date card's visibility depends on the flag.
        initialComponentActivity();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same keys as the intent extras, so onRestoreInstanceState reads back exactly
        // what was stored here.
        if (outState != null) {
            outState.putInt("index", index);
            outState.putParcelable(PassengerInfo.class.getName(), passengerInfo);
            outState.putBoolean("isPassportIssueDateMandatory", isPassportIssueDateMandatory);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        if (outState != null) {
            passengerInfo = outState.getParcelable(PassengerInfo.class.getName());
            index = outState.getInt("index");
            isPassportIssueDateMandatory = outState.getBoolean("isPassportIssueDateMandatory");
        }

        super.onRestoreInstanceState(outState);
    }

    private void initialComponentActivity() {
        // Applies the font to every view under the main layout.
        UtilFonts.overrideFonts(this, findViewById(R.id.layoutMain), "iran_sans_normal.ttf");

        internationalApi = new InternationalApi(this);

        headerBar = findViewById(R.id.headerBar);
        headerBar.showMessageBar(R.string.warningPassenger);

        rgGender = findViewById(R.id.rgGender);

        cardViewDateOfIssueOfThePassport = findViewById(R.id.cardViewDateOfIssueOfThePassport);

        rbFemale = findViewById(R.id.rbFemale);
        rbMale = findViewById(R.id.rbMale);

        // An empty StateListDrawable replaces the default radio indicator, so no circle is drawn
        // for either gender button.
        rbFemale.setButtonDrawable(new StateListDrawable());
        rbMale.setButtonDrawable(new StateListDrawable());

        cardViewBirthDay = findViewById(R.id.cardViewBirthDay);
        cardViewNationalCode = findViewById(R.id.cardViewNationalCode);
        cardViewExpireDatePassport = findViewById(R.id.cardViewExpireDatePassport);
        cardViewCountry = findViewById(R.id.cardViewCountry);
        cardViewExportingCountry = findViewById(R.id.cardViewExportingCountry);

        edtFirstNameEng = findViewById(R.id.edtFName);
        edtLastNameEng = findViewById(R.id.edtLName);
        edtNationalCode = findViewById(R.id.edtNationalCode);
        edtBirthDay = findViewById(R.id.edtBirthDay);
        edtCountry = findViewById(R.id.edtCountry);
        edtExportingCountry = findViewById(R.id.edtExportingCountry);
        edtPassportNumber = findViewById(R.id.edtPassportNumber);
        edtExpireDatePassport = findViewById(R.id.edtExpireDatePassport);
        edtDateOfIssueOfThePassport = findViewById(R.id.edtDateOfIssueOfThePassport);

        btnRegister = findViewById(R.id.btnRegister);

        cardViewExpireDatePassport.setOnClickListener(onClickListener);
        cardViewDateOfIssueOfThePassport.setOnClickListener(onClickListener);
        cardViewCountry.setOnClickListener(onClickListener);
        cardViewExportingCountry.setOnClickListener(onClickListener);
        cardViewBirthDay.setOnClickListener(onClickListener);
        edtNationalCode.requestFocus();
        btnRegister.setOnClickListener(onClickListener);

        // The form is filled before the text watcher is added on the next lines, so putting a
        // stored 10-digit national code into the field does not start a lookup.
        iniInfo();

        edtNationalCode.addTextChangedListener(textWatcher);

        // validateView and validate also check the issue date only when this flag is true, so a
        // hidden card is never required.
        if (isPassportIssueDateMandatory)
            cardViewDateOfIssueOfThePassport.setVisibility(View.VISIBLE);
        else
            cardViewDateOfIssueOfThePassport.setVisibility(View.GONE);

        setupToolbar();

    }

    private void iniInfo() {
        // Any exception while setting the names is swallowed, and filling continues with the
        // gender.
        try {
            edtFirstNameEng.setText(passengerInfo.getName());
            edtLastNameEng.setText(passengerInfo.getFamily());
        } catch (Exception e) {
        }

        // The gender must be non-null. Any value other than the two constants, an empty string
        // included, is treated as male in both the model and the radio group.
        if (passengerInfo.getGender().contentEquals(PassengerInfo.MALE))
            rgGender.check(R.id.rbMale);
        else if (passengerInfo.getGender().contentEquals(PassengerInfo.FEMALE))
            rgGender.check(R.id.rbFemale);
        else {
            passengerInfo.setGender(PassengerInfo.MALE);
            rgGender.check(R.id.rbMale);
        }

        // Only an "IR" nationality shows the national code field; any other nationality hides the
        // whole card. The nationality code must be non-null here.
        if (passengerInfo.getNationalityCountryCode().contentEquals("IR")) {
            edtNationalCode.setVisibility(View.VISIBLE);
            edtNationalCode.setText(passengerInfo.getNid());
        } else {
            cardViewNationalCode.setVisibility(View.GONE);
        }

        edtBirthDay.setText(passengerInfo.getBirthday());
        edtExpireDatePassport.setText(passengerInfo.getExpDate());
        edtBirthDay.setText(passengerInfo.getBirthday());
        edtPassportNumber.setText(passengerInfo.getPassportNumber());
        edtExportingCountry.setText(passengerInfo.getExportingCountryPersian());
        edtDateOfIssueOfThePassport.setText(passengerInfo.getDateOfIssueOfThePassport());
        edtCountry.setText(passengerInfo.getNationalityCountryPersian());
    }

    /**
     * One listener serves the register button and the five cards, and picks the action by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnRegister:
                    // Only a valid form is returned, with hasError false. Otherwise validateView
                    // has marked each bad field and the screen stays open.
                    if (validateView()) {
                        setData(false);
                    }
                    break;
                case R.id.cardViewBirthDay:
                    showBirthDay();
                    break;
                case R.id.cardViewExpireDatePassport:
                    showExpireDate();
                    break;
                case R.id.cardViewCountry:
                    // 22 selects the nationality country, 23 the issuing country
                    Intent intentCnt = new Intent(ActivityRegisterPassengerInternational.this, SearchCountryActivity.class);
                    // The service id tells SearchCountryActivity which kind of pick this is. Both
                    // cards use request code 0, and onActivityResult tells them apart by the
                    // result code that comes back.
                    intentCnt.putExtra(ServiceID.INTENT_SERVICE_ID, ServiceID.SERVICE_COUNTRY);
                    startActivityForResult(intentCnt, 0);
                    break;
                case R.id.cardViewExportingCountry:
                    Intent intentCntExport = new Intent(ActivityRegisterPassengerInternational.this, SearchCountryActivity.class);
                    intentCntExport.putExtra(ServiceID.INTENT_SERVICE_ID, ServiceID.SERVICE_EXPORTING_COUNTRY);
                    startActivityForResult(intentCntExport, 0);
                    break;
                case R.id.cardViewDateOfIssueOfThePassport:
                    showDateOfIssueOfThePassport();
                    break;
            }
        }
    };

    private void setupToolbar() {

        ImageView btnBack = findViewById(R.id.btnBack);

        TextView txtTitle = findViewById(R.id.txtTitleMenu);
        TextView txtSubTitle = findViewById(R.id.txtSubTitleMenu);


        txtTitle.setText("پرواز خارجی");
        txtSubTitle.setText("اطلاعات مسافران");


        // The back arrow goes through onBackPressed, so the same save-and-return logic runs as for
        // the system back key.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always returns the passenger to the caller, complete or not; an incomplete one is
        // marked with an error. setData calls finish() before super.onBackPressed() runs.
        if (validate())
            setData(false);
        else
            setData(true);

        super.onBackPressed();
    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires each time a change leaves exactly 10 characters. Typing the tenth digit starts
            // a lookup, and deleting one digit and retyping it starts another. The digits are not
            // validated first.
            if (s.length() == 10) {
                getInfo(s.toString());


            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A pick that returns no data or no extras changes nothing. Nationality and issuing
        // country are told apart by the result code, not the request code.
        if (requestCode == 0 && data != null && data.getExtras() != null) {
            if (resultCode == ServiceID.SERVICE_COUNTRY) {
                NationalityModel2 nm = data.getExtras().getParcelable(NationalityModel2.class.getName());

                // Picking Iran shows the national code card and any other country hides it,
                // matching iniInfo's rule. The new code is stored right away, so validateView's
                // national code check follows the latest pick.
                if (nm.getCode2().contentEquals("IR"))
                    cardViewNationalCode.setVisibility(View.VISIBLE);
                else
                    cardViewNationalCode.setVisibility(View.GONE);

                edtCountry.setText(nm.getPersian());
                // Both the nationality code and the nationality field get the same two-letter
                // code.
                passengerInfo.setNationalityCountryCode(nm.getCode2());
                passengerInfo.setNationalityCountry(nm.getCode2());
                passengerInfo.setNationalityCountryPersian(nm.getPersian());

            } else if (resultCode == ServiceID.SERVICE_EXPORTING_COUNTRY) {
                NationalityModel2 nm = data.getExtras().getParcelable(NationalityModel2.class.getName());
                edtExportingCountry.setText(nm.getPersian());
                // As with nationality, the issuing country and its code both receive the
                // two-letter code, while the Persian name is kept for display.
                passengerInfo.setExportingCountry(nm.getCode2());
                passengerInfo.setExportingCountryCode(nm.getCode2());
                passengerInfo.setExportingCountryPersian(nm.getPersian());
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every field is checked, not just up to the first failure, so all problems are marked at
     * once. The result is true only when no check fails.
     */
    private Boolean validateView() {
        Boolean isValidate = true;

        // The national code is checked with ValidateNationalCode only for Iranian nationals; for
        // others the field is ignored even if it holds text.
        if (passengerInfo.getNationalityCountryCode().contentEquals("IR")) {
            if (!ValidateNationalCode.isValidNationalCode(edtNationalCode.getText().toString())) {
                edtNationalCode.setError("کد ملی را با دقت وارد کنید");
                isValidate = false;
            }
        }
        // Apart from the national code, each check here only tests for empty text, which covers
        // the picker-filled TextViews as well as the typed fields.
        if (edtFirstNameEng.length() == 0) {
            edtFirstNameEng.setError("نام را انگیلسی وارد کنید");
            isValidate = false;
        }
        if (edtLastNameEng.length() == 0) {
            edtLastNameEng.setError("نام خانوادگی را انگیلسی وارد کنید");
            isValidate = false;
        }
        if (edtBirthDay.length() == 0) {
            edtBirthDay.setError("تاریخ تولد مطابق با پاسپورت");
            isValidate = false;
        }
        if (edtPassportNumber.length() == 0) {
            edtPassportNumber.setError("شماره پاسپورت را با دقت وارد کنید");
            isValidate = false;
        }
        if (isPassportIssueDateMandatory && edtDateOfIssueOfThePassport.length() == 0) {
            edtDateOfIssueOfThePassport.setError("تاریخ صدور پاسپورت را با دقت انتخاب کنید");
            isValidate = false;
        }
        if (edtExpireDatePassport.length() == 0) {
            edtExpireDatePassport.setError("تاریخ انقضا پاسپورت را با دقت انتخاب کنید");
            isValidate = false;
        }
        if (edtCountry.length() == 0) {
            edtCountry.setError("تابعیت کشور را انتخاب کنید");
            isValidate = false;
        }
        if (edtExportingCountry.length() == 0) {
            edtExportingCountry.setError("کشور صادرکننده را انتخاب کنید");
            isValidate = false;
        }

        return isValidate;
    }


    /**
     * A check that sets no error marks, used only on back. Like validateView, it requires the issue
     * date only when the caller marked it mandatory. It requires the national code only when the intent carries a "hasPersian"
     * extra.
     */
    private Boolean validate() {
        Boolean isValidate = true;

        if (edtFirstNameEng.length() == 0) {
            isValidate = false;
        }
        if (edtLastNameEng.length() == 0) {
            isValidate = false;
        }
        if (getIntent().hasExtra("hasPersian")) {
            // Only emptiness is checked here. A back press with a non-empty national code that
            // ValidateNationalCode would reject still counts as complete.
            if (edtNationalCode.length() == 0) {
                isValidate = false;
            }
        }
        if (edtBirthDay.length() == 0) {
            isValidate = false;
        }
        if (edtPassportNumber.length() == 0) {
            isValidate = false;
        }
        if (edtExpireDatePassport.length() == 0) {
            isValidate = false;
        }

        if (isPassportIssueDateMandatory && edtDateOfIssueOfThePassport.length() == 0) {
            isValidate = false;
        }
        if (edtCountry.length() == 0) {
            isValidate = false;
        }
        if (edtExportingCountry.length() == 0) {
            isValidate = false;
        }

        return isValidate;
    }


    /**
     * isEmpty becomes the passenger's hasError flag. The form's text then overwrites the matching
     * model fields, replacing any values written earlier by the lookup or the pickers.
     */
    private void setData(Boolean isEmpty) {

        passengerInfo.setHasError(isEmpty);

        passengerInfo.setName(edtFirstNameEng.getText().toString());
        passengerInfo.setFamily(edtLastNameEng.getText().toString());

        // Any checked id other than rbMale maps to female, including no selection; iniInfo always
        // checks one button, so the group starts with a selection.
        String gender = rgGender.getCheckedRadioButtonId() == R.id.rbMale ? PassengerInfo.MALE : PassengerInfo.FEMALE;

        passengerInfo.setGender(gender);

        // Both Persian name fields are set to "--" on every save, whatever they held before.
        passengerInfo.setNamePersian("--");
        passengerInfo.setFamilyPersian("--");

        passengerInfo.setBirthday(edtBirthDay.getText().toString());

        // The national code is copied even when its card is hidden, so a non-Iranian passenger
        // keeps whatever text the field holds, or an empty string.
        passengerInfo.setNid(edtNationalCode.getText().toString());

        passengerInfo.setExpDate(edtExpireDatePassport.getText().toString());

        passengerInfo.setPassportNumber(edtPassportNumber.getText().toString());

        // Copied even when the issue date card is hidden; in that case it is whatever the
        // passenger arrived with.
        passengerInfo.setDateOfIssueOfThePassport(edtDateOfIssueOfThePassport.getText().toString());


        Intent i = new Intent();
        i.putExtra(PassengerInfo.class.getName(), passengerInfo);
        i.putExtra("index", index);
        // Result code 1 with the unchanged index lets the caller replace the passenger in the same
        // slot.
        setResult(1, i);

        finish();

    }

    /**
     * The picker opens on the stored birthday, parsed as yyyy-MM-dd, or on today when it is empty.
     * For example, "1990-05-17" opens on 17 May 1990. A value in another format, or a null
     * birthday, throws before show, so the exception is only logged and no picker appears.
     */
    private void showBirthDay() {
        try {
            // Locale.US keeps the pattern's digits ASCII whatever the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar calendar = Calendar.getInstance();
            if (passengerInfo.getBirthday().length() > 0)
                calendar.setTime(sdf.parse(passengerInfo.getBirthday()));

            new DatePickerDialogFragment();
            // The chosen string goes to the field and to the model at once, and any earlier error
            // mark on the field is cleared.
            DatePickerDialogFragment datePersian = DatePickerDialogFragment.newInstance(calendar, false, new DatePickerDialogFragment.Listener() {
                @Override
                public void setString(String string) {
                    edtBirthDay.setText(string);
                    edtBirthDay.setError(null);
                    passengerInfo.setBirthday(edtBirthDay.getText().toString());
                }
            });
            datePersian.show(getSupportFragmentManager(), DatePickerDialogFragment.class.getName());

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works the same way as showBirthDay, for the passport expiry date: it starts from the stored
     * expiry date or today, and a parse failure means no picker is shown.
     */
    private void showExpireDate() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar calendar = Calendar.getInstance();
            if (passengerInfo.getExpDate().length() > 0)
                calendar.setTime(sdf.parse(passengerInfo.getExpDate()));

            new DatePickerDialogFragment();
            // The pick is written to both the view and passengerInfo's expiry date, and the
            // field's error mark is cleared.
            DatePickerDialogFragment datePersian = DatePickerDialogFragment.newInstance(calendar, false, new DatePickerDialogFragment.Listener() {
                @Override
                public void setString(String string) {
                    edtExpireDatePassport.setText(string);
                    edtExpireDatePassport.setError(null);
                    passengerInfo.setExpDate(edtExpireDatePassport.getText().toString());
                }
            });
            datePersian.show(getSupportFragmentManager(), DatePickerDialogFragment.class.getName());

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works the same way as the other two pickers, for the passport issue date.
     */
    private void showDateOfIssueOfThePassport() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar calendar = Calendar.getInstance();
            String issueDate = passengerInfo.getDateOfIssueOfThePassport();
            // Unlike the other two pickers, a null value is checked here, so a missing issue date
            // opens the picker on today instead of throwing.
            if (issueDate != null && issueDate.length() > 0)
                calendar.setTime(sdf.parse(issueDate));

            new DatePickerDialogFragment();
            DatePickerDialogFragment datePersian = DatePickerDialogFragment.newInstance(calendar, false, new DatePickerDialogFragment.Listener() {
                @Override
                public void setString(String string) {
                    edtDateOfIssueOfThePassport.setText(string);
                    edtDateOfIssueOfThePassport.setError(null);
                    passengerInfo.setDateOfIssueOfThePassport(edtDateOfIssueOfThePassport.getText().toString());
                }
            });
            datePersian.show(getSupportFragmentManager(), DatePickerDialogFragment.class.getName());

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks the passenger up by national code. Only the success callback does anything; start,
     * finish and the error callbacks are empty, so a failed lookup leaves the form unchanged.
     */
    private void getInfo(String code) {
        InternationalApi internationalApi = new InternationalApi(this);
        internationalApi.getInfoByNationalCode(code, new NationalCodePresenter() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onErrorInternetConnection() {

            }

            @Override
            public void onErrorServer() {

            }

            @Override
            public void onSuccessDataPassengerInfo(final DataPassengerInfo dataPassengerInfo) {
                // The success callback's work is posted with runOnUiThread, so the views are only
                // touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Any exception stops the fill partway, keeping what was already set. The
                        // passport number and expiry are only put into the views here, and reach
                        // passengerInfo later when setData copies the form.
                        try {
                            passengerInfo.setName(dataPassengerInfo.getPassengerNameEnglish());
                            passengerInfo.setFamily(dataPassengerInfo.getPassengerFamilyEnglish());
                            passengerInfo.setBirthday(dataPassengerInfo.getDateOfBirth());
                            passengerInfo.setGender(dataPassengerInfo.getGender());


                            // Any gender other than the male constant selects the female button.
                            int idGender = dataPassengerInfo.getGender().contentEquals(PassengerInfo.MALE) ? R.id.rbMale : R.id.rbFemale;
                            rgGender.check(idGender);


                            edtFirstNameEng.setText(dataPassengerInfo.getPassengerNameEnglish());
                            edtLastNameEng.setText(dataPassengerInfo.getPassengerFamilyEnglish());
                            edtBirthDay.setText(dataPassengerInfo.getDateOfBirth());
                            edtPassportNumber.setText(dataPassengerInfo.getPassportNumber());
                            edtExpireDatePassport.setText(dataPassengerInfo.getPassportExpiryDate());
                            // Focus moves to the passport number, the next field the user will
                            // likely need to check.
                            edtPassportNumber.requestFocus();

                        } catch (Exception ignored) {
                        }
                    }
                });
            }

            @Override
            public void onError(String s) {

            }
        });
    }


}
