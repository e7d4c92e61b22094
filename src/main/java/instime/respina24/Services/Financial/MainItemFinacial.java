/*
 * Gson model for a response envelope that holds a numeric code, a Data payload, a message, a
 * request token id and a user id. SerializedName binds each field to its JSON key, so renaming a
 * Java field does not change which key is read. Code, data and message each have two accessor
 * pairs, getmX/setmX and getX/setX. Both pairs read and write the same field, so a write through
 * one pair shows through the other.
 */
package instime.respina24.Services.Financial;

import com.google.gson.annotations.SerializedName;

public class MainItemFinacial {

    @SerializedName("code")
    private Long mCode;
    @SerializedName("data")
    private Data mData;
    @SerializedName("msg")
    private String mMsg;
    /**
     * The Java name matches the JSON key, so the key is set only by the SerializedName string.
     */
    @SerializedName("request_token_id")
    private String request_token_id;
    @SerializedName("user_id")
    private String user_id;

    public Long getmCode() {
        return mCode;
    }

    public void setmCode(Long mCode) {
        this.mCode = mCode;
    }

    public Data getmData() {
        return mData;
    }

    public void setmData(Data mData) {
        this.mData = mData;
    }

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getRequest_token_id() {
        return request_token_id;
    }

    public void setRequest_token_id(String request_token_id) {
        this.request_token_id = request_token_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public Long getCode() {
        return mCode;
    }

    public void setCode(Long value) {
        this.mCode = value;
    }

    public Data getData() {
        return mData;
    }

    public void setData(Data value) {
        this.mData = value;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String value) {
        this.mMsg = value;
    }
}
