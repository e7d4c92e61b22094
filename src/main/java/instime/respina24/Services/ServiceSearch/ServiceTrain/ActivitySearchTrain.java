/*
 * Runs a train search as one activity whose ViewFlipper moves through pages: destination list,
 * date choice and passenger count. It serves either a domestic TrainRequest or an
 * InternationalTrainRequest taken from the launching Intent. onCreate reads the mode flags and the
 * request. initialComponentActivity then wires the views and opens the first page: the
 * international destination search, the domestic destination list, or, for a domestic history
 * launch, the date page directly. Picking a destination leads to showChooseFromDatePage. Domestic
 * dates come from DataPickerView, and international dates come from a CalendarView whose
 * DayViewContainer cells write straight into this activity's fields. After the last needed date,
 * the passenger page's accept button copies the counts into the request and starts
 * ActivityMainTrain with it. The request date fields, isOneWay and the calendar selection are
 * shared state that the trip-type switch, the close button and back navigation reset.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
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
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.polyak.iconswitch.IconSwitch;

import instime.respina24.R;
import instime.respina24.Room.AppExecutors;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Adapter.SearchPlaceTrainDomesticAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.BodyDatapicker;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.Location;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter.TrainApi;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Adapter.SearchPlaceTrainInternationalAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.InternationalTrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.SearchCityInternationalTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter.InternationalTrainApi;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter.SearchInternationalTrainPresenter;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList2;
import instime.respina24.Tools.ExtensionsKt;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.DataPickerApi.DataPickerView;
import instime.respina24.Tools.View.DataPickerApi.model.ApiMonthDays;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;
import instime.respina24.Tools.View.ToolsFlightOption;
import instime.respina24.Tools.View.ToolsTrainOption;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

public class ActivitySearchTrain extends AppCompatActivity {
    /**
     * Room database obtained in initialComponentActivity; it is only written from diskIO tasks
     * when a domestic destination is chosen.
     */
    MyRoomDatabase myRoomDatabase;

    private RelativeLayout relativeTravelType, relativeRoot;
    private ViewFlipper viewFlipper;
    /**
     * Only the request matching isInternational is read from the Intent; the other one stays null,
     * which is why many methods null-check both before clearing dates.
     */
    TrainRequest domesticTrainRequest;
    InternationalTrainRequest internationalTrainRequest;
    /**
     * Extra key for the international flag, used both when reading this activity's Intent and when
     * launching ActivityMainTrain; the value ends with a space, so senders must use this constant
     * rather than retyping the text.
     */
    public static final String TAG_TRAIN_INTERNATIONAL = "TAG_TRAIN_INTERNATIONAL ";
    /**
     * Read from the Intent in onCreate and unboxed by later checks, so the launching Intent has to
     * carry it.
     */
    Boolean isInternational;
    /**
     * Only consulted on the domestic path: it skips the destination page at start, and back from
     * the date page then finishes instead of returning to the destination page.
     */
    private Boolean isHistory;
    IconSwitch switcherTravelType;

    TextView btnChangeCalender;
    FrameLayout frameFromDate;
    DataPickerView viewDataPicker;

    private TrainApi domesticTrainApi;
    /**
     * Calendar type last passed to setupCalendar, either "jalali" or "gregorian"; the calendar
     * toggle button reads it to decide which type to load next.
     */
    private String typeCalendar;

    /**
     * Message bar that shows loading and error states for both destination lists; on errors it
     * carries a retry button bound to the matching reload listener.
     */
    MessageBarNew messageBarNewReturn;

    PersianCalendar persianCalendar;

    //International Calender
    CalendarView exTwoCalendar;
    /**
     * Banner holding the chosen went date during a round-trip selection; it is shown after the
     * first date and hidden whenever the dates are reset.
     */
    RelativeLayout relativeChoosedDateNew;
    private TextView txtChoosedWent, txtClose;

    ToolsFlightOption toolTrainInternational;

    /**
     * selectedDateWentMiladi is the last tapped day in the international calendar; bind greys out
     * every day before it, so after a went date is tapped only later days stay selectable for the
     * return.
     */
    LocalDate selectedDateWentMiladi = null, selectedDateReturnMiladi = null;
    /**
     * Captured once when the activity is created and used as the lower bound for selectable
     * calendar days.
     */
    LocalDate today = LocalDate.now();
    /**
     * ViewFlipper child indices; they must match the child order in the layout, and setupToolbar
     * switches on the same values 0 to 3.
     */
    private int CHOOSE_DEST_PAGE = 0;
    private int CHOOSE_FROM_DATE_PAGE = 1;
    private int CHOOSE_PASSENGER_COUNT_PAGE_DOMESTIC = 2;
    private int CHOOSE_PASSENGER_COUNT_PAGE_INTERNATIONAL = 3;
    ToolsTrainOption toolsTrainOption;

    /**
     * True means a single date finishes date selection; false means a went date and then a return
     * date are collected.
     */
    boolean isOneWay = true;


    //chooseTo
    ProgressBar progressSearchTo;
    private RecyclerView recyclerTo;
    private EditText edtSearchTo;
    SearchPlaceTrainDomesticAdapter searchPlaceToTrainDomesticAdapter;
    SearchPlaceTrainInternationalAdapter SearchPlaceToTrainInternationalAdapter;
    private InternationalTrainApi internationalTrainApi;
    /**
     * Result of the first "default" international city search, kept so
     * setupRecyclerToCitiesInternational can refill a new adapter without another request.
     */
    List<SearchCityInternationalTrain> defaultInternationalCities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_train);
        // Missing extras or a missing parcel are swallowed here, leaving the request fields null.
        try {
            isInternational = getIntent().getExtras().getBoolean(TAG_TRAIN_INTERNATIONAL);
            isHistory = getIntent().getExtras().getBoolean("isHistory");
            if (isInternational) {
                internationalTrainRequest = getIntent().getExtras().getParcelable(InternationalTrainRequest.class.getName());
            } else
                domesticTrainRequest = getIntent().getExtras().getParcelable(TrainRequest.class.getName());
        } catch (Exception ignored) {
        }
        initialComponentActivity();
    }

    private void initialComponentActivity() {
        relativeRoot = (RelativeLayout) findViewById(R.id.relativeRoot);
        // Applies the font to the whole view tree under the root layout, so views found below
        // already carry it.
        UtilFonts.overrideFonts(this, relativeRoot, "iran_sans_normal.ttf");

        btnChangeCalender = (TextView) findViewById(R.id.btnChangeCalender);
        frameFromDate = (FrameLayout) findViewById(R.id.frameFromDate);
        viewDataPicker = (DataPickerView) findViewById(R.id.viewDataPicker);

        messageBarNewReturn = (MessageBarNew) findViewById(R.id.messageBarReturn);

        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipperTrain);

        progressSearchTo = (ProgressBar) findViewById(R.id.progressSearchTo);
        edtSearchTo = (EditText) findViewById(R.id.edtSearchDestination);
        recyclerTo = (RecyclerView) findViewById(R.id.recyclerDestination);
        // For domestic this filters the loaded list locally; for international it triggers
        // debounced API searches.
        edtSearchTo.addTextChangedListener(textWatcherTo);

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerTo.addItemDecoration(itemDecoration);


        relativeTravelType = (RelativeLayout) findViewById(R.id.relativeTravelType);

        switcherTravelType = findViewById(R.id.switcherTravelType);
        final TextView txtTravelTypeOneWay = (TextView) findViewById(R.id.txtTravelType);
        final TextView txtTravelTypeTwoWay = (TextView) findViewById(R.id.txtTravelType2);


        relativeChoosedDateNew = (RelativeLayout) findViewById(R.id.relativeChoosedDateNew);
        txtChoosedWent = (TextView) findViewById(R.id.txtChoosedWent);
        txtClose= (TextView) findViewById(R.id.txtClose);
        // Clearing the banner also clears every chosen date, so selection restarts from the went
        // date, and the calendar selection returns to today.
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilAnimation.SlideToRight(relativeChoosedDateNew, ActivitySearchTrain.this, 400);
                relativeChoosedDateNew.setVisibility(View.GONE);
                if (domesticTrainRequest != null) {
                    domesticTrainRequest.setDepartureGotrain(null);
                    domesticTrainRequest.setDepartureReturntrain(null);
                }
                if (internationalTrainRequest != null) {
                    internationalTrainRequest.setDate1(null);
                    internationalTrainRequest.setDate2(null);
                }

                // exTwoCalendar only exists after setupCalenderMiladi has run on the international
                // date page, hence the null check.
                if (exTwoCalendar != null) {
                    selectedDateWentMiladi = today;
                    exTwoCalendar.notifyCalendarChanged();
                }
            }
        });


        myRoomDatabase = MyRoomDatabase.getAppDatabase(this);
        domesticTrainApi = new TrainApi(this);
        internationalTrainApi = new InternationalTrainApi(this);


        // Tapping the whole row toggles the switch, which in turn fires the change listener below.
        relativeTravelType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switcherTravelType.toggle();
            }
        });
        switcherTravelType.setCheckedChangeListener(new IconSwitch.CheckedChangeListener() {
            @Override
            public void onCheckChanged(IconSwitch.Checked current) {

                // The first constant of IconSwitch.Checked gives a round trip and any other
                // constant gives one-way; showChooseFromDatePage pairs RIGHT with isOneWay = true.
                isOneWay = current.ordinal() != 0;
                // Changing trip type discards any picked dates, because a single stored date could
                // be a finished one-way choice or half of a round trip.
                if (domesticTrainRequest != null) {
                    domesticTrainRequest.setDepartureGotrain(null);
                    domesticTrainRequest.setDepartureReturntrain(null);
                }
                if (internationalTrainRequest != null) {
                    internationalTrainRequest.setDate1(null);
                    internationalTrainRequest.setDate2(null);
                }

                relativeChoosedDateNew.setVisibility(View.GONE);
                if (isOneWay == true) {
                    txtTravelTypeOneWay.setTextColor(getResources().getColor(android.R.color.black));
                    txtTravelTypeTwoWay.setTextColor(getResources().getColor(R.color.main_color_grey_500));
                } else {
                    txtTravelTypeTwoWay.setTextColor(getResources().getColor(android.R.color.black));
                    txtTravelTypeOneWay.setTextColor(getResources().getColor(R.color.main_color_grey_500));
                }
                // handleSwitchChange repeats the reset, and handleTextChoosedDate only adds a date
                // part when one is set, so the banner text is not cleared here.
                handleSwitchChange();
                handleTextChoosedDate();
            }
        });
        // The passenger view is built only for the mode whose request arrived; toolsTrainOption
        // stays null otherwise, so the domestic passenger page may only be opened in domestic
        // mode.
        if (domesticTrainRequest != null) {
            RelativeLayout scrollviewChoosePassengerCountTrainDomestic = (RelativeLayout) findViewById(R.id.scrollviewChoosePassengerCountTrainDomestic);
            UtilFonts.overrideFonts(this, scrollviewChoosePassengerCountTrainDomestic, "iran_sans_normal.ttf");
            toolsTrainOption = new ToolsTrainOption(this, 1, 3, false);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            toolsTrainOption.setLayoutParams(layoutParams);
            scrollviewChoosePassengerCountTrainDomestic.addView(toolsTrainOption);
            UtilFonts.overrideFonts(this, toolsTrainOption, "iran_sans_normal.ttf");
        }
        if (internationalTrainRequest != null) {
            RelativeLayout scrollviewChoosePassengerCountTrainInternational = (RelativeLayout) findViewById(R.id.scrollviewChoosePassengerCountTrainInternational);
            UtilFonts.overrideFonts(this, scrollviewChoosePassengerCountTrainInternational, "iran_sans_normal.ttf");

            // Prefilled from the counts already in the international request, so a repeated search
            // keeps the previous passenger numbers.
            toolTrainInternational = new ToolsFlightOption(this, internationalTrainRequest.getAdult(), internationalTrainRequest.getChild(), internationalTrainRequest.getInfant());
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            toolTrainInternational.setLayoutParams(layoutParams);
            scrollviewChoosePassengerCountTrainInternational.addView(toolTrainInternational);
            UtilFonts.overrideFonts(this, toolTrainInternational, "iran_sans_normal.ttf");
        }
        // setupToolbar reads the currently displayed flipper child, which here is still the
        // initial page.
        setupToolbar();
        handleTextChoosedDate();
        // Chooses the first page: the international destination search; the date page for a
        // domestic history launch; otherwise the domestic destination list.
        if (isInternational)
            setupToPageInternational();
        else {
            if (isHistory) {
                showChooseFromDatePage();
            } else {
                setupToPageDomestic();
            }
        }
    }

    /**
     * Builds the banner text as a black label followed by the went date in colorPrimaryDark. The
     * text view is only updated when a went date exists, so otherwise it keeps whatever it showed
     * before.
     */
    void handleTextChoosedDate() {
        SpannableStringBuilder str = new SpannableStringBuilder();
        SpannableString s1 = new SpannableString("تاریخ رفت : ");
        s1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, s1.length(), 0);
        str.append(s1);
        if (isInternational) {
            if (internationalTrainRequest.getDate1() != null) {
                // The stored date is "yyyy-MM-dd"; splitting on "-" and joining with "/" keeps the
                // order, giving "yyyy/MM/dd". At least three parts are needed.
                String[] date1 = internationalTrainRequest.getDate1().split("-");
                String data = date1[0] + "/" + date1[1] + "/" + date1[2];
                SpannableString s2 = new SpannableString(data);
                s2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, s2.length(), 0);
                str.append(s2);
                txtChoosedWent.setText(str);
            }

        } else {
            // Domestic mode displays the preformatted Persian text stored through setDateFa rather
            // than the stored departure value.
            if (domesticTrainRequest.getDepartureGotrain() != null) {
                SpannableString s2 = new SpannableString(domesticTrainRequest.getDateFa());
                s2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, s2.length(), 0);
                str.append(s2);
                txtChoosedWent.setText(str);
            }

        }

    }


    /**
     * Sets title and subtitle from the displayed page index. International titles put destination
     * before origin joined by " < ", while domestic titles put origin before destination joined by
     * " > ".
     */
    private void setupToolbar() {
        ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
        TextView txtTitleMenu = (TextView) findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = (TextView) findViewById(R.id.txtSubTitleMenu);
        // A TextView only runs a marquee while it is selected, so this lets a long subtitle scroll
        // when the layout uses marquee ellipsizing.
        txtSubTitleMenu.setSelected(true);

        int viewFlipperChild = viewFlipper.getDisplayedChild();
        switch (viewFlipperChild) {
            case 0:
                if (isInternational) {
                    txtTitleMenu.setText(internationalTrainRequest.getFrom());
                } else
                    txtTitleMenu.setText(domesticTrainRequest.getFromCity());
                txtSubTitleMenu.setText("انتخاب شهر مقصد");
                break;
            case 1:
                if (isInternational) {
                    txtTitleMenu.setText(internationalTrainRequest.getTo() + " < " + internationalTrainRequest.getFrom());
                } else
                    txtTitleMenu.setText(domesticTrainRequest.getFromCity() + " > " + domesticTrainRequest.getToCity());
                txtSubTitleMenu.setText("انتخاب تاریخ");
                break;
            // Page 2 is only reached in domestic mode and page 3 only in international mode, so
            // each case reads just its own request.
            case 2:
                txtTitleMenu.setText(domesticTrainRequest.getFromCity() + " > " + domesticTrainRequest.getToCity());
                if (hasReturn())
                    txtSubTitleMenu.setText(domesticTrainRequest.getDateWentToolbar() + " | " + domesticTrainRequest.getDateReturnToolbar());
                else
                    txtSubTitleMenu.setText(domesticTrainRequest.getDateWentToolbar());
                break;
            case 3:
                txtTitleMenu.setText(internationalTrainRequest.getTo() + " < " + internationalTrainRequest.getFrom());
                // The international subtitle puts the return date before the went date, matching
                // the reversed title order.
                if (hasReturn())
                    txtSubTitleMenu.setText(internationalTrainRequest.getDateReturnToolbar() + " | " + internationalTrainRequest.getDateWentToolbar());
                else
                    txtSubTitleMenu.setText(internationalTrainRequest.getDateWentToolbar());
                break;


        }

        // The listener is replaced on every call, which is harmless because it always delegates to
        // handleBackClick.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackClick();
            }
        });

    }


    /**
     * Returns true only for a non-null, non-empty return date; the international one-way path
     * stores "" in date2, which counts as no return.
     */
    private Boolean hasReturn() {
        if (isInternational) {
            if (internationalTrainRequest.getDate2() == null || internationalTrainRequest.getDate2().length() <= 0)
                return false;
            else
                return true;
        } else {
            if (domesticTrainRequest.getDepartureReturntrain() == null || domesticTrainRequest.getDepartureReturntrain().length() <= 0)
                return false;
            else
                return true;
        }
    }


