/*
 * Lets the user pick a flight origin from a searchable list, then opens ActivitySearchFlight with
 * a request object describing that choice. Two modes share one search box and one list. Domestic
 * mode shows cities from the Room database, or from the locations API when the stored city version
 * is behind the server config, together with a history of earlier searches. International mode
 * fills the list from a place-search API: it loads a "default" list first and searches typed text
 * after a 300 ms pause. The tab listener switches modes through setupDomestic and
 * setupInternational, which set the shared isDomestic flag that the text watcher and the locations
 * callback read, and each selection fills domesticRequest or flightInternationalRequest before
 * openActivitySearchFlight sends it on.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import instime.respina24.R;
import instime.respina24.Room.AppExecutors;
import instime.respina24.Room.FlightDomesticDao;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter.DomesticHistoryAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter.SearchPlaceFlightDomesticAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.LocationItemNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.LocationsResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.DomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.SearchPlaceFlightInternationalAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightInternationalRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Itineries;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternationalItem;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.SearchInternationalPresenter;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList2;
import instime.respina24.Tools.BaseController.SelectItemList3;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its views, the DAO, both API clients and both request objects in fields so the anonymous
 * callbacks defined further down can reach them; all of them are assigned when onCreateView runs.
 */
public class FragmentSearchMainFlight extends Fragment {

    private Context contextFlight;

    private View viewFlight;

    //-------------------- START Database Room -----------------------------
    private MyRoomDatabase myRoomDatabase;
    /**
     * Room DAO behind the domestic city list, the text filter, the search history and the usage
     * counters; assigned in initialComponent.
     */
    FlightDomesticDao flightDomesticDao;
    //-------------------- END Database Room -----------------------------

    //--------------------- START Domestic API ---------------------------
    private DomesticApi domesticApi;
    /**
     * One domestic request reused across selections: each pick overwrites only the fields it sets,
     * and this same object is what goes into the intent.
     */
    DomesticRequest domesticRequest;
    DomesticHistoryAdapter domesticHistoryAdapter;
    //--------------------- END Domestic API ---------------------------

    //--------------------- START International API ---------------------------
    private InternationalApi internationalApi;
    /**
     * International request sent when an international place is picked; each such pick rewrites
     * its origin fields and its itinerary list.
     */
    FlightInternationalRequest flightInternationalRequest;
    //--------------------- END International API ---------------------------

    SearchPlaceFlightDomesticAdapter searchPlaceFlightAdapterFrom;
    /**
     * Current mode, true for domestic. It is set by setupDomestic and setupInternational, and read
     * by the text watcher and by the locations success callback, which drops results that arrive
     * after the user has switched to international.
     */
    boolean isDomestic = true;
    private TabLayout tabLayout;

    ImageView imgClearText;
    private EditText edtSearchFrom;
    private RecyclerView recyclerFrom, recyclerHistory;
    ProgressBar progressSearchFrom;
    MessageBarNew messageBarNewWent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because the adapters, both API clients and the intent built later all
        // need it.
        contextFlight = getContext();
        viewFlight = inflater.inflate(R.layout.fragment_search_main_flight_layout2, container, false);

