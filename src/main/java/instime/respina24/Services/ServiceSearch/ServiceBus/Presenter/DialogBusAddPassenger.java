/*
 * Shows a dialog where the user enters or edits one bus passenger, then hands the filled
 * PassengerInfoBus back through OnPassengerBusListener. The constructor inflates the layout,
 * copies any existing passenger into the fields, and wires a shared click listener for the
 * register button and the birthday field. When the national code reaches ten characters, a remote
 * lookup fills the name and birthday on the UI thread. Register checks every field in turn and, on
 * success, copies the form into the passenger object and reports it as a new or an edited
 * passenger.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.PassengerInfoBus;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.DataPassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NationalCodePresenter;
import instime.respina24.Tools.Util.ToolsPersianCalendar;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.DatePickerDialogFragment;
import instime.respina24.Tools.View.Validation.ValidationClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DialogBusAddPassenger {
    private FragmentActivity activity;
    private AlertDialog alertDialog;
    private RadioGroup rgGender;
    private OnPassengerBusListener onPassengerBusListener;
    private boolean isTwoWay = false;
    private EditText edtFirstNamePersian, edtLastNamePersian, edtBirthDay, edtNationalCode;
    private CardView cardViewNationalCode;
    private PassengerInfoBus busPassengerInfo;
    private RadioButton rbFemale, rbMale, rbAdult, rbChild, rbInfant, rbIranian, rbNonIranian;
    /**
     * Never reassigned here; it only seeds both flags in the editing constructor, so there they
     * start as true.
     */
    private Boolean hasIranian = true;
    /**
     * hasFirstShowEdit, while true, stops the national-code watcher from starting a lookup;
     * hasShowAndEdit decides whether register reports an edit or an addition.
     */
    private Boolean hasFirstShowEdit = false, hasShowAndEdit = false;
    /**
     * Set only by the editing constructor and passed back unchanged to onEditPassenger; the adding
     * constructor leaves it at 0.
     */
    private int position;
    private int passengerTypeNationality;

    /**
     * Editing mode: both flags start true, so register later calls onEditPassenger with this
     * position.
     */
    public DialogBusAddPassenger(FragmentActivity activity, PassengerInfoBus busPassengerInfo, OnPassengerBusListener onPassengerBusListener,int position) {
        this.onPassengerBusListener = onPassengerBusListener;
        this.activity = activity;
        this.position = position;
        this.busPassengerInfo = busPassengerInfo;
        hasFirstShowEdit = hasIranian;
        hasShowAndEdit = hasIranian;
        ini();
    }

    /**
     * Adding mode: a fresh passenger object is created so that the birthday picker and register
     * have an object to write into, and register calls onAddPassenger.
     */
    public DialogBusAddPassenger(FragmentActivity activity, OnPassengerBusListener onPassengerBusListener) {
        this.onPassengerBusListener = onPassengerBusListener;
        this.activity = activity;
        hasFirstShowEdit = false;
        hasShowAndEdit = false;
        busPassengerInfo = new PassengerInfoBus();
        ini();
    }

    /**
     * Builds the dialog and finds its views; the fields are filled before the text watcher is
     * attached at the end, so setting a stored national code here does not start a lookup.
     */
    private void ini() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_service_bus_register_passenger_layout, null);
        builder.setView(view);
        alertDialog = builder.create();
        UtilFonts.overrideFonts(activity, view, "iransans_bold.ttf");
        AppCompatButton btnRegister = (AppCompatButton) view.findViewById(R.id.btnRegister);
        AppCompatButton btnCancel = (AppCompatButton) view.findViewById(R.id.btnCancel);
        rgGender = (RadioGroup) view.findViewById(R.id.rgGender);
        cardViewNationalCode = (CardView) view.findViewById(R.id.cardViewNationalCode);
        rbFemale = (RadioButton) view.findViewById(R.id.rbFemale);
        rbMale = (RadioButton) view.findViewById(R.id.rbMale);
        edtNationalCode = (EditText) view.findViewById(R.id.edtNationalCode);
        edtBirthDay = (EditText) view.findViewById(R.id.edtBirthDay);
        edtFirstNamePersian = (EditText) view.findViewById(R.id.edtFName);
        edtLastNamePersian = (EditText) view.findViewById(R.id.edtLName);
        // The birthday field takes no focus and shows no cursor, so a tap reaches the click
        // listener and opens the date picker instead of the keyboard.
        edtBirthDay.setFocusable(false);
        edtBirthDay.setCursorVisible(false);
        edtBirthDay.setOnClickListener(onClickListener);
        btnRegister.setOnClickListener(onClickListener);
        iniInfoDefault();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener, so no passenger is added
                // or changed.
                alertDialog.cancel();
            }
        });
        edtNationalCode.requestFocus();
        edtNationalCode.addTextChangedListener(textWatcher);
    }

    /**
     * Any exception thrown while showing is swallowed, so a failed show leaves the dialog hidden
     * with no error.
     */
    public void show() {
        try {
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    public void dismiss() {
        try {
            alertDialog.dismiss();
        } catch (Exception e) {
        }
    }


    /**
     * With an existing passenger, copies its stored values into the fields and then clears
     * hasFirstShowEdit, so a later change to the national code can start a lookup again.
     */
    private void iniInfoDefault() {
        if (busPassengerInfo == null) {
            busPassengerInfo = new PassengerInfoBus();
        } else {

            edtNationalCode.setText(busPassengerInfo.getNationalCode());
            edtFirstNamePersian.setText(busPassengerInfo.getPersianFirstName());
            edtLastNamePersian.setText(busPassengerInfo.getPersianLastName());
            edtBirthDay.setText(busPassengerInfo.getBirthday());
            // Gender is stored as a string: "2" checks female, and any other value checks male.
            if (busPassengerInfo.getGender().equals(String.valueOf(2))) {
                rbFemale.setChecked(true);
            } else {
                rbMale.setChecked(true);
            }
            edtFirstNamePersian.requestFocus();
            hasFirstShowEdit = false;
        }
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Only a length of exactly ten starts a lookup, so typing an eleventh character or
            // deleting one does not start another call.
            if (s.length() == 10) {
                if (!hasFirstShowEdit) {
                    getInfo(s.toString());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both the register button and the birthday field use this single listener, which
            // tells them apart by view id.
            switch (v.getId()) {
                case R.id.btnRegister:
                    getDomesticPassengerInfoByView();
                    break;

                case R.id.edtBirthDay:
                    getDatePersian();
                    break;
            }
        }
    };


    /**
     * Asks the national-code service for the passenger's details. On success it writes the Persian
     * first name, last name and birthday into both the fields and busPassengerInfo. The national
     * code itself is stored only when register runs.
     */
    private void getInfo(String nationalCode) {

        InternationalApi flightApi = new InternationalApi(activity);
        flightApi.getInfoByNationalCode(nationalCode, new NationalCodePresenter() {
            @Override
            public void onSuccessDataPassengerInfo(final DataPassengerInfo dataPassengerInfo) {


                if (activity != null) {
                    // The result is applied through runOnUiThread, because Android lets only the
                    // main thread change views.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                edtFirstNamePersian.setText(dataPassengerInfo.getPassengerNamePersian());
                                edtLastNamePersian.setText(dataPassengerInfo.getPassengerFamilyPersian());
                                edtBirthDay.setText(dataPassengerInfo.getDateOfBirthp());

                                busPassengerInfo.setPersianFirstName(dataPassengerInfo.getPassengerNamePersian());
                                busPassengerInfo.setPersianLastName(dataPassengerInfo.getPassengerFamilyPersian());
                                String strBirthDay = dataPassengerInfo.getDateOfBirthp();
                                String[] splitBirthDay = strBirthDay.split("/");
                                // The looked-up birthday is stored as text, so the date picker can
                                // reopen on it.
                                busPassengerInfo.setBirthday(strBirthDay);

                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

            // Errors, lost connection, server failures, start and finish all leave the form
            // unchanged, and the user fills it in by hand.
            @Override
            public void onError(String error) {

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

    //------------------------------------------------------get Date Persian----------------------------------------------
    private void getDatePersian() {

        // Works out which date the picker opens on. The stored birthday is split on "/" if present
        // and on "-" otherwise; three parts, for example "1370/05/12", are parsed as integers in
        // that order and turned into a Gregorian Calendar. Any other count of parts leaves the
        // picker on the current date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar datableDate = Calendar.getInstance();
        String[] date;
        if (busPassengerInfo.getBirthday().contains("/")) {
            date = busPassengerInfo.getBirthday().split("/");
        } else {
            date = busPassengerInfo.getBirthday().split("-");
        }
        if (date.length == 3) {
            datableDate = ToolsPersianCalendar.getGregorianCalendar(Integer.parseInt(date[0]),
                    Integer.parseInt(date[1]),
                    Integer.parseInt(date[2]));
            // Only when the field shows text, the date is formatted to yyyy-MM-dd and parsed back;
            // this round trip drops the time of day, so the Calendar is set to midnight of that
            // date.
            if (!edtBirthDay.getText().toString().equals("") &&
                    busPassengerInfo.getBirthday() != null &&
                    busPassengerInfo.getBirthday().length() > 0) {

                Date b = datableDate.getTime();
                try {
                    datableDate.setTime(dateFormat.parse(dateFormat.format(b)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        DatePickerDialogFragment dialogPersian = new DatePickerDialogFragment();
        // The picker returns its date as text; it is stored on the passenger and shown in the
        // field, and register later keeps this stored value.
        dialogPersian = DatePickerDialogFragment.newInstance(datableDate, true, new DatePickerDialogFragment.Listener() {
            @Override
            public void setString(String date) {

                String[] splitDate = date.split("/");
                busPassengerInfo.setBirthday(date);
                edtBirthDay.setText(date);

            }

        });

        dialogPersian.show(activity.getSupportFragmentManager(), DatePickerDialogFragment.class.getName());
    }

    //----------------------------------------------get Data -------------------------------------------
    private void getDomesticPassengerInfoByView() {

        // Checks run in order: national code, first name, last name, birthday. The first failing
        // check moves focus to its field and stops, so nothing is saved or reported until all four
        // pass.
        if (ValidationClass.validateNationalCodeToast(activity, edtNationalCode.getText().toString())) {
            if (ValidationClass.validateEditTextToast(activity, edtFirstNamePersian, R.string.validateFirstNamePersian)) {
                if (ValidationClass.validateEditTextToast(activity, edtLastNamePersian, R.string.validateLastNamePersian)) {
                    if (ValidationClass.validateEditTextToast(activity, edtBirthDay, R.string.validateBirthDay)) {

                        int gender;
                        // Female gives 2, and anything else, including no choice, gives 1; this
                        // matches the "2" test used when the form is pre-filled.
                        if (rgGender.getCheckedRadioButtonId() == rbFemale.getId())
                            gender = 2;
                        else
                            gender = 1;

                        busPassengerInfo.setNationalCode(edtNationalCode.getText().toString());
                        busPassengerInfo.setPersianFirstName(edtFirstNamePersian.getText().toString());
                        busPassengerInfo.setPersianLastName(edtLastNamePersian.getText().toString());
                        busPassengerInfo.setGender(String.valueOf(gender));
                        // Each passenger that gets past validation is marked with 1 before it is
                        // handed to the listener.
                        busPassengerInfo.setHasValidate(1);

                        // The flag set by the constructor picks the callback, and the dialog
                        // closes only after the listener has been called.
                        if (!hasShowAndEdit){
                            onPassengerBusListener.onAddPassenger(busPassengerInfo);
                        }else {
                            onPassengerBusListener.onEditPassenger(busPassengerInfo, position);
                        }
                        alertDialog.dismiss();

                    } else
                        edtBirthDay.requestFocus();
                } else
                    edtLastNamePersian.requestFocus();
            } else
                edtFirstNamePersian.requestFocus();
        } else
            edtNationalCode.requestFocus();

    }


}
