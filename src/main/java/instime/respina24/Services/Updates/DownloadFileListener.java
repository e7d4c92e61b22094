/*
 * Callback for reporting whether a file download succeeded or failed.
 */
package instime.respina24.Services.Updates;

public interface DownloadFileListener {
    void onSuccessDownload();
    void onErrorDownload();
}
