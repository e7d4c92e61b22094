/*
 * Gson target of the search answer, and parcelable so the whole result can be written into a
 * Parcel. TrainApi.searchTrain fills the company maps inside its data before handing it on.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the train search: code 1 on success, the trains under "data".
 */
public class TrainDataResponse implements Parcelable {

    /**
     * Kept as an int here, while TrainApi checks the same key as text, so a JSON code of 1 reads
     * as 1 in both places.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private TrainDataResponseData trainDataResponseData;

    public TrainDataResponse() {
    }

    /**
     * Reads code, msg and the nested data in the order writeToParcel writes them, so both methods
     * must change together.
     */
    protected TrainDataResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        trainDataResponseData = in.readParcelable(TrainDataResponseData.class.getClassLoader());
    }

    public static final Creator<TrainDataResponse> CREATOR = new Creator<TrainDataResponse>() {
        @Override
        public TrainDataResponse createFromParcel(Parcel in) {
            return new TrainDataResponse(in);
        }

        @Override
        public TrainDataResponse[] newArray(int size) {
            return new TrainDataResponse[size];
        }
    };

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public TrainDataResponseData getTrainDataResponseData() {
        return trainDataResponseData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeParcelable(trainDataResponseData, flags);
    }
}
