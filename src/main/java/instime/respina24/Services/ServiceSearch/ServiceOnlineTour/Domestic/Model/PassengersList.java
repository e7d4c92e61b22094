/*
 * Moves one passenger row between JSON and Android parcels. Gson fills the five string fields from
 * their keys. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must change together.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A passenger of a train ticket in the refund info answer; estStatus is the passenger's refund
 * state.
 */
public class PassengersList implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("family")
    private String family;
    @SerializedName("nid")
    private String nid;
    /**
     * The status is kept as the server's raw string and is not parsed here.
     */
    @SerializedName("estStatus")
    private String estStatus;

    /**
     * The order is id, name, family, nid, estStatus, which matches writeToParcel. Swapping two
     * reads would silently exchange the values of two fields.
     */
    protected PassengersList(Parcel in) {
        id = in.readString();
        name = in.readString();
        family = in.readString();
        nid = in.readString();
        estStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(family);
        dest.writeString(nid);
        dest.writeString(estStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild passengers, including whole
     * arrays of them, from a parcel.
     */
    public static final Creator<PassengersList> CREATOR = new Creator<PassengersList>() {
        @Override
        public PassengersList createFromParcel(Parcel in) {
            return new PassengersList(in);
        }

        @Override
        public PassengersList[] newArray(int size) {
            return new PassengersList[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }

    public String getNid() {
        return nid;
    }

    public String getEstStatus() {
        return estStatus;
    }
}
