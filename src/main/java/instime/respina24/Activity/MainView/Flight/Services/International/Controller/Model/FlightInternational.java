/*
 * Gson model for a flight search reply holding two lists of OutBound offers from the "outbound"
 * and "return" keys; either list is null when its key is missing.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightInternational {

    @SerializedName("outbound")
    private List<OutBound> outBounds;
    @SerializedName("return")
    private List<OutBound> returns;


    public List<OutBound> getOutBounds() {
        return outBounds;
    }

    public List<OutBound> getFullListReturns() {
        return returns;
    }
}
