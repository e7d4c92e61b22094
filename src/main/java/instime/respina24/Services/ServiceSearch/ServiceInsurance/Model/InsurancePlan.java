/*
 * Holds one plan as Gson reads it from the plans answer, and carries it between screens as a
 * Parcelable.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One insurance plan of the plan list: its code, titles, price for the chosen duration and age,
 * and its covers. The covers stay out of the Parcel (the traveller screen reads none of them).
 */
public class InsurancePlan implements Parcelable {

    @SerializedName("code")
    private Long mCode;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("titleEnglish")
    private String mTitleEnglish;
    @SerializedName("price")
    private Long mPrice;
    @SerializedName("covers")
    private Covers mCovers;

    /**
     * Reads back in the exact order writeToParcel writes. readValue returns the null that
     * writeValue recorded, so a missing code or price stays null. mCovers is not written, so it is
     * always null after unparcelling.
     */
    protected InsurancePlan(Parcel in) {
        mCode = (Long) in.readValue(Long.class.getClassLoader());
        mTitle = in.readString();
        mTitleEnglish = in.readString();
        mPrice = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<InsurancePlan> CREATOR = new Creator<InsurancePlan>() {
        @Override
        public InsurancePlan createFromParcel(Parcel in) {
            return new InsurancePlan(in);
        }

        @Override
        public InsurancePlan[] newArray(int size) {
            return new InsurancePlan[size];
        }
    };

    public Long getCode() {
        return mCode;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTitleEnglish() {
        return mTitleEnglish;
    }

    public Long getPrice() {
        return mPrice;
    }

    public Covers getCovers() {
        return mCovers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the Long, which lets a null Long pass through where
        // writeLong would fail when unboxing.
        dest.writeValue(mCode);
        dest.writeString(mTitle);
        dest.writeString(mTitleEnglish);
        dest.writeValue(mPrice);
    }
}
