/*
 * In onCreate, reads the refund check answer, the earlier router request and a type string from
 * the arguments. It lists the answer's passengers with ExtraditionCompletePassengerListAdapter and
 * turns a passenger click into a BaseRefundRouterRequest sent through UserApi.apiRefundNew. On
 * success the server's message is always toasted, and only code "1" calls the listener's
 * onButtonResumeClick. The fragment must be created through newInstance so that the arguments
 * exist when onCreate reads them.
 */
package instime.respina24.Services.PastPurchases.DomesticFlight.myPackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.Authentication.BaseRefundRouterRequest;
import instime.respina24.Services.Authentication.CheckRefundUserResponse;
import instime.respina24.Services.Authentication.CheckRefundUserResponseDataPassengers;
import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Services.Authentication.RefundResultNew;
import instime.respina24.Services.PastPurchases.Adapter.ExtraditionCompletePassengerListAdapter;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.ToastMessageBar;

import java.util.ArrayList;

/**
 * Refund step "complete": lists the ticket's passengers; a passenger whose refund was started
 * but whose ticket is not refunded yet has a resume button, which sends the completing request.
 * On success the wizard moves to the end step.
 */
public class CompleteExtraditionFragment extends Fragment {
    private static final String KEY_TYPE = "type";
    private CheckRefundUserResponse checkRefundUserResponse;
    /**
     * Can be null when no request was put in the arguments; completeRefund then falls back to
     * paying into the wallet.
     */
    private BaseRefundRouterRequest baseRefundRouterRequest;
    /**
     * Sent twice in the completing request, as its first and its twelfth constructor argument.
     */
    private String type;
    private CompleteExtraditionFragmentInterface completeExtraditionFragmentInterface;

    public interface CompleteExtraditionFragmentInterface {
        void onButtonResumeClick();
    }

    public void setCompleteExtraditionFragmentInterface(CompleteExtraditionFragmentInterface completeExtraditionFragmentInterface) {
        this.completeExtraditionFragmentInterface = completeExtraditionFragmentInterface;
    }

    public static CompleteExtraditionFragment newInstance(CheckRefundUserResponse checkRefundUserResponse,
                                                          BaseRefundRouterRequest baseRefundRouterRequest, String type) {
        Bundle args = new Bundle();
        args.putParcelable(CheckRefundUserResponse.class.getName(), checkRefundUserResponse);
        args.putParcelable(BaseRefundRouterRequest.class.getName(), baseRefundRouterRequest);
        args.putString(KEY_TYPE, type);
        CompleteExtraditionFragment fragment = new CompleteExtraditionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys are the class names, which matches what newInstance stored.
        checkRefundUserResponse = getArguments().getParcelable(CheckRefundUserResponse.class.getName());
        baseRefundRouterRequest = getArguments().getParcelable(BaseRefundRouterRequest.class.getName());
        type = getArguments().getString(KEY_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete_extradition, container, false);
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        RecyclerView rvPassengers = view.findViewById(R.id.rvPassengers);
        rvPassengers.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the full passenger list and reports clicks through the interface set
        // below; which rows can be clicked is decided there.
        ExtraditionCompletePassengerListAdapter adapter = new ExtraditionCompletePassengerListAdapter(getActivity(),
                checkRefundUserResponse.getData().getPassengers());
        adapter.setPassengerListAdapterInterface(new ExtraditionCompletePassengerListAdapter.ExtraditionCompletePassengerListAdapterInterface() {
            @Override
            public void onClickPassenger(CheckRefundUserResponseDataPassengers passengerInfo) {
                completeRefund(passengerInfo);
            }
        });
        rvPassengers.setAdapter(adapter);
        return view;
    }

    /**
     * Asks the server to complete the passenger's started refund, paid out as chosen before (wallet
     * when no choice was made in this session).
     */
    private void completeRefund(CheckRefundUserResponseDataPassengers passengerInfo) {
        // A one-element list, so each click completes the refund of exactly one passenger.
        ArrayList<String> passengers = new ArrayList<>();
        passengers.add(passengerInfo.getId());
        // With no earlier request, typePayment is TYPE_PAYMENT_ADD_TO_WALLET; otherwise it is
        // whatever getTypePayment() returns, null included.
        String typePayment = baseRefundRouterRequest == null ? BaseRefundRouterRequest.TYPE_PAYMENT_ADD_TO_WALLET
                : baseRefundRouterRequest.getTypePayment();
        // The ticket id comes from the passenger and the percent from the check answer. The
        // remaining fields are empty strings or the fixed literals "now", "1" and "complete".
        BaseRefundRouterRequest request = new BaseRefundRouterRequest(type, passengerInfo.getTicket_id(), "", "",
                checkRefundUserResponse.getData().getPercent(), passengers, "", typePayment, "now", "", "", type, "1", "complete");
        new UserApi(getContext()).apiRefundNew(request, new ResultSearchPresenter<RefundResultNew>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessResultSearch(final RefundResultNew result) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // The message is shown whatever the code is, so a refusal from the server
                        // is visible to the user too.
                        ToastMessageBar.show(getContext(), result.getMsg());
                        // Comparing from the literal keeps a null code from throwing; with no
                        // listener set, the wizard does not advance.
                        if ("1".equals(result.getCode()) && completeExtraditionFragmentInterface != null)
                            completeExtraditionFragmentInterface.onButtonResumeClick();
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                toast(R.string.msgErrorInternetConnection);
            }

            @Override
            public void onErrorServer(int code) {
                toast(R.string.errorTryAgain);
            }

            // The server's text is ignored here and a fixed retry message is shown instead.
            @Override
            public void onError(String msg) {
                toast(R.string.errorTryAgain);
            }

            @Override
            public void noResult(int code) {
                toast(R.string.errorTryAgain);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void toast(final int message) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                ToastMessageBar.show(getContext(), message);
            }
        });
    }

    /**
     * When the fragment is detached the runnable is dropped, so a late answer neither toasts nor
     * advances the wizard.
     */
    private void runOnUi(Runnable runnable) {
        if (getActivity() != null)
            getActivity().runOnUiThread(runnable);
    }
}
