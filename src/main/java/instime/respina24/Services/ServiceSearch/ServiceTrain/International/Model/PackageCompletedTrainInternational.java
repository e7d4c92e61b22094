/*
 * Bundles the state of a finished international train search so it can be handed between Android
 * components as a Parcelable: the request, a station object, a vendor list and a search id. Only
 * the request and the search id travel through the Parcel, written and read in that order. The
 * station object and the vendor list are not written, so an instance rebuilt by CREATOR has them
 * null.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PackageCompletedTrainInternational implements Parcelable {

    /**
     * Has no access modifier, so other classes in this package can read and write it directly as
     * well as through the getter and setter.
     */
    InternationalTrainRequest internationalTrainRequest;
    private Object linkedTreeMapRailStations;
    private ArrayList<Vendor> linkedTreeMapRailCompany;
    /**
     * Starts as the empty string on a new instance, but a setter call or a Parcel holding null can
     * make it null.
     */
    private String searchIdTrain = "";

    public PackageCompletedTrainInternational() {
    }

    protected PackageCompletedTrainInternational(Parcel in) {
        internationalTrainRequest = in.readParcelable(InternationalTrainRequest.class.getClassLoader());
        searchIdTrain = in.readString();
    }

    public static final Creator<PackageCompletedTrainInternational> CREATOR = new Creator<PackageCompletedTrainInternational>() {
        @Override
        public PackageCompletedTrainInternational createFromParcel(Parcel in) {
            return new PackageCompletedTrainInternational(in);
        }

        @Override
        public PackageCompletedTrainInternational[] newArray(int size) {
            return new PackageCompletedTrainInternational[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public InternationalTrainRequest getInternationalTrainRequest() {
        return internationalTrainRequest;
    }

    public void setInternationalTrainRequest(InternationalTrainRequest internationalTrainRequest) {
        this.internationalTrainRequest = internationalTrainRequest;
    }

    public Object getLinkedTreeMapRailStations() {
        return linkedTreeMapRailStations;
    }

    public void setLinkedTreeMapRailStations(Object linkedTreeMapRailStations) {
        this.linkedTreeMapRailStations = linkedTreeMapRailStations;
    }

    public ArrayList<Vendor> getLinkedTreeMapRailCompany() {
        return linkedTreeMapRailCompany;
    }

    public void setLinkedTreeMapRailCompany(ArrayList<Vendor> linkedTreeMapRailCompany) {
        this.linkedTreeMapRailCompany = linkedTreeMapRailCompany;
    }

    public String getSearchIdTrain() {
        return searchIdTrain;
    }

    public void setSearchIdTrain(String searchIdTrain) {
        this.searchIdTrain = searchIdTrain;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(internationalTrainRequest, flags);
        dest.writeString(searchIdTrain);
    }
}
