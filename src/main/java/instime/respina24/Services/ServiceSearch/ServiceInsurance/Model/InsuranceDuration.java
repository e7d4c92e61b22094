/*
 * Holds one selectable duration, made of a display title and an optional long value, read by Gson
 * and made Parcelable.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InsuranceDuration implements Parcelable {

    @SerializedName("title")
    private String mTitle;
    @SerializedName("value")
    private Long mValue;

    protected InsuranceDuration(Parcel in) {
        mTitle = in.readString();
        // A presence byte precedes the value so that null survives: null parcels as 0 alone, and a
        // value of 7 parcels as 1 then 7.
        if (in.readByte() == 0) {
            mValue = null;
        } else {
            mValue = in.readLong();
        }
    }

    public static final Creator<InsuranceDuration> CREATOR = new Creator<InsuranceDuration>() {
        @Override
        public InsuranceDuration createFromParcel(Parcel in) {
            return new InsuranceDuration(in);
        }

        @Override
        public InsuranceDuration[] newArray(int size) {
            return new InsuranceDuration[size];
        }
    };

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Returns null when the key was missing or the parcel carried byte 0.
     */
    public Long getValue() {
        return mValue;
    }

    public void setValue(Long value) {
        mValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (title, then presence byte, then value) must mirror the parcel constructor's
     * reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        if (mValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mValue);
        }
    }
}
