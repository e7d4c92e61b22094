/*
 * Lets the user pick a bus destination and then a departure date, completing a SearchBusRequest
 * whose origin comes from the launching intent, and hands it to ActivityMainBus. A ViewFlipper
 * holds two pages. The first is a destination list backed by SearchPlaceBusAdapter, filled from
 * BusApi.getLocations and refined as the user types. The second is a DataPickerView that loads the
 * available days from the server. Choosing a city stores it on the request and in the Room
 * database, then flips to the date page; choosing a date fills the departure fields and starts the
 * results screen. When launched with isHistory the destination page is skipped, and back from the
 * date page closes the activity.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerFragment;

import instime.respina24.R;
import instime.respina24.Room.AppExecutors;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceBus.Adapter.SearchPlaceBusAdapter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.CityModel;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.CityModelParent;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusRequest;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.BusApi;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.BodyDatapicker;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.DataPickerApi.DataPickerView;
import instime.respina24.Tools.View.DataPickerApi.model.ApiMonthDays;
import instime.respina24.Tools.View.ToastMessageBar;

import org.threeten.bp.LocalDate;

public class ActivitySearchBus extends AppCompatActivity {


    DataPickerView viewDataPicker;
    TextView btnChangeCalender;
    FrameLayout frameFromDate;
    private ViewFlipper viewFlipper;
    private EditText edtSearchTo;
    private RecyclerView recyclerTo;
    /**
     * Child indices of viewFlipper; setupToolbar switches on the same values written as literals 0
     * and 1, so reordering the layout means updating both places.
     */
    private int CHOOSE_DEST_PAGE = 0;
    private int CHOOSE_FROM_DATE_PAGE = 1;
    SearchBusRequest searchBusRequest;
    MyRoomDatabase myRoomDatabase;
    LocalDate selectedDateWentMiladi = null, selectedDateReturnMiladi = null, today = LocalDate.now();
    SearchPlaceBusAdapter searchPlaceToAdapter;
    private BusApi busApi;
    private ProgressBar progressSearchTo;
    /**
     * Read from the intent extra; when true, initialComponentActivity goes straight to the date
     * page and back from that page leaves the activity.
     */
    private Boolean isHistory;
    private CityModelParent cityModelParent;
    private DatePickerFragment datePickerFragment;
    /**
     * Calendar currently shown, "jalali" or "gregorian"; the toggle button reads it to decide
     * which one to load next.
     */
    private String typeCalendar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_bus);
        try {
            // Both values come from the launching intent, and initialComponentActivity reads them
            // right after this block.
            searchBusRequest = (SearchBusRequest) getIntent().getExtras().getSerializable(SearchBusRequest.class.getName());
            isHistory = (Boolean) getIntent().getExtras().getBoolean("isHistory");

        } catch (Exception e) {

        }
        initialComponentActivity();
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The framework calls this after onStart, so initialComponentActivity has already run with
        // the intent values; restored fields only affect later steps such as back handling and
        // calendar reloads.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            searchBusRequest = (SearchBusRequest) savedInstanceState.getSerializable(SearchBusRequest.class.getName());
            isHistory = (Boolean) savedInstanceState.getBoolean("isHistory");

        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Keys match the intent extras read in onCreate, so both sources use one naming.
            outState.putSerializable(SearchBusRequest.class.getName(), searchBusRequest);
            outState.putBoolean("isHistory", isHistory);

        }
        super.onSaveInstanceState(outState);
    }


    private void initialComponentActivity() {
        RelativeLayout rootLay = findViewById(R.id.relativeRoot);
        UtilFonts.overrideFonts(this, rootLay, "iran_sans_normal.ttf");


        viewDataPicker = (DataPickerView) findViewById(R.id.viewDataPicker);
        btnChangeCalender = (TextView) findViewById(R.id.btnChangeCalender);
        frameFromDate = (FrameLayout) findViewById(R.id.frameFromDate);
        viewFlipper = findViewById(R.id.viewFlipperBus);
        edtSearchTo = findViewById(R.id.edtSearchDestination);
        recyclerTo = findViewById(R.id.recyclerDestination);
        // The watcher acts only once searchPlaceToAdapter exists, which happens after the first
        // getCitiesToApi call returns.
        edtSearchTo.addTextChangedListener(textWatcherTo);
        recyclerTo.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        myRoomDatabase = MyRoomDatabase.getAppDatabase(ActivitySearchBus.this);
        busApi = new BusApi(this);
        progressSearchTo = findViewById(R.id.progressSearchTo);
        setupToolbar();
        // History launches skip the destination list entirely, so no city request is made and the
        // adapter stays null.
        if (isHistory) {
            showChooseFromDatePage();
        } else {
            // With isFirstTim true the callback builds the adapter; the same "default" value is
            // sent again whenever the field loses characters.
            getCitiesToApi(true, "to", "default");
        }

    }


    /**
     * Runs when a destination row is tapped; a city whose name equals the origin is rejected with
     * a toast and the page stays put.
     */
    SelectItemList<CityModel> selectItemToCity = new SelectItemList<CityModel>() {
        @Override
        public void onSelectItem(final CityModel cityModel, int position) {
            Keyboard.closeKeyboard(ActivitySearchBus.this);
            if (cityModel.getName().equals(searchBusRequest.getFromCity())) {
                ToastMessageBar.show(ActivitySearchBus.this, getString(R.string.validateEqualPlace));
            } else {
                // Bumps the city's count and writes it back through Room on the disk executor,
                // keeping database work off the main thread.
                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        cityModel.setCount(cityModel.getCount() + 1);
                        myRoomDatabase.busDomesticDao().insertBusCity(cityModel);
                    }
                });
                // The request gets the display name, the English name (later sent as the date
                // picker's destination), and the id.
                searchBusRequest.setToCity(cityModel.getName());
                searchBusRequest.setDestinationBus(cityModel.getEname());
                searchBusRequest.setDestinationBusId(cityModel.getId());
                // Scheduled after the three setters above, so the DAO receives the request with
                // the new destination already filled in.
                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        myRoomDatabase.busDomesticDao().addAndDelete(searchBusRequest);
                    }
                });
                // Flipping pages also rebuilds the toolbar title as origin > destination.
                showChooseFromDatePage();
                Keyboard.closeKeyboard(ActivitySearchBus.this);
            }
        }
    };


    TextWatcher textWatcherTo = new TextWatcher() {
        // Time of the last keystroke that scheduled a server query; shared by all delayed
        // runnables of this watcher.
        long lastChange = 0;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Local filtering happens on every change; changes made while the field lacks focus
            // are ignored.
            if (searchPlaceToAdapter != null && edtSearchTo.hasFocus()) {
                searchPlaceToAdapter.setFilter(charSequence.toString());
                // i2 is the number of characters inserted, so zero means text was only removed;
                // the full list is then reloaded instead of searching.
                if (i2 == 0) {
                    getCitiesToApi(false, "to", "default");
                } else if (charSequence.length() > 2) {
                    // query the server only after 300 ms without further typing
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Example: keystrokes at 0 ms and 100 ms schedule checks at 300 ms and
                            // 400 ms. At 300 ms only 200 ms have passed since lastChange, so that
                            // check skips. At 400 ms the gap is 300 ms, so only the second query
                            // is sent.
                            if (System.currentTimeMillis() - lastChange >= 300) {
                                getCitiesToApi(false, "to", charSequence.toString());
                            }
                        }
                    }, 300);
                    // Stamped after scheduling but before any runnable can run, since each
                    // runnable fires at least 300 ms later on the same thread.
                    lastChange = System.currentTimeMillis();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Replaces any earlier adapter with one built from the server list, wiring row taps to
     * selectItemToCity.
     */
    private void setupRecyclerToCitiesDomestic(final CityModelParent trainStationModels) {
        searchPlaceToAdapter = new SearchPlaceBusAdapter(this, trainStationModels.getCityModelList(), selectItemToCity, false);
        recyclerTo.setAdapter(searchPlaceToAdapter);
    }


    /**
     * Every entry to the date page starts on the Jalali calendar and resets the toggle label to
     * match; the click listener is replaced each time.
     */
    void showChooseFromDatePage() {
        SwitchLeft(CHOOSE_FROM_DATE_PAGE);
        setupCalender("jalali");
        btnChangeCalender.setText("تقویم میلادی");
        btnChangeCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is ignored while the date frame is hidden.
                if (frameFromDate.getVisibility() == View.VISIBLE) {
                    if (typeCalendar.equals("jalali")) {
                        btnChangeCalender.setText("تقویم شمسی");
                        setupCalender("gregorian");
                    } else{
                        btnChangeCalender.setText("تقویم میلادی");
                        setupCalender("jalali");
                    }
                }

            }
        });
    }

    /**
     * Stores the chosen type first so the toggle sees it. It then builds the request body from the
     * request's source and destination values plus the app credentials, and hands it to
     * viewDataPicker, which loads days for that route and calendar.
     */
    private void setupCalender( String typeCalendar) {
        this.typeCalendar = typeCalendar;
        new log("url:" + "https://travel.example/main/getServiceDatePicker");
        BodyDatapicker datapicker = new BodyDatapicker();
        datapicker.setModuleName("bus");
        datapicker.setFrom(searchBusRequest.getSourceBus());
        datapicker.setTo(searchBusRequest.getDestinationBus());
        datapicker.setDatePickerType(typeCalendar);
        datapicker.setAppKey(KeyConst.appKey);
        datapicker.setAppSecret(KeyConst.appSecret);
        datapicker.setOs("android");

        viewDataPicker.setupNew(datapicker.toString(), instime.respina24.Tools.BaseNetwork.BaseConfig.BASE_URL_MASTER + "main/getServiceDatePicker", typeCalendar, new DataPickerView.DateSelectListener() {
            @Override
            public void onDateSelectListener(ApiMonthDays monthDays) {
                String date = monthDays.getRes_day() + monthDays.getRes_date();
                monthDays.getRes_dateMiladi();
                monthDays.getRes_dayYearMiladi();
                // Departure fields and toolbar text are filled before openActivityMainBus, which
                // puts the request into the intent.
                searchBusRequest.setDepartureGoBus(monthDays.getRes_tdate());
                searchBusRequest.setDeparturePersianGoBus(date);
                searchBusRequest.setDateWentToolbar(monthDays.getRes_date() + monthDays.getRes_dayYear());
                openActivityMainBus();
                // Clearing the selection after starting the results screen leaves the picker
                // unselected when the user comes back.
                viewDataPicker.resetSelected();
            }
        });
    }

    /**
     * isFirstTim chooses between building the adapter and replacing its filtered list;
     * typeLanguage and city go to BusApi.getLocations unchanged.
     */
    void getCitiesToApi(final boolean isFirstTim, final String typeLanguage, final String city) {


        busApi.getLocations(typeLanguage, city, new ResultSearchPresenter<CityModelParent>() {
            @Override
            public void onStart() {
                // Each callback posts to the UI thread, so views are touched on the main thread
                // whatever thread BusApi calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressSearchTo.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(final CityModelParent result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFirstTim) {
                            setupRecyclerToCitiesDomestic(result);

                        } else{
                            // Only reached after the first load has built the adapter, because
                            // later calls come from the text watcher, which checks that the
                            // adapter is non-null.
                            searchPlaceToAdapter.setFilter(result.getCityModelList());
                        }

                    }
                });

            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressSearchTo.setVisibility(View.GONE);
                    }
                });
            }

            // These failure callbacks change nothing on screen.
            @Override
            public void onErrorServer(int errorResponse) {

            }

            @Override
            public void noResult(int errorResponse) {

            }

            @Override
            public void onErrorInternetConnection() {

            }

            @Override
            public void onError(String throwable) {

            }
        });
    }


    /**
     * Back from the destination page closes the activity; from the date page it returns to the
     * destination list, or closes when launched from history.
     */
    void handleBackClick() {


        if (viewFlipper.getDisplayedChild() == CHOOSE_DEST_PAGE) {
            finish();
        } else if (viewFlipper.getDisplayedChild() == CHOOSE_FROM_DATE_PAGE) {
            if (isHistory) {
                finish();
            } else {
                SwitchRight(CHOOSE_DEST_PAGE);

            }
            // Cleared in both date-page branches so a date picked earlier does not stay on the
            // request.
            searchBusRequest.setDepartureGoBus(null);
        }

    }


    /**
     * Called after each page switch to retitle for the current page; the back listener is
     * reattached each time.
     */
    private void setupToolbar() {
        ImageView btnBack = findViewById(R.id.btnBack);
        TextView txtTitle = findViewById(R.id.txtTitleMenu);
        TextView txtSubTitle = findViewById(R.id.txtSubTitleMenu);
        txtSubTitle.setSelected(true);
        switch (viewFlipper.getDisplayedChild()) {

            case 0:
                // Page 0 shows only the origin; page 1 adds the chosen destination.
                txtTitle.setText(searchBusRequest.getFromCity());
                txtSubTitle.setText("انتخاب مقصد");
                break;
            case 1:
                txtTitle.setText(searchBusRequest.getFromCity() + " > " + searchBusRequest.getToCity());
                txtSubTitle.setText("انتخاب تاریخ");
                break;
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackClick();
            }
        });
    }

    /**
     * SwitchLeft and SwitchRight differ only in animation direction: moving forward to the date
     * page uses the left pair, and going back uses the right pair.
     */
    private void SwitchLeft(int index) {
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
                R.anim.slide_in_left2));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                R.anim.slide_out_right2));
        viewFlipper.setDisplayedChild(index);
        setupToolbar();
    }

    private void SwitchRight(int index) {
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
                R.anim.slide_in_right2));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                R.anim.slide_out_left2));
        viewFlipper.setDisplayedChild(index);
        setupToolbar();
    }

    /**
     * The results screen receives the whole request under its class-name key, the same key this
     * activity uses to read its own input.
     */
    void openActivityMainBus() {
        Intent intent = new Intent(this, ActivityMainBus.class);
        intent.putExtra(SearchBusRequest.class.getName(), searchBusRequest);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left2, R.anim.slide_out_right2);


    }


    @Override
    public void onBackPressed() {
        // Hardware back follows the same page-aware path as the toolbar button.
        handleBackClick();
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including those from handleBackClick, plays the reverse of the slide used
        // to open the results screen.
        overridePendingTransition(R.anim.slide_in_right2, R.anim.slide_out_left2);
    }


}
