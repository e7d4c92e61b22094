/*
 * Shows a final confirmation dialog for an international flight reservation and, on acceptance,
 * sends the reserve request through InternationalApi with the presenter field as the callback. The
 * request is built from the search id and ticket id read from InternationalWarehouse. The
 * presenter's callbacks post their work to the UI thread: onStart shows a non-cancelable progress
 * dialog, and onFinish cancels it. onSuccessReserve closes the confirmation dialog and adds the
 * factor fragment, while onError shows a toast. showDialog must run first, because the cancel and
 * success paths use the alertDialog it creates.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Fragment.View;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.ReserveRequest;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalApi;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalWarehouse;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.ReserveInternationalPresenter;
import instime.respina24.Activity.MainView.Flight.Services.International.Fragment.FragmentFactorInternational;
import instime.respina24.R;
import instime.respina24.Util.UtilFonts;
import instime.respina24.Util.UtilFragment;

public class DialogReserveAndAcceptFlightFinal {
    /**
     * Used to inflate views, build the API and post to the UI thread; every presenter callback
     * does nothing when it is null.
     */
    private Activity activity;
    private LinearLayout layoutStatus;
    private Boolean hasReturn;
    private FragmentManager fragmentManager;
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;


    /**
     * The fragment manager is kept only so the success callback can add the factor fragment.
     */
    public DialogReserveAndAcceptFlightFinal(Activity activity, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.activity = activity;

    }


    public void showDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_flight_reserve_final_dialog, null);
        UtilFonts.overrideFonts(activity, dialogView, "iran_sans_web.ttf");


        Button btnAcceptRules = (Button) dialogView.findViewById(R.id.btnAcceptRules);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);

        // Both buttons share one listener, which dispatches on the clicked view's id.
        btnAcceptRules.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);

        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.show();


    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnCancel:
                    // Closes the dialog without sending any request.
                    alertDialog.cancel();
                    break;
                case R.id.btnAcceptRules:
                    // The dialog stays open while the request runs and is closed only in
                    // onSuccessReserve.
                    showAccept();
                    break;
            }
        }
    };

    /**
     * Each callback posts to the activity's UI thread before touching views or dialogs.
     */
    ReserveInternationalPresenter reserveInternationalPresenter = new ReserveInternationalPresenter() {
        @Override
        public void onStart() {
            if (DialogReserveAndAcceptFlightFinal.this.activity != null) {
                DialogReserveAndAcceptFlightFinal.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog = new ProgressDialog(activity);
                        progressDialog.setMessage(activity.getString(R.string.reservering));
                        // Non-cancelable, so the user cannot dismiss it mid-reservation; only
                        // onFinish closes it.
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                });
            }
        }

        @Override
        public void onErrorServer() {
            if (DialogReserveAndAcceptFlightFinal.this.activity != null) {
                DialogReserveAndAcceptFlightFinal.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });
            }
        }

        @Override
        public void onErrorInternetConnection() {
            if (DialogReserveAndAcceptFlightFinal.this.activity != null) {
                DialogReserveAndAcceptFlightFinal.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }

        @Override
        public void onSuccessReserve() {
            if (DialogReserveAndAcceptFlightFinal.this.activity != null) {
                DialogReserveAndAcceptFlightFinal.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The confirmation dialog is closed before the factor fragment is added on
                        // top.
                        alertDialog.cancel();

                        UtilFragment.addNewFragmentWithTag(fragmentManager, FragmentFactorInternational.newInstance(), "kfi");
                    }
                });
            }
        }

        @Override
        public void onError(final String msg) {
            if (DialogReserveAndAcceptFlightFinal.this.activity != null) {
                DialogReserveAndAcceptFlightFinal.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        @Override
        public void onFinish() {
            if (DialogReserveAndAcceptFlightFinal.this.activity != null) {
                DialogReserveAndAcceptFlightFinal.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This uses the progressDialog created in onStart, so it depends on
                        // onStart having run first.
                        progressDialog.cancel();
                    }
                });
            }
        }
    };

    private void showAccept() {


        // Requires the warehouse to already hold a search id and a passenger-registration response
        // with a ticket id.
        ReserveRequest reserveRequest = new ReserveRequest(
                InternationalWarehouse.getSearchId(),
                InternationalWarehouse.getRegisterPassengerResponse().getRegisterPassengerData().getTicketId());

        InternationalApi internationalApi = new InternationalApi(activity);

        // Passes the request's string form; the outcome comes back only through
        // reserveInternationalPresenter's callbacks.
        internationalApi.reserveFlight(reserveRequest.toString(), reserveInternationalPresenter);

    }
}
