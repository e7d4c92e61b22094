/*
 * Gson exclusion strategy that skips every field without @SerializedName and never skips a whole
 * class; ToStringClass applies it to both serialization and deserialization.
 */
package instime.respina24.Tools.BaseController;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.SerializedName;

public class Exclude implements ExclusionStrategy {
    public boolean shouldSkipField(FieldAttributes f) {
        // only fields with @SerializedName are serialized
        if (f.getAnnotation(SerializedName.class) == null)
            return true;
        return false;
    }

    public boolean shouldSkipClass(Class<?> c) {
        return false;
    }
}
