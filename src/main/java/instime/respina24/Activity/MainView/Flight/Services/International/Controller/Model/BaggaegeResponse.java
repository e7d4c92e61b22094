/*
 * Gson model for a baggage reply: a success flag, error and message text, and a list of
 * BaggageInfoes entries, filled only by deserialization.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaggaegeResponse {

    /**
     * Despite its name, getErrorCode returns the JSON "Success" value, so true means success; it
     * is a Boolean and is null when the key is absent.
     */
    @SerializedName("Success")
    private Boolean errorCode;
    @SerializedName("Error")
    private String error;
    @SerializedName("message")
    private String message;
    @SerializedName("BaggageInfoes")
    private List<BaggageInfoes> baggageInfoes;


    public Boolean getErrorCode() {
        return errorCode;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<BaggageInfoes> getBaggageInfoes() {
        return baggageInfoes;
    }
}
