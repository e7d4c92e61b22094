/*
 * Describes one selectable time entry parsed by Gson: time, hour, minute, id, key, timeText and an
 * icon string, all strings. It also keeps a checked flag on the client.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DayTime implements Serializable {
    @SerializedName("time")
    private String time;

    @SerializedName("hour")
    private String hour;

    @SerializedName("minute")
    private String minute;

    @SerializedName("id")
    private String id;

    @SerializedName("key")
    private String key;

    @SerializedName("timeText")
    private String timeText;

    /**
     * The JSON key is icon; only the Java field and its getter use the iconURl spelling.
     */
    @SerializedName("icon")
    private String iconURl;

    /**
     * Has no annotation, so it stays false after parsing unless the JSON has an isChecked key.
     * setChecked changes it afterwards.
     */
    boolean isChecked ;

    public String getTime() {
        return time;
    }


    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getTimeText() {
        return timeText;
    }
    public String getIconURl() {
        return iconURl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
