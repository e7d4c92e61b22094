/*
 * Holds a room option as a key and its display text, read from the JSON keys "key" and "value",
 * and carries it between Android components as a Parcelable.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An option of a room (a key and its shown text).
 */
public class DomesticHotelRoomOption implements Parcelable {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    /**
     * The only constructor reads from a Parcel, so other instances arrive through JSON parsing; it
     * must read key then value, the same order writeToParcel writes them, or the two strings swap.
     */
    protected DomesticHotelRoomOption(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, only the two strings.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild an option from a Parcel, and uses newArray
     * when a typed array of options is unparceled.
     */
    public static final Creator<DomesticHotelRoomOption> CREATOR = new Creator<DomesticHotelRoomOption>() {
        @Override
        public DomesticHotelRoomOption createFromParcel(Parcel in) {
            return new DomesticHotelRoomOption(in);
        }

        @Override
        public DomesticHotelRoomOption[] newArray(int size) {
            return new DomesticHotelRoomOption[size];
        }
    };

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
