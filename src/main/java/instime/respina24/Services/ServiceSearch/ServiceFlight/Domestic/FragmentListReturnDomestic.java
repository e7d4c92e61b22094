/*
 * Lists the return-leg flights of a round-trip domestic search and lets the user pick one, view
 * its refund terms, change the return date, filter the list, or register for a price-drop notice.
 * A FlightTwoWayReserveRequest arrives as a Parcelable argument, and its DomesticRequest drives
 * every search through DomesticApi. The ResultSearchPresenter callbacks switch to the UI thread to
 * fill the RecyclerView adapter, the horizontal date picker and the message bar. Picking a flight
 * writes it onto the shared reserve request and pushes FragmentDomesticDetails. The notify dialog
 * runs in two steps: registration returns an id kept in a field, and the password step sends that
 * id back.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter.TwoWayDomesticListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DayPrice;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DayPriceResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlightTwoWayMainModel;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlightTwoWayModel;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlightTwoWaysRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.FlightTwoWayReserveRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.NotifDomesticFlightRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.NotifResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RefundDomesticFlightTwoWay;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.CallBackFilterNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.DomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.FilterDomesticFlight;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.SelectItemFlightDomesticTwoWay;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.MyRecyclerViewScroller;
import instime.respina24.Tools.Util.Database.DataSaver;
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
import java.util.Date;
import java.util.List;

/**
 * A fragment whose fields live across configuration changes because the instance is retained, so
 * the inflated view, adapter and last search result are built once and reused.
 */
public class FragmentListReturnDomestic extends Fragment {

    private RecyclerView rvResult;
    private View view;
    /**
     * Holds the whole booking state. It is read from the arguments, replaced by saved state when
     * present, saved again on teardown, and changed when a return flight is chosen.
     */
    private FlightTwoWayReserveRequest flightTwoWayReserveRequest;
    private DomesticRequest domesticRequest;
    /**
     * The last successful search result. It stays null until the first success, and the notify
     * dialog and the filter builder both check it before use.
     */
    private DomesticFlightTwoWayMainModel domesticFlightTwoWayMainModel;
    private TwoWayDomesticListAdapter twoWayDomesticListAdapter;
    private DomesticApi domesticApi;
    private TextView txtStepName;
    private MessageBarNew messageBarNew;
    /**
     * Besides holding the picker, a non-null value marks that the price chart was already
     * requested.
     */
    private HorizontalDatePicker horizontalDatePicker;
    private RelativeLayout btnFilterAndSort;
    /**
     * Set to null whenever a new adapter is installed, so the next sheet expansion builds a filter
     * bound to that adapter.
     */
    private FilterDomesticFlight filterDomesticFlight;
    private AlertDialog alertDialogNotifyMe;
    private ButtonWithProgress btnGetPassengersNotify;
    private ViewSwitcher viewSwitcher;
    /**
     * The id returned by notify registration. It stays null until a registration succeeds and is
     * sent along with the password check.
     */
    private String savedIdFromNotifApi;
    private ButtonWithProgress btnCheckPass;
    private ImageView btnNotifyMe;


    BottomSheetBehavior sheetBehavior;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps the cached view and all fields through rotation, which is
        // what lets onCreateView skip re-inflation.
        setRetainInstance(true);

        // Arguments set by newInstance use the class name as key, the same key read here and in
        // the saved-state paths.
        if (getArguments() != null) {
            flightTwoWayReserveRequest = getArguments().getParcelable(FlightTwoWayReserveRequest.class.getName());
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // Runs after onCreate, so a saved request overrides the one from the arguments and
            // keeps any carriage or date chosen before the restart.
            flightTwoWayReserveRequest = savedInstanceState.getParcelable(FlightTwoWayReserveRequest.class.getName());
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the current request, including a changed return date or chosen carriage, under
        // the shared class-name key.
        outState.putParcelable(FlightTwoWayReserveRequest.class.getName(), flightTwoWayReserveRequest);
        super.onSaveInstanceState(outState);
    }

