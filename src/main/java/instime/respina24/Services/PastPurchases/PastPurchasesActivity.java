/*
 * Entry screen for past purchases. onCreate sets its layout and fills the toolbar, then passes the
 * fragment manager and a new PastPurchasesServicesMaterialFragment to UtilFragment.changeFragment.
 * The toolbar's back button closes the activity.
 */
package instime.respina24.Services.PastPurchases;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import instime.respina24.R;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;

public class PastPurchasesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_purchases);
        setupToolbar();
        // savedInstanceState is not checked here, so a recreated activity also passes a fresh
        // fragment instance.
        UtilFragment.changeFragment(getSupportFragmentManager(),
                PastPurchasesServicesMaterialFragment.newInstance());
    }

    /**
     * The title comes from a string resource and the subtitle is a fixed literal. Both get the
     * same font override, and the back button is wired here.
     */
    private void setupToolbar(){
        TextView txtTitleMenu = findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = findViewById(R.id.txtSubTitleMenu);
        txtTitleMenu.setText(R.string.pastPurchasesAndRefund);
        txtSubTitleMenu.setText("انتخاب سرویس موردنظر");
        UtilFonts.overrideFonts(this, txtTitleMenu, "iran_sans_normal.ttf");
        UtilFonts.overrideFonts(this, txtSubTitleMenu, "iran_sans_normal.ttf");
        ImageView btnBackPastPurchases = findViewById(R.id.btnBack);
        btnBackPastPurchases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes only this activity, returning to whatever screen is below it in
                // the task.
                finish();
            }
        });
    }
}
