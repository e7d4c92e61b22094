/*
 * A drawer row with a fixed icon and title; bind writes them into the imgIconDrawer and
 * txtTitleDrawer views of the row that DrawerAdapter inflates.
 */
package instime.respina24.drawer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import instime.respina24.R;

/**
 * A drawer entry with an icon and a title.
 */
public class SimpleItem extends DrawerItem {

    private Drawable icon;
    private String title;

    public SimpleItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    /**
     * Runs on every rebind and sets both views, so a recycled row never keeps another item's icon
     * or title.
     */
    @Override
    public void bind(View view) {
        ((ImageView) view.findViewById(R.id.imgIconDrawer)).setImageDrawable(icon);
        ((TextView) view.findViewById(R.id.txtTitleDrawer)).setText(title);
    }
}
