/*
 * Network-request callbacks whose finish hook reports only the request's name, with no response
 * body.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter;

public interface NetworkListener {
    void onStart();
    void onFinish(String requestName);
    void onErrorInternetConnection();
    void onErrorServer();
}
