/*
 * Lets the user choose check-in and check-out dates before opening ActivityMainHotel with a filled
 * search request. International stays also get a guest and room page. onCreate takes either an
 * international Parcelable or a domestic Serializable request from the intent, and isInternational
 * decides which one every later step reads and writes. Dates come from a Persian picker or a
 * Gregorian CalendarView that is built on first use. Both write the same request fields: the first
 * pick sets check-in and the second sets check-out. Switching calendars, closing the date chip or
 * going back clears both dates, so selection starts over.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerFragment;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelSearchRequest;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.InternationalHotelSearchRequest;
import instime.respina24.Tools.ExtensionsKt;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.ToolsPersianCalendar;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.ToolsHotelRoomCountOption;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

public class ActivitySearchHotel extends AppCompatActivity {

    private RelativeLayout relativeRoot;
    /**
     * txtChoosedWent shows the chosen check-in inside the chip. txtClose dismisses that chip and
     * discards the check-in.
     */
    private TextView txtChoosedWent, txtClose;
    /**
     * Swaps between the Persian and Gregorian calendars. Its text names the calendar it will
     * switch to.
     */
    TextView btnChangeCalender;
    /**
     * Hosts the Persian picker fragment. Its visibility is always the opposite of
     * linearMiladiCalendar.
     */
    FrameLayout frameFromDate;
    LinearLayout linearMiladiCalendar;
    /**
     * Chip that appears after a check-in is picked and is hidden whenever the dates are cleared.
     */
    RelativeLayout relativeChoosedDateNew;
    /**
     * After the first pick, its minimum date is raised to the check-in day. Each reset puts it
     * back to persianCalendar.
     */
    DatePickerFragment pickerWent;
    /**
     * Created when the picker is set up and reused as the present-day minimum on every reset.
     */
    PersianCalendar persianCalendar;
    /**
     * Stays null until the Gregorian calendar is shown for the first time, so every handler checks
     * it before notifying.
     */
    CalendarView exTwoCalendar;
    private ViewFlipper viewFlipper;

    ToolsHotelRoomCountOption toolsHotelRoomCountOption;

    /**
     * Indexes of the ViewFlipper's children. getDisplayedChild results are compared against these
     * to tell the pages apart.
     */
    private int CHOOSE_FROM_DATE_PAGE = 0;
    private int CHOOSE_PASSENGER_COUNT_PAGE = 1;

    /**
     * Stays null when the intent carried neither request. The unboxing in setupToolbar then
     * throws, and the catch in onCreate finishes the screen.
     */
    Boolean isInternational;

    //order information
    InternationalHotelSearchRequest internationalHotelSearchRequest;
    DomesticHotelSearchRequest domesticHotelSearchRequest;
    /**
     * Last tapped Gregorian day. The day binder greys every day before it and highlights it, and
     * each reset sets it back to today.
     */
    LocalDate selectedDateWentMiladi = null;
    /**
     * Highlighted by the binder only when it is non-null.
     */
    LocalDate selectedDateReturnMiladi = null;
    /**
     * Fixed when the activity is created. Both calendars' "past" checks and resets use this value.
     */
    LocalDate today = LocalDate.now();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hotel);

        // Any exception during setup, including one caused by a missing request, closes the screen
        // instead of crashing it.
        try {
            if (getIntent().hasExtra(InternationalHotelSearchRequest.class.getName())) {
                // The extra keys are the class names, the same keys used when saving state and
                // when launching ActivityMainHotel.
                internationalHotelSearchRequest = (InternationalHotelSearchRequest) getIntent().getExtras().getParcelable(InternationalHotelSearchRequest.class.getName());
                isInternational = true;
            } else if (getIntent().hasExtra(DomesticHotelSearchRequest.class.getName())) {
                domesticHotelSearchRequest = (DomesticHotelSearchRequest) getIntent().getExtras().getSerializable(DomesticHotelSearchRequest.class.getName());
                isInternational = false;
            }
            initialComponent();
        } catch (Exception ex) {
            finish();
        }


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The restored objects replace the ones read from the intent in onCreate, which ran
            // earlier. isInternational is not saved and keeps its value from the intent.
            internationalHotelSearchRequest = savedInstanceState.getParcelable(InternationalHotelSearchRequest.class.getName());
            domesticHotelSearchRequest = (DomesticHotelSearchRequest) savedInstanceState.getSerializable(DomesticHotelSearchRequest.class.getName());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Both keys are written even when one request is null, so the restore side may read
            // back null for the unused flow.
            outState.putParcelable(InternationalHotelSearchRequest.class.getName(), internationalHotelSearchRequest);
            outState.putSerializable(DomesticHotelSearchRequest.class.getName(), domesticHotelSearchRequest);
        }
        super.onSaveInstanceState(outState);
    }


    private void initialComponent() {
        relativeRoot = findViewById(R.id.relativeRoot);

        // The font override covers every view under the root before the individual views are
        // looked up.
        UtilFonts.overrideFonts(this, relativeRoot, "iran_sans_normal.ttf");
        btnChangeCalender = findViewById(R.id.btnChangeCalender);
        frameFromDate = findViewById(R.id.frameFromDate);
        linearMiladiCalendar = findViewById(R.id.linearMiladiCalendar);
        viewFlipper = findViewById(R.id.viewFlipperHotel);
        relativeChoosedDateNew = findViewById(R.id.relativeChoosedDateNew);
        txtChoosedWent = findViewById(R.id.txtChoosedWent);
        txtClose = findViewById(R.id.txtClose);

        // Closing the chip drops the half-made selection: it clears both dates, lowers the picker
        // minimum and moves the Gregorian selection back to today.
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilAnimation.SlideToRight(relativeChoosedDateNew, ActivitySearchHotel.this, 400L);
                relativeChoosedDateNew.setVisibility(View.GONE);

                if (domesticHotelSearchRequest != null) {
                    domesticHotelSearchRequest.setCheckIn(null);
                    domesticHotelSearchRequest.setCheckOut(null);
                }

                if (internationalHotelSearchRequest != null) {
                    internationalHotelSearchRequest.setCheckin(null);
                    internationalHotelSearchRequest.setCheckout(null);
                }
                pickerWent.setMinDate(persianCalendar);
                if (exTwoCalendar != null) {
                    // Resetting to today and rebinding every cell removes the greying of days
                    // between today and the discarded check-in.
                    selectedDateWentMiladi = today;
                    exTwoCalendar.notifyCalendarChanged();

                }
            }
        });

        // setupToolbar unboxes isInternational and reads the request, so a missing request fails
        // here and lands in onCreate's catch.
        setupToolbar();
        handleTextChoosedDate();
        // Switches to the date page, which calls setupToolbar again, clears the dates and builds
        // the Persian picker.
        showChooseFromDatePage();

        // for add ToolsHotelRoomCountOption
        LinearLayout scrollviewChoosePassengerCount = findViewById(R.id.scrollviewChoosePassengerCount);
        UtilFonts.overrideFonts(this, scrollviewChoosePassengerCount, "iran_sans_normal.ttf");
        // The room-count view is added to its container in code, filling it. Its accept callback
        // is attached only when the guest page opens.
        toolsHotelRoomCountOption = new ToolsHotelRoomCountOption(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        toolsHotelRoomCountOption.setLayoutParams(params);
        scrollviewChoosePassengerCount.addView(toolsHotelRoomCountOption);

        UtilFonts.overrideFonts(this, toolsHotelRoomCountOption, "iran_sans_normal.ttf");
    }

    /**
     * Builds the chip text as a black label followed by the check-in in the primary dark colour.
     * The text is replaced only when a check-in exists. The callers hide the chip whenever the
     * dates are cleared.
     */
    void handleTextChoosedDate() {
        // for text top of calenders
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString str1 = new SpannableString("تاریخ ورود : ");
        str1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, str1.length(), 0);
        builder.append(str1);

        if (isInternational) {
            if (internationalHotelSearchRequest.getCheckin() != null) {
                // International check-in is stored as "yyyy-MM-dd". Its three parts are rejoined
                // with slashes, so "a-b-c" becomes "a/b/c".
                String[] inchicho = internationalHotelSearchRequest.getCheckin().split("-");
                String inchi = inchicho[0] + "/" + inchicho[1] + "/" + inchicho[2];
                SpannableString str2 = new SpannableString(inchi);
                str2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, str2.length(), 0);
                builder.append(str2);
                txtChoosedWent.setText(builder);
            }
        } else {
            if (domesticHotelSearchRequest.getCheckIn() != null) {
                // The domestic flow shows the short Persian form that was saved when the date was
                // picked.
                SpannableString str2 = new SpannableString(domesticHotelSearchRequest.getCheckInPersianShort());
                str2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, str2.length(), 0);
                builder.append(str2);
                txtChoosedWent.setText(builder);
            }
        }
    }


    private void setupToolbar() {
        ImageView btnBack = findViewById(R.id.btnBack);
        TextView txtTitleMenu = findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = findViewById(R.id.txtSubTitleMenu);
        // Selected state is what a marquee-ellipsized TextView needs in order to scroll.
        txtSubTitleMenu.setSelected(true);

        if (isInternational) {
            txtTitleMenu.setText(internationalHotelSearchRequest.getCityName() + " | " + internationalHotelSearchRequest.getCountry());
        } else {
            txtTitleMenu.setText(domesticHotelSearchRequest.getCityNamePersian());
        }

        // The subtitle follows the page on display. This method runs after every page switch, so
        // the text stays in step.
        int ViewFlipperNavigation = viewFlipper.getDisplayedChild();
        switch (ViewFlipperNavigation) {
            case 0:
                txtSubTitleMenu.setText("انتخاب تاریخ");
                break;
            case 1:
                // Page 1 is reached only through the international flow, so the international
                // request is set here. It shows the check-out label, then the check-in label.
                txtSubTitleMenu.setText(internationalHotelSearchRequest.getCheckoutToolbar() + " | " + internationalHotelSearchRequest.getCheckinToolbar());
                break;
        }

        // Each call replaces the earlier listener, so repeated toolbar setups add no extra
        // handlers.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackClick();
            }
        });
    }

    private void showChooseFromDatePage() {
        SwitchLeft(CHOOSE_FROM_DATE_PAGE);

        handleTextChoosedDate();
        // Clears any dates carried in by the request before the picker is created.
        handleSwitchChange();

        setupShamsiCalender();
        btnChangeCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Everything is cleared and reset before the views swap. Otherwise a check-in
                // picked in one calendar would carry over to the other.
                handleSwitchChange();
                handleTextChoosedDate();
                pickerWent.setMinDate(persianCalendar);
                relativeChoosedDateNew.setVisibility(View.GONE);
                if (exTwoCalendar != null) {
                    selectedDateWentMiladi = today;
                    exTwoCalendar.notifyCalendarChanged();
                }
                if (frameFromDate.getVisibility() == View.VISIBLE) {
                    // The Gregorian calendar is set up only the first time. Later toggles only
                    // change visibility.
                    if (exTwoCalendar == null) {
                        setupMiladiCalender();
                    }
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
     * The null checks let this run in either flow. Only the request that exists is touched.
     */
    void handleSwitchChange() {
        if (domesticHotelSearchRequest != null) {
            domesticHotelSearchRequest.setCheckIn(null);
            domesticHotelSearchRequest.setCheckOut(null);
        }
        if (internationalHotelSearchRequest != null) {
            internationalHotelSearchRequest.setCheckin(null);
            internationalHotelSearchRequest.setCheckout(null);
        }
    }

    /**
     * Puts a new picker with today as its minimum into frameFromDate. The replace transaction
     * removes any earlier picker fragment.
     */
    private void setupShamsiCalender() {
        pickerWent = new DatePickerFragment();
        persianCalendar = new PersianCalendar();
        pickerWent.setMinDate(persianCalendar);

        getSupportFragmentManager().beginTransaction().replace(R.id.frameFromDate, pickerWent).commit();
        pickerWent.setOnDateSetListener(new DatePickerFragment.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerFragment view, float firstSelectedDateCa, float secondSelectedDateCa, int year, int monthOfYearAdd, int dayOfMonth) {

                // This local shadows the field. It is created for the current moment and is what
                // the domestic reset below uses as the minimum.
                PersianCalendar persianCalendar = new PersianCalendar();
                // The picker gives a zero-based month. The +1 value feeds the Gregorian conversion
                // and the padding. setPersianDate below takes the unshifted value.
                int monthOfYear = monthOfYearAdd + 1;

                Calendar c = ToolsPersianCalendar.getGregorianCalendar(year, monthOfYear, dayOfMonth);
                CharSequence monthIntValue = DateFormat.format("MM", c);
                // inchi is the Gregorian date as "yyyy-MM-dd". It is the value stored as check-in
                // or check-out and compared for the same-day check.
                String inchi = DateFormat.format("yyyy-MM-dd", c).toString();
                // Despite its name, this holds the English name of the Gregorian month plus a
                // two-digit day. For example, Gregorian month 3, day 7 gives "March 07". The
                // international toolbar shows it.
                String persianDate = getMonthForInt(Integer.valueOf(monthIntValue.toString())) + " " + DateFormat.format("dd", c).toString();

                persianCalendar.setGregorianChange(c.getTime());

                ToolsPersianCalendar.getDayOfWeek(c.getTime());
                String rasmiMonth = ToolsPersianCalendar.getPersianMonthString(c.getTime());
                // The Persian day number and the helper's month string, separated by a space.
                String checkoutPersianShort = dayOfMonth + " " + rasmiMonth;

                String rasmiMonthWithZeroIfNeed;
                String rasmiDayWithZeroIfNeed;

                // Pads to two digits: month 3 becomes "03", while 11 stays "11". The day below is
                // padded the same way, giving fixed-width strings.
                if (monthOfYear > 9) {
                    rasmiMonthWithZeroIfNeed = String.valueOf(monthOfYear);
                } else {
                    rasmiMonthWithZeroIfNeed = "0" + monthOfYear;
                }

                if (dayOfMonth > 9) {
                    rasmiDayWithZeroIfNeed = String.valueOf(dayOfMonth);
                } else {
                    rasmiDayWithZeroIfNeed = "0" + dayOfMonth;
                }


                String checkoutPersian = year + "-" + rasmiMonthWithZeroIfNeed + "-" + rasmiDayWithZeroIfNeed;
                // substring(2) drops the first two digits of a four-digit year, giving a
                // two-digit-year form of the same Persian date.
                String checkoutPersianShortYear = String.valueOf(year).substring(2) + "-" + rasmiMonthWithZeroIfNeed + "-" + rasmiDayWithZeroIfNeed;


                if (!isInternational) {
                    // An empty check-in means this pick is the check-in. Otherwise it is treated
                    // as the check-out.
                    if (domesticHotelSearchRequest.getCheckIn() == null) {
                        domesticHotelSearchRequest.setCheckIn(inchi);
                        domesticHotelSearchRequest.setCheckInPersian(checkoutPersian);
                        domesticHotelSearchRequest.setCheckInPersianShortYear(checkoutPersianShortYear);
                        domesticHotelSearchRequest.setCheckInPersianShort(checkoutPersianShort);
                        handleTextChoosedDate();

                        PersianCalendar persianCalendarMin = new PersianCalendar();
                        persianCalendarMin.setPersianDate(year, monthOfYearAdd, dayOfMonth);
                        // Raising the minimum to the check-in day stops the user from picking an
                        // earlier check-out.
                        view.setMinDate(persianCalendarMin);

                        relativeChoosedDateNew.setVisibility(View.VISIBLE);
                        UtilAnimation.SlideFromRight(relativeChoosedDateNew, ActivitySearchHotel.this, 400L);
                    } else {
                        // Picking the check-in day again shows a toast and keeps waiting for a
                        // different check-out.
                        if (inchi.equals(domesticHotelSearchRequest.getCheckIn())) {
                            Toast.makeText(getApplicationContext(), "تاریخ ورود و خروج یکسان است", Toast.LENGTH_LONG).show();
                        } else {
                            domesticHotelSearchRequest.setCheckOut(inchi);
                            domesticHotelSearchRequest.setCheckOutPersian(checkoutPersian);
                            domesticHotelSearchRequest.setCheckOutPersianShortYear(checkoutPersianShortYear);
                            domesticHotelSearchRequest.setCheckOutPersianShort(checkoutPersianShort);
                            // The dates are cleared only after the launch. The search goes out
                            // with both dates, and this screen is ready for a new pair if the user
                            // comes back.
                            openActivityMainHotel(false);

                            domesticHotelSearchRequest.setCheckIn(null);
                            domesticHotelSearchRequest.setCheckOut(null);

                            handleTextChoosedDate();
                            relativeChoosedDateNew.setVisibility(View.GONE);

                            // Uses the local calendar from the top of this handler, so the minimum
                            // returns to the present.
                            view.setMinDate(persianCalendar);
                        }
                    }

                } else {

                    if (internationalHotelSearchRequest.getCheckin() == null) {
                        internationalHotelSearchRequest.setCheckin(inchi);
                        internationalHotelSearchRequest.setCheckinToolbar(persianDate);
                        handleTextChoosedDate();

                        PersianCalendar persianCalendarMin = new PersianCalendar();
                        persianCalendarMin.setPersianDate(year, monthOfYearAdd, dayOfMonth);
                        view.setMinDate(persianCalendarMin);

                        relativeChoosedDateNew.setVisibility(View.VISIBLE);
                        UtilAnimation.SlideFromRight(relativeChoosedDateNew, ActivitySearchHotel.this, 400L);
                    } else {
                        if (inchi.equals(internationalHotelSearchRequest.getCheckin())) {
                            Toast.makeText(getApplicationContext(), "تاریخ ورود و خروج یکسان است", Toast.LENGTH_LONG).show();
                        } else {
                            // Check-out is written only while it is empty. Later picks do nothing
                            // until back or a reset clears the dates.
                            if (internationalHotelSearchRequest.getCheckout() == null) {
                                internationalHotelSearchRequest.setCheckout(inchi);
                                internationalHotelSearchRequest.setCheckoutToolbar(persianDate);

                                // Moves to the guest page. That switch refreshes the toolbar
                                // subtitle with both date labels.
                                showChoosePassengerCountInternationalHotelPage();
                                handleTextChoosedDate();
                            }

                        }
                    }


                }

            }
        });
    }


    /**
     * Builds the Gregorian calendar the first time the user switches to it. Cell state comes from
     * today, selectedDateWentMiladi and selectedDateReturnMiladi, and notifyCalendarChanged
     * redraws it after those change.
     */
    void setupMiladiCalender() {
        exTwoCalendar = findViewById(R.id.exTwoCalendar);
        // Starting the selection at today means the binder greys only past days until a check-in
        // is tapped.
        selectedDateWentMiladi = today;

        // The locale decides which weekday begins each week row.
        DayOfWeek[] daysOfWeek = ExtensionsKt.daysOfWeekFromLocale();

        // Months run from the current month to a fixed last month.
        exTwoCalendar.setup(YearMonth.now(), YearMonth.of(2120, 11), daysOfWeek[0]);

        exTwoCalendar.setDayBinder(new DayBinder<DayViewContainer>() {

            @Override
            public DayViewContainer create(View view) {
                // Each cell gets the activity so its tap handler can reach the request objects and
                // the calendar.
                return new DayViewContainer(ActivitySearchHotel.this, view);
            }

            @Override
            public void bind(final DayViewContainer container, CalendarDay day) {
                container.textView.setText(String.valueOf(day.getDate().getDayOfMonth()));
                // Stored on every bind so the container's tap handler always reads the day the
                // reused cell currently shows.
                container.day = day;

                // Days from neighbouring months are made invisible but still take their place in
                // the grid.
                if (day.getOwner() == DayOwner.THIS_MONTH) {
                    container.textView.setVisibility(View.VISIBLE);

                    // Days before today or before the selected check-in date are shown as disabled
                    if (day.getDate().isBefore(today) || day.getDate().isBefore(selectedDateWentMiladi)) {
                        container.textView.setTextColor(getResources().getColor(R.color.disableTextColorCalender));
                        container.textView.setBackgroundResource(R.drawable.unselected_bg_calender);
                    } else {
                        // LocalDate.toString is ISO, so string equality here is the same as date
                        // equality. The current check-in gets the selected style.
                        if (day.getDate().toString().trim().equals(selectedDateWentMiladi.toString().trim())) {
                            container.textView.setTextColor(getResources().getColor(R.color.main_color_50));
                            container.textView.setBackgroundResource(R.drawable.selected_bg_calender);
                        } else {
                            container.textView.setTextColor(getResources().getColor(R.color.normalTextColorCalender));
                            container.textView.setBackgroundResource(R.drawable.unselected_bg_calender);
                        }
                    }

                    // Applied after the other styling, so the return date's highlight wins over
                    // any earlier colour.
                    if (selectedDateReturnMiladi != null && day.getDate().toString().trim().equals(selectedDateReturnMiladi.toString().trim())) {
                        container.textView.setTextColor(getResources().getColor(R.color.main_color_50));
                        container.textView.setBackgroundResource(R.drawable.selected_bg_calender);
                    }
                } else {
                    container.textView.setVisibility(View.INVISIBLE);
                }
            }
        });

        exTwoCalendar.setMonthHeaderBinder(new MonthHeaderFooterBinder<MonthViewContainer>() {
            @Override
            public MonthViewContainer create(View view) {
                return new MonthViewContainer(ActivitySearchHotel.this, view);
            }

            @Override
            public void bind(MonthViewContainer container, CalendarMonth month) {

                // The enum name is lowercased and followed by the year, so MARCH becomes "march"
                // plus the year.
                container.textViewMonth.setText(month.getYearMonth().getMonth().name().toLowerCase() + " " + month.getYear());
            }
        });

    }


    /**
     * Looks up the English (US) month names. The array is zero-based, so num 3 maps to index 2,
     * "March". Values above 12 leave "wrong".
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
     * Shows the guest page. Its accept button copies the adult and child lists, the totals, the
     * child ages and the room count into the international request, then launches the search.
     */
    void showChoosePassengerCountInternationalHotelPage() {
        SwitchLeft(CHOOSE_PASSENGER_COUNT_PAGE);

        toolsHotelRoomCountOption.setCallbackAcceptButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                internationalHotelSearchRequest.setAdults(toolsHotelRoomCountOption.getAdultsList());
                internationalHotelSearchRequest.setAdult(toolsHotelRoomCountOption.getAllAdultCount());
                internationalHotelSearchRequest.setChilds(toolsHotelRoomCountOption.getChildList());
                internationalHotelSearchRequest.setChild(toolsHotelRoomCountOption.getAllChildCount());
                internationalHotelSearchRequest.setChildages(toolsHotelRoomCountOption.getChildAges());
                internationalHotelSearchRequest.setChildages(toolsHotelRoomCountOption.getChildAges());

                internationalHotelSearchRequest.setChildage(toolsHotelRoomCountOption.getChildAge());

                internationalHotelSearchRequest.setRooms(toolsHotelRoomCountOption.getRoomCount());


                openActivityMainHotel(true);

            }
        });

    }

    /**
     * The parameter shadows the field, and each caller passes the flow it belongs to.
     */
    void openActivityMainHotel(boolean isInternational) {
        Intent intent = new Intent(ActivitySearchHotel.this, ActivityMainHotel.class);
        if (isInternational) {
            // Every international search is sent with the same fixed nationality.
            internationalHotelSearchRequest.setNationality("IR");
            // Besides the Parcelable, the request's toString is passed under a plain key.
            intent.putExtra("INTENT_HOTEL_SEARCH_REQUEST", internationalHotelSearchRequest.toString());
            intent.putExtra(InternationalHotelSearchRequest.class.getName(), internationalHotelSearchRequest);
        } else {
            intent.putExtra(DomesticHotelSearchRequest.class.getName(), domesticHotelSearchRequest);

        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left2, R.anim.slide_out_right2);
    }

    @Override
    public void onBackPressed() {
        handleBackClick();
    }

    /**
     * Shared by the toolbar back button and the system back key. It walks back one page, and on
     * the date page it finishes.
     */
    void handleBackClick() {

        if (viewFlipper.getDisplayedChild() == CHOOSE_FROM_DATE_PAGE) {
            ActivitySearchHotel.this.finish();

        } else if (viewFlipper.getDisplayedChild() == CHOOSE_PASSENGER_COUNT_PAGE) {
            SwitchRight(CHOOSE_FROM_DATE_PAGE);
            // Page 1 exists only in the international flow, so only the international dates are
            // cleared before the user picks again.
            internationalHotelSearchRequest.setCheckin(null);
            internationalHotelSearchRequest.setCheckout(null);
            handleTextChoosedDate();

            pickerWent.setMinDate(persianCalendar);
            relativeChoosedDateNew.setVisibility(View.GONE);
            if (exTwoCalendar != null) {
                selectedDateWentMiladi = today;
                exTwoCalendar.notifyCalendarChanged();

            }
        }
    }

    /**
     * The animations are set before setDisplayedChild so this switch uses them. setupToolbar then
     * updates the subtitle for the new page.
     */
    private void SwitchLeft(int viewIndex) {
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(ActivitySearchHotel.this, R.anim.slide_in_left2));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(ActivitySearchHotel.this, R.anim.slide_out_right2));
        viewFlipper.setDisplayedChild(viewIndex);
        setupToolbar();
    }

    /**
     * Same as SwitchLeft with the reverse slide, used when returning to an earlier page.
     */
    private void SwitchRight(int viewIndex) {
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(ActivitySearchHotel.this, R.anim.slide_in_right2));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(ActivitySearchHotel.this, R.anim.slide_out_left2));
        viewFlipper.setDisplayedChild(viewIndex);
        setupToolbar();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including back on the date page and onCreate's exception path, plays the
        // reverse slide.
        overridePendingTransition(R.anim.slide_in_right2, R.anim.slide_out_left2);
    }


}
