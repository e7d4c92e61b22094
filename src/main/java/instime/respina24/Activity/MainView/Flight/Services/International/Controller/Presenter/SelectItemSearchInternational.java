/*
 * Single callback invoked with a chosen SearchInternational place item from a list of places.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter;

import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.SearchInternational;

public interface SelectItemSearchInternational {

    void onSelectItemPlace(SearchInternational searchInternational);
}
