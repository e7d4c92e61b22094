/*
 * Fallback handed to the custom tab helper, called with the activity and URI to open.
 */
package instime.respina24.Tools.Util.CustomeChrome;

import android.app.Activity;
import android.net.Uri;

public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {


    public WebviewFallback() {
    }

    @Override
    public void openUri(Activity activity, Uri uri) {

    }
}
