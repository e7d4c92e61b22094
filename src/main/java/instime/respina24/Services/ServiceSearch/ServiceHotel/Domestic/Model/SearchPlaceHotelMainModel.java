/*
 * Groups the four result lists of one destinations reply, each filled by Gson from its JSON key. A
 * key missing from the reply leaves its list null rather than empty. The cities can only be read,
 * while hotels, addresses and places can also be replaced after parsing.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The domestic destinations reply: cities, hotels, hotel addresses and tourist places.
 */
public class SearchPlaceHotelMainModel {
    @SerializedName("cities")
    private List<HotelLocationModel> cities;
    @SerializedName("hotels")
    private List<Hotel> hotels;
    @SerializedName("addresses")
    private List<Address> addresses;
    @SerializedName("places")
    private List<Place> places;

    public List<HotelLocationModel> getCities() {
        return cities;
    }

    public List<Hotel> getHotels() {
        return hotels;
    }

    /**
     * The list passed in is stored as is, so later changes to it show through getHotels.
     */
    public void setHotels(List<Hotel> hotels) {
        this.hotels = hotels;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public List<Place> getPlaces() {
        return places;
    }

    public void setPlaces(List<Place> places) {
        this.places = places;
    }
}
