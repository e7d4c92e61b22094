/*
 * Backs a ViewPager with one ImageView per image URL. The pager asks getCount for the page total,
 * calls instantiateItem to build and attach a page, and calls destroyItem to detach it. Each page
 * loads its picture through UtilImageLoader and forwards taps, with the page's position, to the
 * listener if one is set.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Adapter;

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
 * A hotel's photos as pages; a tap on a page reports its position (to open the full-screen
 * gallery).
 */
public class SlidingImageAdapter extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context context;
    private String hotelId;
    private ArrayList<String> images;
    private OnItemClickListener onItemClickListener;

    public SlidingImageAdapter(Context context, String hotelId, ArrayList<String> images) {
        this.context = context;
        this.hotelId = hotelId;
        // A null list becomes an empty one, so getCount returns 0 and the pager shows no pages
        // instead of throwing.
        this.images = images == null ? new ArrayList<String>() : images;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // The list is read live, so changing it after construction changes the page count only
        // once the pager is notified.
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Labels each page by hotel and position; for hotel id 7 and page 2 it reads "7:2".
        imageView.setContentDescription(hotelId + ":" + position);
        // R.drawable.no_image_hotel is handed to the loader together with the URL of this
        // position.
        UtilImageLoader.loadImageWithCacheGlid(context, images.get(position), imageView, R.drawable.no_image_hotel);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the pages exist still gets
                // taps; with none set a tap does nothing.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view itself is the key object the pager keeps, which is why isViewFromObject
        // compares by identity and destroyItem casts it back to a View.
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
