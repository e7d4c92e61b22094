/*
 * Holds the single day entry under minDatePrice, built field for field like MaxDatePrice with the
 * same JSON keys and camelCase names, and a getter and setter per field. It omits the Shamsi dates
 * and the local selection flags found on ApiMonthDays, so code that renders it beside month days
 * can rely only on the shared keys.
 */
package instime.respina24.Tools.View.DataPickerApi.model;

import com.google.gson.annotations.SerializedName;

public class MinDatePrice {
    /**
     * resDay binds to res_day; renaming the Java field is harmless, but editing the annotation
     * string stops Gson from filling it.
     */
    @SerializedName("res_day")
    private String resDay;

    @SerializedName("res_dayNumber")
    private String resDayNumber;

    @SerializedName("res_dayYear")
    private String resDayYear;

    @SerializedName("res_date")
    private String resDate;

    @SerializedName("res_dayMiladi")
    private String resDayMiladi;

    @SerializedName("res_dayNumberMiladi")
    private String resDayNumberMiladi;

    @SerializedName("res_dayYearMiladi")
    private String resDayYearMiladi;

    @SerializedName("res_dateMiladi")
    private String resDateMiladi;

    @SerializedName("res_url")
    private String resUrl;

    @SerializedName("res_tdate")
    private String resTdate;

    /**
     * Kept as the raw cost string; any arithmetic needs the caller to parse it first.
     */
    @SerializedName("res_cost")
    private String resCost;

    /**
     * A Boolean object, so it is null rather than false when the JSON omits res_active; check
     * before unboxing.
     */
    @SerializedName("res_active")
    private Boolean resActive;

    public String getResDay() {
        return resDay;
    }

    public void setResDay(String resDay) {
        this.resDay = resDay;
    }

    public String getResDayNumber() {
        return resDayNumber;
    }

    public void setResDayNumber(String resDayNumber) {
        this.resDayNumber = resDayNumber;
    }

    public String getResDayYear() {
        return resDayYear;
    }

    public void setResDayYear(String resDayYear) {
        this.resDayYear = resDayYear;
    }

    public String getResDate() {
        return resDate;
    }

    public void setResDate(String resDate) {
        this.resDate = resDate;
    }

    public String getResDayMiladi() {
        return resDayMiladi;
    }

    public void setResDayMiladi(String resDayMiladi) {
        this.resDayMiladi = resDayMiladi;
    }

    public String getResDayNumberMiladi() {
        return resDayNumberMiladi;
    }

    public void setResDayNumberMiladi(String resDayNumberMiladi) {
        this.resDayNumberMiladi = resDayNumberMiladi;
    }

    public String getResDayYearMiladi() {
        return resDayYearMiladi;
    }

    public void setResDayYearMiladi(String resDayYearMiladi) {
        this.resDayYearMiladi = resDayYearMiladi;
    }

    public String getResDateMiladi() {
        return resDateMiladi;
    }

    public void setResDateMiladi(String resDateMiladi) {
        this.resDateMiladi = resDateMiladi;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getResTdate() {
        return resTdate;
    }

    public void setResTdate(String resTdate) {
        this.resTdate = resTdate;
    }

    public String getResCost() {
        return resCost;
    }

    public void setResCost(String resCost) {
        this.resCost = resCost;
    }

    public Boolean getResActive() {
        return resActive;
    }

    /**
     * Passing null returns the field to its not-sent state.
     */
    public void setResActive(Boolean resActive) {
        this.resActive = resActive;
    }
}
