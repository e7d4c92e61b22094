/*
 * Shows the hotels found for a domestic online-tour search as a list, or as a clustered map, and
 * lets the user pick a hotel or move on without one. onCreate reads the two request objects from
 * the arguments, and onCreateView builds the UI once through initialComponentFragment. That method
 * attaches an empty list and starts searchHotel, whose ResultSearchPresenter callbacks drive the
 * message bar and, on success, store the response and rebuild the list. The filter bottom sheet,
 * the text box and the map switch all work on that stored response and the current adapter. Hotel
 * choices are written into the shared onlineTourRequest and onlineTourReserveDomesticRequest,
 * which are then handed to the next fragments.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.polyak.iconswitch.IconSwitch;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.FragmentListDomesticHotel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelResponse;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.MarkerClusterItem;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Presenter.FilterDomesticHotel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Presenter.MarkerClusterRenderer;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter.OnlineTourHotelListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.GetVehicleRequestModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourReserveDomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter.OnlineTourDomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import androidx.recyclerview.widget.DividerItemDecoration;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.MyRecyclerViewScroller;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnMapReadyCallback so that onMapReady can be passed to SupportMapFragment.getMapAsync
 * once the map stub is inflated.
 */
public class FragmentHotelListOnlineTourDomestic extends Fragment implements OnMapReadyCallback {

    /**
     * Tags looked up with findViewWithTag inside the map fragment's view tree. For the zoom
     * button, its parent container is the view that gets moved; the toolbar is moved directly.
     */
    private static final String GOOGLEMAP_ZOOMIN_BUTTON = "GoogleMapZoomInButton";
    private static final String GOOGLEMAP_TOOLBAR= "GoogleMapToolbar";

    /**
     * Root view, cached so that onCreateView inflates and wires the UI only on the first call.
     * This works together with setRetainInstance in onCreate.
     */
    private View view;
    private RecyclerView rvResult;
    private RelativeLayout btnFilterAndSort;

    private LinearLayoutManager mLayoutManager;
    private ClusterManager<MarkerClusterItem> clusterManager;

    private OnlineTourHotelListAdapter newDomesticHotelListAdapter;
    private BottomSheetBehavior sheetBehavior;
    private FilterDomesticHotel filterDomesticHotel;
    private OnlineTourDomesticApi onlineTourDomesticApi;
    /**
     * Shared, mutable booking state: hotel id, chosen hotel and rooms are set or cleared here
     * before the next fragment receives it.
     */
    private OnlineTourReserveDomesticRequest onlineTourReserveDomesticRequest;
    /**
     * Carries the searchId used by searchHotel; hotel selection also writes the hotel API type
     * into it as a string.
     */
    private OnlineTourRequest onlineTourRequest;

    /**
     * Last successful search response, or null until one arrives. The filter sheet refuses to open
     * while it is null, and onMapReady and the marker clicks read its hotel list.
     */
    private DomesticHotelResponse domesticHotels;

    private MessageBarNew messageBarNew;
    private LinearLayout linearNextStep;
    private LinearLayout linearPreviousStep;
    private GoogleMap gMap;
    private IconSwitch switcherShowType;
    /**
     * Stays null until the switch first selects the map, which is how the stub is inflated exactly
     * once. Later toggles only change the stub's visibility.
     */
    private View viewMap;
    private ViewStub stub;
    private View viewHotel;
    /**
     * Hotel whose marker was last tapped; the card click handler in onMapReady reads it when the
     * user opens that hotel.
     */
    private DomesticHotel choosedDomesticHotel;
    private RatingBar rbHotelRate;
    private TextView txtHotelName;
    private TextView txtHotelCategory;
    private TextView txtHotelAddress;
    private ImageView imgService;
    AppCompatEditText edtSearchTo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained instance keeps fields such as the cached view and adapter across configuration
        // changes instead of rebuilding them.
        setRetainInstance(true);

        // Keys are the class names, matching what newInstance and onSaveInstanceState write, so
        // all three places must keep the same keys.
        if (this.getArguments() != null) {
            onlineTourRequest = getArguments().getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveDomesticRequest = getArguments().getParcelable(OnlineTourReserveDomesticRequest.class.getName());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A restored state overrides the arguments read in onCreate, so any changes made to the
        // requests before saving survive recreation.
        if (savedInstanceState != null) {
            onlineTourRequest = savedInstanceState.getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveDomesticRequest = savedInstanceState.getParcelable(OnlineTourReserveDomesticRequest.class.getName());
        }
    }

