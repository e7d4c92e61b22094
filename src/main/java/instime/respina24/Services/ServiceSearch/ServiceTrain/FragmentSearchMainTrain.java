/*
 * Lets the user pick a train departure city in either a domestic or an international mode, then
 * opens ActivitySearchTrain carrying a request object that holds that choice. Domestic cities come
 * from the Room DAO when the stored list is current. Otherwise they are fetched through TrainApi.
 * A history list of earlier domestic requests is also shown. International cities are always
 * fetched through InternationalTrainApi, first with the "default" query and then with whatever the
 * user types. The tab listener, the isDomestic flag and the shared TextWatcher decide which
 * adapter the search box filters, and each selection callback fills domesticTrainRequest or
 * internationalTrainRequest before openActivityMainTrain passes it on.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import instime.respina24.R;
import instime.respina24.Room.AppExecutors;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Room.TrainDomesticDao;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Adapter.DomesticTrainHistoryAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Adapter.SearchPlaceTrainDomesticAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.Location;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainLocationModel;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter.TrainApi;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Adapter.SearchPlaceTrainInternationalAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.InternationalTrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.SearchCityInternationalTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter.InternationalTrainApi;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter.SearchInternationalTrainPresenter;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList2;
import instime.respina24.Tools.BaseController.SelectItemList3;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment on which every callback touches the view fields, so they assume onCreateView has
 * already run; background work goes back to the UI thread through getActivity().runOnUiThread, and
 * it is dropped when the fragment is detached.
 */
public class FragmentSearchMainTrain extends Fragment {
    private Context context;
    private View viewTrain;

    private TabLayout tabLayout;
    private EditText edtSearchFrom;
    private RecyclerView recyclerFrom, recyclerHistory;

    MessageBarNew messageBarNewWent;

    private MyRoomDatabase myRoomDatabase;
    private InternationalTrainApi internationalTrainApi;
    TrainDomesticDao trainDomesticDao;

    SearchPlaceTrainDomesticAdapter searchPlaceFromTrainDomesticAdapter;
    SearchPlaceTrainInternationalAdapter searchPlaceFromInternationalAdapter;
    DomesticTrainHistoryAdapter domesticHistoryAdapter;

    TrainRequest domesticTrainRequest;
    InternationalTrainRequest internationalTrainRequest;

    ProgressBar progressSearchFrom;

    /**
     * Chooses the branch in textWatcherFrom; setupDomestic sets it to true and setupInternational
     * sets it to false before either one rebuilds its list.
     */
    boolean isDomestic = true;

