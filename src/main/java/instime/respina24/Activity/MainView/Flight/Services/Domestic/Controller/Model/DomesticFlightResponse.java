/*
 * Gson maps the JSON "data" array of a response onto the list of domestic flights returned by the
 * getter.
 */
package instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DomesticFlightResponse {

    @SerializedName("data")
    private List<DomesticFlight> domesticFlights;

    public List<DomesticFlight> getDomesticFlights() {
        return domesticFlights;
    }
}
