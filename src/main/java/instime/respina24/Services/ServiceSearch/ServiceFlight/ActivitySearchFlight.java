/*
 * Runs a flight search wizard on a three-page ViewFlipper: choose a destination, choose one or two
 * dates, and for international trips choose passengers and cabin class. A DomesticRequest or
 * FlightInternationalRequest arrives in the launching intent, is filled in page by page, and is
 * then passed to ActivityMainFlight. Domestic destinations are loaded once and filtered locally as
 * the user types, while international ones are searched on the server after a typing pause. On the
 * date page, null dates on the request tell the round-trip handlers whether a tap is the departure
 * or the return, so the paths that enter or reset that page clear them first.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerFragment;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.polyak.iconswitch.IconSwitch;

import instime.respina24.Activity.MainView.Flight.Services.ActivityMainFlight;
import instime.respina24.R;
import instime.respina24.Room.AppExecutors;
import instime.respina24.Room.FlightDomesticDao;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter.SearchPlaceFlightDomesticAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticLocations;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticPriceRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.LocationItemNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.LocationsResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.DomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.SearchPlaceFlightInternationalAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.CabinType;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightInternationalRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Itineries;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternationalItem;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.SearchInternationalPresenter;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList2;
import instime.respina24.Tools.ExtensionsKt;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.ToolsPersianCalendar;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.DataPickerApi.DataPickerView;
import instime.respina24.Tools.View.DataPickerApi.model.ApiMonthDays;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;
import instime.respina24.Tools.View.ToolsFlightOption;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

/**
 * Holds the request being built in either domesticRequest or flightInternationalRequest.
 * isInternational picks which one each handler reads, and picking an international city from the
 * domestic list switches that flag midway through the flow.
 */
public class ActivitySearchFlight extends AppCompatActivity {


    /**
     * Gregorian month calendar, used only by setupCalenderMiladi; it stays null until that method
     * has run, so the reset paths in the close button and handleBackClick check it before touching
     * it.
     */
    CalendarView exTwoCalendar;
    /**
     * Child indexes of viewFlipper: 0 is the destination list, 1 the date picker, 2 the passenger
     * options; handleBackClick compares the displayed child against these values.
     */
    int CHOOSE_DEST_PAGE = 0;
    private int CHOOSE_FROM_DATE_PAGE = 1, CHOOSE_PASSENGER_COUNT_PAGE = 2;
    private ViewFlipper viewFlipper;
    private EditText edtSearchTo;
    ProgressBar progressSearchTo;
    private RecyclerView recyclerTo;
    ImageView imgClearText;
    MessageBarNew messageBarNewReturn;
    SearchPlaceFlightDomesticAdapter searchPlaceFlightAdapterTo;
    DatePickerFragment datePickerFragment;
    PersianCalendar persianCalendar;
    /**
     * True for one-way trips. The switch listener maps ordinal 0 to round trip and any other
     * position to one-way, and showChooseFromDatePage forces it back to true on every entry to the
     * date page.
     */
    boolean isOneWay = true;
    IconSwitch switcherTravelType;
    /**
     * Request for international searches; its itinerary list holds one leg for one-way and a
     * reversed second leg for round trip, kept in step by the travel-type switch listener.
     */
    FlightInternationalRequest flightInternationalRequest;
    LinearLayout linearMiladiCalendar;
    TextView btnChangeCalender;
    RelativeLayout relativeChoosedDateNew;
    /**
     * Selection state for the Gregorian calendar. today is captured once when the activity object
     * is built and is not re-read when days are bound.
     */
    LocalDate selectedDateWentMiladi = null, selectedDateReturnMiladi = null, today = LocalDate.now();
    DataPickerView viewDataPicker;
    SearchPlaceFlightInternationalAdapter searchPlaceToInternationalAdapter;
    MyRoomDatabase myRoomDatabase;
    private DomesticApi domesticApi;
    private InternationalApi internationalApi;
    /**
     * Boxed flag read from the intent; it decides which request object, API and calendar URL each
     * handler uses, and selectItemToSearchFlightDomestic can set it to true when an international
     * city is picked.
     */
    Boolean isInternational;
    DomesticRequest domesticRequest;
    private TextView txtChoosedWent;
    FlightDomesticDao flightDomesticDao;
    /**
     * When true, the domestic flow starts directly on the date page, and back from that page
     * finishes the activity instead of returning to the destination list.
     */
    private Boolean isHistory;
    FrameLayout frameFromDate;
    ToolsFlightOption toolsFlightOption;

