/*
 * Lets the user pick a hotel destination on two tabs, international at position 0 and domestic at
 * position 1, and then opens ActivitySearchHotel with a filled search request. In domestic mode
 * the list starts with cities from the Room database when their stored version is current, and
 * otherwise with cities from a locations call to DomesticHotelApi. Typing filters that list at
 * once and, after a 300 ms pause, runs a place search. Its result holds cities, hotels, addresses
 * and tourist places, and the radio group shows one kind at a time. International mode loads a
 * default city list from InternationalHotelApi and searches once at least three characters are
 * typed. The selection listeners fill a request and call openActivityMainHotel, while the
 * isDomestic flag, the current result model and the one shared RecyclerView tie both modes
 * together.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel;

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
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import instime.respina24.R;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Adapter.SearchPlaceHotelDomesticAdapter;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Adapter.SearchPlaceHotelDomesticAddressAdapter;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Adapter.SearchPlaceHotelDomesticHotelsAdapter;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Adapter.SearchPlaceHotelDomesticLocationsAdapter;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.Address;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelSearchRequest;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.Hotel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.HotelLocationModel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.Place;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.SearchPlaceHotelMainModel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Presenter.DomesticHotelApi;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Adapter.SearchPlaceCityHotelInternationalAdapter;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.InternationalHotelSearchRequest;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.SearchCity;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Presenter.InternationalHotelApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one request object per mode. Each domestic pick replaces the domestic request with a new
 * one, while the international request is created once in initialComponent and only updated
 * afterwards.
 */
public class FragmentSearchMainHotel extends Fragment {
    DomesticHotelSearchRequest domesticHotelSearchRequest;
    InternationalHotelSearchRequest internationalHotelSearchRequest;
    private DomesticHotelApi domesticHotelApi;
    private InternationalHotelApi internationalHotelApi;
    private Context context;
    private View view;
    private RecyclerView recyclerTo;

    AppCompatEditText edtSearchTo;
    private TabLayout tabLayout;
    MessageBarNew messageBarNewReturn;
    private TextView txtStatus;
    private TextView txtChooseDest;
    ProgressBar progressSearchTo;
    /**
     * True while the domestic tab is active. The text watcher reads it to choose which search to
     * run, and the domestic search callback reads it to drop results that arrive after a switch to
     * international.
     */
    boolean isDomestic = true;

