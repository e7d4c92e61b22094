/*
 * Header button view: it inflates a layout with an icon and a title into this LinearLayout and
 * applies a font to the tree. The setters change the icon or the title, with or without an
 * underline, and clicks go to the inner root layout, so a tap anywhere on the icon or the title
 * fires the same listener.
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

import androidx.annotation.Nullable;

import instime.respina24.R;
import instime.respina24.Tools.Util.UtilFonts;

public class HeaderButton extends LinearLayout {


    private View view;
    private ImageView imgService;
    private TextView txtTitle;
    private LinearLayout root;

    public HeaderButton(Context context) {
        super(context);
        ini(context);
    }

    public HeaderButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ini(context);
    }

    /**
     * Passing this as the parent attaches the inflated views here, and the root LinearLayout found
     * next is the view that takes clicks.
     */
    private void ini(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.include_header_button, this);
        root = (LinearLayout) findViewById(R.id.root);
        UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        imgService = (ImageView) findViewById(R.id.imgService);


    }


    /**
     * ORs the underline flag into the existing paint flags, so a second call has no extra effect.
     */
    public void setUnderLineText() {
        txtTitle.setPaintFlags(txtTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Takes a drawable resource id, not a Drawable.
     */
    public void setImageService(int drawable) {
        imgService.setImageResource(drawable);
    }


    /**
     * The listener goes on the whole inner root rather than on the title alone, unlike
     * setCallBackTitle in CheckBox.
     */
    public void setCallBackTitle(View.OnClickListener onClickListener) {
        root.setOnClickListener(onClickListener);
    }

    /**
     * The int is read as a string resource id, not as text to display.
     */
    public void setTitle(int Text) {
        txtTitle.setText(Text);
    }

    public void setTitleWithUnderLine(String Title) {
        txtTitle.setText(Title);
        setUnderLineText();
    }

    public void setTitleWithUnderLine(int TextId) {
        txtTitle.setText(TextId);
        setUnderLineText();
    }

    public void setTitle(String textString) {
        txtTitle.setText(textString);
    }


}
