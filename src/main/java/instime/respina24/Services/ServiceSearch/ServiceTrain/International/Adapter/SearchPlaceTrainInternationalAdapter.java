/*
 * Shows international train place search results, each row with the place name, its IATA code, and
 * an airport or city icon. The adapter starts empty and owns its list; addItems replaces the whole
 * contents and redraws every row. Tapping a row sends the place, its position and that row's name
 * TextView to the SelectItemList2 callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.SearchCityInternationalTrain;
import instime.respina24.Tools.BaseController.SelectItemList2;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceTrainInternationalAdapter extends RecyclerView.Adapter<SearchPlaceTrainInternationalAdapter.MyViewHolder> {

    private Context context;
    /**
     * Created here and owned by the adapter; addItems copies elements in, so later changes to the
     * caller's list do not affect what is shown.
     */
    private List<SearchCityInternationalTrain> listItem = new ArrayList<>();
    private SelectItemList2<SearchCityInternationalTrain> selectItemSearchInternational;

    public SearchPlaceTrainInternationalAdapter(Context context, SelectItemList2<SearchCityInternationalTrain> selectItemSearchInternational) {
        this.selectItemSearchInternational = selectItemSearchInternational;
        this.context = context;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCountry, txtCountryEng;
        public ImageView imgType;

        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

            txtCountry = view.findViewById(R.id.txtCountry);
            imgType = view.findViewById(R.id.imgType);
            txtCountryEng = view.findViewById(R.id.txtCountryEng);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Unlike plain item callbacks, this also passes the row's name TextView to the
                    // listener.
                    selectItemSearchInternational.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition(), txtCountry);
                }
            });
            // Selecting the name view lets a marquee-ellipsized name scroll when it is too long to
            // fit.
            txtCountry.setSelected(true);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_item_flight_international, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SearchCityInternationalTrain model = listItem.get(position);
        // Any exception while binding is caught and ignored, instead of crashing the list. A null
        // isCity shows the city icon.
        try {
            holder.txtCountry.setText(model.getName());
            holder.txtCountryEng.setText(model.getIata());

            // Calling equals on the literal means a null isCity cannot throw; only "0" gives the
            // airport icon, and any other value, such as "1", gives the city icon.
            if ("0".equals(model.getIsCity())) {

                holder.imgType.setBackgroundResource(R.drawable.ic_airport);
            } else {
                holder.imgType.setBackgroundResource(R.drawable.ic_city);


            }

        } catch (Exception ex) {

        }
    }

    /**
     * Clears first and then copies, so the new list fully replaces the old one; a null argument
     * would make addAll throw after the list is already cleared.
     */
    public void addItems(List<SearchCityInternationalTrain> listItems) {
        listItem.clear();
        listItem.addAll(listItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }
}
