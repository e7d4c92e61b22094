/*
 * Gson target for the international-hotel purchase reply, holding a status code, a message, two
 * identifier strings and the list of PurchasesInternationalHotel bookings. The reply itself is not
 * Parcelable, but each list element is. So a single booking can be passed to another component
 * while this wrapper stays in memory.
 */
package instime.respina24.Services.PastPurchases.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PurchasesInternationalHotelMainResponse {
    @SerializedName("code")
    private String mCode;
    @SerializedName("msg")
    private String mMsg;
    /**
     * Bookings come from the JSON key "final", as in the domestic-hotel reply, rather than "list".
     * The field is null when the key is missing.
     */
    @SerializedName("final")
    private ArrayList<PurchasesInternationalHotel> mPurchasesInternationalHotel;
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

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public ArrayList<PurchasesInternationalHotel> getPurchasesInternationalHotel() {
        return mPurchasesInternationalHotel;
    }

    public void setPurchasesInternationalHotel(ArrayList<PurchasesInternationalHotel> purchasesInternationalHotel) {
        mPurchasesInternationalHotel = purchasesInternationalHotel;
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
