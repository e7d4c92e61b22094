package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter;

import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.SearchCityInternationalTrain;

import java.util.List;

/**
 * Callbacks of the international train city search; they arrive on a worker thread.
 */
public interface SearchInternationalTrainPresenter {
    void onStart();

    void onErrorServer();

    void onErrorInternetConnection();

    void onSuccessSearch(List<SearchCityInternationalTrain> result);

    void onError(String message);

    void onFinish();
}
