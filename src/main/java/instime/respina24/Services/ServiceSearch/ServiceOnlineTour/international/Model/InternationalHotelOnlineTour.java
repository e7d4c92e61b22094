/*
 * Models one hotel offer in an international online-tour search. Gson populates the fields from
 * the JSON keys named by each @SerializedName, almost all as raw strings, including prices,
 * coordinates and star rating, so callers parse them themselves. The same fields travel between
 * Android components through writeToParcel and the Parcel constructor, which must stay in lockstep
 * field by field. toString turns the object back into JSON with a Gson instance whose exclusion
 * strategy keeps only annotated fields, and returns an empty string if serialization throws.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.CancellationPolicy;

import java.util.List;

public class InternationalHotelOnlineTour implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor; newArray just allocates an
     * array of the requested size.
     */
    public static final Creator<InternationalHotelOnlineTour> CREATOR = new Creator<InternationalHotelOnlineTour>() {
        @Override
        public InternationalHotelOnlineTour createFromParcel(Parcel in) {
            return new InternationalHotelOnlineTour(in);
        }

        @Override
        public InternationalHotelOnlineTour[] newArray(int size) {
            return new InternationalHotelOnlineTour[size];
        }
    };

    public void setCancellationPolicies(List<CancellationPolicy> cancellationPolicies) {

    }

    public void setLong(String aLong) {
    }

    /**
     * Read from JSON key hotelWebservice; in the parcel it is written second, right after the
     * address, not in declaration order.
     */
    @SerializedName("hotelWebservice")
    private String hotelWebservice;

    public void setHotelWebservice(String hotelWebservice) {
        this.hotelWebservice = hotelWebservice;
    }

    public String getHotelWebservice() {
        return hotelWebservice;
    }


    /**
     * Mapped from JSON key searchId, which is a separate key and field from mSearchID (key
     * searchID); the two differ only in letter case and are parceled independently.
     */
    @SerializedName("searchId")
    private String searchId;

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getSearchId() {
        return searchId;
    }

    @Override
    public String toString() {

        // Any exception during serialization is swallowed, and the method returns an empty string
        // instead of propagating it.
        try {
            // The same strategy is registered for deserialization as well, though only toJson runs
            // here.
            InternationalHotelOnlineTour.Exclude exclude = new InternationalHotelOnlineTour.Exclude();
            return new GsonBuilder().addDeserializationExclusionStrategy(exclude).
                    addSerializationExclusionStrategy(exclude).
                    create().
                    toJson(this);
        } catch (Exception e) {
            String error = e.getMessage();
            return "";
        }
    }

    /**
     * Reads fields in the exact sequence writeToParcel writes them: hotelWebservice and searchId
     * come right after mAddress, and tourSearchId comes last. Adding a field means inserting it at
     * the same position in both methods.
     */
    protected InternationalHotelOnlineTour(Parcel in) {
        mAddress = in.readString();
        hotelWebservice = in.readString();
        searchId = in.readString();
        mAvailableRoom = in.readString();
        mCurrency = in.readString();
        mDiscountprice = in.readString();
        mFareSourceCode = in.readString();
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
        // Decodes the three-state byte: 0 gives null, 1 gives true, and 2, or any other non-zero
        // value, gives false.
        byte tmpMNonRefundable = in.readByte();
        mNonRefundable = tmpMNonRefundable == 0 ? null : tmpMNonRefundable == 1;
        mNumberp = in.readString();
        mOffer = in.readString();
        mPaymentDeadline = in.readString();
        mPrice = in.readString();
        mReserveId = in.readString();
        mSearchID = in.readString();
        tourSearchId = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The JSON keys mix cases (Address, discountprice, searchID). Gson matches them exactly as
     * written in the annotations, so changing one changes both which key is read and what toString
     * emits.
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
    @SerializedName("Lat")
    private String mLat;
    @SerializedName("level")
    private String mLevel;
    @SerializedName("Location")
    private String mLocation;
    /**
     * Longitude is kept as a string under key Long, like Lat. getLong returns it, and it is
     * parceled in its own slot.
     */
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
    /**
     * Boxed Boolean, so a missing NonRefundable key stays null rather than false; the parcel code
     * keeps that three-way distinction.
     */
    @SerializedName("NonRefundable")
    private Boolean mNonRefundable;
    @SerializedName("numberp")
    private String mNumberp;
    @SerializedName("Offer")
    private String mOffer;
    @SerializedName("PaymentDeadline")
    private String mPaymentDeadline;
    @SerializedName("price")
    private String mPrice;
    @SerializedName("reserveId")
    private String mReserveId;
    @SerializedName("searchID")
    private String mSearchID;
    /**
     * Has no getter or setter in this class; it is filled only by Gson or the Parcel constructor
     * and read back through the parcel or toString.
     */
    @SerializedName("tourSearchId")
    private String tourSearchId;


    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getAvailableRoom() {
        return mAvailableRoom;
    }

    public void setAvailableRoom(String availableRoom) {
        mAvailableRoom = availableRoom;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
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

    public void setFareSourceCode(String fareSourceCode) {
        mFareSourceCode = fareSourceCode;
    }

    public String getHotelId() {
        return mHotelId;
    }

    public void setHotelId(String hotelId) {
        mHotelId = hotelId;
    }

    public String getHotelImage() {
        return mHotelImage;
    }

    public void setHotelImage(String hotelImage) {
        mHotelImage = hotelImage;
    }

    public String getHotelName() {
        return mHotelName;
    }

    public void setHotelName(String hotelName) {
        mHotelName = hotelName;
    }

    public String getHotelStar() {
        return mHotelStar;
    }

    public void setHotelStar(String hotelStar) {
        mHotelStar = hotelStar;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getLat() {
        return mLat;
    }

    public void setLat(String lat) {
        mLat = lat;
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

    public String getMainprice() {
        return mMainprice;
    }

    public void setMainprice(String mainprice) {
        mMainprice = mainprice;
    }

    public String getNetRate() {
        return mNetRate;
    }

    public void setNetRate(String netRate) {
        mNetRate = netRate;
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

    public Boolean getNonRefundable() {
        return mNonRefundable;
    }

    public void setNonRefundable(Boolean nonRefundable) {
        mNonRefundable = nonRefundable;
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

    public void setOffer(String offer) {
        mOffer = offer;
    }

    public String getPaymentDeadline() {
        return mPaymentDeadline;
    }

    public void setPaymentDeadline(String paymentDeadline) {
        mPaymentDeadline = paymentDeadline;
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


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAddress);
        dest.writeString(hotelWebservice);
        dest.writeString(searchId);
        dest.writeString(mAvailableRoom);
        dest.writeString(mCurrency);
        dest.writeString(mDiscountprice);
        dest.writeString(mFareSourceCode);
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
        // Encodes null as 0, true as 1 and false as 2 so the reader can restore null; writing
        // false as 0 would come back as null.
        dest.writeByte((byte) (mNonRefundable == null ? 0 : mNonRefundable ? 1 : 2));
        dest.writeString(mNumberp);
        dest.writeString(mOffer);
        dest.writeString(mPaymentDeadline);
        dest.writeString(mPrice);
        dest.writeString(mReserveId);
        dest.writeString(mSearchID);
        dest.writeString(tourSearchId);
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            SerializedName exp = f.getAnnotation(SerializedName.class);
            return exp == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
