/*
 * Holds one month of a Gson-parsed date list: a month label, a year label and the per-day entries
 * read from the monthDays array.
 */
package instime.respina24.Tools.View.DataPickerApi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ApiMonthDate {

    @SerializedName("monthName")
    private String monthName;

    @SerializedName("monthYear")
    private String monthYear;

    public String getMonthName() {
        return monthName;
    }

    public String getMonthYear() {
        return monthYear;
    }

    /**
     * Returns the stored list itself, so callers' changes show up here; null when the JSON lacked
     * monthDays.
     */
    public ArrayList<ApiMonthDays> getDays() {
        return days;
    }

    public void setDays(ArrayList<ApiMonthDays> days) {
        this.days = days;
    }

    @SerializedName("monthDays")
    ArrayList<ApiMonthDays> days;

}
