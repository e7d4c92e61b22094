/*
 * Shows the last step of a train ticket refund: the passengers picked for refund, the account that
 * will receive the money, and a button that sends the request. newInstance packs a RefundTrainInfo
 * and a RefundTrainRequestModel into the arguments bundle, onCreate unpacks them into fields, and
 * onCreateView inflates the layout and fills it from both objects. doRefund adds app credentials
 * and the OS to the request model and calls TrainApi, whose callbacks drive the button's progress
 * state and the messages. A successful refund opens a non-cancelable dialog whose button closes
 * the hosting activity.
 */
package instime.respina24.Services.PastPurchases.Train;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.PastPurchases.Adapter.ExtraditionTrainCompletedPassengerListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.PassengersList;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.RefundTrainInfo;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter.TrainApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.Progressbar.ButtonWithProgress;
import instime.respina24.Tools.View.ToastMessageBar;

import java.util.ArrayList;
import java.util.List;

public class EndExtraditionRefundTrainFragment extends Fragment {

    private TextView txtAccount, txtCardNumber, txtTitleCardNumber;
    private RecyclerView rvPassengers;
    private ButtonWithProgress btnRefund;
    private View view;
    private AlertDialog alertDialog;
    /**
     * Refund details loaded earlier; its result supplies the full passenger list and the flag that
     * picks the account label.
     */
    private RefundTrainInfo refundTrainInfo;
    /**
     * Request built by the earlier step; doRefund fills in the app fields just before sending it.
     */
    private RefundTrainRequestModel refundTrainRequestModel;

    /**
     * Both objects are stored under their class names as keys, and onCreate reads them back with
     * the same keys.
     */
    public static EndExtraditionRefundTrainFragment newInstance(RefundTrainInfo refundTrainInfo,RefundTrainRequestModel refundTrainRequestModel) {
        Bundle args = new Bundle();
        EndExtraditionRefundTrainFragment fragment = new EndExtraditionRefundTrainFragment();
        args.putParcelable(RefundTrainInfo.class.getName(),refundTrainInfo);
        args.putParcelable(RefundTrainRequestModel.class.getName(),refundTrainRequestModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the view setup reads both, so the fragment
        // should be created through newInstance.
        if (getArguments() != null) {
            refundTrainInfo = (RefundTrainInfo) getArguments().getParcelable(RefundTrainInfo.class.getName());
            refundTrainRequestModel = getArguments().getParcelable(RefundTrainRequestModel.class.getName());
        }
    }

    /**
     * A public no-argument constructor lets the framework re-create the fragment, which then gets
     * its data back from the saved arguments bundle.
     */
    public EndExtraditionRefundTrainFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The field is assigned before initialComponentFragment runs because that method reads
        // this.view, not its parameter, for the font override.
        view = inflater.inflate(R.layout.end_extradition_train_fragment, container, false);
        initialComponentFragment(view);
        return view;
    }

