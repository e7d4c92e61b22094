/*
 * Pairs a penalty value with its describing text, both strings under JSON keys from
 * @SerializedName, and carries them between Android components as a Parcelable. There are getters
 * only, so the values are fixed once built by the constructor, a Parcel or Gson.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RefundDetail2 implements Parcelable {

    @SerializedName("penalty")
    private String penalty;

    @SerializedName("text")
    private String text;

    public RefundDetail2(String penalty, String text) {
        this.penalty = penalty;
        this.text = text;
    }

    /**
     * Reads penalty first and text second, the order writeToParcel uses; swapping either side
     * alone exchanges the two values.
     */
    protected RefundDetail2(Parcel in) {
        penalty = in.readString();
        text = in.readString();
    }

    public static final Creator<RefundDetail2> CREATOR = new Creator<RefundDetail2>() {
        @Override
        public RefundDetail2 createFromParcel(Parcel in) {
            return new RefundDetail2(in);
        }

        @Override
        public RefundDetail2[] newArray(int size) {
            return new RefundDetail2[size];
        }
    };

    public String getPenalty() {
        return penalty;
    }

    public String getText() {
        return text;
    }

    /**
     * Exposes the static CREATOR through a getter.
     */
    public static Creator<RefundDetail2> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(penalty);
        dest.writeString(text);
    }
}
