/*
 * Shows the return-leg results of a two-way domestic train search and lets the user pick a return
 * train, change the return date, filter the list or ask to be notified about a train. The request,
 * the booking being built and the last result arrive as parcelable arguments. The first
 * onCreateView starts a TrainApi search, and resultSearchPresenter takes the response on the UI
 * thread. That callback rebuilds the list in setupRecyclerView and refills the horizontal date
 * picker; picking a date writes a new return date into trainRequest and searches again. A tapped
 * train passes capacity checks, is stored as the return train in registerTrainRequestNew, and
 * FragmentTrainDetails opens; the notify dialog registers an alert and then checks a password
 * using the id the server sent back.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic;

import android.graphics.Color;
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

/**
 * Retains its instance and keeps its inflated view, so the fields below outlive configuration
 * changes and a recreated view hierarchy reuses the same list, adapter and listeners.
 */
public class FragmentListReturnTrain extends Fragment {

    /**
     * Search criteria for both legs. The date picker rewrites its return date and toolbar text,
     * and it is handed on to FragmentTrainDetails together with the booking.
     */
    private TrainRequest trainRequest;
    /**
     * Latest search result. Each successful search replaces it before setupRecyclerView runs, and
     * the filter helper reads its return-leg companies.
     */
    private TrainDataResponse trainDataResponse;

    /**
     * Inflated once. Later onCreateView calls return this same view, so initialComponentFragment
     * and its listener setup run only for the first view.
     */
    private View view;
    /**
     * Looked up when a result or a price chart arrives. onErrorServer treats null as a sign that
     * the date strip was never loaded.
     */
    HorizontalDatePicker horizontalDatePicker;
    /**
     * Booking under construction; the chosen return train is set on it just before the details
     * fragment opens.
     */
    private RegisterTrainRequestNew registerTrainRequestNew;
    private RecyclerView rvResult;
    /**
     * A new adapter is made for every non-empty result. It is null until the first one, which is
     * why searchTrain and the filter code rely on it only after a result.
     */
    private TrainListAdapter mAdapter;
    /**
     * Built on the first sheet expansion after a result and dropped when the next result arrives,
     * so it always wraps the current adapter.
     */
    private FilterDomesticTrain filterDomesticTrain;
    private TrainApi trainApi;
    private boolean isTwoWay = true;
    private HashMap<String, String> trainCompanyHashMap;
    private MessageBarNew messageBarNew;
    private RelativeLayout btnFilterAndSort;
    /**
     * Controls the filter/sort sheet; any change to STATE_EXPANDED opens the filter, whether it
     * came from the button or a drag.
     */
    private BottomSheetBehavior sheetBehavior;
    private ImageView btnNotifyMe;
    private AlertDialog alertDialogNotifyMe;
    /**
     * Both buttons belong to the notify dialog and are reassigned each time showDialogNotifyMe
     * builds a new one.
     */
    private ButtonWithProgress btnCheckPass, btnGetPassengersNotify;
    private ViewSwitcher viewSwitcher;
    /**
     * Id returned by a successful notify registration; sendPasswordToApi sends it with the
     * password, so the password step depends on that registration finishing first.
     */
    private String savedIdFromNotifApi;

    /**
     * Handles a tap on a day in the date strip: the day becomes the new return date, the list is
     * searched again, the toolbar subtitle is refreshed and the filter button slides back in case
     * scrolling had hidden it.
     */
    private SelectItemList<DayPrice> dayPriceSelectItemList = new SelectItemList<DayPrice>() {
        @Override
        public void onSelectItem(DayPrice dayPrice, int position) {
            SimpleDateFormat simpleDateFormatForDB = new SimpleDateFormat("yyyy-MM-dd");
            // The day's res_tdate value is what the search sends as the return date, while
            // res_jdat is only the label shown in the toolbar.
            trainRequest.setDepartureReturntrain(dayPrice.getRes_tdate());
            trainRequest.setDateReturnToolbar(dayPrice.getRes_jdat());
            // searchTrain clears the current list first, so trains of the old date vanish while
            // the new date loads.
            searchTrain();
            setupToolbar();
            btnFilterAndSort.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
        }
    };

