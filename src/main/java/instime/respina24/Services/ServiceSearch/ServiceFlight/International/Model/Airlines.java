/*
 * Holds one airline entry that Gson parses from the JSON keys Name, Code, minPrice, apiType and
 * apiId, all kept as strings. It also carries a checked flag that lives only on the client and is
 * set through setChecked. toString turns the whole object back into JSON.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Airlines implements Serializable {

    @SerializedName("Name")
    private String Name;

    @SerializedName("Code")
    private String Code;

    @SerializedName("minPrice")
    private String minPrice;

    @SerializedName("apiType")
    private String apiType;

    @SerializedName("apiId")
    private String apiId;

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getApiType() {
        return apiType;
    }

    public String getApiId() {
        return apiId;
    }

    boolean isChecked;


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call, and every non-transient field is serialized, so the
        // output includes the flag, e.g. {"Name":"...","isChecked":true}.
        Gson gson= new Gson();
        String json=gson.toJson(this);
        return json;
    }
}
