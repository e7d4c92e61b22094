/*
 * Holds the filter options that Gson fills from the JSON keys named in the SerializedName
 * annotations. These are one list of airlines, lists of DayTime entries for outbound and return
 * departure and arrival, and a list of Stops for each direction. Each getter hands back the
 * field's own list, so a change made through it shows up in this object. A field whose key is
 * absent from the JSON stays null.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Filters implements Serializable, Parcelable {

    @SerializedName("airlines")
    ArrayList<Airlines> airlines;
    @SerializedName("outboundDepartureDayTime")
    ArrayList<DayTime> outboundDepartureDayTime;
    @SerializedName("outboundArrivalDayTime")
    ArrayList<DayTime> outboundArrivalDayTime;
    @SerializedName("outboundStops")
    ArrayList<Stops> outboundStops;
    @SerializedName("returnDepartureDayTime")
    ArrayList<DayTime> returnDepartureDayTime;
    @SerializedName("returnArrivalDayTime")
    ArrayList<DayTime> returnArrivalDayTime;
    @SerializedName("returnStops")
    ArrayList<Stops> returnStops;

    protected Filters(Parcel in) {

    }

    /**
     * Android's Parcelable contract looks up this static field by name to rebuild single instances
     * and arrays of them.
     */
    public static final Creator<Filters> CREATOR = new Creator<Filters>() {
        @Override
        public Filters createFromParcel(Parcel in) {
            return new Filters(in);
        }

        @Override
        public Filters[] newArray(int size) {
            return new Filters[size];
        }
    };

    public ArrayList<Airlines> getAirlines() {
        return airlines;
    }

    public ArrayList<DayTime> getOutboundDepartureDayTime() {
        return outboundDepartureDayTime;
    }

    public ArrayList<DayTime> getOutboundArrivalDayTime() {
        return outboundArrivalDayTime;
    }

    public ArrayList<Stops> getOutboundStops() {
        return outboundStops;
    }

    public ArrayList<DayTime> getReturnDepartureDayTime() {
        return returnDepartureDayTime;
    }

    public ArrayList<DayTime> getReturnArrivalDayTime() {
        return returnArrivalDayTime;
    }

    public ArrayList<Stops> getReturnStops() {
        return returnStops;
    }


    /**
     * Returns 0, meaning the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static Creator<Filters> getCREATOR() {
        return CREATOR;
    }
}
