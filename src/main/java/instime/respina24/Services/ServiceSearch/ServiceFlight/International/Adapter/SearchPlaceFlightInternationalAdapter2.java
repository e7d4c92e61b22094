/*
 * Shows flight search places (airports or cities) in a RecyclerView and reports which one the user
 * taps. addItems swaps in a whole new list and redraws every row. Each row shows text1 and the
 * yata code, and its icon depends on the isCity flag. Rows whose flag is "1" also get a nested
 * list of child places, built with SearchPlaceFlightInternationalSubCityAdapter. The holders'
 * click handlers read listItem by adapter position, so the list must always match what is on
 * screen.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.CityChilds;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternationalItem2;
import instime.respina24.Tools.BaseController.SelectItemList2;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceFlightInternationalAdapter2 extends RecyclerView.Adapter<SearchPlaceFlightInternationalAdapter2.MyViewHolder> {

    /**
     * Starts empty and is only ever replaced as a whole by addItems; click handlers index into it
     * at tap time.
     */
    private List<SearchInternationalItem2> listItem;
    private Context context;

    /**
     * Receives every row tap; it is called without a null check, so the constructor must be given
     * a real callback.
     */
    private SelectItemList2<SearchInternationalItem2> selectItemSearchInternational;

    public SearchPlaceFlightInternationalAdapter2(Context context, SelectItemList2<SearchInternationalItem2> selectItemSearchInternational) {
        this.listItem = new ArrayList<>();
        this.selectItemSearchInternational=selectItemSearchInternational;
        this.context=context;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row layout holds the nested rcSubList as well as the two texts and the icon.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_search_item_flight_international, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

        SearchInternationalItem2 item = listItem.get(i);
        try {
            myViewHolder.txtCountry.setText(item.getText1());
            myViewHolder.txtCountryEng.setText(item.getYata());

            // Putting the constant first keeps a null flag from throwing; any value other than
            // "0", null included, shows the city icon.
            if("0".equals(item.getIsCity())){
                myViewHolder.imgType.setBackgroundResource(R.drawable.ic_airport);
            }else {
                myViewHolder.imgType.setBackgroundResource(R.drawable.ic_city);
            }

            // Only "1" gets a child list. Any other value clears the adapter, so a recycled holder
            // never keeps the children of the city it showed before. A flag such as "2" therefore
            // shows the city icon with no children.
            if("1".equals(item.getIsCity())){
                myViewHolder.rcSubList.setAdapter(new SearchPlaceFlightInternationalSubCityAdapter(context, item.getCityChilds(), new SearchPlaceFlightInternationalSubCityAdapter.onItemClickListener() {
                    @Override
                    public void onItemClickListener(CityChilds pos) {
                    }
                }));
                // A holder is reused across binds, so the layout manager is set once and kept;
                // swapping the adapter on each bind is enough to change the children.
                if(myViewHolder.rcSubList.getLayoutManager()==null){
                    myViewHolder.rcSubList.setLayoutManager(new LinearLayoutManager(context));
                }
            }else {
                myViewHolder.rcSubList.setAdapter(null);
            }
        }catch (Exception ex){

        }
    }



    /**
     * Replaces rather than appends: an empty list clears the screen. notifyDataSetChanged redraws
     * all rows because no diff is computed.
     */
    public void addItems(List<SearchInternationalItem2> items) {
        listItem.clear();
        listItem.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCountry, txtCountryEng;
        public RecyclerView rcSubList;
        public RelativeLayout rlMain;
        public ImageView imgType;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // The font is applied once per inflated row, not on every bind.
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");

            txtCountry = itemView.findViewById(R.id.txtCountry);
            imgType=itemView.findViewById(R.id.imgType);
            txtCountryEng = itemView.findViewById(R.id.txtCountryEng);
            rcSubList = itemView.findViewById(R.id.rcSubList);
            rlMain = itemView.findViewById(R.id.rlMain);

            // A holder that is not bound yet has no adapter position
            int position = getAdapterPosition();
            if(listItem.size()>0 && position != RecyclerView.NO_POSITION){
                if(listItem.get(position).getIsCity().equals("1")){
                    SearchPlaceFlightInternationalSubCityAdapter adapter=new SearchPlaceFlightInternationalSubCityAdapter(context, listItem.get(position).getCityChilds(), new SearchPlaceFlightInternationalSubCityAdapter.onItemClickListener() {
                        @Override
                        public void onItemClickListener(CityChilds pos) {
                        }
                    });
                    rcSubList.setAdapter(adapter);
                    rcSubList.setLayoutManager(new LinearLayoutManager(context));
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the holder is built,
                    // because holders are recycled; NO_POSITION means the row is being removed or
                    // the data was just reset.
                    int clickedPosition = getAdapterPosition();
                    if(clickedPosition == RecyclerView.NO_POSITION){
                        return;
                    }
                    // Hands over the item, its index and the title view.
                    selectItemSearchInternational.onSelectItem(listItem.get(clickedPosition),clickedPosition,txtCountry);
                }
            });

            // A TextView only scrolls a marquee ellipsize while it is selected, so this is what
            // lets a long name scroll if the layout asks for it.
            txtCountry.setSelected(true);
        }
    }

}
