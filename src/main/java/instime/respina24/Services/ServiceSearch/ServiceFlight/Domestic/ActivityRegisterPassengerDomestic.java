/*
 * Collects or edits one flight passenger's details and hands them back to the caller as a
 * PassengerInfoDomestic in the result intent. onCreate reads the mode flags and any passenger to
 * edit, then initialComponentActivity binds the views, fills them in edit mode, and picks the
 * Iranian or foreign layout. The nationality spinner switches between those layouts, and the
 * country picker, both date pickers and a national-code lookup all write into the same shared
 * passengerInfoDomestic. registerPassenger validates the form in a fixed order, copies the fields
 * into that model, sets an add or edit result code and finishes.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.SearchCountryActivity;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.FlightTwoWayReserveRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.PassengerInfoDomestic;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.PassengerListPackage;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.DataPassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.NationalityModel2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NationalCodePresenter;
import instime.respina24.Tools.Const.FlightRules;
import instime.respina24.Tools.Const.ServiceID;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.ToDateShamsi;
import instime.respina24.Tools.Util.ToolsPersianCalendar;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.ValidateNationalCode;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.DatePickerDialogFragment;
import instime.respina24.Tools.View.HeaderBar;
import instime.respina24.Tools.View.ToastMessageBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActivityRegisterPassengerDomestic extends AppCompatActivity {
    private EditText edtFirstName;
    private EditText edtLastName;
    private AppCompatButton btnBirthDay;
    private EditText edtNationalCode;
    /**
     * Package-visible because setupToolbar hides it in edit mode, so it must be looked up before
     * setupToolbar runs; initialComponentActivity does that at the start.
     */
    AppCompatButton btnBackToList;

    private EditText edtNoPassport;
    private EditText edtExportingCountry;


    /**
     * Read from the "isForeign" extra; when true, Iranian passengers must also give a passport
     * number, expiry date and exporting country.
     */
    private Boolean isInternationalFlight;
    private TextView tvExpireDatePassport;

    private CardView cardViewNationalCode;
    private CardView cardViewNoPassport;
    private CardView cardViewExpireDatePassport;
    private CardView cardViewExportingCountry;

    private String[] itemsMonth;
    private List<String> listDay, listYear;
    private Spinner spinerDay, spinerYear, spinerMonth;
    private String year = "1301", month = "1", day = "1";

    private RadioGroup rgGender;
    private RadioGroup rgPassengerType;

    //inf domestic
    FlightTwoWayReserveRequest flightTwoWayReserveRequest;
    PassengerListPackage aPackage;

    /**
     * Single model shared by every handler: the style methods, pickers, country result and lookup
     * all write into it, and registerPassenger returns it.
     */
    private PassengerInfoDomestic passengerInfoDomestic;
    /**
     * Snapshot taken by getCopyOfObject in edit mode, before any field can change the live model.
     */
    private PassengerInfoDomestic passengerInfoDomesticOld;

    private ArrayList<PassengerInfoDomestic> listPassengers;

    /**
     * Chooses the button labels, the toolbar subtitle, the default-filling path and which result
     * code registerPassenger sets.
     */
    private Boolean isEdit = false;

    /**
     * Gates the national-code lookup in textWatcherNationalCode. It starts false in edit mode, so
     * the 10-digit code that iniInfoDefault writes skips the lookup once; the watcher then sets it
     * back to true.
     */
    private Boolean showToastForFirstTimeInEdit = true;
    /**
     * Tracks which layout is showing, default Iranian; onCreate clears it for an edited passenger
     * whose meliat is not PN_IRANIAN, and the two style methods keep it in step.
     */
    private Boolean isIranianPassenger = true;
    Context context;

    /**
     * Result codes read by the calling screen: registerPassenger sets 100 after an edit and 101
     * after an add, each with the passenger in the intent.
     */
    public final static int RESULT_OK_EDIT_PASSENGER = 100;
    public final static int RESULT_OK_ADD_PASSENGER = 101;
    public final static int RESULT_OK_BACK_TO_LIST = 102;
    private HeaderBar headerBar;
    /**
     * Two spinner entries; position 0 means Iranian and position 1 non-Iranian, and both the
     * spinner listener and registerPassenger rely on that order.
     */
    private String[] nationalityArray;
    private Spinner spnNationality;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialComponentActivity runs, since every findViewById
        // there depends on it.
        setContentView(R.layout.activity_service_flight_domestic_register_passenger);

        Bundle bundle = getIntent().getExtras();
         //true => international Flight
        isInternationalFlight = bundle.getBoolean("isForeign",false);

        // true => in edit mode     false => in add mode
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        // The reservation request and passenger package are never read here; they are only passed
        // back to ActivityGetExPurchase by backToList, so a missing one is just logged.
        flightTwoWayReserveRequest = getIntent().getParcelableExtra(FlightTwoWayReserveRequest.class.getName());
        aPackage = getIntent().getParcelableExtra(PassengerListPackage.class.getName());
        if (flightTwoWayReserveRequest == null)
            new log("flightTwoWayReserveRequest== null");
        if (aPackage == null)
            new log("aPackage== null");

        // check if register or edit passenger
        if (isEdit) {
            // edit mode
            passengerInfoDomestic = getIntent().getParcelableExtra(PassengerInfoDomestic.class.getName());
            // The snapshot must be taken right after the passenger is read, before any view
            // handler can change it.
            getCopyOfObject();
            // Without this, the national code set by iniInfoDefault would reach 10 characters and
            // fire a server lookup that could overwrite the stored names.
            showToastForFirstTimeInEdit = false;
            // Any meliat value other than PN_IRANIAN, including an unset one, starts the screen in
            // the foreign layout.
            if (passengerInfoDomestic.getMeliat() != FlightRules.PN_IRANIAN)
                isIranianPassenger = false;
        }

        // iniInfoDefault declares ParseException; if one escapes, it is only printed and the setup
        // steps after that point never run.
        try {
            initialComponentActivity();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the model, passenger list and flight flag across recreation;
        // onRestoreInstanceState reads them back under the same keys.
        outState.putParcelable(PassengerInfoDomestic.class.getName(), passengerInfoDomestic);
        outState.putParcelableArrayList("listPassengers", listPassengers);
        outState.putBoolean("isForeign", this.isInternationalFlight);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);

        // Restore state members from saved instance
        if (savedInstanceState != null) {
            // This runs after onCreate, so the restored model replaces the one onCreate built or
            // read from the intent, while the superclass call restores the view contents.
            passengerInfoDomestic = savedInstanceState.getParcelable(PassengerInfoDomestic.class.getName());
            listPassengers = savedInstanceState.getParcelableArrayList("listPassengers");
            isInternationalFlight = savedInstanceState.getBoolean("isForeign");
        }

    }

    private void initialComponentActivity() throws ParseException {

        UtilFonts.overrideFonts(this, findViewById(R.id.layoutMain), "iran_sans_normal.ttf");
        UtilFonts.overrideFonts(this, spnNationality, "iran_sans_normal.ttf");

        // Stored for later use by the nationality labels below and the toast in onActivityResult.
        context = this;

        headerBar = (HeaderBar)findViewById(R.id.headerBar);
        // Initial message; each style method later replaces it with the Iranian or passport
        // variant.
        headerBar.showMessageBar(R.string.msgErrorCheckInfoPassenger);
        //spinner array
        nationalityArray = new String[]{
                context.getString(R.string.irani),
                context.getString(R.string.noIrani)
        };
        AppCompatButton btnRegister = (AppCompatButton) findViewById(R.id.btnRegister);
        btnBackToList = (AppCompatButton) findViewById(R.id.btnBackToList);
        Button btnSaveData = (Button) findViewById(R.id.btnSaveData);
        // btnSaveData is labelled but hidden; both buttons route to registerPassenger through
        // onClickListener.
        btnRegister.setText((isEdit) ? R.string.editPassenger : R.string.registerPassenger);
        btnSaveData.setText((!isEdit) ? R.string.registerPassenger : R.string.editPassenger);
        btnSaveData.setVisibility(View.GONE);

        rgGender = (RadioGroup) findViewById(R.id.rgGender);
        rgPassengerType = (RadioGroup) findViewById(R.id.rgPassengerType);

        edtNationalCode = (EditText) findViewById(R.id.edtNationalCode);
        // Attached before iniInfoDefault fills the national code, which is why edit mode
        // suppresses the first lookup through showToastForFirstTimeInEdit.
        edtNationalCode.addTextChangedListener(textWatcherNationalCode);

        edtFirstName = (EditText) findViewById(R.id.edtFName);
        edtLastName = (EditText) findViewById(R.id.edtLName);

        edtNoPassport = (EditText) findViewById(R.id.edtNoPassport);
        edtExportingCountry = (EditText) findViewById(R.id.edtExportingCountry);

        cardViewNationalCode = (CardView) findViewById(R.id.cardViewNationalCode);
        cardViewNoPassport = (CardView) findViewById(R.id.cardViewNoPassport);
        cardViewExportingCountry = (CardView) findViewById(R.id.cardViewExportingCountry);
        cardViewExpireDatePassport = (CardView) findViewById(R.id.cardViewExpireDatePassport);
        tvExpireDatePassport = (TextView) findViewById(R.id.tvExpireDatePassport);
        spnNationality = (Spinner)findViewById(R.id.spnNationality);
        edtExportingCountry.setOnClickListener(onClickListener);
        tvExpireDatePassport.setOnClickListener(onClickListener);

        // The country field cannot take focus or show a cursor, so a tap reaches onClickListener
        // and opens the country search instead of the keyboard.
        edtExportingCountry.setFocusable(false);
        edtExportingCountry.setCursorVisible(false);
        btnRegister.setOnClickListener(onClickListener);
        btnSaveData.setOnClickListener(onClickListener);
        btnBackToList.setOnClickListener(onClickListener);


        btnBirthDay = (AppCompatButton) findViewById(R.id.btnBirthDay);

        RadioButton rbNoIrani = (RadioButton) findViewById(R.id.rbNonIranian);
        RadioButton rbIrani = (RadioButton) findViewById(R.id.rbIranian);

        RadioButton rbMale = (RadioButton) findViewById(R.id.rbMale);
        RadioButton rbFemale = (RadioButton) findViewById(R.id.rbFemale);

        RadioButton rbInfant = (RadioButton) findViewById(R.id.rbInfant);
        RadioButton rbChild = (RadioButton) findViewById(R.id.rbChild);
        RadioButton rbAdult = (RadioButton) findViewById(R.id.rbAdult);

        // An empty StateListDrawable removes the default radio circle, so only each button's own
        // background shows its checked state.
        rbNoIrani.setButtonDrawable(new StateListDrawable());
        rbIrani.setButtonDrawable(new StateListDrawable());
        rbMale.setButtonDrawable(new StateListDrawable());
        rbFemale.setButtonDrawable(new StateListDrawable());
        rbInfant.setButtonDrawable(new StateListDrawable());
        rbChild.setButtonDrawable(new StateListDrawable());
        rbAdult.setButtonDrawable(new StateListDrawable());

        // Edit mode fills the views from the passed passenger; add mode starts from a new model
        // and shows its nationality code in the country field.
        if(isEdit){
            setupToolbar(true);
            iniInfoDefault();
        }else {
            passengerInfoDomestic = new PassengerInfoDomestic();
            edtExportingCountry.setText(passengerInfoDomestic.getNationalityCode());
            setupToolbar(false);
        }
        // The adapter is attached after the fields are filled; the explicit style call that
        // follows then lines the layout, model nationality and spinner position up with
        // isIranianPassenger.
        setupSpnNationality();
        if(isIranianPassenger) {
            setupStyleIranianPassenger();
        } else
            setupStyleForeignPassenger();

        btnBirthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBirthday();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the country search started from onClickListener; only a
        // SERVICE_COUNTRY result with extras is handled.
        if (requestCode == 0) {
            if (data != null && data.getExtras() != null && resultCode == ServiceID.SERVICE_COUNTRY) {
                NationalityModel2 nationality = data.getExtras().getParcelable(NationalityModel2.class.getName());
                // A country whose Persian name equals this fixed name is refused with a toast, and
                // the field and model keep their previous code.
                if (!nationality.getPersian().equals("ایران")) {

                    // The two-letter code is both shown and stored, so registerPassenger can later
                    // copy the field text back unchanged.
                    edtExportingCountry.setText(nationality.getCode2());
                    passengerInfoDomestic.setNationalityCode(nationality.getCode2());

                } else {
                    Toast.makeText(context, "امکان انتخاب ایران وجود ندارد", Toast.LENGTH_SHORT).show();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reopens the purchase screen with the carried request and package, then finishes without
     * setting a result.
     */
    private void backToList(){
        Intent intent = new Intent(this, ActivityGetExPurchase.class);
        intent.putExtra(FlightTwoWayReserveRequest.class.getName(), flightTwoWayReserveRequest);
        intent.putExtra(PassengerListPackage.class.getName(), aPackage);
        // REORDER_TO_FRONT brings an already running purchase screen forward instead of stacking a
        // new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    private void setupSpnNationality(){
        // Initializing an ArrayAdapter
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this,android.R.layout.simple_spinner_item,nationalityArray){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The typeface is loaded from assets again on every getView and getDropDownView
                // call.
                Typeface font = Typeface.createFromAsset(ActivityRegisterPassengerDomestic.this.getAssets(), "fonts/iran_sans_normal.ttf");
                ((TextView) view).setTypeface(font);
                ((TextView) view).setTextColor(Color.parseColor("#757575"));
                ((TextView) view).setTextSize(16);
                return view;
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                Typeface font = Typeface.createFromAsset(ActivityRegisterPassengerDomestic.this.getAssets(), "fonts/iran_sans_normal.ttf");
                ((TextView) view).setTypeface(font);
                ((TextView) view).setTextColor(Color.parseColor("#757575"));
                ((TextView) view).setTextSize(16);
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnNationality.setAdapter(spinnerArrayAdapter);
        spnNationality.setOnItemSelectedListener(spinnerItemSelectedListener);
    }

    private void iniInfoDefault() throws ParseException {

        // A type matching none of the three constants leaves the group unchecked, and
        // getTypePassenger then treats it as adult.
        if (passengerInfoDomestic.getPassengerType()==FlightRules.TP_ADULTS){
            rgPassengerType.check(R.id.rbAdult);
        } else if(passengerInfoDomestic.getPassengerType()==FlightRules.TP_CHILDREN){
            rgPassengerType.check(R.id.rbChild);
        } else if(passengerInfoDomestic.getPassengerType()==FlightRules.TP_INFANT){
            rgPassengerType.check(R.id.rbInfant);
        }

        // Gender 1 checks male and 2 checks female; any other value leaves both unchecked, and
        // registerPassenger then stores 2.
        int x = passengerInfoDomestic.getGender();
        if (x == 1) {
            rgGender.check(R.id.rbMale);
        } else if (x == 2) {
            rgGender.check(R.id.rbFemale);
        }

        edtFirstName.setText(passengerInfoDomestic.getEnglishFirstName());
        edtLastName.setText(passengerInfoDomestic.getEnglishLastName());

        if (passengerInfoDomestic.getExpDate() != null) {
            tvExpireDatePassport.setText(passengerInfoDomestic.getExpDate());
        }
        if (passengerInfoDomestic.getBirthday() != null) {
            // Values of three characters or fewer are ignored, so the button keeps its placeholder
            // text.
            if(passengerInfoDomestic.getBirthday().length()>3){
                if(isIranianPassenger) {
                    // The stored birthday is a Gregorian yyyy-MM-dd string; for example,
                    // "1990-05-21" gives 1990, 5 and 21 to ToDateShamsi, and the button shows its
                    // Iranian date.
                    String[] birthDay = passengerInfoDomestic.getBirthday().split("-");
                    ToDateShamsi toDateShamsi = new ToDateShamsi(Integer.parseInt(birthDay[0]), Integer.parseInt(birthDay[1]),
                            Integer.parseInt(birthDay[2]));
                    btnBirthDay.setText(toDateShamsi. getIranianDate());
                } else {
                    // Foreign passengers' birthdays are stored in the same form they are shown, so
                    // the value goes to the button unchanged.
                    btnBirthDay.setText(passengerInfoDomestic.getBirthday());
                }
            }
        }

        if(isIranianPassenger){
            spnNationality.setSelection(0);
            // Setting the code here fires textWatcherNationalCode; onCreate has already cleared
            // the lookup flag for this one call.
            edtNationalCode.setText(passengerInfoDomestic.getCodeMeli());
            if(isInternationalFlight) {
                edtExportingCountry.setText(passengerInfoDomestic.getNationalityCode());
                edtNoPassport.setText(passengerInfoDomestic.getPassportNumber());
            }
        } else {
            spnNationality.setSelection(1);
            edtExportingCountry.setText(passengerInfoDomestic.getNationalityCode());
            edtNoPassport.setText(passengerInfoDomestic.getPassportNumber());
            edtExportingCountry.setText(passengerInfoDomestic.getNationalityCode());
        }



    }

    /**
     * Reads the checked passenger-type button, writes the matching type into the model as well,
     * and returns it. Infant and child map to their constants, and anything else, including no
     * selection, falls through to TP_ADULTS.
     */
    private int getTypePassenger() {
        int typePassenger = 2;
        int x = rgPassengerType.getCheckedRadioButtonId();
        if (x == R.id.rbInfant) {
            typePassenger = FlightRules.TP_INFANT;
            passengerInfoDomestic.setPassengerType(FlightRules.TP_INFANT);
        } else if (x == R.id.rbChild) {
            typePassenger = FlightRules.TP_CHILDREN;
            passengerInfoDomestic.setPassengerType(FlightRules.TP_CHILDREN);
        } else {
            typePassenger = FlightRules.TP_ADULTS;
            passengerInfoDomestic.setPassengerType(FlightRules.TP_ADULTS);
        }

        return typePassenger;
    }

    /**
     * change items spinner and enable or disable edt national code
     */
    private void setupStyleIranianPassenger() {
        isIranianPassenger = true;
        // Runs on every switch to the Iranian layout, so a country chosen earlier in foreign mode
        // is replaced by "IR".
        passengerInfoDomestic.setMeliat(FlightRules.PN_IRANIAN);
        passengerInfoDomestic.setNationalityCode("IR");
        headerBar.showMessageBar(R.string.msgErrorCheckInfoPassenger);
        cardViewNationalCode.setVisibility(View.VISIBLE);
        // hide passport expire date unless the flight is international
        cardViewExpireDatePassport.setVisibility(View.GONE);
        // For an international flight, an Iranian passenger also sees the passport number,
        // exporting country and expiry cards, matching the extra checks in registerPassenger.
        if(isInternationalFlight) {
            cardViewNoPassport.setVisibility(View.VISIBLE);
            cardViewExportingCountry.setVisibility(View.VISIBLE);
            cardViewExpireDatePassport.setVisibility(View.VISIBLE);
        } else{
            cardViewNoPassport.setVisibility(View.GONE);
            cardViewExportingCountry.setVisibility(View.GONE);
        }
        // end
    }

    /**
     * change items spinner and enable or disable edt national code
     */
    private void setupStyleForeignPassenger() {
        // Every run resets meliat to 2. The exporting country text and nationality code are
        // cleared only when switching from the Iranian layout.
        spnNationality.setSelection(1);
        // This test must stay before the flag is cleared below; otherwise a foreign passenger's
        // chosen country would be wiped on every call.
        if (isIranianPassenger) {
            edtExportingCountry.setText("");
            passengerInfoDomestic.setNationalityCode("");
        }
        isIranianPassenger = false;
        passengerInfoDomestic.setMeliat(FlightRules.PN_FOREIGN);
        headerBar.showMessageBar(R.string.msgErrorCheckInfoPassportPassenger);
        // show passport fields
        cardViewNoPassport.setVisibility(View.VISIBLE);
        cardViewExpireDatePassport.setVisibility(View.VISIBLE);

        cardViewExportingCountry.setVisibility(View.VISIBLE);
        // end
        // hide national code
        cardViewNationalCode.setVisibility(View.GONE);
    }

    /**
     * Edit mode hides the back-to-list button, leaving only the header back arrow, which finishes
     * without setting a result.
     */
    private void setupToolbar(Boolean isEdit) {

        TextView txtTitle = (TextView) findViewById(R.id.txtTitleMenu);
        TextView txtSubTitle = (TextView) findViewById(R.id.txtSubTitleMenu);
        ImageView imgBack = (ImageView) findViewById(R.id.btnBack);

        txtTitle.setText("پرواز داخلی");

        if (isEdit) {
            txtSubTitle.setText(R.string.editInfoPassenger);
            btnBackToList.setVisibility(View.GONE);
        } else {
            txtSubTitle.setText(R.string.contactInfoPassenger);
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Asks InternationalApi for a passenger's details by national code and fills the form from the
     * answer. Start, error and finish callbacks do nothing, so a failed lookup leaves the form as
     * typed.
     */
    private void getInfo(String codeNational) {

        new InternationalApi(this)
                .getInfoByNationalCode(codeNational, new NationalCodePresenter() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccessDataPassengerInfo(final DataPassengerInfo dataPassengerInfo) {
                        // A callback arriving after the screen has started finishing is dropped;
                        // otherwise the view updates are posted to the UI thread.
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    try {


                                        // Any exception in this block, such as a non-numeric
                                        // gender from Integer.valueOf, is swallowed, and the
                                        // fields after the failing line keep their previous
                                        // contents.
                                        edtFirstName.setText(dataPassengerInfo.getPassengerNameEnglish());
                                        edtLastName.setText(dataPassengerInfo.getPassengerFamilyEnglish());

                                        // Gender "2" checks female; any other number checks male.
                                        if (Integer.valueOf(dataPassengerInfo.getGender()) == 2) {
                                            rgGender.check(R.id.rbFemale);
                                        } else {
                                            rgGender.check(R.id.rbMale);
                                        }

                                        //  ____________passenger type
                                        if (dataPassengerInfo.getPassengersType().equals(String.valueOf(1))) {
                                            rgPassengerType.check(R.id.rbAdult);

                                        } else if(dataPassengerInfo.getPassengersType().equals(String.valueOf(2))) {
                                            rgPassengerType.check(R.id.rbChild);

                                        } else {
                                            rgPassengerType.check(R.id.rbInfant);

                                        }
                                        //  ____________end
                                        //  ____________passport
                                        if (dataPassengerInfo.getPassportNumber() != null) {
                                            edtNoPassport.setText(dataPassengerInfo.getPassportNumber());
                                        }

                                        if (dataPassengerInfo.getPassportCountry() != null) {
                                            edtExportingCountry.setText(dataPassengerInfo.getPassportCountry());
                                        }
                                        if (dataPassengerInfo.getPassportExpiryDate() != null) {
                                            tvExpireDatePassport.setText(dataPassengerInfo.getPassportExpiryDate());
                                        }
                                        //  ____________date of birth
                                        if (dataPassengerInfo.getDateOfBirthp() != null) {
                                            // The button shows getDateOfBirthp, while the model
                                            // stores getDateOfBirth.
                                            btnBirthDay.setText(dataPassengerInfo.getDateOfBirthp());
                                            passengerInfoDomestic.setBirthday(dataPassengerInfo.getDateOfBirth());
                                        }

                                        Keyboard.closeKeyboard(ActivityRegisterPassengerDomestic.this);
                                    } catch (Exception ignored) {
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorServer() {

                    }

                    @Override
                    public void onErrorInternetConnection() {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Runs the checks in a fixed order: birthday, first name, last name, then the
     * nationality-specific fields. The first failure shows a message, shakes that field and
     * returns without setting a result.
     */
    private void registerPassenger() {

        // The birthday counts as missing while the button still shows its BirthdayString
        // placeholder.
        if (btnBirthDay.getText().toString().equals(getString(R.string.BirthdayString))) {
            ToastMessageBar.show(this, R.string.validateBirthDay);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            btnBirthDay.startAnimation(shake);
            return;
        }
        if (edtFirstName.length() == 0) {
            ToastMessageBar.show(this, R.string.validateFirstName);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            edtFirstName.startAnimation(shake);
            return;
        }

        if (edtLastName.length() == 0) {
            ToastMessageBar.show(this, R.string.validateLastName);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            edtLastName.startAnimation(shake);
            return;
        }

        // The branch follows the spinner position rather than isIranianPassenger: 0 is Iranian and
        // anything else is foreign.
        int x = spnNationality.getSelectedItemPosition();
        if(x==0){
            // Iranian passenger
            // is national code correct
            if (!ValidateNationalCode.isValidNationalCode(edtNationalCode.getText().toString())) {
                ToastMessageBar.show(this, R.string.validateNationalCode);
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                edtNationalCode.startAnimation(shake);
                edtNationalCode.requestFocus();
                return;
            }
            // is international flight
            //    he should enter passport information
            passengerInfoDomestic.setCodeMeli(edtNationalCode.getText().toString());
            passengerInfoDomestic.setMeliat(FlightRules.PN_IRANIAN);
            passengerInfoDomestic.setPassportNumber("");
            passengerInfoDomestic.setNationalityCode("IR");
            passengerInfoDomestic.setExpDate("");
            if(isInternationalFlight){
                if (edtNoPassport.length() == 0) {
                    ToastMessageBar.show(this, R.string.validatePassportCode);
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    edtNoPassport.startAnimation(shake);
                    return;
                }

                // Only non-empty text is required; the date itself was stored in the model when
                // the expiry picker closed.
                if(tvExpireDatePassport.getText().toString().trim().length()==0){
                    ToastMessageBar.show(this, R.string.validatePassportExpDate);
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    tvExpireDatePassport.startAnimation(shake);
                    return;
                }
                // Overwrites the blanks written above, but only once both passport checks pass.
                passengerInfoDomestic.setPassportNumber(edtNoPassport.getText().toString().trim());
                passengerInfoDomestic.setExpDate(tvExpireDatePassport.getText().toString().trim());

            }

            // foreign passenger
        } else {
            if (edtNoPassport.length() == 0) {
                ToastMessageBar.show(this, R.string.validatePassportCode);
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                edtNoPassport.startAnimation(shake);
                return;
            }

            if(tvExpireDatePassport.getText().toString().trim().length()==0){
                ToastMessageBar.show(this, R.string.validatePassportExpDate);
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                tvExpireDatePassport.startAnimation(shake);
                return;
            }
            // The expiry date is not copied here; it already reached the model through the picker
            // in showExpireDate.
            passengerInfoDomestic.setMeliat(FlightRules.PN_FOREIGN);
            passengerInfoDomestic.setCodeMeli("");

            passengerInfoDomestic.setPassportNumber(edtNoPassport.getText().toString().trim());
            // An empty country field keeps whatever nationality code the model already holds.
            if(!edtExportingCountry.getText().toString().isEmpty())
                passengerInfoDomestic.setNationalityCode(edtExportingCountry.getText().toString());
        }
        // end passport

        passengerInfoDomestic.setEnglishFirstName(edtFirstName.getText().toString());
        passengerInfoDomestic.setEnglishLastName(edtLastName.getText().toString());
        // Defaults to 2, so anything but an explicit male choice, including no choice, is stored
        // as 2.
        int gender = 2;
        if (rgGender.getCheckedRadioButtonId() == R.id.rbMale)
            gender = 1;
        passengerInfoDomestic.setGender(gender);
        passengerInfoDomestic.setPassengerType(getTypePassenger());
        new log("in save:" + passengerInfoDomestic.toString());
        // Both paths return the same model and finish; only the result code tells the caller
        // whether to replace a passenger or add one.
        if (isEdit) {
            Intent intent = new Intent();
            intent.putExtra(PassengerInfoDomestic.class.getName(), passengerInfoDomestic);
            setResult(RESULT_OK_EDIT_PASSENGER, intent);
            finish();

        } else {
            Intent intent = new Intent();
            intent.putExtra(PassengerInfoDomestic.class.getName(), passengerInfoDomestic);
            setResult(RESULT_OK_ADD_PASSENGER, intent);
            finish();
        }
    }

    private TextWatcher textWatcherNationalCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Acts only when the code reaches exactly 10 characters. The first time in edit mode
            // it just re-arms the flag.
            if (s.length() == 10) {
                if (showToastForFirstTimeInEdit) {
                    // Looks the code up only on an untouched form: both names at most two
                    // characters after trimming and the birthday button still showing the fixed
                    // label. For example, a first name of "Ali" (three characters) blocks the
                    // lookup.
                    if (edtFirstName.getText().toString().trim().length() <= 2 && edtLastName.getText().toString().trim().length() <= 2 && btnBirthDay.getText().toString().equals("تاریخ تولد")) {
                        getInfo(s.toString());
                    }
                } else {
                    showToastForFirstTimeInEdit = true;
                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Opens a date picker for the passport expiry, starting at the stored yyyy-MM-dd date or at
     * today when none is stored. Any exception while preparing it, including a parse failure, is
     * printed and no picker is shown.
     */
    private void showExpireDate() {
        try {
            SimpleDateFormat calendarFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar currentCalender = Calendar.getInstance();

            if(passengerInfoDomestic.getExpDate().length()>0) {
                currentCalender.setTime(calendarFormatter.parse(passengerInfoDomestic.getExpDate()));
            }


            DatePickerDialogFragment.newInstance(currentCalender, false, new DatePickerDialogFragment.Listener() {
                @Override
                public void setString(String value) {
                    tvExpireDatePassport.setText(value);
                    tvExpireDatePassport.setError(null);
                    // The model is read back from the text view, so the stored date is exactly
                    // what the field displays.
                    passengerInfoDomestic.setExpDate(tvExpireDatePassport.getText().toString());
                }
            }).show(getSupportFragmentManager(), DatePickerDialogFragment.class.getName());


        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the live model field by field into passengerInfoDomesticOld; the birthday is not
     * among the copied fields.
     */
    private void getCopyOfObject() {

        passengerInfoDomesticOld = new PassengerInfoDomestic();

        passengerInfoDomesticOld.setPassportNumber(passengerInfoDomestic.getPassportNumber());
        passengerInfoDomesticOld.setEnglishFirstName(passengerInfoDomestic.getEnglishFirstName());
        passengerInfoDomesticOld.setEnglishLastName(passengerInfoDomestic.getEnglishLastName());
        passengerInfoDomesticOld.setMeliat(passengerInfoDomestic.getMeliat());
        passengerInfoDomesticOld.setCodeMeli(passengerInfoDomestic.getCodeMeli());
        passengerInfoDomesticOld.setGender(passengerInfoDomestic.getGender());
        passengerInfoDomesticOld.setPassengerType(passengerInfoDomestic.getPassengerType());
        passengerInfoDomesticOld.setNationalityCode(passengerInfoDomestic.getNationalityCode());
        passengerInfoDomesticOld.setExpDate(passengerInfoDomestic.getExpDate());
    }

    /**
     * Opens the birthday picker, starting from the stored Gregorian birthday when there is one and
     * from today otherwise. isIranianPassenger is passed so the picker mode matches the layout.
     */
    private void getBirthday() {
        SimpleDateFormat calendarFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar currentCalender = Calendar.getInstance();
        if(passengerInfoDomestic.getBirthday()!=null) {
            if(passengerInfoDomestic.getBirthday().length()>0) {
                Date date = null;
                try {
                    date = calendarFormatter.parse(passengerInfoDomestic.getBirthday());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If parsing fails, date stays null at this point, because the exception is only
                // printed.
                currentCalender.setTime(date);
            }
        }

        DatePickerDialogFragment.newInstance(currentCalender, isIranianPassenger, new DatePickerDialogFragment.Listener() {
            @Override
            public void setString(String value) {
                if(isIranianPassenger) {
                    // An Iranian value arrives as year/month/day separated by "/"; for example,
                    // "1370/03/01" gives 1370, 3 and 1 to ToolsPersianCalendar, and the Gregorian
                    // result is stored as yyyy-MM-dd, the same form iniInfoDefault parses back.
                    String[] dataSpit = value.split("/");
                    String dateGregorian = DateFormat.format("yyyy-MM-dd", ToolsPersianCalendar.getGregorianCalendar(Integer.parseInt(dataSpit[0]),
                            Integer.parseInt(dataSpit[1]), Integer.parseInt(dataSpit[2]))).toString();

                    passengerInfoDomestic.setBirthday(dateGregorian);
                } else {
                    // Foreign values are stored as returned, the same form that iniInfoDefault
                    // puts straight onto the button.
                    passengerInfoDomestic.setBirthday(value);
                }
                // The button always shows the picker's own text, so Iranian passengers see the
                // Iranian date while the model holds the Gregorian one.
                btnBirthDay.setText(value);

            }
        }).show(getSupportFragmentManager(), DatePickerDialogFragment.class.getName());
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            switch (id) {
                // The register and save buttons share a handler, so both run the same validation
                // and return path.
                case R.id.btnRegister:
                case R.id.btnSaveData:
                    registerPassenger();
                    break;
                case R.id.edtExportingCountry:
                    Intent intent = new Intent(ActivityRegisterPassengerDomestic.this, SearchCountryActivity.class);
                    intent.putExtra(ServiceID.INTENT_SERVICE_ID, ServiceID.SERVICE_COUNTRY);
                    intent.putExtra(ServiceID.TYPESERVICE, ServiceID.FLIGHTDOMESTIC);
                    // Request code 0 is the value onActivityResult checks for the country search.
                    startActivityForResult(intent, 0);
                    break;
                case R.id.tvExpireDatePassport:
                    showExpireDate();
                    break;
                case R.id.btnBackToList:
                    backToList();
                    break;

            }
        }
    };
    AdapterView.OnItemSelectedListener spinnerItemSelectedListener =  new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 gives the Iranian layout and any other position the foreign one, matching
            // the order of nationalityArray.
            if(position==0){
                // Iranian passenger
                setupStyleIranianPassenger();
            }else {
                // foreign passenger
                setupStyleForeignPassenger();
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Checking rbIranian gives the Iranian layout; any other checked id, including none,
            // gives the foreign one.
            if (group.getCheckedRadioButtonId() == R.id.rbIranian) {
                // Iranian passenger
                setupStyleIranianPassenger();
            } else {
                // foreign passenger
                setupStyleForeignPassenger();
            }
        }
    };
}
