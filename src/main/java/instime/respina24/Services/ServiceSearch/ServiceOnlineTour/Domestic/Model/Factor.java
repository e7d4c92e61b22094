/*
 * Groups several price parts into one object that Gson fills from JSON and that travels between
 * Android components as a Parcelable. Four fields are nested Parcelables (Adl, Chd, Inf, Total)
 * and two are nullable Longs for a discount and a total price. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order, so the two must be kept in step whenever a field
 * is added, removed or moved.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Factor implements Parcelable {

    @SerializedName("adl")
    private Adl mAdl;
    @SerializedName("chd")
    private Chd mChd;
    @SerializedName("discount")
    private Long mDiscount;
    @SerializedName("inf")
    private Inf mInf;
    @SerializedName("total")
    private Total mTotal;
    @SerializedName("totalPrice")
    private Long mTotalPrice;

    /**
     * Reads in the order adl, chd, discount, inf, total, totalPrice, the same order writeToParcel
     * uses. Each nested object is rebuilt with its own class's loader, and each Long is read as a
     * presence byte followed, only when non-zero, by its value.
     */
    protected Factor(Parcel in) {
        mAdl = in.readParcelable(Adl.class.getClassLoader());
        mChd = in.readParcelable(Chd.class.getClassLoader());
        if (in.readByte() == 0) {
            mDiscount = null;
        } else {
            mDiscount = in.readLong();
        }
        mInf = in.readParcelable(Inf.class.getClassLoader());
        mTotal = in.readParcelable(Total.class.getClassLoader());
        if (in.readByte() == 0) {
            mTotalPrice = null;
        } else {
            mTotalPrice = in.readLong();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its contents, and a null field is
        // written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(mAdl, flags);
        dest.writeParcelable(mChd, flags);
        if (mDiscount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mDiscount);
        }
        dest.writeParcelable(mInf, flags);
        dest.writeParcelable(mTotal, flags);
        if (mTotalPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mTotalPrice);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Factor> CREATOR = new Creator<Factor>() {
        @Override
        public Factor createFromParcel(Parcel in) {
            return new Factor(in);
        }

        @Override
        public Factor[] newArray(int size) {
            return new Factor[size];
        }
    };

    public Adl getAdl() {
        return mAdl;
    }

    public void setAdl(Adl adl) {
        mAdl = adl;
    }

    public Chd getChd() {
        return mChd;
    }

    public void setChd(Chd chd) {
        mChd = chd;
    }

    public Long getDiscount() {
        return mDiscount;
    }

    public void setDiscount(Long discount) {
        mDiscount = discount;
    }

    public Inf getInf() {
        return mInf;
    }

    public void setInf(Inf inf) {
        mInf = inf;
    }

    public Total getTotal() {
        return mTotal;
    }

    public void setTotal(Total total) {
        mTotal = total;
    }

    public Long getTotalPrice() {
        return mTotalPrice;
    }

    public void setTotalPrice(Long totalPrice) {
        mTotalPrice = totalPrice;
    }

}
