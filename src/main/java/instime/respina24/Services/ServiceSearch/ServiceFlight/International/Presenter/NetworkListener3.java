/*
 * Network callbacks: the finish hook delivers an untyped Object, and server errors carry a message
 * string.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter;

public interface NetworkListener3 {
    void onStart();
    void onFinish(Object Data);
    void onErrorInternetConnection();
    void onErrorServer(String error);
}
