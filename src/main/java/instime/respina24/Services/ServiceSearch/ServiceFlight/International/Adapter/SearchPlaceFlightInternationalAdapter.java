/*
 * Shows international flight place suggestions, each with a main text, a code line and an icon
 * that marks an airport or a city. The adapter owns its list, which starts empty, and addItems
 * replaces the list's contents and redraws. A tap sends the item, its position and the row's main
 * TextView to the SelectItemList2 callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternationalItem;
import instime.respina24.Tools.BaseController.SelectItemList2;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceFlightInternationalAdapter extends RecyclerView.Adapter<SearchPlaceFlightInternationalAdapter.MyViewHolder> {

    private Context context;
    /**
     * Created here and only cleared and refilled afterwards, so it is never null and getItemCount
     * returns its size.
     */
    private List<SearchInternationalItem> listItem = new ArrayList<>();
    private SelectItemList2<SearchInternationalItem> selectItemSearchInternational;

    public SearchPlaceFlightInternationalAdapter(Context context, SelectItemList2<SearchInternationalItem> selectItemSearchInternational) {
        this.selectItemSearchInternational = selectItemSearchInternational;
        this.context = context;
    }

    @NonNull
    @Override
    public SearchPlaceFlightInternationalAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the row layout's LayoutParams without
        // attaching the view. RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_item_flight_international, parent, false);
        return new SearchPlaceFlightInternationalAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchPlaceFlightInternationalAdapter.MyViewHolder holder, int position) {
        SearchInternationalItem item = listItem.get(position);
        // An exception here is caught so the bind still completes. Fields set before the exception
        // keep their new values.
        try {
            holder.txtCountry.setText(item.getText1());
            holder.txtCountryEng.setText(item.getYata());
            // An isCity of "0" gives the airport icon, and any other value, including null, gives
            // the city icon. The constant is on the left so a null isCity does not throw.
            if ("0".equals(item.getIsCity()))
                holder.imgType.setBackgroundResource(R.drawable.ic_airport);
            else
                holder.imgType.setBackgroundResource(R.drawable.ic_city);
        } catch (Exception ex) {

        }
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to items do not show. A
     * null items throws from addAll after the list has already been cleared.
     */
    public void addItems(List<SearchInternationalItem> items) {
        listItem.clear();
        listItem.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItem != null ? listItem.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtCountry;
        public TextView txtCountryEng;
        public ImageView imgType;

        public MyViewHolder(View itemView) {
            super(itemView);
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");
            txtCountry = itemView.findViewById(R.id.txtCountry);
            imgType = itemView.findViewById(R.id.imgType);
            txtCountryEng = itemView.findViewById(R.id.txtCountryEng);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    // Passing txtCountry lets the callback reach the tapped row's text view
                    // directly.
                    selectItemSearchInternational.onSelectItem(listItem.get(position), position, txtCountry);
                }
            });
            // A selected TextView is needed for marquee scrolling of long text when the layout
            // sets marquee ellipsizing.
            txtCountry.setSelected(true);
        }
    }

}
