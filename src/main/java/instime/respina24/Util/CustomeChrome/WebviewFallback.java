package instime.respina24.Util.CustomeChrome;

import android.app.Activity;
import android.net.Uri;

/**
 * Fallback used when no Custom Tabs provider is available; it does nothing.
 */
public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {

    /**
     * @param activity The Activity that wants to open the Custom Tab.
     * @param uri the Uri to be opened.
     */
    @Override
    public void openUri(Activity activity, Uri uri) {
    }
}
