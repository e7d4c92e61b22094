package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The view data of a domestic train reservation; its hashId signs the ticket link requests.
 */
public class ViewParamsTrain implements Parcelable {
    @SerializedName("hashId")
    private String hashId;

    protected ViewParamsTrain(Parcel in) {
        hashId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hashId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ViewParamsTrain> CREATOR = new Creator<ViewParamsTrain>() {
        @Override
        public ViewParamsTrain createFromParcel(Parcel in) {
            return new ViewParamsTrain(in);
        }

        @Override
        public ViewParamsTrain[] newArray(int size) {
            return new ViewParamsTrain[size];
        }
    };

    public String getHashId() {
        return hashId;
    }
}
