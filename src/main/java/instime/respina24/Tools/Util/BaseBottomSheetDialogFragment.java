/*
 * Bottom-sheet dialog fragment base that applies the app's bottom-sheet theme to subclasses that
 * call super.onCreate.
 */
package instime.respina24.Tools.Util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import instime.respina24.R;

public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Only delegates to the library. The lint suppression is there because setupDialog is a
        // restricted library API.
        super.setupDialog(dialog, style);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built, or the theme does not apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }
}
