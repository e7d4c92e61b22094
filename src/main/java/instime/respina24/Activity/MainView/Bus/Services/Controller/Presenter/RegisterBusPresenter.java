/*
 * Callback contract for registering a bus ticket: it reports the request's start, finish, success
 * with the ticket information, no bus, an error message, a lost connection or a server failure.
 */
package instime.respina24.Activity.MainView.Bus.Services.Controller.Presenter;

import instime.respina24.Activity.MainView.Bus.Services.Controller.Model.BusTicketInformation;

public interface RegisterBusPresenter {

    public void onStart();

    public void onFinish();

    public void onError(String msg);

    public void onSuccessRegisterBus(BusTicketInformation data);

    public void noBus();

    public void onErrorInternetConnection();
    public void onErrorServer();



}
