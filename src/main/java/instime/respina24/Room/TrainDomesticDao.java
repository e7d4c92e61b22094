package instime.respina24.Room;

import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.Location;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest;

import java.util.List;

/**
 * Storage for train stations and the train search history, with the same capped history rules as
 * the bus DAO. In TrainDomesticDao_Impl, addAndDelete runs as one transaction.
 */
public abstract class TrainDomesticDao {

    public abstract void insertDomesticTrainLocation(Location location);

    public abstract void insertHistory(TrainRequest request);

    public abstract void deleteDomesticHistoryItem(TrainRequest request);

    // Bumps the count of a stored route, otherwise stores it and trims the history when it is full.
    public void addAndDelete(TrainRequest request) {

        TrainRequest memorizedItem = existItemInDatabase(request.getSourcetrain(), request.getDestinationtrain());

        if (memorizedItem == null) {

            if (getSizeDomesticRequests() > 7) {
                deleteDomesticHistoryItem(getLastUpdatedHistoryItem());
            }

            request.setCount(1);
            insertHistory(request);

        } else {

            request.setCount(memorizedItem.getCount() + 1);
            insertHistory(request);
        }
    }

    public abstract List<Location> getDometicCities();

    public abstract int getDomesticCitiesSize();

    public abstract List<Location> filterDomesticCities(String name);

    public abstract List<TrainRequest> getDomesticHistory();

    public abstract int getSizeDomesticRequests();

    public abstract TrainRequest existItemInDatabase(String source, String dest);

    public abstract TrainRequest getLastUpdatedHistoryItem();
}
