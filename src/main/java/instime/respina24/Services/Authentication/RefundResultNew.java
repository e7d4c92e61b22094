package instime.respina24.Services.Authentication;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a refund request: the refund's id, code "1" when it was registered, and a message.
 */
public class RefundResultNew {
    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
