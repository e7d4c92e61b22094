/*
 * Holds one tourist place as parsed from JSON: its name, its city in two spellings and its
 * coordinates.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A tourist place: its name, its city and its coordinates.
 */
public class Place {
    @SerializedName("place")
    private String place;
    @SerializedName("cityName")
    private String cityName;
    @SerializedName("cityNameFa")
    private String cityNameFa;
    /**
     * These are boxed Doubles, so they stay null when the JSON lacks a coordinate, and unboxing
     * them without a check throws NullPointerException.
     */
    @SerializedName("lat")
    private Double lat;
    /**
     * The JSON key "long" goes to aLong because long is a Java keyword and can't be a field name.
     */
    @SerializedName("long")
    private Double aLong;

    public String getPlace() {
        return place;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityNameFa() {
        return cityNameFa;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLong() {
        return aLong;
    }
}
