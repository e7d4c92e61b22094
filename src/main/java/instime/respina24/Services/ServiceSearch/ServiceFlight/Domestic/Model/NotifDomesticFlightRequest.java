/*
 * Collects an alert request through setters, one per field, and turns it into a JSON body with
 * toString. Every value, including percent, price and day, is kept as a string, so no number is
 * parsed or checked here. Only price can be read back.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A price-drop or free-seat alert: the route and day, the wished price (percent below the cheapest)
 * and how many days to watch. toString gives the JSON body.
 */
public class NotifDomesticFlightRequest {

    /**
     * The keys user_cellphone and not_available use underscores, unlike the other keys, and the
     * annotations must match the server exactly.
     */
    @SerializedName("service")
    private String service;
    @SerializedName("user_cellphone")
    private String user_cellphone;
    @SerializedName("date")
    private String date;
    @SerializedName("origin")
    private String origin;
    @SerializedName("destination")
    private String destination;
    @SerializedName("percent")
    private String percent;
    @SerializedName("price")
    private String price;
    @SerializedName("day")
    private String day;
    @SerializedName("not_available")
    private String not_available;

    public void setService(String service) {
        this.service = service;
    }

    public void setUser_cellphone(String user_cellphone) {
        this.user_cellphone = user_cellphone;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setNot_available(String not_available) {
        this.not_available = not_available;
    }

    /**
     * Builds a new Gson on each call. By Gson's default, fields never set stay null and are left
     * out of the JSON rather than written as null.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
