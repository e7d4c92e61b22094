/*
 * Same lifecycle callbacks as ResultSearchPresenter, except that noResult carries a message
 * instead of a list type.
 */
package instime.respina24.Tools.BaseController;

public interface ResultSearchPresenter2<T> {
    void onStart();

    void onSuccessResultSearch(T type);

    void onErrorInternetConnection();

    void onErrorServer(int listType);

    void onError(String msg);

    void noResult(String msg);

    void onFinish();
}