    /**
     * Filled only by a first-time international search that succeeds, where the new result set
     * replaces the old one; later typed searches leave it unchanged.
     */
    List<SearchCityInternationalTrain> defaultInternationalCities = new ArrayList<>();
    /**
     * Handles a tap on a history row: the stored request's use count is raised and written back on
     * the disk thread, and the route is copied into the shared domestic request.
     */
    SelectItemList3<TrainRequest> selectItemHistoryDomestic = new SelectItemList3<TrainRequest>() {
        @Override
        public void onSelectItem(final TrainRequest object, int position, View view, View secondView) {
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the disk thread because Room DAO writes are done off the UI thread
                    // here; the higher count is stored back through insertHistory.
                    object.setCount(object.getCount() + 1);
                    trainDomesticDao.insertHistory(object);
                }
            });
            // Both ends of the route are copied from history, so the search opens with source and
            // destination already set, which is why isFromHistory is passed as true below.
            domesticTrainRequest.setDestinationtrain(object.getDestinationtrain());
            domesticTrainRequest.setToCity(object.getToCity());
            domesticTrainRequest.setSourcetrain(object.getSourcetrain());
            // The Lb fields get the same values as their plain fields; sourcetrainLb takes
            // getSourcetrain and fromCityLb takes getFromCity.
            domesticTrainRequest.setSourcetrainLb(object.getSourcetrain());
            domesticTrainRequest.setDestinationtrainLb(object.getDestinationtrain());
            domesticTrainRequest.setFromCityLb(object.getFromCity());
            domesticTrainRequest.setToCityLb(object.getToCity());

            domesticTrainRequest.setFromCity(object.getFromCity());
            openActivityMainTrain(false, true);
        }
    };
    /**
     * Handles a tap on a domestic city: only the origin is set here, and any destination already
     * held in domesticTrainRequest is kept.
     */
    SelectItemList2<Location> selectItemFromSearchFlightDomestic = new SelectItemList2<Location>() {
        @Override
        public void onSelectItem(final Location locationItemNew, int position, View view) {
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // Raises the location's use count and stores it again on the disk thread, as
                    // the history callback does.
                    locationItemNew.setCount(locationItemNew.getCount() + 1);
                    trainDomesticDao.insertDomesticTrainLocation(locationItemNew);
                }
            });
            // English name goes to the source code fields and Persian name to the city label
            // fields, in both the plain and the Lb pairs.
            domesticTrainRequest.setSourcetrain(locationItemNew.getEnglishName());
            domesticTrainRequest.setFromCity(locationItemNew.getPersianName());

            domesticTrainRequest.setFromCityLb(locationItemNew.getPersianName());
            domesticTrainRequest.setSourcetrainLb(locationItemNew.getEnglishName());

            openActivityMainTrain(false, false);
        }
    };

    /**
     * Retry button for a failed domestic city download; it simply starts getOriginCitiesFromApi
     * again.
     */
    View.OnClickListener callbackErrorGetOriginCitiesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getOriginCitiesFromApi();
        }
    };

    /**
     * Handles an international city tap: the IATA code becomes the request's from value and the
     * name its label, then the search activity opens in international mode.
     */
    private SelectItemList2<SearchCityInternationalTrain> selectFromInternationalCity = new SelectItemList2<SearchCityInternationalTrain>() {
        @Override
        public void onSelectItem(SearchCityInternationalTrain item, int position, View view) {
            internationalTrainRequest.setFrom(item.getIata());
            internationalTrainRequest.setFromCity(item.getName());
            openActivityMainTrain(true, false);
        }
    };

    /**
     * Retry button for a failed first international load; it repeats the "default" query with
     * isFirstTime true, so any later error shows this button again.
     */
    View.OnClickListener callbackErrorGetOriginCitiesFlightInternationalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchPlaceFlightInternational("default", true, false);
        }
    };

    /**
     * Single watcher shared by both modes; which list it drives depends on isDomestic at the
     * moment the text changes.
     */
    private TextWatcher textWatcherFrom = new TextWatcher() {
        // Time of the latest typed change that was long enough to search, used to debounce
        // international queries.
        long lastChange = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // In domestic mode, text changes are ignored until the domestic adapter has been built.
            if (!isDomestic || searchPlaceFromTrainDomesticAdapter != null) {
                if (isDomestic) {
                    // Domestic filtering is local: the text is wrapped as a SQL LIKE pattern, so
                    // typing "Teh" queries "%Teh%" and matches that text anywhere in a city name.
                    searchPlaceFromTrainDomesticAdapter.setFilter(trainDomesticDao.filterDomesticCities("%" + s.toString() + "%"));

                } else {
                    // count is the number of characters just inserted, so any deletion, including
                    // clearing the box, gives 0 and reloads the default international list;
                    // insertions leaving one or two characters trigger no search.
                    if (count == 0) {
                        searchPlaceFlightInternational("default", false, false);
                    } else if (s.length() > 2) {
                        // search only once typing has paused for 300 ms
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Trace: the user types "Par" at t=0 and "Pari" at t=100, so
                                // lastChange ends at 100. The first post runs at 300, where
                                // 300-100=200 is under 300 and it is skipped. The second runs at
                                // 400, where 400-100=300, so only the later text is searched.
                                if (System.currentTimeMillis() - lastChange >= 300)
                                    searchPlaceFlightInternational(s.toString(), false, false);
                            }
                        }, 300);

                        // Set after posting, so the Runnable just posted compares against this
                        // time or a later one.
                        lastChange = System.currentTimeMillis();
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Runs initialComponent before setupDomestic because the domestic setup needs the DAO, the
     * views and domesticTrainRequest that initialComponent creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        viewTrain = inflater.inflate(R.layout
                .fragment_search_main_train_layout2, container, false);

        initialComponent();
        setupDomestic();
        return viewTrain;
    }

    /**
     * Binds views, opens the Room database and creates fresh request objects each time the view is
     * built, so an earlier selection does not carry over into a new view.
     */
    private void initialComponent() {
        UtilFonts.overrideFonts(getActivity(), viewTrain, "iran_sans_normal.ttf");
        messageBarNewWent = (MessageBarNew) viewTrain.findViewById(R.id.messageBarWent);
        progressSearchFrom = (ProgressBar) viewTrain.findViewById(R.id.progressSearchFrom);

        edtSearchFrom = (EditText) viewTrain
                .findViewById(R.id.edtSearchOrigin);
        recyclerFrom = (RecyclerView) viewTrain
                .findViewById(R.id.recyclerOrigins);
        recyclerHistory = (RecyclerView) viewTrain
                .findViewById(R.id.recyclerDomesticHistory);

        // Attached before any adapter exists; the null check in onTextChanged covers text changes
        // made before the domestic adapter is built.
        edtSearchFrom.addTextChangedListener(textWatcherFrom);
        recyclerFrom.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        myRoomDatabase = MyRoomDatabase.getAppDatabase(context);
        trainDomesticDao = myRoomDatabase.domesticTrainDao();

        domesticTrainRequest = new TrainRequest();
        internationalTrainApi = new InternationalTrainApi(context);
        internationalTrainRequest = new InternationalTrainRequest();

        // Called last, so the tab listener can only fire once the views and API objects above are
        // ready.
        setupTab();
    }

    private void setupTab() {
        tabLayout = (TabLayout) viewTrain.findViewById(R.id.tabsTrain);
        UtilFonts.applyFontTabServicesTrain(getActivity(), tabLayout);

        // Tab 1 is selected before the listener is attached, so this selection does not call
        // setupDomestic; onCreateView calls it directly.
        tabLayout.getTabAt(1).select();
        // Tab 0 is international and tab 1 is domestic; tapping the current tab again rebuilds its
        // list through the same setup method.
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
     * Uses the stored cities when checkCitiesInDatabaseIsNotEmpty allows it; otherwise it
     * downloads them, and the downloaded model then feeds the list directly.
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
     * The flag is set before the list is rebuilt, so typing at once already goes down the
     * international branch.
     */
    void setupInternational() {
        isDomestic = false;
        setupFromPageInternational();
    }

    /**
     * A null model builds the list from the database; a non-null one builds it from downloaded
     * locations. The search box is cleared and the history list shown again, since international
     * mode hides it.
     */
    void setupFromPageDomestic(TrainLocationModel trainLocationModel) {
        // Clearing the box runs the watcher with count 0; in domestic mode this either filters
        // with "%%" or does nothing if no domestic adapter exists yet.
        edtSearchFrom.getText().clear();
        recyclerHistory.setVisibility(View.VISIBLE);

        messageBarNewWent.hideMessageBar();

        setupRecyclerFromCitiesDomestic(trainLocationModel);
        setupRecyclerDomesticHistory();
    }


    /**
     * A new adapter is created and attached each time, replacing whatever adapter the list held,
     * including the international one.
     */
    private void setupRecyclerFromCitiesDomestic(TrainLocationModel trainLocationModel) {
        if (trainLocationModel == null) {
            searchPlaceFromTrainDomesticAdapter = new SearchPlaceTrainDomesticAdapter(context, trainDomesticDao.getDometicCities(),
                    selectItemFromSearchFlightDomestic, true);

        } else {
            searchPlaceFromTrainDomesticAdapter = new SearchPlaceTrainDomesticAdapter(context, trainLocationModel.getLocations(),
                    selectItemFromSearchFlightDomestic, true);

        }

        recyclerFrom.setAdapter(searchPlaceFromTrainDomesticAdapter);
    }

    /**
     * Replaces the history adapter on every domestic setup, so rows added by an earlier setup are
     * not kept.
     */
    private void setupRecyclerDomesticHistory() {
        // An empty adapter is attached first so the list has an adapter right away. Rows are read
        // on the disk thread and added later on the UI thread, only when the stored history is
        // non-empty.
        domesticHistoryAdapter = new DomesticTrainHistoryAdapter(context, new ArrayList<TrainRequest>(), selectItemHistoryDomestic);
        recyclerHistory.setAdapter(domesticHistoryAdapter);

        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {

                final List<TrainRequest> history = trainDomesticDao.getDomesticHistory();
                // The getActivity check skips the UI update when the fragment was detached while
                // the query ran; an empty history adds nothing and the list stays empty.
                if (history.size() > 0 && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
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
     * Requests the full domestic city list with an empty query. Every failure callback shows the
     * message bar with a retry button, and success rebuilds the domestic page from the result.
     */
    void getOriginCitiesFromApi() {
        TrainApi trainApi = new TrainApi(context);
        trainApi.searchPlace("", new ResultSearchPresenter<TrainLocationModel>() {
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

            // The server error, connection error, no-result and generic error callbacks all show
            // the same message and wire the same retry listener.
            @Override
            public void onErrorServer(int responseCode) {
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

            // The result goes to setupFromPageDomestic, so the list shows what was downloaded
            // rather than what is stored.
            @Override
            public void onSuccessResultSearch(final TrainLocationModel result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setupFromPageDomestic(result);
                            messageBarNewWent.hideMessageBar();
                        }
                    });
                }
            }

            @Override
            public void noResult(int responseCode) {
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

            // Posts an empty Runnable to the UI thread, so finishing has no visible effect beyond
            // what the other callbacks did.
            @Override
            public void onFinish() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

            }
        });
    }


    /**
     * Returns false when the configured city version is newer than the one recorded for trains, so
     * setupDomestic downloads again even if rows are stored; otherwise it is true only if the DAO
     * reports at least one city.
     */
    private boolean checkCitiesInDatabaseIsNotEmpty() {

        DataSaver dataSaver = new DataSaver(getActivity());
        // Both versions are strings parsed as doubles, so "2" against "1.5" compares 2.0 with 1.5
        // and forces a download; a string that is not a number makes Double.valueOf throw
        // NumberFormatException.
        double cityVersion = Double.valueOf(dataSaver.getConfig().getCityVersion());
        double lastCityVersion = Double.valueOf(dataSaver.getCityVersionTrain());

        if (cityVersion > lastCityVersion) {
            return false;
        }

        return trainDomesticDao.getDomesticCitiesSize() > 0;
    }

    /**
     * Hides the domestic history list and starts the first "default" query, which reports progress
     * through the message bar, not the small progress bar.
     */
    private void setupFromPageInternational() {
        edtSearchFrom.getText().clear();
        recyclerHistory.setVisibility(View.GONE);

        // The request starts before the adapter is created, and each result callback reads
        // searchPlaceFromInternationalAdapter when it runs, so the results go to whichever adapter
        // that field holds then.
        searchPlaceFlightInternational("default", true, false);
        setupRecyclerFromCitiesInternational();
    }

    private void setupRecyclerFromCitiesInternational() {

        searchPlaceFromInternationalAdapter = new SearchPlaceTrainInternationalAdapter(context, selectFromInternationalCity);
        recyclerFrom.setAdapter(searchPlaceFromInternationalAdapter);

    }

    /**
     * isFirstTime picks how progress and failure are shown: with true, the message bar shows
     * loading text, a retry button on error and is set to GONE on success; with false, only
     * progressSearchFrom is toggled and errors show nothing.
     */
    public void searchPlaceFlightInternational(String query, final boolean isFirstTime, final boolean isThirdPage) {

        internationalTrainApi.searchCity(query, new SearchInternationalTrainPresenter() {
            // Set by any error callback on this request, so onFinish can tell a first load that
            // failed, which keeps the error bar visible, from one that succeeded.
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
            public void onSuccessSearch(final List<SearchCityInternationalTrain> result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first load replaces the cached default cities; typed
                            // queries still pass their results to the adapter.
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

            // Typed searches hide the progress bar whether they failed or not, since their errors
            // show nothing else.
            @Override
            public void onFinish() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {
                                // On first load without an error the whole message bar view is set
                                // to GONE rather than hidden through hideMessageBar.
                                if (!loadFailed)
                                    messageBarNewWent.setVisibility(View.GONE);
                            } else {
                                progressSearchFrom.setVisibility(View.GONE);
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Requires the fragment to be attached, since getActivity() is used both for the Intent and
     * for the transition; the request object is sent under its class's full name as the key.
     */
    void openActivityMainTrain(Boolean isInternational, Boolean isFromHistory) {
        Intent intent = new Intent(getActivity(), ActivitySearchTrain.class);
        intent.putExtra("TAG_TRAIN_INTERNATIONAL ", isInternational);
        intent.putExtra("isHistory", isFromHistory);

        // Only the request for the chosen mode is sent; the other request object stays in this
        // fragment with whatever values it already held.
        if (isInternational) {
            intent.putExtra(InternationalTrainRequest.class.getName(), internationalTrainRequest);

        } else {
            intent.putExtra(TrainRequest.class.getName(), domesticTrainRequest);

        }
        startActivity(intent);
        // Called after startActivity, so the new screen slides in with the slide_in_left2 and
        // slide_out_right2 animations and not the default one.
        getActivity().overridePendingTransition(R.anim.slide_in_left2, R.anim.slide_out_right2);
    }

}
