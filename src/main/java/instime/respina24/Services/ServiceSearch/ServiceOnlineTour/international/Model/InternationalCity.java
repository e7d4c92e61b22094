/*
 * Plain Gson model pairing a string code with a list of FlightCity entries read from the JSON keys
 * code and flightCities; it has no parceling or logic, only getters and setters.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InternationalCity {


    @SerializedName("code")
    private String mCode;


    @SerializedName("flightCities")
    private ArrayList<FlightCity> mFlightCities;


    public String getCode() {
        return mCode;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public ArrayList<FlightCity> getFlightCities() {
        return mFlightCities;
    }

    public void setFlightCities(ArrayList<FlightCity> mFlightCities) {
        this.mFlightCities = mFlightCities;
    }


}
