/*
 * Holds one flight as Gson reads it from JSON and carries it between screens as a Parcelable. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, so any new
 * field must go into the same position in both. The leg list travels as a typed list through
 * LegsIati.CREATOR, and getLegsList never returns null.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One one-way flight of the "flights2" list of a search answer; a round trip comes as separate
 * outbound and return entries (returnFlight) that the list pairs by pricing type and package.
 * Prices are in rials.
 */
public class AllFlightInternationalIati implements Parcelable {
    /**
     * Goes into the parcel as a single byte, 1 for true and 0 for false.
     */
    @SerializedName("returnFlight")
    private boolean returnFlight;
    @SerializedName("pricingType")
    private String pricingType;
    @SerializedName("packageId")
    private long packageId;
    @SerializedName("providerKey")
    private String providerKey;
    @SerializedName("adultPrice")
    private long adultPrice;
    @SerializedName("childPrice")
    private long childPrice;
    @SerializedName("infantPrice")
    private long infantPrice;
    @SerializedName("discountadultprice")
    private long discountadultprice;
    @SerializedName("airline")
    private String airline;
    @SerializedName("stops")
    private int stops;
    @SerializedName("legs")
    private List<LegsIati> legsList;

    /**
     * Leaves every field at its default until Gson fills it. Absent numeric keys stay 0, and
     * absent string keys stay null.
     */
    public AllFlightInternationalIati() {
    }

    protected AllFlightInternationalIati(Parcel in) {
        returnFlight = in.readByte() != 0;
        pricingType = in.readString();
        packageId = in.readLong();
        providerKey = in.readString();
        adultPrice = in.readLong();
        childPrice = in.readLong();
        infantPrice = in.readLong();
        discountadultprice = in.readLong();
        airline = in.readString();
        stops = in.readInt();
        // Reads back the list that writeTypedList wrote; a list written as null comes back as
        // null, which is why getLegsList checks for null.
        legsList = in.createTypedArrayList(LegsIati.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (returnFlight ? 1 : 0));
        dest.writeString(pricingType);
        dest.writeLong(packageId);
        dest.writeString(providerKey);
        dest.writeLong(adultPrice);
        dest.writeLong(childPrice);
        dest.writeLong(infantPrice);
        dest.writeLong(discountadultprice);
        dest.writeString(airline);
        dest.writeInt(stops);
        dest.writeTypedList(legsList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AllFlightInternationalIati> CREATOR = new Creator<AllFlightInternationalIati>() {
        @Override
        public AllFlightInternationalIati createFromParcel(Parcel in) {
            return new AllFlightInternationalIati(in);
        }

        @Override
        public AllFlightInternationalIati[] newArray(int size) {
            return new AllFlightInternationalIati[size];
        }
    };

    public boolean getReturnFlight() {
        return returnFlight;
    }

    public String getPricingType() {
        return pricingType;
    }

    public long getPackageId() {
        return packageId;
    }

    public String getProviderKey() {
        return providerKey;
    }

    public long getAdultPrice() {
        return adultPrice;
    }

    public long getChildPrice() {
        return childPrice;
    }

    public long getInfantPrice() {
        return infantPrice;
    }

    public long getDiscountadultprice() {
        return discountadultprice;
    }

    public String getAirline() {
        return airline;
    }

    public int getStops() {
        return stops;
    }

    public List<LegsIati> getLegsList() {
        // When "legs" is missing, each call returns a fresh empty list, so items added to that
        // list are not kept in the object.
        return legsList == null ? new ArrayList<LegsIati>() : legsList;
    }
}
