/*
 * Gson wrapper for a price-by-day reply: an integer code plus the DayPrice list, which the JSON
 * sends under the key msg.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DayPriceResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private ArrayList<DayPrice> dayPrices;

    public int getCode() {
        return code;
    }

    public ArrayList<DayPrice> getDayPrices() {
        return dayPrices;
    }

}
