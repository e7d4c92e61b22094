/*
 * Builds the pre-invoice screen entirely from InternationalWarehouse. It shows the chosen outbound
 * flight, the return flight when the request has a non-empty date2, and the passenger list priced
 * per passenger type. setupTools runs these steps in a fixed order: the outbound step sets the
 * adult, child and infant prices, the return step adds its own prices to them, and only then does
 * the passenger list read the totals. The register button opens the final reservation dialog, and
 * the edit button pops the back stack.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import instime.respina24.Activity.MainView.Flight.Services.International.Adapter.PassengerInfoListAdapter;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.Legs;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.OutBound;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.RegisterPassengerRequest;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalWarehouse;
import instime.respina24.Activity.MainView.Flight.Services.International.Fragment.View.DialogDetails;
import instime.respina24.Activity.MainView.Flight.Services.International.Fragment.View.DialogReserveAndAcceptFlightFinal;
import instime.respina24.R;
import instime.respina24.Util.TimeDate;
import instime.respina24.Util.UtilFonts;

import java.util.List;

public class FragmentPreFactorInternational extends Fragment {
    private CoordinatorLayout coordinator;
    private View view;
    private TextView btnRegister;
    private TextView btnEdit;
    private RecyclerView rvResult;


    private TextView txtTimeTakeOffWent;
    private TextView txtDateTakeOffWent;
    private TextView txtFromCityWent;
    private TextView txtFromYataWent;
    private TextView txtToCityWent;
    private TextView txtToYataWent;
    private TextView txtTimeTakeOffReturn;
    private TextView txtDateTakeOffReturn;
    private TextView txtFromCityReturn;
    private TextView txtFromYataReturn;
    private TextView txtToCityReturn;
    private TextView txtToYataReturn;
    private LinearLayout layoutReturn;
    private List<RegisterPassengerRequest> listRegisterPassengerRequests;
    private TextView txtTypeClassWent;
    private TextView txtAirLineWent;
    private TextView txtFlightNumberWent;
    private TextView txtTypeClassReturn;
    private TextView txtAirLineReturn;
    private TextView txtFlightNumberReturn;

    private DialogDetails dialogDetails;
    /**
     * Per-type totals for one passenger, in whatever unit the OutBound prices use.
     * setupInfoFlightWent sets them and setupInfoFlightReturn adds to them.
     */
    private int priceAdults;
    private int priceChild;
    private int priceInfant;
    /**
     * Computed from the request's date2 in setupTools, and decides whether the return section is
     * filled or hidden.
     */
    private Boolean hasReturn;

    public FragmentPreFactorInternational() {
    }

    public static FragmentPreFactorInternational newInstance() {
        Bundle args = new Bundle();
        FragmentPreFactorInternational fragment = new FragmentPreFactorInternational();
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
        // The view is cached, so the prices and passenger list are built once per fragment
        // instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_flight_international_pre_factor, container, false);
            initialComponentFragment();
        }
        return view;
    }

    private void initialComponentFragment() {
        // The font override covers the whole inflated view.
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_web.ttf");
        btnRegister = (TextView) view.findViewById(R.id.btnRegister);
        btnEdit = (TextView) view.findViewById(R.id.btnEdit);
        // Both buttons share one listener, which chooses its action by view id.
        btnRegister.setOnClickListener(onClickShowDatailsListener);
        btnEdit.setOnClickListener(onClickShowDatailsListener);
        setupTools();
    }

    private void setupTools() {
        setupInfoFlightWent();
        // The return section is used only when date2 is non-null and non-empty. Otherwise both the
        // return layout and its title are hidden, and the prices stay outbound-only.
        hasReturn = InternationalWarehouse.getCurrentFlightRequest().getDate2() != null && InternationalWarehouse.getCurrentFlightRequest().getDate2().length() > 0;
        if (hasReturn) {
            setupInfoFlightReturn();
        } else {
            view.findViewById(R.id.layoutReturn).setVisibility(View.GONE);
            view.findViewById(R.id.layoutReturnTitle).setVisibility(View.GONE);
        }
        showListPassenger();
    }

    private void setupInfoFlightWent() {
        OutBound outBound = InternationalWarehouse.getOutBoundWent();
        // Prices are parsed from strings, so an empty or non-numeric price throws
        // NumberFormatException here.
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

        // Both the displayed time and the date come from the first leg's departure time. The
        // outbound flight must therefore have at least one leg.
        String timeDateTakeOff = ((Legs) outBound.getLegs().get(0)).getDepartureTime();

        txtTimeTakeOffWent.setText(TimeDate.getTime(null, timeDateTakeOff));
        txtDateTakeOffWent.setText(TimeDate.getDate(null, timeDateTakeOff));
        txtFromCityWent.setText(InternationalWarehouse.getFromSearchInternational().getData());
        // The code labels come from the request's origin and destination, not from the OutBound
        // data.
        txtFromYataWent.setText(InternationalWarehouse.getCurrentFlightRequest().getOrigin());
        txtToCityWent.setText(InternationalWarehouse.getToSearchInternational().getData());
        txtToYataWent.setText(InternationalWarehouse.getCurrentFlightRequest().getDestination());
        txtAirLineWent.setText(outBound.getAireLineName());
        // The flight number is wrapped in parentheses, for example 123 becomes "(123)".
        txtFlightNumberWent.setText("(" + outBound.getFlightNumber() + ")");
        txtTypeClassWent.setText(outBound.getType());
    }

    private void setupInfoFlightReturn() {
        OutBound outBoundReturn = InternationalWarehouse.getOutBoundReturn();
        // Adds the return flight's prices to the outbound ones. For example, an adult price of 100
        // outbound and 120 return gives priceAdults 220.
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
        // The return flight is shown reversed: it departs from the search destination and arrives
        // at the search origin, for both the city names and the codes.
        txtFromCityReturn.setText(InternationalWarehouse.getToSearchInternational().getData());
        txtFromYataReturn.setText(InternationalWarehouse.getCurrentFlightRequest().getDestination());
        txtToCityReturn.setText(((Legs) outBoundReturn.getLegs().get(0)).getArrivalCityName());
        txtToCityReturn.setText(InternationalWarehouse.getFromSearchInternational().getData());
        txtToYataReturn.setText(InternationalWarehouse.getCurrentFlightRequest().getOrigin());
        txtAirLineReturn.setText(outBoundReturn.getAireLineName());
        txtFlightNumberReturn.setText("(" + outBoundReturn.getFlightNumber() + ")");
        txtTypeClassReturn.setText(outBoundReturn.getType());
    }

    private void showListPassenger() {
        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);
        rvResult.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(mLayoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());

        // The adapter receives the passenger list from the warehouse and the per-type totals built
        // above, so it must be created after both flight sections are set up.
        PassengerInfoListAdapter mAdapter = new PassengerInfoListAdapter(getActivity(), InternationalWarehouse.getPassengerInfoList(), priceAdults, priceChild, priceInfant);

        rvResult.setAdapter(mAdapter);
    }

    /**
     * on action listeners
     */

    View.OnClickListener onClickShowDatailsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnRegister:
                    // The dialog is given the activity's support fragment manager, which it can
                    // use to change fragments after confirmation.
                    DialogReserveAndAcceptFlightFinal dialogReserveAndAcceptFlightFinal=new DialogReserveAndAcceptFlightFinal(getActivity(),getActivity().getSupportFragmentManager());
                    dialogReserveAndAcceptFlightFinal.showDialog();
                    break;
                case R.id.btnEdit:
                    // Edit returns to the previous back-stack entry without changing any warehouse
                    // state.
                    getActivity().getSupportFragmentManager().popBackStack();
                    break;
                default:
                    break;
            }
        }
    };
}
