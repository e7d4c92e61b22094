/*
 * Callback for a passenger entry being selected, edited or removed. Each event carries the
 * passenger's PassengerInfoDomestic and its position in the list.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter;

import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.PassengerInfoDomestic;

public interface OnSelectItemPassengerDomesticListenerTest {
    void onSelectItemFlightDomestic(PassengerInfoDomestic passengerInfoDomesticFlight, int position);

    void onEditItemFlightDomestic(PassengerInfoDomestic passengerInfoDomesticFlight, int position);

    void onRemoveItemFlightDomestic(PassengerInfoDomestic passengerInfoDomesticFlight, int position);

}
