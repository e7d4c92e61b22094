/*
 * Bundle of filter choices for a domestic flight search: airlines, departure and arrival time
 * slots, cobin options and aircraft names, parsed by Gson and moved between Android components as
 * a Parcelable. Each list is written by its element type's own writeToParcel and read back through
 * that type's CREATOR, so the element classes decide the layout of their own entries. The five
 * lists go into the parcel in a fixed order that both sides share.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DomesticFilters implements Parcelable {

    public static final Creator<DomesticFilters> CREATOR = new Creator<DomesticFilters>() {
        @Override
        public DomesticFilters createFromParcel(Parcel in) {
            return new DomesticFilters(in);
        }

        @Override
        public DomesticFilters[] newArray(int size) {
            return new DomesticFilters[size];
        }
    };
    @SerializedName("airlines")
    private ArrayList<DomesticAirlines> domesticAirlines;
    @SerializedName("dayTimeDeparture")
    private ArrayList<DomesticDayTime> dayTimeDepartures;
    @SerializedName("dayTimeArrival")
    private ArrayList<DomesticDayTime> dayTimeArrival;
    @SerializedName("cobin")
    private ArrayList<DomesticCobin> cobins;
    @SerializedName("aircraft")
    private ArrayList<String> aircraft;

    /**
     * The order mirrors writeToParcel. Both time-slot lists use DomesticDayTime.CREATOR, so
     * reading them in swapped order would put arrival slots into the departure filter without any
     * error. A list written as null comes back as null.
     */
    protected DomesticFilters(Parcel in) {

        domesticAirlines = in.createTypedArrayList(DomesticAirlines.CREATOR);
        dayTimeDepartures = in.createTypedArrayList(DomesticDayTime.CREATOR);
        dayTimeArrival = in.createTypedArrayList(DomesticDayTime.CREATOR);
        cobins = in.createTypedArrayList(DomesticCobin.CREATOR);
        aircraft = in.createStringArrayList();

    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(domesticAirlines);
        dest.writeTypedList(dayTimeDepartures);
        dest.writeTypedList(dayTimeArrival);
        dest.writeTypedList(cobins);
        dest.writeStringList(aircraft);
    }


    public ArrayList<DomesticAirlines> getDomesticAirlines() {
        return domesticAirlines;
    }

    public ArrayList<DomesticDayTime> getDayTimeDepartures() {
        return dayTimeDepartures;
    }

    public ArrayList<DomesticDayTime> getDayTimeArrival() {
        return dayTimeArrival;
    }

    public ArrayList<DomesticCobin> getCobins() {
        return cobins;
    }

    public ArrayList<String> getAircraft() {
        return aircraft;
    }

    public static Creator<DomesticFilters> getCREATOR() {
        return CREATOR;
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
