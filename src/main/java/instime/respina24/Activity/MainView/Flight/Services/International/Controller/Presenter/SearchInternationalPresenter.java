/*
 * Callbacks for a place search: start and finish around the request, a message error, server and
 * connection failures, and success with the list of SearchInternational matches.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter;

import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.SearchInternational;

import java.util.List;

public interface SearchInternationalPresenter {

    void onStart();

    void onFinish();

    void onError(String msg);

    void onErrorServer();

    void onErrorInternetConnection();

    void onSuccessSearch(List<SearchInternational> searchInternationalList);
}
