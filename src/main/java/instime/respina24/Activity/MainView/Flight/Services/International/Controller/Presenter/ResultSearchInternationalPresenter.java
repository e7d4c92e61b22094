/*
 * Callbacks for an international flight search: noFlight is kept separate from the three error
 * methods, and success delivers a FlightInternational with outbound and return lists.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter;

import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.FlightInternational;

public interface ResultSearchInternationalPresenter {

    void onStart();

    void onFinish();

    void onError(String msg);

    void onErrorServer();

    void onErrorInternetConnection();

    void noFlight();

    void onSuccessResultSearch(FlightInternational flightInternational);
}
