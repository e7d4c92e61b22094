/*
 * Callback with two separate selection methods, each given an item and a position.
 */
package instime.respina24.Tools.BaseController;

public interface SelectItemList4<T> {
    void onSelectItem(T item, int pos);
    void onSelectItem2(T item, int pos);
}
