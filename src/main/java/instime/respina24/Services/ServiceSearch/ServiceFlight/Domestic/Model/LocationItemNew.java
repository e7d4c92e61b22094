/*
 * Location entry with id, IATA code, names, price and an international flag, all kept as strings
 * exactly as Gson reads them, plus a local count that has no @SerializedName. Setters let callers
 * build or adjust entries. toString serializes only the annotated fields, so count never appears
 * in its output.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class LocationItemNew {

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
     * Price stays text, so any arithmetic or numeric sorting needs parsing by the caller, and a
     * price compared as text puts "900" after "1000".
     */
    @SerializedName("price")
    private String price;


    /**
     * Stored as a String rather than a boolean, so callers must compare text values.
     */
    @SerializedName("isInternational")
    private String isInternational;

    /**
     * Not annotated, so the toString JSON leaves it out. It is a primitive long, so it starts at 0
     * until setCount is called.
     */
    private long count;

    
    public String getIata() {
        return iata;
    }

    public void setIata(String iata) {
        this.iata = iata;
    }

    
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    
    public String getPersianname() {
        return persianname;
    }

    public void setPersianname(String persianname) {
        this.persianname = persianname;
    }

    
    public String getAirportpersianname() {
        return airportpersianname;
    }

    public void setAirportpersianname(String airportpersianname) {
        this.airportpersianname = airportpersianname;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsInternational() {
        return isInternational;
    }

    public void setIsInternational(String isInternational) {
        this.isInternational = isInternational;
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
            // The only field this skips in this class is count.
            return f.getAnnotation(SerializedName.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
