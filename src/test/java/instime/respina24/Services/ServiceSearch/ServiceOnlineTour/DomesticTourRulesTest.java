/*
 * Robolectric tests that check the rules and failure paths of the domestic tour screens. Each
 * screen is built either on a host activity or from an Intent. The test drives it with clicks and
 * typed text, then uses waitFor until the answers from the shared `server` reach the views. When a
 * route is replaced with a lambda that throws, that call fails, so the route has to be set before
 * the screen makes the call. The searchId helper runs a real domestic search to get the id that
 * the hotel and vehicle screens need. The mashhadHotels and vehicles helpers build those screens
 * from that id.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.ActivityGetTicketsOnlineTourDomestic;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.FragmentChooseReturnVehicleDomestic;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.FragmentChooseRoomOnlineTourDomestic;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.FragmentHotelListOnlineTourDomestic;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter.OnlineTourDomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.MainResponseFacotrModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourReserveDomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;

/** Rules and error paths of the domestic tour screens. */
@RunWith(RobolectricTestRunner.class)
public class DomesticTourRulesTest extends TourTestBase {

    /**
     * Hosts the search screen twice. The second time the origins must be read from the local
     * database, so the test server should record exactly one getLocations request.
     */
    @Test
    public void toursCitiesAreFetchedOnceAndThenReadFromTheDatabase() throws Exception {
        for (int i = 0; i < 2; i++) {
            AppCompatActivity host = host(new FragmentSearchMainTour());
            RecyclerView origins = host.findViewById(R.id.recyclerOrigins);
            // Two origin cities are expected from the location call, or from the database on the
            // second pass.
            waitFor(() -> origins.getAdapter() != null && origins.getAdapter().getItemCount() == 2);
        }
        int fetched = 0;
        // Counts the requests under the list's own lock, matching how the list is guarded while
        // the server may still be appending to it.
        synchronized (server.requests) {
            for (stubserver.StubServer.Request request : server.requests)
                if (request.path.equals("onlinetour/getLocations")) fetched++;
        }
        assertEquals(1, fetched);
    }

    /**
     * The tour cities call fails, so the generic error text appears. Switching to tab 0 must still
     * list three international cities and search the typed text through searchInfo.
     */
    @Test
    public void afterTheToursCitiesFailedToLoadTheInternationalTabStillLooksUpTheTypedCity() throws Exception {
        // A route whose lambda throws makes that call fail on the app side.
        server.route("onlinetour/getLocations", r -> {
            throw new IllegalStateException("down");
        });
        AppCompatActivity host = host(new FragmentSearchMainTour());
        waitFor(() -> text(host.findViewById(R.id.messageBarWent), "متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید") != null);
        RecyclerView origins = host.findViewById(R.id.recyclerOrigins);
        ((com.google.android.material.tabs.TabLayout) host.findViewById(R.id.tabsTour)).getTabAt(0).select();
        // The three cities come from the international list, not from the failed domestic location
        // call.
        waitFor(() -> origins.getAdapter() != null && origins.getAdapter().getItemCount() == 3);
        typeOrigin(host.findViewById(android.R.id.content), "Teh");
        waitFor(() -> origins.getAdapter().getItemCount() == 1 && text(origins, "تهران") != null);
        // server.last gives the latest request to that path, and its "term" parameter must carry
        // the typed prefix unchanged.
        assertEquals("Teh", server.last("internationaltour/searchInfo/").param("term"));
    }

