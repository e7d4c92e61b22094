/*
 * Models one city or place entry from the international train city search. Gson fills it from the
 * JSON keys named in its annotations, and it is carried between screens through Java
 * serialization. Every value, including the isChild and isCity flags, is kept as a String.
 * toString renders the object back to JSON with a Gson instance that applies the nested exclusion
 * strategy in both directions.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchCityInternationalTrain implements Serializable {

    @SerializedName("Country")
    private String Country;

    @SerializedName("CountryCodeId")
    private String CountryCodeId;

    @SerializedName("Iata")
    private String Iata;

    @SerializedName("Name")
    private String Name;

    @SerializedName("id")
    private String id;

    @SerializedName("isChild")
    private String isChild;

    @SerializedName("isCity")
    private String isCity;

    @SerializedName("parent")
    private String parent;

    public SearchCityInternationalTrain() {
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getCountryCodeId() {
        return CountryCodeId;
    }

    public void setCountryCodeId(String CountryCodeId) {
        this.CountryCodeId = CountryCodeId;
    }

    public String getIata() {
        return Iata;
    }

    public void setIata(String Iata) {
        this.Iata = Iata;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsChild() {
        return isChild;
    }

    public void setIsChild(String isChild) {
        this.isChild = isChild;
    }

    public String getIsCity() {
        return isCity;
    }

    public void setIsCity(String isCity) {
        this.isCity = isCity;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    // Only fields annotated with @SerializedName take part in JSON conversion.
    class Exclude implements ExclusionStrategy {

        /**
         * No whole class is excluded; all filtering happens per field in shouldSkipField.
         */
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }

        /**
         * Called once per field of this class; all eight fields here carry the annotation, so
         * every one of them passes.
         */
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(SerializedName.class) == null;
        }
    }


    @Override
    public String toString() {
        // Starting from an empty string means callers get an empty string, not null, if the
        // conversion throws.
        String JSON = "";
        try {
            ExclusionStrategy myExclusionStrategy = new Exclude();
            Gson g = new GsonBuilder()
                    .addDeserializationExclusionStrategy(myExclusionStrategy)
                    .addSerializationExclusionStrategy(myExclusionStrategy)
                    .create();
            // Gson leaves out null fields by default, so an entry with only Name set serialises to
            // {"Name":"..."}.
            JSON = g.toJson(this);
        } catch (Exception e) {
            e.getMessage();
        }
        return JSON;
    }



}
