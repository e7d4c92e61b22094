/*
 * Shows the outbound-leg results of an international flight search. When the view is first
 * created, it reads the current request and the origin and destination from
 * InternationalWarehouse, fills the header, and calls InternationalApi with the request's string
 * form. Results come back through resultSearchInternationalPresenter. Its callbacks move onto the
 * UI thread, show and hide the progress view, and either bind the outbound list or show a snackbar
 * whose action repeats the search. Picking a flight stores it in InternationalWarehouse as the
 * outbound leg, then opens the return list if a return date was given, or the details fragment if
 * not. The warehouse must already hold the request and both places before this fragment's view is
 * created.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import instime.respina24.Activity.MainView.Flight.Services.International.Adapter.InternationalListAdapter;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.FlightInternational;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.FlightRequest;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.OutBound;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalApi;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalWarehouse;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.ResultSearchInternationalPresenter;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.SelectItemFlightInternational;
import instime.respina24.BaseNetwork.NetworkChangeReceiver;
import instime.respina24.R;
import instime.respina24.Util.UtilFonts;
import instime.respina24.Util.UtilFragment;
import instime.respina24.View.ProgressRespina;

import java.util.List;

public class FragmentListWentInternational extends Fragment  implements NetworkChangeReceiver.ConnectivityReceiverListener{
    public static final String KEY_JSON_SEARCH = "kjs";

    private RelativeLayout coordinator;
    private View view;
    private TextView txtDate;
    private RecyclerView rvResult;

    /**
     * Set only when the request has a non-empty return date, so for one-way searches it stays
     * null.
     */
    private String dateReturn;
    private String dateWent;
    private TextView txtFromCity;
    private TextView txtFromAirPort;
    private TextView txtToAirPort;
    private TextView txtToCity;
    private InternationalListAdapter mAdapter;
    private String fromPlace;
    private String toPlace;
    private String fromCity;
    private String toCity;
    /**
     * String form of the current FlightRequest, built once in initialComponentFragment and sent
     * unchanged on the first search and on every retry.
     */
    private String jsonSearch;

    private ProgressRespina progressRespina;

    /**
     * Controls two things: whether the API runs a round-trip search, and whether a selected flight
     * leads to the return list or straight to the details fragment.
     */
    private Boolean hasReturn = false;

    public FragmentListWentInternational() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The arguments Bundle stays empty, because all input is read from InternationalWarehouse
     * rather than from arguments.
     */
    public static FragmentListWentInternational newInstance() {
        Bundle args = new Bundle();
        FragmentListWentInternational fragment = new FragmentListWentInternational();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows an indefinite snackbar when the connection is lost. Its action runs the
     * search again.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            return;
        }
        // coordinator is assigned only in initialComponentFragment, so this snackbar needs the
        // view to have been created first.
        Snackbar snackbar = Snackbar
                .make(coordinator, R.string.msgErrorInternetConnection, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.tryAgain, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        searchFlight();
                    }
                });

        snackbar.show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so inflation and the first search run once per
        // fragment instance. When the fragment comes back from the back stack, it reuses the
        // existing view and list instead of searching again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_flight_result_search, container, false);
            initialComponentFragment(view);
        }
        return view;
    }

    private void initialComponentFragment(View view) {
        coordinator=(RelativeLayout)view.findViewById(R.id.coordinator);
        UtilFonts.overrideFonts(getActivity(), coordinator, "iran_sans_web.ttf");

        txtDate = (TextView) view.findViewById(R.id.txtDate);
        progressRespina=(ProgressRespina)view.findViewById(R.id.progressRespina);


        FlightRequest flightRequest = InternationalWarehouse.getCurrentFlightRequest();

        // A return date counts only when it is non-null and non-empty. For example, an empty
        // string leaves hasReturn false and dateReturn null.
        if (flightRequest != null && flightRequest.getReturnDate() != null && flightRequest.getReturnDate().length() > 0) {
            dateReturn = flightRequest.getReturnDate();
            hasReturn = true;
        }
        dateWent = flightRequest.getWentDate();
        // The airport values go to the airport labels and to the adapter, and the data values go
        // to the city labels.
        toPlace = InternationalWarehouse.getToSearchInternational().getAirport();
        toCity = InternationalWarehouse.getToSearchInternational().getData();
        fromPlace = InternationalWarehouse.getFromSearchInternational().getAirport();
        fromCity = InternationalWarehouse.getFromSearchInternational().getData();
        // Whatever FlightRequest.toString produces is exactly what the search sends, so changing
        // that method changes the request.
        jsonSearch=flightRequest.toString();

        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);

        // The header shows only the outbound date, even for round trips.
        txtDate.setText(dateWent);
        setupPlace(view);
        // The search starts last because its callbacks use rvResult, coordinator and
        // progressRespina, which are all assigned above.
        searchFlight();
    }



    private void setupPlace(View view) {
        txtToCity = (TextView) view.findViewById(R.id.txtToCity);
        txtFromCity = (TextView) view.findViewById(R.id.txtFromCity);
        txtFromAirPort = (TextView) view.findViewById(R.id.txtFromAirPort);
        txtToAirPort = (TextView) view.findViewById(R.id.txtToAirPort);

        txtFromAirPort.setText(fromPlace);
        txtToAirPort.setText(toPlace);
        txtFromCity.setText(fromCity);
        txtToCity.setText(toCity);
    }

    /**
     * set list result with response from server to recycler view
     *
     * @param outBounds List<OutBound>
     */
    private void setupRecyclerView(List<OutBound> outBounds) {
        // A null or empty list takes the same no-flight snackbar path as the noFlight callback.
        // Otherwise a new layout manager and adapter are set each time, replacing any list shown
        // earlier.
        if (outBounds != null && outBounds.size() > 0) {
            rvResult.setHasFixedSize(true);
            // use a linear layout manager
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            rvResult.setLayoutManager(mLayoutManager);
            rvResult.setItemAnimator(new DefaultItemAnimator());

            // The adapter receives the origin and destination airport values and the selection
            // listener, which handles taps on a result.
            mAdapter = new InternationalListAdapter(getActivity(), outBounds, fromPlace, toPlace, selectItemFlightInternational);

            rvResult.setAdapter(mAdapter);
        } else {
            Snackbar snackbar = Snackbar
                    .make(coordinator, R.string.msgErrorNoFlight, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.tryAgainSearch, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            searchFlight();
                        }
                    });

            snackbar.show();
        }
    }

    /**
     * get data search from api
     */
    public void searchFlight() {
        // A new InternationalApi is created on every call, including each snackbar retry. All
        // outcomes are reported to the presenter field below.
        InternationalApi internationalApi = new InternationalApi(getActivity());
        internationalApi.searchFlight(jsonSearch, hasReturn, resultSearchInternationalPresenter);
    }

    /**
     * listener of result searching Flight
     */
    ResultSearchInternationalPresenter resultSearchInternationalPresenter = new ResultSearchInternationalPresenter() {
        // Each callback first checks getActivity(), so callbacks that arrive after the fragment
        // has detached do nothing. It then posts its UI work through runOnUiThread.
        @Override
        public void onStart() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        progressRespina.startShow(R.string.searchingFlightInternational);
                    }
                });
            }
        }

        @Override
        public void onErrorServer() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Snackbar snackbar = Snackbar
                                .make(coordinator, R.string.msgErrorServer, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.tryAgain, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        searchFlight();
                                    }
                                });

                        snackbar.show();
                    }
                });
            }

        }

        @Override
        public void onErrorInternetConnection() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Snackbar snackbar = Snackbar
                                .make(coordinator, R.string.msgErrorInternetConnection, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.tryAgain, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        searchFlight();
                                    }
                                });

                        snackbar.show();
                    }
                });
            }

        }

        // Passes only the outbound list of the result to setupRecyclerView, which also handles the
        // empty case.
        @Override
        public void onSuccessResultSearch(final FlightInternational result) {

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        setupRecyclerView(result.getOutBounds());
                    }
                });
            }

        }

        @Override
        public void noFlight() {

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Snackbar snackbar = Snackbar
                                .make(coordinator, R.string.msgErrorNoFlight, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.tryAgainSearch, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        searchFlight();
                                    }
                                });

                        snackbar.show();
                    }
                });
            }

        }

        // Shows the message passed in for a short time, with no retry action.
        @Override
        public void onError(final String msg) {

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Snackbar snackbar = Snackbar.make(coordinator, msg, Snackbar.LENGTH_SHORT);

                        snackbar.show();
                    }
                });
            }

        }

        // Hides the progress view that onStart showed.
        @Override
        public void onFinish() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        progressRespina.endShow();

                    }
                });
            }
        }
    };


    /**
     * Handles a tap on a result row from the adapter.
     */
    SelectItemFlightInternational selectItemFlightInternational=new SelectItemFlightInternational() {
        @Override
        public void onSelectItemFlight(final OutBound outBound) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // The chosen flight is stored before the next fragment is added, because
                        // the following screens read it from InternationalWarehouse.
                        InternationalWarehouse.setOutBoundWent(outBound);
                        if(hasReturn) {
                            UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentListReturnInternational.newInstance(), null);
                        }else {
                            UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentInternationalDetails.newInstance(), null);
                        }
                    }
                });
            }


        }
    };



}
