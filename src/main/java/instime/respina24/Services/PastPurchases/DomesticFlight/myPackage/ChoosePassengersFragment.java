/*
 * Lets the user pick which passengers of a past domestic flight purchase to refund, starting from
 * the CheckRefundUserResponse passed in the arguments. Passengers are split by their refund flag
 * into a selectable list and a read-only list, and each tick or untick updates choosedPassengerId
 * through the adapter callback. Radio group listeners store the chosen options in fields as
 * decimal index strings. Pressing Resume opens a confirmation dialog, whose Yes button builds a
 * BaseRefundRouterRequest and posts it through UserApi.apiRefundNew. A result code "1" finishes
 * the host activity.
 */
package instime.respina24.Services.PastPurchases.DomesticFlight.myPackage;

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
import instime.respina24.Services.PastPurchases.Adapter.ConfirmDialogExtraditionPassengerListAdapter;
import instime.respina24.Services.PastPurchases.Adapter.ExtraditionPassengerListAdapter;
import instime.respina24.Services.PastPurchases.Adapter.PassengerListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseResult;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.ToastMessageBar;

import java.util.ArrayList;
import java.util.List;

public class ChoosePassengersFragment extends Fragment {
    private View view;
    private CheckRefundUserResponse checkRefundUserResponse;
    private ChoosePassengerFragmentInterface choosePassengerFragmentInterface;
    private RecyclerView rvPassengersCompleted,rvPassengersNotCompleted;
    private ProgressDialog progressDialog;
    private AppCompatButton btnCompleteRefund,btnResume;
    private CardView cardviewCompletedRefundedPassenger;
    private AppCompatEditText edtDiscription;
    /**
     * Holds the ids of the ticked passengers from the selectable list, in tick order, and is sent
     * unchanged in the refund request. Whether it is empty decides what each of the two buttons
     * does.
     */
    private ArrayList<String> choosedPassengerId = new ArrayList<>();
    /**
     * Starts true and is cleared by splitPassengersBaseOnCompleted when any passenger has refund
     * "1" and ticketrefund "0". While it stays true, the complete-refund button is hidden.
     */
    private Boolean isAllTicketPayed = true;
    private LinearLayout linearOfflineExtradition,linearOnlineExtraditionAfterExpired;
    private RadioGroup rgExtraditionReason,rgExtraditionType,rgOnlineExtraditionAfterExpired;
    /**
     * Each holds the index of the checked radio button as a string, for example "2" for the third
     * child. The handleRadioGroup methods run after handleExtradition and reset these to "0", so
     * the empty strings handleExtradition assigns do not last.
     */
    private String choosedExtraditionReason,choosedPenaltyPercentType,choosedOnlineExtraditionAfterExpiredReason;
    private RadioButton rbSendToAccount,rbIncreaseAccount;
    /**
     * Set only for response codes 1, 100 and 101. For any other code it stays false, which
     * onButtonCompleteRefundClick(boolean) and the confirm dialog's adapter then receive.
     */
    private Boolean isTicketChartery = false;
    private TextView txtSendToAccount;
    private LinearLayout linearSendToAccount;
    /**
     * Holds "0" for sending the money to an account and "1" for the other option. It is set by
     * handleRadioGroupReturnMoneyType and sent in the request.
     */
    private String choosedReturnMoneyType;
    /**
     * Holds whichever dialog was shown last, by showConfirmDialog or showDialogGetOfflineInputs.
     * The success callback dismisses it, and so does the No button.
     */
    private AlertDialog alertDialog;
    /**
     * Assigned only in registerRequestToApiNew. onCreate reads just the response from the
     * arguments, not this request.
     */
    private BaseRefundRouterRequest baseRefundRouterRequest;

    /**
     * The host implements these callbacks. Of the three, only onButtonCompleteRefundClick is
     * called from this fragment.
     */
    public interface ChoosePassengerFragmentInterface {
        void onButtonCompleteRefundClick(boolean isTicketChartery);
        void setupOnlineExtradition(BaseRefundRouterRequest baseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponse);
        void setupOfflineExtradition(BaseRefundRouterRequest baseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponse);
    }

