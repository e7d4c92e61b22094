/*
 * Callbacks for a reservation request; success carries no data and only signals that the
 * reservation went through.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter;

public interface ReserveInternationalPresenter {

    void onStart();

    void onFinish();

    void onError(String msg);

    void onErrorServer();

    void onErrorInternetConnection();

    void onSuccessReserve();
}
