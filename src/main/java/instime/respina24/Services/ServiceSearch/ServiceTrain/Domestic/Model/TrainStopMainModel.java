/*
 * Gson target of the train stops answer. TrainApi.searchTrainStops passes it on only when data is
 * neither null nor empty, and otherwise reports noResult.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stations a train stops at, in travel order.
 */
public class TrainStopMainModel {

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private List<TrainStopModel> data;

    public int getCode() {
        return code;
    }

    public List<TrainStopModel> getData() {
        return data;
    }
}
