/*
 * Bundles a list of domestic passengers with the chosen DomesticFlight2 and the DomesticRequest,
 * so all three can be handed to another Android component as one Parcelable. The Parcel
 * constructor reads them in the order writeToParcel writes them: passenger list first, then
 * flight, then request.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PassengerListPackage implements Parcelable {

    /**
     * Fields are package-private, and the constructor stores the caller's list reference, so later
     * changes to that list show through getList.
     */
    ArrayList<PassengerInfoDomestic> list;
    DomesticFlight2 domesticFlight;
    DomesticRequest domesticRequest;

    public PassengerListPackage(ArrayList<PassengerInfoDomestic> list, DomesticFlight2 domesticFlight, DomesticRequest domesticRequest) {
        this.list = list;
        this.domesticFlight = domesticFlight;
        this.domesticRequest = domesticRequest;
    }

    protected PassengerListPackage(Parcel in) {
        // Rebuilds the list with PassengerInfoDomestic.CREATOR; a null list written by
        // writeTypedList comes back as null, not as an empty list.
        list = in.createTypedArrayList(PassengerInfoDomestic.CREATOR);
        // Each nested class supplies its own class loader so readParcelable can find its CREATOR.
        domesticFlight = in.readParcelable(DomesticFlight2.class.getClassLoader());
        domesticRequest = in.readParcelable(DomesticRequest.class.getClassLoader());
    }

    public static final Creator<PassengerListPackage> CREATOR = new Creator<PassengerListPackage>() {
        @Override
        public PassengerListPackage createFromParcel(Parcel in) {
            return new PassengerListPackage(in);
        }

        @Override
        public PassengerListPackage[] newArray(int size) {
            return new PassengerListPackage[size];
        }
    };

    public ArrayList<PassengerInfoDomestic> getList() {
        return list;
    }

    public void setList(ArrayList<PassengerInfoDomestic> list) {
        this.list = list;
    }

    public DomesticFlight2 getDomesticFlight() {
        return domesticFlight;
    }

    public void setDomesticFlight(DomesticFlight2 domesticFlight) {
        this.domesticFlight = domesticFlight;
    }

    public DomesticRequest getDomesticRequest() {
        return domesticRequest;
    }

    public void setDomesticRequest(DomesticRequest domesticRequest) {
        this.domesticRequest = domesticRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeParcelable(domesticFlight, flags);
        dest.writeParcelable(domesticRequest, flags);
    }
}
