/*
 * Gson and Parcelable model for a departure date split into parts, each kept as a String exactly
 * as the JSON gave it, including one value under the key "0". Gson fills it through the
 * no-argument constructor or the setters. Android copies it between components through
 * writeToParcel and CREATOR, which rebuilds it with the protected Parcel constructor. The parcel
 * holds eleven values in one fixed order, so the write side and the read side must change
 * together.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepartureDateJalali implements Parcelable {

    /**
     * A Java name cannot start with a digit, so the key "0" maps to _0, which get0 and set0 read
     * and write.
     */
    @Expose
    @SerializedName("0")
    private String _0;
    @Expose
    @SerializedName("seconds")
    private String seconds;
    @Expose
    @SerializedName("minutes")
    private String minutes;
    @Expose
    @SerializedName("hours")
    private String hours;
    @Expose
    @SerializedName("mday")
    private String mday;
    @Expose
    @SerializedName("wday")
    private String wday;
    @Expose
    @SerializedName("mon")
    private String mon;
    @Expose
    @SerializedName("year")
    private String year;
    @Expose
    @SerializedName("yday")
    private String yday;
    @Expose
    @SerializedName("weekday")
    private String weekday;
    @Expose
    @SerializedName("month")
    private String month;

    /**
     * Reads the values in the exact order writeToParcel wrote them, and readValue restores nulls,
     * so parts that were unset stay null. Swapping two lines here would silently put, say, minutes
     * into seconds.
     */
    protected DepartureDateJalali(Parcel in) {
        _0 = (String) in.readValue(String.class.getClassLoader());
        seconds = (String) in.readValue(String.class.getClassLoader());
        minutes = (String) in.readValue(String.class.getClassLoader());
        hours = (String) in.readValue(String.class.getClassLoader());
        mday = (String) in.readValue(String.class.getClassLoader());
        wday = (String) in.readValue(String.class.getClassLoader());
        mon = (String) in.readValue(String.class.getClassLoader());
        year = (String) in.readValue(String.class.getClassLoader());
        yday = (String) in.readValue(String.class.getClassLoader());
        weekday = (String) in.readValue(String.class.getClassLoader());
        month = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Gives Gson and callers an empty instance to fill from JSON or through the setters.
     */
    public DepartureDateJalali() {

    }

    /**
     * Android looks up this static field by name to unparcel the class; newArray only allocates an
     * empty array of the given size.
     */
    public static final Creator<DepartureDateJalali> CREATOR = new Creator<DepartureDateJalali>() {
        @Override
        public DepartureDateJalali createFromParcel(Parcel in) {
            return new DepartureDateJalali(in);
        }

        @Override
        public DepartureDateJalali[] newArray(int size) {
            return new DepartureDateJalali[size];
        }
    };

    public String get0() {
        return _0;
    }

    public void set0(String _0) {
        this._0 = _0;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getMday() {
        return mday;
    }

    public void setMday(String mday) {
        this.mday = mday;
    }

    public String getWday() {
        return wday;
    }

    public void setWday(String wday) {
        this.wday = wday;
    }

    public String getMon() {
        return mon;
    }

    public void setMon(String mon) {
        this.mon = mon;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYday() {
        return yday;
    }

    public void setYday(String yday) {
        this.yday = yday;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each entry with its type, so null strings survive the round trip; the order
     * here is the contract that the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(_0);
        dest.writeValue(seconds);
        dest.writeValue(minutes);
        dest.writeValue(hours);
        dest.writeValue(mday);
        dest.writeValue(wday);
        dest.writeValue(mon);
        dest.writeValue(year);
        dest.writeValue(yday);
        dest.writeValue(weekday);
        dest.writeValue(month);
    }
}
