/*
 * RecyclerView adapter that lists bus cities for picking an origin or a destination, and hands the
 * tapped city and its row position to a SelectItemList callback. isChooseOrigin picks which of two
 * prefixes goes before each city name. Rows are drawn from listItem. Both setFilter overloads
 * replace its contents, and the query overload always matches against listItemCopy, a snapshot
 * taken in the constructor.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.CityModel;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceBusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<CityModel> listItem;
    private List<CityModel> listItemCopy;
    private Context context;
    private SelectItemList<CityModel> citySelectItemList;
    private boolean isChooseOrigin;

    public SearchPlaceBusAdapter(Context context, List<CityModel> itemList, SelectItemList<CityModel> personSelectItemList, boolean isChooseOrigin) {
        this.citySelectItemList =personSelectItemList;
        // The shown list is the caller's own list object, while listItemCopy is a separate
        // snapshot, so later filters that clear listItem change the caller's list too.
        listItem = itemList;
        this.context = context;
        this.isChooseOrigin = isChooseOrigin;
        listItemCopy=new ArrayList<>();
        listItemCopy.addAll(itemList);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_item_test, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final CityModel city = listItem.get(position);
        MyViewHolder myHolder=(MyViewHolder)holder;

        if (isChooseOrigin){
            myHolder.txtCountry.setText(" از "+city.getName());
        }else {
            myHolder.txtCountry.setText(" به "+city.getName());
        }

        // The click handler keeps the city and position from bind time, so the callback gets the
        // row as it was drawn.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                citySelectItemList.onSelectItem(city,position);
            }
        });


    }

    public void setFilter(List<CityModel> countryModels){
        // Removal is reported with the old count before the list is swapped, then insertion with
        // the new count, so the two notifications line up with the old and new sizes.
        notifyItemRangeRemoved(0,listItem.size());
        listItem=new ArrayList<>();
        listItem.addAll(countryModels);
        notifyItemRangeInserted(0,listItem.size());
    }

    public void setFilter(String query){
        ArrayList<CityModel> list=new ArrayList<>();
        if (listItemCopy.size()>0){
            for (CityModel c:listItemCopy){
                // The local name is matched case-sensitively, the English name ignoring case. For
                // example, "teh" matches an English name of "Tehran".
                if (c.getName().contains(query) || c.getEname().toLowerCase().contains(query.toLowerCase())){
                    list.add(c);
                }
            }
            // Filtering runs over the initial snapshot, so each query is matched against every
            // city. When the snapshot is empty, nothing changes and no refresh is sent.
            listItem.clear();
            listItem.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCountry, txtCountryEng;
        public View itemView;

        public MyViewHolder(View view) {
            super(view);
            itemView = view;
            // Fonts are overridden on the whole row before its views are looked up.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtCountry = (TextView) view.findViewById(R.id.txtCountry);
            txtCountryEng = (TextView) view.findViewById(R.id.txtCountryEng);
            // Only the local name is shown, so the English name view is hidden.
            txtCountryEng.setVisibility(View.GONE);
        }
    }
}
