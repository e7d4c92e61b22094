/*
 * Wraps the list of RoomInfo entries found under the JSON key "Room" and parcels it as a typed
 * list using RoomInfo's creator. toString turns the object back into JSON with a Gson that skips
 * every field lacking @SerializedName, so only mapped keys appear in the output.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Rooms implements Parcelable {

    public static final Creator<Rooms> CREATOR = new Creator<Rooms>() {
        @Override
        public Rooms createFromParcel(Parcel in) {
            return new Rooms(in);
        }

        @Override
        public Rooms[] newArray(int size) {
            return new Rooms[size];
        }
    };
    @SerializedName("Room")
    private ArrayList<RoomInfo> roomInfoList;

    public Rooms() {
    }

    protected Rooms(Parcel in) {
        // Mirrors writeTypedList below; a null list written there comes back as null here.
        roomInfoList = in.createTypedArrayList(RoomInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(roomInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<RoomInfo> getRoomInfoList() {
        return roomInfoList;
    }

    @Override
    public String toString() {
        // Any exception during serialization yields an empty string instead of propagating to the
        // caller.
        try {
            Gson gson = new GsonBuilder()
                    .addDeserializationExclusionStrategy(new Exclude())
                    .addSerializationExclusionStrategy(new Exclude())
                    .create();
            return gson.toJson(this);
        } catch (Exception e) {
            String msg = e.getMessage();
            return "";
        }
    }

    class Exclude implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return (f.getAnnotation(SerializedName.class) == null);
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