    /**
     * Must be set before the complete-refund button is pressed with nothing ticked, because the
     * click handler calls the interface without a null check.
     */
    public void setChoosePassengerFragmentInterface(ChoosePassengerFragmentInterface choosePassengerFragmentInterface) {
        this.choosePassengerFragmentInterface = choosePassengerFragmentInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is the class name, matching newInstance. If the fragment has no arguments the
        // response stays null, and initialComponentFragment then fails when it reads the
        // passengers.
        if (getArguments() != null) {
            checkRefundUserResponse = getArguments().getParcelable(CheckRefundUserResponse.class.getName());
        }
    }

    /**
     * Stores both parcelables under their class names as keys. Create the fragment this way so
     * that onCreate finds the response.
     */
    public static ChoosePassengersFragment newInstance(CheckRefundUserResponse checkRefundUserResponse,BaseRefundRouterRequest baseRefundRouterRequest) {
        Bundle args = new Bundle();
        ChoosePassengersFragment fragment = new ChoosePassengersFragment();
        args.putParcelable(CheckRefundUserResponse.class.getName(),checkRefundUserResponse);
        args.putParcelable(BaseRefundRouterRequest.class.getName(),baseRefundRouterRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_level2_refund,container,false);
        initialComponentFragment(view);
        return view;
    }

    private void initialComponentFragment(View view) {
        // this.view is the same object as the parameter, because onCreateView assigns the field
        // before calling this method.
        UtilFonts.overrideFonts(getActivity(), this.view.findViewById(R.id.layoutMain), "iran_sans_normal.ttf");
        progressDialog = new ProgressDialog(getContext());
        txtSendToAccount = view.findViewById(R.id.txtSendToAccount);
        linearSendToAccount = view.findViewById(R.id.linearSendToAccount);
        rvPassengersCompleted = view.findViewById(R.id.rvCompletedPassengers);
        rvPassengersNotCompleted = view.findViewById(R.id.rvPassengers);
        btnCompleteRefund = view.findViewById(R.id.btnCompleteRefund);
        btnCompleteRefund.setOnClickListener(onClickListener);
        btnResume = view.findViewById(R.id.btnResume);
        btnResume.setOnClickListener(onClickListener);
        edtDiscription = view.findViewById(R.id.edtDiscription);
        linearOfflineExtradition = view.findViewById(R.id.linearOfflineExtradition);
        linearOnlineExtraditionAfterExpired = view.findViewById(R.id.linearOnlineExtraditionAfterExpired);
        rgExtraditionReason = view.findViewById(R.id.rgExtraditionReason);
        rgExtraditionType = view.findViewById(R.id.rgExtraditionType);
        rgOnlineExtraditionAfterExpired = view.findViewById(R.id.rgOnlineExtraditionAfterExpired);
        rbSendToAccount = view.findViewById(R.id.rbSendToAccount);
        rbIncreaseAccount = view.findViewById(R.id.rbIncreaseAccount);
        cardviewCompletedRefundedPassenger = view.findViewById(R.id.cardviewCompletedRefundedPassenger);
        // Must run after all the views above are looked up, because it hides the card view and
        // fills both recycler views. It must also run before the next line, which reads the
        // isAllTicketPayed value it computes.
        splitPassengersBaseOnCompleted(checkRefundUserResponse.getData().getPassengers());
        if(isAllTicketPayed)btnCompleteRefund.setVisibility(View.GONE);
        handleExtradition();
        handleRadioGroupReturnMoneyType();
        handleRadioGroupPenaltyPercent();
        handleRadioGroupExtraditionReason();
        handleRadioGroupOnlineExtraditionAfterExpired();
    }

    /**
     * A refund flag of "0" puts a passenger in the selectable list, and any other value puts them
     * in the read-only list. For example, with A at refund "0", B at refund "1" and ticketrefund
     * "0", and C at "1" and "1", A is selectable while B and C are read-only. B alone clears
     * isAllTicketPayed, so the complete button stays visible. An empty list hides the card and
     * leaves the flag true.
     */
    private void splitPassengersBaseOnCompleted(List<CheckRefundUserResponseDataPassengers> passengersList) {
        List<CheckRefundUserResponseDataPassengers> notCompletedRefundedPassengerList = new ArrayList<>();
        List<CheckRefundUserResponseDataPassengers> completedRefundedPassengerList = new ArrayList<>();
        for (CheckRefundUserResponseDataPassengers passengers : passengersList) {
            if(passengers.getPricejarime().getRefund().equals("0")) {
                notCompletedRefundedPassengerList.add(passengers);
            }else completedRefundedPassengerList.add(passengers);
            if(passengers.getPricejarime().getRefund().equals("1")&&passengers.getPricejarime().getTicketrefund().equals("0"))isAllTicketPayed = false;
        }
        if(completedRefundedPassengerList.isEmpty())cardviewCompletedRefundedPassenger.setVisibility(View.GONE);
        setupRecyclerviewNotCompletedPassengers(notCompletedRefundedPassengerList);
        setupRecyclerviewCompletedPassengers(completedRefundedPassengerList);
    }

