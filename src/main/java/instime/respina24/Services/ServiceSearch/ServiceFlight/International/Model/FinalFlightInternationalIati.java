package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class FinalFlightInternationalIati implements Parcelable {

    public FinalFlightInternationalIati() {
    }

    protected FinalFlightInternationalIati(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FinalFlightInternationalIati> CREATOR = new Creator<FinalFlightInternationalIati>() {
        @Override
        public FinalFlightInternationalIati createFromParcel(Parcel in) {
            return new FinalFlightInternationalIati(in);
        }

        @Override
        public FinalFlightInternationalIati[] newArray(int size) {
            return new FinalFlightInternationalIati[size];
        }
    };
}
