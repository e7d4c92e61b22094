/*
 * Shows the reservation summary and its passengers, opens the payment page in a custom tab, and
 * asks for the payment result when the user comes back. Two flags drive the flow: hasPayment makes
 * onResume call checkPayment, and isPaid, once the server confirms the purchase, swaps the buy
 * area for the ticket area. Both flags are kept in the saved instance state, so a recreated
 * fragment carries on from the same step. A failed check shows a message with a retry button that
 * runs checkPayment again.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Adapter.BusPassengerInfoAdapter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.RegisterTrainViewData;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.BusApi;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.Hashing;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.View.MessageBarNew;

/**
 * Pre-invoice of a bus reservation: the trip, the passengers and the price. Buy opens the bank page;
 * on coming back the payment status is asked, and once paid the ticket is shown.
 */
public class FragmentReserveBus extends Fragment {

    private RegisterTrainViewData registerData;
    private SearchBusResponse bus;
    private View view;
    private MessageBarNew messageBar;
    /**
     * Set when the bank page is opened, so every later onResume asks for the payment status.
     */
    private boolean hasPayment = false;
    /**
     * Set only by setupGetTicket; onCreateView uses it to show the ticket area again when the view
     * is rebuilt.
     */
    private boolean isPaid = false;

    public static FragmentReserveBus newInstance(RegisterTrainViewData registerData, SearchBusResponse bus) {
        Bundle args = new Bundle();
        args.putParcelable(RegisterTrainViewData.class.getName(), registerData);
        args.putParcelable(SearchBusResponse.class.getName(), bus);
        FragmentReserveBus fragment = new FragmentReserveBus();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both parcelables must be in the arguments; the view setup reads them without null
        // checks.
        registerData = getArguments().getParcelable(RegisterTrainViewData.class.getName());
        bus = getArguments().getParcelable(SearchBusResponse.class.getName());
        // Restoring the flags means a payment started before the fragment was recreated is still
        // checked on the next onResume.
        if (savedInstanceState != null) {
            hasPayment = savedInstanceState.getBoolean("hasPayment");
            isPaid = savedInstanceState.getBoolean("isPaid");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("hasPayment", hasPayment);
        outState.putBoolean("isPaid", isPaid);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bus_factor, container, false);
        initialComponentFragment();
        // setupGetTicket also clears hasPayment, so a paid reservation isn't checked again on
        // resume.
        if (isPaid)
            setupGetTicket();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasPayment)
            checkPayment();
    }

    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        messageBar = view.findViewById(R.id.messageBar);
        ((TextView) view.findViewById(R.id.txtTitleMenu)).setText(bus.getSource() + " > " + bus.getDestination());
        ((TextView) view.findViewById(R.id.txtSubTitleMenu)).setText(bus.getDeparureDate() + " " + bus.getDeparureTime());
        ((TextView) view.findViewById(R.id.txtCompany)).setText(bus.getCompany() + " - " + bus.getBusType());
        ((TextView) view.findViewById(R.id.txtTicketId)).setText(getString(R.string.busTicketNumber) + " " + registerData.getId());
        ((TextView) view.findViewById(R.id.txtPrice)).setText(UtilPrice.convertToToman(registerData.getPrice()));
        ((TextView) view.findViewById(R.id.txtDiscount)).setText(UtilPrice.convertToToman(registerData.getDiscount()));
        ((TextView) view.findViewById(R.id.txtFinalPrice)).setText(UtilPrice.convertToToman(registerData.getFprice()));

        RecyclerView rvResult = view.findViewById(R.id.rvResult);
        rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvResult.setAdapter(new BusPassengerInfoAdapter(getActivity(), registerData.getPassengers(), false));

        view.findViewById(R.id.btnBack).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnEdit).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnBuy).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnGetTicket).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Back and edit both pop this page, which returns to the passenger page beneath it on
            // the back stack.
            if (id == R.id.btnBack || id == R.id.btnEdit) {
                getActivity().onBackPressed();
            } else if (id == R.id.btnBuy) {
                showPayment();
            } else if (id == R.id.btnGetTicket) {
                getTicket();
            }
        }
    };

    private void showPayment() {
        // The flag is set before the tab opens, so the onResume that follows the return from the
        // bank page starts the check.
        hasPayment = true;
        String ticketId = registerData.getId();
        // The address is built from the bank, the ticket id and Hashing.getHash of that id;
        // getTicket uses the same id-and-hash pattern.
        new CustomTabsPackages(getActivity()).showUrl(BaseConfig.BASE_URL_MASTER_HTTPS + "bus/payment/" + registerData.getBank() + "/" + ticketId + "/" + Hashing.getHash(ticketId));
    }

    private void getTicket() {
        String ticketId = registerData.getId();
        new CustomTabsPackages(getActivity()).showUrl(BaseConfig.BASE_URL_MASTER + "bus/pdfticket/" + ticketId + "/" + Hashing.getHash(ticketId));
    }

    private void setupGetTicket() {
        // Clearing hasPayment stops further checks on resume, and isPaid keeps the ticket area
        // after the view is rebuilt.
        hasPayment = false;
        isPaid = true;
        messageBar.hideMessageBar();
        view.findViewById(R.id.layoutBuy).setVisibility(View.GONE);
        view.findViewById(R.id.layoutGetTicket).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.txtTitleFinalTicket)).setText(R.string.successGetTicket);
    }

    private void showStatus(final int message) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageBar.showMessageBar(message);
                    // Failures hide the loading image and leave a retry button that reruns
                    // checkPayment.
                    messageBar.hideLoadingImage();
                    messageBar.setTitleButton(R.string.tryAgain);
                    messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkPayment();
                        }
                    });
                }
            });
    }

    private void checkPayment() {
        // A new BusApi is made for each check; only onSuccessBuy moves on to the ticket, and every
        // other outcome shows a message with a retry button.
        new BusApi(getActivity()).hasBuyTicket(registerData.getId(), new PaymentPresenter() {
            @Override
            public void onStart() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(R.string.busMsgCheckPayment);
                        }
                    });
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(String msg) {
                // Generic, connection and server errors all show the connection message.
                showStatus(R.string.msgErrorInternetConnection);
            }

            @Override
            public void onSuccessBuy() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setupGetTicket();
                        }
                    });
            }

            @Override
            public void onErrorBuy() {
                showStatus(R.string.msgErrorPayment);
            }

            @Override
            public void onReTryGetTicket() {
                // Each retry outcome gets its own message, but all of them share the same retry
                // button.
                showStatus(R.string.msgErrorRunningGetTicket);
            }

            @Override
            public void onReTryGetPayment() {
                showStatus(R.string.busMsgNotPaid);
            }

            @Override
            public void onErrorInternetConnection() {
                showStatus(R.string.msgErrorInternetConnection);
            }

            @Override
            public void onErrorServer() {
                showStatus(R.string.msgErrorInternetConnection);
            }
        });
    }
}
