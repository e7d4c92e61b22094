/*
 * Drives the international flight screens under Robolectric against the StubServer that
 * FlightInternationalTestBase starts fresh for each test. The screens covered are result paging
 * and the date strip, the filter panel, the details pages, booking and payment status, and the
 * launcher and search-page steps that build a FlightInternationalRequest. Each test either opens
 * ActivityMainFlight directly through results(request(...)) or walks from the launcher tab through
 * ActivitySearchFlight. In the walk, Robolectric only records each started intent, so the next
 * activity is built from it by hand. Assertions read both the views and the request bodies the
 * server recorded, counted with sent() and read with server.last(), and every wait goes through
 * waitFor().
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.Activity.MainView.Flight.Services.ActivityMainFlight;
import instime.respina24.R;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceFlight.ActivitySearchFlight;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.FlightDomesticJobsTest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.LocationItemNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.FragmentSearchMainFlight;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightInternationalRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Itineries;
import instime.respina24.Tools.BaseController.ConfigApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.Hashing;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * International flight jobs from the launcher's flight tab, and from the results screen (ActivityMainFlight
 * with the extras the search pages pass) on, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightInternationalTest extends FlightInternationalTestBase {

    /**
     * Searches THR to IST on 2027-03-10 for one adult and one child, the defaults request() fills
     * in. The list reaches 5 rows only after a second page arrives, so the counts check that each
     * search endpoint ran exactly once for the first day. Pagination is only bounded from below.
     */
    @Test
    public void resultsComeInStepsPageOnAndTheDayChangesFromThePriceStrip() throws Exception {
        AppCompatActivity activity = results(request("THR", "IST", "2027-03-10", null));
        RecyclerView list = activity.findViewById(R.id.rvResult);
        // The first page (3 rows) fits on the screen, so reaching its end loads page 2 at once.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(1, sent("internationalflight/getFlightAjax"));
        assertEquals(1, sent("internationalflight/getFlightAjax2"));
        assertTrue(sent("internationalflight/getFlightAjaxPagination") >= 1);
        // Once rows are shown, both the loading layout and the message bar must be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.lytLoading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.messageBar).getVisibility());
        RecyclerView strip = activity.findViewById(R.id.rvResultDatePicker);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.horizontalDatePicker).getVisibility());
        // three days before the date to three after, all served
        assertEquals(7, strip.getAdapter().getItemCount());

        // The strip runs from three days before to three days after, so the searched day sits at
        // position 3; position 1 is two days earlier, 2027-03-10 minus 2 = 2027-03-08, the date
        // the next assertion reads back.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waiting for a second getFlightAjax2 call together with 5 rows shows the new day's
        // results were loaded into the same list.
        waitFor(() -> sent("internationalflight/getFlightAjax2") == 2 && list.getAdapter().getItemCount() == 5);
        assertEquals("2027-03-08", server.last("internationalflight/getFlightAjax").json.getAsJsonArray("itineries").get(0).getAsJsonObject().get("date").getAsString());
    }

    /**
     * Goes the user's way: launcher flight tab, origin row 0 (Tehran), destination row 2
     * (Istanbul) in ActivitySearchFlight, today's calendar cell, then accept, which starts
     * ActivityMainFlight. The date sent must be today's ISO date because the calendar cell chosen
     * is today.
     */
    @Test
    public void aFlightIsFoundFromTheLauncherForTheDayTheCalendarOffers() throws Exception {
        FragmentSearchMainFlight tab = FlightDomesticJobsTest.launcherFlightTab();
        RecyclerView origins = tab.getView().findViewById(R.id.recyclerOrigins);
        waitFor(() -> count(origins) > 0);
        ((com.google.android.material.tabs.TabLayout) tab.getView().findViewById(R.id.tabsFlight)).getTabAt(0).select();
        waitFor(() -> count(origins) == 8 && origins.findViewHolderForAdapterPosition(0) != null);
        origins.findViewHolderForAdapterPosition(0).itemView.performClick(); // Tehran
        // The launcher's startActivity is only recorded by the shadow, so ActivitySearchFlight is
        // built from that intent and run through setup() here.
        ActivitySearchFlight search = Robolectric.buildActivity(ActivitySearchFlight.class, shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        RecyclerView destinations = search.findViewById(R.id.recyclerDestination);
        waitFor(() -> count(destinations) == 8 && destinations.findViewHolderForAdapterPosition(2) != null);
        destinations.findViewHolderForAdapterPosition(2).itemView.performClick(); // Istanbul
        today(search).performClick();
        search.findViewById(R.id.btnAcceptFlightOption).performClick();
        AppCompatActivity results = Robolectric.buildActivity(ActivityMainFlight.class, shadowOf(search).getNextStartedActivity()).setup().get();
        RecyclerView list = results.findViewById(R.id.rvResult);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertEquals(java.time.LocalDate.now().toString(), server.last("internationalflight/getFlightAjax").json.getAsJsonArray("itineries").get(0).getAsJsonObject().get("date").getAsString());
    }

    /**
     * NATIVE graphics mode makes Robolectric render real pixels, so getPixel on the loaded bitmap
     * returns drawn colours that can be compared.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachResultShowsItsAirlineLogoFromTheServer() throws Exception {
        AppCompatActivity activity = results(request("THR", "IST", "2027-03-10", null));
        RecyclerView list = activity.findViewById(R.id.rvResult);
        waitFor(() -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(0) != null);
        ImageView logo = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgLogoAirLine);
        // The logo loads asynchronously; until then the ImageView holds no BitmapDrawable, so a
        // direct cast would fail.
        waitFor(() -> logo.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) logo.getDrawable()).getBitmap();
        // the stand-in's plain placeholder
        assertEquals(0xFFB0BEC5, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** The Tehran to Istanbul results, all five listed, with the filter panel open and non-stop ticked. */
    private AppCompatActivity nonStopTicked() throws Exception {
        AppCompatActivity activity = results(request("THR", "IST", "2027-03-10", null));
        RecyclerView list = activity.findViewById(R.id.rvResult);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        activity.findViewById(R.id.btnFilterAndSort).performClick();
        RecyclerView stops = activity.findViewById(R.id.rcGoStops);
        // text() searches the whole stops list for the label, so this waits until the panel's rows
        // are bound. The click lands on the matched view itself, which
        // clearingTheFiltersAsksForAllFlightsAgain reads back as a CheckBox.
        waitFor(() -> stops.getAdapter() != null && text(stops, "بدون توقف") != null);
        text(stops, "بدون توقف").performClick();
        return activity;
    }

    /**
     * Applying the non-stop filter sends a second pagination request whose filter carries
     * outboundStops [0], and the list shrinks from 5 rows to 3. The time radio button switches the
     * order of the shown rows.
     */
    @Test
    public void filtersAskTheServerForMatchingPagesAndTheSortApplies() throws Exception {
        AppCompatActivity activity = nonStopTicked();
        RecyclerView list = activity.findViewById(R.id.rvResult);
        ((android.widget.RadioButton) activity.findViewById(R.id.rbTime)).setChecked(true);
        activity.findViewById(R.id.btnApplyFilter).performClick();
        waitFor(() -> sent("internationalflight/getFlightAjaxPagination") == 2 && list.getAdapter().getItemCount() == 3);
        assertEquals("[0]", server.last("internationalflight/getFlightAjaxPagination").json.getAsJsonObject("filter").get("outboundStops").toString());
        // non-stop flights by departure time (02:50, 07:30, 19:20), not by price
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtOriginCity)).getText().toString().contains("2:50"));
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txtOriginCity)).getText().toString().contains("7:20"));
    }

    /**
     * Applies non-stop, then clears the filters from the reopened panel and checks two things: the
     * next pagination request drops the stop filter, and the list returns to all 5 rows.
     */
    @Test
    public void clearingTheFiltersAsksForAllFlightsAgain() throws Exception {
        AppCompatActivity activity = nonStopTicked();
        RecyclerView list = activity.findViewById(R.id.rvResult);
        activity.findViewById(R.id.btnApplyFilter).performClick();
        waitFor(() -> sent("internationalflight/getFlightAjaxPagination") == 2 && list.getAdapter().getItemCount() == 3);

        activity.findViewById(R.id.btnFilterAndSort).performClick();
        activity.findViewById(R.id.txtClearFilter).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // has() rather than a value check: after clearing, the outboundStops key must be absent
        // from the filter object, not merely empty.
        assertFalse(server.last("internationalflight/getFlightAjaxPagination").json.getAsJsonObject("filter").has("outboundStops"));
        // the panel shows non-stop unticked, as the filter now is
        RecyclerView stops = activity.findViewById(R.id.rcGoStops);
        waitFor(() -> text(stops, "بدون توقف") != null && !((android.widget.CheckBox) text(stops, "بدون توقف")).isChecked());
    }

    /**
     * Holds back the first search answer until the filter panel has been opened, so the panel
     * exists before any results do.
     */
    @Test
    public void theFilterPanelOpenedBeforeTheResultsIsBuiltOnceTheyCome() throws Exception {
        java.util.concurrent.CountDownLatch opened = new java.util.concurrent.CountDownLatch(1);
        // server.route replaces the handler for this path for the test. The body is stored under a
        // fresh id in FlightInternationalRoutes.SEARCHES, and the answer carries that search_id.
        server.route("internationalflight/getFlightAjax", r -> {
            // The await is bounded: if the latch were never counted down, the handler would still
            // answer after 5 seconds instead of blocking the server.
            opened.await(5, java.util.concurrent.TimeUnit.SECONDS);
            String id = stubserver.StubServer.newId();
            stubserver.FlightInternationalRoutes.SEARCHES.put(id, r.json);
            return com.google.gson.JsonParser.parseString("{\"search_id\":\"" + id + "\",\"list\":{\"0\":{\"api_id\":\"1\"}}}");
        });
        AppCompatActivity activity = results(request("THR", "IST", "2027-03-10", null));
        activity.findViewById(R.id.btnFilterAndSort).performClick();
        // Released only after the panel tap, which fixes the order: panel first, results second.
        opened.countDown();
        RecyclerView list = activity.findViewById(R.id.rvResult);
        // the first page fits on the screen, so page 2 is asked for at once
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // Two further taps on the same button, after which the stop rows, built from the results,
        // must be present.
        activity.findViewById(R.id.btnFilterAndSort).performClick();
        activity.findViewById(R.id.btnFilterAndSort).performClick();
        RecyclerView stops = activity.findViewById(R.id.rcGoStops);
        waitFor(() -> stops.getAdapter() != null && text(stops, "بدون توقف") != null);
    }

    @Test
    public void detailsShowRulesBaggageNotesAndRouting() throws Exception {
        AppCompatActivity activity = results(request("THR", "IST", "2027-03-10", null));
        // details() taps the row at index 2, where flight 101 sits in the price order. The
        // setClick assertion checks that the tap reported that apiId to the server.
        Fragment pager = details(activity, "101");
        assertEquals("101", server.last("internationalflight/setClick").param("apiId"));
        // page() pages through the ViewPager until the fragment of each class has been created, so
        // the pages are looked up in any order.
        FragmentInternationalRouting3 routing = page(pager, FragmentInternationalRouting3.class);
        assertEquals(1, ((ViewGroup) routing.getView().findViewById(R.id.relativeWent)).getChildCount());
        RecyclerView rules = rows(page(pager, FragmentInternationalRule.class));
        waitFor(() -> rules.getAdapter() != null && rules.getAdapter().getItemCount() == 2);
        RecyclerView baggage = rows(page(pager, FragmentInternationalCapacity.class));
        waitFor(() -> baggage.getAdapter() != null && baggage.getAdapter().getItemCount() == 1);
        RecyclerView notes = rows(page(pager, FragmentInternationalRuleIMportant.class));
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() == 1);
    }

    /**
     * Books one adult on flight 101 and leaves the order unpaid. Idling the main looper for 15
     * seconds advances Robolectric's clock, so tasks posted with a delay become due and the status
     * check is sent.
     */
    @Test
    public void passengersAreEnteredReservedAndTheUnpaidOrderOffersToBuyAgain() throws Exception {
        GetStatusFragment status = book();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The status path is the order id followed by Hashing.getHash of that id. book() creates
        // exactly one order, so the first key in server.orders is that id.
        waitFor(() -> sent("internationalflight/getPaymentStatus/" + server.orders.keySet().iterator().next() + "/"
                + Hashing.getHash(server.orders.keySet().iterator().next())) == 1);
        TextView state = status.getView().findViewById(R.id.tvStatus);
        waitFor(() -> state.getText().toString().equals(status.getString(R.string.Repurchase)));
        // Child 2 of the status ViewFlipper is the layout shown alongside the Repurchase text for
        // an unpaid order.
        assertEquals(2, ((android.widget.ViewFlipper) status.getView().findViewById(R.id.viewFlipper)).getDisplayedChild());
    }

    /**
     * Marks the single order paid before advancing the clock, so the status check already sees it
     * paid. Tapping the status then opens the PDF ticket URL, built from the order id and its
     * hash.
     */
    @Test
    public void aPaidOrderShowsTheTicket() throws Exception {
        GetStatusFragment status = book();
        String id = server.orders.keySet().iterator().next();
        server.orders.get(id).addProperty("paid", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        TextView state = status.getView().findViewById(R.id.tvStatus);
        waitFor(() -> state.getText().toString().equals(status.getString(R.string.Gettickets)));
        state.performClick();
        assertEquals(server.baseUrl() + "international/pdfticket/" + id + "/" + Hashing.getHash(id),
                shadowOf(status.getActivity()).getNextStartedActivity().getDataString());
    }

    /** Types and pauses past the place search's 300 ms wait, on the wall clock it reads. */
    static void type(EditText field, String text) throws Exception {
        // Sleeping on the real clock is required: idling the looper advances only Robolectric's
        // clock, which the 300 ms wait does not read.
        field.setText(text);
        Thread.sleep(350);
    }

    /** Lets earlier place searches answer before typing, as a user's pause would. */
    static void settle() throws Exception {
        // 25 rounds of 20 ms give about 500 ms on both the looper clock and the wall clock, so
        // pending searches from the previous list can answer before new text is typed.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    static int count(RecyclerView list) {
        // Treats a missing adapter as zero rows, so waitFor can poll this before the list has an
        // adapter at all.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Puts an Istanbul row flagged international ("1") into the Room table of domestic locations
     * before the launcher opens. That way, typing its Persian name in the origin field finds
     * exactly that row.
     */
    @Test
    public void originAndDestinationAreTypedIncludingADomesticCityFlaggedInternational() throws Exception {
        LocationItemNew istanbul = new LocationItemNew();
        istanbul.setIata("IST");
        istanbul.setPersianname("استانبول");
        istanbul.setName("Istanbul");
        istanbul.setIsInternational("1");
        MyRoomDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).flightDomesticDao().insertDomesticFlightLocation(istanbul);
        FragmentSearchMainFlight tab = FlightDomesticJobsTest.launcherFlightTab();
        android.app.Activity host = tab.requireActivity();
        RecyclerView origins = tab.getView().findViewById(R.id.recyclerOrigins);
        waitFor(() -> count(origins) > 0);
        EditText origin = tab.getView().findViewById(R.id.edtSearchOrigin);
        // a domestic row flagged international starts an international search
        origin.setText("استانبول");
        waitFor(() -> count(origins) == 1);
        origins.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        // The extra key is used with its trailing space, the same key results() and the round-trip
        // test put into their intents.
        assertTrue(next.getBooleanExtra("TAG_FLIGHT_INTERNATIONAL ", false));
        assertEquals("IST", ((FlightInternationalRequest) next.getSerializableExtra(FlightInternationalRequest.class.getName())).getOrigin());

        ((com.google.android.material.tabs.TabLayout) tab.getView().findViewById(R.id.tabsFlight)).getTabAt(0).select();
        waitFor(() -> count(origins) == 8);
        // The list first goes back to its 8 default rows, and settle() lets those searches finish
        // before typing. Otherwise an older answer could replace the typed results.
        settle();
        type(origin, "تهران");
        // Typing Tehran is expected to match 2 rows, and row 0 is taken; the request then carries
        // THR as the first itinerary's origin.
        waitFor(() -> count(origins) == 2 && origins.findViewHolderForAdapterPosition(0) != null);
        origins.findViewHolderForAdapterPosition(0).itemView.performClick();
        next = shadowOf(host).getNextStartedActivity();
        FlightInternationalRequest request = (FlightInternationalRequest) next.getSerializableExtra(FlightInternationalRequest.class.getName());
        assertEquals("THR", request.getItineries().get(0).getFrom());

        ActivitySearchFlight search = Robolectric.buildActivity(ActivitySearchFlight.class, next).setup().get();
        RecyclerView destinations = search.findViewById(R.id.recyclerDestination);
        waitFor(() -> count(destinations) == 8);
        settle();
        type(search.findViewById(R.id.edtSearchDestination), "استانبول");
        // Three destinations match the typed name, and row 0 is chosen. Being moved to page 1 of
        // the flipper, the date page, shows a destination was accepted.
        waitFor(() -> count(destinations) == 3 && destinations.findViewHolderForAdapterPosition(0) != null);
        destinations.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, ((android.widget.ViewFlipper) search.findViewById(R.id.viewFlipperFlight)).getDisplayedChild());
    }

    /** Today's cell in the first month of the date page's price calendar. */
    static View today(ActivitySearchFlight activity) throws Exception {
        // Finds today's day cell in the first month shown on the date page.
        RecyclerView months = activity.findViewById(R.id.rcList);
        waitFor(() -> count(months) > 0);
        View root = activity.getWindow().getDecorView();
        // The nested day list only creates child views during layout, so the decor view is forced
        // through measure and layout at a fixed 1080 by 4000 pixels before its children are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        RecyclerView days = months.getChildAt(0).findViewById(R.id.rcDayList);
        // Day cells show Persian calendar days, so today's day of the month is taken from
        // PersianCalendar, not from LocalDate.
        String day = String.valueOf(new com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar().getPersianDay());
        for (int i = 0; i < days.getChildCount(); i++) {
            View cell = days.getChildAt(i);
            // Only VISIBLE cells count, so a hidden cell showing the same number is never
            // returned.
            if (cell.getVisibility() == View.VISIBLE && day.equals(((TextView) cell.findViewById(R.id.tvDate)).getText().toString())) return cell;
        }
        throw new AssertionError("no cell for today");
    }

    /**
     * Opens ActivitySearchFlight directly with only the origin set, picks destination row 4 (SAW),
     * and books a round trip. Then it goes back one page and books one way.
     */
    @Test
    public void roundTripOrOneWayDatesPassengersAndCabinStartTheSearch() throws Exception {
        FlightInternationalRequest fromTehran = new FlightInternationalRequest();
        fromTehran.setOrigin("THR");
        fromTehran.setItineries(new ArrayList<>(java.util.Collections.singletonList(new Itineries("THR", "1", null, null, null))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySearchFlight.class);
        intent.putExtra("TAG_FLIGHT_INTERNATIONAL ", true);
        intent.putExtra("isHistory", false);
        intent.putExtra(FlightInternationalRequest.class.getName(), fromTehran);
        ActivitySearchFlight search = Robolectric.buildActivity(ActivitySearchFlight.class, intent).setup().get();
        RecyclerView destinations = search.findViewById(R.id.recyclerDestination);
        // the airport SAW of Istanbul
        waitFor(() -> count(destinations) == 8 && destinations.findViewHolderForAdapterPosition(4) != null);
        destinations.findViewHolderForAdapterPosition(4).itemView.performClick();
        android.widget.ViewFlipper pages = search.findViewById(R.id.viewFlipperFlight);
        assertEquals(1, pages.getDisplayedChild());

        // Switching to round trip makes the date page take two taps, departure then return; both
        // are today here, and the second tap moves the flipper to page 2.
        search.findViewById(R.id.relativeTravelType).performClick();
        today(search).performClick();
        today(search).performClick();
        assertEquals(2, pages.getDisplayedChild());
        // One tap on plus gives two adults, as the adult count asserted below is "2".
        search.findViewById(R.id.btnPlusAdult).performClick();
        search.findViewById(R.id.btnAcceptFlightOption).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivityMainFlight.class.getName(), results.getComponent().getClassName());
        FlightInternationalRequest roundTrip = (FlightInternationalRequest) results.getSerializableExtra(FlightInternationalRequest.class.getName());
        String date = java.time.LocalDate.now().toString();
        assertEquals("2", roundTrip.getTripType());
        // Itinerary 1 is the return leg, which starts at the SAW airport (fromIsCity "0") and ends
        // at a city (toIsCity "1").
        assertEquals("SAW", roundTrip.getItineries().get(1).getFrom());
        assertEquals("0", roundTrip.getItineries().get(1).getFromIsCity());
        assertEquals("1", roundTrip.getItineries().get(1).getToIsCity());
        assertEquals(date, roundTrip.getItineries().get(1).getDate());
        assertEquals(date, roundTrip.getDate2());
        assertEquals("2", roundTrip.getAdult());
        // With no cabin chosen, the request carries the key of the first cabin type in the config
        // that setUp loaded.
        assertEquals(new instime.respina24.Tools.Util.Database.DataSaver(search).getConfig().getCabinType().get(0).getKey(), roundTrip.getCabinType());
        assertTrue(roundTrip.getDateWentShamsi() != null && roundTrip.getDateReturnShamsi() != null);

        // Back from the passengers page returns to the date page. A single date tap there then
        // yields a one-way request with one itinerary and an empty date2.
        search.onBackPressed();
        assertEquals(1, pages.getDisplayedChild());
        // back on the date page the trip is one way again
        today(search).performClick();
        search.findViewById(R.id.btnAcceptFlightOption).performClick();
        FlightInternationalRequest oneWay = (FlightInternationalRequest) shadowOf(search).getNextStartedActivity().getSerializableExtra(FlightInternationalRequest.class.getName());
        assertEquals("1", oneWay.getTripType());
        assertEquals(1, oneWay.getItineries().size());
        assertEquals("", oneWay.getDate2());
    }
}
