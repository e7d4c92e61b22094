/*
 * Carries one international flight result as read by Gson: per-passenger-type prices as strings,
 * outbound and return airline and stop data, API identifiers, and a list of Masir entries. The
 * class moves between Android components as a Parcelable. writeToParcel writes every field in a
 * fixed order and the protected constructor reads them back in that same order, so the two must
 * stay in step whenever a field is added, removed or moved. Getters return the stored values
 * directly, including the Masir list itself.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FlightsNew implements Parcelable {
    public static final Creator<FlightsNew> CREATOR = new Creator<FlightsNew>() {
        @Override
        public FlightsNew createFromParcel(Parcel in) {
            return new FlightsNew(in);
        }

        @Override
        public FlightsNew[] newArray(int size) {
            return new FlightsNew[size];
        }
    };
    /**
     * Every scalar field, including flags and prices, is kept as a String exactly as Gson read it,
     * so callers must parse numbers themselves. A key missing from the JSON leaves its field null.
     */
    @SerializedName("IsPassportIssueDateMandatory")
    private String IsPassportIssueDateMandatory;
    @SerializedName("apiType")
    private String apiType;
    @SerializedName("apiTypeValue")
    private String apiTypeValue;
    @SerializedName("apiId")
    private String apiId;
    @SerializedName("adultPrice")
    private String adultPrice;
    @SerializedName("adultBaseFare")
    private String adultBaseFare;
    @SerializedName("childPrice")
    private String childPrice;
    @SerializedName("childBaseFare")
    private String childBaseFare;
    @SerializedName("infantPrice")
    private String infantPrice;
    @SerializedName("infantBaseFare")
    private String infantBaseFare;
    @SerializedName("pricingType_delete")
    private String pricingType_delete;
    @SerializedName("outboundStops")
    private String outboundStops;
    @SerializedName("outboundAirline")
    private String outboundAirline;
    @SerializedName("outboundAirlineName")
    private String outboundAirlineName;
    @SerializedName("discountadultprice")
    private String discountadultprice;
    @SerializedName("returnStops")
    private String returnStops;
    @SerializedName("returnAirline")
    private String returnAirline;
    @SerializedName("returnAirlineName")
    private String returnAirlineName;
    @SerializedName("finalpriceSearch")
    private String finalpriceSearch;
    /**
     * This nested list needs Masir to be Parcelable with its own CREATOR, which the constructor
     * uses to rebuild each element.
     */
    @SerializedName("masir")
    private ArrayList<Masir> masir;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel stores no field
     * names, so a mismatch shifts every later value into the wrong field.
     */
    protected FlightsNew(Parcel in) {
        IsPassportIssueDateMandatory = in.readString();
        apiType = in.readString();
        apiTypeValue = in.readString();
        apiId = in.readString();
        adultPrice = in.readString();
        adultBaseFare = in.readString();
        childPrice = in.readString();
        childBaseFare = in.readString();
        infantPrice = in.readString();
        infantBaseFare = in.readString();
        pricingType_delete = in.readString();
        outboundStops = in.readString();
        outboundAirline = in.readString();
        outboundAirlineName = in.readString();
        discountadultprice = in.readString();
        returnStops = in.readString();
        returnAirline = in.readString();
        returnAirlineName = in.readString();
        finalpriceSearch = in.readString();
        // Rebuilds the list through Masir.CREATOR. If writeTypedList was given null, this yields
        // null rather than an empty list.
        masir = in.createTypedArrayList(Masir.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(IsPassportIssueDateMandatory);
        dest.writeString(apiType);
        dest.writeString(apiTypeValue);
        dest.writeString(apiId);
        dest.writeString(adultPrice);
        dest.writeString(adultBaseFare);
        dest.writeString(childPrice);
        dest.writeString(childBaseFare);
        dest.writeString(infantPrice);
        dest.writeString(infantBaseFare);
        dest.writeString(pricingType_delete);
        dest.writeString(outboundStops);
        dest.writeString(outboundAirline);
        dest.writeString(outboundAirlineName);
        dest.writeString(discountadultprice);
        dest.writeString(returnStops);
        dest.writeString(returnAirline);
        dest.writeString(returnAirlineName);
        dest.writeString(finalpriceSearch);
        dest.writeTypedList(masir);
    }

    public String getOutboundAirlineName() {
        return outboundAirlineName;
    }


    public String getReturnStops() {
        return returnStops;
    }

    public String getReturnAirline() {
        return returnAirline;
    }

    public String getReturnAirlineName() {
        return returnAirlineName;
    }

    public String getIsPassportIssueDateMandatory() {
        return IsPassportIssueDateMandatory;
    }

    public String getApiType() {
        return apiType;
    }

    public String getApiTypeValue() {
        return apiTypeValue;
    }

    public String getApiId() {
        return apiId;
    }

    public String getAdultPrice() {
        return adultPrice;
    }

    public String getAdultBaseFare() {
        return adultBaseFare;
    }

    public String getChildPrice() {
        return childPrice;
    }

    public String getChildBaseFare() {
        return childBaseFare;
    }

    public String getInfantPrice() {
        return infantPrice;
    }

    public String getInfantBaseFare() {
        return infantBaseFare;
    }

    public String getPricingType_delete() {
        return pricingType_delete;
    }

    public String getOutboundStops() {
        return outboundStops;
    }

    public String getDiscountadultprice() {
        return discountadultprice;
    }

    /**
     * Returns the live list, not a copy, so edits made through it change this flight.
     */
    public ArrayList<Masir> getMasir() {
        return masir;
    }

    public static Creator<FlightsNew> getCREATOR() {
        return CREATOR;
    }

    public String getOutboundAirline() {
        return outboundAirline;
    }

    public String getFinalpriceSearch() {
        return finalpriceSearch;
    }

}
