/*
 * Generic helper that returns a new list of the items a FilterHotel predicate matches against a
 * given value, keeping their original order.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Presenter;

import java.util.ArrayList;
import java.util.List;

public class FilterList<E> {

    /**
     * An empty input gives an empty result, and the input list itself is not modified.
     */
    public  <T> ArrayList filterList(List<T> list, FilterHotel filterHotel, E price) {
        ArrayList items = new ArrayList();
        for (T item : list)
            if (filterHotel.isMatched(item, price))
                items.add(item);
        return items;
    }
}
