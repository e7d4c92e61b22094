/*
 * Shows train stations as a searchable list for choosing an origin or a destination. The
 * constructor keeps the caller's list as the shown list and copies it once into listItemTemp as
 * the full set to search. setFilter2 rebuilds the shown list from that copy for each query, and a
 * tapped row passes its Location, position and label view to the SelectItemList2 callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.Location;
import instime.respina24.Tools.BaseController.SelectItemList2;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceTrainDomesticAdapter extends RecyclerView.Adapter<SearchPlaceTrainDomesticAdapter.MyViewHolder> {

    /**
     * listItem starts as the caller's own list, so the clear() in setFilter2 also empties that
     * list until setFilter swaps in a new one. listItemTemp is the unfiltered copy that searches
     * read from.
     */
    private List<Location> listItem, listItemTemp = new ArrayList<>();
    private boolean isChooseOrigin;
    private Context context;
    private SelectItemList2<Location> selectItemSearchInternational;

    public SearchPlaceTrainDomesticAdapter(Context context, List<Location> listItem,
                                           SelectItemList2<Location> selectItemSearchInternational,
                                           boolean isChooseOrigin) {
        this.selectItemSearchInternational = selectItemSearchInternational;
        this.listItem = listItem;
        this.context = context;
        this.isChooseOrigin = isChooseOrigin;
        listItemTemp.addAll(listItem);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_item_test, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        Location location = listItem.get(position);
        if (isChooseOrigin) {
            // The prefix depends on whether the list picks an origin or a destination; the rest of
            // the label is the Persian name.
            holder.txtCountry.setText(" از " + location.getPersianName());
        } else {
            holder.txtCountry.setText(" به " + location.getPersianName());
        }

    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * Shows a fresh copy of the given list instead of the search results. listItemTemp is not
     * changed, so a later setFilter2 searches the original set again.
     */
    public void setFilter(List<Location> listItemTemp) {
        listItem = new ArrayList<>();
        listItem.addAll(listItemTemp);
        notifyDataSetChanged();
    }

    public void setFilter2(String text) {

        listItem.clear();
        try {
            for (Location location : listItemTemp) {
                // Text made only of Latin letters, dots, question marks and spaces is matched
                // against the English name without regard to case, e.g. "teh" finds a name
                // containing "Teh". Other text is matched against the Persian name. An empty query
                // matches the pattern and contains(""), so every location comes back.
                if (text.matches("[a-zA-Z.? ]*")) {
                    if (location.getEnglishName().toLowerCase().contains(text.toLowerCase())) {
                        listItem.add(location);
                    }
                } else {
                    if (location.getPersianName().contains(text)) {
                        listItem.add(location);
                    }
                }
            }

        } catch (Exception ex) {

        }
        // Runs even if an exception stopped the loop, so the list then shows the matches found
        // before it stopped.
        notifyDataSetChanged();

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtCountry, txtCountryEng;

        public MyViewHolder(View view) {
            super(view);

            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

            txtCountry = view.findViewById(R.id.txtCountry);
            txtCountryEng = view.findViewById(R.id.txtCountryEng);
            txtCountryEng.setVisibility(View.GONE);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemSearchInternational.onSelectItem(listItem.get(getAdapterPosition()),
                            getAdapterPosition(), txtCountry);
                }
            });


        }
    }
}
