/*
 * Lists the return-leg vehicles (carriages) for a domestic online tour and passes the user's
 * choice on to a hotel list screen. On creation the fragment reads the tour search request and the
 * reservation request from its arguments. It builds its view once, then starts a search using the
 * search id and the transfer type "return". The API reports back through a result presenter whose
 * callbacks switch to the UI thread to update a message bar or fill the list. Picking a carriage,
 * or skipping with the next-step button, stores the return carriage (or null) on the shared
 * reservation request and adds the hotel fragment. A bottom sheet holds a filter panel built on
 * its first expansion from the last response; its callback filters the adapter or resets it.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.CallBackFilterNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.FilterDomesticFlight;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter.OnlineTourWentDomesticAdapter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.Carriage;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.GetVehicleRequestModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourReserveDomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.VehicleResponseModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter.OnlineTourDomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter.SelectVehicleItemDomestic;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.MyRecyclerViewScroller;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.View.MessageBarNew;

import java.util.ArrayList;
import java.util.List;

public class FragmentChooseReturnVehicleDomestic extends Fragment {

    /**
     * Cached root view. onCreateView inflates only while this is null, so the retained instance
     * hands the same view back until onDestroyView clears it on a configuration change.
     */
    private View view;
    private RecyclerView rvResult;
    private LinearLayout linearNextStep;
    private LinearLayout linearPreviousStep;
    private MessageBarNew messageBarNew;
    private TextView txtStepName;
    private RelativeLayout btnFilterAndSort;

    /**
     * Behaviour of the rl_content sheet. Its expanded state creates the filter panel, and the back
     * key and the filter button toggle it.
     */
    private BottomSheetBehavior sheetBehavior;//bottom sheet

    private OnlineTourDomesticApi onlineTourDomesticApi;

    //Object
    private OnlineTourWentDomesticAdapter mAdapter;

    /**
     * Search parameters for the tour. These must be set before initialComponentFragment runs,
     * which reads the carriage type, search id and cities from them.
     */
    private OnlineTourRequest onlineTourRequest;
    /**
     * Reservation request shared with the hotel fragment; this screen writes only its return
     * carriage.
     */
    private OnlineTourReserveDomesticRequest onlineTourReserveDomesticRequest;
    /**
     * Last successful search response, null until the first success. While it is null, expanding
     * the sheet builds no filter panel.
     */
    private VehicleResponseModel vehicleResponseModel;
    /**
     * Request built once per view and reused by every retry, so a retry repeats the same search.
     */
    private GetVehicleRequestModel getVehicleRequestModel;
    /**
     * Filter panel, created at most once per view and dropped together with the view on a
     * configuration change.
     */
    private FilterDomesticFlight filterDomesticFlight;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fields across configuration changes; the view and
        // filter panel are built again for the new activity.
        setRetainInstance(true);
        // Arguments come from newInstance under class-name keys.
        if (getArguments() != null) {
            onlineTourRequest = getArguments().getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveDomesticRequest = getArguments().getParcelable(OnlineTourReserveDomesticRequest.class.getName());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state, when present, overwrites the argument values with the copies written in
        // onSaveInstanceState under the same keys.
        if (savedInstanceState != null) {
            onlineTourRequest = savedInstanceState.getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveDomesticRequest = savedInstanceState.getParcelable(OnlineTourReserveDomesticRequest.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
            outState.putParcelable(OnlineTourReserveDomesticRequest.class.getName(), onlineTourReserveDomesticRequest);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Both requests are stored under their class names, the keys that onCreate and
     * onActivityCreated read back.
     */
    public static FragmentChooseReturnVehicleDomestic newInstance(OnlineTourRequest onlineTourRequest, OnlineTourReserveDomesticRequest onlineTourReserveDomesticRequest) {
        Bundle arguments = new Bundle();
        FragmentChooseReturnVehicleDomestic fragment = new FragmentChooseReturnVehicleDomestic();
        arguments.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
        arguments.putParcelable(OnlineTourReserveDomesticRequest.class.getName(), onlineTourReserveDomesticRequest);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With setRetainInstance, a later call after a non-configuration view teardown returns the
        // already wired view instead of inflating again.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_main_return_search_online_tour, container, false);
            initialComponentFragment();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a configuration change clears the view and the filter panel, so the next
        // onCreateView inflates and wires everything for the new activity, which also starts a
        // fresh search.
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            view = null;
            filterDomesticFlight = null;
        }
    }

    /**
     * Wires every view, builds the return-leg request and fires the first search; it relies on
     * onlineTourRequest being non-null.
     */
    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        RelativeLayout bottomSheet = (RelativeLayout) view.findViewById(R.id.rl_content);
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        btnFilterAndSort = view.findViewById(R.id.btnFilterAndSort);
        messageBarNew = (MessageBarNew) view.findViewById(R.id.messageBar);
        txtStepName = view.findViewById(R.id.txtStepName);
        linearNextStep = (LinearLayout) view.findViewById(R.id.linearNextStep);
        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);

        onlineTourDomesticApi = new OnlineTourDomesticApi(getActivity());

        //name step
        txtStepName.setText(" انتخاب " + onlineTourRequest.getCarriagesTypePersian() + " برگشت ");

        getVehicleRequestModel = new GetVehicleRequestModel();
        getVehicleRequestModel.setSearchId(onlineTourRequest.getSearchId());
        // The "return" transfer type is what makes the searchWentVehicle call in searchFlight
        // return the return leg.
        getVehicleRequestModel.setTransferType("return");
        searchFlight();

        linearNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping clears the return carriage so an earlier selection is not carried into
                // the hotel step.
                onlineTourReserveDomesticRequest.setReturnCarriage(null);
                openChooseHotelFragment();
            }
        });

        rvResult.addOnScrollListener(new MyRecyclerViewScroller() {
            @Override
            public void show() {
                btnFilterAndSort.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            }

            @Override
            public void hide() {
                // Slides the button below its resting place by its own height plus 100 pixels;
                // show moves it back to 0.
                btnFilterAndSort.animate().translationY(btnFilterAndSort.getHeight() + 100).setInterpolator(new AccelerateInterpolator(2)).start();
            }
        });

        btnFilterAndSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than expanded (collapsed, dragging, settling) opens the sheet;
                // only an expanded sheet is collapsed.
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
                // The filter panel is created lazily here, the first time the sheet reaches the
                // expanded state after a response exists.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    showDialogFilterAndSort();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // The root view needs focus in touch mode for its key listener to receive the back key.
        this.view.setFocusableInTouchMode(true);
        this.view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only on key-up while the sheet is expanded, collapsing it;
                // otherwise false lets the activity handle back normally.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Looks at the fragment currently in frame_Layout and adds a hotel fragment only when that is
     * not already a hotel list, so a repeated tap does not stack a second one.
     */
    private void openChooseHotelFragment() {
        //check last fragment
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frame_Layout);
        if (!(fragment instanceof FragmentHotelListOnlineTourDomestic)) {
            FragmentHotelListOnlineTourDomestic fragmentHotel = FragmentHotelListOnlineTourDomestic.newInstance(onlineTourRequest,onlineTourReserveDomesticRequest);
            UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), fragmentHotel);
        }
    }

    //search return vehicle
    ResultSearchPresenter<VehicleResponseModel> resultSearchPresenter = new ResultSearchPresenter<VehicleResponseModel>() {
        @Override
        public void onStart() {
            // Every presenter callback skips work once the fragment is detached and posts its UI
            // changes to the main thread.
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
        public void onErrorServer(int status) {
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
        public void onSuccessResultSearch(final VehicleResponseModel result) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.hideMessageBar();
                        vehicleResponseModel=result;
                        setupRecyclerView(result.getCarriages());
                        mAdapter.sortByMoney();
                    }
                });
            }
        }

        @Override
        public void noResult(int status) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.msgErrorNoVehicle);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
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
                        messageBarNew.showMessageBar(error);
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
     * Retry from the message bar reruns the unchanged getVehicleRequestModel.
     */
    View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchFlight();
        }
    };

    View.OnClickListener callbackNoResultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().finish();
        }
    };

    //search
    public void searchFlight() {

        // Clearing the old list first keeps stale rows from showing while a retry is running;
        // before the first success there is no adapter to clear.
        if (mAdapter != null){
            mAdapter.clearList();
        }

        // Results arrive through resultSearchPresenter, not as a return value.
        onlineTourDomesticApi.searchWentVehicle(getVehicleRequestModel, resultSearchPresenter);
    }

    SelectVehicleItemDomestic selectVehicleItemDomestic = new SelectVehicleItemDomestic() {
        @Override
        public void onSelectItemFlight(Object object) {
            // The adapter reports the chosen item as Object; this screen treats it as a Carriage
            // and stores it as the return carriage.
            Carriage carriage = (Carriage) object;
            onlineTourReserveDomesticRequest.setReturnCarriage(carriage);
            openChooseHotelFragment();
        }
    };

    //set up recyclerView and filter
    private void setupRecyclerView(ArrayList<Carriage> carriages) {
        // Each successful search installs a new layout manager and adapter rather than updating
        // the old one.
        rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OnlineTourWentDomesticAdapter(getActivity(), carriages, selectVehicleItemDomestic);
        // The adapter gets the origin and destination cities from the search request.
        mAdapter.setCity(onlineTourRequest.getFrom(), onlineTourRequest.getTo());
        rvResult.setAdapter(mAdapter);
    }

    private void showDialogFilterAndSort() {
        if (filterDomesticFlight == null && vehicleResponseModel != null) {
            // The panel gets the company list of the last response and the current adapter, and
            // calls back through callBackFilterNew when filters are applied.
            filterDomesticFlight = new FilterDomesticFlight(view, getContext(), vehicleResponseModel.getCompanyList(), true, callBackFilterNew, mAdapter);
        }
    }

    CallBackFilterNew callBackFilterNew = new CallBackFilterNew() {
        @Override
        public void applyFilters(ArrayMap<String, List<String>> filters) {
            // The sheet is collapsed before any filtering so the list and message bar are visible.
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            // An empty filter map is treated as a reset. When the filters leave no rows, for
            // example two chosen companies with no matching carriages, the message bar shows a
            // fixed message with a button that calls resetFilter.
            if (filters.size() > 0) {
                if (mAdapter.filterAll(filters).size() == 0) {

                    messageBarNew.setVisibility(View.VISIBLE);
                    messageBarNew.hideLoadingImage();
                    messageBarNew.setMessage("پروازی یافت نشد");
                    messageBarNew.setTitleButton("نمایش همه پرواز ها");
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
                resetFilter();
            }
        }
    };

    /**
     * Clears the panel views, the adapter's filter and the panel's stored filters, then rechecks
     * the panel's filter count. If any step throws, for example before the panel or adapter
     * exists, the catch runs a new search instead.
     */
    private void resetFilter() {
        try{
            filterDomesticFlight.resetViews();
            mAdapter.resetFilter();
            messageBarNew.hideMessageBar();
            filterDomesticFlight.resetFilter();
            filterDomesticFlight.checkSizeFilters();
        }catch (Exception ex){
            searchFlight();
        }

    }

}
