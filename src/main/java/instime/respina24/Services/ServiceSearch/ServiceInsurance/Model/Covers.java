/*
 * Holds one plan's list of cover entries as read by Gson from the TISPlanCoversInfo key. The plan
 * adapter reads that list for a plan's child rows and their count.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Covers implements Parcelable {

    @SerializedName("TISPlanCoversInfo")
    private List<TISPlanCoversInfo> mTISPlanCoversInfo;

    protected Covers(Parcel in) {
    }

    public static final Creator<Covers> CREATOR = new Creator<Covers>() {
        @Override
        public Covers createFromParcel(Parcel in) {
            return new Covers(in);
        }

        @Override
        public Covers[] newArray(int size) {
            return new Covers[size];
        }
    };

    /**
     * Returns null if the key was absent from the JSON, and the adapter sizes and indexes the
     * result directly.
     */
    public List<TISPlanCoversInfo> getTISPlanCoversInfo() {
        return mTISPlanCoversInfo;
    }

    public void setTISPlanCoversInfo(List<TISPlanCoversInfo> TISPlanCoversInfo) {
        mTISPlanCoversInfo = TISPlanCoversInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
