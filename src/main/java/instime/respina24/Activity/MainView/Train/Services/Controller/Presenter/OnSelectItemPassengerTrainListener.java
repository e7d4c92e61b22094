/*
 * Callback pair for passenger rows: one reports a chosen TrainPassengerInfo with an int type, the
 * other a removal with its row position.
 */
package instime.respina24.Activity.MainView.Train.Services.Controller.Presenter;

import instime.respina24.Activity.MainView.Train.Services.Controller.Model.TrainPassengerInfo;

public interface OnSelectItemPassengerTrainListener {
    void onSelectItemTrain(TrainPassengerInfo trainPassengerInfo, int type);
    void onRemoveItemTrain(TrainPassengerInfo trainPassengerInfo, int position);
}
