/*
 * Lists domestic locations to pick as an origin or a destination, and narrows them as the user
 * types. listItem is what is shown and clicked. listItemTemp is a copy made in the constructor,
 * and setFilter2 always searches it. isChooseOrigin is set once at construction and decides the
 * row text. A click hands the item at the row's position to the SelectItemList2 callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.LocationItemNew;
import instime.respina24.Tools.BaseController.SelectItemList2;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceFlightDomesticAdapter extends RecyclerView.Adapter<SearchPlaceFlightDomesticAdapter.MyViewHolder> {


    private Context context;
    /**
     * This snapshot is never updated after construction, so setFilter2 ignores lists later given
     * to setFilter.
     */
    private List<LocationItemNew> listItemTemp = new ArrayList<>();

    private SelectItemList2<LocationItemNew> selectItemSearchInternational;
    /**
     * This starts as the caller's own list object, so setFilter2's clear and adds also change the
     * caller's list until setFilter replaces it.
     */
    private List<LocationItemNew> listItem;
    private boolean isChooseOrigin;

    public SearchPlaceFlightDomesticAdapter(Context context, List<LocationItemNew> listItem, SelectItemList2<LocationItemNew>selectItemSearchInternational,boolean isChooseOrigin) {
        this.context = context;
        this.selectItemSearchInternational = selectItemSearchInternational;
        this.listItem = listItem;
        this.isChooseOrigin = isChooseOrigin;

        listItemTemp.addAll(listItem);
    }



    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_search_item_test, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);

        return myViewHolder;
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        LocationItemNew lin = listItem.get(position);

        if (isChooseOrigin)
            holder.txtCountry.setText(" از "+lin.getPersianname());
        else {
            // In destination mode a non-null price is appended after the name, converted with
            // UtilPrice.convertToToman. A null price leaves only the prefixed name.
            if (lin.getPrice() != null)
                holder.txtCountry.setText(String.format(" %s  %s   %s ", "به", lin.getPersianname(), UtilPrice.convertToToman(lin.getPrice())));
            else
                holder.txtCountry.setText(" به "+lin.getPersianname());
        }



    }

    /**
     * The given list is copied into a new listItem, and listItemTemp stays as it was. Passing null
     * throws at addAll.
     */
    public void setFilter(List<LocationItemNew> list){

        listItem = new ArrayList<>();
        listItem.addAll(list);
        notifyDataSetChanged();
    }

    public void setFilter2(String text){
        listItem.clear();
        try {

            for (LocationItemNew lin : listItemTemp) {

                // The regex must match the whole text, so only Latin letters, dots, question marks
                // and spaces take the IATA branch. For "thr", an item matches if its IATA contains
                // "thr" or "THR". Empty text also matches, and since contains("") is true, every
                // snapshot item is kept. Other text is searched in the Persian name as typed.
                if (text.matches("[a-zA-Z.? ]*")){
                    // english char
                    if (lin.getIata().contains(text) || lin.getIata().contains(text.toUpperCase())) {
                        listItem.add(lin);
                    }
                } else {
                    // persian char
                    if (lin.getPersianname().contains(text)) {
                        listItem.add(lin);
                    }
                }

            }
        } catch (Exception e){

        }
        // An exception in the loop ends it and keeps the items added so far. The list is refreshed
        // either way.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtCountry;
        public TextView txtCountryEng;

        public MyViewHolder(final View itemView) {
            super(itemView);
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");

            txtCountry = (TextView) itemView.findViewById(R.id.txtCountry);
            txtCountryEng = (TextView) itemView.findViewById(R.id.txtCountryEng);
            txtCountry.setSelected(true);
            txtCountryEng.setVisibility(View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is looked up in the current listItem by layout position, and
                    // txtCountry is passed as the clicked row's name view.
                    selectItemSearchInternational.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition(), txtCountry);
                }
            });
        }
    }

}
