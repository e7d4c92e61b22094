/*
 * Holds one forecast entry that Gson fills from JSON and turns it into one display temperature.
 * That value is the midpoint of high and low when both are present, otherwise temp, given either
 * as received or converted from Fahrenheit to Celsius.
 */
package instime.respina24.Services.PastPurchases.Model;

import com.google.gson.annotations.SerializedName;

public class Forecast {

    @SerializedName("code")
    private int code;

    @SerializedName("date")
    private String date;

    @SerializedName("day")
    private String day;

    @SerializedName("high")
    private String high;

    @SerializedName("low")
    private String low;

    //Weather could be fahrenheit
    @SerializedName("temp")
    private String temp;

    @SerializedName("text")
    private String text;


    public int getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getText() {
        return text;
    }



    /**
     * Integer division truncates, so high "80" and low "71" give 151 / 2 = 75. A null or empty
     * high or low returns temp unparsed, while non-numeric text throws NumberFormatException.
     */
    public String getTempFahrenheit() {
        if (high != null && low != null && high.length()>0 && low.length()>0) {
            return String.valueOf((Integer.valueOf(high) + Integer.valueOf(low)) / 2);
        }
        return temp;
    }

    public String getTempCentigrade() {
        if (high != null && low != null && high.length()>0 && low.length()>0) {
            // Averages in long arithmetic and then rounds (F - 32) / 1.8: high 80 and low 70 give
            // 75, and 43 / 1.8 ≈ 23.9 becomes "24".
            return String.valueOf(Math.round((((Long.valueOf(high) + Long.valueOf(low)) / 2) - 32) / 1.8));
        }
        // Parses temp, so a null or non-numeric temp throws NumberFormatException here.
        return String.valueOf(Math.round((Long.valueOf(temp) - 32) / 1.8));
    }


    public int getIcon() {
        return -1;
    }
}
