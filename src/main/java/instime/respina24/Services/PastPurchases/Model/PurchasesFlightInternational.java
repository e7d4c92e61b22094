/*
 * Holds eight string fields that Gson fills from the JSON keys named in the annotations, with
 * read-only getters and no setters. Being Serializable, it crosses into an intent through default
 * Java serialization, which writes the fields by their Java names, not by those keys.
 */
package instime.respina24.Services.PastPurchases.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One past international flight ticket of the signed-in user, as the purchase list returns it.
 * Passed to the ticket details screen as a Serializable.
 */
public class PurchasesFlightInternational implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("tdate_persian_show")
    private String tdate_persian_show;
    /**
     * Read from the key "airline", where the domestic model reads "airline_persian".
     */
    @SerializedName("airline")
    private String airline;
    @SerializedName("fnumber")
    private String fnumber;
    @SerializedName("fprice")
    private String fprice;
    @SerializedName("img_airline")
    private String img_airline;

    public String getId() {
        return id;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getTdate_persian_show() {
        return tdate_persian_show;
    }

    public String getAirline() {
        return airline;
    }

    public String getFnumber() {
        return fnumber;
    }

    public String getFprice() {
        return fprice;
    }

    public String getImg_airline() {
        return img_airline;
    }
}
