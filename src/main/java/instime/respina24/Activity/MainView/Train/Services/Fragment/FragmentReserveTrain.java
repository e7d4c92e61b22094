/*
 * Shows the summary of a reserved train ticket and walks the user through three bottom panels:
 * confirm (layoutDown), buy (layoutDownBuy) and get ticket (layoutGetPayment). Register opens a
 * confirmation dialog whose accept button switches to the buy panel. Buy opens the payment page in
 * a Custom Tab and sets hasPayment, so the next onResume asks TrainApi whether the ticket was
 * bought. That answer switches to the get-ticket panel or back to the buy panel. Trip details come
 * from the static TrainWarehouse, which must be filled before this fragment is built, while
 * ticketId and finalPrice come from the arguments set by newInstance.
 */
package instime.respina24.Activity.MainView.Train.Services.Fragment;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Activity.MainView.Train.Services.Adapter.PassengerInfoLisTrainAdapter;
import instime.respina24.Activity.MainView.Train.Services.Controller.Model.TrainResponse;
import instime.respina24.Activity.MainView.Train.Services.Controller.Presenter.TrainApi;
import instime.respina24.Activity.MainView.Train.Services.Controller.Presenter.TrainWarehouse;
import instime.respina24.BaseNetwork.NetworkChangeReceiver;
import instime.respina24.R;
import instime.respina24.Util.Hashing;
import instime.respina24.Util.UtilFonts;

public class FragmentReserveTrain extends Fragment implements NetworkChangeReceiver.ConnectivityReceiverListener {
    private View view;

    private TextView txrPrice;
    private TextView txtCompartmentCapacity;
    private TextView txtWagonType;
    private TextView txtDateTakeOff;
    private TextView txtTimeTakeOff;
    private TextView txtTimeLanding;
    private TextView txtFromPlace;
    private TextView txtToPlace;

    private TextView btnRegister;
    private TextView btnCancel;

    private TextView btnBuy;
    private TextView btnEditBuy;
    private TextView btnExit;

    private Boolean hasBuyTicketLevel = false;
    /**
     * Set only by showBuyGate and never cleared here, so once payment has been opened, every later
     * resume repeats the purchase check.
     */
    private Boolean hasPayment = false;

    private RecyclerView rvResult;
    private PassengerInfoLisTrainAdapter mAdapter;

    private RelativeLayout coordinator;
    private ProgressDialog progressDialog;

    private AlertDialog alertDialog = null;

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    public static final String TICKET_ID = "TICKETID";
    public static final String FINAL_PRICE = "FINALPRICE";

    private TextView txtFinalPrice;

    private String ticketId = "";
    private String finalPrice = "";

    private RelativeLayout layoutDownBuy;
    private LinearLayout layoutGetPayment;
    private RelativeLayout layoutDown;

