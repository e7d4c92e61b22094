/*
 * Lists tour cities of one travel type for picking an origin or a destination, and reports the
 * tapped city to a SelectItemList2 callback along with its position and the row's text view. The
 * constructor filters the given cities once by type and by the isFrom and isTo flags. setFilter
 * later swaps in any list the caller supplies. Each row shows the city name behind one of two
 * fixed prefixes chosen by isChooseOrigin.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TourCityModel;
import instime.respina24.Tools.BaseController.SelectItemList2;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceOnlineTourDomesticAdapter extends RecyclerView.Adapter<SearchPlaceOnlineTourDomesticAdapter.MyViewHolder> {
    private List<TourCityModel> listItem;
    private List<TourCityModel> listItemTemp = new ArrayList<>();
    private String travelType;
    private SelectItemList2<TourCityModel> selectItemSearchInternational;
    private Context context;
    private boolean isChooseOrigin;

    public SearchPlaceOnlineTourDomesticAdapter(Context context,
                                                List<TourCityModel> listItem,
                                                SelectItemList2<TourCityModel> selectItemSearchInternational,
                                                boolean isChooseOrigin,
                                                String travelType) {
        this.selectItemSearchInternational = selectItemSearchInternational;
        this.context = context;
        this.isChooseOrigin = isChooseOrigin;
        this.travelType = travelType;


        // A city of the right type is appended once for each flag, isFrom or isTo, that equals
        // isChooseOrigin, so it can appear zero, one or two times; e.g. with isChooseOrigin true,
        // a city with both flags true is added twice.
        List<TourCityModel> listItemTmp = new ArrayList<>();
        for (int i = 0; i < listItem.size(); i++) {
            TourCityModel model = listItem.get(i);

            if (model.getType().equals(travelType)) {

                if ( model.isFrom()==isChooseOrigin){
                    listItemTmp.add(model);
                }
                if ( model.isTo()==isChooseOrigin){
                    listItemTmp.add(model);
                }
            }

        }


        // The adapter keeps its own new list, so the caller's list is neither changed nor seen by
        // later updates.
        this.listItem = new ArrayList<>();

        this.listItem.addAll(listItemTmp);
        this.listItemTemp.addAll(listItemTmp);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_item_test, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TourCityModel model = listItem.get(position);
        // Cities from setFilter are not filtered by type; a non-matching one leaves the recycled
        // row's previous text in place.
        if (model.getType().equals(travelType)) {
            holder.itemView.setVisibility(View.VISIBLE);
            if (isChooseOrigin) {
                holder.txtCountry.setText(" از " + model.getName());
            } else {
                holder.txtCountry.setText(" به " + model.getName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtCountry, txtCountryEng;

        public MyViewHolder(View v) {
            super(v);
            UtilFonts.overrideFonts(context, v, "iran_sans_normal.ttf");

            txtCountry = v.findViewById(R.id.txtCountry);
            txtCountryEng = v.findViewById(R.id.txtCountryEng);
            // The English name view is hidden on every row, so only the prefixed name shows.
            txtCountryEng.setVisibility(View.GONE);


            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectItemSearchInternational.onSelectItem(listItem.get(position), position, txtCountry);
                }
            });
        }
    }


    /**
     * Swaps in a fresh copy of the given cities and redraws every row; binds and clicks read from
     * this copy, and no type or direction filtering is applied to it.
     */
    public void setFilter(List<TourCityModel> countryModels) {
        listItem = new ArrayList<>();
        listItem.addAll(countryModels);
        notifyDataSetChanged();
    }
}
