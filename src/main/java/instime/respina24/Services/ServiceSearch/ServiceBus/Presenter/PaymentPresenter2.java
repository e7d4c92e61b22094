package instime.respina24.Services.ServiceSearch.ServiceBus.Presenter;

/**
 * Payment callbacks of a booking that can also be refunded: to the bank account or to the
 * account balance.
 */
public interface PaymentPresenter2 extends PaymentPresenter {

    void returnToBankAccount();

    void returnToAccountBalance();
}
