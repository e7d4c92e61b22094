/*
 * Callbacks for a search that returns SearchInternationalItem results. An empty outcome has its
 * own onNoResult hook, separate from success and from the three error hooks.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternationalItem;

import java.util.List;

public interface SearchInternationalPresenter {
    void onStart();
    void onFinish();
    void onSuccessSearch(List<SearchInternationalItem> items);
    void onErrorInternetConnection();
    void onErrorServer();
    void onError(String error);
    void onNoResult();
}
