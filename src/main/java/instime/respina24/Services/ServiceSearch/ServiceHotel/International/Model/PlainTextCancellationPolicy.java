/*
 * Holds a cancellation entry, with the amount and start date kept as text read by Gson from the
 * Amount and FromDate keys. It carries the entry between Android components as a Parcelable,
 * rebuilt through CREATOR.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlainTextCancellationPolicy implements Parcelable {

    @SerializedName("Amount")
    private String mAmount;
    @SerializedName("FromDate")
    private String mFromDate;

    /**
     * Reads mAmount then mFromDate, the same order writeToParcel writes them. Swapping either side
     * would exchange the two values after a round trip.
     */
    protected PlainTextCancellationPolicy(Parcel in) {
        mAmount = in.readString();
        mFromDate = in.readString();
    }

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String Amount) {
        mAmount = Amount;
    }

    public String getFromDate() {
        return mFromDate;
    }

    public void setFromDate(String FromDate) {
        mFromDate = FromDate;
    }

    public static final Creator<PlainTextCancellationPolicy> CREATOR = new Creator<PlainTextCancellationPolicy>() {
        @Override
        public PlainTextCancellationPolicy createFromParcel(Parcel in) {
            return new PlainTextCancellationPolicy(in);
        }

        @Override
        public PlainTextCancellationPolicy[] newArray(int size) {
            return new PlainTextCancellationPolicy[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAmount);
        dest.writeString(mFromDate);
    }
}
