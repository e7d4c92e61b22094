package instime.respina24.Services.Authentication.Controller;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the Sheba check: code 0 = invalid (msg says why), 1 = valid with the owner's name.
 */
public class ShebaModel {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
