/*
 * Holds one hotel rule as a key, a name and a description, all strings that Gson fills from
 * snake-case JSON keys and that travel between Android components as a Parcelable.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DomesticHotelRule implements Parcelable {


    @SerializedName("rule_key")
    private String rule_key;

    @SerializedName("rule_name")
    private String rule_name;

    @SerializedName("rule_description")
    private String rule_description;

    public static final Creator<DomesticHotelRule> CREATOR = new Creator<DomesticHotelRule>() {
        @Override
        public DomesticHotelRule createFromParcel(Parcel in) {
            return new DomesticHotelRule(in);
        }

        @Override
        public DomesticHotelRule[] newArray(int size) {
            return new DomesticHotelRule[size];
        }
    };

    public DomesticHotelRule() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them; swapping two lines on either
     * side swaps values, so a rule name would come back in rule_key.
     */
    protected DomesticHotelRule(Parcel in) {
        rule_key = in.readString();
        rule_name = in.readString();
        rule_description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rule_key);
        dest.writeString(rule_name);
        dest.writeString(rule_description);
    }

    public String getRule_key() {
        return rule_key;
    }

    public String getRule_name() {
        return rule_name;
    }

    public String getRule_description() {
        return rule_description;
    }
}
