/*
 * Carries a domestic hotel search as mutable strings plus one int, filled through setters and read
 * back through getters. Being Serializable, it can be passed whole as a serialized extra. No value
 * is checked or derived when it is set. Each getter returns what was stored, or null (0 for
 * searchType) if nothing was, except getApiType, which parses its stored text.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import java.io.Serializable;

/**
 * A domestic hotel search: the city (or a hotel or a place in it), the dates in Gregorian
 * (yyyy-MM-dd, for the hotel list) and Shamsi (for the hotel details), and the chosen hotel.
 */
public class DomesticHotelSearchRequest implements Serializable {
    /**
     * Both spellings of the city name are kept side by side; setting one does not fill the other.
     */
    private String cityNamePersian;
    private String cityNameEng;
    /**
     * The coordinates are kept as text, not numbers, so any conversion happens in the code that
     * reads them.
     */
    private String lat;
    private String lng;
    /**
     * checkIn and checkOut are stored as given; nothing here checks their format or that check-out
     * comes after check-in.
     */
    private String checkIn;
    private String checkOut;
    private String checkInPersian;
    private String checkOutPersian;
    /**
     * The short and short-with-year forms are separate fields that the caller fills; none is
     * derived from the full Persian dates.
     */
    private String checkInPersianShort;
    private String checkOutPersianShort;
    private String checkInPersianShortYear;
    private String checkOutPersianShortYear;
    private String hotelName;
    private String hotelId;
    /**
     * Kept as text and turned into a number only when getApiType is called.
     */
    private String apiType;
    /**
     * A primitive int, so it reads 0 until setSearchType is called.
     */
    private int searchType;

    public String getCityNamePersian() {
        return cityNamePersian;
    }

    public void setCityNamePersian(String cityNamePersian) {
        this.cityNamePersian = cityNamePersian;
    }

    public String getCityNameEng() {
        return cityNameEng;
    }

    public void setCityNameEng(String cityNameEng) {
        this.cityNameEng = cityNameEng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public String getCheckInPersian() {
        return checkInPersian;
    }

    public void setCheckInPersian(String checkInPersian) {
        this.checkInPersian = checkInPersian;
    }

    public String getCheckOutPersian() {
        return checkOutPersian;
    }

    public void setCheckOutPersian(String checkOutPersian) {
        this.checkOutPersian = checkOutPersian;
    }

    public String getCheckInPersianShort() {
        return checkInPersianShort;
    }

    public void setCheckInPersianShort(String checkInPersianShort) {
        this.checkInPersianShort = checkInPersianShort;
    }

    public String getCheckOutPersianShort() {
        return checkOutPersianShort;
    }

    public void setCheckOutPersianShort(String checkOutPersianShort) {
        this.checkOutPersianShort = checkOutPersianShort;
    }

    public void setCheckInPersianShortYear(String checkInPersianShortYear) {
        this.checkInPersianShortYear = checkInPersianShortYear;
    }

    public void setCheckOutPersianShortYear(String checkOutPersianShortYear) {
        this.checkOutPersianShortYear = checkOutPersianShortYear;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    /**
     * The api type is set as text (from a hotel's numeric hotelApiType) and read as a number.
     */
    public int getApiType() {
        // String.matches tests the whole string against one or more digits, so "3" gives 3 and
        // "007" gives 7. null gives 0 without calling matches, and "-2", " 3" or "3a" give 0. A
        // digit string beyond int range, such as "3000000000", passes the check, and parseInt then
        // throws NumberFormatException.
        return apiType == null || !apiType.matches("[0-9]+") ? 0 : Integer.parseInt(apiType);
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
