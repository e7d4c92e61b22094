/*
 * Callback from the passenger dialog: it receives a new passenger, or an edited passenger with its
 * position.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Presenter;

import instime.respina24.Services.ServiceSearch.ServiceBus.Model.PassengerInfoBus;

public interface OnPassengerBusListener {
    void onAddPassenger(PassengerInfoBus passengerInfoBus);

    void onEditPassenger(PassengerInfoBus passengerInfoBus,int position);

}
