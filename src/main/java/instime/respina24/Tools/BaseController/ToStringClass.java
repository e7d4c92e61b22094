/*
 * Base class whose toString returns JSON of the fields marked @SerializedName, using Exclude, or
 * an empty string if Gson throws.
 */
package instime.respina24.Tools.BaseController;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ToStringClass {
    @Override
    public String toString() {
        try {
            Exclude ex = new Exclude();
            Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(ex).addSerializationExclusionStrategy(ex).create();
            return gson.toJson(this);
        } catch (Exception e) {
            e.getMessage();
        }
        return "";
    }
}
