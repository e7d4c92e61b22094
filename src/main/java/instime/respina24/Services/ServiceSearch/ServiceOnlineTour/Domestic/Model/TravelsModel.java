/*
 * Holds a travel package: two lists of Force entries under the forces and optionals keys, a
 * maxTravelOptoin string and the package id, all read from JSON. Only the package id goes through
 * the Parcel, so a TravelsModel rebuilt from a Parcel has null forces, optionals and
 * maxTravelOptoin. toString serializes the whole object back to JSON with Gson, limited to fields
 * that carry @SerializedName.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TravelsModel implements Parcelable {

    @SerializedName("forces")
    private List<Force> mForces;
    /**
     * optionals reuses the Force type, so both lists share one element shape.
     */
    @SerializedName("optionals")
    private List<Force> mOptionals;
    @SerializedName("maxTravelOptoin")
    private String maxTravelOptoin;
    @SerializedName("travelPkgId")
    private String mTravelPkgId;

    public TravelsModel() {
    }

    /**
     * Reads only mTravelPkgId, matching the single writeString in writeToParcel. The other fields
     * keep their default null.
     */
    protected TravelsModel(Parcel in) {
        mTravelPkgId = in.readString();
    }
    public static final Creator<TravelsModel> CREATOR = new Creator<TravelsModel>() {
        @Override
        public TravelsModel createFromParcel(Parcel in) {
            return new TravelsModel(in);
        }

        @Override
        public TravelsModel[] newArray(int size) {
            return new TravelsModel[size];
        }
    };

    public List<Force> getForces() {
        return mForces;
    }

    public void setForces(List<Force> forces) {
        mForces = forces;
    }

    public List<Force> getOptionals() {
        return mOptionals;
    }

    public void setOptionals(List<Force> optionals) {
        mOptionals = optionals;
    }

    public String getTravelPkgId() {
        return mTravelPkgId;
    }

    public void setTravelPkgId(String travelPkgId) {
        mTravelPkgId = travelPkgId;
    }

    public String getMaxTravelOptoin() {
        return maxTravelOptoin;
    }

    public void setMaxTravelOptoin( String maxTravelOptoin ) {
        this.maxTravelOptoin=maxTravelOptoin;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTravelPkgId);
    }

    @Override
    public int describeContents( ) {
        return 0;
    }

    @Override
    public String toString( ) {
        final Gson gson;
        try {

            final TravelsModel.Exclude rewardExclusionStrategy = new TravelsModel.Exclude();
            gson = new GsonBuilder().addDeserializationExclusionStrategy(rewardExclusionStrategy)
                    .addSerializationExclusionStrategy(rewardExclusionStrategy).create();
            return gson.toJson(this);

        } catch (Exception e) {

            e.getMessage( );
            return "";

        }
    }

    class Exclude implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            final SerializedName serializedName = f.getAnnotation(SerializedName.class);
            if (serializedName == null) {
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class <?> clazz) {
            return false;
        }
    }

}
