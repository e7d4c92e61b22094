/*
 * Parcelable wrapper for one departure time string. Gson sets the field from the departureTime
 * key; the only constructor reads the value back from a Parcel that writeToParcel wrote.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One segment of an AllFlightInternationalIati flight: its departure date-time.
 */
public class LegsIati implements Parcelable {
    @SerializedName("departureTime")
    private String departureTime;

    /**
     * Reads the single string that writeToParcel writes. Parcel strings accept null, so a missing
     * time round-trips as null.
     */
    protected LegsIati(Parcel in) {
        departureTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(departureTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LegsIati> CREATOR = new Creator<LegsIati>() {
        @Override
        public LegsIati createFromParcel(Parcel in) {
            return new LegsIati(in);
        }

        @Override
        public LegsIati[] newArray(int size) {
            return new LegsIati[size];
        }
    };

    public String getDepartureTime() {
        return departureTime;
    }
}
