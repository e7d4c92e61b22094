/*
 * Stand-in for the library ru.tinkoff.scrollingpagerindicator: ScrollingPagerIndicator, a row of dots for
 * a ViewPager's pages, the current page's dot filled. With more pages than the visible dot count, the row
 * shows a window of that many dots that follows the current page; looped, the window wraps around past
 * the last page to the first. attachToPager() follows the pager's page changes.
 */
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScrollingPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private boolean looped;
    private int visibleDotCount = 5;
    private final float dotSize;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotSize = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setLooped(boolean looped) {
        this.looped = looped;
        invalidate();
    }

    public void setVisibleDotCount(int count) {
        this.visibleDotCount = count;
        requestLayout();
        invalidate();
    }

    public void attachToPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (visibleDotCount * dotSize * 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (dotSize * 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pager == null || pager.getAdapter() == null) return;
        int count = pager.getAdapter().getCount();
        int current = pager.getCurrentItem();
        int shown = Math.min(count, visibleDotCount);
        int first = looped ? current - shown / 2 : Math.max(0, Math.min(current - shown / 2, count - shown));
        float start = (getWidth() - shown * dotSize * 2) / 2f + dotSize;
        for (int i = 0; i < shown; i++) {
            int page = ((first + i) % count + count) % count;
            paint.setColor(page == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * dotSize * 2, getHeight() / 2f, dotSize / 2f, paint);
        }
    }
}
