package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class AllFlightInternationalIati implements Parcelable {

    public AllFlightInternationalIati() {
    }

    protected AllFlightInternationalIati(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AllFlightInternationalIati> CREATOR = new Creator<AllFlightInternationalIati>() {
        @Override
        public AllFlightInternationalIati createFromParcel(Parcel in) {
            return new AllFlightInternationalIati(in);
        }

        @Override
        public AllFlightInternationalIati[] newArray(int size) {
            return new AllFlightInternationalIati[size];
        }
    };
}
