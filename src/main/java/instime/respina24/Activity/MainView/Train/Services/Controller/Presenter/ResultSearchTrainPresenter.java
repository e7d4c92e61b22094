/*
 * Callbacks a train search reports through: start, server or connection errors, a
 * TrainDataResponse on success, a separate noTrain case, message errors and finish.
 */
package instime.respina24.Activity.MainView.Train.Services.Controller.Presenter;

import instime.respina24.Activity.MainView.Train.Services.Controller.Model.TrainDataResponse;

public interface ResultSearchTrainPresenter {
    void onStart();
    void onErrorServer();
    void onErrorInternetConnection();
    void onSuccessResultSearch(TrainDataResponse resultSearch);
    void noTrain();
    void onError(String msg);
    void onFinish();
}
