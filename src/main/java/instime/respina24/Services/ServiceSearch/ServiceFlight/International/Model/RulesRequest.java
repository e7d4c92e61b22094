/*
 * Carries the parameters of a rules request, serialised under the keys "id", "searchId", "apiType"
 * and "apiId"; the class is Serializable and extends ToStringClass.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

import instime.respina24.Tools.BaseController.ToStringClass;

import java.io.Serializable;

public class RulesRequest extends ToStringClass implements Serializable {


    public RulesRequest() {
    }

    /**
     * Stores flightNumber in id, so getFlightNumber and getId return the same value, while apiType
     * and apiId stay null.
     */
    public RulesRequest(String searchId, String flightNumber) {
        this.searchId = searchId;
        this.id = flightNumber;
    }
    /**
     * Sets the api pair instead of the flight id, which leaves id null.
     */
    public RulesRequest(String searchId, String apiType, String apiId) {
        this.searchId = searchId;
        this.apiType = apiType;
        this.apiId = apiId;
    }

    @SerializedName("id")
    private String id;

    @SerializedName("searchId")
    private String searchId;

    @SerializedName("apiType")
    private String apiType;

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    @SerializedName("apiId")
    private String apiId;

    public String getSearchId() {
        return searchId;
    }

    /**
     * An alias for getId, since both read the id field.
     */
    public String getFlightNumber() {
        return id;
    }

    public String getId() {
        return id;
    }

    public String getApiType() {
        return apiType;
    }

    public String getApiId() {
        return apiId;
    }

}
