/*
 * Holds one hotel option as a key, a display name and a free-form description, all filled by Gson.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import com.google.gson.annotations.SerializedName;

public class HotelOption {

    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a string becomes a String,
     * a number a Double, an object a map and an array a list.
     */
    @SerializedName("option_description")
    private Object mOptionDescription;
    @SerializedName("option_key")
    private String mOptionKey;
    @SerializedName("option_name")
    private String mOptionName;

    public Object getOptionDescription() {
        return mOptionDescription;
    }

    public void setOptionDescription(Object optionDescription) {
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

}
