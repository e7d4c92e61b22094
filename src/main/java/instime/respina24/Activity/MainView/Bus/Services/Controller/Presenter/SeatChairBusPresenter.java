/*
 * Callback contract for loading a bus seat map: it reports the request's start, finish, the
 * SeatResponse, no bus, an error message, a lost connection or a server failure.
 */
package instime.respina24.Activity.MainView.Bus.Services.Controller.Presenter;

import instime.respina24.Activity.MainView.Bus.Services.Controller.Model.SeatResponse;

public interface SeatChairBusPresenter {

    public void onStart();

    public void onFinish();

    public void onError(String msg);

    public void noBus();

    public void onErrorInternetConnection();

    public void onErrorServer();

    public void onSuccessResultSearch(SeatResponse seatResponse);


}
