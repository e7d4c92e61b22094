/*
 * Moves the refund reply between JSON and Android parcels. The message travels as a string and the
 * result as a nested Parcelable, in that order on both sides.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the train refund info and refund request: the passengers and payout account under
 * "result", and a message.
 */
public class RefundTrainInfo implements Parcelable {
    @SerializedName("msg")
    private String msg;
    @SerializedName("result")
    private Result result;

    protected RefundTrainInfo(Parcel in) {
        msg = in.readString();
        // Result's class loader is passed so the nested object can be rebuilt. It has to come
        // after msg, because that is the order writeToParcel uses.
        result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeParcelable(result, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RefundTrainInfo> CREATOR = new Creator<RefundTrainInfo>() {
        @Override
        public RefundTrainInfo createFromParcel(Parcel in) {
            return new RefundTrainInfo(in);
        }

        @Override
        public RefundTrainInfo[] newArray(int size) {
            return new RefundTrainInfo[size];
        }
    };

    public String getMsg() {
        return msg;
    }

    /**
     * The result is null when the reply has no "result" key.
     */
    public Result getResult() {
        return result;
    }
}
