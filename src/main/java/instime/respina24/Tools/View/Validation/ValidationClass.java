package instime.respina24.Tools.View.Validation;

import android.app.Activity;
import android.util.Patterns;
import android.widget.EditText;

import instime.respina24.R;
import instime.respina24.Tools.Util.ValidateNationalCode;
import instime.respina24.Tools.View.ToastMessageBar;

/**
 * Input checks of the booking forms. Each returns true when the value is valid; the *Toast checks
 * show their message when it is not.
 */
public class ValidationClass {

    public static boolean validateEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean validateEditTextToast(Activity activity, EditText editText, int message) {
        return validateEditTextToast(activity, editText, message, 1);
    }

    /** Valid when the trimmed text has at least minLength characters. */
    public static boolean validateEditTextToast(Activity activity, EditText editText, int message, int minLength) {
        if (editText.getText().toString().trim().length() >= minLength) {
            return true;
        }
        ToastMessageBar.show(activity, message);
        return false;
    }

    public static boolean validateNationalCodeToast(Activity activity, String nationalCode) {
        if (ValidateNationalCode.isValidNationalCode(nationalCode)) {
            return true;
        }
        ToastMessageBar.show(activity, R.string.validateNationalCode);
        return false;
    }

    public static boolean validateEmailEditTextToast(Activity activity, EditText editText, int message) {
        if (validateEmail(editText.getText().toString())) {
            return true;
        }
        ToastMessageBar.show(activity, message);
        return false;
    }
}
