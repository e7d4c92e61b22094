/*
 * Wraps the server reply for the international-train purchase list: a status code, a message, two
 * identifier strings, and the PurchaseInternationalTrain entries found under the JSON key "list".
 * Gson builds it from JSON, and because it is Parcelable it can be passed on with the whole list
 * attached. The Parcel constructor reads code, message, list, token id and user id in the same
 * order writeToParcel writes them. Each list element is handled by PurchaseInternationalTrain's
 * own parcel methods.
 */
package instime.respina24.Services.PastPurchases.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseInternationalTrainMainResponse implements Parcelable{
    @SerializedName("code")
    private String mCode;
    @SerializedName("msg")
    private String mMsg;
    /**
     * The JSON key "list" maps here. The field is null when the server omits the key, and
     * writeTypedList with createTypedArrayList carries that null across a Parcel unchanged.
     */
    @SerializedName("list")
    private List<PurchaseInternationalTrain> mPurchaseInternationalTrain;
    @SerializedName("request_token_id")
    private String mRequestTokenId;
    @SerializedName("user_id")
    private String mUserId;

    protected PurchaseInternationalTrainMainResponse(Parcel in) {
        mCode = in.readString();
        mMsg = in.readString();
        // Each element is rebuilt through PurchaseInternationalTrain.CREATOR, so the bytes inside
        // the list follow that class's own read and write order.
        mPurchaseInternationalTrain = in.createTypedArrayList(PurchaseInternationalTrain.CREATOR);
        mRequestTokenId = in.readString();
        mUserId = in.readString();
    }

    public static final Creator<PurchaseInternationalTrainMainResponse> CREATOR = new Creator<PurchaseInternationalTrainMainResponse>() {
        @Override
        public PurchaseInternationalTrainMainResponse createFromParcel(Parcel in) {
            return new PurchaseInternationalTrainMainResponse(in);
        }

        @Override
        public PurchaseInternationalTrainMainResponse[] newArray(int size) {
            return new PurchaseInternationalTrainMainResponse[size];
        }
    };

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public List<PurchaseInternationalTrain> getPurchaseInternationalTrain() {
        return mPurchaseInternationalTrain;
    }

    public void setPurchaseInternationalTrain(List<PurchaseInternationalTrain> purchaseInternationalTrain) {
        mPurchaseInternationalTrain = purchaseInternationalTrain;
    }

    public String getRequestTokenId() {
        return mRequestTokenId;
    }

    public void setRequestTokenId(String requestTokenId) {
        mRequestTokenId = requestTokenId;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCode);
        dest.writeString(mMsg);
        // The list sits third in the stream, between the message and the token id. Moving it here
        // without moving it in the constructor would misread every later field.
        dest.writeTypedList(mPurchaseInternationalTrain);
        dest.writeString(mRequestTokenId);
        dest.writeString(mUserId);
    }
}
