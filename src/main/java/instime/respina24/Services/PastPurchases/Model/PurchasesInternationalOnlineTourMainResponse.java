/*
 * Maps the whole JSON response: the record list under "list", plus code, msg, request_token_id and
 * user_id, all as Strings. Only the list elements are Parcelable. The envelope itself is not.
 */
package instime.respina24.Services.PastPurchases.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PurchasesInternationalOnlineTourMainResponse {

    /**
     * This is null if the response has no "list" key. The getter returns this same list instance,
     * so a caller that changes it also changes this object.
     */
    @SerializedName("list")
    private ArrayList<PurchasesInternationalOnlineTour> mPurchasesInternationalOnlineTour;
    @SerializedName("request_token_id")
    private String mRequestTokenId;
    /**
     * The code is kept as a String, so callers compare it with equals and not as a number.
     */
    @SerializedName("code")
    private String mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("user_id")
    private String mUserId;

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

    public ArrayList<PurchasesInternationalOnlineTour> getPurchasesInternationalOnlineTour() {
        return mPurchasesInternationalOnlineTour;
    }

    public void setPurchasesInternationalOnlineTour(ArrayList<PurchasesInternationalOnlineTour> purchasesInternationalOnlineTour) {
        mPurchasesInternationalOnlineTour = purchasesInternationalOnlineTour;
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
}
