/*
 * Holds a hotel's identity and address as Gson maps them from JSON, with English and Persian forms
 * of the hotel and city names. No field carries SerializedName, so each JSON key equals its field
 * name.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import com.google.gson.annotations.Expose;

public class Address {
    /**
     * Expose only matters when the Gson instance is built to exclude fields that lack it;
     * otherwise every field here is mapped anyway.
     */
    @Expose
    private String hotelAddress;
    @Expose
    private String hotelCityName;
    @Expose
    private String hotelCityNameFa;
    /**
     * Boxed Long, so an id missing from the JSON stays null instead of becoming zero.
     */
    @Expose
    private Long hotelId;
    @Expose
    private String hotelName;
    @Expose
    private String hotelNameFa;

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public String getHotelCityName() {
        return hotelCityName;
    }

    public void setHotelCityName(String hotelCityName) {
        this.hotelCityName = hotelCityName;
    }

    public String getHotelCityNameFa() {
        return hotelCityNameFa;
    }

    public void setHotelCityNameFa(String hotelCityNameFa) {
        this.hotelCityNameFa = hotelCityNameFa;
    }

    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelNameFa() {
        return hotelNameFa;
    }

    public void setHotelNameFa(String hotelNameFa) {
        this.hotelNameFa = hotelNameFa;
    }
}