    /**
     * The international city call fails first. The message bar must stay visible with its retry
     * button after pending UI work runs. Once the route answers, a retry fills three cities and
     * hides the bar.
     */
    @Test
    public void anInternationalCityListThatFailedToLoadKeepsItsRetryButton() throws Exception {
        AppCompatActivity host = host(new FragmentSearchMainTour());
        RecyclerView origins = host.findViewById(R.id.recyclerOrigins);
        waitFor(() -> origins.getAdapter() != null && origins.getAdapter().getItemCount() == 2);
        // A one-element array lets the test flip the route's behaviour after the lambda has
        // captured it.
        final boolean[] down = {true};
        server.route("internationaltour/searchInfo/*", r -> {
            if (down[0]) throw new IllegalStateException("down");
            com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
            answer.addProperty("code", "1");
            // The success answer has code "1" and the "cities" array of tour_international.json
            // placed under "flightCities".
            answer.add("flightCities", stubserver.StubServer.data("tour_international.json").getAsJsonObject().get("cities"));
            return answer;
        });
        ((com.google.android.material.tabs.TabLayout) host.findViewById(R.id.tabsTour)).getTabAt(0).select();
        android.view.View bar = host.findViewById(R.id.messageBarWent);
        waitFor(() -> sent("internationaltour/searchInfo/") && bar.findViewById(R.id.btnLoading).getVisibility() == android.view.View.VISIBLE);
        // Runs every queued main-thread task, so a delayed hide of the bar would already have
        // happened before the visibility check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(bar.isShown());
        assertNotNull(text(bar, "متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید"));
        down[0] = false;
        bar.findViewById(R.id.btnLoading).performClick();
        waitFor(() -> origins.getAdapter().getItemCount() == 3 && !bar.isShown());
    }

    /**
     * The hotels call fails. Opening the filter panel must not throw, and the retry message must
     * still be on the bar a second later.
     */
    @Test
    public void theHotelFilterOpenedWhileTheHotelsFailedToLoadDoesNotFail() throws Exception {
        server.route("onlinetour/getHotels", r -> {
            throw new IllegalStateException("down");
        });
        OnlineTourRequest request = new OnlineTourRequest();
        request.setDomestic(true);
        request.setSearchId(searchId("تهران", "مشهد", "flight"));
        AppCompatActivity host = host(FragmentHotelListOnlineTourDomestic.newInstance(request, new OnlineTourReserveDomesticRequest()));
        waitFor(() -> text(host.findViewById(R.id.messageBar), context.getString(R.string.msgTryAgain)) != null);
        host.findViewById(R.id.btnFilterAndSort).performClick();
        // Advances the main looper clock by one second so delayed tasks the click posted also run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNotNull(text(host.findViewById(R.id.messageBar), context.getString(R.string.msgTryAgain)));
    }

    /**
     * A bus search from Shiraz to Isfahan returns no vehicles, so the no-vehicle message shows.
     * The unknown id 999999 makes the bar show the text the server sent.
     */
    @Test
    public void aRouteWithoutVehiclesSaysSoAndAnUnknownSearchShowsTheServersMessage() throws Exception {
        final String[] searchId = {searchId("شیراز", "اصفهان", "bus")};

        Activity tour = vehicles(searchId[0]);
        waitFor(() -> text(tour.findViewById(R.id.messageBar), context.getString(R.string.msgErrorNoVehicle)) != null);

        Activity unknown = vehicles("999999");
        waitFor(() -> text(unknown.findViewById(R.id.messageBar), "جستجو یافت نشد") != null);
    }

    /** A search id from the domestic search call, as the search screen gets it. */
    private String searchId(String from, String to, String type) throws Exception {
        // One-element holder filled by the callback. Only onSuccessResultSearch sets it, so the
        // other callbacks never end the wait below.
        final String[] searchId = {null};
        // The request body is JSON built by string concatenation, with the cities and carriage
        // type inserted as given and fixed first and last dates.
        new OnlineTourDomesticApi(context).searchDomesticTours(
                "{\"from\":\"" + from + "\",\"to\":\"" + to + "\",\"carriagesType\":\"" + type + "\",\"firstDate\":\"1405/10/10\",\"lastDate\":\"1405/10/12\"}",
                new ResultSearchPresenter<String>() {
                    public void onStart() { }
                    public void onSuccessResultSearch(String id) { searchId[0] = id; }
                    public void onErrorInternetConnection() { }
                    public void onErrorServer(int code) { }
                    public void onError(String msg) { }
                    public void noResult(int code) { }
                    public void onFinish() { }
                });
        waitFor(() -> searchId[0] != null);
        return searchId[0];
    }

