package instime.respina24.Activity.MainView.Bus.Services.Controller.Presenter;

import instime.respina24.Activity.MainView.Bus.Services.Controller.Model.SearchBusResponse;

/**
 * Receives the search result of the row the user tapped in ResultSearchBusListAdapter.
 */
public interface SelectItemBus {

    public void onSelectItemBus(SearchBusResponse searchBusResponse);
}
