/*
 * Wraps the BaggageInfoes list from JSON so Gson can parse it and Android components can pass it
 * as a Parcelable; parceling writes and reads only that one typed list.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaggageInfo;

import java.util.ArrayList;

public class BaggageInfosMainModel implements Parcelable {
    public static final Creator<BaggageInfosMainModel> CREATOR = new Creator<BaggageInfosMainModel>() {
        @Override
        public BaggageInfosMainModel createFromParcel(Parcel in) {
            return new BaggageInfosMainModel(in);
        }

        @Override
        public BaggageInfosMainModel[] newArray(int size) {
            return new BaggageInfosMainModel[size];
        }
    };
    @SerializedName("BaggageInfoes")
    private ArrayList<BaggageInfo> BaggageInfoes;

    public BaggageInfosMainModel() {
    }

    public ArrayList<BaggageInfo> getBaggageInfoes() {
        return BaggageInfoes;
    }

    protected BaggageInfosMainModel(Parcel in) {
        // createTypedArrayList gives null when the list was written as null, so a missing list
        // stays null after a round trip.
        this.BaggageInfoes = in.createTypedArrayList(BaggageInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.BaggageInfoes);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
