/*
 * An immutable set of adult, child and infant counts fixed when it is built; getAllPassengers adds
 * the three, so 2 adults, 1 child and 1 infant give 4. Nothing checks the range, so a negative
 * count lowers the total.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter;

/**
 * How many adults, children and infants are chosen.
 */
public class PassengerCounterFlight {

    private final int adultCount;
    private final int childCount;
    private final int infantCount;

    public PassengerCounterFlight(int adultCount, int childCount, int infantCount) {
        this.adultCount = adultCount;
        this.childCount = childCount;
        this.infantCount = infantCount;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getInfantCount() {
        return infantCount;
    }

    public int getAllPassengers() {
        return adultCount + childCount + infantCount;
    }
}
