/*
 * Shows domestic flight search results for the outbound leg of one-way and two-way trips, and lets
 * the user filter them, change the date and register a price alert. On first view creation, the
 * request from the arguments decides the mode, the toolbar is filled and searchFlight sends the
 * search through DomesticApi. Its presenter callbacks switch to the UI thread to build a
 * RecyclerView adapter. Picking a day in the price strip rewrites the shared domesticRequest and
 * repeats the search, and expanding the bottom sheet lazily builds a FilterDomesticFlight whose
 * callback filters the live adapter. The notify dialog first registers an alert and keeps the
 * returned id, which the later password check sends back.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter.DomesticListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter.TwoWayDomesticListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DayPrice;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DayPriceResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlight2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlightResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlightTwoWayMainModel;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlightTwoWayModel;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlightTwoWaysRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.FlightTwoWayReserveRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.NotifDomesticFlightRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.NotifResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RefundDetail2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RefundDomesticFlightTwoWay;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.CallBackFilterNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.DomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.FilterDomesticFlight;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.ResultSearchDomesticPresenter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.SelectItemFlightDomestic;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.SelectItemFlightDomesticTwoWay;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.MyRecyclerViewScroller;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.JDF;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.Progressbar.ButtonWithProgress;
import instime.respina24.Tools.View.ToastMessageBar;
import instime.respina24.Tools.View.horizontaldate.HorizontalDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

/**
 * The instance is retained across configuration changes through setRetainInstance, so the fields
 * below, including the inflated view and the adapters, outlive an activity recreation.
 */
public class FragmentListWentDomestic extends Fragment {
    ViewSwitcher viewSwitcher;
    ImageView btnNotifyMe;
    AlertDialog alertDialogNotifyMe;
    /**
     * Holds the cheapest one-way flight, recomputed each time the notify dialog opens with
     * results; its price, date and route feed the alert request.
     */
    DomesticFlight2 domesticFlight;
    /**
     * Holds the id returned by a successful alert registration. sendPasswordToApi sends it with
     * the password, so it stays null until sendInfoToApiForNotify has succeeded once.
     */
    String savedIdFromNotifApi;
    ButtonWithProgress btnGetPassengersNotify, btnCheckPass;
    /**
     * Holds the cheapest two-way carriage found when the notify dialog last opened with results.
     * Nothing resets it, so it keeps its old value when a later list is empty.
     */
    DomesticFlightTwoWayModel domesticFlightTwoWayModel;
    BottomSheetBehavior sheetBehavior;
    /**
     * initialComponentFragment overwrites this from whether the request has a return date, so the
     * initial true only matters before that.
     */
    boolean isTwoWay = true;
    /**
     * Stays null until getPriceByList first assigns it, so the null checks around getPriceByList
     * act as a run-once guard for the price chart request.
     */
    HorizontalDatePicker horizontalDatePicker;
    private LinearLayout linearChooseWentTitle;
    private TextView txtListFlight;
    private RecyclerView rvResult,rvResultFullCapacity;
    /**
     * mAdapter backs rvResult for one-way results and mAdapterCapacity backs the full-capacity
     * list; each is replaced by a new instance whenever a non-empty list arrives.
     */
    DomesticListAdapter mAdapter, mAdapterCapacity;
    /**
     * Backs rvResult in two-way mode, so at any time rvResult shows either this adapter or
     * mAdapter, depending on isTwoWay.
     */
    TwoWayDomesticListAdapter twoWayDomesticListAdapter;
    /**
     * The single search request that every step shares. Search calls, toolbar text, the date
     * picker and the notify dialog all read it, and a date pick changes it in place.
     */
    DomesticRequest domesticRequest;
    /**
     * The last one-way response; showDialogFilterAndSort and the notify dialog read its filters
     * and its flight list.
     */
    DomesticFlightResponse domesticFlightResponse;
    /**
     * The last two-way response; its carriages give the notify dialog's minimum price and its
     * filters feed the filter sheet.
     */
    DomesticFlightTwoWayMainModel domesticFlightTwoWayMainModel;
    /**
     * Set in onAttach; the date-pick handler uses it to build JDF and the notify dialog uses it
     * for its error toast.
     */
    Context context;
    /**
     * Inflated once and cached, so onCreateView can return the same hierarchy without running
     * initialComponentFragment again.
     */
    private View view;
    RelativeLayout btnFilterAndSort;
    /**
     * Built lazily when the sheet expands, or eagerly after a one-way success. It is set back to
     * null whenever a new two-way adapter is created.
     */
    private FilterDomesticFlight filterDomesticFlight;
    private DomesticApi domesticApi;
    MessageBarNew messageBarNew;
    /**
     * One instance per view, reused by every two-way selection, which overwrites its request and
     * go carriage before passing it on.
     */
    FlightTwoWayReserveRequest flightTwoWayReserveRequest;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the cached view and search state, when the activity is
        // recreated for a configuration change.
        setRetainInstance(true);
        // The arguments come from newInstance under the class-name key. initialComponentFragment
        // reads the request without a null check, so this fragment has to be created through
        // newInstance.
        if (getArguments() != null) {
            domesticRequest = getArguments().getParcelable(DomesticRequest.class.getName());

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so a saved request replaces the field only
        // after the view setup and the first search have already used the arguments' value.
        if (savedInstanceState != null) {
            domesticRequest = savedInstanceState.getParcelable(DomesticRequest.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The request is stored under the same class-name key that onCreate and onActivityCreated
        // read back.
        outState.putParcelable(DomesticRequest.class.getName(), domesticRequest);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; state
     * arrives through the arguments bundle instead.
     */
    public FragmentListWentDomestic() {

    }

    /**
     * This is the creation path that onCreate expects: the request is packed into the arguments
     * under its class name.
     */
    public static FragmentListWentDomestic newInstance(DomesticRequest domesticRequest) {
        Bundle args = new Bundle();
        FragmentListWentDomestic fragment = new FragmentListWentDomestic();
        args.putParcelable(DomesticRequest.class.getName(), domesticRequest);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because of the null check, a retained instance hands back its existing view and keeps
        // its lists and listeners instead of searching again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_result_search2, container, false);
            initialComponentFragment();
        }
        return view;
    }

    /**
     * Wires the layout to the request. isTwoWay and domesticApi must be set before setupToolbar
     * and searchFlight, because both read isTwoWay and searchFlight calls domesticApi.
     */
    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        // The bottom sheet is the filter panel. Its state drives both the filter button toggle and
        // the lazy filter creation in the callback below.
        sheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.rl_content));
        linearChooseWentTitle = view.findViewById(R.id.linearChooseWentTitle);
        txtListFlight = view.findViewById(R.id.txtListFlight);
        btnFilterAndSort = view.findViewById(R.id.btnFilterAndSort);
        rvResult = view.findViewById(R.id.rvResult);
        rvResultFullCapacity = view.findViewById(R.id.rvResultFullCapacity);
        messageBarNew = view.findViewById(R.id.messageBar);
        domesticApi = new DomesticApi(getActivity());
        flightTwoWayReserveRequest = new FlightTwoWayReserveRequest();
        // A request with a departure-return date is treated as two-way; a null return date means
        // one-way.
        isTwoWay = domesticRequest.getDepartureReturn() != null;

