/*
 * Callbacks for a domestic flight search's stages: start and finish, the error kinds (message,
 * connection, server), results, full-capacity results, and no flights.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter;

import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlightResponse;

public interface ResultSearchDomesticPresenter {
    void onStart();
    void onFinish();
    void onError(String error);
    void onErrorInternetConnection();
    void onErrorServer();
    void onSuccessResultSearch(DomesticFlightResponse data);
    void onFullCapacityResultSearch(DomesticFlightResponse data);
    void noFlight();

}
