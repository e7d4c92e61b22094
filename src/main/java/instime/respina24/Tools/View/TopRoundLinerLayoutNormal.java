/*
 * Draws its background with ViewUtilsTopRound at construction: a white fill with top corners
 * rounded by _30sdp and square bottom corners. Its shadow uses searchBtColor75 and a _2sdp radius,
 * with BOTTOM gravity so the shadow falls downward.
 */
package instime.respina24.Tools.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import instime.respina24.R;

public class TopRoundLinerLayoutNormal extends LinearLayout {

    public TopRoundLinerLayoutNormal(Context context) {
        super(context);
        initBackground();
    }

    public TopRoundLinerLayoutNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    public TopRoundLinerLayoutNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground();
    }

    private void initBackground() {
        setBackground(ViewUtilsTopRound.generateBackgroundWithShadow(this, R.color.bpWhite, R.dimen._30sdp, R.color.searchBtColor75, R.dimen._2sdp, Gravity.BOTTOM));
    }

}
