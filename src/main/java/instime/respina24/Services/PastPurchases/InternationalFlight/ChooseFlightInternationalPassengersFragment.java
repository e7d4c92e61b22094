/*
 * Lists the passengers of an international flight ticket from a refund-check response, lets the
 * user tick passengers and choose how refunded money is returned, confirms the choice in a dialog
 * and posts a refund request through UserApi. Data flows from newInstance arguments into onCreate,
 * then onCreateView builds the list and wires the radio groups and buttons. Ticking passengers
 * fills choosedPassengerId, Resume opens the confirmation dialog, and its Yes button sends the
 * request, whose result is handled by handleResponseExtradition. The selection strings are fields
 * read only when the request is built, and both dialogs share the alertDialog field that success
 * later dismisses.
 */
package instime.respina24.Services.PastPurchases.InternationalFlight;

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

/**
 * Host code must call setChoosePassengerFragmentInterface before the complete-refund button is
 * clicked, because the click handler calls the interface without a null check.
 */
public class ChooseFlightInternationalPassengersFragment extends Fragment {

    private RecyclerView rvPassengersCompleted;
    private RecyclerView rvPassengersNotCompleted;
    private AppCompatButton btnCompleteRefund;
    private AlertDialog alertDialog;
    private AppCompatEditText edtDiscription;
    private AppCompatButton btnResume;
    /**
     * Ids of the currently ticked passengers in tick order; it is sent as the passenger list of
     * the refund request and drives which rows the confirmation dialog shows.
     */
    private ArrayList<String> choosedPassengerId = new ArrayList<>();
    private ProgressDialog progressDialog;
    private LinearLayout linearOfflineExtradition;
    private RadioGroup rgExtraditionReason;
    private RadioGroup rgExtraditionType;
    /**
     * The choosed* strings hold the position of the checked radio button as text, for example "2"
     * for the third child of its group, or "0" before any change.
     */
    private String choosedExtraditionReason;
    private String choosedPenaltyPercentType;
    private BaseRefundRouterRequest baseRefundRouterRequest;
    private ChoosePassengerFragmentInterface choosePassengerFragmentInterface;
    private RadioGroup rgOnlineExtraditionAfterExpired;
    private String choosedOnlineExtraditionAfterExpiredReason;
    private LinearLayout linearOnlineExtraditionAfterExpired;
    private RadioButton rbIncreaseAccount;
    private RadioButton rbSendToAccount;
    private String choosedReturnMoneyType;
    private LinearLayout linearSendToAccount;
    private TextView txtSendToAccount;
    private CardView cardviewCompletedRefundedPassenger;
    /**
     * Stays null unless handleExtradition meets code 100 or 101 or 1; the click handler reads null
     * as false.
     */
    private Boolean isTicketChartery;
    private CheckRefundUserResponse checkRefundUserResponse;
    /**
     * Read once in initialComponentFragment to decide whether the complete-refund button is
     * hidden.
     */
    private Boolean isAllTicketPayed=true;
    private View view;
    private String ticketId;

