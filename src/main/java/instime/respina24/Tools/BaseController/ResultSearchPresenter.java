/*
 * Lifecycle callbacks for a search request, from onStart through typed success or errors to
 * onFinish.
 */
package instime.respina24.Tools.BaseController;

public interface ResultSearchPresenter<T> {
    void onStart();

    void onSuccessResultSearch(T type);

    void onErrorInternetConnection();

    void onErrorServer(int listType);

    void onError(String msg);

    void noResult(int listType);

    void onFinish();
}