    SearchPlaceHotelDomesticAdapter searchPlaceHotelDomesticAdapter;
    SearchPlaceCityHotelInternationalAdapter searchPlaceCityHotelInternationalAdapter;
    RadioGroup rgPlaceType;
    private SearchPlaceHotelDomesticAddressAdapter addressAdapter;
    private SearchPlaceHotelDomesticLocationsAdapter locationsAdapter;
    private SearchPlaceHotelDomesticHotelsAdapter hotelsAdapter;
    /**
     * The latest domestic result holding all four place kinds. It is null until the locations call
     * or a place search succeeds, and it is reset to null when the user moves to the international
     * tab.
     */
    SearchPlaceHotelMainModel searchPlaceHotelMainModel;
    private MyRoomDatabase myRoomDatabase;
    /**
     * These lists come from the initial locations call and serve as fallbacks. When a later search
     * returns an empty hotel, address or place list, the setup methods put the matching list back
     * into the model. A null city list falls back to cities.
     */
    private List<Address> addresses = null;
    private List<HotelLocationModel> cities = null;
    private List<Hotel> hotels = null;
    private List<Place> places = null;
    /**
     * Default cities from the first-time international load. The international adapter is built
     * over this list.
     */
    ArrayList<SearchCity> defaultInternationalCities = new ArrayList<>();
    /**
     * Attached only to the cities button. It passes that button's id whether the button has just
     * been checked or unchecked.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            handleCheckChange(compoundButton.getId());
        }
    };
    /**
     * A city pick starts from a new request with the cities search type, so values from an
     * earlier pick, such as a hotel id or coordinates, do not carry over. It then sets the city
     * names.
     */
    private SelectItemList<HotelLocationModel> selectItemListHotelDomestic = new SelectItemList<HotelLocationModel>() {
        @Override
        public void onSelectItem(HotelLocationModel cityModel, int position) {
            domesticHotelSearchRequest = new DomesticHotelSearchRequest();
            domesticHotelSearchRequest.setSearchType(0);
            domesticHotelSearchRequest.setCityNamePersian(cityModel.getNameFa());
            domesticHotelSearchRequest.setCityNameEng(cityModel.getName());
            openActivityMainHotel(false);
        }
    };
    /**
     * Retry action for the domestic city list, which repeats the whole locations call.
     */
    View.OnClickListener callbackErrorGetOriginCitiesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getOriginCitiesFromApi();
        }
    };
    /**
     * Uses search type 1, the same code as the hotels radio case. A fresh request carries the
     * hotel's city names, its Persian name and its id as text, with API type "1".
     */
    private SelectItemList<Hotel> selectItemListHotelDomesticHotel = new SelectItemList<Hotel>() {
        @Override
        public void onSelectItem(Hotel hotel, int position) {
            domesticHotelSearchRequest = new DomesticHotelSearchRequest();
            domesticHotelSearchRequest.setSearchType(1);
            domesticHotelSearchRequest.setCityNamePersian(hotel.getHotelCityNameFa());
            domesticHotelSearchRequest.setCityNameEng(hotel.getHotelCityName());
            domesticHotelSearchRequest.setHotelName(hotel.getHotelNameFa());
            domesticHotelSearchRequest.setHotelId(String.valueOf(hotel.getHotelId()));
            domesticHotelSearchRequest.setApiType("1");
            openActivityMainHotel(false);
        }
    };
    /**
     * An address row names a hotel, so this request has the same fields as a hotel pick but uses
     * search type 2, the address case.
     */
    private SelectItemList<Address> selectItemListHotelDomesticAddress = new SelectItemList<Address>() {
        @Override
        public void onSelectItem(Address address, int position) {
            domesticHotelSearchRequest = new DomesticHotelSearchRequest();
            domesticHotelSearchRequest.setSearchType(2);
            domesticHotelSearchRequest.setCityNamePersian(address.getHotelCityNameFa());
            domesticHotelSearchRequest.setCityNameEng(address.getHotelCityName());
            domesticHotelSearchRequest.setHotelName(address.getHotelNameFa());
            domesticHotelSearchRequest.setHotelId(String.valueOf(address.getHotelId()));
            domesticHotelSearchRequest.setApiType("1");
            openActivityMainHotel(false);
        }
    };
    /**
     * Uses search type 3, the tourism case. A place is sent by its city names and its coordinates
     * turned to text with toString, with no hotel id.
     */
    private SelectItemList<Place> selectItemListHotelDomesticPlace = new SelectItemList<Place>() {
        @Override
        public void onSelectItem(Place place, int position) {
            domesticHotelSearchRequest = new DomesticHotelSearchRequest();
            domesticHotelSearchRequest.setSearchType(3);
            domesticHotelSearchRequest.setCityNamePersian(place.getCityNameFa());
            domesticHotelSearchRequest.setCityNameEng(place.getCityName());
            domesticHotelSearchRequest.setLat(place.getLat().toString());
            domesticHotelSearchRequest.setLng(place.getLong().toString());
            openActivityMainHotel(false);
        }
    };
    /**
     * Unlike the domestic picks, this updates the single international request in place. Fields
     * set on it earlier therefore stay unless they are overwritten here.
     */
    private SelectItemList<SearchCity> selectFromInternationalCity = new SelectItemList<SearchCity>() {
        @Override
        public void onSelectItem(SearchCity searchCity, int position) {
            internationalHotelSearchRequest.setCityId(searchCity.getCityId());
            internationalHotelSearchRequest.setCityName(searchCity.getName());
            internationalHotelSearchRequest.setCountry(searchCity.getCountryname());
            internationalHotelSearchRequest.setCountryId(searchCity.getCountryId());
            openActivityMainHotel(true);
        }
    };
    /**
     * Retry action for the international default list. It reruns the list as a first-time load, so
     * the message bar again reports progress and errors.
     */
    View.OnClickListener callbackErrorGetOriginCitiesFlightInternationalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchPlaceHotelInternational("default", true, false);
        }
    };
    /**
     * Debounces typing. Each qualifying change stamps lastChange and posts a check 300 ms later,
     * and that check searches only if no newer change was stamped in the meantime.
     */
    private TextWatcher textWatcherTo = new TextWatcher() {

        // Time of the latest change that posted a delayed search. Both the domestic and the
        // international branch share it.
        long lastChange = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // On the domestic tab, nothing is filtered or searched until the domestic adapter
            // exists.
            if (searchPlaceHotelDomesticAdapter != null || !isDomestic) {
                // Changes made while the field lacks focus, such as text set from code, start no
                // filtering or search.
                if (edtSearchTo.hasFocus()) {
                    if (isDomestic) {
                        // The local filter runs on every keystroke, and only the server search
                        // waits for a pause.
                        searchPlaceHotelDomesticAdapter.setFilter(s.toString());
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // Example: keystrokes at 0 ms and at 200 ms post checks that run
                                // at 300 ms and at 500 ms. The first check sees 300 - 200 = 100
                                // and skips. The second sees 500 - 200 = 300 and searches, so only
                                // the text after the last pause is sent.
                                if (System.currentTimeMillis() - lastChange >= 300) {
                                    searchPlaceDomestic(s.toString());
                                }
                            }
                        }, 300);

                        // The stamp is set after posting, and the posted check runs at least 300
                        // ms later. The check therefore compares against this time or a newer one.
                        lastChange = System.currentTimeMillis();
                    } else {
                        // count is the number of characters inserted, so a deletion gives 0. A
                        // deletion reloads the default city list as a destination search, shown
                        // only by the progress bar, instead of searching the shortened text.
                        if (count == 0) {
                            searchPlaceHotelInternational("default", false, true);
                        } else if (s.length() > 2) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if ((System.currentTimeMillis() - lastChange) >= 300) {
                                        searchPlaceHotelInternational(s.toString(), false, true);
                                    }
                                }
                            }, 300);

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

    /**
     * Builds and binds the views, then enters domestic mode directly. The tab setup does not do
     * this through its own listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        context = getContext();
        view = inflater.inflate(R.layout.fragment_search_main_hotel_layout2, container, false);

        initialComponent();
        setupDomestic();
        return view;
    }

    /**
     * Binds the views and creates both API clients and both request objects. This happens before
     * setupTab and before any radio listener is set, because those callbacks use these objects.
     */
    private void initialComponent() {

        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        txtChooseDest = view.findViewById(R.id.txtChooseDest);
        txtStatus = view.findViewById(R.id.txtStatus);
        messageBarNewReturn = view.findViewById(R.id.messageBarReturn);
        progressSearchTo = view.findViewById(R.id.progressSearchTo);
        edtSearchTo = view.findViewById(R.id.edtSearchDestination);
        edtSearchTo.addTextChangedListener(textWatcherTo);
        rgPlaceType = view.findViewById(R.id.rgPlaceType);


        recyclerTo = view.findViewById(R.id.recyclerDestination);
        recyclerTo.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        myRoomDatabase = MyRoomDatabase.getAppDatabase(context);

        domesticHotelApi = new DomesticHotelApi(context);
        domesticHotelSearchRequest = new DomesticHotelSearchRequest();


        internationalHotelApi = new InternationalHotelApi(context);
        internationalHotelSearchRequest = new InternationalHotelSearchRequest();

        setupTab();

        RadioButton cities = view.findViewById(R.id.rbCities);
        RadioButton address = view.findViewById(R.id.rbAddress);
        RadioButton locations = view.findViewById(R.id.rbTourism);
        RadioButton hotels = view.findViewById(R.id.rbHotels);

        // An empty StateListDrawable draws nothing, so the four buttons appear without the
        // standard radio circle.
        locations.setButtonDrawable(new StateListDrawable());
        address.setButtonDrawable(new StateListDrawable());
        hotels.setButtonDrawable(new StateListDrawable());
        cities.setButtonDrawable(new StateListDrawable());


        // This button also reports its own changes. handleCheckChange can therefore run with
        // rbCities's id both when it is checked and when it is unchecked, in addition to the group
        // callback below.
        cities.setOnCheckedChangeListener(onCheckedChangeListener);
        rgPlaceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                handleCheckChange(i);
            }
        });
    }

    /**
     * Shows the place kind for the given radio id and sets the domestic request's search type to
     * match: 0 for cities, 1 for hotels, 2 for addresses and 3 for tourist places. These are the
     * same codes the selection listeners use. An id that matches no case changes nothing.
     */
    void handleCheckChange(int id) {
        // Cities from the database come without hotels, addresses and places: these are searched
        // first, and the result comes back here.
        if (searchPlaceHotelMainModel == null) {
            searchPlaceDomestic(edtSearchTo.getText().toString());
            return;
        }
        switch (id) {
            case R.id.rbCities:
                setupRecyclerFromCitiesDomestic(searchPlaceHotelMainModel.getCities());
                // The new adapter starts unfiltered, so the text already typed is applied again.
                searchPlaceHotelDomesticAdapter.setFilter(edtSearchTo.getText().toString());
                domesticHotelSearchRequest.setSearchType(0);
                // An empty list leaves txtStatus showing a not-found message, and any rows hide
                // it. The address, hotel and tourism cases below follow the same pattern, each
                // with its own adapter and message.
                if (searchPlaceHotelDomesticAdapter != null && searchPlaceHotelDomesticAdapter.getItemCount() > 0) {
                    txtStatus.setVisibility(View.GONE);
                } else {
                    txtStatus.setVisibility(View.VISIBLE);
                    txtStatus.setText("شهری یافت نشد");
                }
                break;
            case R.id.rbAddress:
                setupRecyclerFromCitiesAddressDomestic(); //hotel address
                domesticHotelSearchRequest.setSearchType(2);

                if (addressAdapter != null && addressAdapter.getItemCount() > 0) {
                    txtStatus.setVisibility(View.GONE);
                } else {
                    txtStatus.setVisibility(View.VISIBLE);
                    txtStatus.setText("هتلی با این آدرس یافت نشد");
                }

                break;
            case R.id.rbHotels:
                setupRecyclerFromCitiesHotelsDomestic(); //hotel name
                domesticHotelSearchRequest.setSearchType(1);

                if (hotelsAdapter != null && hotelsAdapter.getItemCount() > 0) {
                    txtStatus.setVisibility(View.GONE);

                } else {
                    txtStatus.setVisibility(View.VISIBLE);
                    txtStatus.setText("هتلی یافت نشد");
                }
                break;
            case R.id.rbTourism:
                setupRecyclerFromCitiesLocationsDomestic(); //attractions
                domesticHotelSearchRequest.setSearchType(3);

                if (locationsAdapter != null && locationsAdapter.getItemCount() > 0) {
                    txtStatus.setVisibility(View.GONE);

                } else {
                    txtStatus.setVisibility(View.VISIBLE);
                    txtStatus.setText("مکان گردشگری یافت نشد");
                }
                break;
        }

    }

    /**
     * Tab 1, domestic, is selected before the listener is added, so this starting choice fires no
     * callback. onCreateView calls setupDomestic itself instead.
     */
    private void setupTab() {

        tabLayout = view.findViewById(R.id.tabsHotel);

        UtilFonts.applyFontTabServicesHotel(getActivity(), tabLayout);

        tabLayout.getTabAt(1).select();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // fetch selected position
                int position = tab.getPosition();

                switch (position) {
                    case 0:
                        // The cities button is checked while the model is still set. Any radio
                        // callback this fires therefore rebuilds the city list instead of starting
                        // a place search. The model is cleared only afterwards, and
                        // setupInternational then replaces the list.
                        rgPlaceType.check(R.id.rbCities);
                        searchPlaceHotelMainModel = null;
                        setupInternational();
                        break;
                    case 1:
                        // Returning to domestic reloads the cities from the database or the API.
                        // On the database path the model stays null until a place search succeeds,
                        // so the first radio change triggers a search.
                        setupDomestic();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // callback when tab is unselected.
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // callback when a tab which has been
                //  previously selected is reselected.
            }
        });
    }

    /**
     * Sets the flag first, so that later text changes and late domestic results are handled as
     * domestic.
     */
    void setupDomestic() {
        isDomestic = true;

        rgPlaceType.setVisibility(View.VISIBLE);
        edtSearchTo.setHint("جستجوی شهر، هتل، آدرس  هتل یا مکان گردشگری");
        txtChooseDest.setText("انتخاب شهر یا هتل مقصد");

        // With valid cached cities, the list shows the cities kept in the database.
        if (checkCitiesInDatabaseIsNotEmpty()) {
            //isNotEmpty
            setupDestPageDomestic(myRoomDatabase.hotelDomesticDao().getDomesticCities());
        } else {
            getOriginCitiesFromApi();
        }
    }

    /**
     * The flag turns off before the text is cleared in setupDestPageInternational, so the clear is
     * handled as an international change.
     */
    void setupInternational() {
        isDomestic = false;

        rgPlaceType.setVisibility(View.GONE);
        edtSearchTo.setHint("جستجوی شهر مقصد");
        txtChooseDest.setText("انتخاب شهر مقصد");

        setupDestPageInternational();

    }

    /**
     * Hides any loading or retry bar, then shows the given cities.
     */
    void setupDestPageDomestic(List<HotelLocationModel> cities) {
        messageBarNewReturn.hideMessageBar();
        setupRecyclerFromCitiesDomestic(cities);
    }

    /**
     * Builds a new adapter on each call, so any earlier filter is lost unless the caller applies
     * it again.
     */
    private void setupRecyclerFromCitiesDomestic(List<HotelLocationModel> cityModels) {
        // A null list falls back to the cities from the last locations call, which are still null
        // until that call has succeeded.
        if (cityModels == null) {
            cityModels = cities;
        }
        searchPlaceHotelDomesticAdapter = new SearchPlaceHotelDomesticAdapter(context, cityModels,
                selectItemListHotelDomestic, true);
        recyclerTo.setAdapter(searchPlaceHotelDomesticAdapter);
    }

    /**
     * Cached cities count as usable only if the stored hotel city version is not older than the
     * config's city version and the table holds at least one row. Example: config version 4 and
     * stored version 3 gives 4 > 3, so this returns false and the API is called. Version 4 against
     * 4 falls through to the row count.
     */
    private boolean checkCitiesInDatabaseIsNotEmpty() {
        DataSaver dataSaver = new DataSaver(getActivity());

        // Both versions are read as text and parsed with Double.valueOf, which throws
        // NumberFormatException on text that is not a number.
        double currentVersionDatabase = Double.valueOf(dataSaver.getConfig().getCityVersion());
        double currentVersionDatabaseCityHotel = Double.valueOf(dataSaver.getCityVersionHotel());

        // stored hotel cities are outdated when the config announces a newer version
        if (currentVersionDatabase > currentVersionDatabaseCityHotel) {
            return false;
        }
        return myRoomDatabase.hotelDomesticDao().getDomesticCitiesSize() > 0;
    }

    /**
     * Loads the initial domestic place lists with an empty query. A loading bar shows on start.
     * Server, connection, no-result and general errors all show the same retry bar, whose button
     * repeats this call.
     */
    void getOriginCitiesFromApi() {
        domesticHotelApi.getLocations("", new ResultSearchPresenter<SearchPlaceHotelMainModel>() {
            @Override
            public void onStart() {
                // Skipped once the fragment is detached, since getActivity then returns null. View
                // work is posted with runOnUiThread because views may only change on that thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNewReturn.showMessageBar("در حال دریافت شهرها");
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(int errorCode) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarNewReturn.setTitleButton(R.string.tryAgain);
                            messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);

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
                            messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarNewReturn.setTitleButton(R.string.tryAgain);
                            messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);

                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(final SearchPlaceHotelMainModel result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list is shown from the result before the fields are stored. The
                            // four lists saved next are the fallbacks the setup methods use when a
                            // later search comes back empty.
                            setupDestPageDomestic(result.getCities());
                            searchPlaceHotelMainModel = result;
                            cities = result.getCities();
                            addresses = result.getAddresses();
                            places = result.getPlaces();
                            hotels = result.getHotels();
                            messageBarNewReturn.hideMessageBar();
                        }
                    });
                }
            }

            @Override
            public void noResult(int ResultCode) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarNewReturn.setTitleButton(R.string.tryAgain);
                            messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);
                        }
                    });
                }
            }

            @Override
            public void onError(String msgError) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarNewReturn.setTitleButton(R.string.tryAgain);
                            messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesClickListener);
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
     * Builds the hotel list from the current model. If the model's hotel list is empty, it is
     * swapped for the hotels from the locations call. Example: a search that finds cities but 0
     * hotels still shows the initial hotels under this tab.
     */
    private void setupRecyclerFromCitiesHotelsDomestic() {
        if (searchPlaceHotelMainModel != null) {
            if (searchPlaceHotelMainModel.getHotels().size() == 0) {
                searchPlaceHotelMainModel.setHotels(hotels);
            }
            hotelsAdapter =
                    new SearchPlaceHotelDomesticHotelsAdapter(context, searchPlaceHotelMainModel.getHotels(),
                            selectItemListHotelDomesticHotel, true);
            recyclerTo.setAdapter(hotelsAdapter);
        } else {
            hotelsAdapter =
                    new SearchPlaceHotelDomesticHotelsAdapter(context, hotels,
                            selectItemListHotelDomesticHotel, true);
            recyclerTo.setAdapter(hotelsAdapter);
        }

    }

    /**
     * Reached only after handleCheckChange's null check, so the model is set here. A null address
     * list uses the cached addresses directly, and an empty one is replaced by them inside the
     * model.
     */
    private void setupRecyclerFromCitiesAddressDomestic() {

        if (searchPlaceHotelMainModel.getAddresses() != null) {
            if (searchPlaceHotelMainModel.getAddresses().size() == 0) {
                searchPlaceHotelMainModel.setAddresses(addresses);
            }
            addressAdapter =
                    new SearchPlaceHotelDomesticAddressAdapter(context, searchPlaceHotelMainModel.getAddresses(),
                            selectItemListHotelDomesticAddress, true);
            recyclerTo.setAdapter(addressAdapter);
        } else {
            addressAdapter =
                    new SearchPlaceHotelDomesticAddressAdapter(context, addresses,
                            selectItemListHotelDomesticAddress, true);
            recyclerTo.setAdapter(addressAdapter);
        }


    }

    /**
     * Same rule for tourist places: a null list uses the cached places, and an empty one is
     * replaced by them in the model.
     */
    private void setupRecyclerFromCitiesLocationsDomestic() {
        if (searchPlaceHotelMainModel.getPlaces() != null) {
            if (searchPlaceHotelMainModel.getPlaces().size() == 0) {
                searchPlaceHotelMainModel.setPlaces(places);
            }
            locationsAdapter =
                    new SearchPlaceHotelDomesticLocationsAdapter(context, searchPlaceHotelMainModel.getPlaces(),
                            selectItemListHotelDomesticPlace, true);
            recyclerTo.setAdapter(locationsAdapter);

        } else {
            locationsAdapter =
                    new SearchPlaceHotelDomesticLocationsAdapter(context, places,
                            selectItemListHotelDomesticPlace, true);
            recyclerTo.setAdapter(locationsAdapter);
        }
    }


    /**
     * Clearing the field first means that, if it has focus, the clear counts as a deletion and the
     * watcher requests the default list. The first-time default load then starts, and the adapter
     * over the default list is installed right after.
     */
    private void setupDestPageInternational() {

        edtSearchTo.getText().clear();

        searchPlaceHotelInternational("default", true, false);
        setupRecyclerFromCitiesInternational();
    }

    /**
     * A new adapter is built on each call over defaultInternationalCities. Results reach it later
     * through addItems in the search's success callback.
     */
    private void setupRecyclerFromCitiesInternational() {


        searchPlaceCityHotelInternationalAdapter = new SearchPlaceCityHotelInternationalAdapter(context,
                defaultInternationalCities,
                selectFromInternationalCity);
        recyclerTo.setAdapter(searchPlaceCityHotelInternationalAdapter);

    }

    /**
     * isFirstTime marks the default load, which is reported in the message bar, with a retry
     * button on any failure. isDest marks a typed destination search, which is reported only by
     * the progress bar, and its failures are left silent. With both false, only the results show.
     */
    public void searchPlaceHotelInternational(final String searchText,
                                              final boolean isFirstTime, final boolean isDest) {

        internationalHotelApi.searchCity(
                searchText, new ResultSearchPresenter<ArrayList<SearchCity>>() {
                    @Override
                    public void onStart() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFirstTime)
                                        messageBarNewReturn.showMessageBar("در حال دریافت شهرها");
                                    else if (isDest)
                                        progressSearchTo.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorServer(int errorCode) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFirstTime) {
                                        messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                        messageBarNewReturn.setTitleButton(R.string.tryAgain);
                                        messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesFlightInternationalClickListener);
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
                                    if (isFirstTime) {
                                        messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                        messageBarNewReturn.setTitleButton(R.string.tryAgain);
                                        messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesFlightInternationalClickListener);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccessResultSearch(final ArrayList<SearchCity> result) {


                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFirstTime) {
                                        // Only the default load refreshes the saved default list,
                                        // so typed searches never overwrite it. Every successful
                                        // result, default or typed, is then passed to the adapter.
                                        defaultInternationalCities.clear();
                                        defaultInternationalCities.addAll(result);
                                        messageBarNewReturn.setVisibility(View.GONE);
                                    }
                                    searchPlaceCityHotelInternationalAdapter.addItems(result);
                                }
                            });
                        }
                    }

                    @Override
                    public void noResult(int ResultCode) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFirstTime) {
                                        messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                        messageBarNewReturn.setTitleButton(R.string.tryAgain);
                                        messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesFlightInternationalClickListener);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String msgError) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFirstTime) {
                                        messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                        messageBarNewReturn.setTitleButton(R.string.tryAgain);
                                        messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesFlightInternationalClickListener);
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
                                    // A first-time load hides the whole message bar on success,
                                    // so a retry bar stays visible. A typed search hides only its
                                    // progress bar.
                                    if (!isFirstTime && isDest)
                                        progressSearchTo.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * Sends the text as a domestic place search. The progress bar is visible from start to finish,
     * and an empty text is sent as it is.
     */
    void searchPlaceDomestic(final String searchText) {

        domesticHotelApi.searchPlaces(searchText,
                new ResultSearchPresenter<SearchPlaceHotelMainModel>() {
            @Override
            public void onStart() {

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressSearchTo.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(int errorCode) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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

                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(final SearchPlaceHotelMainModel result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A search result replaces the whole model, and the currently checked
                            // place type is redrawn from it. Server, connection and empty-result
                            // failures leave the previous list in place. Only the progress bar is
                            // hidden, in onFinish. A result arriving after a switch to the
                            // international tab is ignored.
                            if (!isDomestic) {
                                return;
                            }
                            searchPlaceHotelMainModel = result;
                            handleCheckChange(rgPlaceType.getCheckedRadioButtonId());
                        }
                    });
                }
            }

            @Override
            public void noResult(int ResultCode) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }

            @Override
            public void onError(String msgError) {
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
                            progressSearchTo.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends one request per launch. The international request gets nationality "IR" and goes both
     * as its toString text and as the object, while the domestic request goes only as the object.
     * Each object is keyed by its class's full name.
     */
    void openActivityMainHotel(boolean isInternational) {
        Intent intent = new Intent(getActivity(), ActivitySearchHotel.class);
        if (isInternational) {
            internationalHotelSearchRequest.setNationality("IR");
            intent.putExtra("INTENT_HOTEL_SEARCH_REQUEST", internationalHotelSearchRequest.toString());
            intent.putExtra(InternationalHotelSearchRequest.class.getName(), internationalHotelSearchRequest);
        } else {
            intent.putExtra(DomesticHotelSearchRequest.class.getName(), domesticHotelSearchRequest);
        }
        startActivity(intent);
        // Called right after startActivity so the slide animation applies to this transition.
        getActivity().overridePendingTransition(R.anim.slide_in_left2, R.anim.slide_out_right2);
    }


}
