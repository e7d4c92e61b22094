/*
 * Response model pairing a code and a counts string with a list of SearchInternationalItem2
 * entries. It has only getters, so each value is filled by Gson from the code, list and counts
 * keys.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchInternationalNew2 implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("list")
    private ArrayList<SearchInternationalItem2> cityList;

    @SerializedName("counts")
    private String counts;

    public String getCode() {
        return code;
    }

    public String getCounts() {
        return counts;
    }

    public ArrayList<SearchInternationalItem2> getCityList() {
        return cityList;
    }
}
