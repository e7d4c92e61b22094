package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import instime.respina24.Tools.Util.UtilImageLoader;

/**
 * The photo pager of a hotel: one image page for each address, a tap reports the page's position.
 * Written by the tours area with the members its callers use; the hotels area owns it.
 */
public class SlidingImageAdapter extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final String hotelId;
    private final ArrayList<String> images;
    private OnItemClickListener onItemClickListener;

    public SlidingImageAdapter(Context context, String hotelId, ArrayList<String> images) {
        this.context = context;
        this.hotelId = hotelId;
        this.images = images;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(hotelId);
        UtilImageLoader.loadImageWithCacheGlid(context, images.get(position), imageView, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
