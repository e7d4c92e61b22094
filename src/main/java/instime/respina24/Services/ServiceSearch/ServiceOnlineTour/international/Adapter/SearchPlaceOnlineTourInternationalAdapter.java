/*
 * Shows place search results, marked as airports or cities, and reports the one tapped. addItems
 * replaces the contents of the adapter's own list and refreshes. Binding fills in the name, the
 * getYata text and a type icon, and a tap sends the place, its position and the name TextView to
 * the SelectItemList2 callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.FlightCity;
import instime.respina24.Tools.BaseController.SelectItemList2;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceOnlineTourInternationalAdapter extends RecyclerView.Adapter<SearchPlaceOnlineTourInternationalAdapter.MyViewHolder> {
    /**
     * Owned by the adapter and empty at first, so no rows show until addItems. Rows passed to
     * addItems are copied into this list, not kept by reference.
     */
    private List<FlightCity> listItem = new ArrayList<>();
    private SelectItemList2<FlightCity> selectItemSearchInternational;
    private Context context;

    public SearchPlaceOnlineTourInternationalAdapter(Context context, SelectItemList2<FlightCity> hotelSelectItemList) {
        this.selectItemSearchInternational = hotelSelectItemList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout params from XML
        // while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_search_item_flight_international, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        FlightCity item = listItem.get(position);
        // Any exception while filling the views is swallowed, so a failing row keeps whatever its
        // recycled views showed before the failing call.
        try {

            holder.txtCountry.setText(item.getText1());
            holder.txtCountryEng.setText(item.getYata());
            // An isCity of "0" picks the airport icon, and any other value, null included, picks
            // the city icon. Calling equals on the literal means a null isCity cannot throw.
            if ("0".equals(item.getIsCity())) {
                holder.imgType.setBackgroundResource(R.drawable.ic_airport);
            } else {
                holder.imgType.setBackgroundResource(R.drawable.ic_city);
            }

        } catch (Exception ex) {
        }

    }

    public void addItems(List<FlightCity> listItem) {
        this.listItem.clear();
        this.listItem.addAll(listItem);
        this.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtCountry;
        public TextView txtCountryEng;
        public ImageView imgType;

        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtCountry = (TextView) view.findViewById(R.id.txtCountry);
            imgType = (ImageView) view.findViewById(R.id.imgType);
            txtCountryEng = (TextView) view.findViewById(R.id.txtCountryEng);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips taps while the row has no adapter position during an update. The name
                    // view is passed along with the place so the callback can use that view.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemSearchInternational.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition(), txtCountry);
                }
            });
            txtCountry.setSelected(true);
        }
    }

}
