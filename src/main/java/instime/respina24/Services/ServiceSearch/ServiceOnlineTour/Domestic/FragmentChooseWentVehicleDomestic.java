/*
 * Shows the outbound ("go") transport options for a domestic online tour and passes the chosen one
 * on to the return-leg screen. The search request comes in the arguments and is kept across state
 * saves. On first view creation, a go-type vehicle request is built from its search id and sent
 * through the API, with resultSearchPresenter as the callback. Each response fills a new adapter,
 * which is then sorted with sortByMoney. Tapping an item, or the next-step bar, stores the go
 * carriage (or null) in a shared reserve request and opens the return fragment. A bottom sheet
 * hosts the filter panel, which is built on the first expansion after results arrive and reports
 * back through callBackFilterNew.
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

public class FragmentChooseWentVehicleDomestic extends Fragment
{
    RelativeLayout btnFilterAndSort;
    private View view;
    private RecyclerView rvResult;
    MessageBarNew messageBarNew;
    private OnlineTourDomesticApi onlineTourDomesticApi;
    private LinearLayout linearNextStep;
    private OnlineTourRequest onlineTourRequest;
    OnlineTourReserveDomesticRequest onlineTourReserveDomesticRequest;
    private TextView txtStepName;
    BottomSheetBehavior sheetBehavior;
    OnlineTourWentDomesticAdapter mAdapter;
    private FilterDomesticFlight filterDomesticFlight;
    VehicleResponseModel vehicleResponseModel;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Not retained: the fields (cached view, adapter, last response, reserve request) hold
        // the activity, so they are rebuilt after a configuration change.
        setRetainInstance(false);

        if (getArguments() != null)
        {
            // The request is stored under its class name as the key, the same key that newInstance
            // and onSaveInstanceState use.
            onlineTourRequest = getArguments().getParcelable(OnlineTourRequest.class.getName());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // After recreation, the saved copy replaces the one read from the arguments in onCreate.
        if (savedInstanceState != null)
        {
            onlineTourRequest = savedInstanceState.getParcelable(OnlineTourRequest.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        if (outState != null)
        {
            outState.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
        }
        super.onSaveInstanceState(outState);
    }


    /**
     * Puts the request in the arguments rather than a field, so the framework can restore it when
     * it recreates the fragment through the no-argument constructor.
     */
    public static FragmentChooseWentVehicleDomestic newInstance(OnlineTourRequest onlineTourRequest)
    {
        Bundle bundle = new Bundle();
        FragmentChooseWentVehicleDomestic fragmentMainSearchOnlineTour = new FragmentChooseWentVehicleDomestic();

        bundle.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
        fragmentMainSearchOnlineTour.setArguments(bundle);

        return fragmentMainSearchOnlineTour;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b)
    {
        // The view is built once and cached; while this instance lives, coming back from the
        // return screen reuses it, so setup and the first search run only once per fragment.
        if (view == null)
        {
            view = inflater.inflate(R.layout.fragment_main_went_search_online_tour, container, false);

            initialComponentFragment();
        }

        return view;
    }

    /**
     * Runs once per cached view. It binds the views, creates the API client and a fresh reserve
     * request, builds the go-type vehicle request, then starts the first search. onlineTourRequest
     * must be non-null here, since its carriage type, search id and cities are read here and
     * later.
     */
    private void initialComponentFragment()
    {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        RelativeLayout rlContent = view.findViewById(R.id.rl_content);

        // The results container is the bottom sheet, and its state drives the filter panel:
        // expanded opens it, collapsed hides it.
        sheetBehavior = BottomSheetBehavior.from(rlContent);

        linearNextStep = view.findViewById(R.id.linearNextStep);
        txtStepName = view.findViewById(R.id.txtStepName);
        btnFilterAndSort = view.findViewById(R.id.btnFilterAndSort);
        messageBarNew = view.findViewById(R.id.messageBar);
        rvResult = view.findViewById(R.id.rvResult);

        onlineTourDomesticApi = new OnlineTourDomesticApi(getActivity());

        // This single reserve request is handed to the return fragment, carrying whatever go
        // carriage was set last.
        onlineTourReserveDomesticRequest = new OnlineTourReserveDomesticRequest();

        txtStepName.setText(" انتخاب " + onlineTourRequest.getCarriagesTypePersian() + " رفت ");

        getVehicleRequestModel = new GetVehicleRequestModel();

        getVehicleRequestModel.setSearchId(onlineTourRequest.getSearchId());
        // The "go" transfer type marks the outbound leg, and every later search or retry resends
        // this same object.
        getVehicleRequestModel.setTransferType("go");

        searchFlight();

        linearNextStep.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Continuing without a selection clears the go carriage to null, so an earlier
                // choice is not carried into the return step.
                onlineTourReserveDomesticRequest.setGoCarriage(null);
                openChooseReturnVehicleFragment();
            }
        });

        // The filter button slides off by its height plus 100 pixels when the scroller calls hide,
        // and returns to its resting place on show.
        rvResult.addOnScrollListener(new MyRecyclerViewScroller()
        {
            @Override
            public void show()
            {
                btnFilterAndSort
                        .animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator(2))
                        .start();
            }

            @Override
            public void hide()
            {
                btnFilterAndSort
                        .animate()
                        .translationY(btnFilterAndSort.getHeight() + 100)
                        .setInterpolator(new AccelerateInterpolator(2))
                        .start();
            }
        });
        btnFilterAndSort.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Any state other than expanded, such as collapsed, dragging or settling, leads to
                // expanding; only an expanded sheet is collapsed.
                if(sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
                {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                else
                {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
        {
            @Override
            public void onStateChanged(@NonNull View view, int i)
            {
                // Expanding the sheet, whether by this button or by dragging, is what builds the
                // filter panel; showDialogFilterAndSort does nothing once the panel exists.
                if(i == BottomSheetBehavior.STATE_EXPANDED)
                {
                    showDialogFilterAndSort();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v)
            {

            }
        });

        // Back key collapses the expanded filter sheet instead of leaving the screen
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only ACTION_UP is handled, so one back press collapses the sheet once. Returning
                // false in every other case lets the press continue to normal back handling.
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
                {
                    if(sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                    {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                        return true;
                    }
                }
                return false;
            }
        });
    }

    private GetVehicleRequestModel getVehicleRequestModel;
    /**
     * Each callback posts its UI work with runOnUiThread and does nothing when getActivity() is
     * null, as after the fragment has detached. The server-error, connection-error, no-result and
     * message cases all show the message bar with a retry button that reruns searchFlight.
     */
    ResultSearchPresenter<VehicleResponseModel> resultSearchPresenter = new ResultSearchPresenter<VehicleResponseModel>()
    {
        @Override
        public void onStart()
        {
            if (getActivity() != null)
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        // The searching message stays up until a success hides it or an error
                        // replaces it.
                        messageBarNew.showMessageBar(R.string.searching);
                    }
                });
            }
        }

        @Override
        public void onErrorServer(int errorCode)
        {
            if (getActivity() != null)
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        messageBarNew.showMessageBar(R.string.msgTryAgain);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
            }
        }

        @Override
        public void onErrorInternetConnection()
        {
            if (getActivity() != null)
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        messageBarNew.showMessageBar(R.string.msgErrorInternetConnection);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
            }
        }

        @Override
        public void onSuccessResultSearch(final VehicleResponseModel resultSearch)
        {
            if (getActivity() != null)
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        messageBarNew.hideMessageBar();

                        // The response is kept because the filter panel later reads its company
                        // list from it.
                        vehicleResponseModel = resultSearch;
                        // Each response gets a new adapter instead of refreshing the previous one,
                        // so the old adapter's filter state is dropped.
                        setupRecyclerView(resultSearch.getCarriages());

                        // The sort must follow setupRecyclerView, so that mAdapter already refers
                        // to the adapter for this response.
                        mAdapter.sortByMoney();
                    }
                });
            }
        }

        @Override
        public void noResult(int errorCode)
        {
            if (getActivity() != null)
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        messageBarNew.showMessageBar(R.string.msgErrorNoVehicle);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
            }
        }

        @Override
        public void onError(final String msg)
        {
            if (getActivity() != null)
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        messageBarNew.showMessageBar(msg);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
            }
        }

        // The posted runnable is empty, so whatever the message bar shows after the earlier
        // callbacks is left as it is.
        @Override
        public void onFinish()
        {
            if (getActivity() != null)
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                    }
                });
            }
        }
    };
    View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            searchFlight();
        }
    };

    /**
     * Clears the current list so stale results are gone while the new request runs. On the first
     * call mAdapter is still null, and the clear is skipped.
     */
    public void searchFlight()
    {
        if (mAdapter != null)
        {
            mAdapter.clearList();
        }

        onlineTourDomesticApi.searchWentVehicle(getVehicleRequestModel, resultSearchPresenter);
    }

    /**
     * Replaces both the layout manager and the adapter. The adapter receives the selection
     * callback and the request's origin and destination cities.
     */
    void setupRecyclerView(ArrayList<Carriage> searchResultOnlineTourList)
    {
        rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OnlineTourWentDomesticAdapter(getActivity(), searchResultOnlineTourList, selectVehicleItemDomestic);
        mAdapter.setCity(onlineTourRequest.getFrom(), onlineTourRequest.getTo());

        rvResult.setAdapter(mAdapter);
    }

    /**
     * Passes the same reserve request object, so the go carriage set just before this call reaches
     * the return screen. getActivity() must be non-null when this runs.
     */
    void openChooseReturnVehicleFragment()
    {
        FragmentChooseReturnVehicleDomestic fragmentChooseReturnVehicleDomestic = FragmentChooseReturnVehicleDomestic.newInstance(onlineTourRequest, onlineTourReserveDomesticRequest);
        UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), fragmentChooseReturnVehicleDomestic);
    }

    SelectVehicleItemDomestic selectVehicleItemDomestic = new SelectVehicleItemDomestic()
    {
        @Override
        public void onSelectItemFlight(Object item)
        {
            // The carriage is stored as the go leg before the return screen opens; reversing the
            // two calls would open it without the selection.
            Carriage carriage = (Carriage) item;

            onlineTourReserveDomesticRequest.setGoCarriage(carriage);
            openChooseReturnVehicleFragment();
        }
    };

    /**
     * Receives the chosen filters as a map from filter key to selected values. The sheet collapses
     * first. An empty map means no filters, so everything is reset. Otherwise the adapter's
     * filterAll gives the surviving items: with 0 left, the message bar shows without its loading
     * image and offers a button that resets the filters; with, say, 3 left, the bar is hidden.
     */
    CallBackFilterNew callBackFilterNew = new CallBackFilterNew()
    {
        @Override
        public void applyFilters(ArrayMap<String, List<String>> list)
        {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            // An empty map from the panel means every filter was cleared, so resetting is the same
            // as applying nothing.
            if(list.size() > 0)
            {
                // Only the size of the returned list is used here; the adapter handles what it
                // displays.
                int countFilter = mAdapter.filterAll(list).size();

                if(countFilter == 0)
                {
                    messageBarNew.setVisibility(View.VISIBLE);
                    messageBarNew.hideLoadingImage();
                    messageBarNew.setMessage("پروازی یافت نشد");
                    messageBarNew.setTitleButton("نمایش همه پرواز ها");
                    messageBarNew.setCallbackButtonNewSearch(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            resetFilter();
                        }
                    });
                }
                else
                {
                    messageBarNew.hideMessageBar();
                }
            }
            else
            {
                resetFilter();
            }
        }
    };

    void showDialogFilterAndSort()
    {
        // The panel is built once, and only after a non-empty result exists, because it needs the
        // adapter and the company list of vehicleResponseModel. Expanding the sheet before any
        // results arrive does nothing, and a later expansion tries again.
        if(filterDomesticFlight == null && mAdapter != null && mAdapter.getItemCount() > 0)
        {
            filterDomesticFlight = new FilterDomesticFlight(view, getContext(), vehicleResponseModel.getCompanyList(), true, callBackFilterNew, mAdapter);
        }
    }

    /**
     * Undoes the filters in the panel views, the adapter, the message bar and the filter state,
     * then runs checkSizeFilters last. If any step throws, for example because
     * filterDomesticFlight is still null when the panel was never built, a new search runs
     * instead, which clears and reloads the list.
     */
    void resetFilter()
    {
        try
        {
            filterDomesticFlight.resetViews();
            // The adapter reset comes before hiding the bar, so the full list is back in place
            // when the no-match message disappears.
            mAdapter.resetFilter();

            messageBarNew.hideMessageBar();
            filterDomesticFlight.resetFilter();
            filterDomesticFlight.checkSizeFilters();
        }
        catch (Exception e)
        {
            searchFlight();
        }
    }
}
