/*
 * Describes the baggage allowance for one flight segment of an international trip, all filled by
 * Gson. It holds the endpoint codes, flight number, baggage text, city and airport names for each
 * end, and the destination country. It is passed between Android components as a Parcelable, with
 * writeToParcel and the protected constructor handling the nine strings in one shared order.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IntBaggage implements Parcelable {
    public static final Creator<IntBaggage> CREATOR = new Creator<IntBaggage>() {
        @Override
        public IntBaggage createFromParcel(Parcel in) {
            return new IntBaggage(in);
        }

        @Override
        public IntBaggage[] newArray(int size) {
            return new IntBaggage[size];
        }
    };
    /**
     * All values stay Strings as received, including baggage, so reading any amount or unit inside
     * it is left to the caller. An absent key gives null.
     */
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("baggage")
    private String baggage;
    @SerializedName("flightNumber")
    private String flightNumber;
    @SerializedName("toCountry")
    private String toCountry;
    @SerializedName("fromCityName")
    private String fromCityName;
    @SerializedName("fromAirport")
    private String fromAirport;
    @SerializedName("toCityName")
    private String toCityName;
    @SerializedName("toAirport")
    private String toAirport;

    /**
     * The field order here must match writeToParcel one for one, because Parcel reads values by
     * position. The getters below are declared in a different order, which does not matter.
     */
    protected IntBaggage(Parcel in) {
        from = in.readString();
        to = in.readString();
        baggage = in.readString();
        flightNumber = in.readString();
        toCountry = in.readString();
        fromCityName = in.readString();
        fromAirport = in.readString();
        toCityName = in.readString();
        toAirport = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(baggage);
        dest.writeString(flightNumber);
        dest.writeString(toCountry);
        dest.writeString(fromCityName);
        dest.writeString(fromAirport);
        dest.writeString(toCityName);
        dest.writeString(toAirport);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getBaggage() {
        return baggage;
    }

    public String getFromCityName() {
        return fromCityName;
    }

    public String getFromAirport() {
        return fromAirport;
    }

    public String getToCityName() {
        return toCityName;
    }

    public String getToAirport() {
        return toAirport;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getToCountry() {
        return toCountry;
    }

    public static Creator<IntBaggage> getCREATOR() {
        return CREATOR;
    }

}
