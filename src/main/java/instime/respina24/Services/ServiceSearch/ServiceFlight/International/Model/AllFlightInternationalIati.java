package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One flight of the second international result list (a list in AllFlightInternationalResponse).
 */
public class AllFlightInternationalIati implements Parcelable {

    protected AllFlightInternationalIati(Parcel in) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
