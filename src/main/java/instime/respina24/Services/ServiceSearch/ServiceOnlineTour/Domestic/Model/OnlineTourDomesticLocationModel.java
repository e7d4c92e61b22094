/*
 * Groups the departure and destination city names by carriage type; Gson fills each group from its
 * JSON key.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Cities the domestic tours leave from and go to, by carriage type (flight, train, bus).
 */
public class OnlineTourDomesticLocationModel {

    @SerializedName("flightCities")
    private Cities flightCities;
    @SerializedName("trainCities")
    private Cities trainCities;
    @SerializedName("busCities")
    private Cities busCities;

    public Cities getFlightCities() {
        return flightCities;
    }

    public Cities getTrainCities() {
        return trainCities;
    }

    public Cities getBusCities() {
        return busCities;
    }

    /**
     * One carriage type's city names, kept as separate from and to lists. A list whose key is
     * missing from the JSON stays null.
     */
    public static class Cities {
        @SerializedName("from")
        private ArrayList<String> from;
        @SerializedName("to")
        private ArrayList<String> to;

        public ArrayList<String> getFrom() {
            return from;
        }

        public ArrayList<String> getTo() {
            return to;
        }
    }
}