        setupToolbar();
        searchFlight();

        // Only scrolling the full-capacity list moves the filter button. hide slides it down by
        // its own height plus 100 pixels so it clears the edge, and show returns it to offset 0.
        rvResultFullCapacity.addOnScrollListener(new MyRecyclerViewScroller() {
            @Override
            public void show() {
                btnFilterAndSort.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            }

            @Override
            public void hide() {
                btnFilterAndSort.animate().translationY(btnFilterAndSort.getHeight() + 100).setInterpolator(new AccelerateInterpolator(2)).start();
            }
        });

        // Toggles the sheet; reaching STATE_EXPANDED then triggers showDialogFilterAndSort through
        // the callback below.
        btnFilterAndSort.setOnClickListener(v -> {
            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Filter creation waits for the first expansion, by which time a response with
                // filter lists has normally arrived.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    showDialogFilterAndSort();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // The view must be focusable and hold focus, otherwise the key listener below never
        // receives back presses.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {

            // On key-up, back collapses an expanded sheet and consumes the event; in every other
            // case the event falls through to the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Called again after each date pick, so it both refreshes the title texts and re-registers the
     * click listeners on the same views.
     */
    void setupToolbar() {
        ImageView btnBack = ((ImageView) (view.findViewById(R.id.btnBack)));
        TextView txtTitleMenu = ((TextView) (view.findViewById(R.id.txtTitleMenu)));
        TextView txtSubTitleMenu = ((TextView) (view.findViewById(R.id.txtSubTitleMenu)));
        // btnNotifyMe is kept in a field because the search callbacks reveal it and the showcase
        // focuses on it.
        btnNotifyMe = (ImageView) view.findViewById(R.id.btnNotifyMe);
        btnNotifyMe.setOnClickListener(v -> showDialogNotifyMe());

        // Any exception while reading the request is swallowed, which leaves the title texts as
        // they were.
        try {
            txtTitleMenu.setText(domesticRequest.getSourcePersian() + " > " + domesticRequest.getDestinationPersian());
            // Two-way subtitles join both toolbar dates with a bar; one-way subtitles show only
            // the departure.
            if (isTwoWay) {
                txtSubTitleMenu.setText(domesticRequest.getDateWentToolbar() + " | " + domesticRequest.getDateReturnToolbar());
            } else {
                txtSubTitleMenu.setText(domesticRequest.getDateWentToolbar());
            }
            // Selecting the subtitle is what lets a marquee-ellipsized TextView scroll, if the
            // layout uses marquee.
            txtSubTitleMenu.setSelected(true);
        } catch (Exception e) {
        }

        btnBack.setOnClickListener(view -> {
            getActivity().onBackPressed();
        });
    }

    /**
     * Starts an asynchronous search for the current request in the mode isTwoWay names; results
     * arrive through resultSearchPresenter or resultSearchPresenterTwoWay. The first setup, the
     * retry button, the date picker and resetFilter's fallback all call it.
     */
    public void searchFlight() {
        // After the first call horizontalDatePicker is set, so the price chart is requested only
        // once per view even when the search repeats.
        if (horizontalDatePicker == null) {
            getPriceByList();
        }
        if (!isTwoWay) {
            linearChooseWentTitle.setVisibility(View.GONE);
            // Old rows are cleared before the new search so stale flights do not stay visible
            // while it runs; the adapters themselves are replaced on success.
            if (mAdapter != null) mAdapter.clearList();
            if (mAdapterCapacity != null) mAdapterCapacity.clearList();
            // The full-capacity header comes back only if the new response carries full-capacity
            // flights.
            txtListFlight.setVisibility(View.GONE);
            domesticApi.searchFlight2(domesticRequest, resultSearchPresenter);
        } else {
            if (twoWayDomesticListAdapter != null) twoWayDomesticListAdapter.clearList();
            linearChooseWentTitle.setVisibility(View.VISIBLE);
            // Two-way searches wrap the request with the transfer type "go"; the return list is
            // opened later from selectItemFlightDomesticTwoWay.
            DomesticFlightTwoWaysRequest domesticFlightTwoWaysRequest = new DomesticFlightTwoWaysRequest();
            domesticFlightTwoWaysRequest.setTransferType("go");
            domesticFlightTwoWaysRequest.setSearchInfo(domesticRequest);
            domesticApi.searchFlightTwoWays(domesticFlightTwoWaysRequest, resultSearchPresenterTwoWay);
        }

    }

    /**
     * Highlights the notify button with a circular showcase. showOnce with the key "btnNotifyMe"
     * makes the library show it only the first time for that key, so repeated searches do not show
     * it again.
     */
    void showFancyDialog() {
        new FancyShowCaseView.Builder(getActivity())
                .focusOn(btnNotifyMe)
                .customView(R.layout.layout_fancy_show, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        TextView txtTitle = view.findViewById(R.id.txtTitle);
                        TextView txtSubTitle = view.findViewById(R.id.txtSubTitle);

                        txtTitle.setText("خبرم کن");
                        txtSubTitle.setText("در صورت کاهش قیمت این مسیر، از طریق پیامک به شما اطلاع داده می شود");
                    }
                })
                .fitSystemWindows(true)
                .titleGravity(Gravity.CENTER)
                .focusShape(FocusShape.CIRCLE)
                .showOnce("btnNotifyMe")
                .build()
                .show();

    }

