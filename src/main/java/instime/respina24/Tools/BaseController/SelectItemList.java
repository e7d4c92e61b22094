/*
 * Callback reporting a chosen list item and its position.
 */
package instime.respina24.Tools.BaseController;

public interface SelectItemList<T> {
    void onSelectItem(T item, int pos);
}
