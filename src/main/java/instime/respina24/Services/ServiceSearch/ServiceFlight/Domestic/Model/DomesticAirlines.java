/*
 * Airline entry used in the domestic flight filters, parsed by Gson from three keys and sent
 * between Android components as a Parcelable. Only the three strings travel through the parcel:
 * code first, then name, then Persian name. ischeck is left out, so a copy rebuilt from a parcel
 * always starts unchecked.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DomesticAirlines implements Parcelable {

    public static final Creator<DomesticAirlines> CREATOR = new Creator<DomesticAirlines>() {
        @Override
        public DomesticAirlines createFromParcel(Parcel in) {
            return new DomesticAirlines(in);
        }

        @Override
        public DomesticAirlines[] newArray(int size) {
            return new DomesticAirlines[size];
        }
    };
    @SerializedName("airlineName")
    private String airlineName;
    @SerializedName("airlineCode")
    private String airlineCode;
    @SerializedName("airelineNamePersian")
    private String airelineNamePersian;
    boolean ischeck = false;

    /**
     * Reads in the same order writeToParcel writes: code, name, Persian name. Reading in a
     * different order would swap code and name.
     */
    protected DomesticAirlines(Parcel in) {
        this.airlineCode = in.readString();
        this.airlineName = in.readString();
        this.airelineNamePersian = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.airlineCode);
        dest.writeString(this.airlineName);
        dest.writeString(this.airelineNamePersian);
    }


    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getAirelineNamePersian() {
        return airelineNamePersian;
    }

    /**
     * ischeck starts false and changes only through setIscheck.
     */
    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
