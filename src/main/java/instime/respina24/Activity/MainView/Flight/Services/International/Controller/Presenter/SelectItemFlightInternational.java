/*
 * Single callback that the list adapter invokes with the OutBound entry of the clicked row.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter;

import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.OutBound;

public interface SelectItemFlightInternational {
    void onSelectItemFlight(OutBound outBound);
}
