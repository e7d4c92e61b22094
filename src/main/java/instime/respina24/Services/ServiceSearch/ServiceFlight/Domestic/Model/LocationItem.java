/*
 * Wraps a single Location under the JSON key "Location"; getLocation returns null when that key is
 * absent.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.annotations.SerializedName;

public class LocationItem {
    @SerializedName("Location")
    private Location Location;

    public Location getLocation() {
        return Location;
    }
}
