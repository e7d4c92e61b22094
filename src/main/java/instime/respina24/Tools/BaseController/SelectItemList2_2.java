/*
 * Item-selection callback with two overloads, one of which also carries a CityChilds entry
 * alongside the item, position and View.
 */
package instime.respina24.Tools.BaseController;

import android.view.View;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.CityChilds;

public interface SelectItemList2_2<T> {
    void onSelectItem(T item, int pos, View v);
    void onSelectItem(T item, CityChilds city, int pos, View v);
}
