package instime.respina24.Tools.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import instime.respina24.R;
import instime.respina24.Tools.Util.UtilFonts;

/**
 * A one-line notice at the top of a screen; showMessageBar shows it with the given text.
 */
public class HeaderBar extends LinearLayout {

    private TextView txtHeaderMessage;

    public HeaderBar(Context context) {
        super(context);
        ini(context);
    }

    public HeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context);
    }

    private void ini(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_header_bar, this);
        UtilFonts.overrideFonts(context, this, "iran_sans_normal.ttf");
        txtHeaderMessage = findViewById(R.id.txtHeaderMessage);
    }

    public void showMessageBar(int message) {
        showMessageBar(getContext().getString(message));
    }

    public void showMessageBar(String message) {
        setVisibility(VISIBLE);
        txtHeaderMessage.setText(message);
        // Selected so a long notice scrolls as a marquee.
        txtHeaderMessage.setSelected(true);
    }
}
