/*
 * Callback that the result adapter invokes with the search result the user tapped.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Presenter;

import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusResponse;

public interface SelectItemBus {

    public void onSelectItemBus(SearchBusResponse searchBusResponse);
}
