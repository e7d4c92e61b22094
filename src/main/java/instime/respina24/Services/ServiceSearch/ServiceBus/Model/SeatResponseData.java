/*
 * Gson wrapper that pairs the "data" object, read as a SeatResponse, with the "msg" string. Both
 * are exposed through getters only.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Model;

import com.google.gson.annotations.SerializedName;

public class SeatResponseData {

    @SerializedName("data")
    private SeatResponse seatResponse;

    @SerializedName("msg")
    private String msg;

    public SeatResponse getSeatResponse() {
        return seatResponse;
    }

    public String getMsg() {
        return msg;
    }
}
