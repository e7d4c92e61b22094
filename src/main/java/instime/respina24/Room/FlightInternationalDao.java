/*
 * Room data-access object that stores international flight locations and a search history of
 * source/destination requests, each carrying a use count. Most methods are single SQL statements
 * that Room generates. addAndDelete combines several of them to keep the history short.
 */
package instime.respina24.Room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.LocationItemNew;

import java.util.List;

@Dao
public abstract class FlightInternationalDao {
    /**
     * Looks up an existing row for the same source and destination. A new pair starts at count 1,
     * and an existing pair gets its stored count plus one. For example, with 8 rows, the oldest is
     * removed before inserting, so the total stays 8.
     */
    public void addAndDelete(DomesticRequest request){
        DomesticRequest newRequest=existItemInDatabase(request.getSource(),request.getDestination());
        if (newRequest==null){
            // keep the history bounded by dropping the oldest entry
            if (getSizeDomesticRequests()>7){
                DomesticRequest item= getLastUpdatedHistoryItem();
                deleteDomesticHistoryItem(item);
            }
            request.setCount(1L);
            insertHistory(request);
        }else {
            // The stored row's count is carried over onto the incoming request, which is then
            // written with REPLACE.
            long count=newRequest.getCount()+1;
            request.setCount(count);
            insertHistory(request);
        }
    }

    @Insert
    public abstract void insertInternationalFlightLocation(LocationItemNew city);

    @Query("SELECT DISTINCT name,code,key FROM InternationalFlightLocation")
    public abstract List<LocationItemNew> getDometicCities();

    @Delete
    public abstract void deleteDomesticHistoryItem(DomesticRequest request);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertHistory(DomesticRequest request);

    /**
     * Ascending order picks the row with the smallest updateHistory.
     */
    @Query("select * from DomesticRequest order by updateHistory asc limit 1")
    public abstract DomesticRequest getLastUpdatedHistoryItem();

    @Query("Select Count(international_request_id) from DomesticRequest")
    public abstract int getSizeDomesticRequests();

    @Query("Select * from DomesticRequest where src=:source and de=:destination")
    public abstract DomesticRequest existItemInDatabase(String source, String destination);

    @Query("SELECT COUNT(key)  FROM InternationalFlightLocation")
    public abstract int getDomesticCitiesSize();

    @Query("SELECT * from DomesticRequest order by updateHistory desc")
    public abstract List<DomesticRequest> getDomesticHistory();

    /**
     * Matches any name containing the given text.
     */
    @Query("SELECT *  FROM InternationalFlightLocation where name LIKE '%' || :name|| '%'")
    public abstract List<LocationItemNew> filterDometicCities(String name);
}
