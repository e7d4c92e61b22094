/*
 * Represents one flight leg of an international itinerary, filled by Gson from the keys in the
 * annotations. It holds departure and arrival times in several forms, flight number, stop count,
 * durations, cabin and charter details, baggage, capacity, the Fa-suffixed endpoint names, and two
 * nested airline objects. Android parcels it by writing twenty-two strings followed by the two
 * nested Parcelables, and the protected constructor reads them back in that order. Any change to
 * the field list has to be made in both methods at the same position.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Legs2 implements Parcelable {
    public static final Creator<Legs2> CREATOR = new Creator<Legs2>() {
        @Override
        public Legs2 createFromParcel(Parcel in) {
            return new Legs2(in);
        }

        @Override
        public Legs2[] newArray(int size) {
            return new Legs2[size];
        }
    };
    /**
     * Times, counts and durations are all Strings as received. Nothing here parses or checks them,
     * so their format is whatever the JSON carried.
     */
    @SerializedName("DepartureDateTime")
    private String DepartureDateTime;
    @SerializedName("ArrivalDateTime")
    private String ArrivalDateTime;
    @SerializedName("StopQuantity")
    private String StopQuantity;
    @SerializedName("FlightNumber")
    private String FlightNumber;
    @SerializedName("JourneyDuration")
    private String JourneyDuration;
    @SerializedName("ConnectionTime")
    private String ConnectionTime;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("cabinType")
    private String cabinType;
    @SerializedName("cabinTypeValue")
    private String cabinTypeValue;
    /**
     * IsCharter is a String flag, not a boolean, so any check on it is a text comparison.
     */
    @SerializedName("IsCharter")
    private String IsCharter;
    @SerializedName("Baggage")
    private String Baggage;
    @SerializedName("capacity")
    private String capacity;
    /**
     * Each direction has a Miladi datetime and a Shamsi date alongside the plain DepartureDateTime
     * and ArrivalDateTime. These are separate fields, and none is derived from another here.
     */
    @SerializedName("DepartureDateTimeMiladi")
    private String DepartureDateTimeMiladi;
    @SerializedName("ArrivalDateTimeMiladi")
    private String ArrivalDateTimeMiladi;
    @SerializedName("DepartureDateShamsi")
    private String DepartureDateShamsi;
    @SerializedName("ArrivalDateShamsi")
    private String ArrivalDateShamsi;
    @SerializedName("After")
    private String After;
    @SerializedName("fromCityNameFa")
    private String fromCityNameFa;
    @SerializedName("fromAirportFa")
    private String fromAirportFa;
    @SerializedName("toCityNameFa")
    private String toCityNameFa;
    @SerializedName("toAirportFa")
    private String toAirportFa;
    /**
     * These nested objects are read from their own JSON objects, and both types must be Parcelable
     * for writeToParcel to write them.
     */
    @SerializedName("MarketingAirline")
    private MarketingAirline marketingAirline;
    @SerializedName("OperatingAirline")
    private OperatingAirline OperatingAirline;


    /**
     * Reads the 22 strings before the two nested objects, in the same order writeToParcel wrote
     * them. Any mismatch shifts values into the wrong fields.
     */
    protected Legs2(Parcel in) {
        DepartureDateTime = in.readString();
        ArrivalDateTime = in.readString();
        StopQuantity = in.readString();
        FlightNumber = in.readString();
        JourneyDuration = in.readString();
        ConnectionTime = in.readString();
        from = in.readString();
        to = in.readString();
        cabinType = in.readString();
        cabinTypeValue = in.readString();
        IsCharter = in.readString();
        Baggage = in.readString();
        capacity = in.readString();
        DepartureDateTimeMiladi = in.readString();
        ArrivalDateTimeMiladi = in.readString();
        DepartureDateShamsi = in.readString();
        ArrivalDateShamsi = in.readString();
        After = in.readString();
        fromCityNameFa = in.readString();
        fromAirportFa = in.readString();
        toCityNameFa = in.readString();
        toAirportFa = in.readString();
        // readParcelable needs a class loader to instantiate the class recorded in the parcel, and
        // it returns null when null was written.
        marketingAirline = in.readParcelable(MarketingAirline.class.getClassLoader());
        OperatingAirline = in.readParcelable(instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.OperatingAirline.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DepartureDateTime);
        dest.writeString(ArrivalDateTime);
        dest.writeString(StopQuantity);
        dest.writeString(FlightNumber);
        dest.writeString(JourneyDuration);
        dest.writeString(ConnectionTime);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(cabinType);
        dest.writeString(cabinTypeValue);
        dest.writeString(IsCharter);
        dest.writeString(Baggage);
        dest.writeString(capacity);
        dest.writeString(DepartureDateTimeMiladi);
        dest.writeString(ArrivalDateTimeMiladi);
        dest.writeString(DepartureDateShamsi);
        dest.writeString(ArrivalDateShamsi);
        dest.writeString(After);
        dest.writeString(fromCityNameFa);
        dest.writeString(fromAirportFa);
        dest.writeString(toCityNameFa);
        dest.writeString(toAirportFa);
        // writeParcelable stores the object's class name ahead of its contents, so it pairs with
        // readParcelable, and it accepts null.
        dest.writeParcelable(marketingAirline, flags);
        dest.writeParcelable(OperatingAirline, flags);
    }

    public String getDepartureDateTime() {
        return DepartureDateTime;
    }

    public String getArrivalDateTime() {
        return ArrivalDateTime;
    }

    public String getStopQuantity() {
        return StopQuantity;
    }

    public String getFlightNumber() {
        return FlightNumber;
    }

    public String getJourneyDuration() {
        return JourneyDuration;
    }

    public String getConnectionTime() {
        return ConnectionTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getCabinType() {
        return cabinType;
    }

    public String getCabinTypeValue() {
        return cabinTypeValue;
    }

    public String getIsCharter() {
        return IsCharter;
    }

    public String getBaggage() {
        return Baggage;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getDepartureDateTimeMiladi() {
        return DepartureDateTimeMiladi;
    }

    public String getArrivalDateTimeMiladi() {
        return ArrivalDateTimeMiladi;
    }

    public String getDepartureDateShamsi() {
        return DepartureDateShamsi;
    }

    public String getArrivalDateShamsi() {
        return ArrivalDateShamsi;
    }

    public String getAfter() {
        return After;
    }

    public String getFromCityNameFa() {
        return fromCityNameFa;
    }

    public String getFromAirportFa() {
        return fromAirportFa;
    }

    public String getToCityNameFa() {
        return toCityNameFa;
    }

    public String getToAirportFa() {
        return toAirportFa;
    }

    public MarketingAirline getMarketingAirline() {
        return marketingAirline;
    }

    /**
     * Returns the nested object itself, which is null when the key was absent from the JSON.
     */
    public OperatingAirline getOperatingAirline() {
        return OperatingAirline;
    }

    public static Creator<Legs2> getCREATOR() {
        return CREATOR;
    }

}
