/*
 * Plain Gson model holding four string identifiers read from keys api_id, flightSearchId, api_name
 * and searchId. The fields are public, so callers can bypass the accessors, and the class has no
 * parceling or validation.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import com.google.gson.annotations.SerializedName;

public class ListApiModel {


    @SerializedName("api_id")
    public String api_id;

    public String getApi_id() {
        return api_id;
    }

    public void setApi_id(String api_id) {
        this.api_id = api_id;
    }


    @SerializedName("flightSearchId")
    public String flightSearchId;


    public String getFlightSearchId() {
        return flightSearchId;
    }

    public void setFlightSearchId(String flightSearchId) {
        this.flightSearchId = flightSearchId;
    }


    @SerializedName("api_name")
    public String api_name;

    public String getApi_name() {
        return api_name;
    }

    public void setApi_name(String api_name) {
        this.api_name = api_name;
    }


    @SerializedName("searchId")
    public String searchId;

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

}
