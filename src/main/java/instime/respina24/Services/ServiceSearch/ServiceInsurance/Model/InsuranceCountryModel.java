/*
 * Wraps a country-list response holding a nullable numeric code, a message and the country
 * entries, mapped by Gson and made Parcelable. The parcel form puts a presence byte before the
 * code so that null can be told apart from a number.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsuranceCountryModel implements Parcelable {

    @SerializedName("code")
    private Integer mCode;
    @SerializedName("data")
    private List<InsuranceCountry> mData;
    @SerializedName("msg")
    private String mMsg;

    /**
     * Lets the model be built empty, by Gson or in code, and then filled through the setters.
     */
    public InsuranceCountryModel() {
    }

    protected InsuranceCountryModel(Parcel in) {
        // Byte 0 means no code was written, and any other byte is followed by the int, so a code
        // of 5 parcels as 1 then 5.
        if (in.readByte() == 0) {
            mCode = null;
        } else {
            mCode = in.readInt();
        }
        // Code, msg and the country list travel through the parcel, in that order.
        mMsg = in.readString();
        // Elements are restored through InsuranceCountry's class loader so that its CREATOR can be
        // found.
        mData = in.readArrayList(InsuranceCountry.class.getClassLoader());
    }

    public static final Creator<InsuranceCountryModel> CREATOR = new Creator<InsuranceCountryModel>() {
        @Override
        public InsuranceCountryModel createFromParcel(Parcel in) {
            return new InsuranceCountryModel(in);
        }

        @Override
        public InsuranceCountryModel[] newArray(int size) {
            return new InsuranceCountryModel[size];
        }
    };

    public Integer getCode() {
        return mCode;
    }

    public void setCode(Integer code) {
        mCode = code;
    }

    public List<InsuranceCountry> getData() {
        return mData;
    }

    public void setData(List<InsuranceCountry> data) {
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
        if (mCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mCode);
        }
        dest.writeString(mMsg);
        dest.writeList(mData);
    }
}
