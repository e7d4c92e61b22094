/*
 * Wraps the server reply to a ticket-links request: a BuyParams object, a Boolean code and a
 * message, mapped from JSON and carried across components as a Parcelable. The nullable Boolean is
 * encoded as a single byte, so null survives the round trip along with true and false.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TiketsLinksResponseModelOnlineTour implements Parcelable {

    @SerializedName("buyParams")
    private BuyParams mBuyParams;
    @SerializedName("code")
    private Boolean mCode;
    @SerializedName("msg")
    private String mMsg;

    protected TiketsLinksResponseModelOnlineTour(Parcel in) {
        // BuyParams must be Parcelable. Its class loader is passed so the nested type can be
        // resolved, and a null written by writeParcelable reads back as null.
        mBuyParams = in.readParcelable(BuyParams.class.getClassLoader());
        // Decodes the tri-state byte: 0 means null, 1 means true, and any other value (2 as
        // written) means false.
        byte tmpMCode = in.readByte();
        mCode = tmpMCode == 0 ? null : tmpMCode == 1;
        mMsg = in.readString();
    }

    public static final Creator<TiketsLinksResponseModelOnlineTour> CREATOR = new Creator<TiketsLinksResponseModelOnlineTour>() {
        @Override
        public TiketsLinksResponseModelOnlineTour createFromParcel(Parcel in) {
            return new TiketsLinksResponseModelOnlineTour(in);
        }

        @Override
        public TiketsLinksResponseModelOnlineTour[] newArray(int size) {
            return new TiketsLinksResponseModelOnlineTour[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mBuyParams, i);
        // Encodes code as 0 for null, 1 for true and 2 for false. The constructor depends on this
        // exact mapping.
        byte b= (byte) (mCode == null ? 0 : mCode ? 1 : 2);
        parcel.writeByte(b);
        parcel.writeString(mMsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BuyParams getBuyParams() {
        return mBuyParams;
    }

    public void setBuyParams(BuyParams buyParams) {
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

}
