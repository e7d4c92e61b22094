/*
 * Shows domestic hotels for an online tour as a RecyclerView list and filters and sorts them in
 * place. listItem is what the RecyclerView displays, while listItemTemp is a snapshot of every
 * hotel supplied so far. setFilter, filterAll and resetFilter each start by refilling listItem
 * from that snapshot, so a new filter replaces the old one instead of narrowing it. addToList
 * appends to both lists, so later filters see the new hotels too. A row tap and the details button
 * each report the hotel at the tapped position through their own SelectItemList callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotel;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OnlineTourHotelListAdapter extends RecyclerView.Adapter<OnlineTourHotelListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Same list object the caller passed in, so clearing and refilling it here also changes the
     * caller's list.
     */
    private ArrayList<DomesticHotel> listItem;
    /**
     * Unfiltered snapshot that every filter restarts from; clearList leaves it untouched, so a
     * later filter or resetFilter brings the cleared hotels back.
     */
    private ArrayList<DomesticHotel> listItemTemp;
    private SelectItemList<DomesticHotel> hotelSelectItemList;
    private SelectItemList<DomesticHotel> hotelDetailsSelect;


    public OnlineTourHotelListAdapter(Context context, ArrayList<DomesticHotel> data, SelectItemList<DomesticHotel> hotelSelectItemList, SelectItemList<DomesticHotel> hotelDetailsSelect) {
        this.hotelSelectItemList = hotelSelectItemList;
        this.hotelDetailsSelect = hotelDetailsSelect;
        this.listItem = data;
        this.context = context;
        listItemTemp = new ArrayList<>();
        listItemTemp.addAll(this.listItem);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the row root's XML layout params are not resolved
        // against the RecyclerView, which the lint suppression acknowledges.
        @SuppressLint("InflateParams") View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_hotel_layout_rtl, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        try {
            DomesticHotel domesticHotel = listItem.get(position);
            // The model's image path is appended to the base URL, and the no-image drawable is
            // passed as the fallback.
            String url = BaseConfig.BASE_URL_MASTER + domesticHotel.getHotelImage();
            UtilImageLoader.loadImageWithCacheGlid(context, url, holder.imgService, R.drawable.no_image_hotel);
            // Category text comes first, then the Farsi name, separated by a space.
            holder.txtHotelName.setText(domesticHotel.getHotelCategory() + " " + domesticHotel.getHotelNameFa());
            holder.txtHotelAddress.setText(domesticHotel.getHotelAddress());
            holder.txtHotelCategory.setText(domesticHotel.getHotelCategory());
            // A star value that does not parse as an integer throws here, so the rating bar keeps
            // whatever a recycled row left; the slide animation below still runs because it sits
            // outside the try.
            Integer rate = Integer.valueOf(domesticHotel.getHotelStar());
            // Zero stars hides the bar entirely; otherwise a 4-star hotel gets a bar of four
            // stars, all filled.
            if (rate == 0) {
                holder.rbHotelRate.setVisibility(View.GONE);
            } else {
                holder.rbHotelRate.setVisibility(View.VISIBLE);
                holder.rbHotelRate.setNumStars(rate);
                holder.rbHotelRate.setRating(rate);
            }
        } catch (Exception er) {

        }
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtHotelName;
        public TextView txtHotelCategory;
        public RatingBar rbHotelRate;
        public TextView txtHotelAddress;
        public ImageView imgService;
        private RelativeLayout linearButtons;
        private AppCompatButton btnSelectHotel;
        private LinearLayout btnHotelDetails;

        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            btnHotelDetails = view.findViewById(R.id.btnHotelDetails);
            linearButtons = view.findViewById(R.id.linearButtons);
            txtHotelName = view.findViewById(R.id.txtHotelName);
            txtHotelCategory = view.findViewById(R.id.txtHotelCategory);
            rbHotelRate = view.findViewById(R.id.rbHotelRate);
            btnSelectHotel = view.findViewById(R.id.btnSelectHotel);
            txtHotelAddress = view.findViewById(R.id.txtHotelAddress);

            // The selected state lets the address scroll when the layout uses marquee ellipsizing.
            txtHotelAddress.setSelected(true);
            imgService = view.findViewById(R.id.imgService);
            linearButtons.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the select button's space in the row layout.
            btnSelectHotel.setVisibility(View.INVISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition indexes listItem as currently shown, so after a filter the
                    // callback gets the visible hotel and its position in the filtered list.
                    hotelSelectItemList.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());
                }
            });
            btnHotelDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hotelDetailsSelect.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());
                }
            });

        }
    }

    public void clearList() {
        // Points listItem at a new empty list, detaching it from the caller's list; listItemTemp
        // still holds every hotel.
        listItem = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addToList(ArrayList<DomesticHotel> dataList) {
        try {
            // A null dataList throws here and is swallowed, leaving both lists and the view
            // unchanged.
            listItem.addAll(dataList);
            listItemTemp.addAll(dataList);
            notifyDataSetChanged();
        } catch (Exception er) {

        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * Restores the full snapshot, then keeps hotels whose Farsi name contains str exactly or whose
     * English name contains it ignoring case, e.g. "park" matches "Parkview". When the snapshot is
     * empty, no refresh is issued.
     */
    public void setFilter(String str) {
        ArrayList<DomesticHotel> arrayList = new ArrayList<>();
        listItem.clear();
        listItem.addAll(listItemTemp);
        if (listItem.size()>0){
            for (DomesticHotel searchTourCarRequest : listItem) {
                if (searchTourCarRequest.getHotelNameFa().contains(str) || searchTourCarRequest.getHotelName().toLowerCase().contains(str.toLowerCase())) {
                    arrayList.add(searchTourCarRequest);
                }

            }
            listItem.clear();
            listItem.addAll(arrayList);
            notifyDataSetChanged();
        }


    }

    /**
     * Key "fciht" lists the star counts to keep and "fcs" picks the sort; a missing key skips that
     * step. A hotel is added once per matching entry, so a repeated star value repeats the hotel.
     * The returned list stays in filter order even when sortByRate later reorders listItem,
     * because answer is a separate list.
     */
    public ArrayList<DomesticHotel> filterAll(ArrayMap<String, List<String>> arrayMap) {
        ArrayList<DomesticHotel> answer = new ArrayList<>();
        try {
            List<String> fciht = arrayMap.get("fciht");
            List<String> fcs = arrayMap.get("fcs");
            List<String> fcp = new ArrayList<>();
            listItem.clear();
            listItem.addAll(listItemTemp);
            if (fciht != null) {
                for (DomesticHotel item : listItem) {
                    for (int i = 0; i < fciht.size(); i++) {
                        if (Integer.valueOf(item.getHotelStar()) == Integer.valueOf(fciht.get(i))) {
                            answer.add(item);
                        }
                    }
                }
            } else {
                answer.addAll(listItem);
            }

            listItem.clear();
            listItem.addAll(answer);
            notifyDataSetChanged();

            // Only sort code "0" is acted on; any other code leaves the filter order.
            if (fcs!=null&& fcs != null && fcs.size() > 0) {
                String sortType = fcs.get(0);
                if (sortType.contentEquals("0")) {
                    sortByRate();
                }

            }

        } catch (Exception er) {
            // Any exception, such as a non-numeric star value, refreshes the view and returns a
            // copy of listItem as it stood when the failure happened.
            notifyDataSetChanged();
            return new ArrayList<>(listItem);
        }

        return answer;
    }

    /**
     * Returns the snapshot list itself, not a copy, so changes made through it affect later
     * filters.
     */
    public ArrayList<DomesticHotel> getFullItems() {
        return listItemTemp;
    }

    public void resetFilter() {
        try {
            listItem.clear();
            listItem.addAll(listItemTemp);
            notifyDataSetChanged();
        } catch (Exception er) {

        }
    }

    /**
     * Sorts ascending by star count, parsed from the string on each comparison; a parse failure is
     * swallowed and no refresh is issued.
     */
    public void sortByRate() {
        try {
            Collections.sort(listItem, new Comparator<DomesticHotel>() {
                @Override
                public int compare(DomesticHotel r1, DomesticHotel r2) {
                    return Integer.valueOf(r1.getHotelStar()).compareTo(Integer.valueOf(r2.getHotelStar()));
                }
            });
            notifyDataSetChanged();
        } catch (Exception er) {
        }

    }

}
