/*
 * Works like SearchPlaceFlightDomesticAdapter, built on LocationItemNew2, and it also accepts a
 * null starting list. With null, the constructor takes no snapshot, getItemCount reports zero, and
 * setFilter2 creates an empty list before filtering. Destination rows put the price in its own
 * tvPrice view instead of appending it to the name. setFilter2 always searches the constructor's
 * copy in listItemTemp, while setFilter installs a fresh copy of another list for display only.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.LocationItemNew2;
import instime.respina24.Tools.BaseController.SelectItemList2;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceFlightDomesticAdapter2 extends RecyclerView.Adapter<SearchPlaceFlightDomesticAdapter2.MyViewHolder> {


    private Context context;
    private List<LocationItemNew2> listItemTemp = new ArrayList<>();

    private SelectItemList2<LocationItemNew2> selectItemSearchInternational;
    private List<LocationItemNew2> listItem;
    private boolean isChooseOrigin;

    public SearchPlaceFlightDomesticAdapter2(Context context, List<LocationItemNew2> listItem, SelectItemList2<LocationItemNew2>selectItemSearchInternational, boolean isChooseOrigin) {
        this.context = context;
        this.selectItemSearchInternational = selectItemSearchInternational;
        this.listItem = listItem;
        this.isChooseOrigin = isChooseOrigin;

        if (listItem != null)
            listItemTemp.addAll(listItem);
    }



    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_search_item_test2, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);

        return myViewHolder;
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        LocationItemNew2 lin = listItem.get(position);

        // isChooseOrigin never changes after construction, so an origin list never writes tvPrice,
        // and tvPrice keeps whatever text the layout gives it.
        if (isChooseOrigin)
            holder.txtCountry.setText(" از "+lin.getPersianname());
        else {
            // The name and the price go into separate views. tvPrice is cleared when no price
            // exists.
            if (lin.getPrice() != null){
                holder.txtCountry.setText(String.format(" %s  %s   ", "به", lin.getPersianname()));
                holder.tvPrice.setText(UtilPrice.convertToToman(lin.getPrice()));
            }

            else {
                holder.txtCountry.setText(" به "+lin.getPersianname());
                holder.tvPrice.setText("");
            }
        }



    }

    /**
     * The new list replaces the displayed one but not listItemTemp, so the next setFilter2
     * searches the constructor's items again. A null argument throws at addAll.
     */
    public void setFilter(List<LocationItemNew2> list){

        listItem = new ArrayList<>();
        listItem.addAll(list);
        notifyDataSetChanged();
    }

    public void setFilter2(String text){
        // If the constructor got null, the snapshot is empty as well, so filtering gives an empty
        // list instead of failing.
        if (listItem == null)
            listItem = new ArrayList<>();
        listItem.clear();
        try {

            for (LocationItemNew2 lin : listItemTemp) {

                // This is a whole-text match. Text made only of Latin letters, dots, question
                // marks or spaces searches IATA codes as typed and upper-cased, so "mhd" keeps an
                // item whose IATA contains "MHD". Empty text keeps every snapshot item. Any other
                // text searches the Persian name.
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
        // The refresh runs even after the loop stops on an exception, showing whatever matched
        // before it.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView can lay out before any data or filter
        // arrives.
        if (listItem != null)
            return listItem.size();
        else
            return 0;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtCountry;
        public TextView tvPrice;

        public MyViewHolder(final View itemView) {
            super(itemView);
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");

            txtCountry = (TextView) itemView.findViewById(R.id.txtCountry);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            txtCountry.setSelected(true);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked item is read from the current listItem by layout position, and
                    // txtCountry goes to the callback as that row's name view.
                    selectItemSearchInternational.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition(), txtCountry);
                }
            });
        }
    }

}
