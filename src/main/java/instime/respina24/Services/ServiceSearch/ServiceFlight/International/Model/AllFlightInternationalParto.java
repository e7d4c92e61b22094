package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One flight of the main international search results (a list in AllFlightInternationalResponse).
 */
public class AllFlightInternationalParto implements Parcelable {

    protected AllFlightInternationalParto(Parcel in) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
