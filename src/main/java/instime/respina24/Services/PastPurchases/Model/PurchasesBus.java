package instime.respina24.Services.PastPurchases.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One past bus ticket of the signed-in user, as the purchase list returns it. tdate is
 * "yyyy-MM-dd" and ttime "HH:mm"; the details screen counts down to them.
 */
public class PurchasesBus implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("company")
    private String company;
    @SerializedName("tdate")
    private String tdate;
    @SerializedName("ttime")
    private String ttime;
    @SerializedName("tdate_persian_show")
    private String tdate_persian_show;
    @SerializedName("fprice")
    private String fprice;

    public String getId() {
        return id;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getCompany() {
        return company;
    }

    public String getTdate() {
        return tdate;
    }

    public String getTtime() {
        return ttime;
    }

    public String getTdate_persian_show() {
        return tdate_persian_show;
    }

    public String getFprice() {
        return fprice;
    }
}
