/*
 * Builds a background drawable: a filled shape with rounded top corners and square bottom corners,
 * plus a paint shadow offset according to shadowGravity. Resource ids are resolved to pixels and
 * colors through the view's context. The view is switched to a software layer so that the paint's
 * shadow is drawn.
 */
package instime.respina24.Tools.View;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

public class ViewUtilsTopRound {

    public static Drawable generateBackgroundWithShadow(View view, int colorId, int radiusId, int colorShadowId, int radiusShadowId, int shadowGravity) {
        float round = view.getContext().getResources().getDimension(radiusId);
        int radiusShadow = (int) view.getContext().getResources().getDimension(radiusShadowId);
        int colorShadow = ContextCompat.getColor(view.getContext(), colorShadowId);

        int lowerShadowY = 0;
        int color = ContextCompat.getColor(view.getContext(), colorId);
        // RoundRectShape takes x,y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the top two are rounded.
        float[] outerRadius = new float[]{round, round, round, round, 0, 0, 0, 0};

        Paint backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setShadowLayer(round, 0, 0, 0);

        Rect padding = new Rect();
        padding.left = radiusShadow;
        padding.right = radiusShadow;
        padding.top = radiusShadow;
        // Default padding, which the final else keeps: radiusShadow on three sides and double at
        // the bottom. For radiusShadow 6 this gives 6, 6, 6, 12.
        padding.bottom = radiusShadow * 2;

        if (shadowGravity == Gravity.CENTER) {
            padding.top = radiusShadow;
            padding.bottom = radiusShadow;
        } else if (shadowGravity == Gravity.TOP) {
            // Integer division: for radiusShadow 6 the shadow moves 2 px up, and for 5 only 1 px.
            // Any gravity other than CENTER or TOP shifts it down by the same amount.
            lowerShadowY = -1 * radiusShadow / 3;
            padding.top = radiusShadow * 2;
            padding.bottom = radiusShadow;
        } else {
            lowerShadowY = radiusShadow / 3;
        }

        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(padding);
        shapeDrawable.getPaint().setColor(color);
        // The shadow blur is a third of the corner radius, so a 30 px radius gives a 10 px blur.
        shapeDrawable.getPaint().setShadowLayer((round / 3.0f), 0, lowerShadowY, colorShadow);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());
        shapeDrawable.setShape(new RoundRectShape(outerRadius, null, null));

        LayerDrawable drawable = new LayerDrawable(new Drawable[]{shapeDrawable});
        // Insets the shape by radiusShadow on the left and right and by twice that at the top and
        // bottom, leaving room inside the bounds for the shadow.
        drawable.setLayerInset(0, radiusShadow, radiusShadow * 2, radiusShadow, radiusShadow * 2);

        return drawable;
    }

}
