/*
 * Screen for buying a charge. It sets its layout, fills the toolbar with a title resource and a
 * fixed subtitle, and makes the back button close the activity. It then loads
 * OtherServiceServicesMaterialFragment through UtilFragment.changeFragment, and the selection and
 * purchase flow runs inside that fragment.
 */
package instime.respina24.Services.Charge;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import instime.respina24.R;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;

public class OtherServiceActivity extends AppCompatActivity {

    //<editor-fold desc="override">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_service);

        // The toolbar views belong to the activity layout, so this must run after setContentView;
        // before that findViewById finds nothing.
        setupToolbar();

        UtilFragment.changeFragment(getSupportFragmentManager(), OtherServiceServicesMaterialFragment.newInstance());
    }
    //</editor-fold>

    //<editor-fold desc="setup toolbar">
    private void setupToolbar() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitleMenu);
        TextView txtSubTitle = (TextView) findViewById(R.id.txtSubTitleMenu);
        txtTitle.setText(R.string.buyCharge);
        txtSubTitle.setText("شارژ موردنظر خود را انتخاب کنید");

        UtilFonts.overrideFonts(OtherServiceActivity.this, txtTitle, "iran_sans_normal.ttf");
        UtilFonts.overrideFonts(OtherServiceActivity.this, txtSubTitle, "iran_sans_normal.ttf");

        //setup back button
        ImageView imgBackHotels = (ImageView) findViewById(R.id.btnBack);
        imgBackHotels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    //</editor-fold>


}