    /**
     * Replaces the one-way adapter with a new one for the given flights and attaches the selection
     * and refund listeners. A null or empty list instead shows the no-flight message, whose button
     * finishes the activity.
     */
    void setupRecyclerViewOneWay(ArrayList<DomesticFlight2> domesticFlights) {
        if (domesticFlights != null && domesticFlights.size() > 0) {
            rvResult.setHasFixedSize(true);
            final LinearLayoutManager layoutManager = new LinearLayoutManager((getActivity()));
            rvResult.setLayoutManager(layoutManager);
            rvResult.setItemAnimator(new DefaultItemAnimator());
            mAdapter = new DomesticListAdapter(getActivity(), domesticFlights, selectItemFlightDomestic, false);
            mAdapter.setupRefundClick(selectItemFlightRefundDomestic);
            rvResult.setAdapter(mAdapter);

        } else {
            // در صورتی که هیچ موردی یافت نشد
            messageBarNew.showMessageBar(R.string.msgErrorNoFlight);
            messageBarNew.setCallbackButtonNewSearch(callbackMessageBaClickListener);
        }
    }

    /**
     * Full-capacity flights get their own adapter with a null selection listener and the last flag
     * set to true, and no refund listener is attached.
     */
    void setupRecyclerViewFullcapacity(ArrayList<DomesticFlight2> domesticFlights) {
        if (domesticFlights != null && domesticFlights.size() > 0) {
            rvResultFullCapacity.setHasFixedSize(true);
            final LinearLayoutManager layoutManager = new LinearLayoutManager((getActivity()));
            rvResultFullCapacity.setLayoutManager(layoutManager);
            rvResultFullCapacity.setItemAnimator(new DefaultItemAnimator());
            mAdapterCapacity = new DomesticListAdapter(getActivity(), domesticFlights, null, true);

            rvResultFullCapacity.setAdapter(mAdapterCapacity);

        } else {
            // در صورتی که هیچ موردی یافت نشد
            mAdapterCapacity.clearList();
            rvResultFullCapacity.removeAllViews();
        }
    }