    /**
     * Retry target shown on the message bar when the full domestic city list request fails.
     */
    View.OnClickListener callbackErrorGetDestinCitiesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getDestiCitiesToApi();
        }
    };
    /**
     * Retry target shown on the message bar when the per-origin destination request fails.
     */
    View.OnClickListener callbackErrorGetDestCitiesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getDestCitiesFromApi();
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_flight);
        // If the intent carries no extras, the resulting exception is swallowed and both request
        // fields stay null.
        try {
            // The key ends with a space; openActivityMainFlight writes exactly the same key, so
            // the two strings must change together.
            isInternational = getIntent().getExtras().getBoolean("TAG_FLIGHT_INTERNATIONAL ");
            isHistory = getIntent().getExtras().getBoolean("isHistory");
            // Only the request type matching the flag is read; the other stays null until a
            // destination pick creates it.
            if (isInternational) {
                flightInternationalRequest = (FlightInternationalRequest) getIntent().getExtras().getSerializable(FlightInternationalRequest.class.getName());
            } else {
                domesticRequest = getIntent().getExtras().getParcelable(DomesticRequest.class.getName());
            }
        } catch (Exception e) {

        }
        // Called outside the try block so the UI is still built when reading the extras failed.
        initialComponentActivity();
    }

    private void initialComponentActivity() {

        // The root gets the font here; toolsFlightOption is added later in code and so gets its
        // own font call after being attached.
        UtilFonts.overrideFonts(this, (LinearLayout) findViewById(R.id.relativeRoot), "iran_sans_normal.ttf");
        btnChangeCalender = findViewById(R.id.btnChangeCalender);
        frameFromDate = findViewById(R.id.frameFromDate);
        linearMiladiCalendar = findViewById(R.id.linearMiladiCalendar);
        messageBarNewReturn = findViewById(R.id.messageBarReturn);
        viewFlipper = findViewById(R.id.viewFlipperFlight);
        progressSearchTo = findViewById(R.id.progressSearchTo);
        edtSearchTo = findViewById(R.id.edtSearchDestination);
        recyclerTo = findViewById(R.id.recyclerDestination);
        viewDataPicker = findViewById(R.id.viewDataPicker);
        // One watcher serves both modes and branches on isInternational at every keystroke, so it
        // follows a mode change made by a destination pick.
        edtSearchTo.addTextChangedListener(textWatcherTo);
        recyclerTo.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        RelativeLayout relativesetTravelType = (RelativeLayout) findViewById(R.id.relativeTravelType);
        switcherTravelType = findViewById(R.id.switcherTravelType);
        TextView txtTravelTypeOneWay = findViewById(R.id.txtTravelType);
        TextView txtTravelTypeTwoWay = findViewById(R.id.txtTravelType2);
        relativeChoosedDateNew = findViewById(R.id.relativeChoosedDateNew);
        txtChoosedWent = findViewById(R.id.txtChoosedWent);
        imgClearText = findViewById(R.id.imgClearText);
        // Clearing the text fires textWatcherTo with empty input; in international mode that
        // reloads the default list quietly.
        imgClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtSearchTo.setText("");
            }
        });
        TextView txtClose = findViewById(R.id.txtClose);
        // Dismisses the chosen-date bar and drops every picked date, including both itinerary leg
        // dates, so the next calendar tap is taken as a departure again.
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilAnimation.SlideToRight(relativeChoosedDateNew, ActivitySearchFlight.this, 400);
                relativeChoosedDateNew.setVisibility(View.GONE);
                if (domesticRequest != null) {
                    domesticRequest.setDepartureReturn(null);
                    domesticRequest.setDepartureGo(null);
                }
                if (flightInternationalRequest != null) {
                    // Indexes two legs; the bar only becomes visible in round-trip branches, after
                    // the switch listener has added the second leg.
                    flightInternationalRequest.getItineries().get(0).setDate(null);
                    flightInternationalRequest.getItineries().get(1).setDate(null);
                    flightInternationalRequest.setDate1(null);
                    flightInternationalRequest.setDate2(null);
                }
                // Clears the highlighted day in the price calendar too, so the picker and the
                // request agree that nothing is chosen.
                viewDataPicker.resetSelected();
                // Resets the Gregorian selection to today, which is also the lower bound its day
                // taps accept.
                if (exTwoCalendar != null) {
                    selectedDateWentMiladi = today;
                    exTwoCalendar.notifyCalendarChanged();
                }
            }
        });
        //databases
        myRoomDatabase = MyRoomDatabase.getAppDatabase(this);
        // API helpers are built once per activity; the two city-list methods still create their
        // own DomesticApi for each call.
        domesticApi = new DomesticApi(this);
        internationalApi = new InternationalApi(this);
        flightDomesticDao = myRoomDatabase.flightDomesticDao();
        relativesetTravelType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switcherTravelType.toggle();
            }
        });
        // Starts on LEFT, the first switch position; showChooseFromDatePage later moves it to
        // RIGHT when the date page opens.
        switcherTravelType.setChecked(IconSwitch.Checked.LEFT);
        // Normalizes a request passed in from a previous search: one-way clears the date of its
        // only leg, round trip clears the return leg date, so old dates are not taken as picks
        // made on this screen.
        if (flightInternationalRequest != null && flightInternationalRequest.getTripType() != null) {
            if (flightInternationalRequest.getTripType().equals("1")) {
                if (flightInternationalRequest.getItineries() != null && flightInternationalRequest.getItineries().size() == 1) {
                    flightInternationalRequest.getItineries().get(0).setDate(null);
                }
            } else if (flightInternationalRequest.getTripType().equals("2")) {
                if (flightInternationalRequest.getItineries() != null && flightInternationalRequest.getItineries().size() == 2) {
                    flightInternationalRequest.getItineries().get(1).setDate(null);
                }
            }
        }
        switcherTravelType.setCheckedChangeListener(new IconSwitch.CheckedChangeListener() {
            @Override
            public void onCheckChanged(IconSwitch.Checked current) {
                // Ordinal 0 means round trip and any other value means one-way.
                isOneWay = current.ordinal() == 0 ? false : true;
                // Both modes start picking afresh after a toggle, so departure and return dates
                // chosen before it are dropped.
                if (domesticRequest != null) {
                    domesticRequest.setDepartureReturn(null);
                    domesticRequest.setDepartureGo(null);
                }
                if (flightInternationalRequest != null) {
                    flightInternationalRequest.setDate1(null);
                    flightInternationalRequest.setDate2(null);
                }
                relativeChoosedDateNew.setVisibility(View.GONE);
                if (isOneWay) {
                    txtTravelTypeOneWay.setTextColor(getResources().getColor(android.R.color.black));
                    txtTravelTypeTwoWay.setTextColor(getResources().getColor(R.color.main_color_grey_500));
                    if (flightInternationalRequest != null) {
                        flightInternationalRequest.setTripType("1");
                        // Switching to one-way removes the return leg so the itinerary list has a
                        // single entry again.
                        if (flightInternationalRequest.getItineries() != null && flightInternationalRequest.getItineries().size() == 2) {
                            flightInternationalRequest.getItineries().remove(1);
                        }
                    }
                } else {
                    txtTravelTypeTwoWay.setTextColor(getResources().getColor(android.R.color.black));
                    txtTravelTypeOneWay.setTextColor(getResources().getColor(R.color.main_color_grey_500));
                    if (flightInternationalRequest != null) {
                        flightInternationalRequest.setTripType("2");
                        // Round trip builds the return leg by swapping the ends of the outbound
                        // one, e.g. a leg from A to B yields a leg from B to A, with the two city
                        // flags swapped alongside and no date yet.
                        if (flightInternationalRequest.getItineries() != null && flightInternationalRequest.getItineries().size() == 1) {
                            Itineries original = flightInternationalRequest.getItineries().get(0);
                            Itineries newFlight = new Itineries(original.getTo(), original.getToIsCity(), original.getFrom(), original.getFromIsCity(), null);
                            flightInternationalRequest.getItineries().add(newFlight);
                        }
                    }
                }
                // Clears the same dates again and refreshes the label; with no departure date the
                // label keeps its previous text.
                handleSwitchChange();
                handleTextChoosedDate();
            }
        });
        // Toolbar titles and the chosen-date label are set before any page loads so the first page
        // shows its titles at once.
        setupToolbar();
        handleTextChoosedDate();
        RelativeLayout scrollviewChoosePassengerCount = findViewById(R.id.scrollviewChoosePassengerCount);
        UtilFonts.overrideFonts(this, scrollviewChoosePassengerCount, "iran_sans_normal.ttf");
        // Passenger and cabin controls are created in code and added to the page-2 container with
        // full width.
        toolsFlightOption = new ToolsFlightOption(this);
        toolsFlightOption.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollviewChoosePassengerCount.addView(toolsFlightOption);
        UtilFonts.overrideFonts(this, toolsFlightOption, "iran_sans_normal.ttf");
        // International starts with the remote destination search; domestic from history goes
        // straight to dates, and otherwise the full city list is fetched.
        if (isInternational) {
            setupToPageInternational();
        } else {
            if(isHistory){
                showChooseFromDatePage();
            }else{
                getDestiCitiesToApi();
            }

        }
    }

    /**
     * Fetches the full domestic location list and hands it to setupFromPageDomestic. Every failure
     * callback shows the same message with a retry button that calls this method again, and each
     * callback posts its UI work through runOnUiThread.
     */
    void getDestiCitiesToApi() {
        new DomesticApi(this).getLocations(new ResultSearchPresenter<LocationsResponse>() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNewReturn.showMessageBar("در حال دریافت شهرها");
                    }
                });
            }

            @Override
            public void onErrorServer(int messageError) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                        messageBarNewReturn.setTitleButton(R.string.tryAgain);
                        messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetDestinCitiesClickListener);
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                        messageBarNewReturn.setTitleButton(R.string.tryAgain);
                        messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetDestinCitiesClickListener);
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(LocationsResponse result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the loading bar as soon as the list arrives; setupFromPageDomestic
                        // hides it again after building the adapter.
                        messageBarNewReturn.hideMessageBar();
                        setupFromPageDomestic(result.getLocations());
                    }
                });
            }

            @Override
            public void noResult(int messageError2) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                        messageBarNewReturn.setTitleButton(R.string.tryAgain);
                        messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetDestinCitiesClickListener);
                    }
                });
            }

            @Override
            public void onError(String message2) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                        messageBarNewReturn.setTitleButton(R.string.tryAgain);
                        messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetDestinCitiesClickListener);
                    }
                });

            }

            // Nothing to do on finish; the success and failure callbacks already set the message
            // bar.
            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Reports whether the cached domestic city table can be used: false whenever the config's city
     * version is newer than the stored flight city version, otherwise true only when the table has
     * rows. Example: config 3 with stored 2 gives false without a query; 3 with 3 and 40 rows
     * gives true.
     */
    private boolean checkCitiesInDatabaseIsNotEmpty() {
        DataSaver dataSaver = new DataSaver(ActivitySearchFlight.this);
        // Both versions are parsed as doubles, so a null value throws NullPointerException and a
        // non-numeric one NumberFormatException.
        double citiesVersionMain = Double.valueOf(dataSaver.getConfig().getCityVersion());
        double citiesVersionFlight = Double.valueOf(dataSaver.getCityVersionFlight());
        if (citiesVersionMain > citiesVersionFlight) {
            return false;
        } else {
            // The row count is queried on the calling thread.
            if (flightDomesticDao.getDomesticCitiesSize() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Loads the price calendar for the current route and calendar type, then handles each picked
     * day by trip type and mode: one-way finishes the page with one pick, round trip takes the
     * departure first and the return second.
     */
    private void setupCalendar(String calenderType) {
        String url = "";
        // The URL is base, path, origin, destination and the lowercased type, so "Shamsi" becomes
        // the last segment "shamsi". International reads both ends from leg 0, domestic from the
        // request's source and destination.
        if (isInternational) {
            url = instime.respina24.Tools.BaseNetwork.BaseConfig.BASE_URL_MASTER + "internationalflight/showPriceMonth/" + flightInternationalRequest.getItineries().get(0).getFrom() + "/" + flightInternationalRequest.getItineries().get(0).getTo() + "/" + calenderType.toLowerCase();
        } else {
            url = instime.respina24.Tools.BaseNetwork.BaseConfig.BASE_URL_MASTER + "flightRtrip/showPriceMonth/" + domesticRequest.getSource() + "/" + domesticRequest.getDestination() + "/" + calenderType.toLowerCase();
        }
        new log("url:" + url);
        new DataPickerView.DateSelectListener() {
            @Override
            public void onDateSelectListener(ApiMonthDays selectedDay) {
            }
        };
        viewDataPicker.setup(url, calenderType, new DataPickerView.DateSelectListener() {
            @Override
            public void onDateSelectListener(ApiMonthDays selectedDay) {
                if (isOneWay) {
                    //one way
                    if (isInternational) {
                        //international , one way
                        flightInternationalRequest.getItineries().get(0).setDate(selectedDay.getRes_tdate());
                        // date2 is set to an empty string, which hasReturn treats as no return, so
                        // the passenger page shows one date.
                        flightInternationalRequest.setDate1(selectedDay.getRes_tdate());
                        flightInternationalRequest.setDate2("");
                        flightInternationalRequest.setTripType("1");
                        flightInternationalRequest.setDateWentToolbar(selectedDay.getRes_tdate());
                        flightInternationalRequest.setDateWentShamsi(selectedDay.getRes_dateShamsi());
                        // The highlight is cleared before leaving so coming back to this page
                        // shows no stale pick.
                        viewDataPicker.resetSelected();
                        showChoosePassengerCountInternationalFlightPage();
                    } else {
                        //domestic , one way
                        domesticRequest.setDepartureGo(selectedDay.getRes_tdate());
                        // The domestic request stores getRes_tdate as its date while the Persian
                        // field and toolbar text take getRes_date.
                        domesticRequest.setDepartureGoPersian(selectedDay.getRes_date());
                        domesticRequest.setDateWentToolbar(selectedDay.getRes_date());
                        viewDataPicker.resetSelected();
                        // Domestic one-way skips the passenger page and opens results directly.
                        openActivityMainFlight(false);
                    }
                } else {
                    //round trip
                    if (isInternational) {
                        //international , round trip
                        if (flightInternationalRequest.getItineries().get(0).getDate() == null) {
                            //first pick sets the departure date and the calendar minimum
                            flightInternationalRequest.setDate1(selectedDay.getRes_tdate());
                            flightInternationalRequest.setDateWentToolbar(selectedDay.getRes_tdate());
                            flightInternationalRequest.getItineries().get(0).setDate(selectedDay.getRes_tdate());
                            flightInternationalRequest.setDateWentShamsi(selectedDay.getRes_dateShamsi());
                            flightInternationalRequest.setTripType("2");
                            handleTextChoosedDate();
                            // Days before the departure are blocked from here on, so the return
                            // pick cannot precede it.
                            viewDataPicker.setMinDate(selectedDay);
                            relativeChoosedDateNew.setVisibility(View.VISIBLE);
                            UtilAnimation.SlideFromRight(relativeChoosedDateNew, ActivitySearchFlight.this, 400);

                        } else {
                            // Reads the second leg that the switch listener adds for round trip;
                            // with a single leg get(1) throws.
                            if (flightInternationalRequest.getItineries().get(1).getDate() == null) {
                                flightInternationalRequest.setTripType("2");
                                flightInternationalRequest.setDate2(selectedDay.getRes_tdate());
                                flightInternationalRequest.setDateReturnToolbar(selectedDay.getRes_tdate());
                                flightInternationalRequest.setDateReturnShamsi(selectedDay.getRes_dateShamsi());
                                flightInternationalRequest.getItineries().get(1).setDate(selectedDay.getRes_tdate());
                                viewDataPicker.resetSelected();
                                showChoosePassengerCountInternationalFlightPage();
                            } else {
                                // Both dates already set: goes on to passengers without changing
                                // either.
                                showChoosePassengerCountInternationalFlightPage();
                            }
                        }
                    } else {
                        //domestic , round trip
                        if (domesticRequest.getDepartureGo() == null) {
                            //go mode!
                            domesticRequest.setDepartureGo(selectedDay.getRes_tdate());
                            // The first domestic pick is stored as the departure and the picker's
                            // minimum moves to that day.
                            domesticRequest.setDepartureGoPersian(selectedDay.getRes_date());
                            domesticRequest.setDateWentToolbar(selectedDay.getRes_date());
                            handleTextChoosedDate();
                            viewDataPicker.setMinDate(selectedDay);
                            relativeChoosedDateNew.setVisibility(View.VISIBLE);
                            UtilAnimation.SlideFromRight(relativeChoosedDateNew, ActivitySearchFlight.this, 400);
                        } else {
                            if (domesticRequest.getDepartureReturn() == null) {
                                //return mode
                                domesticRequest.setDepartureReturn(selectedDay.getRes_tdate());
                                // The second pick stores the return and opens results at once,
                                // with no passenger page.
                                domesticRequest.setDepartureReturnPersian(selectedDay.getRes_date());
                                domesticRequest.setDateReturnToolbar(selectedDay.getRes_date());
                                viewDataPicker.resetSelected();
                                openActivityMainFlight(false);
                                // Dates are cleared right after starting results so that coming
                                // back to this page begins with a new departure pick.
                                domesticRequest.setDepartureGo(null);
                                domesticRequest.setDepartureReturn(null);
                                handleTextChoosedDate();
                                relativeChoosedDateNew.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the domestic destination adapter from the fetched list; the search text is cleared
     * first so no old filter is applied to the new list.
     */
    private void setupFromPageDomestic(List<LocationItemNew> locations) {
        edtSearchTo.getText().clear();
        searchPlaceFlightAdapterTo = new SearchPlaceFlightDomesticAdapter(this, locations, selectItemToSearchFlightDomestic, false);
        recyclerTo.setAdapter(searchPlaceFlightAdapterTo);
        messageBarNewReturn.hideMessageBar();
    }


    /**
     * Handles a tap in the domestic list. An item flagged "1" as international switches the screen
     * to international mode and builds or updates the international request from the domestic
     * origin; any other item must differ from the origin and is saved as the domestic destination.
     */
    private SelectItemList2<LocationItemNew> selectItemToSearchFlightDomestic = new SelectItemList2<LocationItemNew>() {
        @Override
        public void onSelectItem(LocationItemNew item, final int position, View view) {
            Keyboard.closeKeyboard(ActivitySearchFlight.this);
            //from destination
            new log("IsInternational:" + item.getIsInternational());
            // Null-safe: only the exact string "1" counts as international, and a null flag falls
            // to the domestic branch.
            if (item.getIsInternational() != null && item.getIsInternational().equals("1")) {
                isInternational = true;
                // First switch to international creates a one-leg request starting at the domestic
                // source, with origin and Persian names copied from the domestic request.
                if (flightInternationalRequest == null) {
                    flightInternationalRequest = new FlightInternationalRequest();
                    ArrayList<Itineries> itineriesList = new ArrayList<>();
                    // Both ends are flagged "0" for toIsCity. The date starts as null, so the
                    // calendar's first pick is taken as the departure.
                    itineriesList.add(new Itineries(domesticRequest.getSource(), "0", item.getIata(), "0", null));
                    // The new list is set on the request, so later switch toggles add or remove
                    // the return leg in this list.
                    flightInternationalRequest.setItineries(itineriesList);
                    flightInternationalRequest.setOrigin(domesticRequest.getSource());
                    flightInternationalRequest.setOriginFlag(domesticRequest.getSource());
                    flightInternationalRequest.setOriginPersian(domesticRequest.getSourcePersian());
                    flightInternationalRequest.setDestination(item.getIata());
                    flightInternationalRequest.setDestinationPersian(item.getPersianname());
                } else {
                    // The request already exists, so only leg 0's destination is replaced and its
                    // city flag set to "0".
                    Itineries iti = flightInternationalRequest.getItineries().get(0);
                    iti.setToIsCity("0");
                    iti.setTo(item.getIata());
                    flightInternationalRequest.setDestination(item.getIata());
                    flightInternationalRequest.setDestinationPersian(item.getPersianname());
                }
                showChooseFromDatePage();
            } else {
                isInternational = false;
                // Picking the origin itself is rejected with a toast and the page stays where it
                // is.
                if (item.getIata().equals(domesticRequest.getSource())) {
                    ToastMessageBar.show(ActivitySearchFlight.this, getString(R.string.validateEqualPlace));
                } else {
                    domesticRequest.setDestination(item.getIata());
                    domesticRequest.setDestinationPersian(item.getPersianname());
                    // Persists the filled domestic request on the disk executor, off the main
                    // thread.
                    AppExecutors.getInstance().diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            myRoomDatabase.flightDomesticDao().addAndDelete(domesticRequest);
                        }
                    });

                    // Bumps this location's usage count in the local table: looks up rows matching
                    // the item's string form and, if one exists, rewrites it with its stored count
                    // plus one, e.g. 4 becomes 5; with no match nothing is written.
                    AppExecutors.getInstance().diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            LocationItemNew locationItem = new LocationItemNew();
                            locationItem.setAirportpersianname(item.getAirportpersianname());
                            // The count starts at 0. A matching row is written back with its
                            // stored count plus one.
                            locationItem.setCount(0L);
                            locationItem.setIata(item.getIata());
                            locationItem.setId(item.getId());
                            locationItem.setName(item.getName());
                            locationItem.setPersianname(item.getPersianname());
                            List<LocationItemNew> selectedItemFromDatabase = myRoomDatabase.flightDomesticDao().filterDometicCities(locationItem.toString());
                            if (selectedItemFromDatabase != null && selectedItemFromDatabase.size() > 0) {
                                locationItem.setCount(selectedItemFromDatabase.get(0).getCount() + 1L);
                                myRoomDatabase.flightDomesticDao().insertDomesticFlightLocation(locationItem);
                            }
                        }
                    });
                    // Moves to the date page at once; the two disk tasks run in the background and
                    // are not awaited.
                    showChooseFromDatePage();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the departure label as a black prefix followed, when a departure date exists, by
     * the date in the primary dark colour.
     */
    void handleTextChoosedDate() {
        SpannableStringBuilder str = new SpannableStringBuilder();
        SpannableString one = new SpannableString("تاریخ رفت : ");
        one.setSpan(new ForegroundColorSpan(Color.BLACK), 0, one.length(), 0);
        str.append(one);
        // When no departure date is set, txtChoosedWent is not updated and keeps whatever it
        // showed before.
        if (isInternational) {
            if (flightInternationalRequest.getDate1() != null) {
                // date1 in yyyy-MM-dd form is shown as yyyy/MM/dd; a value with fewer than three
                // dash-separated parts throws here.
                String[] sp = flightInternationalRequest.getDate1().split("-");
                String monthAndDay = sp[0] + "/" + sp[1] + "/" + sp[2];
                SpannableString two = new SpannableString(monthAndDay);
                two.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0,
                        two.length(), 0);
                str.append(two);
                txtChoosedWent.setText(str);
            }
        } else {
            // Domestic shows the Persian text stored with the departure rather than the raw date
            // string.
            if (domesticRequest.getDepartureGo() != null) {
                SpannableString two = new SpannableString(domesticRequest.getDepartureGoPersian());
                two.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0,
                        two.length(), 0);
                str.append(two);
                txtChoosedWent.setText(str);
            }
        }
    }

    /**
     * Sets toolbar title and subtitle for the page now shown and rebinds the back button. It runs
     * after every page flip, so the page-1 branch's side effects on the switch and leg dates run
     * on each arrival there.
     */
    private void setupToolbar() {
        ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
        TextView txtTitleMenu = (TextView) findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = (TextView) findViewById(R.id.txtSubTitleMenu);
        txtSubTitleMenu.setSelected(true);
        switch (viewFlipper.getDisplayedChild()) {
            // Destination page: the title is the origin alone.
            case 0:
                if (isInternational) {
                    txtTitleMenu.setText(flightInternationalRequest.getOrigin());
                } else {
                    // Errors while reading the domestic request are swallowed so the rest of the
                    // toolbar is still set up.
                    try {
                        txtTitleMenu.setText(domesticRequest.getSourcePersian());
                    } catch (Exception ex) {

                    }
                }
                txtSubTitleMenu.setText("انتخاب شهر مقصد");
                break;
            // Date page: international titles put the destination first with " < ", domestic ones
            // the origin first with " > ".
            case 1:
                if (isInternational) {
                    txtTitleMenu.setText(flightInternationalRequest.getDestination() + " < " + flightInternationalRequest.getOrigin());
                } else {
                    try {
                        txtTitleMenu.setText(domesticRequest.getSourcePersian() + " > " + domesticRequest.getDestinationPersian());
                    } catch (Exception ex) {

                    }
                }
                // Arriving here forces the switch to RIGHT and clears itinerary dates, so
                // round-trip handlers start from a departure pick.
                switcherTravelType.setChecked(IconSwitch.Checked.RIGHT);
                txtSubTitleMenu.setText("انتخاب تاریخ");
                if (flightInternationalRequest != null && flightInternationalRequest.getTripType() != null) {
                    if (flightInternationalRequest.getTripType().equals("1")) {
                        if (flightInternationalRequest.getItineries() != null && flightInternationalRequest.getItineries().size() == 1) {
                            flightInternationalRequest.getItineries().get(0).setDate(null);
                        }
                    } else if (flightInternationalRequest.getTripType().equals("2")) {
                        if (flightInternationalRequest.getItineries() != null) {
                            if (flightInternationalRequest.getItineries().size() == 1) {
                                flightInternationalRequest.getItineries().get(0).setDate(null);
                            }
                            if (flightInternationalRequest.getItineries().size() == 2) {
                                flightInternationalRequest.getItineries().get(0).setDate(null);
                                flightInternationalRequest.getItineries().get(1).setDate(null);
                            }
                        }
                    }
                }
                break;
            // Page 2 is only reached from international branches, so flightInternationalRequest is
            // set here.
            case 2:
                txtTitleMenu.setText(flightInternationalRequest.getDestination() + " < " + flightInternationalRequest.getOrigin());
                // Two dates separated by " | " are shown when a non-empty return date exists,
                // otherwise the departure alone.
                if (hasReturn()) {
                    txtSubTitleMenu.setText(String.format("%s | %s", flightInternationalRequest.getDateWentToolbar(), flightInternationalRequest.getDateReturnToolbar()));
                } else {
                    txtSubTitleMenu.setText(flightInternationalRequest.getDateWentToolbar());
                }
                break;
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackClick();
            }
        });
    }

    /**
     * True only when date2 is non-null and non-empty; one-way picks set it to "" so they count as
     * no return.
     */
    private Boolean hasReturn() {
        return flightInternationalRequest != null && flightInternationalRequest.getDate2() != null && flightInternationalRequest.getDate2().length() > 0;
    }

    //  ----- To Page
    private void setupToPageDomestic() {
        // Clears the search text before requesting destinations for the current source.
        edtSearchTo.getText().clear();
        getDestCitiesFromApi();
    }


    /**
     * Fetches destinations reachable from the request's source. Unlike getDestiCitiesToApi, each
     * callback checks isFinishing before posting to the UI thread, and the retry button calls this
     * method.
     */
    void getDestCitiesFromApi() {
        new DomesticApi(this).getDestLocations(domesticRequest.getSource(), new ResultSearchPresenter<DomesticLocations>() {
            @Override
            public void onStart() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNewReturn.showMessageBar("در حال دریافت شهرها");
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(int messageError) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarNewReturn.setTitleButton(R.string.tryAgain);
                            messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetDestCitiesClickListener);
                        }
                    });
                }
            }

            @Override
            public void onErrorInternetConnection() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarNewReturn.setTitleButton(R.string.tryAgain);
                            messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetDestCitiesClickListener);
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(DomesticLocations result) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNewReturn.hideMessageBar();
                            // Reattaches the domestic adapter once the message bar is hidden.
                            setupRecyclerToCitiesDomestic(result);
                        }
                    });
                }
            }

            @Override
            public void noResult(int messageError2) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarNewReturn.setTitleButton(R.string.tryAgain);
                            messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetDestCitiesClickListener);
                        }
                    });
                }

            }

            @Override
            public void onError(String message2) {

                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarNewReturn.setTitleButton(R.string.tryAgain);
                            messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetDestCitiesClickListener);
                        }
                    });
                }

            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Puts searchPlaceFlightAdapterTo back on the list; that adapter must already have been built
     * by setupFromPageDomestic.
     */
    void setupRecyclerToCitiesDomestic(DomesticLocations results) {
        recyclerTo.setAdapter(searchPlaceFlightAdapterTo);
    }

    /**
     * Handles a tap in the international destination list: a city equal to the origin is rejected,
     * otherwise the request's destination fields and leg 0 are filled before moving to the date
     * page.
     */
    private SelectItemList2<SearchInternationalItem> selectToInternationalCity = new SelectItemList2<SearchInternationalItem>() {
        @Override
        public void onSelectItem(SearchInternationalItem item, final int position, View view) {
            Keyboard.closeKeyboard(ActivitySearchFlight.this);
            // A null origin skips the comparison; contentEquals compares the code text exactly.
            if (flightInternationalRequest.getOrigin() != null && flightInternationalRequest.getOrigin().contentEquals(item.getYata())) {
                ToastMessageBar.show(ActivitySearchFlight.this, R.string.msgErrorEqualFromPlaceWithToPlace);
            } else {
                flightInternationalRequest.setDestination(item.getYata());
                // The flag field takes the item's parent value, while leg 0 takes the item's own
                // city flag.
                flightInternationalRequest.setDestinationFlag(item.getParent());
                flightInternationalRequest.setDestinationPersian(getPersianTitle(item));
                flightInternationalRequest.getItineries().get(0).setTo(item.getYata());
                flightInternationalRequest.getItineries().get(0).setToIsCity(item.getIsCity());
                showChooseFromDatePage();
            }
        }
    };
    /**
     * Retries the default list as a first-time search so that failures appear on the message bar
     * again.
     */
    View.OnClickListener callbackErrorGetOriginCitiesFlightInternationalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            searchPlaceFlightInternational("default", true);
        }
    };
    /**
     * Price results feed the Shamsi date picker; only success is handled and every other callback
     * is empty.
     */
    ResultSearchPresenter<JsonObject> getPricesResultPresenter = new ResultSearchPresenter<JsonObject>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onErrorServer(int messageError) {

        }

        @Override
        public void onErrorInternetConnection() {

        }

        @Override
        public void onSuccessResultSearch(JsonObject result) {
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the runnable because the activity can finish
                        // between posting and running.
                        if (!isFinishing()) {
                            addPricesToCalender(result);
                        }
                    }
                });
            }
        }

        @Override
        public void noResult(int messageError2) {

        }

        @Override
        public void onError(String message2) {

        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Starts loading the default international list before the adapter exists; the success
     * callback creates the adapter if it is still missing.
     */
    private void setupToPageInternational() {
        searchPlaceFlightInternational("default", true);
        edtSearchTo.getText().clear();
        setupRecyclerToCitiesInternational();
    }

    private void setupRecyclerToCitiesInternational() {
        searchPlaceToInternationalAdapter = new SearchPlaceFlightInternationalAdapter(this, selectToInternationalCity);
        recyclerTo.setAdapter(searchPlaceToInternationalAdapter);
    }

    /**
     * Builds a display title from the dash-separated text1: third part, " , ", then second part,
     * e.g. "x-y-z" gives "z , y". Any failure, such as fewer than three parts or a null text,
     * falls back to the item's code.
     */
    String getPersianTitle(SearchInternationalItem item) {
        String res = "";
        try {
            String[] sp = item.getText1().split("-");
            res = sp[2] + " , " + sp[1];
        } catch (Exception e) {
            res = item.getYata();
        }
        return res;
    }

    /**
     * Enters the date page in one-way mode with all dates cleared and the Shamsi price calendar
     * loaded; the toggle button reloads the calendar in the other type.
     */
    void showChooseFromDatePage() {
        // isOneWay is also set directly, so it is true whether or not setChecked triggers the
        // listener.
        switcherTravelType.setChecked(IconSwitch.Checked.RIGHT);
        isOneWay = true;
        handleSwitchChange();
        handleTextChoosedDate();
        // Flipping to page 1 runs setupToolbar, which also clears the itinerary leg dates.
        SwitchLeft(CHOOSE_FROM_DATE_PAGE);
        setupCalendar("Shamsi");
        btnChangeCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares against the type the picker currently holds; each toggle reloads
                // prices, and dates already stored on the request are kept.
                if (viewDataPicker.getCalendarType().equals("Shamsi")) {
                    setupCalendar("Miladi");
                    btnChangeCalender.setText("تقویم شمسی");
                } else {
                    setupCalendar("Shamsi");
                    btnChangeCalender.setText("تقویم میلادی");
                }
            }
        });
    }

    /**
     * Hosts a Persian date picker fragment in frameFromDate with today as its minimum, and handles
     * picks the same way as setupCalendar: one-way finishes at once, round trip takes the
     * departure then the return.
     */
    private void setupShamsiCalender() {
        //shamsi
        datePickerFragment = new DatePickerFragment();
        persianCalendar = new PersianCalendar();
        // set min range of picker
        datePickerFragment.setMinDate(persianCalendar);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameFromDate, datePickerFragment)
                .commit();
        datePickerFragment.setOnDateSetListener(new DatePickerFragment.OnDateSetListener() {
            public void onDateSet(DatePickerFragment view, float year, float month, int day, int momenth, int daymonth) {
                PersianCalendar persianCalendar = new PersianCalendar();
                // day, momenth and daymonth go to ToolsPersianCalendar.getGregorianCalendar as its
                // three parts, with momenth shifted up by one first.
                Calendar calendar = ToolsPersianCalendar.getGregorianCalendar(day, momenth + 1, daymonth);
                //getting milady date
                CharSequence curDate = DateFormat.format("yyyy-MM-dd", calendar);
                // English month name plus two-digit day, e.g. month 03 and day 07 give "March 07".
                CharSequence monthAndDay = getMonthForInt(Integer.valueOf(DateFormat.format("MM", calendar).toString())) + " " + DateFormat.format("dd", calendar).toString();
                // getting persian date
                persianCalendar.setGregorianChange(calendar.getTime());
                CharSequence persianDateName = ToolsPersianCalendar.getDayOfWeek(calendar.getTime());
                CharSequence persianMonthName = ToolsPersianCalendar.getPersianMonthString(calendar.getTime());
                // Weekday name, a comma, then the day number joined directly to the month name
                // with no space.
                CharSequence personalPresentationDate = persianDateName + "," + daymonth + persianMonthName;
                CharSequence dayInMonth = daymonth + " " + persianMonthName;
                if (isOneWay) {
                    //one way
                    if (!isInternational) {
                        //domestic
                        domesticRequest.setDepartureGo(curDate.toString());
                        domesticRequest.setDepartureGoPersian(personalPresentationDate.toString());
                        domesticRequest.setDateWentToolbar(dayInMonth.toString());
                        openActivityMainFlight(false);
                    } else {
                        //international
                        flightInternationalRequest.setDate1(curDate.toString());
                        // Empty date2 marks no return for hasReturn.
                        flightInternationalRequest.setDate2("");
                        flightInternationalRequest.setTripType("1");
                        flightInternationalRequest.getItineries().get(0).setDate(curDate.toString());
                        flightInternationalRequest.setDateWentToolbar(monthAndDay.toString());
                        showChoosePassengerCountInternationalFlightPage();
                    }
                } else {
                    //round trip
                    if (!isInternational) {
                        //domestic!
                        if (domesticRequest.getDepartureGo() == null) {
                            domesticRequest.setDepartureGo(curDate.toString());
                            domesticRequest.setDepartureGoPersian(personalPresentationDate.toString());
                            domesticRequest.setDateWentToolbar(dayInMonth.toString());
                            handleTextChoosedDate();
                            // The return cannot be earlier than the departure, so the picker
                            // minimum moves to it; here momenth is passed without the shift.
                            PersianCalendar persianCalendarMin = new PersianCalendar();
                            persianCalendarMin.setPersianDate(day, momenth, daymonth);
                            view.setMinDate(persianCalendarMin);
                            relativeChoosedDateNew.setVisibility(View.VISIBLE);
                            UtilAnimation.SlideFromRight(relativeChoosedDateNew, ActivitySearchFlight.this, 400);

                        } else {
                            if (domesticRequest.getDepartureReturn() == null) {
                                //second pick sets the return date and resets the calendar minimum
                                domesticRequest.setDepartureReturn(curDate.toString());
                                domesticRequest.setDepartureReturnPersian(personalPresentationDate.toString());
                                domesticRequest.setDateReturnToolbar(dayInMonth.toString());
                                openActivityMainFlight(false);
                                domesticRequest.setDepartureGo(null);
                                domesticRequest.setDepartureReturn(null);
                                handleTextChoosedDate();
                                relativeChoosedDateNew.setVisibility(View.GONE);
                                // Uses the local persianCalendar declared at the start of this
                                // callback, which shadows the field of the same name.
                                view.setMinDate(persianCalendar);
                            }
                        }
                    } else {
                        //international!
                        if (flightInternationalRequest.getItineries().get(0).getDate() == null) {
                            //first pick sets the departure date and the calendar minimum
                            flightInternationalRequest.setDate1(curDate.toString());
                            flightInternationalRequest.setDateWentToolbar(monthAndDay.toString());
                            flightInternationalRequest.getItineries().get(0).setDate(curDate.toString());
                            flightInternationalRequest.setTripType("2");
                            handleTextChoosedDate();
                            // Same minimum move as the domestic branch, applied to the
                            // international departure.
                            PersianCalendar persianCalendarMin = new PersianCalendar();
                            persianCalendarMin.setPersianDate(day, momenth, daymonth);
                            view.setMinDate(persianCalendarMin);
                            relativeChoosedDateNew.setVisibility(View.VISIBLE);
                            UtilAnimation.SlideFromRight(relativeChoosedDateNew, ActivitySearchFlight.this, 400);

                        } else {
                            // Needs the second leg added by the round-trip switch; the return date
                            // and its toolbar text both come from this pick.
                            if (flightInternationalRequest.getItineries().get(1).getDate() == null) {
                                flightInternationalRequest.setTripType("2");
                                flightInternationalRequest.setDate2(curDate.toString());
                                flightInternationalRequest.setDateReturnToolbar(monthAndDay.toString());
                                flightInternationalRequest.getItineries().get(1).setDate(curDate.toString());
                                showChoosePassengerCountInternationalFlightPage();
                            } else {
                                showChoosePassengerCountInternationalFlightPage();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Maps 1 to 12 to English month names using US symbols, e.g. 1 gives "January" while 0 or 13
     * gives "wrong".
     */
    String getMonthForInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = DateFormatSymbols.getInstance(new Locale("en", "us"));
        String[] months = dfs.getMonths();
        if (num >= 1 && num <= 12) {
            month = months[num - 1];
        }
        return month;
    }

    /**
     * Sets up the Gregorian calendar view from this month to a fixed end month, with a day binder
     * that greys out past days and days before the selection, and a header showing the month name.
     */
    void setupCalenderMiladi() {
        exTwoCalendar = findViewById(R.id.exTwoCalendar);
        // The selection starts at today, which is also the lower limit that taps accept.
        selectedDateWentMiladi = today;
        DayOfWeek[] daysOfWeek = ExtensionsKt.daysOfWeekFromLocale();
        YearMonth currentMonth = YearMonth.now();
        YearMonth endMonth = YearMonth.of(2120, 11);
        // The first day of the week comes from the locale helper's first entry.
        exTwoCalendar.setup(currentMonth, endMonth, daysOfWeek[0]);
        class DayViewContainer extends ViewContainer {
            CalendarDay day;
            TextView textView;

            public DayViewContainer(View view) {
                super(view);
                textView = view.findViewById(R.id.tv_day);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap is accepted only on or after today and on or after the current
                        // selection, so the selection can only move forward.
                        if (!day.getDate().isBefore(today) && !day.getDate().isBefore(selectedDateWentMiladi)) {
                            selectedDateWentMiladi = day.getDate();
                            exTwoCalendar.notifyDateChanged(day.getDate());

                        }
                    }
                });
            }
        }
        exTwoCalendar.setDayBinder(new DayBinder<DayViewContainer>() {
            @NonNull
            @Override
            public DayViewContainer create(@NonNull View view) {
                return new DayViewContainer(view);
            }

            @Override
            public void bind(@NonNull DayViewContainer container, CalendarDay day) {
                container.textView.setText(String.valueOf(day.getDate().getDayOfMonth()));
                container.day = day;
                // Days of adjacent months are made INVISIBLE, so they are hidden but still take
                // their grid space.
                if (day.getOwner() == DayOwner.THIS_MONTH) {
                    container.textView.setVisibility(View.VISIBLE);
                    if (day.getDate().isBefore(today) || day.getDate().isBefore(selectedDateWentMiladi)) {
                        container.textView.setTextColor(getResources().getColor(R.color.disableTextColorCalender));
                        container.textView.setBackgroundResource(R.drawable.unselected_bg_calender);
                    } else {
                        // LocalDate text is ISO form, so equal strings mean the same date.
                        if (day.getDate().toString().trim().equals(selectedDateWentMiladi.toString().trim())) {
                            container.textView.setTextColor(getResources().getColor(R.color.main_color_50));
                            container.textView.setBackgroundResource(R.drawable.selected_bg_calender);
                        } else {
                            container.textView.setTextColor(getResources().getColor(R.color.normalTextColorCalender));
                            container.textView.setBackgroundResource(R.drawable.unselected_bg_calender);
                        }
                    }
                    // A return date, when set, is highlighted even if the branch above greyed it
                    // out, because this runs last.
                    if (selectedDateReturnMiladi != null) {
                        if (day.getDate().toString().trim().equals(selectedDateReturnMiladi.toString().trim())) {
                            container.textView.setTextColor(getResources().getColor(R.color.main_color_50));
                            container.textView.setBackgroundResource(R.drawable.selected_bg_calender);
                        }
                    }
                } else {
                    container.textView.setVisibility(View.INVISIBLE);
                }
            }
        });
        class MonthViewContainer extends ViewContainer {
            TextView textViewMonth;
            LinearLayout calendarDaysContainer;

            public MonthViewContainer(View view) {
                super(view);
                textViewMonth = view.findViewById(R.id.tv_month);
                calendarDaysContainer = view.findViewById(R.id.ll_days_container);
            }
        }
        exTwoCalendar.setMonthHeaderBinder(new MonthHeaderFooterBinder<MonthViewContainer>() {
            @NonNull
            @Override
            public MonthViewContainer create(@NonNull View view) {
                return new MonthViewContainer(view);
            }

            @Override
            public void bind(@NonNull MonthViewContainer container, CalendarMonth month) {
                // Header text is the lowercased month name followed by the year.
                CharSequence monthNmae = month.getYearMonth().getMonth().name().toLowerCase() + " " + month.getYear();
                container.textViewMonth.setText(monthNmae);
            }
        });
    }

    /**
     * Requests domestic prices for a route; results go through getPricesResultPresenter to the
     * Shamsi picker.
     */
    private void getFlightPrices(String from, String to) {
        DomesticPriceRequest domesticPriceRequest = new DomesticPriceRequest();
        domesticPriceRequest.setFrom(from);
        domesticPriceRequest.setTo(to);
        domesticApi.getPrices(domesticPriceRequest, getPricesResultPresenter);
    }

    void addPricesToCalender(JsonObject jsoResult) {
        // Needs datePickerFragment, which only setupShamsiCalender creates; the field is null
        // until then.
        datePickerFragment.SendPricesToDatePicker(jsoResult);
    }

    /**
     * Clears departure and return dates on whichever requests exist; international leg dates are
     * not touched here, and setupToolbar's page-1 branch and the close button clear those.
     */
    void handleSwitchChange() {
        if (domesticRequest != null) {
            domesticRequest.setDepartureReturn(null);
            domesticRequest.setDepartureGo(null);
        }
        if (flightInternationalRequest != null) {
            flightInternationalRequest.setDate1(null);
            flightInternationalRequest.setDate2(null);
        }
    }

    //  ----- Choose Passenger Count Page
    void showChoosePassengerCountInternationalFlightPage() {
        // Shows page 2 and binds the accept button, which copies cabin and passenger counts into
        // the international request and opens international results.
        SwitchLeft(CHOOSE_PASSENGER_COUNT_PAGE);
        toolsFlightOption.setCallbackAcceptButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner position indexes the config cabin list directly, so the spinner's
                // items must be in the same order as that list.
                int posCabinType = toolsFlightOption.spClassFlight.getSelectedItemPosition();
                DataSaver dataSaver = new DataSaver(ActivitySearchFlight.this);
                List<CabinType> cabinTypeList = dataSaver.getConfig().getCabinType();
                // The key, not the shown name, is what goes into the request as the cabin type.
                String keyCabinType = cabinTypeList.get(posCabinType).getKey();
                flightInternationalRequest.setCabinType(keyCabinType);
                flightInternationalRequest.setAdult(toolsFlightOption.getNumberAdults());
                flightInternationalRequest.setChild(toolsFlightOption.getNumberChildren());
                flightInternationalRequest.setInfant(toolsFlightOption.getNumberInfant());
                openActivityMainFlight(true);
            }
        });
    }

    //  ----- international
    TextWatcher textWatcherTo = new TextWatcher() {
        // Time of the last keystroke that scheduled a search, shared by every posted runnable.
        long lastChange = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // Domestic mode filters the loaded list locally without a network call.
            if (!isInternational) {
                if (searchPlaceFlightAdapterTo != null) {
                    searchPlaceFlightAdapterTo.setFilter2(s.toString());
                }
            } else {
                // count 0 means no characters were inserted, as in a deletion or clearing, and the
                // default list is then reloaded quietly.
                if (count == 0) {
                    searchPlaceFlightInternational("default", false);
                } else {
                    // Only queries of three or more characters are searched; an insertion leaving
                    // one or two characters does nothing.
                    if (s.length() > 2) {
                        // Debounce: each keystroke posts a check 300 ms later that searches only
                        // if no later keystroke has reset lastChange. Two letters typed 100 ms
                        // apart: the first check sees 200 ms and skips, the second sees 300 ms and
                        // runs.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (System.currentTimeMillis() - lastChange >= 300) {
                                    searchPlaceFlightInternational(s.toString(), false);
                                }
                            }
                        }, 300);
                        lastChange = System.currentTimeMillis();
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Searches international places by text, or "default" for the initial list. isFirstTime picks
     * the feedback: the message bar with retry for the first load, the inline spinner for typed
     * searches, whose failures are not shown.
     */
    public void searchPlaceFlightInternational(final String searchParam, final boolean isFirstTime) {
        internationalApi.searchPlaceTest(searchParam, new SearchInternationalPresenter() {
            @Override
            public void onStart() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {
                                messageBarNewReturn.showMessageBar("در حال دریافت شهرها");
                            } else {
                                progressSearchTo.setVisibility(View.VISIBLE);
                                imgClearText.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onErrorServer() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {

                                messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewReturn.setTitleButton(R.string.tryAgain);
                                messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesFlightInternationalClickListener);
                            }
                        }
                    });

                }
            }

            @Override
            public void onErrorInternetConnection() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {
                                messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewReturn.setTitleButton(R.string.tryAgain);
                                messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesFlightInternationalClickListener);
                            }
                        }
                    });

                }
            }

            @Override
            public void onSuccessSearch(final List<SearchInternationalItem> result) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {
                                messageBarNewReturn.hideMessageBar();
                            }
                            // The adapter may not exist yet when the first result arrives, so it
                            // is created on demand here.
                            if (searchPlaceToInternationalAdapter == null) {
                                setupRecyclerToCitiesInternational();
                            }
                            // Results are passed to addItems on the existing adapter.
                            searchPlaceToInternationalAdapter.addItems(result);
                        }
                    });
                }

            }

            @Override
            public void onNoResult() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {

                                messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewReturn.setTitleButton(R.string.tryAgain);
                                messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesFlightInternationalClickListener);
                            }
                        }
                    });

                }
            }

            @Override
            public void onError(String message) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {
                                messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarNewReturn.setTitleButton(R.string.tryAgain);
                                messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetOriginCitiesFlightInternationalClickListener);
                            }
                        }
                    });

                }
            }

            @Override
            public void onFinish() {
                // Runs after each outcome to hide the spinner and bring back the clear icon.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressSearchTo.setVisibility(View.GONE);
                            imgClearText.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    /**
     * The parameter shadows the field, so callers choose which request is sent: true sends the
     * international one, false the domestic one. The flag travels under the same trailing-space
     * key that onCreate reads.
     */
    void openActivityMainFlight(Boolean isInternational) {
        Intent ih = new Intent(this, ActivityMainFlight.class);
        ih.putExtra("TAG_FLIGHT_INTERNATIONAL ", isInternational);
        if (isInternational) {
            ih.putExtra(FlightInternationalRequest.class.getName(), flightInternationalRequest);
        } else {
            ih.putExtra(DomesticRequest.class.getName(), domesticRequest);
        }
        startActivity(ih);
        // Same slide pair as SwitchLeft, so opening results looks like a forward step.
        overridePendingTransition(R.anim.slide_in_left2, R.anim.slide_out_right2);
    }

    /**
     * Hardware back follows the same page steps as the toolbar button.
     */
    @Override
    public void onBackPressed() {
        handleBackClick();
    }

    /**
     * Walks back one page: the destination page finishes; the date page finishes when opened from
     * history, else returns to destinations and resets the Gregorian selection; the passenger page
     * returns to dates and clears both dates.
     */
    void handleBackClick() {
        if (viewFlipper.getDisplayedChild() == CHOOSE_DEST_PAGE) {
            finish();
        } else if (viewFlipper.getDisplayedChild() == CHOOSE_FROM_DATE_PAGE) {
            if (isHistory) {
                finish();
            } else {
                SwitchRight(CHOOSE_DEST_PAGE);
                relativeChoosedDateNew.setVisibility(View.GONE);
                if (exTwoCalendar != null) {
                    selectedDateWentMiladi = today;
                    exTwoCalendar.notifyCalendarChanged();
                }
            }
        } else if (viewFlipper.getDisplayedChild() == CHOOSE_PASSENGER_COUNT_PAGE) {
            // SwitchRight runs setupToolbar for page 1 first, which clears the itinerary leg
            // dates; the lines below clear date1 and date2.
            SwitchRight(CHOOSE_FROM_DATE_PAGE);
            flightInternationalRequest.setDate1(null);
            flightInternationalRequest.setDate2(null);
            handleTextChoosedDate();
            relativeChoosedDateNew.setVisibility(View.GONE);
            if (exTwoCalendar != null) {
                selectedDateWentMiladi = today;
                exTwoCalendar.notifyCalendarChanged();
            }
        }
    }

    /**
     * Forward flip animation; setupToolbar follows so the titles and page-1 resets match the new
     * page.
     */
    private void SwitchLeft(int pageItem) {
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left2));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right2));
        viewFlipper.setDisplayedChild(pageItem);
        setupToolbar();
    }

    /**
     * Backward flip, mirroring SwitchLeft with the reverse animations.
     */
    private void SwitchRight(int pageItem) {
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right2));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left2));
        viewFlipper.setDisplayedChild(pageItem);
        setupToolbar();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the backward slide to every finish, including the ones from handleBackClick.
        overridePendingTransition(R.anim.slide_in_right2, R.anim.slide_out_left2);
    }
}
