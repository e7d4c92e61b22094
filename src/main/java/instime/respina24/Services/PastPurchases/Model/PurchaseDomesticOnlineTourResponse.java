/*
 * Holds one domestic online tour booking that Gson fills from JSON and Android passes between
 * components as a Parcelable. Each snake_case JSON key is mapped by its annotation onto an
 * m-prefixed String field, except hashid, which keeps its key name. Every field has a getter and a
 * setter. The Parcel constructor and writeToParcel both follow declaration order, hashid first and
 * mUserName last, and any new field must go into both at the same position.
 */
package instime.respina24.Services.PastPurchases.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PurchaseDomesticOnlineTourResponse implements Parcelable {

    @SerializedName("hashid")
    private String hashid;

    /**
     * The keys adl, chd and inf arrive as strings and stay unparsed, so callers must convert them
     * before arithmetic.
     */
    @SerializedName("adl")
    private String mAdl;
    @SerializedName("chd")
    private String mChd;
    /**
     * final_price and price are separate keys, and nothing here derives one from the other.
     */
    @SerializedName("final_price")
    private String mFinalPrice;
    @SerializedName("id")
    private String mId;
    @SerializedName("inf")
    private String mInf;
    @SerializedName("payment_status")
    private String mPaymentStatus;
    @SerializedName("payment_type")
    private String mPaymentType;
    /**
     * The pnr key is stored as a String and may be null when the JSON omits it.
     */
    @SerializedName("pnr")
    private String mPnr;
    @SerializedName("price")
    private String mPrice;
    @SerializedName("reg_date")
    private String mRegDate;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("tour_end_date")
    private String mTourEndDate;
    @SerializedName("tour_from")
    private String mTourFrom;
    @SerializedName("tour_go_type")
    private String mTourGoType;
    @SerializedName("tour_return_type")
    private String mTourReturnType;
    @SerializedName("tour_start_date")
    private String mTourStartDate;
    @SerializedName("tour_to")
    private String mTourTo;
    @SerializedName("user_mobile")
    private String mUserMobile;
    @SerializedName("user_name")
    private String mUserName;

    public String getHashid() {
        return hashid;
    }

    public void setHashid(String hashid) {
        this.hashid = hashid;
    }

    public String getAdl() {
        return mAdl;
    }

    public void setAdl(String adl) {
        mAdl = adl;
    }

    public String getChd() {
        return mChd;
    }

    public void setChd(String chd) {
        mChd = chd;
    }

    public String getFinalPrice() {
        return mFinalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        mFinalPrice = finalPrice;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getInf() {
        return mInf;
    }

    public void setInf(String inf) {
        mInf = inf;
    }

    public String getPaymentStatus() {
        return mPaymentStatus;
    }

    /**
     * Setters store the argument unchecked, and a null argument becomes a null field.
     */
    public void setPaymentStatus(String paymentStatus) {
        mPaymentStatus = paymentStatus;
    }

    /**
     * Returns Object though the field is a String, so callers need a cast or toString() to use
     * string methods on it.
     */
    public Object getPaymentType() {
        return mPaymentType;
    }

    public void setPaymentType(String paymentType) {
        mPaymentType = paymentType;
    }

    /**
     * Also declared as Object over a String field, so the same cast applies.
     */
    public Object getPnr() {
        return mPnr;
    }

    public void setPnr(String pnr) {
        mPnr = pnr;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getRegDate() {
        return mRegDate;
    }

    public void setRegDate(String regDate) {
        mRegDate = regDate;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getTourEndDate() {
        return mTourEndDate;
    }

    public void setTourEndDate(String tourEndDate) {
        mTourEndDate = tourEndDate;
    }

    public String getTourFrom() {
        return mTourFrom;
    }

    public void setTourFrom(String tourFrom) {
        mTourFrom = tourFrom;
    }

    public String getTourGoType() {
        return mTourGoType;
    }

    public void setTourGoType(String tourGoType) {
        mTourGoType = tourGoType;
    }

    public String getTourReturnType() {
        return mTourReturnType;
    }

    public void setTourReturnType(String tourReturnType) {
        mTourReturnType = tourReturnType;
    }

    public String getTourStartDate() {
        return mTourStartDate;
    }

    public void setTourStartDate(String tourStartDate) {
        mTourStartDate = tourStartDate;
    }

    public String getTourTo() {
        return mTourTo;
    }

    public void setTourTo(String tourTo) {
        mTourTo = tourTo;
    }

    public String getUserMobile() {
        return mUserMobile;
    }

    public void setUserMobile(String userMobile) {
        mUserMobile = userMobile;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    /**
     * Reads in declaration order, hashid first, which mirrors writeToParcel. Inserting a field on
     * one side only shifts every later value into the wrong field.
     */
    protected PurchaseDomesticOnlineTourResponse(Parcel in) {
        hashid = in.readString();
        mAdl = in.readString();
        mChd = in.readString();
        mFinalPrice = in.readString();
        mId = in.readString();
        mInf = in.readString();
        mPaymentStatus = in.readString();
        mPaymentType = in.readString();
        mPnr = in.readString();
        mPrice = in.readString();
        mRegDate = in.readString();
        mStatus = in.readString();
        mTourEndDate = in.readString();
        mTourFrom = in.readString();
        mTourGoType = in.readString();
        mTourReturnType = in.readString();
        mTourStartDate = in.readString();
        mTourTo = in.readString();
        mUserMobile = in.readString();
        mUserName = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild bookings; newArray only allocates an
     * array whose slots are null.
     */
    public static final Creator<PurchaseDomesticOnlineTourResponse> CREATOR = new Creator<PurchaseDomesticOnlineTourResponse>() {
        @Override
        public PurchaseDomesticOnlineTourResponse createFromParcel(Parcel in) {
            return new PurchaseDomesticOnlineTourResponse(in);
        }

        @Override
        public PurchaseDomesticOnlineTourResponse[] newArray(int size) {
            return new PurchaseDomesticOnlineTourResponse[size];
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
     * writeString accepts null and readString returns null in the same slot, so null fields
     * round-trip as null, and each field keeps its fixed position regardless of its value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hashid);
        dest.writeString(mAdl);
        dest.writeString(mChd);
        dest.writeString(mFinalPrice);
        dest.writeString(mId);
        dest.writeString(mInf);
        dest.writeString(mPaymentStatus);
        dest.writeString(mPaymentType);
        dest.writeString(mPnr);
        dest.writeString(mPrice);
        dest.writeString(mRegDate);
        dest.writeString(mStatus);
        dest.writeString(mTourEndDate);
        dest.writeString(mTourFrom);
        dest.writeString(mTourGoType);
        dest.writeString(mTourReturnType);
        dest.writeString(mTourStartDate);
        dest.writeString(mTourTo);
        dest.writeString(mUserMobile);
        dest.writeString(mUserName);
    }

}
