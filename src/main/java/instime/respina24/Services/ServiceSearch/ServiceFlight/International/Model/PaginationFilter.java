/*
 * Holds filter selections under the JSON keys set by @SerializedName: outbound and return
 * departure day-time ids and stop values as integer lists, plus airline codes as strings. Each
 * getter creates an empty list the first time it is called and keeps it. Callers can therefore add
 * to the returned list in place, and the change stays in the filter. A Parcel carries only the
 * airline code list, while Java serialization covers all five lists.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PaginationFilter implements Parcelable, Serializable {

    @SerializedName("outboundDepartureDayTimeId")
    private ArrayList<Integer> outboundDepartureDayTimeIdl;
    @SerializedName("outboundStops")
    private ArrayList<Integer> outboundStopsl;
    @SerializedName("returnDepartureDayTimeId")
    private ArrayList<Integer> returnDepartureDayTimeIdl;
    @SerializedName("returnStops")
    private ArrayList<Integer> returnStopsl;
    @SerializedName("airlineCode")
    private ArrayList<String> airlineCodel;

    public PaginationFilter() {
    }

    // Only the airline codes are carried through a Parcel
    protected PaginationFilter(Parcel in) {
        // After unparcelling, the other four lists start as null and become empty lists only when
        // their getters are first called.
        airlineCodel=in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(airlineCodel);
    }

    /**
     * Returns the stored list itself, not a copy, so adding a code to the result changes this
     * filter; a null passed to setAirlineCodel is replaced by a new empty list on the next call.
     */
    public ArrayList<String> getAirlineCodel() {
        if (airlineCodel==null)
        {
            airlineCodel=new ArrayList<>();
        }
        return airlineCodel;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to that list also show
     * up in this filter.
     */
    public void setAirlineCodel(ArrayList<String> airlineCodel) {
        this.airlineCodel = airlineCodel;
    }

    /**
     * A default Gson instance omits null fields, so calling this getter even once, just to read
     * it, changes the output for outboundStops from a missing key to an empty array [].
     */
    public ArrayList<Integer> getOutboundStopsl() {
        if (outboundStopsl==null)
        {
            outboundStopsl=new ArrayList<>();
        }
        return outboundStopsl;
    }

    public void setOutboundStopsl(ArrayList<Integer> outboundStopsl) {
        this.outboundStopsl = outboundStopsl;
    }

    public ArrayList<Integer> getOutboundDepartureDayTimeIdl() {
        if (outboundDepartureDayTimeIdl==null)
        {
            outboundDepartureDayTimeIdl=new ArrayList<>();
        }
        return outboundDepartureDayTimeIdl;
    }

    public void setOutboundDepartureDayTimeIdl(ArrayList<Integer> outboundDepartureDayTimeIdl) {
        this.outboundDepartureDayTimeIdl = outboundDepartureDayTimeIdl;
    }

    public ArrayList<Integer> getReturnStopsl() {
        if (returnStopsl==null)
        {
            returnStopsl=new ArrayList<>();
        }
        return returnStopsl;
    }

    public void setReturnStopsl(ArrayList<Integer> returnStopsl) {
        this.returnStopsl = returnStopsl;
    }

    public ArrayList<Integer> getReturnDepartureDayTimeIdl() {
        if (returnDepartureDayTimeIdl==null)
        {
            returnDepartureDayTimeIdl=new ArrayList<>();
        }
        return returnDepartureDayTimeIdl;
    }

    public void setReturnDepartureDayTimeIdl(ArrayList<Integer> returnDepartureDayTimeIdl) {
        this.returnDepartureDayTimeIdl = returnDepartureDayTimeIdl;
    }

    public static Creator<PaginationFilter> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaginationFilter> CREATOR = new Creator<PaginationFilter>() {
        @Override
        public PaginationFilter createFromParcel(Parcel in) {
            return new PaginationFilter(in);
        }

        @Override
        public PaginationFilter[] newArray(int size) {
            return new PaginationFilter[size];
        }
    };
}
