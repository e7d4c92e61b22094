/*
 * Each constructor writes one debug Logcat entry; the two-argument form prefixes its tag with
 * dashes.
 */
package instime.respina24.Tools.Util;

import android.util.Log;

public class log {

    public log(String e) {
        Log.d("eeeeee", e + "");
    }

    public log(String where, String e) {
        Log.d("---" + where, e + "");
    }

}
