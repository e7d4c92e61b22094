/*
 * Shows the status screen for an international flight booking once passengers are registered. It
 * lays out the outbound legs, the return legs when the request has two itineraries, a header and
 * the passenger list, then starts a countdown of just under ten minutes. While the countdown runs,
 * it asks the server whether the ticket was bought, on ticks whose remaining whole seconds are a
 * multiple of fifteen, and passes the shared paymentPresenter as the callback. Those callbacks
 * cancel the timer, switch the ViewFlipper and relabel the status text, and success or a failed
 * purchase also set isGetTicket, which stops further polling. After success the status text opens
 * the ticket PDF; after a failed purchase it closes the activity.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.PassengerInfoListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.CabinType;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightsNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Legs2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Masir;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RegisterPassengerResponse2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Hashing;
import instime.respina24.Tools.Util.TimeDate;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.ToastMessageBar;

import java.util.ArrayList;

/**
 * Fragment built through newInstance, whose arguments carry the flight, the search package and the
 * registration response that every setup method reads.
 */
public class GetStatusFragment extends Fragment {

    /**
     * Set in onAttach and used for fonts, API calls and string lookups in callbacks, so those
     * paths rely on the fragment being attached.
     */
    private Context context;
    private View view;
    private PackageCompletedFlightInternational packageCompletedFlightInternational;
    private FlightsNew flightsNew;
    private RegisterPassengerResponse2 registerPassengerResponse;
    /**
     * Restored from arguments in onCreate, where a missing key yields false.
     */
    private Boolean hasReserve = false, hasPayment = false;

    private RecyclerView rvResult;
    private TextView tvTimer, tvStatus;
    /**
     * The single running countdown; setupCountDownTimer replaces it and onDetach and the presenter
     * callbacks cancel it.
     */
    CountDownTimer count;

    /**
     * Child 1 is shown after a successful purchase and child 2 after a failed purchase or a
     * payment retry.
     */
    ViewFlipper flipper;
    /**
     * Once true, getStatus stops polling; set by onSuccessBuy and onErrorBuy, and read from
     * arguments with a default of false.
     */
    private boolean isGetTicket = false;

    /**
     * Packs the three models under their class names as keys, the same keys onCreate and
     * onSaveInstanceState use.
     */
    public static GetStatusFragment newInstance(RegisterPassengerResponse2 registerPassengerResponse, FlightsNew mData, PackageCompletedFlightInternational packageCompletedFlightInternational) {
        GetStatusFragment registerPassengerFragment = new GetStatusFragment();
        Bundle data = new Bundle();
        data.putParcelable(FlightsNew.class.getName(), mData);
        data.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        data.putParcelable(RegisterPassengerResponse2.class.getName(), registerPassengerResponse);
        registerPassengerFragment.setArguments(data);
        return registerPassengerFragment;
    }

    /**
     * Writes the models and the three flags into outState under the same keys that onCreate reads
     * from the arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
            outState.putParcelable(FlightsNew.class.getName(), flightsNew);
            outState.putParcelable(RegisterPassengerResponse2.class.getName(), registerPassengerResponse);
            outState.putBoolean("hasReserve", hasReserve);
            outState.putBoolean("hasPayment", hasPayment);
            outState.putBoolean("isGetTicket", isGetTicket);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads all state from the fragment arguments; setRetainInstance(true) keeps this instance and
     * its fields across activity recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

        if (getArguments() != null) {
            packageCompletedFlightInternational = (PackageCompletedFlightInternational) getArguments().getSerializable(PackageCompletedFlightInternational.class.getName());
            flightsNew = getArguments().getParcelable(FlightsNew.class.getName());
            registerPassengerResponse = getArguments().getParcelable(RegisterPassengerResponse2.class.getName());
            hasReserve = getArguments().getBoolean("hasReserve");
            hasPayment = getArguments().getBoolean("hasPayment");
            isGetTicket = getArguments().getBoolean("isGetTicket", false);
        } else {
            getActivity().onBackPressed();
            ToastMessageBar.show(getActivity(), R.string.msgErrorRegister);
        }
    }

    /**
     * context is already set here because onAttach runs before onCreateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_get_status, container, false);
        UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
        init();
        return view;
    }

    /**
     * Looks up the views later steps touch, gives the flipper its animations and then fills the
     * screen through setup.
     */
    private void init() {
        tvTimer = (TextView) view.findViewById(R.id.tvTimer);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);

        flipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);
        // The duration argument is in milliseconds, so a value of 1 makes the flip effectively
        // instant.
        flipper.setInAnimation(inFromUpAnimation(1));
        flipper.setOutAnimation(outToDownAnimation(1));
        setup();
    }

    /**
     * Moves the incoming view from one parent height below its place (Y fraction 1.0) up to its
     * final position (0.0).
     */
    public static Animation inFromUpAnimation(int duration) {
        Animation inFromBottom =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                        Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromBottom.setDuration(duration);
        inFromBottom.setInterpolator(new AccelerateInterpolator());
        return inFromBottom;
    }

    /**
     * Moves the outgoing view from its place (0.0) up by one parent height (-1.0), so it leaves
     * over the top edge.
     */
    public static Animation outToDownAnimation(int duration) {
        Animation outToBottom =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, -1.0f);
        outToBottom.setDuration(duration);
        outToBottom.setInterpolator(new AccelerateInterpolator());
        return outToBottom;
    }

    /**
     * Runs the setup steps in order; any exception shows a payment error and leaves the screen,
     * and it skips every step after the one that threw.
     */
    private void setup() {
        try {
            // Two itineraries mark a round trip, so both legs lists are built and the outbound
            // label gets a prefix.
            if (packageCompletedFlightInternational.getFlightInternationalRequest().getItineries().size() == 2) {
                setupListRoutingWentParto(true);
                setupListRoutingReturnParto();
            } else {
                setupListRoutingWentParto(false);
            }
            setupHeaderToolbar();
            setupCountDownTimer();
            showListPassenger();
        } catch (Exception e) {
            ToastMessageBar.show(getActivity(), R.string.msgErrorPayment);
            getActivity().onBackPressed();
        }

    }

    /**
     * Fills relativeWent with one inflated row per leg of the first route (masir index 0) of
     * flightsNew.
     */
    private void setupListRoutingWentParto(boolean isRoundTrip) {

        final TextView txtFlightType = (TextView) view.findViewById(R.id.txtFlightTypeAndStops);
        final LinearLayout relativeWentLayout = (LinearLayout) view.findViewById(R.id.relativeWent);

        final TextView txtFlightTypeReturn = (TextView) view.findViewById(R.id.txtFlightTypeAndStopsReturn);

        String p;
        // A stop count of "0" shows the no-stops text; any other value shows as that count
        // followed by the stops word, for example "1" gives "1 " plus the stops string.
        if (flightsNew.getOutboundStops().equals("0"))
            p = getString(R.string.noStops);
        else
            p = String.format("%s %s", flightsNew.getOutboundStops(), getString(R.string.stops));

        // On a round trip the outbound label gets a fixed prefix; on a one-way trip the return
        // label is hidden because no return legs are added.
        if (isRoundTrip)
            txtFlightType.setText(" پرواز رفت : " + p);
        else {
            txtFlightType.setText(p);
            txtFlightTypeReturn.setVisibility(View.GONE);
        }

        ArrayList<Legs2> listFlightDetails = flightsNew.getMasir().get(0).getLegs();

        for (int p1 = 0; p1 < listFlightDetails.size(); p1++) {

            // Inflated with the container as parent only for layout params (attach false); addView
            // at the end of the loop attaches it.
            View inflatedLayout = getActivity().getLayoutInflater().inflate(R.layout.item_vehicle_international_flight2, relativeWentLayout, false);
            UtilFonts.overrideFonts(getActivity(), inflatedLayout, "iran_sans_normal.ttf");
            ImageView imgLogoAirLine = (ImageView) inflatedLayout.findViewById(R.id.imgLogoAirLine);
            TextView txtAirlineName = (TextView) inflatedLayout.findViewById(R.id.txtAirlineName);
            TextView txtDetailsFlight = (TextView) inflatedLayout.findViewById(R.id.txtDetailsFlight);

            TextView txtOriginCity = (TextView) inflatedLayout.findViewById(R.id.txtOriginCity);
            TextView txtLeaveClock = (TextView) inflatedLayout.findViewById(R.id.txtLeaveClock);
            TextView txtDestCity = (TextView) inflatedLayout.findViewById(R.id.txtDestCity);
            TextView txtLandClock = (TextView) inflatedLayout.findViewById(R.id.txtLandClock);
            // Setting these TextViews selected is what a marquee ellipsize needs to scroll long
            // text, if the row layout requests it.
            txtAirlineName.setSelected(true);

            txtOriginCity.setSelected(true);
            txtDestCity.setSelected(true);

            Legs2 f = listFlightDetails.get(p1);

            // The logo URL is the base URL, the image folder and the operating airline code plus
            // ".png"; the launcher icon is passed as the fallback image.
            String url = BaseConfig.BASE_URL_MASTER + BaseConfig.FOLDER_IMAGE_INTERNATIONAL_URL +
                    f.getOperatingAirline().getCode() + ".png";
            UtilImageLoader.loadImageWithCacheGlid(getContext(), url, imgLogoAirLine, R.mipmap.ic_launcher);

            // Joins airline code, flight number and airline name, ending in a space from the empty
            // fourth argument: code "XY", number "123", name "Air" gives "XY123-Air ".
            txtAirlineName.setText(String.format("%s%s-%s %s", f.getOperatingAirline().getCode(), f.getFlightNumber(), f.getOperatingAirline().getName(), ""));
            // The outbound cabin text comes from the configured cabin table, whereas the return
            // rows use getCabinTypeValue directly.
            txtDetailsFlight.setText(getCabinClassByCode(f.getCabinType()));

            // Each city line pairs the Persian city name with the time taken from the leg's
            // date-time; the Shamsi dates go into the clock fields.
            txtOriginCity.setText(f.getFromCityNameFa() + " - " + TimeDate.getTime(null, f.getDepartureDateTime()));
            txtDestCity.setText(f.getToCityNameFa() + " - " + TimeDate.getTime(null, f.getArrivalDateTime()));
            txtLeaveClock.setText(f.getDepartureDateShamsi());
            txtLandClock.setText(f.getArrivalDateShamsi());
            relativeWentLayout.addView(inflatedLayout);

            new log("asdasdasdasdsadasdasdasd");
        }


    }

    /**
     * Lists the registered passengers from the registration response in a vertical RecyclerView.
     */
    private void showListPassenger() {
        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);
        final RecyclerView.LayoutManager mLayoutManager;
        // setHasFixedSize lets the RecyclerView skip relayout when adapter contents change,
        // assuming its own size does not depend on them.
        rvResult.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(mLayoutManager);

        new log("size:" + registerPassengerResponse.getParams().getPassengers().size());
        // The three trailing adapter arguments are passed as empty strings.
        PassengerInfoListAdapter passengerInfoListAdapter = new PassengerInfoListAdapter(getActivity(),
                registerPassengerResponse.getParams().getPassengers(), "", "", "");

        rvResult.setAdapter(passengerInfoListAdapter);

    }

    /**
     * Builds the return rows in relativeReturn from the second route (masir index 1); it runs only
     * when setup finds two itineraries.
     */
    private void setupListRoutingReturnParto() {
        final TextView txtFlightTypeReturn = (TextView) view.findViewById(R.id.txtFlightTypeAndStopsReturn);
        final LinearLayout relativeReturnLayout = (LinearLayout) view.findViewById(R.id.relativeReturn);

        // The return stop count comes from the registration response's flight, not from
        // flightsNew, using the same "0" rule as the outbound label.
        String p1 = registerPassengerResponse.getParams().getFlight().getReturnStops().equals("0") ? getString(R.string.noStops) : String.format("%s %s",
                registerPassengerResponse.getParams().getFlight().getReturnStops(), getString(R.string.stops));

        txtFlightTypeReturn.setText(" پرواز برگشت : " + p1);


        // Throws if flightsNew has fewer than two routes, and that exception reaches the catch in
        // setup.
        ArrayList<Legs2> listFlightDetails = flightsNew.getMasir().get(1).getLegs();

        for (int p = 0; p < listFlightDetails.size(); p++) {

            View inflatedLayout = getActivity().getLayoutInflater().inflate(R.layout.item_vehicle_international_flight2, relativeReturnLayout, false);
            UtilFonts.overrideFonts(getActivity(), inflatedLayout, "iran_sans_normal.ttf");
            ImageView imgLogoAirLine = (ImageView) inflatedLayout.findViewById(R.id.imgLogoAirLine);
            TextView txtAirlineName = (TextView) inflatedLayout.findViewById(R.id.txtAirlineName);
            TextView txtDetailsFlight = (TextView) inflatedLayout.findViewById(R.id.txtDetailsFlight);

            TextView txtOriginCity = (TextView) inflatedLayout.findViewById(R.id.txtOriginCity);
            TextView txtLeaveClock = (TextView) inflatedLayout.findViewById(R.id.txtLeaveClock);
            TextView txtDestCity = (TextView) inflatedLayout.findViewById(R.id.txtDestCity);
            TextView txtLandClock = (TextView) inflatedLayout.findViewById(R.id.txtLandClock);
            txtAirlineName.setSelected(true);

            txtOriginCity.setSelected(true);
            txtDestCity.setSelected(true);

            Legs2 f = listFlightDetails.get(p);
            String url = BaseConfig.BASE_URL_MASTER + BaseConfig.FOLDER_IMAGE_INTERNATIONAL_URL +
                    f.getOperatingAirline().getCode() + ".png";
            UtilImageLoader.loadImageWithCacheGlid(getContext(), url, imgLogoAirLine, R.mipmap.ic_launcher);

            txtAirlineName.setText(String.format("%s%s-%s %s", f.getOperatingAirline().getCode(), f.getFlightNumber(), f.getOperatingAirline().getName(), ""));
            // Shows the leg's own cabin value as given, without the config lookup used for
            // outbound legs.
            txtDetailsFlight.setText(f.getCabinTypeValue());

            txtDestCity.setText(f.getToCityNameFa() + " - " + TimeDate.getTime(null, f.getArrivalDateTime()));
            txtOriginCity.setText(f.getFromCityNameFa() + " - " + TimeDate.getTime(null, f.getDepartureDateTime()));
            txtLeaveClock.setText(f.getDepartureDateShamsi());
            txtLandClock.setText(f.getArrivalDateShamsi());
            relativeReturnLayout.addView(inflatedLayout);

        }

    }

    /**
     * Maps a cabin code to its display name from the saved config by linear search, taking the
     * first entry whose key equals the code.
     */
    public String getCabinClassByCode(String code) {
        // The config is loaded again on each call, so each outbound leg triggers one load.
        ArrayList<CabinType> cabinTypes = new DataSaver(getActivity()).getConfig().getCabinType();
        if (cabinTypes != null)
            for (int i = 0; i < cabinTypes.size(); i++)
                if (cabinTypes.get(i).getKey().equals(code))
                    return cabinTypes.get(i).getValue();

        // Returned when the config has no cabin list or no key matches.
        return "Economy";
    }

    /**
     * Starts a 599,999 ms countdown with one-second ticks that updates the clock text and polls
     * the purchase status.
     */
    private void setupCountDownTimer() {
        // Cancelling the old timer first keeps two timers from polling and writing tvTimer at
        // once.
        if (count != null)
            count.cancel();
        count = new CountDownTimer(599999, 1000) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into whole minutes and seconds: 585,400 ms gives 9
                // minutes and 45 seconds, shown as "09:45" after zero-padding.
                int minutes = (int) (millisUntilFinished / 60000),
                        seconds = (int) (millisUntilFinished % 60000 / 1000);

                tvTimer.setText("" + (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds));

                // Polls when the remaining whole seconds are a multiple of 15, as with 585,400 ms
                // giving 585 seconds; a tick the timer skips means that poll is skipped too.
                if (millisUntilFinished / 1000 % 15 == 0)
                    getStatus();

            }

            // When time runs out with no result, the timer is hidden and the status text turns
            // orange and shows the call-the-admin message.
            public void onFinish() {
                tvStatus.setBackgroundResource(R.drawable.bg_border_circle_radius_orange);
                count.cancel();
                tvTimer.setVisibility(View.GONE);
                tvStatus.setText(context.getString(R.string.callByAdmin));
            }
        };
        count.start();
    }

    /**
     * Asks the server whether the ticket for this registration was bought; results arrive through
     * paymentPresenter.
     */
    private void getStatus() {
        // After a success or a failed purchase there is nothing left to poll for.
        if (!isGetTicket)
            new InternationalApi(context).hasBuyTicket(registerPassengerResponse.getParams().getTicket_id(), paymentPresenter);
    }

    /**
     * Fills the title with the destination, " < " and the origin (origin "A" and destination "B"
     * give "B < A"), and the subtitle with the first route's Gregorian departure time.
     */
    private void setupHeaderToolbar() {
        // Any exception here is swallowed, so a header failure does not stop the timer or the
        // passenger list that setup runs next.
        try {
            TextView textOptionMenu = (TextView) view.findViewById(R.id.txtTitleMenu);
            TextView txtSubTitle = (TextView) view.findViewById(R.id.txtSubTitleMenu);
            textOptionMenu.setText(packageCompletedFlightInternational.getFlightInternationalRequest().getDestination() +
                    " < " + packageCompletedFlightInternational.getFlightInternationalRequest().getOrigin());

            txtSubTitle.setText(registerPassengerResponse.getParams().getFlight().getMasir().get(0).getDepartureDateTimeMiladi());
            txtSubTitle.setSelected(true);
            ImageView btnBack = (ImageView) view.findViewById(R.id.btnBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Keeps the context for later use by views, string lookups and API calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Cancelling here stops ticks from polling or writing to views after the fragment leaves its
     * activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (count != null)
            count.cancel();

    }

    /**
     * Receives the result of hasBuyTicket; each callback that changes the UI first checks
     * getActivity() and runs its work through runOnUiThread, so the views are changed on the main
     * thread.
     */
    private PaymentPresenter paymentPresenter = new PaymentPresenter() {
        @Override
        public void onStart() {

        }

        // Marks the ticket as received, stops the timer, turns the status green and makes tapping
        // the status text open the ticket.
        @Override
        public void onSuccessBuy() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new log("onSuccessBuy");
                        // Setting this before anything else stops the next tick's getStatus from
                        // sending another request.
                        isGetTicket = true;
                        ((View) tvStatus.getParent()).setBackgroundResource(R.drawable.bg_border_circle_radius_green5);
                        tvStatus.setTextColor(Color.WHITE);
                        tvTimer.setVisibility(View.GONE);
                        tvStatus.setText(context.getString(R.string.Gettickets));
                        // Child 1 of the flipper is the success view.
                        flipper.setDisplayedChild(1);
                        count.cancel();


                        tvStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getTicket();
                            }
                        });

                    }
                });

        }

        // A failed purchase stops polling, shows flipper child 2 and makes the status text close
        // the activity when tapped.
        @Override
        public void onErrorBuy() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((View) tvStatus.getParent()).setBackgroundResource(R.drawable.bg_border_circle_radius_orange);
                        count.cancel();
                        // Set even on failure so the poll stops for good.
                        isGetTicket = true;
                        tvTimer.setVisibility(View.GONE);
                        flipper.setDisplayedChild(2);
                        tvStatus.setText(context.getString(R.string.Repurchase));
                        tvStatus.setTextColor(Color.parseColor("#000000"));
                        // Finishing the activity leaves the booking flow so the user can book
                        // again.
                        tvStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getActivity().finish();
                            }
                        });

                    }
                });
        }

        // Shows the same failed look as onErrorBuy but leaves isGetTicket false and adds no click
        // action to the status text.
        @Override
        public void onReTryGetPayment() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new log("onReTryGetPayment");
                        ((View) tvStatus.getParent()).setBackgroundResource(R.drawable.bg_border_circle_radius_orange);
                        // Only cancelling the timer ends polling here, since isGetTicket stays
                        // false.
                        count.cancel();
                        tvTimer.setVisibility(View.GONE);
                        flipper.setDisplayedChild(2);
                        tvStatus.setTextColor(Color.parseColor("#000000"));
                        tvStatus.setText(context.getString(R.string.Repurchase));
                    }
                });
        }

        // The retry-ticket, error, finish and server-error callbacks change nothing on screen, so
        // the timer keeps polling after them.
        @Override
        public void onReTryGetTicket() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
        }

        @Override
        public void onError(String msg) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
        }

        @Override
        public void onFinish() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new log("onFinish");

                    }
                });
        }

        // A lost connection is ignored, so polling goes on at the next multiple of 15 seconds.
        @Override
        public void onErrorInternetConnection() {

        }

        @Override
        public void onErrorServer() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
        }
    };

    /**
     * Builds the ticket PDF URL from the ticket id and a hash of that id, and opens it through
     * CustomTabsPackages.
     */
    public void getTicket() {
        String id = registerPassengerResponse.getParams().getTicket_id();
        // The id's hash is placed in the URL as its last path part.
        String password= Hashing.getHash(id);
        final String urlPdf = BaseConfig.BASE_URL_MASTER + "international/pdfticket/" + id+"/"+ password;
        new CustomTabsPackages(getActivity()).showUrl(urlPdf);
    }

}
