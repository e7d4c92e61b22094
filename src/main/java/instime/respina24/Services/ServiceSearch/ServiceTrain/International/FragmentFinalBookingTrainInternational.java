/*
 * Shows the last step of an international train booking: the route legs, the passenger list and
 * the final price, with buttons to pay, edit, exit or open the ticket. newInstance packs the
 * registration response, train, search package and passengers into arguments, and onCreate reads
 * them back. onCreateView builds the screen once per view from those fields. Tapping Buy sets
 * hasReserve and opens the bank page in a custom tab. The next onResume then asks
 * InternationalTrainApi whether the ticket was bought, and paymentPresenter switches the bottom
 * panel between the payment and get-ticket layouts.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Adapter.ListPassengerInternationalTrainAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.Leg;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.PackageCompletedTrainInternational;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.PassengerInfoInternationalTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.RegisterInternationalTrainResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.Train;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter.InternationalTrainApi;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter.SelectItemPassengerInternationalTrain;
import instime.respina24.Tools.BaseController.InitialConfig;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.TimeDate;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.View.ToastMessageBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class FragmentFinalBookingTrainInternational extends Fragment
{
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    private AlertDialog alertDialogChangePrice;
    /**
     * Supplies the trip type, the stop counts and the route entries whose legs become rows, and it
     * is passed on to the pager fragment opened by the text links.
     */
    private Train train;
    private View view;
    private RecyclerView rvResult;
    /**
     * The search package whose request gives the header title's origin and destination; it is also
     * handed to the pager fragment.
     */
    private PackageCompletedTrainInternational packageCompletedTrainInternational;
    private TextView txtFinalPrice;
    private AppCompatButton btnGetTicket;
    private AppCompatButton btnBuy;
    private AppCompatButton btnEdit;
    private AppCompatButton btnExit;
    private LinearLayout layoutButtonGetTicket;
    private LinearLayout layoutButtonPayment;
    private TextView txtTitleFinalTicket;
    private TextView txtWarningCheckInfo;
    /**
     * hasReserve turns true once showPayment has opened the payment page, and from then on makes
     * every onResume ask the server about the purchase. hasPayment turns true only in onSuccessBuy
     * and is what hasBuyTicket reports.
     */
    private Boolean hasReserve = false, hasPayment = false;
    /**
     * Holds the ticket id, hash id, bank and final price used by the price text, the payment and
     * ticket URLs and the purchase check.
     */
    private RegisterInternationalTrainResponse registerPassengerResponse;
    private ArrayList<PassengerInfoInternationalTrain> listPassenger;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Retained instance keeps the fields across configuration changes; the view is released
        // in onDestroyView and inflated again for the new configuration.
        setRetainInstance(true);
        // Each argument is stored under its class name as key, matching newInstance. Without
        // arguments the fragment pops itself and shows the registration error, leaving every field
        // null.
        if (getArguments() != null)
        {
            packageCompletedTrainInternational = getArguments().getParcelable(PackageCompletedTrainInternational.class.getName());
            registerPassengerResponse = getArguments().getParcelable(RegisterInternationalTrainResponse.class.getName());
            train = getArguments().getParcelable(Train.class.getName());
            listPassenger = getArguments().getParcelableArrayList(PassengerInfoInternationalTrain.class.getName());
        }
        else
        {
            getActivity().onBackPressed();
            ToastMessageBar.show(getActivity(), R.string.msgErrorRegister);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Values saved in onSaveInstanceState replace those read from the arguments, so flags set
        // by a payment attempt are restored instead of starting again as false.
        if (savedInstanceState != null)
        {
            train = savedInstanceState.getParcelable(Train.class.getName());
            packageCompletedTrainInternational = savedInstanceState.getParcelable(PackageCompletedTrainInternational.class.getName());
            registerPassengerResponse = savedInstanceState.getParcelable(RegisterInternationalTrainResponse.class.getName());
            listPassenger = savedInstanceState.getParcelableArrayList(PassengerInfoInternationalTrain.class.getName());
            hasReserve = savedInstanceState.getBoolean("hasReserve");
            hasPayment = savedInstanceState.getBoolean("hasPayment");
        }
    }

    /**
     * The keys must stay equal to those read in onCreate, onActivityCreated and
     * onSaveInstanceState; changing one side alone leaves the fields null after reading.
     */
    public static FragmentFinalBookingTrainInternational newInstance(RegisterInternationalTrainResponse registerPassengerResponsed, Train train, PackageCompletedTrainInternational packageCompletedTrainInternational, ArrayList<PassengerInfoInternationalTrain> listPassenger)
    {
        Bundle args = new Bundle();
        FragmentFinalBookingTrainInternational fragment = new FragmentFinalBookingTrainInternational();
        args.putParcelable(Train.class.getName(), train);
        args.putParcelable(PackageCompletedTrainInternational.class.getName(), packageCompletedTrainInternational);
        args.putParcelable(RegisterInternationalTrainResponse.class.getName(), registerPassengerResponsed);
        args.putParcelableArrayList(PassengerInfoInternationalTrain.class.getName(), listPassenger);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState)
    {
        // Saves the same four objects under the same class-name keys plus both flags, so a
        // recreated fragment resumes with the same purchase state.
        if (outState != null)
        {
            outState.putParcelable(Train.class.getName(), train);
            outState.putParcelable(PackageCompletedTrainInternational.class.getName(), packageCompletedTrainInternational);
            outState.putParcelable(RegisterInternationalTrainResponse.class.getName(), registerPassengerResponse);
            outState.putParcelableArrayList(PassengerInfoInternationalTrain.class.getName(), listPassenger);
            outState.putBoolean("hasReserve", hasReserve);
            outState.putBoolean("hasPayment", hasPayment);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is inflated and wired when none exists; onDestroyView clears it, so each new
        // layout gets the route rows exactly once.
        if (view == null)
        {
            // Inflates the shared pre-factor layout; every lookup in initialComponentFragment and
            // the routing methods reads ids from this view.
            view = inflater.inflate(R.layout.fragment_service_flight_international_pre_factor, container, false);
            initialComponentFragment();
        }
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        setupHeaderToolbar();
        // This runs only after a payment attempt. It sends the ticket id to the server, and the
        // answer comes back through paymentPresenter, whose handlers switch to the UI thread
        // before touching views.
        if (hasReserve)
            new InternationalTrainApi(getActivity()).hasBuyTicket(String.valueOf(registerPassengerResponse.getParams().getTicketId()), paymentPresenter);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Both onResume and onPause reset the toolbar title, subtitle and back action by looking
        // them up in view, so view must already be inflated at this point.
        setupHeaderToolbar();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (alertDialog != null) alertDialog.cancel();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the reference makes the next onCreateView inflate and wire a fresh layout,
        // instead of returning a view that belonged to the old window.
        view = null;
    }

    View.OnClickListener onClickShowDatailsListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The three text links open the same pager fragment on top of this one. txtCapacity
            // passes index 1, txtRules passes index 0, and txtDetail uses the overload that takes
            // no index. Edit pops back to the previous step, and Exit finishes the whole activity.
            switch (v.getId())
            {
                case R.id.btnGetTicket:
                    getTicket();
                    break;
                case R.id.btnBuy:
                    showPayment();
                    break;
                case R.id.btnExit:
                    getActivity().finish();
                    break;
                case R.id.btnEditBuy:
                    getActivity().onBackPressed();
                    break;

                case R.id.txtCapacity:
                    UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), PagerFragmentTrainInternational.newInstance(train, 1,false, packageCompletedTrainInternational));
                    break;
                case R.id.txtRules:
                    UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), PagerFragmentTrainInternational.newInstance(train, 0,false, packageCompletedTrainInternational));
                    break;
                case R.id.txtDetail:
                    UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), PagerFragmentTrainInternational.newInstance(train,false, packageCompletedTrainInternational));
                    break;
            }
        }
    };

    private void initialComponentFragment()
    {
        try
        {
            // The stored config URL is written into both static base URLs before any button can
            // build a URL, because showPayment reads the HTTPS one and getTicket reads the plain
            // one.
            InitialConfig initialConfig = new DataSaver(getActivity()).getConfig();
            BaseConfig.BASE_URL_MASTER = initialConfig.getUrl();
            BaseConfig.BASE_URL_MASTER_HTTPS = initialConfig.getUrl();

            UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

            layoutButtonGetTicket = (LinearLayout) view.findViewById(R.id.layoutButtonGetTicket);
            layoutButtonPayment = (LinearLayout) view.findViewById(R.id.layoutButtonPayment);

            txtFinalPrice = (TextView) view.findViewById(R.id.txtFinalPrice);
            UtilFonts.overrideFonts(getActivity(), txtFinalPrice, "iransans_bold.ttf");

            txtTitleFinalTicket = (TextView) view.findViewById(R.id.titleFinalTicket);

            txtWarningCheckInfo = (TextView) view.findViewById(R.id.txtWarningCheckInfo);
            // The check-your-details warning is shown and selected on every build. setupGetTicket
            // and onSuccessBuy hide it again.
            txtWarningCheckInfo.setVisibility(View.VISIBLE);
            txtWarningCheckInfo.setSelected(true);

            btnBuy = (AppCompatButton) view.findViewById(R.id.btnBuy);
            btnEdit = (AppCompatButton) view.findViewById(R.id.btnEditBuy);
            btnGetTicket = (AppCompatButton) view.findViewById(R.id.btnGetTicket);
            btnExit = (AppCompatButton) view.findViewById(R.id.btnExit);

            // The four buttons and three text links share one listener that dispatches on view id.
            // Later presenter callbacks replace only btnGetTicket's listener.
            btnGetTicket.setOnClickListener(onClickShowDatailsListener);
            btnBuy.setOnClickListener(onClickShowDatailsListener);
            btnExit.setOnClickListener(onClickShowDatailsListener);
            btnEdit.setOnClickListener(onClickShowDatailsListener);
            view.findViewById(R.id.txtCapacity).setOnClickListener(onClickShowDatailsListener);
            view.findViewById(R.id.txtRules).setOnClickListener(onClickShowDatailsListener);
            view.findViewById(R.id.txtDetail).setOnClickListener(onClickShowDatailsListener);

            // Price and route rows are built before the passenger list. An exception anywhere in
            // this block, such as a null train or response, shows the payment error and pops back.
            setupTools();
            showListPassenger();
        } catch (Exception e)
        {
            ToastMessageBar.show(getActivity(), R.string.msgErrorPayment);
            getActivity().onBackPressed();
        }
    }

    private void setupTools()
    {
        // The price text comes from getFinalPrice, and the font is applied again to the whole view
        // before the route rows are added.
        txtFinalPrice.setText(getFinalPrice());
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        // A rail trip type of "1" renders only the outbound route and hides the return header. Any
        // other value renders both routes, which needs getMasir() to hold at least two entries.
        if (!train.getRailTripType().equals("1"))
        {
            setupListRoutingWentParto(true);
            setupListRoutingReturnParto();
        }
        else
        {
            setupListRoutingWentParto(false);
        }
    }

    private void setupListRoutingWentParto(boolean isDoubled)
    {
        TextView txtFlightTypeAndStops = (TextView) view.findViewById(R.id.txtFlightTypeAndStops);
        LinearLayout route = (LinearLayout) view.findViewById(R.id.relativeWent);
        TextView txtFlightTypeAndStopsReturn = (TextView) view.findViewById(R.id.txtFlightTypeAndStopsReturn);
        // A stop count of "0" shows the no-stops text. Any other value shows the count, a space
        // and the stops word, so "2" becomes "2 " followed by that string.
        String stopsGoing = (train.getOutboundStops().equals("0"))
                ? getString(R.string.noStops)
                : String.format("%s %s", train.getOutboundStops(), getString(R.string.stops));
        // When a return part follows, the outbound header gets a fixed prefix. A one-way trip
        // shows only the stops text, and the return header is hidden.
        if (isDoubled)
            txtFlightTypeAndStops.setText(" قطار رفت : " + stopsGoing);
        else
        {
            txtFlightTypeAndStops.setText(stopsGoing);
            txtFlightTypeAndStopsReturn.setVisibility(View.GONE);
        }
        // Each leg of the first route entry inflates one row and appends it to relativeWent, in
        // list order. Existing rows are never removed here.
        ArrayList<Leg> legsGoing = (ArrayList<Leg>) train.getMasir().get(0).getLegs();
        for (int i = 0; i < legsGoing.size(); i++)
        {
            View viewRoute = getActivity().getLayoutInflater().inflate(R.layout.item_vehicle_international_flight2, route, false);
            UtilFonts.overrideFonts(getActivity(), viewRoute, "iran_sans_normal.ttf");
            ImageView imgLogoAirLine = (ImageView) viewRoute.findViewById(R.id.imgLogoAirLine);
            TextView txtAirlineName = (TextView) viewRoute.findViewById(R.id.txtAirlineName);
            TextView txtDuration = (TextView) viewRoute.findViewById(R.id.txtDetailsFlight);
            TextView txtOriginCity = (TextView) viewRoute.findViewById(R.id.txtOriginCity);
            TextView txtLeaveClock = (TextView) viewRoute.findViewById(R.id.txtLeaveClock);
            TextView txtDestCity = (TextView) viewRoute.findViewById(R.id.txtDestCity);
            TextView txtLandClock = (TextView) viewRoute.findViewById(R.id.txtLandClock);

            Leg leg = legsGoing.get(i);

            // The operator image loads through the cached loader, with the launcher icon as
            // placeholder. The name line joins operator and code with " - ".
            UtilImageLoader.loadImageWithCacheGlid(getActivity(), leg.getImageOperator(), imgLogoAirLine, R.mipmap.ic_launcher);
            txtAirlineName.setText(leg.getOperator() + " - " + leg.getCode());

            try
            {
                // A duration of "05:30" splits into "05" and "30" and appears after the label as
                // 05h 30m. A non-empty connection time such as "01:15" adds 01h 15m after the
                // second label. A value without a colon throws on index 1, and the catch leaves
                // this row's duration text as the layout set it. The rest of the row is still
                // filled.
                String[] durType = leg.getDuration().split(":");
                StringBuilder legDetail = new StringBuilder();
                legDetail.append("کل زمان مسیر : ");
                legDetail.append(durType[0].replace(":", "")).append("h");
                legDetail.append(" ").append(durType[1].replace(":", "") + "m");
                if (!leg.getConnectionTime().isEmpty())
                {
                    String[] timeConnection = leg.getConnectionTime().split(":");
                    legDetail.append("    ");
                    legDetail.append("کل زمان توقف : ").append(timeConnection[0].replace(":", "")).append("h");
                    legDetail.append(" ").append(timeConnection[1].replace(":", "") + "m");
                }
                txtDuration.setText(legDetail);
            } catch (Exception e)
            {
            }
            // Each city is followed by whatever TimeDate.getTime returns for the leg's date-time.
            // The clock fields show the getDepartureDateTimeMiladi and getArrivalDateTimeMiladi
            // strings as they are.
            txtOriginCity.setText(leg.getDeparture() + " - " + TimeDate.getTime(null, leg.getDepartureDateTime()));
            txtDestCity.setText(leg.getArrival() + " _ " + TimeDate.getTime(null, leg.getArrivalDateTime()));

            txtLeaveClock.setText(leg.getDepartureDateTimeMiladi());
            txtLandClock.setText(leg.getArrivalDateTimeMiladi());

            route.addView(viewRoute);
        }
    }

    private void setupListRoutingReturnParto()
    {
        TextView txtFlightTypeAndStops = (TextView) view.findViewById(R.id.txtFlightTypeAndStopsReturn);
        LinearLayout route = (LinearLayout) view.findViewById(R.id.relativeReturn);
        txtFlightTypeAndStops.setText(" قطار برگشت : " + ((train.getReturnStops().equals("0"))
                ? getString(R.string.noStops)
                : String.format("%s %s", train.getReturnStops(), getString(R.string.stops))));
        // Mirrors the outbound method for the second route entry, appending one row per return leg
        // to relativeReturn. It runs only when the trip type is not "1".
        ArrayList<Leg> legsReturn = (ArrayList<Leg>) train.getMasir().get(1).getLegs();
        for (int i = 0; i < legsReturn.size(); i++)
        {
            View viewRoute = getActivity().getLayoutInflater().inflate(R.layout.item_vehicle_international_flight2, route, false);
            UtilFonts.overrideFonts(getActivity(), viewRoute, "iran_sans_normal.ttf");
            ImageView imgLogoAirLine = (ImageView) viewRoute.findViewById(R.id.imgLogoAirLine);
            TextView txtAirlineName = (TextView) viewRoute.findViewById(R.id.txtAirlineName);
            TextView txtDuration = (TextView) viewRoute.findViewById(R.id.txtDetailsFlight);
            TextView txtOriginCity = (TextView) viewRoute.findViewById(R.id.txtOriginCity);
            TextView txtLeaveClock = (TextView) viewRoute.findViewById(R.id.txtLeaveClock);
            TextView txtDestCity = (TextView) viewRoute.findViewById(R.id.txtDestCity);
            TextView txtLandClock = (TextView) viewRoute.findViewById(R.id.txtLandClock);

            Leg leg = legsReturn.get(i);

            UtilImageLoader.loadImageWithCacheGlid(getActivity(), leg.getImageOperator(), imgLogoAirLine, R.mipmap.ic_launcher);
            txtAirlineName.setText(leg.getOperator() + " - " + leg.getCode());

            try
            {
                // Uses the same parsing as the outbound rows: "12:05" becomes 12h 05m, and a value
                // missing its colon leaves this row's duration text unset.
                String[] durType = leg.getDuration().split(":");
                StringBuilder legDetail = new StringBuilder();
                legDetail.append("کل زمان مسیر : ");
                legDetail.append(durType[0].replace(":", "")).append("h");
                legDetail.append(" ").append(durType[1].replace(":", "") + "m");
                if (!leg.getConnectionTime().isEmpty())
                {
                    String[] timeConnection = leg.getConnectionTime().split(":");
                    legDetail.append("    ");
                    legDetail.append("کل زمان توقف : ").append(timeConnection[0].replace(":", "")).append("h");
                    legDetail.append(" ").append(timeConnection[1].replace(":", "") + "m");
                }
                txtDuration.setText(legDetail);
            } catch (Exception e)
            {
            }
            txtOriginCity.setText(leg.getDeparture() + " - " + TimeDate.getTime(null, leg.getDepartureDateTime()));
            txtDestCity.setText(leg.getArrival() + " - " + TimeDate.getTime(null, leg.getArrivalDateTime()));

            txtLeaveClock.setText(leg.getDepartureDateTimeMiladi());
            txtLandClock.setText(leg.getArrivalDateTimeMiladi());

            route.addView(viewRoute);
        }
    }

    private String getFinalPrice()
    {
        try
        {
            // price comes in rials and is shown in tomans; on parse failure the raw rial value is shown
            String locale = registerPassengerResponse.getParams().getFinalprice();
            // Example: "1250000" parses to 1250000, integer division by 10 gives 125000, and the
            // US format renders "125,000" before the toman label. Division truncates, so "1234567"
            // shows 123,456. A value such as "12,500" fails Long.valueOf and falls through to the
            // rial branch.
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            String finalPrice = nf.format(Long.valueOf(locale) / 10);
            return (getString(R.string.finalPriceWithDiscount) + finalPrice + " تومان");

        } catch (Exception ignore)
        {
            String text = getString(R.string.finalPriceWithDiscount) + registerPassengerResponse.getParams().getFinalprice();
            return (text + " ریال");
        }
    }

    private void showListPassenger()
    {
        // The list is built from the passengers passed in through the arguments. Fixed size tells
        // RecyclerView that adapter changes do not resize the list itself.
        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);
        rvResult.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(linearLayoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());

        ListPassengerInternationalTrainAdapter adapter = new ListPassengerInternationalTrainAdapter(getActivity(), listPassenger, selectItemPassengerInternational);
        rvResult.setAdapter(adapter);
    }

    /**
     * Handed to the passenger adapter as its selection callback. The handler body is empty, so
     * selecting a passenger changes nothing on this screen.
     */
    SelectItemPassengerInternationalTrain selectItemPassengerInternational = new SelectItemPassengerInternationalTrain()
    {
        @Override
        public void onSelectItem(PassengerInfoInternationalTrain passengerInfoIntenationalFlight, int countSelect)
        {
        }
    };

    /**
     * Receives the result of the purchase check started in onResume. Only onSuccessBuy,
     * onReTryGetPayment and onReTryGetTicket act; the other callbacks leave the screen as it is.
     */
    private PaymentPresenter paymentPresenter = new PaymentPresenter()
    {
        @Override
        public void onStart()
        {
        }

        @Override
        public void onFinish()
        {
        }

        @Override
        public void onSuccessBuy()
        {
            // The activity can be gone by the time the server answers, so each acting handler
            // checks it first and then posts its view changes to the UI thread.
            if (getActivity() != null)
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        txtWarningCheckInfo.setVisibility(View.GONE);
                        // Marks the purchase as done and swaps in the get-ticket panel with the
                        // success title, plus a green button that opens the ticket through
                        // getTicket.
                        hasPayment = true;
                        setupGetTicket();
                        txtTitleFinalTicket.setText(R.string.successGetTicket);
                        ViewCompat.setBackgroundTintList(btnGetTicket, ColorStateList.valueOf(getResources().getColor(R.color.greenSelectedChair)));
                        btnGetTicket.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                getTicket();
                            }
                        });
                    }
                });
            }
        }

        @Override
        public void onErrorServer()
        {
        }

        @Override
        public void onErrorBuy()
        {
        }

        @Override
        public void onReTryGetPayment()
        {
            if (getActivity() != null)
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Shows the payment buttons again so the user can retry Buy. The
                        // get-ticket button, now hidden, is pointed back at getTicket.
                        setupPayment();
                        btnGetTicket.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                getTicket();
                            }
                        });
                    }
                });
            }
        }

        @Override
        public void onReTryGetTicket()
        {
            if (getActivity() != null)
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Shows the get-ticket panel with an error title and a red button. Tapping
                        // it reopens the payment page through showPayment, which keeps hasReserve
                        // true so the next resume checks again.
                        setupGetTicket();
                        txtTitleFinalTicket.setText(getString(R.string.msgErrorRunningGetTicket));
                        ViewCompat.setBackgroundTintList(btnGetTicket, ColorStateList.valueOf(Color.RED));
                        btnGetTicket.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                showPayment();
                            }
                        });
                    }
                });
            }
        }

        @Override
        public void onError(String msg)
        {
        }

        @Override
        public void onErrorInternetConnection()
        {
        }
    };

    /**
     * The payment and get-ticket panels are exclusive: this method and setupGetTicket each show
     * one layout and hide the other, together with the title line.
     */
    private void setupPayment()
    {
        layoutButtonPayment.setVisibility(View.VISIBLE);
        layoutButtonGetTicket.setVisibility(View.GONE);
        txtTitleFinalTicket.setVisibility(View.GONE);
    }

    private void setupGetTicket()
    {
        layoutButtonPayment.setVisibility(View.GONE);
        layoutButtonGetTicket.setVisibility(View.VISIBLE);
        txtTitleFinalTicket.setVisibility(View.VISIBLE);
        txtWarningCheckInfo.setVisibility(View.GONE);
        // Looks up btnBack in the activity rather than in this fragment's view, and makes it
        // invisible while it keeps its space in the layout.
        getActivity().findViewById(R.id.btnBack).setVisibility(View.INVISIBLE);
    }

    public void showPayment()
    {
        // The flag is set before the browser opens, so the onResume that follows the return from
        // the custom tab runs the purchase check.
        hasReserve = true;
        String ticketId = String.valueOf(registerPassengerResponse.getParams().getTicketId());
        // Example: bank "3", ticket id 1001 and hash "h" give the HTTPS base followed by
        // internationaltrain/paymenttrains/3/1001/h.
        String url = BaseConfig.BASE_URL_MASTER_HTTPS
                + "internationaltrain/paymenttrains/" + registerPassengerResponse.getParams().getBank() + "/" + ticketId + "/" + registerPassengerResponse.getParams().getHashId();

        new CustomTabsPackages(getActivity()).showUrl(url);
    }

    public void getTicket()
    {
        String ticketId = String.valueOf(registerPassengerResponse.getParams().getTicketId());
        // Uses the plain base URL; after initialComponentFragment both base fields hold the same
        // config URL. Example: ticket 1001 and hash "h" give base +
        // "internationaltrain/pdfticket/1001/h".
        String urlTicket = BaseConfig.BASE_URL_MASTER +
                "internationaltrain/pdfticket/" + ticketId + "/" + registerPassengerResponse.getParams().getHashId();

        new CustomTabsPackages(getActivity()).showUrl(urlTicket);
    }

    private void setupHeaderToolbar()
    {
        TextView txtTitleMenu = (TextView) view.findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = (TextView) view.findViewById(R.id.txtSubTitleMenu);
        // The title is the request's destination, then " < ", then its origin. The subtitle is a
        // fixed string.
        txtTitleMenu.setText(packageCompletedTrainInternational.getInternationalTrainRequest().getTo() + " < " + packageCompletedTrainInternational.getInternationalTrainRequest().getFrom());
        txtSubTitleMenu.setText("تایید نهایی و پرداخت");
        ImageView btnBack = (ImageView) view.findViewById(R.id.btnBack);

        // The back icon in the fragment's own header triggers the activity's back handling, the
        // same as the Edit button.
        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Returns hasPayment, which turns true only in onSuccessBuy and is restored after recreation.
     * It does not contact the server itself.
     */
    public Boolean hasBuyTicket()
    {
        return hasPayment;
    }
}
