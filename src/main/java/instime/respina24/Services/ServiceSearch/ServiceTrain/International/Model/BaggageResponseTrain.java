/*
 * Wraps a baggage lookup result, a Success flag and a list of BaggageInfoTrain entries, for Gson
 * parsing and Parcelable transfer. The list is parceled element by element through
 * BaggageInfoTrain.CREATOR.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaggageResponseTrain implements Parcelable {

    /**
     * Filled from the JSON key Success; it stays null when that key is absent.
     */
    @SerializedName("Success")
    private Boolean errorCode;

    @SerializedName("BaggageInfoes")
    private ArrayList<BaggageInfoTrain> baggageInfoList;

    protected BaggageResponseTrain(Parcel in) {
        // Decodes the three-state byte written by writeToParcel: 0 is null, 1 is true and 2 is
        // false.
        byte tmpErrorCode = in.readByte();
        errorCode = tmpErrorCode == 0 ? null : tmpErrorCode == 1;
        // A list written as null comes back as null, not as an empty list.
        baggageInfoList = in.createTypedArrayList(BaggageInfoTrain.CREATOR);
    }

    public BaggageResponseTrain() {
    }

    public static final Creator<BaggageResponseTrain> CREATOR = new Creator<BaggageResponseTrain>() {
        @Override
        public BaggageResponseTrain createFromParcel(Parcel in) {
            return new BaggageResponseTrain(in);
        }

        @Override
        public BaggageResponseTrain[] newArray(int size) {
            return new BaggageResponseTrain[size];
        }
    };

    public Boolean getErrorCode() {
        return errorCode;
    }

    public ArrayList<BaggageInfoTrain> getBaggageInfoList() {
        return baggageInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (errorCode == null ? 0 : errorCode ? 1 : 2));
        dest.writeTypedList(baggageInfoList);
    }
}
