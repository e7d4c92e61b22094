/*
 * Lets the user pick a tour origin city in one of two modes, chosen by a tab. In domestic mode the
 * cities come from the local Room database, or from the domestic API when the database is empty or
 * outdated. In international mode the cities are fetched from the international API and narrowed
 * by typed text. A shared OnlineTourRequest collects the travel type, the mode and the chosen
 * origin, and picking a city sends that request in an Intent to ActivitySearchTour. The isDomestic
 * flag, set by setupDomestic and setupInternational, decides how the search field's watcher
 * searches and whether late domestic replies are still applied.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import instime.respina24.R;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter.SearchPlaceOnlineTourDomesticAdapter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourDomesticLocationModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TourCityModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter.OnlineTourDomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter.SearchPlaceOnlineTourInternationalAdapter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.FlightCity;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Presenter.OnlineTourInternationalApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList2;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearchMainTour extends Fragment {


    /**
     * Source of the cached domestic cities: its tourDomesticDao gives the count for the freshness
     * check, the full list for a travel type, and the typed filter.
     */
    MyRoomDatabase myRoomDatabase;
    private View view;
    private Context context;
    private EditText edtSearchFrom;
    private RecyclerView recyclerFrom;

    private OnlineTourInternationalApi onlineTourInternationalApi;
    private OnlineTourDomesticApi onlineTourDomesticApi;

    /**
     * Rebuilt on every domestic list load and null until the first one, which is why the text
     * watcher checks it before filtering.
     */
    SearchPlaceOnlineTourDomesticAdapter searchPlaceOnlineTourDomesticAdapterFrom;
    /**
     * Created by setupRecyclerFromCitiesInternational; every international reply adds its cities
     * to whichever instance is current when the reply lands.
     */
    SearchPlaceOnlineTourInternationalAdapter searchPlaceOnlineTourInternationalAdapterFrom;


    /**
     * Filled step by step by the tab, radio and selection handlers, then handed whole to
     * ActivitySearchTour.
     */
    OnlineTourRequest onlineTourRequest;


    /**
     * One message bar shared by both modes for loading and error states; its retry button is
     * rebound to whichever load failed most recently.
     */
    MessageBarNew messageBarNewWent;
    ProgressBar progressSearchFrom;
    RadioGroup rgTravelType;
    /**
     * Holds one of the three travel type strings below and decides which domestic list is loaded
     * and filtered; initialComponent starts it as flight.
     */
    String choosedTravelType;


    final String TRAVEL_TYPE_FLIGHT = "flight";
    final String TRAVEL_TYPE_TRAIN = "train";
    String TRAVEL_TYPE_BUS = "bus";



    /**
     * Starts true to match the domestic tab, which setupTab selects at start.
     */
    boolean isDomestic = true;



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored before initialComponent runs, because the database, the APIs, the divider and the
        // adapters are all built from it.
        context = getContext();
        view = inflater.inflate(R.layout.fragment_search_main_tour_layout2, container, false);
        initialComponent();
        return view;
    }



    private void initialComponent() {
        UtilFonts.overrideFonts(getActivity() , view , "iran_sans_normal.ttf");


        RadioButton rbBus = view.findViewById(R.id.rbBus);
        RadioButton rbTrain = view.findViewById(R.id.rbTrain);
        RadioButton rbFlight = view.findViewById(R.id.rbFlight);
        // An empty StateListDrawable draws nothing, so the standard radio circles disappear and
        // only the rest of each button is shown.
        rbBus.setButtonDrawable(new StateListDrawable());
        rbTrain.setButtonDrawable(new StateListDrawable());
        rbFlight.setButtonDrawable(new StateListDrawable());


        rgTravelType = view.findViewById(R.id.rgTravelType);
        rgTravelType.setOnCheckedChangeListener(onCheckedChangeListener);


        messageBarNewWent = view.findViewById(R.id.messageBarWent);

        progressSearchFrom = view.findViewById(R.id.progressSearchFrom);

        edtSearchFrom = view.findViewById(R.id.edtSearchOrigin);
        recyclerFrom = view.findViewById(R.id.recyclerOrigins);
        // The watcher is attached here once; setupFromPageInternational only detaches it briefly
        // while clearing the field.
        edtSearchFrom.addTextChangedListener(textWatcherFrom);
        recyclerFrom.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));


        myRoomDatabase = MyRoomDatabase.getAppDatabase(context);
        onlineTourRequest = new OnlineTourRequest();


        onlineTourDomesticApi = new OnlineTourDomesticApi(context);
        onlineTourInternationalApi = new OnlineTourInternationalApi(context);


        // setupTab selects tab 1 before it adds its listener, so that selection starts no load;
        // the check at the end of this method is the only first load.
        setupTab();
        // Set before the load below, because the domestic list is read for this travel type.
        choosedTravelType = TRAVEL_TYPE_FLIGHT;
        onlineTourRequest.setCarriagesType(TRAVEL_TYPE_FLIGHT);


        // Cities cached and up to date are shown from the database; otherwise they are fetched,
        // and the reply fills the list.
        if (checkCitiesInDatabaseIsNotEmpty())
            setupFromPageDomestic(null);
        else
            getOriginCitiesFromApi();
    }



    //                 ________ SETUP ________

    private final RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The checked id is read from the group; any id other than bus or train, including -1
            // when nothing is checked, counts as flight. The domestic list is then reloaded for
            // the new type.
            if (group.getCheckedRadioButtonId() == R.id.rbBus) {
                choosedTravelType = TRAVEL_TYPE_BUS;
            } else if (group.getCheckedRadioButtonId() == R.id.rbTrain) {
                choosedTravelType = TRAVEL_TYPE_TRAIN;
            } else {
                choosedTravelType = TRAVEL_TYPE_FLIGHT;
            }
            setupDomestic();
        }
    };

    private void setupTab() {
        TabLayout mTabLayout = view.findViewById(R.id.tabsTour);
        UtilFonts.applyFontTabServicesTourOnline(getActivity(), mTabLayout);
        // Index 1 is the domestic tab, selected here before the listener exists so no callback
        // runs for it.
        mTabLayout.getTabAt(1).select();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Index 0 is international, which hides the travel type radios because it always
                // uses flight; index 1 is domestic and shows them again.
                switch (position) {
                    case 0:
                        rgTravelType.setVisibility(View.GONE);
                        setupInternational();
                        break;
                    case 1:
                        rgTravelType.setVisibility(View.VISIBLE);
                        setupDomestic();
                        break;
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab reloads its list without touching the radios' visibility.
                int position = tab.getPosition();
                switch (position) {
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

    void setupDomestic() {
        // Copies the current travel type into the request, so a radio change is already recorded
        // when a city is picked.
        onlineTourRequest.setCarriagesType(choosedTravelType);

        // Set before loading, so a domestic API reply that arrives now is applied.
        isDomestic = true;
        // View setup
        if (checkCitiesInDatabaseIsNotEmpty())
            setupFromPageDomestic(null);
        else
            getOriginCitiesFromApi();
    }


    /**
     * Clears the search text, hides the message bar and rebuilds the adapter; a null result means
     * the list is read from the database. The clear runs with the watcher attached, so an existing
     * domestic adapter gets one filter pass on empty text just before it is replaced.
     */
    void setupFromPageDomestic(@Nullable OnlineTourDomesticLocationModel result) {
        edtSearchFrom.getText().clear();
        messageBarNewWent.hideMessageBar();
        setupRecyclerFromCitiesDomestic(result);
    }




    /**
     * Returns true only when the stored tour city version is not behind the config version and the
     * DAO reports at least one domestic city. For example, config 4 and stored 3 gives false, and
     * the cities are fetched even if some are cached; config 3, stored 3 and 120 cached cities
     * gives true.
     */
    private boolean checkCitiesInDatabaseIsNotEmpty() {
        DataSaver dataSaver = new DataSaver(getActivity());
        double lastVersionCityJetService = Double.valueOf(dataSaver.getConfig().getCityVersion());
        double currVersionCityJetService = Double.valueOf(dataSaver.getCityVersionTour());


        // A newer city version in the config means the cities must be fetched again
        if (lastVersionCityJetService > currVersionCityJetService)
            return false;


        // Check DB have domestic cities or not
        if (myRoomDatabase.tourDomesticDao().getDomesticCitiesSize() > 0)
            return true;
            // DB is empty
        else
            return false;
    }

    void getOriginCitiesFromApi() {
        // Each callback moves to the UI thread and does nothing once the fragment has no activity.
        // Replies that arrive after a switch to the international tab are dropped through
        // isDomestic, so they cannot replace the international list or its message bar. All four
        // failure callbacks show the same error with a retry that calls this method again.
        onlineTourDomesticApi.getLocations(new ResultSearchPresenter<OnlineTourDomesticLocationModel>() {

            @Override
            public void onStart() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> messageBarNewWent.showMessageBar("در حال دریافت شهرها"));

            }

            @Override
            public void onErrorServer(int errorCode) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (!isDomestic) return;
                        messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                        messageBarNewWent.setTitleButton(R.string.tryAgain);
                        messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);
                    });
                }
            }

            @Override
            public void onErrorInternetConnection() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (!isDomestic) return;
                        messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                        messageBarNewWent.setTitleButton(R.string.tryAgain);
                        messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(OnlineTourDomesticLocationModel result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (!isDomestic) return;
                        // The list is built from this reply itself, not read back from the
                        // database.
                        setupFromPageDomestic(result);
                        messageBarNewWent.hideMessageBar();
                    });
                }
            }


            @Override
            public void noResult(int errorCode) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (!isDomestic) return;
                        messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                        messageBarNewWent.setTitleButton(R.string.tryAgain);
                        messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);
                    });
                }
            }

            @Override
            public void onError(String message) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (!isDomestic) return;
                        messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                        messageBarNewWent.setTitleButton(R.string.tryAgain);
                        messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);
                    });
                }
            }

            @Override
            public void onFinish() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {

                    });
                }
            }
        });
    }

    /**
     * With a reply, each origin name for the chosen travel type becomes a TourCityModel with count
     * 1, marked as from and not to. For example, a flight reply whose from list holds two names
     * gives two flight models. Any type other than flight and train takes the bus list.
     */
    private void setupRecyclerFromCitiesDomestic(@Nullable OnlineTourDomesticLocationModel reslt) {
        List<TourCityModel> Models;
        if (reslt == null)
            Models = myRoomDatabase.tourDomesticDao().getDomesticCities(choosedTravelType , 1, "");
        else {
            Models = new ArrayList<>();
            if (choosedTravelType.equals(TRAVEL_TYPE_FLIGHT)) {
                for (String item : reslt.getFlightCities().getFrom()) {
                    TourCityModel model = new TourCityModel();
                    model.setCount(1L);
                    model.setName(item);
                    model.setFrom(true);
                    model.setTo(false);
                    model.setType(TRAVEL_TYPE_FLIGHT);
                    Models.add(model);
                }
            } else if (choosedTravelType.equals(TRAVEL_TYPE_TRAIN)) {
                for (String item : reslt.getTrainCities().getFrom()) {
                    TourCityModel model = new TourCityModel();
                    model.setCount(1L);
                    model.setName(item);
                    model.setFrom(true);
                    model.setTo(false);
                    model.setType(TRAVEL_TYPE_TRAIN);
                    Models.add(model);
                }
            } else {
                for (String item : reslt.getBusCities().getFrom()) {
                    TourCityModel model = new TourCityModel();
                    model.setCount(1L);
                    model.setName(item);
                    model.setFrom(true);
                    model.setTo(false);
                    model.setType(TRAVEL_TYPE_BUS);
                    Models.add(model);
                }
            }
        }
        // The adapter gets the current travel type and the domestic selection handler, so taps
        // lead to selectItemFromSearchFlightDomestic.
        searchPlaceOnlineTourDomesticAdapterFrom = new SearchPlaceOnlineTourDomesticAdapter(context , Models , selectItemFromSearchFlightDomestic , true , choosedTravelType);
        recyclerFrom.setAdapter(searchPlaceOnlineTourDomesticAdapterFrom);
    }

    void setupInternational() {
        // International search has no date range and no travel type choice, so both dates are
        // cleared and the carriage is fixed to flight.
        onlineTourRequest.setLastDate(null);
        onlineTourRequest.setFirstDate(null);
        onlineTourRequest.setCarriagesType( TRAVEL_TYPE_FLIGHT);


        // Cleared before loading, so pending domestic replies are ignored and the watcher switches
        // to API searches.
        isDomestic = false;
        // View setup
        setupFromPageInternational();
    }

    private void setupFromPageInternational() {
        // The watcher is detached while the field is cleared, so only the page load below runs.
        edtSearchFrom.removeTextChangedListener(textWatcherFrom);
        edtSearchFrom.getText().clear();
        edtSearchFrom.addTextChangedListener(textWatcherFrom);
        // Asks for the origin ("from") list with the "default" term as a full page load, which
        // uses the message bar and, on failure, the retry button.
        searchPlaceFlightInternational("default", true, false);
        setupRecyclerFromCitiesInternational();
    }

    private void setupRecyclerFromCitiesInternational() {
        searchPlaceOnlineTourInternationalAdapterFrom = new SearchPlaceOnlineTourInternationalAdapter(context, selectFromInternationalCity);
        recyclerFrom.setAdapter(searchPlaceOnlineTourInternationalAdapterFrom);
    }

    /**
     * isReturnCity picks the API type, "to" or "from". changePage picks the loading indicator and
     * whether a failure shows a retry button; typed searches fail with nothing shown except the
     * progress bar being hidden. Each call builds its own presenter, so loadFailed belongs to that
     * one request.
     */
    void searchPlaceFlightInternational(String term, boolean changePage, boolean isReturnCity) {
        String type;
        if (isReturnCity) type = "to";
        else type = "from";

        onlineTourInternationalApi.getLocationsInternational(term, type, new ResultSearchPresenter<ArrayList<FlightCity>>() {
            // Set by any of the four failure callbacks and read by onFinish.
            boolean loadFailed;

            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // changePage picks the indicator: the message bar for a full page load,
                        // the inline progress bar for typed searches. onFinish hides the same one
                        // unless a page load failed.
                        if (changePage) {
                            messageBarNewWent.showMessageBar("در حال دریافت شهرها");
                        } else {
                            progressSearchFrom.setVisibility(View.VISIBLE);
                        }
                    });

                }
            }

            @Override
            public void onErrorServer(int errorCode) {
                loadFailed = true;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // Only page loads show the error, and the retry button repeats the same
                        // page load for return or origin cities.
                        if (changePage) {
                            if (isReturnCity) {
                                messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewWent.setTitleButton(R.string.tryAgain);
                                messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetReturnCitiesFlightInternationalClickListener);
                            } else {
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
                    getActivity().runOnUiThread(() -> {
                        if (changePage) {
                            if (isReturnCity) {
                                messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewWent.setTitleButton(R.string.tryAgain);
                                messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetReturnCitiesFlightInternationalClickListener);
                            } else {
                                messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewWent.setTitleButton(R.string.tryAgain);
                                messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesFlightInternationalClickListener);
                            }
                        }
                    });

                }
            }

            @Override
            public void onSuccessResultSearch(ArrayList<FlightCity> result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // Result cities go to the adapter that is current when the reply arrives,
                        // which may be a newer one than when the request started.
                        searchPlaceOnlineTourInternationalAdapterFrom.addItems(result);
                    });
                }
            }

            @Override
            public void noResult(int errorCode) {
                loadFailed = true;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (changePage) {
                            if (isReturnCity) {
                                messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewWent.setTitleButton(R.string.tryAgain);
                                messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetReturnCitiesFlightInternationalClickListener);
                            } else {
                                messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewWent.setTitleButton(R.string.tryAgain);
                                messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesFlightInternationalClickListener);
                            }
                        }
                    });

                }
            }

            @Override
            public void onError(String message) {
                loadFailed = true;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (changePage) {
                            if (isReturnCity) {
                                messageBarNewWent.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewWent.setTitleButton(R.string.tryAgain);
                                messageBarNewWent.setCallbackButtonNewSearch(callbackErrorGetReturnCitiesFlightInternationalClickListener);
                            } else {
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
                    getActivity().runOnUiThread(() -> {
                        if (changePage) {
                            // A page-load error keeps its message bar and retry button.
                            if (!loadFailed)
                                messageBarNewWent.setVisibility(View.GONE);
                        } else {
                            progressSearchFrom.setVisibility(View.GONE);
                        }
                    });

                }
            }
        });
    }





    // ___ General Listeners ___

    final View.OnClickListener callbackErrorGetOriginCitiesClickListener = view -> getOriginCitiesFromApi();

    /**
     * Retries an international origin page load with the same "default" term and message bar as
     * the first load.
     */
    final View.OnClickListener callbackErrorGetOriginCitiesFlightInternationalClickListener = view -> searchPlaceFlightInternational("default", true, false);

    /**
     * Same retry for return cities, which asks the API for the "to" list.
     */
    final View.OnClickListener callbackErrorGetReturnCitiesFlightInternationalClickListener = view -> searchPlaceFlightInternational("default", true, true);





    // __  Origin ___

    private final TextWatcher textWatcherFrom = new TextWatcher() {
        // Time of the last keystroke that posted a delayed search; every pending search checks it,
        // which gives the debounce.
        long lastChange = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The domestic adapter is needed only in domestic mode. International lookups run
            // without it.
            if (!isDomestic || searchPlaceOnlineTourDomesticAdapterFrom != null) {
                if (isDomestic) {
                    // Domestic filtering runs at once on every change, with the text wrapped in %
                    // on both sides and limited to the current travel type.
                    searchPlaceOnlineTourDomesticAdapterFrom.setFilter(myRoomDatabase.tourDomesticDao().filterDomesticCities("%" + s.toString() + "%", choosedTravelType, 1, ""));
                } else {
                    // count is 0 when the edit inserted nothing, as in a deletion. It reloads
                    // the "default" list at once,
                    // without the delay, and shows only the small progress bar.
                    if (count == 0) {
                        searchPlaceFlightInternational("default", false, false);
                    } else {
                        // Texts of one or two characters start no search. Example: "teh" typed at
                        // 0 ms posts a check for 300 ms, and "tehr" at 100 ms sets lastChange to
                        // 100 and posts a check for 400 ms. At 300 ms the first check sees 200 ms
                        // and skips, and at 400 ms the second sees 300 ms and searches "tehr".
                        if (s.length() > 2) {
                            final Handler handler = new Handler();
                            handler.postDelayed(() -> {
                                if (System.currentTimeMillis() - lastChange >= 300)
                                    searchPlaceFlightInternational(s.toString(), false, false);
                            }, 300);
                            // Stamped after posting; the runnable reads it only 300 ms later, so
                            // each keystroke pushes back every earlier pending search.
                            lastChange = System.currentTimeMillis();
                        }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };






    // ___ Domestic Listeners ___

    private final SelectItemList2<TourCityModel> selectItemFromSearchFlightDomestic = new SelectItemList2<TourCityModel>() {
        @Override
        public void onSelectItem(TourCityModel model, int position, View view) {
            // A domestic origin is stored as the city name only, marked domestic, and the search
            // screen opens at once.
            onlineTourRequest.setDomestic(true);
            onlineTourRequest.setFrom(model.getName());
            openActivityMainOnlineTour();
        }
    };


    // ___ International Listeners ___

    private final SelectItemList2<FlightCity> selectFromInternationalCity = new SelectItemList2<FlightCity>() {
        @Override
        public void onSelectItem(FlightCity city, int position, View view) {

            // An international origin stores the city id as from, along with its display text and
            // city name for the next screen.
            onlineTourRequest.setDomestic(false);
            onlineTourRequest.setFrom(city.getId());
            onlineTourRequest.setFromTxt(city.getText1());
            onlineTourRequest.setChoosedCityNameWent(city.getCityName());
            openActivityMainOnlineTour();
        }


    };


    // ___ General ___

    void openActivityMainOnlineTour() {
        // ActivitySearchTour gets the whole request under its class name as key and has to read it
        // with the same key.
        Intent intent = new Intent(getActivity(), ActivitySearchTour.class);
        intent.putExtra(OnlineTourRequest.class.getName(), onlineTourRequest);
        startActivity(intent);
        // The custom slide animations replace the default activity transition and take effect
        // right after startActivity.
        getActivity().overridePendingTransition(R.anim.slide_in_left2, R.anim.slide_out_right2);
    }
}
