/*
 * Robolectric tests that drive the international online tour screens from the tour search, through
 * flights, hotels, rooms, passengers and the invoice, to the tickets, with the app's calls
 * answered by the local StubServer that TourTestBase starts for each test. Each flow is built up
 * in steps: searchToIstanbul reaches the search's date page, and flightsToIstanbul adds the dates
 * and mobile number and opens the flights list. A test then works on whichever page top() finds
 * newest in the main activity's frame. Activities the app starts are not run by Robolectric, so
 * the tests build them from the captured intents and pass their results back with receiveResult.
 * Assertions check both what the screens show and what the server recorded in server.requests and
 * server.orders; the h2000dp qualifier gives a tall screen, so lists lay out more rows as child
 * views.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour;

import static instime.respina24.CalendarCells.dayCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import instime.respina24.ActivityMainSearch;
import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.SearchCountryActivity;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.ActivityGetTicketsOnlineTourInternational;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.ActivityRegisterPassengerOnlineTourInternational;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;

/** The international tour jobs, driven through the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class InternationalTourTest extends TourTestBase {

    /**
     * Books a whole tour. Each screen answers only after its server call returns, so every step
     * waits for the view it needs before tapping.
     */
    @Test
    public void anInternationalTourIsBookedFromFlightsThroughHotelRoomPassengersAndInvoiceToTheTickets() throws Exception {
        // flightsToIstanbul has already waited for three flights, so row 0 exists as a laid-out
        // child.
        ActivityController<ActivityMainOnlineTour> controller = flightsToIstanbul();
        Activity tour = controller.get();

        // the first flight (its title carries the airline code once), then the hotels of Istanbul and the first one's rooms
        String title = ((android.widget.TextView) list(tour).getChildAt(0).findViewById(R.id.txtAirlineName)).getText().toString();
        // The title is passed as the assertion message, so a failure shows the text the row
        // actually held.
        assertTrue(title, title.startsWith("TK879-"));
        list(tour).getChildAt(0).performClick();
        // The hotels arrive from the server after the tap, so the test polls the newest page until
        // the hotel's name is shown.
        waitFor(() -> text(top(tour), "Grand Istanbul") != null);
        clickText(top(tour), "Grand Istanbul");
        // The room button only exists once the hotel's page is on top, which marks the end of its
        // loading.
        waitFor(() -> top(tour).findViewById(R.id.btnSelectHotelRoom) != null);
        // its photos: a tap opens them full screen
        assertEquals("1/2", ((android.widget.TextView) top(tour).findViewById(R.id.txtImageCounter)).getText().toString());
        ((ViewGroup) top(tour).findViewById(R.id.pager)).getChildAt(0).performClick();
        // started() drains the activities started so far and keeps the image viewer's intent; its
        // two image URLs agree with the "1/2" counter checked above.
        assertEquals(2, started(tour, instime.respina24.Services.ServiceSearch.ServiceHotel.ActivityFullScreenImage.class).getStringArrayListExtra("images").size());
        // The viewer is never really run, so cycling the lifecycle stands for coming back from it,
        // and the tour activity's restart and resume code runs before the next tap.
        controller.pause().stop().restart().start().resume();   // back from the photos
        top(tour).findViewById(R.id.btnSelectHotelRoom).performClick();

        // one adult passenger, then reserve
        waitFor(() -> top(tour).findViewById(R.id.rvPassengers) != null && ((RecyclerView) top(tour).findViewById(R.id.rvPassengers)).getChildCount() == 1);
        ((RecyclerView) top(tour).findViewById(R.id.rvPassengers)).getChildAt(0).performClick();
        // The passenger row starts its form for a result; the test takes that intent and builds
        // the form itself.
        Intent passengerIntent = shadowOf(tour).getNextStartedActivityForResult().intent;
        ActivityController<ActivityRegisterPassengerOnlineTourInternational> passenger = Robolectric.buildActivity(ActivityRegisterPassengerOnlineTourInternational.class, passengerIntent).setup();
        Activity form = passenger.get();
        ((EditText) form.findViewById(R.id.edtNationalCode)).setText("0012345679");
        // Only the national code is typed; the wait holds until the first name comes back filled
        // from the server's answer to it.
        waitFor(() -> "Hasan".equals(((EditText) form.findViewById(R.id.edtFName)).getText().toString()));
        form.findViewById(R.id.edtExpireDatePassport).performClick();
        // The expiry field's click shows a framework DatePickerDialog, which the latest-dialog
        // shadow returns.
        android.app.DatePickerDialog expiry = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 0 is the first month of the year.
        expiry.updateDate(2030, 0, 1);
        expiry.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // passport country through the country search
        form.findViewById(R.id.edtExportingPassportCountry).performClick();
        // Like the passenger form, the country search is started for a result and built here from
        // its intent.
        Intent countryIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity countries = Robolectric.buildActivity(SearchCountryActivity.class, countryIntent).setup().get();
        ((EditText) countries.findViewById(R.id.edtSearch)).setText("ایران");
        waitFor(() -> text(countries.findViewById(R.id.rvResult), "ایران") != null);
        clickText(countries.findViewById(R.id.rvResult), "ایران");
        // Hands the country screen's result back to the form as if it had finished, which fills
        // the passport country field checked below.
        shadowOf(form).receiveResult(countryIntent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("ایران", ((EditText) form.findViewById(R.id.edtExportingPassportCountry)).getText().toString());
        // The birthday may already be filled from the national-code answer; the picker is only
        // opened when the field is still empty.
        if (((EditText) form.findViewById(R.id.edtBirthDay)).length() == 0) {
            form.findViewById(R.id.edtBirthDay).performClick();
            // Idling lets the click show its dialog before the latest dialog is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            android.app.Dialog picker = ShadowDialog.getLatestDialog();
            // The picker may be a framework or an AppCompat AlertDialog; both classes have
            // getButton, but neither subclasses the other, so each needs its own cast.
            if (picker instanceof android.app.AlertDialog)
                ((android.app.AlertDialog) picker).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            else
                ((androidx.appcompat.app.AlertDialog) picker).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ((android.widget.Spinner) form.findViewById(R.id.spinnerVisaType)).setSelection(1);
        // The spinner delivers its new selection through the main looper, so idling first makes
        // the registration see the visa type.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.btnRegister).performClick();
        // The form finishes only when it accepts the passenger; if it does not, the latest toast
        // is shown as the failure message.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), form.isFinishing());
        // Passes the form's result back to the tour activity so its passenger list takes the new
        // passenger before the next step.
        shadowOf(tour).receiveResult(passengerIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        // The next step opens the reservation dialog, which asks for the email.
        top(tour).findViewById(R.id.linearNextStep).performClick();
        android.app.Dialog reserve = ShadowDialog.getLatestDialog();
        ((EditText) reserve.findViewById(R.id.edtEmail)).setText("hasan@example.com");
        // click() is used because btnRegister may be a wrapper whose inner button holds the
        // listener.
        click(reserve.findViewById(R.id.btnRegister));
        // The reservation is done when the server holds an order and the invoice page with its
        // total price is on top.
        waitFor(() -> !server.orders.isEmpty() && top(tour).findViewById(R.id.txtTotalPrice) != null);
        // Only one order is made in this test, so the first key is its ticket id.
        String ticketId = server.orders.keySet().iterator().next();

        // the bank page, back unpaid, paid on a second visit: the tickets
        top(tour).findViewById(R.id.linearNextStep).performClick();
        // The bank page is never shown; pausing and resuming stands for coming back from it, and
        // the status dialog is awaited afterwards.
        controller.pause().resume();
        // The order is still unpaid on the server, so the dialog's status shows the payment error
        // text.
        waitFor(() -> text(ShadowDialog.getLatestDialog().findViewById(R.id.txtStatus), "خطا در پرداخت") != null);
        // Marks the order paid on the server side, so the next status check finds it paid.
        server.orders.get(ticketId).addProperty("paid", true);
        // The dialog's buy button goes back to the bank, and the following resume stands for the
        // second return.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBuy).performClick();
        controller.pause().resume();
        // The paid order makes the tour activity start the tickets screen, whose intent is built
        // into an activity below.
        Intent tickets = started(tour, ActivityGetTicketsOnlineTourInternational.class);
        Activity vouchers = Robolectric.buildActivity(ActivityGetTicketsOnlineTourInternational.class, tickets).setup().get();
        // The tickets are ready once the shimmer is gone and the factor-links request has reached
        // the server.
        waitFor(() -> vouchers.findViewById(R.id.shimmer_layout).getVisibility() == View.GONE && sent("internationaltour/checkFactorLinks"));
        vouchers.findViewById(R.id.btnReceiveFlightTicket).performClick();
        // The flight ticket button opens a view intent whose URL ends with the order's ticket id
        // and "flight".
        assertTrue(shadowOf(vouchers).getNextStartedActivity().getDataString().endsWith("onlinetour/ticket/" + ticketId + "/flight"));
    }

    /**
     * Checks that a partial Persian origin is sent unchanged as the search term and that the
     * single answer is listed.
     */
    @Test
    public void aPersianOriginTypedInTheTourTabReachesTheServerAndListsIt() throws Exception {
        ActivityMainSearch host = launcherTourTab();
        // ViewPager2's FragmentStateAdapter tags the page at position 0 "f0", which is how the
        // tour tab's fragment is found.
        View form = host.getSupportFragmentManager().findFragmentByTag("f0").getView();
        RecyclerView origins = form.findViewById(R.id.recyclerOrigins);
        ((TabLayout) form.findViewById(R.id.tabsTour)).getTabAt(0).select();
        // Selecting the tab's first inner tab changes the origins list, which then holds three
        // rows.
        waitFor(() -> origins.getAdapter().getItemCount() == 3);
        // typeOrigin waits out the typing delay in wall-clock time and in looper time, so the
        // search request has been sent when it returns.
        typeOrigin(form, "تهر");
        // laidOut measures and lays out the list by hand, because a list inside the launcher's
        // pager may not get a frame, and its rows exist as views only after layout.
        waitFor(() -> origins.getAdapter().getItemCount() == 1 && text(laidOut(origins), "تهران") != null);
        // server.last gives the most recent request on that path, and its term is the three typed
        // letters.
        assertEquals("تهر", server.last("internationaltour/searchInfo/").param("term"));
    }

    /** Tour tab: Tehran to Istanbul, then the dates page of the search. */
    private ActivitySearchTour searchToIstanbul() throws Exception {
        // The tour search fragment is hosted in a bare activity rather than the launcher, so it is
        // the only page.
        AppCompatActivity host = host(new FragmentSearchMainTour());
        RecyclerView origins = host.findViewById(R.id.recyclerOrigins);
        // Two origins are listed before the inner tab is chosen, and three after it.
        waitFor(() -> origins.getAdapter() != null && origins.getAdapter().getItemCount() == 2);
        ((TabLayout) host.findViewById(R.id.tabsTour)).getTabAt(0).select();
        waitFor(() -> origins.getAdapter().getItemCount() == 3);
        // The fragment was added under android.R.id.content, so that is the root that holds its
        // search field.
        typeOrigin(host.findViewById(android.R.id.content), "Teh");
        waitFor(() -> origins.getAdapter().getItemCount() == 1 && text(origins, "تهران") != null);
        clickText(origins, "تهران");
        // Picking the origin starts the tour search activity, which is built from that intent
        // next.
        Intent search = started(host, ActivitySearchTour.class);

        ActivitySearchTour activity = Robolectric.buildActivity(ActivitySearchTour.class, search).setup().get();
        RecyclerView destinations = activity.findViewById(R.id.recyclerDestination);
        waitFor(() -> text(destinations, "استانبول") != null);
        clickText(destinations, "استانبول");
        // The frame's next-month button only appears once the destination is taken and the date
        // page is shown.
        waitFor(() -> text(activity.findViewById(R.id.frameFromDate), "بعدی") != null);
        return activity;
    }

    /** Tour tab: Tehran to Istanbul, dates and mobile, then the flights list. */
    private ActivityController<ActivityMainOnlineTour> flightsToIstanbul() throws Exception {
        // datesAndMobile picks next month's 10th through the given day and submits the mobile
        // number, which starts the tour's main activity.
        Activity activity = searchToIstanbul();
        datesAndMobile(activity, "14");
        Intent main = started(activity, ActivityMainOnlineTour.class);
        // The request travels as a Parcelable under its class's name.
        OnlineTourRequest request = main.getParcelableExtra(OnlineTourRequest.class.getName());
        // Checks the destination the picked row put in the request.
        assertEquals("20", request.getTo());

        // The controller is returned rather than the activity, so callers can drive its lifecycle,
        // as the booking test does around the bank page.
        ActivityController<ActivityMainOnlineTour> controller = Robolectric.buildActivity(ActivityMainOnlineTour.class, main).setup();
        Activity tour = controller.get();
        // two flights on the first page; the list's end asks for the next page, with the third
        waitFor(() -> list(tour) != null && list(tour).getAdapter() != null && list(tour).getAdapter().getItemCount() == 3);
        // sent() only tells that each path was requested at least once.
        assertTrue(sent("internationaltour/getCarriageNew") && sent("internationaltour/getNextPageFlights"));
        return controller;
    }

    /**
     * Opens a flight's details on its route tab, then checks that the rules and baggage tabs show
     * the server's text.
     */
    @Test
    public void aFlightsRulesBaggageAndRouteTabsShowWhatTheServerSends() throws Exception {
        Activity tour = flightsToIstanbul().get();
        // a round-trip row's button opens the pager on its last tab, the route
        list(tour).getChildAt(0).findViewById(R.id.btnShowRefund).performClick();
        // The button opens the pager on its last tab, the route, which is ready once relativeWent
        // has children.
        waitFor(() -> top(tour).findViewById(R.id.relativeWent) != null && ((ViewGroup) top(tour).findViewById(R.id.relativeWent)).getChildCount() > 0);
        ((TabLayout) top(tour).findViewById(R.id.tabs)).getTabAt(0).select();
        // Tab 0 shows the refund rule as sent by the server.
        waitFor(() -> text(top(tour), "تا ۲۴ ساعت پیش از پرواز با ۳۰ درصد جریمه") != null);
        ((TabLayout) top(tour).findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor(() -> text(top(tour), "30 KG") != null);
    }

    /**
     * Ticks one airline in the filter panel and checks that the next-page request is filtered by
     * that airline alone.
     */
    @Test
    public void anAirlineTickedInTheFilterPanelAsksTheServerForItsFlightsOnly() throws Exception {
        Activity tour = flightsToIstanbul().get();
        top(tour).findViewById(R.id.btnFilterAndSort).performClick();
        // Idling lets the panel build its airline boxes before they are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup airlines = top(tour).findViewById(R.id.layoutAirLine);
        // The panel holds one box for each airline of the flights: two here.
        assertEquals(2, airlines.getChildCount());
        for (int i = 0; i < airlines.getChildCount(); i++) {
            instime.respina24.Tools.View.CheckBox box = (instime.respina24.Tools.View.CheckBox) airlines.getChildAt(i);
            // Only the box whose label joins the airline's name and its lowest price is ticked,
            // through the app's own CheckBox API.
            if (text(box, "Mahan Air   (از3400000)") != null) box.setCheck(true);
        }
        top(tour).findViewById(R.id.btnApplyFilter).performClick();
        // getNextPageFlights was already sent while loading, so the wait really rests on the list
        // shrinking to one row.
        waitFor(() -> sent("internationaltour/getNextPageFlights") && list(tour).getAdapter().getItemCount() == 1);
        // The filter's airlineCode is a JSON array holding only the ticked airline's code.
        assertEquals("[\"W5\"]", server.last("internationaltour/getNextPageFlights").json.getAsJsonObject("filter").get("airlineCode").toString());
    }

    /**
     * Ticks a departure time, applies it, then clears the panel and checks that the filter and the
     * box are both reset.
     */
    @Test
    public void clearingTheFilterPanelAfterADepartureTimeWasTickedAsksForAllFlightsAgain() throws Exception {
        Activity tour = flightsToIstanbul().get();
        top(tour).findViewById(R.id.btnFilterAndSort).performClick();
        RecyclerView times = top(tour).findViewById(R.id.rcDList);
        waitFor(() -> times.getAdapter() != null && text(times, "صبح") != null);
        // The departure time rows come from a list inside the panel, so the wait above holds until
        // that label is shown.
        text(times, "صبح").performClick();
        top(tour).findViewById(R.id.btnApplyFilter).performClick();
        waitFor(() -> list(tour).getAdapter().getItemCount() == 1);
        // The filter carries the ticked time's id in an array.
        assertEquals("[1]", server.last("internationaltour/getNextPageFlights").json.getAsJsonObject("filter").get("outboundDepartureDayTimeId").toString());

        // the panel again, cleared: the next page asked for has no departure time, which shows unticked when the panel opens next
        top(tour).findViewById(R.id.btnFilterAndSort).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Counting before clearing lets the wait below tell the clear's own request from the ones
        // sent earlier.
        int asked = count("internationaltour/getNextPageFlights");
        top(tour).findViewById(R.id.txtClearFilter).performClick();
        waitFor(() -> count("internationaltour/getNextPageFlights") > asked);
        // After clearing, the departure time array is empty, so all flights are asked for again.
        assertEquals("[]", server.last("internationaltour/getNextPageFlights").json.getAsJsonObject("filter").get("outboundDepartureDayTimeId").toString());
        top(tour).findViewById(R.id.btnFilterAndSort).performClick();
        // Reopening the panel must show the box unticked, not the earlier choice.
        waitFor(() -> text(times, "صبح") != null && !((android.widget.CheckBox) text(times, "صبح")).isChecked());
    }

    /**
     * Checks that a search with no flight offers ends in the error message and a retry, and that
     * the retry searches again.
     */
    @Test
    public void aSearchWhoseProviderFindsNoFlightOffersToTryAgain() throws Exception {
        // Replaces the carriage answer with an empty list marked as the end of the search.
        server.route("internationaltour/getCarriageNew", r -> com.google.gson.JsonParser.parseString("{\"code\":1,\"carriages\":[],\"endSearch\":true}"));
        Activity activity = searchToIstanbul();
        datesAndMobile(activity, "14");
        Activity tour = Robolectric.buildActivity(ActivityMainOnlineTour.class, started(activity, ActivityMainOnlineTour.class)).setup().get();
        // the only provider has no flight: the searching message gives way to its error and a retry, which searches again
        waitFor(() -> top(tour).findViewById(R.id.btnLoading) != null && top(tour).findViewById(R.id.btnLoading).getVisibility() == View.VISIBLE);
        assertEquals("خطایی رخ داده", ((android.widget.TextView) top(tour).findViewById(R.id.tvTitle)).getText().toString());
        top(tour).findViewById(R.id.btnLoading).performClick();
        // getIntFlighApi is counted at two: one request before the retry and one from it.
        waitFor(() -> count("internationaltour/getIntFlighApi") == 2);
    }

    /**
     * Checks that the filter button, pressed after the hotel search failed, neither opens the
     * panel nor hides the retry.
     */
    @Test
    public void theHotelFilterButtonTappedAfterTheHotelSearchFailedLeavesTheTryAgainBar() throws Exception {
        // The hotel list call now fails with code false and a message, which the page must show.
        server.route("internationaltour/getHotels/android", r -> com.google.gson.JsonParser.parseString("{\"code\":false,\"msg\":\"خطا در دریافت هتل‌ها\"}"));
        Activity tour = flightsToIstanbul().get();
        list(tour).getChildAt(0).performClick();
        waitFor(() -> text(top(tour), "خطا در دریافت هتل‌ها") != null);
        // the filter button with no hotels to filter: no crash, and the panel stays down over the retry
        top(tour).findViewById(R.id.btnFilterAndSort).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The retry bar stays visible after the tap.
        assertEquals(View.VISIBLE, top(tour).findViewById(R.id.btnLoading).getVisibility());
        // The filter panel's bottom sheet stays collapsed.
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED, com.google.android.material.bottomsheet.BottomSheetBehavior.from(top(tour).findViewById(R.id.rl_content)).getState());
    }

    /**
     * Checks that ticking three stars in the hotel filter leaves just the matching hotel.
     */
    @Test
    public void theHotelListKeepsTheHotelsOfTheStarsTickedInItsFilterPanel() throws Exception {
        Activity tour = flightsToIstanbul().get();
        list(tour).getChildAt(0).performClick();
        waitFor(() -> text(top(tour), "Grand Istanbul") != null);
        top(tour).findViewById(R.id.btnFilterAndSort).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup stars = top(tour).findViewById(R.id.layoutClassType);
        for (int i = 0; i < stars.getChildCount(); i++)
            if (Float.valueOf(3f).equals(stars.getChildAt(i).getTag())) stars.getChildAt(i).performClick();
        top(tour).findViewById(R.id.btnApplyFilter).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Idling lets the filtered list refresh, after which one hotel is left.
        assertEquals(1, list(tour).getAdapter().getItemCount());
        assertTrue(text(top(tour), "Bosphorus Inn") != null);
    }

    /**
     * Picks dates on the Gregorian calendar and checks that the request keeps Persian dates and
     * English toolbar labels.
     */
    @Test
    public void datesPickedOnTheGregorianCalendarBecomeTheSearchsPersianDatesWithEnglishLabels() throws Exception {
        ActivitySearchTour activity = searchToIstanbul();
        // Switching calendars shows Gregorian day cells, which dayCell finds by LocalDate.
        activity.findViewById(R.id.btnChangeCalender).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Check-in tomorrow and check-out four days later, both counted from the test's own clock.
        LocalDate in = LocalDate.now().plusDays(1), out = in.plusDays(4);
        dayCell(activity, in).performClick();
        dayCell(activity, out).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        OnlineTourRequest request = activity.onlineTourRequest;
        // The label is the full English month name and the zero-padded day, so day 5 of a month
        // ends in " 05".
        assertEquals(in.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + String.format(Locale.US, " %02d", in.getDayOfMonth()), request.getFirstDateToolbar());
        assertEquals(out.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + String.format(Locale.US, " %02d", out.getDayOfMonth()), request.getLastDateToolbar());
        // gregorian() turns the stored Persian date back into a LocalDate, so the test can compare
        // it with the day tapped.
        assertEquals(in, gregorian(request.getFirstDate()));
        assertEquals(out, gregorian(request.getLastDate()));
        // The accept button shows once both dates are taken.
        assertTrue(activity.findViewById(R.id.btnAcceptCafeBazar) != null);
    }

    /**
     * Taps a check-out two days before the check-in and checks that it is not taken.
     */
    @Test
    public void aCheckOutBeforeTheCheckInOnTheGregorianCalendarIsRefused() throws Exception {
        ActivitySearchTour activity = searchToIstanbul();
        activity.findViewById(R.id.btnChangeCalender).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LocalDate in = LocalDate.now().plusDays(3);
        dayCell(activity, in).performClick();
        // The second tap falls before the first day.
        dayCell(activity, in.minusDays(2)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(in, gregorian(activity.onlineTourRequest.getFirstDate()));
        // The check-in stays and the check-out is left unset.
        assertNull(activity.onlineTourRequest.getLastDate());
    }

    /**
     * Counts the recorded requests whose path matches exactly, for waits that must see a new
     * request rather than any.
     */
    private int count(String path) {
        int n = 0;
        // Holds the list's lock while scanning, as sent() does, so requests that arrive meanwhile
        // do not disturb the scan.
        synchronized (server.requests) {
            for (stubserver.StubServer.Request request : server.requests)
                if (request.path.equals(path)) n++;
        }
        return n;
    }

    /**
     * Parses a "year/month/day" Persian date and converts it with the app's Persian calendar tool.
     */
    private static LocalDate gregorian(String persian) {
        // Any text with fewer than three slash-separated numbers makes the parsing below throw.
        String[] part = persian.split("/");
        java.util.Calendar day = instime.respina24.Tools.Util.ToolsPersianCalendar.getGregorianCalendar(Integer.parseInt(part[0]), Integer.parseInt(part[1]), Integer.parseInt(part[2]));
        // Calendar.MONTH counts from 0, so 1 is added for LocalDate.
        return LocalDate.of(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /**
     * Pages are stacked in frame_Layout, so its last child is the newest one; this fails if the
     * frame has no child.
     */
    private static View top(Activity activity) {
        ViewGroup frame = activity.findViewById(R.id.frame_Layout);
        return frame.getChildAt(frame.getChildCount() - 1);
    }

    /**
     * The result list is looked up on the newest page, so it changes as flights give way to hotels
     * and rooms.
     */
    private static RecyclerView list(Activity activity) {
        return top(activity).findViewById(R.id.rvResult);
    }
}
