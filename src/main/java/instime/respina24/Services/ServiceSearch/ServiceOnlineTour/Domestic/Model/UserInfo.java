/*
 * Holds the buyer's email and mobile under the JSON keys of the same names for Gson, and moves
 * between Android components as a Parcelable: writeToParcel writes email and then mobile, the
 * protected constructor reads them back in that order, and CREATOR is the entry point Android uses
 * to rebuild an instance.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Contact details of the buyer, sent with a reservation as "userInfo".
 */
public class UserInfo implements Parcelable {

    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;

    public UserInfo() {
    }

    /**
     * The reads must keep the order of writeToParcel; swapping them would put the mobile number
     * into email.
     */
    protected UserInfo(Parcel in) {
        email = in.readString();
        mobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
