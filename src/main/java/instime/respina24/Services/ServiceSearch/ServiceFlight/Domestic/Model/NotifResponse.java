package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to an alert request: the id the password step refers to.
 */
public class NotifResponse {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
