/*
 * Gson model for a train search reply, mapping the JSON "data" array to a TrainResponse list; it
 * stays null when that key is missing.
 */
package instime.respina24.Activity.MainView.Train.Services.Controller.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainDataResponse {

    @SerializedName("data")
    private List<TrainResponse> trainResponseList;

    public List<TrainResponse> getTrainResponseList() {
        return trainResponseList;
    }
}
