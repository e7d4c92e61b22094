/*
 * Callbacks for a passenger data lookup: onStart and onFinish bracket the request, onError carries
 * a message, server and connection failures each have their own method, and success delivers a
 * DataPassengerInfo.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter;

import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.DataPassengerInfo;

public interface NationalCodePresenter {

    void onStart();

    void onFinish();

    void onError(String msg);

    void onErrorServer();

    void onErrorInternetConnection();

    void onSuccessDataPassengerInfo(DataPassengerInfo dataPassengerInfo);
}
