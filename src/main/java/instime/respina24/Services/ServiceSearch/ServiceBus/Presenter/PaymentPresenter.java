/*
 * Callback contract for a bus ticket payment: it reports start, finish, purchase success or
 * failure, retry requests, error messages, lost connections and server failures.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Presenter;

public interface PaymentPresenter {

    public void onStart();

    public void onFinish();

    public void onError(String msg);

    public void onSuccessBuy();

    public void onErrorBuy();

    public void onReTryGetTicket();

    public void onReTryGetPayment();

    public void onErrorInternetConnection();

    public void onErrorServer();



}
