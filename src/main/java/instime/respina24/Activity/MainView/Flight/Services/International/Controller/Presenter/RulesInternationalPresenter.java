/*
 * Callbacks for fetching fare rules and baggage data, with start and finish around the request and
 * the usual message, server and connection failures.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter;

import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.BaggaegeResponse;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.RulesResponse;

public interface RulesInternationalPresenter {

    void onStart();

    void onFinish();

    void onError(String msg);

    void onErrorServer();

    void onErrorInternetConnection();

    /**
     * Delivers the fare rules and the baggage info together in one call, while
     * onSuccessGetCapacity delivers the baggage info alone.
     */
    void onSuccessGetRules(RulesResponse rulesResponse, BaggaegeResponse baggaegeResponse);

    void onSuccessGetCapacity(BaggaegeResponse baggaegeResponse);
}
