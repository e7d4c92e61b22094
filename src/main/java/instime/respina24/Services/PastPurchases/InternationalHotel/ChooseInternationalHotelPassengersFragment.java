/*
 * Lets a user pick which passengers of an international hotel booking to refund, choose how the
 * money comes back, and send the refund to the server. The arguments carry a
 * CheckRefundUserResponse. Its code decides which option panels stay visible, and its passenger
 * list fills a selectable RecyclerView. Selection toggles and radio-group listeners write into
 * shared fields (the chosen nid list and the choice strings), which registerRequestToApiNew later
 * packs into a BaseRefundRouterRequest. The flow is: tick passengers, press resume, confirm in a
 * dialog that lists them, then the request runs under a progress dialog, and a success finishes
 * the hosting activity.
 */
package instime.respina24.Services.PastPurchases.InternationalHotel;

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

public class ChooseInternationalHotelPassengersFragment extends Fragment {

    private View view;
    private CheckRefundUserResponse checkRefundUserResponse;
    private RecyclerView rvPassengersNotCompleted , rvPassengersCompleted;
    private RadioButton rbSendToAccount , rbIncreaseAccount ;
    private RadioGroup rgExtraditionReason , rgOnlineExtraditionAfterExpired, rgExtraditionType;
    private AppCompatEditText edtDiscription;
    private AppCompatButton btnCompleteRefund, btnResume ;
    /**
     * Nids of the passengers currently ticked, in the order they were ticked. This list decides
     * what the resume and complete-refund buttons do, and it is the id list sent in the request.
     */
    private ArrayList<String> choosedPassengerId = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * The choice fields hold option positions as strings such as "0" or "1". Each radio-group
     * setup seeds its own field with "0" before any tap.
     */
    private String ticketId, choosedReturnMoneyType, choosedPenaltyPercentType,
            choosedExtraditionReason , choosedOnlineExtraditionAfterExpiredReason;
    /**
     * isTicketChartery stays null until handleExtradition matches one of its three codes. The
     * click handler reads it through Boolean.TRUE.equals, so null counts as false.
     */
    private Boolean isAllTicketPayed = false, isTicketChartery ;
    private LinearLayout linearOfflineExtradition , linearOnlineExtraditionAfterExpired ,linearSendToAccount;
    private ChoosePassengerFragmentInterface choosePassengerFragmentInterface;
    private BaseRefundRouterRequest baseRefundRouterRequest;
    private TextView txtSendToAccount;
    /**
     * Holds whichever dialog was shown last, the confirmation or the offline-inputs dialog. The no
     * button and the success callback close it through this field.
     */
    private AlertDialog alertDialog;
    private CardView cardviewCompletedRefundedPassenger;


    /**
     * Must be called before the complete-refund button is pressed, because the click handler calls
     * this listener without a null check.
     */
    public void setChoosePassengerFragmentInterface(ChoosePassengerFragmentInterface choosePassengerFragmentInterface) {
        this.choosePassengerFragmentInterface = choosePassengerFragmentInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and initialComponentFragment would then fail on
        // the response. The fragment is expected to be built through newInstance.
        if (getArguments() != null) {
            checkRefundUserResponse = getArguments().getParcelable(CheckRefundUserResponse.class.getName());
            ticketId = getArguments().getString("ticketId");
        }
    }

