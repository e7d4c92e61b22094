/*
 * Wraps the "passengers" array of a JSON reply. getPassengerFlightDomestics returns null if the
 * key is absent.
 */
package instime.respina24.Services.PastPurchases.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TicketFlightDomestic {

    @SerializedName("passengers")
    private ArrayList<PassengerFlightDomestic> passengerFlightDomestics;

    public ArrayList<PassengerFlightDomestic> getPassengerFlightDomestics() {
        return passengerFlightDomestics;
    }
}
