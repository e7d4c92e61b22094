/*
 * Holds one room's occupancy as Gson reads it from JSON and lets it travel between Android
 * components as a Parcel. The parcel constructor and writeToParcel must handle the same fields in
 * the same order. That order is a presence byte and a long for each count, then meal type and name
 * as strings, then one tri-state byte for shared bedding.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Room implements Parcelable {

    /**
     * Rebuilds a room through the protected parcel constructor; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<Room> CREATOR = new Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel in) {
            return new Room(in);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };
    @SerializedName("AdultCount")
    private Long mAdultCount;
    @SerializedName("ChildAges")
    private Object mChildAges;
    @SerializedName("ChildCount")
    private Long mChildCount;
    @SerializedName("MealType")
    private String mMealType;
    @SerializedName("Name")
    private String mName;
    @SerializedName("SharingBedding")
    private Boolean mSharingBedding;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a leading byte of 0 means the
     * count was null, any other value means a long follows.
     */
    protected Room(Parcel in) {
        if (in.readByte() == 0) {
            mAdultCount = null;
        } else {
            mAdultCount = in.readLong();
        }
        if (in.readByte() == 0) {
            mChildCount = null;
        } else {
            mChildCount = in.readLong();
        }
        mMealType = in.readString();
        mName = in.readString();
        byte tmpMSharingBedding = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and any other value, 2 as
        // written, gives false.
        mSharingBedding = tmpMSharingBedding == 0 ? null : tmpMSharingBedding == 1;
    }

    public Long getAdultCount() {
        return mAdultCount;
    }

    public void setAdultCount(Long adultCount) {
        mAdultCount = adultCount;
    }

    public Object getChildAges() {
        return mChildAges;
    }

    public void setChildAges(Object childAges) {
        mChildAges = childAges;
    }

    public Long getChildCount() {
        return mChildCount;
    }

    public void setChildCount(Long childCount) {
        mChildCount = childCount;
    }

    public String getMealType() {
        return mMealType;
    }

    public void setMealType(String mealType) {
        mMealType = mealType;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Boolean getSharingBedding() {
        return mSharingBedding;
    }

    public void setSharingBedding(Boolean sharingBedding) {
        mSharingBedding = sharingBedding;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable count gets a presence flag first, because writeLong on a null Long would
        // fail on unboxing and null must survive the round trip.
        if (mAdultCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mAdultCount);
        }
        if (mChildCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mChildCount);
        }
        dest.writeString(mMealType);
        dest.writeString(mName);
        // Encodes bedding as 0 for null, 1 for true and 2 for false, matching the decode in the
        // parcel constructor.
        dest.writeByte((byte) (mSharingBedding == null ? 0 : mSharingBedding ? 1 : 2));
    }
}
