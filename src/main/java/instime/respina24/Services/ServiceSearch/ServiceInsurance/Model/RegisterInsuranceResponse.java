/*
 * Carries the code, message and params of a register-insurance reply as Gson maps them from JSON.
 * It implements Parcelable, but only the code and the message are written to and read from the
 * parcel. A copy rebuilt from a parcel therefore has null params, since the constructor never sets
 * that field.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegisterInsuranceResponse implements Parcelable
{
    @SerializedName("code")
    private Long mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("params")
    private Params mParams;

    /**
     * Mirrors writeToParcel: the flag and optional long for the code come first, then the message.
     */
    protected RegisterInsuranceResponse(Parcel in) {
        // A flag of 0 gives a null code and nothing more is read for it; a flag of 1 is followed
        // by the long.
        if (in.readByte() == 0) {
            mCode = null;
        } else {
            mCode = in.readLong();
        }
       mMsg= in.readString();

    }

    public static final Creator<RegisterInsuranceResponse> CREATOR = new Creator<RegisterInsuranceResponse>() {
        @Override
        public RegisterInsuranceResponse createFromParcel(Parcel in) {
            return new RegisterInsuranceResponse(in);
        }

        @Override
        public RegisterInsuranceResponse[] newArray(int size) {
            return new RegisterInsuranceResponse[size];
        }
    };

    public Long getCode() {
        return mCode;
    }

    public void setCode(Long code) {
        mCode = code;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public Params getParams() {
        return mParams;
    }

    public void setParams(Params params) {
        mParams = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null code writes only the 0 flag, so readers must check the flag before reading a
        // long.
        if (mCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mCode);
        }
        dest.writeString(mMsg);
    }
}
