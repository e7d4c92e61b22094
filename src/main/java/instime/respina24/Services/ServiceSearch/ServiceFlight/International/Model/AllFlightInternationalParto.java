/*
 * Holds one flight as Gson reads it and passes it between screens as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and the leg list sits
 * fourth in both, so a field added to one must go at the same position in the other. getLegs
 * returns the stored list as it is, which is null when the answer has no "legs" key.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One flight of the "flights1"/"flights3" lists of a search answer: its leg groups (outbound, and
 * return on a round trip), stop counts, airlines and prices in rials.
 */
public class AllFlightInternationalParto implements Parcelable {
    /**
     * The search id that came with this flight.
     */
    @SerializedName("searchId")
    private String searchId;
    @SerializedName("apiType")
    private String apiType;
    @SerializedName("apiId")
    private String apiId;
    @SerializedName("legs")
    private ArrayList<LegsResponseParto> legs;
    /**
     * Primitive fields such as the stop counts and prices stay 0 when their key is absent from the
     * JSON.
     */
    @SerializedName("outboundStops")
    private int outboundStops;
    @SerializedName("returnStops")
    private int returnStops;
    @SerializedName("outboundAirline")
    private String outboundAirline;
    @SerializedName("outboundAirlineName")
    private String outboundAirlineName;
    @SerializedName("returnAirline")
    private String returnAirline;
    @SerializedName("returnAirlineName")
    private String returnAirlineName;
    @SerializedName("adultPrice")
    private long adultPrice;
    /**
     * 0 when the answer has no discounted price; the field is a primitive, so it cannot be null.
     */
    @SerializedName("discountadultprice")
    private long discountadultprice;

    public AllFlightInternationalParto() {
    }

    protected AllFlightInternationalParto(Parcel in) {
        searchId = in.readString();
        apiType = in.readString();
        apiId = in.readString();
        // Fourth in both read and write order; moving it in only one of them shifts every later
        // field.
        legs = in.createTypedArrayList(LegsResponseParto.CREATOR);
        outboundStops = in.readInt();
        returnStops = in.readInt();
        outboundAirline = in.readString();
        outboundAirlineName = in.readString();
        returnAirline = in.readString();
        returnAirlineName = in.readString();
        adultPrice = in.readLong();
        discountadultprice = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchId);
        dest.writeString(apiType);
        dest.writeString(apiId);
        dest.writeTypedList(legs);
        dest.writeInt(outboundStops);
        dest.writeInt(returnStops);
        dest.writeString(outboundAirline);
        dest.writeString(outboundAirlineName);
        dest.writeString(returnAirline);
        dest.writeString(returnAirlineName);
        dest.writeLong(adultPrice);
        dest.writeLong(discountadultprice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AllFlightInternationalParto> CREATOR = new Creator<AllFlightInternationalParto>() {
        @Override
        public AllFlightInternationalParto createFromParcel(Parcel in) {
            return new AllFlightInternationalParto(in);
        }

        @Override
        public AllFlightInternationalParto[] newArray(int size) {
            return new AllFlightInternationalParto[size];
        }
    };

    public String getSearchId() {
        return searchId;
    }

    public String getApiType() {
        return apiType;
    }

    public String getApiId() {
        return apiId;
    }

    /**
     * Unlike the leg getter of AllFlightInternationalIati, this can return null.
     */
    public ArrayList<LegsResponseParto> getLegs() {
        return legs;
    }

    public int getOutboundStops() {
        return outboundStops;
    }

    public int getReturnStops() {
        return returnStops;
    }

    public String getOutboundAirline() {
        return outboundAirline;
    }

    public String getOutboundAirlineName() {
        return outboundAirlineName;
    }

    public String getReturnAirline() {
        return returnAirline;
    }

    public String getReturnAirlineName() {
        return returnAirlineName;
    }

    public long getAdultPrice() {
        return adultPrice;
    }

    public long getDiscountadultprice() {
        return discountadultprice;
    }
}
