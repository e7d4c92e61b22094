/*
 * Keeps an operating airline's Code, Name, FlightNumber and Equipment strings from JSON and moves
 * them between components as a Parcelable.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OperatingAirline implements Parcelable {
    @SerializedName("Code")
    private String Code;
    @SerializedName("Name")
    private String Name;
    @SerializedName("FlightNumber")
    private String FlightNumber;
    @SerializedName("Equipment")
    private String Equipment;

    /**
     * Code, Name, FlightNumber, Equipment must stay in the order writeToParcel uses.
     */
    protected OperatingAirline(Parcel in) {
        Code = in.readString();
        Name = in.readString();
        FlightNumber = in.readString();
        Equipment = in.readString();
    }

    /**
     * Writes the four strings in the order the Parcel constructor reads them; flags goes unused
     * because no nested Parcelable is written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Code);
        dest.writeString(Name);
        dest.writeString(FlightNumber);
        dest.writeString(Equipment);
    }


    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getFlightNumber() {
        return FlightNumber;
    }

    public String getEquipment() {
        return Equipment;
    }

    /**
     * Returns 0 because the object holds no file descriptors for the Parcel to track.
     */
    public int describeContents() {
        return 0;
    }
    /**
     * Rebuilds instances through the protected Parcel constructor, which is the only constructor
     * in this class; newArray allocates an array of nulls of the given size.
     */
    public static final Creator<OperatingAirline> CREATOR = new Creator<OperatingAirline>() {
        @Override
        public OperatingAirline createFromParcel(Parcel in) {
            return new OperatingAirline(in);
        }

        @Override
        public OperatingAirline[] newArray(int size) {
            return new OperatingAirline[size];
        }
    };
}
