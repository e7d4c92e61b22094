/*
 * Extends the library's default cluster renderer and changes only how single hotel markers are
 * prepared. Before each item's marker is added, its options take the item's title, so the marker's
 * info window shows the hotel name. Clusters keep the default look.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Presenter;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.MarkerClusterItem;

/**
 * Draws the hotel markers and their clusters; a single hotel's marker carries its name.
 */
public class MarkerClusterRenderer extends DefaultClusterRenderer<MarkerClusterItem> {

    public MarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<MarkerClusterItem> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(MarkerClusterItem item, MarkerOptions markerOptions) {
        // No snippet is set, which matches the item's null getSnippet.
        markerOptions.title(item.getTitle());
    }
}
