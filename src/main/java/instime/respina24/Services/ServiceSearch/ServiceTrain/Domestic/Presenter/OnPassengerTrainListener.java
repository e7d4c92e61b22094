/*
 * Callback for passing an edited passenger, with its position, or a newly added passenger.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter;

import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.PassengerInfoTrain;

public interface OnPassengerTrainListener {
    void onEditPassenger(PassengerInfoTrain passengerInfoTrain, int position);
    void onAddPassenger(PassengerInfoTrain passengerInfoTrain);
}
