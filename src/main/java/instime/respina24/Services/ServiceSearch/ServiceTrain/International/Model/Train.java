/*
 * Represents one international train offer returned by search, with outbound and return legs,
 * prices and identifiers. Gson populates it from the annotated JSON keys, and it is passed between
 * Android components as a Parcelable. Every field except the masir list travels through
 * writeToParcel and the Parcel constructor as a string, in one fixed order that both methods must
 * share. The masir list is filled only from JSON or setMasir, so for an instance rebuilt from a
 * Parcel, getMasir returns null.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Train implements Parcelable {

    /**
     * Each annotation gives the JSON key that Gson reads; the m-prefixed Java names play no part
     * in the mapping. Renaming a field therefore leaves decoding unchanged, but changing a key
     * string stops that value from being read.
     */
    @SerializedName("Currency")
    private String mCurrency;
    /**
     * Price and discount are kept as text exactly as received; no parsing or currency conversion
     * happens in this class.
     */
    @SerializedName("discountprice")
    private String mDiscountprice;
    @SerializedName("id")
    private String mId;
    @SerializedName("masir")
    private List<Masir> mMasir;
    @SerializedName("noe")
    private String mNoe;
    @SerializedName("outboundCode")
    private String mOutboundCode;
    @SerializedName("outboundOperator")
    private String mOutboundOperator;
    @SerializedName("outboundStops")
    private String mOutboundStops;
    @SerializedName("price")
    private String mPrice;
    @SerializedName("RailTripType")
    private String mRailTripType;
    @SerializedName("returnCode")
    private String mReturnCode;
    @SerializedName("returnOperator")
    private String mReturnOperator;
    @SerializedName("returnStops")
    private String mReturnStops;
    @SerializedName("searchId")
    private String mSearchId;
    @SerializedName("Validating")
    private String mValidating;

    /**
     * Reads the fourteen strings in the same order that writeToParcel writes them. If a field is
     * added, removed or moved in one method but not the other, every later value shifts into the
     * wrong field.
     */
    protected Train(Parcel in) {
        mCurrency = in.readString();
        mDiscountprice = in.readString();
        mId = in.readString();
        mNoe = in.readString();
        mOutboundCode = in.readString();
        mOutboundOperator = in.readString();
        mOutboundStops = in.readString();
        mPrice = in.readString();
        mRailTripType = in.readString();
        mReturnCode = in.readString();
        mReturnOperator = in.readString();
        mReturnStops = in.readString();
        mSearchId = in.readString();
        mValidating = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild Train objects and arrays from a
     * Parcel, so it must stay public, static and named CREATOR.
     */
    public static final Creator<Train> CREATOR = new Creator<Train>() {
        @Override
        public Train createFromParcel(Parcel in) {
            return new Train(in);
        }

        @Override
        public Train[] newArray(int size) {
            return new Train[size];
        }
    };

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String Currency) {
        mCurrency = Currency;
    }

    public String getDiscountprice() {
        return mDiscountprice;
    }

    public void setDiscountprice(String discountprice) {
        mDiscountprice = discountprice;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public List<Masir> getMasir() {
        return mMasir;
    }

    public void setMasir(List<Masir> masir) {
        mMasir = masir;
    }

    public String getNoe() {
        return mNoe;
    }

    public void setNoe(String noe) {
        mNoe = noe;
    }

    public String getOutboundCode() {
        return mOutboundCode;
    }

    public void setOutboundCode(String outboundCode) {
        mOutboundCode = outboundCode;
    }

    public String getOutboundOperator() {
        return mOutboundOperator;
    }

    public void setOutboundOperator(String outboundOperator) {
        mOutboundOperator = outboundOperator;
    }

    public String getOutboundStops() {
        return mOutboundStops;
    }

    public void setOutboundStops(String outboundStops) {
        mOutboundStops = outboundStops;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getRailTripType() {
        return mRailTripType;
    }

    public void setRailTripType(String RailTripType) {
        mRailTripType = RailTripType;
    }

    public String getReturnCode() {
        return mReturnCode;
    }

    public void setReturnCode(String returnCode) {
        mReturnCode = returnCode;
    }

    public String getReturnOperator() {
        return mReturnOperator;
    }

    public void setReturnOperator(String returnOperator) {
        mReturnOperator = returnOperator;
    }

    public String getReturnStops() {
        return mReturnStops;
    }

    public void setReturnStops(String returnStops) {
        mReturnStops = returnStops;
    }

    public String getSearchId() {
        return mSearchId;
    }

    public void setSearchId(String searchId) {
        mSearchId = searchId;
    }

    public String getValidating() {
        return mValidating;
    }

    public void setValidating(String Validating) {
        mValidating = Validating;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every string field, nulls included, since Parcel.writeString accepts null and
     * readString gives it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCurrency);
        dest.writeString(mDiscountprice);
        dest.writeString(mId);
        dest.writeString(mNoe);
        dest.writeString(mOutboundCode);
        dest.writeString(mOutboundOperator);
        dest.writeString(mOutboundStops);
        dest.writeString(mPrice);
        dest.writeString(mRailTripType);
        dest.writeString(mReturnCode);
        dest.writeString(mReturnOperator);
        dest.writeString(mReturnStops);
        dest.writeString(mSearchId);
        dest.writeString(mValidating);
    }
}
