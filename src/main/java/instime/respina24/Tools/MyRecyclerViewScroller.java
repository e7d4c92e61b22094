/*
 * Scroll listener that calls hide after enough positive-dy scrolling and show after enough
 * negative-dy scrolling, toggling at most once per pass beyond the 25-pixel threshold.
 */
package instime.respina24.Tools;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MyRecyclerViewScroller extends RecyclerView.OnScrollListener{
    static final float MINIMUM = 25;
    int scrollDist = 0;
    boolean isVisible = true;
    public abstract void hide();
    public abstract void show();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (isVisible && scrollDist > MINIMUM) {
            hide();
            scrollDist = 0;
            isVisible = false;
        }
        else if (!isVisible && scrollDist < -MINIMUM) {
            show();
            scrollDist = 0;
            isVisible = true;
        }

        // Only movement toward the next toggle accumulates, and the threshold check runs before
        // adding. With dy 10 per call while visible, the total reaches 30 on the third call and
        // hide fires on the fourth.
        if ((isVisible && dy>0) || (!isVisible && dy<0)) {
            scrollDist += dy;
        }
    }

}
