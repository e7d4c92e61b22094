/*
 * Builds its row from an inflated layout holding a check box, a rating bar and a text. setCallBack
 * and setCheck pass straight through to the box. showText and setRatingBar each show one of the
 * two labels and hide the other.
 */
package instime.respina24.Tools.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import instime.respina24.R;
import instime.respina24.Tools.Util.UtilFonts;

/**
 * A right-to-left filter row: a check box followed by either a star rating or a text. A tap anywhere
 * on the row toggles the box.
 */
public class CheckBoxRateRtl extends LinearLayout {

    private AppCompatCheckBox chkRate;
    private RatingBar ratingRate;
    private TextView txtRate;

    public CheckBoxRateRtl(Context context) {
        super(context);
        ini(context);
    }

    public CheckBoxRateRtl(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context);
    }

    /**
     * Inflating must come before the font pass and the findViewById calls, because the children
     * exist only after it. The layout direction is set to right to left whatever the device locale
     * is.
     */
    private void ini(Context context) {
        setLayoutDirection(LAYOUT_DIRECTION_RTL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.include_checkbox_rate_rtl, this);
        UtilFonts.overrideFonts(context, this, "iran_sans_normal.ttf");
        chkRate = findViewById(R.id.chkRate);
        ratingRate = findViewById(R.id.ratingRate);
        txtRate = findViewById(R.id.txtRate);
        // toggle goes through setChecked, so a tap on the row reaches the listener from
        // setCallBack just as a tap on the box does.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chkRate.toggle();
            }
        });
    }

    /**
     * The listener fires only when this changes the state; setting the value the box already has
     * is silent.
     */
    public void setCheck(boolean check) {
        chkRate.setChecked(check);
    }

    public void setCallBack(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        chkRate.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Only the last call of showText or setRatingBar decides which label is shown.
     */
    public void showText(String text) {
        txtRate.setText(text);
        txtRate.setVisibility(VISIBLE);
        ratingRate.setVisibility(GONE);
    }

    public void setRatingBar(int numStars, float rating) {
        ratingRate.setNumStars(numStars);
        ratingRate.setRating(rating);
        ratingRate.setVisibility(VISIBLE);
        txtRate.setVisibility(GONE);
    }
}
