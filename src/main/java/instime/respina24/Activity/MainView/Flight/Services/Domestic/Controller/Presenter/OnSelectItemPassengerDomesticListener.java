/*
 * Callbacks a passenger list raises with the tapped or removed passenger and its position;
 * FragmentDomesticDetails edits or removes that row.
 */
package instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Presenter;

import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Model.DomesticPassengerInfo;

public interface OnSelectItemPassengerDomesticListener {
    void onSelectItemFlightDomestic(DomesticPassengerInfo domesticPassengerInfo, int position);

    void onRemoveItemFlightDomestic(DomesticPassengerInfo domesticPassengerInfo, int position);
}
