package instime.respina24.Services.ServiceSearch.ServiceBus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a bus reservation: code 1 carries the pre-invoice in data, any other code a message.
 */
public class RegisterBusResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private RegisterTrainViewData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RegisterTrainViewData getData() {
        return data;
    }
}
