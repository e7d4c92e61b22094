/*
 * Supplies item views to a wheel picker: a count, a view per index that may reuse convertView, an
 * empty filler view, a PickerConfig, and observer hooks for data changes.
 */
package instime.respina24.Tools.View.DateTimePickerRespina.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import instime.respina24.Tools.View.DateTimePickerRespina.config.PickerConfig;

public interface WheelViewAdapter {

    PickerConfig getConfig();

    void setConfig(PickerConfig config);

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
