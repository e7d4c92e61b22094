/*
 * Holds the parameters of a date picker request and turns them into JSON through toString. Callers
 * fill the fields with setters, then call toString. toString builds a Gson instance on each call
 * and writes every field that carries a SerializedName mark under that key. appKey, appSecret,
 * version and os have setters but no getters, so outside this class their values show only in the
 * JSON output.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class BodyDatapicker {

    @SerializedName("moduleName")
    private String moduleName;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("datePickerType")
    private String datePickerType;
    @SerializedName("offsetMonths")
    private String offsetMonths;
    @SerializedName("numberOfMonths")
    private String numberOfMonths;
    @SerializedName("appKey")
    private String appKey;
    @SerializedName("appSecret")
    private String appSecret;
    @SerializedName("version")
    private String version;
    @SerializedName("os")
    private String os;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getDatePickerType() {
        return datePickerType;
    }

    public void setDatePickerType(String datePickerType) {
        this.datePickerType = datePickerType;
    }

    public String getOffsetMonths() {
        return offsetMonths;
    }

    public void setOffsetMonths(String offsetMonths) {
        this.offsetMonths = offsetMonths;
    }

    public String getNumberOfMonths() {
        return numberOfMonths;
    }

    public void setNumberOfMonths(String numberOfMonths) {
        this.numberOfMonths = numberOfMonths;
    }


    public void setOs(String os) {

        this.os = os;
    }

    public void setVersion(String version) {

        this.version = version;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }


    /**
     * Any exception from Gson is caught, and the returned text then stays empty. A fresh Gson is
     * built on every call, so the output always follows the current field values.
     */
    public String toString() {
        String json = "";
        try {
            ExclusionStrategy excludeVerify = new Exclude();
            Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(excludeVerify).addSerializationExclusionStrategy(excludeVerify).create();
            json = gson.toJson(this);
        } catch (Exception e) {
            e.getMessage();
        }
        return json;
    }

    /**
     * Skips any field that lacks a SerializedName mark, so only annotated fields reach the JSON.
     * Classes are never skipped.
     */
    class Exclude implements ExclusionStrategy {
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getAnnotation(SerializedName.class) == null;
        }

        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

}
