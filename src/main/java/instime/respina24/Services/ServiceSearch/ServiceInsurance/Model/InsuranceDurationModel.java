/*
 * Wraps a duration-list response for one country, holding a nullable long code, the country id,
 * the duration entries and a message, mapped by Gson and made Parcelable. Parceling writes these
 * four in a fixed order that the parcel constructor reads back the same way, with a presence byte
 * ahead of the code.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsuranceDurationModel implements Parcelable {

    @SerializedName("code")
    private Long mCode;
    @SerializedName("countryId")
    private String mCountryId;
    @SerializedName("data")
    private List<InsuranceDuration> mData;
    @SerializedName("msg")
    private String mMsg;

    protected InsuranceDurationModel(Parcel in) {
        if (in.readByte() == 0) {
            mCode = null;
        } else {
            mCode = in.readLong();
        }
        mCountryId = in.readString();
        // createTypedArrayList builds each element with InsuranceDuration.CREATOR, pairing with
        // writeTypedList, and a list written as null comes back null.
        mData = in.createTypedArrayList(InsuranceDuration.CREATOR);
        mMsg = in.readString();
    }

    public static final Creator<InsuranceDurationModel> CREATOR = new Creator<InsuranceDurationModel>() {
        @Override
        public InsuranceDurationModel createFromParcel(Parcel in) {
            return new InsuranceDurationModel(in);
        }

        @Override
        public InsuranceDurationModel[] newArray(int size) {
            return new InsuranceDurationModel[size];
        }
    };

    public Long getCode() {
        return mCode;
    }

    public void setCode(Long code) {
        mCode = code;
    }

    public String getCountryId() {
        return mCountryId;
    }

    public void setCountryId(String countryId) {
        mCountryId = countryId;
    }

    public List<InsuranceDuration> getData() {
        return mData;
    }

    public void setData(List<InsuranceDuration> data) {
        mData = data;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null code writes only byte 0, and otherwise byte 1 and the long follow.
        if (mCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mCode);
        }
        dest.writeString(mCountryId);
        // writeTypedList stores the count and then each element's own fields without class names,
        // so the reader must name the same CREATOR.
        dest.writeTypedList(mData);
        dest.writeString(mMsg);
    }
}
