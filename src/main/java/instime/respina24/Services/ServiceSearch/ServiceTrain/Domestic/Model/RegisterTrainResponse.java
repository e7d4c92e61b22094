package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the domestic train reservation: the ticket id (JSON "id") and its view data
 * ("viewdata"). Only the members the ticket screen reads are here; the train area keeps the
 * full class.
 */
public class RegisterTrainResponse implements Parcelable {
    @SerializedName("id")
    private String ticketId;
    @SerializedName("viewdata")
    private ViewParamsTrain viewParamsTrain;

    protected RegisterTrainResponse(Parcel in) {
        ticketId = in.readString();
        viewParamsTrain = in.readParcelable(ViewParamsTrain.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticketId);
        dest.writeParcelable(viewParamsTrain, flags);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getTicketId() {
        return ticketId;
    }

    public ViewParamsTrain getViewParamsTrain() {
        return viewParamsTrain;
    }
}
