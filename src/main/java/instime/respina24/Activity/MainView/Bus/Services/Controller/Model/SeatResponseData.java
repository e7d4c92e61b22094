/*
 * Gson wrapper for a seat-map reply: "msg" carries the server message and "data" the SeatResponse,
 * and each one has its own getter.
 */
package instime.respina24.Activity.MainView.Bus.Services.Controller.Model;

import com.google.gson.annotations.SerializedName;

public class SeatResponseData {
    @SerializedName("msg")
    private String msg;

    public SeatResponse getSeatResponse() {
        return seatResponse;
    }

    @SerializedName("data")
    private SeatResponse seatResponse;

    public String getMsg() {
        return msg;
    }

}
