/*
 * Carries one country entry (its code, id, last-update text and title), filled by Gson from the
 * matching JSON keys and passed between Android components as a Parcelable. The search adapter
 * shows this entry's title and filters by it.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InsuranceCountry implements Parcelable {

    @SerializedName("code")
    private String mCode;
    @SerializedName("id")
    private String mId;
    @SerializedName("lastUpdate")
    private String mLastUpdate;
    @SerializedName("title")
    private String mTitle;

    /**
     * Fields are read in the order writeToParcel writes them: code, id, last update, title.
     * Changing one side without the other mixes up the values.
     */
    protected InsuranceCountry(Parcel in) {
        mCode = in.readString();
        mId = in.readString();
        mLastUpdate = in.readString();
        mTitle = in.readString();
    }

    public static final Creator<InsuranceCountry> CREATOR = new Creator<InsuranceCountry>() {
        @Override
        public InsuranceCountry createFromParcel(Parcel in) {
            return new InsuranceCountry(in);
        }

        @Override
        public InsuranceCountry[] newArray(int size) {
            return new InsuranceCountry[size];
        }
    };

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getLastUpdate() {
        return mLastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        mLastUpdate = lastUpdate;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and the matching readString returns null, so absent fields
        // survive the round trip.
        dest.writeString(mCode);
        dest.writeString(mId);
        dest.writeString(mLastUpdate);
        dest.writeString(mTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