    /**
     * setRetainInstance keeps this fragment object, and its fields, when the activity is
     * recreated; the three parcelables come from newInstance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (getArguments() != null) {
            trainRequest = getArguments().getParcelable(TrainRequest.class.getName());
            registerTrainRequestNew = getArguments().getParcelable(RegisterTrainRequestNew.class.getName());
            trainDataResponse = getArguments().getParcelable(TrainDataResponse.class.getName());
        }
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved state, when present, replaces the values read from the arguments, so the latest
        // request, booking and result are used after a restore.
        if (savedInstanceState != null) {
            trainRequest = savedInstanceState.getParcelable(TrainRequest.class.getName());
            registerTrainRequestNew = savedInstanceState.getParcelable(RegisterTrainRequestNew.class.getName());
            trainDataResponse = savedInstanceState.getParcelable(TrainDataResponse.class.getName());
        }
    }

    /**
     * Packs the three objects under their class names. onCreate, onActivityCreated and
     * onSaveInstanceState read and write those same keys, so a new key here must be added there as
     * well.
     */
    public static FragmentListReturnTrain newInstance(RegisterTrainRequestNew registerTrainRequestNew,
                                                      TrainRequest trainRequest,
                                                      TrainDataResponse trainDataResponse) {
        Bundle args = new Bundle();
        FragmentListReturnTrain fragmentListReturnTrain = new FragmentListReturnTrain();
        args.putParcelable(TrainRequest.class.getName(), trainRequest);
        args.putParcelable(RegisterTrainRequestNew.class.getName(), registerTrainRequestNew);
        args.putParcelable(TrainDataResponse.class.getName(), trainDataResponse);
        fragmentListReturnTrain.setArguments(args);
        return fragmentListReturnTrain;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (outState != null) {
            outState.putParcelable(TrainRequest.class.getName(), trainRequest);
            outState.putParcelable(RegisterTrainRequestNew.class.getName(), registerTrainRequestNew);
            outState.putParcelable(TrainDataResponse.class.getName(), trainDataResponse);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates. A retained fragment whose view already exists skips
        // inflation and the search, keeping the list it already shows.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_result_search_domestic_train, container, false);
            initialComponentFragment();
        }
        return view;
    }

