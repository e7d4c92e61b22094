/*
 * Gson fills the RuleDetails array into a list, which travels through a Parcel as a single typed
 * list: writeTypedList writes it and RulesDetailItemTrain.CREATOR reads it back in the same order.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The rules of one fare of a train, as a list of category and text pairs.
 */
public class RulesItemTrain implements Parcelable {

    @SerializedName("RuleDetails")
    private ArrayList<RulesDetailItemTrain> ruleDetailsList;

    /**
     * No-argument constructor for Gson; ruleDetailsList stays null when the JSON has no
     * RuleDetails.
     */
    public RulesItemTrain() {
    }

    protected RulesItemTrain(Parcel in) {
        // Must mirror writeToParcel, which writes one typed list and nothing else; a null list is
        // written as null and read back as null.
        ruleDetailsList = in.createTypedArrayList(RulesDetailItemTrain.CREATOR);
    }

    public static final Creator<RulesItemTrain> CREATOR = new Creator<RulesItemTrain>() {
        @Override
        public RulesItemTrain createFromParcel(Parcel in) {
            return new RulesItemTrain(in);
        }

        @Override
        public RulesItemTrain[] newArray(int size) {
            return new RulesItemTrain[size];
        }
    };

    public ArrayList<RulesDetailItemTrain> getRuleDetailsList() {
        return ruleDetailsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(ruleDetailsList);
    }
}
