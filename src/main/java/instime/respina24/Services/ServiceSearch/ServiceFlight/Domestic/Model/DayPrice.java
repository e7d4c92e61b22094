/*
 * Gson model for one day's price entry, with each field mapped from its own JSON key. Gson fills
 * the fields and the getters read them. The only setter is setSelected, whose flag starts false
 * and has no JSON key. Java Serializable lets a whole entry be passed as one object. toString
 * turns the entry back into JSON with a Gson built around the Exclude strategy below.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.Type;

public class DayPrice implements java.io.Serializable {

    @SerializedName("res_id")
    private String res_id;
    @SerializedName("res_from")
    private String res_from;
    @SerializedName("res_to")
    private String res_to;
    /**
     * Cost is a long, so a JSON number beyond int range still parses; a missing key leaves it at
     * 0.
     */
    @SerializedName("res_cost")
    private long res_cost;
    @SerializedName("res_date")
    private String res_date;
    @SerializedName("res_tdate")
    private String res_tdate;
    @SerializedName("res_dateShamsi")
    private String res_dateShamsi;
    @SerializedName("res_jdat")
    private String res_jdat;
    @SerializedName("res_jday")
    private String res_jday;
    @SerializedName("res_jdaysh")
    @Expose
    private String resJdaysh;
    @SerializedName("res_time")
    private String res_time;
    @SerializedName("res_source")
    private String res_source;
    @SerializedName("res_dateShamsiNumber")
    private String res_dateShamsiNumber;
    @Expose
    @SerializedName("res_tdateShamsi")
    private String resTdateShamsi;

    private Boolean selected = false;
    @SerializedName("res_fromName")
    @Expose
    private String resFromName;
    @SerializedName("res_toName")
    @Expose
    private String resToName;
    /**
     * Boxed Boolean, so an absent isPlus key leaves it null rather than false, and getPlus can
     * then return null.
     */
    @Expose
    @SerializedName("isPlus")
    private Boolean isPlus;
    @SerializedName("res_month")
    @Expose
    private String resMonth;
    @SerializedName("res_dayn")
    @Expose
    private String resDayn;
    @SerializedName("airlines_cost")
    @Expose
    private String airlinesCost;

    @Expose
    @SerializedName("type")
    private Type type;

    public String getRes_dateShamsiNumber() {
        return res_dateShamsiNumber;
    }

    public String getRes_id() {
        return res_id;
    }

    public String getRes_from() {
        return res_from;
    }

    public String getRes_to() {
        return res_to;
    }

    public long getRes_cost() {
        return res_cost;
    }

    public String getRes_tdate() {
        return res_tdate;
    }

    public String getRes_date() {
        return res_date;
    }

    public String getRes_source() {
        return res_source;
    }

    public String getRes_time() {
        return res_time;
    }

    public String getRes_jdat() {
        return res_jdat;
    }

    public String getRes_jday() {
        return res_jday;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getRes_dateShamsi() {
        return res_dateShamsi;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }


    public String getAirlinesCost() {
        return airlinesCost;
    }

    public String getResFromName() {
        return resFromName;
    }

    public String getResToName() {
        return resToName;
    }

    public Boolean getPlus() {
        return isPlus;
    }

    public String getResMonth() {
        return resMonth;
    }

    public String getResDayn() {
        return resDayn;
    }

    public String getResJdaysh() {
        return resJdaysh;
    }

    public String getResTdateShamsi() {
        return resTdateShamsi;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        try {
            Exclude e = new Exclude();
            return new GsonBuilder()
                    .addDeserializationExclusionStrategy(e)
                    .addSerializationExclusionStrategy(e)
                    .create().toJson(this);
        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // For example, selected has no annotation and is skipped, while res_cost is kept and
            // written under its res_cost key.
            return (f.getAnnotation(SerializedName.class) == null);
        }

    }
}
