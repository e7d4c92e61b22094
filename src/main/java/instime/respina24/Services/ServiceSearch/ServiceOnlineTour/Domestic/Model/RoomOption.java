/*
 * Describes one room option with a key, a name and a description, read from JSON through the
 * @SerializedName keys. toString turns the object back into JSON using a Gson instance whose
 * exclusion strategy keeps only annotated fields.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class RoomOption {

    @SerializedName("optionDescription")
    private String mOptionDescription;
    @SerializedName("optionKey")
    private String mOptionKey;
    @SerializedName("optionName")
    private String mOptionName;

    public String getOptionDescription() {
        return mOptionDescription;
    }

    public void setOptionDescription(String optionDescription) {
        mOptionDescription = optionDescription;
    }

    public String getOptionKey() {
        return mOptionKey;
    }

    public void setOptionKey(String optionKey) {
        mOptionKey = optionKey;
    }

    public String getOptionName() {
        return mOptionName;
    }

    public void setOptionName(String optionName) {
        mOptionName = optionName;
    }
    @Override
    public String toString() {
        final Gson gson;
        try {
            final Exclude rewardExclusionStrategy = new Exclude();
            gson = new GsonBuilder().addDeserializationExclusionStrategy(rewardExclusionStrategy)
                    .addSerializationExclusionStrategy(rewardExclusionStrategy).create();
            return gson.toJson(this);
        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            final SerializedName serializedName = f.getAnnotation(SerializedName.class);
            if (serializedName == null) {
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
