/*
 * Read-only Gson target for a status reply that carries statusId, code and msg.
 */
package instime.respina24.Services.PastPurchases.Model;

import com.google.gson.annotations.SerializedName;

public class RefundStatus {

    /**
     * These are primitive ints, so a missing key leaves statusId or code at 0 rather than null.
     */
    @SerializedName("statusId")
    private int statusId;
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatusId() {
        return statusId;
    }
}
