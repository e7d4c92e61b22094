/*
 * Static helpers that show toasts in the app's Persian fonts. The show overloads replace the
 * toast's view with a new TextView styled through UtilFonts. showEngFont restyles the text view
 * already inside the toast's own layout.
 */
package instime.respina24.Tools.View;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import instime.respina24.Tools.Util.UtilFonts;

public class ToastMessageBar {


    public static void show(Context context, String message) {

        // makeText supplies the duration, but setView below swaps in the custom TextView, so the
        // message is set on it again.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        TextView v = new TextView(context);
        UtilFonts.overrideFonts(context, v, "iransans_bold.ttf");
        // Size is in scaled pixels, the default unit of setTextSize(float).
        v.setTextSize(16);
        v.setText(message);
        toast.setView(v);
        toast.show();
    }

    public static void show(Context context, int message) {

        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        TextView v = new TextView(context);
        UtilFonts.overrideFonts(context, v, "iransans_bold.ttf");
        v.setTextSize(16);
        v.setText(message);
        toast.setView(v);
        toast.show();
    }

    public static void show(Context context, int message, int textSize) {

        // textSize is likewise in scaled pixels.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        TextView v = new TextView(context);
        UtilFonts.overrideFonts(context, v, "iransans_bold.ttf");
        v.setTextSize(textSize);
        v.setText(message);
        toast.setView(v);
        toast.show();
    }

    public static void showEngFont(Context context, String message) {

        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        // Expects the toast's default view to be a LinearLayout whose first child is the message
        // TextView, which is restyled in place rather than replaced.
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        TextView toastTV = (TextView) toastLayout.getChildAt(0);
        UtilFonts.overrideFonts(context, toastTV, "iran_sans_web.ttf");
        toastTV.setTextSize(16);
        toast.show();
    }

    public static void showEngFont(Context context, int message) {

        // This overload uses the short duration, while every other method here uses the long one.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        TextView toastTV = (TextView) toastLayout.getChildAt(0);
        UtilFonts.overrideFonts(context, toastTV, "iran_sans_web.ttf");
        toastTV.setTextSize(16);
        toast.show();
    }


}
