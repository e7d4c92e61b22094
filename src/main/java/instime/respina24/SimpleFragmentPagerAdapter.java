/*
 * Feeds a ViewPager2 with the fragments registered through addFragment, and builds a custom tab
 * view for each position from the title and icon registered with that fragment. The position is
 * the shared index into all three lists, so tab i always shows fragment i.
 */
package instime.respina24;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import instime.respina24.Tools.Util.UtilFonts;

/**
 * The home screen's search tabs: each page is a fragment added with its tab title and icon, in tab order.
 */
public class SimpleFragmentPagerAdapter extends FragmentStateAdapter {

    private Context context;
    /**
     * These are parallel lists: addFragment appends to all three at once, which keeps them the
     * same length and in step.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<Integer> icons = new ArrayList<>();

    public SimpleFragmentPagerAdapter(FragmentActivity activity, Context context) {
        super(activity);
        this.context = context;
    }

    public void addFragment(Fragment fragment, String title, int icon) {
        fragments.add(fragment);
        titles.add(title);
        icons.add(icon);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the instance that was added, not a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * A position at or past getItemCount makes the list lookups below throw
     * IndexOutOfBoundsException.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab_main_search, null);
        TextView title = view.findViewById(R.id.txtTab);
        ImageView image = view.findViewById(R.id.imgTab);
        title.setText(titles.get(position));
        image.setImageResource(icons.get(position));
        // The font is applied after the text is set, and it covers the whole inflated tab.
        UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
        return view;
    }
}
