/*
 * Collects one traveller's details for a chosen travel insurance plan, fills them in where it can,
 * checks them and sends the registration. newInstance packs the plan, country, stay duration,
 * birth date and an optional earlier request into the arguments, and onCreate unpacks them into
 * fields. onCreateView builds the form and, when an earlier request exists, refills it from that
 * request. Typing a ten-character national code triggers a lookup that fills the remaining inputs.
 * The register button validates the form, copies every input into the shared InsuranceRequest and
 * posts it through InsuranceApi. On success the host gets the request and the response through
 * GetUserInfoFragmentInterface; errors show a message bar with a retry button.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance;

import android.app.ProgressDialog;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.DataPassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NationalCodePresenter;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceCountry;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceDuration;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsurancePlan;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceRequest;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.RegisterInsuranceResponse;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Presenter.InsuranceApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.View.CheckBox;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

import java.util.ArrayList;
import java.util.List;

public class GetUserInfoFragment extends Fragment {

    /**
     * Plan being bought, read from the arguments in onCreate; its title, price and code feed the
     * header and the request.
     */
    private InsurancePlan insurancePlan;
    private InsuranceCountry choosedCountry;
    private InsuranceDuration choosedInsuranceDuration;
    /**
     * Spinner position as text: "0" for the hint row, "1" for Single, "2" for Multi. It is set
     * only by the spinner's selection listener and is sent as the travel kind.
     */
    private String choosedVisaType;
    /**
     * Birth date string passed in by the caller; registerRequest sends it unchanged and also sends
     * the part before the first "T".
     */
    String choosedBirthDate;

    private CheckBox checkboxHaveOff;
    private EditText edtOffCode;
    private EditText edtMeliCode;
    private EditText edtFNamePersian;
    private EditText edtLNamePersian;
    private EditText edtFNameEnglish;
    private EditText edtLNameEnglish;
    private EditText edtPassportNumber;
    private EditText edtPhoneNumber;
    private EditText edtEmail;
    private TextView txtTitleInsurance;
    private TextView txtPrice;
    private AppCompatButton btnNeverMind;
    private AppCompatButton btnRegister;
    private Spinner spinnerVisaType;
    private RadioGroup rgGender;
    private MessageBarNew messageBar;

    /**
     * Mirrors the discount checkbox through its callback; registerRequest reads it to decide
     * whether the discount code is sent.
     */
    private boolean haveOffCode = false;
    /**
     * Gender code sent to the server: 1 when rbMale is checked, otherwise 2. It is refreshed on
     * each register click and by fillUserInfo.
     */
    private int gender = 1;

    /**
     * Single request object that gathers all form values. It comes from the arguments when an
     * earlier request is being edited, otherwise it is created empty, and the same instance goes
     * to the host on success.
     */
    private InsuranceRequest insuranceRequest;
    private InsuranceApi insuranceApi;
    private ProgressDialog progressDialog;

    /**
     * Host callbacks for a successful registration and for the dismiss button; must be set before
     * either can fire, since both call it without a null check.
     */
    public GetUserInfoFragmentInterface getUserInfoFragmentInterface;

    public GetUserInfoFragment() {
    }

    public void setGetUserInfoFragmentInterface(GetUserInfoFragmentInterface getUserInfoFragmentInterface) {
        this.getUserInfoFragmentInterface = getUserInfoFragmentInterface;
    }

    /**
     * Bundle keys here must match the ones read in onCreate; "INTENT_TIME" carries the birth date.
     * insuranceRequest may be null for a new traveller, and initialComponentFragment then creates
     * an empty one.
     */
    public static GetUserInfoFragment newInstance(InsurancePlan insurancePlan,
                                                  String choosedBirthDate,
                                                  InsuranceCountry choosedCountry,
                                                  InsuranceDuration choosedInsuranceDuration,
                                                  InsuranceRequest insuranceRequest) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_INSURANCE_PLAN", insurancePlan);
        bundle.putParcelable("INTENT_COUNTRY", choosedCountry);
        bundle.putParcelable("INTENT_DURATION_CODE", choosedInsuranceDuration);
        bundle.putParcelable("INTENT_INSURANCE_REQUEST", insuranceRequest);
        bundle.putString("INTENT_TIME", choosedBirthDate);

        GetUserInfoFragment getUserInfoFragment = new GetUserInfoFragment();
        getUserInfoFragment.setArguments(bundle);

        return getUserInfoFragment;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each setSoftInputMode call replaces the whole mode, so the window ends up panning for
        // the keyboard and keeps the keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are expected to come from newInstance; a fragment created without them has a
        // null bundle here.
        Bundle bundle = getArguments();
        insurancePlan = bundle.getParcelable("INTENT_INSURANCE_PLAN");
        choosedBirthDate = bundle.getString("INTENT_TIME");
        choosedCountry = bundle.getParcelable("INTENT_COUNTRY");
        choosedInsuranceDuration = bundle.getParcelable("INTENT_DURATION_CODE");
        insuranceRequest = bundle.getParcelable("INTENT_INSURANCE_REQUEST");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        View view = inflater.inflate(R.layout.fragment_get_user_info, container, false);

        initialComponentFragment(view);

        return view;

    }

    /**
     * Wires every view, shows the plan header and price, and attaches listeners before any
     * prefill. The spinner adapter and checkbox callback must exist before fillUserInfo changes
     * the selection and checked state.
     */
    private void initialComponentFragment(View view) {

        // Both the API client and the progress dialog are created per view, so one dialog instance
        // serves every register attempt on this screen.
        insuranceApi = new InsuranceApi(getContext());
        progressDialog = new ProgressDialog(getContext());

        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        messageBar = view.findViewById(R.id.messageBar);
        txtPrice = view.findViewById(R.id.txtPrice);
        txtTitleInsurance = view.findViewById(R.id.txtTitleInsurance);
        btnRegister = view.findViewById(R.id.btnRegister);
        btnNeverMind = view.findViewById(R.id.btnNeverMind);
        edtFNamePersian = view.findViewById(R.id.edtPersianName);
        edtFNameEnglish = view.findViewById(R.id.edtEnglishName);
        edtLNamePersian = view.findViewById(R.id.edtPersianLastName);
        edtLNameEnglish = view.findViewById(R.id.edtEnglishLastName);
        edtMeliCode = view.findViewById(R.id.edtMeliCode);
        edtMeliCode.addTextChangedListener(textWatcherNationalCode);
        edtPassportNumber = view.findViewById(R.id.edtPassportNumber);
        edtPhoneNumber = view.findViewById(R.id.edtPhoneNumber);
        edtEmail = view.findViewById(R.id.edtEmail);
        edtOffCode = view.findViewById(R.id.edtOffCode);
        spinnerVisaType = view.findViewById(R.id.spinnerVisaType);
        rgGender = view.findViewById(R.id.rgGender);
        checkboxHaveOff = view.findViewById(R.id.checkboxHaveOffCode);

        RadioButton rbMale = view.findViewById(R.id.rbMale);
        RadioButton rbFemale = view.findViewById(R.id.rbFemale);

        // An empty StateListDrawable hides the default radio circle, leaving the button's own
        // background to show the checked state.
        rbMale.setButtonDrawable(new StateListDrawable());
        rbFemale.setButtonDrawable(new StateListDrawable());

        // The second child of the group is checked by default; fillUserInfo uses the same child
        // for gender "1".
        rgGender.check(rgGender.getChildAt(1).getId());

        btnRegister.setOnClickListener(onClickListener);
        btnNeverMind.setOnClickListener(onClickListener);

        // Selected state is what lets a TextView set to marquee ellipsizing scroll a title that is
        // too long.
        txtTitleInsurance.setSelected(true);
        txtTitleInsurance.setText(
                "(" + insurancePlan.getTitleEnglish() + ") " + insurancePlan.getTitle()
        );

        // Price is cut to a whole long before formatting, so any fractional part is dropped.
        txtPrice.setText(UtilPrice.getFormattedToman(insurancePlan.getPrice().longValue()));

        setupCheckBoxOffCode();
        setupSpinnerVisaType();
        handleOffCode();

        // A non-null request means the user is returning to edit earlier data, so the form is
        // refilled from it instead of starting blank.
        if (insuranceRequest != null) {
            fillUserInfo();
        } else {
            insuranceRequest = new InsuranceRequest();
        }

    }

    /**
     * Shared by both buttons and told apart by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.btnRegister) {
                int genderId = rgGender.getCheckedRadioButtonId();
                // Any checked id other than rbMale, including -1 when nothing is checked, gives
                // gender 2.
                gender = genderId == R.id.rbMale ? 1 : 2;

                // Nothing is sent unless every required field passes; checkValidData has already
                // shown a toast and moved focus to the first failing field.
                if (checkValidData()) {
                    registerRequest();
                }

            } else if (id == R.id.btnNeverMind) {
                getUserInfoFragmentInterface.onIgnorButtonClick();
            }

        }
    };

    /**
     * Retry from the message bar calls registerRequest directly, without checkValidData,
     * re-reading whatever the inputs hold at that moment.
     */
    View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            registerRequest();
        }
    };

    private TextWatcher textWatcherNationalCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Fires each time a change leaves exactly ten characters, so editing inside a complete
            // code, or fillUserInfo setting a saved code, starts another lookup.
            if (s.length() == 10) {
                getUserInfo(s.toString());
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Asks the server for a stored passenger by national code and copies each non-blank field into
     * the matching input; blank server values leave the user's typing in place.
     */
    private void getUserInfo(String nationalCode) {

        InternationalApi api = new InternationalApi(getContext());

        api.getInfoByNationalCode(nationalCode, new NationalCodePresenter() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccessDataPassengerInfo(DataPassengerInfo dataPassengerInfo) {

                // The reply may arrive after the fragment is detached; without an activity nothing
                // is touched, and views are changed only on the UI thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Any exception, such as a missing value or a gender that is not a
                            // number, stops the remaining fills and is swallowed, leaving the
                            // fields already set as they are.
                            try {

                                if (dataPassengerInfo.getPassportNumber().trim().length() > 0) {
                                    edtPassportNumber.setText(dataPassengerInfo.getPassportNumber());
                                }

                                if (dataPassengerInfo.getPassengerNamePersian().trim().length() > 0) {
                                    edtFNamePersian.setText(dataPassengerInfo.getPassengerNamePersian());
                                }

                                if (dataPassengerInfo.getPassengerFamilyPersian().trim().length() > 0) {
                                    edtLNamePersian.setText(dataPassengerInfo.getPassengerFamilyPersian());
                                }

                                if (dataPassengerInfo.getPassengerNameEnglish().trim().length() > 0) {
                                    edtFNameEnglish.setText(dataPassengerInfo.getPassengerNameEnglish());
                                }

                                if (dataPassengerInfo.getPassengerFamilyEnglish().trim().length() > 0) {
                                    edtLNameEnglish.setText(dataPassengerInfo.getPassengerFamilyEnglish());
                                }

                                if (dataPassengerInfo.getPhone().trim().length() > 0) {
                                    edtPhoneNumber.setText(dataPassengerInfo.getPhone());
                                }

                                if (dataPassengerInfo.getEmail().trim().length() > 0) {
                                    edtEmail.setText(dataPassengerInfo.getEmail());
                                }

                                // Server gender 1 checks rbMale and 2 checks rbFemale; any other
                                // number falls back to rbMale.
                                if (Integer.valueOf(dataPassengerInfo.getGender()) == 1) {
                                    rgGender.check(R.id.rbMale);
                                } else if (Integer.valueOf(dataPassengerInfo.getGender()) == 2) {
                                    rgGender.check(R.id.rbFemale);
                                } else {
                                    rgGender.check(R.id.rbMale);
                                }

                                // Keyboard is closed once the inputs are filled so the user sees
                                // the whole prefilled form.
                                Keyboard.closeKeyboard(getActivity());

                            } catch (Exception e) {

                            }

                        }
                    });
                }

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
            public void onFinish() {

            }
        });

    }

    /**
     * Copies the form into insuranceRequest and posts it. Each callback switches to the UI thread
     * and does nothing once the fragment has no activity.
     */
    private void registerRequest() {

        // With the checkbox cleared the flag is "0" and the code is blanked, so a code typed
        // before unticking is not sent.
        if (haveOffCode) {
            insuranceRequest.setDisscountHas("1");
            insuranceRequest.setDiscountCode(edtOffCode.getText().toString());
        } else {
            insuranceRequest.setDisscountHas("0");
            insuranceRequest.setDiscountCode("");
        }

        insuranceRequest.setBirthDate(choosedBirthDate);
        // Same birth date reduced to its date part by getBirthDateText.
        insuranceRequest.setBirthDatetxt(getBirthDateText());
        insuranceRequest.setCaptcha("");
        insuranceRequest.setCaptchaFlight("");
        insuranceRequest.setCountryCode(choosedCountry.getCode());
        insuranceRequest.setCountryName(choosedCountry.getTitle());
        // Duration value is sent as text; for a value of 30 the field becomes "30".
        insuranceRequest.setDurationOfStay(String.valueOf(choosedInsuranceDuration.getValue()));
        insuranceRequest.setEmail(edtEmail.getText().toString());
        // Names are trimmed before sending, while email, mobile, national code and passport number
        // are sent as typed.
        insuranceRequest.setEnglishFirstName(edtFNameEnglish.getText().toString().trim());
        insuranceRequest.setEnglishLastName(edtLNameEnglish.getText().toString().trim());
        insuranceRequest.setGender(String.valueOf(gender));
        insuranceRequest.setMobile(edtPhoneNumber.getText().toString());
        insuranceRequest.setNationalCode(edtMeliCode.getText().toString());
        insuranceRequest.setPassportNo(edtPassportNumber.getText().toString());
        insuranceRequest.setPersianFirstName(edtFNamePersian.getText().toString().trim());
        insuranceRequest.setPersianLastName(edtLNamePersian.getText().toString().trim());
        insuranceRequest.setPlanCode(String.valueOf(insurancePlan.getCode()));
        // Travel kind is the spinner position as text, so Single sends "1" and Multi sends "2".
        insuranceRequest.setTravelKind(choosedVisaType);
        insuranceRequest.setOs("android");

        insuranceApi.doInsuranceRequest(insuranceRequest, new ResultSearchPresenter<RegisterInsuranceResponse>() {
            // Hides any earlier error bar before showing progress so a retry starts from a clean
            // screen.
            @Override
            public void onStart() {

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.hideMessageBar();
                            progressDialog.setMessage("در حال بررسی اطلاعات...");
                            progressDialog.show();
                        }
                    });
                }

            }

            // Server failure and noResult both show the register error message with a retry button
            // wired to callbackRetryMessageBarClickListener.
            @Override
            public void onErrorServer(int errorCode) {

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            messageBar.showMessageBar(R.string.msgErrorRegisterInsurance);
                            messageBar.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                            messageBar.setTitleButton(R.string.tryAgain);
                        }
                    });
                }

            }

            // Connection problems and generic errors both show the internet-connection message
            // with the same retry button.
            @Override
            public void onErrorInternetConnection() {

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBar.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                            messageBar.setTitleButton(R.string.tryAgain);
                        }
                    });
                }

            }

            @Override
            public void onSuccessResultSearch(RegisterInsuranceResponse result) {

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            progressDialog.dismiss();
                            // The host receives the very request object that was sent, filled with
                            // every value from the form, together with the server response.
                            getUserInfoFragmentInterface.onRegisterClick(insuranceRequest, result);

                        }
                    });
                }

            }

            @Override
            public void noResult(int codeError) {

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            messageBar.showMessageBar(R.string.msgErrorRegisterInsurance);
                            messageBar.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                            messageBar.setTitleButton(R.string.tryAgain);
                        }
                    });
                }

            }

            @Override
            public void onError(String message) {

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBar.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                            messageBar.setTitleButton(R.string.tryAgain);
                        }
                    });
                }

            }

            // Dismisses the dialog again after whichever result callback ran.
            @Override
            public void onFinish() {

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                }

            }
        });

    }

    /**
     * Returns the text before the first "T": "1990-05-12T00:00:00" gives "1990-05-12". A string
     * without "T" is returned whole.
     */
    private String getBirthDateText() {

        String[] date = choosedBirthDate.split("T");

        return date[0];

    }

    /**
     * Checks the fields in screen order and stops at the first failure, showing one toast and
     * focusing that field; only the national code is checked for length, the rest only for being
     * blank after trimming.
     */
    private boolean checkValidData() {

        // Exactly ten characters after trimming are needed; for example "012345678" (nine
        // characters) fails here.
        if (edtMeliCode.getText().toString().trim().length() != 10) {
            ToastMessageBar.show(getContext(), R.string.validateNationalCode);
            edtMeliCode.requestFocus();
            return false;
        }

        if (edtFNamePersian.getText().toString().trim().isEmpty()) {
            ToastMessageBar.show(getContext(), R.string.validateFirstNamePersian);
            edtFNamePersian.requestFocus();
            return false;
        }

        if (edtLNamePersian.getText().toString().trim().isEmpty()) {
            ToastMessageBar.show(getContext(), R.string.validateLastNamePersian);
            edtLNamePersian.requestFocus();
            return false;
        }

        if (edtFNameEnglish.getText().toString().trim().isEmpty()) {
            ToastMessageBar.show(getContext(), R.string.validateFirstName);
            edtFNameEnglish.requestFocus();
            return false;
        }

        if (edtLNameEnglish.getText().toString().trim().isEmpty()) {
            ToastMessageBar.show(getContext(), R.string.validateLastName);
            edtLNameEnglish.requestFocus();
            return false;
        }

        // position 0 of the spinner is the "choose visa type" hint
        if (choosedVisaType.equals("0")) {
            ToastMessageBar.show(getContext(), R.string.chooseVisaType);
            return false;
        }

        if (edtPassportNumber.getText().toString().trim().isEmpty()) {
            ToastMessageBar.show(getContext(), R.string.validatePassportCode);
            edtPassportNumber.requestFocus();
            return false;
        }

        if (edtPhoneNumber.getText().toString().trim().isEmpty()) {
            ToastMessageBar.show(getContext(), R.string.validateMobile);
            edtPhoneNumber.requestFocus();
            return false;
        }

        if (edtEmail.getText().toString().trim().isEmpty()) {
            ToastMessageBar.show(getContext(), R.string.validateEmail);
            edtEmail.requestFocus();
            return false;
        }

        return true;

    }

    /**
     * Keeps haveOffCode in step with the checkbox and shows the code input only while it is
     * ticked.
     */
    private void handleOffCode() {

        checkboxHaveOff.setCallBack(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {

                haveOffCode = ischecked;

                // Focus moves to the code input as soon as it appears so the user can type
                // straight away.
                if (haveOffCode) {
                    edtOffCode.setVisibility(View.VISIBLE);
                    edtOffCode.requestFocus();
                } else {
                    edtOffCode.setVisibility(View.GONE);
                }

            }
        });

    }

    private void setupCheckBoxOffCode() {

        checkboxHaveOff.setTitle(R.string.hasDiscountPrice);

    }

    /**
     * Binds the three visa choices to the spinner and records each selection as its position in
     * choosedVisaType.
     */
    private void setupSpinnerVisaType() {

        // The same row layout serves both the closed spinner and its drop-down list, with the text
        // placed in tvSpinner.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.row_spinner_visa_type,
                R.id.tvSpinner, getListOfVisaType());
        spinnerAdapter.setDropDownViewResource(R.layout.row_spinner_visa_type);
        spinnerVisaType.setAdapter(spinnerAdapter);
        spinnerVisaType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> transportType, View view, int position, long id) {
                choosedVisaType = String.valueOf(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> transportType) {

            }
        });

    }

    /**
     * Order matters: the positions 0, 1 and 2 of this list are the values stored in
     * choosedVisaType and sent as the travel kind.
     */
    private List<String> getListOfVisaType() {

        List<String> visaType = new ArrayList<>();
        visaType.add("نوع ویزا را انتخاب کنید");
        visaType.add("Single");
        visaType.add("Multi");

        return visaType;

    }

    /**
     * Restores an earlier request into the form. Setting the national code last-but-one here can
     * also fire the ten-character lookup, which may then overwrite some inputs with server data.
     */
    private void fillUserInfo() {

        // Gender "1" checks the second child and "2" the first; any other value leaves the default
        // check and the current gender field unchanged.
        if (insuranceRequest.getGender().equals("1")) {
            rgGender.check(rgGender.getChildAt(1).getId());
            gender = 1;
        } else if (insuranceRequest.getGender().equals("2")) {
            rgGender.check(rgGender.getChildAt(0).getId());
            gender = 2;
        }

        // A non-empty saved code ticks the checkbox and restores the code; an empty one leaves the
        // checkbox as it is.
        if (!insuranceRequest.getDiscountCode().equals("")) {
            checkboxHaveOff.setCheck(true);
            edtOffCode.setText(insuranceRequest.getDiscountCode());
        }

        // Saved travel kind "1" selects Single; any other value selects Multi at position 2.
        if (insuranceRequest.getTravelKind().equals("1")) {
            spinnerVisaType.setSelection(1);
        } else {
            spinnerVisaType.setSelection(2);
        }

        edtMeliCode.setText(insuranceRequest.getNationalCode());
        edtFNamePersian.setText(insuranceRequest.getPersianFirstName());
        edtLNamePersian.setText(insuranceRequest.getPersianLastName());
        edtFNameEnglish.setText(insuranceRequest.getEnglishFirstName());
        edtLNameEnglish.setText(insuranceRequest.getEnglishLastName());
        edtPassportNumber.setText(insuranceRequest.getPassportNo());
        edtPhoneNumber.setText(insuranceRequest.getMobile());
        edtEmail.setText(insuranceRequest.getEmail());

    }

    /**
     * Implemented by the host screen, which decides what follows a successful registration or a
     * dismissal.
     */
    public interface GetUserInfoFragmentInterface {
        /**
         * Called on the UI thread after the progress dialog has been dismissed.
         */
        void onRegisterClick(InsuranceRequest insuranceRequest, RegisterInsuranceResponse registerInsuranceResponse);

        /**
         * Called straight from the dismiss button, with no validation and no request sent.
         */
        void onIgnorButtonClick();
    }
}
