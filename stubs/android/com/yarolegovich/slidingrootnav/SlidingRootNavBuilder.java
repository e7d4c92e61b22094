/*
 * Stand-in for the library com.yarolegovich.slidingrootnav: builds the menu from a layout and puts it
 * behind the activity's content view (inject(), after setContentView).
 */
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SlidingRootNavBuilder {

    private final Activity activity;
    private boolean menuOpened;
    private SlideGravity gravity = SlideGravity.LEFT;
    private boolean contentClickableWhenMenuOpened = true;
    private int menuLayout;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.menuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withGravity(SlideGravity gravity) {
        this.gravity = gravity;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        this.contentClickableWhenMenuOpened = clickable;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layout) {
        this.menuLayout = layout;
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentFrame = activity.findViewById(android.R.id.content);
        View content = contentFrame.getChildCount() > 0 ? contentFrame.getChildAt(0) : null;
        if (content != null) contentFrame.removeView(content);
        // This layout shifts the content by a fixed share of the width, with no dragging,
        // animation or scaling, while the library lets the user drag the menu open and scales the
        // content as it slides.
        SlidingRootNavLayout root = new SlidingRootNavLayout(activity, gravity, contentClickableWhenMenuOpened);
        View menu = LayoutInflater.from(activity).inflate(menuLayout, root, false);
        root.setViews(menu, content);
        contentFrame.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (menuOpened) root.openMenu();
        else root.closeMenu(false);
        return root;
    }
}
