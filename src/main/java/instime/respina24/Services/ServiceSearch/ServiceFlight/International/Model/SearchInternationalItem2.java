/*
 * Read-only JSON model for one search result entry, holding an id, a yata code, display text, an
 * isCity flag and a parent, plus a list of CityChilds under the "childs" key. There are only
 * getters, so values come solely from deserialization, and each getter returns null when its key
 * was absent.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchInternationalItem2 {

    @SerializedName("id")
    private String id;

    @SerializedName("yata")
    private String yata;

    @SerializedName("text1")
    private String text1;

    @SerializedName("isCity")
    private String isCity;

    @SerializedName("parent")
    private String parent;

    @SerializedName("childs")
    private ArrayList<CityChilds> cityChilds;

    public String getId() {
        return id;
    }

    public String getYata() {
        return yata;
    }

    public String getText1() {
        return text1;
    }

    public String getIsCity() {
        return isCity;
    }

    public String getParent() {
        return parent;
    }

    public ArrayList<CityChilds> getCityChilds() {
        return cityChilds;
    }
}
