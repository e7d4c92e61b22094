package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A flight in the older "data" shape of the search answer. The app reads the "list" shape
 * (DomesticFlight2); this one is only carried along when the response is parcelled.
 */
public class DomesticFlight implements Parcelable {

    public DomesticFlight() {
    }

    protected DomesticFlight(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DomesticFlight> CREATOR = new Creator<DomesticFlight>() {
        @Override
        public DomesticFlight createFromParcel(Parcel in) {
            return new DomesticFlight(in);
        }

        @Override
        public DomesticFlight[] newArray(int size) {
            return new DomesticFlight[size];
        }
    };
}
