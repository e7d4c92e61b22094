/*
 * Walks the user through an online tour search in three pages of a ViewFlipper: pick a
 * destination, pick check-in and check-out dates, then set rooms and passengers. A single
 * OnlineTourRequest, read from the launching intent, collects each choice. Whether that request is
 * domestic decides three things: destinations come from the Room database or from
 * OnlineTourInternationalApi, the search API used, and the date text the toolbar shows. Dates can
 * be chosen on a Persian picker or on a Gregorian calendar whose day cells are handled by
 * DayViewContainer, and both write the same request fields. After a phone number dialog the
 * request goes to the matching search API, and on success ActivityMainOnlineTour opens with the
 * request, which now carries a search id. Every page change goes through SwitchLeft or
 * SwitchRight, so the toolbar is rebuilt for the page shown.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour;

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
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerFragment;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import instime.respina24.R;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter.SearchPlaceOnlineTourDomesticAdapter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.BaseResultOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TourCityModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter.OnlineTourDomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter.SearchPlaceOnlineTourInternationalAdapter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.FlightCity;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Presenter.OnlineTourInternationalApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList2;
import instime.respina24.Tools.ExtensionsKt;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.ToolsPersianCalendar;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.OnlineTourRoomCountOption;
import instime.respina24.Tools.View.Progressbar.ButtonWithProgress;
import instime.respina24.Tools.View.ToastMessageBar;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

public class ActivitySearchTour extends AppCompatActivity {

    /**
     * Set to the current moment when the Persian picker is built. Every reset of the dates passes
     * it back to the picker as the minimum, which undoes the raised minimum left by a check-in
     * pick.
     */
    PersianCalendar persianCalendar;
    /**
     * Created anew each time the date page opens. The close chip, the calendar toggle and back
     * navigation from the date and passenger pages call it, so those paths rely on the date page
     * having been shown first.
     */
    DatePickerFragment datePickerFragment;

    // Request object
    OnlineTourRequest onlineTourRequest;
    /**
     * Copied from the request once in initialComponent. It picks the destination source, the
     * search API, the toolbar title format and whether date labels are Persian or Gregorian.
     */
    Boolean isDomestic;
    /**
     * Passed unchanged to every domestic city query, both for the starting list and for each
     * filter.
     */
    String choosedTravelType;


    // Online tour domestic
    MyRoomDatabase myRoomDatabase;
    /**
     * Built only on the domestic path; the text watcher uses it whenever isDomestic is true.
     */
    SearchPlaceOnlineTourDomesticAdapter searchPlaceOnlineTourDomesticAdapterTo;
    /**
     * One list serves both paths. It holds the domestic adapter or the international adapter,
     * chosen once in initialComponent.
     */
    private RecyclerView recyclerTo;
    /**
     * Assigned each time the phone dialog opens; the search callbacks lock, unlock and cancel
     * whichever dialog was assigned last.
     */
    AlertDialog alertDialog;
    /**
     * Button inside the phone dialog. The search callbacks toggle its progress state, so a search
     * must be started from that dialog.
     */
    ButtonWithProgress btnSearch;
    OnlineTourRoomCountOption onlineTourRoomCountOption;

    // Online tour international
    SearchPlaceOnlineTourInternationalAdapter searchPlaceOnlineTourInternationalAdapterTo;
    private OnlineTourInternationalApi onlineTourInternationalApi;

    private EditText edtSearchTo;
    private ViewFlipper viewFlipper;
    private TabLayout tabLayout;
    /**
     * Child indexes of the ViewFlipper in layout order. setupToolbar switches on the same values
     * written as 0, 1 and 2, so reordering the flipper's children means changing both places.
     */
    private int CHOOSE_DEST_PAGE = 0;
    private int CHOOSE_FROM_DATE_PAGE = 1;
    private int CHOOSE_PASSENGER_COUNT_PAGE = 2;
    LinearLayout linearMiladiCalendar;
    FrameLayout frameFromDate;

    TextView btnChangeCalender;

    ProgressBar progressSearchTo;
    private View viewGetMiddleCoordinate;
    RelativeLayout relativeChoosedDateNew;

    TextView txtChoosedWent;

    MessageBarNew messageBarReturn;

    private RelativeLayout relativeRoot;
    private TextView txtClose;

    CalendarView exTwoCalendar;


    /**
     * In the Gregorian calendar this day is drawn as selected and acts as the lower bound: days
     * before it are greyed, and once a check-in exists they are rejected as check-out. It is null
     * until that calendar is set up, then reset to today whenever the dates are cleared.
     */
    LocalDate selectedDateWentMiladi = null;
    /**
     * When not null, the day binder highlights this day on top of the normal colouring.
     */
    LocalDate selectedDateReturnMiladi = null;

    /**
     * Captured once when the activity object is created. Both the day binder and the day click
     * handler compare against this value rather than the live date.
     */
    LocalDate today = LocalDate.now();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tour);

        // If reading the extra throws, the exception is swallowed and the request stays null.
        // initialComponent reads the request right away, so the launching intent must carry one
        // under the class name key.
        try {
            onlineTourRequest = getIntent().getParcelableExtra(OnlineTourRequest.class.getName());
        } catch (Exception e) {
        }


        // initialComponent must run first, because setupToolbar reads the flipper and isDomestic
        // that it sets.
        initialComponent();
        setupToolbar();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, so the restored request replaces the intent copy only after the
        // views and isDomestic were already set up from that copy.
        if (savedInstanceState != null)
            onlineTourRequest = savedInstanceState.getParcelable(OnlineTourRequest.class.getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same key the intent uses, so onRestoreInstanceState can read it back.
        outState.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
        super.onSaveInstanceState(outState);
    }

    private void initialComponent() {
        relativeRoot = findViewById(R.id.relativeRoot);
        // Applies the app font to the whole view tree under the root. Views added later, such as
        // the passenger options and the phone dialog, get the same call separately.
        UtilFonts.overrideFonts(this, relativeRoot, "iran_sans_normal.ttf");

        btnChangeCalender = findViewById(R.id.btnChangeCalender);

        frameFromDate = findViewById(R.id.frameFromDate);
        linearMiladiCalendar = findViewById(R.id.linearMiladiCalendar);


        viewGetMiddleCoordinate = findViewById(R.id.viewTooltip);
        messageBarReturn = findViewById(R.id.messageBarReturn);

        viewFlipper = findViewById(R.id.viewFlipperTour);

        //Choose destination
        progressSearchTo = findViewById(R.id.progressSearchTo);
        edtSearchTo = findViewById(R.id.edtSearchDestination);
        recyclerTo = findViewById(R.id.recyclerDestination);
        // One watcher serves both the domestic and international paths and checks isDomestic on
        // every change.
        edtSearchTo.addTextChangedListener(textWatcherTo);
        recyclerTo.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        relativeChoosedDateNew = findViewById(R.id.relativeChoosedDateNew);
        txtChoosedWent = findViewById(R.id.txtChoosedWent);
        txtClose = findViewById(R.id.txtClose);

        // Dismisses the chosen-date chip and discards both dates, so the date choice starts again
        // from check-in.
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilAnimation.SlideToRight(relativeChoosedDateNew, ActivitySearchTour.this, 400);
                relativeChoosedDateNew.setVisibility(View.GONE);
                onlineTourRequest.setFirstDate(null);
                onlineTourRequest.setLastDate(null);
                datePickerFragment.setMinDate(persianCalendar);
                // Only needed once the Gregorian calendar exists. Resetting the selection to today
                // lifts the lower bound set by the check-in tap and redraws all days.
                if (exTwoCalendar != null) {
                    selectedDateWentMiladi = today;
                    exTwoCalendar.notifyCalendarChanged();
                }
            }
        });

        myRoomDatabase = MyRoomDatabase.getAppDatabase(this);
        onlineTourInternationalApi = new OnlineTourInternationalApi(this);
        // Both values come from the launching request and are never reassigned afterwards; the
        // page setup below depends on them.
        isDomestic = onlineTourRequest.isDomestic();
        choosedTravelType = onlineTourRequest.getCarriagesType();


        if (isDomestic) {
            setupToPageDomestic();
        } else {
            setupToPageInternational();
        }

        // Shows a check-in date only if the incoming request already carries one; otherwise the
        // text view is left as it is.
        handleTextChoosedDate();

    }


    // Setup Destination Domestic
    private void setupToPageDomestic() {
        messageBarReturn.hideMessageBar();
        edtSearchTo.getText().clear();
        setupRecyclerToCitiesDomestic();
    }

    private void setupRecyclerToCitiesDomestic() {
        // Loads the starting list straight from the Room DAO, using the travel type and the
        // origin. The text watcher repeats this exact query on deletion.
        searchPlaceOnlineTourDomesticAdapterTo = new SearchPlaceOnlineTourDomesticAdapter(this, myRoomDatabase.tourDomesticDao().getDomesticCities(choosedTravelType, 0, onlineTourRequest.getFrom()), selectItemToSearchFlightDomestic, false, choosedTravelType);
        recyclerTo.setAdapter(searchPlaceOnlineTourDomesticAdapterTo);
    }

    // Setup Destination International
    private void setupToPageInternational() {
        edtSearchTo.getText().clear();
        // Requests the default destination list with the message bar as the loading indicator, so
        // any failure shows a retry button.
        searchPlaceFlightInternational("default", true, true);
        setupRecyclerToCitiesInternational();

    }

    /**
     * Fetches international places for the query, and isTo picks the type sent, "to" or "from".
     * visibilityMessage chooses the feedback. When true, the message bar shows loading and errors
     * come with a retry button; when false, the small progress bar beside the search box is used
     * and errors are not shown.
     */
    public void searchPlaceFlightInternational(String queryText, boolean visibilityMessage, boolean isTo) {
        String type = "to";
        if (!isTo)
            type = "from";

        // On success the places go to the international adapter; the other callbacks only update
        // the indicators that visibilityMessage selects.
        onlineTourInternationalApi.getLocationsInternational(queryText, type, new ResultSearchPresenter<ArrayList<FlightCity>>() {
            @Override
            public void onStart() {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (visibilityMessage) {
                                messageBarReturn.showMessageBar("در حال دریافت شهرها");
                            } else {
                                progressSearchTo.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(int responseCode) {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (visibilityMessage) {
                                messageBarReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarReturn.setTitleButton(R.string.tryAgain);
                                // Retry goes through
                                // callbackErrorGetReturnCitiesFlightInternationalClickListener,
                                // which reloads the default list regardless of the query that
                                // failed.
                                messageBarReturn.setCallbackButtonNewSearch(callbackErrorGetReturnCitiesFlightInternationalClickListener);
                            }
                        }
                    });
                }
            }

            @Override
            public void onErrorInternetConnection() {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (visibilityMessage) {
                                messageBarReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarReturn.setTitleButton(R.string.tryAgain);
                                messageBarReturn.setCallbackButtonNewSearch(callbackErrorGetReturnCitiesFlightInternationalClickListener);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(ArrayList<FlightCity> result) {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The result goes to the adapter created in
                            // setupRecyclerToCitiesInternational, which must exist by the time a
                            // success arrives.
                            searchPlaceOnlineTourInternationalAdapterTo.addItems(result);
                        }
                    });
                }

            }

            @Override
            public void noResult(int responseCode) {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (visibilityMessage) {
                                messageBarReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarReturn.setTitleButton(R.string.tryAgain);
                                messageBarReturn.setCallbackButtonNewSearch(callbackErrorGetReturnCitiesFlightInternationalClickListener);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (visibilityMessage) {
                                messageBarReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                                messageBarReturn.setTitleButton(R.string.tryAgain);
                                messageBarReturn.setCallbackButtonNewSearch(callbackErrorGetReturnCitiesFlightInternationalClickListener);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hides whichever indicator onStart showed, since both choices depend
                            // on the same flag.
                            if (visibilityMessage) {
                                messageBarReturn.setVisibility(View.GONE);
                            } else {
                                progressSearchTo.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Retry handler attached to the message bar after any error of a message-bar search; it
     * repeats the default destination request.
     */
    View.OnClickListener callbackErrorGetReturnCitiesFlightInternationalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            searchPlaceFlightInternational("default", true, true);
        }
    };

    private void setupRecyclerToCitiesInternational() {
        // Receives its items from searchPlaceFlightInternational; taps on a place go to
        // selectToInternationalCity.
        searchPlaceOnlineTourInternationalAdapterTo = new SearchPlaceOnlineTourInternationalAdapter(this, selectToInternationalCity);
        recyclerTo.setAdapter(searchPlaceOnlineTourInternationalAdapterTo);
    }


    // Online tour domestic
    private SelectItemList2<TourCityModel> selectItemToSearchFlightDomestic = new SelectItemList2<TourCityModel>() {
        @Override
        public void onSelectItem(TourCityModel item, int pos, View viewEvent) {
            Keyboard.closeKeyboard(ActivitySearchTour.this);

            // Calls equals on the origin, so the domestic request must carry a non-null origin.
            if ((onlineTourRequest.getFrom()).equals(item.getName())) {
                ToastMessageBar.show(ActivitySearchTour.this, getString(R.string.validateEqualPlace));
            } else {
                onlineTourRequest.setTo(item.getName());
                showChooseFromDatePage();
            }

        }
    };


    // Online tour international
    SelectItemList2<FlightCity> selectToInternationalCity = new SelectItemList2<FlightCity>() {
        @Override
        public void onSelectItem(FlightCity item, int pos, View viewEvent) {
            Keyboard.closeKeyboard(ActivitySearchTour.this);

            // International places are compared by id against the origin, and a null origin skips
            // the check.
            if (onlineTourRequest.getFrom() != null && onlineTourRequest.getFrom().contentEquals(item.getId())) {
                ToastMessageBar.show(ActivitySearchTour.this, R.string.msgErrorEqualFromPlaceWithToPlace);
            } else {
                // Stores the id for the search plus the display text and city name. setupToolbar
                // shows the city name on the date and passenger pages.
                onlineTourRequest.setTo(item.getId());
                onlineTourRequest.setToTxt(item.getText1());

                onlineTourRequest.setChoosedCityNameReturn(item.getCityName());

                showChooseFromDatePage();
            }

        }
    };
    // Online tour domestic + international
    TextWatcher textWatcherTo = new TextWatcher() {
        // Time of the latest international keystroke that reached three or more characters; the
        // delayed runnables read it to drop stale searches.
        long lastChange = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            if (isDomestic) {
                // count is the number of characters just inserted, so any deletion, not only
                // clearing the box, takes this branch and reloads the unfiltered list.
                if (count == 0)
                    searchPlaceOnlineTourDomesticAdapterTo.setFilter(myRoomDatabase.tourDomesticDao().getDomesticCities(choosedTravelType, 0, onlineTourRequest.getFrom()));
                else {
                    // The typed text is wrapped in % wildcards so the filter can match it anywhere
                    // in the city name.
                    searchPlaceOnlineTourDomesticAdapterTo.setFilter(myRoomDatabase.tourDomesticDao().filterDomesticCities("%" + s.toString() + "%", choosedTravelType, 0, onlineTourRequest.getFrom()));
                }
            } else {
                // On deletion the default list is fetched again, this time with the small progress
                // bar instead of the message bar.
                if (count == 0)
                    searchPlaceFlightInternational("default", false, true);
                else if (s.length() > 2) {

                    // Search only when no further change happened within 300 ms
                    Handler handler = new Handler();
                    // Each keystroke posts a check 300 ms ahead. Example: with keys at 0 and 100
                    // ms, the first check runs at 300 ms, sees only 200 ms since the last change
                    // and does nothing. The second runs at 400 ms, sees 300 ms and searches.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (System.currentTimeMillis() - lastChange >= 300) {
                                searchPlaceFlightInternational(s.toString(), false, true);
                            }
                        }
                    }, 300);

                    // Recorded after posting, but the check only runs 300 ms later, so this order
                    // does not affect it.
                    lastChange = System.currentTimeMillis();


                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Opens the date page. It rebuilds the Persian picker and re-binds the calendar toggle, so
     * each visit starts with a fresh picker whose minimum is today.
     */
    void showChooseFromDatePage() {

        SwitchLeft(CHOOSE_FROM_DATE_PAGE);
        handleTextChoosedDate();
        setupShamsiCalender();

        // Switching calendars clears any dates chosen so far, because the picker's minimum and the
        // Gregorian selection are kept separately.
        btnChangeCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlineTourRequest.setFirstDate(null);
                onlineTourRequest.setLastDate(null);
                datePickerFragment.setMinDate(persianCalendar);
                relativeChoosedDateNew.setVisibility(View.GONE);
                if (exTwoCalendar != null) {
                    selectedDateWentMiladi = today;
                    exTwoCalendar.notifyCalendarChanged();
                }

                handleTextChoosedDate();

                // A visible Persian picker frame means the Gregorian calendar is hidden. Each tap
                // swaps which one is shown and changes the button label to match.
                if (frameFromDate.getVisibility() == View.VISIBLE) {

                    // The Gregorian calendar is built on the first switch only and is kept for
                    // later toggles and visits.
                    if (exTwoCalendar == null)
                        setupCalenderMiladi();

                    frameFromDate.setVisibility(View.GONE);
                    linearMiladiCalendar.setVisibility(View.VISIBLE);
                    btnChangeCalender.setText("تقویم شمسی");
                } else {

                    frameFromDate.setVisibility(View.VISIBLE);
                    linearMiladiCalendar.setVisibility(View.GONE);
                    btnChangeCalender.setText("تقویم میلادی");
                }
            }
        });

    }


    /**
     * Builds a new Persian picker limited to today onward and places it in the date frame. Its
     * listener turns the first pick into check-in and the second into check-out, then opens the
     * passenger page.
     */
    private void setupShamsiCalender() {

        datePickerFragment = new DatePickerFragment();

        persianCalendar = new PersianCalendar();
        datePickerFragment.setMinDate(persianCalendar);
        // replace swaps out any picker left from an earlier visit to the page.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameFromDate, datePickerFragment).commit();

        datePickerFragment.setOnDateSetListener(new DatePickerFragment.OnDateSetListener() {

            @Override
            public void onDateSet(DatePickerFragment dialog, float x, float y, int year, int monthOfYear, int dayOfMonth) {

                PersianCalendar persianCalendarEN = new PersianCalendar();

                // monthOfYear is treated as zero-based: the Persian date strings and the Gregorian
                // conversion use the one-based value.
                int month = monthOfYear + 1;
                Calendar calendarMiladi = ToolsPersianCalendar.getGregorianCalendar(year, month, dayOfMonth);
                DateFormat.format("yyyy-MM-dd", calendarMiladi).toString();

                // Builds the English Gregorian month name plus the two-digit Gregorian day, so
                // Gregorian month 3 and day 7 give "March 07". International requests show this
                // form in the toolbar.
                String dayMonthMiladi = getMonthForInt(Integer.valueOf(DateFormat.format("MM", calendarMiladi).toString())) + " " + DateFormat.format("dd", calendarMiladi).toString();

                persianCalendarEN.setGregorianChange(calendarMiladi.getTime());

                ToolsPersianCalendar.getDayOfWeek(calendarMiladi.getTime());
                String monthString = ToolsPersianCalendar.getPersianMonthString(calendarMiladi.getTime());

                // Persian label made of the day number and the Persian month name, shown for
                // domestic requests.
                String datePersian = dayOfMonth + " " + monthString;

                String monthPersian = String.valueOf(month);
                String dayOfMonthPersian = String.valueOf(dayOfMonth);

                // Pads single digits to two, so month 3 and day 7 become "03" and "07". The fixed
                // width keeps the year/MM/dd strings comparable as text, which DayViewContainer
                // relies on.
                monthPersian = monthPersian.length() > 1 ? monthPersian
                        : "0" + monthPersian;
                dayOfMonthPersian = dayOfMonthPersian.length() > 1 ? dayOfMonthPersian
                        : "0" + dayOfMonthPersian;

                String mPersianDate = year + "/" + monthPersian + "/" + dayOfMonthPersian;

                // The first pick sets check-in and the second sets check-out; once both are set,
                // further picks change nothing.
                if (onlineTourRequest.getFirstDate() == null) {

                    onlineTourRequest.setFirstDate(mPersianDate);
                    if (isDomestic) {
                        onlineTourRequest.setFirstDateToolbar(datePersian);
                    } else {
                        onlineTourRequest.setFirstDateToolbar(dayMonthMiladi);

                    }
                    handleTextChoosedDate();


                    // Raises the picker's minimum to the check-in day so check-out cannot be
                    // earlier. It passes the picker's own month index, not the one-based month.
                    PersianCalendar persianCalendar2 = new PersianCalendar();
                    persianCalendar2.setPersianDate(year, monthOfYear, dayOfMonth);
                    dialog.setMinDate(persianCalendar2);


                    // Shows the chip that holds the check-in text; its close button undoes this
                    // pick.
                    relativeChoosedDateNew.setVisibility(View.VISIBLE);
                    UtilAnimation.SlideFromRight(relativeChoosedDateNew, ActivitySearchTour.this, 400);
                } else {

                    if (onlineTourRequest.getLastDate() == null) {
                        onlineTourRequest.setLastDate(mPersianDate);
                        if (isDomestic) {
                            onlineTourRequest.setLastDateToolbar(datePersian);
                        } else {
                            onlineTourRequest.setLastDateToolbar(dayMonthMiladi);

                        }
                        // Moves to the passenger page as soon as the check-out date is stored.
                        showChoosePassengerCountPage();
                        handleTextChoosedDate();


                    }


                }

            }
        });


    }

    /**
     * Rebuilds the check-in line as a black label followed by the check-in text in the dark
     * primary colour.
     */
    void handleTextChoosedDate() {

        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString spannableString = new SpannableString("تاریخ ورود : ");
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString.length(), 0);
        builder.append(spannableString);

        // Without a check-in date the text view is not touched, so it can keep an older value. The
        // chip that holds it is hidden whenever the dates are cleared.
        if (onlineTourRequest.getFirstDate() != null) {

            SpannableString spannableString2 = new SpannableString(onlineTourRequest.getFirstDateToolbar());
            spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, spannableString2.length(), 0);
            builder.append(spannableString2);
            txtChoosedWent.setText(builder);
        }
    }


    /**
     * Builds the Gregorian calendar once: its range, its first weekday, a day binder that colours
     * cells from the selection fields, and a month header binder. Taps are handled in
     * DayViewContainer, which updates the same fields and asks the calendar to redraw.
     */
    void setupCalenderMiladi() {
        exTwoCalendar = findViewById(R.id.exTwoCalendar);
        // Starting the selection at today means today is highlighted and no earlier day is
        // enabled.
        selectedDateWentMiladi = today;

        // The first day of the week follows the device locale.
        DayOfWeek[] daysOfWeek = ExtensionsKt.daysOfWeekFromLocale();

        // Months run from the current month to a fixed far-future month, so past months cannot be
        // scrolled to.
        exTwoCalendar.setup(YearMonth.now(), YearMonth.of(2120, 11), daysOfWeek[0]);

        DayBinder<DayViewContainer> dayBinderMiladi = new DayBinder<DayViewContainer>() {


            @Override
            public DayViewContainer create(View view) {
                return new DayViewContainer(ActivitySearchTour.this, view);
            }

            @Override
            public void bind(DayViewContainer container, CalendarDay day) {


                container.textView.setText(String.valueOf(day.getDate().getDayOfMonth()));
                // Stores the day on the container so its tap handler knows which date was tapped.
                container.day = day;

                // Cells for days that belong to neighbouring months stay invisible but keep their
                // place in the grid.
                if (day.getOwner() == DayOwner.THIS_MONTH) {
                    container.textView.setVisibility(View.VISIBLE);

                    // Past days and days before the chosen check-in are drawn disabled. The click
                    // handler rejects days before today, and days before the check-in as check-out.
                    if (day.getDate().isBefore(today) || day.getDate().isBefore(selectedDateWentMiladi)) {
                        container.textView.setTextColor(ActivitySearchTour.this.getResources().getColor(R.color.disableTextColorCalender));
                        container.textView.setBackgroundResource(R.drawable.unselected_bg_calender);
                    } else {
                        // Comparing the ISO text of two LocalDates gives the same result as
                        // comparing the dates themselves.
                        if (day.getDate().toString().trim().equals(selectedDateWentMiladi.toString().trim())) {
                            container.textView.setTextColor(ActivitySearchTour.this.getResources().getColor(R.color.main_color_50));
                            container.textView.setBackgroundResource(R.drawable.selected_bg_calender);
                        } else {
                            container.textView.setTextColor(ActivitySearchTour.this.getResources().getColor(R.color.normalTextColorCalender));
                            container.textView.setBackgroundResource(R.drawable.unselected_bg_calender);
                        }
                    }

                    // Return date
                    if (selectedDateReturnMiladi != null) {

                        // Applied after the normal colouring, so a return date overrides whatever
                        // colour it got above.
                        if (day.getDate().toString().trim().equals(selectedDateReturnMiladi.toString().trim())) {
                            container.textView.setTextColor(ActivitySearchTour.this.getResources().getColor(R.color.main_color_50));
                            container.textView.setBackgroundResource(R.drawable.selected_bg_calender);
                        }
                    }


                } else {
                    container.textView.setVisibility(View.INVISIBLE);
                }
            }
        };
        exTwoCalendar.setDayBinder(dayBinderMiladi);

        exTwoCalendar.setMonthHeaderBinder(new MonthHeaderFooterBinder<MonthViewContainer>() {

            @Override
            public MonthViewContainer create(View view) {
                return new MonthViewContainer(ActivitySearchTour.this, view);
            }

            @Override
            public void bind(MonthViewContainer container, CalendarMonth month) {
                // Header text is the English month constant in lower case followed by the year,
                // such as "march" and then the year.
                container.textViewMonth.setText(month.getYearMonth().getMonth().name().toLowerCase() + " " + month.getYear());

            }

        });

    }


    /**
     * Opens the passenger page and fills it with a fresh room and passenger option view each time,
     * so counts from an earlier visit are not kept.
     */
    void showChoosePassengerCountPage() {

        SwitchLeft(CHOOSE_PASSENGER_COUNT_PAGE);
        LinearLayout linearScrollviewChoosePassengerTour = findViewById(R.id.scrollviewChoosePassengerCountTour);
        UtilFonts.overrideFonts(ActivitySearchTour.this, linearScrollviewChoosePassengerTour, "iran_sans_normal.ttf");

        // Clearing first stops option views from piling up when the page is entered more than
        // once.
        linearScrollviewChoosePassengerTour.removeAllViews();
        onlineTourRoomCountOption = new OnlineTourRoomCountOption(this, isDomestic);
        onlineTourRoomCountOption.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearScrollviewChoosePassengerTour.addView(onlineTourRoomCountOption);
        UtilFonts.overrideFonts(ActivitySearchTour.this, onlineTourRoomCountOption, "iran_sans_normal.ttf");

        onlineTourRoomCountOption.setCallbackAcceptButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies every count and list into the request before asking for the phone number;
                // the search sends the request as it stands at that moment.
                onlineTourRequest.setRoomsCount(onlineTourRoomCountOption.getRoomCount());
                onlineTourRequest.setAdults(onlineTourRoomCountOption.getAdultsList());
                onlineTourRequest.setChilds(onlineTourRoomCountOption.getChildList());
                onlineTourRequest.setChildages(onlineTourRoomCountOption.getChildAgeList());
                onlineTourRequest.setInfants(onlineTourRoomCountOption.getInfantList());

                showDialogGetPhoneNumber();


            }
        });

    }

    /**
     * Shows a dialog that collects the mobile number and starts the search. The number last saved
     * through DataSaver is filled in, and the button and dialog are kept in fields for the search
     * callbacks.
     */
    void showDialogGetPhoneNumber() {

        AlertDialog.Builder alertadd = new AlertDialog.Builder(ActivitySearchTour.this);
        alertadd.setCancelable(true);
        final View view = getLayoutInflater().inflate(R.layout.dialog_get_phone_number, null);
        UtilFonts.overrideFonts(this, view, "iran_sans_normal.ttf");

        EditText edtPhonenumber = view.findViewById(R.id.edtPhoneNumber);
        btnSearch = view.findViewById(R.id.btnRegister);
        btnSearch.setConfig(R.string.registerAndSearch, R.string.searching, R.string.registerAndSearch);
        btnSearch.setBackgroundButton(R.drawable.bg_button_primary);

        final DataSaver dataSaver = new DataSaver(ActivitySearchTour.this);
        // Prefills only when a saved number exists.
        if (!dataSaver.getMobile().isEmpty()) {
            edtPhonenumber.setText(dataSaver.getMobile());
        }

        btnSearch.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only the length is checked: exactly 11 characters of any kind are accepted.
                if (edtPhonenumber.getText().length() != 11) {
                    ToastMessageBar.show(ActivitySearchTour.this, "شماره همراه صحیح نمی باشد");
                } else {
                    // The number is saved and put on the request before the search starts, so it
                    // stays saved even if the search fails.
                    dataSaver.setMobile(edtPhonenumber.getText().toString());
                    onlineTourRequest.setUser_mobile(edtPhonenumber.getText().toString());

                    if (isDomestic) {
                        searchTourDomestic();
                    } else {
                        searchTourInternational();
                    }
                }

            }
        });

        alertadd.setView(view);

        alertDialog = alertadd.create();
        alertDialog.show();


    }

    /**
     * Maps a one-based month number to its full English name in the US locale, so 1 gives
     * "January" and 12 gives "December". Numbers above 12 or below zero return the text "wrong".
     */
    String getMonthForInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = DateFormatSymbols.getInstance(new Locale("en", "us"));
        String[] months = dfs.getMonths();
        if (num >= 0 && num <= 12) {
            month = months[num - 1];
        }
        return month;
    }


    /**
     * Sends the request to the international search API. While the search runs, the dialog cannot
     * be dismissed and the button shows progress. On success the dialog closes and the result page
     * opens with the returned search id and origin flag.
     */
    void searchTourInternational() {

        OnlineTourInternationalApi onlineTourInternationalApi = new OnlineTourInternationalApi(ActivitySearchTour.this);
        // The request is sent as its toString() form.
        onlineTourInternationalApi.searchInternationalTours(onlineTourRequest.toString(), new ResultSearchPresenter<BaseResultOnlineTour>() {
            @Override
            public void onStart() {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Locking the dialog keeps the user from closing it while btnSearch
                            // shows progress.
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);

                            btnSearch.setEnableButton(false);
                            btnSearch.startProgress();
                        }
                    });
                }

            }

            @Override
            public void onErrorServer(int responseCode) {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(ActivitySearchTour.this, R.string.msgTryAgain);
                        }
                    });
                }
            }

            @Override
            public void onErrorInternetConnection() {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(ActivitySearchTour.this, R.string.msgErrorInternetConnection);
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(BaseResultOnlineTour result) {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The fields are set on the request before openActivityMainOnlineTour,
                            // which puts the request into the intent.
                            alertDialog.cancel();
                            onlineTourRequest.setDomestic(isDomestic);
                            onlineTourRequest.setSearchId(result.getSearchId());
                            onlineTourRequest.setOriginIsFromIran(result.getFromIran());
                            openActivityMainOnlineTour();
                        }
                    });
                }
            }

            @Override
            public void noResult(int responseCode) {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(ActivitySearchTour.this, R.string.errorTryAgain);
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(ActivitySearchTour.this, error);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Also runs after a success, undoing the lock on a dialog that has
                            // already been cancelled.
                            alertDialog.setCancelable(true);
                            alertDialog.setCanceledOnTouchOutside(true);

                            btnSearch.setEnableButton(true);
                            btnSearch.stopProgress();
                        }
                    });
                }
            }
        });
    }

    /**
     * Domestic counterpart of searchTourInternational with the same dialog locking. Its success
     * result is a plain string, used directly as the search id.
     */
    void searchTourDomestic() {

        OnlineTourDomesticApi onlineTourDomesticApi = new OnlineTourDomesticApi(ActivitySearchTour.this);
        onlineTourDomesticApi.searchDomesticTours(onlineTourRequest.toString(), new ResultSearchPresenter<String>() {
            @Override
            public void onStart() {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            btnSearch.setEnableButton(false);
                            btnSearch.startProgress();
                        }
                    });
                }

            }

            @Override
            public void onErrorServer(int responseCode) {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ToastMessageBar.show(ActivitySearchTour.this, R.string.msgTryAgain);
                        }
                    });
                }
            }

            @Override
            public void onErrorInternetConnection() {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ToastMessageBar.show(ActivitySearchTour.this, R.string.msgErrorInternetConnection);
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(String result) {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            alertDialog.cancel();
                            onlineTourRequest.setDomestic(isDomestic);
                            onlineTourRequest.setSearchId(result);
                            openActivityMainOnlineTour();
                        }
                    });
                }
            }

            @Override
            public void noResult(int responseCode) {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ToastMessageBar.show(ActivitySearchTour.this, R.string.errorTryAgain);
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ToastMessageBar.show(ActivitySearchTour.this, error);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                //Check that the activity is still alive
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog.setCancelable(true);
                            alertDialog.setCanceledOnTouchOutside(true);
                            btnSearch.setEnableButton(true);
                            btnSearch.stopProgress();
                        }
                    });
                }
            }
        });
    }


    /**
     * Passes the completed request under its class name key, the same key this activity reads on
     * start.
     */
    void openActivityMainOnlineTour() {
        Intent intent = new Intent(ActivitySearchTour.this, ActivityMainOnlineTour.class);
        intent.putExtra(OnlineTourRequest.class.getName(), onlineTourRequest);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left2, R.anim.slide_out_right2);
    }


    /**
     * Sets the title and subtitle for the page currently shown and binds the back arrow. Called
     * from onCreate and after every page switch.
     */
    private void setupToolbar() {

        ImageView btnBack = findViewById(R.id.btnBack);
        TextView txtTitle = findViewById(R.id.txtTitleMenu);
        TextView txtSbuTitle = findViewById(R.id.txtSubTitleMenu);
        txtSbuTitle.setSelected(true);

        // Domestic titles use the origin and destination names. International titles use the
        // stored city names, return first and then went.
        switch (viewFlipper.getDisplayedChild()) {

            case 0:

                if (isDomestic) {
                    txtTitle.setText(onlineTourRequest.getFrom());
                } else {
                    txtTitle.setText(onlineTourRequest.getChoosedCityNameWent());
                }
                txtSbuTitle.setText("انتخاب مقصد");

                break;

            case 1:

                if (isDomestic) {
                    txtTitle.setText(onlineTourRequest.getFrom() + " > " + onlineTourRequest.getTo());
                } else {
                    txtTitle.setText(onlineTourRequest.getChoosedCityNameReturn() + " < " + onlineTourRequest.getChoosedCityNameWent());
                }
                txtSbuTitle.setText("انتخاب تاریخ");
                break;

            case 2:

                // This page is the only one that changes the subtitle's visibility; here the
                // subtitle shows the check-in and check-out texts.
                txtSbuTitle.setVisibility(View.VISIBLE);
                txtSbuTitle.setText(onlineTourRequest.getFirstDateToolbar() + " | " + onlineTourRequest.getLastDateToolbar());
                if (isDomestic) {
                    txtTitle.setText(onlineTourRequest.getFrom() + " > " + onlineTourRequest.getTo());
                } else {
                    txtTitle.setText(onlineTourRequest.getChoosedCityNameReturn() + " < " + onlineTourRequest.getChoosedCityNameWent());
                }
                break;

        }


        // The toolbar arrow and the system back button both go through handleBackClick.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackClick();
            }
        });

    }


    // Back press handling
    @Override
    public void onBackPressed() {

        handleBackClick();
    }

    /**
     * Steps back one page, or closes the activity on the destination page. Leaving either later
     * page clears both dates and resets the picker minimum and the Gregorian selection, so coming
     * back from the passenger page means picking both dates again.
     */
    void handleBackClick() {

        if (viewFlipper.getDisplayedChild() == CHOOSE_DEST_PAGE) {
            finish();
        } else if (viewFlipper.getDisplayedChild() == CHOOSE_FROM_DATE_PAGE) {
            SwitchRight(CHOOSE_DEST_PAGE);
            onlineTourRequest.setLastDate(null);
            onlineTourRequest.setFirstDate(null);
            datePickerFragment.setMinDate(persianCalendar);
            handleTextChoosedDate();

            relativeChoosedDateNew.setVisibility(View.GONE);
            if (exTwoCalendar != null) {
                selectedDateWentMiladi = today;
                exTwoCalendar.notifyCalendarChanged();
            }

        } else if (viewFlipper.getDisplayedChild() == CHOOSE_PASSENGER_COUNT_PAGE) {

            SwitchRight(CHOOSE_FROM_DATE_PAGE);
            onlineTourRequest.setLastDate(null);
            onlineTourRequest.setFirstDate(null);
            datePickerFragment.setMinDate(persianCalendar);
            handleTextChoosedDate();

            relativeChoosedDateNew.setVisibility(View.GONE);
            if (exTwoCalendar != null) {
                selectedDateWentMiladi = today;
                exTwoCalendar.notifyCalendarChanged();
            }

        }
    }

    /**
     * Shows a page further into the flow with the forward slide animations, then rebuilds the
     * toolbar for it.
     */
    private void SwitchLeft(int nextPage) {
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left2));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right2));
        viewFlipper.setDisplayedChild(nextPage);
        setupToolbar();
    }


    /**
     * Reverse of SwitchLeft, used when stepping back.
     */
    private void SwitchRight(int nextPage) {
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right2));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left2));
        viewFlipper.setDisplayedChild(nextPage);
        setupToolbar();
    }


    /**
     * Every close, including back from the first page, gets the backward slide animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_right2, R.anim.slide_out_left2);
    }


}
