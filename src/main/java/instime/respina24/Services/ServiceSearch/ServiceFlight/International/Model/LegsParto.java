package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One flight segment of an international leg: airports, departure and arrival times (as sent,
 * Gregorian and Shamsi), cabin class, flight number, connection time and operating airline.
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class LegsParto implements Parcelable {

    @SerializedName("DepartureAirportLocationCode")
    private String departureAirportLocationCode;
    @SerializedName("ArrivalAirportLocationCode")
    private String arrivalAirportLocationCode;
    @SerializedName("DepartureDateTime")
    private String departureDateTime;
    @SerializedName("ArrivalDateTime")
    private String arrivalDateTime;
    @SerializedName("DepartureDateTimeMiladi")
    private String departureDateTimeMiladi;
    @SerializedName("ArrivalDateTimeMiladi")
    private String arrivalDateTimeMiladi;
    @SerializedName("DepartureDateShamsi")
    private String departureDateShamsi;
    @SerializedName("ArrivalDateShamsi")
    private String arrivalDateShamsi;
    @SerializedName("CabinClassCode")
    private int cabinClassCode;
    @SerializedName("FlightNumber")
    private String flightNumber;
    @SerializedName("ConnectionTime")
    private String connectionTime;
    @SerializedName("OperatingAirline")
    private OperatingAirline operatingAirline;

    protected LegsParto(Parcel in) {
        departureAirportLocationCode = in.readString();
        arrivalAirportLocationCode = in.readString();
        departureDateTime = in.readString();
        arrivalDateTime = in.readString();
        departureDateTimeMiladi = in.readString();
        arrivalDateTimeMiladi = in.readString();
        departureDateShamsi = in.readString();
        arrivalDateShamsi = in.readString();
        cabinClassCode = in.readInt();
        flightNumber = in.readString();
        connectionTime = in.readString();
        operatingAirline = in.readParcelable(OperatingAirline.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(departureAirportLocationCode);
        dest.writeString(arrivalAirportLocationCode);
        dest.writeString(departureDateTime);
        dest.writeString(arrivalDateTime);
        dest.writeString(departureDateTimeMiladi);
        dest.writeString(arrivalDateTimeMiladi);
        dest.writeString(departureDateShamsi);
        dest.writeString(arrivalDateShamsi);
        dest.writeInt(cabinClassCode);
        dest.writeString(flightNumber);
        dest.writeString(connectionTime);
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

    public String getDepartureDateShamsi() {
        return departureDateShamsi;
    }

    public String getArrivalDateShamsi() {
        return arrivalDateShamsi;
    }

    public int getCabinClassCode() {
        return cabinClassCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getConnectionTime() {
        return connectionTime;
    }

    public OperatingAirline getOperatingAirline() {
        return operatingAirline;
    }
}
