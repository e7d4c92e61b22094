/*
 * Holds one refund detail as a label and its text, read from JSON through @SerializedName and
 * passed between Android components as a Parcelable. There are getters only, so values are fixed
 * once built.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RefundDetail implements Parcelable {

    @SerializedName("text")
    private String text;

    @SerializedName("label")
    private String label;

    /**
     * Leaves text and label null; with no setters they stay null unless Gson fills them.
     */
    public RefundDetail(){

    }

    public RefundDetail(String text, String label) {
        this.text = text;
        this.label = label;
    }

    /**
     * Reads text then label, matching the order writeToParcel uses.
     */
    protected RefundDetail(Parcel in) {
        text = in.readString();
        label = in.readString();
    }

    public static final Creator<RefundDetail> CREATOR = new Creator<RefundDetail>() {
        @Override
        public RefundDetail createFromParcel(Parcel in) {
            return new RefundDetail(in);
        }

        @Override
        public RefundDetail[] newArray(int size) {
            return new RefundDetail[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(label);
    }
}
