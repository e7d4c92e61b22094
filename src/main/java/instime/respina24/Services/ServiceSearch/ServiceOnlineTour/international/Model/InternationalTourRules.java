/*
 * Gson model for one tour rule entry: a category, a string value and an integer isUrl flag. It is
 * made Parcelable by writing category, value and isUrl in that order and reading them back the
 * same way.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InternationalTourRules implements Parcelable {
    public static final Creator<InternationalTourRules> CREATOR = new Creator<InternationalTourRules>() {
        @Override
        public InternationalTourRules createFromParcel(Parcel in) {
            return new InternationalTourRules(in);
        }

        @Override
        public InternationalTourRules[] newArray(int size) {
            return new InternationalTourRules[size];
        }
    };
    @SerializedName("category")
    private String category;
    @SerializedName("value")
    private String value;
    /**
     * Held as an int, so the JSON must carry a number or a numeric string. Gson leaves it at 0
     * when the key is absent.
     */
    @SerializedName("isUrl")
    private int isUrl;

    public InternationalTourRules() {
    }

    /**
     * The order must match writeToParcel, and isUrl uses readInt to pair with writeInt.
     */
    protected InternationalTourRules(Parcel in) {
        category = in.readString();
        value = in.readString();
        isUrl = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(value);
        dest.writeInt(isUrl);
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIsUrl() {
        return isUrl;
    }

    public void setIsUrl(int isUrl) {
        this.isUrl = isUrl;
    }
}
