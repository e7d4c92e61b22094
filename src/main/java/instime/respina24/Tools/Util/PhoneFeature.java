package instime.respina24.Tools.Util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class PhoneFeature {

    private Context context;

    public PhoneFeature(Context context) {
        this.context = context;
    }

    /**
     * The app's version code as text ("0" if the package cannot be read); UpdatesApi parses it as
     * an int and compares it with the server's version.
     */
    public String getVersionRespina() {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