    /** The hotel list of Mashhad (two hotels, 5 and 4 stars) on a bare host. */
    private AppCompatActivity mashhadHotels() throws Exception {
        // A Tehran to Mashhad flight search whose hotel list must load exactly two entries before
        // the host is returned.
        OnlineTourRequest request = new OnlineTourRequest();
        request.setDomestic(true);
        request.setSearchId(searchId("تهران", "مشهد", "flight"));
        AppCompatActivity host = host(FragmentHotelListOnlineTourDomestic.newInstance(request, new OnlineTourReserveDomesticRequest()));
        RecyclerView hotels = host.findViewById(R.id.rvResult);
        waitFor(() -> hotels.getAdapter().getItemCount() == 2);
        return host;
    }

    /**
     * The filter panel shows one star option per star class among the two hotels. Ticking the
     * option tagged "4" and applying the filter leaves one hotel.
     */
    @Test
    public void theHotelListIsFilteredByTheStarsTickedInItsFilterPanel() throws Exception {
        AppCompatActivity host = mashhadHotels();
        RecyclerView hotels = host.findViewById(R.id.rvResult);
        host.findViewById(R.id.btnFilterAndSort).performClick();
        android.view.ViewGroup stars = host.findViewById(R.id.layoutClassType);
        waitFor(() -> stars.getChildCount() == 2);
        // The star options carry their star count as a String tag, which is why findViewWithTag
        // uses "4".
        stars.findViewWithTag("4").performClick();
        host.findViewById(R.id.btnApplyFilter).performClick();
        // Lets the filter result post to the adapter before the count is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, hotels.getAdapter().getItemCount());
    }

    /**
     * Typing a name narrows the hotel list, and clearing the field brings both hotels back. No
     * looper idle is used, so the filter must act as the text changes.
     */
    @Test
    public void theHotelListIsNarrowedByTheNameTypedInItsSearchField() throws Exception {
        AppCompatActivity host = mashhadHotels();
        RecyclerView hotels = host.findViewById(R.id.rvResult);
        android.widget.EditText name = host.findViewById(R.id.edtSearchDestination);
        name.requestFocus();
        name.setText("قصر");
        assertEquals(1, hotels.getAdapter().getItemCount());
        name.setText("");
        assertEquals(2, hotels.getAdapter().getItemCount());
    }

