/*
 * Shows domestic hotel search results and lets the user narrow them by star rating. Two lists
 * drive it: listItem is what the RecyclerView shows, and listItemTemp holds the full set, copied
 * at construction and grown by addToList. filterAll and resetFilter refill listItem in place from
 * listItemTemp before notifying, so filters never compound. sortByRate reorders listItem directly.
 * Tapping a row passes the hotel at that layout position, and the position, to the SelectItemList
 * callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelResponse;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.Util.UtilPrice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DomesticHotelListAdapter extends RecyclerView.Adapter<DomesticHotelListAdapter.MyViewHolder> {

    /**
     * Shown list, kept as the response returned it. It is cleared, refilled and sorted in place,
     * except that clearList swaps in a new empty list.
     */
    private List<DomesticHotel> listItem;
    private SelectItemList<DomesticHotel> hotelSelectItemList;
    private Integer numberOfNights;
    private Context context;
    /**
     * Full set that filterAll and resetFilter rebuild listItem from. getFullItems returns this
     * same list object, so changes made through it alter what a reset restores.
     */
    private ArrayList<DomesticHotel> listItemTemp;

    public DomesticHotelListAdapter(Context context, DomesticHotelResponse response, SelectItemList<DomesticHotel> hotelSelectItemList) {
        this.hotelSelectItemList = hotelSelectItemList;
        this.listItem = response.getDomesticHotels();
        this.numberOfNights = response.getNumberOfNights();
        this.context = context;
        listItemTemp = new ArrayList<>();
        listItemTemp.addAll(listItem);
    }

    @Override
    public DomesticHotelListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_hotel_layout_rtl, null);
        DomesticHotelListAdapter.MyViewHolder myViewHolder = new DomesticHotelListAdapter.MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DomesticHotel flightOnlineModelSelf = listItem.get(position);
        // The hotel's image path is appended to BASE_URL_MASTER and loaded through the caching
        // helper, with no_image_hotel as the fallback drawable.
        String urlicon = BaseConfig.BASE_URL_MASTER + flightOnlineModelSelf.getHotelImage();
        UtilImageLoader.loadImageWithCacheGlid(context, urlicon, holder.imgService, R.drawable.no_image_hotel);
        holder.txtHotelName.setText(flightOnlineModelSelf.getHotelCategory() + " " + flightOnlineModelSelf.getHotelNameFa());
        holder.txtHotelAddress.setText(flightOnlineModelSelf.getHotelAddress());
        holder.txtPrice.setText(UtilPrice.convertToToman(flightOnlineModelSelf.getMinPrice().longValue()));
        holder.txtNumberNight.setText("قیمت برای" + numberOfNights + "شب");

        // A star count of 0 hides the rating bar. Any other count sets both the bar size and the
        // rating to it, so 4 gives four full stars.
        Integer hotelStar = Integer.valueOf(flightOnlineModelSelf.getHotelStar());
        if (hotelStar == 0) {
            holder.rbHotelRate.setVisibility(View.GONE);
        } else {
            holder.rbHotelRate.setVisibility(View.VISIBLE);
            holder.rbHotelRate.setNumStars(hotelStar);
            holder.rbHotelRate.setRating(hotelStar);
        }
        // Runs on every bind, so rows slide in again when recycled on scroll or rebound after
        // notifyDataSetChanged.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500L);

    }

    /**
     * Leaves listItemTemp untouched, so resetFilter or filterAll bring every hotel back.
     */
    public void clearList() {
        this.listItem = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addToList(ArrayList<DomesticHotel> list) {
        // Appends to both lists so later filters and resets include the new hotels. A null list
        // throws inside the try and is swallowed.
        try {
            this.listItem.addAll(list);
            this.listItemTemp.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            // do nothing
        }
    }


    @Override
    public int getItemCount() {
        return listItem.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtHotelName;
        public TextView txtNumberNight;
        public TextView txtHotelAddress;
        public TextView txtPrice;
        public RatingBar rbHotelRate;
        public ImageView imgService;
        private RelativeLayout linearButtons;


        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            linearButtons = view.findViewById(R.id.linearButtons);
            txtHotelName = (TextView) view.findViewById(R.id.txtHotelName);
            txtNumberNight = (TextView) view.findViewById(R.id.txtNumberNight);
            txtPrice = (TextView) view.findViewById(R.id.txtPrice);
            rbHotelRate = view.findViewById(R.id.rbHotelRate);
            txtHotelAddress = view.findViewById(R.id.txtHotelAddress);
            // A TextView marquee only runs while selected, so this lets a long address scroll if
            // the layout sets one.
            txtHotelAddress.setSelected(true);
            imgService = view.findViewById(R.id.imgService);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition indexes the shown list, so after filterAll or sortByRate a
                    // tap maps to the reordered hotel.
                    hotelSelectItemList.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());
                }
            });
        }


    }


    /**
     * Each call starts again from the full set, so filters do not stack. "fciht" holds the star
     * values to keep, and "fcs" with first value "0" sorts by stars. Returns the filtered list, or
     * on an exception the list shown.
     */
    public ArrayList<DomesticHotel> filterAll(ArrayMap<String, List<String>> filters) {
        // Star-filtered result in the original hotel order. This is what gets returned; sortByRate
        // reorders listItem but not this list.
        ArrayList<DomesticHotel> listTemp2 = new ArrayList<>();
        try {
            List<String> hotelStars = filters.get("fciht");
            List<String> sortType = filters.get("fcs");
            ArrayList<DomesticHotel> listTemp3 = new ArrayList<>();
            // Resetting first makes the filter start from every hotel. If a star value fails to
            // convert in the loop, the catch returns this full set.
            listItem.clear();
            listItem.addAll(listItemTemp);
            if (hotelStars != null) {
                //#1 filter by hotel star
                for (DomesticHotel flightModel : listItem) {

                    // Every requested star value is checked without breaking, so a value listed
                    // twice adds matching hotels twice. Example: stars "3","5" over hotels rated
                    // 5, 3, 4 gives 5 then 3.
                    for (int i = 0; i < hotelStars.size(); i++) {
                        if (Integer.valueOf(flightModel.getHotelStar()) == Integer.valueOf(hotelStars.get(i))) {
                            listTemp2.add(flightModel);
                        }
                    }
                }
            } else {
                listTemp2.addAll(listItem);
            }


            listItem.clear();
            listItem.addAll(listTemp2);
            // When a sort follows, sortByRate notifies again with the reordered list.
            notifyDataSetChanged();
            if (sortType != null) {
                if (sortType != null) {
                    // Only a first value of "0" sorts, ascending by star. In the example the shown
                    // list becomes 3 then 5, while the returned list stays 5 then 3.
                    if (sortType.size() > 0 && sortType.get(0).contentEquals("0")) {
                        sortByRate();
                    }
                }
            }

        } catch (Exception e) {
            notifyDataSetChanged();
            return new ArrayList<>(listItem);
        }
        return listTemp2;
    }

    public ArrayList<DomesticHotel> getFullItems() {
        return listItemTemp;
    }

    public void resetFilter() {
        try {
            listItem.clear();
            listItem.addAll(listItemTemp);
            notifyDataSetChanged();
        } catch (Exception e) {
        }

    }

    public void sortByRate() {
        try {
            // Ascending by star count. The sort is stable, so hotels with equal stars keep their
            // relative order. An exception is swallowed and skips the notify.
            Collections.sort(listItem, new Comparator<DomesticHotel>() {
                @Override
                public int compare(DomesticHotel o1, DomesticHotel o2) {
                    return Integer.valueOf(o1.getHotelStar()).compareTo(Integer.valueOf(o2.getHotelStar()));
                }
            });
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }
}
