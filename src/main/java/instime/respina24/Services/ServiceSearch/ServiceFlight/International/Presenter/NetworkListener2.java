/*
 * Network-request callbacks whose finish hook passes the raw response string along with the
 * request name.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter;

public interface NetworkListener2 {
    void onStart();

    void onFinish(String requestName,String response);

    void onErrorInternetConnection();

    void onErrorServer();
}
