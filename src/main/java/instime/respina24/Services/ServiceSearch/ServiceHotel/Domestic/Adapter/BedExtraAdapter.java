package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The extra-bed counts of a room ("0", "1", ...) for a spinner, one text row each.
 */
public class BedExtraAdapter extends ArrayAdapter<String> {

    public BedExtraAdapter(Context context, int layoutRes, List<String> items) {
        super(context, layoutRes, items);
    }
}
