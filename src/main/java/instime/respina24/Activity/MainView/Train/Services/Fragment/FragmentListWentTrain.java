/*
 * Screen for the outbound train search: it shows the route and date held in TrainWarehouse, starts
 * a search through TrainApi and lists the results with TrainListAdapter. The view is inflated and
 * the search started only on the first onCreateView; later calls return the cached view. The
 * search reports through resultSearchPresenter, whose callbacks hop onto the UI thread to toggle
 * the progress view, show retry snackbars or build the list. Picking a row runs capacity checks
 * against the shared TrainRequest and, if they pass, stores the train in TrainWarehouse and opens
 * FragmentTrainDetails.
 */
package instime.respina24.Activity.MainView.Train.Services.Fragment;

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

import instime.respina24.Activity.MainView.Train.Services.Adapter.TrainListAdapter;
import instime.respina24.Activity.MainView.Train.Services.Controller.Model.TrainDataResponse;
import instime.respina24.Activity.MainView.Train.Services.Controller.Model.TrainRequest;
import instime.respina24.Activity.MainView.Train.Services.Controller.Model.TrainResponse;
import instime.respina24.Activity.MainView.Train.Services.Controller.Presenter.ResultSearchTrainPresenter;
import instime.respina24.Activity.MainView.Train.Services.Controller.Presenter.SelectItemTrainSearchListener;
import instime.respina24.Activity.MainView.Train.Services.Controller.Presenter.TrainApi;
import instime.respina24.Activity.MainView.Train.Services.Controller.Presenter.TrainWarehouse;
import instime.respina24.BaseNetwork.NetworkChangeReceiver;
import instime.respina24.R;
import instime.respina24.Util.UtilFonts;
import instime.respina24.Util.UtilFragment;
import instime.respina24.View.ProgressRespina;

import java.util.List;

public class FragmentListWentTrain extends Fragment implements NetworkChangeReceiver.ConnectivityReceiverListener {


    private RecyclerView rvResult;
    private String fromCity, toCity, fromPlace, toPlace, dateWent, dateReturn;
    private Boolean hasReturn = false;
    private RelativeLayout coordinator;
    private View view;

    // Views fragment
    private TextView txtDate, txtFromCity, txtToCity, txtFromCityEn, txtToCityEn;


