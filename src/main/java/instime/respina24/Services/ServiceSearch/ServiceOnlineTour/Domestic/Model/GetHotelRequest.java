/*
 * Builds a request body from a search id, a hotel id, an API type, an active date and go and
 * return Carriage objects, and turns it into JSON in toString. It is Java-Serializable. The inner
 * Exclude strategy limits the JSON to fields annotated with SerializedName.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetHotelRequest implements Serializable {

    /**
     * Defaults to the string "0" rather than null, so the key appears in the JSON even when the
     * caller never sets a date.
     */
    @SerializedName("activeDate")
    private String activeDate = "0";
    @SerializedName("carriagesGo")
    public Carriage goCarriage;
    @SerializedName("carriagesReturn")
    public Carriage returnCarriage;
    @SerializedName("hotelApiType")
    public String hotelApiType;
    @SerializedName("searchId")
    public String searchId;
    @SerializedName("hotelId")
    public String hotelId;

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getHotelApiType() {
        return hotelApiType;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelApiType(String hotelApiType) {
        this.hotelApiType = hotelApiType;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setReturnCarriage(Carriage returnCarriage) {
        this.returnCarriage = returnCarriage;
    }

    public void setGoCarriage(Carriage goCarriage) {
        this.goCarriage = goCarriage;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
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
     * Creates a fresh Gson on each call. Fields left null, such as an unset carriage or hotel id,
     * are omitted because Gson skips nulls by default. For example, after only setSearchId("42")
     * the result holds just activeDate "0" and searchId "42". Any exception during conversion
     * gives an empty string.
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
