/*
 * Stand-in for the library me.toptas.fancyshowcase: FancyShowCaseView, a dimmed overlay over the activity
 * with a clear hole (circle or rounded rectangle) around the focused view and a custom view inflated on
 * top. A tap anywhere removes it. With showOnce(id) it is shown only the first time for that id (the ids
 * shown are kept in the app's shared preferences).
 */
package me.toptas.fancyshowcase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.toptas.fancyshowcase.listener.OnViewInflateListener;

@SuppressLint("ViewConstructor")
public class FancyShowCaseView extends FrameLayout {

    private static final String PREFS = "FancyShowCaseView";

    private final Activity activity;
    private final View focusView;
    private final FocusShape focusShape;
    private final String showOnceId;
    private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        focusView = builder.focusView;
        focusShape = builder.focusShape;
        showOnceId = builder.showOnceId;
        setWillNotDraw(false);
        setClickable(true);
        setFitsSystemWindows(builder.fitSystemWindows);
        // The dim colour is fixed in this stub, while the library's builder lets callers set the
        // background colour.
        dim.setColor(Color.argb(190, 0, 0, 0));
        if (builder.customViewRes != 0) {
            View custom = LayoutInflater.from(activity).inflate(builder.customViewRes, this, false);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = builder.titleGravity;
            addView(custom, params);
            if (builder.inflateListener != null) builder.inflateListener.onViewInflated(custom);
        }
    }

    /**
     * This stub adds the overlay at once with no enter animation, while the library animates it in
     * by default.
     */
    public void show() {
        SharedPreferences preferences = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (showOnceId != null && preferences.getBoolean(showOnceId, false)) return;
        if (showOnceId != null) preferences.edit().putBoolean(showOnceId, true).apply();
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void hide() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Removal here is immediate, while the library plays an exit animation before removing the
        // overlay.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) hide();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focusView != null && focusView.isShown()) {
            int[] focus = new int[2];
            int[] self = new int[2];
            focusView.getLocationInWindow(focus);
            getLocationInWindow(self);
            RectF rect = new RectF(focus[0] - self[0], focus[1] - self[1],
                    focus[0] - self[0] + focusView.getWidth(), focus[1] - self[1] + focusView.getHeight());
            if (focusShape == FocusShape.CIRCLE) {
                // The circle's size is fixed in this stub at half the larger side plus 8 pixels,
                // while the library scales it by a radius factor the builder can set.
                path.addCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2f + 8, Path.Direction.CW);
            } else {
                path.addRoundRect(rect, 16, 16, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, dim);
    }

    public static class Builder {
        private final Activity activity;
        private View focusView;
        private int customViewRes;
        private OnViewInflateListener inflateListener;
        private boolean fitSystemWindows;
        private int titleGravity = Gravity.CENTER;
        private FocusShape focusShape = FocusShape.CIRCLE;
        private String showOnceId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) {
            focusView = view;
            return this;
        }

        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            customViewRes = layoutResource;
            inflateListener = listener;
            return this;
        }

        public Builder fitSystemWindows(boolean fit) {
            fitSystemWindows = fit;
            return this;
        }

        public Builder titleGravity(int gravity) {
            titleGravity = gravity;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            focusShape = shape;
            return this;
        }

        public Builder showOnce(String id) {
            showOnceId = id;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
