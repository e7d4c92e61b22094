/*
 * Shows the results of an international flight search as a list, with a filter-and-sort bottom
 * sheet, page-by-page loading and a day-price calendar. A search runs in stages: searchFlight
 * posts the request, the first answer lists api ids, one load is sent per id, and each load's
 * answer appends or replaces flights in the adapter. The final answer also sets the filters,
 * pagination filter and response that paging and the filter panel need. flightRequest is rewritten
 * by every search. packageCompletedFlightInternational gathers search ids and airline/city maps
 * and goes to the detail screen with the tapped flight, after a click report succeeds. All
 * response handlers switch to the UI thread and share one message bar, whose button takes whatever
 * callback was set last.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.InternationalListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseClick;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BasePaginationFilter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Filters;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightInternationalRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightsNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PaginationFilter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PriceCalendar;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener3;
import instime.respina24.Tools.BaseController.BaseAppKeyAndSecret;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.MyRecyclerViewScroller;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.PaginationScrollListener;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;
import instime.respina24.Tools.View.horizontaldate.HorizontalDatePickerInternashnal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentListWentInternational extends Fragment {

    /**
     * Implemented in showDialogFilterAndSort; the handler ignores its argument and asks again for
     * page one through paginationFilter, the object handed to the panel when it was built.
     */
    public interface CallBackFilter {
        void applyFilters(Object filters);
    }

    private View view;
    private RecyclerView rvResult;
    /**
     * The flight last tapped in the list; onSendClick resends the click report for it when the
     * user presses retry.
     */
    private FlightsNew flightsNew;
    private LinearLayout linearChooseWentTitle;

    /**
     * Comes from the fragment arguments or saved state; each search stamps os, app key and secret,
     * search type and search id onto it before it is sent as a string.
     */
    FlightInternationalRequest flightRequest;
    /**
     * Collects search ids and airline and city lookup maps from the responses; it is saved with
     * the instance state and passed to PagerFragment along with the chosen flight.
     */
    PackageCompletedFlightInternational packageCompletedFlightInternational;

    /**
     * Rebuilt every time the bottom sheet expands; page results and resetFilter call back into the
     * latest instance.
     */
    private FilterInternationalFlight2 filterInternationalFlight;
    /**
     * Null until the first answer from a per-api load; after that every such answer replaces it
     * with a new one for the search id, set to page "1". The page is kept as a string and parsed
     * wherever it changes.
     */
    BasePaginationFilter paginationFilter;

    /**
     * The latest answer with flights; its isNextPage decides whether scrolling asks for another
     * page.
     */
    AllFlightInternationalResponse allFlightInternationalResponse;
    InternationalListAdapter internationalListAdapter;

    RelativeLayout btnFilterAndSort;
    /**
     * Bottom sheet over the results. Its expanded state builds the filter panel, and the filter
     * button and the back key fold it.
     */
    BottomSheetBehavior sheetBehavior;
    private InternationalApi internationalApi;
    /**
     * Static, so every instance of this fragment shares it; it is set only when a Parto result
     * arrives.
     */
    static ArrayList<FlightsNew> flightsNews;


    /**
     * Filter definitions from the latest per-api answer; the filter panel is not built while this
     * is null.
     */
    Filters filters;
    private LinearLayout lytLoading;
    /**
     * Gate for paging: searchMore clears it, and onFinish or a server error sets it again. While
     * it is false, scrolling asks for no further page.
     */
    boolean isPermitions=true;
    /**
     * Number of per-api loads sent for the current search; set together with the failure count in
     * the first-stage success handler.
     */
    private int apiSearchCount = 0;
    /**
     * Per-api loads of the current search that ended in an error or no result; apiSearchFailed
     * compares it with apiSearchCount.
     */
    private int failedApiSearches = 0;
    HorizontalDatePickerInternashnal horizontalDatePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the instance is retained, the view field survives a configuration change and
        // onCreateView returns the inflated layout again without starting a new search.
        setRetainInstance(true);
        new log("1");

        if (getArguments() != null) {
            // The argument key is the request class name, matching the one newInstance writes.
            flightRequest = (FlightInternationalRequest) getArguments().getSerializable(FlightInternationalRequest.class.getName());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new log("2");
        // Runs after onCreateView, so a saved request and package replace those set up in
        // initialComponentFragment.
        if (savedInstanceState != null) {
            flightRequest = (FlightInternationalRequest) savedInstanceState.getSerializable(FlightInternationalRequest.class.getName());
            packageCompletedFlightInternational = (PackageCompletedFlightInternational) savedInstanceState.getSerializable(PackageCompletedFlightInternational.class.getName());
        }
    }

    /**
     * Stores the request under its class name; onCreate reads it back from the arguments.
     */
    public static FragmentListWentInternational newInstance(FlightInternationalRequest flightRequest){
        Bundle bundle=new Bundle();
        FragmentListWentInternational fragment=new FragmentListWentInternational();
        bundle.putSerializable(FlightInternationalRequest.class.getName(),flightRequest);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        new log("3");
        if (outState != null) {
            // Both objects go under their class names so onActivityCreated can restore them.
            outState.putSerializable(FlightInternationalRequest.class.getName(), flightRequest);
            outState.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new log("4");
        // The layout is inflated and wired only once per instance; a later call returns the same
        // view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_result_search_international, container, false);
            initialComponentFragment();
        }

        return view;
    }

    private void initialComponentFragment() {

        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        internationalApi = new InternationalApi(getActivity());
        // A new package holding the current request; response handlers fill in its search ids and
        // maps as answers arrive.
        packageCompletedFlightInternational = new PackageCompletedFlightInternational();
        packageCompletedFlightInternational.setFlightInternationalRequest(flightRequest);
        lytLoading = view.findViewById(R.id.lytLoading);
        rvResult = view.findViewById(R.id.rvResult);
        messageBarNew = view.findViewById(R.id.messageBar);
        linearChooseWentTitle = view.findViewById(R.id.linearChooseWentTitle);
        linearChooseWentTitle.setVisibility(View.GONE);
        btnFilterAndSort = view.findViewById(R.id.btnFilterAndSort);
        RelativeLayout bottomSheetLayout = view.findViewById(R.id.rl_content);
        sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);

        // While the list scrolls, the filter button slides below its own position by its height
        // plus 100 px, and slides back to zero offset.
        rvResult.addOnScrollListener(new MyRecyclerViewScroller() {
            @Override
            public void show() {
                btnFilterAndSort.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            }

            @Override
            public void hide() {
                btnFilterAndSort.animate().translationY(btnFilterAndSort.getHeight()+100).setInterpolator(new AccelerateInterpolator(2)).start();

            }
        });
        // The button toggles the sheet: any state other than expanded opens it, and expanded folds
        // it.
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

        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            // Expansion, whether from the button or a drag, builds a new filter panel from the
            // current filters.
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if(newState==BottomSheetBehavior.STATE_EXPANDED){
                    showDialogFilterAndSort();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        // The root view must be focusable and focused to receive key events, or the back-key
        // handler below never runs.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // back key collapses the expanded filter sheet instead of leaving the screen
        view.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    return true;
                }
            }
            return false;
        });

        // The recycler is set up before the search so the adapter exists when the first results
        // arrive.
        setupHeaderToolbar();
        setupRecyclerViewNew();
        searchFlight();

    }

    private void setupRecyclerViewNew() {

        rvResult.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(layoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());
        // Three select listeners go to the adapter; a tap on a flight reaches
        // selectItemListFlightInternational, which reports the click.
        internationalListAdapter = new InternationalListAdapter(getActivity(), selectItemListFlightInternational, selectItemListCapacityFlightInternational, selectItemListRulesFlightInternational);
        // The adapter's "more flight" action runs onClickListener, which starts the extra Parto
        // search.
        internationalListAdapter.setMoreFlight(onClickListener);
        rvResult.setAdapter(internationalListAdapter);
        // The listener's paging hooks report no page count, never last page and never loading, so
        // the check inside loadMoreItems is what gates each page request.
        rvResult.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // The page moves up before the request. For example, page "1" becomes "2", the log
                // shows the old value 1, and searchMore then sends page 2.
                if (allFlightInternationalResponse.isNextPage() && isPermitions) {
                    int page;
                    page = Integer.parseInt(paginationFilter.getPage());
                    paginationFilter.setPage("" + (page + 1));
                    new log("page:" + page);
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

    private Boolean hasReturn() {
        return flightRequest != null && flightRequest.getDate2() != null && flightRequest.getDate2().length() > 0;
    }

    /**
     * Starts a complete new search: it empties the list, marks the request as new with search type
     * "3", adds the stored app key and secret, and sends it to the handler that fans out to the
     * per-api loads. Every retry button of the main flow comes back here.
     */
    public void searchFlight() {
        if (internationalListAdapter != null) this.internationalListAdapter.clearList();
        flightRequest.setOs("android");

        DataSaver dataSaver = new DataSaver(getActivity());
        BaseAppKeyAndSecret key = dataSaver.getConfig().getConfig();
        flightRequest.setNewsearch("1");
        flightRequest.setAppKey(key.getAppKey());
        flightRequest.setAppSecret(key.getAppSecret());
        flightRequest.setSearchType("3");
        internationalApi.searchFlight(flightRequest.toString(), searchPresenterInternationalIranianAirLine);

    }

    /**
     * Extra search with search type "1" that neither clears the list nor resets newsearch; its
     * results go to searchPresenterInternational, which adds Parto flights.
     */
    void searchMoreFlight() {
        flightRequest.setOs("android");
        DataSaver dataSaver = new DataSaver(getActivity());
        BaseAppKeyAndSecret key = dataSaver.getConfig().getConfig();
        flightRequest.setAppKey(key.getAppKey());
        flightRequest.setAppSecret(key.getAppSecret());
        flightRequest.setSearchType("1");
        internationalApi.searchFlight(flightRequest.toString(), searchPresenterInternational);
    }

    /**
     * Requests the page stored in paginationFilter for the current search; results are appended to
     * the list.
     */
    private void searchMore() {
        isPermitions=false;
        internationalApi.flightPagination(paginationFilter.toString(), new ResultSearchPresenter<AllFlightInternationalResponse>() {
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

            @Override
            public void onErrorServer(int titleError) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(R.string.msgTryAgain);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                            // The page steps back before the gate reopens, so the next scroll asks
                            // for the same page: a failed page 3 becomes 2, and the next scroll
                            // raises it to 3 again.
                            rollbackPage();
                            isPermitions=true;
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
                            // This handler does not reopen the paging gate itself; that is left to
                            // onFinish.
                            messageBarNew.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                            rollbackPage();
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(AllFlightInternationalResponse result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // An empty page leaves the list and the stored response as they are,
                            // so the previous isNextPage still governs paging; only the search id
                            // is updated.
                            if (result.getFlightsNews() != null && result.getFlightsNews().size() > 0) {
                                messageBarNew.hideMessageBar();
                                packageCompletedFlightInternational.setSearchIdIranianAirLine(result.getSearchId());
                                packageCompletedFlightInternational.setLinkedTreeMapAirLineIranianAirline(result.getJsonObjectAirlines());
                                packageCompletedFlightInternational.setLinkedTreeMapCityIranianAirline(result.getJsonObjectCities());
                                packageCompletedFlightInternational.setSearchIdNewApi(result.getSearchId());
                                packageCompletedFlightInternational.setApiAirlines(result.getAirlines());
                                // Pages accumulate because nothing is cleared here; applyFilters
                                // clears the list before it asks for page one.
                                internationalListAdapter.addIranianAirline(result.getFlightsNews(), result.getTripType(), result.getJsonObjectAirlines(), result.getJsonObjectCities());
                                // the sort chosen in the panel applies to the filtered pages too
                                if (filterInternationalFlight != null) filterInternationalFlight.checkSizeFilters();
                                new log("sizeeeeeeeeeeeeeeeee:" + internationalListAdapter.getItemCount());
                                new log("sizeeee2222222222222:" + result.getFlightsNews().size());
                                flightRequest.setSearchId(result.getSearchId());
                                // From now on, this page's isNextPage decides whether scrolling
                                // continues.
                                allFlightInternationalResponse = result;


                            } else {
                                flightRequest.setSearchId(result.getSearchId());
                            }

                        }
                    });
                }
            }

            @Override
            public void noResult(int titleError) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The remove-filter button runs a full new search; unlike the error
                            // cases, the page number is not stepped back here.
                            messageBarNew.showMessageBar(R.string.noResult);
                            messageBarNew.setTitleButton(R.string.removeFilter);
                            messageBarNew.setCallbackButtonNewSearch(callbackClearFilterMessageBarClickListener);
                        }
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(message);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                            rollbackPage();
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
                            isPermitions=true;
                        }
                    });
                }
            }
        });

    }

    /**
     * Steps the page back after a failed page request so the same page is asked for again.
     */
    private void rollbackPage() {
        // The page never drops below 1: "3" becomes "2", while "1" stays "1".
        int page = Integer.parseInt(paginationFilter.getPage());
        if (page > 1) paginationFilter.setPage("" + (page - 1));
    }

    /**
     * Shows the date strip with the calendar prices and the current departure date; tapping a day
     * goes to dayPriceSelectItemList.
     */
    void getPriceByList(List<PriceCalendar> dataCalendar) {

        horizontalDatePicker = view.findViewById(R.id.horizontalDatePicker);
        horizontalDatePicker.setupSelectItem(dayPriceSelectItemList);
        horizontalDatePicker.setData(dataCalendar, flightRequest.getDate1());
        horizontalDatePicker.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the extra Parto search. Its retry buttons all run searchMoreFlight again, and a
     * connection error or an empty answer shows a message only when the list is still empty, so
     * flights already shown stay visible.
     */
    private ResultSearchPresenter<AllFlightInternationalResponse> searchPresenterInternational = new ResultSearchPresenter<AllFlightInternationalResponse>() {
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

        @Override
        public void onErrorServer(int titleError) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.msgTryAgain);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMoreFlightMessageBarClickListener);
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
                        if (internationalListAdapter.getItemCount() == 0) {
                            messageBarNew.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMoreFlightMessageBarClickListener);
                        }
                    }
                });
            }
        }

        @Override
        public void onSuccessResultSearch(AllFlightInternationalResponse result) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.hideMessageBar();
                        // Only the Parto part of the answer is used; after it is added, the whole
                        // list is sorted by price.
                        if (result.getAllFlightInternationalParto() != null) {
                            packageCompletedFlightInternational.setSearchIdParto(result.getSearchId());
                            packageCompletedFlightInternational.setLinkedTreeMapAirLineParto(result.getJsonObjectAirlines());
                            packageCompletedFlightInternational.setLinkedTreeMapCityParto(result.getJsonObjectCities());
                            internationalListAdapter.addParto(result.getAllFlightInternationalParto(), result.getJsonObjectAirlines(), result.getJsonObjectCities());
                            flightsNews = result.getFlightsNews();
                            internationalListAdapter.sortByMoney();
                        }
                    }
                });
            }
        }

        @Override
        public void noResult(int titleError) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (internationalListAdapter.getItemCount() == 0) {
                            messageBarNew.showMessageBar(R.string.msgErrorNoFlight);
                            messageBarNew.setTitleButton(R.string.tryAgainSearch);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMoreFlightMessageBarClickListener);
                        }
                    }
                });
            }
        }

        @Override
        public void onError(String message) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(message);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMoreFlightMessageBarClickListener);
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

    /**
     * Handles the first stage of a search. Its success carries the list of api ids and the search
     * id, not flights, and retry buttons for its errors start the whole search again.
     */
    private ResultSearchPresenter<AllFlightInternationalResponse> searchPresenterInternationalIranianAirLine = new ResultSearchPresenter<AllFlightInternationalResponse>() {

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

        @Override
        public void onErrorServer(int titleError) {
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

        @Override
        public void onSuccessResultSearch(AllFlightInternationalResponse result) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.searching);
                        // The count is set and the failures are reset before any load is sent, so
                        // each failure is measured against this search. For example, four ids give
                        // four loads, and the error shows only after the fourth failure.
                        apiSearchCount = result.getListApi().size();
                        failedApiSearches = 0;
                        // query every api returned by the initial search
                        for (int i = 0; i < result.getListApi().size(); i++) {
                            // Each load body is a JSON object with the api id, the fixed name
                            // "api" and the shared search id, built by serializing the map with
                            // Gson.
                            HashMap<String, String> item = new HashMap<>();
                            item.put("api_id", result.getListApi().get(i));
                            item.put("api_name", "api");
                            item.put("search_id", result.getSearchId());
                            String gsonStr = new Gson().toJson(item);
                            new InternationalApi(getActivity()).loadsearchFlight(gsonStr, searchPresenterInternationalIranianAirLineFinall);
                        }
                    }
                });
            }
        }

        @Override
        public void noResult(int titleError) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    // An empty first response shows a message, and its button repeats the whole
                    // search from the start.
                    @Override
                    public void run() {
                        // The loading strip is hidden because no per-api loads will follow.
                        lytLoading.setVisibility(View.GONE);
                        messageBarNew.showMessageBar(R.string.msgErrorNoFlight);
                        messageBarNew.setTitleButton(R.string.tryAgainSearch);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
            }

        }

        @Override
        public void onError(String message) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(message);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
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

    /**
     * A failed per-api load shows nothing unless every api of the search fails, which offers a
     * retry; an empty final answer says that no flight was found.
     */
    private ResultSearchPresenter<AllFlightInternationalResponse> searchPresenterInternationalIranianAirLineFinall = new ResultSearchPresenter<AllFlightInternationalResponse>() {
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
        public void onErrorServer(int titleError) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A server error counts as one failed api; the error message appears only
                        // when every api has failed.
                        apiSearchFailed(getString(R.string.msgTryAgain));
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
                        apiSearchFailed(getString(R.string.msgErrorInternetConnection));
                    }
                });
            }
        }

        @Override
        public void onSuccessResultSearch(AllFlightInternationalResponse result) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A final answer replaces everything: the list is cleared and refilled,
                        // and filters, pagination and the stored response are taken from it.
                        if (result.getEndSearch()) {
                            lytLoading.setVisibility(View.GONE);
                            // the search has ended: the "searching" message goes, or says nothing was found
                            if (result.getFlightsNews() != null && result.getFlightsNews().size() > 0)
                                messageBarNew.hideMessageBar();
                            else
                                messageBarNew.showMessageBar(R.string.msgErrorNoFlight);
                            packageCompletedFlightInternational.setSearchIdIranianAirLine(result.getSearchId());
                            packageCompletedFlightInternational.setLinkedTreeMapAirLineIranianAirline(result.getJsonObjectAirlines());
                            packageCompletedFlightInternational.setLinkedTreeMapCityIranianAirline(result.getJsonObjectCities());
                            packageCompletedFlightInternational.setSearchIdNewApi(result.getSearchId());
                            packageCompletedFlightInternational.setApiAirlines(result.getAirlines());
                            // Clearing first keeps the flights appended by partial answers during
                            // the search from being listed twice next to the final set.
                            internationalListAdapter.clearList();
                            internationalListAdapter.addIranianAirline(result.getFlightsNews(), result.getTripType(), result.getJsonObjectAirlines(), result.getJsonObjectCities());
                            flightRequest.setSearchId(result.getSearchId());
                            filters=result.getFilters();
                            // A new pagination filter on each answer drops any page number or
                            // filter choice from before.
                            paginationFilter = new BasePaginationFilter(result.getSearchId());
                            paginationFilter.setPage("1");
                            allFlightInternationalResponse = result;

                        }
                        // The price calendar is shown only with the final answer, and only when it
                        // has at least one day.
                        if (result.getPriceCalendar() != null && result.getPriceCalendar().size() > 0 && result.getEndSearch()) {
                            getPriceByList(result.getPriceCalendar());
                        }
                        // A partial answer with flights appends them and keeps the loading strip
                        // visible. It also sets filters and pagination, so the filter panel and
                        // paging work before the search ends.
                        if (result.getFlightsNews() != null && result.getFlightsNews().size() > 0 && !result.getEndSearch()) {
                            messageBarNew.hideMessageBar();
                            lytLoading.setVisibility(View.VISIBLE);
                            packageCompletedFlightInternational.setSearchIdIranianAirLine(result.getSearchId());
                            packageCompletedFlightInternational.setLinkedTreeMapAirLineIranianAirline(result.getJsonObjectAirlines());
                            packageCompletedFlightInternational.setLinkedTreeMapCityIranianAirline(result.getJsonObjectCities());
                            packageCompletedFlightInternational.setSearchIdNewApi(result.getSearchId());
                            packageCompletedFlightInternational.setApiAirlines(result.getAirlines());
                            internationalListAdapter.addIranianAirline(result.getFlightsNews(), result.getTripType(), result.getJsonObjectAirlines(), result.getJsonObjectCities());
                            flightRequest.setSearchId(result.getSearchId());
                            filters=result.getFilters();
                            paginationFilter = new BasePaginationFilter(result.getSearchId());
                            paginationFilter.setPage("1");
                            allFlightInternationalResponse = result;
                        }

                    }
                });
            }
        }

        @Override
        public void noResult(int titleError) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty answer also counts as a failed api, so when every api reports
                        // no result, the no-flight message shows with a retry.
                        apiSearchFailed(getString(R.string.msgErrorNoFlight));
                    }
                });
            }
        }

        @Override
        public void onError(String message) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        apiSearchFailed(message);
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

    /*  send click   */
    private void sendClick(FlightsNew flight) {

        // Reports the chosen flight with the search id, api type, api id and final price; only a
        // successful report opens the flight's detail screen.
        new InternationalApi(getActivity()).sendClick(packageCompletedFlightInternational.getSearchIdNewApi(), flight.getApiType(), flight.getApiId(), flight.getFinalpriceSearch(), new NetworkListener3() {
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

            @Override
            public void onErrorInternetConnection() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            // Retry resends the report for flightsNew, the flight stored when it
                            // was tapped.
                            messageBarNew.setCallbackButtonNewSearch(onSendClick);
                        }
                    });
                }

            }

            @Override
            public void onErrorServer(String message) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(R.string.msgTryAgain);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(onSendClick);
                        }
                    });
                }
            }

            @Override
            public void onFinish(Object obj) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        // The result is cast to BaseClick; a code of 1 opens PagerFragment with
                        // the flight and the collected package, and any other code shows the
                        // server's message as a toast.
                        BaseClick baseClick = (BaseClick) obj;
                            if (baseClick.getCode() == 1) {
                                UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), PagerFragment.newInstance(flight, packageCompletedFlightInternational, true));
                            } else {
                                ToastMessageBar.show(getActivity(), baseClick.getMsg());
                            }
                            messageBarNew.hideMessageBar();

                        }
                    });
                }

            }
        });
    }

    /**
     * Set in initialComponentFragment and shared by every handler; each handler that sets a button
     * callback replaces the one set before.
     */
    MessageBarNew messageBarNew;
    /**
     * Closes the host activity; resetFilter makes this the message bar button's action.
     */
    View.OnClickListener callbackMessageBaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().finish();
        }
    };
    /**
     * Retry for the main flow: runs the full staged search again.
     */
    View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchFlight();
        }
    };

    /**
     * Counts a failed per-api load. Once every api of the search has failed, the searching message
     * gives way to the error and a retry.
     */
    private void apiSearchFailed(String message) {
        // Only failures are counted, and successes don't offset them. With three apis, the first
        // two failures show nothing and the third (3 >= 3) shows the message; with one success and
        // two failures, the message never shows.
        failedApiSearches++;
        if (failedApiSearches >= apiSearchCount) {
            messageBarNew.showMessageBar(message);
            messageBarNew.setTitleButton(R.string.tryAgain);
            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
        }
    }

    /**
     * Runs a complete new search. Its next final answer builds a new pagination filter, leaving
     * earlier filter choices behind.
     */
    View.OnClickListener callbackClearFilterMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchFlight();
        }
    };

    /**
     * Retry for the extra Parto search only; the list is not cleared.
     */
    View.OnClickListener callbackRetryMoreFlightMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchMoreFlight();
        }
    };

    /**
     * Only a FlightsNew that is not a Parto item starts a click report; any exception while
     * handling the tap shows a support-contact toast.
     */
    private SelectItemList<Object> selectItemListFlightInternational = new SelectItemList<Object>() {
        @Override
        public void onSelectItem(Object object, int position) {
            try {
                boolean isPartoSearch = object instanceof AllFlightInternationalParto;
                if (!isPartoSearch && object instanceof FlightsNew) {
                    FlightsNew flight = (FlightsNew) object;
                    // Stored before the report is sent so the retry button can resend it for the
                    // same flight.
                    flightsNew = flight;
                    sendClick(flight);
                }
            } catch (Exception a) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorRunningSupportContact);
            }

        }
    };
    private View.OnClickListener onSendClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendClick(flightsNew);
        }
    };
    private SelectItemList<Object> selectItemListCapacityFlightInternational = new SelectItemList<Object>() {
        @Override
        public void onSelectItem(Object object, int position) {
            try {
                boolean isPartoSearch = object instanceof AllFlightInternationalParto;
            } catch (Exception a) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorRunningSupportContact);
            }

        }
    };
    private SelectItemList<Object> selectItemListRulesFlightInternational = new SelectItemList<Object>() {
        @Override
        public void onSelectItem(Object object, int position) {
            try {
                boolean isPartoSearch = object instanceof AllFlightInternationalParto;
            } catch (Exception a) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorRunningSupportContact);
            }

        }
    };

    /**
     * Picking a day in the price strip moves the departure date to that day and starts a full new
     * search.
     */
    private SelectItemList<PriceCalendar> dayPriceSelectItemList = new SelectItemList<PriceCalendar>() {
             @Override
            public void onSelectItem(PriceCalendar priceCalendar, int position) {


                     String resDay = priceCalendar.getResDay();
                     String resDayNumber = priceCalendar.getResDayNumber();
                     String resMonth = priceCalendar.getRes_month();
                     flightRequest.setDate1(priceCalendar.getRes_date());
                     // The Shamsi label joins day name, day number and month with no separator.
                     flightRequest.setDateWentShamsi(resDay + resDayNumber + resMonth);
                     flightRequest.setDateWentToolbar(priceCalendar.getRes_date());


                     // The first itinerary's date changes too, so the request needs at least one
                     // itinerary.
                     flightRequest.getItineries().get(0).setDate(priceCalendar.getRes_date());
                     // The search id is emptied so the new search is not tied to the old one;
                     // searchFlight itself leaves the id alone.
                     flightRequest.setSearchId("");
                     // The toolbar is redrawn first, so it shows the new date while the search
                     // runs.
                     setupHeaderToolbar();
                     searchFlight();


            }
     };
    /**
     * The adapter's "more flight" action; an exception from starting the extra search shows a
     * support-contact toast.
     */
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                searchMoreFlight();
            } catch (Exception e) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorRunningSupportContact);
            }
        }
    };


    /**
     * Fills the title and subtitle from the request and wires the back button; any exception, such
     * as a missing view, is swallowed and the toolbar keeps its previous text.
     */
    private void setupHeaderToolbar() {
        try {
            TextView toolbarTitle = view.findViewById(R.id.txtTitleMenu);
            TextView toolbarSubTitle = view.findViewById(R.id.txtSubTitleMenu);
            // The title reads destination, then " < ", then origin.
            toolbarTitle.setText(flightRequest.getDestination() + " < " + flightRequest.getOrigin());
            StringBuilder stringBuilder = new StringBuilder();

            // With a return date, the subtitle reads "went | return", then a space, then
            // "wentShamsi | returnShamsi"; otherwise it is the departure toolbar date and its
            // Shamsi form.
            if (flightRequest.getDate2()!=null && !flightRequest.getDate2().isEmpty()) {
                toolbarSubTitle.setText(stringBuilder.append(String.format("%s | %s", flightRequest.getDateWentToolbar(), flightRequest.getDateReturnToolbar())).append(" ").
                        append(String.format("%s | %s", flightRequest.getDateWentShamsi(), flightRequest.getDateReturnShamsi())).toString());
            } else {
                toolbarSubTitle.setText(stringBuilder.append(flightRequest.getDateWentToolbar()).append(" ").
                        append(flightRequest.getDateWentShamsi()).toString());
            }
            toolbarSubTitle.setSelected(true);

            ImageView btnBack = view.findViewById(R.id.btnBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back button passes to the activity's own back handling.
                    getActivity().onBackPressed();
                }
            });
        } catch (Exception e) {
        }

    }

    void showDialogFilterAndSort() {

        // The filters and the pagination filter come with the search's answer; until then there
        // is nothing to build the panel from.
        if (filters == null || paginationFilter == null) return;

        // A trip type of "2" counts as round trip; getTripType must not be null here.
        Boolean isRoundTrip = flightRequest.getTripType().equals("2");

        // Each expansion replaces the panel with a new one built on the current filters, airline
        // maps, adapter and shared paginationFilter.
        filterInternationalFlight = new FilterInternationalFlight2(view,filters, getContext(), packageCompletedFlightInternational.getLinkedTreeMapAirLineIati(), packageCompletedFlightInternational.getLinkedTreeMapAirLineParto(), packageCompletedFlightInternational.getLinkedTreeMapAirLineIranianAirline(), isRoundTrip, internationalListAdapter,paginationFilter);
        filterInternationalFlight.setCallbacks(new CallBackFilter() {
            @Override
            public void applyFilters(Object filter) {
                // The sheet folds first. Then page "1" is set and the list cleared, so the
                // filtered results start from the top.
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                try{
                    paginationFilter.setPage("1");
                    internationalListAdapter.clearList();
                    searchMore();
                } catch (Exception e) {
                    new log("810"+e.getLocalizedMessage());
                    // If applying fails, the filters are reset.
                    resetFilter();
                }
            }
        });

    }

    /**
     * Clears the filters on the panel and the adapter, hides the message bar and gives its button
     * the close-activity action; the pagination filter gets an empty PaginationFilter. If any step
     * throws, for example when no panel has been built yet, a full new search runs instead.
     */
    void resetFilter() {
        try {
            filterInternationalFlight.resetViews();
            internationalListAdapter.resetFilter();
            messageBarNew.hideMessageBar();
            messageBarNew.setCallbackButtonNewSearch(callbackMessageBaClickListener);
            filterInternationalFlight.resetFilter();
            filterInternationalFlight.checkSizeFilters();
            paginationFilter.setFilter(new PaginationFilter());
        } catch (Exception e) {
            searchFlight();
        }

    }

}
