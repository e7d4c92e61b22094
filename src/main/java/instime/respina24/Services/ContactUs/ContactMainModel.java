/*
 * Gson-filled reply wrapper holding a message, a numeric status code and the nested Contact; each
 * is null or 0 when its key is missing.
 */
package instime.respina24.Services.ContactUs;

import com.google.gson.annotations.SerializedName;

public class ContactMainModel {

    @SerializedName("msg")
    private String msg;
    @SerializedName("code")
    private int code;
    @SerializedName("contact")
    private Contact contact;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public Contact getContact() {
        return contact;
    }
}
