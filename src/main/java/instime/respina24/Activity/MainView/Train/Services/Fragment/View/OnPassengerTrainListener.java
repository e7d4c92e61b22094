/*
 * Callbacks for reporting a newly added train passenger, with a discount-code flag, or an edited
 * one at its list position.
 */
package instime.respina24.Activity.MainView.Train.Services.Fragment.View;

import instime.respina24.Activity.MainView.Train.Services.Controller.Model.TrainPassengerInfo;

public interface OnPassengerTrainListener {
    void onAddPassenger(TrainPassengerInfo passenger, Boolean withDiscountCode);
    void onEditPassenger(TrainPassengerInfo passenger, int position);
}
