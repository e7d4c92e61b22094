/*
 * Plain Gson model for a hotel's id, its name in two forms and its city name in two forms, with a
 * getter and setter for each field and no parcel support.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import com.google.gson.annotations.Expose;

public class Hotel {

    @Expose
    private String hotelCityName;
    @Expose
    private String hotelCityNameFa;
    /**
     * Boxed Long, so a missing id stays null instead of becoming 0.
     */
    @Expose
    private Long hotelId;
    @Expose
    private String hotelName;
    @Expose
    private String hotelNameFa;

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
