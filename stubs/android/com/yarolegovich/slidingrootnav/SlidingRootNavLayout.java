/*
 * Stand-in for the library com.yarolegovich.slidingrootnav: the layout inject() builds, the menu under the
 * content. Open, the content is moved aside by 70% of the width (away from the menu's side) and the menu
 * shows; closed, the content covers it again and the menu is hidden. While the menu is open and the
 * content is not clickable, a tap on the content closes the menu instead.
 */
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {

    private final SlideGravity gravity;
    private final boolean contentClickableWhenMenuOpened;
    private View menu;
    private View content;
    private boolean opened;
    private boolean locked;

    SlidingRootNavLayout(Context context, SlideGravity gravity, boolean contentClickableWhenMenuOpened) {
        super(context);
        this.gravity = gravity;
        this.contentClickableWhenMenuOpened = contentClickableWhenMenuOpened;
    }

    void setViews(View menu, View content) {
        this.menu = menu;
        this.content = content;
        addView(menu);
        if (content != null) addView(content);
    }

    @Override
    public boolean isMenuClosed() {
        return !opened;
    }

    @Override
    public boolean isMenuOpened() {
        return opened;
    }

    @Override
    public void openMenu() {
        if (locked) return;
        opened = true;
        place();
    }

    @Override
    public void closeMenu() {
        closeMenu(true);
    }

    @Override
    public void closeMenu(boolean animated) {
        if (locked && opened) return;
        opened = false;
        place();
    }

    @Override
    public void setMenuLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    private void place() {
        menu.setVisibility(opened ? VISIBLE : INVISIBLE);
        if (content != null) {
            float shift = opened ? getWidth() * 0.7f : 0f;
            content.setTranslationX(gravity == SlideGravity.RIGHT ? -shift : shift);
        }
    }

    private boolean onContent(MotionEvent event) {
        if (content == null) return false;
        float x = event.getX() - content.getTranslationX();
        return x >= content.getLeft() && x < content.getRight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (opened && !contentClickableWhenMenuOpened && onContent(event)) return true;
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (opened && !contentClickableWhenMenuOpened && onContent(event)) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) closeMenu();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
