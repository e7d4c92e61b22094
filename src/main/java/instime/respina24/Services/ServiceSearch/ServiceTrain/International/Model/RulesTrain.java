/*
 * Holds a train fare-rules response that Gson fills from the JSON keys success, Error and
 * RailRules, and lets it pass between Android components as a Parcelable. The Parcel constructor
 * reads back exactly what writeToParcel writes, in the same order: a status byte, the error text,
 * then the typed list of RulesItemTrain entries.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RulesTrain implements Parcelable {

    /**
     * Keys must match the JSON exactly, including the lower-case success next to the capitalised
     * Error and RailRules.
     */
    @SerializedName("success")
    private Boolean Success;
    @SerializedName("Error")
    private String Error;
    @SerializedName("RailRules")
    private ArrayList<RulesItemTrain> FareRulesList;

    protected RulesTrain(Parcel in) {
        byte tmpSuccess = in.readByte();
        // The byte is a three-way code: 0 restores null, 1 restores true, and any other value,
        // which writeToParcel sends as 2, restores false.
        Success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        Error = in.readString();
        FareRulesList = in.createTypedArrayList(RulesItemTrain.CREATOR);
    }

    public static final Creator<RulesTrain> CREATOR = new Creator<RulesTrain>() {
        @Override
        public RulesTrain createFromParcel(Parcel in) {
            return new RulesTrain(in);
        }

        @Override
        public RulesTrain[] newArray(int size) {
            return new RulesTrain[size];
        }
    };

    public Boolean getSuccess() {
        return Success;
    }

    public RulesTrain() {
    }

    public String getError() {
        return Error;
    }

    /**
     * Stays null when the JSON carried no RailRules key.
     */
    public ArrayList<RulesItemTrain> getFareRulesList() {
        return FareRulesList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the nullable Boolean so that null survives the trip; for example, false is
        // written as 2, not 0, so it cannot be read back as null.
        dest.writeByte((byte) (Success == null ? 0 : Success ? 1 : 2));
        dest.writeString(Error);
        dest.writeTypedList(FareRulesList);
    }
}
