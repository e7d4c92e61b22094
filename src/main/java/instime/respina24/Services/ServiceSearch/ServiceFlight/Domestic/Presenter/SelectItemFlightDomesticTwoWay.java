/*
 * Callback that hands over one DomesticFlightTwoWayModel item when it is selected from two-way
 * results.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter;

import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlightTwoWayModel;

public interface SelectItemFlightDomesticTwoWay {
    void onSelectItemFlight(DomesticFlightTwoWayModel domesticListModel);
}
