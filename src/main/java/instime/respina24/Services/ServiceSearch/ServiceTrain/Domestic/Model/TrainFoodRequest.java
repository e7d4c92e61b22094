/*
 * Holds the parameters of a train food request, with the traveller's outbound train and, for a
 * round trip, the matching return train, and turns them into a JSON body through toString. Callers
 * fill the fields through the setters, then call toString. toString builds a Gson instance with
 * the inner Exclude strategy, which drops any field lacking @SerializedName. Gson's default
 * settings also leave out fields that are still null, so only the values that were set appear in
 * the output. isNewApi starts as "1" and has no accessor, so every serialized instance carries
 * that value.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class TrainFoodRequest {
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
    @SerializedName("wagontype")
    private String wagontype;
    @SerializedName("moveDate")
    private String moveDate;
    @SerializedName("CircularNumberSerial")
    private String CircularNumberSerial;
    /**
     * Kept as a String like the other flags, so the JSON carries whatever text the caller sets
     * rather than a JSON boolean.
     */
    @SerializedName("isreturn")
    private String isreturn;
    /**
     * The return-prefixed fields mirror CircularPeriod, number, wagontype, moveDate and
     * CircularNumberSerial for the return leg and are sent under their own keys.
     */
    @SerializedName("returnCircularPeriod")
    private String returnCircularPeriod;
    @SerializedName("returnnumber")
    private String returnnumber;
    @SerializedName("returnwagontype")
    private String returnwagontype;
    @SerializedName("returnmoveDate")
    private String returnmoveDate;
    @SerializedName("returnCircularNumberSerial")
    private String returnCircularNumberSerial;
    /**
     * No setter or getter touches this field, so it stays "1" in every request built from this
     * class.
     */
    @SerializedName("isNewApi")
    private String isNewApi = "1";

    public TrainFoodRequest() {
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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

    public String getCircularPeriod() {
        return CircularPeriod;
    }

    /**
     * The parameter differs from the field only in case, so a plain assignment reaches the field
     * without needing this.
     */
    public void setCircularPeriod(String circularPeriod) {
        CircularPeriod = circularPeriod;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWagontype() {
        return wagontype;
    }

    public void setWagontype(String wagontype) {
        this.wagontype = wagontype;
    }

    public String getMoveDate() {
        return moveDate;
    }

    public void setMoveDate(String moveDate) {
        this.moveDate = moveDate;
    }

    public String getCircularNumberSerial() {
        return CircularNumberSerial;
    }

    public void setCircularNumberSerial(String circularNumberSerial) {
        CircularNumberSerial = circularNumberSerial;
    }

    public String getReturnCircularPeriod() {
        return returnCircularPeriod;
    }

    public void setReturnCircularPeriod(String returnCircularPeriod) {
        this.returnCircularPeriod = returnCircularPeriod;
    }

    public String getReturnnumber() {
        return returnnumber;
    }

    public void setReturnnumber(String returnnumber) {
        this.returnnumber = returnnumber;
    }

    public String getReturnwagontype() {
        return returnwagontype;
    }

    public void setReturnwagontype(String returnwagontype) {
        this.returnwagontype = returnwagontype;
    }

    public String getReturnmoveDate() {
        return returnmoveDate;
    }

    public void setReturnmoveDate(String returnmoveDate) {
        this.returnmoveDate = returnmoveDate;
    }

    public String getReturnCircularNumberSerial() {
        return returnCircularNumberSerial;
    }

    public void setReturnCircularNumberSerial(String returnCircularNumberSerial) {
        this.returnCircularNumberSerial = returnCircularNumberSerial;
    }

    public String getIsreturn() {
        return isreturn;
    }

    public void setIsreturn(String isreturn) {
        this.isreturn = isreturn;
    }

    @Override
    public String toString() {
        // Produces the JSON payload rather than a debug description, so anything that logs or
        // concatenates this object sends or shows the full request, including appKey and
        // appSecret.
        try {
            String serialized;
            Exclude exclude = new Exclude();
            // A new Gson is built on each call; the same Exclude instance is registered for both
            // directions, but only serialization is used here.
            Gson gson = new GsonBuilder()
                    .addDeserializationExclusionStrategy(exclude)
                    .addSerializationExclusionStrategy(exclude).create();
            // Unset (null) String fields are omitted from the output, so a request with only
            // outbound values has no return keys at all.
            serialized = gson.toJson(this);
            return serialized;
        } catch (Exception ex) {
            // The exception message is read and discarded; the caller gets an empty string instead
            // of an exception.
            ex.getMessage();
            return "";
        }
    }

    /**
     * Inner class, so each Exclude is tied to the TrainFoodRequest that created it.
     */
    class Exclude implements ExclusionStrategy {
        Exclude() {
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No whole type is excluded; filtering happens only per field in shouldSkipField.
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Keeps a field only when it carries @SerializedName; every field in this class is
            // annotated, so a new field without the annotation would silently be left out of the
            // JSON.
            return (f.getAnnotation(SerializedName.class) == null);
        }
    }
}
