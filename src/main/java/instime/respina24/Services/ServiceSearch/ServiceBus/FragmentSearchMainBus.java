/*
 * Lets the user pick a bus origin city, either from a searchable city list fetched through BusApi
 * or from stored past searches read from the Room database, and then starts ActivitySearchBus with
 * the chosen request. Creating the view finds the widgets and builds the API and an empty
 * SearchBusRequest, then loads the default origin list and the history. Typing in the search field
 * filters the loaded list locally and, after a pause, asks the server again; those later replies
 * refresh the adapter rather than rebuilding it. Both pick handlers bump the item's count on the
 * disk executor and fill the one shared request before opening the search screen.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus;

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
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Room.AppExecutors;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceBus.Adapter.BusHistoryAdapter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Adapter.SearchPlaceBusAdapter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.CityModel;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.CityModelParent;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusRequest;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.BusApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.BaseController.SelectItemList3;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearchMainBus extends Fragment {
    ProgressBar progressSearchFrom;
    BusHistoryAdapter busHistoryAdapter;
    SearchPlaceBusAdapter searchPlaceFromAdapter;
    private EditText edtSearchFrom;
    private RecyclerView recyclerFrom;
    private RecyclerView recyclerHistory;
    MessageBarNew messageBarNewWent;
    private BusApi busApi;
    private Context context;


    /**
     * Set only by a successful first load; later server replies leave it unchanged.
     */
    private CityModelParent cityModelParent;
    /**
     * One request object reused across picks, and each pick overwrites only the fields it sets, so
     * a city pick keeps any destination values left by an earlier history pick.
     */
    SearchBusRequest searchBusRequest;
    private View view;
    MyRoomDatabase myRoomDatabase;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The context is read before initialComponent because the divider, the database and the
        // API are all built with it.
        context = getContext();
        view = inflater.inflate(R.layout.fragment_search_main_bus_layout2, container, false);
        initialComponent();
        return view;
    }

    /**
     * The widgets must be looked up before setupBus, since the callbacks of both loaders touch the
     * message bar, the progress bar and the recyclers.
     */
    private void initialComponent() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        messageBarNewWent = view.findViewById(R.id.messageBarWent);
        progressSearchFrom = view.findViewById(R.id.progressSearchFrom);
        edtSearchFrom = view.findViewById(R.id.edtSearchOrigin);
        recyclerFrom = view.findViewById(R.id.recyclerOrigins);
        recyclerHistory = view.findViewById(R.id.recyclerDomesticHistory);

        // The watcher is attached early but stays idle until searchPlaceFromAdapter exists, which
        // only happens after a successful first load.
        edtSearchFrom.addTextChangedListener(textWatcherFrom);
        recyclerFrom.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        myRoomDatabase = MyRoomDatabase.getAppDatabase(context);
        busApi = new BusApi(context);
        searchBusRequest = new SearchBusRequest();
        setupBus();
    }

    private void setupBus() {
        // The first load passes true and the query default, so its outcome shows in the message
        // bar and its result builds the city adapter.
        getOriginCitiesFromApi(true, "from", "default");
        setupRecyclerDomesticHistory();
    }

    /**
     * Retry handler for a failed first load; it repeats the exact same call, so the bar switches
     * back to its loading message.
     */
    View.OnClickListener callbackErrorGetOriginCitiesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getOriginCitiesFromApi(true, "from", "default");
        }
    };

    /**
     * isFirstTime picks between two modes: true reports through the message bar and creates the
     * adapter, while false shows the small progress bar, shows nothing on errors and only swaps
     * the adapter's rows, so false needs searchPlaceFromAdapter already set. type and query are
     * passed to BusApi unchanged.
     */
    void getOriginCitiesFromApi(final boolean isFirstTime, String type, String query) {
        busApi.getLocations(type, query, new ResultSearchPresenter<CityModelParent>() {
            @Override
            public void onStart() {
                // Each callback hops to the UI thread because it changes views, and does nothing
                // when the fragment has no activity, for example after it was detached.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {
                                messageBarNewWent.showMessageBar("در حال دریافت شهرها");
                            } else
                                progressSearchFrom.setVisibility(View.VISIBLE);
                        }
                    });
            }

            @Override
            public void onErrorServer(int errorCode) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Errors from a search-as-you-type request show nothing; only the
                            // first load offers the retry button.
                            if (isFirstTime) {
                                messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewWent.setTitleButton(R.string.tryAgain);
                                messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);
                            }
                        }
                    });
            }

            @Override
            public void onErrorInternetConnection() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {
                                messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewWent.setTitleButton(R.string.tryAgain);
                                messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);
                            }
                        }
                    });
            }


            @Override
            public void onSuccessResultSearch(final CityModelParent result) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A first load creates a new adapter from the result, while a later
                            // one feeds the new list into the existing adapter through setFilter.
                            if (isFirstTime) {
                                messageBarNewWent.hideMessageBar();
                                cityModelParent = result;
                                setupRecyclerFromCitiesDomestic(result);
                            } else
                                searchPlaceFromAdapter.setFilter(result.getCityModelList());

                        }
                    });
            }

            @Override
            public void noResult(int resultCode) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // noResult is handled exactly like the error callbacks, with the same
                            // message and retry button.
                            if (isFirstTime) {
                                messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewWent.setTitleButton(R.string.tryAgain);
                                messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);
                            }
                        }
                    });
            }

            @Override
            public void onError(String errorMessage) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {
                                messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewWent.setTitleButton(R.string.tryAgain);
                                messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);
                            }
                        }
                    });
            }

            @Override
            public void onFinish() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Success has hidden the first load's bar; after an error it keeps the
                            // message and its retry button.
                            if (!isFirstTime)
                                progressSearchFrom.setVisibility(View.GONE);
                        }
                    });
            }
        });

    }


    /**
     * Each call creates a fresh adapter bound to selectItemFromCity, dropping whatever filter the
     * previous adapter held.
     */
    private void setupRecyclerFromCitiesDomestic(CityModelParent parent) {
        searchPlaceFromAdapter = new SearchPlaceBusAdapter(context, parent.getCityModelList(), selectItemFromCity, true);
        recyclerFrom.setAdapter(searchPlaceFromAdapter);
    }

    /**
     * Shows an empty adapter at once, then reads the history on the disk executor and hands the
     * rows to the UI thread; an empty list or a detached fragment leaves the adapter empty.
     * Calling this again replaces the adapter.
     */
    private void setupRecyclerDomesticHistory() {
        busHistoryAdapter = new BusHistoryAdapter(context, new ArrayList<SearchBusRequest>(), selectItemHistoryDomestic);
        recyclerHistory.setAdapter(busHistoryAdapter);
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                final List<SearchBusRequest> arrayList = myRoomDatabase.busDomesticDao().getDomesticHistory();
                if (arrayList.size() > 0 && getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            busHistoryAdapter.addItems(arrayList);
                        }
                    });
            }
        });
    }

    /**
     * Picking a history entry copies both ends of the trip, their names, source and destination
     * values and ids, into the shared request, and opens the search with isHistory true.
     */
    private SelectItemList3<SearchBusRequest> selectItemHistoryDomestic = new SelectItemList3<SearchBusRequest>() {
        @Override
        public void onSelectItem(final SearchBusRequest object, int position, View view, View view1) {
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // The count is incremented on the disk thread and the entry is written back
                    // through insertHistory; starting the activity does not wait for this write.
                    object.setCount(object.getCount() + 1);
                    myRoomDatabase.busDomesticDao().insertHistory(object);
                }
            });
            searchBusRequest.setFromCity(object.getFromCity());
            searchBusRequest.setSourceBus(object.getSourceBus());
            searchBusRequest.setToCity(object.getToCity());
            searchBusRequest.setDestinationBus(object.getDestinationBus());
            searchBusRequest.setSourceBusId(object.getSourceBusId());
            searchBusRequest.setDestinationBusId(object.getDestinationBusId());

            openActivtySearchBus(true);
        }
    };


    /**
     * Picking a city sets only the origin name, its Ename value and its id, then opens the search
     * with isHistory false.
     */
    private SelectItemList<CityModel> selectItemFromCity = new SelectItemList<CityModel>() {
        @Override
        public void onSelectItem(final CityModel cityModel, int position) {
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    cityModel.setCount(cityModel.getCount() + 1);
                    myRoomDatabase.busDomesticDao().insertBusCity(cityModel);
                }
            });
            searchBusRequest.setFromCity(cityModel.getName());
            searchBusRequest.setSourceBus(cityModel.getEname());
            searchBusRequest.setSourceBusId(cityModel.getId());

            openActivtySearchBus(false);
        }
    };


    /**
     * Resets the page to a given list. Clearing the text fires the watcher, which, when the field
     * has focus and an adapter exists, also requests the default list again. It then shows the
     * history, hides the bar and rebuilds both adapters.
     */
    void setupFromPageDomestic(CityModelParent parent) {
        edtSearchFrom.getText().clear();
        recyclerHistory.setVisibility(View.VISIBLE);
        messageBarNewWent.hideMessageBar();
        setupRecyclerFromCitiesDomestic(parent);
        setupRecyclerDomesticHistory();
    }

    private TextWatcher textWatcherFrom = new TextWatcher() {
        // Time of the last keystroke that scheduled a server query, shared by every delayed
        // runnable this watcher has posted.
        long lastChange = 0;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(final CharSequence text, int i, int i1, int count) {
            // Nothing happens before the first load has built the adapter, or when the text
            // changes while the field lacks focus, for example when set from code.
            if (searchPlaceFromAdapter != null && edtSearchFrom.hasFocus()) {
                // Filters the first loaded cities at once; a later server reply replaces the rows
                // through setFilter with a list.
                searchPlaceFromAdapter.setFilter(text.toString());
                // count is the number of characters just inserted, so any deletion lands here, not
                // only clearing: removing one letter from tehr gives count 0 and reloads the
                // default list instead of searching for teh.
                if (count == 0)
                    getOriginCitiesFromApi(false, "from", "default");
                else {
                    // Texts shorter than three characters only filter locally, so abc is the
                    // shortest text sent as a query.
                    if (text.length() > 2) {
                        // Query the server only once typing has paused for 300 ms
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // With keystrokes at 0 and 200 ms, two runnables are posted. The
                                // first runs at 300 ms, sees 300 - 200 = 100 and skips; the second
                                // runs at 500 ms, sees 300 and sends the query.
                                if (System.currentTimeMillis() - lastChange >= 300)
                                    getOriginCitiesFromApi(false, "from", text.toString());
                            }
                        }, 300);
                        // The stamp is taken after posting, so each runnable compares against the
                        // newest keystroke, which may be its own.
                        lastChange = System.currentTimeMillis();
                    }

                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {


        }
    };

    /**
     * Returns false when the configured city version is above the stored bus city version, for
     * example 3 against 2; otherwise it returns true only if the bus city table has rows. Both
     * versions are parsed with Double.valueOf, which throws NumberFormatException on text that
     * isn't a number, and the DAO count runs on the calling thread.
     */
    private boolean checkCitiesInDatabaseIsNotEmpty() {
        DataSaver dataSaver = new DataSaver(getActivity());
        double configVersionCity = Double.valueOf(dataSaver.getConfig().getCityVersion());
        double dvb = Double.valueOf(dataSaver.getCityVersionBus());
        if (configVersionCity > dvb)
            return false;
        else
            return myRoomDatabase.busDomesticDao().getBusCitiesSize() > 0;


    }

    /**
     * Runs the DAO's deletCities on the disk executor and returns before it finishes.
     */
    private void deletCitiesInDatabase() {
        final MyRoomDatabase myRoomDatabase = MyRoomDatabase.getAppDatabase(context);
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                myRoomDatabase.busDomesticDao().deletCities();
            }
        });
    }


    /**
     * Closes the keyboard first, then passes the shared request under its class name as key,
     * together with the isHistory flag, so the request type must be storable as an Intent extra.
     * The slide animations replace the default transition.
     */
    void openActivtySearchBus(boolean isHistory) {
        Keyboard.closeKeyboard(getActivity());
        Intent intent = new Intent(getActivity(), ActivitySearchBus.class);
        intent.putExtra(SearchBusRequest.class.getName(), searchBusRequest);
        intent.putExtra("isHistory", isHistory);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left2, R.anim.slide_out_right2);
    }
}
