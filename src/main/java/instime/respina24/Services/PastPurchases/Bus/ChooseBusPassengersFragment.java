/*
 * Shows the passengers of a bus ticket from a refund-check response and lets the user pick some of
 * them for a refund request. onCreate reads the response and ticket id from the arguments,
 * onCreateView inflates the layout, and initialComponentFragment wires the list, radio groups and
 * buttons, whose callbacks write into shared fields such as the chosen ids and the return-money
 * type. The resume button opens a confirm dialog listing the chosen passengers; its yes button
 * builds a BaseRefundRouterRequest and sends it through UserApi, and a result with code "1" closes
 * the hosting activity. The complete-refund button instead hands control to the host through
 * ChoosePassengerFragmentInterface, which must be set beforehand.
 */
package instime.respina24.Services.PastPurchases.Bus;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.Authentication.BaseRefundRouterRequest;
import instime.respina24.Services.Authentication.CheckRefundUserResponse;
import instime.respina24.Services.Authentication.CheckRefundUserResponseDataPassengers;
import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Services.Authentication.RefundResultNew;
import instime.respina24.Services.PastPurchases.Adapter.ConfirmDialogExtraditionFlightInternationalPassengerListAdapter;
import instime.respina24.Services.PastPurchases.Adapter.ExtraditionPassengerListAdapter;
import instime.respina24.Services.PastPurchases.Adapter.PassengerListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseResult;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.ToastMessageBar;

import java.util.ArrayList;
import java.util.List;

public class ChooseBusPassengersFragment extends Fragment {

    private View view;

    /**
     * Holds whichever dialog was shown last, the confirm dialog or the offline-inputs dialog. The
     * success callback of the refund request dismisses it, so it must be set before a request is
     * sent.
     */
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;
    private AppCompatButton btnCompleteRefund, btnResume;
    private RecyclerView rvPassengersCompleted, rvPassengersNotCompleted;
    /**
     * Each chosen-reason string holds the index of the checked child in its radio group as text,
     * with "0" as the default set when the listener is installed.
     */
    private String choosedExtraditionReason;
    private String choosedPenaltyPercentType;
    private LinearLayout linearOnlineExtraditionAfterExpired, linearOfflineExtradition;
    private CheckRefundUserResponse checkRefundUserResponse;
    private BaseRefundRouterRequest baseRefundRouterRequest;
    /**
     * Ids of the selected passengers in the order they were picked. The adapter callback adds on
     * select and removes the first match on deselect, and this list goes into the refund request
     * as it stands.
     */
    private ArrayList<String> choosedPassengerId = new ArrayList<>();
    /**
     * Starts true, and initialComponentFragment hides the complete-refund button while it is true.
     */
    private Boolean isAllTicketPayed = true;
    private String choosedOnlineExtraditionAfterExpiredReason;
    private RadioGroup rgOnlineExtraditionAfterExpired, rgExtraditionType, rgExtraditionReason;
    /**
     * Charter flag handed to the host on the complete-refund click; handleExtradition sets it true
     * only for response code 100.
     */
    private Boolean isTicketChartery;
    private AppCompatEditText edtDiscription;

    private TextView txtSendToAccount;

    private LinearLayout linearSendToAccount;

    private RadioButton rbSendToAccount, rbIncreaseAccount;

    /**
     * Either "0" (send to account) or "1" (increase account), set by
     * handleRadioGroupReturnMoneyType and sent in the refund request.
     */
    private String choosedReturnMoneyType;

    /**
     * Ticket id from the fragment arguments, used as the ticket field of the refund request.
     */
    private String ticketId;

    private CardView cardviewCompletedRefundedPassenger;

    /**
     * Host callback used on the complete-refund click with no null check.
     */
    private ChoosePassengerFragmentInterface choosePassengerFragmentInterface;

    public void setChoosePassengerFragmentInterface(ChoosePassengerFragmentInterface choosePassengerFragmentInterface) {
        this.choosePassengerFragmentInterface = choosePassengerFragmentInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both fields stay null, and initialComponentFragment dereferences
        // checkRefundUserResponse, so the fragment must be created through newInstance.
        if (getArguments() != null) {
            checkRefundUserResponse = getArguments().getParcelable(CheckRefundUserResponse.class.getName());
            ticketId = getArguments().getString("ticketId");
        }

    }

    public ChooseBusPassengersFragment() {
    }

