/*
 * Models the reply to a train registration: a numeric code, a message and a nested Params object,
 * which Gson fills through the keys code, msg and params. As a Parcelable it can be passed between
 * Android components. The Parcel constructor and writeToParcel encode a possibly null code with a
 * marker byte, and toString renders the annotated fields as JSON.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class RegisterInternationalTrainResponse implements Parcelable {

    public static final Creator<RegisterInternationalTrainResponse> CREATOR = new Creator<RegisterInternationalTrainResponse>() {
        @Override
        public RegisterInternationalTrainResponse createFromParcel(Parcel in) {
            return new RegisterInternationalTrainResponse(in);
        }

        @Override
        public RegisterInternationalTrainResponse[] newArray(int size) {
            return new RegisterInternationalTrainResponse[size];
        }
    };
    @SerializedName("code")
    private Long mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("params")
    private Params mParams;

    /**
     * A leading byte shows whether a code follows. If it is 0, mCode becomes null; any other value
     * means a long is read next. This mirrors writeToParcel, so a null Long survives the round
     * trip.
     */
    protected RegisterInternationalTrainResponse(Parcel in) {
        if (in.readByte() == 0) {
            mCode = null;
        } else {
            mCode = in.readLong();
        }
        mMsg = in.readString();
        // The Params class loader is passed so the nested Parcelable can be rebuilt. It must be
        // read after mMsg because writeToParcel writes it last.
        mParams = in.readParcelable(Params.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boxed Long cannot be written directly, so a presence byte of 0 or 1 comes first and
        // the value follows only when it is present.
        if (mCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mCode);
        }
        dest.writeString(mMsg);
        dest.writeParcelable(mParams, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getCode() {
        return mCode;
    }

    public void setCode(Long code) {
        mCode = code;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public Params getParams() {
        return mParams;
    }

    public void setParams(Params params) {
        mParams = params;
    }

    class Exclude implements ExclusionStrategy {
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            SerializedName serializedName = fieldAttributes.getAnnotation(SerializedName.class);
            if (serializedName == null) {
                return true;
            }
            return false;
        }

        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    /**
     * Renders only the annotated fields as JSON, keyed code, msg and params. If Gson throws, it
     * returns an empty string.
     */
    @Override
    public String toString() {

        try {
            Gson gson = new GsonBuilder()
                    .addDeserializationExclusionStrategy(new Exclude())
                    .addSerializationExclusionStrategy(new Exclude())
                    .create();
            return gson.toJson(this);
        } catch (Exception e) {
            String err = e.getMessage();
        }

        return "";
    }
}
