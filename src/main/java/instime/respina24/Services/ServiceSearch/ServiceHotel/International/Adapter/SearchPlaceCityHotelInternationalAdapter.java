/*
 * Lists city search results in a RecyclerView, one row per SearchCity, and hands a tapped city and
 * its position to the SelectItemList callback. Binding and clicks both read the listItem field, so
 * setFilter or addItems changes both what rows show and what taps return. Both must run on the
 * main thread, since each ends in notifyDataSetChanged.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.SearchCity;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceCityHotelInternationalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<SearchCity> listItem;
    private Context context;
    private SelectItemList<SearchCity> selectItemSearchInternational;


    public SearchPlaceCityHotelInternationalAdapter(Context context, List<SearchCity> list, SelectItemList<SearchCity> selectItem) {
        this.selectItemSearchInternational = selectItem;
        this.listItem = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_item_test, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        SearchCity city = listItem.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Name and country are joined with no space, so Paris in France shows as Paris(France).
        myViewHolder.txtCountry.setText(city.getName() + "(" + city.getCountryname() + ")");
        // Only an exactly empty code hides the line, and a null code takes the else branch.
        // VISIBLE is set again because a recycled holder may arrive hidden from an earlier row.
        if ("".equals(city.getCountryCode())) {
            myViewHolder.txtCountryEng.setVisibility(View.GONE);
        } else {
            myViewHolder.txtCountryEng.setText(city.getCountryCode());
            myViewHolder.txtCountryEng.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Copies the argument into a fresh list, so the caller's list is no longer shared with the
     * adapter.
     */
    public void setFilter(List<SearchCity> countryModels) {
        listItem = new ArrayList<>();
        listItem.addAll(countryModels);
        notifyDataSetChanged();
    }

    /**
     * Refills the held list in place, so a list still shared from the constructor changes too.
     * Passing the held list itself empties it before addAll copies.
     */
    public void addItems(ArrayList<SearchCity> list) {
        listItem.clear();
        listItem.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtCountry, txtCountryEng;

        public MyViewHolder(final View itemView) {
            super(itemView);


            // Runs once per holder at creation rather than on every bind, since holders are
            // recycled.
            UtilFonts.overrideFonts(context, itemView, "iran_sans_web.ttf");


            txtCountry = (TextView) itemView.findViewById(R.id.txtCountry);
            txtCountryEng = (TextView) itemView.findViewById(R.id.txtCountryEng);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = getAdapterPosition();
                    // Drops taps that report NO_POSITION (-1), as while the row is being removed,
                    // and taps on a position the list no longer has, e.g. position 4 after a
                    // filter left 3 items.
                    if (position == RecyclerView.NO_POSITION || position >= listItem.size()) {
                        return;
                    }
                    selectItemSearchInternational.onSelectItem(listItem.get(position), position);


                }
            });


        }


    }
}
