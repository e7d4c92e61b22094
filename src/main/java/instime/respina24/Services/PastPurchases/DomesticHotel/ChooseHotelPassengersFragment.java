/*
 * Lets the user pick hotel passengers to refund, confirm the choice in a dialog and send one
 * refund request. newInstance packs the refund-check response and ticket id into arguments, and
 * onCreate reads them back. onCreateView then binds the layout, fills the passenger list, shows or
 * hides sections by the response code, and installs listeners that keep the user's choices as
 * string fields. Checking passengers collects their Nid values; Resume opens the confirmation
 * dialog, whose Yes button builds a BaseRefundRouterRequest and sends it through UserApi. On
 * success the host activity is finished; the complete-refund button is handed to the host through
 * the interface instead.
 */
package instime.respina24.Services.PastPurchases.DomesticHotel;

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
import instime.respina24.Services.PastPurchases.Adapter.ConfirmDialogExtraditionHotelPassengerListAdapter;
import instime.respina24.Services.PastPurchases.Adapter.ExtraditionHotelPassengerListAdapter;
import instime.respina24.Services.PastPurchases.Adapter.PassengerListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseResult;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.ToastMessageBar;

import java.util.ArrayList;
import java.util.List;

public class ChooseHotelPassengersFragment extends Fragment {

    /**
     * Read from the arguments in onCreate and dereferenced (getData().getPassengers(), getCode())
     * during view setup, so the fragment must be built with newInstance or with an equivalent
     * bundle, or onCreateView throws.
     */
    private CheckRefundUserResponse checkRefundUserResponse;
    /**
     * Nid values of the currently checked passengers, in the order they were checked; the
     * confirmation dialog matches passengers by these values and the same list is sent in the
     * refund request.
     */
    private ArrayList<String> choosedPassengerId = new ArrayList<>();
    /**
     * Must be set before the complete-refund button is pressed with no passenger selected, since
     * that branch calls it directly and a null field throws NullPointerException.
     */
    private ChoosePassengerFragmentInterface choosePassengerFragmentInterface;
    private RecyclerView rvPassengersCompleted, rvPassengersNotCompleted;
    private AppCompatButton btnResume, btnCompleteRefund;
    private AppCompatEditText edtDiscription;
    private LinearLayout linearOfflineExtradition, linearOnlineExtraditionAfterExpired, linearSendToAccount;
    private RadioGroup rgExtraditionReason, rgExtraditionType, rgOnlineExtraditionAfterExpired;
    /**
     * The choice fields hold the picked radio child's index as a decimal string, starting at "0";
     * choosedReturnMoneyType is "0" or "1" depending on which refund destination is selected.
     */
    private String choosedExtraditionReason, choosedPenaltyPercentType, choosedOnlineExtraditionAfterExpiredReason, choosedReturnMoneyType, ticketId;
    private RadioButton rbIncreaseAccount, rbSendToAccount;
    private AlertDialog alertDialog;
    private View view;
    private ProgressDialog progressDialog;
    /**
     * When true, view setup hides the complete-refund button.
     */
    private Boolean isAllTicketPayed = false;
    /**
     * Built on each send in registerRequestToApiNew and passed to UserApi.apiRefundNew.
     */
    private BaseRefundRouterRequest baseRefundRouterRequest;
    private TextView txtSendToAccount;
    private CardView cardviewCompletedRefundedPassenger;
    /**
     * Set by handleExtradition from the response code (true only for code 100) and forwarded to
     * the host when complete refund is pressed.
     */
    private Boolean isTicketChartery = false;

    public void setChoosePassengerFragmentInterface(ChoosePassengerFragmentInterface choosePassengerFragmentInterface) {
        this.choosePassengerFragmentInterface = choosePassengerFragmentInterface;
    }

    /**
     * Host hooks; onButtonCompleteRefundClick receives the charter flag derived from the response
     * code.
     */
    public interface ChoosePassengerFragmentInterface {
        void setupOnlineExtradition(BaseRefundRouterRequest baseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponse);

        void setupOfflineExtradition(BaseRefundRouterRequest baseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponse);

        void onButtonCompleteRefundClick(boolean isTicketCharter);

    }