    /**
     * Registers the callback that receives the complete-refund click; it replaces any earlier
     * callback.
     */
    public void setChoosePassengerFragmentInterface(ChoosePassengerFragmentInterface choosePassengerFragmentInterface) {
        this.choosePassengerFragmentInterface = choosePassengerFragmentInterface;
    }
    /**
     * Reads the refund-check response and ticket id packed by newInstance; both keys must match
     * the ones used there or the values come back null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            checkRefundUserResponse = getArguments().getParcelable(CheckRefundUserResponse.class.getName());
            ticketId = getArguments().getString("ticketId");
        }


    }

    /**
     * Packs the ticket id, refund-check response and router request into the argument bundle so
     * they survive fragment recreation; the response is stored under its class name, which
     * onCreate uses to read it back.
     */
    public static ChooseFlightInternationalPassengersFragment newInstance(String ticketId,CheckRefundUserResponse checkRefundUserResponse,BaseRefundRouterRequest baseRefundRouterRequest) {
        Bundle args = new Bundle();
        ChooseFlightInternationalPassengersFragment fragment = new ChooseFlightInternationalPassengersFragment();
        args.putParcelable(CheckRefundUserResponse.class.getName(), checkRefundUserResponse);
        args.putString("ticketId", ticketId);
        args.putParcelable(BaseRefundRouterRequest.class.getName(), baseRefundRouterRequest);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Keeps the inflated root in the view field and hands it to initialComponentFragment before
     * returning it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_level2_refund, container, false);
        initialComponentFragment(view);
       return view;
    }

    /**
     * Looks up every widget, fills the passenger list and then sets visibility and defaults.
     * handleExtradition runs before the radio-group handlers, so those handlers assign "0" to the
     * selection strings after handleExtradition has set them. checkRefundUserResponse must be
     * non-null here, since its data is read without a check.
     */
    private void initialComponentFragment(View view) {
        UtilFonts.overrideFonts(getActivity(),view.findViewById(R.id.layoutMain),"iran_sans_normal.ttf");
        progressDialog=new ProgressDialog(getContext());
        txtSendToAccount = (TextView) view.findViewById(R.id.txtSendToAccount);
        linearSendToAccount=(LinearLayout)view.findViewById(R.id.linearSendToAccount);
        rvPassengersCompleted = (RecyclerView) view.findViewById(R.id.rvCompletedPassengers);
        rvPassengersNotCompleted = (RecyclerView) view.findViewById(R.id.rvPassengers);
        btnCompleteRefund = (AppCompatButton) view.findViewById(R.id.btnCompleteRefund);
        btnCompleteRefund.setOnClickListener(onClickListener);
        btnResume = (AppCompatButton) view.findViewById(R.id.btnResume);
        btnResume.setOnClickListener(onClickListener);
        edtDiscription = (AppCompatEditText) view.findViewById(R.id.edtDiscription);
        linearOfflineExtradition = (LinearLayout) view.findViewById(R.id.linearOfflineExtradition);
        linearOnlineExtraditionAfterExpired = (LinearLayout) view.findViewById(R.id.linearOnlineExtraditionAfterExpired);
        rgExtraditionReason = (RadioGroup) view.findViewById(R.id.rgExtraditionReason);
        rgExtraditionType = (RadioGroup) view.findViewById(R.id.rgExtraditionType);
        rgOnlineExtraditionAfterExpired = (RadioGroup) view.findViewById(R.id.rgOnlineExtraditionAfterExpired);
        rbSendToAccount=(RadioButton)view.findViewById(R.id.rbSendToAccount);
        rbIncreaseAccount=(RadioButton)view.findViewById(R.id.rbIncreaseAccount);
        cardviewCompletedRefundedPassenger=(CardView)view.findViewById(R.id.cardviewCompletedRefundedPassenger);
        // Every passenger from the response goes into the tickable list.
        splitPassengersBaseOnCompleted(checkRefundUserResponse.getData().getPassengers());
        if(isAllTicketPayed)
            btnCompleteRefund.setVisibility(View.GONE);

        handleExtradition();
        handleRadioGroupReturnMoneyType();
        handleRadioGroupPenaltyPercent();
        handleRadioGroupExtraditionReason();
        handleRadioGroupOnlineExtraditionAfterExpired();
    }

    /**
     * Copies the passenger list into a new ArrayList so the adapter holds its own list object,
     * then shows it in the tickable recycler view.
     */
    private void splitPassengersBaseOnCompleted(List<CheckRefundUserResponseDataPassengers> passengers) {
        List<CheckRefundUserResponseDataPassengers> listNotCompleteRefunded=new ArrayList<>(passengers);
        setupRecyclerviewNotCompletedPassengers(listNotCompleteRefunded);
    }

    /**
     * Wires the tickable passenger list; the adapter callback adds an id on tick and removes it on
     * untick, so choosedPassengerId mirrors the ticked rows.
     */
    private void setupRecyclerviewNotCompletedPassengers(List<CheckRefundUserResponseDataPassengers> passengers) {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rvPassengersNotCompleted.setLayoutManager(llm);
        rvPassengersNotCompleted.setHasFixedSize(true);
        ExtraditionPassengerListAdapter adapter = new ExtraditionPassengerListAdapter(getContext(), passengers);
        rvPassengersNotCompleted.setAdapter(adapter);
        adapter.setPassengerListAdapterInterface(new ExtraditionPassengerListAdapter.ExtraditionPassengerListAdapterInterface() {

            @Override
            public void onClickPassenger(CheckRefundUserResponseDataPassengers passengerItem, boolean isChecked) {
                if (isChecked) {
                    choosedPassengerId.add(passengerItem.getId());
                } else {
                    // ArrayList.remove(Object) drops only the first matching id, so one untick
                    // undoes one tick.
                    choosedPassengerId.remove(passengerItem.getId());
                }
            }
        });
    }

    /**
     * Shows passengers in the second recycler view with the read-only PassengerListAdapter, which
     * has no selection callback.
     */
    private void setupRecyclerviewCompletedPassengers(List<CheckRefundUserResponseDataPassengers> passengers) {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rvPassengersCompleted.setLayoutManager(llm);
        rvPassengersCompleted.setHasFixedSize(true);
        PassengerListAdapter adapter = new PassengerListAdapter(getContext(), passengers);
        rvPassengersCompleted.setAdapter(adapter);
    }

    /**
     * Chooses which refund sections are visible from the response code. Code 100 hides the
     * online-after-expiry section and marks the ticket as chartered, code 101 hides the offline
     * section, and code 1 hides both. Any other code changes nothing and leaves isTicketChartery
     * null.
     */
    private void handleExtradition() {

        int errorCode=checkRefundUserResponse.getCode();

        switch (errorCode) {
            case 100:
                linearOnlineExtraditionAfterExpired.setVisibility(View.GONE);
                choosedOnlineExtraditionAfterExpiredReason = "";
                isTicketChartery=true;
                break;
            case 101:
                linearOfflineExtradition.setVisibility(View.GONE);
                choosedExtraditionReason = "";
                choosedPenaltyPercentType = "";
                isTicketChartery=false;
                break;

            case 1:
                linearOfflineExtradition.setVisibility(View.GONE);
                linearOnlineExtraditionAfterExpired.setVisibility(View.GONE);
                choosedExtraditionReason = "";
                choosedPenaltyPercentType = "";
                choosedOnlineExtraditionAfterExpiredReason = "";
                isTicketChartery=false;
                break;

        }
    }

    /**
     * Stores the checked option of the online-after-expiry group as its child index, starting from
     * "0" until the user changes it.
     */
    private void handleRadioGroupOnlineExtraditionAfterExpired() {
        choosedOnlineExtraditionAfterExpiredReason="0";
        rgOnlineExtraditionAfterExpired.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The cast to AppCompatRadioButton assumes every button in the group is of that
                // type; indexOfChild counts all children, so any non-button view placed before a
                // button shifts the index.
                RadioButton rb = (AppCompatRadioButton) group.findViewById(checkedId);
                int idx = rgOnlineExtraditionAfterExpired.indexOfChild(rb);
                choosedOnlineExtraditionAfterExpiredReason=String.valueOf(idx);
            }
        });
    }

    /**
     * Same index-to-string scheme as above, for the refund reason group.
     */
    private void handleRadioGroupExtraditionReason() {
        choosedExtraditionReason="0";
        rgExtraditionReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (AppCompatRadioButton) group.findViewById(checkedId);
                int idx = rgExtraditionReason.indexOfChild(rb);
                choosedExtraditionReason = String.valueOf(idx);
            }
        });
    }

    /**
     * Same index-to-string scheme, for the penalty-percent group.
     */
    private void handleRadioGroupPenaltyPercent() {
        choosedPenaltyPercentType="0";
        rgExtraditionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton rb = (AppCompatRadioButton) group.findViewById(checkedId);
                int idx = rgExtraditionType.indexOfChild(rb);
                choosedPenaltyPercentType=String.valueOf(idx);
            }
        });
    }

    /**
     * Reads user_etebar from the saved user. When it is "0" after trimming, both return options
     * are shown with send-to-account preselected as "0", and picking increase-account gives "1".
     * Any other value hides the send-to-account section and fixes the type at "1".
     */
    private void handleRadioGroupReturnMoneyType() {

        // Throws if the saved user or its user_etebar is null, since both are dereferenced without
        // checks.
        String user_etebar=new DataSaver(getActivity()).getUser().getUser().getUser_etebar();
        if(user_etebar.trim().equals("0"))
        {
            rbSendToAccount.setChecked(true);
            choosedReturnMoneyType = "0";

            // Each listener unchecks the other button, which keeps exactly one option checked and
            // keeps choosedReturnMoneyType in step with it.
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
        else {
            linearSendToAccount.setVisibility(View.GONE);
            txtSendToAccount.setVisibility(View.GONE);
            choosedReturnMoneyType="1";
        }
    }

    /**
     * Shared listener for both buttons, told apart by view id.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.btnCompleteRefund: {
                    // Complete refund goes ahead only while no passenger is ticked; with any
                    // ticked passenger the user is told to press Resume first.
                    if (choosedPassengerId.isEmpty()) {
                        // Passes false when isTicketChartery is null, so a response code outside
                        // 100, 101 and 1 is handled as not chartered.
                        choosePassengerFragmentInterface.onButtonCompleteRefundClick(isTicketChartery != null && isTicketChartery);
                    } else {
                        ToastMessageBar.show(getContext(), "برای استرداد مسافران ابتدا باید دکمه ادامه را فشار دهید.");
                    }
                }
                break;
                case R.id.btnResume: {
                    // Resume needs at least one ticked passenger before the confirmation dialog
                    // opens.
                    if (choosedPassengerId.size() > 0) {
                        showConfirmDialog();
                    } else {
                        ToastMessageBar.show(getContext(), R.string.choosePassengersString);
                    }
                }
                break;
            }

        }
    };

    /**
     * Builds a non-cancelable dialog listing the chosen passengers. No dismisses it, Yes sends the
     * refund request, and a successful response dismisses it later through the alertDialog field.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_confirm_passengers_extradition, null);
        UtilFonts.overrideFonts(getActivity(),dialogView,"iran_sans_normal.ttf");
        RecyclerView rvPassenger = (RecyclerView) dialogView.findViewById(R.id.rvPassengers);

        final AppCompatButton btnYes = (AppCompatButton) dialogView.findViewById(R.id.btnYes);
        final AppCompatButton btnNo = (AppCompatButton) dialogView.findViewById(R.id.btnNo);

        List<CheckRefundUserResponseDataPassengers> myPassenger = new ArrayList<>();

        // Matches each chosen id against the response passengers, so dialog rows follow tick
        // order. Example: ticks on ids B then A give rows B, A.
        for (String id : choosedPassengerId) {
            for (CheckRefundUserResponseDataPassengers passengers : checkRefundUserResponse.getData().getPassengers()) {
                if (id.equals(passengers.getId())) {
                    myPassenger.add(passengers);
                }
            }
        }

        rvPassenger.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPassenger.setHasFixedSize(true);
        rvPassenger.setAdapter(new ConfirmDialogExtraditionFlightInternationalPassengerListAdapter(getContext(), myPassenger));

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerRequestToApiNew(edtDiscription.getText().toString());

            }
        });

        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Builds the router request from the ticket id, chosen passenger ids and return type, then
     * posts it. Every callback runs its UI work on the main thread. The description parameter is
     * not placed in the request.
     */
    private void registerRequestToApiNew(final String description) {
        try {

            // An exception thrown while building the request is swallowed, and the field then
            // keeps its earlier value, which is null on the first call.
            baseRefundRouterRequest = new BaseRefundRouterRequest("flightI",
                    ticketId, "", "",
                    "", choosedPassengerId,
                    "", choosedReturnMoneyType,
                    "now","", "","flightI",
                    "1","refund");

        }catch (Exception e){
        }
        UserApi userApi = new UserApi(getContext());
        // The progress dialog opens in onStart and is dismissed by each outcome callback and again
        // in onFinish; dismissing an already closed dialog does nothing.
        userApi.apiRefundNew(baseRefundRouterRequest, new ResultSearchPresenter<RefundResultNew>() {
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
            public void onSuccessResultSearch(final RefundResultNew refundResult) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
            public void noResult(int errorCode) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onError(String error) {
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
     * Copies a positive numeric refund id into the stored ticket, then checks the result code.
     * Example: id "452" is stored, while "0" or an empty id is skipped. A non-numeric id makes
     * Integer.valueOf throw, and the caller catches that.
     */
    private void handleResponseExtradition(RefundResultNew refundResult) {

        if(refundResult.getId()!=null && !refundResult.getId().isEmpty() && Integer.valueOf(refundResult.getId())>0)
        {
            checkRefundUserResponse.getData().getTicket().setId(refundResult.getId());
        }


        // Code "1" shows the server message and closes the host activity; any other code shows the
        // payment error message and keeps the screen open.
        if(refundResult.getCode().equals("1"))
        {
            ToastMessageBar.show(getContext(), refundResult.getMsg());
            requireActivity().finish();
        }
        else {


            ToastMessageBar.show(getContext(), R.string.msgErrorPayment);


        }
    }

    /**
     * Builds a second dialog holding its own reason and penalty groups, which write the same
     * selection fields from "0", and shows the server message from result. Its button sends the
     * same refund request as the confirmation dialog. Assigning alertDialog here replaces the
     * reference to any earlier dialog.
     */
    private void showDialogGetOfflineInputs(BaseResult result) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_offline_extradition_inputs, null);
        UtilFonts.overrideFonts(getActivity(),dialogView,"iran_sans_normal.ttf");
        TextView txtMsgOffline = (TextView) dialogView.findViewById(R.id.txtMsgOffline);
        final AppCompatEditText edtDiscriptionDialog = (AppCompatEditText) dialogView.findViewById(R.id.edtDiscription);
        // These local groups shadow the fragment fields of the same name, so their listeners read
        // the dialog's widgets.
        final RadioGroup rgExtraditionReason = (RadioGroup) dialogView.findViewById(R.id.rgExtraditionReason);
        final RadioGroup rgExtraditionType = (RadioGroup) dialogView.findViewById(R.id.rgExtraditionType);

        AppCompatButton button = (AppCompatButton) dialogView.findViewById(R.id.btnResume);

        choosedExtraditionReason="0";
        rgExtraditionReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (AppCompatRadioButton) group.findViewById(checkedId);
                int idx = rgExtraditionReason.indexOfChild(rb);
                choosedExtraditionReason=String.valueOf(idx);
            }
        });


        choosedPenaltyPercentType="0";
        rgExtraditionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton rb = (AppCompatRadioButton) group.findViewById(checkedId);
                int idx = rgExtraditionType.indexOfChild(rb);
                choosedPenaltyPercentType=String.valueOf(idx);
            }
        });

        txtMsgOffline.setText(result.getMsg());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerRequestToApiNew(edtDiscriptionDialog.getText().toString());
            }
        });

        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Callbacks to the host: the complete-refund click with the chartered flag, plus two hooks
     * that take the router request and refund-check response.
     */
    public interface ChoosePassengerFragmentInterface {
        void onButtonCompleteRefundClick(boolean isTicketChartery);

        void setupOnlineExtradition(BaseRefundRouterRequest baseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponse);

        void setupOfflineExtradition(BaseRefundRouterRequest baseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponse);
    }
}
