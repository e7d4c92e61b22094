/*
 * Callbacks for registering passengers: start and finish around the request, a message error,
 * server and connection failures, and success with the parsed RegisterPassengerResponse.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter;

import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.RegisterPassengerResponse;

public interface RegisterPassengerInternationalPresenter {

    void onStart();

    void onFinish();

    void onError(String msg);

    void onErrorServer();

    void onErrorInternetConnection();

    void onSuccessRegister(RegisterPassengerResponse registerPassengerResponse);
}
