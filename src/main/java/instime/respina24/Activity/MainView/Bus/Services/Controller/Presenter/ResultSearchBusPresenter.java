/*
 * Callback contract for a bus search: it reports the request's start, finish, the parsed result
 * list, no bus, an error message, a lost connection or a server failure.
 */
package instime.respina24.Activity.MainView.Bus.Services.Controller.Presenter;

import instime.respina24.Activity.MainView.Bus.Services.Controller.Model.SearchBusDataResponse;

public interface ResultSearchBusPresenter {

    public void onStart();

    public void onFinish();

    public void onError(String msg);

    public void noBus();

    public void onErrorInternetConnection();

    public void onErrorServer();

    public void onSuccessResultSearch(SearchBusDataResponse data);



}
