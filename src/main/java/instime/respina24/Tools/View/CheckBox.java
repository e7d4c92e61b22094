/*
 * Composite checkbox row: it inflates a layout into this RelativeLayout and applies a font to it,
 * then keeps a title text, a counter text and an AppCompatCheckBox, and its public methods pass
 * calls straight to those three child views. Both constructors run ini before returning, so the
 * children exist before any setter can be called.
 */
package instime.respina24.Tools.View;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import instime.respina24.R;
import instime.respina24.Tools.Util.UtilFonts;

public class CheckBox extends RelativeLayout {


    private View view;
    private TextView txtTitle;
    private TextView txtCounter;
    private AppCompatCheckBox checkBox;

    public CheckBox(Context context) {
        super(context);
        ini(context);
    }

    public CheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ini(context);
    }

    /**
     * Passing this as the parent attaches the inflated children directly to this view, which is
     * why findViewById on this finds them. The font override runs over the whole inflated tree.
     */
    private void ini(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.include_checkbox, this);
        UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtCounter = (TextView) findViewById(R.id.txtCounter);
        checkBox = (AppCompatCheckBox) findViewById(R.id.checkBox);

        // Marks the title as selected, which a TextView needs before it will scroll a marquee,
        // should the layout ellipsize it that way.
        txtTitle.setSelected(true);

    }


    /**
     * ORs the underline flag into the paint flags so the existing flags stay, and calling it again
     * changes nothing.
     */
    public void setUnderLineText() {
        txtTitle.setPaintFlags(txtTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void setCallBackTitle(View.OnClickListener onClickListener) {
        txtTitle.setOnClickListener(onClickListener);
    }

    /**
     * The int is read as a string resource id, not a number to show: setTitle(3) looks up resource
     * 3 rather than displaying "3".
     */
    public void setTitle(int Text) {
        txtTitle.setText(Text);
    }

    public void setTitleWithUnderLine(String Title) {
        txtTitle.setText(Title);
        setUnderLineText();
    }

    /**
     * Unlike the other two overloads, this one adds no underline flag, so any underline or other
     * styling must come from spans already in the builder.
     */
    public void setTitleWithUnderLine(SpannableStringBuilder builder, TextView.BufferType type) {
        txtTitle.setText(builder, type);

    }

    public void setTitleWithUnderLine(int TextId) {
        txtTitle.setText(TextId);
        setUnderLineText();
    }

    public void setTitle(String textString) {
        txtTitle.setText(textString);
    }

    /**
     * Same rule as setTitle(int): the argument is a string resource id, so a count has to go
     * through setCounter(String).
     */
    public void setCounter(int Text) {
        txtCounter.setText(Text);
    }

    public void setCounter(String textString) {
        txtCounter.setText(textString);
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed. A change of state here also
     * fires any listener set through setCallBack.
     */
    public void setCheck(Boolean value) {
        checkBox.setChecked(value);
    }

    public void setCallBack(CompoundButton.OnCheckedChangeListener onCheckedChanged) {
        checkBox.setOnCheckedChangeListener(onCheckedChanged);
    }

    public Boolean hasCheck() {
        return checkBox.isChecked();
    }



}
