/*
 * Single-method callback that reports which PassengerInfo was picked and its position in the list.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PassengerInfo;

public interface SelectItemPassengerInternational {
    void onSelectItem(PassengerInfo item, int position);
}
