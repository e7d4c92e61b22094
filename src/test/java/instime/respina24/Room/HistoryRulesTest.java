/*
 * Checks the recent-search history that the bus and train DAOs keep through addAndDelete, each
 * test starting from emptied tables. The bus test shows that a repeated route raises its count
 * without a new row. It also shows that a ninth distinct route removes the route with the highest
 * count rather than the oldest. The train test shows the same eviction after a repeat, and where
 * the repeated route then sits in getDomesticHistory.
 */
package instime.respina24.Room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * addAndDelete: a repeated route bumps its count instead of adding a row; a new route past eight
 * rows first evicts the row getLastUpdatedHistoryItem picks (its query takes the highest count).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryRulesTest {

    private final MyRoomDatabase db = MyRoomDatabase.getAppDatabase(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // the database is a process-wide singleton and outlives a test
        db.clearAllTables();
    }

    /**
     * Bus rows also carry ids, derived from the names so that each route gets distinct ones.
     */
    private static SearchBusRequest bus(String from, String to) {
        SearchBusRequest request = new SearchBusRequest();
        request.setSourceBus(from);
        request.setDestinationBus(to);
        request.setSourceBusId(from + "-id");
        request.setDestinationBusId(to + "-id");
        return request;
    }

    private static TrainRequest train(String from, String to) {
        TrainRequest request = new TrainRequest();
        request.setSourcetrain(from);
        request.setDestinationtrain(to);
        return request;
    }

    @Test
    public void busHistoryBumpsRepeatsAndEvictsPastEight() {
        BusDomesticDao dao = db.busDomesticDao();
        dao.addAndDelete(bus("tehran", "shiraz"));
        dao.addAndDelete(bus("tehran", "shiraz"));
        assertEquals(1, dao.getSizeDomesticRequests());
        assertEquals(2, dao.existItemInDatabase("tehran", "shiraz").getCount());

        // Seven more distinct routes bring the history to its limit of eight rows.
        for (int i = 1; i <= 7; i++)
            dao.addAndDelete(bus("city" + i, "tabriz"));
        assertEquals(8, dao.getSizeDomesticRequests());

        // A ninth route: tehran to shiraz, the only row with count 2, is removed. city1, the
        // oldest row with count 1, stays.
        dao.addAndDelete(bus("yazd", "kerman"));
        assertEquals(8, dao.getSizeDomesticRequests());
        assertNull(dao.existItemInDatabase("tehran", "shiraz"));
        assertEquals(1, dao.existItemInDatabase("yazd", "kerman").getCount());
        assertNotNull(dao.existItemInDatabase("city1", "tabriz"));
    }

    @Test
    public void trainHistoryBumpsRepeatsAndEvictsPastEight() {
        TrainDomesticDao dao = db.domesticTrainDao();
        for (int i = 1; i <= 8; i++)
            dao.addAndDelete(train("city" + i, "mashhad"));
        // A repeat of city3 keeps eight rows and raises its count to 2; the history list then
        // holds it at index 7, the last place.
        dao.addAndDelete(train("city3", "mashhad"));
        assertEquals(8, dao.getSizeDomesticRequests());
        assertEquals(2, dao.existItemInDatabase("city3", "mashhad").getCount());
        assertEquals("city3", dao.getDomesticHistory().get(7).getSourcetrain());

        // A new route now evicts city3 as the row with the highest count.
        dao.addAndDelete(train("qom", "isfahan"));
        assertEquals(8, dao.getSizeDomesticRequests());
        assertNull(dao.existItemInDatabase("city3", "mashhad"));
        assertNotNull(dao.existItemInDatabase("qom", "isfahan"));
    }
}
