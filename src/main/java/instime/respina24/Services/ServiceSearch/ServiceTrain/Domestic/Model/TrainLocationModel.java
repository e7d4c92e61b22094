/*
 * Carries a list of train locations with a message and a success flag, filled from JSON through
 * the @SerializedName keys and passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the same three values in the same order: the typed
 * location list, the message, then one byte for the nullable success flag. CREATOR rebuilds
 * instances through that constructor.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainLocationModel implements Parcelable
{

    @SerializedName("Locations")
    private List<Location> mLocations;
    @SerializedName("Message")
    private String mMessage;
    @SerializedName("Success")
    private Boolean mSuccess;

    protected TrainLocationModel(Parcel in) {
        // Rebuilds the list through Location.CREATOR, matching writeTypedList in writeToParcel.
        mLocations = in.createTypedArrayList(Location.CREATOR);
        mMessage = in.readString();
        byte tmpMSuccess = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value, such as
        // the 2 written for false, gives false.
        mSuccess = tmpMSuccess == 0 ? null : tmpMSuccess == 1;
    }



    public List<Location> getLocations() {
        return mLocations;
    }

    /**
     * 
     * @param Locations
     *     The Locations
     */
    public void setLocations(List<Location> Locations) {
        this.mLocations = Locations;
    }

    /**
     * 
     * @return
     *     The Message
     */
    public String getMessage() {
        return mMessage;
    }

    /**
     * 
     * @param Message
     *     The Message
     */
    public void setMessage(String Message) {
        this.mMessage = Message;
    }

    /**
     * 
     * @return
     *     The Success
     */
    public Boolean getSuccess() {
        return mSuccess;
    }

    /**
     * 
     * @param Success
     *     The Success
     */
    public void setSuccess(Boolean Success) {
        this.mSuccess = Success;
    }

    /**
     * Required by the Parcelable contract; Android looks this field up to recreate instances from
     * a Parcel.
     */
    public static final Creator<TrainLocationModel> CREATOR = new Creator<TrainLocationModel>() {
        @Override
        public TrainLocationModel createFromParcel(Parcel in) {
            return new TrainLocationModel(in);
        }

        @Override
        public TrainLocationModel[] newArray(int size) {
            return new TrainLocationModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mLocations);
        dest.writeString(mMessage);
        // Encodes the Boolean as null → 0, true → 1, false → 2, so a missing Success value
        // survives the round trip as null instead of becoming false.
        dest.writeByte((byte) (mSuccess == null ? 0 : mSuccess ? 1 : 2));
    }
}