    /**
     * Packs the response, ticket id and request into the arguments bundle. The response and
     * request use their class names as keys. onCreate reads back only the response and the ticket
     * id.
     */
    public static ChooseBusPassengersFragment newInstance(String ticketId, CheckRefundUserResponse checkRefundUserResponse, BaseRefundRouterRequest baseRefundRouterRequest) {
        ChooseBusPassengersFragment fragment = new ChooseBusPassengersFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CheckRefundUserResponse.class.getName(), checkRefundUserResponse);
        bundle.putString("ticketId", ticketId);
        bundle.putParcelable(BaseRefundRouterRequest.class.getName(), baseRefundRouterRequest);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_level2_refund, container, false);

        // The view field is assigned above before this call because initialComponentFragment
        // applies the font override through this.view rather than its parameter; both refer to the
        // same inflated layout.
        initialComponentFragment(view);

        return view;
    }

    private void initialComponentFragment(View view) {
        UtilFonts.overrideFonts(getActivity(), this.view.findViewById(R.id.layoutMain), "iran_sans_normal.ttf");

        progressDialog = new ProgressDialog(getContext());

        txtSendToAccount = ((TextView) view.findViewById(R.id.txtSendToAccount));
        linearSendToAccount = ((LinearLayout) view.findViewById(R.id.linearSendToAccount));
        rvPassengersCompleted = ((RecyclerView) view.findViewById(R.id.rvCompletedPassengers));
        rvPassengersNotCompleted = ((RecyclerView) view.findViewById(R.id.rvPassengers));
        btnCompleteRefund = ((AppCompatButton) view.findViewById(R.id.btnCompleteRefund));
        btnCompleteRefund.setOnClickListener(onClickListener);
        btnResume = ((AppCompatButton) view.findViewById(R.id.btnResume));
        btnResume.setOnClickListener(onClickListener);
        edtDiscription = ((AppCompatEditText) view.findViewById(R.id.edtDiscription));
        linearOfflineExtradition = ((LinearLayout) view.findViewById(R.id.linearOfflineExtradition));
        linearOnlineExtraditionAfterExpired = ((LinearLayout) view.findViewById(R.id.linearOnlineExtraditionAfterExpired));
        rgExtraditionReason = ((RadioGroup) view.findViewById(R.id.rgExtraditionReason));
        rgExtraditionType = ((RadioGroup) view.findViewById(R.id.rgExtraditionType));
        rgOnlineExtraditionAfterExpired = ((RadioGroup) view.findViewById(R.id.rgOnlineExtraditionAfterExpired));
        rbSendToAccount = ((RadioButton) view.findViewById(R.id.rbSendToAccount));
        rbIncreaseAccount = ((RadioButton) view.findViewById(R.id.rbIncreaseAccount));
        cardviewCompletedRefundedPassenger = ((CardView) view.findViewById(R.id.cardviewCompletedRefundedPassenger));

        // Reads getData().getPassengers() without a null check, so the response must carry data
        // with a passenger list.
        splitPassengersBaseOnCompleted(checkRefundUserResponse.getData().getPassengers());

        if (isAllTicketPayed) {
            btnCompleteRefund.setVisibility(View.GONE);
        }

        // handleExtradition runs before the four radio setups. Those setups then give the
        // extradition reason, penalty type and online-after-expired reason the default "0". The
        // return-money setup needs the saved user from DataSaver.
        handleExtradition();
        handleRadioGroupReturnMoneyType();
        handleRadioGroupPenaltyPercent();
        handleRadioGroupExtraditionReason();
        handleRadioGroupOnlineExtraditionAfterExpired();

    }

    /**
     * Copies the response's passenger list into a new ArrayList and shows all of it in the
     * selectable list; the completed-passengers list is not filled here.
     */
    private void splitPassengersBaseOnCompleted(List<CheckRefundUserResponseDataPassengers> passengers) {
        setupRecyclerviewNotCompletedPassengers(new ArrayList<>(passengers));
    }

    private void setupRecyclerviewNotCompletedPassengers(List<CheckRefundUserResponseDataPassengers> passengers) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvPassengersNotCompleted.setLayoutManager(linearLayoutManager);
        rvPassengersNotCompleted.setHasFixedSize(true);

        ExtraditionPassengerListAdapter extraditionPassengerListAdapter = new ExtraditionPassengerListAdapter(getContext(), passengers);

        rvPassengersNotCompleted.setAdapter(extraditionPassengerListAdapter);

        // Selection changes from the adapter keep choosedPassengerId in step with the checked
        // rows; a second select of the same passenger without a deselect in between would add its
        // id twice.
        extraditionPassengerListAdapter.setPassengerListAdapterInterface(new ExtraditionPassengerListAdapter.ExtraditionPassengerListAdapterInterface() {
            @Override
            public void onClickPassenger(CheckRefundUserResponseDataPassengers passenger, boolean selected) {
                if (selected)
                    choosedPassengerId.add(passenger.getId());
                else
                    choosedPassengerId.remove(passenger.getId());
            }
        });
    }

    /**
     * Shows passengers read-only through PassengerListAdapter. It installs no selection callback,
     * so nothing here touches choosedPassengerId.
     */
    private void setupRecyclerviewCompletedPassengers(List<CheckRefundUserResponseDataPassengers> passengers) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvPassengersCompleted.setLayoutManager(linearLayoutManager);
        rvPassengersCompleted.setHasFixedSize(true);

        PassengerListAdapter passengerListAdapter = new PassengerListAdapter(getContext(), passengers);

        rvPassengersCompleted.setAdapter(passengerListAdapter);
    }

    //region Extardition handling
    private void handleExtradition() {

        // The code picks which input sections stay visible. Code 1 hides both the offline section
        // and the online-after-expired section. Code 100 hides only the online-after-expired
        // section and marks the ticket as charter. Code 101 hides only the offline section. Any
        // other code leaves both sections visible and isTicketChartery null.
        switch (checkRefundUserResponse.getCode()) {
            case 1:
                linearOfflineExtradition.setVisibility(View.GONE);
                linearOnlineExtraditionAfterExpired.setVisibility(View.GONE);
                choosedExtraditionReason = "";
                choosedPenaltyPercentType = "";
                choosedOnlineExtraditionAfterExpiredReason = "";
                isTicketChartery = false;
                break;
            case 100:
                linearOnlineExtraditionAfterExpired.setVisibility(View.GONE);
                choosedOnlineExtraditionAfterExpiredReason = "";
                isTicketChartery = true;
                break;
            case 101:
                linearOfflineExtradition.setVisibility(View.GONE);
                choosedExtraditionReason = "";
                choosedPenaltyPercentType = "";
                isTicketChartery = false;
                break;
        }

    }

    private void handleRadioGroupOnlineExtraditionAfterExpired() {
        choosedOnlineExtraditionAfterExpiredReason = "0";
        rgOnlineExtraditionAfterExpired.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton checkedRadioButton = (AppCompatRadioButton) group.findViewById(checkedId);
                // Stores the position of the checked button among all children of the group, so
                // the third child gives "2". If the check is cleared, checkedId is -1,
                // findViewById returns null and indexOfChild gives -1, so the value becomes "-1".
                choosedOnlineExtraditionAfterExpiredReason = String.valueOf(rgOnlineExtraditionAfterExpired.indexOfChild(checkedRadioButton));
            }
        });

    }

    private void handleRadioGroupExtraditionReason() {

        choosedExtraditionReason = "0";
        rgExtraditionReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton checkedRadioButton = (AppCompatRadioButton) group.findViewById(checkedId);
                // Same index-as-string rule as the online-after-expired group, written into
                // choosedExtraditionReason.
                choosedExtraditionReason = String.valueOf(rgExtraditionReason.indexOfChild(checkedRadioButton));
            }
        });

    }

    private void handleRadioGroupPenaltyPercent() {

        choosedPenaltyPercentType = "0";
        rgExtraditionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton checkedRadioButton = (AppCompatRadioButton) group.findViewById(checkedId);
                // Same index-as-string rule, written into choosedPenaltyPercentType.
                choosedPenaltyPercentType = String.valueOf(rgExtraditionType.indexOfChild(checkedRadioButton));
            }
        });

    }

    private void handleRadioGroupReturnMoneyType() {

        // DataSaver supplies the saved user. The credit field is trimmed and compared with "0", so
        // a null user or credit field would throw here.
        DataSaver dataSaver = new DataSaver(getActivity());

        // Users with credit only get the refund added to their account
        if (!dataSaver.getUser().getUser().getUser_etebar().trim().equals("0")) {
            linearSendToAccount.setVisibility(View.GONE);
            txtSendToAccount.setVisibility(View.GONE);
            choosedReturnMoneyType = "1";

        } else {
            // Checked before the listeners are attached, so it fires no callback, and the default
            // "0" is set directly below.
            rbSendToAccount.setChecked(true);
            choosedReturnMoneyType = "0";
            // The two buttons are kept exclusive by hand. Checking one unchecks the other, whose
            // listener then gets isChecked false and does nothing, so the calls do not loop.
            rbIncreaseAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        rbSendToAccount.setChecked(false);
                        choosedReturnMoneyType = "1";
                    }
                }
            });

            rbSendToAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        rbIncreaseAccount.setChecked(false);
                        choosedReturnMoneyType = "0";
                    }
                }
            });
        }

    }

    //endregion

    //region Dialog Things
    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the only ways out are the No button or a success result, and both
        // dismiss alertDialog.
        builder.setCancelable(false);
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_confirm_passengers_extradition, null);
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        RecyclerView rvPassengers = view.findViewById(R.id.rvPassengers);

        AppCompatButton btnYes = view.findViewById(R.id.btnYes);
        AppCompatButton btnNo = view.findViewById(R.id.btnNo);

        List<CheckRefundUserResponseDataPassengers> passengers = new ArrayList<>();

        // Rebuilds passenger objects in selection order. For chosen ids ["9","4"] the dialog lists
        // passenger 9 and then 4, whatever order the response has. An id that appears twice in
        // choosedPassengerId lists that passenger twice.
        for (String s : choosedPassengerId) {
            for (CheckRefundUserResponseDataPassengers th : checkRefundUserResponse.getData().getPassengers()) {
                if (s.equals(th.getId())) {
                    passengers.add(th);
                }
            }
        }

        rvPassengers.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPassengers.setHasFixedSize(true);

        ConfirmDialogExtraditionFlightInternationalPassengerListAdapter extraditionPassengerListAdapter = new ConfirmDialogExtraditionFlightInternationalPassengerListAdapter(getContext(), passengers);

        rvPassengers.setAdapter(extraditionPassengerListAdapter);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the request and leaves this dialog open; it closes only on a success
                // result.
                registerRequestToApiNew(edtDiscription.getText().toString());
            }
        });

        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();

    }

    private void registerRequestToApiNew(String userDiscription) {

        try {
            // The request carries the ticket id, the chosen passenger ids and the return-money
            // type, with fixed values in the remaining fields.
            baseRefundRouterRequest = new BaseRefundRouterRequest("busD", ticketId, "", "",
                    "", choosedPassengerId, "", choosedReturnMoneyType, "now", "",
                    "", "busD", "1", "refund", "");

        } catch (Exception e) {
        }

        UserApi userApi = new UserApi(getContext());
        // UserApi reports through these callbacks. Each callback switches to the UI thread with
        // runOnUiThread before touching views or dialogs.
        userApi.apiRefundNew(baseRefundRouterRequest, new ResultSearchPresenter<RefundResultNew>() {
            @Override
            public void onStart() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage("در حال ارسال اطلاعات...");
                        // Made non-cancelable so the user cannot interact until a terminal
                        // callback or onFinish dismisses it.
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                });
            }

            @Override
            public void onErrorServer(int code) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Server and connection errors show a message and close only the progress
                        // dialog; the confirm dialog stays open for another try.
                        ToastMessageBar.show(getContext(), R.string.errorTryAgain);
                        progressDialog.dismiss();
                    }
                });

            }

            @Override
            public void onErrorInternetConnection() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessageBar.show(getContext(), R.string.msgErrorInternetConnection);
                        progressDialog.dismiss();
                    }
                });

            }

            @Override
            public void onSuccessResultSearch(RefundResultNew refundResult) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both dialogs are closed before the result is handled, so a failure
                        // inside handleResponseExtradition is reported with an error message
                        // without leaving the progress dialog on screen.
                        progressDialog.dismiss();
                        alertDialog.dismiss();
                        try {
                            handleResponseExtradition(refundResult);
                        } catch (Exception e) {
                            ToastMessageBar.show(getContext(), R.string.errorTryAgain);
                        }

                    }
                });

            }

            @Override
            public void noResult(int code) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // noResult and onError close the progress dialog without any message,
                        // leaving alertDialog open.
                        progressDialog.dismiss();
                    }
                });

            }

            @Override
            public void onError(String msg) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });

            }

            @Override
            public void onFinish() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onFinish dismisses again after the other callbacks. Dismissing an
                        // already closed dialog has no effect.
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }

    private void handleResponseExtradition(RefundResultNew refundResult) {

        // Only a numeric id above zero replaces the ticket id, so "57" is stored while "0" or "-3"
        // is not. A non-numeric id throws here, and the caller reports an error, so the code check
        // below never runs.
        if (refundResult.getId() != null && !refundResult.getId().isEmpty() && Integer.valueOf(refundResult.getId()) > 0)
            checkRefundUserResponse.getData().getTicket().setId(refundResult.getId());

        // The code is compared as a string. Only "1" counts as success and closes the hosting
        // activity. A null code throws and the caller reports an error.
        if (refundResult.getCode().equals("1")) {
            ToastMessageBar.show(getContext(), refundResult.getMsg());
            requireActivity().finish();

        } else {
            // Any other code, such as "0", shows a fixed error string instead of the server
            // message and keeps the fragment open.
            ToastMessageBar.show(getContext(), R.string.msgErrorPayment);
        }

    }

    /**
     * Builds an offline-inputs dialog whose own radio groups write into the shared reason and
     * penalty fields, resetting both to "0" when it opens. Its local views shadow the fields of
     * the same names, so the fragment's own radio groups and description box are left untouched.
     * Its resume button sends the same refund request as the confirm dialog, with this dialog's
     * description text.
     */
    private void showDialogGetOfflineInputs(BaseResult baseResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_offline_extradition_inputs, null);
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        TextView txtMsgOffline = view.findViewById(R.id.txtMsgOffline);

        AppCompatButton btnResume = view.findViewById(R.id.btnResume);

        AppCompatEditText edtDiscription = view.findViewById(R.id.edtDiscription);
        RadioGroup rgExtraditionReason = view.findViewById(R.id.rgExtraditionReason);
        RadioGroup rgExtraditionType = view.findViewById(R.id.rgExtraditionType);

        txtMsgOffline.setText(baseResult.getMsg());

        choosedExtraditionReason = "0";
        rgExtraditionReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton checkedRadioButton = (AppCompatRadioButton) group.findViewById(checkedId);
                choosedExtraditionReason = String.valueOf(rgExtraditionReason.indexOfChild(checkedRadioButton));
            }
        });

        choosedPenaltyPercentType = "0";
        rgExtraditionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton checkedRadioButton = (AppCompatRadioButton) group.findViewById(checkedId);
                choosedPenaltyPercentType = String.valueOf(rgExtraditionType.indexOfChild(checkedRadioButton));
            }
        });

        btnResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerRequestToApiNew(edtDiscription.getText().toString());
            }
        });

        builder.setView(view);
        // Replaces alertDialog, so the success callback of a request sent from here dismisses this
        // dialog.
        alertDialog = builder.create();
        alertDialog.show();

    }
    //endregion

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both fragment buttons and dispatches on the view id.
            switch (v.getId()) {
                case R.id.btnResume:
                    // Resume needs at least one selected passenger before the confirm dialog
                    // opens.
                    if (choosedPassengerId.size() > 0) {
                        showConfirmDialog();
                    } else {
                        ToastMessageBar.show(getContext(), R.string.choosePassengersString);
                    }
                    break;
                case R.id.btnCompleteRefund:
                    // Complete-refund works only with an empty selection; with any passenger
                    // selected it shows a message and stops.
                    if (!choosedPassengerId.isEmpty()) {
                        ToastMessageBar.show(getContext(), "برای استرداد مسافران ابتدا باید دکمه ادامه را فشار دهید.");
                        return;
                    }

                    // isTicketChartery is a Boolean that is set only for response codes 1, 100 and
                    // 101; unset, it is passed as false. The host must have called
                    // setChoosePassengerFragmentInterface before this click.
                    choosePassengerFragmentInterface.onButtonCompleteRefundClick(isTicketChartery != null && isTicketChartery);
                    break;
            }
        }
    };

    /**
     * Callbacks the host implements. This fragment itself calls only onButtonCompleteRefundClick,
     * passing the charter flag.
     */
    public interface ChoosePassengerFragmentInterface {
        void setupOnlineExtradition(BaseRefundRouterRequest baseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponse);

        void setupOfflineExtradition(BaseRefundRouterRequest baseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponse);

        void onButtonCompleteRefundClick(boolean isChartery);
    }
}
