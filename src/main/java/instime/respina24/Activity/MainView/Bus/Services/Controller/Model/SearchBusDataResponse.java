/*
 * Gson wrapper for a bus search reply: the JSON "data" array becomes this list, and a reply
 * without that key leaves the getter returning null.
 */
package instime.respina24.Activity.MainView.Bus.Services.Controller.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchBusDataResponse {

    public List<SearchBusResponse> getListSearchBusResponse() {
        return listSearchBusResponse;
    }

    @SerializedName("data")
    private List<SearchBusResponse> listSearchBusResponse;
}
