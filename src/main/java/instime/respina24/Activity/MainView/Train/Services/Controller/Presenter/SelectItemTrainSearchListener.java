/*
 * Single callback that hands the TrainResponse picked from the search result list to its receiver.
 */
package instime.respina24.Activity.MainView.Train.Services.Controller.Presenter;

import instime.respina24.Activity.MainView.Train.Services.Controller.Model.TrainResponse;

public interface SelectItemTrainSearchListener {
    void onSelectItemTrain(TrainResponse trainResponse);
}
