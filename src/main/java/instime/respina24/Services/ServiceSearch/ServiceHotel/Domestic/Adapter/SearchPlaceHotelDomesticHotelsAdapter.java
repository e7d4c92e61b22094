/*
 * Shows a scrollable list of hotels, one text row each, and reports a tap back to the caller
 * through a SelectItemList callback. The constructor snapshots the given list into listItemCopy,
 * which drives both the row count and the row text. A tap reads its item from the original
 * listItem at the row's adapter position. Each view holder is set up once per inflated row: it
 * applies the font, hides the second text line and installs the click listener, so
 * onBindViewHolder only has to set the title text.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.Hotel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.HotelLocationModel;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceHotelDomesticHotelsAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Hotel> listItem;
    /**
     * Snapshot taken in the constructor, so adding or removing items in the caller's list
     * afterwards does not change the rows shown or counted here.
     */
    private List<Hotel> listItemCopy;
    private Context context;
    private boolean isChooseOrigin;
    /**
     * Receives the tapped hotel together with its adapter position.
     */
    private SelectItemList<Hotel> selectItemSearchInternational;

    public SearchPlaceHotelDomesticHotelsAdapter(Context context, List<Hotel> listItem,
            SelectItemList<Hotel> selectItemSearchInternational, boolean isChooseOrigin) {
        this.selectItemSearchInternational = selectItemSearchInternational;
        this.listItem = listItem;
        this.context = context;
        this.listItemCopy = new ArrayList<Hotel>();
        this.listItemCopy.addAll(listItem);
        this.isChooseOrigin = isChooseOrigin;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; passing
        // parent still lets its layout params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_item_test, parent, false);
        return new SearchPlaceHotelDomesticHotelsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The title is a fixed Persian prefix, then the Persian hotel name, then the Persian city
        // name in parentheses, with spaces padding each piece.
        Hotel hotelItem = listItemCopy.get(position);
        ((SearchPlaceHotelDomesticHotelsAdapter.MyViewHolder) holder).txtCountry.setText(
                " هتل " + hotelItem.getHotelNameFa() + " (" + hotelItem.getHotelCityNameFa() + ") ");
    }

    @Override
    public int getItemCount() {
        return listItemCopy.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCountry;
        public TextView txtCountryEng;

        public MyViewHolder(View view) {
            super(view);

            // The font is applied once when the holder is created, so recycled rows keep it
            // without redoing the work on every bind.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

            txtCountry = view.findViewById(R.id.txtCountry);
            txtCountryEng = view.findViewById(R.id.txtCountryEng);
            txtCountryEng.setVisibility(View.GONE);
            view.setOnClickListener((new View.OnClickListener() {
                public void onClick(View view) {
                    // NO_POSITION is reported while a row is being removed or before layout
                    // settles; without this guard the lookup below would be called with -1 and
                    // throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The item is taken from listItem, not the copy, so the tapped hotel matches
                    // the row text only while both lists hold the same order.
                    selectItemSearchInternational.onSelectItem(
                            listItem.get(getAdapterPosition()), getAdapterPosition());
                }
            }));
        }

        public void clearAnimation() {
            this.itemView.clearAnimation();
        }

        public void bind(HotelLocationModel item) {
            txtCountry.setText(getTitle(item));
        }
    }

    private String getTitle(HotelLocationModel item) {
        // For nameFa "A" and name "B" the result is "A(B)"; a null part becomes the text "null"
        // through string concatenation.
        return item.getNameFa() + "" + "(" + item.getName() + ")";
    }
}
