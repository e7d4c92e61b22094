/*
 * Shows a scrollable list of places, one text row each, and hands a tapped place back to the
 * caller through a SelectItemList callback. The constructor copies the given list into
 * listItemCopy, which sets the row count and the text of each row. A tap looks up its item in the
 * original listItem at the holder's adapter position. Per-row setup happens once in the view
 * holder: it sets the font, hides the English line, marks the title selected and wires the click,
 * leaving onBindViewHolder to write only the text.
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
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.HotelLocationModel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.Place;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceHotelDomesticLocationsAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Place> listItem;
    /**
     * Copy made at construction; later additions or removals in the caller's list do not change
     * what this adapter counts or draws.
     */
    private List<Place> listItemCopy;
    private Context context;
    private boolean isChooseOrigin;
    /**
     * Callback that receives the tapped place and its position.
     */
    private SelectItemList<Place> selectItemSearchInternational;

    public SearchPlaceHotelDomesticLocationsAdapter(Context context, List<Place> listItem,
            SelectItemList<Place> selectItemSearchInternational, boolean isChooseOrigin) {
        this.selectItemSearchInternational = selectItemSearchInternational;
        this.listItem = listItem;
        this.context = context;
        this.listItemCopy = new ArrayList<Place>();
        this.listItemCopy.addAll(listItem);
        this.isChooseOrigin = isChooseOrigin;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so its layout params are used.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_item_test, parent, false);
        return new SearchPlaceHotelDomesticLocationsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Row text is the place name followed by the Persian city name in parentheses, for example
        // "X (Y) ".
        Place item = listItemCopy.get(position);
        ((SearchPlaceHotelDomesticLocationsAdapter.MyViewHolder) holder).txtCountry.setText(
                item.getPlace() + " (" + item.getCityNameFa() + ") ");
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
            // Done in the holder constructor so a recycled row keeps the font and binding does not
            // repeat it.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

            txtCountry = view.findViewById(R.id.txtCountry);
            txtCountryEng = view.findViewById(R.id.txtCountryEng);
            txtCountryEng.setVisibility(View.GONE);
            // A TextView that ellipsizes with a marquee scrolls only while it is selected, so this
            // keeps long titles moving.
            txtCountry.setSelected(true);
            view.setOnClickListener((new View.OnClickListener() {
                public void onClick(View view) {
                    // The position is NO_POSITION during removal or before layout; returning here
                    // avoids calling listItem.get with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Reads from listItem rather than the copy, so the reported place agrees with
                    // the row only while both lists keep the same order.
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
        // With nameFa "A" and name "B" this returns "A(B)"; a null part appears as the text
        // "null".
        return item.getNameFa() + "" + "(" + item.getName() + ")";
    }
}
