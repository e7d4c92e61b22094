/*
 * Lists hotel address results; each row shows the hotel's Persian name with its city's Persian
 * name in parentheses. The caller's list is kept as listItem and copied into listItemCopy. Rows
 * and the item count come from the copy, while a tap hands the address at that position from
 * listItem to the SelectItemList callback. With no filtering here, both lists hold the same order.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.Address;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.HotelLocationModel;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceHotelDomesticAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private SelectItemList<Address> selectItemSearchInternational;

    private List<Address> listItem;
    private List<Address> listItemCopy;

    private boolean isChooseOrigin;


    public SearchPlaceHotelDomesticAddressAdapter(Context context, List<Address> list, SelectItemList<Address> selectItemSearchInternational, boolean isChooseOrigin) {
        this.selectItemSearchInternational = selectItemSearchInternational;
        this.listItem = list;
        this.context = context;
        listItemCopy = new ArrayList<>();
        // The list must not be null, since addAll with null throws NullPointerException.
        listItemCopy.addAll(list);
        this.isChooseOrigin = isChooseOrigin;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_item_test, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
       Address obj = listItemCopy.get(i);
        MyViewHolder holder = (MyViewHolder) viewHolder;


        holder.txtCountry.setText(" هتل "+obj.getHotelNameFa() + " (" + obj.getHotelCityNameFa() + ") ");

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView txtCountryEng;
        public TextView txtCountry;


        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtCountry = (TextView) view.findViewById(R.id.txtCountry);
            txtCountryEng = (TextView) view.findViewById(R.id.txtCountryEng);
            txtCountryEng.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the holder has no adapter position, so -1 never indexes
                    // the list.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Reads listItem, not the copy the row was bound from. The two match only
                    // while the caller leaves the passed list unchanged after construction.
                    selectItemSearchInternational.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }

        public void clearAnimation() {
            itemView.clearAnimation();
        }


        public void bind(HotelLocationModel model) {
            txtCountry.setText(getTitle(model));
        }
    }

    /**
     * Formats a location, not an address, as the Persian name then the English name in parentheses
     * with no spaces.
     */
    private String getTitle(HotelLocationModel model) {

        return model.getNameFa()+"("+model.getName()+")";
    }

    @Override
    public int getItemCount() {
        // Follows the copy taken at construction, so later changes to the caller's list do not
        // change the count.
        return listItemCopy.size();
    }



}
