package instime.respina24.Services.Charge;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a top-up order: code 1 with the order's id and hashId, which make the bank page's URL.
 */
public class ChargeRegisterResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("id")
    private String id;
    @SerializedName("hashId")
    private String hashId;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getId() {
        return id;
    }

    public String getHashId() {
        return hashId;
    }
}
