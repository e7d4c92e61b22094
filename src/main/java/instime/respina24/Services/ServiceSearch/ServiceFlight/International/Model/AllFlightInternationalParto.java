package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An international flight offer: its legs (two for a round trip), prices, airlines, stops and
 * the search, api and id that its rules and reservation are asked with.
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class AllFlightInternationalParto implements Parcelable {

    @SerializedName("legs")
    private ArrayList<LegsResponseParto> legs;
    @SerializedName("searchId")
    private String searchId;
    @SerializedName("apiType")
    private String apiType;
    @SerializedName("apiId")
    private String apiId;
    @SerializedName("adultPrice")
    private long adultPrice;
    @SerializedName("discountadultprice")
    private long discountadultprice;
    @SerializedName("outboundAirline")
    private String outboundAirline;
    @SerializedName("outboundAirlineName")
    private String outboundAirlineName;
    @SerializedName("returnAirline")
    private String returnAirline;
    @SerializedName("returnAirlineName")
    private String returnAirlineName;
    @SerializedName("outboundStops")
    private int outboundStops;
    @SerializedName("returnStops")
    private int returnStops;

    protected AllFlightInternationalParto(Parcel in) {
        legs = in.createTypedArrayList(LegsResponseParto.CREATOR);
        searchId = in.readString();
        apiType = in.readString();
        apiId = in.readString();
        adultPrice = in.readLong();
        discountadultprice = in.readLong();
        outboundAirline = in.readString();
        outboundAirlineName = in.readString();
        returnAirline = in.readString();
        returnAirlineName = in.readString();
        outboundStops = in.readInt();
        returnStops = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(legs);
        dest.writeString(searchId);
        dest.writeString(apiType);
        dest.writeString(apiId);
        dest.writeLong(adultPrice);
        dest.writeLong(discountadultprice);
        dest.writeString(outboundAirline);
        dest.writeString(outboundAirlineName);
        dest.writeString(returnAirline);
        dest.writeString(returnAirlineName);
        dest.writeInt(outboundStops);
        dest.writeInt(returnStops);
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

    public ArrayList<LegsResponseParto> getLegs() {
        return legs;
    }

    public String getSearchId() {
        return searchId;
    }

    public String getApiType() {
        return apiType;
    }

    public String getApiId() {
        return apiId;
    }

    public long getAdultPrice() {
        return adultPrice;
    }

    public long getDiscountadultprice() {
        return discountadultprice;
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

    public int getOutboundStops() {
        return outboundStops;
    }

    public int getReturnStops() {
        return returnStops;
    }
}
