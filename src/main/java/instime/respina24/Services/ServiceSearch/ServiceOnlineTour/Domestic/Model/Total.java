/*
 * Carries a count and a price, both nullable Long values mapped from JSON, and parcels each with a
 * presence byte in front of the number. Reading and writing follow the same order: the count flag
 * and value, then the price flag and value.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Total implements Parcelable {

    @SerializedName("count")
    private Long mCount;
    @SerializedName("price")
    private Long mPrice;

    protected Total(Parcel in) {
        // A 0 flag means the field was null and no long follows it. Reading a long here anyway
        // would consume the next flag and misalign every read after it.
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

    public static final Creator<Total> CREATOR = new Creator<Total>() {
        @Override
        public Total createFromParcel(Parcel in) {
            return new Total(in);
        }

        @Override
        public Total[] newArray(int size) {
            return new Total[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Example: count 3 and price null write byte 1, the long 3, then byte 0, with nothing
        // after the final flag.
        if (mCount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(mCount);
        }
        if (mPrice == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(mPrice);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
