/*
 * Holds a server reply for international online tour tickets: buy parameters, a Boolean code and a
 * message. The Parcel constructor and writeToParcel exchange the three values in the same order,
 * the nested BuyParamsInternational going through its own Parcelable support. The nullable Boolean
 * code is packed into one byte so null, true and false each survive the round trip.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TiketsLinksResponseModelOnlineTourInternational implements Parcelable {

    @SerializedName("buyParams")
    private BuyParamsInternational mBuyParams;
    @SerializedName("code")
    private Boolean mCode;
    @SerializedName("msg")
    private String mMsg;

    protected TiketsLinksResponseModelOnlineTourInternational(Parcel in) {
        mBuyParams = in.readParcelable(BuyParamsInternational.class.getClassLoader());
        byte tmpMCode = in.readByte();
        // Decodes the byte written by writeToParcel: 0 gives null, 1 gives true, and 2 gives false
        // because it is not equal to 1.
        mCode = tmpMCode == 0 ? null : tmpMCode == 1;
        mMsg = in.readString();
    }

    public static final Creator<TiketsLinksResponseModelOnlineTourInternational> CREATOR = new Creator<TiketsLinksResponseModelOnlineTourInternational>() {
        @Override
        public TiketsLinksResponseModelOnlineTourInternational createFromParcel(Parcel in) {
            return new TiketsLinksResponseModelOnlineTourInternational(in);
        }

        @Override
        public TiketsLinksResponseModelOnlineTourInternational[] newArray(int size) {
            return new TiketsLinksResponseModelOnlineTourInternational[size];
        }
    };

    public BuyParamsInternational getBuyParams() {
        return mBuyParams;
    }

    public void setBuyParams(BuyParamsInternational buyParams) {
        mBuyParams = buyParams;
    }

    public Boolean getCode() {
        return mCode;
    }

    public void setCode(Boolean code) {
        mCode = code;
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
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mBuyParams, i);
        // Encodes the three states of the nullable Boolean: null as 0, true as 1, false as 2; for
        // example a reply with code false is written as 2.
        parcel.writeByte((byte) (mCode == null ? 0 : mCode ? 1 : 2));
        parcel.writeString(mMsg);
    }
}
