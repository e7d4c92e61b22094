/*
 * Gson target for the domestic-hotel purchase reply, holding a status code, a message, an id and a
 * list of PurchaseDomesticHotelResponse entries. It does not implement Parcelable, so it is only
 * read from JSON and kept in memory.
 */
package instime.respina24.Services.PastPurchases.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PurchasesDomesticHotelMainResponse {
    @SerializedName("code")
    private String mCode;
    /**
     * Entries come from the JSON key "final", not "list" as in several other purchase replies.
     */
    @SerializedName("final")
    private ArrayList<PurchaseDomesticHotelResponse> mList;
    @SerializedName("msg")
    private String mMsg;
    /**
     * Despite the field name, this field reads the JSON key "id".
     */
    @SerializedName("id")
    private String mUserId;

    public ArrayList<PurchaseDomesticHotelResponse> getmList() {
        return mList;
    }

    public void setmList(ArrayList<PurchaseDomesticHotelResponse> mList) {
        this.mList = mList;
    }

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
    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
