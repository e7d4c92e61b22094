/*
 * Parcelable holder for one segment, which Gson decodes from keys starting with capital letters
 * through the empty constructor. writeToParcel and the parcel constructor move all twelve fields
 * in one fixed order: ten strings, an int (cabinClassCode, fourth) among them, and the operating
 * airline last. There are getters but no setters, so a segment's values change only by decoding or
 * unparcelling.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One flight segment of a LegsResponseParto group: airports, flight number, cabin class code,
 * Gregorian date-times, connection time (yyyy-MM-dd'T'HH:mm:ss) and Shamsi dates, and the operating airline.
 */
public class LegsParto implements Parcelable {
    @SerializedName("DepartureAirportLocationCode")
    private String departureAirportLocationCode;
    @SerializedName("ArrivalAirportLocationCode")
    private String arrivalAirportLocationCode;
    @SerializedName("FlightNumber")
    private String flightNumber;
    /**
     * This is an int, so a missing CabinClassCode key leaves 0, not null.
     */
    @SerializedName("CabinClassCode")
    private int cabinClassCode;
    /**
     * The plain date-time pair and the Miladi pair each come from their own key. Nothing here
     * converts between them or to the Shamsi dates.
     */
    @SerializedName("DepartureDateTime")
    private String departureDateTime;
    @SerializedName("ArrivalDateTime")
    private String arrivalDateTime;
    @SerializedName("DepartureDateTimeMiladi")
    private String departureDateTimeMiladi;
    @SerializedName("ArrivalDateTimeMiladi")
    private String arrivalDateTimeMiladi;
    @SerializedName("ConnectionTime")
    private String connectionTime;
    @SerializedName("DepartureDateShamsi")
    private String departureDateShamsi;
    @SerializedName("ArrivalDateShamsi")
    private String arrivalDateShamsi;
    @SerializedName("OperatingAirline")
    private OperatingAirline operatingAirline;

    /**
     * Gson uses this no-argument constructor, then sets the fields from the JSON keys.
     */
    public LegsParto() {
    }

    /**
     * This must mirror writeToParcel, with the same order and the same read methods. Example: the
     * int sits fourth, so adding a field before it in only one of the two methods would shift
     * every later value.
     */
    protected LegsParto(Parcel in) {
        departureAirportLocationCode = in.readString();
        arrivalAirportLocationCode = in.readString();
        flightNumber = in.readString();
        cabinClassCode = in.readInt();
        departureDateTime = in.readString();
        arrivalDateTime = in.readString();
        departureDateTimeMiladi = in.readString();
        arrivalDateTimeMiladi = in.readString();
        connectionTime = in.readString();
        departureDateShamsi = in.readString();
        arrivalDateShamsi = in.readString();
        // The read uses OperatingAirline's class loader so the framework can find that class's
        // CREATOR. An airline that was null when written comes back as null.
        operatingAirline = in.readParcelable(OperatingAirline.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(departureAirportLocationCode);
        dest.writeString(arrivalAirportLocationCode);
        dest.writeString(flightNumber);
        dest.writeInt(cabinClassCode);
        dest.writeString(departureDateTime);
        dest.writeString(arrivalDateTime);
        dest.writeString(departureDateTimeMiladi);
        dest.writeString(arrivalDateTimeMiladi);
        dest.writeString(connectionTime);
        dest.writeString(departureDateShamsi);
        dest.writeString(arrivalDateShamsi);
        // The airline is written last to match where the parcel constructor reads it.
        dest.writeParcelable(operatingAirline, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LegsParto> CREATOR = new Creator<LegsParto>() {
        @Override
        public LegsParto createFromParcel(Parcel in) {
            return new LegsParto(in);
        }

        @Override
        public LegsParto[] newArray(int size) {
            return new LegsParto[size];
        }
    };

    public String getDepartureAirportLocationCode() {
        return departureAirportLocationCode;
    }

    public String getArrivalAirportLocationCode() {
        return arrivalAirportLocationCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public int getCabinClassCode() {
        return cabinClassCode;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getDepartureDateTimeMiladi() {
        return departureDateTimeMiladi;
    }

    public String getArrivalDateTimeMiladi() {
        return arrivalDateTimeMiladi;
    }

    public String getConnectionTime() {
        return connectionTime;
    }

    public String getDepartureDateShamsi() {
        return departureDateShamsi;
    }

    public String getArrivalDateShamsi() {
        return arrivalDateShamsi;
    }

    public OperatingAirline getOperatingAirline() {
        return operatingAirline;
    }
}
