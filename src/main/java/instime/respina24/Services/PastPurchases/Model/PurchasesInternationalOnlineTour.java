/*
 * Holds one purchase record that Gson fills from JSON, with every value kept as a String, even the
 * price, the dates and the adl/chd/inf fields. The class can also travel between Android
 * components as a Parcelable. writeToParcel writes the nineteen fields in a fixed order. CREATOR
 * rebuilds the object through the protected constructor, which reads them back in that same order.
 * The getters and setters only read and write the fields and check nothing.
 */
package instime.respina24.Services.PastPurchases.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PurchasesInternationalOnlineTour implements Parcelable {

    @SerializedName("final_price")
    private String mFinalPrice;
    @SerializedName("tour_to_name")
    private String mTourToName;
    @SerializedName("user_mobile")
    private String mUserMobile;
    @SerializedName("tour_end_date")
    private String mTourEndDate;
    @SerializedName("hashid")
    private String mHashid;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("tour_go_type")
    private String mTourGoType;
    @SerializedName("tour_start_date")
    private String mTourStartDate;
    @SerializedName("user_name")
    private String mUserName;
    @SerializedName("payment_status")
    private String mPaymentStatus;
    @SerializedName("reg_date")
    private String mRegDate;
    @SerializedName("adl")
    private String mAdl;
    @SerializedName("pnr")
    private String mPnr;
    @SerializedName("payment_type")
    private String mPaymentType;
    @SerializedName("tour_return_type")
    private String mTourReturnType;
    @SerializedName("tour_from_name")
    private String mTourFromName;
    @SerializedName("chd")
    private String mChd;
    @SerializedName("inf")
    private String mInf;
    @SerializedName("id")
    private String mId;

    /**
     * The reads run in the same order as the writes in writeToParcel, which is alphabetical by
     * field name. Every field is a String, so a change to one order that the other does not match
     * would not throw. Values would just land in the wrong fields. A new field has to be added at
     * the same position in both methods.
     */
    protected PurchasesInternationalOnlineTour(Parcel in) {
        mAdl = in.readString();
        mChd = in.readString();
        mFinalPrice = in.readString();
        mHashid = in.readString();
        mId = in.readString();
        mInf = in.readString();
        mPaymentStatus = in.readString();
        mPaymentType = in.readString();
        mPnr = in.readString();
        mRegDate = in.readString();
        mStatus = in.readString();
        mTourEndDate = in.readString();
        mTourFromName = in.readString();
        mTourGoType = in.readString();
        mTourReturnType = in.readString();
        mTourStartDate = in.readString();
        mTourToName = in.readString();
        mUserMobile = in.readString();
        mUserName = in.readString();
    }

    /**
     * Parcel.writeString accepts null, and readString returns it as null, so fields that Gson left
     * unset survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAdl);
        dest.writeString(mChd);
        dest.writeString(mFinalPrice);
        dest.writeString(mHashid);
        dest.writeString(mId);
        dest.writeString(mInf);
        dest.writeString(mPaymentStatus);
        dest.writeString(mPaymentType);
        dest.writeString(mPnr);
        dest.writeString(mRegDate);
        dest.writeString(mStatus);
        dest.writeString(mTourEndDate);
        dest.writeString(mTourFromName);
        dest.writeString(mTourGoType);
        dest.writeString(mTourReturnType);
        dest.writeString(mTourStartDate);
        dest.writeString(mTourToName);
        dest.writeString(mUserMobile);
        dest.writeString(mUserName);
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by its exact name, CREATOR, when it unparcels the object, so it
     * must stay public, static and named this way.
     */
    public static final Creator<PurchasesInternationalOnlineTour> CREATOR = new Creator<PurchasesInternationalOnlineTour>() {
        @Override
        public PurchasesInternationalOnlineTour createFromParcel(Parcel in) {
            return new PurchasesInternationalOnlineTour(in);
        }

        @Override
        public PurchasesInternationalOnlineTour[] newArray(int size) {
            return new PurchasesInternationalOnlineTour[size];
        }
    };

    /**
     * The getters return the stored value as it is, so callers must handle null. Callers also
     * parse numbers or dates themselves.
     */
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

    /**
     * The price stays the raw JSON string. No number is parsed or formatted here.
     */
    public String getFinalPrice() {
        return mFinalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        mFinalPrice = finalPrice;
    }

    public String getHashid() {
        return mHashid;
    }

    public void setHashid(String hashid) {
        mHashid = hashid;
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

    public void setPaymentStatus(String paymentStatus) {
        mPaymentStatus = paymentStatus;
    }

    public String getPaymentType() {
        return mPaymentType;
    }

    public void setPaymentType(String paymentType) {
        mPaymentType = paymentType;
    }

    public String getPnr() {
        return mPnr;
    }

    public void setPnr(String pnr) {
        mPnr = pnr;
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

    public String getTourFromName() {
        return mTourFromName;
    }

    public void setTourFromName(String tourFromName) {
        mTourFromName = tourFromName;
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

    public String getTourToName() {
        return mTourToName;
    }

    public void setTourToName(String tourToName) {
        mTourToName = tourToName;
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
}
