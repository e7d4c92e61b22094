package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class LegsParto implements Parcelable {

    public LegsParto() {
    }

    protected LegsParto(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LegsParto> CREATOR = new Creator<LegsParto>() {
        @Override
        public LegsParto createFromParcel(Parcel in) {
            return new LegsParto(in);
        }

        @Override
        public LegsParto[] newArray(int size) {
            return new LegsParto[size];
        }
    };
}
