/*
 * Describes a tour with a name, an origin and a destination, start and end dates kept as strings,
 * and day and night counts as nullable Long values, all read from the JSON keys given in
 * @SerializedName. As a Parcelable it writes its seven fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. Each of the two Long fields gets a presence byte
 * so that null stays distinct from a number.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Tour implements Parcelable {

    @SerializedName("dayCount")
    private Long mDayCount;
    @SerializedName("endDate")
    private String mEndDate;
    @SerializedName("from")
    private String mFrom;
    @SerializedName("name")
    private String mName;
    @SerializedName("nightCount")
    private Long mNightCount;
    @SerializedName("startDate")
    private String mStartDate;
    @SerializedName("to")
    private String mTo;

    /**
     * Read order: the day-count flag and value, endDate, from, name, the night-count flag and
     * value, startDate, to. This must mirror writeToParcel field for field.
     */
    protected Tour(Parcel in) {
        // Flag 0 means dayCount was null and no long follows it.
        if (in.readByte() == 0) {
            mDayCount = null;
        } else {
            mDayCount = in.readLong();
        }
        mEndDate = in.readString();
        mFrom = in.readString();
        mName = in.readString();
        // Uses the same presence-flag scheme as dayCount, placed between name and startDate in the
        // stream.
        if (in.readByte() == 0) {
            mNightCount = null;
        } else {
            mNightCount = in.readLong();
        }
        mStartDate = in.readString();
        mTo = in.readString();
    }

    public static final Creator<Tour> CREATOR = new Creator<Tour>() {
        @Override
        public Tour createFromParcel(Parcel in) {
            return new Tour(in);
        }

        @Override
        public Tour[] newArray(int size) {
            return new Tour[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // For dayCount 4 and nightCount 3 the stream is 1, 4, endDate, from, name, 1, 3,
        // startDate, to. A null count writes only its 0 flag.
        if (mDayCount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(mDayCount);
        }
        parcel.writeString(mEndDate);
        parcel.writeString(mFrom);
        parcel.writeString(mName);
        if (mNightCount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(mNightCount);
        }
        parcel.writeString(mStartDate);
        parcel.writeString(mTo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getDayCount() {
        return mDayCount;
    }

    public void setDayCount(Long dayCount) {
        mDayCount = dayCount;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Long getNightCount() {
        return mNightCount;
    }

    public void setNightCount(Long nightCount) {
        mNightCount = nightCount;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        mTo = to;
    }

}
