/*
 * Holds one response payload for the domestic online tour flow: a list of PassengersList entries
 * plus four string fields, filled by Gson from the JSON keys named in the @SerializedName
 * annotations. It is passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must keep the same field order, the list first and then the four strings, because
 * a Parcel is read back by position and carries no field names. CREATOR is what Android calls to
 * rebuild the object on the receiving side.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result implements Parcelable {

    @SerializedName("passengers_list")
    private List<PassengersList> mPassengersList;
    @SerializedName("Showshomareshaba")
    private String mShowshomareshaba;
    @SerializedName("user_namekart")
    private String mUserNamekart;
    @SerializedName("user_shomarekart")
    private String mUserShomarekart;
    @SerializedName("user_shomareshaba")
    private String mUserShomareshaba;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side but not the other shifts every later read onto the wrong value.
     */
    protected Result(Parcel in) {
        // Each element is rebuilt through PassengersList.CREATOR, so PassengersList must itself be
        // Parcelable. A list written as null comes back as null, not as an empty list.
        mPassengersList = in.createTypedArrayList(PassengersList.CREATOR);
        mShowshomareshaba = in.readString();
        mUserNamekart = in.readString();
        mUserShomarekart = in.readString();
        mUserShomareshaba = in.readString();
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList flattens each element with that element's own writeToParcel, which
        // matches the createTypedArrayList call in the constructor.
        parcel.writeTypedList(mPassengersList);
        parcel.writeString(mShowshomareshaba);
        parcel.writeString(mUserNamekart);
        parcel.writeString(mUserShomarekart);
        parcel.writeString(mUserShomareshaba);
    }

    public List<PassengersList> getPassengersList() {
        return mPassengersList;
    }

    public void setPassengersList(List<PassengersList> passengersList) {
        mPassengersList = passengersList;
    }

    public String getShowshomareshaba() {
        return mShowshomareshaba;
    }

    public void setShowshomareshaba(String showshomareshaba) {
        mShowshomareshaba = showshomareshaba;
    }

    public String getUserNamekart() {
        return mUserNamekart;
    }

    public void setUserNamekart(String userNamekart) {
        mUserNamekart = userNamekart;
    }

    public String getUserShomarekart() {
        return mUserShomarekart;
    }

    public void setUserShomarekart(String userShomarekart) {
        mUserShomarekart = userShomarekart;
    }

    public String getUserShomareshaba() {
        return mUserShomareshaba;
    }

    public void setUserShomareshaba(String userShomareshaba) {
        mUserShomareshaba = userShomareshaba;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
