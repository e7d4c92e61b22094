/*
 * Carries one day cell of a month as Gson reads it, mostly as strings: day name, number, year,
 * date, url, cost, their Miladi and Shamsi forms, plus an active flag from the JSON. Two local
 * flags, selection and in-app activity, sit beside the parsed data and change only through their
 * setters. toString writes the whole object back out as JSON.
 */
package instime.respina24.Tools.View.DataPickerApi.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ApiMonthDays {

    @SerializedName("res_day")
    private String res_day;

    @SerializedName("res_dayNumber")
    private String res_dayNumber;

    @SerializedName("res_dayYear")
    private String res_dayYear;

    @SerializedName("res_date")
    private String res_date;

    @SerializedName("res_dayMiladi")
    private String res_dayMiladi;

    @SerializedName("res_dayNumberMiladi")
    private String res_dayNumberMiladi;

    @SerializedName("res_dayYearMiladi")
    private String res_dayYearMiladi;

    @SerializedName("res_dateMiladi")
    private String res_dateMiladi;

    @SerializedName("res_url")
    private String res_url;

    @SerializedName("res_tdate")
    private String res_tdate;

    @SerializedName("res_cost")
    private String res_cost;

    /**
     * Primitive, so a missing res_active key leaves false; MaxDatePrice and MinDatePrice use a
     * Boolean that would stay null instead.
     */
    @SerializedName("res_active")
    private boolean res_active;
    /**
     * These have no SerializedName, yet Gson still maps them under their field names; with no such
     * key in the input, the initial values false and true remain, because Gson runs the implicit
     * no-arg constructor.
     */
    boolean isSelected =false;
    boolean isInAppActive =true;
//  for persian time show
    @SerializedName("res_dateShamsi")
    private String res_dateShamsi;
//  for persian time show
    @SerializedName("res_tdateShamsi")
    private String res_tdateShamsi;


    public String getRes_day() {
        return res_day;
    }

    public String getRes_dayNumber() {
        return res_dayNumber;
    }

    public String getRes_dayYear() {
        return res_dayYear;
    }

    public String getRes_date() {
        return res_date;
    }

    public String getRes_dayMiladi() {
        return res_dayMiladi;
    }

    public String getRes_dayNumberMiladi() {
        return res_dayNumberMiladi;
    }

    public String getRes_dayYearMiladi() {
        return res_dayYearMiladi;
    }

    public String getRes_dateMiladi() {
        return res_dateMiladi;
    }

    public String getRes_url() {
        return res_url;
    }

    public String getRes_tdate() {
        return res_tdate;
    }

    /**
     * Kept as the raw string from the JSON; any numeric use needs parsing by the caller.
     */
    public String getRes_cost() {
        return res_cost;
    }

    public boolean getRes_active() {
        return res_active;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setRes_active(boolean res_active) {
        this.res_active = res_active;
    }

    public String getRes_tdateShamsi() {
        return res_tdateShamsi;
    }

    public boolean isInAppActive() {
        return isInAppActive;
    }

    public void setInAppActive(boolean inAppActive) {
        isInAppActive = inAppActive;
    }

    public String getRes_dateShamsi() {
        return res_dateShamsi;
    }

    public void setRes_dateShamsi(String res_dateShamsi) {
        this.res_dateShamsi = res_dateShamsi;
    }

    /**
     * Builds a new Gson on each call, and the output includes isSelected and isInAppActive, so it
     * holds keys beyond the SerializedName ones.
     */
    public String toString(){
        return new Gson().toJson(this);
    }
}
