package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class BaggageInfo implements Parcelable {

    public BaggageInfo() {
    }

    protected BaggageInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaggageInfo> CREATOR = new Creator<BaggageInfo>() {
        @Override
        public BaggageInfo createFromParcel(Parcel in) {
            return new BaggageInfo(in);
        }

        @Override
        public BaggageInfo[] newArray(int size) {
            return new BaggageInfo[size];
        }
    };
}
