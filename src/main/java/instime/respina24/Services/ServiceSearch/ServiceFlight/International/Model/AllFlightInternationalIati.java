package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * A one-way flight from the second provider: airline, adult price, stops and segments.
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class AllFlightInternationalIati implements Parcelable {

    @SerializedName("airline")
    private String airline;
    @SerializedName("adultPrice")
    private long adultPrice;
    @SerializedName("stops")
    private long stops;
    @SerializedName("legs")
    private ArrayList<LegsIati> legsList;

    protected AllFlightInternationalIati(Parcel in) {
        airline = in.readString();
        adultPrice = in.readLong();
        stops = in.readLong();
        legsList = new Gson().fromJson(in.readString(), new TypeToken<ArrayList<LegsIati>>() {
        }.getType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airline);
        dest.writeLong(adultPrice);
        dest.writeLong(stops);
        dest.writeString(new Gson().toJson(legsList));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AllFlightInternationalIati> CREATOR = new Creator<AllFlightInternationalIati>() {
        @Override
        public AllFlightInternationalIati createFromParcel(Parcel in) {
            return new AllFlightInternationalIati(in);
        }

        @Override
        public AllFlightInternationalIati[] newArray(int size) {
            return new AllFlightInternationalIati[size];
        }
    };

    public String getAirline() {
        return airline;
    }

    public long getAdultPrice() {
        return adultPrice;
    }

    public long getStops() {
        return stops;
    }

    public ArrayList<LegsIati> getLegsList() {
        return legsList;
    }
}
