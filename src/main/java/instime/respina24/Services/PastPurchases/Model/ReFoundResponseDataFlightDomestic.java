/*
 * Reads a JSON object that pairs a "passengers" array with a "response" object. It has no setters,
 * so its fields get their values only from Gson deserialization.
 */
package instime.respina24.Services.PastPurchases.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReFoundResponseDataFlightDomestic {

    /**
     * This is null when the JSON has no "passengers" key. The getter hands out the list itself.
     */
    @SerializedName("passengers")
    private ArrayList<PassengerFlightDomestic> passengerFlightDomestic;
    @SerializedName("response")
    private ReFoundPassengerResponse reFoundPassengerResponse;

    public ArrayList<PassengerFlightDomestic> getPassengerFlightDomestic() {
        return passengerFlightDomestic;
    }

    public ReFoundPassengerResponse getReFoundPassengerResponse() {
        return reFoundPassengerResponse;
    }
}
