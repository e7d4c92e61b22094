/*
 * Callbacks a caller implements to receive a flight-information result or a city list, start and
 * finish signals, and three separate kinds of failure.
 */
package instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Presenter;

import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Model.FlightInformationResponse;

import java.util.List;

public interface FlightInformationDomesticPresenter {

    void onSuccessResultSearch(FlightInformationResponse flightInformationResponse);

    void onSuccessGetCity(List<String> listCity);

    void onStart();

    void onFinish();

    void onError(String message);

    void onErrorServer();

    void onErrorInternetConnection();
}
