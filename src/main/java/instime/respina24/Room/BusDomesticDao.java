/*
 * Declares the storage operations for bus city lists and recent bus route searches. The one
 * concrete method, addAndDelete, composes the abstract lookup, size, delete and insert calls, so a
 * subclass supplies only the queries.
 */
package instime.respina24.Room;

import instime.respina24.Services.ServiceSearch.ServiceBus.Model.CityModel;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusRequest;

import java.util.List;

public abstract class BusDomesticDao {


    public abstract void insertBusCity(CityModel city);

    public abstract void insertHistory(SearchBusRequest city);

    public abstract void deleteDomesticHistoryItem(SearchBusRequest city);

    // Bumps the count of a stored route, otherwise stores it and trims the history when it is full.
    public void addAndDelete(SearchBusRequest busSearchRequest) {

        SearchBusRequest  memorizedItem = existItemInDatabase(busSearchRequest.getSourceBus(), busSearchRequest.getDestinationBus());

        if (memorizedItem == null) {

            // More than 7 stored requests triggers exactly one eviction before the insert. With 8
            // stored, the table goes 8, then 7, then back to 8.
            if (getSizeDomesticRequests() > 7) {
                deleteDomesticHistoryItem(getLastUpdatedHistoryItem());
            }

            busSearchRequest.setCount(1);
            insertHistory(busSearchRequest);

        } else {

            // The caller's object is what gets passed to insertHistory, so its fields are what is
            // written. Only the count comes from the stored row: a stored 3 becomes 4.
            busSearchRequest.setCount(memorizedItem.getCount() + 1);
            insertHistory(busSearchRequest);
        }
    }



    public abstract void deletCities();


    public abstract List<CityModel> getBusCities(String excepted);

    public abstract int getBusCitiesSize();

    public abstract List<CityModel> filterBusCities(String param, String excepted);

    public abstract List<SearchBusRequest> getDomesticHistory();

    public abstract int getSizeDomesticRequests();

    public abstract  SearchBusRequest existItemInDatabase(String source, String destination);

    public abstract SearchBusRequest getLastUpdatedHistoryItem();

}
