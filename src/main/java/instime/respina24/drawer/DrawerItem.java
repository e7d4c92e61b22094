package instime.respina24.drawer;

import android.view.View;

/**
 * One entry of the home screen's drawer list; it fills the row view that DrawerAdapter gives it.
 */
public abstract class DrawerItem {

    public abstract void bind(View view);
}
