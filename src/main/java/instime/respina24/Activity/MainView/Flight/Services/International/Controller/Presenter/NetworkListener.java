/*
 * Generic request callbacks in which onFinish itself delivers the raw JSON text, with separate
 * methods for server and connection failures.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter;

public interface NetworkListener {
    void onStart();

    void onFinish(String jsonData);

    void onErrorServer();

    void onErrorInternetConnection();


}
