/*
 * Pairs a refund penalty with its text. Gson fills both from JSON, and the object can cross
 * components as a Parcelable. Both fields are set only through the constructors, so an instance
 * does not change after it is built. The penalty is held as a String, so any number parsing or
 * formatting is left to whoever reads it.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One refund rule of a round-trip carriage: the penalty and the time it applies to.
 */
public class RefundDomesticFlightTwoWay implements Parcelable {

    @SerializedName("penalty")
    private String penalty;
    @SerializedName("text")
    private String text;

    public RefundDomesticFlightTwoWay(String penalty, String text) {
        this.penalty = penalty;
        this.text = text;
    }

    /**
     * Reads penalty and then text, the same order writeToParcel writes them in; swapping either
     * side would swap the two values.
     */
    protected RefundDomesticFlightTwoWay(Parcel in) {
        penalty = in.readString();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(penalty);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable: createFromParcel uses the Parcel constructor, and newArray returns a
     * null-filled array of the given size.
     */
    public static final Creator<RefundDomesticFlightTwoWay> CREATOR = new Creator<RefundDomesticFlightTwoWay>() {
        @Override
        public RefundDomesticFlightTwoWay createFromParcel(Parcel in) {
            return new RefundDomesticFlightTwoWay(in);
        }

        @Override
        public RefundDomesticFlightTwoWay[] newArray(int size) {
            return new RefundDomesticFlightTwoWay[size];
        }
    };

    public String getPenalty() {
        return penalty;
    }

    public String getText() {
        return text;
    }
}
