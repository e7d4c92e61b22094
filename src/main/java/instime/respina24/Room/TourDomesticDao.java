/*
 * Declares tour-city storage: an insert, a row count and two lists, by type and side, that leave
 * out the city named except, one also matching a name.
 */
package instime.respina24.Room;

import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TourCityModel;

import java.util.List;

/**
 * Domestic tour cities by travel type; isFrom 1 lists origins, 0 destinations.
 */
public abstract class TourDomesticDao {

    public abstract void insertDomesticTourLocation(TourCityModel city);

    public abstract int getDomesticCitiesSize();

    public abstract List<TourCityModel> getDomesticCities(String type, int isFrom, String except);

    public abstract List<TourCityModel> filterDomesticCities(String name, String type, int isFrom, String except);
}
