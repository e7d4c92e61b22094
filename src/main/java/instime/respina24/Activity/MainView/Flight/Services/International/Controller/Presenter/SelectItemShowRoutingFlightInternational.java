/*
 * Single callback that receives the Legs object chosen for showing a flight's routing.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter;

import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.Legs;

public interface SelectItemShowRoutingFlightInternational {
    void onSelectItemRouting(Legs legs);
}
