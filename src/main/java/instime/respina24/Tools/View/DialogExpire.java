/*
 * Shows a non-cancelable expiry dialog with two buttons: back closes the dialog and finishes the
 * activity, and retry runs a listener from the caller. The retry click does not close the dialog
 * itself, so the caller's listener needs to call dismiss. Errors during show are caught and
 * ignored.
 */
package instime.respina24.Tools.View;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import instime.respina24.R;
import instime.respina24.Tools.Util.UtilFonts;

public class DialogExpire {


    private AlertDialog alertDialog;

    public void show(final Activity activity, final View.OnClickListener onClickListener) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.include_layout_expire_time_message, null);
            dialogBuilder.setView(dialogView);
            alertDialog = dialogBuilder.create();
            // With both set to false, the back key and taps outside do nothing, so the user can
            // leave only through one of the two buttons.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);

            UtilFonts.overrideFonts(activity, dialogView, "iransans_bold.ttf");

            TextView txtTitleCenter = (TextView) dialogView.findViewById(R.id.tvTitleCenter);


            Button tvButtonRetry = (android.widget.Button) dialogView.findViewById(R.id.tvButtonRetry);
            Button btnBack = (android.widget.Button) dialogView.findViewById(R.id.btnBack);

            // The label is set in code, so it replaces any text the layout gives this button.
            tvButtonRetry.setText("جستجو مجدد");

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog before finishing the activity that owns its window.
                    alertDialog.cancel();
                    activity.finish();
                }
            });

            // The caller's listener is attached as given, with nothing that dismisses the dialog.
            tvButtonRetry.setOnClickListener(onClickListener);

            alertDialog.show();
        } catch (Exception ignored) {

        }
    }


    /**
     * Safe to call before show, since alertDialog stays null until create runs.
     */
    public void dismiss() {

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


}
