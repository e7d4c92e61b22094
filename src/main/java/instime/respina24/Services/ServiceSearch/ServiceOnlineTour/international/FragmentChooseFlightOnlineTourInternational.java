/*
 * Runs the flight step of an international online-tour booking: a two-stage search, a paged list
 * of flights, and hand-off of the chosen flight to a hotel list. initialComponentFragment wires
 * the views and calls searchFlight, whose first-stage presenter starts one follow-up search per
 * returned API. The second-stage presenter appends partial results until a response flagged as
 * final replaces the list. Scrolling and the bottom-sheet filter both load pages through
 * searchMore with the shared paginationFilter. Every network callback hops to the UI thread and is
 * dropped when the fragment has no activity, so shared counters and flags change only there.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.FragmentListWentInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BasePaginationFilter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Filters;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PaginationFilter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.GetVehicleRequestModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter.InternationalFlightAdapterOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.AllFlightInternationalResponseOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourReserveInternationalRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Presenter.OnlineTourInternationalApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.PaginationScrollListener;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

import java.util.HashMap;

/**
 * Retained fragment that caches its inflated view; its presenters and listeners are instance
 * fields created with the fragment, so each refers back to this instance's shared state.
 */
public class FragmentChooseFlightOnlineTourInternational extends Fragment {


    /**
     * Inflated root kept across onCreateView calls; while it is non-null, onCreateView returns it
     * without re-inflating or starting another search.
     */
    private View view;

    RelativeLayout btnFilterAndSort;
    /**
     * Progress area shown while partial results stream in and hidden once the final response
     * arrives.
     */
    private LinearLayout lytLoading;
    /**
     * Behaviour of rl_content; every expansion builds a new filter widget through
     * showDialogFilterAndSort, and collapsing it is how filters are applied or the back key
     * dismisses it.
     */
    BottomSheetBehavior sheetBehavior;


    /**
     * Collects the reservation data; the flight chosen in the list is stored in it as the carriage
     * before it goes to the hotel list.
     */
    OnlineTourReserveInternationalRequest onlineTourReserveInternationalRequest;
    /**
     * Search ids and airline and city maps copied from each result; the details, capacity and
     * rules screens and the filter widget receive it.
     */
    PackageCompletedFlightInternational packageCompletedFlightInternational;
    /**
     * Request for the first-stage search, built once with the tour search id and transfer type go,
     * and reused by every call to searchFlight.
     */
    private GetVehicleRequestModel getVehicleRequestModel;


    private RecyclerView rvResult;
    /**
     * List adapter created in setupRecyclerViewNew; results are appended to it or cleared from it.
     */
    InternationalFlightAdapterOnlineTour newInternationalListAdapter;

    /**
     * Status bar for searching, error and empty messages; its button callback is swapped between
     * retry, clear-filter and finish handlers.
     */
    MessageBarNew messageBarNew;
    /**
     * Client used for the first-stage search and for pagination; follow-up searches each create
     * their own client.
     */
    private OnlineTourInternationalApi onlineTourInternationalApi;

    /**
     * Tour request from the arguments or saved state; its search id is overwritten by the
     * follow-up loop, and it is passed on to the hotel list.
     */
    OnlineTourRequest onlineTourRequest;


    /**
     * Filter options from the latest accepted second-stage result, handed to the filter widget.
     */
    Filters filters;
    /**
     * Latest result whose flights were shown; its isNextPage flag decides whether scrolling loads
     * another page.
     */
    AllFlightInternationalResponseOnlineTour allFlightInternationalResponse;

    /**
     * Page and filter state for pagination; recreated at page 1 with the result's search id on
     * each accepted second-stage result, and serialized by searchMore.
     */
    BasePaginationFilter paginationFilter;


    /**
     * Pagination gate: searchMore sets it false and its callbacks set it back, so scrolling cannot
     * stack page requests while one is pending.
     */
    boolean isPermitions = true;