    private void setupRecyclerviewNotCompletedPassengers(List<CheckRefundUserResponseDataPassengers> passengersList) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvPassengersNotCompleted.setLayoutManager(layoutManager);
        rvPassengersNotCompleted.setHasFixedSize(true);
        ExtraditionPassengerListAdapter extraditionPassengerListAdapter = new ExtraditionPassengerListAdapter(getContext(),passengersList);
        rvPassengersNotCompleted.setAdapter(extraditionPassengerListAdapter);
        extraditionPassengerListAdapter.setPassengerListAdapterInterface(new ExtraditionPassengerListAdapter.ExtraditionPassengerListAdapterInterface() {
            @Override
            public void onClickPassenger(CheckRefundUserResponseDataPassengers passengers, boolean isChoosed) {
                // remove(Object) drops one matching entry, so a passenger reported as ticked twice
                // and then unticked once keeps one id in the list.
                if(isChoosed)choosedPassengerId.add(passengers.getId());
                else choosedPassengerId.remove(passengers.getId());
            }
        });
    }

    private void setupRecyclerviewCompletedPassengers(List<CheckRefundUserResponseDataPassengers> passengersList) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvPassengersCompleted.setLayoutManager(layoutManager);
        rvPassengersCompleted.setHasFixedSize(true);
        // The completed list gets no click callback, so those passengers can never enter
        // choosedPassengerId.
        PassengerListAdapter passengerListAdapter = new PassengerListAdapter(getContext(),passengersList);
        rvPassengersCompleted.setAdapter(passengerListAdapter);
    }

    /**
     * Response code 1 hides both extra sections. Code 100 keeps only the offline section and marks
     * the ticket as charter. Code 101 keeps only the after-expiry section. Any other code leaves
     * both sections visible and the fields unchanged.
     */
    private void handleExtradition() {
        switch (checkRefundUserResponse.getCode()) {
            case 1: {
                linearOfflineExtradition.setVisibility(View.GONE);
                linearOnlineExtraditionAfterExpired.setVisibility(View.GONE);
                choosedExtraditionReason = "";
                choosedPenaltyPercentType = "";
                choosedOnlineExtraditionAfterExpiredReason = "";
                isTicketChartery = false;
                break;
            }
            case 100: {
                linearOnlineExtraditionAfterExpired.setVisibility(View.GONE);
                choosedOnlineExtraditionAfterExpiredReason = "";
                isTicketChartery = true;
                break;
            }case 101:{
                linearOfflineExtradition.setVisibility(View.GONE);
                choosedExtraditionReason = "";
                choosedPenaltyPercentType = "";
                isTicketChartery = false;
                break;
            }
        }
    }

    /**
     * One listener serves both buttons and dispatches on the clicked view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnCompleteRefund : {
                    // The host is told to complete the refund only when no passenger is ticked.
                    // Otherwise a toast message is shown instead.
                    if(choosedPassengerId.isEmpty())choosePassengerFragmentInterface.onButtonCompleteRefundClick(isTicketChartery);
                    else ToastMessageBar.show(getContext(), "برای استرداد مسافران ابتدا باید دکمه ادامه را فشار دهید.");
                    break;
                }case R.id.btnResume : {
                    // At least one passenger must be ticked before the confirmation dialog opens.
                    if(choosedPassengerId.size() > 0) showConfirmDialog();
                    else ToastMessageBar.show(getContext(), R.string.choosePassengersString);
                    break;
                }
            }
        }
    };

    /**
     * The stored value is the position of the checked button among all children of the group,
     * found with indexOfChild, so any other child views shift the count. The cast requires each
     * checked child to be an AppCompatRadioButton.
     */
    private void handleRadioGroupOnlineExtraditionAfterExpired() {
        choosedOnlineExtraditionAfterExpiredReason = "0";
        rgOnlineExtraditionAfterExpired.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton checkedRadioButton = (AppCompatRadioButton) group.findViewById(checkedId);
                choosedOnlineExtraditionAfterExpiredReason = String.valueOf(rgOnlineExtraditionAfterExpired.indexOfChild(checkedRadioButton));
            }
        });
    }

    /**
     * Works the same way as the after-expiry group, but writes the reason index into
     * choosedExtraditionReason.
     */
    private void handleRadioGroupExtraditionReason() {
        choosedExtraditionReason = "0";
        rgExtraditionReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton checkedRadioButton = (AppCompatRadioButton) group.findViewById(checkedId);
                choosedExtraditionReason = String.valueOf(rgExtraditionReason.indexOfChild(checkedRadioButton));
            }
        });
    }

    /**
     * Works the same way again, but writes the penalty type index into choosedPenaltyPercentType.
     */
    private void handleRadioGroupPenaltyPercent() {
        choosedPenaltyPercentType= "0";
        rgExtraditionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton checkedRadioButton = (AppCompatRadioButton) group.findViewById(checkedId);
                choosedPenaltyPercentType = String.valueOf(rgExtraditionType.indexOfChild(checkedRadioButton));
            }
        });
    }

    /**
     * Reads the stored user from DataSaver. When the trimmed etebar value is "0", both return
     * options are offered and send-to-account is the default. Otherwise the send-to-account option
     * is hidden and the type is fixed at "1".
     */
    private void handleRadioGroupReturnMoneyType() {
        DataSaver dataSaver = new DataSaver(getActivity());
        if(dataSaver.getUser().getUser().getUser_etebar().trim().equals("0")) {
            // This runs before the listeners are attached, so no listener fires here, and the
            // value is set explicitly on the next line.
            rbSendToAccount.setChecked(true);
            choosedReturnMoneyType = "0";
            // Each listener unchecks the other button itself, which keeps exactly one option
            // checked and choosedReturnMoneyType in step with it.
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
        }else {
            linearSendToAccount.setVisibility(View.GONE);
            txtSendToAccount.setVisibility(View.GONE);
            choosedReturnMoneyType = "1";
        }
    }

    /**
     * Builds the dialog that confirms the ticked passengers. It is not cancelable, so only No, or
     * a successful request, closes it.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setCancelable(false);
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_confirm_passengers_extradition, null);
        UtilFonts.overrideFonts(getActivity(),dialogView,"iran_sans_normal.ttf");
        RecyclerView rvPassengers = dialogView.findViewById(R.id.rvPassengers);
        AppCompatButton btnYes = dialogView.findViewById(R.id.btnYes);
        AppCompatButton btnNo = dialogView.findViewById(R.id.btnNo);
        List<CheckRefundUserResponseDataPassengers> choosedPassenger = new ArrayList<>();
        // Each selected id is matched against the full passenger list, so the dialog lists
        // passengers in tick order. This costs selected times total comparisons, and an id that
        // appears twice in the response adds two rows.
        for (String passengerId : choosedPassengerId) {
            for(CheckRefundUserResponseDataPassengers checkRefundUserResponseDataPassengers : checkRefundUserResponse.getData().getPassengers()) {
                if(passengerId.equals(checkRefundUserResponseDataPassengers.getId()))choosedPassenger.add(checkRefundUserResponseDataPassengers);
            }
        }
        rvPassengers.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPassengers.setHasFixedSize(true);
        ConfirmDialogExtraditionPassengerListAdapter passengerListAdapter = new ConfirmDialogExtraditionPassengerListAdapter(getContext(),choosedPassenger,isTicketChartery);
        rvPassengers.setAdapter(passengerListAdapter);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text of the fragment's own description field, not a field inside the
                // dialog.
                registerRequestToApiNew(edtDiscription.getText().toString());
            }
        });
        alertDialogBuilder.setView(dialogView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Builds the refund request from the response's ticket id, its percent, the ticked ids and the
     * return-money type, then posts it. If building the request throws, the exception is swallowed
     * and the field keeps its earlier value, which is null on the first call.
     */
    private void registerRequestToApiNew(String desc){
        try {
            baseRefundRouterRequest = new BaseRefundRouterRequest("flightD",checkRefundUserResponse.getData().getTicket().getId(),"","",checkRefundUserResponse.getData().getPercent(),choosedPassengerId,"", choosedReturnMoneyType,"now","","","flightD","1","refund");
        } catch (Exception ignored){}
        UserApi userCreator = new UserApi(getContext());
        // Every callback does its UI work inside runOnUiThread, so views are only touched on the
        // main thread. Each one needs the fragment to still be attached, because getActivity() is
        // called without a check.
        userCreator.apiRefundNew(baseRefundRouterRequest, new ResultSearchPresenter<RefundResultNew>() {
            @Override
            public void onStart() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage("در حال ارسال اطلاعات...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                });
            }

            @Override
            public void onErrorServer(int errorCode) {
                // A server error shows a retry message and hides the progress dialog, but leaves
                // the confirmation dialog open for another try.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
            public void onSuccessResultSearch(RefundResultNew refundResultNew) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // On success both the progress dialog and the dialog held in alertDialog
                        // close before the result is handled. Any exception thrown while handling
                        // the result is reported with an error message.
                        alertDialog.dismiss();
                        try {
                            handleResponseExtradition(refundResultNew);
                        }catch (Exception e){
                            ToastMessageBar.show(getContext(), R.string.errorTryAgain);
                        }
                    }
                });
            }

            @Override
            public void noResult(int statusCode) {
                // An empty result only hides the progress dialog and shows no message to the user.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
                        progressDialog.dismiss();
                    }
                });
            }
        });

    }

    /**
     * A positive numeric id from the server replaces the ticket id in the stored response. A
     * non-numeric id makes Integer.valueOf throw, and so does a null code at the equals check
     * below. The caller catches either exception and shows its error message.
     */
    private void handleResponseExtradition(RefundResultNew baseResult) {
        if(baseResult.getId()!=null && !baseResult.getId().isEmpty() && Integer.valueOf(baseResult.getId())>0){
            checkRefundUserResponse.getData().getTicket().setId(baseResult.getId());
        }
        // Code "1" shows the server's message and finishes the host activity. Any other code shows
        // the payment error message and leaves the screen open.
        if(baseResult.getCode().equals("1")) {
            ToastMessageBar.show(getContext(),baseResult.getMsg());
            requireActivity().finish();

        }else {
            ToastMessageBar.show(getContext(),R.string.msgErrorPayment);
        }
    }

    /**
     * Shows the server message with its own reason and penalty groups and a description field. The
     * Resume button here sends the dialog's description text. The builder stays cancelable, unlike
     * the confirmation dialog.
     */
    private void showDialogGetOfflineInputs(BaseResult baseResult) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_offline_extradition_inputs, null);
        UtilFonts.overrideFonts(getActivity(),dialogView,"iran_sans_normal.ttf");
        TextView txtMsgOffline = dialogView.findViewById(R.id.txtMsgOffline);
        AppCompatButton btnResume = dialogView.findViewById(R.id.btnResume);
        AppCompatEditText edtDiscriptionDialog = dialogView.findViewById(R.id.edtDiscription);
        RadioGroup rgExtraditionReason = dialogView.findViewById(R.id.rgExtraditionReason);
        RadioGroup rgExtraditionType = dialogView.findViewById(R.id.rgExtraditionType);
        txtMsgOffline.setText(baseResult.getMsg());
        // The dialog's groups write to the same fields as the fragment's groups, so opening this
        // dialog resets both choices to "0" and discards any earlier selection.
        choosedExtraditionReason = "0";
        rgExtraditionReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton checkedRadioButton = (AppCompatRadioButton) group.findViewById(checkedId);
                choosedExtraditionReason = String.valueOf(rgExtraditionReason.indexOfChild(checkedRadioButton));
            }
        });
        choosedPenaltyPercentType= "0";
        rgExtraditionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton checkedRadioButton = (AppCompatRadioButton) group.findViewById(checkedId);
                choosedPenaltyPercentType = String.valueOf(rgExtraditionType.indexOfChild(checkedRadioButton));
            }
        });
        btnResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerRequestToApiNew(edtDiscriptionDialog.getText().toString());
            }
        });
        alertDialogBuilder.setView(dialogView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
