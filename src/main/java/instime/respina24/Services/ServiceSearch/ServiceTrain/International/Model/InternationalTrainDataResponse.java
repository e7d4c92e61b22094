/*
 * Gson model of a train search reply carrying a status code, a message, a search id and type,
 * trains, vendor lists and rail stations. Getters hand back the stored lists themselves, so a
 * caller that modifies one changes this response.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InternationalTrainDataResponse {

    @SerializedName("code")
    private Long mCode;
    @SerializedName("msg")
    private String mMsg;
    /**
     * Declared as Object, so Gson stores whatever JSON appears here in its generic form (maps,
     * lists, strings, numbers) rather than as a Railstations. setRailstations can put a typed
     * Railstations in instead, so readers of getmRailstations must handle either form.
     */
    @SerializedName("Railstations")
    private Object mRailstations;
    @SerializedName("searchId")
    private String mSearchId;
    @SerializedName("searchType")
    private Long mSearchType;
    /**
     * Null, not empty, when the reply has no trains key.
     */
    @SerializedName("trains")
    private java.util.List<Train> mTrains;
    @SerializedName("ValidatingVendors")
    private java.util.List<String> mValidatingVendors;
    /**
     * Typed as ArrayList, so Gson builds an ArrayList of Vendor objects for it.
     */
    @SerializedName("Vendors")
    private ArrayList<Vendor> mVendors;

    public Object getmRailstations() {
        return mRailstations;
    }

    public ArrayList<Vendor> getmVendors() {
        return mVendors;
    }

    public Long getCode() {
        return mCode;
    }

    public void setCode(Long mCode) {
        this.mCode = mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public void setRailstations(Railstations mRailstations) {
        this.mRailstations = mRailstations;
    }

    public String getSearchId() {
        return mSearchId;
    }

    public void setSearchId(String mSearchId) {
        this.mSearchId = mSearchId;
    }

    public Long getSearchType() {
        return mSearchType;
    }

    public void setSearchType(Long mSearchType) {
        this.mSearchType = mSearchType;
    }

    public java.util.List<Train> getTrains() {
        return mTrains;
    }

    public void setTrains(java.util.List<Train> mTrains) {
        this.mTrains = mTrains;
    }

    public java.util.List<String> getValidatingVendors() {
        return mValidatingVendors;
    }

    public void setValidatingVendors(java.util.List<String> mValidatingVendors) {
        this.mValidatingVendors = mValidatingVendors;
    }


    public void setmVendors(ArrayList<Vendor> mVendors) {
        this.mVendors = mVendors;
    }
}
