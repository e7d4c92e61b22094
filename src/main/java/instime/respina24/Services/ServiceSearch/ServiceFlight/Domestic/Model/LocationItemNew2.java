/*
 * Read-only variant of LocationItemNew with the same seven annotated JSON keys but no count field
 * and no setters, so its values come only from deserialization. toString uses the same
 * annotated-only Gson strategy, and because every field here is annotated, all of them are
 * emitted.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class LocationItemNew2 {
    @SerializedName("id")
    private String id;

    @SerializedName("iata")
    private String iata;

    @SerializedName("name")
    private String name;

    @SerializedName("persianname")
    private String persianname;

    @SerializedName("airportpersianname")
    private String airportpersianname;

    /**
     * Kept as text; callers must parse it before doing any arithmetic.
     */
    @SerializedName("price")
    private String price;


    @SerializedName("isInternational")
    private String isInternational;

    public String getIata() {
        return iata;
    }

    
    public String getIsInternational() {
        return isInternational;
    }

    
    public String getId() {
        return id;
    }


    public String getName() {
        return name;
    }

    public String getPersianname() {
        return persianname;
    }

    public String getAirportpersianname() {
        return airportpersianname;
    }

    public String getPrice() {
        return price;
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
            // No field is skipped here, since all seven carry @SerializedName.
            return f.getAnnotation(SerializedName.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