    private void initialComponentFragment(View view) {
        UtilFonts.overrideFonts(getActivity(), this.view.findViewById(R.id.layoutMain), "iran_sans_normal.ttf");

        txtAccount = (TextView) view.findViewById(R.id.txtAccount);
        txtTitleCardNumber = (TextView) view.findViewById(R.id.txtTitleCardNumber);
        txtCardNumber = (TextView) view.findViewById(R.id.txtCardNumber);

        rvPassengers = (RecyclerView) view.findViewById(R.id.rvPassengers);
        btnRefund = (ButtonWithProgress) view.findViewById(R.id.btnRefund);

        // These fill the views just looked up, so they must stay after the findViewById calls.
        handlePayInfo();
        handlePassengers();
        btnRefund.setConfig("استرداد","در حال استرداد","استرداد");
        btnRefund.setBackgroundButton(R.drawable.bg_button_primary);
        btnRefund.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRefund();
            }
        });
    }

    /**
     * Sets the key, secret and OS on the shared request model every time the button is pressed,
     * then sends it; repeated presses resend the same model.
     */
    private void doRefund() {
        refundTrainRequestModel.setAppKey(KeyConst.appKey);
        refundTrainRequestModel.setAppSecret(KeyConst.appSecret);
        refundTrainRequestModel.setOs("android");
        // The ticket id goes as its own argument because the model's toString JSON leaves out
        // ticketId, which has no SerializedName annotation.
        new TrainApi(getActivity()).refundTrainTicket(refundTrainRequestModel.getTicketId(), refundTrainRequestModel, new ResultSearchPresenter<RefundTrainInfo>() {
            @Override
            public void onSuccessResultSearch(RefundTrainInfo result) {
                // Each callback posts its UI work to the main thread and checks getActivity first,
                // so nothing touches the views once the fragment is detached.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showSuccessMessage(result.getMsg());
                                    }
                                });
                            }
                        }
                    });
                }
            }

            // Disabling the button while the progress shows stops a second request from going out
            // before this one finishes; onFinish turns it back on.
            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnRefund.setEnableButton(false);
                            btnRefund.startProgress();
                        }
                    });
                }
            }

            // Re-enables the button and stops the progress so the user can retry after any
            // outcome.
            @Override
            public void onFinish() {
                if (getActivity() != null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnRefund.setEnableButton(true);
                            btnRefund.stopProgress();
                        }
                    });
                }
            }

            // Shows the message text as received through the error callback.
            @Override
            public void onError(String message) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastMessageBar.show(getActivity(), message);
                                    }
                                });
                            }
                        }
                    });
                }
            }

            // A lost connection shows the same fixed text as a server error.
            @Override
            public void onErrorInternetConnection() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastMessageBar.show(getActivity(), "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f \u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u0646\u0645\u0627\u06cc\u06cc\u062f");
                                    }
                                });
                            }
                        }
                    });
                }
            }

            // The result code is not shown; the user gets only the fixed text.
            @Override
            public void onErrorServer(int resultCode) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastMessageBar.show(getActivity(), "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f \u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u0646\u0645\u0627\u06cc\u06cc\u062f");
                                    }
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void noResult(int resultCode) {

            }
        });
    }

    /**
     * Keeps the passengers from the refund info whose id is in the request's id list, in the order
     * of the refund info list. For example, info ids [A, B, C] with requested [C, A] give [A, C].
     * A requested id that appears twice adds that passenger twice, and an unknown id adds nothing.
     */
    private void handlePassengers() {
        List<PassengersList> selectedPassengers = new ArrayList<>();
        for (PassengersList passengersList : refundTrainInfo.getResult().getPassengersList()) {
            for (String selectedPassenger : refundTrainRequestModel.getPassengers()) {
                if (passengersList.getId().equals(selectedPassenger))
                    selectedPassengers.add(passengersList);
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvPassengers.setLayoutManager(linearLayoutManager);
        // The list only changes when the adapter is first set, so fixed size lets RecyclerView
        // skip re-measuring for content changes.
        rvPassengers.setHasFixedSize(true);
        ExtraditionTrainCompletedPassengerListAdapter adapter = new ExtraditionTrainCompletedPassengerListAdapter(getActivity(), selectedPassengers);
        rvPassengers.setAdapter(adapter);
    }

    /**
     * Shows the holder name and number entered in the request; the title above the number depends
     * on the refund info flag.
     */
    private void handlePayInfo() {
        txtAccount.setText(refundTrainRequestModel.getNameaccount());
        txtCardNumber.setText(refundTrainRequestModel.getNumberaccount());
        // The flag value "1" selects the first label; any other value selects the second.
        if (refundTrainInfo.getResult().getShowshomareshaba().equals("1")) {
            txtTitleCardNumber.setText("شماره شبا");
        } else {
            txtTitleCardNumber.setText("شماره کارت");
        }
    }

    /**
     * Builds a dialog from the shared message layout, with a fixed header and the server's message
     * as body text.
     */
    private void showSuccessMessage(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the OK button is the only way out, and it ends the activity and
        // leaves the refund flow.
        alertDialogBuilder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_error_message, null);
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        final AppCompatButton btnOk = (AppCompatButton) view.findViewById(R.id.btnOk);
        final TextView txtError = (TextView) view.findViewById(R.id.txtError);
        final TextView txtHeader = (TextView) view.findViewById(R.id.txtHeader);
        txtHeader.setText("عملیات موفقیت آمیز بود");
        txtError.setText(message);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        alertDialogBuilder.setView(view);
        // The dialog is kept in a field so the fragment still holds a reference after showing it.
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
