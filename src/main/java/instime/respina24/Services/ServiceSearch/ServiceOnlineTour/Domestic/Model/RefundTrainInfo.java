package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the train refund paths: code, message and the ticket's passengers and bank details.
 */
public class RefundTrainInfo implements Parcelable {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("result")
    private Result result;

    protected RefundTrainInfo(Parcel in) {
        code = in.readString();
        msg = in.readString();
        result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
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

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }
}
