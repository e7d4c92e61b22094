/*
 * Gson wrapper whose "data" array becomes a list of SearchBusResponse. The getter returns null
 * when that key is absent.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchBusDataResponse {

    @SerializedName("data")
    private ArrayList<SearchBusResponse> listSearchBusResponse;

    public ArrayList<SearchBusResponse> getListSearchBusResponse() {
        return listSearchBusResponse;
    }


}
