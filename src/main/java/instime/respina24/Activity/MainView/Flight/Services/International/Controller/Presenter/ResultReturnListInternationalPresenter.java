/*
 * Callbacks for producing the return flight list: bracketed by onStart and onFinish, they report
 * either noFlight or the OutBound return offers, and have no error methods.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter;

import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.OutBound;

import java.util.List;

public interface ResultReturnListInternationalPresenter {

    void onStart();

    void onFinish();


    void noFlight();

    void onSuccessResult(List<OutBound> returnOutBoundList);


}
