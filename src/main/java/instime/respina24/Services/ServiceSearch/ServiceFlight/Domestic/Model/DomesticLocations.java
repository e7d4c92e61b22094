/*
 * Receives a Gson-parsed locations response: a success flag and a message as strings, plus a list
 * of LocationItemNew2 entries. All three are read-only through getters and are null for any key
 * missing from the JSON.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DomesticLocations {
    @SerializedName("Success")
    private String Success;
    @SerializedName("Message")
    private String Message;
    @SerializedName("Locations")
    private ArrayList<LocationItemNew2> locations;

    public String getSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<LocationItemNew2> getLocations() {
        return locations;
    }

}
