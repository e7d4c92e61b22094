/*
 * Callback reporting when a custom tabs client connects or its service disconnects.
 */
package instime.respina24.Tools.Util.CustomeChrome;

import androidx.browser.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onServiceConnected(CustomTabsClient client);

    void onServiceDisconnected();
}
