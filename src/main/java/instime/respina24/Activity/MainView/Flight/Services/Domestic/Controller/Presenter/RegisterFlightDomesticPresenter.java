/*
 * Callbacks for a flight registration call: a RegisterFlightResponse on success, start and finish
 * signals, and separate message, server and connection errors.
 */
package instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Presenter;

import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Model.RegisterFlightResponse;

public interface RegisterFlightDomesticPresenter {
    void onSuccessResultSearch(RegisterFlightResponse registerFlightResponse);

    void onStart();

    void onFinish();

    void onError(String message);

    void onErrorServer();

    void onErrorInternetConnection();
}
