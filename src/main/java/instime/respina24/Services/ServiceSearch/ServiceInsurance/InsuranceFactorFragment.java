/*
 * Shows a review screen for a registered travel insurance and then follows its payment. The
 * response given to newInstance is stored as an argument, read back in onCreate and copied field
 * by field into text views when the view is created. Pressing register opens the payment URL in a
 * custom tab and sets hasReserve, so when the fragment resumes after the browser it asks
 * InsuranceApi whether the purchase succeeded. Each result callback closes the current status
 * dialog and opens a new one whose buttons match the result, and one click listener serves both
 * the screen buttons and the dialog buttons.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceInfo;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.RegisterInsuranceResponse;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Presenter.InsuranceApi;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;

public class InsuranceFactorFragment extends Fragment {
    private TextView txtFullNamePersian, txtInsuranceCountry, txtInsuranceDuration, txtFullNameEng,
            txtNationalCode, txtPassportNumber, txtBirthDay, txtVisaType, txtEmail, txtInsurancePrice,
            txtInsuranceTaxes, txtInsuranceTotalPrice, txtInsurancePayablePrice, txtPhoneNumber;
    private AppCompatButton btnEditInsurance, btnRegister;
    /**
     * hasReserve stays false until showPayment runs, so onResume does not query the payment on the
     * first display; nothing here sets it back to false, so every later resume runs another check.
     */
    private Boolean hasReserve = false, hasPayment = false;
    /**
     * Set in onCreate from the arguments; it supplies the insurance info, reserve id, hash id and
     * payment URL used by every other method.
     */
    private RegisterInsuranceResponse registerInsuranceResponse;
    /**
     * Holds only the most recent dialog built by showDialogStatus; callbacks and dialog buttons
     * dismiss it before a new one replaces the reference.
     */
    private AlertDialog alertDialog;
    private AppCompatButton btnNeverMind;

    /**
     * Stores the response as a Parcelable under the same key onCreate reads, so the data travels
     * in the arguments bundle and is available again if the fragment is recreated.
     */
    public static InsuranceFactorFragment newInstance(RegisterInsuranceResponse registerInsuranceResponse) {
        Bundle args = new Bundle();
        args.putParcelable("INTENT_INSURANCE_RESPONSE", registerInsuranceResponse);
        InsuranceFactorFragment fragment = new InsuranceFactorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires the fragment to come from newInstance: with no arguments the bundle is null and
        // this call throws.
        registerInsuranceResponse = bundle.getParcelable("INTENT_INSURANCE_RESPONSE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_factor_insurance, container, false);
        // Depends on registerInsuranceResponse already being set, which holds because onCreate
        // runs before onCreateView.
        initialComponentFragment(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from the payment page, check the payment status
        if (hasReserve)
            getStatusPay();

    }

    private void getStatusPay() {
        InsuranceApi insuranceApi = new InsuranceApi(getActivity());
        // The reserve id is sent as a string together with the hash id; the outcome arrives
        // through the PaymentPresenter callbacks below, and each one posts its dialog change with
        // runOnUiThread.
        insuranceApi.isSuccessfulBuy(String.valueOf(registerInsuranceResponse.getParams().getReserveId()),
                registerInsuranceResponse.getParams().getHashId(), new PaymentPresenter() {
                    @Override
                    public void onStart() {
                        // getActivity returns null once the fragment is detached, so the dialog is
                        // skipped in that case rather than dereferencing null.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDialogStatus(1);
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorServer() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Closes the checking dialog opened by onStart before showing
                                    // the error state, so only one status dialog is on screen.
                                    alertDialog.dismiss();
                                    showDialogStatus(2);
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog.dismiss();
                                    showDialogStatus(2);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccessBuy() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog.dismiss();
                                    // Status 3 shows the button group that leads to downloading
                                    // the insurance PDF.
                                    showDialogStatus(3);
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorBuy() {

                    }

                    @Override
                    public void onReTryGetPayment() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog.dismiss();
                                    // Status 4 shows the button group that offers paying again.
                                    showDialogStatus(4);
                                }
                            });
                        }
                    }

                    @Override
                    public void onReTryGetTicket() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog.dismiss();
                                    // Status 5 shows the button group for the insurance issue
                                    // error, whose button reopens the payment page.
                                    showDialogStatus(5);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog.dismiss();
                                    showDialogStatus(2);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Shared by the two screen buttons and the six dialog buttons from showDialogStatus and
     * dispatched by view id; every dialog branch dismisses alertDialog first so the dialog does
     * not stay behind the next step.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btnRegister:
                    showPayment();
                    break;

                case R.id.btnEditInsurance:
                    // Goes back through the activity's own back handling instead of closing the
                    // activity.
                    getActivity().onBackPressed();
                    break;

                // Reruns the status check, which opens a fresh checking dialog through onStart.
                case R.id.btnCheckReserveAgain:
                    alertDialog.dismiss();
                    getStatusPay();
                    break;

                // Reopens the payment page; hasReserve is still true, so returning to this
                // fragment triggers another status check.
                case R.id.btnBuy:
                    alertDialog.dismiss();
                    showPayment();
                    break;

                case R.id.btnGetInsurance:
                    alertDialog.dismiss();
                    showDownloadPdf();
                    break;

                // Closes only the dialog and leaves the user on this screen.
                case R.id.btnExit2:
                    alertDialog.dismiss();
                    break;

                // Closes the dialog and then finishes the whole activity.
                case R.id.btnExit:
                    alertDialog.dismiss();
                    getActivity().finish();
                    break;

                case R.id.btnGetInsuranceAgain:
                    alertDialog.dismiss();
                    showPayment();
                    break;
            }

        }
    };

    private void initialComponentFragment(View view) {
        // Fonts are applied to the whole inflated tree before any text is set.
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        txtFullNamePersian = view.findViewById(R.id.txtFullNamePersian);
        txtFullNameEng = view.findViewById(R.id.txtNameEng);
        txtNationalCode = view.findViewById(R.id.txtNationalCode);
        txtPassportNumber = view.findViewById(R.id.txtPassportNumber);
        txtBirthDay = view.findViewById(R.id.txtBirthDay);
        txtVisaType = view.findViewById(R.id.txtVisaType);
        txtPhoneNumber = view.findViewById(R.id.txtPhoneNumber);
        txtEmail = view.findViewById(R.id.txtEmail);
        txtInsuranceCountry = view.findViewById(R.id.txtInsuranceCountry);
        txtInsuranceDuration = view.findViewById(R.id.txtInsuranceDuration);
        txtInsurancePrice = view.findViewById(R.id.txtInsurancePrice);
        txtInsuranceTaxes = view.findViewById(R.id.txtInsuranceTaxes);
        txtInsuranceTotalPrice = view.findViewById(R.id.txtInsuranceTotalPrice);
        txtInsurancePayablePrice = view.findViewById(R.id.txtInsurancePayablePrice);
        btnEditInsurance = view.findViewById(R.id.btnEditInsurance);
        btnRegister = view.findViewById(R.id.btnRegister);

        btnEditInsurance.setOnClickListener(onClickListener);
        btnRegister.setOnClickListener(onClickListener);
        InsuranceInfo insuranceInfo = registerInsuranceResponse.getParams().getInsuranceInfo();
        txtInsuranceCountry.setText(insuranceInfo.getCountryName());
        // Appends a fixed suffix after the number of days; the value is concatenated as it comes,
        // with no formatting.
        txtInsuranceDuration.setText(insuranceInfo.getDurationOfStay() + " روزه ");
        txtFullNamePersian.setText(insuranceInfo.getPersianFirstName() + " " + insuranceInfo.getPersianLastName());
        txtFullNameEng.setText(insuranceInfo.getEnglishFirstName() + " " + insuranceInfo.getEnglishLastName());
        txtNationalCode.setText(insuranceInfo.getNationalCode());
        txtPassportNumber.setText(insuranceInfo.getPassportNo());
        // The birth date arrives as a date and time joined by 'T', and only the date part is
        // shown: "1990-05-12T00:00:00" becomes "1990-05-12". A string without 'T' is shown whole.
        String[] resultBirthDate = insuranceInfo.getBirthDate().split("T");
        txtBirthDay.setText(resultBirthDate[0]);
        // Travel kind "1" shows Single and "2" shows Multi; any other value leaves the layout's
        // own text in place.
        if (insuranceInfo.getTravelKind().equals("1")) {
            txtVisaType.setText("Single");
        } else if (insuranceInfo.getTravelKind().equals("2")) {
            txtVisaType.setText("Multi");
        }
        txtPhoneNumber.setText(insuranceInfo.getMobile());
        txtEmail.setText(insuranceInfo.getEmail());
        // Price total and tax are numeric objects cut to long, which drops any fraction, while the
        // payable and total fields are strings parsed as double, so a non-numeric string there
        // throws NumberFormatException.
        txtInsurancePrice.setText(UtilPrice.convertToToman(insuranceInfo.getPriceTotal().longValue()));
        txtInsuranceTaxes.setText(UtilPrice.convertToToman(insuranceInfo.getPriceTax().longValue()));
        txtInsurancePayablePrice.setText(UtilPrice.convertToToman(Double.parseDouble(insuranceInfo.getFinalprice())));
        txtInsuranceTotalPrice.setText(UtilPrice.convertToToman(Double.parseDouble(insuranceInfo.getFprice())));
    }

    public void showPayment() {
        // The flag is set before the browser opens so the onResume that follows the return from
        // the custom tab runs getStatusPay.
        hasReserve = true;
        CustomTabsPackages dialog = new CustomTabsPackages(getActivity());
        dialog.showUrl(registerInsuranceResponse.getParams().getPaymentURL());
    }

    public void showDownloadPdf() {
        CustomTabsPackages dialog = new CustomTabsPackages(getActivity());
        // Joins the base URL, "insurance/factor/", the reserve id, "/" and the hash id: reserve
        // 12345 with hash abc gives BASE_URL_MASTER + "insurance/factor/12345/abc".
        dialog.showUrl(BaseConfig.BASE_URL_MASTER + "insurance/factor/" + registerInsuranceResponse.getParams().getReserveId()
                + "/" + registerInsuranceResponse.getParams().getHashId());
    }

    // status: 1 checking, 2 error, 3 success, 4 payment error, 5 insurance issue error
    public void showDialogStatus(int status) {
        // The dialog cannot be cancelled by back or an outside tap, so the user has to leave it
        // through one of its buttons; each call inflates a fresh layout.
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getActivity());
        alertDialogBuilderUserInput.setCancelable(false);
        View view2 = getActivity().getLayoutInflater().inflate(R.layout.dialog_status_insurance_pay, null);
        UtilFonts.overrideFonts(getActivity(), view2, "iran_sans_normal.ttf");
        TextView txtStatus = view2.findViewById(R.id.txtStatus);
        ProgressBar progressBar = view2.findViewById(R.id.progress_bar);
        ViewFlipper viewFlipperButtons = view2.findViewById(R.id.viewFlipperButtons);

        AppCompatButton btnCheckReserveAgain = view2.findViewById(R.id.btnCheckReserveAgain);
        AppCompatButton btnExit = view2.findViewById(R.id.btnExit);
        AppCompatButton btnGetInsurance = view2.findViewById(R.id.btnGetInsurance);
        AppCompatButton btnExit2 = view2.findViewById(R.id.btnExit2);
        AppCompatButton btnBuy = view2.findViewById(R.id.btnBuy);
        AppCompatButton btnGetInsuranceAgain = view2.findViewById(R.id.btnGetInsuranceAgain);

        // All six buttons get the listener whatever the status; the ViewFlipper below decides
        // which group is visible.
        btnCheckReserveAgain.setOnClickListener(onClickListener);
        btnExit.setOnClickListener(onClickListener);
        btnGetInsurance.setOnClickListener(onClickListener);
        btnExit2.setOnClickListener(onClickListener);
        btnBuy.setOnClickListener(onClickListener);
        btnGetInsuranceAgain.setOnClickListener(onClickListener);
        // While checking, the progress bar stays and the buttons are hidden so nothing can be
        // pressed mid-request; the other statuses hide the progress bar and pick flipper child
        // status minus 2, so status 2 shows child 0 and status 5 shows child 3. Any other value
        // keeps the layout's default state.
        if (status == 1) {
            txtStatus.setText("در حال بررسی اطلاعات پرداختی ...");
            viewFlipperButtons.setVisibility(View.INVISIBLE);
        } else if (status == 2) {
            txtStatus.setText("خطا در دریافت اطلاعات");
            progressBar.setVisibility(View.GONE);
            viewFlipperButtons.setDisplayedChild(0);
        } else if (status == 3) {
            txtStatus.setText(R.string.successGetInsurance);
            progressBar.setVisibility(View.GONE);
            viewFlipperButtons.setDisplayedChild(1);

        } else if (status == 4) {
            txtStatus.setText("خطا در پرداخت");
            progressBar.setVisibility(View.GONE);
            viewFlipperButtons.setDisplayedChild(2);

        } else if (status == 5) {
            txtStatus.setText(R.string.msgErrorRunningGetInsurance);
            progressBar.setVisibility(View.GONE);
            viewFlipperButtons.setDisplayedChild(3);

        }
        alertDialogBuilderUserInput.setView(view2);
        // Overwrites the previous reference, which is why every caller dismisses the old dialog
        // before calling this method.
        alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.show();
    }
}
