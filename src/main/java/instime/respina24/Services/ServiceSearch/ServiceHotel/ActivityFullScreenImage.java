/*
 * Shows a full-screen, swipeable image gallery. The image URL list and the start index come from
 * the launching Intent and feed a ViewPager. A scrolling dot indicator follows the pager, and a
 * back button closes the screen.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Adapter.DomesticHotelSlidingImageFullScreenAdapter;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class ActivityFullScreenImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        // The list comes from the "images" extra; getStringArrayListExtra returns null when that
        // extra is absent.
        ArrayList<String> urls = getIntent().getStringArrayListExtra("images");
        // When no index was passed, the gallery opens on the first image (index 0).
        int choosedimage = getIntent().getIntExtra("choosedimage", 0);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new DomesticHotelSlidingImageFullScreenAdapter(this, urls));
        // Passing false jumps straight to the chosen page instead of animating a scroll to it.
        pager.setCurrentItem(choosedimage, false);

        ScrollingPagerIndicator indicator = findViewById(R.id.indicator);
        indicator.setLooped(false);
        // At most seven dots are visible at once; with more pages the indicator scrolls its dots.
        indicator.setVisibleDotCount(7);
        indicator.attachToPager(pager);

        ImageView btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button acts like the system back key.
                onBackPressed();
            }
        });
    }
}
