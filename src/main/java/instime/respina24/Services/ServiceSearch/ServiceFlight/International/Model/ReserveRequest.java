/*
 * Holds the two ids for a reserve request and renders them as JSON in toString, using Gson with an
 * exclusion strategy that keeps only @SerializedName fields.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class ReserveRequest {
    /**
     * Stored as searchId in Java but written to JSON under the key "sessionId".
     */
    @SerializedName("sessionId")
    private String searchId;
    @SerializedName("ticketId")
    private String ticketId;

    public ReserveRequest(String searchId, String ticketId) {
        this.searchId = searchId;
        this.ticketId = ticketId;
    }
    /**
     * Leaves both ids null; a default Gson omits null fields, so toString then gives {}.
     */
    public ReserveRequest() {
        // EMPTY
    }
    public String getSearchId() {
        return searchId;
    }
    public String getTicketId() {
        return ticketId;
    }
    /**
     * Builds a new Gson on each call, and any exception yields an empty string instead of being
     * thrown.
     */
    @Override
    public String toString(){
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
    class Exclude implements  ExclusionStrategy{
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            SerializedName a = f.getAnnotation(SerializedName.class);
            return a == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    };
}
