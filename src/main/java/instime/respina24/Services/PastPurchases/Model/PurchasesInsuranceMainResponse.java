/*
 * Gson target for the insurance purchase reply: a status code, a message, two identifier strings
 * and the PurchasInsuranceModel entries under the JSON key "list". It does not implement
 * Parcelable, so it stays in memory after parsing.
 */
package instime.respina24.Services.PastPurchases.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PurchasesInsuranceMainResponse {
    @SerializedName("code")
    private String mCode;
    /**
     * The list is null when the key is absent from the reply, so callers that iterate it must
     * check for null first.
     */
    @SerializedName("list")
    private ArrayList<PurchasInsuranceModel> mList;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("request_token_id")
    private String mRequestTokenId;
    @SerializedName("user_id")
    private String mUserId;

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public ArrayList<PurchasInsuranceModel> getmList() {
        return mList;
    }

    public void setmList(ArrayList<PurchasInsuranceModel> mList) {
        this.mList = mList;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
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
