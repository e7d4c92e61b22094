/*
 * Predicate deciding whether an item matches a given value; FilterList keeps the items for which
 * it returns true.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Presenter;

public interface FilterHotel<T,E> {
    boolean isMatched(T item, E price);
}
