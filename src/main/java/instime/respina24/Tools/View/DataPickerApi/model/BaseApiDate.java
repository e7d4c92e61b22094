/*
 * Top-level Gson response for the date picker: a code and success flag, the months under data, and
 * single day entries under minDatePrice and maxDatePrice.
 */
package instime.respina24.Tools.View.DataPickerApi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaseApiDate {


    @SerializedName("code")
    private String code;

    /**
     * Package-private and without a setter; null when data is absent, so callers of getMonthDates
     * should check before iterating.
     */
    @SerializedName("data")
    ArrayList<ApiMonthDate> monthDates;

    @SerializedName("success")
    private boolean success;

    @SerializedName("maxDatePrice")
    private MaxDatePrice maxDatePrice;

    @SerializedName("minDatePrice")
    private MinDatePrice minDatePrice;

    public String getCode() {
        return code;
    }

    public ArrayList<ApiMonthDate> getMonthDates() {
        return monthDates;
    }

    public MinDatePrice getMinDatePrice() {
        return minDatePrice;
    }

    public void setMinDatePrice(MinDatePrice minDatePrice) {
        this.minDatePrice = minDatePrice;
    }

    public MaxDatePrice getMaxDatePrice() {
        return maxDatePrice;
    }

    public void setMaxDatePrice(MaxDatePrice maxDatePrice) {
        this.maxDatePrice = maxDatePrice;
    }

    public boolean getSuccess() {
        return success;
    }

}
