/*
 * Shows the hotels found by an international online-tour search, either as a list or as clustered
 * markers on a map, and passes the chosen hotel on to the detail screen. On first view creation
 * the views are wired and a search is started through OnlineTourInternationalApi. The
 * searchPresenterInternational callbacks run their UI work on the activity's UI thread, store a
 * successful response in hotelsResponse and fill the RecyclerView. The filter bottom sheet and the
 * map both read that stored response. The list and the map each set the chosen hotel on the
 * reserve request before opening FragmentHotelDetailOnlineTourInternational.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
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
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.MarkerClusterItem;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Presenter.MarkerClusterRenderer;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Presenter.FilterInternationalHotel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.GetVehicleRequestModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter.InternationalHotelListAdapterOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.InternationalHotelOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.InternationalHotelsResponseOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourReserveInternationalRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Presenter.OnlineTourInternationalApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.MyRecyclerViewScroller;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.View.MessageBarNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnMapReadyCallback so that onMapReady can be handed to SupportMapFragment.getMapAsync
 * when the map layout is first inflated.
 */
public class FragmentListHotelOnlineTourInternational extends Fragment implements OnMapReadyCallback {
    /**
     * View declaration
     **/
    private View view, viewMap, viewHotel;
    /**
     * Switch between list and map; its listener treats ordinal 0 as the map view.
     */
    private IconSwitch switcherShowType;
    private MessageBarNew messageBarNew;
    private RecyclerView rvResult;
    /**
     * Holds the map layout. It is inflated on the first switch to the map and only shown or hidden
     * after that.
     */
    private ViewStub stub;
    private RelativeLayout btnFilterAndSort;
    /**
     * These card views come from the inflated map layout, so they stay null until the stub is
     * inflated.
     */
    public RatingBar rbHotelRate;
    public ImageView imgService;
    public TextView txtHotelAddress, txtHotelName, txtPrice, txtPrice2;
    /**
     * Api declaration
     **/
    private OnlineTourInternationalApi onlineTourInternationalApi;


    /**
     * Adapter
     **/
    private InternationalHotelListAdapterOnlineTour newHotelListAdapter;

    /**
     * Behaviour of rl_content. When it reaches the expanded state, whether by button or by drag,
     * the filter dialog is opened.
     */
    private BottomSheetBehavior sheetBehavior;

    /**
     * Supplies the searchId for searchHotel. It is read from the arguments, or from saved state
     * when restoring.
     */
    private OnlineTourRequest onlineTourRequest;
    /**
     * Passed on to the detail fragment; the selected hotel is set on it just before navigation.
     */
    private OnlineTourReserveInternationalRequest onlineTourReserveInternationalRequest;
    /**
     * Last successful search response. It stays null until onSuccessResultSearch runs, and the
     * filter sheet and onMapReady both depend on it.
     */
    private InternationalHotelsResponseOnlineTour hotelsResponse;

