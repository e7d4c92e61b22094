/*
 * Holds a baggage reply: a code and a msg, both kept as strings, plus a list of IntBaggage items
 * under the JSON key baggage. The class has only a Parcel constructor, so instances come from Gson
 * parsing or from CREATOR.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaseIntBaggage implements Parcelable {
    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("baggage")
    private ArrayList<IntBaggage> baggages;

    /**
     * Reads code, msg and then the list, in the same order writeToParcel uses. A list written as
     * null comes back as null.
     */
    protected BaseIntBaggage(Parcel in) {
        code = in.readString();
        msg = in.readString();
        baggages = in.createTypedArrayList(IntBaggage.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(msg);
        dest.writeTypedList(baggages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseIntBaggage> CREATOR = new Creator<BaseIntBaggage>() {
        @Override
        public BaseIntBaggage createFromParcel(Parcel in) {
            return new BaseIntBaggage(in);
        }

        @Override
        public BaseIntBaggage[] newArray(int size) {
            return new BaseIntBaggage[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<IntBaggage> getBaggages() {
        return baggages;
    }

    public static Creator<BaseIntBaggage> getCREATOR() {
        return CREATOR;
    }
}
