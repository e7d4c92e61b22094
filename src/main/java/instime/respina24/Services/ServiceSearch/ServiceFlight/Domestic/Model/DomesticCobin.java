/*
 * Filter option that pairs a cobin value with its minPrice, both strings from JSON, and is sent
 * between Android components as a Parcelable. The parcel carries cobin, then minPrice, and nothing
 * else, so ischeck falls back to false in any copy read from a parcel.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DomesticCobin implements Parcelable {

    public static final Creator<DomesticCobin> CREATOR = new Creator<DomesticCobin>() {
        @Override
        public DomesticCobin createFromParcel(Parcel in) {
            return new DomesticCobin(in);
        }

        @Override
        public DomesticCobin[] newArray(int size) {
            return new DomesticCobin[size];
        }
    };
    @SerializedName("cobin")
    private String cobin;
    @SerializedName("minPrice")
    private String minPrice;

    boolean ischeck = false;

    /**
     * The order must match writeToParcel: cobin first, minPrice second.
     */
    protected DomesticCobin(Parcel in) {
        cobin = in.readString();
        minPrice = in.readString();
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cobin);
        dest.writeString(minPrice);
    }


    public String getCobin() {
        return cobin;
    }

    public String getMinPrice() {
        return minPrice;
    }

    /**
     * Static accessor that returns the same shared CREATOR instance.
     */
    public static Creator<DomesticCobin> getCREATOR() {
        return CREATOR;
    }


    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
