package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A stop-count filter choice: its key (the number of stops), its label and whether it is ticked.
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class Stops {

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
