/*
 * Gson fills the three fields from the answer's JSON keys; with only getters and no setters or
 * constructor arguments, the values come from deserialization alone.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of main/getPassengerInfo/{nationalCode}: code 1 carries the passenger in data.
 */
public class DataPassengerInfoResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * The JSON key is data, but the field carries the DataPassengerInfo name; an absent key leaves
     * it null.
     */
    @SerializedName("data")
    private DataPassengerInfo dataPassengerInfo;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataPassengerInfo getDataPassengerInfo() {
        return dataPassengerInfo;
    }
}
