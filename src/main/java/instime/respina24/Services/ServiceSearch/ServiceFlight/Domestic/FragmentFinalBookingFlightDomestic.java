/*
 * Shows the final confirmation and payment screen for a domestic flight booking, in either a
 * one-way or a two-way mode. The mode depends only on whether a FlightTwoWayReserveRequest arrived
 * in the arguments, and each static factory fills only its own mode's keys. onCreate reads the
 * arguments and onCreateView builds the whole screen through initialComponentFragment, which fills
 * the flight cards, passengers, price, stop warning and toolbar. Pressing buy calls showPayment,
 * which sets hasReserve and opens a payment URL in a custom tab. On return, onResume polls the
 * payment status: the two-way path uses status dialogs, and the one-way path swaps the button
 * layouts. hasReserve, hasPayment, isGetStatus and the mode's parcelables are saved across
 * recreation.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter.PassengerDomesticListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter.PassengerInfoLisDomesticAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlight2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlightTwoWayModel;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.FlightTwoWayReserveRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RefundDetail2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RefundDomesticFlightTwoWay;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RegisterFlightDomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RegisterFlightResponse2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.DomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.MainResponseFacotrModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter.OnlineTourDomesticApi;
import instime.respina24.Tools.BaseController.InitialConfig;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Hashing;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.Util.log;

import java.util.ArrayList;

/**
 * Holds two sets of booking inputs, but only the set for the current mode is non-null. Every
 * button on the screen and in the status dialogs goes through the single onClickListener field,
 * which dispatches on the view id.
 */
public class FragmentFinalBookingFlightDomestic extends Fragment {
   /**
    * One-way inputs. domesticRequest gives the toolbar route and domesticFlight gives the flight
    * card, prices and refund rules. registerFlightResponse gives the reservation id, total price,
    * discount, stop flag and payment URL, and registerFlightDomesticRequest gives the passengers
    * and contact details.
    */
   private DomesticRequest domesticRequest;
    private DomesticFlight2 domesticFlight;
    private RegisterFlightResponse2 registerFlightResponse;
    private RegisterFlightDomesticRequest registerFlightDomesticRequest;
    /**
     * A non-null value here is what puts the screen into two-way mode; it carries both legs, the
     * chosen passengers and the route request.
     */
    private FlightTwoWayReserveRequest flightTwoWayReserveRequest;
    /**
     * Two-way server result; its view params supply the final price, discount, stop flags, ticket
     * id, payment link, mobile and email.
     */
    private MainResponseFacotrModel mainResponseFacotrModel;

    private AppCompatButton btnGetTicket, btnBuy,btnEdit,btnExit;
    private LinearLayout layoutButtonGetTicket, layoutButtonPayment;
    private RecyclerView rvResult;
    private PassengerInfoLisDomesticAdapter mAdapter;
    private TextView txtFinalPrice, txtTitleFinalTicket, txtWarningStops, txtWarningCheckInfo;
    /**
     * hasReserve becomes true once showPayment has sent the user to pay, and onResume checks the
     * payment status only while it is true. hasPayment becomes true on the one-way success
     * callback and is reported by hasBuyTicket().
     */
    private Boolean hasReserve = false, hasPayment = false;
    /**
     * alertDialog always refers to the latest status dialog, because showDialogStatus replaces it
     * on every call; alertDialogChangePrice is kept so that onDestroy can cancel it.
     */
    private AlertDialog alertDialogChangePrice, alertDialog;
    private View view;
    /**
     * Captured in onAttach and used when the first-booking flag is written at the end of
     * initialComponentFragment.
     */
    Context context;

    /**
     * Makes the one-way server-error path add GetDomesticStatusFragment only once. This class sets
     * it to true there and otherwise changes it only by restoring saved state.
     */
    boolean isGetStatus = false;
    /**
     * Defaults to true and is recomputed from flightTwoWayReserveRequest in both
     * initialComponentFragment and setupToolbar. Until the view has been built it still holds this
     * default.
     */
    private boolean isTwoWay = true;
    /**
     * Status codes passed to showDialogStatus. Each code picks the message, whether the progress
     * bar shows, and which ViewFlipper page of buttons is displayed.
     */
    private final int SHOW_PROGRESS_STATUS = 0;
    private final int ERROR_SERVER_GET_STATUS = 1;
    private final int PAID_STATUS = 2;
    private final int NOT_PAID_STATUS = 3;

    /**
     * Empty public constructor that the framework needs to recreate the fragment; callers should
     * use one of the newInstance factories so that arguments are set.
     */
    public FragmentFinalBookingFlightDomestic() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps these fields alive across configuration changes, so
        // onCreate does not run again on rotation.
        setRetainInstance(true);

