/*
 * Holds one insurance purchase record that Gson fills from JSON, mapping each key through its
 * SerializedName annotation onto an m-prefixed String field. The setters only change this
 * in-memory object and nothing here sends changes anywhere. Every value, including prices and
 * dates, stays the raw text from the response, and a key missing from the JSON leaves its field
 * null.
 */
package instime.respina24.Services.PastPurchases.Model;

import com.google.gson.annotations.SerializedName;

public class PurchasInsuranceModel {
    /**
     * Has a getter but no setter, so only deserialization can fill it. Gson matches fields by
     * annotation, so declaring it before the others changes nothing.
     */
    @SerializedName("pdfPolicy")
    private String pdfPolicy;
    public String getPdfPolicy() {
        return pdfPolicy;
    }
    /**
     * Kept as received, and no date parsing or format check happens here.
     */
    @SerializedName("birthDate")
    private String mBirthDate;
    @SerializedName("countryCode")
    private String mCountryCode;
    @SerializedName("countryName")
    private String mCountryName;
    @SerializedName("durationOfStay")
    private String mDurationOfStay;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("englishFirstName")
    private String mEnglishFirstName;
    @SerializedName("englishLastName")
    private String mEnglishLastName;
    /**
     * The key is all lowercase and the value is a String, so callers must parse it before doing
     * any arithmetic, and an empty or non-numeric value fails only at that point.
     */
    @SerializedName("finalprice")
    private String mFinalprice;
    @SerializedName("gender")
    private String mGender;
    /**
     * Stored next to id as a separate String, and neither is checked for being present.
     */
    @SerializedName("hashid")
    private String mHashid;
    @SerializedName("id")
    private String mId;
    @SerializedName("mobile")
    private String mMobile;
    /**
     * The snake_case key maps onto a camelCase field purely through the annotation. Renaming the
     * field is harmless, but changing the annotation breaks the mapping.
     */
    @SerializedName("payment_status")
    private String mPaymentStatus;
    /**
     * Persian and English names sit in separate fields and neither is derived from the other.
     */
    @SerializedName("persianFirstName")
    private String mPersianFirstName;
    @SerializedName("persianLastName")
    private String mPersianLastName;
    @SerializedName("planCode")
    private String mPlanCode;
    /**
     * Holds the text exactly as the server sends it, with no conversion to a date type.
     */
    @SerializedName("regdate")
    private String mRegdate;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("travelKind")
    private String mTravelKind;
    @SerializedName("user_name")
    private String mUserName;

    public String getBirthDate() {
        return mBirthDate;
    }

    /**
     * Setters replace the stored value without validation, and a null argument is stored as null.
     */
    public void setBirthDate(String birthDate) {
        mBirthDate = birthDate;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public void setCountryName(String countryName) {
        mCountryName = countryName;
    }

    public String getDurationOfStay() {
        return mDurationOfStay;
    }

    public void setDurationOfStay(String durationOfStay) {
        mDurationOfStay = durationOfStay;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getEnglishFirstName() {
        return mEnglishFirstName;
    }

    public void setEnglishFirstName(String englishFirstName) {
        mEnglishFirstName = englishFirstName;
    }

    public String getEnglishLastName() {
        return mEnglishLastName;
    }

    public void setEnglishLastName(String englishLastName) {
        mEnglishLastName = englishLastName;
    }

    public String getFinalprice() {
        return mFinalprice;
    }

    public void setFinalprice(String finalprice) {
        mFinalprice = finalprice;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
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

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getPaymentStatus() {
        return mPaymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        mPaymentStatus = paymentStatus;
    }

    public String getPersianFirstName() {
        return mPersianFirstName;
    }

    public void setPersianFirstName(String persianFirstName) {
        mPersianFirstName = persianFirstName;
    }

    public String getPersianLastName() {
        return mPersianLastName;
    }

    public void setPersianLastName(String persianLastName) {
        mPersianLastName = persianLastName;
    }

    public String getPlanCode() {
        return mPlanCode;
    }

    public void setPlanCode(String planCode) {
        mPlanCode = planCode;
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

    public String getTravelKind() {
        return mTravelKind;
    }

    public void setTravelKind(String travelKind) {
        mTravelKind = travelKind;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
