/*
 * One callback that hands the DomesticFlight the user picked to whoever listens for that choice.
 */
package instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Presenter;

import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Model.DomesticFlight;

public interface SelectItemFlightDomestic {
    void onSelectItemFlight(DomesticFlight domesticFlight);
}
