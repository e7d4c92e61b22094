/*
 * Callbacks for a captcha request: start and finish around the call, three kinds of failure, and a
 * success that carries the result string.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter;

public interface CaptchaInternationalPresenter {

    void onStart();

    void onFinish();

    void onError(String msg);

    void onErrorServer();

    void onErrorInternetConnection();

    void onSuccessCaptcha(String strResult);
}
