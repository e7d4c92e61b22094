/*
 * Holds one traveler's gender, English name, passenger type and price breakdown as strings. Gson
 * fills it from JSON, and it moves between Android components as a Parcelable. Data comes in
 * through Gson or through the Parcel constructor via CREATOR, and goes out through writeToParcel.
 * Both paths must handle the seven strings in the same order. There are no setters, so fields
 * never change after they are filled.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TravelerInfo implements Parcelable {


    @SerializedName("Gender")
    private String Gender;

    @SerializedName("EnglishFirstName")
    private String EnglishFirstName;

    @SerializedName("EnglishLastName")
    private String EnglishLastName;

    @SerializedName("PassengerType")
    private String PassengerType;

    @SerializedName("TotalPrice")
    private String TotalPrice;

    @SerializedName("Fare")
    private String Fare;

    @SerializedName("Tax")
    private String Tax;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field on
     * only one side shifts every later value into the wrong field.
     */
    protected TravelerInfo(Parcel in) {
        Gender = in.readString();
        EnglishFirstName = in.readString();
        EnglishLastName = in.readString();
        PassengerType = in.readString();
        TotalPrice = in.readString();
        Fare = in.readString();
        Tax = in.readString();
    }

    /**
     * Android calls this to rebuild single instances and typed arrays when unparcelling.
     */
    public static final Creator<TravelerInfo> CREATOR = new Creator<TravelerInfo>() {
        @Override
        public TravelerInfo createFromParcel(Parcel in) {
            return new TravelerInfo(in);
        }

        @Override
        public TravelerInfo[] newArray(int size) {
            return new TravelerInfo[size];
        }
    };

    public String getGender() {
        return Gender;
    }

    public String getEnglishFirstName() {
        return EnglishFirstName;
    }

    public String getEnglishLastName() {
        return EnglishLastName;
    }

    public String getPassengerType() {
        return PassengerType;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public String getFare() {
        return Fare;
    }

    public String getTax() {
        return Tax;
    }

    public static Creator<TravelerInfo> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns zero because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nulls are allowed here, and readString returns them as null.
        dest.writeString(Gender);
        dest.writeString(EnglishFirstName);
        dest.writeString(EnglishLastName);
        dest.writeString(PassengerType);
        dest.writeString(TotalPrice);
        dest.writeString(Fare);
        dest.writeString(Tax);
    }
}
