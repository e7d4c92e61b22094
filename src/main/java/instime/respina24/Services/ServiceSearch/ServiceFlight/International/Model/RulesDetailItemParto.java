/*
 * Holds one fare rule, a category and its text, which Gson fills from "Category" and "Rules"; the
 * object passes between Android components as a Parcelable. There are no setters, so values come
 * only from JSON or from a parcel.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RulesDetailItemParto implements Parcelable {
    @SerializedName("Category")
    private String Category;
    @SerializedName("Rules")
    private String Rules;

    public RulesDetailItemParto() {
    }

    /**
     * Reads Category then Rules, the same order writeToParcel writes them; reordering only one
     * side swaps the two values.
     */
    protected RulesDetailItemParto(Parcel in) {
        Category = in.readString();
        Rules = in.readString();
    }

    public static final Creator<RulesDetailItemParto> CREATOR = new Creator<RulesDetailItemParto>() {
        @Override
        public RulesDetailItemParto createFromParcel(Parcel in) {
            return new RulesDetailItemParto(in);
        }

        @Override
        public RulesDetailItemParto[] newArray(int size) {
            return new RulesDetailItemParto[size];
        }
    };

    public String getCategory() {
        return Category;
    }

    public String getRules() {
        return Rules;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Category);
        dest.writeString(Rules);
    }
}
