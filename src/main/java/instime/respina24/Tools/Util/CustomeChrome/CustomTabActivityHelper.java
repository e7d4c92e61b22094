package instime.respina24.Tools.Util.CustomeChrome;

import android.app.Activity;
import android.net.Uri;

/**
 * Holds the fallback type for opening a page where no Custom Tabs provider is available.
 */
public class CustomTabActivityHelper {

    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }
}
