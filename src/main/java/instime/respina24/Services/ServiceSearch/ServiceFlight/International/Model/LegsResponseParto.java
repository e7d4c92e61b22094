/*
 * Models one direction of a journey: a list of LegsParto entries plus the journey's total
 * duration, connection time, airline, endpoints, and departure and arrival times in plain, Miladi
 * and Shamsi forms. It also holds an integer After value. Gson fills it from the annotated keys,
 * and it is parcelled with the list first, then twelve strings, then the int. The public
 * no-argument constructor gives an empty instance whose references are null and whose After is 0.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LegsResponseParto implements Parcelable {
    /**
     * The JSON key legs is stored as listLegs. getListLegs hands out this list directly, so edits
     * made through it change this object.
     */
    @SerializedName("legs")
    private ArrayList<LegsParto> listLegs;

    @SerializedName("JourneyDuration")
    private String JourneyDuration;

    @SerializedName("ConnectionTime")
    private String ConnectionTime;

    @SerializedName("Airline")
    private String Airline;

    @SerializedName("AirlineName")
    private String AirlineName;

    @SerializedName("From")
    private String From;

    @SerializedName("DepartureDateTime")
    private String DepartureDateTime;

    @SerializedName("DepartureDateTimeMiladi")
    private String DepartureDateTimeMiladi;

    @SerializedName("DepartureDateTimeShamsi")
    private String DepartureDateTimeShamsi;

    @SerializedName("To")
    private String To;

    @SerializedName("ArrivalDateTime")
    private String ArrivalDateTime;

    @SerializedName("ArrivalDateTimeMiladi")
    private String ArrivalDateTimeMiladi;

    @SerializedName("ArrivalDateTimeShamsi")
    private String ArrivalDateTimeShamsi;

    /**
     * Unlike the other fields, After is an int, so an absent key leaves it at 0 instead of null.
     * It is parcelled with writeInt and readInt rather than as a string.
     */
    @SerializedName("After")
    private int After;

    /**
     * Reads the list through LegsParto.CREATOR before the strings, matching writeToParcel. A list
     * written as null comes back as null.
     */
    protected LegsResponseParto(Parcel in) {
        listLegs = in.createTypedArrayList(LegsParto.CREATOR);
        JourneyDuration = in.readString();
        ConnectionTime = in.readString();
        Airline = in.readString();
        AirlineName = in.readString();
        From = in.readString();
        DepartureDateTime = in.readString();
        DepartureDateTimeMiladi = in.readString();
        DepartureDateTimeShamsi = in.readString();
        To = in.readString();
        ArrivalDateTime = in.readString();
        ArrivalDateTimeMiladi = in.readString();
        ArrivalDateTimeShamsi = in.readString();
        After = in.readInt();
    }

    public static final Creator<LegsResponseParto> CREATOR = new Creator<LegsResponseParto>() {
        @Override
        public LegsResponseParto createFromParcel(Parcel in) {
            return new LegsResponseParto(in);
        }

        @Override
        public LegsResponseParto[] newArray(int size) {
            return new LegsResponseParto[size];
        }
    };

    /**
     * Gson uses a no-argument constructor when one exists, so JSON parsing starts here and then
     * fills the fields by reflection.
     */
    public LegsResponseParto(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list must stay first and After last, because the constructor reads in exactly this
        // sequence.
        dest.writeTypedList(listLegs);
        dest.writeString(JourneyDuration);
        dest.writeString(ConnectionTime);
        dest.writeString(Airline);
        dest.writeString(AirlineName);
        dest.writeString(From);
        dest.writeString(DepartureDateTime);
        dest.writeString(DepartureDateTimeMiladi);
        dest.writeString(DepartureDateTimeShamsi);
        dest.writeString(To);
        dest.writeString(ArrivalDateTime);
        dest.writeString(ArrivalDateTimeMiladi);
        dest.writeString(ArrivalDateTimeShamsi);
        dest.writeInt(After);
    }

    public ArrayList<LegsParto> getListLegs() {
        return listLegs;
    }

    public String getJourneyDuration() {
        return JourneyDuration;
    }

    public String getConnectionTime() {
        return ConnectionTime;
    }

    public String getAirline() {
        return Airline;
    }

    public String getAirlineName() {
        return AirlineName;
    }

    public String getFrom() {
        return From;
    }

    public String getDepartureDateTime() {
        return DepartureDateTime;
    }

    public String getDepartureDateTimeMiladi() {
        return DepartureDateTimeMiladi;
    }

    public String getDepartureDateTimeShamsi() {
        return DepartureDateTimeShamsi;
    }

    public String getTo() {
        return To;
    }

    public String getArrivalDateTime() {
        return ArrivalDateTime;
    }

    public String getArrivalDateTimeMiladi() {
        return ArrivalDateTimeMiladi;
    }

    public String getArrivalDateTimeShamsi() {
        return ArrivalDateTimeShamsi;
    }

    public int getAfter() {
        return After;
    }

    public static Creator<LegsResponseParto> getCREATOR() {
        return CREATOR;
    }
}
