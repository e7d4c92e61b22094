/*
 * Item-selection callback passing the item, its position and two Views.
 */
package instime.respina24.Tools.BaseController;

import android.view.View;

public interface SelectItemList3<T> {
    void onSelectItem(T item, int pos, View v, View v2);
}
