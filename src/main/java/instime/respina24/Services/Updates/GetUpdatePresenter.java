/*
 * Callback through which UpdatesApi reports whether a newer app version exists.
 */
package instime.respina24.Services.Updates;

public interface GetUpdatePresenter {
    void hasUpdate(UpdateResponse updateResponse);
    void noUpdate();
}
