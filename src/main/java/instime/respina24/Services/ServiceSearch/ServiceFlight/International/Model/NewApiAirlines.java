/*
 * Holds an airline Code and Name that Gson maps from the keys "Code" and "Name". The object can
 * travel either as a Parcelable or through Java serialization.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewApiAirlines implements Parcelable, Serializable {

    @SerializedName("Code")
    private String Code;
    @SerializedName("Name")
    private String Name;

    /**
     * Reads Code and then Name, the same order writeToParcel writes them; changing the order on
     * only one side swaps the two values.
     */
    protected NewApiAirlines(Parcel in) {
        Code = in.readString();
        Name = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Code);
        dest.writeString(Name);
    }


    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    /**
     * Returns the same CREATOR instance as the public field.
     */
    public static Creator<NewApiAirlines> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<NewApiAirlines> CREATOR = new Creator<NewApiAirlines>() {
        @Override
        public NewApiAirlines createFromParcel(Parcel in) {
            return new NewApiAirlines(in);
        }

        @Override
        public NewApiAirlines[] newArray(int size) {
            return new NewApiAirlines[size];
        }
    };


    public int describeContents() {
        return 0;
    }
}
