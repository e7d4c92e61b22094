/*
 * A plain holder of one leg, built through the five-argument constructor and changed through its
 * setters. Every field is annotated, so Gson writes each one under its key when the leg is
 * serialized inside a search request. Being Serializable lets it travel with that request in
 * intents.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One leg of an international search: from and to (IATA codes; the IsCity flags say whether each is
 * a city or an airport) and the date as yyyy-MM-dd.
 */
public class Itineries implements Serializable {
    @SerializedName("from")
    private String from;
    /**
     * The IsCity flags are strings, not booleans, so they are sent as quoted text.
     */
    @SerializedName("fromIsCity")
    private String fromIsCity;
    @SerializedName("to")
    private String to;
    @SerializedName("toIsCity")
    private String toIsCity;
    @SerializedName("date")
    private String date;

    public Itineries(String from, String fromIsCity, String to, String toIsCity, String date) {
        this.from = from;
        this.fromIsCity = fromIsCity;
        this.to = to;
        this.toIsCity = toIsCity;
        this.date = date;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromIsCity() {
        return fromIsCity;
    }

    public void setFromIsCity(String fromIsCity) {
        this.fromIsCity = fromIsCity;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getToIsCity() {
        return toIsCity;
    }

    public void setToIsCity(String toIsCity) {
        this.toIsCity = toIsCity;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
