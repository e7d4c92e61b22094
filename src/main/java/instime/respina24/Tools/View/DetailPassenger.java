/*
 * Compound LinearLayout that inflates a passenger-detail layout and keeps three TextViews for
 * system type, path type and passenger count. Each public setter sets the text of one of them,
 * sets a click listener on it and underlines it so it reads as a link.
 */
package instime.respina24.Tools.View;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import instime.respina24.R;

public class DetailPassenger extends LinearLayout {


    private View view;
    private TextView txtTypeSystem;
    private TextView txtTypePath;
    private TextView txtCountPassenger;
    private View line;
    private View line1;

    public DetailPassenger(Context context) {
        super(context);
        ini(context);
    }

    public DetailPassenger(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ini(context);
    }

    /**
     * Inflating with this as the parent attaches the children to this layout, so findViewById on
     * this can reach them.
     */
    private void ini(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_detail_passenger, this);

        txtTypeSystem = (TextView) findViewById(R.id.txtTypeSystem);
        txtTypePath = (TextView) findViewById(R.id.txtTypePath);
        txtCountPassenger = (TextView) findViewById(R.id.txtCountPassenger);


    }


    /**
     * A new listener replaces any earlier one on the view. The underline is ORed into the existing
     * paint flags, so repeated calls do not stack anything.
     */
    public void setTypeSystem(String Text, OnClickListener onClickListener) {
        txtTypeSystem.setText(Text);
        txtTypeSystem.setVisibility(View.VISIBLE);
        txtTypeSystem.setOnClickListener(onClickListener);
        txtTypeSystem.setPaintFlags(txtTypeSystem.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * The text, listener and underline apply to txtTypePath, with the same replace-and-OR
     * behaviour as setTypeSystem.
     */
    public void setTypePath(String Text, OnClickListener onClickListener) {
        txtTypePath.setText(Text);
        txtTypeSystem.setVisibility(View.VISIBLE);
        txtTypePath.setOnClickListener(onClickListener);
        txtTypePath.setPaintFlags(txtTypePath.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);


    }

    /**
     * The text, listener and underline apply to txtCountPassenger.
     */
    public void setTxtCountPassenger(String Text, OnClickListener onClickListener) {
        txtCountPassenger.setText(Text);
        txtTypeSystem.setVisibility(View.VISIBLE);
        txtCountPassenger.setOnClickListener(onClickListener);
        txtCountPassenger.setPaintFlags(txtCountPassenger.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);

    }




}
