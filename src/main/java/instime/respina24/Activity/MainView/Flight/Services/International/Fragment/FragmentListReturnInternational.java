/*
 * Lists return-flight options for the international outbound flight already picked. On the first
 * view creation it reads the current request and the search places from InternationalWarehouse,
 * shows the route reversed, and asks InternationalApi for returns tied to the selected outbound's
 * id. The results come back through the presenter, which hands them to setupRecyclerView on the UI
 * thread. Tapping an item stores it as the return option in the warehouse and opens
 * FragmentInternationalDetails, which reads both the outbound and the return choices from there.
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

import com.wang.avi.AVLoadingIndicatorView;

import instime.respina24.Activity.MainView.Flight.Services.International.Adapter.InternationalListAdapter;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.FlightRequest;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.OutBound;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalApi;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalWarehouse;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.ResultReturnListInternationalPresenter;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.SelectItemFlightInternational;
import instime.respina24.R;
import instime.respina24.Util.UtilFonts;
import instime.respina24.Util.UtilFragment;

import java.util.List;

public class FragmentListReturnInternational extends Fragment {

    public static final String KEY_JSON_SEARCH = "kjs";

    private View view;
    private AVLoadingIndicatorView progress;
    private TextView txtWayFlight;
    private TextView txtFromAirPort;
    private TextView txtToAirPort;
    private TextView txtFromCity;
    private TextView txtToCity;
    private TextView txtDate;
    private InternationalListAdapter mAdapter;
    private RecyclerView rvResult;
    private RelativeLayout coordinator;
    private String jsonSearch;
    private String toPlace;
    private String toCity;
    private String fromPlace;
    private String fromCity;
    private String dateReturn;
    /**
     * This is the id of the outbound option chosen on the previous list; it is the key the API
     * uses to find matching return flights.
     */
    private int id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static FragmentListReturnInternational newInstance () {
        Bundle args = new Bundle();
        FragmentListReturnInternational fragment = new FragmentListReturnInternational();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so the return-flight request is sent only on the first creation.
        // Coming back from the details screen reuses the list without asking the server again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_flight_result_search, container, false);
            initialComponentFragment(view);

        }
        return view;
    }

    private void initialComponentFragment(View view){
        coordinator = (RelativeLayout) view.findViewById(R.id.coordinator);
        UtilFonts.overrideFonts(getActivity(), coordinator, "iran_sans_web.ttf");

        txtWayFlight = (TextView) view.findViewById(R.id.txtWayFlight);
        FlightRequest flightRequest = InternationalWarehouse.getCurrentFlightRequest();
        txtDate = (TextView) view.findViewById(R.id.txtDate);
        txtDate.setText(flightRequest.getReturnDate());
        // the return flight goes the opposite way of the search
        toPlace = InternationalWarehouse.getFromSearchInternational().getAirport();
        toCity = InternationalWarehouse.getFromSearchInternational().getData();
        fromPlace = InternationalWarehouse.getToSearchInternational().getAirport();
        fromCity = InternationalWarehouse.getToSearchInternational().getData();

        // InternationalWarehouse must already hold the chosen outbound option, or this call fails
        // before any request is made.
        id = InternationalWarehouse.getOutBoundWent().getId();
        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);
        progress = (AVLoadingIndicatorView) view.findViewById(R.id.progress);
        // The loading indicator is hidden as soon as the layout is bound.
        progress.hide();

        txtWayFlight.setText(R.string.flightsReturn);
        txtWayFlight.setTextSize(12f);

        setupPlace(view);
        InternationalApi internationalApi = new InternationalApi(getActivity());
        // The request is sent last, after the route and date texts are filled, so the screen is
        // complete while the results are loading.
        internationalApi.getListReturnFlightByWent(id, resultReturnListInternationalPresenter);
    }

    /**
     * Each callback first checks getActivity(), so a result that arrives after the fragment has
     * been detached is dropped. runOnUiThread moves the view work onto the main thread.
     */
    ResultReturnListInternationalPresenter resultReturnListInternationalPresenter = new ResultReturnListInternationalPresenter() {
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
        public void onSuccessResult(final List<OutBound> result) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupRecyclerView(result);
                    }
                });
            }
        }

        @Override
        public void noFlight() {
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
    };

    private void setupPlace(View view){
        txtFromAirPort = (TextView) view.findViewById(R.id.txtFromAirPort);
        txtToAirPort = (TextView) view.findViewById(R.id.txtToAirPort);
        txtToCity = (TextView) view.findViewById(R.id.txtToCity);
        txtFromCity = (TextView) view.findViewById(R.id.txtFromCity);

        txtFromAirPort.setText(fromPlace);
        txtFromCity.setText(fromCity);
        txtToAirPort.setText(toPlace);
        txtToCity.setText(toCity);
    }

    private void setupRecyclerView(final List<OutBound> outBounds){
        // An empty result shows a short snackbar on the root layout instead of attaching an
        // adapter, so the list area stays blank.
        if (outBounds.size() > 0) {
            rvResult.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            rvResult.setLayoutManager(mLayoutManager);
            rvResult.setItemAnimator(new DefaultItemAnimator());
            // The adapter receives the reversed airports, so each row shows the return direction.
            mAdapter = new InternationalListAdapter(getActivity(), outBounds, fromPlace, toPlace, selectItemFlightInternational);
            rvResult.setAdapter(mAdapter);
        } else {
            Snackbar snackbar = Snackbar.make(
                    coordinator,
                    R.string.msgErrorNoFlightReturn,
                    Snackbar.LENGTH_SHORT
            );
            snackbar.show();
        }
    }

    /**
     * The chosen option is stored in the warehouse before the details fragment is added, because
     * that fragment's setupTools reads getOutBoundReturn while building its view. Reversing the
     * two steps would show a stale or null return.
     */
    SelectItemFlightInternational selectItemFlightInternational = new SelectItemFlightInternational() {
        @Override
        public void onSelectItemFlight(final OutBound outBound) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InternationalWarehouse.setOutBoundReturn(outBound);
                        UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentInternationalDetails.newInstance(), null);
                    }
                });
            }
        }
    };

}
