/*
 * Holds one insured traveller's record, as Gson fills it from the JSON keys named in each
 * SerializedName, and lets it move between Android components as a Parcelable. The parcel
 * constructor and writeToParcel walk the fields in the same fixed order, so a field added to one
 * must be added at the same position in the other. Each of the three Long fields is written as a
 * one-byte presence flag, followed by the long only when the flag is 1. This lets a null value
 * survive the round trip. Android rebuilds instances through CREATOR.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InsuranceInfo implements Parcelable
{
    @SerializedName("birthDate")
    private String mBirthDate;
    @SerializedName("countryName")
    private String mCountryName;
    /**
     * Boxed Long rather than long, so that a missing or null JSON value stays null instead of
     * becoming 0.
     */
    @SerializedName("discount")
    private Long mDiscount;
    @SerializedName("durationOfStay")
    private String mDurationOfStay;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("englishFirstName")
    private String mEnglishFirstName;
    @SerializedName("englishLastName")
    private String mEnglishLastName;
    /**
     * Both price fields are kept as text exactly as the JSON supplies them, unlike the numeric
     * priceTax and priceTotal, so no number parsing happens in this class.
     */
    @SerializedName("finalprice")
    private String mFinalprice;
    @SerializedName("fprice")
    private String mFprice;
    @SerializedName("gender")
    private String mGender;
    @SerializedName("id")
    private String mId;
    @SerializedName("mobile")
    private String mMobile;
    @SerializedName("nationalCode")
    private String mNationalCode;
    @SerializedName("passportNo")
    private String mPassportNo;
    @SerializedName("persianFirstName")
    private String mPersianFirstName;
    @SerializedName("persianLastName")
    private String mPersianLastName;
    @SerializedName("planCode")
    private String mPlanCode;
    @SerializedName("priceTax")
    private Long mPriceTax;
    @SerializedName("priceTotal")
    private Long mPriceTotal;
    @SerializedName("travelKind")
    private String mTravelKind;

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Reading one out of order
     * shifts every later field onto the wrong value.
     */
    protected InsuranceInfo(Parcel in) {
       mBirthDate= in.readString();
       mCountryName= in.readString();
        // A flag of 0 means writeToParcel saw null and wrote no long, so nothing more is read. For
        // example, if the bytes are 1 followed by 500, mDiscount becomes 500.
        if (in.readByte() == 0) {
            mDiscount = null;
        } else {
            mDiscount = in.readLong();
        }
      mDurationOfStay= in.readString();
      mEmail= in.readString();
      mEnglishFirstName= in.readString();
      mEnglishLastName= in.readString();
      mFinalprice= in.readString();
      mFprice= in.readString();
      mGender= in.readString();
      mId= in.readString();
      mMobile= in.readString();
      mNationalCode= in.readString();
      mPassportNo= in.readString();
      mPersianFirstName= in.readString();
      mPersianLastName= in.readString();
      mPlanCode= in.readString();
        // Same presence-flag scheme as the discount field, here for the tax amount.
        if (in.readByte() == 0) {
            mPriceTax = null;
        } else {
            mPriceTax = in.readLong();
        }
        // The total uses the same flag; it comes after the tax because writeToParcel writes them
        // in that order.
        if (in.readByte() == 0) {
            mPriceTotal = null;
        } else {
            mPriceTotal = in.readLong();
        }
      // The travel kind is read last, matching the last write.
      mTravelKind= in.readString();
    }

    /**
     * Android calls this to rebuild an instance from a parcel that writeToParcel produced.
     */
    public static final Creator<InsuranceInfo> CREATOR = new Creator<InsuranceInfo>() {
        @Override
        public InsuranceInfo createFromParcel(Parcel in) {
            return new InsuranceInfo(in);
        }

        @Override
        public InsuranceInfo[] newArray(int size) {
            // Returns an array of nulls, which the framework fills itself.
            return new InsuranceInfo[size];
        }
    };

    public String getBirthDate() {
        return mBirthDate;
    }

    public void setBirthDate(String birthDate) {
        mBirthDate = birthDate;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public void setCountryName(String countryName) {
        mCountryName = countryName;
    }

    public Long getDiscount() {
        return mDiscount;
    }

    public void setDiscount(Long discount) {
        mDiscount = discount;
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

    public String getFprice() {
        return mFprice;
    }

    public void setFprice(String fprice) {
        mFprice = fprice;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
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

    public String getNationalCode() {
        return mNationalCode;
    }

    public void setNationalCode(String nationalCode) {
        mNationalCode = nationalCode;
    }

    public String getPassportNo() {
        return mPassportNo;
    }

    public void setPassportNo(String passportNo) {
        mPassportNo = passportNo;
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

    public Long getPriceTax() {
        return mPriceTax;
    }

    public void setPriceTax(Long priceTax) {
        mPriceTax = priceTax;
    }

    public Long getPriceTotal() {
        return mPriceTotal;
    }

    public void setPriceTotal(Long priceTotal) {
        mPriceTotal = priceTotal;
    }

    public String getTravelKind() {
        return mTravelKind;
    }

    public void setTravelKind(String travelKind) {
        mTravelKind = travelKind;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the fields hold only strings and numbers, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the parcel constructor reads against.
        dest.writeString(mBirthDate);
        dest.writeString(mCountryName);
        // For null, only the 0 flag goes out; otherwise the 1 flag is followed by the value,
        // taking 9 bytes of content in all.
        if (mDiscount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mDiscount);
        }
        dest.writeString(mDurationOfStay);
        dest.writeString(mEmail);
        dest.writeString(mEnglishFirstName);
        dest.writeString(mEnglishLastName);
        dest.writeString(mFinalprice);
        dest.writeString(mFprice);
        dest.writeString(mGender);
        dest.writeString(mId);
        dest.writeString(mMobile);
        dest.writeString(mNationalCode);
        dest.writeString(mPassportNo);
        dest.writeString(mPersianFirstName);
        dest.writeString(mPersianLastName);
        dest.writeString(mPlanCode);
        // Tax flag and value; this block must stay between the plan code and the total.
        if (mPriceTax == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mPriceTax);
        }
        if (mPriceTotal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mPriceTotal);
        }
        // The travel kind stays the final write so that it matches the final read.
        dest.writeString(mTravelKind);
    }
}
