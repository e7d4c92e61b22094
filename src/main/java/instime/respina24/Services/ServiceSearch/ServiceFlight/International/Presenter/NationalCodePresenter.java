/*
 * Callbacks for a request that yields one DataPassengerInfo: start and finish hooks, a success
 * hook, and separate hooks for connection, server and message errors.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.DataPassengerInfo;

public interface NationalCodePresenter {
    void onStart();
    void onFinish();
    void onSuccessDataPassengerInfo(DataPassengerInfo dataPassengerInfo);
    void onErrorInternetConnection();
    void onErrorServer();
    void onError(String error);
}
