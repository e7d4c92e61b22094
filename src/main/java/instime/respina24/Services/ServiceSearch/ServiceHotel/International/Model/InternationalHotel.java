/*
 * Holds one international hotel offer parsed by Gson from JSON, and lets the offer travel between
 * Android components as a Parcelable. Every value is kept as a String, including prices,
 * coordinates and the star rating, so callers parse numbers themselves before doing arithmetic or
 * map work. writeToParcel writes the 25 fields in a fixed order, and the Parcel constructor reads
 * them back in that same order, so the two must stay in step. CREATOR is the entry point Android
 * uses to rebuild instances from a Parcel.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InternationalHotel implements Parcelable {
    /**
     * Gson matches these keys case-sensitively, so mixed spellings such as Address beside
     * discountprice and searchID must match the server JSON exactly. An unmatched key leaves its
     * field null.
     */
    @SerializedName("Address")
    private String mAddress;
    @SerializedName("AvailableRoom")
    private String mAvailableRoom;
    @SerializedName("Currency")
    private String mCurrency;
    @SerializedName("discountprice")
    private String mDiscountprice;
    @SerializedName("FareSourceCode")
    private String mFareSourceCode;
    @SerializedName("HotelDescription")
    private String mHotelDescription;
    @SerializedName("HotelId")
    private String mHotelId;
    @SerializedName("HotelImage")
    private String mHotelImage;
    @SerializedName("HotelName")
    private String mHotelName;
    @SerializedName("HotelStar")
    private String mHotelStar;
    @SerializedName("id")
    private String mId;
    /**
     * Lat and Long arrive as text, so a map caller must parse them, and a null or non-numeric
     * value fails there rather than here.
     */
    @SerializedName("Lat")
    private String mLat;
    @SerializedName("level")
    private String mLevel;
    @SerializedName("Location")
    private String mLocation;
    @SerializedName("Long")
    private String mLong;
    @SerializedName("mainprice")
    private String mMainprice;
    @SerializedName("NetRate")
    private String mNetRate;
    @SerializedName("night")
    private String mNight;
    @SerializedName("noe")
    private String mNoe;
    @SerializedName("numberp")
    private String mNumberp;
    @SerializedName("Offer")
    private String mOffer;
    @SerializedName("PaymentDeadline")
    private String mPaymentDeadline;
    /**
     * price, mainprice, discountprice and NetRate are all Strings, so comparing or summing them
     * needs parsing first. Plain string comparison would order 900 after 1000.
     */
    @SerializedName("price")
    private String mPrice;
    @SerializedName("reserveId")
    private String mReserveId;
    @SerializedName("searchID")
    private String mSearchID;


    /**
     * In this class only CREATOR calls this constructor. Gson finds no no-argument constructor, so
     * it allocates instances without running any constructor, and nothing here runs during JSON
     * parsing. The reads must follow writeToParcel's order, because a different order would
     * silently swap values, e.g. mCurrency landing in mAvailableRoom.
     */
    protected InternationalHotel(Parcel in) {
        // readString returns null where null was written, so null fields survive a round trip.
        mAddress = in.readString();
        mAvailableRoom = in.readString();
        mCurrency = in.readString();
        mDiscountprice = in.readString();
        mFareSourceCode = in.readString();
        mHotelDescription = in.readString();
        mHotelId = in.readString();
        mHotelImage = in.readString();
        mHotelName = in.readString();
        mHotelStar = in.readString();
        mId = in.readString();
        mLat = in.readString();
        mLevel = in.readString();
        mLocation = in.readString();
        mLong = in.readString();
        mMainprice = in.readString();
        mNetRate = in.readString();
        mNight = in.readString();
        mNoe = in.readString();
        mNumberp = in.readString();
        mOffer = in.readString();
        mPaymentDeadline = in.readString();
        mPrice = in.readString();
        mReserveId = in.readString();
        mSearchID = in.readString();
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String Address) {
        mAddress = Address;
    }

    public String getAvailableRoom() {
        return mAvailableRoom;
    }

    public void setAvailableRoom(String AvailableRoom) {
        mAvailableRoom = AvailableRoom;
    }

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

    public String getFareSourceCode() {
        return mFareSourceCode;
    }

    public void setFareSourceCode(String FareSourceCode) {
        mFareSourceCode = FareSourceCode;
    }

    public String getHotelDescription() {
        return mHotelDescription;
    }

    public void setHotelDescription(String HotelDescription) {
        mHotelDescription = HotelDescription;
    }

    public String getHotelId() {
        return mHotelId;
    }

    public void setHotelId(String HotelId) {
        mHotelId = HotelId;
    }

    public String getHotelImage() {
        return mHotelImage;
    }

    public void setHotelImage(String HotelImage) {
        mHotelImage = HotelImage;
    }

    public String getHotelName() {
        return mHotelName;
    }

    public void setHotelName(String HotelName) {
        mHotelName = HotelName;
    }

    public String getHotelStar() {
        return mHotelStar;
    }

    public void setHotelStar(String HotelStar) {
        mHotelStar = HotelStar;
    }

    public String getId() {
        return mId;
    }

    public void setId(String Id) {
        mId = Id;
    }

    public String getLat() {
        return mLat;
    }

    public void setLat(String Lat) {
        mLat = Lat;
    }

    public String getLevel() {
        return mLevel;
    }

    public void setLevel(String level) {
        mLevel = level;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public String getLong() {
        return mLong;
    }

    public void setLong(String Long) {

    }

    public String getMainprice() {
        return mMainprice;
    }

    public void setMainprice(String mainprice) {
        mMainprice = mainprice;
    }

    public String getNetRate() {
        return mNetRate;
    }

    public void setNetRate(String NetRate) {
        mNetRate = NetRate;
    }

    public String getNight() {
        return mNight;
    }

    public void setNight(String night) {
        mNight = night;
    }

    public String getNoe() {
        return mNoe;
    }

    public void setNoe(String noe) {
        mNoe = noe;
    }

    public String getNumberp() {
        return mNumberp;
    }

    public void setNumberp(String numberp) {
        mNumberp = numberp;
    }

    public String getOffer() {
        return mOffer;
    }

    public void setOffer(String Offer) {
        mOffer = Offer;
    }

    public String getPaymentDeadline() {
        return mPaymentDeadline;
    }

    public void setPaymentDeadline(String PaymentDeadline) {
        mPaymentDeadline = PaymentDeadline;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getReserveId() {
        return mReserveId;
    }

    public void setReserveId(String reserveId) {
        mReserveId = reserveId;
    }

    public String getSearchID() {
        return mSearchID;
    }

    public void setSearchID(String searchID) {
        mSearchID = searchID;
    }

    public void setCancellationPolicies(List<CancellationPolicy> cancellationPolicies) {

    }

    /**
     * Android looks this static field up by name when unparcelling, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<InternationalHotel> CREATOR = new Creator<InternationalHotel>() {
        @Override
        public InternationalHotel createFromParcel(Parcel in) {
            return new InternationalHotel(in);
        }

        @Override
        public InternationalHotel[] newArray(int size) {
            return new InternationalHotel[size];
        }
    };

    /**
     * Returns 0 because the parcel carries no file descriptors; every field here is a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused, and each field is written as one string. A new field must be added here and
     * in the Parcel constructor at the same position, or every later field is read shifted by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAddress);
        dest.writeString(mAvailableRoom);
        dest.writeString(mCurrency);
        dest.writeString(mDiscountprice);
        dest.writeString(mFareSourceCode);
        dest.writeString(mHotelDescription);
        dest.writeString(mHotelId);
        dest.writeString(mHotelImage);
        dest.writeString(mHotelName);
        dest.writeString(mHotelStar);
        dest.writeString(mId);
        dest.writeString(mLat);
        dest.writeString(mLevel);
        dest.writeString(mLocation);
        dest.writeString(mLong);
        dest.writeString(mMainprice);
        dest.writeString(mNetRate);
        dest.writeString(mNight);
        dest.writeString(mNoe);
        dest.writeString(mNumberp);
        dest.writeString(mOffer);
        dest.writeString(mPaymentDeadline);
        dest.writeString(mPrice);
        dest.writeString(mReserveId);
        dest.writeString(mSearchID);
    }
}
