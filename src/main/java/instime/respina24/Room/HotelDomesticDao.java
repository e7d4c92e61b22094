/*
 * Declares the hotel-location storage operations: list all domestic cities, count them, filter
 * them by a query string, and insert one location; each is abstract, so an implementation must
 * supply it.
 */
package instime.respina24.Room;

import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.HotelLocationModel;

import java.util.List;

public abstract class HotelDomesticDao {

    public abstract List<HotelLocationModel> getDomesticCities();

    public abstract int getDomesticCitiesSize();

    public abstract List<HotelLocationModel> filterDomesticCities(String query);

    public abstract void insertDomesticHotelLocation(HotelLocationModel cities);

}
