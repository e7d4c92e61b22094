/*
 * Wraps a single search id and renders it as JSON in toString under the key "searchId".
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchId implements Serializable {
    @SerializedName("searchId")
    private String searchId;

    /**
     * This is the only accessor, with no getter, so the value is read back only through the JSON
     * that toString produces.
     */
    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    @Override
    public String toString() {
        try {

            Exclude objExclusionStrategy = new Exclude();
            Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(objExclusionStrategy).addSerializationExclusionStrategy(objExclusionStrategy).create();
            String json = gson.toJson(this);

            return json;
        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }

    class Exclude implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            SerializedName a = f.getAnnotation(SerializedName.class);
            return a == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

}
