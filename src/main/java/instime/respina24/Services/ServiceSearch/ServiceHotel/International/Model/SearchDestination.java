/*
 * Wraps one destination name read from the JSON key "name"; it is null when the key is absent.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

import com.google.gson.annotations.SerializedName;

/**
 * An international destination by name.
 */
public class SearchDestination {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
