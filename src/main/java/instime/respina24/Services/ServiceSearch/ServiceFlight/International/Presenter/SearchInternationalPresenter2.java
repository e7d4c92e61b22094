/*
 * Same callback shape as the first search presenter, but success delivers SearchInternationalItem2
 * entries. An empty outcome gets its own onNoResult hook rather than an empty success list.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternationalItem2;

import java.util.List;

public interface SearchInternationalPresenter2 {
    void onStart();
    void onFinish();
    void onSuccessSearch(List<SearchInternationalItem2> items);
    void onErrorInternetConnection();
    void onErrorServer();
    void onError(String error);
    void onNoResult();
}
