/*
 * Wraps one domestic flight search reply. Gson fills the status strings, the flight lists in
 * either "data" or "list" form, the airline entries, the filters and the FullCapacityFlights list.
 * writeToParcel and the Parcel constructor move these eight values in one shared order, with the
 * nested lists rebuilt through their element CREATORs. airlineList is neither annotated nor
 * parceled, so it is null after a parcel round trip.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class DomesticFlightResponse implements Parcelable {
    //domestic flight
    @SerializedName("data")
    private ArrayList<DomesticFlight> domesticFlights;
    @SerializedName("code")
    String code;
    @SerializedName("msg")
    String msg;
    @SerializedName("success")
    String success;


    //domestic flight2

    @SerializedName("list")
    private ArrayList<DomesticFlight2> domesticFlight2s;


    @SerializedName("airlines")
    private ArrayList<DomesticAirlines> domesticAirlines;

    @SerializedName("filters")
    private DomesticFilters domesticFilters;

    /**
     * Reads in exactly the order in which writeToParcel writes; a null list written by
     * writeTypedList comes back as null, not as an empty list.
     */
    protected DomesticFlightResponse(Parcel in) {
        domesticFlights = in.createTypedArrayList(DomesticFlight.CREATOR);
        code = in.readString();
        msg = in.readString();
        success = in.readString();
        domesticFlight2s = in.createTypedArrayList(DomesticFlight2.CREATOR);
        domesticAirlines = in.createTypedArrayList(DomesticAirlines.CREATOR);
        // readParcelable needs the DomesticFilters class loader because writeParcelable stores the
        // class name ahead of the data; a null filters value is restored as null.
        domesticFilters = in.readParcelable(DomesticFilters.class.getClassLoader());
        FullCapacityFlights = in.createTypedArrayList(DomesticFlight2.CREATOR);
    }

    /**
     * Lets an instance exist without a Parcel or JSON; every field then stays null until it is
     * set.
     */
    public DomesticFlightResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(domesticFlights);
        dest.writeString(code);
        dest.writeString(msg);
        dest.writeString(success);
        dest.writeTypedList(domesticFlight2s);
        dest.writeTypedList(domesticAirlines);
        dest.writeParcelable(domesticFilters, flags);
        dest.writeTypedList(FullCapacityFlights);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DomesticFlightResponse> CREATOR = new Creator<DomesticFlightResponse>() {
        @Override
        public DomesticFlightResponse createFromParcel(Parcel in) {
            return new DomesticFlightResponse(in);
        }

        @Override
        public DomesticFlightResponse[] newArray(int size) {
            return new DomesticFlightResponse[size];
        }
    };

    public ArrayList<DomesticFlight> getDomesticFlights() {
        return domesticFlights;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSuccess() {
        return success;
    }

    public ArrayList<DomesticFlight2> getDomesticFlight2s() {
        return domesticFlight2s;
    }

    public ArrayList<DomesticAirlines> getDomesticAirlines() {
        return domesticAirlines;
    }

    public DomesticFilters getDomesticFilters() {
        return domesticFilters;
    }

    private HashMap<String, String> airlineList;

    public HashMap<String, String> getAirlineList() {
        return airlineList;
    }


    public static Creator<DomesticFlightResponse> getCREATOR() {
        return CREATOR;
    }

    /**
     * The field name starts with a capital letter to match the JSON key; it is the last value
     * parceled and holds DomesticFlight2 items like the "list" entries.
     */
    @SerializedName("FullCapacityFlights")
    private ArrayList<DomesticFlight2> FullCapacityFlights;

    public ArrayList<DomesticFlight2> getFullCapacityFlights() {
        return FullCapacityFlights;
    }

    public void setFullCapacityFlights(ArrayList<DomesticFlight2> fullCapacityFlights) {
        FullCapacityFlights = fullCapacityFlights;
    }
}
