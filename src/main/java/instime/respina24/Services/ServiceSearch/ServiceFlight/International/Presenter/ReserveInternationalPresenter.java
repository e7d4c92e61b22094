/*
 * Callbacks for a reservation request: success carries no data, and failures split into
 * connection, server and message errors.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter;

public interface ReserveInternationalPresenter {
    void onStart();
    void onFinish();
    void onSuccessReserve();
    void onErrorInternetConnection();
    void onErrorServer();
    void onError(String error);
}
