/*
 * Shows the status screen after payment for a domestic flight booking, either a single flight or a
 * go-and-return pair, and polls the server until the purchase outcome is known. A factory method
 * puts the booking models into the arguments, onCreate reads them, and onCreateView calls init(),
 * which picks the flow by whether a two-way request is present and fills the toolbar, flight
 * cards, passenger list and stop warnings. A CountDownTimer started through setup() updates the
 * countdown text and calls getStatus() every 15 seconds. For one-way bookings the DomesticApi
 * callbacks switch the ViewFlipper to an outcome page, cancel the timer and hide the countdown;
 * two-way bookings are queried through OnlineTourDomesticApi by ticket id. The static flags
 * isTwoWay and isGetTicket are shared by all instances and reset by each factory call, and onStop
 * and onResume pause and resume the timer from the stored remaining time.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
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
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.Util.log;

import java.util.ArrayList;

public class GetDomesticStatusFragment extends Fragment {


    /**
     * One-way flight shown in the single flight card; its from and to fill the toolbar title, and
     * its comma-grouped price strings are parsed in setupPlace().
     */
    private DomesticFlight2 domesticFlight;
    /**
     * Passenger adapter for the one-way flow, built from the passenger list of
     * registerFlightDomesticRequest.
     */
    private PassengerInfoLisDomesticAdapter mAdapter;
    private RecyclerView rvResult;
    private TextView txtFinalPrice, txtTitleFinalTicket, txtWarningCheckInfo;
    private AppCompatButton btnGetTicket;
    private TextView txtWarningStops;
    /**
     * Boxed flags set to false by the constructor, overwritten from saved state in
     * onActivityCreated and written back in onSaveInstanceState.
     */
    private Boolean hasReserve, hasPayment;
    /**
     * One-way reservation result: getStatus() polls by its reservation id, setupWarningStops()
     * reads its stop value and getTicket() opens its default payment URL.
     */
    private RegisterFlightResponse2 registerFlightResponse;


    /**
     * tvTimer shows the mm:ss countdown, and its visibility also marks "still waiting": onResume()
     * restarts the timer only while it is visible. tvStatus shows the outcome text and, after some
     * outcomes, takes taps.
     */
    private TextView tvTimer, tvStatus;
    /**
     * The running timer. Each setupCountDownTimer() call replaces it with a new instance, and it
     * is cancelled by onStop() and by the outcome callbacks.
     */
    private CountDownTimer count;
    /**
     * Remaining countdown in milliseconds. Every tick writes it, so a timer rebuilt after onStop()
     * continues from where the cancelled one stopped instead of starting ten fresh minutes.
     */
    private long millisLeft = 599999;
    /**
     * Static like isTwoWay, so it is shared by every instance; each newInstance clears it. Once
     * true, getStatus() stops polling. In the one-way flow it is set by onSuccessBuy and
     * onErrorBuy, and it is also restored from saved state.
     */
    private static boolean isGetTicket;
    /**
     * Set in onAttach and used for getString() lookups inside the timer and network callbacks.
     */
    Context context;
    View view;
    /**
     * Holds the outcome pages: the callbacks select child 1 for a successful purchase, child 2 for
     * a failed one and child 3 for both refund cases.
     */
    ViewFlipper viewFlipper;
    /**
     * Two-way invoice data. It supplies the final price, the ticket id that checkStatusPay() polls
     * and the go and return stop flags.
     */
    private MainResponseFacotrModel mainResponseFacotrModel;
    /**
     * Two-way booking request. Whether it is null is how init() chooses the flow, and it supplies
     * both flight legs, the chosen passengers and the toolbar route.
     */
    private FlightTwoWayReserveRequest flightTwoWayReserveRequest;
    /**
     * One-way request whose passenger list fills the recycler view.
     */
    private RegisterFlightDomesticRequest registerFlightDomesticRequest;
    /**
     * Static, so every live instance shares it; whichever factory call or init() runs last decides
     * it for all of them.
     */
    private static boolean isTwoWay = true;


    /**
     * Initialises the boxed flags so that onSaveInstanceState, which unboxes them into putBoolean,
     * never meets null.
     */
    public GetDomesticStatusFragment() {
        // Required empty public constructor
        hasReserve = hasPayment = false;
    }

    /**
     * One-way factory. It stores the reservation response, flight and request under their class
     * names as keys, which is how onCreate and onViewCreated find them again. Resetting the static
     * isTwoWay and isGetTicket here also changes them for any other instance still alive.
     */
    public static GetDomesticStatusFragment newInstance(RegisterFlightResponse2 registerFlightResponse,
                                                        DomesticFlight2 domesticFlight,
                                                        RegisterFlightDomesticRequest registerFlightDomesticRequest, boolean hasReserve, boolean hasPayment) {
        GetDomesticStatusFragment fragment = new GetDomesticStatusFragment();
        Bundle args = new Bundle();
        args.putParcelable(RegisterFlightResponse2.class.getName(), registerFlightResponse);
        args.putParcelable(DomesticFlight2.class.getName(), domesticFlight);
        args.putParcelable(RegisterFlightDomesticRequest.class.getName(), registerFlightDomesticRequest);
        args.putBoolean("hasReserve", hasReserve);
        args.putBoolean("hasPayment", hasPayment);
        args.putBoolean("isTwoWay", false);
        args.putBoolean("isGetTicket", false);
        isTwoWay = false;
        isGetTicket = false;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after onCreateView, so init() has already built the screen from the values onCreate
     * read. It re-reads the same argument keys; the keys of the other flow are absent and come
     * back null.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Retaining the instance keeps this object, with its fields and timer reference, across
        // activity recreation instead of building a new fragment.
        setRetainInstance(true);
        if (getArguments() != null) {
            registerFlightResponse = getArguments().getParcelable(RegisterFlightResponse2.class.getName());
            domesticFlight = getArguments().getParcelable(DomesticFlight2.class.getName());
            mainResponseFacotrModel = getArguments().getParcelable(MainResponseFacotrModel.class.getName());
            flightTwoWayReserveRequest = getArguments().getParcelable(FlightTwoWayReserveRequest.class.getName());
            registerFlightDomesticRequest = getArguments().getParcelable(RegisterFlightDomesticRequest.class.getName());

        }
    }

    /**
     * Two-way factory. It stores only the invoice model and the two-way request, so
     * registerFlightResponse, domesticFlight and registerFlightDomesticRequest stay null in this
     * flow. init() keeps the one-way code away from those nulls by choosing the flow from
     * flightTwoWayReserveRequest.
     */
    public static GetDomesticStatusFragment newInstance(MainResponseFacotrModel mainResponseFacotrModel,
                                                        FlightTwoWayReserveRequest flightTwoWayReserveRequest,
                                                        boolean hasReserve, boolean hasPayment) {
        GetDomesticStatusFragment fragment = new GetDomesticStatusFragment();
        Bundle args = new Bundle();
        args.putParcelable(MainResponseFacotrModel.class.getName(), mainResponseFacotrModel);
        args.putParcelable(FlightTwoWayReserveRequest.class.getName(), flightTwoWayReserveRequest);
        args.putBoolean("hasReserve", hasReserve);
        args.putBoolean("hasPayment", hasPayment);
        args.putBoolean("isTwoWay", true);
        args.putBoolean("isGetTicket", false);
        isTwoWay = true;
        isGetTicket = false;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown, and with it polling, from the time left while no outcome is shown.
        if (count != null && tvTimer.getVisibility() == View.VISIBLE) {
            // The old timer is cancelled before the new one is built, so two timers never tick and
            // poll together. On the first resume this replaces the timer init() has just started,
            // with the same millisLeft.
            count.cancel();
            setupCountDownTimer();
        }
    }

    /**
     * Saves the flags and only the parcelables of the active flow, chosen by isTwoWay, under the
     * same class-name keys that onActivityCreated reads back. The other flow's keys are left out
     * and restore as null.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("hasReserve", hasReserve);
        outState.putBoolean("hasPayment", hasPayment);
        outState.putBoolean("isGetTicket", isGetTicket);
        outState.putBoolean("isTwoWay", isTwoWay);
        if (isTwoWay) {
            outState.putParcelable(MainResponseFacotrModel.class.getName(), mainResponseFacotrModel);
            outState.putParcelable(FlightTwoWayReserveRequest.class.getName(), flightTwoWayReserveRequest);
        } else {
            outState.putParcelable(DomesticFlight2.class.getName(), domesticFlight);
            outState.putParcelable(RegisterFlightResponse2.class.getName(), registerFlightResponse);
            outState.putParcelable(RegisterFlightDomesticRequest.class.getName(), registerFlightDomesticRequest);

        }

    }

    /**
     * Reads every model key from the arguments. In either flow the keys of the other flow are
     * missing and read as null. init() later relies on flightTwoWayReserveRequest being null in
     * the one-way flow and non-null in the two-way flow.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same retain request as onViewCreated; with it set, a configuration change keeps this
        // instance instead of re-running the factory.
        setRetainInstance(true);
        if (getArguments() != null) {
            registerFlightResponse = getArguments().getParcelable(RegisterFlightResponse2.class.getName());
            domesticFlight = getArguments().getParcelable(DomesticFlight2.class.getName());
            mainResponseFacotrModel = getArguments().getParcelable(MainResponseFacotrModel.class.getName());
            flightTwoWayReserveRequest = getArguments().getParcelable(FlightTwoWayReserveRequest.class.getName());
            registerFlightDomesticRequest = getArguments().getParcelable(RegisterFlightDomesticRequest.class.getName());
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the countdown, and with it polling, while the fragment is not visible. onResume
        // starts it again from the time left.
        if (count != null) {
            count.cancel();
        }
    }


    /**
     * Restores what onSaveInstanceState wrote, including the static flags, so a restored fragment
     * whose outcome already arrived (isGetTicket true) does not poll again. This runs after
     * onCreateView, so init() has already used the argument values; the restored ones take effect
     * for later calls such as getStatus().
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            hasReserve = savedInstanceState.getBoolean("hasReserve");
            hasPayment = savedInstanceState.getBoolean("hasPayment");
            // init() recomputes isTwoWay from flightTwoWayReserveRequest whenever the view is
            // built again, so this restored value matters mainly for getStatus() and the next
            // save.
            isTwoWay = savedInstanceState.getBoolean("isTwoWay");
            isGetTicket = savedInstanceState.getBoolean("isGetTicket");
            domesticFlight = savedInstanceState.getParcelable(DomesticFlight2.class.getName());
            registerFlightResponse = savedInstanceState.getParcelable(RegisterFlightResponse2.class.getName());
            mainResponseFacotrModel = savedInstanceState.getParcelable(MainResponseFacotrModel.class.getName());
            flightTwoWayReserveRequest = savedInstanceState.getParcelable(FlightTwoWayReserveRequest.class.getName());
            registerFlightDomesticRequest = savedInstanceState.getParcelable(RegisterFlightDomesticRequest.class.getName());
            registerFlightDomesticRequest = savedInstanceState.getParcelable(RegisterFlightDomesticRequest.class.getName());


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view field must be assigned before init(), because init() and every setup method it
        // calls look up children through it.
        view = inflater.inflate(R.layout.fragment_get_domestic_status, container, false);
        init();
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        return view;
    }

    /**
     * Order matters here. The base URLs must be set before setupPlace() builds the one-way logo
     * URL from BASE_URL_MASTER_HTTPS, and isTwoWay must be computed before setup(), because
     * setupToolbar() branches on it.
     */
    private void init() {

        // Copies the saved config URL into the shared static BaseConfig fields, so every other
        // user of BaseConfig sees this URL from now on.
        InitialConfig initialConfig = new DataSaver(getActivity()).getConfig();
        BaseConfig.BASE_URL_MASTER = initialConfig.getUrl();
        BaseConfig.BASE_URL_MASTER_HTTPS = initialConfig.getUrl();

        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        txtFinalPrice = view.findViewById(R.id.txtFinalPrice);
        txtTitleFinalTicket = view.findViewById(R.id.titleFinalTicket);
        btnGetTicket = view.findViewById(R.id.btnGetTicket);
        txtWarningStops = view.findViewById(R.id.txtWarningStops);
        tvTimer = view.findViewById(R.id.tvTimer);
        tvStatus = view.findViewById(R.id.tvStatus);
        viewFlipper = view.findViewById(R.id.viewFlipper);

        TextView txtTitleWent = view.findViewById(R.id.txtTitleWent);
        TextView txtTitleReturn = view.findViewById(R.id.txtTitleReturn);
        View layoutVehicleReturn = view.findViewById(R.id.layoutVehicleReturn);


        // The flow is taken from the data actually present, not from the boolean in the arguments,
        // so the two-way branch runs only when a two-way request was passed.
        isTwoWay = flightTwoWayReserveRequest != null;
        setup();

        if (isTwoWay) {
            setupPlaceWent();
            setupPlaceReturn();
            setupRecyclerViewPassengerTwoWay(view);
            setupWarningStopsTwoWay();

            // The final price is numeric in the invoice view params. It is formatted without a
            // unit by UtilPrice and followed by a fixed currency word.
            txtFinalPrice.setText(String.format("%s %s %s", getString(R.string.finalPriceWithDiscount),
                    UtilPrice.convertToTomanWithOutType(mainResponseFacotrModel.getViewparams().getFinalPrice().longValue()), "تومان"));
        } else {
            // One-way: the return card and both leg titles are hidden, leaving only the went card.
            layoutVehicleReturn.setVisibility(View.GONE);
            txtTitleWent.setVisibility(View.GONE);
            txtTitleReturn.setVisibility(View.GONE);
            setupPlace(view);
            setupRecyclerViewPassenger(view);
            setupWarningStops();
        }

    }

    private void setup() {
        // The toolbar comes first because it reads the route from the models; the countdown and
        // polling start right after.
        setupToolbar();

        setupCountDownTimer();
        // The flipper transitions are given a 1 ms duration, so outcome pages switch almost at
        // once when a callback calls setDisplayedChild().
        viewFlipper.setInAnimation(inFromUpAnimation(1));
        viewFlipper.setOutAnimation(outToDownAnimation(1));

    }

    private void setupCountDownTimer() {
        // Runs for the time left, at first 599999 ms, just under ten minutes, ticking every 1000 ms.
        // This timer is the only caller of getStatus(), so cancelling it anywhere also ends status
        // polling. It is started from init() and again from onResume() after onStop().
        count = new CountDownTimer(millisLeft, 1000) {

            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                // Whole minutes and leftover seconds; for example, 125000 ms gives minute 2 and
                // seconds 5, shown as 02:05 after the zero padding.
                int minute = (int) (millisUntilFinished / 60000);
                int seconds = (int) ((millisUntilFinished % 60000) / 1000);
                tvTimer.setText((minute < 10 ? "0" + minute : minute) + ":" + (seconds < 10 ? "0" + seconds : seconds));
                // poll the ticket status every 15 seconds
                if ((millisUntilFinished / 1000) % 15 == 0) {
                    // The first tick reports 599999 ms, that is 599 whole seconds, and 599 % 15 is
                    // 14, so no poll happens then. The first poll comes when the value reaches
                    // 585, then 570, 555 and so on.
                    getStatus();
                }

            }

            // Reached only if no outcome callback cancelled the timer within the ten minutes. It
            // shows the callByAdmin message and hides tvTimer, which also stops onResume() from
            // restarting the countdown.
            public void onFinish() {
                tvStatus.setBackgroundResource(R.drawable.bg_border_circle_radius_orange);
                count.cancel();
                tvTimer.setVisibility(View.GONE);
                tvStatus.setText(context.getString(R.string.callByAdmin));
            }

        }.start();
    }

    /**
     * Does nothing once isGetTicket is true. One-way: asks DomesticApi whether the reservation was
     * bought and reacts through the PaymentPresenter2 callbacks below. Two-way: hands off to
     * checkStatusPay().
     */
    private void getStatus() {
        if (!isGetTicket) {
            if (isTwoWay) {
                checkStatusPay();
            } else {
                new DomesticApi(getActivity()).hasBuyTicket(registerFlightResponse.getReservationId(), new PaymentPresenter2() {
                    @Override
                    public void onErrorServer() {
                        // Callbacks can arrive after the fragment has left its activity, so each
                        // one posts its UI work to the activity's UI thread only while
                        // getActivity() is non-null.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new log("onErrorServer");


                                }
                            });
                        }

                    }

                    @Override
                    public void onErrorInternetConnection() {
                    }

                    // Successful purchase: isGetTicket stops further polls, the timer is cancelled
                    // and hidden, page 1 is shown, and tapping tvStatus opens the ticket link
                    // through getTicket().
                    @Override
                    public void onSuccessBuy() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new log("onSuccessBuy");
                                    ((View) tvStatus.getParent()).setBackgroundResource(R.drawable.bg_border_circle_radius_green5);
                                    isGetTicket = true;
                                    tvStatus.setTextColor(Color.WHITE);
                                    tvTimer.setVisibility(View.GONE);
                                    tvStatus.setText(context.getString(R.string.Gettickets));
                                    viewFlipper.setDisplayedChild(1);
                                    count.cancel();


                                    tvStatus.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            getTicket();
                                        }
                                    });
                                }
                            });
                        }
                    }

                    // Failed purchase: the timer is cancelled and hidden, isGetTicket is set so no
                    // later poll overrides this page, page 2 is shown, and tapping tvStatus closes
                    // the hosting activity.
                    @Override
                    public void onErrorBuy() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new log("onErrorBuy");
                                    ((View) tvStatus.getParent()).setBackgroundResource(R.drawable.bg_border_circle_radius_orange);
                                    count.cancel();
                                    tvTimer.setVisibility(View.GONE);
                                    isGetTicket = true;
                                    tvStatus.setText(context.getString(R.string.Repurchase));
                                    tvStatus.setTextColor(Color.parseColor("#000000"));
                                    viewFlipper.setDisplayedChild(2);


                                    tvStatus.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getActivity().finish();
                                        }
                                    });
                                }
                            });
                        }
                    }

                    // Stops the timer and shows the callByAdmin message without setting
                    // isGetTicket. Because the timer is the only thing that polls and tvTimer is
                    // now hidden, polling still ends and onResume() does not restart it.
                    @Override
                    public void onReTryGetTicket() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new log("onReTryGetTicket");
                                    ((View) tvStatus.getParent()).setBackgroundResource(R.drawable.bg_border_circle_radius_orange);
                                    count.cancel();
                                    tvTimer.setVisibility(View.GONE);
                                    tvStatus.setText(context.getString(R.string.callByAdmin));
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    // Refund to the bank: page 3 with the state19 message. Like the other outcomes
                    // it hides tvTimer, so the countdown is not resumed.
                    @Override
                    public void returnToBankAccount() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new log("returnToBankAccount");
                                    ((View) tvStatus.getParent()).setBackgroundResource(R.drawable.bg_border_circle_radius_orange);
                                    count.cancel();
                                    viewFlipper.setDisplayedChild(3);
                                    tvTimer.setVisibility(View.GONE);
                                    tvStatus.setText(context.getString(R.string.state19));
                                }
                            });
                        }
                    }

                    // Refund to the account balance: the same page 3 as the bank refund, told
                    // apart only by the state18 message.
                    @Override
                    public void returnToAccountBalance() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new log("returnToBankAccount");
                                    ((View) tvStatus.getParent()).setBackgroundResource(R.drawable.bg_border_circle_radius_orange);
                                    count.cancel();
                                    tvTimer.setVisibility(View.GONE);
                                    viewFlipper.setDisplayedChild(3);
                                    tvStatus.setText(context.getString(R.string.state18));
                                }
                            });
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onReTryGetPayment() {

                    }

                });
            }
        }
    }


    /**
     * Shows the blinking stops warning when the one-way stop value is anything other than "0".
     * getStop() must be non-null, since equals is called on it.
     */
    private void setupWarningStops() {
        if (!registerFlightResponse.getStop().equals("0")) {
            txtWarningStops.setVisibility(View.VISIBLE);
            // Alpha 0 to 1 over 800 ms, played in reverse on each repeat and repeated forever, so
            // the text fades in and out in a 1600 ms cycle; the 20 ms offset delays the start.
            Animation anm = new AlphaAnimation(0.0f, 1.0f);
            anm.setDuration(800); //You can manage the time of the blink with this parameter
            anm.setStartOffset(20);
            anm.setRepeatMode(Animation.REVERSE);
            anm.setRepeatCount(Animation.INFINITE);
            txtWarningStops.startAnimation(anm);
        }
    }

    /**
     * The two-way check is stricter: the warning shows only when either leg's stop flag is exactly
     * "1". A value such as "2" shows the warning in the one-way flow but not here.
     */
    private void setupWarningStopsTwoWay() {
        if (mainResponseFacotrModel.getViewparams().getReturnStop().equals("1") ||
                mainResponseFacotrModel.getViewparams().getGoStop().equals("1")) {
            txtWarningStops.setVisibility(View.VISIBLE);
            Animation anm = new AlphaAnimation(0.0f, 1.0f);
            anm.setDuration(800); //You can manage the time of the blink with this parameter
            anm.setStartOffset(20);
            anm.setRepeatMode(Animation.REVERSE);
            anm.setRepeatCount(Animation.INFINITE);
            txtWarningStops.startAnimation(anm);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The toolbar title is "from > to". Two-way takes the Persian source and destination from the
     * nested domestic request; one-way takes the flight's from and to.
     */
    private void setupToolbar() {

        ImageView btnBack = view.findViewById(R.id.btnBack);
        TextView txtTitleMenu = view.findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = view.findViewById(R.id.txtSubTitleMenu);
        ImageView btnNotifyMe = view.findViewById(R.id.btnNotifyMe);

        // The notify button is hidden on this screen, and the subtitle is a fixed text.
        btnNotifyMe.setVisibility(View.GONE);
        txtSubTitleMenu.setText("تایید نهایی و پرداخت");

        if (isTwoWay) {
            String from = flightTwoWayReserveRequest.getDomesticRequest().getSourcePersian();
            String to = flightTwoWayReserveRequest.getDomesticRequest().getDestinationPersian();
            txtTitleMenu.setText(from + " > " + to);
        } else {
            txtTitleMenu.setText(domesticFlight.getFrom() + " > " + domesticFlight.getTo());
        }
        // Selecting both text views lets them scroll as a marquee when their layout is set up for
        // it.
        txtSubTitleMenu.setSelected(true);
        txtTitleMenu.setSelected(true);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handed to the activity's own back handling rather than popped here.
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * Only one-way bookings have a ticket link: this opens registerFlightResponse's default
     * payment URL in a custom tab, and in the two-way flow it does nothing. The tvStatus tap set
     * by onSuccessBuy calls it.
     */
    public void getTicket() {
        if (!isTwoWay) {
            String url = registerFlightResponse.getDefaultPaymentUrl();
            new CustomTabsPackages(getActivity()).showUrl(url);
        }
    }

    private void checkStatusPay() {
        // Two-way status query by the invoice's ticket id through OnlineTourDomesticApi. It runs
        // on every 15-second poll while isGetTicket is false, and its callbacks likewise post to
        // the UI thread only while an activity is attached.
        new OnlineTourDomesticApi(getContext()).hasBuyTicket(mainResponseFacotrModel.getViewparams().getTicketId(), new PaymentPresenter() {
            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void onErrorServer() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void onErrorInternetConnection() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void onSuccessBuy() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void onError(String inVisible) {
            }

            @Override
            public void onErrorBuy() {

            }

            @Override
            public void onReTryGetTicket() {

            }

            @Override
            public void onReTryGetPayment() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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
        });
    }


    //region ServiceFlightDomestic  --------------------------------------------------------------------------------------------------



    private void setupRecyclerViewPassenger(View view) {
        // Lists the one-way passengers directly from registerFlightDomesticRequest.
        // setHasFixedSize(true) tells RecyclerView that item changes do not change its own size.
        rvResult = view.findViewById(R.id.rvPassengers);
        rvResult.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(mLayoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new PassengerInfoLisDomesticAdapter(getActivity(), registerFlightDomesticRequest.getPassengerInfoDomestics());

        rvResult.setAdapter(mAdapter);
    }


    /**
     * Fills the went card from domesticFlight. The child and infant price views are always hidden,
     * so only the adult price line shows.
     */
    private void setupPlace(View view) {
        TextView txtFromPlace, txtToPlace, txtTimeTakeOff, txtTimeLanding, txtDateGo,
                txtDetails1, txtDetails2, txtCapacity,
                txtPriceChild, txtPrice2Child, txtPriceInfant, txtPrice2Infant, txtPrice, txtPrice2;
        AppCompatButton button;
        ImageView imgLogo;

        View layoutWent = view.findViewById(R.id.layoutVehicleWent);
        txtFromPlace = (TextView) layoutWent.findViewById(R.id.txtFromPlaceWentMaster);
        txtToPlace = (TextView) layoutWent.findViewById(R.id.txtToPlaceWentMaster);
        txtTimeTakeOff = (TextView) layoutWent.findViewById(R.id.txtTimeTakeOffWentMaster);
        txtTimeLanding = (TextView) layoutWent.findViewById(R.id.txtTimeLandingWentMaster);
        txtDateGo = (TextView) layoutWent.findViewById(R.id.txtDateGo);
        txtDetails1 = (TextView) layoutWent.findViewById(R.id.txtDetailsFlight1);
        txtDetails2 = (TextView) layoutWent.findViewById(R.id.txtDetailsFlight2);
        txtCapacity = (TextView) layoutWent.findViewById(R.id.txtCapacity);
        txtPriceChild = (TextView) layoutWent.findViewById(R.id.tvPriceChild);
        txtPrice2Child = (TextView) layoutWent.findViewById(R.id.tvPrice2Child);
        txtPriceInfant = (TextView) layoutWent.findViewById(R.id.tvPriceInfant);
        txtPrice2Infant = (TextView) layoutWent.findViewById(R.id.tvPrice2Infant);
        txtPrice = (TextView) layoutWent.findViewById(R.id.tvPrice);
        txtPrice2 = (TextView) layoutWent.findViewById(R.id.tvPrice2);
        imgLogo = (ImageView) layoutWent.findViewById(R.id.imgLogoAirLine);
        button = layoutWent.findViewById(R.id.btnShowRefund);

        txtPrice2Child.setVisibility(View.GONE);
        txtPriceChild.setVisibility(View.GONE);
        txtPrice2Infant.setVisibility(View.GONE);
        txtPriceInfant.setVisibility(View.GONE);
        txtDetails2.setSelected(true);

        try {
            // The logo URL is the base URL set in init() plus the flight's relative logo path. Any
            // exception here is dropped and the rest of the card is still filled.
            String url = BaseConfig.BASE_URL_MASTER_HTTPS + domesticFlight.getAirlineLogo();
            UtilImageLoader.loadImageWithCacheGlid(getActivity(), url, imgLogo, R.mipmap.ic_launcher);
        } catch (Exception e) {
        }
        txtTimeTakeOff.setText("" + domesticFlight.getDepartureTime());
        // A null or empty arrival time hides the landing field instead of showing a blank.
        if (domesticFlight.getArrivalTime() == null || domesticFlight.getArrivalTime().length() == 0) {
            txtTimeLanding.setVisibility(View.GONE);
        } else {
            txtTimeLanding.setVisibility(View.VISIBLE);
            txtTimeLanding.setText(domesticFlight.getArrivalTime());
        }

        txtDetails1.setText(String.format("%s (%s)", domesticFlight.getAirelineNamePersian(), domesticFlight.getTypePersian()));
        // Builds the details line from labelled parts, each followed by three spaces; the airline
        // name and class are optional. For example, number 123, an empty airline name and class Y
        // give the flight-number label, ":123   ", then the class label and ":Y".
        StringBuilder stopString = new StringBuilder();
        stopString.append(this.getString(R.string.flightNumber));
        stopString.append(":");
        stopString.append(domesticFlight.getFlightNumber());
        stopString.append("   ");
        if (domesticFlight.getAirlineName() != null && domesticFlight.getAirlineName().length() > 0) {
            stopString.append(this.getString(R.string.typeAirPlane));
            stopString.append(":");
            stopString.append(domesticFlight.getAirlineName());
            stopString.append("   ");
        }


        if (domesticFlight.getClasss() != null && !domesticFlight.getClasss().isEmpty()) {
            stopString.append(this.getString(R.string.justClass));
            stopString.append(":");
            stopString.append(domesticFlight.getClasss());
        }
        txtDetails2.setText(stopString);
        // Capacity equal to the fixed availability word is shown as it is. Any other value is
        // treated as a count and a persons unit word is appended after a space.
        if (domesticFlight.getCapacity().contentEquals("موجود")) {
            txtCapacity.setText(domesticFlight.getCapacity());
        } else {
            txtCapacity.setText(String.format("%s %s", domesticFlight.getCapacity(), " نفر"));
        }
        txtFromPlace.setText(domesticFlight.getFrom());
        txtToPlace.setText(domesticFlight.getTo());
        txtDateGo.setText(domesticFlight.getDayTimeText());


        // The refund button opens the one-way refund sheet built by showRefund().
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRefund();
            }
        });

        // Prices arrive as comma-grouped strings, so "1,250,000" becomes 1250000. An empty or
        // non-numeric string throws NumberFormatException. When the two differ, txtPrice gets the
        // discount price and txtPrice2 the adult price, struck through.
        long adultPrice = Long.valueOf(domesticFlight.getAdultPrice().replaceAll(",", ""));
        long disCountAdultPrice = Long.valueOf(domesticFlight.getDiscountPrice().replace(",", ""));
        if (disCountAdultPrice != adultPrice) {
            // The same strings are parsed again for display. txtPrice2 is made visible here
            // because the equal-price branch hides it and the card may be reused.
            txtPrice.setText(UtilPrice.convertToToman(Long.valueOf(domesticFlight.getDiscountPrice().replace(",", ""))));
            txtPrice2.setText(UtilPrice.convertToToman(Long.valueOf(domesticFlight.getAdultPrice().replace(",", ""))));
            txtPrice2.setPaintFlags(txtPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtPrice2.setVisibility(View.VISIBLE);
        } else {
            txtPrice.setText(UtilPrice.convertToToman(Long.valueOf(domesticFlight.getAdultPrice().replace(",", ""))));
            txtPrice2.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the flight's refund rules in a bottom sheet. When the list is null or empty it shows a
     * single fixed charter-rules row instead, so the sheet never opens empty.
     */
    private void showRefund() {
        BottomSheetRefundDetailFragment refundDetailFragment = null;
        if (domesticFlight.getRefundRules() != null && domesticFlight.getRefundRules().size() > 0) {
            refundDetailFragment = BottomSheetRefundDetailFragment.newInstance("", domesticFlight.getRefundRules());
        } else {
            ArrayList<RefundDetail2> list = new ArrayList<>();
            list.add(new RefundDetail2("شرایط استرداد بر اساس قوانین چارتر کننده می باشد", "پرواز چارتر"));
            refundDetailFragment = BottomSheetRefundDetailFragment.newInstance("", list);
        }

        refundDetailFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    //endregion ServiceFlightDomestic  -------------------------------------------------------------------------------------------------



    //region ServiceFlightTwoWayDomestic  ---------------------------------------------------------------------------------------------------

    private void setupRecyclerViewPassengerTwoWay(View view) {


        // The two-way adapter is created with null and gets the request's chosen passengers
        // through addNewPassenger2() after it is attached to the list.
        RecyclerView recyclerView = view.findViewById(R.id.rvPassengers);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        PassengerDomesticListAdapter adapter = new PassengerDomesticListAdapter(getActivity(), null);
        recyclerView.setAdapter(adapter);
        adapter.addNewPassenger2(flightTwoWayReserveRequest.getChoosedPassengers());


    }

    private void setupPlaceWent() {
        TextView txtFromPlace, txtToPlace, txtTimeTakeOff,
                txtTimeLanding, txtDateGo, txtDetails1, txtDetails2,
                txtCapacity, txtPriceChild, txtPrice2Child, txtPriceInfant,
                txtPrice2Infant, txtPrice, txtPrice2;
        ImageView imgLogo;
        AppCompatButton button;

        // Fills the went card from the go leg. Unlike the one-way card, the logo URL is used as
        // given, without the BaseConfig prefix.
        DomesticFlightTwoWayModel domesticFlightTwoWayModel = flightTwoWayReserveRequest.getGoCarriage();

        View layoutWent = view.findViewById(R.id.layoutVehicleWent);
        txtFromPlace = (TextView) layoutWent.findViewById(R.id.txtFromPlaceWentMaster);
        txtToPlace = (TextView) layoutWent.findViewById(R.id.txtToPlaceWentMaster);
        txtTimeTakeOff = (TextView) layoutWent.findViewById(R.id.txtTimeTakeOffWentMaster);
        txtTimeLanding = (TextView) layoutWent.findViewById(R.id.txtTimeLandingWentMaster);
        txtDateGo = (TextView) layoutWent.findViewById(R.id.txtDateGo);
        txtDetails1 = (TextView) layoutWent.findViewById(R.id.txtDetailsFlight1);
        txtDetails2 = (TextView) layoutWent.findViewById(R.id.txtDetailsFlight2);
        txtCapacity = (TextView) layoutWent.findViewById(R.id.txtCapacity);
        txtPriceChild = (TextView) layoutWent.findViewById(R.id.tvPriceChild);
        txtPrice2Child = (TextView) layoutWent.findViewById(R.id.tvPrice2Child);
        txtPriceInfant = (TextView) layoutWent.findViewById(R.id.tvPriceInfant);
        txtPrice2Infant = (TextView) layoutWent.findViewById(R.id.tvPrice2Infant);
        txtPrice = (TextView) layoutWent.findViewById(R.id.tvPrice);
        txtPrice2 = (TextView) layoutWent.findViewById(R.id.tvPrice2);
        imgLogo = (ImageView) layoutWent.findViewById(R.id.imgLogoAirLine);
        button = layoutWent.findViewById(R.id.btnShowRefund);

        txtPrice2Child.setVisibility(View.GONE);
        txtPriceChild.setVisibility(View.GONE);
        txtPrice2Infant.setVisibility(View.GONE);
        txtPriceInfant.setVisibility(View.GONE);
        txtDetails2.setSelected(true);


        String url = domesticFlightTwoWayModel.getCompanyImg();
        UtilImageLoader.loadImageWithCacheGlid(getActivity(), url, imgLogo, R.mipmap.ic_launcher);
        txtTimeTakeOff.setText(domesticFlightTwoWayModel.getClock());
        if (domesticFlightTwoWayModel.getArriveClock() == null || domesticFlightTwoWayModel.getArriveClock().length() == 0) {
            txtTimeLanding.setVisibility(View.GONE);
        } else {
            txtTimeLanding.setVisibility(View.VISIBLE);
            txtTimeLanding.setText(domesticFlightTwoWayModel.getArriveClock());
        }
        // getFlightTypePersian() is dereferenced here, so the go leg must carry a non-null value;
        // an empty value drops the type in parentheses.
        if (domesticFlightTwoWayModel.getFlightTypePersian().length() > 0) {
            txtDetails1.setText(String.format("%s (%s)", domesticFlightTwoWayModel.getCompanyFa(), domesticFlightTwoWayModel.getFlightTypePersian()));
        } else {
            txtDetails1.setText(domesticFlightTwoWayModel.getCompanyFa());
        }
        StringBuilder stopString = new StringBuilder();
        stopString.append(this.getString(R.string.flightNumber));
        stopString.append(":");
        stopString.append(domesticFlightTwoWayModel.getNumber());
        stopString.append("   ");

        if (domesticFlightTwoWayModel.getFlightName() != null && domesticFlightTwoWayModel.getFlightName().length() > 0) {
            stopString.append(this.getString(R.string.typeAirPlane));
            stopString.append(":");
            stopString.append(domesticFlightTwoWayModel.getFlightName());
            stopString.append("   ");
        }
        // The getStops() value is appended under the justClass label, with no trailing spaces
        // because it is the last part.
        if (domesticFlightTwoWayModel.getStops() != null && domesticFlightTwoWayModel.getStops().length() > 0) {
            stopString.append(this.getString(R.string.justClass));
            stopString.append(":");
            stopString.append(domesticFlightTwoWayModel.getStops());
        }

        txtDetails2.setText(stopString);

        // Same capacity rule as the one-way card, applied to getShowNum().
        if (domesticFlightTwoWayModel.getShowNum().contentEquals("موجود")) {
            txtCapacity.setText(domesticFlightTwoWayModel.getShowNum());
        } else {
            txtCapacity.setText(String.format("%s %s", domesticFlightTwoWayModel.getShowNum(), " نفر"));
        }

        txtFromPlace.setText(domesticFlightTwoWayModel.getFromFa());
        txtToPlace.setText(domesticFlightTwoWayModel.getToFa());
        txtDateGo.setText(domesticFlightTwoWayModel.getDate());


        // price
        long adultPrice = domesticFlightTwoWayModel.getAdlPrice().intValue();
        // The adult price is numeric and read through intValue(), while the discount price is a
        // comma-grouped string. For example, 1250000 and "1,100,000" differ, so the discount shows
        // in txtPrice and the adult price is struck through in txtPrice2.
        long disCountAdultPrice = Long.parseLong(domesticFlightTwoWayModel.getDiscountPrice().replace(",", ""));
        new log("adultPrice1:" + adultPrice);
        new log("disCountAdultPrice1:" + disCountAdultPrice);


        if (disCountAdultPrice != adultPrice) {
            txtPrice.setText(UtilPrice.convertToToman(disCountAdultPrice));
            txtPrice2.setText(UtilPrice.convertToToman(adultPrice));
            txtPrice2.setPaintFlags(txtPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtPrice2.setVisibility(View.VISIBLE);
        } else {
            txtPrice.setText(UtilPrice.convertToToman(adultPrice));
            txtPrice2.setVisibility(View.GONE);
        }
        // Refund sheet for this leg. The cast requires getRefund() to hold an ArrayList, and a
        // null or empty list falls back to one fixed charter row. The listener captures this leg's
        // model, so it reads the refund list at tap time.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetRefundDetailFragment refundDetailFragment = null;
                if (domesticFlightTwoWayModel.getRefund() != null && domesticFlightTwoWayModel.getRefund().size() > 0) {
                    refundDetailFragment = BottomSheetRefundDetailFragment.newInstanceForTwoWayFlight((ArrayList<RefundDomesticFlightTwoWay>)
                            domesticFlightTwoWayModel.getRefund());
                } else {
                    ArrayList<RefundDomesticFlightTwoWay> list = new ArrayList<>();
                    list.add(new RefundDomesticFlightTwoWay("پرواز چارتر", "شرایط استرداد بر اساس قوانین چارتر کننده می باشد"));
                    refundDetailFragment = BottomSheetRefundDetailFragment.newInstanceForTwoWayFlight(list);
                }
                refundDetailFragment.show(getActivity().getSupportFragmentManager(), "");
            }
        });
    }

    private void setupPlaceReturn() {
        TextView txtFromPlace, txtToPlace, txtTimeTakeOff,
                txtTimeLanding, txtDateGo, txtDetails1, txtDetails2,
                txtCapacity, txtPriceChild, txtPrice2Child, txtPriceInfant,
                txtPrice2Infant, txtPrice, txtPrice2;
        ImageView imgLogo;
        AppCompatButton button;
        // Mirrors setupPlaceWent() for the return leg. The local named layoutWent holds
        // layoutVehicleReturn, so the shared view ids resolve inside the return card; a change to
        // one card's formatting has to be repeated in the other.
        DomesticFlightTwoWayModel domesticFlightTwoWayModel = flightTwoWayReserveRequest.getReturnCarriage();

        View layoutWent = view.findViewById(R.id.layoutVehicleReturn);
        txtFromPlace = (TextView) layoutWent.findViewById(R.id.txtFromPlaceWentMaster);
        txtToPlace = (TextView) layoutWent.findViewById(R.id.txtToPlaceWentMaster);
        txtTimeTakeOff = (TextView) layoutWent.findViewById(R.id.txtTimeTakeOffWentMaster);
        txtTimeLanding = (TextView) layoutWent.findViewById(R.id.txtTimeLandingWentMaster);
        txtDateGo = (TextView) layoutWent.findViewById(R.id.txtDateGo);
        txtDetails1 = (TextView) layoutWent.findViewById(R.id.txtDetailsFlight1);
        txtDetails2 = (TextView) layoutWent.findViewById(R.id.txtDetailsFlight2);
        txtCapacity = (TextView) layoutWent.findViewById(R.id.txtCapacity);
        txtPriceChild = (TextView) layoutWent.findViewById(R.id.tvPriceChild);
        txtPrice2Child = (TextView) layoutWent.findViewById(R.id.tvPrice2Child);
        txtPriceInfant = (TextView) layoutWent.findViewById(R.id.tvPriceInfant);
        txtPrice2Infant = (TextView) layoutWent.findViewById(R.id.tvPrice2Infant);
        txtPrice = (TextView) layoutWent.findViewById(R.id.tvPrice);
        txtPrice2 = (TextView) layoutWent.findViewById(R.id.tvPrice2);
        imgLogo = (ImageView) layoutWent.findViewById(R.id.imgLogoAirLine);
        button = layoutWent.findViewById(R.id.btnShowRefund);

        txtDetails2.setSelected(true);
        txtPrice2Child.setVisibility(View.GONE);
        txtPriceChild.setVisibility(View.GONE);
        txtPrice2Infant.setVisibility(View.GONE);
        txtPriceInfant.setVisibility(View.GONE);


        String url = domesticFlightTwoWayModel.getCompanyImg();
        UtilImageLoader.loadImageWithCacheGlid(getActivity(), url, imgLogo, R.mipmap.ic_launcher);
        txtTimeTakeOff.setText(domesticFlightTwoWayModel.getClock());
        if (domesticFlightTwoWayModel.getArriveClock() == null || domesticFlightTwoWayModel.getArriveClock().length() == 0) {
            txtTimeLanding.setVisibility(View.GONE);
        } else {
            txtTimeLanding.setVisibility(View.VISIBLE);
            txtTimeLanding.setText(domesticFlightTwoWayModel.getArriveClock());
        }

        // As for the go leg, getFlightTypePersian() must be non-null; an empty value leaves only
        // the company name.
        if (domesticFlightTwoWayModel.getFlightTypePersian().length() > 0) {
            txtDetails1.setText(String.format("%s (%s)", domesticFlightTwoWayModel.getCompanyFa(), domesticFlightTwoWayModel.getFlightTypePersian()));
        } else {
            txtDetails1.setText(domesticFlightTwoWayModel.getCompanyFa());
        }

        StringBuilder stopString = new StringBuilder();
        stopString.append(this.getString(R.string.flightNumber));
        stopString.append(":");
        stopString.append(domesticFlightTwoWayModel.getNumber());
        stopString.append("   ");

        if (domesticFlightTwoWayModel.getFlightName() != null && domesticFlightTwoWayModel.getFlightName().length() > 0) {
            stopString.append(this.getString(R.string.typeAirPlane));
            stopString.append(":");
            stopString.append(domesticFlightTwoWayModel.getFlightName());
            stopString.append("   ");
        }
        if (domesticFlightTwoWayModel.getStops() != null && domesticFlightTwoWayModel.getStops().length() > 0) {
            stopString.append(this.getString(R.string.justClass));
            stopString.append(":");
            stopString.append(domesticFlightTwoWayModel.getStops());
        }

        txtDetails2.setText(stopString);

        if (domesticFlightTwoWayModel.getShowNum().contentEquals("موجود")) {
            txtCapacity.setText(domesticFlightTwoWayModel.getShowNum());
        } else {
            txtCapacity.setText(String.format("%s %s", domesticFlightTwoWayModel.getShowNum(), " نفر"));
        }

        txtFromPlace.setText(domesticFlightTwoWayModel.getFromFa());
        txtToPlace.setText(domesticFlightTwoWayModel.getToFa());
        txtDateGo.setText(domesticFlightTwoWayModel.getDate());


        // price
        long adultPrice = domesticFlightTwoWayModel.getAdlPrice().intValue();
        // Same price rule as the went card: equal values, for example 900000 and "900,000", show
        // only txtPrice and hide txtPrice2.
        long disCountAdultPrice = Long.parseLong(domesticFlightTwoWayModel.getDiscountPrice().replace(",", ""));
        new log("adultPrice:" + adultPrice);
        new log("disCountAdultPrice:" + disCountAdultPrice);

        if (disCountAdultPrice != adultPrice) {
            txtPrice.setText(UtilPrice.convertToToman(disCountAdultPrice));
            txtPrice2.setText(UtilPrice.convertToToman(adultPrice));
            txtPrice2.setPaintFlags(txtPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtPrice2.setVisibility(View.VISIBLE);
        } else {
            txtPrice.setText(UtilPrice.convertToToman(adultPrice));
            txtPrice2.setVisibility(View.GONE);
        }

        // Opens this leg's refund sheet, with the same ArrayList cast and charter fallback as the
        // went card.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetRefundDetailFragment refundDetailFragment = null;
                if (domesticFlightTwoWayModel.getRefund() != null && domesticFlightTwoWayModel.getRefund().size() > 0) {
                    refundDetailFragment = BottomSheetRefundDetailFragment.newInstanceForTwoWayFlight((ArrayList<RefundDomesticFlightTwoWay>)
                            domesticFlightTwoWayModel.getRefund());
                } else {
                    ArrayList<RefundDomesticFlightTwoWay> list = new ArrayList<>();
                    list.add(new RefundDomesticFlightTwoWay("پرواز چارتر", "شرایط استرداد بر اساس قوانین چارتر کننده می باشد"));
                    refundDetailFragment = BottomSheetRefundDetailFragment.newInstanceForTwoWayFlight(list);
                }
                refundDetailFragment.show(getActivity().getSupportFragmentManager(), "");
            }
        });
    }


    //endregion ServiceFlightTwoWayDomestic  ------------------------------------------------------------------------------------------------

    public static Animation inFromUpAnimation(int duration) {

        // Slides the incoming view from one parent height below (Y 1.0) into place (Y 0.0),
        // speeding up as it goes; setup() passes 1, so it lasts 1 ms.
        Animation inFromUp;
        inFromUp = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromUp.setDuration(duration);
        inFromUp.setInterpolator(new AccelerateInterpolator());
        return inFromUp;
    }

    public static Animation outToDownAnimation(int duration) {

        Animation outToDown;
        // Moves the outgoing view from its place to one parent height above (Y -1.0), so it leaves
        // upward, accelerating; setup() also gives it 1 ms.
        outToDown = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f);
        outToDown.setDuration(duration);
        outToDown.setInterpolator(new AccelerateInterpolator());
        return outToDown;
    }


}
