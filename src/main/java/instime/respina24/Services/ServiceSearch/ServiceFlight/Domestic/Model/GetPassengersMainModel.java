/*
 * Response model with a numeric code, a message and a passenger list that Gson reads from the JSON
 * key "passengers" into passengerInfoDomestics. toString re-serializes it through the same
 * annotated-only Gson strategy, so its output uses the same keys as the incoming JSON.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetPassengersMainModel {

    /**
     * Because code is a primitive int, it stays 0 when the key is missing, so a missing key looks
     * the same as a real code of 0.
     */
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    /**
     * The JSON key and the Java name differ: renaming the field is safe, but editing the
     * annotation value breaks the mapping.
     */
    @SerializedName("passengers")
    public ArrayList<PassengerInfoDomestic> passengerInfoDomestics;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<PassengerInfoDomestic> getPassengerInfoDomestics() {
        return passengerInfoDomestics;
    }

    public void setPassengerInfoDomestics(ArrayList<PassengerInfoDomestic> passengerInfoDomestics) {
        this.passengerInfoDomestics = passengerInfoDomestics;
    }


    @Override
    public String toString() {
        // Returns an empty string if Gson throws during serialization.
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
            return f.getAnnotation(SerializedName.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
