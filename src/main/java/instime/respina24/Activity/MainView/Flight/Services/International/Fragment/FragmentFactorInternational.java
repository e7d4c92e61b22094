/*
 * Shows the final invoice for an international flight booking: outbound and optional return flight
 * details, the passenger list with fares, and buttons to pay, edit, exit or open the ticket. All
 * shown data is read from the static state in InternationalWarehouse, which must be filled before
 * this fragment is displayed. onCreateView inflates once, and setupTools fills the outbound
 * section, then the return section when the request has a second date, then the passenger list
 * with fares summed over both directions. Pressing register sets hasPayment and opens the purchase
 * dialog. From then on each onResume asks InternationalApi whether the ticket was bought and
 * switches the bottom bar between the buy buttons and the get-ticket panel.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Fragment;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Activity.MainView.Flight.Services.International.Adapter.PassengerInfoListAdapter;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.Legs;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.OutBound;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalApi;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalWarehouse;
import instime.respina24.Activity.MainView.Flight.Services.International.Fragment.View.DialogBuyFlightFinal;
import instime.respina24.R;
import instime.respina24.Util.Hashing;
import instime.respina24.Util.TimeDate;
import instime.respina24.Util.UtilFonts;

public class FragmentFactorInternational extends Fragment {

    private CoordinatorLayout coordinator;
    private View view;

    private RelativeLayout layoutDown;
    private TextView btnRegister;
    private TextView btnExit;
    private TextView btnEdit;

    private TextView btnGetTicket;
    private TextView txtTimeTakeOffWent;
    private TextView txtDateTakeOffWent;
    private TextView txtFromCityWent;
    private TextView txtFromYataWent;
    private TextView txtToCityWent;
    private TextView txtToYataWent;
    private TextView txtTypeClassWent;
    private TextView txtFlightNumberWent;
    private TextView txtAirLineWent;


    private TextView txtTimeTakeOffReturn;
    private TextView txtDateTakeOffReturn;
    private TextView txtFromCityReturn;
    private TextView txtFromYataReturn;
    private TextView txtToCityReturn;
    private TextView txtToYataReturn;
    private TextView txtTypeClassReturn;
    private TextView txtFlightNumberReturn;
    private TextView txtAirLineReturn;

    /**
     * Per-type fare totals for the whole trip. setupInfoWent sets them from the outbound fare,
     * setupInfoReturn adds the return fare when there is one, and the totals are then handed to
     * the passenger adapter.
     */
    private int priceAdults;
    private int priceChild;
    private int priceInfant;

    /**
     * True when the current request has a non-null, non-empty second date; it decides whether the
     * return section is filled or hidden.
     */
    private Boolean hasReturn;
    /**
     * Set when register is pressed, and from then on every onResume queries the purchase status;
     * nothing in this class sets it back to false.
     */
    private Boolean hasPayment = false;
    private LinearLayout layoutGetPayment;


    private RecyclerView rvResult;

    /**
     * Created in the status check's onStart and dismissed in its onFinish, so onStart must run
     * before onFinish.
     */
    ProgressDialog progressDialog;

    public static FragmentFactorInternational newInstance() {
        // The arguments bundle stays empty; everything the fragment shows comes from
        // InternationalWarehouse.
        Bundle args = new Bundle();
        FragmentFactorInternational fragment = new FragmentFactorInternational();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The inflated view is kept in a field, so when the fragment returns from the back stack
        // the existing view and its current visibility states are reused instead of being rebuilt
        // from the warehouse.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_flight_international_factor, container, false);
            initialComponentFragment();
        }

        return view;
    }

    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_web.ttf");

        btnRegister = (TextView) view.findViewById(R.id.btnRegister);
        btnExit = (TextView) view.findViewById(R.id.btnExit);
        btnEdit = (TextView) view.findViewById(R.id.btnEdit);

        // One shared listener serves all four buttons and tells them apart by view id.
        btnRegister.setOnClickListener(onClickShowDatailsListener);
        btnEdit.setOnClickListener(onClickShowDatailsListener);


        layoutDown = (RelativeLayout) view.findViewById(R.id.layoutDown);
        layoutGetPayment = (LinearLayout) view.findViewById(R.id.layoutGetPayment);
        btnGetTicket = (TextView) view.findViewById(R.id.btnGetTicket);
        btnGetTicket.setOnClickListener(onClickShowDatailsListener);
        btnExit.setOnClickListener(onClickShowDatailsListener);


        setupTools();

    }

    private void setupTools() {
        // Must run before setupInfoReturn: this method assigns the prices with = and the return
        // step adds to them, so swapping the order would drop the outbound fare.
        setupInfoWent();
        // Example: a date2 of null or "" hides both return layouts; any other string fills the
        // return section.
        hasReturn = InternationalWarehouse.getCurrentFlightRequest().getDate2() != null && InternationalWarehouse.getCurrentFlightRequest().getDate2().length() > 0;
        if (hasReturn)
            setupInfoReturn();
        else {
            view.findViewById(R.id.layoutReturn).setVisibility(View.GONE);
            view.findViewById(R.id.layoutReturnTitle).setVisibility(View.GONE);


        }

        // Runs last so the adapter receives fares already summed over both directions.
        showListPassenger();

    }


    View.OnClickListener onClickShowDatailsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnRegister:
                    // The flag is set before the dialog opens, so the onResume that follows the
                    // payment flow checks the ticket status.
                    hasPayment = true;
                    new DialogBuyFlightFinal(getActivity(), getActivity().getSupportFragmentManager()).showDialog();
                    break;

                case R.id.btnEdit:
                    // The two pops step back over two back-stack entries.
                    getActivity().getSupportFragmentManager().popBackStack();
                    getActivity().getSupportFragmentManager().popBackStack();
                    break;


                case R.id.btnGetTicket:
                    getTicketInternational();
                    break;

                case R.id.btnExit:
                    // finish only schedules the activity's teardown, so the warehouse clear on the
                    // next line still runs.
                    getActivity().finish();
                    InternationalWarehouse.clearWareHouse();
                    break;

            }
        }
    };


    private void setupInfoWent() {
        OutBound outBound = InternationalWarehouse.getOutBoundWent();

        // Integer.valueOf throws NumberFormatException if a price string is not a plain integer,
        // and the view setup stops there.
        priceAdults = Integer.valueOf(outBound.getAdultPrice());
        priceChild = Integer.valueOf(outBound.getChildPrice());
        priceInfant = Integer.valueOf(outBound.getInfantPrice());

        txtTimeTakeOffWent = (TextView) view.findViewById(R.id.txtTimeTakeOffWent);

        txtDateTakeOffWent = (TextView) view.findViewById(R.id.txtDateTakeOffWent);

        txtFromCityWent = (TextView) view.findViewById(R.id.txtFromCityWent);

        txtFromYataWent = (TextView) view.findViewById(R.id.txtFromYataWent);

        txtToCityWent = (TextView) view.findViewById(R.id.txtToCityWent);

        txtToYataWent = (TextView) view.findViewById(R.id.txtToYataWent);

        txtTypeClassWent = (TextView) view.findViewById(R.id.txtTypeClassWent);

        txtFlightNumberWent = (TextView) view.findViewById(R.id.txtFlightNumberWent);

        txtAirLineWent = (TextView) view.findViewById(R.id.txtAirLineWent);


        // Only the first leg's departure time is shown, so for a flight with stops the later legs
        // do not appear here.
        String timeDateTakeOff = ((Legs) outBound.getLegs().get(0)).getDepartureTime();

        // The same timestamp string feeds both the time field and the date field through TimeDate.
        txtTimeTakeOffWent.setText(TimeDate.getTime(null, timeDateTakeOff));
        txtDateTakeOffWent.setText(TimeDate.getDate(null, timeDateTakeOff));


        txtFromCityWent.setText(((Legs) outBound.getLegs().get(0)).getDepartureCityName());
        // This call replaces the text set on the line above, so the field shows the city chosen in
        // the search rather than the leg's departure city name.
        txtFromCityWent.setText(InternationalWarehouse.getFromSearchInternational().getData());
        // The airport codes come from the flight request, not from the leg.
        txtFromYataWent.setText(InternationalWarehouse.getCurrentFlightRequest().getOrigin());
        txtToCityWent.setText(InternationalWarehouse.getToSearchInternational().getData());
        txtToYataWent.setText(InternationalWarehouse.getCurrentFlightRequest().getDestination());
        txtAirLineWent.setText(outBound.getAireLineName());
        txtFlightNumberWent.setText("(" + outBound.getFlightNumber() + ")");


        txtTypeClassWent.setText(outBound.getType());


    }

    private void setupInfoReturn() {
        OutBound outBoundReturn = InternationalWarehouse.getOutBoundReturn();


        // Example: an outbound adult fare of "1500000" and a return fare of "1200000" give
        // priceAdults 2700000; child and infant fares add up the same way.
        priceAdults += Integer.valueOf(outBoundReturn.getAdultPrice());
        priceChild += Integer.valueOf(outBoundReturn.getChildPrice());
        priceInfant += Integer.valueOf(outBoundReturn.getInfantPrice());


        txtTimeTakeOffReturn = (TextView) view.findViewById(R.id.txtTimeTakeOffReturn);

        txtDateTakeOffReturn = (TextView) view.findViewById(R.id.txtDateTakeOffReturn);

        txtFromCityReturn = (TextView) view.findViewById(R.id.txtFromCityReturn);

        txtFromYataReturn = (TextView) view.findViewById(R.id.txtFromYataReturn);

        txtToCityReturn = (TextView) view.findViewById(R.id.txtToCityReturn);

        txtToYataReturn = (TextView) view.findViewById(R.id.txtToYataReturn);

        txtTypeClassReturn = (TextView) view.findViewById(R.id.txtTypeClassReturn);

        txtFlightNumberReturn = (TextView) view.findViewById(R.id.txtFlightNumberReturn);

        txtAirLineReturn = (TextView) view.findViewById(R.id.txtAirLineReturn);


        String timeDateTakeOffReturn = ((Legs) outBoundReturn.getLegs().get(0)).getDepartureTime();
        txtTimeTakeOffReturn.setText(TimeDate.getTime(null, timeDateTakeOffReturn));
        txtDateTakeOffReturn.setText(TimeDate.getDate(null, timeDateTakeOffReturn));


        // The return direction swaps the search endpoints: its origin is the request's
        // destination, and its destination is the request's origin.
        txtFromCityReturn.setText(InternationalWarehouse.getToSearchInternational().getData());
        txtFromYataReturn.setText(InternationalWarehouse.getCurrentFlightRequest().getDestination());

        txtToCityReturn.setText(((Legs) outBoundReturn.getLegs().get(0)).getArrivalCityName());
        // This replaces the arrival city set on the line above, so the search's origin city is
        // what shows.
        txtToCityReturn.setText(InternationalWarehouse.getFromSearchInternational().getData());
        txtToYataReturn.setText(InternationalWarehouse.getCurrentFlightRequest().getOrigin());
        txtAirLineReturn.setText(outBoundReturn.getAireLineName());
        txtFlightNumberReturn.setText("(" + outBoundReturn.getFlightNumber() + ")");
        txtTypeClassReturn.setText(outBoundReturn.getType());


    }

    @Override
    public void onResume() {

        // Runs on every resume, the first one included, but only once register has been pressed.
        if (hasPayment) {
            // The status is looked up by the ticket id from the passenger-registration response
            // stored in the warehouse.
            new InternationalApi(getActivity()).hasBuyTicket(InternationalWarehouse.getRegisterPassengerResponse().getRegisterPassengerData().getTicketId(), new PaymentPresenter() {
                @Override
                public void onStart() {
                    // Callbacks may arrive after the fragment has lost its activity, hence the
                    // getActivity check; all UI work is posted to the main thread.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> {
                            progressDialog = new ProgressDialog(getActivity());
                            progressDialog.setMessage(getString(R.string.gettingInfo));
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        });
                }

                @Override
                public void onErrorServer() {
                }

                @Override
                public void onErrorInternetConnection() {
                }

                @Override
                public void onSuccessBuy() {
                    // A confirmed purchase swaps the bottom bar to the get-ticket panel.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> setupGetTicket());

                }

                @Override
                public void onErrorBuy() {
                }

                @Override
                public void onReTryGetTicket() {
                    // Ticket not bought yet: the buy buttons are shown again so the user can retry
                    // payment.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> setupBuyTicket());
                }

                @Override
                public void onError(String msg) {

                }

                @Override
                public void onFinish() {
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> progressDialog.dismiss());
                }
            });
        }
        super.onResume();
    }


    private void showListPassenger() {

        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);
        // Tells RecyclerView that changes to the items do not change its own size.
        rvResult.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(mLayoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the passenger list and the trip-total fare for each passenger type.
        PassengerInfoListAdapter mAdapter = new PassengerInfoListAdapter(getActivity(), InternationalWarehouse.getPassengerInfoList(), priceAdults, priceChild, priceInfant);
        rvResult.setAdapter(mAdapter);

    }

    public void getTicketInternational() {
        String ticketId = InternationalWarehouse.getRegisterPassengerResponse().getRegisterPassengerData().getTicketId();
        // The hash from Hashing.getHash is added as the last path segment, after the ticket id.
        String hash = Hashing.getHash(ticketId);
        String url = "https://ticketing.example/international/pdfticket/" + ticketId + "/" + hash;
        // The ticket PDF opens in a Custom Tab whose toolbar uses colorPrimaryDark, outside this
        // fragment's views.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
    }

    private void setupBuyTicket() {
        layoutDown.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the payment panel's space in the layout, so the bottom bar does not
        // shift.
        layoutGetPayment.setVisibility(View.INVISIBLE);


    }

    private void setupGetTicket() {

        layoutDown.setVisibility(View.INVISIBLE);
        layoutGetPayment.setVisibility(View.VISIBLE);
        // btnBack is looked up in the hosting activity's layout, not in this fragment's view, so
        // the activity's back button disappears once the ticket is bought.
        getActivity().findViewById(R.id.btnBack).setVisibility(View.GONE);

    }
}
