package instime.respina24.Tools.Util.CustomeChrome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a web page in a Custom Tab when a browser on the device offers them, else in the browser.
 */
public class CustomTabsPackages {

    private final Context context;

    public CustomTabsPackages(Context context) {
        this.context = context;
    }

    public void showUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent;
        if (CustomTabsClient.getPackageName(context, null) != null) {
            intent = new CustomTabsIntent.Builder().setShowTitle(true).build().intent;
            intent.setData(uri);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
