/*
 * Holds nine string fields that Gson fills by their JSON keys and exposes through read-only
 * getters, so the values come only from a parsed answer or a parcel. To travel in an intent,
 * writeToParcel writes the nine strings in a fixed order, and CREATOR rebuilds the object through
 * the protected constructor, which reads them back in that same order.
 */
package instime.respina24.Services.PastPurchases.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One past domestic flight ticket of the signed-in user, as the purchase list returns it. Passed
 * to the ticket details screen as a Parcelable.
 */
public class PurchasesFlightDomestic implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("tdate_persian_show")
    private String tdate_persian_show;
    @SerializedName("api")
    private String api;
    @SerializedName("airline_persian")
    private String airline_persian;
    @SerializedName("fnumber")
    private String fnumber;
    @SerializedName("fprice")
    private String fprice;
    @SerializedName("img_airline")
    private String img_airline;

    /**
     * Parcel values carry no keys, so the read order must match writeToParcel field for field.
     * Adding a field to one method but not the other shifts every later value; for example, api
     * would receive airline_persian.
     */
    protected PurchasesFlightDomestic(Parcel in) {
        id = in.readString();
        from = in.readString();
        to = in.readString();
        tdate_persian_show = in.readString();
        api = in.readString();
        airline_persian = in.readString();
        fnumber = in.readString();
        fprice = in.readString();
        img_airline = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(tdate_persian_show);
        dest.writeString(api);
        dest.writeString(airline_persian);
        dest.writeString(fnumber);
        dest.writeString(fprice);
        dest.writeString(img_airline);
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name when an intent extra is unparcelled; without it
     * the extra cannot be read back.
     */
    public static final Creator<PurchasesFlightDomestic> CREATOR = new Creator<PurchasesFlightDomestic>() {
        @Override
        public PurchasesFlightDomestic createFromParcel(Parcel in) {
            return new PurchasesFlightDomestic(in);
        }

        @Override
        public PurchasesFlightDomestic[] newArray(int size) {
            return new PurchasesFlightDomestic[size];
        }
    };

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

    public String getApi() {
        return api;
    }

    public String getAirline_persian() {
        return airline_persian;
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