    /**
     * Two-way counterpart of setupRecyclerViewOneWay: it builds a TwoWayDomesticListAdapter on
     * rvResult with the go-selection and refund listeners, or shows the same no-flight message
     * when the list is empty.
     */
    void setupRecyclerViewTwoWay(ArrayList<DomesticFlightTwoWayModel> domesticFlights) {
        if (domesticFlights != null && domesticFlights.size() > 0) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager((getActivity()));
            rvResult.setLayoutManager(layoutManager);
            twoWayDomesticListAdapter = new TwoWayDomesticListAdapter(getActivity(), domesticFlights, selectItemFlightDomesticTwoWay);
            twoWayDomesticListAdapter.setupRefundClick(selectItemFlightRefundDomesticTwoWay);

            rvResult.setAdapter(twoWayDomesticListAdapter);
            // The filter is rebuilt for the new adapter on the next sheet expansion.
            filterDomesticFlight = null;

        } else {
            // در صورتی که هیچ موردی یافت نشد
            messageBarNew.showMessageBar(R.string.msgErrorNoFlight);
            messageBarNew.setCallbackButtonNewSearch(callbackMessageBaClickListener);
        }

    }

    /**
     * Receives two-way search results. Each callback that touches views posts the work through
     * runOnUiThread and skips it once the fragment has no activity.
     */
    private ResultSearchPresenter<DomesticFlightTwoWayMainModel> resultSearchPresenterTwoWay = new ResultSearchPresenter<DomesticFlightTwoWayMainModel>() {
        @Override
        public void onStart() {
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
        public void noResult(int httpStatusCode) {

        }

        @Override
        public void onErrorServer(int httpStatusCode) {
            // Server and connection errors both show a message with a try-again button that reruns
            // searchFlight.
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
        public void onSuccessResultSearch(DomesticFlightTwoWayMainModel result) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.hideMessageBar();
                        // The result is kept in a field for the notify dialog and for the lazy
                        // filter creation.
                        domesticFlightTwoWayMainModel = result;
                        // sortByMoney needs an adapter, which setupRecyclerViewTwoWay creates
                        // only when there are carriages.
                        setupRecyclerViewTwoWay(result.getCarriages());
                        if (twoWayDomesticListAdapter != null) twoWayDomesticListAdapter.sortByMoney();
                        btnFilterAndSort.setVisibility(View.VISIBLE);

                        if (horizontalDatePicker == null) {
                            getPriceByList();
                        }

                        // The notify button and its one-time showcase appear only after results
                        // arrive, or together with the message in onError.
                        btnNotifyMe.setVisibility(View.VISIBLE);
                        showFancyDialog();

                    }
                });
            }
        }

        @Override
        public void onError(String message) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Errors still reveal the notify button, so an alert can be set after a
                        // failed search; the dialog then falls back to the request's date and a
                        // zero price.
                        btnNotifyMe.setVisibility(View.VISIBLE);
                        messageBarNew.showMessageBar(message);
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
     * One-way result callbacks: the main list arrives through onSuccessResultSearch and
     * full-capacity flights separately through onFullCapacityResultSearch, each posted to the UI
     * thread.
     */
    private ResultSearchDomesticPresenter resultSearchPresenter = new ResultSearchDomesticPresenter() {
        @Override
        public void onStart() {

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
        public void onErrorServer() {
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
        public void onSuccessResultSearch(DomesticFlightResponse result) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception in this block, such as a response without filters, is
                        // swallowed after whatever steps had already run.
                        try {
                            messageBarNew.hideMessageBar();
                            domesticFlightResponse = result;
                            new log("flight ok");
                            setupRecyclerViewOneWay(result.getDomesticFlight2s());
                            btnFilterAndSort.setVisibility(View.VISIBLE);

                            btnNotifyMe.setVisibility(View.VISIBLE);

                            if (horizontalDatePicker == null) {
                                getPriceByList();
                            }
                            showFancyDialog();
                            // The filter is rebuilt on each one-way success so it binds to the
                            // adapter just created; showDialogFilterAndSort then finds it non-null
                            // and reuses it.
                            filterDomesticFlight = new FilterDomesticFlight(view, getContext(), domesticFlightResponse.getDomesticFilters().getDomesticAirlines(),
                                    domesticFlightResponse.getDomesticFilters().getCobins(), false, callBackFilterNew, mAdapter);

                        } catch (Exception ex) {
                        }
                    }
                });
            }
        }

        @Override
        public void onFullCapacityResultSearch(DomesticFlightResponse result) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The list and its header appear only for a non-null, non-empty
                            // full-capacity list; otherwise the full-capacity state stays as
                            // searchFlight cleared it.
                            if (result.getFullCapacityFlights() != null) {
                                if (result.getFullCapacityFlights().size() > 0) {
                                    setupRecyclerViewFullcapacity(result.getFullCapacityFlights());
                                    txtListFlight.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        }

        @Override
        public void noFlight() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the empty-list path in setupRecyclerViewOneWay, this message sets
                        // no button callback.
                        messageBarNew.showMessageBar(R.string.msgErrorNoFlight);
                    }
                });
            }
        }

        @Override
        public void onError(String message) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnNotifyMe.setVisibility(View.VISIBLE);
                        messageBarNew.showMessageBar(message);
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
     * Opens the details fragment for a tapped one-way flight and passes the same request along.
     */
    private SelectItemFlightDomestic selectItemFlightDomestic =  flight ->{

            UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentDomesticDetails.newInstance(flight,domesticRequest));
    };
    /**
     * Records the tapped outbound carriage together with the request in the shared reserve
     * request, then opens the return-leg list with it.
     */
    private SelectItemFlightDomesticTwoWay selectItemFlightDomesticTwoWay = model -> {
            flightTwoWayReserveRequest.setDomesticRequest(domesticRequest);
            flightTwoWayReserveRequest.setGoCarriage(model);
            UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentListReturnDomestic.newInstance(flightTwoWayReserveRequest));
   };

    /**
     * Shows a one-way flight's refund rules in a bottom sheet. A flight with no rules gets one
     * fixed Persian entry instead, so the sheet always receives at least one entry.
     */
    private SelectItemFlightDomestic selectItemFlightRefundDomestic = flight1 ->{

            BottomSheetRefundDetailFragment bottomSheetRefundDetailFragment;
            if (flight1.getRefundRules() != null && flight1.getRefundRules().size() > 0) {
                bottomSheetRefundDetailFragment = BottomSheetRefundDetailFragment.newInstance("", flight1.getRefundRules());
            } else {
                ArrayList<RefundDetail2> refundDetails = new ArrayList<>();
                refundDetails.add(new RefundDetail2("شرایط استرداد بر اساس قوانین چارتر کننده می باشد", "پرواز چارتر"));
                bottomSheetRefundDetailFragment = BottomSheetRefundDetailFragment.newInstance("", refundDetails);
            }

            bottomSheetRefundDetailFragment.show(getActivity().getSupportFragmentManager(), "");
   };

    /**
     * Two-way version: the carriage's refund list is cast to ArrayList for
     * newInstanceForTwoWayFlight. The fallback entry passes its two fixed texts in the reverse
     * argument positions from the one-way RefundDetail2.
     */
    private SelectItemFlightDomesticTwoWay selectItemFlightRefundDomesticTwoWay = model -> {

            BottomSheetRefundDetailFragment bottomSheetRefundDetailFragment;
            if (model.getRefund() != null && model.getRefund().size() > 0) {
                bottomSheetRefundDetailFragment = BottomSheetRefundDetailFragment.newInstanceForTwoWayFlight((ArrayList<RefundDomesticFlightTwoWay>) model.getRefund());
            } else {
                ArrayList<RefundDomesticFlightTwoWay> refundDetails = new ArrayList<>();
                refundDetails.add(new RefundDomesticFlightTwoWay("پرواز چارتر", "شرایط استرداد بر اساس قوانین چارتر کننده می باشد"));
                bottomSheetRefundDetailFragment = BottomSheetRefundDetailFragment.newInstanceForTwoWayFlight(refundDetails);
            }

            bottomSheetRefundDetailFragment.show(getActivity().getSupportFragmentManager(), "");
    };
    /**
     * Handles a day picked in the price strip. In two-way mode it first moves the return date so
     * the trip keeps its length; it then sets the new departure, repeats the search and refreshes
     * the toolbar.
     */
    private SelectItemList<DayPrice> dayPriceSelectItemList = (item, position) -> {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (isTwoWay) {
            try {
                // The parse results are discarded. These calls only make a malformed date throw
                // ParseException, which skips the return-date shift while the departure below
                // still changes.
                simpleDateFormat.parse(item.getRes_tdate());
                simpleDateFormat.parse(domesticRequest.getDepartureReturn());
                JDF gregorianCalendar = new JDF(context);
                // keep the trip length when the departure date changes
                int NumberOfDayPlus = (int) JDF.dateDiff(domesticRequest.getDepartureGo().replaceAll("-", "/"), domesticRequest.getDepartureReturn().replaceAll("-", "/")).getElapsedDays();
                // The trip length is measured against the old departure, which is why
                // setDepartureGo runs only after this block. For example, with a three-day gap, a
                // newly picked day gives a return three days after that day.
                String[] dates = item.getRes_tdate().split("-");
                gregorianCalendar.setGregorianDate(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]), Integer.parseInt(dates[2]));
                gregorianCalendar.nextDay(NumberOfDayPlus);

                // The return date is stored back with dashes, along with its Iranian-calendar text
                // and a "day month" label for the toolbar.
                domesticRequest.setDepartureReturn(gregorianCalendar.getGregorianDate().replaceAll("/", "-"));
                domesticRequest.setDepartureReturnPersian(gregorianCalendar.getIranianDate());
                domesticRequest.setDateReturnToolbar(String.format("%d %s", gregorianCalendar.getIranianDay(), gregorianCalendar.getIranianMonthString()));
            } catch (ParseException e) {
                new log("Err:" + e.getMessage());
                e.printStackTrace();
            }
        }

        domesticRequest.setDepartureGo(item.getRes_tdate());
        // The departure text joins the item's res_jday and res_jdat with a comma.
        domesticRequest.setDepartureGoPersian(String.format("%s,%s", item.getRes_jday(), item.getRes_jdat()));
        domesticRequest.setDateWentToolbar(item.getRes_jdat());
        searchFlight();
        setupToolbar();

        // Brings the filter button back in case the full-capacity list's scroll listener had slid
        // it away.
        btnFilterAndSort.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    };
    /**
     * Used by the no-flight message: its button finishes the host activity.
     */
    private View.OnClickListener callbackMessageBaClickListener = view -> {
        getActivity().finish();
    };
    /**
     * Retry button for error messages: it repeats the search with the current request.
     */
    View.OnClickListener callbackRetryMessageBarClickListener = view -> {
        searchFlight();
    };

    /**
     * Builds and shows the price-alert dialog. It fills in the route, date and cheapest price,
     * lets the user choose a threshold and a day range, checks the mobile number and sends the
     * alert. A successful send moves the dialog's ViewSwitcher on, and btnCheckPass then sends the
     * password with the returned id. Any exception during setup is reported by a generic toast.
     */
    void showDialogNotifyMe() {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_notify_me, null);
            // One request object per dialog, filled in stages by the two spinners and then by the
            // register button.
            NotifDomesticFlightRequest notifDomesticFlightRequest = new NotifDomesticFlightRequest();
            UtilFonts.overrideFonts(getActivity(), dialogView, "iran_sans_normal.ttf");
            TextView txtFromPlace = dialogView.findViewById(R.id.txtFromPlaceWentMaster);
            TextView txtToPlace = dialogView.findViewById(R.id.txtToPlaceWentMaster);
            TextView txtDateFlight = dialogView.findViewById(R.id.txtDateFlight);

            final TextView txtMinPrice = dialogView.findViewById(R.id.txtMinPrice);
            final TextView txtPrice = dialogView.findViewById(R.id.txtPrice);
            final AppCompatSpinner spinner = dialogView.findViewById(R.id.spinnerDarsad);
            final AppCompatSpinner spinnerDays = dialogView.findViewById(R.id.spinnerDays);
            EditText edtMobile = dialogView.findViewById(R.id.edtMobile);
            btnCheckPass = dialogView.findViewById(R.id.btnCheckPass);
            btnCheckPass.setConfig("ارسال", "در حال ارسال", "ارسال");

            viewSwitcher = dialogView.findViewById(R.id.viewSwitcher);
            AppCompatEditText edtPassword = dialogView.findViewById(R.id.edtPassword);
            // The mobile field starts with the number DataSaver has stored.
            edtMobile.setText(new DataSaver(getActivity()).getMobile());


            btnGetPassengersNotify = ((ButtonWithProgress) dialogView.findViewById(R.id.btnRegister));
            btnGetPassengersNotify.setConfig(R.string.notifyMe, R.string.pending, R.string.notifyMe);
            btnGetPassengersNotify.setBackgroundButton(R.drawable.bg_button_primary);

            txtFromPlace.setText(domesticRequest.getSourcePersian());
            txtToPlace.setText(domesticRequest.getDestinationPersian());
            if(isTwoWay){
                if (twoWayDomesticListAdapter != null && twoWayDomesticListAdapter.getItemCount() > 0){
                    // The two-way minimum is taken over the response's carriages, with commas
                    // stripped so "1,250,000" compares as 1250000. The adapter count only decides
                    // whether to look, and a price that does not parse throws into the outer
                    // catch.
                    domesticFlightTwoWayModel = Collections.min(domesticFlightTwoWayMainModel.getCarriages(), new Comparator<DomesticFlightTwoWayModel>() {
                        public int compare(DomesticFlightTwoWayModel b1, DomesticFlightTwoWayModel b2) {
                            return Long.valueOf(b1.getDiscountPrice().replace(",", "")).compareTo(Long.valueOf(b2.getDiscountPrice().replace(",", "")));
                        }
                    });
                    txtMinPrice.setText(UtilPrice.convertToToman(domesticFlightTwoWayModel.getDiscountPrice()));
                }else{
                    // With no rows, the minimum price shows as zero.
                    txtMinPrice.setText(UtilPrice.convertToToman(0.0));
                }
                // In the two-way case the date comes from domesticFlightTwoWayModel when one has
                // been chosen, and from the request otherwise.
                if (domesticFlightTwoWayModel != null) {
                    txtDateFlight.setText(domesticFlightTwoWayModel.getDate());
                } else {
                    txtDateFlight.setText(domesticRequest.getDepartureGoPersian());
                }
            }else{
                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                    // The comparator returns -1 when lhs is cheaper, which is ascending price
                    // order, so Collections.min yields the cheapest one-way flight.
                    domesticFlight = Collections.min(domesticFlightResponse.getDomesticFlight2s(), new Comparator<DomesticFlight2>() {
                        @Override
                        public int compare(DomesticFlight2 lhs, DomesticFlight2 rhs) {
                            long a = Long.parseLong(rhs.getDiscountPrice().replaceAll(",", ""));
                            long b = Long.parseLong(lhs.getDiscountPrice().replaceAll(",", ""));
                            if (a > b) {
                                return -1;
                            } else if (a == b) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });
                    txtMinPrice.setText(UtilPrice.convertToToman(domesticFlight.getDiscountPrice()));
                } else {
                    txtMinPrice.setText(UtilPrice.convertToToman(0.0));
                }
                txtDateFlight.setText(domesticRequest.getDepartureGoPersian());
            }

            // The threshold spinner's entries come from getListOfDarsad, whose order fixes the
            // meaning of each position handled below.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.row_spinner_notif_price2, R.id.tvSpinner, getListOfDarsad());
            adapter.setDropDownViewResource(R.layout.row_spinner_notif_price);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(final AdapterView<?> adapterView, View view, int selectedPosition, long id) {

                    // The base price is the cheapest price found when the dialog opened, or 0 when
                    // the active adapter has no rows.
                    Double price = 0.0;
                    if(isTwoWay){
                        if (twoWayDomesticListAdapter != null && twoWayDomesticListAdapter.getItemCount() > 0){
                            price=Double.valueOf(domesticFlightTwoWayModel.getDiscountPrice().replace(",", ""));
                        }else{
                            price=0.0;
                        }
                    }else{
                        if (mAdapter != null && mAdapter.getItemCount() > 0){
                            price=Double.valueOf(domesticFlight.getDiscountPrice().replace(",", ""));
                        }else{
                            price=0.0;
                        }
                    }

                    // Position 0 asks for an availability alert: not_available is "1", the price
                    // is "0", and the current price is shown unchanged.
                    if (selectedPosition == 0) {
                        notifDomesticFlightRequest.setNot_available("1");

                        notifDomesticFlightRequest.setPrice("0");
                        txtPrice.setText(UtilPrice.convertToToman(price.doubleValue()));
                    } else if (selectedPosition == 1) {
                        // Positions 1 and 2 lower the price by 10 and 15 percent. For a base of
                        // 1000000, position 1 stores "900000.0", because the double becomes text
                        // by string concatenation.
                        notifDomesticFlightRequest.setNot_available("0");
                        notifDomesticFlightRequest.setPercent("10");
                        notifDomesticFlightRequest.setPrice(price - (price * 0.1) + "");
                        txtPrice.setText(UtilPrice.convertToToman(notifDomesticFlightRequest.getPrice()));
                    } else if (selectedPosition == 2) {
                        notifDomesticFlightRequest.setNot_available("0");
                        notifDomesticFlightRequest.setPercent("15");
                        notifDomesticFlightRequest.setPrice(price - (price * 0.15) + "");
                        txtPrice.setText(UtilPrice.convertToToman(notifDomesticFlightRequest.getPrice()));
                    } else {
                        // Any position past 2 falls to 20 percent, matching the last entry of
                        // getListOfDarsad.
                        notifDomesticFlightRequest.setNot_available("0");
                        notifDomesticFlightRequest.setPercent("20");
                        notifDomesticFlightRequest.setPrice(price - (price * 0.20) + "");
                        txtPrice.setText(UtilPrice.convertToToman(notifDomesticFlightRequest.getPrice()));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            ArrayAdapter<String> daysAdapter = new ArrayAdapter<String>(getContext(), R.layout.row_spinner_notif_price2, R.id.tvSpinner, getListOfDays());
            daysAdapter.setDropDownViewResource(R.layout.row_spinner_notif_price);
            spinnerDays.setAdapter(daysAdapter);
            spinnerDays.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int selectedPosition, long l) {
                    // Positions 0 and 1 map to day values "1" and "3", and any later position maps
                    // to "7", in the order getListOfDays builds its labels.
                    if (selectedPosition == 0) {
                        notifDomesticFlightRequest.setDay("1");
                    } else if (selectedPosition == 1) {
                        notifDomesticFlightRequest.setDay("3");
                    } else {
                        notifDomesticFlightRequest.setDay("7");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            dialogBuilder.setView(dialogView);

            alertDialogNotifyMe = dialogBuilder.create();
            // The window background is transparent, so only the dialog layout's own background is
            // drawn.
            alertDialogNotifyMe.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            btnGetPassengersNotify.setCallBack(view -> {
                // The mobile number must be exactly 11 characters long; this is the only check
                // made before sending.
                if (edtMobile.getText().length() != 11) {
                    ToastMessageBar.show(getContext(), R.string.validateMobile);
                } else {
                    notifDomesticFlightRequest.setService("flight");
                    notifDomesticFlightRequest.setUser_cellphone(edtMobile.getText().toString());
                    if(isTwoWay){
                        // For two-way trips the alert date comes from the chosen carriage and the
                        // route from the request; for one-way trips all three come from the
                        // cheapest flight. With nothing chosen, they come from the request.
                        if (domesticFlightTwoWayModel != null) {
                            notifDomesticFlightRequest.setDate(domesticFlightTwoWayModel.getTime());
                        } else {
                            notifDomesticFlightRequest.setDate(domesticRequest.getDepartureGo());
                        }
                        notifDomesticFlightRequest.setOrigin(domesticRequest.getSource());
                        notifDomesticFlightRequest.setDestination(domesticRequest.getDestination());
                    }else if (domesticFlight != null){
                        notifDomesticFlightRequest.setDate(domesticFlight.getDepartureDate());
                        notifDomesticFlightRequest.setOrigin(domesticFlight.getFrom());
                        notifDomesticFlightRequest.setDestination(domesticFlight.getTo());
                    }else{
                        notifDomesticFlightRequest.setDate(domesticRequest.getDepartureGo());
                        notifDomesticFlightRequest.setOrigin(domesticRequest.getSource());
                        notifDomesticFlightRequest.setDestination(domesticRequest.getDestination());
                    }
                    sendInfoToApiForNotify(notifDomesticFlightRequest);
                }
            });
            btnCheckPass.setCallBack(view -> {
                // An empty password is rejected locally, without any request.
                if (edtPassword.getText().toString().isEmpty()) {
                    ToastMessageBar.show(getContext(), getString(R.string.aboutInputPassword));
                } else {
                    sendPasswordToApi(edtPassword.getText().toString());
                }
            });
            alertDialogNotifyMe.show();
        } catch (Exception ex) {

            ToastMessageBar.show(context, "متاسفانه خطایی رخ داده");
        }

    }

    /**
     * Sends the password together with the id saved by the earlier alert registration. Success
     * shows the server's text and closes the notify dialog; failures show a toast and leave the
     * dialog open.
     */
    void sendPasswordToApi(String password) {

        domesticApi.checkPassword(password, savedIdFromNotifApi, new ResultSearchPresenter<String>() {
            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress runs from onStart to onFinish, so the button stays busy
                            // only while the request is in flight.
                            btnCheckPass.startProgress();
                        }
                    });
                }
            }

            @Override
            public void noResult(int httpStatusCode) {

            }

            @Override
            public void onErrorServer(int httpStatusCode) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), R.string.errorTryAgain);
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
                            ToastMessageBar.show(getContext(), R.string.msgErrorInternetConnection);
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(String parsString) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), parsString);
                            alertDialogNotifyMe.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), errorMessage);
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
                            btnCheckPass.stopProgress();
                        }
                    });
                }
            }
        });
    }

    /**
     * Registers the price alert. On success it moves the dialog's ViewSwitcher to its next child
     * and keeps the returned id for sendPasswordToApi.
     */
    void sendInfoToApiForNotify(NotifDomesticFlightRequest notifDomesticFlightRequest) {
        domesticApi.sendInfoForNotif(notifDomesticFlightRequest, new ResultSearchPresenter<NotifResponse>() {
            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnGetPassengersNotify.startProgress();
                        }
                    });
                }
            }

            @Override
            public void noResult(int httpStatusCode) {

            }

            @Override
            public void onErrorServer(int httpStatusCode) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), R.string.errorTryAgain);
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
                            ToastMessageBar.show(getContext(), R.string.msgErrorInternetConnection);
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(NotifResponse parsString) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The id has to be saved here because the password button reads
                            // savedIdFromNotifApi when it is pressed.
                            viewSwitcher.showNext();
                            savedIdFromNotifApi = parsString.getId();
                        }
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), errorMessage);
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
                            btnGetPassengersNotify.stopProgress();
                        }
                    });
                }
            }
        });
    }




    /**
     * Builds the threshold spinner labels. The first, fixed entry is always present; the three
     * percentage entries are added only when the active adapter has rows, so with no results
     * position 0 is the only choice.
     */
    private List<String> getListOfDarsad() {

        List<String> listOfDarsad = new ArrayList<>();
        listOfDarsad.add(Keyboard.convertEngNumberToPersianNumber("اعلام ظرفیت"));
        if(isTwoWay){
            if (twoWayDomesticListAdapter != null && twoWayDomesticListAdapter.getItemCount() > 0) {
                listOfDarsad.add(Keyboard.convertEngNumberToPersianNumber("%10"));
                listOfDarsad.add(Keyboard.convertEngNumberToPersianNumber("%15"));
                listOfDarsad.add(Keyboard.convertEngNumberToPersianNumber("%20"));
            }
        }else{
            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                listOfDarsad.add(Keyboard.convertEngNumberToPersianNumber("%10"));
                listOfDarsad.add(Keyboard.convertEngNumberToPersianNumber("%15"));
                listOfDarsad.add(Keyboard.convertEngNumberToPersianNumber("%20"));
            }
        }

        return listOfDarsad;
    }

    /**
     * Day-range labels, whose order must stay in step with the 1, 3, 7 mapping in
     * showDialogNotifyMe.
     */
    private List<String> getListOfDays() {
        List<String> listOfDays = new ArrayList<>();
        listOfDays.add(Keyboard.convertEngNumberToPersianNumber("1 روز آینده"));
        listOfDays.add(Keyboard.convertEngNumberToPersianNumber("3 روز آینده"));
        listOfDays.add(Keyboard.convertEngNumberToPersianNumber("7 روز آینده"));
        return listOfDays;
    }
    /**
     * Binds the price strip and requests its chart for the request's route. Assigning
     * horizontalDatePicker first is what marks the chart as requested, even if the request later
     * fails.
     */
    void getPriceByList() {
        horizontalDatePicker = (HorizontalDatePicker) view.findViewById(R.id.horizontalDatePicker);
        horizontalDatePicker.setupSelectItem(dayPriceSelectItemList);

        // This request goes through a local DomesticApi, separate from the field.
        DomesticApi domesticApi = new DomesticApi(getActivity());
        domesticApi.getPriceChart(domesticRequest.getSource(), domesticRequest.getDestination(), new ResultSearchPresenter<DayPriceResponse>() {
            // Only success changes the UI; start, errors and empty results leave the picker as it
            // was.
            @Override
            public void onStart() {

            }

            @Override
            public void noResult(int httpStatusCode) {

            }

            @Override
            public void onErrorServer(int httpStatusCode) {

            }

            @Override
            public void onErrorInternetConnection() {

            }

            @Override
            public void onSuccessResultSearch(DayPriceResponse result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The strip gets its data together with the current departure date and
                            // is then made visible.
                            horizontalDatePicker.setData(result.getDayPrices(), domesticRequest.getDepartureGo());
                            horizontalDatePicker.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    void showDialogFilterAndSort() {
        // The filter view is created once per adapter and reused across later expansions.
        if (filterDomesticFlight == null) {
            // One-way filters read domesticFlightResponse and bind mAdapter; two-way filters read
            // domesticFlightTwoWayMainModel and bind twoWayDomesticListAdapter, so the matching
            // response must already have arrived.
            if (!isTwoWay) {
                filterDomesticFlight = new FilterDomesticFlight(view, getContext(), domesticFlightResponse.getDomesticFilters().getDomesticAirlines(),
                        domesticFlightResponse.getDomesticFilters().getCobins(), false, callBackFilterNew, mAdapter);
            } else {
                filterDomesticFlight = new FilterDomesticFlight(view, getContext(), domesticFlightTwoWayMainModel.getDomesticFilters().getDomesticAirlines(),
                        domesticFlightTwoWayMainModel.getDomesticFilters().getCobins(), false, callBackFilterNew, twoWayDomesticListAdapter);
            }
        }
    }

    /**
     * Clears every filter: the filter views, the active adapter's filter, the message bar and the
     * filter object's own state. Any exception, for instance while filterDomesticFlight is still
     * null, falls back to a fresh search.
     */
    void resetFilter() {
        try {
            filterDomesticFlight.resetViews();
            if (isTwoWay) {

                twoWayDomesticListAdapter.resetFilter();
            } else {
                mAdapter.resetFilter();
            }
            messageBarNew.hideMessageBar();
            filterDomesticFlight.resetFilter();
            filterDomesticFlight.checkSizeFilters();

        } catch (Exception ignored) {
            searchFlight();
        }
    }

    /**
     * Callback shape for applying filters, given as a map from string keys to lists of strings.
     */
    public interface CallBackFilter {
        void applyFilters(ArrayMap<String, List<String>> filtersAirlineLineKeyValue);
    }

    /**
     * Receives filters from FilterDomesticFlight. It collapses the sheet first, filters the active
     * adapter when the map is non-empty, and treats an empty map as a full reset.
     */
    private CallBackFilterNew callBackFilterNew = new CallBackFilterNew() {
        @Override
        public void applyFilters(ArrayMap<String, List<String>> filtersAirlineLineKeyValue) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            if (filtersAirlineLineKeyValue.size() > 0) {
                if (isTwoWay) {
                    ArrayList<DomesticFlightTwoWayModel> list = twoWayDomesticListAdapter.filterAll(filtersAirlineLineKeyValue);
                    // When nothing matches, the message bar is shown without its loading image and
                    // with a button that calls resetFilter to bring back every flight.
                    if (list.size() == 0) {
                        messageBarNew.setVisibility(View.VISIBLE);
                        messageBarNew.hideLoadingImage();

                        messageBarNew.setMessage("پروازی یافت نشد");
                        messageBarNew.setTitleButton("نمایش همه پرواز ها");
                        messageBarNew.setCallbackButtonNewSearch(view -> resetFilter());
                    }

                } else {
                    // The one-way adapter is filtered the same way, with the same empty-result
                    // message and reset button.
                    ArrayList<DomesticFlight2> list = mAdapter.filterAll(filtersAirlineLineKeyValue);
                    if (list.size() == 0) {
                        messageBarNew.setVisibility(View.VISIBLE);
                        messageBarNew.hideLoadingImage();

                        messageBarNew.setMessage("پروازی یافت نشد");
                        messageBarNew.setTitleButton("نمایش همه پرواز ها");
                        messageBarNew.setCallbackButtonNewSearch(view -> resetFilter());
                    }

                }
            } else {
                resetFilter();


            }
        }
    };
}
