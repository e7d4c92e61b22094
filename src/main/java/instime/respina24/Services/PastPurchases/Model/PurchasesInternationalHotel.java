/*
 * Holds one international-hotel booking parsed from JSON, and makes it Parcelable so a single
 * booking can be handed to another screen. Every field is a String, including coordinates, star
 * rating, night count and price, so any numeric or date use needs parsing by the caller. The
 * Parcel constructor and writeToParcel move the twenty fields in one shared order that matches
 * declaration order. CREATOR rebuilds instances from that stream, including when the outer reply's
 * list is unparcelled.
 */
package instime.respina24.Services.PastPurchases.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PurchasesInternationalHotel implements Parcelable{
    @SerializedName("email")
    private String mEmail;
    @SerializedName("family")
    private String mFamily;
    /**
     * The JSON key is "fprice", not "finalprice" as in the train record, though the accessors keep
     * the Finalprice name.
     */
    @SerializedName("fprice")
    private String mFinalprice;
    @SerializedName("hotelAddress")
    private String mHotelAddress;
    /**
     * Latitude and longitude are kept as strings. Showing them on a map needs Double.parseDouble,
     * which fails on null or non-numeric text, so callers must guard that call.
     */
    @SerializedName("hotelLatitude")
    private String mHotelLatitude;
    @SerializedName("hotelLongitude")
    private String mHotelLongitude;
    @SerializedName("hotelNameFa")
    private String mHotelNameFa;
    /**
     * The star rating and the night count are strings too. Comparing them as text would order "10"
     * before "9", so callers should parse them before sorting.
     */
    @SerializedName("hotelStar")
    private String mHotelStar;
    @SerializedName("id")
    private String mId;
    @SerializedName("inDate")
    private String mInDate;
    @SerializedName("name")
    private String mName;
    @SerializedName("numberOfNights")
    private String mNumberOfNights;
    @SerializedName("regdate")
    private String mRegdate;
    @SerializedName("roomNameFa")
    private String mRoomNameFa;
    @SerializedName("hashid")
    private String hashid;
    /**
     * checkin, checkout, dateStartMiladi, dateEndMiladi and inDateSahmsi have getters only.
     * Outside Gson and the Parcel constructor, nothing assigns them.
     */
    @SerializedName("checkin")
    private String checkin;
    @SerializedName("checkout")
    private String checkout;
    @SerializedName("dateStartMiladi")
    private String dateStartMiladi;
    @SerializedName("dateEndMiladi")
    private String dateEndMiladi;
    @SerializedName("inDateSahmsi")
    private String inDateSahmsi;

    /**
     * Android looks up this field by the name CREATOR to turn a Parcel back into a booking.
     */
    public static final Creator<PurchasesInternationalHotel> CREATOR = new Creator<PurchasesInternationalHotel>() {
        @Override
        public PurchasesInternationalHotel createFromParcel(Parcel in) {
            return new PurchasesInternationalHotel(in);
        }

        @Override
        public PurchasesInternationalHotel[] newArray(int size) {
            return new PurchasesInternationalHotel[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes, which is also declaration order. The fifteenth
     * value read is hashid, so it must also be the fifteenth written. If a new field were read
     * before hashid but written after it, hashid would get checkin's value, and every later field
     * would shift too.
     */
    protected PurchasesInternationalHotel(Parcel in) {
        mEmail = in.readString();
        mFamily = in.readString();
        mFinalprice = in.readString();
        mHotelAddress = in.readString();
        mHotelLatitude = in.readString();
        mHotelLongitude = in.readString();
        mHotelNameFa = in.readString();
        mHotelStar = in.readString();
        mId = in.readString();
        mInDate = in.readString();
        mName = in.readString();
        mNumberOfNights = in.readString();
        mRegdate = in.readString();
        mRoomNameFa = in.readString();
        hashid = in.readString();
        checkin = in.readString();
        checkout = in.readString();
        dateStartMiladi = in.readString();
        dateEndMiladi = in.readString();
        inDateSahmsi = in.readString();
    }

    public String getCheckin() {
        return checkin;
    }

    public String getCheckout() {
        return checkout;
    }

    public String getDateEndMiladi() {
        return dateEndMiladi;
    }

    public String getDateStartMiladi() {
        return dateStartMiladi;
    }

    public String getHashid() {
        return hashid;
    }

    /**
     * hashid is the only field among the later additions that has a setter.
     */
    public void setHashid(String hashid) {
        this.hashid = hashid;
    }
    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getFamily() {
        return mFamily;
    }

    public void setFamily(String family) {
        mFamily = family;
    }

    public String getFinalprice() {
        return mFinalprice;
    }

    public void setFinalprice(String finalprice) {
        mFinalprice = finalprice;
    }

    public String getHotelAddress() {
        return mHotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        mHotelAddress = hotelAddress;
    }

    public String getHotelLatitude() {
        return mHotelLatitude;
    }

    public void setHotelLatitude(String hotelLatitude) {
        mHotelLatitude = hotelLatitude;
    }

    public String getHotelLongitude() {
        return mHotelLongitude;
    }

    public void setHotelLongitude(String hotelLongitude) {
        mHotelLongitude = hotelLongitude;
    }

    public String getHotelNameFa() {
        return mHotelNameFa;
    }

    public void setHotelNameFa(String hotelNameFa) {
        mHotelNameFa = hotelNameFa;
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

    public String getInDate() {
        return mInDate;
    }

    public void setInDate(String inDate) {
        mInDate = inDate;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getNumberOfNights() {
        return mNumberOfNights;
    }

    public void setNumberOfNights(String numberOfNights) {
        mNumberOfNights = numberOfNights;
    }

    public String getRegdate() {
        return mRegdate;
    }

    public void setRegdate(String regdate) {
        mRegdate = regdate;
    }

    public String getRoomNameFa() {
        return mRoomNameFa;
    }

    public void setRoomNameFa(String roomNameFa) {
        mRoomNameFa = roomNameFa;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getInDateSahmsi() {
        return inDateSahmsi;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEmail);
        dest.writeString(mFamily);
        dest.writeString(mFinalprice);
        dest.writeString(mHotelAddress);
        dest.writeString(mHotelLatitude);
        dest.writeString(mHotelLongitude);
        dest.writeString(mHotelNameFa);
        dest.writeString(mHotelStar);
        dest.writeString(mId);
        dest.writeString(mInDate);
        dest.writeString(mName);
        dest.writeString(mNumberOfNights);
        dest.writeString(mRegdate);
        dest.writeString(mRoomNameFa);
        dest.writeString(hashid);
        dest.writeString(checkin);
        dest.writeString(checkout);
        dest.writeString(dateStartMiladi);
        dest.writeString(dateEndMiladi);
        dest.writeString(inDateSahmsi);
    }
}
