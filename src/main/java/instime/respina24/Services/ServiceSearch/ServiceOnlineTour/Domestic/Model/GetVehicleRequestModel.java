/*
 * Holds three request fields, an OS tag, a transfer type and a search id, and renders them as JSON
 * in toString through Gson. Only fields annotated with SerializedName reach the JSON, through the
 * inner Exclude strategy.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetVehicleRequestModel implements Serializable {

    /**
     * Preset to "android", so every serialized request carries this key unless a caller assigns
     * null to the public field.
     */
    @SerializedName("os")
    public String os="android";
    @SerializedName("transferType")
    public String transferType;
    @SerializedName("searchId")
    public String searchId;

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    class Exclude implements ExclusionStrategy {
        public boolean shouldSkipField(FieldAttributes paramFieldAttributes) {
            SerializedName serializedName = paramFieldAttributes.getAnnotation(SerializedName.class);
            if (serializedName == null) {
                return true;
            }
            return false;
        }

        public boolean shouldSkipClass(Class<?> paramClass) {
            return false;
        }
    }

    /**
     * If only setSearchId("7") has been called, transferType is null and dropped, giving a JSON
     * object with os "android" and searchId "7". An exception during conversion returns an empty
     * string.
     */
    public String toString() {
        try {
            ExclusionStrategy Exlude =
                    new Exclude();
            final Gson gson =
                    new GsonBuilder()
                            .addDeserializationExclusionStrategy(Exlude)
                            .addSerializationExclusionStrategy(Exlude)
                            .create();
            return gson.toJson(this);
        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }
}