    public ChooseHotelPassengersFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key is the class name, matching the one newInstance uses; without arguments both
            // fields stay null.
            checkRefundUserResponse = getArguments().getParcelable(CheckRefundUserResponse.class.getName());
            ticketId = getArguments().getString("ticketId");
        }
    }

    /**
     * Bundles the three values under fixed keys; onCreate reads back the response and the ticket
     * id.
     */
    public static ChooseHotelPassengersFragment newInstance(String ticketId, CheckRefundUserResponse checkRefundUserResponse, BaseRefundRouterRequest baseRefundRouterRequest) {
        Bundle args = new Bundle();
        ChooseHotelPassengersFragment fragment = new ChooseHotelPassengersFragment();
        args.putParcelable(CheckRefundUserResponse.class.getName(), checkRefundUserResponse);
        args.putString("ticketId", ticketId);
        args.putParcelable(BaseRefundRouterRequest.class.getName(), baseRefundRouterRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initialComponentFragment applies the font to this.view, so the
        // assignment must happen before that call.
        view = inflater.inflate(R.layout.fragment_level2_refund, container, false);
        initialComponentFragment(view);
        return view;
    }

    /**
     * One listener serves both buttons, dispatching on the clicked view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnCompleteRefund:
                    // Complete refund is forwarded to the host only while no passenger is checked;
                    // with any selection a toast message is shown instead and nothing is sent.
                    if (!choosedPassengerId.isEmpty()) {
                        ToastMessageBar.show(getContext(), "برای استرداد مسافران ابتدا باید دکمه ادامه را فشار دهید.");
                    } else {
                        choosePassengerFragmentInterface.onButtonCompleteRefundClick(isTicketChartery);
                    }
                    break;

                case R.id.btnResume:
                    // Continuing needs at least one checked passenger; otherwise a toast asks the
                    // user to choose.
                    if (choosedPassengerId.size() > 0) {
                        showConfirmDialog();
                    } else {
                        ToastMessageBar.show(getContext(), R.string.choosePassengersString);
                    }
                    break;

            }
        }
    };

    private void initialComponentFragment(View view) {
        // Uses the view field rather than the parameter; they are the same object because
        // onCreateView assigns the field first.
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
        cardviewCompletedRefundedPassenger.setVisibility(View.GONE);

        // Throws if the response data or its passenger list is null.
        splitPassengersBaseOnCompleted(checkRefundUserResponse.getData().getPassengers());

        if (isAllTicketPayed) {
            btnCompleteRefund.setVisibility(View.GONE);
        }

        // Order matters: handleExtradition may blank the reason and penalty strings, but the
        // radio-group handlers run afterwards and reset them to "0", so after setup both read "0"
        // whatever the code.
        handleExtradition();
        handleRadioGroupReturnMoneyType();
        handleRadioGroupPenaltyPercent();
        handleRadioGroupExtraditionReason();
        handleRadioGroupOnlineExtraditionAfterExpired();
    }

    /**
     * An empty list leaves the recycler view without an adapter, so nothing can be checked and
     * Resume only shows the choose-passengers toast.
     */
    private void splitPassengersBaseOnCompleted(List<CheckRefundUserResponseDataPassengers> allPassenger) {
        if (!allPassenger.isEmpty()) {
            setupRecyclerviewNotCompletedPassengers(allPassenger);
        }
    }

    /**
     * Binds every passenger to the checkable adapter; the adapter's callback is the only place
     * choosedPassengerId changes.
     */
    private void setupRecyclerviewNotCompletedPassengers(List<CheckRefundUserResponseDataPassengers> passengers) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvPassengersNotCompleted.setLayoutManager(mLayoutManager);
        rvPassengersNotCompleted.setHasFixedSize(true);
        ExtraditionHotelPassengerListAdapter adapter = new ExtraditionHotelPassengerListAdapter(getContext(), passengers);
        rvPassengersNotCompleted.setAdapter(adapter);
        adapter.setPassengerListAdapterInterface(new ExtraditionHotelPassengerListAdapter.ExtraditionPassengerListAdapterInterface() {
            @Override
            public void onClickPassenger(CheckRefundUserResponseDataPassengers checkRefundUserResponseDataPassengers, boolean isCheck) {
                if (isCheck) {
                    // Adds without checking for an existing entry; remove drops only the first
                    // equal string, so each uncheck pairs with one earlier check.
                    choosedPassengerId.add(checkRefundUserResponseDataPassengers.getNid());
                } else {
                    choosedPassengerId.remove(checkRefundUserResponseDataPassengers.getNid());
                }
            }
        });
    }

    /**
     * Plain list with no selection callback, so passengers shown here never enter
     * choosedPassengerId.
     */
    private void setupRecyclerviewCompletedPassengers(List<CheckRefundUserResponseDataPassengers> passengers) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvPassengersCompleted.setLayoutManager(mLayoutManager);
        rvPassengersCompleted.setHasFixedSize(true);
        PassengerListAdapter adapter = new PassengerListAdapter(getContext(), passengers);
        rvPassengersCompleted.setAdapter(adapter);
    }

    /**
     * Code 1 hides both optional sections; 100 keeps the offline section and marks the ticket as
     * charter; 101 keeps only the after-expiry section. Any other code leaves the layout's own
     * visibility and the charter flag at false.
     */
    private void handleExtradition() {
        switch (checkRefundUserResponse.getCode()) {
            case 1:
                //ok
                linearOfflineExtradition.setVisibility(View.GONE);
                linearOnlineExtraditionAfterExpired.setVisibility(View.GONE);
                choosedExtraditionReason = "";
                choosedPenaltyPercentType = "";
                choosedOnlineExtraditionAfterExpiredReason = "";
                isTicketChartery = false;
                break;
            case 100:
                //ticket chartery
                linearOnlineExtraditionAfterExpired.setVisibility(View.GONE);
                choosedOnlineExtraditionAfterExpiredReason = "";
                isTicketChartery = true;
                break;
            case 101:
                //ticket not chartery
                linearOfflineExtradition.setVisibility(View.GONE);
                choosedExtraditionReason = "";
                choosedPenaltyPercentType = "";
                isTicketChartery = false;
                break;
        }
    }

    /**
     * The stored value is the checked view's position among all children of the group, not among
     * radio buttons only; for example checking the third child stores "2". A cleared group reports
     * id -1, findViewById returns null and indexOfChild gives -1, so "-1" is stored.
     */
    private void handleRadioGroupOnlineExtraditionAfterExpired() {
        choosedOnlineExtraditionAfterExpiredReason = "0";
        rgOnlineExtraditionAfterExpired.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppCompatRadioButton radioButton = radioGroup.findViewById(i);
                int index = rgOnlineExtraditionAfterExpired.indexOfChild(radioButton);
                choosedOnlineExtraditionAfterExpiredReason = String.valueOf(index);
            }
        });
    }

    /**
     * Same index-to-string mapping as the after-expiry group, starting from "0" until the user
     * picks.
     */
    private void handleRadioGroupExtraditionReason() {
        choosedExtraditionReason = "0";
        rgExtraditionReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppCompatRadioButton radioButton = radioGroup.findViewById(i);
                int index = rgExtraditionReason.indexOfChild(radioButton);
                choosedExtraditionReason = String.valueOf(index);
            }
        });
    }

    /**
     * Same mapping for the penalty-type group, defaulting to "0".
     */
    private void handleRadioGroupPenaltyPercent() {
        choosedPenaltyPercentType = "0";
        rgExtraditionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppCompatRadioButton radioButton = radioGroup.findViewById(i);
                int index = rgExtraditionType.indexOfChild(radioButton);
                choosedPenaltyPercentType = String.valueOf(index);
            }
        });
    }

    private void handleRadioGroupReturnMoneyType() {
        // A user whose trimmed etebar value is anything other than "0" gets no send-to-account
        // option and the type is fixed at "1"; a value of "0" offers both options, defaulting to
        // send-to-account ("0").
        if (!new DataSaver(getActivity()).getUser().getUser().getUser_etebar().trim().equals("0")) {
            linearSendToAccount.setVisibility(View.GONE);
            txtSendToAccount.setVisibility(View.GONE);
            choosedReturnMoneyType = "1";
        } else {
            // Checked before the listeners are attached, so this call fires neither callback.
            rbSendToAccount.setChecked(true);
            choosedReturnMoneyType = "0";
            // The two buttons exclude each other by hand: checking one unchecks the other and sets
            // the type, "1" for increase-account and "0" for send-to-account. Unchecking events
            // are ignored so the field only follows the newly checked button.
            rbIncreaseAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        rbSendToAccount.setChecked(false);
                        choosedReturnMoneyType = "1";
                    }
                }
            });

            rbSendToAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        rbIncreaseAccount.setChecked(false);
                        choosedReturnMoneyType = "0";
                    }
                }
            });
        }

    }

    /**
     * Not cancelable, so only No, or a successful send, closes it; the dialog is kept in
     * alertDialog for the success callback to dismiss.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_confirm_passengers_extradition, null);
        UtilFonts.overrideFonts(getActivity(), dialogView, "iran_sans_normal.ttf");

        RecyclerView rvPassengers = dialogView.findViewById(R.id.rvPassengers);
        AppCompatButton btnYes = dialogView.findViewById(R.id.btnYes);
        AppCompatButton btnNo = dialogView.findViewById(R.id.btnNo);

        List<CheckRefundUserResponseDataPassengers> finalList = new ArrayList<>();

        // Outer loop over the chosen ids keeps the order of checking; for example choosing "b"
        // then "a" lists b first. Every passenger whose Nid matches is added, so two passengers
        // sharing a Nid both appear.
        for (String item : choosedPassengerId) {
            for (CheckRefundUserResponseDataPassengers item2 : checkRefundUserResponse.getData().getPassengers()) {
                if (item.equals(item2.getNid())) {
                    finalList.add(item2);
                }
            }
        }

        rvPassengers.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPassengers.setHasFixedSize(true);
        // Shows only the selected passengers; ticketId is handed to the adapter as well.
        ConfirmDialogExtraditionHotelPassengerListAdapter adapter = new ConfirmDialogExtraditionHotelPassengerListAdapter(getContext(), finalList, ticketId);
        rvPassengers.setAdapter(adapter);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing keeps the current selection, so the user can adjust it and press Resume
                // again.
                alertDialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the description from the fragment's own edit text, not from the dialog
                // layout.
                registerRequestToApiNew(edtDiscription.getText().toString());
            }
        });

        builder.setView(dialogView);
        // Overwrites the shared dialog field; whichever dialog was shown last is the one dismissed
        // on success.
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void registerRequestToApiNew(String discription) {
        try {
            // The fixed strings and the response's percent are combined with the chosen Nid list
            // and refund destination. If construction throws, the exception is dropped and the
            // field keeps its previous value, null before any earlier send.
            baseRefundRouterRequest = new  BaseRefundRouterRequest("hotelD", ticketId, "", "",
                    checkRefundUserResponse.getData().getPercent(), choosedPassengerId, "", choosedReturnMoneyType, "now",
                    "", "", "hotelD", "1", "refund");
        } catch (Exception ignored) {
        }
        UserApi userApi = new UserApi(getContext());
        // The callbacks may arrive off the main thread, so each one posts its dialog and toast
        // work through runOnUiThread.
        userApi.apiRefundNew(baseRefundRouterRequest, new ResultSearchPresenter<RefundResultNew>() {
            @Override
            public void onStart() {
                // A non-cancelable progress dialog blocks further taps until a result or finish
                // callback dismisses it.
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
            public void onSuccessResultSearch(RefundResultNew result) {
                // Success closes both dialogs, shows the server message and finishes the host
                // activity; exceptions from the toast or from requireActivity when detached are
                // ignored.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        alertDialog.dismiss();
                        try {
                            ToastMessageBar.show(getContext(), result.getMsg());
                            requireActivity().finish();
                        } catch (Exception ignored) {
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
            public void onErrorServer(int errorCode) {
                // Server errors add a retry toast before removing the progress dialog.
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
                // Network failures show a connection toast and leave the confirmation dialog open
                // for another attempt.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessageBar.show(getContext(), R.string.msgErrorInternetConnection);
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFinish() {
                // Dismissing again after a result callback has already dismissed has no further
                // effect.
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
     * Copies the result id onto the ticket only when it is a positive number, for example "15" is
     * copied and "0" is not; a non-numeric id makes Integer.valueOf throw NumberFormatException.
     * Code "1" shows the server message, any other code a payment error.
     */
    private void handleResponseExtradition(RefundResultNew result) {
        if (result.getId() != null && !result.getId().isEmpty() && Integer.valueOf(result.getId()) > 0) {
            checkRefundUserResponse.getData().getTicket().setId(result.getId());
        }
        if (result.getCode().equals("1")) {
            ToastMessageBar.show(getContext(), result.getMsg());
        } else {
            ToastMessageBar.show(getContext(), R.string.msgErrorPayment);
        }
    }

    /**
     * Offline-input dialog showing the server message; its own radio groups write into the same
     * choice fields as the main layout and reset both to "0" on opening.
     */
    private void showDialogGetOfflineInputs(BaseResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_offline_extradition_inputs, null);
        UtilFonts.overrideFonts(getActivity(), dialogView, "iran_sans_normal.ttf");
        TextView txtMsgOffline = dialogView.findViewById(R.id.txtMsgOffline);
        AppCompatButton btnResume = dialogView.findViewById(R.id.btnResume);
        AppCompatEditText edtDiscription = dialogView.findViewById(R.id.edtDiscription);
        RadioGroup rgExtraditionReason = dialogView.findViewById(R.id.rgExtraditionReason);
        RadioGroup rgExtraditionType = dialogView.findViewById(R.id.rgExtraditionType);

        txtMsgOffline.setText(result.getMsg());

        choosedExtraditionReason = "0";
        // Index is taken from this dialog's group, so the stored value follows the dialog's child
        // order, not the main layout's.
        rgExtraditionReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppCompatRadioButton radioButton = radioGroup.findViewById(i);
                int index = rgExtraditionReason.indexOfChild(radioButton);
                choosedExtraditionReason = String.valueOf(index);
            }
        });

        choosedPenaltyPercentType = "0";
        rgExtraditionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppCompatRadioButton radioButton = radioGroup.findViewById(i);
                int index = rgExtraditionType.indexOfChild(radioButton);
                choosedPenaltyPercentType = String.valueOf(index);
            }
        });

        btnResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends using the description typed in this dialog rather than the one in the main
                // layout.
                registerRequestToApiNew(edtDiscription.getText().toString());
            }
        });

        builder.setView(dialogView);
        // Replaces the shared dialog field, so a later success dismisses this dialog; unlike the
        // confirmation dialog it stays cancelable.
        alertDialog = builder.create();
        alertDialog.show();
    }

}
