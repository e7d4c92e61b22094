/*
 * Loads the image at a URL into an ImageView through Glide, which fetches it asynchronously and
 * caches it.
 */
package instime.respina24.Tools.Util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class UtilImageLoader {

    public static void loadImageWithCacheGlid(Context context, String url, ImageView imageView, int size) {

        Glide.with(context).load(url).into(imageView);


    }

}
