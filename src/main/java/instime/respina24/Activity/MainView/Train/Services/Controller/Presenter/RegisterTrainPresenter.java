/*
 * Callbacks for a train registration call: start, server and connection errors, a
 * RegisterTrainResponse on success, a message error, and finish.
 */
package instime.respina24.Activity.MainView.Train.Services.Controller.Presenter;

import instime.respina24.Activity.MainView.Train.Services.Controller.Model.RegisterTrainResponse;

public interface RegisterTrainPresenter {
    void onStart();
    void onErrorServer();
    void onErrorInternetConnection();
    void onSuccessResultSearch(RegisterTrainResponse resultSearch);
    void onError(String msg);
    void onFinish();
}
