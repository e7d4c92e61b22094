/*
 * Collects the buyer's mobile number, email and acceptance of the rules in a dialog, then
 * registers the chosen flight's passengers with the server. The register step checks the inputs,
 * then builds a RegisterPassengerRequest from the passengers and flights held in
 * InternationalWarehouse plus today's date, and sends it with InternationalApi.registerPassenger.
 * The presenter shows a blocking progress dialog while the request runs. On success it stores the
 * response in InternationalWarehouse, where DialogBuyFlightFinal later reads the ticket id, and
 * adds the pre-factor fragment. showDialog must run before any click, because it assigns the
 * widget fields the handler reads.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Fragment.View;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.PassengerInfo;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.RegisterPassengerRequest;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.RegisterPassengerResponse;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalApi;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalWarehouse;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.RegisterPassengerInternationalPresenter;
import instime.respina24.Activity.MainView.Flight.Services.International.Fragment.FragmentPreFactorInternational;
import instime.respina24.R;
import instime.respina24.Util.UtilFonts;
import instime.respina24.Util.UtilFragment;
import instime.respina24.View.Validation.ValidationClass;

import java.util.Calendar;
import java.util.List;

public class DialogRegisterFlightFinal {


    // variables
    private Activity activity;
    private FragmentManager fragmentManager;

    private AlertDialog alertDialog;

    // widgets
    private LinearLayout layoutStatus;
    private ImageView imgCaptcha;
    private EditText edtMobile;
    private EditText edtEmail;
    private EditText edtCaptcha;
    private CheckBox chkAcceptRule;

    private Boolean hasReturn;

    // Progress Dialog
    private ProgressDialog progressDialog;

    /**
     * The fragment manager is kept so the success callback can add the next fragment.
     */
    public DialogRegisterFlightFinal(Activity activity, FragmentManager fragmentManager) {

        this.fragmentManager = fragmentManager;
        this.activity = activity;

    }


    /**
     * Show dialog for register the flight
     */
    public void showDialog(Boolean hasReturn) {

        // Must not be null: register unboxes it to decide whether to send a return flight id.
        this.hasReturn = hasReturn;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        // Each call inflates a new view and dialog, replacing the widget fields from any earlier
        // call.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_flight_register_flight_final_dialog, null);
        UtilFonts.overrideFonts(activity, dialogView, "iran_sans_web.ttf");

        layoutStatus = dialogView.findViewById(R.id.layoutStatus);
        imgCaptcha = dialogView.findViewById(R.id.imgCaptcha);
        edtMobile = dialogView.findViewById(R.id.edtMobile);
        edtEmail = dialogView.findViewById(R.id.edtEmail);
        chkAcceptRule = dialogView.findViewById(R.id.chkAcceptRule);
        TextView btnRegister = dialogView.findViewById(R.id.btnRegister);
        TextView btnCancel = dialogView.findViewById(R.id.btnCancel);


        btnRegister.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);

        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();

        alertDialog.show();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.btnRegister: {
                    // The captcha argument is always null from this click path.
                    register(edtMobile.getText().toString(), edtEmail.getText().toString(), null);
                    break;
                }

                case R.id.btnCancel: {
                    alertDialog.cancel();
                    break;
                }

            }
        }
    };

    private void register(String mobile, String email, @Nullable String capcha) {

        // The && means the email is only checked when the mobile number passes, so at most one
        // validation toast appears per tap.
        if (ValidationClass.validateEditTextToast(activity, edtMobile, R.string.validateMobile) && ValidationClass.validateEmailEditTextToast(activity, edtEmail, R.string.validateEmail)) {

            // Registration also needs the rules checkbox ticked; otherwise only a toast is shown.
            if (!chkAcceptRule.isChecked()){
                Toast.makeText(activity,R.string.validateAcceptRule,Toast.LENGTH_SHORT).show();
            }else {

                // The passenger list from the warehouse is sent as a whole, and its size supplies
                // the passenger count.
                List<PassengerInfo> list = InternationalWarehouse.getPassengerInfoList();

                RegisterPassengerRequest registerPassengerRequest = new RegisterPassengerRequest(list);

                registerPassengerRequest.setCellPhone(mobile);

                registerPassengerRequest.setEmail(email);

                // The security code is always sent empty.
                registerPassengerRequest.setSecCode("");

                registerPassengerRequest.setIdSearch(InternationalWarehouse.getSearchId());

                // The count is sent as text; for example, three passengers give "3".
                registerPassengerRequest.setNumberP(String.valueOf(list.size()));

                // The airline name and cabin type come from the selected outbound flight, and
                // origin and destination from the current search request.
                registerPassengerRequest.setType(InternationalWarehouse.getOutBoundWent().getAireLineName());

                registerPassengerRequest.setClass_(InternationalWarehouse.getOutBoundWent().getType());

                registerPassengerRequest.setFrom(InternationalWarehouse.getCurrentFlightRequest().getOrigin());

                registerPassengerRequest.setTo(InternationalWarehouse.getCurrentFlightRequest().getDestination());

                registerPassengerRequest.setIdWent(String.valueOf(InternationalWarehouse.getOutBoundWent().getId()));

                registerPassengerRequest.setFlightNumber(InternationalWarehouse.getOutBoundWent().getFlightNumber());

                // Builds today's date as year-month-day in the default time zone; Calendar.MONTH
                // is zero-based, hence the +1.
                Calendar calendar = Calendar.getInstance();
                String MONTH;
                // Pads the month and day to two digits: month index 2 becomes "03" and day 5
                // becomes "05"; the year is not padded.
                if (calendar.get(Calendar.MONTH) + 1 < 10) {
                    MONTH = "0" + (calendar.get(Calendar.MONTH) + 1);
                } else {
                    MONTH = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                }

                String DAY_OF_MONTH;
                if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
                    DAY_OF_MONTH = "0" + calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    DAY_OF_MONTH = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                }

                final String date = calendar.get(Calendar.YEAR) + "-" + MONTH + "-" + DAY_OF_MONTH;
                registerPassengerRequest.setDate(date);

                // The return flight id is added only for a round trip; the outbound id is always
                // sent.
                if (hasReturn) {
                    registerPassengerRequest.setIdReturn(String.valueOf(InternationalWarehouse.getOutBoundReturn().getId()));
                }

                InternationalApi internationalApi = new InternationalApi(activity);
                internationalApi.registerPassenger(registerPassengerRequest, new RegisterPassengerInternationalPresenter() {
                    @Override
                    public void onStart() {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Created in onStart and cancelled in onFinish, so onFinish
                                    // depends on onStart having run first; it cannot be cancelled
                                    // by the user.
                                    progressDialog = new ProgressDialog(activity);
                                    progressDialog.setMessage(activity.getString(R.string.registeringInfo));
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorServer() {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Toast.makeText(activity, R.string.msgErrorServer, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Toast.makeText(activity, R.string.msgErrorInternetConnection, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccessRegister(final RegisterPassengerResponse registerPassengerResponse) {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Closes the form first, then stores the response for the
                                    // payment step, and then adds the pre-factor fragment.
                                    alertDialog.cancel();
                                    InternationalWarehouse.setRegisterPassengerResponse(registerPassengerResponse);
                                    UtilFragment.addNewFragmentWithTag(fragmentManager, FragmentPreFactorInternational.newInstance(), "kfi");
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(final String msg) {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Closes the progress dialog on every outcome, whether the
                                    // request failed or succeeded.
                                    progressDialog.cancel();
                                }
                            });
                        }
                    }
                });
            }
        }
    }
}
