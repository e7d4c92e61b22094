/*
 * Callback that delivers the train the user selected from the search results.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter;

import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainResponse;

public interface SelectItemTrainSearchListener {
    void onSelectItemTrain(TrainResponse trainResponse);
}