    /**
     * Puts both the response and the request into the arguments, but onCreate reads back only the
     * response and ticketId. The request field is built later, in registerRequestToApiNew.
     */
    public static ChooseInternationalHotelPassengersFragment newInstance(String ticketId, CheckRefundUserResponse checkRefundUserResponse, BaseRefundRouterRequest baseRefundRouterRequest) {
        Bundle args = new Bundle();
        ChooseInternationalHotelPassengersFragment fragment = new ChooseInternationalHotelPassengersFragment();
        args.putParcelable(CheckRefundUserResponse.class.getName(), checkRefundUserResponse);
        args.putString("ticketId", ticketId);
        args.putParcelable(BaseRefundRouterRequest.class.getName(), baseRefundRouterRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is stored in the field before initialComponentFragment runs, because
        // the font override there reads this.view rather than its parameter.
        view = inflater.inflate(R.layout.fragment_level2_refund, container, false);
        initialComponentFragment(view);
        return view;
    }

    private void initialComponentFragment(View view) {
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
        // Needs the response taken from the arguments in onCreate, and it dereferences its data
        // and passengers.
        splitPassengersBaseOnCompleted(checkRefundUserResponse.getData().getPassengers());

        if (isAllTicketPayed) {
            btnCompleteRefund.setVisibility(View.GONE);
        }

        // handleExtradition hides panels and sets isTicketChartery from the response code before
        // the radio groups are wired up.
        handleExtradition();
        handleRadioGroupReturnMoneyType();
        handleRadioGroupPenaltyPercent();
        handleRadioGroupExtraditionReason();

        handleRadioGroupOnlineExtraditionAfterExpired();

    }

    private void splitPassengersBaseOnCompleted(List<CheckRefundUserResponseDataPassengers> arrayList) {
        // An empty list leaves the passenger RecyclerView without an adapter. Nothing can then be
        // ticked, so resume only shows a toast.
        if (!arrayList.isEmpty()) setupRecyclerviewNotCompletedPassengers(arrayList);


    }

    private void setupRecyclerviewNotCompletedPassengers(List<CheckRefundUserResponseDataPassengers> arrayList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvPassengersNotCompleted.setLayoutManager(linearLayoutManager);
        rvPassengersNotCompleted.setHasFixedSize(true);
        ExtraditionHotelPassengerListAdapter passengerListAdapter = new ExtraditionHotelPassengerListAdapter(getContext(), arrayList);
        rvPassengersNotCompleted.setAdapter(passengerListAdapter);
        passengerListAdapter.setPassengerListAdapterInterface(new ExtraditionHotelPassengerListAdapter.ExtraditionPassengerListAdapterInterface() {
            @Override
            public void onClickPassenger(CheckRefundUserResponseDataPassengers passenger, boolean isSelected) {
                // Adds the nid on select and removes its first equal entry on deselect. The list
                // is not deduplicated, so it stays correct only if the adapter reports each change
                // once.
                if (isSelected) {
                    choosedPassengerId.add(passenger.getNid());
                } else {
                    choosedPassengerId.remove(passenger.getNid());
                }
            }
        });
    }

    /**
     * Shows passengers through a read-only PassengerListAdapter with no selection callback.
     */
    private void setupRecyclerviewCompletedPassengers(List<CheckRefundUserResponseDataPassengers> arrayList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvPassengersCompleted.setLayoutManager(linearLayoutManager);
        rvPassengersCompleted.setHasFixedSize(true);
        PassengerListAdapter passengerListAdapter = new PassengerListAdapter(getContext(), arrayList);
        rvPassengersCompleted.setAdapter(passengerListAdapter);
    }

    private void handleExtradition() {

        // Code 100 keeps the offline panel and sets the charter flag. Code 1 hides both extra
        // panels, and 101 hides only the offline panel. Any other code changes no visibility and
        // leaves isTicketChartery null.
        switch (checkRefundUserResponse.getCode()) {
            case 100:
                linearOnlineExtraditionAfterExpired.setVisibility(View.GONE);
                choosedOnlineExtraditionAfterExpiredReason = "";
                isTicketChartery = true;

                break;

            case 1:
                linearOfflineExtradition.setVisibility(View.GONE);
                linearOnlineExtraditionAfterExpired.setVisibility(View.GONE);
                choosedExtraditionReason = "";
                choosedPenaltyPercentType = "";
                choosedOnlineExtraditionAfterExpiredReason = "";
                isTicketChartery = false;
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
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton radioButton = group.findViewById(checkedId);
                // Stores the checked button's position among all children of the group, not its
                // id: checking the third child gives "2". Clearing the check sends checkedId -1,
                // findViewById returns null and indexOfChild gives "-1". Extra views placed in the
                // group shift these numbers.
                choosedOnlineExtraditionAfterExpiredReason = String.valueOf(rgOnlineExtraditionAfterExpired.indexOfChild(radioButton));
            }
        });
    }

    private void handleRadioGroupExtraditionReason() {
        choosedExtraditionReason = "0";
        rgExtraditionReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton radioButton = group.findViewById(checkedId);
                // Same position-as-string scheme as the other groups, so reordering buttons in the
                // layout changes the value sent.
                choosedExtraditionReason = String.valueOf(rgExtraditionReason.indexOfChild(radioButton));
            }
        });
    }

    private void handleRadioGroupPenaltyPercent() {
        choosedPenaltyPercentType = "0";
        rgExtraditionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton radioButton = group.findViewById(checkedId);
                // Penalty choice follows the same scheme: the first child is "0", the second "1".
                choosedPenaltyPercentType = String.valueOf(rgExtraditionType.indexOfChild(radioButton));
            }
        });
    }

    private void handleRadioGroupReturnMoneyType() {
        DataSaver dataSaver = new DataSaver(getActivity());
        // If user_etebar, after trimming, is anything but "0", the send-to-account option is
        // hidden, the choice is fixed at "1" and no listeners are installed. The saved user and
        // its nested user must both be present.
        if (!dataSaver.getUser().getUser().getUser_etebar().trim().equals("0")) {
            linearSendToAccount.setVisibility(View.GONE);
            txtSendToAccount.setVisibility(View.GONE);
            choosedReturnMoneyType = "1";
            return;
        }
        // Checked before the listeners are attached, so this default triggers none of them; the
        // field is set to "0" directly instead.
        rbSendToAccount.setChecked(true);
        choosedReturnMoneyType = "0";

        // Each button unchecks the other by hand. When one unchecks the other, the other listener
        // fires with isChecked false and changes nothing, so the two never loop.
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

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnResume:
                    // Resume needs at least one ticked passenger, and then opens the confirmation
                    // that lists them.
                    if (choosedPassengerId.size() > 0) showConfirmDialog();
                    else ToastMessageBar.show(getContext(), R.string.choosePassengersString);
                    break;


                case R.id.btnCompleteRefund:
                    // Complete-refund goes ahead only when nothing is ticked; with a selection
                    // pending, the user is told to press resume first. An unset charter flag is
                    // passed as false.
                    if (choosedPassengerId.isEmpty()) {
                        choosePassengerFragmentInterface.onButtonCompleteRefundClick(Boolean.TRUE.equals(isTicketChartery));
                    } else {
                        ToastMessageBar.show(getContext(), "برای استرداد مسافران ابتدا باید دکمه ادامه را فشار دهید.");
                    }

                    break;
            }
        }
    };


    private void showConfirmDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // Cannot be closed by back or an outside touch. It closes only through the no button or a
        // successful request.
        alertDialogBuilder.setCancelable(false);
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.dialog_confirm_passengers_extradition, null);
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        RecyclerView rvDialogPassengers = view.findViewById(R.id.rvPassengers);
        AppCompatButton btnYes = view.findViewById(R.id.btnYes);
        AppCompatButton btnNo = view.findViewById(R.id.btnNo);
        List<CheckRefundUserResponseDataPassengers> selectedPassengersList = new ArrayList<>();
        // Builds the dialog list in selection order by matching each chosen nid against every
        // passenger. A nid shared by two passengers adds both.
        for (String id : choosedPassengerId) {
            for (CheckRefundUserResponseDataPassengers item : checkRefundUserResponse.getData().getPassengers()) {
                if (id.equals(item.getNid())) {
                    selectedPassengersList.add(item);
                }
            }
        }

        rvDialogPassengers.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDialogPassengers.setHasFixedSize(true);
        rvDialogPassengers.setAdapter(new ConfirmDialogExtraditionHotelPassengerListAdapter(getContext(), selectedPassengersList, ticketId));
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The note text is read when yes is pressed, not when the dialog opens.
                String discription = edtDiscription.getText().toString();
                registerRequestToApiNew(discription);
            }
        });


        alertDialogBuilder.setView(view);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    private void registerRequestToApiNew(String discription) {
        try {
            // Apart from fixed literals, the request carries the ticket id, the percent from the
            // check response, the chosen nids and choosedReturnMoneyType.
            baseRefundRouterRequest = new BaseRefundRouterRequest("hotelI", ticketId, "", "", checkRefundUserResponse.getData().getPercent(), choosedPassengerId, "", choosedReturnMoneyType, "now", "", "", "hotelI", "1", "refund");

        } catch (Exception x) {

        }
        // Each callback is posted to the UI thread before it touches views. getActivity() here
        // assumes the fragment is still attached when the callback arrives.
        new UserApi(getContext()).apiRefundNew(baseRefundRouterRequest, new ResultSearchPresenter<RefundResultNew>() {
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
            public void onErrorServer(int code) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Errors close only the progress dialog and leave the confirmation open,
                        // so the user can retry with yes or leave with no.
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
            public void onSuccessResultSearch(RefundResultNew result) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A success closes both dialogs, shows the server message and finishes the
                        // host activity. The try swallows any failure in that, for example
                        // requireActivity throwing once the fragment is detached.
                        progressDialog.dismiss();
                        alertDialog.dismiss();
                        try {

                            ToastMessageBar.show(getContext(), result.getMsg());
                            requireActivity().finish();

                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            public void noResult(int code) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No result and a generic error just stop the progress indicator, with no
                        // message to the user.
                        progressDialog.dismiss();
                    }
                });

            }

            @Override
            public void onError(String returnMsg) {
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
                        // onFinish also closes the progress dialog; dismissing a dialog that is
                        // already closed does nothing.
                        progressDialog.dismiss();
                    }
                });

            }
        });
    }

    private void handleResponseExtradition(RefundResultNew result) {
        // Copies the returned id into the ticket only when it is non-empty and parses to a
        // positive int, so "0" is ignored and "57" replaces the ticket id. A non-numeric id makes
        // Integer.valueOf throw NumberFormatException.
        if (result.getId() != null && !result.getId().isEmpty() && Integer.valueOf(result.getId()) > 0)
            checkRefundUserResponse.getData().getTicket().setId(result.getId());
        // Code "1" shows the server's message, and any other code shows the generic payment error.
        // A null code throws here.
        if (result.getCode().equals("1")) {
            ToastMessageBar.show(getContext(), result.getMsg());

        } else {
            ToastMessageBar.show(getContext(), R.string.msgErrorPayment);

        }
    }


    /**
     * Builds a cancelable dialog showing the result message with its own reason and penalty
     * groups. Its local groups shadow the fields of the same name, yet their listeners write to
     * the same shared choice fields, which are reset here to "0".
     */
    private void showDialogGetOfflineInputs(BaseResult result) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.dialog_offline_extradition_inputs, null);
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        TextView txtMsgOffline = view.findViewById(R.id.txtMsgOffline);
        AppCompatButton btnResume = view.findViewById(R.id.btnResume);
        AppCompatEditText edtDiscriptionDialog = view.findViewById(R.id.edtDiscription);

        RadioGroup rgExtraditionReason = view.findViewById(R.id.rgExtraditionReason);
        RadioGroup rgExtraditionType = view.findViewById(R.id.rgExtraditionType);

        txtMsgOffline.setText(result.getMsg());

        choosedExtraditionReason = "0";
        rgExtraditionReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton radioButton = group.findViewById(checkedId);
                choosedExtraditionReason = String.valueOf(rgExtraditionReason.indexOfChild(radioButton));
            }
        });
        choosedPenaltyPercentType = "0";
        rgExtraditionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton radioButton = group.findViewById(checkedId);
                choosedPenaltyPercentType = String.valueOf(rgExtraditionType.indexOfChild(radioButton));
            }
        });

        btnResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String discription = edtDiscriptionDialog.getText().toString();
                // Resume sends the same request as the confirmation dialog. This dialog is stored
                // in alertDialog, so a success closes it.
                registerRequestToApiNew(discription);
            }
        });


        alertDialogBuilder.setView(view);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Host callbacks. onButtonCompleteRefundClick receives true only when the response code was
     * 100, which set the charter flag.
     */
    public interface ChoosePassengerFragmentInterface {
        void onButtonCompleteRefundClick(boolean isChartery);

        void setupOnlineExtradition(BaseRefundRouterRequest requestObject, CheckRefundUserResponse checkRefundUserResponse);

        void setupOfflineExtradition(BaseRefundRouterRequest requestObject, CheckRefundUserResponse checkRefundUserResponse);

    }

}
