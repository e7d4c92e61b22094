package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A round trip from the second provider: the going and return flights and the adult price.
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class FinalFlightInternationalIati implements Parcelable {

    @SerializedName("went")
    private AllFlightInternationalIati allFlightInternationalIatiWent;
    @SerializedName("return")
    private AllFlightInternationalIati allFlightInternationalIatiReturn;
    @SerializedName("priceAdults")
    private long priceAdults;

    protected FinalFlightInternationalIati(Parcel in) {
        allFlightInternationalIatiWent = in.readParcelable(AllFlightInternationalIati.class.getClassLoader());
        allFlightInternationalIatiReturn = in.readParcelable(AllFlightInternationalIati.class.getClassLoader());
        priceAdults = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(allFlightInternationalIatiWent, flags);
        dest.writeParcelable(allFlightInternationalIatiReturn, flags);
        dest.writeLong(priceAdults);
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

    public AllFlightInternationalIati getAllFlightInternationalIatiWent() {
        return allFlightInternationalIatiWent;
    }

    public AllFlightInternationalIati getAllFlightInternationalIatiReturn() {
        return allFlightInternationalIatiReturn;
    }

    public long getPriceAdults() {
        return priceAdults;
    }
}
