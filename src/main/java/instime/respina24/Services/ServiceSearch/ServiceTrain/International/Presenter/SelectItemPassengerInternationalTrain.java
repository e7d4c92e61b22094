package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter;

import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.PassengerInfoInternationalTrain;

/**
 * A tap on a passenger row, with the row's position.
 */
public interface SelectItemPassengerInternationalTrain {
    void onSelectItem(PassengerInfoInternationalTrain passengerInfo, int position);
}
