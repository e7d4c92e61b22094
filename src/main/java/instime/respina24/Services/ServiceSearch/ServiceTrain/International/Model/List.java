/*
 * Gson target for one entry of a place list: each JSON key named in a SerializedName maps to one
 * String field, and the class only stores and returns those values. Because the class is called
 * List, any other code in this package that writes plain List gets this class rather than
 * java.util.List.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import com.google.gson.annotations.SerializedName;

public class List {

    @SerializedName("Country")
    private String mCountry;
    @SerializedName("CountryCodeId")
    private String mCountryCodeId;
    @SerializedName("Iata")
    private String mIata;
    /**
     * Gson matches these keys case-sensitively, so the lowercase id, isChild, isCity and parent
     * keys must stay spelled exactly as the JSON sends them.
     */
    @SerializedName("id")
    private String mId;
    /**
     * Held as a String, so callers compare text here rather than test a boolean.
     */
    @SerializedName("isChild")
    private String mIsChild;
    @SerializedName("isCity")
    private String mIsCity;
    @SerializedName("Name")
    private String mName;
    @SerializedName("parent")
    private String mParent;

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getCountryCodeId() {
        return mCountryCodeId;
    }

    public void setCountryCodeId(String countryCodeId) {
        mCountryCodeId = countryCodeId;
    }

    public String getIata() {
        return mIata;
    }

    public void setIata(String iata) {
        mIata = iata;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getIsChild() {
        return mIsChild;
    }

    public void setIsChild(String isChild) {
        mIsChild = isChild;
    }

    public String getIsCity() {
        return mIsCity;
    }

    public void setIsCity(String isCity) {
        mIsCity = isCity;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getParent() {
        return mParent;
    }

    public void setParent(String parent) {
        mParent = parent;
    }

}