    /**
     * Wires the screen once and starts the first search. trainApi must be created before
     * searchTrain runs, and the message bar is hidden so that only the search callback decides
     * what it shows.
     */
    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        setupToolbar();
        // BottomSheetBehavior.from throws unless rl_content's layout parameters carry a
        // BottomSheetBehavior, so the layout must declare one on that view.
        sheetBehavior = BottomSheetBehavior.from((RelativeLayout) view.findViewById(R.id.rl_content));
        btnFilterAndSort = view.findViewById(R.id.btnFilterAndSort);
        rvResult = view.findViewById(R.id.rvResult);
        messageBarNew = view.findViewById(R.id.messageBar);
        messageBarNew.hideMessageBar();
        trainApi = new TrainApi(getContext());
        TextView txtStepName = view.findViewById(R.id.txtStepName);
        // Sets the step heading text of this screen.
        txtStepName.setText("انتخاب قطار برگشت");
        searchTrain();
        // Hides the filter button while the list scrolls one way and shows it again the other way.
        // It is moved down by its height plus 100 pixels so it slides fully off screen.
        rvResult.addOnScrollListener(new MyRecyclerViewScroller() {
            @Override
            public void show() {
                btnFilterAndSort.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            }

            @Override
            public void hide() {
                btnFilterAndSort.animate().translationY(btnFilterAndSort.getHeight() + 100).
                        setInterpolator(new AccelerateInterpolator(2)).start();
            }
        });
        // Toggles the sheet: any state other than expanded expands it, which in turn opens the
        // filter through the sheet callback below.
        btnFilterAndSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    showDialogFilterAndSort();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });

        // The root view must hold focus for the key listener to receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Back is handled only on key release. With the sheet expanded it collapses the
                // sheet and consumes the key; otherwise false lets the activity handle back as
                // usual.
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
     * Loads the price chart on its own, for the date strip when a search fails. Origin and
     * destination are swapped because the chart is for the return leg. Only success changes the
     * screen; every other outcome leaves the strip hidden.
     */
    void getPriceByList() {
        horizontalDatePicker = view.findViewById(R.id.horizontalDatePicker);
        horizontalDatePicker.setupSelectItem(dayPriceSelectItemList);
        new TrainApi(getActivity()).getShowPricesChart(trainRequest.getDestinationtrain(), trainRequest.getSourcetrain(), new ResultSearchPresenter<DayPriceResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccessResultSearch(DayPriceResponse result) {
                if (getActivity() != null) {
                    // Callbacks may arrive off the main thread, so the strip is updated through
                    // runOnUiThread and skipped when the fragment is no longer attached.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The current return date is passed so the strip marks it as selected.
                            horizontalDatePicker.setData(result.getDayPrices(), trainRequest.getDepartureReturntrain());
                            horizontalDatePicker.setVisibility(View.VISIBLE);
                        }
                    });

                }
            }

            @Override
            public void onErrorServer(int errorCode) {

            }

            @Override
            public void onErrorInternetConnection() {

            }

            @Override
            public void noResult(int resultCount) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fills the title with both cities and the subtitle with the dates. It runs at start and after
     * every date pick, and always hides the notify button here.
     */
    private void setupToolbar() {
        ImageView btnBack = view.findViewById(R.id.btnBack);
        TextView txtTitle = view.findViewById(R.id.txtTitleMenu);
        TextView txtSubTitle = view.findViewById(R.id.txtSubTitleMenu);
        btnNotifyMe = view.findViewById(R.id.btnNotifyMe);
        btnNotifyMe.setVisibility(View.GONE);

        try {
            txtTitle.setText(trainRequest.getFromCity() + " | " + trainRequest.getToCity());
            // The subtitle shows both dates only when a non-empty return date is set; otherwise it
            // shows the outbound date alone.
            if (trainRequest.getDepartureReturntrain() != null && trainRequest.getDepartureReturntrain().length() > 0) {
                txtSubTitle.setText(trainRequest.getDateWentToolbar() + " | " + trainRequest.getDateReturnToolbar());
            } else {
                txtSubTitle.setText(trainRequest.getDateWentToolbar());
            }

            // Selecting the text view lets a long subtitle marquee if its layout allows it.
            txtSubTitle.setSelected(true);
        } catch (Exception exception) {

        }

        // The back button is wired outside the try block, so it works even when filling the texts
        // throws.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Starts a search with the current request; the response comes back through
     * resultSearchPresenter. The date picker and the retry button also call it.
     */
    void searchTrain() {
        if (mAdapter != null) {
            mAdapter.clearList();
        }
        trainApi.searchTrain(trainRequest, resultSearchPresenter);
    }

    /**
     * Builds a fresh adapter from the return-leg list of the last result. Trains with seats come
     * first, then those without, each group in its original order; for capacities "5", "0", "10+"
     * and "x" the order becomes 5, 10+, 0, x. A null or empty list shows the no-train message
     * instead.
     */
    private void setupRecyclerView() {
        if (trainDataResponse.getTrainDataResponseData() != null &&
                trainDataResponse.getTrainDataResponseData().getReturnTrainResponseList() != null &&
                trainDataResponse.getTrainDataResponseData().getReturnTrainResponseList().size() > 0) {
            rvResult.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this.getActivity());
            rvResult.setLayoutManager(mLayoutManager);
            rvResult.setItemAnimator(new DefaultItemAnimator());

            // Despite its name, this is the return-leg list of the result.
            List<TrainResponse> tmpListWentTrain = trainDataResponse.getTrainDataResponseData().getReturnTrainResponseList();
            ArrayList<TrainResponse> tmpList = new ArrayList<>();
            List<TrainResponse> listNoHasCapacity = new ArrayList<>();

            for (TrainResponse trainResponse : tmpListWentTrain) {
                if (!hasCapacity(trainResponse.getCapacity())) {
                    listNoHasCapacity.add(trainResponse);
                    continue;
                }
                tmpList.add(trainResponse);
            }
            // Trains without capacity go to the end rather than being dropped, so they remain
            // available to the notify action.
            tmpList.addAll(listNoHasCapacity);
            mAdapter = new TrainListAdapter(getActivity(), tmpList,
                    selectItemTrainSearchListener,
                    selectItemShowStopsTrainSearchListener,
                    selectItemNotifyTrainSearchListener);
            rvResult.setAdapter(mAdapter);

        } else {
            // The loading image is hidden so the bar shows only the no-train text.
            messageBarNew.setVisibility(View.VISIBLE);
            messageBarNew.hideLoadingImage();
            messageBarNew.setMessage("قطاری یافت نشد");
        }
    }

    /**
     * Checks a tapped train in this order: compartment wanted but not offered, no seats, fewer
     * seats than passengers, then compartment capacity. The first failing check shows its message
     * and stops. Example: with a passenger count of "3" and a capacity of "2" the user sees
     * msgErrorByCapacity.
     */
    private SelectItemTrainSearchListener selectItemTrainSearchListener = new SelectItemTrainSearchListener() {
        @Override
        public void onSelectItemTrain(TrainResponse trainResponse) {

            // When the request's iscoupe is "1", a train whose isCompartment is not "1" is refused
            // with msgErrorTrainIsHall.
            if (trainRequest.getIscoupe().contentEquals("1")) {
                if (!trainResponse.getIsCompartment().contentEquals("1")) {
                    ToastMessageBar.show(getActivity(), R.string.msgErrorTrainIsHall);
                    return;
                }
            }

            // The capacity string may end in "+", which is stripped before parsing, so "10+"
            // becomes 10. A missing or unparseable capacity is read as 0.
            int capacity = 0;
            try {
                capacity = Integer.valueOf(trainResponse.getCapacity().replace("+", ""));
            } catch (Exception e) {
                capacity = 0;
            }
            if (capacity == 0) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorFullCapacity);
                return;
            }

            // The passenger count must be numeric text; unlike the capacity, it is parsed without
            // a fallback.
            if (capacity < Integer.valueOf(trainRequest.getCountPassengertrain())) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorByCapacity);
                return;
            }

            // This check reads the train's isCope flag, not the isCompartment flag used above.
            // Example: compartment capacity "4" with a seat capacity of 3 shows
            // msgErrorFullCapacityCope.
            if (trainRequest.getIscoupe().contentEquals("1")) {
                if (trainResponse.getIsCope().contentEquals("1")) {
                    if (capacity < Integer.valueOf(trainResponse.getCompartmentCapicity())) {
                        ToastMessageBar.show(getActivity(), R.string.msgErrorFullCapacityCope);
                        return;
                    }
                }
            }

            // The return train is set on the booking before it is handed to the details fragment,
            // which receives it together with the request.
            registerTrainRequestNew.setReturntrain(trainResponse);
            UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(),
                    FragmentTrainDetails.newInstance(registerTrainRequestNew, trainRequest));
        }
    };

    /**
     * Bound to the adapter's stops action; opens the stops sheet for that train.
     */
    private SelectItemTrainSearchListener selectItemShowStopsTrainSearchListener = new SelectItemTrainSearchListener() {
        @Override
        public void onSelectItemTrain(TrainResponse trainResponse) {
            showBottomNavigationStops(trainResponse);
        }
    };

    /**
     * Bound to the adapter's notify action; opens the price-alert dialog for that train.
     */
    private SelectItemTrainSearchListener selectItemNotifyTrainSearchListener = new SelectItemTrainSearchListener() {
        @Override
        public void onSelectItemTrain(TrainResponse trainResponse) {
            showDialogNotifyMe(trainResponse);
        }
    };

    /**
     * Receives the results of searchTrain. Every callback that touches views posts to the UI
     * thread and is skipped once the fragment is detached.
     */
    private ResultSearchPresenter<TrainDataResponse> resultSearchPresenter =
            new ResultSearchPresenter<TrainDataResponse>() {
                @Override
                public void onStart() {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the searching message while the request is running; a
                                // later success or error replaces it.
                                messageBarNew.showMessageBar(R.string.searching);
                            }
                        });
                    }
                }

                @Override
                public void onSuccessResultSearch(TrainDataResponse result) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                messageBarNew.hideMessageBar();

                                trainCompanyHashMap = result.getTrainDataResponseData().getTrainCompanyGo();
                                // The field is replaced before setupRecyclerView, which reads the
                                // return list from it rather than from the callback argument.
                                trainDataResponse = result;
                                setupRecyclerView();
                                // A filter built for an earlier result is cleared, ticks included,
                                // so the next opening builds one for this result.
                                if (filterDomesticTrain != null) {
                                    filterDomesticTrain.resetViews();
                                    filterDomesticTrain = null;
                                }
                                // Copies the price chart days from the result; the result must
                                // carry a chart, or this step throws.
                                ArrayList<DayPrice> list = new ArrayList<>(result.getTrainDataResponseData().
                                        getShowPriceChart().getMsg().size());
                                list.addAll(result.getTrainDataResponseData().getShowPriceChart().getMsg());

                                // The strip gets its listener and data again on every success,
                                // with the current return date selected.
                                horizontalDatePicker = view.findViewById(R.id.horizontalDatePicker);
                                horizontalDatePicker.setVisibility(View.VISIBLE);
                                horizontalDatePicker.setupSelectItem(dayPriceSelectItemList);
                                horizontalDatePicker.setData(list, trainRequest.getDepartureReturntrain());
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
                                // When the strip was never filled, the price chart is fetched on
                                // its own so another date can still be picked after a failed
                                // search.
                                if (horizontalDatePicker == null) getPriceByList();
                                messageBarNew.showMessageBar(R.string.msgTryAgain);
                                messageBarNew.setTitleButton(R.string.tryAgain);
                                // The retry button reruns searchTrain with the same request.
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
                                // Same retry button as for server errors, with the connection
                                // message instead.
                                messageBarNew.showMessageBar(R.string.msgErrorInternetConnection);
                                messageBarNew.setTitleButton(R.string.tryAgain);
                                messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                            }
                        });

                    }
                }

                @Override
                public void onError(String msg) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the server's message text as given.
                                messageBarNew.showMessageBar(msg);
                                messageBarNew.setTitleButton(R.string.tryAgain);
                                messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                            }
                        });
                    }
                }

                // Nothing is done on finish; the message bar was already updated by the success or
                // error callback.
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

                // No-result reports change nothing here. An empty return list that arrives through
                // onSuccessResultSearch is what shows the no-train message.
                @Override
                public void noResult(int resultCount) {

                }
            };

    /**
     * Shared by all three error paths of the search callback.
     */
    View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            searchTrain();
        }
    };

    /**
     * Returns true only for a value that parses as an int greater than zero once any "+" is
     * removed. Null, empty or other non-numeric text counts as no capacity.
     */
    private boolean hasCapacity(String capacity) {
        try {
            int capacity2 = Integer.valueOf(capacity.replace("+", ""));
            return capacity2 > 0;
        } catch (Exception exception) {
            return false;
        }

    }

    /**
     * Shows the stops of one train in a bottom sheet, with an empty tag.
     */
    private void showBottomNavigationStops(TrainResponse trainResponse) {
        BottomSheetTrainStopsDetailFragment.newInstance(trainResponse).show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Builds a dialog that registers a price alert for one train. The two spinners fill the price
     * and day range of notifTrainRequest, the notify button sends it, and after a successful
     * registration the view switcher moves to the password step.
     */
    private void showDialogNotifyMe(TrainResponse trainResponse) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_notify_me, null);
        NotifTrainRequest notifTrainRequest = new NotifTrainRequest();
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        TextView txtFromPlace = view.findViewById(R.id.txtFromPlaceWentMaster);
        TextView txtToPlace = view.findViewById(R.id.txtToPlaceWentMaster);
        TextView txtDate = view.findViewById(R.id.txtDateFlight);
        TextView txtMinPrice = view.findViewById(R.id.txtMinPrice);
        TextView txtPrice = view.findViewById(R.id.txtPrice);
        AppCompatSpinner spDarsad = view.findViewById(R.id.spinnerDarsad);
        AppCompatSpinner spDays = view.findViewById(R.id.spinnerDays);
        EditText edtMobile = view.findViewById(R.id.edtMobile);
        // The password button lives on the next page of the view switcher, which is shown only
        // after the notify registration succeeds.
        btnCheckPass = view.findViewById(R.id.btnCheckPass);
        btnCheckPass.setConfig("ارسال", "در حال ارسال", "ارسال");
        viewSwitcher = view.findViewById(R.id.viewSwitcher);
        AppCompatEditText edtPassword = view.findViewById(R.id.edtPassword);
        // The mobile field starts with the number DataSaver holds, and the user can edit it.
        edtMobile.setText(new DataSaver(getActivity()).getMobile());
        btnGetPassengersNotify = view.findViewById(R.id.btnRegister);
        btnGetPassengersNotify.setConfig(R.string.notifyMe, R.string.pending, R.string.notifyMe);
        btnGetPassengersNotify.setBackgroundButton(R.drawable.bg_button_primary);
        txtFromPlace.setText(trainResponse.getFromFa());
        txtToPlace.setText(trainResponse.getToFa());
        txtMinPrice.setText(UtilPrice.getFormattedToman(trainResponse.getDiscountprice().longValue()));
        // Shows the request's return date text, since the alert is for the return leg.
        txtDate.setText(trainRequest.getReturndateFa());

        //setup adapter for spinner darsad
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.row_spinner_notif_price2, R.id.tvSpinner, getListOfDarsad());
        dataAdapter.setDropDownViewResource(R.layout.row_spinner_notif_price);
        spDarsad.setAdapter(dataAdapter);
        spDarsad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Target price is the train's discount price minus the chosen percent: position 0
                // takes 10%, 1 takes 15% and any other 20%. With 100000, position 1 stores
                // "85000.0" and shows it formatted.
                Double discountPrice = Double.valueOf(trainResponse.getDiscountprice());
                if (position == 0) {
                    // String concatenation turns the double into text, so the stored price keeps a
                    // decimal part such as ".0".
                    notifTrainRequest.setPrice(discountPrice - (discountPrice * 0.1) + "");
                    txtPrice.setText(UtilPrice.getFormattedToman(Double.parseDouble(notifTrainRequest.getPrice())));
                } else if (position == 1) {
                    notifTrainRequest.setPrice(discountPrice - (discountPrice * 0.15) + "");
                    txtPrice.setText(UtilPrice.getFormattedToman(Double.parseDouble(notifTrainRequest.getPrice())));
                } else {
                    notifTrainRequest.setPrice(discountPrice - (discountPrice * 0.2) + "");
                    txtPrice.setText(UtilPrice.getFormattedToman(Double.parseDouble(notifTrainRequest.getPrice())));
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //setup adapter for spinner days
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getContext(), R.layout.row_spinner_notif_price2, R.id.tvSpinner, getListOfDays());
        dataAdapter2.setDropDownViewResource(R.layout.row_spinner_notif_price);
        spDays.setAdapter(dataAdapter2);
        spDays.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map to a day range of 1, 3 or 7 days, matching the labels from
                // getListOfDays.
                if (position == 0) notifTrainRequest.setDay("1");
                else if (position == 1) notifTrainRequest.setDay("3");
                else notifTrainRequest.setDay("7");
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        dialogBuilder.setView(view);
        alertDialogNotifyMe = dialogBuilder.create();
        // A transparent window background lets the dialog layout's own shape show through.
        alertDialogNotifyMe.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnGetPassengersNotify.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile number must be exactly 11 characters long; its content is not checked
                // further.
                if (edtMobile.getText().length() != 11) {
                    ToastMessageBar.show(getContext(), R.string.validateMobile);
                } else {
                    notifTrainRequest.setService("train");
                    notifTrainRequest.setUser_cellphone(edtMobile.getText().toString());
                    // The alert uses the request's return date, and takes its route, serial,
                    // wagon, train number and compartment capacity from the tapped train.
                    notifTrainRequest.setDate(trainRequest.getDepartureReturntrain());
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

        // An empty password is refused with a message; any other text is sent with the id saved
        // from the registration.
        btnCheckPass.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Registers the price alert. The notify button shows progress from start to finish, success
     * moves the dialog to the password step and keeps the returned id, and errors only show a
     * message, leaving the dialog open for another try.
     */
    private void sendInfoToApiForNotify(NotifTrainRequest notifyFlightRequest) {
        new TrainApi(getContext()).sendInfoForNotif(notifyFlightRequest, new ResultSearchPresenter<NotifResponse>() {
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
            public void onSuccessResultSearch(final NotifResponse notifyResponse) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The switch to the password page and the saved id go together;
                            // without the id, the password check would send no registration id.
                            viewSwitcher.showNext();
                            savedIdFromNotifApi = notifyResponse.getId();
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
            public void noResult(int resultCount) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }

            @Override
            public void onError(String msg) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), msg);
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
     * Sends the password with the saved registration id. Success shows the server's text and
     * closes the dialog; errors show a message and leave it open.
     */
    private void sendPasswordToApi(String pass) {
        trainApi.checkPassword(pass, savedIdFromNotifApi, new ResultSearchPresenter<String>() {
            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnCheckPass.startProgress();
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(final String result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The result string is shown as the server sent it.
                            ToastMessageBar.show(getContext(), result);
                            alertDialogNotifyMe.dismiss();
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
            public void noResult(int resultCount) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }

            @Override
            public void onError(String msg) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), msg);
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
     * The filter helper is created on the first expansion after each search result, bound to the
     * adapter and the return-leg companies of that result. Only its callback is replaced on each
     * expansion.
     */
    private void showDialogFilterAndSort() {
        // A helper made after an earlier result has already been cleared, so a null here means the
        // current result needs its own helper.
        if (filterDomesticTrain == null) {
            filterDomesticTrain = new FilterDomesticTrain(getContext(), view,
                    trainDataResponse.getTrainDataResponseData().getTrainCompanyReturn(),
                    mAdapter);
        }
        // The callback is replaced on each expansion, so only the latest one receives the applied
        // filters.
        filterDomesticTrain.setCallbacks2(new CallBackFilter() {
            @Override
            public void applyFilters(ArrayMap<String, List<String>> filters) {
                // The sheet collapses before filtering, whatever the filters are.
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // An empty map means no filter is chosen and is treated as a reset. Otherwise the
                // adapter filters itself, and when nothing matches the message bar offers a button
                // that resets the filter.
                if (filters.size() > 0) {
                    List<TrainResponse> list = mAdapter.filterAll(filters);
                    if (list.size() == 0) {
                        messageBarNew.setVisibility(View.VISIBLE);
                        messageBarNew.hideLoadingImage();
                        messageBarNew.setMessage("قطاری یافت نشد");
                        messageBarNew.setTitleButton("نمایش همه قطارها");
                        messageBarNew.setCallbackButtonNewSearch(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
     * Clears the filter views, the adapter filter and the message bar. If any step throws, for
     * instance when filterDomesticTrain is null because a newer result arrived, the list is
     * rebuilt from the last result instead.
     */
    private void resetFilter() {
        try {
            filterDomesticTrain.resetViews();
            mAdapter.resetFilter();
            messageBarNew.hideMessageBar();
        } catch (Exception exception) {
            setupRecyclerView();
        }
    }

    /**
     * Percent labels with Persian digits; their order must match the positions handled in the
     * percent spinner's listener.
     */
    private List<String> getListOfDarsad() {
        List<String> list = new ArrayList<>();
        list.add(Keyboard.convertEngNumberToPersianNumber("%" + 10));
        list.add(Keyboard.convertEngNumberToPersianNumber("%" + 15));
        list.add(Keyboard.convertEngNumberToPersianNumber("%" + 20));
        return list;
    }

    /**
     * Day range labels with Persian digits, in the same order as the 1, 3 and 7 day values set by
     * the days spinner.
     */
    private List<String> getListOfDays() {
        List<String> list = new ArrayList<>();
        list.add(Keyboard.convertEngNumberToPersianNumber("1 روز آینده"));
        list.add(Keyboard.convertEngNumberToPersianNumber("3 روز آینده"));
        list.add(Keyboard.convertEngNumberToPersianNumber("7 روز آینده"));
        return list;
    }

    /**
     * Callback the filter helper uses to report the chosen filters, keyed by filter name; an empty
     * map means none is chosen.
     */
    public interface CallBackFilter {
        void applyFilters(ArrayMap<String, List<String>> filters);
    }
}