        // All six keys are read whichever factory was used; a key the factory did not put comes
        // back null, and that null is later what selects the mode.
        if (getArguments() != null) {

            registerFlightResponse = getArguments().getParcelable(RegisterFlightResponse2.class.getName());
            domesticFlight = getArguments().getParcelable(DomesticFlight2.class.getName());
            mainResponseFacotrModel=getArguments().getParcelable(MainResponseFacotrModel.class.getName());
            flightTwoWayReserveRequest = getArguments().getParcelable(FlightTwoWayReserveRequest.class.getName());
            registerFlightDomesticRequest = getArguments().getParcelable(RegisterFlightDomesticRequest.class.getName());
            domesticRequest = getArguments().getParcelable(DomesticRequest.class.getName());

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onActivityCreated runs after onCreateView, so these restored values reach onResume and
        // the click handlers, not the first build of the UI, which used the arguments read in
        // onCreate.
        super.onActivityCreated(savedInstanceState);
        //retrieve data when recreating fragment
        if (savedInstanceState != null) {
            hasReserve = savedInstanceState.getBoolean("hasReserve");
            hasPayment = savedInstanceState.getBoolean("hasPayment");
            isGetStatus = savedInstanceState.getBoolean("isGetStatus");
            // domesticRequest comes from the arguments, not from the saved bundle, even though
            // onSaveInstanceState also writes it in one-way mode.
            domesticRequest = getArguments().getParcelable(DomesticRequest.class.getName());
            domesticFlight = savedInstanceState.getParcelable(DomesticFlight2.class.getName());
            registerFlightResponse = savedInstanceState.getParcelable(RegisterFlightResponse2.class.getName());
            mainResponseFacotrModel = savedInstanceState.getParcelable(MainResponseFacotrModel.class.getName());
            flightTwoWayReserveRequest = savedInstanceState.getParcelable(FlightTwoWayReserveRequest.class.getName());
            registerFlightDomesticRequest = savedInstanceState.getParcelable(RegisterFlightDomesticRequest.class.getName());

        }
    }




    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("hasReserve", hasReserve);
        outState.putBoolean("hasPayment", hasPayment);
        outState.putBoolean("isGetStatus", isGetStatus);
        // Saves only the current mode's objects, so after a restore the other mode's parcelables
        // are null. The flags are written in both modes.
        if(isTwoWay){
            outState.putParcelable(MainResponseFacotrModel.class.getName(),mainResponseFacotrModel);
            outState.putParcelable(FlightTwoWayReserveRequest.class.getName(),flightTwoWayReserveRequest);

        }else {
            outState.putParcelable(DomesticRequest.class.getName(), domesticRequest);
            outState.putParcelable(DomesticFlight2.class.getName(), domesticFlight);
            outState.putParcelable(RegisterFlightResponse2.class.getName(), registerFlightResponse);
            outState.putParcelable(RegisterFlightDomesticRequest.class.getName(), registerFlightDomesticRequest);
        }


    }

    /**
     * One-way factory. The bundle keys are the model class names, which match the keys read in
     * onCreate and onActivityCreated.
     */
    public static FragmentFinalBookingFlightDomestic newInstance(RegisterFlightResponse2 registerFlightResponse,
                                                                 DomesticFlight2 domesticFlight, DomesticRequest domesticRequest
            , RegisterFlightDomesticRequest registerFlightDomesticRequest
    ) {
        FragmentFinalBookingFlightDomestic fragment = new FragmentFinalBookingFlightDomestic();
        Bundle args = new Bundle();
        args.putParcelable(RegisterFlightResponse2.class.getName(), registerFlightResponse);
        args.putParcelable(DomesticFlight2.class.getName(), domesticFlight);
        args.putParcelable(RegisterFlightDomesticRequest.class.getName(), registerFlightDomesticRequest);
        args.putParcelable(DomesticRequest.class.getName(), domesticRequest);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Two-way factory. It leaves out the one-way keys, so flightTwoWayReserveRequest is non-null
     * and the fragment runs in two-way mode.
     */
    public static FragmentFinalBookingFlightDomestic newInstance(MainResponseFacotrModel mainResponseFacotrModel,
                                                                 FlightTwoWayReserveRequest flightTwoWayReserveRequest
    ) {
        FragmentFinalBookingFlightDomestic fragment = new FragmentFinalBookingFlightDomestic();
        Bundle args = new Bundle();
        args.putParcelable(MainResponseFacotrModel.class.getName(), mainResponseFacotrModel);
        args.putParcelable(FlightTwoWayReserveRequest.class.getName(), flightTwoWayReserveRequest);

        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both modes share one layout; the two-way-only parts (the return card and the leg titles)
        // are hidden later in the one-way branch.
        view = inflater.inflate(R.layout.fragment_service_flight_domestic_factor, container, false);
        initialComponentFragment(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the price-change dialog is cancelled here; status dialogs are dismissed by their
        // own buttons or replaced by the next status.
        if (alertDialogChangePrice != null) {
            alertDialogChangePrice.cancel();
        }

    }

    @Override
    public void onResume() {
        // Status is checked only after a payment page has been opened, which is the usual point of
        // resuming after the custom tab closes. Two-way goes through checkStatusPay; one-way
        // queries DomesticApi directly by reservation id.
        super.onResume();
        if (hasReserve) {
            if (isTwoWay) {
                checkStatusPay();
            } else {
                new DomesticApi(getActivity()).hasBuyTicket(registerFlightResponse.getReservationId(), new PaymentPresenter2() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    // Each callback may arrive off the main thread, so UI work is posted with
                    // runOnUiThread and skipped when the fragment has no activity any more.
                    @Override
                    public void onErrorServer() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isGetStatus) {
                                        // Inside the !isGetStatus branch this always sets the flag
                                        // to true, so a repeated server error on a later resume
                                        // does not stack another status fragment.
                                        isGetStatus = !isGetStatus;
                                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                        GetDomesticStatusFragment fragment = new GetDomesticStatusFragment();
                                        // Hands the one-way data and both flags to the status
                                        // fragment, which is added through the activity's fragment
                                        // manager rather than a child manager.
                                        fragment = fragment.newInstance(registerFlightResponse, domesticFlight, registerFlightDomesticRequest, hasReserve, hasPayment);
                                        UtilFragment.addNewFragment(fragmentManager, fragment);
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onErrorInternetConnection() {

                    }

                    // Paid: hides the check-info warning, records hasPayment and switches to the
                    // get-ticket layout with a green button whose click runs getTicket.
                    @Override
                    public void onSuccessBuy() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    txtWarningCheckInfo.setVisibility(View.GONE);
                                    hasPayment = true;
                                    setupGetTicket();
                                    txtTitleFinalTicket.setText(R.string.successGetTicket);
                                    ViewCompat.setBackgroundTintList(btnGetTicket, ColorStateList.valueOf(getResources().getColor(R.color.greenSelectedChair)));
                                    btnGetTicket.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getTicket();
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorBuy() {

                    }

                    // Payment not completed: restores the payment button layout. The get-ticket
                    // listener is still set, although that layout is hidden.
                    @Override
                    public void onReTryGetPayment() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setupPayment();
                                    btnGetTicket.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getTicket();
                                        }
                                    });
                                }
                            });
                        }

                    }
                    // Ticket issuing failed: shows the error text on a red button whose click
                    // calls showPayment again, which keeps hasReserve true, so the next onResume
                    // polls once more.
                    @Override
                    public void onReTryGetTicket() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setupGetTicket();
                                    txtTitleFinalTicket.setText(getString(R.string.msgErrorRunningGetTicket));
                                    ViewCompat.setBackgroundTintList(btnGetTicket, ColorStateList.valueOf(Color.RED));
                                    btnGetTicket.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showPayment();

                                        }
                                    });
                                }
                            });
                        }

                    }

                    // Money is returned to the bank account: the button is relabelled for
                    // repurchase and closes the activity, so the user starts the booking again
                    // from an earlier screen.
                    @Override
                    public void returnToBankAccount() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setupGetTicket();
                                    txtTitleFinalTicket.setText(getString(R.string.state19_18));
                                    btnGetTicket.setText(getString(R.string.Repurchase));
                                    ViewCompat.setBackgroundTintList(btnGetTicket, ColorStateList.valueOf(Color.RED));
                                    btnGetTicket.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getActivity().finish();

                                        }
                                    });
                                }
                            });
                        }

                    }

                    // Money is returned to the account balance: the screen ends in the same state
                    // as the bank-account case, with the title and label set in the other order.
                    @Override
                    public void returnToAccountBalance() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setupGetTicket();
                                    btnGetTicket.setText(getString(R.string.Repurchase));
                                    txtTitleFinalTicket.setText(getString(R.string.state19_18));
                                    ViewCompat.setBackgroundTintList(btnGetTicket, ColorStateList.valueOf(Color.RED));
                                    btnGetTicket.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getActivity().finish();
                                        }
                                    });
                                }
                            });
                        }

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        }
    }

    /*---------------- composite fragment --------------*/
    private void initialComponentFragment(View view) {
        // The mode is decided here, before any view is filled, and every branch below depends on
        // it.
        isTwoWay=((flightTwoWayReserveRequest!=null));
        InitialConfig initialConfig = new DataSaver(getActivity()).getConfig();

        // Both global base URLs are overwritten with the saved config URL. setupPlace later
        // prefixes BASE_URL_MASTER_HTTPS to the airline logo path, so this must run first.
        BaseConfig.BASE_URL_MASTER = initialConfig.getUrl();
        BaseConfig.BASE_URL_MASTER_HTTPS =initialConfig.getUrl();

        // The font is applied to the whole inflated tree once, before the data is set.
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        layoutButtonGetTicket = (LinearLayout) view.findViewById(R.id.layoutButtonGetTicket);
        layoutButtonPayment = (LinearLayout) view.findViewById(R.id.layoutButtonPayment);
        txtFinalPrice = (TextView) view.findViewById(R.id.txtFinalPrice);
        txtTitleFinalTicket = (TextView) view.findViewById(R.id.titleFinalTicket);
        txtWarningCheckInfo = (TextView) view.findViewById(R.id.txtWarningCheckInfo);
        // Selected state is what lets a TextView configured for marquee scroll its text. The
        // warning starts visible and is hidden once the get-ticket layout is shown.
        txtWarningCheckInfo.setSelected(true);
        txtWarningCheckInfo.setVisibility(View.VISIBLE);
        btnBuy = (AppCompatButton) view.findViewById(R.id.btnBuy);
        btnEdit = (AppCompatButton) view.findViewById(R.id.btnEditBuy);
        btnGetTicket = (AppCompatButton) view.findViewById(R.id.btnGetTicket);
        btnExit = (AppCompatButton) view.findViewById(R.id.btnExit);
        txtWarningStops = (TextView) view.findViewById(R.id.txtWarningStops);
        TextView txtTitleGo= view.findViewById(R.id.txtTitleWent);
        TextView txtReturn=view.findViewById(R.id.txtTitleReturn);
        View layoutVehicleReturn= view.findViewById(R.id.layoutVehicleReturn);

        //-----------------------
        btnGetTicket.setOnClickListener(onClickListener);
        btnBuy.setOnClickListener(onClickListener);
        btnExit.setOnClickListener(onClickListener);
        btnEdit.setOnClickListener(onClickListener);
        // Two-way build: the go card, the return card, the passenger list, the stop warning, the
        // total price, the price-change check and then contact details, all taken from the two
        // two-way objects.
        if(isTwoWay){
            setupPlaceWent();
            setupPlaceReturn();
            setupRecyclerViewPassengerTwoWay(view);
            setupWarningStopsTwoWay();
            // The label uses the discount wording when the factor discount is non-zero. The price
            // is formatted without a unit and the literal unit is appended; for example, discount
            // 0 gives the finalPrice3 label followed by the converted final price.
            txtFinalPrice.setText(String.format("%s %s %s", (mainResponseFacotrModel.getViewparams().getFactor().getDiscount()!=0) ?
                    getString(R.string.finalPriceWithDiscount) : getString(R.string.finalPrice3), UtilPrice.convertToTomanWithOutType(mainResponseFacotrModel.getViewparams().getFinalPrice()), "تومان"));
            // Compares the sum of the two legs' listed prices with the server's final price and
            // may open the change dialog on top of the screen.
            CheckChangePriceTwoWay();
            setupMobileEmail(mainResponseFacotrModel.getViewparams().getMobile(),mainResponseFacotrModel.getViewparams().getEmail());
        }
        else {
            // One-way build: the return card and both leg titles are hidden, so only the went card
            // is filled, using domesticFlight.
            layoutVehicleReturn.setVisibility(View.GONE);
           txtTitleGo.setVisibility(View.GONE);
            txtReturn.setVisibility(View.GONE);
            setupPlace(view);
            setupRecyclerViewPassenger(view);
            setupWarningStops();
            CheckChangePrice();
            setupMobileEmail(registerFlightDomesticRequest.getMobile(),registerFlightDomesticRequest.getEmail());
            // The discount is compared as the string "0". The total price has its thousands commas
            // removed before parsing, so "1,250,000" becomes 1250000 and is then converted to
            // toman; the third format argument is empty.
            txtFinalPrice.setText(String.format("%s %s %s", (registerFlightResponse.getDiscount().equals("0") ?
                    getString(R.string.finalPrice3) : getString(R.string.finalPriceWithDiscount)), UtilPrice.convertToToman(Long.valueOf(registerFlightResponse.getTotalPrice().replace(",", ""))), ""));
        }

        // setupToolbar runs after both branches and takes its title from whichever request matches
        // the mode.
        setupToolbar();
        // Records in persistent storage that a booking has reached this final step; it is written
        // every time the view is built.
        new DataSaver(context).setFirstBooking(true);
    }

    /**
     * Looks the views up through the field view, which onCreateView assigns before
     * initialComponentFragment runs.
     */
    private void setupMobileEmail(String mobile,String email) {
        TextView txtMobile=view.findViewById(R.id.txtMobile);
        TextView txtEmail=view.findViewById(R.id.txtEmail);
        txtMobile.setText(mobile);
        txtEmail.setText(email);

    }

    /**
     * Fills the return-leg card. It uses the same child ids as the went card, so every lookup is
     * scoped to the layoutVehicleReturn container to reach the right copies.
     */
    private void setupPlaceReturn() {
        final DomesticFlightTwoWayModel getDomesticFlightModel = flightTwoWayReserveRequest.getReturnCarriage();
        View view=this.view.findViewById(R.id.layoutVehicleReturn);
        TextView from = (TextView) view.findViewById(R.id.txtFromPlaceWentMaster);
        TextView to = (TextView) view.findViewById(R.id.txtToPlaceWentMaster);
        TextView timeTakeOff = (TextView) view.findViewById(R.id.txtTimeTakeOffWentMaster);
        TextView timeLanding = (TextView) view.findViewById(R.id.txtTimeLandingWentMaster);
        TextView dateGo = (TextView) view.findViewById(R.id.txtDateGo);
        TextView txtDetailsFlight1 = (TextView) view.findViewById(R.id.txtDetailsFlight1);
        TextView txtDetailsFlight2 = (TextView) view.findViewById(R.id.txtDetailsFlight2);
        TextView txtCapacity = (TextView) view.findViewById(R.id.txtCapacity);
            /*---------------Change Price-------------*/
        TextView tvPriceChild = (TextView) view.findViewById(R.id.tvPriceChild);
        TextView tvPriceChild2 = (TextView) view.findViewById(R.id.tvPrice2Child);
        TextView tvPriceInfant = (TextView) view.findViewById(R.id.tvPriceInfant);
        TextView tvPriceInfant2 = (TextView) view.findViewById(R.id.tvPrice2Infant);
        TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        TextView tvPrice2 = (TextView) view.findViewById(R.id.tvPrice2);


            /*---------------------------------------*/

        ImageView imgLogoAirLine = (ImageView) view.findViewById(R.id.imgLogoAirLine);
        AppCompatButton btnShowRefund = (AppCompatButton) view.findViewById(R.id.btnShowRefund);
        txtDetailsFlight2.setSelected(true);

        // Child and infant price rows stay hidden, so the card shows only the adult price, with or
        // without a struck-through original.
        tvPriceChild2.setVisibility(View.GONE);
        tvPriceChild.setVisibility(View.GONE);
        //---------------------------------------------------->
        tvPriceInfant2.setVisibility(View.GONE);
        tvPriceInfant.setVisibility(View.GONE);

            /*-------------------------------------------*/
        String LogoPath = getDomesticFlightModel.getCompanyImg();
        // The two-way logo value is passed to the loader as it is, unlike the one-way card, which
        // prefixes the base URL; the launcher icon is the placeholder.
        UtilImageLoader.loadImageWithCacheGlid(getActivity(), LogoPath, imgLogoAirLine, R.mipmap.ic_launcher);

        timeTakeOff.setText(getDomesticFlightModel.getClock());

        // The landing time is shown only when it is present; a null or empty arrival clock hides
        // the view instead of showing a blank.
        if (getDomesticFlightModel.getArriveClock() == null || getDomesticFlightModel.getArriveClock().length() == 0) {
            timeLanding.setVisibility(View.GONE);

        } else {
            timeLanding.setVisibility(View.VISIBLE);
            timeLanding.setText(getDomesticFlightModel.getArriveClock());

        }
        // The flight type in parentheses is added only when it is non-empty.
        // getFlightTypePersian() is expected to be non-null here, because length() is called on it
        // directly.
        if (getDomesticFlightModel.getFlightTypePersian().length() > 0) {
            txtDetailsFlight1.setText(String.format("%s (%s)", getDomesticFlightModel.getCompanyFa(), getDomesticFlightModel.getFlightTypePersian()));
        } else {
            txtDetailsFlight1.setText(getDomesticFlightModel.getCompanyFa());
        }
        // Builds the second detail line from labelled segments separated by three spaces. The
        // number is always present; aircraft type and class appear only when non-empty. For
        // example, number 123, no name and stops "Y" give "<flightNumber>:123   <justClass>:Y".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.flightNumber));
        stringBuilder.append(":");
        stringBuilder.append(getDomesticFlightModel.getNumber());
        stringBuilder.append("   ");
        if (getDomesticFlightModel.getFlightName() != null && getDomesticFlightModel.getFlightName().length() > 0) {
            stringBuilder.append(getString(R.string.typeAirPlane));
            stringBuilder.append(":");
            stringBuilder.append(getDomesticFlightModel.getFlightName());
            stringBuilder.append("   ");
        }
        if (getDomesticFlightModel.getStops() != null && getDomesticFlightModel.getStops().length() > 0) {
            stringBuilder.append(getString(R.string.justClass));
            stringBuilder.append(":");
            stringBuilder.append(getDomesticFlightModel.getStops());
        }
        txtDetailsFlight2.setText(stringBuilder);

        // When the capacity equals the fixed literal it is shown alone; any other value, such as a
        // seat count, gets the person-unit suffix.
        if (getDomesticFlightModel.getShowNum().contentEquals("موجود")) {
            txtCapacity.setText(getDomesticFlightModel.getShowNum());
        } else {
            txtCapacity.setText(String.format("%s %s", getDomesticFlightModel.getShowNum(), " نفر"));
        }
        from.setText(getDomesticFlightModel.getFromFa());
        to.setText(getDomesticFlightModel.getToFa());
        dateGo.setText(getDomesticFlightModel.getDate());
        // The adult price comes from a number truncated with intValue(), and the discounted price
        // from a comma-formatted string. For example, "1,500,000" parses to 1500000.
        long AdultPrice = getDomesticFlightModel.getAdlPrice().intValue();
        long DisCount = Long.parseLong(getDomesticFlightModel.getDiscountPrice().replace(",", ""));
        new log("adultPrice:" + AdultPrice);
        new log("disCountAdultPrice:" + DisCount);
        // Different prices show the discounted value as the main price and the original struck
        // through; equal prices show only the adult price and hide the second view.
        if (DisCount != AdultPrice) {
            tvPrice.setText(UtilPrice.convertToToman(DisCount));
            tvPrice2.setText(UtilPrice.convertToToman(AdultPrice));
            tvPrice2.setPaintFlags(tvPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice2.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setText(UtilPrice.convertToToman(AdultPrice));
            tvPrice2.setVisibility(View.GONE);
        }
        // Opens the refund bottom sheet with this leg's own rules. A null or empty list is
        // replaced by a single fixed charter entry, so the sheet is never empty.
        btnShowRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetRefundDetailFragment refundDetailFragment;
                if (getDomesticFlightModel.getRefund() != null && getDomesticFlightModel.getRefund().size() > 0) {
                    refundDetailFragment = BottomSheetRefundDetailFragment.newInstanceForTwoWayFlight((ArrayList) getDomesticFlightModel.getRefund());
                } else {
                    ArrayList<RefundDomesticFlightTwoWay> refundTwoWayFlights = new ArrayList<>();
                    refundTwoWayFlights.add(new RefundDomesticFlightTwoWay("پرواز چارتر", "شرایط استرداد بر اساس قوانین چارتر کننده می باشد"));
                    refundDetailFragment = BottomSheetRefundDetailFragment.newInstanceForTwoWayFlight(refundTwoWayFlights);
                }
                refundDetailFragment.show(getActivity().getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Fills the go-leg card from getGoCarriage() with the same steps as the return card, scoped to
     * the layoutVehicleWent container; only the log keys differ.
     */
    private void setupPlaceWent() {
        final DomesticFlightTwoWayModel getDomesticFlightModel = flightTwoWayReserveRequest.getGoCarriage();
        View view=this.view.findViewById(R.id.layoutVehicleWent);
        TextView from = (TextView) view.findViewById(R.id.txtFromPlaceWentMaster);
        TextView to = (TextView) view.findViewById(R.id.txtToPlaceWentMaster);
        TextView timeTakeOff = (TextView) view.findViewById(R.id.txtTimeTakeOffWentMaster);
        TextView timeLanding = (TextView) view.findViewById(R.id.txtTimeLandingWentMaster);
        TextView dateGo = (TextView) view.findViewById(R.id.txtDateGo);
        TextView txtDetailsFlight1 = (TextView) view.findViewById(R.id.txtDetailsFlight1);
        TextView txtDetailsFlight2 = (TextView) view.findViewById(R.id.txtDetailsFlight2);
        TextView txtCapacity = (TextView) view.findViewById(R.id.txtCapacity);
            /*---------------Change Price-------------*/
        TextView tvPriceChild = (TextView) view.findViewById(R.id.tvPriceChild);
        TextView tvPriceChild2 = (TextView) view.findViewById(R.id.tvPrice2Child);
        TextView tvPriceInfant = (TextView) view.findViewById(R.id.tvPriceInfant);
        TextView tvPriceInfant2 = (TextView) view.findViewById(R.id.tvPrice2Infant);
        TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        TextView tvPrice2 = (TextView) view.findViewById(R.id.tvPrice2);


            /*---------------------------------------*/

        ImageView imgLogoAirLine = (ImageView) view.findViewById(R.id.imgLogoAirLine);
        AppCompatButton btnShowRefund = (AppCompatButton) view.findViewById(R.id.btnShowRefund);

        tvPriceChild2.setVisibility(View.GONE);
        tvPriceChild.setVisibility(View.GONE);
        //---------------------------------------------------->
        tvPriceInfant2.setVisibility(View.GONE);
        tvPriceInfant.setVisibility(View.GONE);
        txtDetailsFlight2.setSelected(true);
            /*-------------------------------------------*/
        String LogoPath = getDomesticFlightModel.getCompanyImg();
        UtilImageLoader.loadImageWithCacheGlid(getActivity(), LogoPath, imgLogoAirLine, R.mipmap.ic_launcher);

        timeTakeOff.setText(getDomesticFlightModel.getClock());

        if (getDomesticFlightModel.getArriveClock() == null || getDomesticFlightModel.getArriveClock().length() == 0) {
            timeLanding.setVisibility(View.GONE);

        } else {
            timeLanding.setVisibility(View.VISIBLE);
            timeLanding.setText(getDomesticFlightModel.getArriveClock());

        }
        if (getDomesticFlightModel.getFlightTypePersian().length() > 0) {
            txtDetailsFlight1.setText(String.format("%s (%s)", getDomesticFlightModel.getCompanyFa(), getDomesticFlightModel.getFlightTypePersian()));
        } else {
            txtDetailsFlight1.setText(getDomesticFlightModel.getCompanyFa());
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.flightNumber));
        stringBuilder.append(":");
        stringBuilder.append(getDomesticFlightModel.getNumber());
        stringBuilder.append("   ");
        if (getDomesticFlightModel.getFlightName() != null && getDomesticFlightModel.getFlightName().length() > 0) {
            stringBuilder.append(getString(R.string.typeAirPlane));
            stringBuilder.append(":");
            stringBuilder.append(getDomesticFlightModel.getFlightName());
            stringBuilder.append("   ");
        }
        if (getDomesticFlightModel.getStops() != null && getDomesticFlightModel.getStops().length() > 0) {
            stringBuilder.append(getString(R.string.justClass));
            stringBuilder.append(":");
            stringBuilder.append(getDomesticFlightModel.getStops());
        }
        txtDetailsFlight2.setText(stringBuilder);

        if (getDomesticFlightModel.getShowNum().contentEquals("موجود")) {
            txtCapacity.setText(getDomesticFlightModel.getShowNum());
        } else {
            txtCapacity.setText(String.format("%s %s", getDomesticFlightModel.getShowNum(), " نفر"));
        }
        from.setText(getDomesticFlightModel.getFromFa());
        to.setText(getDomesticFlightModel.getToFa());
        dateGo.setText(getDomesticFlightModel.getDate());
        // Same price derivation as the return leg: an integer-truncated adult price against the
        // comma-stripped discounted string.
        long AdultPrice = getDomesticFlightModel.getAdlPrice().intValue();
        long DisCount = Long.parseLong(getDomesticFlightModel.getDiscountPrice().replace(",", ""));
        new log("adultPrice1:" + AdultPrice);
        new log("disCountAdultPrice1:" + DisCount);
        if (DisCount != AdultPrice) {
            tvPrice.setText(UtilPrice.convertToToman(DisCount));
            tvPrice2.setText(UtilPrice.convertToToman(AdultPrice));
            tvPrice2.setPaintFlags(tvPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice2.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setText(UtilPrice.convertToToman(AdultPrice));
            tvPrice2.setVisibility(View.GONE);
        }
        // The refund list is taken from the go leg; the fallback is the same single charter entry
        // as for the return leg.
        btnShowRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetRefundDetailFragment refundDetailFragment;
                if (getDomesticFlightModel.getRefund() != null && getDomesticFlightModel.getRefund().size() > 0) {
                    refundDetailFragment = BottomSheetRefundDetailFragment.newInstanceForTwoWayFlight((ArrayList) getDomesticFlightModel.getRefund());
                } else {
                    ArrayList<RefundDomesticFlightTwoWay> refundTwoWayFlights = new ArrayList<>();
                    refundTwoWayFlights.add(new RefundDomesticFlightTwoWay("پرواز چارتر", "شرایط استرداد بر اساس قوانین چارتر کننده می باشد"));
                    refundDetailFragment = BottomSheetRefundDetailFragment.newInstanceForTwoWayFlight(refundTwoWayFlights);
                }
                refundDetailFragment.show(getActivity().getSupportFragmentManager(), "");
            }
        });

    }

    /**
     * Two-way passengers: the adapter starts with a null list and receives the chosen passengers
     * through addNewPassenger2 once it is attached.
     */
    private void setupRecyclerViewPassengerTwoWay(View view) {
        RecyclerView rvChoosedPassengers=view.findViewById(R.id.rvPassengers);
        rvChoosedPassengers.setHasFixedSize(true);
        rvChoosedPassengers.setLayoutManager(new LinearLayoutManager(getActivity()));
        PassengerDomesticListAdapter mPassengerListAdapter = new PassengerDomesticListAdapter(getActivity(), null);
        rvChoosedPassengers.setAdapter(mPassengerListAdapter);
        mPassengerListAdapter.addNewPassenger2(flightTwoWayReserveRequest.getChoosedPassengers());

    }

    /**
     * Fills the one-way card from domesticFlight inside layoutVehicleWent; the return card was
     * already hidden by the caller.
     */
    private void setupPlace(View view) {
        View vehicleLayout=view.findViewById(R.id.layoutVehicleWent);
        TextView from = (TextView) vehicleLayout.findViewById(R.id.txtFromPlaceWentMaster);
        TextView to = (TextView) vehicleLayout.findViewById(R.id.txtToPlaceWentMaster);
        TextView timeTakeOff = (TextView) vehicleLayout.findViewById(R.id.txtTimeTakeOffWentMaster);
        TextView timeLanding = (TextView) vehicleLayout.findViewById(R.id.txtTimeLandingWentMaster);
        TextView dateGo = (TextView) vehicleLayout.findViewById(R.id.txtDateGo);
        TextView txtDetailsFlight1 = (TextView) vehicleLayout.findViewById(R.id.txtDetailsFlight1);
        TextView txtDetailsFlight2 = (TextView) vehicleLayout.findViewById(R.id.txtDetailsFlight2);
        TextView txtCapacity = (TextView) vehicleLayout.findViewById(R.id.txtCapacity);
        /*---------------Change Price-------------*/
        TextView tvPriceChild = (TextView) vehicleLayout.findViewById(R.id.tvPriceChild);
        TextView tvPriceChild2 = (TextView) vehicleLayout.findViewById(R.id.tvPrice2Child);
        TextView tvPriceInfant = (TextView) vehicleLayout.findViewById(R.id.tvPriceInfant);
        TextView tvPriceInfant2 = (TextView) vehicleLayout.findViewById(R.id.tvPrice2Infant);
        TextView tvPrice = (TextView) vehicleLayout.findViewById(R.id.tvPrice);
        TextView tvPrice2 = (TextView) vehicleLayout.findViewById(R.id.tvPrice2);


        /*---------------------------------------*/

        ImageView imgLogoAirLine = (ImageView) vehicleLayout.findViewById(R.id.imgLogoAirLine);
        AppCompatButton btnShowRefund = (AppCompatButton) vehicleLayout.findViewById(R.id.btnShowRefund);

        tvPriceInfant.setVisibility(View.GONE);
        tvPriceChild.setVisibility(View.GONE);
        //---------------------------------------------------->
        tvPriceInfant2.setVisibility(View.GONE);
        tvPriceChild2.setVisibility(View.GONE);
        txtDetailsFlight2.setSelected(true);
        // The logo URL is the HTTPS base set in initialComponentFragment plus the relative path.
        // Any exception while building or loading it is ignored, so the rest of the card still
        // fills.
        try {
            String LogoPath = BaseConfig.BASE_URL_MASTER_HTTPS + domesticFlight.getAirlineLogo();
            UtilImageLoader.loadImageWithCacheGlid(getActivity(), LogoPath, imgLogoAirLine, R.mipmap.ic_launcher);
        } catch (Exception ignored) {
        }
        // Appending "" turns the departure time into text whatever type the getter returns.
        timeTakeOff.setText(domesticFlight.getDepartureTime() + "");

        if (domesticFlight.getArrivalTime() == null || domesticFlight.getArrivalTime().length() == 0) {
            timeLanding.setVisibility(View.GONE);

        } else {
            timeLanding.setVisibility(View.VISIBLE);
            timeLanding.setText(domesticFlight.getArrivalTime());

        }
        // Unlike the two-way cards, this always adds the parentheses, even when the type text is
        // empty.
        txtDetailsFlight1.setText(String.format("%s (%s)", domesticFlight.getAirelineNamePersian(), domesticFlight.getTypePersian()));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.flightNumber));
        stringBuilder.append(":");
        stringBuilder.append(domesticFlight.getFlightNumber());
        stringBuilder.append("   ");
        // Here the airline name fills the aircraft-type segment and getClasss() fills the class
        // segment; each appears only when non-empty.
        if (domesticFlight.getAirlineName() != null && domesticFlight.getAirlineName().length() > 0) {
            stringBuilder.append(getString(R.string.typeAirPlane));
            stringBuilder.append(":");
            stringBuilder.append(domesticFlight.getAirlineName());
            stringBuilder.append("   ");
        }
        if (domesticFlight.getClasss() != null && !domesticFlight.getClasss().isEmpty()) {
            stringBuilder.append(getString(R.string.justClass));
            stringBuilder.append(":");
            stringBuilder.append(domesticFlight.getClasss());
        }
        txtDetailsFlight2.setText(stringBuilder);

        if (domesticFlight.getCapacity().contentEquals("موجود")) {
            txtCapacity.setText(domesticFlight.getCapacity());
        } else {
            txtCapacity.setText(String.format("%s %s", domesticFlight.getCapacity(), " نفر"));
        }
        from.setText(domesticFlight.getFrom());
        to.setText(domesticFlight.getTo());
        // The Jalali weekday, day and month are joined with no separator between them.
        dateGo.setText(domesticFlight.getDepartureDateJalali().getWeekday() + domesticFlight.getDepartureDateJalali().getMday() +
                domesticFlight.getDepartureDateJalali().getMonth());
        // This button uses the shared listener, which calls showRefund with domesticFlight's
        // refund rules.
        btnShowRefund.setOnClickListener(onClickListener);
        // Both prices are parsed as whole numbers after removing commas (replaceAll with a plain
        // comma gives the same result as replace). A value that cannot be parsed throws here,
        // before the price views are set.
        long AdultPrice = Long.valueOf(domesticFlight.getAdultPrice().replaceAll(",", ""));
        long DisCount = Long.valueOf(domesticFlight.getDiscountPrice().replace(",", ""));

        if (DisCount != AdultPrice) {
            tvPrice.setText(UtilPrice.convertToToman(Long.valueOf(domesticFlight.getDiscountPrice().replace(",", ""))));
            tvPrice2.setText(UtilPrice.convertToToman(Long.valueOf(domesticFlight.getAdultPrice().replace(",", ""))));
            tvPrice2.setPaintFlags(tvPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice2.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setText(UtilPrice.convertToToman(Long.valueOf(domesticFlight.getAdultPrice().replace(",", ""))));
            tvPrice2.setVisibility(View.GONE);
        }
    }

    /**
     * One-way passengers come straight from the registration request's list; the recycler and
     * adapter are kept in fields.
     */
    private void setupRecyclerViewPassenger(View view) {
        rvResult = (RecyclerView) view.findViewById(R.id.rvPassengers);
        rvResult.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(layoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new PassengerInfoLisDomesticAdapter(getActivity(), registerFlightDomesticRequest.getPassengerInfoDomestics());
        rvResult.setAdapter(mAdapter);

    }

    /**
     * Blinks the stop warning whenever the one-way stop value is anything other than "0". The
     * alpha runs 0 to 1 over 800 ms, reversing forever.
     */
    private void setupWarningStops() {

        Animation animation = null;
        if (!registerFlightResponse.getStop().equals("0")) {
            txtWarningStops.setVisibility(View.VISIBLE);
            animation = new AlphaAnimation((float) 0.0, 1); //fade in from transparent to opaque
            animation.setDuration(800); //800ms for each animation cycle
            animation.setStartOffset(20); //20ms before the animation starts
            animation.setRepeatMode(Animation.REVERSE); //animation will start from end point once ended.
            animation.setRepeatCount(Animation.INFINITE); //blink indefinitely
            txtWarningStops.startAnimation(animation);
        }
    }
    /**
     * The two-way warning blinks only when either leg's stop flag equals exactly "1", which is a
     * narrower test than the one-way "not 0".
     */
    private void setupWarningStopsTwoWay() {
        Animation animation = null;
        if (mainResponseFacotrModel.getViewparams().getReturnStop().equals("1") || mainResponseFacotrModel.getViewparams().getGoStop().equals("1")){

            txtWarningStops.setVisibility(View.VISIBLE);
            animation = new AlphaAnimation((float) 0.0, 1); //fade in from transparent to opaque
            animation.setDuration(800); //800ms for each animation cycle
            animation.setStartOffset(20); //20ms before the animation starts
            animation.setRepeatMode(Animation.REVERSE); //animation will start from end point once ended.
            animation.setRepeatCount(Animation.INFINITE); //blink indefinitely
            txtWarningStops.startAnimation(animation);
        }

    }
    /*---------------Integration With Api----------------*/

    /*---------------Method PaymentPresenter----------------*/
    private void checkStatusPay() {
        // Queries the two-way payment state by ticket id. Every outcome opens a new status dialog,
        // which replaces the progress dialog opened in onStart.
        new OnlineTourDomesticApi(getContext()).hasBuyTicket(mainResponseFacotrModel.getViewparams().getTicketId(), new PaymentPresenter() {
            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialogStatus(SHOW_PROGRESS_STATUS);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            // A server error hands off to GetDomesticStatusFragment with the two-way objects and
            // both flags; this path does not check isGetStatus.
            @Override
            public void onErrorServer() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            GetDomesticStatusFragment fragment = new GetDomesticStatusFragment();
                            fragment = fragment.newInstance(mainResponseFacotrModel, flightTwoWayReserveRequest, hasReserve, hasPayment);
                            UtilFragment.addNewFragment(fragmentManager, fragment);
                        }
                    });
                }
            }

            // A connection failure shows the error page, with retry and exit buttons, on flipper
            // child 0.
            @Override
            public void onErrorInternetConnection() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialogStatus(ERROR_SERVER_GET_STATUS);
                        }
                    });
                }
            }

            // Paid shows flipper child 1, whose button opens the ticket screen.
            @Override
            public void onSuccessBuy() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialogStatus(PAID_STATUS);
                        }
                    });
                }
            }

            @Override
            public void onErrorBuy() {

            }

            // Not paid shows flipper child 2, which offers the payment link again.
            @Override
            public void onReTryGetPayment() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialogStatus(NOT_PAID_STATUS);
                        }
                    });
                }
            }

            @Override
            public void onReTryGetTicket() {

            }
            @Override
            public void onError(String msg) {

            }
        });

    }

    /*---------------Method dialogs CheckInfo----------------*/
    public void showDialogStatus(int status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_status_flight_pay, null);
        UtilFonts.overrideFonts(getActivity(), layout, "iran_sans_normal.ttf");

        TextView txtStatus = (TextView) layout.findViewById(R.id.txtStatus);
        ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.progress_bar);
        ViewFlipper viewFlipperButtons = (ViewFlipper) layout.findViewById(R.id.viewFlipperButtons);
        AppCompatButton btnCheckReserveAgain = (AppCompatButton) layout.findViewById(R.id.btnCheckReserveAgain);
        AppCompatButton btnExitDialog = (AppCompatButton) layout.findViewById(R.id.btnExitDialog);
        AppCompatButton btnGetInsurance = (AppCompatButton) layout.findViewById(R.id.btnGetInsurance);
        AppCompatButton btnExit2 = (AppCompatButton) layout.findViewById(R.id.btnExit2);
        AppCompatButton btnBuyDialog = (AppCompatButton) layout.findViewById(R.id.btnBuyDialog);
        AppCompatButton btnGetInsuranceAgain = (AppCompatButton) layout.findViewById(R.id.btnGetInsuranceAgain);

        // Buttons on every flipper page are wired to the shared listener; only the page that is
        // displayed can be pressed.
        btnCheckReserveAgain.setOnClickListener(onClickListener);
        btnExitDialog.setOnClickListener(onClickListener);
        btnGetInsurance.setOnClickListener(onClickListener);
        btnExit2.setOnClickListener(onClickListener);
        btnBuyDialog.setOnClickListener(onClickListener);
        btnGetInsuranceAgain.setOnClickListener(onClickListener);

        if (status == SHOW_PROGRESS_STATUS) {
            txtStatus.setText("در حال بررسی اطلاعات پرداختی ...");
            progressBar.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button area's space, so the dialog has the same
            // size while loading.
            viewFlipperButtons.setVisibility(View.INVISIBLE);
        } else if (status == ERROR_SERVER_GET_STATUS) {
            txtStatus.setText("خطا در دریافت اطلاعات پرداختی");
            progressBar.setVisibility(View.INVISIBLE);
            viewFlipperButtons.setDisplayedChild(0);
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        } else if (status == PAID_STATUS) {
            txtStatus.setText(R.string.successGetOnlineTour);
            // The insurance-named button is relabelled as get-ticket; its click opens the two-way
            // tickets activity.
            btnGetInsurance.setText(getString(R.string.getTicket));
            progressBar.setVisibility(View.INVISIBLE);
            viewFlipperButtons.setDisplayedChild(1);
            alertDialog.dismiss();
        } else if (status == NOT_PAID_STATUS) {
            txtStatus.setText("خطا در پرداخت");
            progressBar.setVisibility(View.INVISIBLE);
            viewFlipperButtons.setDisplayedChild(2);
            alertDialog.dismiss();

        }

        builder.setView(layout);
       alertDialog = builder.create();
        alertDialog.show();
    }
    /*------------------methods clickListener---------------*/

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the view id for both the screen buttons and the status-dialog buttons;
            // each dialog button first dismisses alertDialog.
            switch (v.getId()) {

                // Retry dismisses the current dialog and queries again; the new progress dialog
                // from onStart takes its place.
                case R.id.btnCheckReserveAgain:
                    alertDialog.dismiss();
                    checkStatusPay();
                    break;
                case R.id.btnGetTicket:
                    getTicket();
                    break;
                case R.id.btnEditBuy:
                    // Edit goes back to the previous step through the activity's back handling.
                    getActivity().onBackPressed();
                    break;
                case R.id.btnShowRefund:
                    showRefund();
                    break;
                // Opens the two-way payment link directly. hasReserve is already true here,
                // because status dialogs appear only after onResume found a reservation, so the
                // next resume checks again.
                case R.id.btnBuyDialog:
                    alertDialog.dismiss();
                    new CustomTabsPackages(getContext()).showUrl(mainResponseFacotrModel.getViewparams().getPaymentLink());
                    break;
                case R.id.btnBuy:
                    showPayment();
                    break;
                case R.id.btnGetInsurance:
                    alertDialog.dismiss();
                    openGetTicketsActivity();
                    break;
                case R.id.btnExit:
                    getActivity().finish();
                    break;
                case R.id.btnExit2:
                    alertDialog.dismiss();
                    break;
                // Closes the dialog and then ends the whole activity.
                case R.id.btnExitDialog:
                    alertDialog.dismiss();
                    getActivity().finish();
                    break;

            }
        }
    };


    /*------------------Opens the activity that shows the two-way tickets--------*/
    private void openGetTicketsActivity() {
        Intent intent = new Intent(getActivity(), ActivityGetTicketsFlightTwoWayDomestic.class);
        intent.putExtra(FlightTwoWayReserveRequest.class.getName(), flightTwoWayReserveRequest);
        intent.putExtra(MainResponseFacotrModel.class.getName(), mainResponseFacotrModel);
        startActivity(intent);
        getActivity().finish();
    }

    /*-------------------------------Show refund----------------------------*/
    private void showRefund() {
        BottomSheetRefundDetailFragment refundDetailFragment;
        if (domesticFlight.getRefundRules() != null && domesticFlight.getRefundRules().size() > 0) {
            refundDetailFragment = BottomSheetRefundDetailFragment.newInstance("", domesticFlight.getRefundRules());
        } else {
            ArrayList<RefundDetail2> refundDetails = new ArrayList<>();
            refundDetails.add(new RefundDetail2("شرایط استرداد بر اساس قوانین چارتر کننده می باشد", "پرواز چارتر"));
            refundDetailFragment = BottomSheetRefundDetailFragment.newInstance("", refundDetails);
        }
        refundDetailFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    /*---------------------Method section showPayment----------------------------*/
    public void showPayment() {
        // Set before leaving for the browser, so the onResume that follows when the custom tab
        // closes runs the status check.
        hasReserve = true;
         // Two-way opens the factor's payment link; one-way opens the reservation's default
         // payment URL.
         if(isTwoWay){
             new CustomTabsPackages(getActivity()).showUrl(mainResponseFacotrModel.getViewparams().getPaymentLink());
        }else {
           Hashing.getHash(registerFlightResponse.getDefaultPaymentUrl());
           String url=registerFlightResponse.getDefaultPaymentUrl();
             new CustomTabsPackages(getActivity()).showUrl(url);
        }
    }


    /*----------------------Method Check Change Price-------------------------*/
    private void CheckChangePrice() {
        try {
            Boolean hasChange = false;
            String charChange="";
            double AdultPrice = Double.parseDouble(domesticFlight.getAdultPrice().replaceAll(",", ""));
            // Only the first traveler is compared. An empty traveler list or an unparsable price
            // throws, and the catch below then skips the dialog silently.
            registerFlightResponse.getTravelerInfo().get(0).getTotalPrice();
            double DisCount = Double.parseDouble(registerFlightResponse.getTravelerInfo().get(0).getTotalPrice().replaceAll(",", ""));
            if (AdultPrice < DisCount) {
                double priceForOnePerson = DisCount - AdultPrice;
                if (priceForOnePerson >= 1000) {
                    hasChange = true;
                    charChange = "متاسفانه،تغییر نرخ کلاسی انجام شده است ، و مبلغ  " + UtilPrice.convertToToman(priceForOnePerson) + " به قیمت هر مسافر(بزرگسال) افزوده شده است.";
                }
            }
            if (AdultPrice > DisCount) {
                double priceForOnePerson = AdultPrice - DisCount;
                hasChange = true;
                charChange = "خوشبختانه،تغییر نرخ کلاسی انجام شده است ، و مبلغ  " + UtilPrice.convertToToman(priceForOnePerson) + " از قیمت هر مسافر(بزرگسال) کسر شده است.";

            }

            if (hasChange) {
                showDialogChangePrice(charChange);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Compares the sum of both legs' discounted prices with the server's final price. For example,
     * 800,000 plus 900,000 is 1,700,000; against a final 1,700,500 the difference is 500, which is
     * below 1000, so no dialog is shown.
     */
    private void CheckChangePriceTwoWay() {
        try {
            Boolean hasChange = false;
            String charChange="";
            double priceTotalAdmins = Double.parseDouble(flightTwoWayReserveRequest.getGoCarriage().getDiscountPrice().replace(",", ""))+
                    Double.parseDouble(flightTwoWayReserveRequest.getReturnCarriage().getDiscountPrice().replace(",", ""));
            double priceTotalClient = mainResponseFacotrModel.getViewparams().getFinalPrice();

            if (priceTotalAdmins < priceTotalClient) {
                double priceForOnePerson = priceTotalClient - priceTotalAdmins;
                if (priceForOnePerson >= 1000) {
                    hasChange = true;
                    charChange = "متاسفانه،تغییر نرخ کلاسی انجام شده است ، و مبلغ  " + UtilPrice.convertToToman(priceForOnePerson) + " به قیمت نهایی افزوده شده است.";
                }
            }
            // Any decrease is reported regardless of size; the message says the amount was taken
            // off the final price.
            if (priceTotalAdmins > priceTotalClient) {
                double priceForOnePerson = priceTotalAdmins - priceTotalClient;
                hasChange = true;
                charChange = "خوشبختانه،تغییر نرخ کلاسی انجام شده است ، و مبلغ  " + UtilPrice.convertToToman(priceForOnePerson) + " از قیمت نهایی کسر شده است.";

            }

            if (hasChange) {
                showDialogChangePrice(charChange);
            }
        } catch (Exception ignored) {
        }
    }
    /*----------------------------------------------------*/

    public void showDialogChangePrice(String CharChange) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View layout = inflater.inflate(R.layout.include_layout_change_price_message, null);
            UtilFonts.overrideFonts(getActivity(), layout, "iran_sans_normal.ttf");
            dialogBuilder.setView(layout);
            alertDialogChangePrice = dialogBuilder.create();
            alertDialogChangePrice.setCancelable(true);
            alertDialogChangePrice.setCanceledOnTouchOutside(true);
            TextView txtTitle1 = (TextView) layout.findViewById(R.id.txtTitle1);
            txtTitle1.setText(CharChange);
            txtTitle1.setSelected(true);
            AppCompatButton btnAcceptCafeBazar = (AppCompatButton) layout.findViewById(R.id.btnAcceptCafeBazar);
            btnAcceptCafeBazar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialogChangePrice.dismiss();
                }
            });
            alertDialogChangePrice.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Only one-way mode acts here, reopening the reservation's default payment URL; two-way
     * tickets are reached through openGetTicketsActivity instead.
     */
    public void getTicket() {

        if (!isTwoWay) {
            String url = registerFlightResponse.getDefaultPaymentUrl();
            new CustomTabsPackages(getActivity()).showUrl(url);
        }

    }

    /**
     * Lets the host ask whether the one-way purchase succeeded; it is true only after onSuccessBuy
     * or a restored saved state.
     */
    public Boolean hasBuyTicket() {
        return hasPayment;

    }

    /*--------------------------------------------*/
    private void setupPayment() {
        // Shows the payment buttons and hides the get-ticket area and its title; this is the
        // opposite of setupGetTicket.
        layoutButtonPayment.setVisibility(View.VISIBLE);
        layoutButtonGetTicket.setVisibility(View.GONE);
        txtTitleFinalTicket.setVisibility(View.GONE);
    }

    /**
     * Shows the get-ticket area and hides the payment buttons and the warning. The back button is
     * looked up through the whole activity window, not this fragment's view.
     */
    private void setupGetTicket() {
        layoutButtonPayment.setVisibility(View.GONE);
        layoutButtonGetTicket.setVisibility(View.VISIBLE);
        txtTitleFinalTicket.setVisibility(View.VISIBLE);
        txtWarningCheckInfo.setVisibility(View.GONE);
        getActivity().findViewById(R.id.btnBack).setVisibility(View.INVISIBLE);

    }


    /*-------------------------toolbar--------------------------*/
    /*------------------------------- setup toolbar---------------------*/

    private void setupToolbar() {
        ImageView btnBack = (ImageView) view.findViewById(R.id.btnBack);
        TextView txtTitleMenu = (TextView) view.findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = (TextView) view.findViewById(R.id.txtSubTitleMenu);
        ImageView btnNotifyMe = (ImageView) view.findViewById(R.id.btnNotifyMe);
        btnNotifyMe.setVisibility(View.GONE);
        txtSubTitleMenu.setText("تایید نهایی و پرداخت");
        isTwoWay=flightTwoWayReserveRequest!=null;
        if(isTwoWay) {
            txtTitleMenu.setText(flightTwoWayReserveRequest.getDomesticRequest().getSourcePersian()+" > "+flightTwoWayReserveRequest.getDomesticRequest().getDestinationPersian());
        }else {
            txtTitleMenu.setText(domesticRequest.getSourcePersian() + " > " + domesticRequest.getDestinationPersian());
        }
        txtSubTitleMenu.setSelected(true);
        txtTitleMenu.setSelected(true);


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back delegates to the activity, the same as the edit button, returning to the
                // previous booking step.
                getActivity().onBackPressed();
            }
        });
    }

    /*-----------------------------------------------------------*/
}