    /**
     * The going flights list first with 14:10 on top. Sorting by time puts 08:30 first, and
     * ticking the noon box leaves only the 14:10 flight.
     */
    @Test
    public void theGoingFlightsAreSortedByTimeAndFilteredByTimeOfDayInTheirPanel() throws Exception {
        Activity tour = vehicles(searchId("تهران", "مشهد", "flight"));
        RecyclerView flights = tour.findViewById(R.id.rvResult);
        waitFor(() -> flights.getAdapter() != null && flights.getAdapter().getItemCount() == 2 && flights.getChildCount() > 0);
        assertNotNull("cheapest first", text(flights.getChildAt(0), "14:10"));
        tour.findViewById(R.id.btnFilterAndSort).performClick();
        // Runs the main looper so the filter panel is built before its views are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.widget.RadioButton) tour.findViewById(R.id.rbTime)).setChecked(true);
        tour.findViewById(R.id.btnApplyFilter).performClick();
        waitFor(() -> flights.getChildCount() > 0 && text(flights.getChildAt(0), "08:30") != null);
        tour.findViewById(R.id.btnFilterAndSort).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.widget.CheckBox) tour.findViewById(R.id.chBoxNoon)).setChecked(true);
        tour.findViewById(R.id.btnApplyFilter).performClick();
        waitFor(() -> flights.getAdapter().getItemCount() == 1);
        assertNotNull(text(flights, "14:10"));
    }

    /**
     * The airline panel must show the company name laid out with a real height. Ticking that
     * company's custom CheckBox and applying the filter leaves one flight, the 14:10.
     */
    @Test
    public void theGoingFlightsCompaniesAreShownInTheirPanelAndFilterTheFlights() throws Exception {
        Activity tour = vehicles(searchId("تهران", "مشهد", "flight"));
        RecyclerView flights = tour.findViewById(R.id.rvResult);
        waitFor(() -> flights.getAdapter() != null && flights.getAdapter().getItemCount() == 2);
        tour.findViewById(R.id.btnFilterAndSort).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView mahan = text(tour.findViewById(R.id.layoutAirline), "ماهان");
        assertTrue(mahan.isShown() && mahan.getHeight() > 0);
        // Climbs from the name TextView through its parents to the custom CheckBox row that owns
        // it, because setCheck lives on that row.
        android.view.View row = mahan;
        while (!(row instanceof instime.respina24.Tools.View.CheckBox)) row = (android.view.View) row.getParent();
        ((instime.respina24.Tools.View.CheckBox) row).setCheck(true);
        tour.findViewById(R.id.btnApplyFilter).performClick();
        waitFor(() -> flights.getAdapter().getItemCount() == 1);
        assertNotNull(text(flights, "14:10"));
    }

    /**
     * The return screen lists one flight. A morning filter removes it, so the bar shows its
     * not-found text, and the bar's show-all button restores the single flight.
     */
    @Test
    public void aReturnFilterLeavingNoFlightSaysSoAndItsButtonShowsThemAllAgain() throws Exception {
        OnlineTourRequest request = new OnlineTourRequest();
        request.setDomestic(true);
        request.setCarriagesType("flight");
        request.setFrom("تهران");
        request.setTo("مشهد");
        request.setSearchId(searchId("تهران", "مشهد", "flight"));
        AppCompatActivity host = host(FragmentChooseReturnVehicleDomestic.newInstance(request, new OnlineTourReserveDomesticRequest()));
        RecyclerView flights = host.findViewById(R.id.rvResult);
        waitFor(() -> flights.getAdapter() != null && flights.getAdapter().getItemCount() == 1);
        host.findViewById(R.id.btnFilterAndSort).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.widget.CheckBox) host.findViewById(R.id.chBoxMorning)).setChecked(true);
        host.findViewById(R.id.btnApplyFilter).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, flights.getAdapter().getItemCount());
        assertNotNull(text(host.findViewById(R.id.messageBar), "پروازی یافت نشد"));
        // clickText finds the view with that text inside the bar and clicks it, which clears the
        // filter.
        clickText(host.findViewById(R.id.messageBar), "نمایش همه پرواز ها");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, flights.getAdapter().getItemCount());
    }

    /**
     * A bus route with no return vehicle. Opening the filter panel then must keep the no-vehicle
     * message and not throw.
     */
    @Test
    public void theReturnFilterOpenedWhenNoVehicleCameBackDoesNotFail() throws Exception {
        OnlineTourRequest request = new OnlineTourRequest();
        request.setDomestic(true);
        request.setCarriagesType("bus");
        request.setFrom("شیراز");
        request.setTo("اصفهان");
        request.setSearchId(searchId("شیراز", "اصفهان", "bus"));
        AppCompatActivity host = host(FragmentChooseReturnVehicleDomestic.newInstance(request, new OnlineTourReserveDomesticRequest()));
        waitFor(() -> text(host.findViewById(R.id.messageBar), context.getString(R.string.msgErrorNoVehicle)) != null);
        host.findViewById(R.id.btnFilterAndSort).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(text(host.findViewById(R.id.messageBar), context.getString(R.string.msgErrorNoVehicle)));
    }

    /**
     * The rooms call fails, so no room can be chosen. The next step must answer with the
     * choose-room toast instead of moving on.
     */
    @Test
    public void roomsThatFailedToLoadLeaveNextAskingForARoom() throws Exception {
        server.route("onlinetour/getHotelRooms", r -> {
            throw new IllegalStateException("down");
        });
        OnlineTourRequest request = new OnlineTourRequest();
        request.setDomestic(true);
        AppCompatActivity host = host(FragmentChooseRoomOnlineTourDomestic.newInstance(request, new OnlineTourReserveDomesticRequest()));
        waitFor(() -> text(host.findViewById(R.id.messageBar), context.getString(R.string.msgErrorServer)) != null);
        host.findViewById(R.id.linearNextStep).performClick();
        assertEquals(context.getString(R.string.validatErrorChooseRoom2), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Binds one view holder to positions 0, 1, then 0 again, the way a RecyclerView reuses rows.
     * The extra-person counter opened on the double room must not show on the single room, and
     * must come back at 1 on the double room.
     */
    @Test
    public void aRoomRowReusedForAnotherRoomShowsThatRoomsExtraPersonCounter() throws Exception {
        OnlineTourRequest request = new OnlineTourRequest();
        request.setDomestic(true);
        OnlineTourReserveDomesticRequest pars = new OnlineTourReserveDomesticRequest();
        pars.setHotelId("501");
        AppCompatActivity host = host(FragmentChooseRoomOnlineTourDomestic.newInstance(request, pars));
        RecyclerView rooms = host.findViewById(R.id.rvResult);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2);
        // Unchecked cast so the adapter's generic bind and create methods accept a plain
        // ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rooms.getAdapter();
        // Creates a holder for view type 0 directly, outside the RecyclerView's own recycling.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rooms, 0);
        android.view.View counter = holder.itemView.findViewById(R.id.linearAddExtraPerson);
        android.view.View extras = holder.itemView.findViewById(R.id.haveExtraNumber);
        // the double room, one extra person opened, then the row shows the single room, which takes none
        adapter.onBindViewHolder(holder, 0);
        extras.performClick();
        assertEquals(android.view.View.VISIBLE, counter.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(android.view.View.GONE, counter.getVisibility());
        assertEquals(android.view.View.GONE, extras.getVisibility());
        // back on the double room: its counter is open at its one extra person
        adapter.onBindViewHolder(holder, 0);
        assertEquals(android.view.View.VISIBLE, counter.getVisibility());
        assertEquals("1", ((TextView) holder.itemView.findViewById(R.id.txtExtraNumber)).getText().toString());
    }

    /**
     * Opens the voucher screen for a factor with hashId "none" and ticketId "0". After the links
     * check has returned and the shimmer is gone, the hotel voucher button must start no activity.
     */
    @Test
    public void aVoucherTappedBeforeItsLinksCameDoesNothing() throws Exception {
        OnlineTourRequest request = new OnlineTourRequest();
        request.setDomestic(true);
        Intent intent = new Intent(context, ActivityGetTicketsOnlineTourDomestic.class);
        intent.putExtra(OnlineTourRequest.class.getName(), request);
        intent.putExtra(OnlineTourReserveDomesticRequest.class.getName(), new OnlineTourReserveDomesticRequest());
        // The factor model is parsed by Gson from an inline JSON literal, the same way a server
        // answer would be.
        intent.putExtra(MainResponseFacotrModel.class.getName(),
                new Gson().fromJson("{\"code\":true,\"viewparams\":{\"hashId\":\"none\",\"ticketId\":\"0\"}}", MainResponseFacotrModel.class));
        Activity vouchers = Robolectric.buildActivity(ActivityGetTicketsOnlineTourDomestic.class, intent).setup().get();
        waitFor(() -> sent("onlinetour/checkFactorLinks") && vouchers.findViewById(R.id.shimmer_layout).getVisibility() == android.view.View.GONE);
        vouchers.findViewById(R.id.btnReceiveWatcherHotel).performClick();
        assertNull(shadowOf(vouchers).getNextStartedActivity());
    }

    /**
     * Builds ActivityMainOnlineTour for a bus trip from Shiraz to Isfahan. The listed vehicles
     * follow the search id passed in, which is why the flight tests get flights through this
     * helper.
     */
    private Activity vehicles(String searchId) {
        OnlineTourRequest request = new OnlineTourRequest();
        request.setDomestic(true);
        request.setCarriagesType("bus");
        request.setFrom("شیراز");
        request.setTo("اصفهان");
        request.setSearchId(searchId);
        Intent intent = new Intent(context, ActivityMainOnlineTour.class);
        intent.putExtra(OnlineTourRequest.class.getName(), request);
        return Robolectric.buildActivity(ActivityMainOnlineTour.class, intent).setup().get();
    }
}
