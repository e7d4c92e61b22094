/*
 * Gson target of the viewdata object nested in RegisterTrainResponse. It is written to and read
 * from a Parcel together with its parent through writeParcelable and readParcelable.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The reservation as the server recorded it ("params") and the hash that signs its links.
 */
public class ViewParamsTrain implements Parcelable {

    @SerializedName("params")
    private ParamTrain params;

    /**
     * Kept as the text the server sent; nothing here checks or recomputes it.
     */
    @SerializedName("hashId")
    private String hashId;

    public ViewParamsTrain() {
    }

    /**
     * Reads params before hashId, the order writeToParcel writes them. The ParamTrain class loader
     * rebuilds the nested object, and a null params comes back as null.
     */
    protected ViewParamsTrain(Parcel in) {
        params = in.readParcelable(ParamTrain.class.getClassLoader());
        hashId = in.readString();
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

    public ParamTrain getParams() {
        return params;
    }

    public String getHashId() {
        return hashId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(params, flags);
        dest.writeString(hashId);
    }
}
