/*
 * Gson model of six user fields, each bound to a snake_case JSON key through SerializedName and
 * read and written through a plain getter and setter pair. All six are Strings, so no numeric
 * parsing or format check happens here. A key missing from the JSON leaves its field null.
 */
package instime.respina24.Services.Financial;

import com.google.gson.annotations.SerializedName;

public class User {

    /**
     * Java field names differ from the JSON keys by the m prefix and camel case. Renaming a field
     * is harmless, but editing a SerializedName string changes which key fills it.
     */
    @SerializedName("user_esterdad")
    private String mUserEsterdad;
    @SerializedName("user_etebar")
    private String mUserEtebar;
    @SerializedName("user_mojodi")
    private String mUserMojodi;
    @SerializedName("user_name")
    private String mUserName;
    @SerializedName("user_shomarekart")
    private String mUserShomarekart;
    @SerializedName("user_shomareshaba")
    private String mUserShomareshaba;

    public String getUserEsterdad() {
        return mUserEsterdad;
    }

    public void setUserEsterdad(String mUserEsterdad) {
        this.mUserEsterdad = mUserEsterdad;
    }

    public String getUserEtebar() {
        return mUserEtebar;
    }

    public void setUserEtebar(String mUserEtebar) {
        this.mUserEtebar = mUserEtebar;
    }

    public String getUserMojodi() {
        return mUserMojodi;
    }

    public void setUserMojodi(String mUserMojodi) {
        this.mUserMojodi = mUserMojodi;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getUserShomarekart() {
        return mUserShomarekart;
    }

    public void setUserShomarekart(String mUserShomarekart) {
        this.mUserShomarekart = mUserShomarekart;
    }

    public String getUserShomareshaba() {
        return mUserShomareshaba;
    }

    public void setUserShomareshaba(String mUserShomareshaba) {
        this.mUserShomareshaba = mUserShomareshaba;
    }

}
