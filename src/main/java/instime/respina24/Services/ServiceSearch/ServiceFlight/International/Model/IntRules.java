/*
 * Holds one fare rule entry from the international flight data: a category, the rule text and an
 * isUrl flag. Gson fills it, and it is carried between components as a Parcelable.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IntRules implements Parcelable {

    public static final Creator<IntRules> CREATOR = new Creator<IntRules>() {
        @Override
        public IntRules createFromParcel(Parcel in) {
            return new IntRules(in);
        }

        @Override
        public IntRules[] newArray(int size) {
            return new IntRules[size];
        }
    };
    @SerializedName("category")
    private String category;
    /**
     * The JSON key is value, but the field and its getter use the name rule, so a renamed key only
     * needs this annotation changed.
     */
    @SerializedName("value")
    private String rule;
    /**
     * This is kept as a String, not a boolean, so any check on it is a text comparison.
     */
    @SerializedName("isUrl")
    private String isUrl;

    protected IntRules(Parcel in) {
        category = in.readString();
        rule = in.readString();
        isUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(rule);
        dest.writeString(isUrl);
    }

    public String getCategory() {
        return category;
    }

    public String getRule() {
        return rule;
    }

    public String getIsUrl() {
        return isUrl;
    }

    public static Creator<IntRules> getCREATOR() {
        return CREATOR;
    }

}
