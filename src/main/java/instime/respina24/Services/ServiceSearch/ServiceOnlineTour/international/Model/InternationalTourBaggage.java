/*
 * Parcelable gson model of one tour-flight baggage allowance, holding its title and value strings.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One baggage allowance of a tour flight: for whom (title) and how much (value).
 */
public class InternationalTourBaggage implements Parcelable {

    /**
     * Both fields are filled only by gson or the Parcel, and with no setters they stay as read.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private String value;

    /**
     * Reads title and then value, the order writeToParcel writes them; a null written by
     * writeString comes back as null.
     */
    protected InternationalTourBaggage(Parcel in) {
        title = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InternationalTourBaggage> CREATOR = new Creator<InternationalTourBaggage>() {
        @Override
        public InternationalTourBaggage createFromParcel(Parcel in) {
            return new InternationalTourBaggage(in);
        }

        @Override
        public InternationalTourBaggage[] newArray(int size) {
            return new InternationalTourBaggage[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