    /**
     * Factory that packs the reserve request into the argument bundle read back in onCreate.
     */
    public static FragmentListReturnDomestic newInstance(FlightTwoWayReserveRequest reserveRequest) {
        Bundle args = new Bundle();
        FragmentListReturnDomestic fragment = new FragmentListReturnDomestic();
        args.putParcelable(FlightTwoWayReserveRequest.class.getName(), reserveRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation and setup happen only once per instance. Later calls return the same view, so
        // listeners, adapter and picker stay attached.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_result_search2, container, false);
            initialComponentFragment();
        }
        return view;
    }

    private void initialComponentFragment() {

        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        RelativeLayout relativeLayout = view.findViewById(R.id.rl_content);
        // The filter panel is a bottom sheet. Its expansion triggers the filter build, and its
        // state is toggled by the filter button and the back key.
        sheetBehavior = BottomSheetBehavior.from(relativeLayout);

        // domesticRequest must be set before setupToolbar and searchFlight, because both read it.
        // A missing reserve request makes this line throw.
        domesticRequest = flightTwoWayReserveRequest.getDomesticRequest();


        setupToolbar();

        btnFilterAndSort = view.findViewById(R.id.btnFilterAndSort);
        rvResult = view.findViewById(R.id.rvResult);
        messageBarNew = view.findViewById(R.id.messageBar);
        domesticApi = new DomesticApi(getActivity());
        txtStepName = view.findViewById(R.id.txtStepName);
        txtStepName.setText("انتخاب پرواز برگشت");

        // The first search also loads the price chart, since horizontalDatePicker is still null at
        // this point.
        searchFlight();
        // The filter button slides down by its own height plus 100 pixels while scrolling hides
        // it, and returns to zero offset when scrolling shows it.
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
        // One button both opens and closes the sheet. Any state other than expanded is treated as
        // closed.
        btnFilterAndSort.setOnClickListener(view -> {
            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

        });

        // Expanding the sheet is the only trigger for building the filter view.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    showDialogFilterAndSort();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Back is consumed only to collapse an expanded sheet. In every other case it
                // returns false, so normal back handling proceeds.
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
            }
        });

    }

    /**
     * Called again after a return-date change so the subtitle shows the new date. Each call
     * re-binds the back and notify click listeners.
     */
    private void setupToolbar() {
        ImageView btnBack = view.findViewById(R.id.btnBack);
        TextView txtTitleMenu = view.findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = view.findViewById(R.id.txtSubTitleMenu);
        btnNotifyMe = view.findViewById(R.id.btnNotifyMe);

        btnNotifyMe.setOnClickListener(view -> showDialogNotifyMe());

        // If a request getter throws, the exception is swallowed and the titles keep whatever text
        // they had.
        try {

            txtTitleMenu.setText(domesticRequest.getSourcePersian() + " > " + domesticRequest.getDestinationPersian());
            txtSubTitleMenu.setText(domesticRequest.getDateWentToolbar() + " | " + domesticRequest.getDateReturnToolbar());
            txtSubTitleMenu.setSelected(true);
            txtTitleMenu.setSelected(true);

        } catch (Exception ignored) {

        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Runs a return-leg search with the current domesticRequest. It is used on first load, on
     * retry, after a date change, and as the fallback when a filter reset fails.
     */
    public void searchFlight() {
        if (horizontalDatePicker == null) {
            getPriceByList();
        }

        // The old list is cleared before the request, so stale flights never stay visible while
        // the new search runs.
        if (twoWayDomesticListAdapter != null) {
            twoWayDomesticListAdapter.clearList();
        }

        DomesticFlightTwoWaysRequest domesticFlightWaysRequest = new DomesticFlightTwoWaysRequest();
        domesticFlightWaysRequest.setSearchInfo(domesticRequest);
        // The transfer type "return" tells the shared two-way search endpoint to send back the
        // return carriages.
        domesticFlightWaysRequest.setTransferType("return");


        domesticApi.searchFlightTwoWays(domesticFlightWaysRequest, resultSearchPresenterTwoWay);
    }

    /**
     * Every callback first checks getActivity, because the response can arrive after the fragment
     * is detached. It then posts the work to the UI thread.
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
        public void onErrorServer(int resId) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Server and connection failures both turn the message bar button into a
                        // retry that calls searchFlight again.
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
                        // The result is stored before the list is built, so the notify dialog and
                        // the filter builder see the flights now shown.
                        domesticFlightTwoWayMainModel = result;
                        setupRecyclerViewTwoWay(result.getCarriages());
                        // With no carriages no new adapter is made, so this can sort a previous,
                        // now cleared adapter or be skipped when none exists.
                        if (twoWayDomesticListAdapter != null) {
                            twoWayDomesticListAdapter.sortByMoney();
                        }
                        btnNotifyMe.setVisibility(View.VISIBLE);

                        if (horizontalDatePicker == null) {
                            getPriceByList();
                        }

                    }
                });
            }

        }

        @Override
        public void noResult(int resId) {

        }

        @Override
        public void onError(String msg) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The notify button is also shown on a reported error, so the user can
                        // still reach the dialog, which then checks for flights itself.
                        btnNotifyMe.setVisibility(View.VISIBLE);
                        messageBarNew.showMessageBar(msg);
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
     * Builds a fresh layout manager and adapter for each non-empty result and wires both selection
     * and refund callbacks. A null or empty list shows the no-flight message instead.
     */
    private void setupRecyclerViewTwoWay(ArrayList<DomesticFlightTwoWayModel> carriages) {


        if (carriages != null && carriages.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rvResult.setLayoutManager(linearLayoutManager);
            twoWayDomesticListAdapter = new TwoWayDomesticListAdapter(getActivity(), carriages, selectItemFlightDomesticTwoWay);
            twoWayDomesticListAdapter.setupRefundClick(selectItemFlightRefundDomesticTwoWay);
            rvResult.setAdapter(twoWayDomesticListAdapter);
            // The filter is rebuilt for the new adapter on the next sheet expansion.
            filterDomesticFlight = null;

        } else {

            messageBarNew.showMessageBar(R.string.msgErrorNoFlight);
            // In the no-flight case the button finishes the whole activity rather than retrying.
            messageBarNew.setCallbackButtonNewSearch(callbackMessageBaClickListener);

        }


    }

    /**
     * Handles the choice of a return flight. The possibly re-dated domesticRequest and the
     * carriage are written onto the shared reserve request, which is passed to the details screen.
     */
    private SelectItemFlightDomesticTwoWay selectItemFlightDomesticTwoWay = new SelectItemFlightDomesticTwoWay() {
        @Override
        public void onSelectItemFlight(DomesticFlightTwoWayModel infoReturn) {
            flightTwoWayReserveRequest.setDomesticRequest(domesticRequest);
            flightTwoWayReserveRequest.setReturnCarriage(infoReturn);
            UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentDomesticDetails.newInstance(flightTwoWayReserveRequest));


        }
    };

    /**
     * Opens the refund bottom sheet. A null or empty refund list is replaced by a single fixed
     * charter entry, so the sheet always has at least one row.
     */
    private SelectItemFlightDomesticTwoWay selectItemFlightRefundDomesticTwoWay = new SelectItemFlightDomesticTwoWay() {
        @Override
        public void onSelectItemFlight(DomesticFlightTwoWayModel infoReturn) {
            BottomSheetRefundDetailFragment bottomSheetRefundDetailFragment;
            if (infoReturn.getRefund() != null && infoReturn.getRefund().size() > 0) {
                bottomSheetRefundDetailFragment = BottomSheetRefundDetailFragment.newInstanceForTwoWayFlight((ArrayList<RefundDomesticFlightTwoWay>) infoReturn.getRefund());
            } else {
                ArrayList<RefundDomesticFlightTwoWay> refundDomesticFlightTwoWays = new ArrayList<RefundDomesticFlightTwoWay>();
                refundDomesticFlightTwoWays.add(new RefundDomesticFlightTwoWay("پرواز چارتر", "شرایط استرداد بر اساس قوانین چارتر کننده می باشد"));
                bottomSheetRefundDetailFragment = BottomSheetRefundDetailFragment.newInstanceForTwoWayFlight(refundDomesticFlightTwoWays);

            }
            // The sheet is shown with an empty tag.
            bottomSheetRefundDetailFragment.show(getActivity().getSupportFragmentManager(), "");
        }
    };

    /**
     * Handles a day tapped in the price picker and accepts it as the new return date unless it
     * falls before the outbound date.
     */
    private SelectItemList<DayPrice> dayPriceSelectItemList = new SelectItemList<DayPrice>() {
        @Override
        public void onSelectItem(DayPrice object, int position) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            boolean isErrorDate = false;
            Date dateDepartureGo;
            try {
                // Both dates use the yyyy-MM-dd pattern. If either fails to parse, isErrorDate
                // stays false and the date is accepted.
                dateDepartureGo = formatter.parse(domesticRequest.getDepartureGo());
                Date date = formatter.parse(object.getRes_tdate());
                // before is strict, so a return on the same day as departure is allowed.
                if (date.before(dateDepartureGo)) {
                    isErrorDate = true;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (isErrorDate) {
                ToastMessageBar.show(getContext(), "خطا !!! قبل از تاریخ رفت انتخاب شده است");
            } else {
                // Three forms of the date are updated together: the yyyy-MM-dd search value, a
                // "day,date" Persian string, and the toolbar text.
                domesticRequest.setDepartureReturn(object.getRes_tdate());
                domesticRequest.setDepartureReturnPersian(String.format("%s,%s", object.getRes_jday(), object.getRes_jdat()));
                domesticRequest.setDateReturnToolbar(object.getRes_jdat());

                // A new search runs and the toolbar is refreshed for the new date. The filter
                // button is moved back, since scrolling may have hidden it.
                searchFlight();
                setupToolbar();
                btnFilterAndSort.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();

            }
        }


    };

    /**
     * Finishes the hosting activity. It is used when a search returns no flights.
     */
    private View.OnClickListener callbackMessageBaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            getActivity().finish();
        }
    };

    /**
     * Retries with the current request, which also clears the list before the new call.
     */
    private View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            searchFlight();

        }
    };

    /**
     * Builds and shows the price-drop notice dialog for the cheapest return flight in the last
     * result.
     */
    private void showDialogNotifyMe() {
        // With no return carriage there is no price to watch.
        if (domesticFlightTwoWayMainModel == null || domesticFlightTwoWayMainModel.getCarriages() == null || domesticFlightTwoWayMainModel.getCarriages().isEmpty()) {
            ToastMessageBar.show(getActivity(), R.string.msgErrorNoFlight);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.dialog_notify_me, null);
        NotifDomesticFlightRequest notifDomesticFlightRequest = new NotifDomesticFlightRequest();
        UtilFonts.overrideFonts(getActivity(), inflate, "iran_sans_normal.ttf");

        TextView txtFromPlaceWentMaster = inflate.findViewById(R.id.txtFromPlaceWentMaster);
        TextView txtToPlaceWentMaster = inflate.findViewById(R.id.txtToPlaceWentMaster);
        TextView txtDateFlight = inflate.findViewById(R.id.txtDateFlight);
        TextView txtMinPrice = inflate.findViewById(R.id.txtMinPrice);
        TextView txtPrice = inflate.findViewById(R.id.txtPrice);
        AppCompatSpinner spinnerDarsad = inflate.findViewById(R.id.spinnerDarsad);
        AppCompatSpinner spinnerDays = inflate.findViewById(R.id.spinnerDays);
        EditText edtMobile = inflate.findViewById(R.id.edtMobile);


        //Check Password
        btnCheckPass = inflate.findViewById(R.id.btnCheckPass);
        btnCheckPass.setConfig("ارسال", "در حال ارسال", "ارسال");


        viewSwitcher = inflate.findViewById(R.id.viewSwitcher);
        AppCompatEditText edtPassword = inflate.findViewById(R.id.edtPassword);

        // Prefills the mobile number stored by DataSaver.
        edtMobile.setText(new DataSaver(getActivity()).getMobile());

        // Also kept in a field so the registration callbacks can drive its progress state.
        btnGetPassengersNotify = inflate.findViewById(R.id.btnRegister);
        btnGetPassengersNotify.setConfig(R.string.notifyMe, R.string.pending, R.string.notifyMe);
        btnGetPassengersNotify.setBackgroundButton(R.drawable.bg_button_primary);

        // Origin and destination are swapped because the return leg flies from the request's
        // destination back to its source. The same swap is used for the request fields and the
        // price chart.
        txtFromPlaceWentMaster.setText(domesticRequest.getDestinationPersian());
        txtToPlaceWentMaster.setText(domesticRequest.getSourcePersian());

        // The cheapest flight is found by comparing getDiscountPrice values as numbers.
        DomesticFlightTwoWayModel domesticFlightTwoWayModel = Collections.min(domesticFlightTwoWayMainModel.getCarriages(), new Comparator<DomesticFlightTwoWayModel>() {
            @Override
            public int compare(DomesticFlightTwoWayModel entity1, DomesticFlightTwoWayModel entity2) {
                return Long.valueOf(entity1.getDiscountPrice().replace(",", "")).compareTo(Long.valueOf(entity2.getDiscountPrice().replace(",", "")));
            }
        });
        txtMinPrice.setText(domesticFlightTwoWayModel.getDiscountPrice());
        txtDateFlight.setText(domesticFlightTwoWayModel.getDate());


        // The spinner labels come from getListOfDarsad, and the listener maps positions 0, 1 and 2
        // to 10, 15 and 20 percent in that order. Any other position is treated as 20.
        ArrayAdapter<String> arrayAdapterDarsad = new ArrayAdapter<String>(getContext(), R.layout.row_spinner_notif_price2, R.id.tvSpinner, getListOfDarsad());
        arrayAdapterDarsad.setDropDownViewResource(R.layout.row_spinner_notif_price);
        spinnerDarsad.setAdapter(arrayAdapterDarsad);
        spinnerDarsad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The cheapest discount price is multiplied by 10 and then reduced by the chosen
                // percent. For example, "120,000" gives 1200000.0, and 10 percent off stores the
                // price "1080000.0".
                Double price = Double.valueOf(domesticFlightTwoWayModel.getDiscountPrice().replace(",", ""));
                price = price * 10;
                if (i == 0) {
                    notifDomesticFlightRequest.setPercent("10");
                    notifDomesticFlightRequest.setPrice(price - (price * 0.1) + "");
                    // The displayed price passes the stored string through
                    // UtilPrice.convertToToman.
                    txtPrice.setText(UtilPrice.convertToToman(notifDomesticFlightRequest.getPrice()));

                } else if (i == 1) {
                    notifDomesticFlightRequest.setPercent("15");
                    notifDomesticFlightRequest.setPrice(price - (price * 0.15) + "");
                    txtPrice.setText(UtilPrice.convertToToman(notifDomesticFlightRequest.getPrice()));
                } else {
                    notifDomesticFlightRequest.setPercent("20");
                    notifDomesticFlightRequest.setPrice(price - (price * 0.20) + "");
                    txtPrice.setText(UtilPrice.convertToToman(notifDomesticFlightRequest.getPrice()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Positions 0, 1 and 2 map to 1, 3 and 7 days, matching the label order in getListOfDays.
        // Any other position is treated as 7.
        ArrayAdapter<String> arrayAdapterDays = new ArrayAdapter<String>(getContext(), R.layout.row_spinner_notif_price2, R.id.tvSpinner, getListOfDays());
        arrayAdapterDays.setDropDownViewResource(R.layout.row_spinner_notif_price);
        spinnerDays.setAdapter(arrayAdapterDays);
        spinnerDays.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i == 0) {
                    notifDomesticFlightRequest.setDay("1");
                } else if (i == 1) {
                    notifDomesticFlightRequest.setDay("3");
                } else {
                    notifDomesticFlightRequest.setDay("7");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        builder.setView(inflate);

        alertDialogNotifyMe = builder.create();
        // A transparent window background lets the dialog layout draw its own shape.
        alertDialogNotifyMe.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Percent, price and day come from the spinner listeners, and the remaining fields are
        // filled here just before sending.
        btnGetPassengersNotify.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The mobile number is only checked for being exactly 11 characters long.
                if (edtMobile.getText().length() != 11) {
                    ToastMessageBar.show(getContext(), R.string.validateMobile);
                } else {
                    notifDomesticFlightRequest.setService("flight");
                    notifDomesticFlightRequest.setUser_cellphone(edtMobile.getText().toString());
                    // The date field is taken from the cheapest flight's getTime value.
                    notifDomesticFlightRequest.setDate(domesticFlightTwoWayModel.getTime());
                    // Origin and destination are again swapped relative to the request, describing
                    // the return leg.
                    notifDomesticFlightRequest.setOrigin(domesticRequest.getDestination());
                    notifDomesticFlightRequest.setDestination(domesticRequest.getSource());

                    sendInfoToApiForNotify(notifDomesticFlightRequest);
                }

            }
        });

        // Sends the password with the id saved at registration. The switcher only shows this step
        // after registration succeeds and stores that id.
        btnCheckPass.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Verifies the password for the pending notice. Progress starts in onStart and stops in
     * onFinish, and success shows the server message and closes the dialog.
     */
    private void sendPasswordToApi(String pass) {
        domesticApi.checkPassword(pass, savedIdFromNotifApi, new ResultSearchPresenter<String>() {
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
            public void onErrorServer(int resId) {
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
            public void onSuccessResultSearch(String message) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), message);
                            // The dialog is dismissed only on success, so after an error the user
                            // can edit the password and try again.
                            alertDialogNotifyMe.dismiss();

                        }
                    });
                }
            }

            @Override
            public void noResult(int resId) {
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
                }            }
        });
    }

    /**
     * Registers the notice request. On success it moves the dialog to the password step and keeps
     * the returned id. Failures show a toast and leave the form as it was.
     */
    private void sendInfoToApiForNotify(NotifDomesticFlightRequest domesticFlightRequest) {
        domesticApi.sendInfoForNotif(domesticFlightRequest, new ResultSearchPresenter<NotifResponse>() {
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
            public void onErrorServer(int i) {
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
            public void onSuccessResultSearch(NotifResponse notifResponse) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Both steps run in one UI-thread runnable, so the password button
                            // cannot be handled before the id is stored.
                            viewSwitcher.showNext();
                            savedIdFromNotifApi=notifResponse.getId();
                        }
                    });
                }
            }

            @Override
            public void noResult(int i) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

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
                            ToastMessageBar.show(getContext(), message);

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
     * Percent labels with Persian digits. Their order must match the index mapping in the percent
     * spinner listener.
     */
    private List<String> getListOfDarsad() {
        List<String> list = new ArrayList<>();
        list.add(Keyboard.convertEngNumberToPersianNumber("%" + "10"));
        list.add(Keyboard.convertEngNumberToPersianNumber("%" + "15"));
        list.add(Keyboard.convertEngNumberToPersianNumber("%" + "20"));
        return list;
    }

    /**
     * Day labels with Persian digits. Their order must match the 1, 3, 7 mapping in the days
     * spinner listener.
     */
    private List<String> getListOfDays() {
        List<String> list = new ArrayList<>();
        list.add(Keyboard.convertEngNumberToPersianNumber("1" + " روز آینده"));
        list.add(Keyboard.convertEngNumberToPersianNumber("3" + " روز آینده"));
        list.add(Keyboard.convertEngNumberToPersianNumber("7" + " روز آینده"));
        return list;
    }

    /**
     * Assigns the picker field before the call, which turns the null check in searchFlight false,
     * so the chart is requested at most once per instance. It uses its own DomesticApi for the
     * destination-to-source route.
     */
    private void getPriceByList() {
        horizontalDatePicker = view.findViewById(R.id.horizontalDatePicker);
        horizontalDatePicker.setupSelectItem(dayPriceSelectItemList);
        DomesticApi domesticApi = new DomesticApi(getActivity());
        // All failure callbacks are empty, so a failed chart request leaves the picker as the
        // layout defines it, and it is made visible only on success.
        domesticApi.getPriceChart(domesticRequest.getDestination(), domesticRequest.getSource(), new ResultSearchPresenter<DayPriceResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onErrorServer(int resId) {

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
                            // The current return date is passed along with the day prices so the
                            // picker can mark it.
                            horizontalDatePicker.setData(result.getDayPrices(), domesticRequest.getDepartureReturn());
                            horizontalDatePicker.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void noResult(int resId) {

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
     * The filter view is built on the first expansion after each new adapter, from the airlines,
     * cabins and adapter present then. Later expansions reuse it.
     */
    private void showDialogFilterAndSort() {
        // Nothing is built before the first successful search, and the airline list is logged as
        // JSON before construction.
        if (filterDomesticFlight == null && domesticFlightTwoWayMainModel != null) {

            Gson gson = new Gson();
            new log("getAirlineList:" + gson.toJson(domesticFlightTwoWayMainModel.getAirlineList()));
            filterDomesticFlight = new FilterDomesticFlight(view, getContext(), domesticFlightTwoWayMainModel.getDomesticFilters().getDomesticAirlines(), domesticFlightTwoWayMainModel.getDomesticFilters().getCobins(), false, callBackFilterNew, twoWayDomesticListAdapter);
        }
    }

    /**
     * Receives the selected filters from the filter view and collapses the sheet before applying
     * them.
     */
    private CallBackFilterNew callBackFilterNew = new CallBackFilterNew() {
        @Override
        public void applyFilters(ArrayMap<String, List<String>> mapFilter) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            if (mapFilter.size() > 0) {
                // The adapter applies all filters and returns the remaining flights. An empty
                // result shows an inline message whose button resets the filters.
                List<DomesticFlightTwoWayModel> list = twoWayDomesticListAdapter.filterAll(mapFilter);
                if (list.size() == 0) {
                    messageBarNew.setVisibility(View.VISIBLE);
                    messageBarNew.hideLoadingImage();
                    messageBarNew.setMessage("پروازی یافت نشد");
                    messageBarNew.setTitleButton("نمایش همه پرواز ها");
                    messageBarNew.setCallbackButtonNewSearch(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            resetFilter();
                        }
                    });
                }

            } else {
                // An empty filter map means everything was cleared, which is handled like a reset.
                resetFilter();
            }
        }
    };

    /**
     * Clears the filter view, the adapter filter and the message bar. If any of these throws, for
     * example because the filter or adapter was never built, a fresh search runs instead.
     */
    private void resetFilter() {
        try {
            filterDomesticFlight.resetViews();
            twoWayDomesticListAdapter.resetFilter();
            messageBarNew.hideMessageBar();
        } catch (Exception e) {
            searchFlight();
        }
    }

    public interface CallBackFilter {
        void applyFilters(ArrayMap<String, List<String>> mapFilter);
    }


}
