/*
 * Holds a server reply to passenger registration: a code string, a message string and a
 * NewFlightParams object, which Gson fills from "code", "msg" and "params" and which callers can
 * only read through getters. It travels as a Parcelable, with the nested params written by
 * writeParcelable and read back with the NewFlightParams class loader.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegisterPassengerResponse2 implements Parcelable {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("params")
    private NewFlightParams params;

    /**
     * Reads code, msg then params, the same order writeToParcel writes them.
     */
    protected RegisterPassengerResponse2(Parcel in) {
        code = in.readString();
        msg = in.readString();
        params = in.readParcelable(NewFlightParams.class.getClassLoader());
    }

    public static final Creator<RegisterPassengerResponse2> CREATOR = new Creator<RegisterPassengerResponse2>() {
        @Override
        public RegisterPassengerResponse2 createFromParcel(Parcel in) {
            return new RegisterPassengerResponse2(in);
        }

        @Override
        public RegisterPassengerResponse2[] newArray(int size) {
            return new RegisterPassengerResponse2[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public NewFlightParams getParams() {
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes flags on to params, and a null params comes back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(msg);
        dest.writeParcelable(params, flags);
    }
}
