/*
 * Lists destination search results in a RecyclerView and passes a tapped destination with its
 * position to the SelectItemList callback. onBindViewHolder hands each SearchDestination to the
 * holder's bind method, which shows its name, and then starts a slide-in animation on the row. The
 * click listener reads the same listItem field that setFilter replaces, so taps always resolve
 * against the currently shown list.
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
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.SearchDestination;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceHotelInternationalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SearchDestination> listItem;
    private SelectItemList<SearchDestination> selectItemSearchInternational;

    public SearchPlaceHotelInternationalAdapter(Context context, List<SearchDestination> list, SelectItemList<SearchDestination> selectItem) {
        this.selectItemSearchInternational = selectItem;
        this.listItem = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is ignored, so every row is built as MyViewHolder from the LTR row layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_items_place_new_ltr, parent, false);
        return new SearchPlaceHotelInternationalAdapter.MyViewHolder((v));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchDestination destination = listItem.get(position);
        SearchPlaceHotelInternationalAdapter.MyViewHolder viewHolder = (SearchPlaceHotelInternationalAdapter.MyViewHolder) holder;
        viewHolder.bind(destination);
        // The slide runs on every bind, so rows animate again when they are recycled while
        // scrolling, not only on first display.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);

    }

    /**
     * Replaces the held list with a copy of the argument. The caller's list is not kept, so later
     * edits to it need another call.
     */
    public void setFilter(List<SearchDestination> countryModels) {
        listItem = new ArrayList<>();
        listItem.addAll(countryModels);
        notifyDataSetChanged();
    }

    private String getTitle(SearchDestination dataItem) {

        return dataItem.getName();
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtCountry;

        public MyViewHolder(final View itemView) {
            super(itemView);


            // Set once per holder at creation; rebinding reuses the font.
            UtilFonts.overrideFonts(context, itemView, "iran_sans_web.ttf");


            txtCountry = (TextView) itemView.findViewById(R.id.txtCountry);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // NO_POSITION (-1) means the row is no longer tied to an adapter item, for
                    // example during removal, so the tap is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemSearchInternational.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());

                }
            });


        }

        public void bind(SearchDestination country) {
            txtCountry.setText(country.getName());


        }

    }

    public class MyViewHolderHeader extends RecyclerView.ViewHolder {

        public TextView txtHeader;

        public MyViewHolderHeader(final View itemView) {
            super(itemView);


            // Header holders use the bold font asset rather than the regular one used for result
            // rows.
            UtilFonts.overrideFonts(context, itemView, "iransans_bold.ttf");


            txtHeader = (TextView) itemView.findViewById(R.id.txtHeader);


        }


    }


}
