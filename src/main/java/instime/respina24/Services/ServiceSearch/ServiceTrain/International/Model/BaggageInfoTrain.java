/*
 * Holds one baggage entry made of four JSON strings and can be written to and read from an Android
 * Parcel. Gson fills it through the no-argument constructor and reflection, because there are no
 * setters. Reading from a parcel goes through CREATOR into the protected constructor, which must
 * read the strings in the same order that writeToParcel writes them.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaggageInfoTrain implements Parcelable {
    @SerializedName("Arrival")
    private String Arrival;
    @SerializedName("Baggage")
    private String Baggage;
    @SerializedName("Departure")
    private String Departure;
    @SerializedName("Code")
    private String Code;

    /**
     * Reads Arrival, Baggage, Departure and Code in exactly the order writeToParcel writes them;
     * reordering either side shifts values into the wrong fields.
     */
    protected BaggageInfoTrain(Parcel in) {
        Arrival = in.readString();
        Baggage = in.readString();
        Departure = in.readString();
        Code = in.readString();
    }

    /**
     * Gson needs this constructor; the fields then get values only from JSON or from a parcel.
     */
    public BaggageInfoTrain() {
    }

    public static final Creator<BaggageInfoTrain> CREATOR = new Creator<BaggageInfoTrain>() {
        @Override
        public BaggageInfoTrain createFromParcel(Parcel in) {
            return new BaggageInfoTrain(in);
        }

        @Override
        public BaggageInfoTrain[] newArray(int size) {
            return new BaggageInfoTrain[size];
        }
    };

    public String getArrival() {
        return Arrival;
    }

    public String getBaggage() {
        return Baggage;
    }

    public String getDeparture() {
        return Departure;
    }

    public String getCode() {
        return Code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Arrival);
        dest.writeString(Baggage);
        dest.writeString(Departure);
        dest.writeString(Code);
    }
}
