package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class AllFlightInternationalParto implements Parcelable {

    public AllFlightInternationalParto() {
    }

    protected AllFlightInternationalParto(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AllFlightInternationalParto> CREATOR = new Creator<AllFlightInternationalParto>() {
        @Override
        public AllFlightInternationalParto createFromParcel(Parcel in) {
            return new AllFlightInternationalParto(in);
        }

        @Override
        public AllFlightInternationalParto[] newArray(int size) {
            return new AllFlightInternationalParto[size];
        }
    };
}
