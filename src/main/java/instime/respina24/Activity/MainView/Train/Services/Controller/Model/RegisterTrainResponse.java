/*
 * Gson model of the train registration reply: a code string, the ticket id read from the JSON key
 * "id", and a nested ViewParamsTrain read from "viewdata", each exposed by a getter.
 */
package instime.respina24.Activity.MainView.Train.Services.Controller.Model;

import com.google.gson.annotations.SerializedName;

public class RegisterTrainResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("id")
    private String ticketId;

    @SerializedName("viewdata")
    private ViewParamsTrain viewParamsTrain;

    public ViewParamsTrain getViewParamsTrain() {
        return viewParamsTrain;
    }

    public String getCode() {
        return code;
    }

    public String getTicketId() {
        return ticketId;
    }
}
