/*
 * Blurs a bitmap with the RenderScript intrinsic blur at a fixed radius of 25, the largest that
 * ScriptIntrinsicBlur accepts. A null input returns null. Every call creates its own RenderScript
 * context and allocations and destroys all of them before returning.
 */
package instime.respina24.Tools.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class UtilImage {
    private static final float BLUR_RADIUS = 25f;

    public static Bitmap blur(Context context, Bitmap image) {
        if (image == null) {
            return null;
        }
        Bitmap outputBitmap = Bitmap.createBitmap(image);
        final RenderScript renderScript = RenderScript.create(context);

        Allocation allocationInput = Allocation.createFromBitmap(renderScript, image);
        Allocation allocationOutput = Allocation.createFromBitmap(renderScript, outputBitmap);

        // The U8_4 element means four 8-bit channels per pixel, matching ARGB_8888 bitmaps.
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        intrinsicBlur.setRadius(BLUR_RADIUS);
        intrinsicBlur.setInput(allocationInput);
        intrinsicBlur.forEach(allocationOutput);

        // The blurred pixels are copied back into outputBitmap before the allocations are
        // destroyed; reversing the order would lose them.
        allocationOutput.copyTo(outputBitmap);
        allocationInput.destroy();
        allocationOutput.destroy();
        intrinsicBlur.destroy();
        renderScript.destroy();
        return outputBitmap;
    }
}
