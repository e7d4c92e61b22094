/*
 * Wraps a two-way domestic search reply: a boolean status, a message, the list of
 * DomesticFlightTwoWayModel carriages and the filters, parceled in that order. airlineList is not
 * parceled, so an instance rebuilt from a Parcel has it null until setAirlineList is called.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class DomesticFlightTwoWayMainModel implements Parcelable {
    @Expose
    @SerializedName("code")
    private boolean code;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("carriages")
    private ArrayList<DomesticFlightTwoWayModel> carriages;

    @SerializedName("filters")
    private DomesticFilters domesticFilters;

    protected DomesticFlightTwoWayMainModel(Parcel in) {
        // The flag travels as one byte written by writeToParcel, 1 for true and 0 for false; any
        // non-zero byte reads back as true.
        code = in.readByte() != 0;
        msg = in.readString();
        carriages = in.createTypedArrayList(DomesticFlightTwoWayModel.CREATOR);
        // Must stay last to match writeToParcel; readParcelable uses the DomesticFilters class
        // loader to recreate the object named in the parcel.
        domesticFilters = in.readParcelable(DomesticFilters.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (code ? 1 : 0));
        dest.writeString(msg);
        dest.writeTypedList(carriages);
        dest.writeParcelable(domesticFilters, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DomesticFlightTwoWayMainModel> CREATOR = new Creator<DomesticFlightTwoWayMainModel>() {
        @Override
        public DomesticFlightTwoWayMainModel createFromParcel(Parcel in) {
            return new DomesticFlightTwoWayMainModel(in);
        }

        @Override
        public DomesticFlightTwoWayMainModel[] newArray(int size) {
            return new DomesticFlightTwoWayMainModel[size];
        }
    };

    private HashMap<String, String> airlineList;

    public HashMap<String, String> getAirlineList() {
        return airlineList;
    }

    public void setAirlineList(HashMap<String, String> airlineList) {
        this.airlineList = airlineList;
    }

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<DomesticFlightTwoWayModel> getCarriages() {
        return carriages;
    }

    public void setCarriages(ArrayList<DomesticFlightTwoWayModel> carriages) {
        this.carriages = carriages;
    }

    public DomesticFilters getDomesticFilters() {
        return domesticFilters;
    }
}
