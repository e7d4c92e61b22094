/*
 * Envelope for a locations lookup: a Success flag, a Message and the Locations array of
 * LocationItemNew, read by Gson from capitalized keys. It has getters only.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocationsResponse {

    /**
     * This is a boxed Boolean, so getSuccess returns null when the key is absent, and unboxing
     * that result directly throws NullPointerException.
     */
    @SerializedName("Success")
    private Boolean Success;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Locations")
    private ArrayList<LocationItemNew> Locations;

    public Boolean getSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<LocationItemNew> getLocations() {
        return Locations;
    }
}
