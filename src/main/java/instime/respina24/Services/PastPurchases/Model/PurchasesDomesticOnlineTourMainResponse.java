/*
 * Gson target and Parcelable for the domestic online-tour purchase reply: a status code, a
 * message, two identifier strings and a list of PurchaseDomesticOnlineTourResponse entries. Unlike
 * the train reply, the list comes second in the parcel, right after the code. The constructor
 * mirrors writeToParcel field for field. The list elements are written and rebuilt by
 * PurchaseDomesticOnlineTourResponse and its CREATOR, so the two classes must stay compatible for
 * a round trip to work.
 */
package instime.respina24.Services.PastPurchases.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PurchasesDomesticOnlineTourMainResponse implements Parcelable{
    @SerializedName("code")
    private String mCode;
    @SerializedName("list")
    private ArrayList<PurchaseDomesticOnlineTourResponse> mList;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("request_token_id")
    private String mRequestTokenId;
    @SerializedName("user_id")
    private String mUserId;

    /**
     * Android finds this field by its exact name CREATOR when it unparcels the reply from an
     * Intent or Bundle.
     */
    public static final Creator<PurchasesDomesticOnlineTourMainResponse> CREATOR = new Creator<PurchasesDomesticOnlineTourMainResponse>() {
        @Override
        public PurchasesDomesticOnlineTourMainResponse createFromParcel(Parcel in) {
            return new PurchasesDomesticOnlineTourMainResponse(in);
        }

        @Override
        public PurchasesDomesticOnlineTourMainResponse[] newArray(int size) {
            return new PurchasesDomesticOnlineTourMainResponse[size];
        }
    };

    protected PurchasesDomesticOnlineTourMainResponse(Parcel in) {
        mCode = in.readString();
        // createTypedArrayList returns an ArrayList, which matches the field type. A list written
        // as null by writeTypedList comes back as null rather than empty.
        mList = in.createTypedArrayList(PurchaseDomesticOnlineTourResponse.CREATOR);
        mMsg = in.readString();
        mRequestTokenId = in.readString();
        mUserId = in.readString();
    }

    /**
     * The accessors here keep the m prefix, unlike the other reply classes, so callers use
     * getmCode, getmList and so on.
     */
    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public ArrayList<PurchaseDomesticOnlineTourResponse> getmList() {
        return mList;
    }

    public void setmList(ArrayList<PurchaseDomesticOnlineTourResponse> mList) {
        this.mList = mList;
    }

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getmRequestTokenId() {
        return mRequestTokenId;
    }

    public void setmRequestTokenId(String mRequestTokenId) {
        this.mRequestTokenId = mRequestTokenId;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCode);
        // The list is written second; the constructor must read it at the same position.
        dest.writeTypedList(mList);
        dest.writeString(mMsg);
        dest.writeString(mRequestTokenId);
        dest.writeString(mUserId);
    }
}