    public FragmentReserveTrain() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, both fields keep their initial values.
        if (getArguments() != null) {
            ticketId = getArguments().getString(TICKET_ID);
            finalPrice = getArguments().getString(FINAL_PRICE);
        }

    }

    public static FragmentReserveTrain newInstance(String ticketId, String finalPrice) {
        Bundle args = new Bundle();
        FragmentReserveTrain fragment = new FragmentReserveTrain();
        args.putString(TICKET_ID, ticketId);
        args.putString(FINAL_PRICE, finalPrice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Shown only when the connection is lost, and it stays until
        // dismissed.
        if (isConnected) {
            return;
        }
        Snackbar snackbar = Snackbar
                .make(coordinator, R.string.msgErrorInternetConnection, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.tryAgain, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        snackbar.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is cached so a return from the back stack reuses it; inflating again
        // would reset panel visibility to the layout defaults and lose the buy or get-ticket
        // state.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_train_factor, container, false);
            initialComponentFragment(view);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // After returning from the payment page, check whether the ticket was bought
        if (hasPayment) {
            // The result picks the panel: a confirmed purchase shows the get-ticket panel, and a
            // retry answer shows the buy panel again so the user can pay again. The other
            // callbacks do nothing.
            new TrainApi(getActivity()).hasBuyTicket(ticketId, new PaymentPresenter() {
                @Override
                public void onStart() {
                }

                @Override
                public void onErrorServer() {
                }

                @Override
                public void onErrorInternetConnection() {
                }

                @Override
                public void onSuccessBuy() {
                    // The null check skips the update when the fragment is no longer attached, and
                    // runOnUiThread keeps view changes on the main thread whatever thread TrainApi
                    // calls back on.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setupGetTicket();
                            }
                        });
                    }
                }

                @Override
                public void onErrorBuy() {
                }

                @Override
                public void onReTryGetTicket() {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setupBuyTicket();
                            }
                        });
                    }
                }

                @Override
                public void onError(String error) {
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * txtFinalPrice must be looked up before setupTools runs, because setupTools sets its text.
     * The Cancel field is bound to the btnEdit id. Every button shares one dispatcher that
     * switches on the view id.
     */
    private void initialComponentFragment(View view) {

        coordinator = view.findViewById(R.id.coordinator);

        layoutDownBuy = view.findViewById(R.id.layoutDownBuy);
        layoutGetPayment = view.findViewById(R.id.layoutGetPayment);
        layoutDown = view.findViewById(R.id.layoutDown);


        UtilFonts.overrideFonts(getActivity(), view, "iransans_bold.ttf");

        txtFinalPrice = view.findViewById(R.id.txtFinalPrice);


        btnRegister = view.findViewById(R.id.btnRegister);
        btnCancel = view.findViewById(R.id.btnEdit);
        btnRegister.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);


        btnBuy = view.findViewById(R.id.btnBuy);
        btnEditBuy = view.findViewById(R.id.btnEditBuy);
        btnExit = view.findViewById(R.id.btnExit);

        btnBuy.setOnClickListener(onClickListener);
        btnExit.setOnClickListener(onClickListener);
        btnEditBuy.setOnClickListener(onClickListener);
        view.findViewById(R.id.btnGetTicket).setOnClickListener(onClickListener);

        setupTools(view);

        setupRecyclerView();
    }

    /**
     * Reads the view field rather than a parameter; this works because onCreateView assigns the
     * field before calling initialComponentFragment. The adapter gets the unit price from
     * TrainWarehouse.
     */
    private void setupRecyclerView() {
        rvResult = view.findViewById(R.id.rvResult);
        rvResult.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(mLayoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new PassengerInfoLisTrainAdapter(getActivity(), TrainWarehouse.getTrainResponse().getPrice());
        rvResult.setAdapter(mAdapter);
    }

    /**
     * Fills the trip summary from the shared TrainWarehouse response and request. An isCompartment
     * value of exactly "1" selects the compartment label, and any other value selects the hall
     * label. For example, "1" with capacity 4 gives the cope string, then " 4 ", then the unit
     * string.
     */
    private void setupTools(View view) {
        TrainResponse trainResponse = TrainWarehouse.getTrainResponse();

        txtTimeTakeOff = view.findViewById(R.id.txtTimeTakeOff);
        txtTimeLanding = view.findViewById(R.id.txtTimeLandingProcess);
        txtDateTakeOff = view.findViewById(R.id.txtDateTakeOff);
        txtFromPlace = view.findViewById(R.id.txtFromCity);
        txtToPlace = view.findViewById(R.id.txtToCity);
        txrPrice = view.findViewById(R.id.txtPrice);
        txtWagonType = view.findViewById(R.id.txtWagonType);
        txtCompartmentCapacity = view.findViewById(R.id.txtCompartmentCapacity);


        // finalPrice is inserted exactly as received, between a fixed label and a rial unit, with
        // no number formatting.
        txtFinalPrice.setText("مبلغ قابل پرداخت:" + finalPrice + " ریال");

        txtTimeTakeOff.setText(trainResponse.getExitTime());
        txtTimeLanding.setText(trainResponse.getTimeOfArrival());
        txtDateTakeOff.setText(TrainWarehouse.getTrainRequest().getDepartureGoTrainPersian());
        txtFromPlace.setText(getString(R.string.from) + " " + trainResponse.getFromFa());
        txtToPlace.setText(getString(R.string.to) + " " + trainResponse.getToFa());
        txtWagonType.setText(trainResponse.getWagonName());

        if (trainResponse.getIsCompartment().contentEquals("1")) {
            txtCompartmentCapacity.setText(getString(R.string.cope) + " " + trainResponse.getCompartmentCapicity() + " " + getString(R.string.unitCountTrain));
        } else {
            txtCompartmentCapacity.setText(getString(R.string.hall) + " " + trainResponse.getCompartmentCapicity() + " " + getString(R.string.unitCountTrain));
        }
        // The per-seat price view is hidden here because this screen shows the payable total in
        // txtFinalPrice instead.
        txrPrice.setVisibility(View.GONE);
    }

    /**
     * Both edit buttons go back to the previous screen, while Exit finishes the whole activity.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnEdit:
                    getActivity().onBackPressed();
                    break;
                case R.id.btnRegister:
                    acceptDialog();
                    break;

                case R.id.btnExit:
                    getActivity().finish();
                    break;

                case R.id.btnBuy:
                    showBuyGate();
                    break;

                case R.id.btnGetTicket:
                    getTicketTrain();
                    break;

                case R.id.btnEditBuy:
                    getActivity().onBackPressed();
                    break;
            }
        }
    };

    /**
     * The dialog is kept in the alertDialog field so its button listeners can close it. Those
     * listeners run only after show(), so by then the field has been assigned.
     */
    private void acceptDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_flight_domestic_reserve_final_dialog, null);
        UtilFonts.overrideFonts(getActivity(), dialogView, "iransans_bold.ttf");

        TextView txtToFromPlace = dialogView.findViewById(R.id.txtToFromPlace);

        TextView txtDate = dialogView.findViewById(R.id.txtDate);

        txtToFromPlace.setText("از " + TrainWarehouse.getTrainResponse().getFromFa() + " به " + TrainWarehouse.getTrainResponse().getToFa());
        txtDate.setText("را در تاریخ  " + TrainWarehouse.getTrainRequest().getDepartureGoTrainPersian() + "  خریداری نموده اید");

        Button btnAcceptRules = dialogView.findViewById(R.id.btnAcceptRules);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);

        btnAcceptRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting the rules moves the bottom area from the confirm panel to the buy
                // panel.
                setupBuyTicket();
                alertDialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Each panel method leaves exactly one of the three panels visible. INVISIBLE rather than GONE
     * keeps the layout space reserved.
     */
    private void setupBuyTicket() {
        layoutDown.setVisibility(View.INVISIBLE);
        layoutDownBuy.setVisibility(View.VISIBLE);
        layoutGetPayment.setVisibility(View.INVISIBLE);
    }

    private void setupGetTicket() {
        layoutDown.setVisibility(View.INVISIBLE);
        layoutDownBuy.setVisibility(View.INVISIBLE);
        layoutGetPayment.setVisibility(View.VISIBLE);

        // Also hides the hosting activity's back button once the ticket is bought; this requires
        // the activity layout to contain btnBack.
        getActivity().findViewById(R.id.btnBack).setVisibility(View.INVISIBLE);
    }

    /**
     * hasPayment is set before the browser opens, so that the onResume fired on return runs the
     * purchase check. The URL ends with the ticket id followed by Hashing.getHash of that same id.
     */
    public void showBuyGate() {
        hasPayment = true;
        String hash = Hashing.getHash(ticketId);
        String url = "https://booking.example/train/paymenttrainbank/melat/" + ticketId + "/" + hash;

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
    }

    /**
     * Uses the same id-plus-hash URL scheme as showBuyGate but a PDF ticket path, and does not
     * touch hasPayment.
     */
    public void getTicketTrain() {
        String hash = Hashing.getHash(ticketId);
        String url = "https://booking.example/train/pdfticket/" + ticketId + "/" + hash;

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
    }
}
