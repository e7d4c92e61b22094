/*
 * Carries the parameters of a train-stops request, identifying one train run by CircularPeriod,
 * number, moveDate and CircularNumberSerial along with the app's os, version and credentials.
 * toString turns it into JSON through Gson with the inner Exclude strategy, which keeps only
 * fields annotated with @SerializedName. Gson's default settings omit null fields, so anything not
 * set through the setters is missing from the body. Unlike the food request, isNewApi has no
 * default here and is sent only after setIsNewApi is called.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class TrainStopsRequest {
    @SerializedName("os")
    private String os;
    @SerializedName("version")
    private String version;
    @SerializedName("appKey")
    private String appKey;
    @SerializedName("appSecret")
    private String appSecret;
    @SerializedName("CircularPeriod")
    private String CircularPeriod;
    @SerializedName("number")
    private String number;
    @SerializedName("moveDate")
    private String moveDate;
    @SerializedName("CircularNumberSerial")
    private String CircularNumberSerial;
    /**
     * Starts as null; unless setIsNewApi is called, the "isNewApi" key does not appear in the
     * serialized request.
     */
    @SerializedName("isNewApi")
    private String isNewApi;


    public TrainStopsRequest() {
    }

    public String getCircularNumberSerial() {
        return CircularNumberSerial;
    }

    public void setCircularNumberSerial(String circularNumberSerial) {
        CircularNumberSerial = circularNumberSerial;
    }

    public String getCircularPeriod() {
        return CircularPeriod;
    }

    public void setCircularPeriod(String circularPeriod) {
        CircularPeriod = circularPeriod;
    }

    public String getMoveDate() {
        return moveDate;
    }

    public void setMoveDate(String moveDate) {
        this.moveDate = moveDate;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * The identity fields have only setters, so they can be written but not read back through this
     * class.
     */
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

    public void setIsNewApi(String isNewApi) {
        this.isNewApi = isNewApi;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call and returns the JSON payload rather than a readable
        // description; the credentials are included when set.
        try {
            String serialized;
            Exclude exclude = new Exclude();
            Gson gson = new GsonBuilder()
                    .addDeserializationExclusionStrategy(exclude)
                    .addSerializationExclusionStrategy(exclude).create();
            serialized = gson.toJson(this);
            return serialized;
        } catch (Exception ex) {
            ex.getMessage();
            // Any serialization exception becomes an empty string, so the caller sees "" rather
            // than an error.
            return "";
        }
    }

    class Exclude implements ExclusionStrategy {
        Exclude() {
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Every field in this class carries @SerializedName, so this check only takes effect
            // if an unannotated field is added, which would then be left out silently.
            return (f.getAnnotation(SerializedName.class) == null);
        }
    }
}
