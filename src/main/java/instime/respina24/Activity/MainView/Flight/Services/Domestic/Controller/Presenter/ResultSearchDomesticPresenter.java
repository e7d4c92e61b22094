/*
 * Callbacks for a domestic flight search: success and noFlight arrive separately, alongside start
 * and finish signals and message, server and connection errors.
 */
package instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Presenter;

import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Model.DomesticFlightResponse;

public interface ResultSearchDomesticPresenter {

    void onSuccessResultSearch(DomesticFlightResponse domesticFlightResponse);

    void noFlight();

    void onStart();

    void onFinish();

    void onError(String message);

    void onErrorServer();

    void onErrorInternetConnection();
}
