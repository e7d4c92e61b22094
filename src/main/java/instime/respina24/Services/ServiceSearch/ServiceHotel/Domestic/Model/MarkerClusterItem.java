package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A hotel marker on the map: its position, its name as the title and the hotel id.
 */
public class MarkerClusterItem implements ClusterItem {
    private final LatLng position;
    private final String title;
    private final String id;

    public MarkerClusterItem(LatLng position, String title, String id) {
        this.position = position;
        this.title = title;
        this.id = id;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    public String getId() {
        return id;
    }
}