        // Components come first because setupDomestic uses the DAO, the API clients and the views
        // they assign. The domestic tab is selected in setupTab before its listener is attached,
        // so the domestic list has to be loaded here directly.
        initialComponent();
        setupDomestic();
        return viewFlight;
    }

    /**
     * Finds the views, attaches the search watcher, opens the Room DAO, creates both API clients
     * and request objects, and sets up the tabs last.
     */
    private void initialComponent() {
        UtilFonts.overrideFonts(getActivity(), viewFlight, "iran_sans_normal.ttf");

        messageBarNewWent = viewFlight.findViewById(R.id.messageBarWent);
        progressSearchFrom = viewFlight.findViewById(R.id.progressSearchFrom);

        edtSearchFrom = viewFlight.findViewById(R.id.edtSearchOrigin);

        recyclerFrom = viewFlight.findViewById(R.id.recyclerOrigins);
        recyclerHistory = viewFlight.findViewById(R.id.recyclerDomesticHistory);
        // The watcher fires for every edit, including programmatic ones such as the clears done by
        // the setup methods and by the clear icon.
        edtSearchFrom.addTextChangedListener(textWatcherFrom);
        recyclerFrom.addItemDecoration(new DividerItemDecoration(contextFlight, DividerItemDecoration.VERTICAL));
        //--------------- START Database Room ----------------------
        myRoomDatabase = MyRoomDatabase.getAppDatabase(contextFlight);
        flightDomesticDao = myRoomDatabase.flightDomesticDao();
        //--------------- END Database Room ----------------------

        // START Initial API Domestic----------------------
        domesticApi = new DomesticApi(contextFlight);
        domesticRequest = new DomesticRequest();
        // END Initial API Domestic----------------------

        // START Initial API International----------------------
        internationalApi = new InternationalApi(contextFlight);
        flightInternationalRequest = new FlightInternationalRequest();
        // END Initial API International----------------------

        imgClearText = viewFlight.findViewById(R.id.imgClearText);
        imgClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing goes through the text watcher as a pure deletion (count 0). In
                // international mode that reloads the default list; in domestic mode it filters
                // with the pattern %%.
                edtSearchFrom.setText("");
            }
        });

        setupTab();
    }

    private void setupTab() {
        tabLayout = viewFlight.findViewById(R.id.tabsFlight);
        UtilFonts.applyFontTabServicesFlight(getActivity(), tabLayout);
        // Tab 1 is domestic and tab 0 is international. Selecting tab 1 before the listener is
        // added means this initial selection does not call setupDomestic; onCreateView calls it
        // instead.
        tabLayout.getTabAt(1).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        setupInternational();
                        break;

                    case 1:
                        setupDomestic();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab runs its setup again, which clears the search text and
            // rebuilds the list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        setupInternational();
                        break;

                    case 1:
                        setupDomestic();
                        break;
                }
            }
        });
    }

    /**
     * Uses the local cities when checkCitiesInDatabaseIsNotEmpty allows it; otherwise it fetches
     * them from the API, and the success callback builds the list from that response.
     */
    void setupDomestic() {
        isDomestic = true;
        if (checkCitiesInDatabaseIsNotEmpty()) {
            setupFromPageDomestic(null);
        } else {
            getOriginCitiesFromApi();
        }
    }

    /**
     * International mode has no local cache, so each switch starts a new default search.
     */
    void setupInternational() {
        isDomestic = false;
        setupFromPageInternational();
    }

    /**
     * Resets the domestic page: empty search text, visible history, hidden message bar. A null
     * response means the list is read from the DAO; a non-null one is shown as received.
     */
    void setupFromPageDomestic(final LocationsResponse locationsResponse) {
        edtSearchFrom.getText().clear();
        recyclerHistory.setVisibility(View.VISIBLE);
        messageBarNewWent.hideMessageBar();
        setupRecyclerFromCitiesDomestic(locationsResponse);
        setupRecyclerDomesticHistory();
    }


    /**
     * The adapter is rebuilt on every call. The text watcher only filters in domestic mode once
     * this field is non-null.
     */
    private void setupRecyclerFromCitiesDomestic(final LocationsResponse locationsResponse) {
        if (locationsResponse == null) {
            searchPlaceFlightAdapterFrom = new SearchPlaceFlightDomesticAdapter(contextFlight, flightDomesticDao.getDometicCities(), selectItemFromSearchFlightDomestic, true);
        } else {
            searchPlaceFlightAdapterFrom = new SearchPlaceFlightDomesticAdapter(contextFlight, locationsResponse.getLocations(), selectItemFromSearchFlightDomestic, true);
        }
        recyclerFrom.setAdapter(searchPlaceFlightAdapterFrom);
    }

    /**
     * Runs on every domestic setup, so the history list is reloaded from storage each time the tab
     * is shown.
     */
    private void setupRecyclerDomesticHistory() {
        // Starts with an empty list so the recycler has an adapter at once. Stored history is
        // read on the disk executor and handed to the adapter on the main thread.
        domesticHistoryAdapter = new DomesticHistoryAdapter(contextFlight, new ArrayList<DomesticRequest>(), selectItemHistoryDomestic);
        recyclerHistory.setAdapter(domesticHistoryAdapter);

        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                final List<DomesticRequest> history = flightDomesticDao.getDomesticHistory();
                // With an empty history the empty adapter stays in place and the hop back to the
                // main thread is skipped.
                if (history.size() > 0) {
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            domesticHistoryAdapter.addItems(history);
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the domestic locations. Each callback posts its UI work with runOnUiThread and does
     * nothing when getActivity is null, as after the fragment is detached. All four failure paths
     * (server error, no connection, no result, generic error) show the same message with a retry
     * button that calls this method again.
     */
    void getOriginCitiesFromApi() {
        domesticApi.getLocations(new ResultSearchPresenter<LocationsResponse>() {
            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNewWent.showMessageBar("در حال دریافت شهرها");
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(int code) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarNewWent.setTitleButton(R.string.tryAgain);
                            messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);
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
                            messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarNewWent.setTitleButton(R.string.tryAgain);
                            messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(final LocationsResponse result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The user may have switched to international while the request was
                            // running; in that case the response is ignored so it does not replace
                            // the international list.
                            if (isDomestic) {
                                setupFromPageDomestic(result);
                                messageBarNewWent.hideMessageBar();
                            }
                        }
                    });
                }
            }

            @Override
            public void noResult(int code) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarNewWent.setTitleButton(R.string.tryAgain);
                            messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarNewWent.setTitleButton(R.string.tryAgain);
                            messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);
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

    /**
     * Retry button handler for the domestic city fetch; each tap starts a fresh request.
     */
    View.OnClickListener callbackErrorGetOriginCitiesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getOriginCitiesFromApi();
        }
    };

    /**
     * Decides whether the local cities can be used, comparing the server config version with the
     * stored flight city version as doubles. With a server version of 3 and a stored version of 2
     * it returns false, so the cities are fetched again. With equal versions it returns true only
     * if the DAO reports at least one city.
     */
    private boolean checkCitiesInDatabaseIsNotEmpty() {
        DataSaver dataSaver = new DataSaver(getActivity());

        double serverCityVersion = Double.valueOf(dataSaver.getConfig().getCityVersion());
        double cityVersionFlight = Double.valueOf(dataSaver.getCityVersionFlight());

        if (serverCityVersion > cityVersionFlight) {
            return false;
        } else if (flightDomesticDao.getDomesticCitiesSize() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hides the domestic history, clears the search, starts the first-time default search and
     * installs a new international adapter for the results to be added to.
     */
    private void setupFromPageInternational() {
        edtSearchFrom.getText().clear();
        recyclerHistory.setVisibility(View.GONE);
        searchPlaceFlightInternational("default", true);
        setupRecyclerFromCitiesInternational();
    }

    /**
     * Replaced on each international setup; search results are added to whichever instance is
     * current when they arrive.
     */
    SearchPlaceFlightInternationalAdapter searchPlaceFromInternationalAdapter;

    private void setupRecyclerFromCitiesInternational() {
        searchPlaceFromInternationalAdapter = new SearchPlaceFlightInternationalAdapter(contextFlight, selectFromInternationalCity);
        recyclerFrom.setAdapter(searchPlaceFromInternationalAdapter);
    }

    /**
     * Runs one place search for term, where "default" requests the initial list. isFirstTime
     * selects the feedback. The initial load uses the message bar, with a retry button on failure.
     * Typed searches swap the clear icon for the inline progress bar, and their failures show no
     * message.
     */
    public void searchPlaceFlightInternational(final String term, final boolean isFirstTime) {
        internationalApi.searchPlaceTest(term, new SearchInternationalPresenter() {
            // One flag per presenter instance, so overlapping searches never share it. Each
            // failure callback sets it and onFinish reads it.
            boolean loadFailed;

            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {
                                messageBarNewWent.showMessageBar("در حال دریافت شهرها");
                            } else {
                                progressSearchFrom.setVisibility(View.VISIBLE);
                                imgClearText.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onErrorServer() {
                loadFailed = true;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {
                                messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewWent.setTitleButton(R.string.tryAgain);
                                messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesFlightInternationalClickListener);
                            }
                        }
                    });
                }
            }

            @Override
            public void onErrorInternetConnection() {
                loadFailed = true;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {
                                messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewWent.setTitleButton(R.string.tryAgain);
                                messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesFlightInternationalClickListener);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccessSearch(final List<SearchInternationalItem> result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the initial load replaces the saved default list; typed results
                            // go to the adapter alone.
                            if (isFirstTime) {
                                defaultInternationalCities.clear();
                                defaultInternationalCities.addAll(result);
                            }
                            searchPlaceFromInternationalAdapter.addItems(result);
                        }
                    });
                }
            }

            @Override
            public void onNoResult() {
                loadFailed = true;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {
                                messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewWent.setTitleButton(R.string.tryAgain);
                                messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesFlightInternationalClickListener);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                loadFailed = true;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {
                                messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewWent.setTitleButton(R.string.tryAgain);
                                messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesFlightInternationalClickListener);
                            }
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
                            if (isFirstTime) {
                                // Ends the first-load message unless it failed, which keeps the
                                // error and its retry button; typed searches restore the clear
                                // icon instead.
                                if (!loadFailed)
                                    messageBarNewWent.setVisibility(View.GONE);
                            } else {
                                progressSearchFrom.setVisibility(View.GONE);
                                imgClearText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Copy of the result from the latest successful first-time load, cleared and refilled on each
     * one.
     */
    List<SearchInternationalItem> defaultInternationalCities = new ArrayList<>();

    /**
     * Retry for the international initial load; it repeats that load with the message bar
     * feedback.
     */
    View.OnClickListener callbackErrorGetOriginCitiesFlightInternationalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchPlaceFlightInternational("default", true);
        }
    };

    /**
     * Drives both modes from the one search box. Domestic edits filter the local cities at once;
     * international edits query the server after a pause.
     */
    private TextWatcher textWatcherFrom = new TextWatcher() {
        // Time of the latest international keystroke that scheduled a search; each delayed check
        // compares the current time against it.
        long lastChange = 0;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(final CharSequence s, int i, int i1, int count) {
            // In domestic mode nothing is filtered until a domestic adapter exists. If cities are
            // still being fetched from the API, typing has no effect yet.
            if (searchPlaceFlightAdapterFrom != null || !isDomestic) {
                if (isDomestic) {
                    // The typed text is wrapped in % signs, so typing te passes %te% to the DAO
                    // query.
                    searchPlaceFlightAdapterFrom.setFilter(flightDomesticDao.filterDometicCities("%" + s.toString() + "%"));
                } else {
                    // count is the number of characters just inserted, so 0 means text was only
                    // deleted. Any deletion, even one that leaves text in the box, reloads the
                    // default list. Inserts that leave fewer than three characters do nothing.
                    if (count == 0) {
                        searchPlaceFlightInternational("default", false);
                    } else if (s.length() > 2) {
                        // search only once typing has paused for 300 ms
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Every insert schedules a check and then records its time, so
                                // only the check from the last key passes. With keys at 0 ms and
                                // 200 ms, the first check runs near 300 ms, sees 100 ms since the
                                // last key and skips; the second runs near 500 ms, sees 300 ms and
                                // searches.
                                if (System.currentTimeMillis() - lastChange >= 300) {
                                    searchPlaceFlightInternational(s.toString(), false);
                                }
                            }
                        }, 300);
                        // Recorded after the check is scheduled; the check reads it only when it
                        // runs, and a later keystroke may have moved it forward by then.
                        lastChange = System.currentTimeMillis();
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    //------------------------- START International ----------------------------------
    private SelectItemList2<SearchInternationalItem> selectFromInternationalCity = new SelectItemList2<SearchInternationalItem>() {
        @Override
        public void onSelectItem(SearchInternationalItem searchInternationalItem, int position, View view) {
            // The origin fields come from the chosen item: its code, its parent as the flag, and a
            // Persian title built by getPersianTitle.
            flightInternationalRequest.setOrigin(searchInternationalItem.getYata());
            flightInternationalRequest.setOriginFlag(searchInternationalItem.getParent());
            flightInternationalRequest.setOriginPersian(getPersianTitle(searchInternationalItem));

            // The request may not have an itinerary list yet; one is created so it can be cleared
            // and filled below.
            if (flightInternationalRequest.getItineries() == null) {
                ArrayList<Itineries> itineriesArrayList = new ArrayList<>();
                flightInternationalRequest.setItineries(itineriesArrayList);
            }

            flightInternationalRequest.getItineries().clear();
            // Any earlier itinerary is dropped, so the request always leaves here with exactly one
            // entry holding the chosen code and its city flag.
            Itineries itineries = new Itineries(searchInternationalItem.getYata(), searchInternationalItem.getIsCity(), null, null, null);

            flightInternationalRequest.getItineries().add(itineries);

            openActivitySearchFlight(true, false);
        }
    };

    /**
     * Builds a display title from getText1 split on hyphens, joining the third part and then the
     * second: A-B-C gives C , B.
     */
    String getPersianTitle(SearchInternationalItem searchInternationalItem) {
        try {
            String[] cityCountryPersian = searchInternationalItem.getText1().split("-");
            return cityCountryPersian[2] + " , " + cityCountryPersian[1];
        } catch (Exception ex) {
            // Fewer than three parts, or a null text, throws inside the try, and the code is shown
            // instead.
            return searchInternationalItem.getYata();
        }
    }
    //------------------------- END International ----------------------------------

    //------------------------- Domestic -------------------------------------------------
    private SelectItemList3<DomesticRequest> selectItemHistoryDomestic = new SelectItemList3<DomesticRequest>() {
        // A tapped history entry has its count incremented and is re-inserted on the disk thread.
        // Meanwhile its source and destination are copied into domesticRequest and the search
        // opens at once with isHistory true.
        @Override
        public void onSelectItem(final DomesticRequest item, int position, View view, View view2) {
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    item.setCount(item.getCount() + 1);
                    flightDomesticDao.insertHistory(item);
                }
            });

            domesticRequest.setDestination(item.getDestination());
            domesticRequest.setDestinationPersian(item.getDestinationPersian());
            domesticRequest.setSource(item.getSource());
            domesticRequest.setSourcePersian(item.getSourcePersian());
            openActivitySearchFlight(false, true);
        }
    };

    /**
     * Handles a tapped city in the domestic list. Entries marked international ("1") are not
     * counted or stored, and they open an international search instead. All other entries
     * increment their count in the database and open a domestic search.
     */
    private SelectItemList2<LocationItemNew> selectItemFromSearchFlightDomestic = new SelectItemList2<LocationItemNew>() {
        @Override
        public void onSelectItem(final LocationItemNew locationItemNew, int position, View v) {
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // The negation of the test below: a null flag counts as domestic, so the item
                    // is counted and stored.
                    if (locationItemNew.getIsInternational() == null || !locationItemNew.getIsInternational().equals("1")) {
                        locationItemNew.setCount(locationItemNew.getCount() + 1);
                        flightDomesticDao.insertDomesticFlightLocation(locationItemNew);
                    }
                }
            });

            if (locationItemNew.getIsInternational() != null && locationItemNew.getIsInternational().equals("1")) {
                if (flightInternationalRequest == null) {
                    flightInternationalRequest = new FlightInternationalRequest();
                }
                // Unlike the international list path, the second argument is a fixed "0", the last
                // three are empty strings rather than null, and the origin flag below is the code
                // itself.
                Itineries itineries = new Itineries(locationItemNew.getIata(), "0", "", "", "");
                ArrayList<Itineries> itineriesArrayList = new ArrayList<>();

                itineriesArrayList.add(itineries);
                flightInternationalRequest.setItineries(itineriesArrayList);
                flightInternationalRequest.setOrigin(locationItemNew.getIata());
                flightInternationalRequest.setOriginFlag(locationItemNew.getIata());
                flightInternationalRequest.setOriginPersian(locationItemNew.getPersianname());

                openActivitySearchFlight(true, false);
            } else {
                // Only the source fields are set; the destination keeps whatever an earlier
                // history pick left in the shared domesticRequest.
                domesticRequest.setSource(locationItemNew.getIata());
                domesticRequest.setSourcePersian(locationItemNew.getPersianname());
                openActivitySearchFlight(false, false);
            }
        }
    };
    //------------------------ END Domestic ---------------------------

    void openActivitySearchFlight(boolean isInternational, boolean isHistory) {
        // Sends one of the two request objects, keyed by its class name, along with the boolean
        // extras that tell the receiver which kind it is.
        Intent intent = new Intent(contextFlight, ActivitySearchFlight.class);
        // The key is used exactly as written, trailing space included, so the receiving side has
        // to read it with the same string.
        intent.putExtra("TAG_FLIGHT_INTERNATIONAL ", isInternational);
        intent.putExtra("isHistory", isHistory);

        if (isInternational) {
            intent.putExtra(FlightInternationalRequest.class.getName(), flightInternationalRequest);
        } else {
            intent.putExtra(DomesticRequest.class.getName(), domesticRequest);
        }

        startActivity(intent);
        // Applied right after startActivity so this launch uses these slide animations instead of
        // the default transition.
        getActivity().overridePendingTransition(R.anim.slide_in_left2, R.anim.slide_out_right2);
    }

}
