/*
 * Carries one baggage row, which Gson reads from capitalised JSON keys, and passes it between
 * screens as a Parcelable. The Parcel constructor reads the four strings in the same order
 * writeToParcel writes them.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The baggage allowance of one segment ("BaggageInfoes" of a baggage answer): departure and
 * arrival airport codes, the allowance text and the flight code.
 */
public class BaggageInfo implements Parcelable {
    /**
     * The JSON keys start with a capital letter, so only the SerializedName values link them to
     * these fields.
     */
    @SerializedName("Arrival")
    private String arrival;
    @SerializedName("Baggage")
    private String baggage;
    @SerializedName("Departure")
    private String departure;
    @SerializedName("Code")
    private String code;

    public BaggageInfo() {
    }

    /**
     * The order is arrival, baggage, departure, code, which is not departure first. Both methods
     * must keep this same order.
     */
    protected BaggageInfo(Parcel in) {
        arrival = in.readString();
        baggage = in.readString();
        departure = in.readString();
        code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(arrival);
        dest.writeString(baggage);
        dest.writeString(departure);
        dest.writeString(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaggageInfo> CREATOR = new Creator<BaggageInfo>() {
        @Override
        public BaggageInfo createFromParcel(Parcel in) {
            return new BaggageInfo(in);
        }

        @Override
        public BaggageInfo[] newArray(int size) {
            return new BaggageInfo[size];
        }
    };

    public String getArrival() {
        return arrival;
    }

    public String getBaggage() {
        return baggage;
    }

    public String getDeparture() {
        return departure;
    }

    public String getCode() {
        return code;
    }
}
