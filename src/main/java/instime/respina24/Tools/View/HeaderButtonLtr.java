/*
 * Compound header control that inflates a title-and-icon layout into itself, applies the app font
 * to it, and exposes setters for the title text, an underline, the icon and a click listener on
 * the inner root container. Every reference is looked up in ini during construction, so the
 * setters work right after the constructor returns.
 */
package instime.respina24.Tools.View;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import instime.respina24.R;
import instime.respina24.Tools.Util.UtilFonts;

public class HeaderButtonLtr extends LinearLayout {

    private TextView txtTitle;
    private View view;
    private LinearLayout root;
    private ImageView imgService;

    public HeaderButtonLtr(Context context) {
        super(context);
        ini(context);

    }

    public HeaderButtonLtr(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context);
    }

    private void ini(Context context) {
        // Inflating with this as the parent attaches the layout and returns this widget itself, so
        // view is the widget rather than a separate child.
        view = LayoutInflater.from(context).inflate(R.layout.include_header_button_ltr, this);
        root = this.findViewById(R.id.root);
        // Runs after inflation so the font override reaches the freshly inflated title text.
        UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
        txtTitle = this.findViewById(R.id.txtTitle);
        imgService = this.findViewById(R.id.imgService);
    }

    public void setUnderLineText() {
        // ORs the flag into the existing paint flags and keeps the others. Nothing here clears it,
        // so later setTitle calls stay underlined.
        txtTitle.setPaintFlags(txtTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    public void setImageService(int id) {

        imgService.setImageResource(id);
    }

    public void setCallBackTitle(OnClickListener listener) {
        // Clicks go to the inner root container, not to this outer layout.
        root.setOnClickListener(listener);
    }

    public void setTitle(int titleId) {

        txtTitle.setText(titleId);

    }

    public void setTitleWithUnderLine(String title) {
        txtTitle.setText(title);
        setUnderLineText();
    }

    public void setTitleWithUnderLine(int titleId) {
        txtTitle.setText(titleId);
        setUnderLineText();
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

}
