package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One stop-count option of the result filters (outboundStops, returnStops): key is the count as a
 * number string, value its label; checked is the filter panel's state.
 */
public class Stops implements Serializable {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;
    private boolean checked;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
