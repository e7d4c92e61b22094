/*
 * Holds the count and price that Gson maps from the count and price keys, and carries them through
 * an Android Parcel. Each nullable value is written as a presence byte followed by the value only
 * when present, and the Parcel constructor reads them back in the same order.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Adl implements Parcelable{

    @SerializedName("count")
    private Long mCount;
    @SerializedName("price")
    private Double mPrice;

    /**
     * Reads must follow writeToParcel's order, count before price, or the bytes are misread.
     */
    protected Adl(Parcel in) {
        if (in.readByte() == 0) {
            mCount = null;
        } else {
            mCount = in.readLong();
        }
        if (in.readByte() == 0) {
            mPrice = null;
        } else {
            mPrice = in.readDouble();
        }
    }

    public static final Creator<Adl> CREATOR = new Creator<Adl>() {
        @Override
        public Adl createFromParcel(Parcel in) {
            return new Adl(in);
        }

        @Override
        public Adl[] newArray(int size) {
            return new Adl[size];
        }
    };

    public Long getCount() {
        return mCount;
    }

    public void setCount(Long count) {
        mCount = count;
    }

    public Double getPrice() {
        return mPrice;
    }

    public void setPrice(Double price) {
        mPrice = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Byte 0 marks null and no value follows; e.g. a null count with price 1500.0 writes 0,
        // then 1, then 1500.0.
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
            dest.writeDouble(mPrice);
        }
    }
}