    /**
     * Notify Callback
     **/
    private ResultSearchPresenter<InternationalHotelsResponseOnlineTour> searchPresenterInternational = new ResultSearchPresenter<InternationalHotelsResponseOnlineTour>() {
        // Each callback checks getActivity() for null, so a result that arrives after the fragment
        // has detached changes nothing. Each one posts its view work with runOnUiThread, so the
        // views are touched on the main thread whatever thread delivers the callback.
        @Override
        public void onStart() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.searching);
                    }
                });
        }

        // A server error shows a retry bar; its button reruns searchHotel with the same searchId.
        @Override
        public void onErrorServer(int code) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.msgTryAgain);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
        }

        // Connection failures get the same retry button as server errors, but with their own
        // message.
        @Override
        public void onErrorInternetConnection() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.msgErrorInternetConnection);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
        }

        @Override
        public void onSuccessResultSearch(final InternationalHotelsResponseOnlineTour results) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.hideMessageBar();
                        // The response is stored before the list is built so that the filter sheet
                        // and the map can read it later.
                        hotelsResponse = results;
                        setupRecyclerViewHotel(results.getHotels());
                    }
                });
        }

        // A no-result reply shows the same retry bar as a server error, not the close-activity
        // listener.
        @Override
        public void noResult(int code) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.msgTryAgain);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
        }

        // Shows the message text passed by the caller instead of a resource string.
        @Override
        public void onError(final String errorMessage) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(errorMessage);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
        }

        // The posted runnable is empty, so finishing a search changes nothing on screen.
        @Override
        public void onFinish() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
        }
    };

    /**
     * Reruns the search with the current searchId; used as the message bar button after every
     * failure.
     */
    private View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchHotel();
        }
    };
    /**
     * Closes the hosting activity; resetFilter installs it as the message bar button.
     */
    private View.OnClickListener callbackNoResultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().finish();
        }
    };

    private SelectItemList<InternationalHotelOnlineTour> selectItemListHotelInternational = new SelectItemList<InternationalHotelOnlineTour>() {
        @Override
        public void onSelectItem(InternationalHotelOnlineTour hotelItem, int requestCode) {
            // Exceptions from setting the hotel or from navigating are swallowed, so a failed
            // selection just leaves the list in place.
            try {
                onlineTourReserveInternationalRequest.setHotel(hotelItem);
                openChooseRoomFragment();
            } catch (Exception ignore) {
            }

        }
    };
    /**
     * Null until onMapReady runs.
     */
    private GoogleMap gMap;
    /**
     * Holds one MarkerClusterItem per hotel that has coordinates; it is also the map's
     * camera-idle, marker and info-window listener.
     */
    private ClusterManager<MarkerClusterItem> mClusterManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes. Together with the view cache in
        // onCreateView, this keeps the fields and avoids a second inflation and a second search.
        setRetainInstance(true);
        // The arguments come from newInstance, under the class-name keys.
        if (getArguments() != null) {
            onlineTourRequest = getArguments().getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveInternationalRequest = getArguments().getParcelable(OnlineTourReserveInternationalRequest.class.getName());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On restore, saved values replace the ones taken from the arguments in onCreate.
        if (savedInstanceState != null) {
            onlineTourRequest = savedInstanceState.getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveInternationalRequest = savedInstanceState.getParcelable(OnlineTourReserveInternationalRequest.class.getName());
        }
    }

    /**
     * Stores both requests under their class names, the same keys that onCreate and
     * onSaveInstanceState use.
     */
    public static FragmentListHotelOnlineTourInternational newInstance(OnlineTourRequest request, OnlineTourReserveInternationalRequest requestReserve) {
        Bundle args = new Bundle();
        FragmentListHotelOnlineTourInternational fragment = new FragmentListHotelOnlineTourInternational();
        args.putParcelable(OnlineTourRequest.class.getName(), request);
        args.putParcelable(OnlineTourReserveInternationalRequest.class.getName(), requestReserve);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        // Both requests are saved so that onActivityCreated can restore them.
        if (outState != null) {
            outState.putParcelable(OnlineTourReserveInternationalRequest.class.getName(), onlineTourReserveInternationalRequest);
            outState.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
        }
        super.onSaveInstanceState(outState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so initialComponentFragment, and with it the first search, runs only
        // once per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_hotel_search_online_tour, container, false);
            initialComponentFragment();
        }
        return view;
    }

    private void initialComponentFragment() {
        // Applies the font to the whole inflated view tree before the child views are looked up.
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        // The API object is created before searchHotel runs at the end of this method, which needs
        // it.
        onlineTourInternationalApi = new OnlineTourInternationalApi(getActivity());
        messageBarNew = (MessageBarNew) view.findViewById(R.id.messageBar);
        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);
        stub = (ViewStub) view.findViewById(R.id.stub);

        btnFilterAndSort = view.findViewById(R.id.btnFilterAndSort);

        RelativeLayout rl_content = view.findViewById(R.id.rl_content);
        // The filter panel is the bottom sheet; its state drives both the button toggle and the
        // back-key handling.
        sheetBehavior = BottomSheetBehavior.from(rl_content);

        // On scroll, the filter button slides down off screen and back up again.
        rvResult.addOnScrollListener(new MyRecyclerViewScroller() {
            @Override
            public void show() {
                btnFilterAndSort.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            }

            @Override
            public void hide() {
                // The button moves down by its own height plus 100 px; for example, a 56 px button
                // moves 156 px.
                btnFilterAndSort.animate().translationY(btnFilterAndSort.getHeight() + 100).setInterpolator(new AccelerateInterpolator(2)).start();
            }
        });

        btnFilterAndSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the sheet: any state other than expanded becomes expanded, and expanded
                // becomes collapsed.
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the expanded state opens the filter dialog; collapsing does nothing here.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    showDialogFilterAndSort();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The root view must be focusable and focused for its key listener to receive the back
        // key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only on key release. An open sheet is collapsed and the event is
                // consumed; otherwise false lets back behave normally.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        return true;
                    }
                }
                return false;
            }
        });

        // The search starts before the switch listener is set; its results arrive later through
        // searchPresenterInternational.
        searchHotel();

        switcherShowType = (IconSwitch) view.findViewById(R.id.switcherShowType);
        switcherShowType.setCheckedChangeListener(new IconSwitch.CheckedChangeListener() {
            @Override
            public void onCheckChanged(IconSwitch.Checked current) {
                // Ordinal 0 shows the map; any other position hides the stub.
                if (current.ordinal() == 0) {
                    if (viewMap == null) {
                        // Inflation happens only the first time. After that,
                        // ViewStub.setVisibility applies to the inflated layout, which is how the
                        // other branches show and hide it.
                        viewMap = stub.inflate();
                        viewHotel = viewMap.findViewById(R.id.layoutItemHotel);
                        txtPrice = viewMap.findViewById(R.id.tvPrice);
                        txtPrice2 = viewMap.findViewById(R.id.tvPrice2);
                        txtHotelName = viewMap.findViewById(R.id.txtHotelName);
                        rbHotelRate = viewMap.findViewById(R.id.rbHotelRate);
                        txtHotelAddress = viewMap.findViewById(R.id.txtHotelAddress);
                        imgService = viewMap.findViewById(R.id.imgService);

                        // The map fragment sits inside the inflated layout, so it is looked up in
                        // the child fragment manager.
                        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
                        supportMapFragment.getMapAsync(FragmentListHotelOnlineTourInternational.this::onMapReady);
                        // Kept so that moveZoomControls and moveToolbar can find the map's
                        // built-in controls by tag.
                        mapView = supportMapFragment.getView();
                    } else {
                        stub.setVisibility(View.VISIBLE);
                    }
                } else {
                    stub.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends a request holding only the searchId, in its toString() form, to searchHotels; results
     * come back through searchPresenterInternational.
     */
    public void searchHotel() {
        GetVehicleRequestModel getVehicleRequestModel = new GetVehicleRequestModel();
        getVehicleRequestModel.setSearchId(onlineTourRequest.getSearchId());

        onlineTourInternationalApi.searchHotels(getVehicleRequestModel.toString(), searchPresenterInternational);
    }

    /**
     * Set up hotel list recycler view
     */
    private void setupRecyclerViewHotel(ArrayList<InternationalHotelOnlineTour> hotels) {
        // With a null or empty list nothing is done here: the switch and the list stay as they
        // were.
        if (hotels != null && hotels.size() > 0) {
            switcherShowType.setVisibility(View.VISIBLE);

            rvResult.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rvResult.setLayoutManager(linearLayoutManager);
            // The adapter receives selectItemListHotelInternational, so tapping a row sets the
            // hotel and opens the detail fragment.
            newHotelListAdapter = new InternationalHotelListAdapterOnlineTour(getActivity(), hotels, selectItemListHotelInternational);
            rvResult.setAdapter(newHotelListAdapter);
        }
    }

    private void openChooseRoomFragment() {
        // Expects onlineTourReserveInternationalRequest to already hold the selected hotel; both
        // callers set it just before this call.
        UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentHotelDetailOnlineTourInternational.newInstance(onlineTourRequest, onlineTourReserveInternationalRequest));
    }

    /**
     * Created once, from the first response, and then reused on every later expansion.
     */
    private FilterInternationalHotel filterInternationalHotel;

    private void showDialogFilterAndSort() {
        if (filterInternationalHotel == null) {
            // Without a response there is nothing to filter, so the sheet is collapsed again and
            // the method returns.
            if (hotelsResponse == null) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return;
            }
            // The filter options (offers and rates) come from the stored response's tool filter.
            filterInternationalHotel = new FilterInternationalHotel(view, getContext(), hotelsResponse.getToolsHotelFilter().getFilterOffer(), hotelsResponse.getToolsHotelFilter().getFilterRate());
        }
        // The callback is set again on every expansion, replacing the previous one.
        filterInternationalHotel.setCallbacks(new CallBackFilter() {
            @SuppressWarnings("unchecked")
            @Override
            public void applyFilters(Object filter) {
                // The sheet is collapsed first, whatever the filter result turns out to be.
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                if (filter != null) {
                    try {
                        // The filter is expected to be an ArrayMap of String to List<String>. A
                        // failed cast, like any exception below, falls through to resetFilter.
                        final ArrayMap<String, List<String>> filterMap = (ArrayMap) filter;
                        if (filterMap.size() > 0) {
                            // filterAll returns the hotels that remain. An empty result shows a
                            // message bar whose button resets the filter.
                            final ArrayList<InternationalHotelOnlineTour> hotels = newHotelListAdapter.filterAll(filterMap);
                            if (hotels.size() == 0) {
                                messageBarNew.setVisibility(View.VISIBLE);
                                messageBarNew.hideLoadingImage();
                                // The message text is a fixed string, while the button title comes
                                // from a resource.
                                messageBarNew.setMessage("هتلی یافت نشد");
                                messageBarNew.setTitleButton(R.string.showAllHotels);
                                messageBarNew.setCallbackButtonNewSearch(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        resetFilter();
                                    }
                                });
                            } else {
                                messageBarNew.hideMessageBar();
                            }
                        } else {
                            // An empty filter map counts as clearing the filter.
                            resetFilter();
                        }
                    } catch (Exception ex) {
                        resetFilter();
                    }
                }


            }
        });
    }

    /**
     * Restores the adapter's full list and the filter views, then points the bar button at closing
     * the activity. If any step throws, for example before the adapter or filter exists, a new
     * search is run instead.
     */
    private void resetFilter() {
        try {
            newHotelListAdapter.resetFilter();
            filterInternationalHotel.resetViews();
            messageBarNew.hideMessageBar();
            messageBarNew.setCallbackButtonNewSearch(callbackNoResultClickListener);
        } catch (Exception ignore) {
            searchHotel();
        }
    }

    /**
     * Callback through which FilterInternationalHotel returns the chosen filter as an untyped
     * object.
     */
    public interface CallBackFilter {
        void applyFilters(Object filter);
    }

    /**
     * Hotel whose card is shown on the map; set by a marker click and read by the card's click
     * listener.
     */
    private InternationalHotelOnlineTour choosedInternationalHotel;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored in a field because the click listeners below use it.
        gMap = googleMap;
        UiSettings uiSettings = gMap.getUiSettings();
        uiSettings.setMapToolbarEnabled(true);
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);

        mClusterManager = new ClusterManager<>(getContext(), gMap);

        LatLngBounds.Builder builder = LatLngBounds.builder();
        boolean hasPosition = false;
        // Hotels with a null or empty latitude or longitude are skipped. The rest are parsed with
        // Double.parseDouble and both clustered and added to the camera bounds.
        for (InternationalHotelOnlineTour mHotel : hotelsResponse.getHotels()) {
            // check position exist
            if (mHotel.getLat() != null && !mHotel.getLat().isEmpty() && mHotel.getLong() != null && !mHotel.getLong().isEmpty()) {
                LatLng latLng = new LatLng(Double.parseDouble(mHotel.getLat()), Double.parseDouble(mHotel.getLong()));
                MarkerClusterItem markerClusterItem = new MarkerClusterItem(latLng, mHotel.getHotelName(), mHotel.getHotelId());
                mClusterManager.addItem(markerClusterItem);
                builder.include(latLng);
                hasPosition = true;
            }
        }

        // LatLngBounds.Builder.build fails when no point was included, so the camera only moves
        // when at least one hotel had a position.
        if (hasPosition) {
            LatLngBounds bounds = builder.build();
            // Fits every positioned hotel on screen with 100 px of padding.
            gMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }

        MarkerClusterRenderer markerClusterRenderer = new MarkerClusterRenderer(getContext(), gMap, mClusterManager);
        mClusterManager.setRenderer(markerClusterRenderer);

        // Draws the first clusters now; later re-clustering happens on camera idle through the
        // listener set next.
        mClusterManager.cluster();
        gMap.setOnCameraIdleListener(mClusterManager);
        gMap.setOnMarkerClickListener(mClusterManager);
        gMap.setOnInfoWindowClickListener(mClusterManager);

        // A cluster click hides the card and zooms to the bounds of its members. Returning true
        // consumes the event.
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MarkerClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<MarkerClusterItem> cluster) {
                hideItemHotel();
                // fit zoom based on cluster bounds
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (MarkerClusterItem mk : cluster.getItems()) {
                    builder.include(mk.getPosition());
                }
                LatLngBounds bounds = builder.build();
                gMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));

                return true;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MarkerClusterItem>() {
            @Override
            public boolean onClusterItemClick(MarkerClusterItem item) {
                // Finds the hotel by comparing its id with the marker id; each hotel whose id
                // matches updates the card.
                for (InternationalHotelOnlineTour hotel : hotelsResponse.getHotels()) {
                    if (hotel.getHotelId().equals(item.getId())) {
                        // Zooms close in on the single marker, at zoom level 20.
                        gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(item.getPosition(), 20));

                        showItemHotel();
                        choosedInternationalHotel = hotel;
                        String imageUrl = choosedInternationalHotel.getHotelImage();
                        UtilImageLoader.loadImageWithCacheGlid(getContext(), imageUrl, imgService, R.drawable.no_image_hotel);
                        txtHotelName.setText(hotel.getHotelName());
                        txtHotelAddress.setText(hotel.getAddress());
                        // The star value is parsed as a float; an empty or null value leaves it at
                        // 0, which hides the rating bar.
                        float rate = 0;
                        if (hotel.getHotelStar() != null && hotel.getHotelStar().length() > 0)
                            rate = Float.valueOf(hotel.getHotelStar());
                        if (rate == 0) {
                            rbHotelRate.setVisibility(View.GONE);
                        } else {
                            rbHotelRate.setVisibility(View.VISIBLE);
                            // The star count is the value rounded up. For example, "3.5" gives 4
                            // stars with a rating of 3.5.
                            int numStars = (int) Math.ceil(rate);
                            rbHotelRate.setNumStars(numStars);
                            rbHotelRate.setRating(rate);
                        }

                        // Both prices are parsed as long. When they differ, the discount price is
                        // the main price and the full price is shown struck through.
                        long price = Long.parseLong(hotel.getPrice());
                        long discountPrice = Long.parseLong(hotel.getDiscountprice());
                        if (price != discountPrice){
                            txtPrice.setText(UtilPrice.convertToToman(discountPrice));
                            txtPrice2.setText(UtilPrice.convertToToman(price));
                            txtPrice2.setPaintFlags(txtPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            txtPrice2.setVisibility(View.VISIBLE);
                        }else{
                            txtPrice.setText(UtilPrice.convertToToman(price));
                            txtPrice2.setVisibility(View.GONE);
                        }
                    }
                }
                // Returning false leaves the map's default marker-click handling in place after
                // the card is filled.
                return false;

            }
        });

        // Tapping empty map space hides the hotel card.
        gMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                hideItemHotel();
            }
        });

        // Tapping the card sets the last chosen hotel on the request and opens the detail
        // fragment, just as a list tap does.
        viewHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlineTourReserveInternationalRequest.setHotel(choosedInternationalHotel);
                openChooseRoomFragment();
            }
        });
    }

    /**
     * Root view of the SupportMapFragment; searched by tag for the built-in controls.
     */
    private View mapView;

    /**
     * Shows the card, then lifts the zoom controls and the toolbar to 20 px above its current
     * height.
     */
    private void showItemHotel() {
        viewHotel.setVisibility(View.VISIBLE);
        viewHotel.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
        // A value of -1 adds no alignment rule for that side, and the same value is still passed
        // to setMargins. For example, with right 4 and a 200 px card, the controls are aligned
        // bottom-end, 4 px from the right edge and 220 px from the bottom.
        this.moveZoomControls(mapView, -1, -1, 4, viewHotel.getHeight() + 20, false, false);
        this.moveToolbar(mapView, -1, -1, 120, viewHotel.getHeight() + 20, false, false);
    }

    /**
     * Slides the card down by its height plus 50 px and returns the zoom controls to 20 px from
     * the bottom; the toolbar is not moved here.
     */
    private void hideItemHotel() {
        viewHotel.animate().translationY(viewHotel.getHeight() + 50).setInterpolator(new AccelerateInterpolator(10)).start();
        this.moveZoomControls(mapView, -1, -1, 4, 20, false, false);
    }

    /**
     * Tag of the map's built-in zoom-in button; its parent holds the zoom controls as a group.
     */
    private static final String GOOGLEMAP_ZOOMIN_BUTTON = "GoogleMapZoomInButton";

    /**
     * Finds the zoom-in button by tag and moves its parent, so both zoom buttons move together.
     */
    private void moveZoomControls(View view, int left, int top, int right, int bottom, boolean isBottomShadow, boolean isRightSide) {
        View viewToMove = view.findViewWithTag(GOOGLEMAP_ZOOMIN_BUTTON);
        View zoomControls = (View) viewToMove.getParent();
        if (zoomControls != null) {
            moveView(zoomControls, left, top, right, bottom, isBottomShadow, isRightSide);
        }
    }

    /**
     * Builds new RelativeLayout parameters that replace the view's existing ones. Each
     * non-negative side gets an align-parent rule, margins are set from all four values, and any
     * exception is only logged.
     */
    private void moveView(View view, int left, int top, int right, int bottom, boolean isBottomShadow, boolean isRightSide) {
        try {
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (left >= 0) {
                layoutparams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                        RelativeLayout.TRUE);
            }
            if (top >= 0) {
                layoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            }
            if (right >= 0) {
                layoutparams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                        RelativeLayout.TRUE);
            }
            if (bottom >= 0) {
                layoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            }
            if (isBottomShadow) {
                layoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            }
            if (isRightSide) {
                layoutparams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            }
            // The margins are applied even for sides given as -1, which received no alignment rule
            // above.
            layoutparams.setMargins(left, top, right, bottom);

            view.setLayoutParams(layoutparams);
        } catch (Exception e) {
            Log.e("mapdev", "moveView() - failed: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Tag of the map's built-in toolbar.
     */
    private static final String GOOGLEMAP_TOOLBAR = "GoogleMapToolbar";

    /**
     * Moves the toolbar with the same rules as the zoom controls; if no view has that tag, nothing
     * happens.
     */
    private void moveToolbar(View view, int left, int top, int right, int bottom, boolean isBottomShadow, boolean isRightSide) {

        View viewToMove = view.findViewWithTag(GOOGLEMAP_TOOLBAR);

        if (viewToMove != null) {
            moveView(viewToMove, left, top, right, bottom, isBottomShadow, isRightSide);
        }
    }
}