    /**
     * Factory that packs both requests into the arguments bundle; onCreate reads them back under
     * the same class-name keys.
     */
    public static FragmentHotelListOnlineTourDomestic newInstance(OnlineTourRequest onlineTourRequest, OnlineTourReserveDomesticRequest onlineTourReserveDomesticRequest)
    {

        Bundle b = new Bundle();
        FragmentHotelListOnlineTourDomestic fragmentHotelListOnlineTourDomestic =
                new FragmentHotelListOnlineTourDomestic();
        b.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
        b.putParcelable(OnlineTourReserveDomesticRequest.class.getName(), onlineTourReserveDomesticRequest);
        fragmentHotelListOnlineTourDomestic.setArguments(b);
        return fragmentHotelListOnlineTourDomestic;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current, possibly mutated, request objects so onActivityCreated can restore
        // them.
        if (outState != null) {
            outState.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
            outState.putParcelable(OnlineTourReserveDomesticRequest.class.getName(), onlineTourReserveDomesticRequest);
        }
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With a retained instance the cached view is returned as is, so the listeners are not
        // added twice and the search is not repeated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_hotel_online_tour_search, container, false);
            initialComponentFragment();
        }
        return view;
    }


    /**
     * Finds every view first, because resetSearchHotel, the listeners and searchHotel all use
     * rvResult, edtSearchTo, messageBarNew and onlineTourDomesticApi.
     */
    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        RelativeLayout llBottomSheet =  view.findViewById(R.id.rl_content);
        sheetBehavior = BottomSheetBehavior.from(llBottomSheet);
        stub = view.findViewById(R.id.stub);
        btnFilterAndSort = view.findViewById(R.id.btnFilterAndSort);
        messageBarNew = view.findViewById(R.id.messageBar);
        linearNextStep = view.findViewById(R.id.linearNextStep);
        onlineTourDomesticApi = new OnlineTourDomesticApi(getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvResult = view.findViewById(R.id.rvResult);
        edtSearchTo = view.findViewById(R.id.edtSearchDestination);

        // The text watcher is attached before any adapter exists; its own null check covers the
        // time before resetSearchHotel runs.
        edtSearchTo.addTextChangedListener(textWatcherTo);

        // An empty adapter is attached first so the list is valid while loading;
        // setupRecyclerViewNew replaces it with the real results later.
        resetSearchHotel();
        searchHotel();

        linearNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving on without a hotel needs at least one carriage, going or returning,
                // already chosen. Otherwise a toast is shown and nothing changes.
                if (onlineTourReserveDomesticRequest.getGoCarriage()==null &&
                onlineTourReserveDomesticRequest.getReturnCarriage()==null){
                    ToastMessageBar.show(getActivity(),"شما باید حداقل یکی از موارد، وسیله رفت یا برگشت یا هتل را انتخاب کرده باشید.");
                }else {
                    // Any hotel, chosen hotel and rooms picked earlier are cleared, so the
                    // user-info step receives a request without a hotel.
                    onlineTourReserveDomesticRequest.setHotelId(null);
                    onlineTourReserveDomesticRequest.setChoosedDomesticHotel(null);
                    onlineTourReserveDomesticRequest.setRooms(null);
                    UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(),
                            FragmentGetUserInfoOnlineTourDomestic.newInstance(onlineTourRequest,onlineTourReserveDomesticRequest));
                }
            }
        });

        // Slides the filter button back into place, or pushes it below the screen by its own
        // height plus 100 px, according to the scroll callbacks.
        rvResult.addOnScrollListener(new MyRecyclerViewScroller() {
            @Override
            public void show() {
                btnFilterAndSort.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator(2)).start();
            }

            @Override
            public void hide() {
                btnFilterAndSort.animate()
                        .translationY(btnFilterAndSort.getHeight() + 100)
                        .setInterpolator(new AccelerateInterpolator(2)).start();
            }
        });

        // Toggles the sheet. The filter dialog itself is opened by the state callback below, not
        // here, so it appears only after the sheet is fully expanded.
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
        // opens the filter dialog once the bottom sheet is expanded
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the expanded state triggers the dialog; collapsing and sliding do nothing.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    showDialogFilterAndSort();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // this is for back press
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Back presses reach this listener only while the root view holds focus, which is why
        // focus is requested above.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On key release, an expanded sheet is collapsed and the press is consumed. In
                // every other case false is returned so the activity handles back normally.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == MotionEvent.ACTION_UP) {
                    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        return true;
                    }

                }
                return false;
            }
        });

        switcherShowType = view.findViewById(R.id.switcherShowType);
        switcherShowType.setCheckedChangeListener(new IconSwitch.CheckedChangeListener() {
            @Override
            public void onCheckChanged(IconSwitch.Checked current) {
                // Ordinal 0, the switch's first position, shows the map. The first time, the stub
                // is inflated, the hotel card views are found, and the map is requested
                // asynchronously from the child fragment manager.
                if (current.ordinal() == 0){
                    if (viewMap==null) {
                        viewMap = stub.inflate();
                        viewHotel = viewMap.findViewById(R.id.layoutItemHotel);
                        txtHotelName = viewMap.findViewById(R.id.txtHotelName);
                        txtHotelCategory  = viewMap.findViewById(R.id.txtHotelCategory);
                        rbHotelRate = viewMap.findViewById(R.id.rbHotelRate);
                        txtHotelAddress = viewMap.findViewById(R.id.txtHotelAddress);
                        txtHotelAddress.setSelected(true);
                        imgService = viewMap.findViewById(R.id.imgService);
                        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
                        mapFragment.getMapAsync(FragmentHotelListOnlineTourDomestic.this::onMapReady);
                        // The map fragment's root view is kept so moveZoomControls and moveToolbar
                        // can search it for the tagged controls.
                        mapView = mapFragment.getView();
                    }else{
                        stub.setVisibility(View.VISIBLE);
                    }
                } else {
                    stub.setVisibility(View.GONE);
                }
            }


        });
    }


    /**
     * Filters the current adapter by the typed text, but only while the field has focus, so text
     * set without focus does not refilter the list.
     */
    private TextWatcher textWatcherTo = new TextWatcher() {
        long lastChange = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (newDomesticHotelListAdapter != null) {
                if (edtSearchTo.hasFocus()) {
                    newDomesticHotelListAdapter.setFilter(s.toString());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Runs on the UI thread after a successful search. It shows the map switch only now that
     * results exist, then installs a new layout manager and an adapter holding the full hotel
     * list.
     */
    private void setupRecyclerViewNew(ArrayList<DomesticHotel> domesticHotels) {
        switcherShowType.setVisibility(View.VISIBLE);
        rvResult.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(layoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());
        newDomesticHotelListAdapter = new OnlineTourHotelListAdapter(getActivity(), domesticHotels,
                domesticHotelSelectItemList,hotelDetailsSelectItem);
        rvResult.setAdapter(newDomesticHotelListAdapter);
    }


    /**
     * Sets up the list once with an empty adapter; the divider decoration is added only here, so
     * it stays when setupRecyclerViewNew later swaps the adapter.
     */
    private void resetSearchHotel() {
        rvResult.setVisibility(View.VISIBLE);
        rvResult.setHasFixedSize(true);
        rvResult.setLayoutManager(mLayoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());
        rvResult.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        newDomesticHotelListAdapter = new OnlineTourHotelListAdapter(getActivity(), new ArrayList<DomesticHotel>(),
                domesticHotelSelectItemList,hotelDetailsSelectItem);
        rvResult.setAdapter(newDomesticHotelListAdapter);
    }


    /**
     * Sends only the searchId from onlineTourRequest; every outcome comes back through
     * searchPresenterDomestic. The retry button and the fallback in resetFilter also call this.
     */
    public void searchHotel() {
        GetVehicleRequestModel getVehicleRequestModel = new GetVehicleRequestModel();
        getVehicleRequestModel.setSearchId(onlineTourRequest.getSearchId());
        onlineTourDomesticApi.searchHotels(getVehicleRequestModel, searchPresenterDomestic);
    }


    /**
     * Without results, the sheet is collapsed right away and no dialog is built.
     * FilterDomesticHotel is created only once, from the first response's filter rates, but its
     * callback is set again on each expansion.
     */
    private void showDialogFilterAndSort() {
        if (domesticHotels == null) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        if (filterDomesticHotel == null) {
                filterDomesticHotel = new FilterDomesticHotel(view, getContext(),
                        this.domesticHotels.getFilterRate());
        }
        filterDomesticHotel.setCallbacks(new FragmentListDomesticHotel.CallBackFilter() {
            @Override
            public void applyFilters(ArrayMap<String, List<String>> currentFieldsFilter) {

                // The sheet is collapsed before filtering, so the list is visible as soon as the
                // result is known.
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                // An empty filter map means nothing is selected and is treated as a reset.
                // Otherwise the adapter filters its items, and zero matches show a message bar
                // whose button resets the filters.
                if (currentFieldsFilter.size() > 0) {
                    List<DomesticHotel> listSearchResult = newDomesticHotelListAdapter.filterAll(currentFieldsFilter);
                    if (listSearchResult.size() == 0) {
                        messageBarNew.setVisibility(View.VISIBLE);
                        messageBarNew.hideLoadingImage();
                        messageBarNew.setMessage("هتلی یافت نشد");
                        messageBarNew.setTitleButton("نمایش همه هتل ها");
                        messageBarNew.setCallbackButtonNewSearch(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                resetFilter();
                            }
                        });
                    } else {
                        messageBarNew.hideMessageBar();
                    }
                } else {
                    resetFilter();
                }
            }
        });
    }


    /**
     * Clears the filter views, restores the adapter's full list and hides the message bar. If any
     * of these throws, a fresh search is started instead, which rebuilds the list from the server.
     */
    private void resetFilter() {
        try {
            filterDomesticHotel.resetViews();
            newDomesticHotelListAdapter.resetFilter();
            messageBarNew.hideMessageBar();
        } catch (Exception e) {
            searchHotel();
        }
    }


    //region ResultSearch

    ResultSearchPresenter<DomesticHotelResponse> searchPresenterDomestic = new ResultSearchPresenter<DomesticHotelResponse>() {
        // Each callback posts its UI work with runOnUiThread and skips it when the fragment is
        // detached (getActivity() is null). This shows the loading message before the request.
        @Override
        public void onStart() {
            // set loading state
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.searching);
                    }
                });
            }
        }   //onStart


        @Override
        public void onErrorServer(int errorCode) {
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
        }  //onErrorServer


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
        }   //onErrorInternetConnection


        @Override
        public void onError(final String message) {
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
        }  //onError


        @Override
        public void onFinish() {
        }

        @Override
        public void noResult(int arrivalCityId) {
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
        }  //noResult

        @Override
        public void onSuccessResultSearch(DomesticHotelResponse domesticHotels) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.hideMessageBar();
                        FragmentHotelListOnlineTourDomestic.this.domesticHotels = domesticHotels;
                        setupRecyclerViewNew(domesticHotels.getDomesticHotels());
                    }
                });
            }
        }  //onSuccessResultSearch
    };

    //endregion


    private View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        // Retry listener shared by the error and no-result callbacks; it simply repeats the search
        // with the same searchId.
        @Override
        public void onClick(View view) {
            searchHotel();
        }
    };


    /**
     * Row selection stores the hotel, its API type as a string, and its id, then opens room
     * selection with both requests.
     */
    private SelectItemList<DomesticHotel> domesticHotelSelectItemList = new SelectItemList<DomesticHotel>() {
        @Override
        public void onSelectItem(DomesticHotel item, int position) {
            onlineTourReserveDomesticRequest.setChoosedDomesticHotel(item);
            onlineTourRequest.setHotelApiType(String.valueOf(item.getHotelApiType()));
            onlineTourReserveDomesticRequest.setHotelId(item.getHotelId());
            showDetailsFragment();
        }
    };

    /**
     * Detail selection sets only the API type and hotel id, not the chosen hotel, then shows the
     * details dialog. Any fragment already tagged "dialog" is removed first, so only one is shown.
     * Adding the transaction to the back stack lets back dismiss it.
     */
    private SelectItemList<DomesticHotel> hotelDetailsSelectItem = new SelectItemList<DomesticHotel>() {
        @Override
        public void onSelectItem(DomesticHotel item, int position) {
            onlineTourRequest.setHotelApiType(String.valueOf(item.getHotelApiType()));
            onlineTourReserveDomesticRequest.setHotelId(item.getHotelId());
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag("dialog");

            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            DialogFragment dialogFragment = FragmentDetailHotelOnlineTourDomestic.newInstance(onlineTourReserveDomesticRequest,onlineTourRequest);
            dialogFragment.show(ft, "dialog");
        }
    };
    /**
     * Root view of the map fragment, set when the stub is first inflated; null until then.
     */
    private View mapView;

    /**
     * Enables map UI controls and loads one cluster item for each hotel whose latitude and
     * longitude are both non-null and non-empty. Hotels without coordinates are left off the map.
     * The coordinates are parsed with Double.parseDouble, so they must be numeric text.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        gMap = googleMap;
        UiSettings settings = googleMap.getUiSettings();
        settings.setMapToolbarEnabled(true);
        settings.setZoomControlsEnabled(true);
        settings.setMyLocationButtonEnabled(true);
        // creating a ClusterManager
        clusterManager = new ClusterManager<>(getContext(), gMap);

        // Collects every added marker position so the camera can be fitted to all hotels at once.
        LatLngBounds.Builder b = LatLngBounds.builder();
        boolean hasLocation = false;
        //adding markers to cluster manager
        for (DomesticHotel h : domesticHotels.getDomesticHotels()) {
            if (h.getHotelLatitude() != null && !h.getHotelLatitude().isEmpty() &&
                    h.getHotelLongitude() != null && !h.getHotelLongitude().isEmpty()) {
                LatLng location = new LatLng(Double.parseDouble(h.getHotelLatitude()),
                        Double.parseDouble(h.getHotelLongitude()));
                MarkerClusterItem item = new MarkerClusterItem(location, h.getHotelNameFa(),
                        h.getHotelId());
                clusterManager.addItem(item);
                b.include(location);
                hasLocation = true;
            }
        }

        // LatLngBounds.Builder.build throws when nothing was included, so the camera is fitted
        // only when at least one hotel carries coordinates, to all markers with 100 px padding.
        if (hasLocation) {
            LatLngBounds bounds = b.build();
            gMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }
        // Create the ClusterItemRenderer and add it to the ClusterManager
        MarkerClusterRenderer clusterItemRenderer;
        // The renderer is set before cluster() so the first drawing already uses the custom
        // markers.
        clusterItemRenderer = new MarkerClusterRenderer(getContext(), gMap, clusterManager);
        clusterManager.setRenderer(clusterItemRenderer);
        clusterManager.cluster();

        //add listeners for cluster manager
        gMap.setOnCameraIdleListener(clusterManager);
        gMap.setOnMarkerClickListener(clusterManager);
        gMap.setOnInfoWindowClickListener(clusterManager);


        // A cluster tap hides the hotel card and fits the camera to the cluster's members with 100
        // px padding. Returning true consumes the tap.
        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MarkerClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<MarkerClusterItem> cluster) {
                hideItemHotel();
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (MarkerClusterItem item : cluster.getItems()) {
                    builder.include(item.getPosition());
                }
                // Get the LatLngBounds
                LatLngBounds bounds = builder.build();
                // Animate camera to the bounds
                gMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                return true;
            }
        });
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MarkerClusterItem>() {
            @Override
            public boolean onClusterItemClick(MarkerClusterItem myItem) {
                // Finds the tapped hotel by comparing ids across the whole response, then zooms to
                // level 20, shows the card and fills it in. The star field is read with
                // Integer.valueOf: "3" shows three filled stars, while "0" hides the rating bar.
                for (DomesticHotel d : domesticHotels.getDomesticHotels()) {
                    if (d.getHotelId().equals(myItem.getId())) {
                        gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myItem.getPosition(), 20));
                        showItemHotel();
                        choosedDomesticHotel = d;
                        // Hotel images are relative paths resolved against
                        // BaseConfig.BASE_URL_MASTER, with a placeholder drawable if loading
                        // fails.
                        String imageServiceUrl = BaseConfig.BASE_URL_MASTER + d.getHotelImage();
                        UtilImageLoader.loadImageWithCacheGlid(getContext(), imageServiceUrl, imgService,
                                R.drawable.no_image_hotel);
                        txtHotelName.setText(d.getHotelCategory()+" "+ d.getHotelNameFa());
                        txtHotelAddress.setText(d.getHotelAddress());
                        txtHotelCategory.setText(d.getHotelCategory());
                        Integer rate = Integer.valueOf(d.getHotelStar());
                        if (rate == 0) {
                            rbHotelRate.setVisibility(View.GONE);
                        } else {
                            rbHotelRate.setVisibility(View.VISIBLE);
                            rbHotelRate.setNumStars(rate);
                            rbHotelRate.setRating(rate);
                        }
                    }
                }
                // Returning false leaves the map's default marker behaviour in place after the
                // card is shown.
                return false;
            }
        });

        // Tapping empty map area dismisses the hotel card.
        gMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                hideItemHotel();
            }
        });

        // Opening the card's hotel stores choosedDomesticHotel in the same three places as a list
        // row selection, then goes to room selection.
        viewHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlineTourReserveDomesticRequest.setChoosedDomesticHotel(choosedDomesticHotel);
                onlineTourRequest.setHotelApiType(String.valueOf(choosedDomesticHotel.getHotelApiType()));
                onlineTourReserveDomesticRequest.setHotelId(choosedDomesticHotel.getHotelId());
                showDetailsFragment();
            }
        });
    }

    /**
     * Adds the room-selection fragment with both shared requests, which the selection handlers
     * have just filled in.
     */
    private void showDetailsFragment() {
        UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(),
                FragmentChooseRoomOnlineTourDomestic.newInstance(onlineTourRequest,onlineTourReserveDomesticRequest));
    }

    /**
     * Slides the card into view, then lifts the zoom controls and the map toolbar above it by the
     * card height plus 20 px. Passing -1 for left and top makes moveView skip those alignment
     * rules.
     */
    private void showItemHotel() {
        viewHotel.setVisibility(View.VISIBLE);
        viewHotel.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2)).start();
        moveZoomControls(mapView, -1, -1, 4, viewHotel.getHeight() + 20, false, false);
        moveToolbar(mapView, -1, -1, 120, viewHotel.getHeight() + 20, false, false);
    }

    /**
     * Slides the card down by its height plus 50 px and returns the zoom controls to 20 px from
     * the bottom; the toolbar keeps its raised position.
     */
    private void hideItemHotel() {
        viewHotel.animate()
                .translationY(viewHotel.getHeight() + 50)
                .setInterpolator(new AccelerateInterpolator(10)).start();
        moveZoomControls(mapView, -1, -1, 4, 20,false, false);
    }


    /**
     * Only the zoom-in button carries the tag, so its parent, the container holding both zoom
     * buttons, is the view that gets moved.
     */
    private void moveZoomControls(View mapView, int left, int top, int right, int bottom, boolean centerHorizontal, boolean centerVertical) {
        View view = (View) mapView.findViewWithTag(GOOGLEMAP_ZOOMIN_BUTTON).getParent();
        if (view != null)
            moveView(view, left, top, right, bottom, centerHorizontal, centerVertical);
    }

    /**
     * Replaces the view's layout params with new RelativeLayout params. Each non-negative margin
     * also anchors the view to that parent edge, using both start/end and left/right rules. For
     * example, right 4 and bottom 20 pin the view to the bottom-right corner with 4 px and 20 px
     * margins. Any exception is logged, and the view keeps its old layout.
     */
    private void moveView(View myView,int left, int top, int right, int bottom, boolean centerHorizontal, boolean centerVertical) {
        try {
            RelativeLayout.LayoutParams laParams;
            laParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            if (left >= 0) {
                laParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                laParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            }

            if (top >= 0) {
                laParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            }

            if (right >= 0) {
                laParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                laParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            }

            if (bottom >= 0) {
                laParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            }

            if (centerHorizontal)
                laParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            if (centerVertical)
                laParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

            // Negative values, the -1 "not set" marker, are passed through as margins too; only
            // the alignment rules are skipped for them.
            laParams.setMargins(left, top, right, bottom);
            myView.setLayoutParams(laParams);
        } catch (Exception e) {
            Log.e("devlog", "moveView() - failed: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Moves the tagged toolbar view itself; if the tag is not found in mapView, nothing happens.
     */
    private void moveToolbar(View mapView, int left, int top, int right, int bottom, boolean centerHorizontal, boolean centerVertical) {
        View view = mapView.findViewWithTag(GOOGLEMAP_TOOLBAR);
        if (view != null)
            moveView(view, left, top, right, bottom, centerHorizontal, centerVertical);
    }

    /**
     * Single-method callback that receives the selected filter values, keyed by filter field name.
     */
    public interface CallBackFilter {
        void applyFilters(ArrayMap<String, List<String>> currentFieldsFilter);
    }
}
