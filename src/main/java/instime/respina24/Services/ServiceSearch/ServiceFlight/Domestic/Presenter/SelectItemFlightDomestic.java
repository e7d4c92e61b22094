/*
 * Callback that hands over one DomesticFlight2 item when it is selected.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter;

import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlight2;

public interface SelectItemFlightDomestic {
    void onSelectItemFlight(DomesticFlight2 domesticListModel);
}