    /**
     * Set once a final response has been applied; while it is true, later partial responses are
     * ignored. searchFlight clears it.
     */
    private boolean searchEnded = false;

    /**
     * Number of follow-up searches started by the last first-stage success.
     */
    private int apiSearchCount = 0;

    /**
     * Failures counted among those follow-up searches; compared with apiSearchCount to decide when
     * every API has failed.
     */
    private int failedApiSearches = 0;


    /**
     * Reads the tour request from the arguments written by newInstance; setRetainInstance(true)
     * keeps this instance, and so its fields, across configuration changes of the host.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
        if (getArguments() != null) {

            onlineTourRequest = getArguments().getParcelable(OnlineTourRequest.class.getName());
        }
    }


    /**
     * Prefers the request saved by onSaveInstanceState when state is restored. This runs after
     * onCreateView, so the first initialComponentFragment call uses the request from the
     * arguments.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            onlineTourRequest = savedInstanceState.getParcelable(OnlineTourRequest.class.getName());
        }
    }

    /**
     * Factory to use instead of the constructor: onCreate reads the request back under the
     * class-name key.
     */
    public static FragmentChooseFlightOnlineTourInternational newInstance(OnlineTourRequest onlineTourRequest) {


        Bundle args = new Bundle();
        FragmentChooseFlightOnlineTourInternational fragment = new FragmentChooseFlightOnlineTourInternational();
        args.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Saves the request under the same key that newInstance and onActivityCreated use, so each of
     * those reads finds it.
     */
    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        if (outState != null) {
            outState.putParcelable(OnlineTourRequest.class.getName(), this.onlineTourRequest);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Inflates and wires the layout only the first time; later calls return the cached view, so
     * the search is not restarted.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_went_international_search_online_tour, container, false);
            initialComponentFragment();
        }
        return view;
    }

    /**
     * Order matters here: the adapter, the vehicle request and the message bar must exist before
     * searchFlight, which clears the adapter, sends the request and drives the message bar.
     */
    private void initialComponentFragment() {


        lytLoading = (LinearLayout) view.findViewById(R.id.lytLoading);

        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");


        onlineTourInternationalApi = new OnlineTourInternationalApi(getActivity());

        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);

        setupRecyclerViewNew();

        getVehicleRequestModel = new GetVehicleRequestModel();
        // Needs onlineTourRequest to be set; without arguments or saved state this call fails with
        // a null pointer.
        getVehicleRequestModel.setSearchId(onlineTourRequest.getSearchId());
        getVehicleRequestModel.setTransferType("go");

        messageBarNew = (MessageBarNew) view.findViewById(R.id.messageBar);

        searchFlight();

        // The package and the reservation request are created after the search call; the result
        // handlers that write to the package expect it to exist by the time they run.
        packageCompletedFlightInternational = new PackageCompletedFlightInternational();
        onlineTourReserveInternationalRequest = new OnlineTourReserveInternationalRequest();


        btnFilterAndSort = (RelativeLayout) view.findViewById(R.id.btnFilterAndSort);


        RelativeLayout rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        sheetBehavior = BottomSheetBehavior.from(rl_content);

        // The button toggles the sheet: any state other than expanded becomes expanded, and
        // expanded becomes collapsed.
        btnFilterAndSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

            }
        });


        // Reacts only to the expanded state; each expansion builds a fresh filter widget from the
        // current filters and airline maps.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {


                switch (newState) {

                    case BottomSheetBehavior.STATE_EXPANDED: {

                        showDialogFilterAndSort();

                    }
                    break;


                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });


        // The root must hold focus to receive the key events handled by the listener below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back only collapses an expanded sheet, on key release; the key-down event, and
                // back with a collapsed sheet, return false so the host handles them as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {

                        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                            return true;
                        }
                    }
                }

                return false;
            }
        });

    }


    /**
     * First-stage presenter: the first search only lists the APIs to query, and its success
     * handler starts one follow-up search per API with the second-stage presenter.
     */
    private ResultSearchPresenter<AllFlightInternationalResponseOnlineTour> searchPresenterInternationalIranianAirLine = new ResultSearchPresenter<AllFlightInternationalResponseOnlineTour>() {
        @Override
        public void onStart() {
            // Each callback posts its work to the UI thread and is dropped when the fragment is
            // detached from an activity.
            if (getActivity() != null) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        messageBarNew.showMessageBar(R.string.searching);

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

        // Failures in the first stage replace the message with a retry button that reruns
        // searchFlight from scratch.
        @Override
        public void onErrorServer(int i) {
            if (getActivity() != null) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        messageBarNew.showMessageBar(R.string.msgTryAgain);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);

                    }
                });
            }
        }

        @Override
        public void onError(final String msg) {
            if (getActivity() != null) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        messageBarNew.showMessageBar(msg);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);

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


                        messageBarNew.showMessageBar(R.string.msgErrorInternetConnection);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);

                    }
                });
            }
        }

        // An empty first-stage result changes nothing on screen.
        @Override
        public void noResult(int error) {
            if (getActivity() != null) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });
            }
        }

        @Override
        public void onSuccessResultSearch(final AllFlightInternationalResponseOnlineTour result) {
            if (getActivity() != null) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        // Resets the failure tally for the new batch. With an empty API list the
                        // count is 0, no follow-up search runs, and nothing here replaces the
                        // searching message.
                        apiSearchCount = result.getListApi().size();
                        failedApiSearches = 0;

                        // Start a follow-up search for each API returned by the initial search
                        for (int i = 0; i < result.getListApi().size(); i++) {

                            // Each follow-up request carries the API's ids and search id, plus a
                            // fixed api_name value.
                            HashMap<String, String> response = new HashMap<>();
                            response.put("api_id", result.getListApi().get(i).getApi_id());
                            response.put("flightSearchId", result.getListApi().get(i).getFlightSearchId());
                            response.put("api_name", "api");
                            response.put("searchId", result.getListApi().get(i).getSearchId());
                            // Overwritten on each pass, so after the loop the request holds the
                            // last API's search id. With two APIs it keeps the second one's id,
                            // which later goes to the hotel list.
                            onlineTourRequest.setSearchId(result.getListApi().get(i).getSearchId());


                            // A new client per API; all of them report to the same second-stage
                            // presenter.
                            OnlineTourInternationalApi InternationalApi = new OnlineTourInternationalApi(getActivity());
                            InternationalApi.loadsearchFlight(response, searchPresenterInternationalIranianAirLineFinall);


                        }


                    }
                });
            }
        }
    };


    /**
     * This is the second-stage presenter that receives results per API. Its start callback shows
     * nothing, and a failing API is simply absent from the list unless every API fails, in which
     * case a retry is offered.
     */
    private ResultSearchPresenter<AllFlightInternationalResponseOnlineTour> searchPresenterInternationalIranianAirLineFinall = new ResultSearchPresenter<AllFlightInternationalResponseOnlineTour>() {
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
        public void onFinish() {


            if (getActivity() != null) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });
            }
        }

        // Each failure path calls allFollowUpSearchesFailed exactly once, which both counts the
        // failure and reports whether it was the last one outstanding.
        @Override
        public void onErrorServer(int i) {

            if (getActivity() != null) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // With three APIs, the first two failures bring the count to 1 and 2 and
                        // stay silent; the third reaches 3 and shows the message. One success
                        // among them keeps the count below 3, so no message appears.
                        if (allFollowUpSearchesFailed()) {
                            messageBarNew.showMessageBar(R.string.msgTryAgain);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                        }

                    }
                });
            }
        }

        @Override
        public void onError(final String msg) {

            if (getActivity() != null) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (allFollowUpSearchesFailed()) {
                            messageBarNew.showMessageBar(msg);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                        }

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

                        if (allFollowUpSearchesFailed()) {
                            messageBarNew.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                        }

                    }
                });
            }
        }

        // An empty result counts as a failure here too, so the no-result message appears only when
        // no API returned flights.
        @Override
        public void noResult(int error) {

            if (getActivity() != null) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (allFollowUpSearchesFailed()) {
                            messageBarNew.showMessageBar(R.string.noResult);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                        }

                    }
                });
            }
        }


        @Override
        public void onSuccessResultSearch(final AllFlightInternationalResponseOnlineTour result) {

            if (getActivity() != null) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The final response replaces whatever partial results were shown: the
                        // list is cleared and refilled from this result alone. Once searchEnded is
                        // true, the partial branch below is skipped until a new search starts,
                        // including in this same call, so these flights are not added twice.
                        if (result.getEndSearch()) {

                            // Ends the streaming view: the spinner shown by partial results and
                            // any status message are removed.
                            lytLoading.setVisibility(View.GONE);
                            messageBarNew.hideMessageBar();


                            // Element 0 must be an AllFlightInternationalParto. Its search id is
                            // read only when the final list holds at least one element.
                            if (result.getAllFlightInternationalIranianAirline() != null && result.getAllFlightInternationalIranianAirline().size() > 0) {
                                packageCompletedFlightInternational.setSearchIdParto(result.getAllFlightInternationalIranianAirline().get(0).getSearchId());
                            }
                            packageCompletedFlightInternational.setLinkedTreeMapAirLineParto(result.getJsonObjectAirlines());
                            packageCompletedFlightInternational.setLinkedTreeMapCityParto(result.getJsonObjectCities());


                            // The Iranian-airline and new-API search ids both take the response's
                            // own search id, while the Parto id comes from the first flight.
                            packageCompletedFlightInternational.setSearchIdIranianAirLine(result.getSearchId());
                            packageCompletedFlightInternational.setLinkedTreeMapAirLineIranianAirline(result.getJsonObjectAirlines());
                            packageCompletedFlightInternational.setLinkedTreeMapCityIranianAirline(result.getJsonObjectCities());

                            packageCompletedFlightInternational.setSearchIdNewApi(result.getSearchId());
                            packageCompletedFlightInternational.setApiAirlines(result.getAirlines());


                            // Clearing before the add is what makes the final list replace the
                            // partial one.
                            newInternationalListAdapter.clearList();
                            if (result.getAllFlightInternationalIranianAirline() != null) {
                                newInternationalListAdapter.addIranianAirline(result.getAllFlightInternationalIranianAirline(), result.getJsonObjectAirlines(), result.getJsonObjectCities());
                            }

                            filters = result.getFilters();
                            // Pagination restarts at page 1 for the final search id, discarding
                            // any earlier page number and filter object.
                            paginationFilter = new BasePaginationFilter(result.getSearchId());
                            paginationFilter.setPage("1");
                            allFlightInternationalResponse = result;


                            searchEnded = true;
                        }

                        // Partial responses with flights are appended only until a final response
                        // has been seen.
                        if (result.getAllFlightInternationalIranianAirline() != null && result.getAllFlightInternationalIranianAirline().size() > 0) {

                            if (!searchEnded) {

                                messageBarNew.hideMessageBar();

                                // Keeps the spinner visible while results are still streaming; the
                                // final branch hides it.
                                lytLoading.setVisibility(View.VISIBLE);


                                packageCompletedFlightInternational.setSearchIdParto(result.getAllFlightInternationalIranianAirline().get(0).getSearchId());
                                packageCompletedFlightInternational.setLinkedTreeMapAirLineParto(result.getJsonObjectAirlines());
                                packageCompletedFlightInternational.setLinkedTreeMapCityParto(result.getJsonObjectCities());


                                packageCompletedFlightInternational.setSearchIdIranianAirLine(result.getSearchId());
                                packageCompletedFlightInternational.setLinkedTreeMapAirLineIranianAirline(result.getJsonObjectAirlines());
                                packageCompletedFlightInternational.setLinkedTreeMapCityIranianAirline(result.getJsonObjectCities());

                                packageCompletedFlightInternational.setSearchIdNewApi(result.getSearchId());
                                packageCompletedFlightInternational.setApiAirlines(result.getAirlines());


                                // Appends without clearing, so each API's flights accumulate in
                                // arrival order.
                                newInternationalListAdapter.addIranianAirline(result.getAllFlightInternationalIranianAirline(), result.getJsonObjectAirlines(), result.getJsonObjectCities());

                                filters = result.getFilters();
                                // Each accepted partial response resets pagination to page 1 under
                                // its own search id, so paging follows the latest response.
                                paginationFilter = new BasePaginationFilter(result.getSearchId());
                                paginationFilter.setPage("1");
                                allFlightInternationalResponse = result;

                            }
                        }


                    }
                });
            }
        }
    };


    /**
     * Retry handler for failures: reruns the whole two-stage search.
     */
    View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchFlight();

        }
    };


    /**
     * Selecting a flight: only AllFlightInternationalParto items are handled and others are
     * ignored; any exception becomes a generic toast.
     */
    private SelectItemList<Object> selectItemListFlightInternational = new SelectItemList<Object>() {
        @Override
        public void onSelectItem(Object item, int position) {

            try {
                if (item instanceof AllFlightInternationalParto) {
                    {

                        // Stores the flight before navigation so the hotel list receives it inside
                        // the reservation request.
                        onlineTourReserveInternationalRequest.setCarriage((AllFlightInternationalParto) item);

                        // Copies the Parto city map into the tour request, taken from the package
                        // filled by the result handlers.
                        onlineTourRequest.setLinkedTreeMapCityParto(packageCompletedFlightInternational.getLinkedTreeMapCityParto());

                        openChooseHotelFragment();

                    }
                }
            } catch (Exception ex) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorRunningSupportContact);
            }

        }
    };

    /**
     * The details, capacity and rules listeners open the same pager with the package; they differ
     * only in the extra int argument: none, 1 or 0.
     */
    private SelectItemList<Object> selectItemListDetailsFlightInternational = new SelectItemList<Object>() {
        @Override
        public void onSelectItem(Object item, int position) {

            try {
                if (item instanceof AllFlightInternationalParto) {
                    {


                        UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), PagerFragmentOnlineTour.newInstance((AllFlightInternationalParto)
                                item, packageCompletedFlightInternational, Boolean.FALSE));


                    }
                }
            } catch (Exception ex) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorRunningSupportContact);
            }

        }
    };

    private SelectItemList<Object> selectItemListCapacityFlightInternational = new SelectItemList<Object>() {
        @Override
        public void onSelectItem(Object item, int position) {

            try {
                if (item instanceof AllFlightInternationalParto) {
                    {


                        UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), PagerFragmentOnlineTour.newInstance((AllFlightInternationalParto)
                                item, packageCompletedFlightInternational, 1, Boolean.FALSE));


                    }
                }
            } catch (Exception ex) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorRunningSupportContact);
            }

        }
    };

    private SelectItemList<Object> selectItemListRulesFlightInternational = new SelectItemList<Object>() {
        @Override
        public void onSelectItem(Object item, int position) {

            try {
                if (item instanceof AllFlightInternationalParto) {
                    {


                        UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), PagerFragmentOnlineTour.newInstance((AllFlightInternationalParto)
                                item, packageCompletedFlightInternational, 0, Boolean.FALSE));


                    }
                }
            } catch (Exception ex) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorRunningSupportContact);
            }

        }
    };


    /**
     * Finishes the host activity; resetFilter installs it as the message bar button.
     */
    View.OnClickListener callbackMessageBaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            getActivity().finish();
        }
    };


    /**
     * Starts a new search: clears the shown results and reopens the partial branch, then sends the
     * first-stage request. The failure counters are reset only when the first stage succeeds.
     */
    public void searchFlight() {


        if (newInternationalListAdapter != null) {
            newInternationalListAdapter.clearList();
        }

        searchEnded = false;


        onlineTourInternationalApi.searchFlight(getVehicleRequestModel, searchPresenterInternationalIranianAirLine);

    }

    /**
     * Counts one failure and returns true once the count reaches the number of APIs started;
     * calling it twice for the same failure would end the wait early.
     */
    private boolean allFollowUpSearchesFailed() {
        failedApiSearches++;
        return failedApiSearches >= apiSearchCount;
    }


    /**
     * Sets up the list, its adapter with the four selection listeners, and scroll-driven
     * pagination.
     */
    private void setupRecyclerViewNew() {

        rvResult.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(linearLayoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());

        newInternationalListAdapter = new InternationalFlightAdapterOnlineTour(getActivity(), selectItemListFlightInternational,
                selectItemListCapacityFlightInternational, selectItemListRulesFlightInternational, selectItemListDetailsFlightInternational);

        // The adapter's more-flights action reruns the full search through onClickListener.
        newInternationalListAdapter.setMoreFlight(onClickListener);
        rvResult.setAdapter(newInternationalListAdapter);


        // These overrides report no total, never last and never loading, so loadMoreItems does its
        // own gating with isPermitions and isNextPage.
        rvResult.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {


                // Needs allFlightInternationalResponse and paginationFilter from an earlier
                // second-stage result. For example, page "3" becomes "4", "page:3" is logged, and
                // page 4 is requested.
                if (allFlightInternationalResponse.isNextPage() && isPermitions) {
                    int i = Integer.parseInt(paginationFilter.getPage());
                    int j = i + 1;
                    paginationFilter.setPage("" + j);

                    new log("page:" + i);

                    searchMore();
                }
            }

            @Override
            public int getTotalPageCount() {
                return 0;
            }

            @Override
            public boolean isLastPage() {
                return false;
            }

            @Override
            public boolean isLoading() {
                return false;
            }
        });


    }


    View.OnClickListener callbackClearFilterMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchFlight();

        }
    };


    /**
     * Requests the page held by paginationFilter and appends it; isPermitions blocks a second
     * request until this one finishes.
     */
    private void searchMore() {

        isPermitions = false;

        // The filter is sent in its string form, so page and filter changes must be made before
        // this call.
        onlineTourInternationalApi.flightPagination(paginationFilter.toString(), new ResultSearchPresenter<AllFlightInternationalResponseOnlineTour>() {
            @Override
            public void onStart() {

                if (getActivity() != null) {


                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(R.string.searching);


                        }
                    });
                }
            }

            // Reopens pagination after any outcome that reaches onFinish; onErrorServer also
            // reopens it directly.
            @Override
            public void onFinish() {


                if (getActivity() != null) {


                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            isPermitions = true;


                        }
                    });
                }
            }

            @Override
            public void onErrorServer(int i) {

                if (getActivity() != null) {


                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            messageBarNew.showMessageBar(R.string.msgTryAgain);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);


                            isPermitions = true;

                        }
                    });
                }
            }

            @Override
            public void onError(final String msg) {

                if (getActivity() != null) {


                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            messageBarNew.showMessageBar(msg);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);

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


                            messageBarNew.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);

                        }
                    });
                }
            }

            // An empty page offers a clear-filter button, which reruns the whole search rather
            // than only this page.
            @Override
            public void noResult(final int error) {

                if (getActivity() != null) {


                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            messageBarNew.showMessageBar(R.string.noResult);
                            messageBarNew.setTitleButton(R.string.removeFilter);
                            messageBarNew.setCallbackButtonNewSearch(callbackClearFilterMessageBarClickListener);


                        }
                    });
                }


            }


            @Override
            public void onSuccessResultSearch(final AllFlightInternationalResponseOnlineTour result) {

                if (getActivity() != null) {


                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            // Appends only non-empty pages. An empty page leaves
                            // allFlightInternationalResponse unchanged, so the next scroll still
                            // uses the previous page's isNextPage.
                            if (result.getAllFlightInternationalIranianAirline() != null && result.getAllFlightInternationalIranianAirline().size() > 0) {

                                messageBarNew.hideMessageBar();

                                // Only the Iranian-airline and new-API fields are refreshed; the
                                // Parto id, the filters and paginationFilter keep their values so
                                // paging continues.
                                packageCompletedFlightInternational.setSearchIdIranianAirLine(result.getSearchId());
                                packageCompletedFlightInternational.setLinkedTreeMapAirLineIranianAirline(result.getJsonObjectAirlines());
                                packageCompletedFlightInternational.setLinkedTreeMapCityIranianAirline(result.getJsonObjectCities());

                                packageCompletedFlightInternational.setSearchIdNewApi(result.getSearchId());
                                packageCompletedFlightInternational.setApiAirlines(result.getAirlines());


                                newInternationalListAdapter.addIranianAirline(result.getAllFlightInternationalIranianAirline(), result.getJsonObjectAirlines(), result.getJsonObjectCities());


                                // The newest page's response decides whether another page follows.
                                allFlightInternationalResponse = result;
                            }


                        }
                    });
                }
            }
        });
    }

    /**
     * Filter widget from the most recent sheet expansion; resetFilter acts on it.
     */
    private FilterInternationalTourFlight2 filterInternationalFlight;


    /**
     * Opens the hotel list with the tour request and the reservation request carrying the chosen
     * flight.
     */
    void openChooseHotelFragment() {

        UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentListHotelOnlineTourInternational.newInstance(onlineTourRequest, onlineTourReserveInternationalRequest));
    }

    /**
     * Bound to the adapter's more-flights action; exceptions from the search become a toast.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            try {

                searchFlight();

            } catch (Exception ex) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorRunningSupportContact);
            }

        }
    };


    /**
     * Builds a new filter widget on each expansion, passing it the same paginationFilter and
     * adapter instances that searchMore and the list use.
     */
    void showDialogFilterAndSort() {

        filterInternationalFlight = new FilterInternationalTourFlight2(view, filters, getContext(),
                packageCompletedFlightInternational.getLinkedTreeMapAirLineIati(), packageCompletedFlightInternational.getLinkedTreeMapAirLineParto(),
                packageCompletedFlightInternational.getLinkedTreeMapAirLineIranianAirline(), true, newInternationalListAdapter, paginationFilter);

        filterInternationalFlight.setCallbacks(new FragmentListWentInternational.CallBackFilter() {
            @Override
            public void applyFilters(Object object) {


                // Collapses the sheet first, so the filter panel closes whether or not the reload
                // succeeds.
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                try {


                    // Filtered results start again at page 1 with an empty list. If no result has
                    // set paginationFilter yet, setPage throws here and the catch falls back to
                    // resetFilter.
                    paginationFilter.setPage("1");


                    newInternationalListAdapter.clearList();
                    searchMore();

                } catch (Exception ex) {
                    // Logs the exception message with a fixed prefix.
                    new log("810" + ex.getLocalizedMessage());

                    resetFilter();


                }
            }
        });


    }


    /**
     * Returns the widget, adapter and pagination filter to their unfiltered state and makes the
     * message bar button finish the activity; if any step throws, a fresh search starts instead.
     */
    void resetFilter() {

        try {

            filterInternationalFlight.resetViews();
            newInternationalListAdapter.resetFilter();
            messageBarNew.hideMessageBar();
            messageBarNew.setCallbackButtonNewSearch(callbackMessageBaClickListener);

            filterInternationalFlight.resetFilter();
            filterInternationalFlight.checkSizeFilters();
            // Installs an empty PaginationFilter as the filter that the next searchMore sends.
            paginationFilter.setFilter(new PaginationFilter());
        } catch (Exception ex) {

            searchFlight();
        }

    }

    /**
     * Callback type with a single method that receives the applied filter as an untyped object.
     */
    public interface CallBackFilter {
        public void applyFilters(Object object);
    }


}
