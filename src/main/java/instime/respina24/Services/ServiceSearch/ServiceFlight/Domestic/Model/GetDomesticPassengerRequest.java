/*
 * Request body for fetching passengers tied to a cellphone number, sent together with os, appKey
 * and appSecret. All four fields are public and annotated, so toString's Gson output includes each
 * one under its JSON key. Nothing sets os by default here, so unless a caller sets it, Gson's
 * default null handling leaves that key out of the output.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class GetDomesticPassengerRequest {


    @SerializedName("cellphone")
    public String cellphone;

    @SerializedName("os")
    public String os;

    @SerializedName("appKey")
    public String appKey;

    @SerializedName("appSecret")
    public String appSecret;

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    @Override
    public String toString() {
        // Serializes with the annotated-only strategy and returns an empty string if Gson throws.
        try {
            Exclude exclusion = new Exclude();
            Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(exclusion)
                    .addSerializationExclusionStrategy(exclusion).create();

            return gson.toJson(this);
        } catch (Exception e) {
            e.getMessage();
        }

        return "";
    }

    // Serializes only fields annotated with @SerializedName
    class Exclude implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Every field in this class is annotated, so nothing is skipped now; the check only
            // matters if an unannotated field is added later.
            return f.getAnnotation(SerializedName.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
