/*
 * Feeds a ViewPager from a list of photo addresses. instantiateItem builds one ImageView per
 * position, hands its address to UtilImageLoader and adds the view to the pager's container.
 * destroyItem removes that same view again. Because the page object returned is the view itself,
 * isViewFromObject only has to compare the two by identity.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import instime.respina24.R;
import instime.respina24.Tools.Util.UtilImageLoader;

import java.util.ArrayList;

/**
 * One full-screen page per photo address.
 */
public class DomesticHotelSlidingImageFullScreenAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> urls;

    public DomesticHotelSlidingImageFullScreenAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount returns 0 and the pager shows no
        // pages instead of failing on size().
        this.urls = urls == null ? new ArrayList<String>() : urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        UtilImageLoader.loadImageWithCacheGlid(context, urls.get(position), imageView, R.drawable.no_image_hotel);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the ImageView it added, not a separate key object.
        return view == object;
    }
}
