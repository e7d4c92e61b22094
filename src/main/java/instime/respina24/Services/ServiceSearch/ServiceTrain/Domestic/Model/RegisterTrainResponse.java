/*
 * Gson target for the reservation answer that can also be written into a Parcel. It carries the
 * code, the message, the ticket id and the nested ViewParamsTrain.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the domestic train reservation. Gson fills ticketId from JSON "id" and
 * viewParamsTrain from "viewdata".
 */
public class RegisterTrainResponse implements Parcelable {

    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("id")
    private String ticketId;

    @SerializedName("viewdata")
    private ViewParamsTrain viewParamsTrain;

    public RegisterTrainResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: code, msg, ticketId, then the nested
     * parcelable. Changing one side without the other shifts every later value.
     */
    protected RegisterTrainResponse(Parcel in) {
        code = in.readString();
        msg = in.readString();
        ticketId = in.readString();
        // The ViewParamsTrain class loader lets the nested object be rebuilt. A null
        // viewParamsTrain written by writeParcelable comes back as null.
        viewParamsTrain = in.readParcelable(ViewParamsTrain.class.getClassLoader());
    }

    public static final Creator<RegisterTrainResponse> CREATOR = new Creator<RegisterTrainResponse>() {
        @Override
        public RegisterTrainResponse createFromParcel(Parcel in) {
            return new RegisterTrainResponse(in);
        }

        @Override
        public RegisterTrainResponse[] newArray(int size) {
            return new RegisterTrainResponse[size];
        }
    };

    public ViewParamsTrain getViewParamsTrain() {
        return viewParamsTrain;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTicketId() {
        return ticketId;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(msg);
        dest.writeString(ticketId);
        dest.writeParcelable(viewParamsTrain, flags);
    }
}
