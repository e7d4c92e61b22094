/*
 * Carries one registered passenger between screens as a Parcelable. Gson fills its five string
 * fields from JSON. The Parcel constructor and writeToParcel rebuild them in one fixed order.
 * There are no setters, so a value can only come from JSON or from a parcel.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A passenger as the server registered it; gender is "1" for a man and "2" for a woman.
 */
public class RegisterBusPassengers implements Parcelable {

    /**
     * Android calls this to rebuild passengers from a parcel. newArray only sizes an empty array
     * for the framework.
     */
    public static final Creator<RegisterBusPassengers> CREATOR = new Creator<RegisterBusPassengers>() {
        @Override
        public RegisterBusPassengers createFromParcel(Parcel in) {
            return new RegisterBusPassengers(in);
        }

        @Override
        public RegisterBusPassengers[] newArray(int size) {
            return new RegisterBusPassengers[size];
        }
    };

    @SerializedName("name")
    private String name;
    @SerializedName("family")
    private String family;
    @SerializedName("gender")
    private String gender;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("nid")
    private String nid;

    /**
     * Reads the strings in exactly the order writeToParcel writes them: name, family, gender,
     * birthday, nid. Reordering either side alone would shift every value into the wrong field.
     */
    protected RegisterBusPassengers(Parcel in) {
        name = in.readString();
        family = in.readString();
        gender = in.readString();
        birthday = in.readString();
        nid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(family);
        dest.writeString(gender);
        dest.writeString(birthday);
        dest.writeString(nid);
    }

    /**
     * Returns 0 because only plain strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNid() {
        return nid;
    }
}
