/*
 * Holds one domestic hotel booking that Gson fills from JSON and Android passes between components
 * as a Parcelable. The m-prefixed fields have getters and setters, while the later fields have
 * getters only, except hashid, which also has a setter. Those later fields can be filled only by
 * Gson or by the Parcel constructor. The Parcel constructor and writeToParcel move all twenty
 * strings in one fixed order, and that order must match exactly for a round trip to restore each
 * value into its own field.
 */
package instime.respina24.Services.PastPurchases.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PurchaseDomesticHotelResponse implements Parcelable {
    @SerializedName("email")
    private String mEmail;
    @SerializedName("family")
    private String mFamily;
    /**
     * The JSON key is "fprice" while the field and accessors say final price, so only the
     * annotation links them.
     */
    @SerializedName("fprice")
    private String mFinalprice;
    @SerializedName("hotelAddress")
    private String mHotelAddress;
    /**
     * Coordinates stay as strings, and callers must parse them before handing them to a map API.
     */
    @SerializedName("hotelLatitude")
    private String mHotelLatitude;
    @SerializedName("hotelLongitude")
    private String mHotelLongitude;
    @SerializedName("hotelNameFa")
    private String mHotelNameFa;
    @SerializedName("hotelStar")
    private String mHotelStar;
    @SerializedName("id")
    private String mId;
    @SerializedName("inDate")
    private String mInDate;
    @SerializedName("name")
    private String mName;
    /**
     * A String even though it holds a count, so parse it before any arithmetic.
     */
    @SerializedName("numberOfNights")
    private String mNumberOfNights;
    @SerializedName("regdate")
    private String mRegdate;
    @SerializedName("roomNameFa")
    private String mRoomNameFa;

    /**
     * Like the fields after it, this one has no m prefix, and the Parcel methods handle it after
     * mRoomNameFa.
     */
    @SerializedName("hashid")
    private String hashid;

    /**
     * Check-in, check-out and the date fields below have no setters, so they change only through
     * deserialization or unparcelling.
     */
    @SerializedName("checkin")
    private String checkin;

    @SerializedName("checkout")
    private String checkout;

    @SerializedName("dateStartMiladi")
    private String dateStartMiladi;

    @SerializedName("dateEndMiladi")
    private String dateEndMiladi;

    /**
     * The field and key spell "Sahmsi", and the getter keeps that spelling.
     */
    @SerializedName("inDateSahmsi")
    private String inDateSahmsi;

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

    public String getInDateSahmsi() {
        return inDateSahmsi;
    }

    /**
     * Reads fields in the order writeToParcel writes them: first the fourteen m-prefixed ones,
     * then hashid, checkin, checkout, the two date fields and inDateSahmsi. Reordering either side
     * alone swaps values between fields without any error.
     */
    protected PurchaseDomesticHotelResponse(Parcel in) {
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

    /**
     * Android finds this static field by name to recreate bookings from a Parcel; newArray only
     * allocates an array whose slots are null.
     */
    public static final Creator<PurchaseDomesticHotelResponse> CREATOR = new Creator<PurchaseDomesticHotelResponse>() {
        @Override
        public PurchaseDomesticHotelResponse createFromParcel(Parcel in) {
            return new PurchaseDomesticHotelResponse(in);
        }

        @Override
        public PurchaseDomesticHotelResponse[] newArray(int size) {
            return new PurchaseDomesticHotelResponse[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeString accepts null and readString returns it as null, so fields that were
     * missing from the JSON survive a round trip as null.
     */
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
