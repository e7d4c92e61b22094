/*
 * Generic callback that hands over a single response object of type T.
 */
package instime.respina24.Tools.BaseController;

public interface CallBackRequestSearch<T> {
    void getResponse(T response);
}
