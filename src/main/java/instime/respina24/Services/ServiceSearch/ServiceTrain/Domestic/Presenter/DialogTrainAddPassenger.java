/*
 * Builds and drives an alert dialog for entering or editing one train passenger, collecting
 * nationality, national code or passport, Persian names, birthday, age type, gender and catering
 * choices into one PassengerInfoTrain. The edit constructor loads an existing passenger and later
 * reports back through onEditPassenger with its list position; the add constructor starts from a
 * new object and reports through onAddPassenger. Both constructors run ini, which inflates the
 * layout, wires the shared click, nationality and text listeners and fills the form from the
 * passenger. setupConfigTrainFood is then called with the catering options. Pickers, menus and the
 * national-code lookup write into trainPassengerInfo as they happen, and the register button
 * validates the form, copies the typed fields and hands the object to the listener before
 * dismissing.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter;

import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.DataPassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NationalCodePresenter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.FoodResponseMainModel;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.PassengerInfoTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.RegisterTrainRequestNew;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainFoodRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainResponse;
import instime.respina24.Tools.Const.TrainRules;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.ToolsPersianCalendar;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.View.DatePickerDialogFragment;
import instime.respina24.Tools.View.Validation.ValidationClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DialogTrainAddPassenger {
    private FragmentActivity activity;
    private AlertDialog alertDialog;
    private RadioGroup rgGender, rgPassengerType, rgNationality;
    private CardView cardViewNationalCode, cardViewNoPassport, cardViewCatering, cardViewCateringReturn;
    private RadioButton rbFemale, rbMale, rbAdult, rbChild, rbInfant, rbIranian, rbNonIranian;
    private EditText edtNationalCode, edtNoPassport, edtBirthDay, edtFirstNamePersian, edtLastNamePersian, edtCatering, edtCateringReturn;
    /**
     * Mirrors the nationality radio group as TrainRules.PN_IRANIAN or PN_FOREIGN; it decides which
     * document field is validated, which birthday picker opens and whether the national-code
     * lookup may run.
     */
    private int passengerTypeNationality;
    private TrainResponse trainResponse;
    private TrainFoodRequest trainFoodRequest;
    /**
     * Only read in ini, where a non-null return train marks the trip as two-way.
     */
    private RegisterTrainRequestNew registerTrainRequestNew;
    /**
     * Catering options given by setupConfigTrainFood; the popup menus read it, and until it is set
     * they fail inside their try block and show nothing.
     */
    private FoodResponseMainModel resultFood;
    private TrainRequest trainRequest;
    /**
     * List index of the edited passenger, passed back unchanged to onEditPassenger; the add
     * constructor leaves it at zero.
     */
    private int position;
    private OnPassengerTrainListener onPassengerTrainListener;
    /**
     * The passenger being built; listeners, pickers and the lookup write into it directly, and the
     * same instance goes to the listener on register.
     */
    private PassengerInfoTrain trainPassengerInfo;
    /**
     * hasShowAndEdit chooses edit over add on register; hasFirstShowEdit, while true, stops the
     * text watcher from starting a national-code lookup.
     */
    private Boolean hasShowAndEdit = false, hasFirstShowEdit = false, hasIranian = true;
    private TextView txtCatering, txtCateringReturn;
    /**
     * True only when the registration request has a return train; it controls whether the return
     * catering row stays visible.
     */
    private boolean isTwoWay = false;

    /**
     * dialog ویرایش مسافر
     */

    public DialogTrainAddPassenger(FragmentActivity activity, TrainRequest trainRequest, RegisterTrainRequestNew registerTrainRequestNew, PassengerInfoTrain trainPassengerInfo, OnPassengerTrainListener onPassengerTrainListener, int position) {
        // Field initializers have already run here, so hasIranian is true and both edit flags
        // below become true.
        this.onPassengerTrainListener = onPassengerTrainListener;
        this.activity = activity;
        this.position = position;
        this.trainRequest = trainRequest;
        this.trainPassengerInfo = trainPassengerInfo;
        // The stored nationality string must parse as an integer, or construction throws
        // NumberFormatException before the dialog exists.
        this.passengerTypeNationality = Integer.parseInt(trainPassengerInfo.getMeliat());
        this.hasShowAndEdit = hasIranian;
        this.hasFirstShowEdit = hasIranian;
        this.registerTrainRequestNew = registerTrainRequestNew;
        // ini needs every field above, since it reads the nationality, the passenger and the
        // registration request.
        ini();
    }


    /**
     * dialog اضافه کردن مسافر
     */


    public DialogTrainAddPassenger(FragmentActivity activity, TrainRequest trainRequest, RegisterTrainRequestNew registerTrainRequestNew, OnPassengerTrainListener onPassengerTrainListener) {
        this.onPassengerTrainListener = onPassengerTrainListener;
        this.activity = activity;
        // A new passenger defaults to Iranian, so the national-code card and the Persian birthday
        // picker are active first.
        this.passengerTypeNationality = TrainRules.PN_IRANIAN;
        this.hasShowAndEdit = false;
        this.hasFirstShowEdit = false;
        this.trainRequest = trainRequest;
        // A fresh object replaces any passenger, so iniInfoDefault below reads its default values.
        this.trainPassengerInfo = new PassengerInfoTrain();
        this.registerTrainRequestNew = registerTrainRequestNew;
        ini();
    }

    /**
     * Preselects the first go service, and the first return service when the result marks a
     * return, so a passenger who never opens the menus still gets a food code. A list with no
     * services hides its label and card instead. The service's type code is what gets stored, e.g.
     * a first service with code 7 gives setFood("7").
     */
    public void setupConfigTrainFood(FoodResponseMainModel resultFood) {
        this.resultFood = resultFood;
        if (resultFood.getGoFood().getServices().size() > 0) {
            String price = UtilPrice.convertToToman(resultFood.getGoFood().getServices().get(0).getShowMoney());
            edtCatering.setText(String.format("%s %s", resultFood.getGoFood().getServices().get(0).getServiceTypeName(), price));
            trainPassengerInfo.setFood(String.valueOf(resultFood.getGoFood().getServices().get(0).getServiceTypeCode()));
        } else {
            txtCatering.setVisibility(View.GONE);
            cardViewCatering.setVisibility(View.GONE);
        }
        // The return side is shown only when getIsreturn is exactly "1" and a return service
        // exists; otherwise its row is hidden even on a two-way trip.
        if (resultFood.getIsreturn().equals("1") && resultFood.getReturnFood().getServices().size() > 0) {
            String price = UtilPrice.convertToToman(resultFood.getReturnFood().getServices().get(0).getShowMoney());
            edtCateringReturn.setText(String.format("%s %s", resultFood.getReturnFood().getServices().get(0).getServiceTypeName(), price));
            trainPassengerInfo.setReturnfood(String.valueOf(resultFood.getReturnFood().getServices().get(0).getServiceTypeCode()));
        } else {
            txtCateringReturn.setVisibility(View.GONE);
            cardViewCateringReturn.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the layout, binds views and listeners, then fills the form; the text watcher is
     * attached only after iniInfoDefault, so text put in by the defaults cannot start a lookup.
     */
    private void ini() {

        // A non-null return train is the only thing that makes the dialog two-way.
        if (registerTrainRequestNew.getReturntrain() != null) {
            isTwoWay = true;
        }


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        View viewDialogue = (activity.getLayoutInflater().inflate(R.layout.dialog_service_train_register_passenger_layout, null));
        alertDialogBuilder.setView(viewDialogue);
        alertDialog = alertDialogBuilder.create();
        UtilFonts.overrideFonts(activity, viewDialogue, "iransans_bold.ttf");
        final AppCompatButton btnRegister = (AppCompatButton) viewDialogue.findViewById(R.id.btnRegister);
        final AppCompatButton btnCancel = (AppCompatButton) viewDialogue.findViewById(R.id.btnCancel);
        rgGender = (RadioGroup) viewDialogue.findViewById(R.id.rgGender);
        rgNationality = (RadioGroup) viewDialogue.findViewById(R.id.rgNationality);
        // Attached before any check call below, so a change made by rgNationality.check also
        // updates meliat, passengerTypeNationality and the visible document card.
        rgNationality.setOnCheckedChangeListener(onCheckedChangeListener);

        rgPassengerType = (RadioGroup) viewDialogue.findViewById(R.id.rgPassengerType);
        cardViewNationalCode = (CardView) viewDialogue.findViewById(R.id.cardViewNationalCode);
        cardViewNoPassport = (CardView) viewDialogue.findViewById(R.id.cardViewNoPassport);
        cardViewCatering = (CardView) viewDialogue.findViewById(R.id.cardViewCatering);
        cardViewCateringReturn = (CardView) viewDialogue.findViewById(R.id.cardViewCateringReturn);


        rbNonIranian = (RadioButton) viewDialogue.findViewById(R.id.rbNonIranian);
        rbIranian = (RadioButton) viewDialogue.findViewById(R.id.rbIranian);
        rbInfant = (RadioButton) viewDialogue.findViewById(R.id.rbInfant);
        rbChild = (RadioButton) viewDialogue.findViewById(R.id.rbChild);
        rbFemale = (RadioButton) viewDialogue.findViewById(R.id.rbFemale);
        rbMale = (RadioButton) viewDialogue.findViewById(R.id.rbMale);
        rbAdult = (RadioButton) viewDialogue.findViewById(R.id.rbAdult);

        // An empty StateListDrawable draws nothing, so these radio buttons show no default circle,
        // only their own background.
        rbNonIranian.setButtonDrawable(new StateListDrawable());
        rbIranian.setButtonDrawable(new StateListDrawable());
        rbInfant.setButtonDrawable(new StateListDrawable());
        rbChild.setButtonDrawable(new StateListDrawable());
        rbAdult.setButtonDrawable(new StateListDrawable());


        edtNationalCode = (EditText) viewDialogue.findViewById(R.id.edtNationalCode);
        edtNoPassport = (EditText) viewDialogue.findViewById(R.id.edtNoPassport);
        edtBirthDay = (EditText) viewDialogue.findViewById(R.id.edtBirthDay);

        edtFirstNamePersian = (EditText) viewDialogue.findViewById(R.id.edtFName);
        edtLastNamePersian = (EditText) viewDialogue.findViewById(R.id.edtLName);

        edtCatering = (EditText) viewDialogue.findViewById(R.id.edtCatering);
        // The catering and birthday fields are made non-focusable so a tap reaches onClickListener
        // and opens a menu or picker instead of the keyboard.
        edtCatering.setFocusable(false);
        edtCatering.setCursorVisible(false);
        edtCatering.setOnClickListener(onClickListener);
        edtCateringReturn = (EditText) viewDialogue.findViewById(R.id.edtCateringReturn);
        edtCateringReturn.setFocusable(false);
        edtCateringReturn.setCursorVisible(false);
        edtCateringReturn.setOnClickListener(onClickListener);
        txtCatering = (TextView) viewDialogue.findViewById(R.id.txtCatering);
        txtCateringReturn = (TextView) viewDialogue.findViewById(R.id.txtCateringReturn);


        // Selects the radio button that matches the starting nationality, so the right document
        // card shows before the defaults are filled.
        rgNationality.check(passengerTypeNationality == TrainRules.PN_IRANIAN ? R.id.rbIranian : R.id.rbNonIranian);


        edtBirthDay.setFocusable(false);
        edtBirthDay.setCursorVisible(false);
        edtBirthDay.setOnClickListener(onClickListener);

        btnRegister.setOnClickListener(onClickListener);

        // Runs after all views are bound and the nationality is selected, because it writes into
        // those views.
        iniInfoDefault();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        edtNationalCode.requestFocus();

        // From here on, typing a full national code can fill the form from the lookup service.
        edtNationalCode.addTextChangedListener(textWatcher);

        /*
         * اگر رفت و بر گشت نباشد
         */
        if (!isTwoWay) {
            // On a one-way trip the go catering row is relabelled as plain catering and the return
            // row is hidden.
            txtCatering.setText("پذیرایی");
            txtCateringReturn.setVisibility(View.GONE);
            cardViewCateringReturn.setVisibility(View.GONE);
        }
    }


    /**
     * Any exception from showing the dialog is swallowed, so a failed show leaves no error behind.
     */
    public void show() {
        try {
            alertDialog.show();

        } catch (Exception e) {

        }
    }

    /**
     * Iranian passengers enter a national code; the passport card is hidden.
     */
    private void setupStyleIran() {
        cardViewNoPassport.setVisibility(View.GONE);
        cardViewNationalCode.setVisibility(View.VISIBLE);
    }

    /**
     * Foreign passengers enter a passport number; the national-code card is hidden.
     */
    private void setupStyleForeign() {
        cardViewNoPassport.setVisibility(View.VISIBLE);
        cardViewNationalCode.setVisibility(View.GONE);
    }


    /**
     * Like show, swallows any exception so dismissing an unshown dialog does not crash.
     */
    public void dismiss() {
        try {
            alertDialog.dismiss();

        } catch (Exception e) {
        }
    }

    /**
     * Keeps the passenger's meliat, passengerTypeNationality and card visibility in step with the
     * nationality radio group, whether the user or the code changed the selection.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Anything other than the Iranian button counts as foreign.
            if (radioGroup.getCheckedRadioButtonId() == R.id.rbIranian) {
                trainPassengerInfo.setMeliat(String.valueOf(TrainRules.PN_IRANIAN));
                passengerTypeNationality = TrainRules.PN_IRANIAN;
                setupStyleIran();

            } else {
                trainPassengerInfo.setMeliat(String.valueOf(TrainRules.PN_FOREIGN));
                passengerTypeNationality = TrainRules.PN_FOREIGN;
                setupStyleForeign();
            }
        }
    };

    /**
     * Watches the national-code field and starts the lookup once exactly ten characters are
     * present.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            /**
             * اگر نوع مسافر ایرانی باشد و 10 رقم کد ملی وارد کرده باشد
             */
            if (passengerTypeNationality != TrainRules.PN_FOREIGN && charSequence.length() == 10 && !hasFirstShowEdit) {
                getInfo(charSequence.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Copies a stored passenger into the form. A meliat of 1 shows the national code and Iranian
     * layout; any other value shows the passport and foreign layout. Both branches fill the
     * birthday text. Age type 1, 2 and 3 select adult, child and infant, and any other number
     * leaves adult selected.
     */
    private void iniInfoDefault() {
        if (trainPassengerInfo == null) {
            trainPassengerInfo = new PassengerInfoTrain();
            return;
        }
        edtFirstNamePersian.setText(trainPassengerInfo.getPersianFirstName());
        edtLastNamePersian.setText(trainPassengerInfo.getPersianLastName());

        // The meliat and typeage strings must parse as integers or this method throws during ini.
        if (Integer.parseInt(trainPassengerInfo.getMeliat()) == 1) {
            edtNationalCode.setText(trainPassengerInfo.getCode());
            setupStyleIran();
            rgNationality.check(R.id.rbIranian);
            edtBirthDay.setText(trainPassengerInfo.getBirthday());
        } else {
            edtNoPassport.setText(trainPassengerInfo.getPasport());
            rgNationality.check(R.id.rbNonIranian);
            edtBirthDay.setText(trainPassengerInfo.getBirthday());
            setupStyleForeign();
        }


        edtFirstNamePersian.requestFocus();

        int checkId = R.id.rbAdult;
        switch (Integer.parseInt(trainPassengerInfo.getTypeage())) {
            case 1:
                checkId = R.id.rbAdult;
                break;
            case 2:
                checkId = R.id.rbChild;
                break;
            case 3:
                checkId = R.id.rbInfant;
                break;
        }
        rgPassengerType.check(checkId);
        // A stored gender is shown again: 2 female, any other value male.
        if (trainPassengerInfo.getGender() != null)
            rgGender.check(trainPassengerInfo.getGender().equals(String.valueOf(2)) ? R.id.rbFemale : R.id.rbMale);

        // Cleared so that later typing in the national-code field can start a lookup again.
        hasFirstShowEdit = false;

    }

    /**
     * fetch passenger info by national code
     */

    private void getInfo(String nationCode) {
        new InternationalApi(activity).getInfoByNationalCode(nationCode, new NationalCodePresenter() {
            @Override
            public void onErrorServer() {

            }

            @Override
            public void onErrorInternetConnection() {

            }

            @Override
            public void onSuccessDataPassengerInfo(DataPassengerInfo dataPassengerInfo) {
                if (activity != null) {
                    // The callback may arrive off the main thread, so view updates are posted to
                    // the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                edtFirstNamePersian.setText(dataPassengerInfo.getPassengerNamePersian());
                                edtLastNamePersian.setText(dataPassengerInfo.getPassengerFamilyPersian());
                                edtBirthDay.setText(dataPassengerInfo.getDateOfBirthp());

                                trainPassengerInfo.setPersianFirstName(dataPassengerInfo.getPassengerNamePersian());
                                trainPassengerInfo.setPersianLastName(dataPassengerInfo.getPassengerFamilyPersian());

                                String birthDay = dataPassengerInfo.getDateOfBirthp();
                                // The returned birthday is split on slashes into year, month and
                                // day, e.g. "1370/05/12" gives byear "1370", bmonth "05" and bday
                                // "12"; fewer parts throw and the try block drops the remaining
                                // updates.
                                String[] dataBirthDay = birthDay.split("/");
                                trainPassengerInfo.setBirthday(birthDay);
                                trainPassengerInfo.setByear(dataBirthDay[0]);
                                trainPassengerInfo.setBmonth(dataBirthDay[1]);
                                trainPassengerInfo.setBday(dataBirthDay[2]);

                                // A returned nationality of "1" stores the typed national code and
                                // keeps the Iranian layout; anything else stores the returned
                                // passport number and switches to the foreign layout through the
                                // nationality listener.
                                if (dataPassengerInfo.getNationality().contentEquals(String.valueOf(1))) {
                                    trainPassengerInfo.setCode(edtNationalCode.getText().toString());
                                    rgNationality.check(R.id.rbIranian);
                                } else {
                                    trainPassengerInfo.setPasport(dataPassengerInfo.getPassportNumber());
                                    rgNationality.check(R.id.rbNonIranian);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * datePicker for birthday
     */

    private void getDatePersian() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();

        String[] dateOfBirthSplitter;
        boolean isGregorian = false;
        // A slash marks a Persian date and a dash a Gregorian one, since the foreign picker stores
        // dates like "1990-03-05".
        if (trainPassengerInfo.getBirthday().contains("/")) {
            dateOfBirthSplitter = trainPassengerInfo.getBirthday().split("/");
        } else {
            dateOfBirthSplitter = trainPassengerInfo.getBirthday().split("-");
            isGregorian = true;
        }
        if (dateOfBirthSplitter.length == 3) {
            int yearPersian = Integer.parseInt(dateOfBirthSplitter[0]);
            int monthPersian = Integer.parseInt(dateOfBirthSplitter[1]);
            int dayPersian = Integer.parseInt(dateOfBirthSplitter[2]);
            // Slash-separated parts are read as a Persian year, month and day and converted to a
            // Gregorian calendar to seed the picker; dash-separated parts are already Gregorian.
            if (isGregorian) {
                // Calendar months count from zero, so "1990-03-05" becomes set(1990, 2, 5); a
                // Persian "1370/05/12" is converted instead through getGregorianCalendar(1370, 5,
                // 12).
                calendar.set(yearPersian, monthPersian - 1, dayPersian);
            } else {
                calendar = ToolsPersianCalendar.getGregorianCalendar(yearPersian, monthPersian, dayPersian);
            }

            if (!edtBirthDay.getText().toString().equals("") && trainPassengerInfo.getBirthday() != null && trainPassengerInfo.getBirthday().length() > 0) {
                Date date = calendar.getTime();
                try {
                    // Formatting to yyyy-MM-dd and parsing back keeps only the date, so the seed
                    // is that day at midnight.
                    calendar.setTime(df.parse(df.format(date)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        final DatePickerDialogFragment dialog = new DatePickerDialogFragment();
        DatePickerDialogFragment.Listener listener = new DatePickerDialogFragment.Listener() {
            @Override
            public void setString(String selectedDate) {
                // The picker returns a slash-separated date, and its three parts fill byear,
                // bmonth and bday.
                String[] dateOfBirthSplitter = selectedDate.split("/");
                trainPassengerInfo.setBirthday(selectedDate);
                trainPassengerInfo.setByear(dateOfBirthSplitter[0]);
                trainPassengerInfo.setBmonth(dateOfBirthSplitter[1]);
                trainPassengerInfo.setBday(dateOfBirthSplitter[2]);
                edtBirthDay.setText(selectedDate);
            }
        };


        dialog.newInstance(calendar, true, listener).show(activity.
                getSupportFragmentManager(), DatePickerDialogFragment.class.getName());
    }

    /**
     * datePicker for foreigners
     */

    private void getGregorianDateForBirthDay(final EditText editText) {
        final CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment();
        cdp.setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
            @Override
            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                /*
                 * ایجاد آرایه برای تاریخ
                 * اضافه کردن صفر قبل از ماه اگر عدد یک رقمی باشد
                 * اضافه کردن صفر قبل از روز اگر عدد یک رقمی باشد
                 */


                ToolsPersianCalendar.getPersianDate(year, monthOfYear, dayOfMonth);
                // The picker's month counts from zero, so one is added; for example year 1990,
                // month 2 and day 5 build "1990-03-05", with month and day padded to two digits.
                int month = monthOfYear + 1;
                String[] array = { year + "-",
                        (month < 10 ? "0" + month : String.valueOf(month)) + "-",
                        (dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth))
                };

                String birthDay = "";
                for (String s : array) {
                    birthDay += s;
                }
                // Persian digits, if any, are turned into ASCII digits before the date is stored
                // and shown.
                String BirthDayForServer = Keyboard.convertPersianNumberToEngNumber(birthDay);

                // The split parts are stored without padding, so that example stores bmonth "3"
                // and bday "5" while birthday keeps "1990-03-05".
                trainPassengerInfo.setByear(String.valueOf(year));
                trainPassengerInfo.setBmonth(String.valueOf(month));
                trainPassengerInfo.setBday(String.valueOf(dayOfMonth));
                trainPassengerInfo.setBirthday(BirthDayForServer);
                editText.setText(BirthDayForServer);
            }
        });
        cdp.show(activity.getSupportFragmentManager(), "Material Calendar Example");
    }


    /**
     * button confirm info passenger
     * validation for all fields
     */

    private void getDomesticPassengerInfoByView() {
        int genderCode = 0, passengerTypeCode = 0;
        if (passengerTypeNationality == TrainRules.PN_IRANIAN) {
            if (!ValidationClass.validateNationalCodeToast(activity, edtNationalCode.getText().toString())) {
                edtNationalCode.requestFocus();
                return;
            }
        } else {
            // Foreign passengers are checked on the passport field instead, with 6 passed as the
            // validator's length argument.
            if (!ValidationClass.validateEditTextToast(activity, edtNoPassport, R.string.validatePassportCode, 6)) {
                edtNoPassport.requestFocus();
                return;
            }
        }


        if (!ValidationClass.validateEditTextToast(activity, edtFirstNamePersian, R.string.validateFirstNamePersian)) {
            edtFirstNamePersian.requestFocus();
            return;
        }

        if (!ValidationClass.validateEditTextToast(activity, edtLastNamePersian, R.string.validateLastNamePersian)) {
            edtLastNamePersian.requestFocus();
            return;
        }

        if (!ValidationClass.validateEditTextToast(activity, edtBirthDay, R.string.validateBirthDay)) {
            edtBirthDay.requestFocus();
            return;
        }


        // Female gives gender 2; male or no selection gives 1.
        if (rgGender.getCheckedRadioButtonId() == rbFemale.getId()) {
            genderCode = 2;
        } else {
            genderCode = 1;
        }

        // Child gives age type 2, infant 3 and adult 1; with nothing selected the code stays 0.
        if (rgPassengerType.getCheckedRadioButtonId() == rbChild.getId()) {
            passengerTypeCode = 2;
        } else if (rgPassengerType.getCheckedRadioButtonId() == rbInfant.getId()) {
            passengerTypeCode = 3;
        } else if (rgPassengerType.getCheckedRadioButtonId() == rbAdult.getId()) {
            passengerTypeCode = 1;
        }


        //region input info passenger


        trainPassengerInfo.setTypeage(String.valueOf(passengerTypeCode));
        trainPassengerInfo.setTypeage(String.valueOf(passengerTypeCode));


        // The passenger type comes from the train search request, not from the form.
        trainPassengerInfo.setPassengerType(trainRequest.getType());
        trainPassengerInfo.setPersianFirstName(edtFirstNamePersian.getText().toString());
        trainPassengerInfo.setPersianLastName(edtLastNamePersian.getText().toString());
        // Both the national code and the passport text are stored whatever the nationality, so the
        // field for the other nationality keeps whatever it holds.
        trainPassengerInfo.setCode(edtNationalCode.getText().toString());
        trainPassengerInfo.setPasport(edtNoPassport.getText().toString());

        //endregion

        trainPassengerInfo.setGender(String.valueOf(genderCode));

        /**
         * if validate is true
         */

        trainPassengerInfo.setHasValidate(1);

        // True only for a dialog built with the edit constructor, so the caller's list entry at
        // position is replaced instead of a new one added.
        if (hasShowAndEdit) {
            onPassengerTrainListener.onEditPassenger(trainPassengerInfo, position);
        } else {
            onPassengerTrainListener.onAddPassenger(trainPassengerInfo);
        }
        // Reached only after every check passed; a failed check returns earlier and the dialog
        // stays open.
        alertDialog.dismiss();
    }


    /**
     * Lists every go or return service as a menu item whose id is the service's type code, titled
     * with its name and price in toman; picking one shows that title and stores the id. For
     * example a service with code "12" becomes item 12 and stores food "12". Any exception, such
     * as missing food data or a code that is not a number, is swallowed and no menu appears.
     */
    private void showPopupMenuCatering(boolean isReturn) {
        try {
            if (isReturn) {
                PopupMenu popupMenu = new PopupMenu(activity, cardViewCateringReturn);
                for (int i = 0; i < resultFood.getReturnFood().getServices().size(); i++) {
                    String price = UtilPrice.convertToToman(resultFood.getReturnFood().getServices().get(i).getShowMoney());
                    popupMenu.getMenu().add(0, Integer.valueOf(resultFood.getReturnFood().getServices().get(i).getServiceTypeCode()), 0, String.format("%s %s", resultFood.getReturnFood().getServices().get(i).getServiceTypeName(), price));
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        edtCateringReturn.setText(menuItem.getTitle());
                        trainPassengerInfo.setReturnfood(String.valueOf(menuItem.getItemId()));
                        // Returning false leaves the click open to default handling; the popup
                        // still closes after the pick.
                        return false;
                    }
                });
                popupMenu.show();

            } else {

                PopupMenu popupMenu = new PopupMenu(activity, cardViewCatering);
                for (int i = 0; i < resultFood.getGoFood().getServices().size(); i++) {
                    String price = UtilPrice.convertToToman(resultFood.getGoFood().getServices().get(i).getShowMoney());
                    popupMenu.getMenu().add(0, Integer.valueOf(resultFood.getGoFood().getServices().get(i).getServiceTypeCode()), 0, String.format("%s %s", resultFood.getGoFood().getServices().get(i).getServiceTypeName(), price));
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        edtCatering.setText(menuItem.getTitle());

                        trainPassengerInfo.setFood(String.valueOf(menuItem.getItemId()));
                        return false;
                    }
                });
                popupMenu.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shared by the catering fields, the birthday field and the register button, told apart by
     * view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.edtCatering:
                    showPopupMenuCatering(false);
                    break;
                case R.id.edtCateringReturn:
                    showPopupMenuCatering(true);
                    break;
                case R.id.btnRegister:
                    getDomesticPassengerInfoByView();
                    break;
                case R.id.edtBirthDay:
                    // The birthday picker follows the current nationality: Persian calendar for
                    // Iranians, Gregorian for everyone else.
                    if (passengerTypeNationality == TrainRules.PN_IRANIAN) {
                        getDatePersian();
                    } else {
                        getGregorianDateForBirthDay(edtBirthDay);
                    }
                    break;
            }
        }
    };


}
