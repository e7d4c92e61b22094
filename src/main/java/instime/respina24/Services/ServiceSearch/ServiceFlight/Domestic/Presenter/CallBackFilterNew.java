/*
 * Callback that receives selected filters as a map from string key to chosen values.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter;

import androidx.collection.ArrayMap;

import java.util.List;

public interface CallBackFilterNew {
    void applyFilters(ArrayMap<String, List<String>> filtersSelected);
}
