/*
 * Time-of-day filter option with an id, display text, a time value and minutesTime, all strings
 * parsed by Gson and passed between components as a Parcelable. Outside this package and its
 * subclasses, instances come from Gson or from CREATOR, since the only constructor is protected
 * and takes a Parcel. There are no setters, so the four values stay as received.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DomesticDayTime implements Parcelable {


    public static final Creator<DomesticDayTime> CREATOR = new Creator<DomesticDayTime>() {
        @Override
        public DomesticDayTime createFromParcel(Parcel in) {
            return new DomesticDayTime(in);
        }

        @Override
        public DomesticDayTime[] newArray(int size) {
            return new DomesticDayTime[size];
        }
    };
    @SerializedName("dayTimeId")
    private String dayTimeId;
    @SerializedName("dayTimeText")
    private String dayTimeText;
    @SerializedName("dayTime")
    private String dayTime;
    @SerializedName("minutesTime")
    private String minutesTime;

    /**
     * Reads the four strings in the same order writeToParcel writes them: id, text, dayTime,
     * minutesTime.
     */
    protected DomesticDayTime(Parcel in) {
        dayTimeId = in.readString();
        dayTimeText = in.readString();
        dayTime = in.readString();
        minutesTime = in.readString();
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dayTimeId);
        dest.writeString(dayTimeText);
        dest.writeString(dayTime);
        dest.writeString(minutesTime);
    }

    public String getDayTimeId() {
        return dayTimeId;
    }

    public String getDayTimeText() {
        return dayTimeText;
    }

    public String getDayTime() {
        return dayTime;
    }

    public String getMinutesTime() {
        return minutesTime;
    }

    public static Creator<DomesticDayTime> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
