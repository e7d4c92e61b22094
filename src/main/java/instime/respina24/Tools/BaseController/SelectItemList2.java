/*
 * Item-selection callback that also passes a View along with the item and position.
 */
package instime.respina24.Tools.BaseController;

import android.view.View;

public interface SelectItemList2<T> {
    void onSelectItem(T item, int pos, View v);
}
