package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A segment of a flight from the second provider; the lists read its departure time.
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class LegsIati {

    @SerializedName("departureTime")
    private String departureTime;

    public String getDepartureTime() {
        return departureTime;
    }
}
