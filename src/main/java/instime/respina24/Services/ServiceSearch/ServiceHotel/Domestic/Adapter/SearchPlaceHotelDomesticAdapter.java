/*
 * Lists hotel locations for a place search and narrows them by typed text. The caller's list is
 * kept as the source, while listItemCopy holds the rows shown. Binding, item count and clicks all
 * read listItemCopy, and setFilter rebuilds it from the source. A tap hands the location at the
 * tapped position to the SelectItemList callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.HotelLocationModel;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceHotelDomesticAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private SelectItemList<HotelLocationModel> selectItemSearchInternational;

    private List<HotelLocationModel> listItem;
    private List<HotelLocationModel> listItemCopy;

    private boolean isChooseOrigin;


    public SearchPlaceHotelDomesticAdapter(Context context, List<HotelLocationModel> list, SelectItemList<HotelLocationModel> selectItemSearchInternational, boolean isChooseOrigin) {
        this.selectItemSearchInternational = selectItemSearchInternational;
        this.listItem = list;
        this.context = context;
        listItemCopy = new ArrayList<>();
        // A null list leaves the adapter empty, and setFilter then keeps it empty.
        if (list != null) {
            listItemCopy.addAll(list);
        }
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
        HotelLocationModel obj = listItemCopy.get(i);
        MyViewHolder holder = (MyViewHolder) viewHolder;


        holder.txtCountry.setText(obj.getNameFa());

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
                    // NO_POSITION means the holder is not tied to an adapter row, for example
                    // during a pending removal. The tap is ignored rather than indexing the list
                    // with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Indexes listItemCopy, the list the rows were bound from, so in a filtered
                    // list a tap still maps to the location it shows.
                    selectItemSearchInternational.onSelectItem(listItemCopy.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }

        /**
         * Stops any animation running on the row view.
         */
        public void clearAnimation() {
            itemView.clearAnimation();
        }


        public void bind(HotelLocationModel model) {
            txtCountry.setText(getTitle(model));
        }
    }

    private String getTitle(HotelLocationModel model) {

        // Persian name followed by the English name in parentheses with no spaces, e.g. the
        // Persian name then "(Shiraz)".
        return model.getNameFa()+"("+model.getName()+")";
    }

    @Override
    public int getItemCount() {
        return listItemCopy.size();
    }


    public void setFilter(String text) {
        // Cleared first, so a null or empty source leaves no rows.
        listItemCopy.clear();
        if (listItem != null && listItem.size() > 0) {
            for (HotelLocationModel model : listItem) {
                // The Persian name must contain the text exactly. The English name is compared
                // after lowercasing both sides, so "TEH" matches "Tehran". Empty text matches
                // every location.
                if (model.getNameFa().contains(text) || model.getName().toLowerCase().contains(text.toLowerCase())) {
                    listItemCopy.add(model);

                }
            }
            notifyDataSetChanged();
        }


    }

}
