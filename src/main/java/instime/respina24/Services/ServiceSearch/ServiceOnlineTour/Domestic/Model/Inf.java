/*
 * Holds a nullable count and price that Gson fills from "count" and "price" and that travels
 * between Android components as a Parcelable. Each field is written as a presence byte followed by
 * its long value when present, count first and then price; the constructor must read in that same
 * order.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Inf implements Parcelable {

    @SerializedName("count")
    private Long mCount;
    @SerializedName("price")
    private Long mPrice;

    /**
     * A 0 flag byte restores null, so a missing count or price survives the round trip instead of
     * becoming 0.
     */
    protected Inf(Parcel in) {
        if (in.readByte() == 0) {
            mCount = null;
        } else {
            mCount = in.readLong();
        }
        if (in.readByte() == 0) {
            mPrice = null;
        } else {
            mPrice = in.readLong();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null value writes only the 0 flag with no long after it, which the reading constructor
        // expects.
        if (mCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mCount);
        }
        if (mPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mPrice);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild Inf objects and arrays from a parcel.
     */
    public static final Creator<Inf> CREATOR = new Creator<Inf>() {
        @Override
        public Inf createFromParcel(Parcel in) {
            return new Inf(in);
        }

        @Override
        public Inf[] newArray(int size) {
            return new Inf[size];
        }
    };

    public Long getCount() {
        return mCount;
    }

    public void setCount(Long count) {
        mCount = count;
    }

    public Long getPrice() {
        return mPrice;
    }

    public void setPrice(Long price) {
        mPrice = price;
    }

}
