/*
 * Shows hotel search results in a RecyclerView and filters and sorts them in place. The
 * constructor copies the first rows into listItemTemp. listItem is the caller's own list object,
 * and rows are bound from it. filterAll and resetFilter refill listItem from listItemTemp, while
 * sortByMoney and sortByRate reorder it, and each then calls notifyDataSetChanged. Because
 * filterAll always starts again from listItemTemp, filters do not stack across calls. Tapping a
 * row hands the hotel at that position to the SelectItemList callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.InternationalHotelOnlineTour;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.Util.UtilPrice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InternationalHotelListAdapterOnlineTour extends RecyclerView.Adapter<InternationalHotelListAdapterOnlineTour.MyViewHolder> {
    /**
     * Rows currently shown. This is the same object the caller passed in, so filtering and sorting
     * also change the caller's list.
     */
    private ArrayList<InternationalHotelOnlineTour> listItem;
    /**
     * Unfiltered rows captured at construction. filterAll and resetFilter rebuild listItem from
     * this list, and getFullItems returns this object itself.
     */
    private ArrayList<InternationalHotelOnlineTour> listItemTemp;
    private SelectItemList<InternationalHotelOnlineTour> hotelSelectItemList;
    private static final String TAG = "NewInternationalHotelListAdapter";
    private Context context;

    public InternationalHotelListAdapterOnlineTour(Context context, ArrayList<InternationalHotelOnlineTour> list_item, SelectItemList<InternationalHotelOnlineTour> hotelSelectItemList) {
        this.hotelSelectItemList = hotelSelectItemList;
        listItem = list_item;
        this.context = context;

        listItemTemp = new ArrayList<InternationalHotelOnlineTour>();
        listItemTemp.addAll(listItem);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the row's layout_ attributes are not turned into LayoutParams, so the
        // RecyclerView's LayoutManager gives the row default ones.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_hotel_layout_ltr_online_tour, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        InternationalHotelOnlineTour item = listItem.get(position);

        String url = listItem.get(position).getHotelImage();

        UtilImageLoader.loadImageWithCacheGlid(context, url, holder.imgService, R.drawable.no_image_hotel);
        holder.txtHotelName.setText(item.getHotelName());
        holder.txtHotelAddress.setText(item.getAddress());
        // A null or empty star string counts as 0 and hides the bar. Otherwise numStars is the
        // value rounded up, so "3.5" gives 4 stars with 3.5 of them filled.
        float star = 0;
        if (item.getHotelStar() != null && item.getHotelStar().length() > 0) {
            star = Float.valueOf(item.getHotelStar());
        }

        if (star == 0) {
            holder.rbHotelRate.setVisibility(View.GONE);
        } else {
            holder.rbHotelRate.setVisibility(View.VISIBLE);
            int numStars = (int) Math.ceil(star);
            holder.rbHotelRate.setNumStars(numStars);
            holder.rbHotelRate.setRating(star);

        }
        // Both strings go through Long.parseLong, so a non-numeric price throws out of the bind.
        // When the two differ, the discount becomes the main price and the original is struck
        // through beside it: price 1200000 with discount 1000000 shows 1000000 and a crossed-out
        // 1200000.
        long price = Long.parseLong(item.getPrice());
        long discountPrice = Long.parseLong(item.getDiscountprice());
        if (price != discountPrice) {
            holder.txtPrice.setText(UtilPrice.convertToToman(discountPrice));
            holder.txtPrice2.setText(UtilPrice.convertToToman(price));

            // OR-ing in the flag keeps the view's other paint flags. The strike-through only shows
            // while txtPrice2 is visible, and only this branch makes it visible.
            holder.txtPrice2.setPaintFlags(holder.txtPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            holder.txtPrice2.setVisibility(View.VISIBLE);

        } else {
            holder.txtPrice.setText(UtilPrice.convertToToman(price));
            holder.txtPrice2.setVisibility(View.GONE);
        }
        // The slide-in runs on every bind, so it also runs after each notifyDataSetChanged from
        // filtering or sorting.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);

    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }


    /**
     * The font is applied to the whole row before its views are looked up. The click listener
     * reads listItem at the moment of the tap, so it reports whichever hotel sits at that position
     * after any filter or sort.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtPrice;
        public TextView txtPrice2;
        public TextView txtHotelName;
        public RatingBar rbHotelRate;
        public TextView txtHotelAddress;
        public ImageView imgService;
        public TextView txtRoomHotelStatus;
        public TextView txtStatusRefund;

        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtPrice = (TextView) view.findViewById(R.id.tvPrice);
            txtPrice2 = (TextView) view.findViewById(R.id.tvPrice2);
            txtHotelName = (TextView) view.findViewById(R.id.txtHotelName);
            rbHotelRate = (RatingBar) view.findViewById(R.id.rbHotelRate);
            txtHotelAddress = (TextView) view.findViewById(R.id.txtHotelAddress);
            imgService = (ImageView) view.findViewById(R.id.imgService);
            txtRoomHotelStatus = (TextView) view.findViewById(R.id.txtRoomHotelStatus);
            // Selecting the TextView lets it scroll as a marquee when the layout sets marquee
            // ellipsizing.
            txtRoomHotelStatus.setSelected(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hotelSelectItemList.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());
                }
            });

        }
    }


    /**
     * Points listItem at a new empty list and leaves listItemTemp and the caller's list untouched,
     * so a later filterAll or resetFilter brings the rows back.
     */
    public void clearList() {
        listItem = new ArrayList<>();
        notifyDataSetChanged();
    }


    /**
     * Filters by the star values stored under key "fciht", then sorts by the first value under
     * "fcs": "0" sorts by price, "1" by stars, and any other value keeps the order. If a key is
     * missing, its step is skipped. Returns the filtered list, which is also what listItem holds
     * afterwards.
     */
    public ArrayList<InternationalHotelOnlineTour> filterAll(ArrayMap<String, List<String>> search_internal_filter) {
        ArrayList<InternationalHotelOnlineTour> reslut = new ArrayList<>();
        try {
            List<String> rate_list = search_internal_filter.get("fciht");
            List<String> sort_list = search_internal_filter.get("fcs");

            listItem.clear();
            listItem.addAll(listItemTemp);

            // A hotel is kept when its star value equals a listed value compared as floats, so "4"
            // matches a hotel star of "4" or "4.0". With ["3","5"], only 3-star and 5-star hotels
            // remain.
            if (rate_list != null) {
                for (InternationalHotelOnlineTour item : listItem) {
                    for (int i = 0; i < rate_list.size(); i++) {
                        float star = 0;
                        if (item.getHotelStar() != null && item.getHotelStar().length() > 0) {
                            star = Float.valueOf(item.getHotelStar());
                        }
                        if (star == Float.valueOf(rate_list.get(i))) {
                            reslut.add(item);
                        }
                    }
                }
            } else {
                reslut.addAll(listItem);
            }

            // The filtered rows are published before sorting. The sort then reorders listItem in
            // place and notifies again.
            listItem.clear();
            listItem.addAll(reslut);
            notifyDataSetChanged();

            if (sort_list != null) {
                if (sort_list != null && sort_list.size() > 0) {
                    String ty = sort_list.get(0);

                    if (ty.contentEquals("0")) {
                        // sort money
                        this.sortByMoney();
                    } else if (ty.contentEquals("1")) {
                        this.sortByRate();
                    }

                }

            }
        } catch (Exception e) {
            // On any exception, such as a non-numeric star string, listItem becomes the matches
            // found before the failure, and that partial list is returned.
            listItem.clear();
            listItem.addAll(reslut);
            notifyDataSetChanged();

        }

        return reslut;
    }

    public ArrayList<InternationalHotelOnlineTour> getFullItems() {
        return listItemTemp;
    }

    /**
     * Restores every row from listItemTemp, which undoes both filtering and sorting.
     */
    public void resetFilter() {
        try {
            listItem.clear();
            listItem.addAll(listItemTemp);
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Ascending by price parsed as long. Failures are swallowed, and no refresh is sent then.
     */
    public void sortByMoney() {
        try {


            Collections.sort(listItem, new Comparator<InternationalHotelOnlineTour>() {
                @Override
                public int compare(InternationalHotelOnlineTour lhs, InternationalHotelOnlineTour rhs) {
                    // Compares getPrice, the undiscounted value, not the discount price that a row
                    // shows as its main price when the two differ.
                    return Long.valueOf(lhs.getPrice()).compareTo(Long.valueOf(rhs.getPrice()));
                }
            });

            notifyDataSetChanged();

        } catch (Exception ex) {
        }
    }

    /**
     * Used by sortByRate's comparator. A non-numeric string throws NumberFormatException, which
     * ends the sort in sortByRate's catch.
     */
    private static float starValue(InternationalHotelOnlineTour item) {
        String s = item.getHotelStar();
        return (s == null || s.length() == 0) ? 0 : Float.parseFloat(s);
    }

    /**
     * Ascending by star count parsed as float, a missing or empty value counting as 0. Failures
     * are swallowed, and no refresh is sent then.
     */
    public void sortByRate() {
        try {


            Collections.sort(listItem, new Comparator<InternationalHotelOnlineTour>() {
                @Override
                public int compare(InternationalHotelOnlineTour lhs, InternationalHotelOnlineTour rhs) {
                    return Float.compare(starValue(lhs), starValue(rhs));
                }
            });

            notifyDataSetChanged();

        } catch (Exception ex) {
        }
    }


}
