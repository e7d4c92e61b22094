/*
 * Gson maps the JSON keys "hesabdari" and "user" onto these fields, giving a list of Hesabdari
 * entries alongside one User; absent keys leave the fields null.
 */
package instime.respina24.Services.Financial;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    @SerializedName("hesabdari")
    private List<Hesabdari> mHesabdari;
    @SerializedName("user")
    private User mUser;

    public List<Hesabdari> getHesabdari() {
        return mHesabdari;
    }

    public void setHesabdari(List<Hesabdari> hesabdari) {
        mHesabdari = hesabdari;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }
}
