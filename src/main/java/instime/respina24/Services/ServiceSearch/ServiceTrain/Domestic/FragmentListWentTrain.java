/*
 * Shows the outbound train results for one search request, and lets the user filter them,
 * re-search another day, open a train's stops, ask for a price-drop alert, or pick a train to move
 * on. searchTrain sends the request through TrainApi, and the shared result callback runs on the
 * UI thread. It lists trains with free seats first, rebuilds the adapter, drops any earlier filter
 * and fills the date strip from the result's price chart. Picking a day on the strip rewrites the
 * departure date in trainRequest and searches again. The alert dialog is a two-step flow: the
 * mobile request must succeed and store its id before the password check can use it.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DayPrice;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DayPriceResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.NotifResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Adapter.TrainListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.NotifTrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.RegisterTrainRequestNew;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainDataResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter.BottomSheetTrainStopsDetailFragment;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter.FilterDomesticTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter.SelectItemTrainSearchListener;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter.TrainApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.MyRecyclerViewScroller;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.Progressbar.ButtonWithProgress;
import instime.respina24.Tools.View.ToastMessageBar;
import instime.respina24.Tools.View.horizontaldate.HorizontalDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentListWentTrain extends Fragment {

    /**
     * Inflated root, kept across onCreateView calls so that setup, the first search and listener
     * wiring happen only once per fragment instance.
     */
    private View view;
    /**
     * Search parameters. The date strip changes the departure date and toolbar date in place, so
     * later searches, the toolbar and the alert request all use the last picked day.
     */
    TrainRequest trainRequest;
    BottomSheetBehavior sheetBehavior;

    private RecyclerView mRecyclerView;
    TrainListAdapter mAdapter;

    MessageBarNew messageBarNew;

    /**
     * Holds the chosen outbound train. It is created once during setup and handed to the next
     * screen.
     */
    RegisterTrainRequestNew registerTrainRequestNew;
    /**
     * Stays null until getPriceByList or a successful search looks it up. The null test decides
     * whether the price chart still has to be fetched on its own.
     */
    HorizontalDatePicker horizontalDatePicker;
    private LinearLayout linearChooseWentTitle;
    RelativeLayout btnFilterAndSort;

    /**
     * Built lazily when the sheet expands and set back to null by every new search result, so each
     * instance belongs to exactly one adapter and company map.
     */
    private FilterDomesticTrain filterDomesticTrain;
    private TrainApi trainApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its fields and cached view, when the activity is recreated.
        setRetainInstance(true);
        if (getArguments() != null) {
            // The key is the class name, the same one newInstance and onSaveInstanceState use.
            trainRequest = getArguments().getParcelable(TrainRequest.class.getName());
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // Replaces the request read from the arguments with the one saved in
            // onSaveInstanceState. A day picked after creation therefore survives recreation.
            trainRequest = savedInstanceState.getParcelable(TrainRequest.class.getName());
        }

    }

    public static FragmentListWentTrain newInstance(TrainRequest trainRequest) {
        Bundle args = new Bundle();
        FragmentListWentTrain fragment = new FragmentListWentTrain();
        // Passes the request as a Parcelable under the key that onCreate reads back.
        args.putParcelable(TrainRequest.class.getName(), trainRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (outState != null) {
            // Saves the current request, including any date changed through the strip.
            outState.putParcelable(TrainRequest.class.getName(), trainRequest);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup run only when no view is cached. On a later call the same tree comes
        // back with its adapter, listeners and results intact, and no new search starts.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_result_search_domestic_train, container, false);
            initialComponentFragment();
        }
        return view;
    }

    /**
     * Setup order matters. The toolbar and views are bound and trainApi is created before
     * searchTrain runs, because searchTrain calls trainApi directly.
     */
    private void initialComponentFragment() {

        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        setupToolbar();

        RelativeLayout dlgBotFiltersAndSort = (RelativeLayout) view.findViewById(R.id.rl_content);
        // The filter and sort panel is a bottom sheet. The button, the back key and the sheet
        // callback below all read or set its state.
        sheetBehavior = BottomSheetBehavior.from(dlgBotFiltersAndSort);


        linearChooseWentTitle = view.findViewById(R.id.linearChooseWentTitle);
        btnFilterAndSort = view.findViewById(R.id.btnFilterAndSort);
        mRecyclerView = view.findViewById(R.id.rvResult);
        messageBarNew = view.findViewById(R.id.messageBar);
        trainApi = new TrainApi(getContext());

        // A null or empty return date marks a one-way trip, so the outbound-choice title is
        // hidden. The same test chooses the next screen after a train is picked.
        if (trainRequest.getDepartureReturntrain() == null || trainRequest.getDepartureReturntrain().equals("")) {
            linearChooseWentTitle.setVisibility(View.GONE);
        }

        registerTrainRequestNew = new RegisterTrainRequestNew();

        // Fetches the price chart separately on first setup, so the date strip can appear before
        // or without a search result.
        if (horizontalDatePicker == null)
            getPriceByList();


        searchTrain();

        mRecyclerView.addOnScrollListener(new MyRecyclerViewScroller() {
            @Override
            public void show() {
                btnFilterAndSort.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            }

            @Override
            public void hide() {
                // Slides the button down by its own height plus 100 pixels, which moves it fully
                // out of view. show moves it back to zero.
                btnFilterAndSort.animate().translationY(btnFilterAndSort.getHeight() + 100).setInterpolator(new AccelerateInterpolator(2)).start();
            }
        });

        btnFilterAndSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the sheet: any state other than expanded opens it, and expanded
                // collapses it.
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        // Opening the sheet, whether by button or by drag, builds or rebinds the filter. The
        // filter object is created on the first opening after each search result, with the
        // company map and adapter of that result. Its callback is replaced on every expansion.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    showDialogFilterAndSort();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float v) {

            }
        });


        // The root must be focusable and focused to receive key events for the back handling
        // below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts only on key release, so one press is handled once. An expanded sheet is
                // collapsed and the event consumed. Otherwise false lets the activity handle back
                // as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });

    }

    private void setupToolbar() {
        ImageView imgBack = view.findViewById(R.id.btnBack);
        TextView txtTitleMenu = view.findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = view.findViewById(R.id.txtSubTitleMenu);

        // Exceptions from the request getters are swallowed, so a missing value leaves the toolbar
        // text unset instead of stopping setup.
        try {
            txtTitleMenu.setText(trainRequest.getFromCity() + " > " + trainRequest.getToCity());
            if (trainRequest.getDepartureReturntrain() != null && trainRequest.getDepartureReturntrain().length() > 0) {
                // A round trip shows both dates joined by " | ". A one-way trip shows only the
                // outbound date.
                txtSubTitleMenu.setText(trainRequest.getDateWentToolbar() + " | " + trainRequest.getDateReturnToolbar());
            } else {
                txtSubTitleMenu.setText(trainRequest.getDateWentToolbar());
            }
        } catch (Exception e) {

        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow goes through the activity's back handling.
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * One callback object serves every search: the first one, retries and day changes. Each
     * handler switches to the UI thread and does nothing once the fragment has no activity.
     */
    private ResultSearchPresenter<TrainDataResponse> resultSearchPresenter = new ResultSearchPresenter<TrainDataResponse>() {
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
        public void onSuccessResultSearch(final TrainDataResponse result) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.hideMessageBar();
                        // Kept so the filter can be built from this result's companies the next
                        // time the sheet opens.
                        trainCompanyHashMap = result.getTrainDataResponseData().getTrainCompanyGo();
                        ArrayList<TrainResponse> trainResponseList = new ArrayList<>();
                        ArrayList<TrainResponse> emptyHallList = new ArrayList<>();

                        for (TrainResponse trainResponse : result.getTrainDataResponseData().getGoTrainResponseList()) {
                            // hasCapacity parses the capacity string after removing any "+", so a
                            // positive count such as "20" or "20+" counts as available. Zero,
                            // negative, null or any text that does not parse puts the train in the
                            // trailing group.
                            if (!hasCapacity(trainResponse.getCapacity())) {
                                emptyHallList.add(trainResponse);
                            } else {
                                trainResponseList.add(trainResponse);
                            }
                        }

                        // A stable split: available trains keep their order and full ones follow.
                        // Capacities ["0","5","20+","x"] come out as ["5","20+","0","x"].
                        trainResponseList.addAll(emptyHallList);

                        // A new adapter is created for every result, which is why a filter bound
                        // to the earlier adapter is discarded below.
                        setupRecyclerView(trainResponseList);
                        // A filter built for an earlier result is cleared, ticks included,
                        // so the next opening builds one for this result.
                        if (filterDomesticTrain != null) {
                            filterDomesticTrain.resetViews();
                            filterDomesticTrain = null;
                        }

                        // The whole response is kept because the return-list screen receives it on
                        // a round trip.
                        trainDataResponse = result;

                        // Copies the response's price chart into a list sized to it, to feed the
                        // date strip.
                        ArrayList<DayPrice> dayPriceArrayList = new ArrayList<>(result.getTrainDataResponseData().getShowPriceChart().getMsg().size());
                        dayPriceArrayList.addAll(result.getTrainDataResponseData().getShowPriceChart().getMsg());


                        // Looked up again so this step works even when getPriceByList never ran.
                        // The selection listener is rebound, and the current departure date is
                        // passed with the data.
                        horizontalDatePicker = view.findViewById(R.id.horizontalDatePicker);


                        horizontalDatePicker.setVisibility(View.VISIBLE);
                        horizontalDatePicker.setupSelectItem(dayPriceSelectItemList);
                        horizontalDatePicker.setData(dayPriceArrayList, trainRequest.getDepartureGotrain());


                    }
                });


        }

        @Override
        public void noResult(int typeError) {

        }

        @Override
        public void onError(final String message) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the server's message with a retry button that repeats the same
                        // search.
                        messageBarNew.showMessageBar(message);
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
        public void onErrorServer(int error) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A server error still tries to fill the date strip if it is not set up
                        // yet, so the user can move to another day.
                        if (horizontalDatePicker == null)
                            getPriceByList();


                        messageBarNew.showMessageBar(R.string.msgTryAgain);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
        }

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
     * Retry runs searchTrain again with the unchanged request.
     */
    View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchTrain();
        }
    };

    /**
     * Applies the rejection checks described in the block below, in order. Each failure shows its
     * own toast and stops, so at most one message appears per tap.
     */
    private SelectItemTrainSearchListener selectItemTrainSearchListener = new SelectItemTrainSearchListener() {
        @Override
        public void onSelectItemTrain(TrainResponse trainResponse) {

            /*
            Rejects a hall train when a coupe was requested, a full train, a train with fewer seats
            than passengers, and a coupe train whose capacity is below its compartment capacity.
            Otherwise the train is kept and either the return list or the details page is opened.
             */

            if (trainRequest.getIscoupe().contentEquals("1") && !trainResponse.getIsCompartment().contentEquals("1")) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorTrainIsHall);
                return;
            }

            // The "+" is removed before parsing, so a capacity of "20+" is read as 20 for the
            // checks below. A missing or unparseable capacity is read as 0.
            int capacity = 0;
            try {
                // The capacity is read the same way hasCapacity reads it, so trains placed last in
                // the list are rejected here as full.
                capacity = Integer.valueOf(trainResponse.getCapacity().replace("+", ""));
            } catch (Exception e) {
                capacity = 0;
            }

            if (capacity == 0) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorFullCapacity);
                return;
            }


            // The passenger count is compared as a number. A capacity of "3" with "4" passengers
            // is rejected, while "4+" with 4 passengers passes.
            if (capacity < Integer.valueOf(trainRequest.getCountPassengertrain())) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorByCapacity);
                return;
            }

            // Applies only when a coupe was requested and the train is flagged with IsCope.
            // Capacity 3 with compartment capacity 4 is rejected, and 4 or more passes.
            if (trainRequest.getIscoupe().contentEquals("1") && trainResponse.getIsCope().contentEquals("1")) {

                if (capacity < Integer.valueOf(trainResponse.getCompartmentCapicity())) {
                    ToastMessageBar.show(getActivity(), R.string.msgErrorFullCapacityCope);
                    return;
                }

            }

            // Stores the chosen train before navigating, since the next screen receives this
            // object.
            registerTrainRequestNew.setGotrain(trainResponse);

            // One-way trips go straight to the details screen. Round trips open the return list
            // with the same request and full response.
            if (trainRequest.getDepartureReturntrain() == null || trainRequest.getDepartureReturntrain().equals("")) {
                UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(),
                        FragmentTrainDetails.newInstance(
                                registerTrainRequestNew,
                                trainRequest));
            } else {
                UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(),
                        FragmentListReturnTrain.newInstance(
                                registerTrainRequestNew,
                                trainRequest, trainDataResponse));
            }
        }
    };

    /**
     * Opens the stops sheet for the tapped train. No checks are applied.
     */
    private SelectItemTrainSearchListener selectItemShowStopsTrainSearchListener = new SelectItemTrainSearchListener() {
        @Override
        public void onSelectItemTrain(TrainResponse trainResponse) {
            showBottomNavigationStops(trainResponse);
        }
    };

    private SelectItemTrainSearchListener selectItemNotifyTrainSearchListener = new SelectItemTrainSearchListener() {
        @Override
        public void onSelectItemTrain(TrainResponse trainResponse) {
            // The alert dialog opens only when the request type is any string other than "10".
            if (!trainRequest.getType().equals(String.valueOf(10)))
                showDialogNotifyMe(trainResponse);
        }
    };


    /**
     * Picking a day updates both the departure date sent to the API and the toolbar date, searches
     * again and redraws the toolbar. The filter button slides back in in case scrolling had hidden
     * it.
     */
    private SelectItemList<DayPrice> dayPriceSelectItemList = new SelectItemList<DayPrice>() {
        @Override
        public void onSelectItem(DayPrice selectedItem, int pos) {
            SimpleDateFormat simpleDateTime = new SimpleDateFormat("yyyy-MM-dd");
            trainRequest.setDepartureGotrain(selectedItem.getRes_tdate());
            trainRequest.setDateWentToolbar(selectedItem.getRes_jdat());

            searchTrain();
            setupToolbar();

            btnFilterAndSort.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();

        }
    };

    /**
     * Replaces the layout manager and adapter on each call. The adapter receives all three item
     * listeners: select, stops and notify.
     */
    void setupRecyclerView(ArrayList<TrainResponse> trainResponseList) {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager LayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(LayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new TrainListAdapter(getActivity(), trainResponseList, selectItemTrainSearchListener, selectItemShowStopsTrainSearchListener, selectItemNotifyTrainSearchListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    void searchTrain() {

        // Empties the current list right away, so trains from the previous day are not shown while
        // the new search runs.
        if (mAdapter != null)
            mAdapter.clearList();

        // Results come back through resultSearchPresenter, whichever caller started the search.
        trainApi.searchTrain(trainRequest, resultSearchPresenter);
    }

    /**
     * Null or unparseable input ends up in the catch block and returns false, the same as a count
     * of zero or less.
     */
    private Boolean hasCapacity(String capacity) {

        try {
            int capacityTrain = Integer.valueOf(capacity.replace("+", ""));
            if (capacityTrain > 0) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;

    }

    /**
     * The dialog fields point to the most recently built alert dialog, so the async callbacks
     * update and dismiss that one.
     */
    AlertDialog alertDialogNotifyMe;
    TrainDataResponse trainDataResponse;
    HashMap<String, String> trainCompanyHashMap;
    /**
     * Set only when the alert request succeeds. sendPasswordToApi sends it along with the
     * password.
     */
    String savedIdFromNotifApi;

    ButtonWithProgress btnGetPassengersNotify;
    ButtonWithProgress btnCheckPass;
    ViewSwitcher viewSwitcher;

    /**
     * Builds a new dialog on every call. The first step collects the mobile number, a percentage
     * below the price and a day range. A successful send flips the ViewSwitcher to the password
     * step, and a successful password check closes the dialog.
     */
    void showDialogNotifyMe(final TrainResponse trainResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_notify_me, null);
        // Collects the spinner choices as they change. The remaining fields are filled only when
        // the user submits.
        NotifTrainRequest notifTrainRequest = new NotifTrainRequest();
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        final TextView txtPrice;
        final TextView txtFromPlaceWent;
        final TextView txtToPlaceWent;
        final TextView txtDateFlight;
        AppCompatSpinner spinnerDarsad;
        AppCompatSpinner spinnerDays;
        final EditText edtMobile;
        ImageView imgTakeOffIcon;

        imgTakeOffIcon = (ImageView) view.findViewById(R.id.imgTakeOffIcon);
        txtFromPlaceWent = (TextView) view.findViewById(R.id.txtFromPlaceWentMaster);
        txtToPlaceWent = (TextView) view.findViewById(R.id.txtToPlaceWentMaster);
        txtDateFlight = (TextView) view.findViewById(R.id.txtDateFlight);
        txtPrice = (TextView) view.findViewById(R.id.txtPrice);

        spinnerDarsad = (AppCompatSpinner) view.findViewById(R.id.spinnerDarsad);
        spinnerDays = (AppCompatSpinner) view.findViewById(R.id.spinnerDays);

        edtMobile = (EditText) view.findViewById(R.id.edtMobile);

        final TextView txtMinPrice = (TextView) view.findViewById(R.id.txtMinPrice);
        imgTakeOffIcon.setVisibility(View.INVISIBLE);


        btnCheckPass = (ButtonWithProgress) view.findViewById(R.id.btnCheckPass);
        btnCheckPass.setConfig("ارسال", "در حال ارسال", "ارسال");

        viewSwitcher = view.findViewById(R.id.viewSwitcher);
        final AppCompatEditText edtPassword = view.findViewById(R.id.edtPassword);

        DataSaver dataSaver = new DataSaver(getActivity());
        // Fills the mobile field with the number stored by DataSaver, which the user can edit.
        edtMobile.setText(dataSaver.getMobile());

        btnGetPassengersNotify = (ButtonWithProgress) view.findViewById(R.id.btnRegister);
        btnGetPassengersNotify.setConfig(R.string.notifyMe, R.string.pending, R.string.notifyMe);
        btnGetPassengersNotify.setBackgroundButton(R.drawable.bg_button_primary);

        txtFromPlaceWent.setText(trainResponse.getFromFa());
        txtToPlaceWent.setText(trainResponse.getToFa());
        // The discounted price is shown as the reference price for the percentage choices.
        txtMinPrice.setText(UtilPrice.getFormattedToman(trainResponse.getDiscountprice().longValue()));


        txtDateFlight.setText(trainRequest.getDateFa());

        ArrayAdapter<String> arrayAdapterDarsad = new ArrayAdapter<>(getContext(), R.layout.row_spinner_notif_price2, R.id.tvSpinner, getListOfDarsad());
        arrayAdapterDarsad.setDropDownViewResource(R.layout.row_spinner_notif_price);

        spinnerDarsad.setAdapter(arrayAdapterDarsad);

        spinnerDarsad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Positions match getListOfDarsad: 10, 15 and 20 percent below the discounted
                // price. With 1,000,000 at position 1, the stored price is "850000.0", which is
                // parsed back for display.
                Double price = (double) trainResponse.getDiscountprice();
                if (position == 0) {
                    notifTrainRequest.setPrice(String.valueOf(price - (price * 0.1)));
                    txtPrice.setText(UtilPrice.getFormattedToman(Double.parseDouble(notifTrainRequest.getPrice())));
                } else if (position == 1) {
                    notifTrainRequest.setPrice(String.valueOf(price - (price * 0.15)));
                    txtPrice.setText(UtilPrice.getFormattedToman(Double.parseDouble(notifTrainRequest.getPrice())));
                } else {
                    notifTrainRequest.setPrice(String.valueOf(price - (price * 0.2)));
                    txtPrice.setText(UtilPrice.getFormattedToman(Double.parseDouble(notifTrainRequest.getPrice())));
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> arrayAdapterDays = new ArrayAdapter<>(getContext(), R.layout.row_spinner_notif_price2, R.id.tvSpinner, getListOfDays());
        arrayAdapterDays.setDropDownViewResource(R.layout.row_spinner_notif_price);

        spinnerDays.setAdapter(arrayAdapterDays);

        spinnerDays.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions match getListOfDays: 1, 3 and 7 days.
                if (position == 0) {
                    notifTrainRequest.setDay("1");

                } else if (position == 1) {
                    notifTrainRequest.setDay("3");
                } else {
                    notifTrainRequest.setDay("7");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        builder.setView(view);
        alertDialogNotifyMe = builder.create();
        // A transparent window background lets the dialog layout's own background show.
        alertDialogNotifyMe.getWindow().setBackgroundDrawable(new ColorDrawable(0));


        btnGetPassengersNotify.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The only check on the mobile number is a length of exactly 11 characters.
                if (!(edtMobile.getText().length() == 11)) {
                    ToastMessageBar.show(getContext(), R.string.validateMobile);
                } else {
                    notifTrainRequest.setService("train");
                    notifTrainRequest.setUser_cellphone(edtMobile.getText().toString());
                    // Takes the date from trainRequest, so it matches the day last picked on the
                    // strip. The other fields come from the tapped train.
                    notifTrainRequest.setDate(trainRequest.getDepartureGotrain());
                    notifTrainRequest.setOrigin(trainResponse.getFromEn());
                    notifTrainRequest.setDestination(trainResponse.getToeN());
                    notifTrainRequest.setCircularNumberSerial(trainResponse.getCircularNumberSerial());
                    notifTrainRequest.setWagonType(trainResponse.getWagonType());
                    notifTrainRequest.setTrainNumber(trainResponse.getNumber());
                    notifTrainRequest.setCompartmentCapacity(trainResponse.getCompartmentCapicity());

                    sendInfoToApiForNotify(notifTrainRequest);
                }
            }
        });

        btnCheckPass.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty password shows a toast and sends nothing.
                if (edtPassword.getText().toString().isEmpty()) {
                    ToastMessageBar.show(getContext(), getString(R.string.aboutInputPassword));
                } else {
                    sendPasswordToApi(edtPassword.getText().toString());
                }
            }
        });

        alertDialogNotifyMe.show();

    }

    /**
     * Shows the stops of one train in a bottom-sheet dialog, added with an empty tag.
     */
    void showBottomNavigationStops(TrainResponse trainResponse) {
        BottomSheetTrainStopsDetailFragment bottomSheetDialogFragment;
        bottomSheetDialogFragment = BottomSheetTrainStopsDetailFragment.newInstance(trainResponse);
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    void showDialogFilterAndSort() {
        if (filterDomesticTrain == null) {
            filterDomesticTrain = new FilterDomesticTrain(getContext(), view, trainCompanyHashMap, mAdapter);
        }
        // applyFilters collapses the sheet first. A non-empty map filters the adapter, and an
        // empty map clears all filtering.
        filterDomesticTrain.setCallbacks(new CallBackFilter() {
            @Override
            public void applyFilters(ArrayMap<String, List<String>> filterArrayMap) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                if (filterArrayMap.size() > 0) {
                    // When no train matches, the message bar offers a button that clears the
                    // filters and shows every train again.
                    if (mAdapter.filterAll(filterArrayMap).size() == 0) {
                        messageBarNew.setVisibility(View.VISIBLE);
                        messageBarNew.hideLoadingImage();
                        messageBarNew.setMessage("قطاری یافت نشد");
                        messageBarNew.setTitleButton("نمایش همه قطارها");
                        messageBarNew.setCallbackButtonNewSearch(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resetFilter();
                            }
                        });

                    }
                } else {
                    resetFilter();
                }
            }
        });
    }

    /**
     * Clears the filter views and state, clears the adapter's filter, hides the message and
     * rechecks the filter count. If any step throws, for example when no filter has been built
     * yet, a fresh search runs instead.
     */
    void resetFilter() {
        try {
            filterDomesticTrain.resetViews();
            filterDomesticTrain.resetFilter();
            mAdapter.resetFilter();
            messageBarNew.hideMessageBar();
            filterDomesticTrain.checkSizeFilters();
        } catch (Exception e) {
            searchTrain();
        }
    }

    /**
     * Uses its own TrainApi instance. onStart and onFinish drive the submit button's progress
     * state around the request.
     */
    void sendInfoToApiForNotify(NotifTrainRequest notifTrainRequest) {
        TrainApi trainApi = new TrainApi(getContext());
        trainApi.sendInfoForNotif(notifTrainRequest, new ResultSearchPresenter<NotifResponse>() {
            @Override
            public void onStart() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnGetPassengersNotify.startProgress();
                        }
                    });

            }

            @Override
            public void onSuccessResultSearch(final NotifResponse result) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Moves the dialog to the password step and keeps the returned id for
                            // the password check.
                            viewSwitcher.showNext();
                            savedIdFromNotifApi = result.getId();
                        }
                    });

            }

            @Override
            public void noResult(int typeError) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
            }

            @Override
            public void onError(final String message) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), message);
                        }
                    });
            }

            @Override
            public void onErrorInternetConnection() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), R.string.msgErrorInternetConnection);
                        }
                    });
            }

            @Override
            public void onErrorServer(int error) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), R.string.errorTryAgain);
                        }
                    });
            }

            @Override
            public void onFinish() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnGetPassengersNotify.stopProgress();
                        }
                    });
            }
        });
    }

    /**
     * Requires a prior successful alert request, since it sends savedIdFromNotifApi with the
     * password. onStart and onFinish drive the check button's progress.
     */
    void sendPasswordToApi(String password) {
        trainApi.checkPassword(password, savedIdFromNotifApi, new ResultSearchPresenter<String>() {
            @Override
            public void onStart() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnCheckPass.startProgress();
                        }
                    });
            }

            @Override
            public void onSuccessResultSearch(final String result) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the text returned by the server, then closes the alert dialog.
                            ToastMessageBar.show(getContext(), result);
                            alertDialogNotifyMe.dismiss();
                        }
                    });
            }

            @Override
            public void noResult(int typeError) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
            }

            @Override
            public void onError(final String message) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), message);
                        }
                    });
            }

            @Override
            public void onErrorInternetConnection() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), R.string.msgErrorInternetConnection);
                        }
                    });
            }

            @Override
            public void onErrorServer(int error) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), R.string.errorTryAgain);
                        }
                    });
            }

            @Override
            public void onFinish() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnCheckPass.stopProgress();
                        }
                    });
            }
        });
    }


    /**
     * FilterDomesticTrain calls this with the current filter map. An empty map means that no
     * filter is selected.
     */
    public interface CallBackFilter {
        void applyFilters(ArrayMap<String, List<String>> filterArrayMap);
    }


    /**
     * Labels are shown with Persian digits. Their order fixes the 10, 15 and 20 percent mapping in
     * the spinner listener.
     */
    private List<String> getListOfDarsad() {
        List<String> listDarsad = new ArrayList<>();
        listDarsad.add(Keyboard.convertEngNumberToPersianNumber("%10"));
        listDarsad.add(Keyboard.convertEngNumberToPersianNumber("%15"));
        listDarsad.add(Keyboard.convertEngNumberToPersianNumber("%20"));
        return listDarsad;
    }

    /**
     * The order of these labels fixes the 1, 3 and 7 day mapping in the spinner listener.
     */
    private List<String> getListOfDays() {
        List<String> listDays = new ArrayList<>();
        listDays.add(Keyboard.convertEngNumberToPersianNumber("1 روز آینده"));
        listDays.add(Keyboard.convertEngNumberToPersianNumber("3 روز آینده"));
        listDays.add(Keyboard.convertEngNumberToPersianNumber("7 روز آینده"));
        return listDays;
    }

    /**
     * Binds the strip's selection listener, then requests the price chart for the source and
     * destination. On success it fills the strip with the current departure date and shows it.
     * Errors and empty results leave the strip as it was.
     */
    void getPriceByList() {
        horizontalDatePicker = view.findViewById(R.id.horizontalDatePicker);

        horizontalDatePicker.setupSelectItem(dayPriceSelectItemList);

        TrainApi trainApi = new TrainApi(getActivity());
        trainApi.getShowPricesChart(trainRequest.getSourcetrain(), trainRequest.getDestinationtrain(), new ResultSearchPresenter<DayPriceResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccessResultSearch(final DayPriceResponse result) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            horizontalDatePicker.setData(result.getDayPrices(), trainRequest.getDepartureGotrain());
                            horizontalDatePicker.setVisibility(View.VISIBLE);
                        }
                    });
            }

            @Override
            public void noResult(int typeError) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onErrorInternetConnection() {

            }

            @Override
            public void onErrorServer(int error) {

            }

            @Override
            public void onFinish() {

            }
        });

    }
}
