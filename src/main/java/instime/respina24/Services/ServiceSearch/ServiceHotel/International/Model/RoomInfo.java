package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One room of an international hotel offer: its name and how many adults and children it holds.
 * Written by the tours area with the members its callers use; the hotels area owns it.
 */
public class RoomInfo implements Parcelable {

    @SerializedName("RoomName")
    private String roomName;
    @SerializedName("CountAdult")
    private int countAdult;
    @SerializedName("CountChild")
    private int countChild;

    protected RoomInfo(Parcel in) {
        roomName = in.readString();
        countAdult = in.readInt();
        countChild = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomName);
        dest.writeInt(countAdult);
        dest.writeInt(countChild);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel in) {
            return new RoomInfo(in);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };

    public String getRoomName() {
        return roomName;
    }

    public int getCountAdult() {
        return countAdult;
    }

    public int getCountChild() {
        return countChild;
    }
}
