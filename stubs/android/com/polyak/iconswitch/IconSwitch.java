/*
 * Stand-in for the library com.polyak.iconswitch: IconSwitch, a two-position switch (LEFT / RIGHT). It
 * shows two halves, the checked one filled; a tap or toggle() moves it to the other side, and every change
 * of position is reported to the CheckedChangeListener. It starts on the RIGHT, the side that the app's
 * screens show first (the hotel lists' list, the one-way trip), until its caller sets another.
 */
package com.polyak.iconswitch;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class IconSwitch extends LinearLayout {

    public enum Checked {
        LEFT, RIGHT
    }

    public interface CheckedChangeListener {
        void onCheckChanged(Checked current);
    }

    private Checked checked = Checked.RIGHT;
    private CheckedChangeListener listener;
    private final View left;
    private final View right;

    public IconSwitch(Context context) {
        this(context, null);
    }

    public IconSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        setMinimumWidth(120);
        setMinimumHeight(48);
        left = new View(context);
        right = new View(context);
        addView(left, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(right, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        show();
    }

    public void setChecked(Checked newChecked) {
        if (newChecked == checked) return;
        checked = newChecked;
        show();
        if (listener != null) listener.onCheckChanged(checked);
    }

    public void toggle() {
        setChecked(checked == Checked.LEFT ? Checked.RIGHT : Checked.LEFT);
    }

    public void setCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    private void show() {
        left.setBackgroundColor(checked == Checked.LEFT ? Color.DKGRAY : Color.TRANSPARENT);
        right.setBackgroundColor(checked == Checked.RIGHT ? Color.DKGRAY : Color.TRANSPARENT);
    }
}
