/*
 * Shows a cancelable AlertDialog built from a custom layout that displays a caller-given message
 * and one button that closes it. The dialog is kept in a field so that dismiss can close it later,
 * and any exception while building or showing it is caught and ignored, so a failed show leaves no
 * trace.
 */
package instime.respina24.Tools.View;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import instime.respina24.R;
import instime.respina24.Tools.Util.UtilFonts;

public class DialogChangePrice {


    private AlertDialog alertDialog;

    /**
     * Each call builds a new dialog and overwrites the field, so dismiss reaches only the dialog
     * from the latest call. The inflate root is null because the AlertDialog supplies the parent.
     */
    public void show(Activity activity, String text) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.include_layout_change_price_message, null);
            UtilFonts.overrideFonts(activity, dialogView, "iran_sans_normal.ttf");
            dialogBuilder.setView(dialogView);

            alertDialog = dialogBuilder.create();
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);

            TextView txtTitle1 = (TextView) dialogView.findViewById(R.id.txtTitle1);
            txtTitle1.setText(text);
            // Selected so the message can run as a marquee if the layout ellipsizes it that way.
            txtTitle1.setSelected(true);


            AppCompatButton btnAcceptCafeBazar = (AppCompatButton) dialogView.findViewById(R.id.btnAcceptCafeBazar);


            btnAcceptCafeBazar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });


            alertDialog.show();
        } catch (Exception ignore) {

        }
    }


    /**
     * The null check covers a call made before any show, or after show failed before create ran.
     */
    public void dismiss() {

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


}