//    TO Destination

    private void setupToPageDomestic() {
        // Clearing the box fires textWatcherTo; in domestic mode the adapter may still be null
        // then, which the watcher checks.
        edtSearchTo.getText().clear();
        getDestCitiesFromApi();

    }

    /**
     * Retry action for the domestic destination list: it simply repeats the request.
     */
    View.OnClickListener callbackErrorGetDestCitiesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getDestCitiesFromApi();
        }
    };


    /**
     * Loads the destinations reachable from the request's source station. Every failure path shows
     * the same error text with a retry button that calls this method again; success hides the bar
     * and builds the list.
     */
    void getDestCitiesFromApi() {
        domesticTrainApi.searchPlaceDestination(domesticTrainRequest.getSourcetrain(), new ResultSearchPresenter<ArrayList<Location>>() {
            @Override
            public void onStart() {

                // Each callback is ignored once the activity is finishing and otherwise posts its
                // work to the UI thread before touching views.
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNewReturn.showMessageBar("در حال دریافت شهرها");
                    }
                });
            }

            @Override
            public void onErrorServer(int statusCode) {
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                        messageBarNewReturn.setTitleButton(R.string.tryAgain);
                        messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetDestCitiesClickListener);
                    }
                });

            }

            @Override
            public void onErrorInternetConnection() {
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                        messageBarNewReturn.setTitleButton(R.string.tryAgain);
                        messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetDestCitiesClickListener);
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(final ArrayList<Location> result) {
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNewReturn.hideMessageBar();
                        setupRecyclerToCitiesDomestic(result);
                    }
                });

            }

            @Override
            public void noResult(int statusCode) {
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                        messageBarNewReturn.setTitleButton(R.string.tryAgain);
                        messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetDestCitiesClickListener);
                    }
                });
            }

            @Override
            public void onError(String message) {
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNewReturn.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                        messageBarNewReturn.setTitleButton(R.string.tryAgain);
                        messageBarNewReturn.setCallbackButtonNewSearch(callbackErrorGetDestCitiesClickListener);
                    }
                });
            }

            @Override
            public void onFinish() {
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }


    /**
     * A new adapter is created on each successful load, so a retry replaces the whole list rather
     * than appending to it.
     */
    void setupRecyclerToCitiesDomestic(ArrayList<Location> result) {
        searchPlaceToTrainDomesticAdapter = new SearchPlaceTrainDomesticAdapter(this, result, selectItemToSearchFlightDomestic, false);
        recyclerTo.setAdapter(searchPlaceToTrainDomesticAdapter);
    }

    /**
     * Handles a tap on a domestic destination: it refuses the source itself, otherwise stores the
     * destination, records it in the database and moves to the date page.
     */
    SelectItemList2<Location> selectItemToSearchFlightDomestic = new SelectItemList2<Location>() {
        @Override
        public void onSelectItem(final Location locationItemNew, int position, View view) {
            Keyboard.closeKeyboard(ActivitySearchTrain.this);
            // Destinations are compared with the source by English name; a match shows a toast and
            // stays on this page.
            if (locationItemNew.getEnglishName().equals(domesticTrainRequest.getSourcetrain())) {
                ToastMessageBar.show(ActivitySearchTrain.this, getString(R.string.validateEqualPlace));
            } else {
                // The English name fills both destination code fields and the Persian name fills
                // both city label fields.
                domesticTrainRequest.setDestinationtrain(locationItemNew.getEnglishName());
                domesticTrainRequest.setToCity(locationItemNew.getPersianName());
                domesticTrainRequest.setToCityLb(locationItemNew.getPersianName());
                domesticTrainRequest.setDestinationtrainLb(locationItemNew.getEnglishName());

                // Saves the whole request on the disk executor; the request keeps changing on the
                // main thread as the user goes on.
                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        myRoomDatabase.domesticTrainDao().addAndDelete(domesticTrainRequest);
                    }
                });


                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The stored location gets its count raised by one, for example 4 becomes
                        // 5, and its code set to the English name before insertion.
                        locationItemNew.setCount(locationItemNew.getCount() + 1);
                        locationItemNew.setCode(locationItemNew.getEnglishName());
                        myRoomDatabase.domesticTrainDao().insertDomesticTrainLocation(locationItemNew);
                    }
                });


                showChooseFromDatePage();


            }
        }
    };

    /**
     * Starts the first-time "default" city search and installs the international adapter. The
     * adapter is filled with defaultInternationalCities, which is empty on first entry until the
     * default search succeeds.
     */
    private void setupToPageInternational() {
        edtSearchTo.getText().clear();
        searchPlaceFlightInternational("default", true, true);
        setupRecyclerToCitiesInternational();
    }


    /**
     * isFirstTime picks the feedback style: the message bar with a retry button for the initial
     * load, or only the small progress bar for typed searches, whose errors are not shown.
     */
    public void searchPlaceFlightInternational(String key, final boolean isFirstTime, boolean isVisible) {
        internationalTrainApi.searchCity(key, new SearchInternationalTrainPresenter() {
            @Override
            public void onStart() {
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFirstTime) {
                            messageBarNewReturn.showMessageBar("در حال دریافت شهرها");
                        } else
                            progressSearchTo.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onErrorServer() {
                if (isFinishing()) return;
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

            @Override
            public void onErrorInternetConnection() {
                if (isFinishing()) return;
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

            @Override
            public void onSuccessSearch(final List<SearchCityInternationalTrain> result) {
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFirstTime) {
                            // Only the first-time result replaces the cached default list, so
                            // later typed searches never overwrite it.
                            defaultInternationalCities.clear();
                            defaultInternationalCities.addAll(result);
                            messageBarNewReturn.setVisibility(View.GONE);
                        }
                        SearchPlaceToTrainInternationalAdapter.addItems(result);
                    }
                });
            }

            @Override
            public void onError(String message) {
                if (isFinishing()) return;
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

            @Override
            public void onFinish() {
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress bar is only hidden for typed searches, matching the only
                        // case in which onStart showed it.
                        if (!isFirstTime)
                            progressSearchTo.setVisibility(View.GONE);
                    }
                });
            }
        });

    }

    /**
     * Retry action for a failed initial international load; it repeats the "default" search as a
     * first-time request.
     */
    View.OnClickListener callbackErrorGetOriginCitiesFlightInternationalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchPlaceFlightInternational("default", true, true);
        }
    };

    /**
     * Creates a fresh international adapter bound to the selection handler and seeds it with the
     * cached default cities.
     */
    private void setupRecyclerToCitiesInternational() {
        SearchPlaceToTrainInternationalAdapter = new SearchPlaceTrainInternationalAdapter(this, selectToInternationalCity);
        recyclerTo.setAdapter(SearchPlaceToTrainInternationalAdapter);
        SearchPlaceToTrainInternationalAdapter.addItems(defaultInternationalCities);
    }

    /**
     * Handles a tap on an international city: a city equal to the origin shows a toast, and any
     * other city is stored before the date page opens.
     */
    SelectItemList2<SearchCityInternationalTrain> selectToInternationalCity = new SelectItemList2<SearchCityInternationalTrain>() {
        @Override
        public void onSelectItem(SearchCityInternationalTrain item, int position, View view) {
            Keyboard.closeKeyboard(ActivitySearchTrain.this);
            // Origin and city are compared by IATA code; a null origin lets any city through.
            if (internationalTrainRequest.getFrom() != null &&
                    internationalTrainRequest.getFrom().contentEquals(item.getIata())) {
                ToastMessageBar.show(ActivitySearchTrain.this, R.string.msgErrorEqualFromPlaceWithToPlace);
            } else {
                internationalTrainRequest.setTo(item.getIata());
                internationalTrainRequest.setToCity(item.getName());
                showChooseFromDatePage();
            }

        }
    };

    /**
     * Opening the date page always forces one-way mode and clears the picked dates before flipping
     * to page 1, so the page never starts with a stale selection.
     */
    void showChooseFromDatePage() {
        switcherTravelType.setChecked(IconSwitch.Checked.RIGHT);
        isOneWay = true;
        handleSwitchChange();
        handleTextChoosedDate();
        SwitchLeft(CHOOSE_FROM_DATE_PAGE);


        // International mode hides the DataPickerView frame and uses the Gregorian CalendarView;
        // domestic mode loads the data picker in jalali mode.
        if (isInternational) {
            frameFromDate.setVisibility(View.GONE);
            setupCalenderMiladi();
            exTwoCalendar.setVisibility(View.VISIBLE);
        } else
            setupCalendar("jalali");
        // The button starts with the label that belongs to the jalali picker, matching the
        // setupCalendar("jalali") call above.
        btnChangeCalender.setText("تقویم میلادی");
        // Each click first clears the chosen dates. The calendar type only switches while
        // frameFromDate is visible, which is only in domestic mode; for example "jalali" becomes
        // "gregorian" and back again.
        btnChangeCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSwitchChange();
                handleTextChoosedDate();
                if (frameFromDate.getVisibility() == View.VISIBLE) {
                    if (typeCalendar.equals("jalali")) {
                        btnChangeCalender.setText("تقویم شمسی");
                        setupCalendar("gregorian");
                    } else {
                        btnChangeCalender.setText("تقویم میلادی");
                        setupCalendar("jalali");
                    }
                }
            }
        });

    }

    /**
     * Configures DataPickerView for the domestic route. The body carries the module name "train",
     * the from and to stations and the calendar type, and is sent as its toString form with the
     * base URL and path.
     */
    private void setupCalendar(String calender) {
        typeCalendar = calender;
        new log("url:" + "https://booking.example/main/getServiceDatePicker");
        BodyDatapicker bodyDatapicker = new BodyDatapicker();
        bodyDatapicker.setModuleName("train");
        bodyDatapicker.setFrom(domesticTrainRequest.getSourcetrain());
        bodyDatapicker.setTo(domesticTrainRequest.getDestinationtrain());
        bodyDatapicker.setDatePickerType(calender);
        viewDataPicker.setupNew(bodyDatapicker.toString(), instime.respina24.Tools.BaseNetwork.BaseConfig.BASE_URL_MASTER + "main/getServiceDatePicker", calender, new DataPickerView.DateSelectListener() {
            @Override
            public void onDateSelectListener(ApiMonthDays apiMonthDays) {
                // Both strings are plain concatenations of picker fields, and getRes_tdate becomes
                // the stored departure value used for the search.
                String date = apiMonthDays.getRes_day() + apiMonthDays.getRes_date();
                String dateToolbar = apiMonthDays.getRes_date() + apiMonthDays.getRes_dayYear();
                apiMonthDays.getRes_dateMiladi();
                apiMonthDays.getRes_dayYearMiladi();
                String gregorianDateToolbarSecond = apiMonthDays.getRes_tdate();
                // One-way mode sets the went date and moves on at once. In round-trip mode the
                // first tap sets the went date and shows the banner, the second sets the return
                // and moves on, and any later tap changes nothing because both fields are set.
                if (isOneWay) {
                    if (!isInternational) {
                        domesticTrainRequest.setDepartureGotrain(gregorianDateToolbarSecond);
                        domesticTrainRequest.setDate(date);
                        domesticTrainRequest.setDateFa(date);
                        domesticTrainRequest.setDateWentToolbar(dateToolbar);
                        showChoosePassengerCountDomesticTrainPage();
                    }

                } else {
                    if (!isInternational) {

                        if (domesticTrainRequest.getDepartureGotrain() == null) {
                            domesticTrainRequest.setDepartureGotrain(gregorianDateToolbarSecond);
                            domesticTrainRequest.setDate(date);
                            domesticTrainRequest.setDateFa(date);
                            domesticTrainRequest.setDateWentToolbar(dateToolbar);
                            handleTextChoosedDate();
                            relativeChoosedDateNew.setVisibility(View.VISIBLE);
                            UtilAnimation.SlideFromRight(relativeChoosedDateNew, ActivitySearchTrain.this, 400);
                        } else if (domesticTrainRequest.getDepartureReturntrain() == null) {
                            domesticTrainRequest.setDepartureReturntrain(gregorianDateToolbarSecond);
                            domesticTrainRequest.setReturndate(date);
                            domesticTrainRequest.setReturndateFa(date);
                            domesticTrainRequest.setDateReturnToolbar(dateToolbar);
                            showChoosePassengerCountDomesticTrainPage();
                            handleTextChoosedDate();
                        }


                    }
                }
            }
        });
    }


    /**
     * Builds the international Gregorian calendar, resetting the selection to today. It spans from
     * the current month to the fixed end month given in setup, with the locale's first day of the
     * week.
     */
    void setupCalenderMiladi() {
        exTwoCalendar = (CalendarView) findViewById(R.id.exTwoCalendar);
        selectedDateWentMiladi = today;
        DayOfWeek[] tList = ExtensionsKt.daysOfWeekFromLocale();
        exTwoCalendar.setup(YearMonth.now(), YearMonth.of(2120, 11), tList[0]);
        exTwoCalendar.setDayBinder(new DayBinder<DayViewContainer>() {
            @Override
            public DayViewContainer create(View view) {
                return new DayViewContainer(ActivitySearchTrain.this, view);
            }

            @Override
            public void bind(DayViewContainer container, CalendarDay day) {
                container.textView.setText(String.valueOf(day.getDate().getDayOfMonth()));
                container.day = day;
                if (day.getOwner() == DayOwner.THIS_MONTH) {
                    container.textView.setVisibility(View.VISIBLE);
                    // Days before today or before the selected went date are drawn disabled. For
                    // example, with the 10th selected, the 9th is grey, the 10th is highlighted
                    // and the 11th is normal.
                    if (day.getDate().isBefore(today) || day.getDate().isBefore(selectedDateWentMiladi)) {
                        container.textView.setTextColor(getResources().getColor(R.color.disableTextColorCalender));
                        container.textView.setBackgroundResource(R.drawable.unselected_bg_calender);
                    } else {
                        if (day.getDate().toString().trim().equals(selectedDateWentMiladi.toString().trim())) {
                            container.textView.setTextColor(getResources().getColor(R.color.main_color_50));
                            container.textView.setBackgroundResource(R.drawable.selected_bg_calender);
                        } else {
                            container.textView.setTextColor(getResources().getColor(R.color.normalTextColorCalender));
                            container.textView.setBackgroundResource(R.drawable.unselected_bg_calender);
                        }
                    }
                    // A set return date also gets the selected style, even though it lies after
                    // the went date.
                    if (selectedDateReturnMiladi != null) {
                        if (day.getDate().toString().trim().equals(selectedDateReturnMiladi.toString().trim())) {
                            container.textView.setTextColor(getResources().getColor(R.color.main_color_50));
                            container.textView.setBackgroundResource(R.drawable.selected_bg_calender);
                        }
                    }
                } else {
                    // Days belonging to the neighbouring months keep their cells but are hidden.
                    container.textView.setVisibility(View.INVISIBLE);
                }
            }
        });

        exTwoCalendar.setMonthHeaderBinder(new MonthHeaderFooterBinder<MonthViewContainer>() {
            @Override
            public MonthViewContainer create(View view) {
                return new MonthViewContainer(ActivitySearchTrain.this, view);
            }

            @Override
            public void bind(MonthViewContainer container, CalendarMonth month) {
                // The header shows the month enum name in lower case followed by the year, for
                // example MARCH becomes "march" and then the year.
                container.textViewMonth.setText(month.getYearMonth().getMonth().name().toLowerCase() + " " + month.getYear());
            }
        });


    }


    /**
     * Maps a 1-based month number to its English name from the en-US DateFormatSymbols, for
     * example 3 gives months[2], "March".
     */
    String getMonthForInt(int month) {
        String[] months = DateFormatSymbols.getInstance(new Locale("en", "us")).getMonths();
        return month >= 0 && month <= 12 ? months[month - 1] : "wrong";
    }


    /**
     * Requests route prices through domesticTrainApi and reports the result to
     * getPricesResultPresenter.
     */
    private void getTrainPrices(String from, String to) {
        domesticTrainApi.getPrices(from, to, getPricesResultPresenter);
    }


    ResultSearchPresenter<JsonObject> getPricesResultPresenter = new ResultSearchPresenter<JsonObject>() {

        @Override
        public void onStart() {

        }

        @Override
        public void onErrorServer(int statusCode) {

        }

        @Override
        public void onErrorInternetConnection() {

        }

        @Override
        public void onSuccessResultSearch(final JsonObject result) {
            if (isFinishing()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                }
            });


        }

        @Override
        public void noResult(int statusCode) {

        }

        @Override
        public void onError(String message) {

        }

        @Override
        public void onFinish() {

        }
    };

    TextWatcher textWatcherTo = new TextWatcher() {
        // time of the last text change, used to debounce the international search
        long last_text_edit = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, final int count) {
            // Domestic searching filters the already loaded adapter locally, with no network call.
            if (!isInternational) {
                if (searchPlaceToTrainDomesticAdapter != null)
                    searchPlaceToTrainDomesticAdapter.setFilter2(s.toString());
            } else {
                // count is the number of characters just inserted, so a pure deletion reloads the
                // default list even when text remains; with one or two characters nothing is
                // requested.
                if (count == 0)
                    searchPlaceFlightInternational("default", false, true);
                else if (s.length() > 2) {
                    // Debounce: each edit posts a check 300 ms later, and only the check that sees
                    // no newer edit searches. For example, edits at 0 and 100 ms give a check at
                    // 300 ms that sees 200 ms and skips, and a check at 400 ms that sees 300 ms
                    // and searches.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (System.currentTimeMillis() - last_text_edit >= 300) {
                                searchPlaceFlightInternational(s.toString(), false, true);
                            }
                        }
                    }, 300);
                    last_text_edit = System.currentTimeMillis();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Clears the went and return dates on whichever requests exist; callers refresh the banner
     * text themselves.
     */
    void handleSwitchChange() {

        if (domesticTrainRequest != null) {
            domesticTrainRequest.setDepartureReturntrain(null);
            domesticTrainRequest.setDepartureGotrain(null);
        }
        if (internationalTrainRequest != null) {
            internationalTrainRequest.setDate1(null);
            internationalTrainRequest.setDate2(null);
        }
    }


    /**
     * Flips to the domestic passenger page and rebinds its accept button. The button copies count,
     * coupe flag, passenger type and car flag into the request, sets isreturn from isOneWay ("0"
     * for one-way, "1" otherwise), then opens the results.
     */
    void showChoosePassengerCountDomesticTrainPage() {
        SwitchLeft(CHOOSE_PASSENGER_COUNT_PAGE_DOMESTIC);
        toolsTrainOption.setCallbackAcceptButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                domesticTrainRequest.setCountPassengertrain(toolsTrainOption.getCountPassenger());
                domesticTrainRequest.setIscoupe(String.valueOf(toolsTrainOption.getHasFullCope()));
                domesticTrainRequest.setType(toolsTrainOption.getTypePassenger());
                domesticTrainRequest.setIscar(toolsTrainOption.getIsCar());
                if (isOneWay)
                    domesticTrainRequest.setIsreturn("0");
                else
                    domesticTrainRequest.setIsreturn("1");
                openActivityMainTrain(false);
            }
        });
    }

    /**
     * Flips to the international passenger page; accept copies the adult, child and infant counts
     * before opening the results.
     */
    void showChoosePassengerCountInternationalTrainPage() {
        SwitchLeft(CHOOSE_PASSENGER_COUNT_PAGE_INTERNATIONAL);
        toolTrainInternational.setCallbackAcceptButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                internationalTrainRequest.setAdult(toolTrainInternational.getNumberAdults());
                internationalTrainRequest.setChild(toolTrainInternational.getNumberChildren());
                internationalTrainRequest.setInfant(toolTrainInternational.getNumberInfant());
                openActivityMainTrain(true);
            }
        });

    }

    /**
     * The parameter shadows the field and decides which request is parceled. It is put under the
     * same class-name key that onCreate reads, and this activity stays open beneath the results.
     */
    void openActivityMainTrain(Boolean isInternational) {
        Intent intent = new Intent(this, ActivityMainTrain.class);
        intent.putExtra(TAG_TRAIN_INTERNATIONAL, isInternational);
        if (isInternational)
            intent.putExtra(InternationalTrainRequest.class.getName(), internationalTrainRequest);
        else {
            intent.putExtra(TrainRequest.class.getName(), domesticTrainRequest);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left2, R.anim.slide_out_right2);
    }

    @Override
    public void onBackPressed() {
        handleBackClick();
    }

    /**
     * Back steps one page. From the destination page it finishes. From the date page it finishes
     * for a history launch, or else returns to the destinations and resets the calendar. From a
     * passenger page it returns to the date page with every date cleared.
     */
    void handleBackClick() {
        if (viewFlipper.getDisplayedChild() == CHOOSE_DEST_PAGE) {
            finish();
        } else {
            if (viewFlipper.getDisplayedChild() == CHOOSE_FROM_DATE_PAGE) {
                if (isHistory)
                    finish();
                else {
                    // Request dates are not cleared on this path, because showChooseFromDatePage
                    // clears them whenever the date page is opened again.
                    SwitchRight(CHOOSE_DEST_PAGE);
                    relativeChoosedDateNew.setVisibility(View.GONE);
                    if (exTwoCalendar != null) {
                        selectedDateWentMiladi = today;
                        exTwoCalendar.notifyCalendarChanged();
                    }
                }
            } else if (viewFlipper.getDisplayedChild() == CHOOSE_PASSENGER_COUNT_PAGE_DOMESTIC
                    ||
                    viewFlipper.getDisplayedChild() == CHOOSE_PASSENGER_COUNT_PAGE_INTERNATIONAL
                    ) {
                // The data picker's highlighted day is reset as well, so the page matches the
                // cleared request dates.
                viewDataPicker.resetSelected();
                SwitchRight(CHOOSE_FROM_DATE_PAGE);
                if (internationalTrainRequest != null) {
                    internationalTrainRequest.setDate1(null);
                    internationalTrainRequest.setDate2(null);
                }
                if (domesticTrainRequest != null) {
                    domesticTrainRequest.setDepartureGotrain(null);
                    domesticTrainRequest.setDepartureReturntrain(null);
                }
                handleTextChoosedDate();
                relativeChoosedDateNew.setVisibility(View.GONE);
                if (exTwoCalendar != null) {
                    selectedDateWentMiladi = today;
                    exTwoCalendar.notifyCalendarChanged();
                }
            }
        }
    }


    /**
     * Forward transition; the toolbar is refreshed because titles depend on the displayed child.
     */
    private void SwitchLeft(int viewNumber) {
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left2));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right2));
        viewFlipper.setDisplayedChild(viewNumber);
        setupToolbar();
    }

    /**
     * Backward transition with the opposite slide animations, followed by the same toolbar
     * refresh.
     */
    private void SwitchRight(int viewNumber) {
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right2));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left2));
        viewFlipper.setDisplayedChild(viewNumber);
        setupToolbar();
    }


    /**
     * Every exit, including the finishes in handleBackClick, plays the backward slide.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_right2, R.anim.slide_out_left2);
    }
}
