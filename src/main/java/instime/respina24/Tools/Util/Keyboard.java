/*
 * Small input helpers: hiding the soft keyboard, and swapping the digits in text between Persian
 * or Arabic forms and ASCII.
 */
package instime.respina24.Tools.Util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Keyboard {

    /** Hides the soft keyboard of the activity's window. */
    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view still supplies the window's token.
        if (view == null)
            view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Persian (۰-۹) and Arabic (٠-٩) digits become 0-9; other characters stay. */
    public static String convertPersianNumberToEngNumber(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= '۰' && c <= '۹')
                c = (char) ('0' + c - '۰');
            else if (c >= '٠' && c <= '٩')
                c = (char) ('0' + c - '٠');
            result.append(c);
        }
        return result.toString();
    }

    /** 0-9 become Persian digits (۰-۹); other characters stay. */
    public static String convertEngNumberToPersianNumber(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray())
            result.append(c >= '0' && c <= '9' ? (char) ('۰' + c - '0') : c);
        return result.toString();
    }
}