    private ProgressRespina progressRespina;
    private TrainListAdapter mAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The arguments bundle is empty; everything the screen needs comes from TrainWarehouse.
     */
    public static FragmentListWentTrain newInstance() {
        Bundle args = new Bundle();
        FragmentListWentTrain fragment = new FragmentListWentTrain();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is handled; regaining it does nothing by itself, and the user
        // retries from the indefinite snackbar.
        if (isConnected)
            return;
        Snackbar snackbar = Snackbar
                .make(coordinator, R.string.msgErrorInternetConnection, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.tryAgain, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        searchTrain();
                    }
                });
        snackbar.show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a repeat call the cached view is returned as is, so earlier results stay on screen
        // and no new search runs.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_train_result_search, container, false);
            initialComponentFragment(view);
        }
        return view;
    }

    ////////////////////////////////////////////////////// Method //////////////////////////////////////////////////////
    // Initial component fragment
    private void initialComponentFragment(View view) {
        // The views the search callbacks use, coordinator for snackbars and progressRespina for
        // onStart and onFinish, are looked up before searchTrain is called at the end of this
        // method.
        coordinator = (RelativeLayout) view.findViewById(R.id.coordinator);
        UtilFonts.overrideFonts(getActivity(), coordinator, "iran_sans_web.ttf");
        progressRespina = (ProgressRespina) view.findViewById(R.id.progressRespina);
        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);
        setupPlace(view);
        searchTrain();
    }

    // set place where select in first page
    private void setupPlace(View view) {
        // The request and both endpoints are read from TrainWarehouse and are expected to be set
        // by the time this view is created.
        TrainRequest trainRequest = TrainWarehouse.getTrainRequest();
        txtToCity = (TextView) view.findViewById(R.id.txtToCity);
        txtFromCity = (TextView) view.findViewById(R.id.txtFromCity);
        txtToCityEn = (TextView) view.findViewById(R.id.txtToCityEn);
        txtFromCityEn = (TextView) view.findViewById(R.id.txtFromCityEn);
        txtDate = (TextView) view.findViewById(R.id.txtDate);
        txtDate.setText(trainRequest.getDepartureGoTrainPersian());
        // Persian city names get a fixed prefix; the English names are shown as they are.
        txtFromCity.setText("از " + TrainWarehouse.getFromSearchTrain().getCityPersian());
        txtToCity.setText("به " + TrainWarehouse.getToSearchTrain().getCityPersian());
        txtFromCityEn.setText(TrainWarehouse.getFromSearchTrain().getCityEng());
        txtToCityEn.setText(TrainWarehouse.getToSearchTrain().getCityEng());
    }


    // Manage recycler view show item bottom screen
    private void setupRecyclerView(List<TrainResponse> results) {
        // A new adapter is built on each successful search, replacing any earlier one along with
        // its list.
        rvResult.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(mLayoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new TrainListAdapter(getActivity(), results, selectItemTrainSearchListener);
        rvResult.setAdapter(mAdapter);
    }

    SelectItemTrainSearchListener selectItemTrainSearchListener = new SelectItemTrainSearchListener() {
        @Override
        public void onSelectItemTrain(TrainResponse trainResponse) {
            // Capacity arrives as a string and is parsed here; the branches run in order, so a
            // sold-out train is reported before any passenger-count check.
            int capacity = Integer.valueOf(trainResponse.getCapacity());
            if (capacity == 0) {
                Snackbar snackbar1 = Snackbar.make(coordinator, R.string.msgErrorFullCapacity, Snackbar.LENGTH_SHORT);
                snackbar1.show();
            } else if (capacity < Integer.valueOf(TrainWarehouse.getTrainRequest().getCountPassengerTrain())) {
                Snackbar snackbar1 = Snackbar.make(coordinator, R.string.msgErrorFullCapacityCope, Snackbar.LENGTH_SHORT);
                snackbar1.show();
            } else if (TrainWarehouse.getTrainRequest().isCope() && trainResponse.getIsCope().contentEquals("1")) {
                int countCope = Integer.valueOf(trainResponse.getCompartmentCapicity());
                if (capacity < countCope) {
                    Snackbar snackbar1 = Snackbar.make(coordinator, R.string.msgErrorFullCapacityCope, Snackbar.LENGTH_SHORT);
                    snackbar1.show();
                } else {
                    // The shared state is set to this train before FragmentTrainDetails is added.
                    TrainWarehouse.setTrainResponse(trainResponse);
                    UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(),
                            FragmentTrainDetails.newInstance(), null);
                }
            } else {
                // Every other case, including a request without a compartment, goes straight to
                // the details screen.
                TrainWarehouse.setTrainResponse(trainResponse);
                UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(),
                        FragmentTrainDetails.newInstance(), null);
            }
        }
    };


    public void searchTrain() {
        // A new TrainApi is made per search with the current shared request; every retry action in
        // this class calls back into this method.
        TrainApi trainApi = new TrainApi(getActivity());
        trainApi.searchTrain(TrainWarehouse.getTrainRequest(), resultSearchPresenter);
    }


    // handle call for search train
    ResultSearchTrainPresenter resultSearchPresenter = new ResultSearchTrainPresenter() {
        @Override
        public void onStart() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress view shows the searching message until onFinish calls
                        // endShow.
                        progressRespina.startShow(R.string.searchingTrain);
                    }
                });
        }

        @Override
        public void onErrorServer() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The indefinite snackbar stays until the user acts; its action reruns the
                        // whole search.
                        Snackbar snackbar = Snackbar
                                .make(coordinator, R.string.msgErrorServer, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.tryAgain, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        searchTrain();
                                    }
                                });
                        snackbar.show();
                    }
                });
        }

        @Override
        public void onErrorInternetConnection() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Snackbar snackbar = Snackbar
                                .make(coordinator, R.string.msgErrorInternetConnection, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.tryAgain, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        searchTrain();
                                    }
                                });
                        snackbar.show();
                    }
                });
        }

        @Override
        public void onSuccessResultSearch(final TrainDataResponse result) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list from the reply is handed by reference to a new adapter.
                        setupRecyclerView(result.getTrainResponseList());
                    }
                });
        }

        @Override
        public void noTrain() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the error cases, this uses the search-again action text, but the
                        // action still calls searchTrain with the same shared request.
                        Snackbar snackbar = Snackbar
                                .make(coordinator, R.string.msgErrorNoTrain, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.tryAgainSearch, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        searchTrain();
                                    }
                                });
                        snackbar.show();
                    }
                });
        }

        @Override
        public void onError(final String msg) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The given message is shown briefly, with no retry action.
                        Snackbar snackbar = Snackbar
                                .make(coordinator, msg, Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                });
        }

        @Override
        public void onFinish() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the progress view started in onStart.
                        progressRespina.endShow();
                    }
                });
        }
    };

}
