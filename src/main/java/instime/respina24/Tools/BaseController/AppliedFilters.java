/*
 * Serializable holder mapping each filter key to its list of selected values. The no-arg
 * constructor starts with an empty map, while the other constructor and the setter keep the given
 * map itself rather than a copy.
 */
package instime.respina24.Tools.BaseController;

import androidx.collection.ArrayMap;

import java.io.Serializable;
import java.util.List;

public class AppliedFilters implements Serializable {
    private ArrayMap<String, List<String>> applied_filters;

    public AppliedFilters() {
        applied_filters = new ArrayMap<>();
    }

    public AppliedFilters(ArrayMap<String, List<String>> applied_filters) {
        this.applied_filters = applied_filters;
    }

    public ArrayMap<String, List<String>> getApplied_filters() {
        return applied_filters;
    }

    public void setApplied_filters(ArrayMap<String, List<String>> applied_filters) {
        this.applied_filters = applied_filters;
    }
}
