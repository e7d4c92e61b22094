/*
 * Pairs two flights with their per-passenger-type prices and carries the pairing between Android
 * components as a Parcelable. The six-argument constructor sets every field at once, and only
 * getters follow, so an instance is not changed after it is built. The parcel constructor reads
 * the values back in exactly the order writeToParcel writes them: the outbound flight, then the
 * return flight, then the four prices.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An outbound and a return AllFlightInternationalIati paired into one round trip, with the
 * prices of the pair.
 */
public class FinalFlightInternationalIati implements Parcelable {
    private AllFlightInternationalIati allFlightInternationalIatiWent;
    private AllFlightInternationalIati allFlightInternationalIatiReturn;
    private long priceAdults;
    private long discountPriceAdults;
    private long priceChild;
    private long priceInfant;

    public FinalFlightInternationalIati(AllFlightInternationalIati went, AllFlightInternationalIati ret, long priceAdults, long discountPriceAdults, long priceChild, long priceInfant) {
        this.allFlightInternationalIatiWent = went;
        this.allFlightInternationalIatiReturn = ret;
        this.priceAdults = priceAdults;
        this.discountPriceAdults = discountPriceAdults;
        this.priceChild = priceChild;
        this.priceInfant = priceInfant;
    }

    /**
     * This must read in the same order and with the same types as writeToParcel. Swapping two of
     * the longs would silently exchange prices, and misreading a flight would corrupt every value
     * after it.
     */
    protected FinalFlightInternationalIati(Parcel in) {
        allFlightInternationalIatiWent = in.readParcelable(AllFlightInternationalIati.class.getClassLoader());
        allFlightInternationalIatiReturn = in.readParcelable(AllFlightInternationalIati.class.getClassLoader());
        priceAdults = in.readLong();
        discountPriceAdults = in.readLong();
        priceChild = in.readLong();
        priceInfant = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the flight's contents, and it also accepts
        // null. A null flight therefore reads back as null.
        dest.writeParcelable(allFlightInternationalIatiWent, flags);
        dest.writeParcelable(allFlightInternationalIatiReturn, flags);
        dest.writeLong(priceAdults);
        dest.writeLong(discountPriceAdults);
        dest.writeLong(priceChild);
        dest.writeLong(priceInfant);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework uses CREATOR to rebuild instances from a Parcel, for example one
     * passed as an Intent extra.
     */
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

    public long getDiscountPriceAdults() {
        return discountPriceAdults;
    }

    public long getPriceChild() {
        return priceChild;
    }

    public long getPriceInfant() {
        return priceInfant;
    }
}
