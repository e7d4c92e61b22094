package instime.respina24.Services.Authentication.Controller;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the server returns it; DataSaver keeps it as this JSON. code and msg are
 * the answer's status (1 = done, -101 = session expired).
 */
public class UserResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("user")
    private Value user;

    @SerializedName("request_token_id")
    private String requestTokenId;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Value getUser() {
        return user;
    }

    public void setUser(Value user) {
        this.user = user;
    }

    public String getRequestTokenId() {
        return requestTokenId;
    }

    public void setRequestTokenId(String requestTokenId) {
        this.requestTokenId = requestTokenId;
    }
}
