/*
 * Describes one cover entry of an insurance plan: a title, an English title and a limit, all kept
 * as strings exactly as Gson reads them from JSON. Parcelling writes these three strings in a
 * fixed order, and the parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TISPlanCoversInfo implements Parcelable
{
    @SerializedName("coverTitle")
    private String mCoverTitle;
    @SerializedName("coverTitleEnglish")
    private String mCoverTitleEnglish;
    @SerializedName("planCoverLimit")
    private String mPlanCoverLimit;

    /**
     * The read order must match the writes in writeToParcel: title, English title, limit.
     */
    protected TISPlanCoversInfo(Parcel in) {
       mCoverTitle= in.readString();
      mCoverTitleEnglish= in.readString();
      mPlanCoverLimit= in.readString();
    }

    public static final Creator<TISPlanCoversInfo> CREATOR = new Creator<TISPlanCoversInfo>() {
        @Override
        public TISPlanCoversInfo createFromParcel(Parcel in) {
            return new TISPlanCoversInfo(in);
        }

        @Override
        public TISPlanCoversInfo[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new TISPlanCoversInfo[size];
        }
    };

    public String getCoverTitle() {
        return mCoverTitle;
    }

    public void setCoverTitle(String coverTitle) {
        mCoverTitle = coverTitle;
    }

    public String getCoverTitleEnglish() {
        return mCoverTitleEnglish;
    }

    public void setCoverTitleEnglish(String coverTitleEnglish) {
        mCoverTitleEnglish = coverTitleEnglish;
    }

    public String getPlanCoverLimit() {
        return mPlanCoverLimit;
    }

    public void setPlanCoverLimit(String planCoverLimit) {
        mPlanCoverLimit = planCoverLimit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here needs a matching read at the same position in the parcel
        // constructor.
        dest.writeString(mCoverTitle);
        dest.writeString(mCoverTitleEnglish);
        dest.writeString(mPlanCoverLimit);
    }
}
