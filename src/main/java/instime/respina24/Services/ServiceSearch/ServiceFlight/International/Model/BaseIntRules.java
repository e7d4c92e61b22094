/*
 * Holds a rules reply: a string code and msg, plus IntRules items under the JSON key rules. The
 * class has only a Parcel constructor, so instances come from Gson parsing or from CREATOR.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaseIntRules implements Parcelable {
    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("rules")
    private ArrayList<IntRules> rules;

    /**
     * Reads code, msg and then the list, in the same order writeToParcel uses. A rules list
     * written as null comes back as null.
     */
    protected BaseIntRules(Parcel in) {
        code = in.readString();
        msg = in.readString();
        rules = in.createTypedArrayList(IntRules.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(msg);
        dest.writeTypedList(rules);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseIntRules> CREATOR = new Creator<BaseIntRules>() {
        @Override
        public BaseIntRules createFromParcel(Parcel in) {
            return new BaseIntRules(in);
        }

        @Override
        public BaseIntRules[] newArray(int size) {
            return new BaseIntRules[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<IntRules> getRules() {
        return rules;
    }

    public static Creator<BaseIntRules> getCREATOR() {
        return CREATOR;
    }
}
