/*
 * Wraps a city search response made of a code, a total and the list of SearchInternationalItem
 * entries under "list". toString serializes the whole response to JSON through its own Exclude
 * strategy, which follows the same rule as the one in SearchInternationalItem.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchInternationalNew implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("total")
    private String total;

    @SerializedName("list")
    private List<SearchInternationalItem> cityList;

    public String getCode() {

        return code;

    }

    public void setCode(String code) {

        this.code = code;

    }

    public String getTotal() {

        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Returns the list field itself rather than a copy, and null if the response had no list.
     * There is no setter, so the list is filled only by deserialization.
     */
    public List<SearchInternationalItem> getCityList() {
        return cityList;
    }

    /**
     * The exclusion strategy applies to every object Gson visits, so the items in cityList are
     * also written without their type field. On any exception it returns an empty string.
     */
    @Override
    public String toString() {

        try {

            SearchInternationalNew.Exclude exclude = new SearchInternationalNew.Exclude();

            Gson gson = new GsonBuilder().
                    addDeserializationExclusionStrategy(exclude).
                    addSerializationExclusionStrategy(exclude).
                    create();

            return gson.toJson(this);

        } catch (Exception e) {

            e.getMessage();
            return "";

        }
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes field) {

            return field.getAnnotation(SerializedName.class) == null;

        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

}
