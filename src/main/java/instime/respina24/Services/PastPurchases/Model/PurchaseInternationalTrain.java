/*
 * Holds one international-train purchase record parsed from JSON, and makes it Parcelable so it
 * can move between Android components. Gson fills each String field from the JSON key named in its
 * @SerializedName. Every value stays a String, so prices, counts, dates and times are never parsed
 * or checked here. The Parcel constructor and writeToParcel form a pair that moves the same
 * twenty-seven strings in one shared order. CREATOR is how the framework, and
 * PurchaseInternationalTrainMainResponse for its list, rebuilds instances from that stream.
 */
package instime.respina24.Services.PastPurchases.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PurchaseInternationalTrain implements Parcelable{
    @SerializedName("adl")
    private String mAdl;
    @SerializedName("chd")
    private String mChd;
    /**
     * The JSON key is "class", which is a Java keyword. That is why the accessors are getmClass
     * and setmClass: a getClass returning String would not compile against the final
     * Object.getClass.
     */
    @SerializedName("class")
    private String mClass;
    @SerializedName("code")
    private String mCode;
    @SerializedName("email")
    private String mEmail;
    /**
     * The price stays a String and is null when the key is absent from the JSON, so any caller
     * doing arithmetic must parse it and handle null itself.
     */
    @SerializedName("finalprice")
    private String mFinalprice;
    /**
     * tdate_persian and tdate_persian_show have getters but no setters, so only Gson or the Parcel
     * constructor assigns them.
     */
    @SerializedName("tdate_persian")
    private String tdate_persian;
    @SerializedName("tdate_persian_show")
    private String tdate_persian_show;
    @SerializedName("from")
    private String mFrom;
    @SerializedName("fromName")
    private String mFromName;
    @SerializedName("hashid")
    private String mHashid;
    @SerializedName("id")
    private String mId;
    @SerializedName("inf")
    private String mInf;
    @SerializedName("mobile")
    private String mMobile;
    @SerializedName("namep1")
    private String mNamep1;
    @SerializedName("numberp")
    private String mNumberp;
    @SerializedName("operator")
    private String mOperator;
    @SerializedName("payment_status")
    private String mPaymentStatus;
    @SerializedName("payment_type")
    private String mPaymentType;
    @SerializedName("regdate")
    private String mRegdate;
    @SerializedName("status")
    private String mStatus;
    /**
     * mTdate, mTtime and the two Persian date strings are independent fields. Nothing in this
     * class derives one from another, so each must come from the server or from a setter.
     */
    @SerializedName("tdate")
    private String mTdate;
    @SerializedName("to")
    private String mTo;
    @SerializedName("toName")
    private String mToName;
    @SerializedName("tripType")
    private String mTripType;
    @SerializedName("ttime")
    private String mTtime;
    @SerializedName("user_name")
    private String mUserName;

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild objects from
     * a Parcel. The outer response's createTypedArrayList also uses it for every element of its
     * list.
     */
    public static final Creator<PurchaseInternationalTrain> CREATOR = new Creator<PurchaseInternationalTrain>() {
        @Override
        public PurchaseInternationalTrain createFromParcel(Parcel in) {
            return new PurchaseInternationalTrain(in);
        }

        @Override
        public PurchaseInternationalTrain[] newArray(int size) {
            return new PurchaseInternationalTrain[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel writes them. The two Persian date strings
     * come first even though they are declared seventh and eighth. Parcel values carry no names,
     * so changing the order on one side only shifts every later value into the wrong field. For
     * example, reading mAdl first would give it the tdate_persian string, and every following
     * field would then be off by one.
     */
    protected PurchaseInternationalTrain(Parcel in) {
        tdate_persian = in.readString();
        tdate_persian_show = in.readString();
        mAdl = in.readString();
        mChd = in.readString();
        mClass = in.readString();
        mCode = in.readString();
        mEmail = in.readString();
        mFinalprice = in.readString();
        mFrom = in.readString();
        mFromName = in.readString();
        mHashid = in.readString();
        mId = in.readString();
        mInf = in.readString();
        mMobile = in.readString();
        mNamep1 = in.readString();
        mNumberp = in.readString();
        mOperator = in.readString();
        mPaymentStatus = in.readString();
        mPaymentType = in.readString();
        mRegdate = in.readString();
        mStatus = in.readString();
        mTdate = in.readString();
        mTo = in.readString();
        mToName = in.readString();
        mTripType = in.readString();
        mTtime = in.readString();
        mUserName = in.readString();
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

    /**
     * This accessor pair keeps the m prefix because of the keyword clash on the "class" key; code
     * elsewhere must call getmClass, not getClass.
     */
    public String getmClass() {
        return mClass;
    }

    public void setmClass(String mClass) {
        this.mClass = mClass;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getFinalprice() {
        return mFinalprice;
    }

    public void setFinalprice(String finalprice) {
        mFinalprice = finalprice;
    }

    /**
     * This getter has no matching setter, unlike most fields here.
     */
    public String getTdate_persian() {
        return tdate_persian;
    }

    public String getTdate_persian_show() {
        return tdate_persian_show;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getFromName() {
        return mFromName;
    }

    public void setFromName(String fromName) {
        mFromName = fromName;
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

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getNamep1() {
        return mNamep1;
    }

    public void setNamep1(String namep1) {
        mNamep1 = namep1;
    }

    public String getNumberp() {
        return mNumberp;
    }

    public void setNumberp(String numberp) {
        mNumberp = numberp;
    }

    public String getOperator() {
        return mOperator;
    }

    public void setOperator(String operator) {
        mOperator = operator;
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

    public String getRegdate() {
        return mRegdate;
    }

    public void setRegdate(String regdate) {
        mRegdate = regdate;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getTdate() {
        return mTdate;
    }

    public void setTdate(String tdate) {
        mTdate = tdate;
    }

    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        mTo = to;
    }

    public String getToName() {
        return mToName;
    }

    public void setToName(String toName) {
        mToName = toName;
    }

    public String getTripType() {
        return mTripType;
    }

    public void setTripType(String tripType) {
        mTripType = tripType;
    }

    public String getTtime() {
        return mTtime;
    }

    public void setTtime(String ttime) {
        mTtime = ttime;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tdate_persian);
        dest.writeString(tdate_persian_show);
        dest.writeString(mAdl);
        dest.writeString(mChd);
        dest.writeString(mClass);
        dest.writeString(mCode);
        dest.writeString(mEmail);
        dest.writeString(mFinalprice);
        dest.writeString(mFrom);
        dest.writeString(mFromName);
        dest.writeString(mHashid);
        dest.writeString(mId);
        dest.writeString(mInf);
        dest.writeString(mMobile);
        dest.writeString(mNamep1);
        dest.writeString(mNumberp);
        dest.writeString(mOperator);
        dest.writeString(mPaymentStatus);
        dest.writeString(mPaymentType);
        dest.writeString(mRegdate);
        dest.writeString(mStatus);
        dest.writeString(mTdate);
        dest.writeString(mTo);
        dest.writeString(mToName);
        dest.writeString(mTripType);
        dest.writeString(mTtime);
        dest.writeString(mUserName);
    }
}
