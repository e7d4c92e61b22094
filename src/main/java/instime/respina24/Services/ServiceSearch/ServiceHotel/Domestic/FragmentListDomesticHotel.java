/*
 * Shows the results of a domestic hotel search as a list and, on demand, as clustered markers on a
 * map. The search request comes from the fragment arguments or saved state and is sent through
 * DomesticHotelApi; searchPresenterDomestic receives the outcome, stores the response in
 * domesticHotels and builds the list adapter. Turning the type switch to its first position
 * inflates the map stub once, and onMapReady then clusters every hotel that has coordinates.
 * Expanding the bottom sheet opens the filter, which narrows the adapter. Picking a hotel from the
 * list or the map card writes its name, id and API type into the shared request and opens the
 * detail fragment.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic;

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
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Adapter.DomesticHotelListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelResponse;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelSearchRequest;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.MarkerClusterItem;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Presenter.DomesticHotelApi;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Presenter.FilterDomesticHotel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Presenter.MarkerClusterRenderer;
import instime.respina24.Tools.BaseController.ResultSearchPresenter2;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.MyRecyclerViewScroller;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.View.MessageBarNew;

import java.util.ArrayList;
import java.util.List;

public class FragmentListDomesticHotel extends Fragment implements  OnMapReadyCallback {

    /**
     * Root view, inflated once and reused by onCreateView because the instance is retained across
     * configuration changes.
     */
    private View view;
    /**
     * Parallel to longitudes and titles: setPointMap fills all three together, so one index names
     * the same hotel in each.
     */
    private List<Double> latitudes;
    private List<Double> longitudes;
    private IconSwitch switcherShowType;
    private List<String> titles;
    View viewMap;
    ViewStub stub;
    View mapView;
    GoogleMap gMap;
    RatingBar rbHotelRate;
    ImageView imgService;

    View viewHotel;
    TextView txtHotelName;
    TextView txtHotelAddress;
    TextView txtHotelCategory;

    /**
     * Tags looked up inside the map fragment's view to find its zoom controls and toolbar so they
     * can be repositioned.
     */
    private static final String GOOGLEMAP_ZOOMIN_BUTTON = "GoogleMapZoomInButton";
    private static final String GOOGLEMAP_TOOLBAR = "GoogleMapToolbar";



    private RecyclerView rvResult;
    RelativeLayout btnFilterAndSort;
    /**
     * Controls the filter sheet; its expanded state is what triggers showDialogFilterAndSort.
     */
    BottomSheetBehavior sheetBehavior;

    DomesticHotelSearchRequest domesticHotelSearchRequest;
    /**
     * Last successful search response; stays null until the first success, and both the filter and
     * onMapReady read it.
     */
    DomesticHotelResponse domesticHotels;
    MessageBarNew messageBarNew;

    private FilterDomesticHotel filterDomesticHotel;
    DomesticHotelListAdapter domesticHotelListAdapter;
    /**
     * Hotel whose card is shown on the map, set by a marker click and read when the card is
     * tapped.
     */
    DomesticHotel choosedDomesticHotel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so the cached view and response, across configuration changes
        // instead of rebuilding them.
        setRetainInstance(true);
        if (getArguments()!=null)
            domesticHotelSearchRequest = (DomesticHotelSearchRequest) getArguments().getSerializable(DomesticHotelSearchRequest.class.getName());

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved request takes precedence over the one read from the arguments in onCreate.
        if (savedInstanceState!=null)
            domesticHotelSearchRequest = (DomesticHotelSearchRequest) savedInstanceState.getSerializable(DomesticHotelSearchRequest.class.getName());
    }

    /**
     * Stores the request under its class name, the same key that onCreate, onActivityCreated and
     * onSaveInstanceState use.
     */
    public static FragmentListDomesticHotel newInstance(DomesticHotelSearchRequest domesticHotelSearchRequest) {
        Bundle args = new Bundle();
        FragmentListDomesticHotel fragment = new FragmentListDomesticHotel();
        args.putSerializable(DomesticHotelSearchRequest.class.getName(), domesticHotelSearchRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (outState != null)
            outState.putSerializable(DomesticHotelSearchRequest.class.getName(), domesticHotelSearchRequest);
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and wires the layout only on the first call; later calls return the same tree,
        // so listeners are not added twice.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_result_search_hotel_domestic, container, false);
            initialComponentFragment();
        }
        return view;
    }

    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        sheetBehavior = BottomSheetBehavior.from( (RelativeLayout) view.findViewById(R.id.rl_content));
        setupHeaderToolbar();
        btnFilterAndSort = (RelativeLayout) view.findViewById(R.id.btnFilterAndSort);
        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);
        messageBarNew = (MessageBarNew)view. findViewById(R.id.messageBar);
        stub = (ViewStub)view.findViewById(R.id.stub);
        // The API must exist before searchHotel runs further down in this method.
        hotelApi = new DomesticHotelApi(getActivity());

        // Show returns the filter button to its rest position; hide pushes it down by its own
        // height plus 100 pixels, out of sight while scrolling.
        rvResult.addOnScrollListener(new MyRecyclerViewScroller() {
            @Override
            public void show() {
                btnFilterAndSort.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            }

            @Override
            public void hide() {
                btnFilterAndSort.animate().translationY(btnFilterAndSort.getHeight() + 100).setInterpolator(new AccelerateInterpolator(2)).start();
            }
        });




        btnFilterAndSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the sheet; reaching the expanded state fires the callback below, which
                // prepares the filter.
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }


            }
        });

        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any path to expansion, whether the button or a drag, runs
                // showDialogFilterAndSort, which collapses the sheet again if no results have
                // arrived yet.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    showDialogFilterAndSort();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // The root view must hold focus for the key listener to receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, and only while the sheet is expanded; returning
                // false otherwise leaves the back key to the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        return true;
                    }
                }

                return false;
            }
        });




        // Starts the search while the view is being built; domesticHotelSearchRequest must be set
        // by then, since searchHotel reads it directly.
        searchHotel();


         switcherShowType = (IconSwitch) view.findViewById(R.id.switcherShowType);
        switcherShowType.setCheckedChangeListener(new IconSwitch.CheckedChangeListener() {
            @Override
            public void onCheckChanged(IconSwitch.Checked current) {
                // Ordinal 0 shows the map. The stub is inflated only the first time; after that
                // the ViewStub forwards setVisibility to the inflated view, so the same map is
                // shown or hidden.
                if (current.ordinal()==0) {
                    if (viewMap==null) {
                        viewMap=stub.inflate();
                        viewHotel=viewMap.findViewById(R.id.layoutItemHotel);
                        txtHotelName=(TextView)viewMap.findViewById(R.id.txtHotelName);
                        txtHotelCategory=(TextView)viewMap.findViewById(R.id.txtHotelCategory);
                        rbHotelRate=(RatingBar) viewMap.findViewById(R.id.rbHotelRate);
                        txtHotelAddress=(TextView)viewMap.findViewById(R.id.txtHotelAddress);
                        txtHotelAddress.setSelected(true);
                        imgService=(ImageView)viewMap.findViewById(R.id.imgService);
                        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
                        // onMapReady runs once, after the map loads, and reads domesticHotels, so
                        // it depends on a search having already succeeded.
                        supportMapFragment.getMapAsync(FragmentListDomesticHotel.this::onMapReady);
                        // Kept so the zoom controls and toolbar can be found by tag and moved when
                        // the hotel card appears.
                        mapView=supportMapFragment.getView();
                    }else {
                        stub.setVisibility(View.VISIBLE);
                    }
                } else {
                    stub.setVisibility(View.GONE);
                }
            }
        });





    }



    void setupRecyclerViewNew(DomesticHotelResponse domesticHotelResponse) {
        // The list-or-map switch becomes visible only when the response holds at least one hotel.
        if (!domesticHotelResponse.getDomesticHotels().isEmpty())
            switcherShowType.setVisibility(View.VISIBLE);

        rvResult.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(linearLayoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());
        // A new adapter is built for each response, with domesticHotelSelectItemList as its click
        // callback.
        domesticHotelListAdapter = new DomesticHotelListAdapter(getActivity(), domesticHotelResponse, domesticHotelSelectItemList);
        rvResult.setAdapter(domesticHotelListAdapter);


    }

    private void setupHeaderToolbar() {
        ImageView btnBack = (ImageView) view.findViewById(R.id.btnBack);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitleMenu);
        TextView txtSubTitle = (TextView) view.findViewById(R.id.txtSubTitleMenu);
        ImageView btnNotifyMe=(ImageView) view.findViewById(R.id.btnNotifyMe);
        btnNotifyMe.setVisibility(View.GONE);
        // A missing request or missing dates throws here, and the exception is swallowed, leaving
        // the header texts as the layout defines them.
        try {
            txtTitle.setText(domesticHotelSearchRequest.getCityNamePersian());
            txtSubTitle.setText(domesticHotelSearchRequest.getCheckInPersianShort() + " | " + domesticHotelSearchRequest.getCheckOutPersianShort());

        } catch (Exception ex) {

        }
        // The selected state is what lets a TextView run marquee scrolling for a long date range,
        // if the layout enables it.
        txtSubTitle.setSelected(true);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }


    void searchHotel() {

        // The results arrive asynchronously through searchPresenterDomestic; the retry button
        // calls this same method again.
        hotelApi.searchHotels(domesticHotelSearchRequest.getSearchType(),domesticHotelSearchRequest.getLat()
                ,domesticHotelSearchRequest.getLng(),domesticHotelSearchRequest.getCityNameEng()
                ,domesticHotelSearchRequest.getCheckIn(),domesticHotelSearchRequest.getCheckOut(),searchPresenterDomestic);
    }

    /**
     * Each callback posts its work to the UI thread and does nothing once the fragment has no
     * activity, so a late response does not touch views after detaching.
     */
    private ResultSearchPresenter2<DomesticHotelResponse> searchPresenterDomestic = new ResultSearchPresenter2<DomesticHotelResponse>() {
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

        @Override
        public void onErrorServer(int serverStatusCode) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Error callbacks show a message plus a retry button wired to
                        // callbackRetryMessageBarClickListener, which repeats the same search.
                        messageBarNew.showMessageBar(R.string.msgTryAgain);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);

                    }
                });
        }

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
        public void onFinish() {

        }

        @Override
        public void onSuccessResultSearch(DomesticHotelResponse domesticHotelList) {

            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        messageBarNew.hideMessageBar();
                        // The response is stored before the map points and the adapter are built,
                        // because the filter and onMapReady read this field.
                        domesticHotels = domesticHotelList;
                        setPointMap(domesticHotels);
                        setupRecyclerViewNew(domesticHotelList);

                    }
                });
        }

        @Override
        public void noResult(String msg) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(msg);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
        }

        @Override
        public void onError(String error) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(error);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
        }
    };

    View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            searchHotel();
        }
    };


    private void setPointMap(DomesticHotelResponse domesticHotels) {
        latitudes = new ArrayList<>();
        longitudes = new ArrayList<>();
        titles = new ArrayList<>();
        // Each hotel with coordinates adds one entry to each list, so index i refers to the same
        // hotel in all three; as in onMapReady, a hotel without them is skipped.
        for (DomesticHotel hi : domesticHotels.getDomesticHotels()) {
            if (hi.getHotelLatitude() == null || hi.getHotelLatitude().isEmpty() || hi.getHotelLongitude() == null || hi.getHotelLongitude().isEmpty())
                continue;
            // A coordinate that is present but not numeric makes parseDouble throw
            // NumberFormatException, which stops the loop.
            latitudes.add(Double.parseDouble(hi.getHotelLatitude()));
            longitudes.add(Double.parseDouble(hi.getHotelLongitude()));
            // For example, category "5 star", name "Park" and address "Main St" give "5 star
            // Park(Main St)".
            titles.add(hi.getHotelCategory() + " " + hi.getHotelName() + "(" + hi.getHotelAddress() + ")");


        }

    }


    void showDialogFilterAndSort() {
        // Before the first successful search there is nothing to filter, so the sheet is collapsed
        // at once.
        if (domesticHotels == null) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        // The filter view is built only once, from the filter rates of the response present at
        // that moment; later searches do not rebuild it.
        if (filterDomesticHotel == null)
            filterDomesticHotel = new FilterDomesticHotel(view, getContext(), domesticHotels.getFilterRate());
        // The callback is set again on every expansion, replacing the previous one.
        filterDomesticHotel.setCallbacks(new CallBackFilter() {
            @Override
            public void applyFilters(ArrayMap<String, List<String>> arrArg) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // An empty selection map means no criteria are chosen, so the full list is
                // restored.
                if (arrArg.size() > 0) {
                    // filterAll narrows the adapter and returns the hotels that remain; when none
                    // remain, a fixed message and a button that calls resetFilter are shown.
                    List<DomesticHotel> domesticHotels = domesticHotelListAdapter.filterAll(arrArg);
                    if (domesticHotels.size() == 0) {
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
     * Clears the filter views and the adapter's filter. If either object has not been created yet,
     * the resulting exception falls through to a fresh search.
     */
    void resetFilter() {

        try {
            filterDomesticHotel.resetViews();
            domesticHotelListAdapter.resetFilter();
            messageBarNew.hideMessageBar();
        } catch (Exception e) {
            searchHotel();
        }

    }



    /**
     * Created in onMapReady; it owns the hotel markers and handles their grouping and clicks.
     */
    private ClusterManager<MarkerClusterItem> clusterManager;
    private DomesticHotelApi hotelApi;


    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.gMap = googleMap;
        // Turns on the map toolbar, the zoom buttons and the my-location button; moveZoomControls
        // and moveToolbar later move the first two by tag.
        UiSettings setting = this.gMap.getUiSettings();
        setting.setMapToolbarEnabled(true);
        setting.setZoomControlsEnabled(true);
        setting.setMyLocationButtonEnabled(true);
        clusterManager = new ClusterManager<>(getContext(), gMap);
        LatLngBounds.Builder builder = LatLngBounds.builder();
        boolean hasPoint = false;
        // Only hotels that have both coordinates get a marker, the same rule that setPointMap
        // uses.
        for (DomesticHotel hotelItem : domesticHotels.getDomesticHotels())
        {
            if (hotelItem.getHotelLatitude()==null||hotelItem.getHotelLatitude().isEmpty())
                continue;
            if (hotelItem.getHotelLongitude()==null||hotelItem.getHotelLongitude().isEmpty())
                continue;

            LatLng position = new LatLng(Double.parseDouble(hotelItem.getHotelLatitude()), Double.parseDouble(hotelItem.getHotelLongitude()));
            MarkerClusterItem c=new MarkerClusterItem(position, hotelItem.getHotelNameFa(), hotelItem.getHotelId());
            clusterManager.addItem(c);
            builder.include(position);
            hasPoint = true;
        }
        // Despite the names, these are the screen width and height in pixels. With a width of
        // 1080, the padding is (int)(1080 × 0.12) = 129 pixels on each side.
        int dpi = (getResources().getDisplayMetrics().widthPixels);
        int dpi2 = (getResources().getDisplayMetrics().heightPixels);
        // build() throws when no point was included, so the camera is moved only when at least
        // one hotel has both coordinates.
        if (hasPoint) {
            LatLngBounds bounds = builder.build();
            this.gMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, dpi, dpi2, (int) (((double) dpi) * 0.12d)));
        }

        // The renderer is set before cluster() so that the first drawing already uses it.
        MarkerClusterRenderer renderer =  new MarkerClusterRenderer(getContext(),gMap,clusterManager);
        clusterManager.setRenderer(renderer);
        clusterManager.cluster();

        // These map events are forwarded to the cluster manager, so it re-clusters after zooming
        // and passes marker clicks on to the listeners below.
        this.gMap.setOnCameraIdleListener(clusterManager);
        this.gMap.setOnMarkerClickListener(clusterManager);
        this.gMap.setOnInfoWindowClickListener(clusterManager);


        // Tapping a cluster hides the hotel card and zooms so all of its items fit with 100 pixels
        // of padding. Returning true suppresses the default marker handling.
        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MarkerClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<MarkerClusterItem> cluster) {
                hideItemHotel();
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for(MarkerClusterItem item : cluster.getItems()) {
                    builder.include(item.getPosition());
                }
                final LatLngBounds bounds = builder.build();
                int padding = 100;
                gMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,padding));
                return true;
            }
        });

        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MarkerClusterItem>() {
            @Override
            public boolean onClusterItemClick(MarkerClusterItem clusterItem) {
                // Finds the hotel by id with a linear scan and no break, so if ids repeat, the
                // last match fills the card. If nothing matches, the card stays as it was.
                for (DomesticHotel hotel : domesticHotels.getDomesticHotels())
                {
                    if (hotel.getHotelId().equals(clusterItem.getId()))
                    {
                        gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(clusterItem.getPosition(),20.0f));
                        showItemHotel();
                        choosedDomesticHotel=hotel;
                        String urlImage= BaseConfig.BASE_URL_MASTER+hotel.getHotelImage();
                        UtilImageLoader.loadImageWithCacheGlid(getContext(),urlImage,imgService,R.drawable.no_image_hotel);
                        txtHotelName.setText(hotel.getHotelCategory()+" "+hotel.getHotelNameFa());
                        txtHotelAddress.setText(hotel.getHotelAddress());
                        txtHotelCategory.setText(hotel.getHotelCategory());
                        // The star value is parsed as an integer, and a non-numeric value throws.
                        // Zero hides the rating bar; for example, 3 shows three stars, all filled.
                        Integer integer = Integer.valueOf(hotel.getHotelStar());
                        if (integer == 0) {
                            rbHotelRate.setVisibility(View.GONE);
                        } else {
                            rbHotelRate.setVisibility(View.VISIBLE);
                            rbHotelRate.setNumStars(integer);
                            rbHotelRate.setRating(integer);
                        }

                    }
                }
                // Returning false lets the default marker click behaviour run as well.
                return false;
            }
        });

        // Tapping empty map hides the hotel card.
        gMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                hideItemHotel();
            }
        });


       // Opening details from the card relies on choosedDomesticHotel having been set by a marker
       // click.
       viewHotel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               domesticHotelSearchRequest.setHotelName(choosedDomesticHotel.getHotelNameFa());
               domesticHotelSearchRequest.setHotelId(choosedDomesticHotel.getHotelId());
               domesticHotelSearchRequest.setApiType(String.valueOf(choosedDomesticHotel.getHotelApiType()));
               showDetailsFragment();
           }
       });

    }




    /**
     * The shared request object is changed in place, and the same object is then passed to the
     * detail fragment.
     */
    private SelectItemList<DomesticHotel> domesticHotelSelectItemList=new SelectItemList<DomesticHotel>() {
        @Override
        public void onSelectItem(DomesticHotel result, int position) {
            domesticHotelSearchRequest.setHotelName(result.getHotelNameFa());
            domesticHotelSearchRequest.setHotelId(result.getHotelId());
            domesticHotelSearchRequest.setApiType(String.valueOf(result.getHotelApiType()));
            showDetailsFragment();
        }
    };


    /**
     * Adds the detail fragment on top through the activity's fragment manager, carrying the hotel
     * fields just written into the request.
     */
    void showDetailsFragment() {
        UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentDetailDomesticHotel.newInstance(domesticHotelSearchRequest));
    }

    /**
     * Slides the card into place and raises the zoom controls and map toolbar to 20 pixels above
     * the card's current height, so they are not covered.
     */
    void showItemHotel()
    {
        viewHotel.setVisibility(View.VISIBLE);
        viewHotel.animate().translationY(0.0f).setInterpolator(new DecelerateInterpolator(2)).start();
         moveZoomControls(mapView,-1,-1,4,viewHotel.getHeight()+20,false,false);
        moveToolbar(mapView,-1,-1,120,viewHotel.getHeight()+20,false,false);
    }
    void hideItemHotel()
    {
        // Slides the card 50 pixels beyond its own height and sets the zoom controls back to a
        // 20-pixel bottom margin.
        viewHotel.animate().translationY(viewHotel.getHeight()+50).setInterpolator(new AccelerateInterpolator(10)).start();
        moveZoomControls(mapView,-1,-1,4,20,false,false);
    }


    /**
     * The view tagged as the zoom-in button is looked up, and its parent, the container holding
     * the zoom buttons, is the view that gets moved.
     */
    private void moveZoomControls(View map, int left, int top, int right, int bottom, boolean centerInParent, boolean addLeft) {
        View parent = (View) map.findViewWithTag(GOOGLEMAP_ZOOMIN_BUTTON).getParent();
        if(parent != null) {
            moveView(parent, left, top, right, bottom, centerInParent, addLeft);
        }
    }
    /**
     * A negative side means "do not anchor to that edge"; its value still goes to setMargins. The
     * numeric rules are the RelativeLayout constants for parent start (20), top (10), end (21),
     * bottom (12), centre horizontal (14) and centre vertical (15), and -1 stands for true. For
     * example, (-1, -1, 4, 120) anchors to the end and bottom with margins of 4 and 120.
     */
    private void moveView(View view, int left, int top, int right, int bottom, boolean centerInParent, boolean addLeft) {
        try {
            // Both dimensions use wrap content (-2), and the new params replace whatever layout
            // the map had given the view.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            if(left >= 0) {
                layoutParams.addRule(20, -1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            }
            if(top >= 0) {
                layoutParams.addRule(10, -1);
            }
            if(right >= 0) {
                layoutParams.addRule(21, -1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            }
            if(bottom >= 0) {
                layoutParams.addRule(12, -1);
            }
            if(centerInParent) {
                layoutParams.addRule(14, -1);
            }
            if(addLeft) {
                layoutParams.addRule(15, -1);
            }
            layoutParams.setMargins(left, top, right, bottom);
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            Log.e("MapLayout", "moveView() - failed: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
    private void moveToolbar(View map, int left, int top, int right, int bottom, boolean centerInParent, boolean addLeft) {
        // Unlike moveZoomControls, this moves the tagged view itself and skips the move when no
        // view carries the tag.
        View findViewWithTag = map.findViewWithTag(GOOGLEMAP_TOOLBAR);
        if(findViewWithTag != null) {
            moveView(findViewWithTag, left, top, right, bottom, centerInParent, addLeft);
        }
    }

    /**
     * Receives the chosen criteria, each key mapped to its selected values; an empty map is taken
     * as a request to clear the filter.
     */
    public interface CallBackFilter {
        void applyFilters(ArrayMap<String, List<String>> arrArg);
    }



}
