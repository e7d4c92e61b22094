/*
 * Pairs a key with its display text, read from the JSON keys "key" and "value", and passes it
 * between components as a Parcelable.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A key and its shown text (for example a transfer type).
 */
public class KeyValue implements Parcelable {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    /**
     * The only constructor reads from a Parcel; it must read key before value, just as
     * writeToParcel writes them.
     */
    protected KeyValue(Parcel in) {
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
        return 0;
    }

    /**
     * The static CREATOR is how Android rebuilds a KeyValue, or an array of them, from a Parcel.
     */
    public static final Creator<KeyValue> CREATOR = new Creator<KeyValue>() {
        @Override
        public KeyValue createFromParcel(Parcel in) {
            return new KeyValue(in);
        }

        @Override
        public KeyValue[] newArray(int size) {
            return new KeyValue[size];
        }
    };

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
