/*
 * Adapts a list of international PriceCalendar entries to the same row layout the domestic picker
 * uses, showing month/day, weekday and adult price. Unlike the domestic adapter, the highlighted
 * row is chosen by each item's own getSearchDate flag, so the stored date string plays no part in
 * binding. A click whitens the clicked card, calls setSelected and then reports the item and its
 * position to the SelectItemList listener.
 */
package instime.respina24.Tools.View.horizontaldate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PriceCalendar;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;

import java.util.List;

public class HorizontalDatePickerAdapterInternashnal extends RecyclerView.Adapter<HorizontalDatePickerAdapterInternashnal.MyViewHolder> {
    private static final String TAG = "PassengerDomesticListAdapter";



    private Context context;
    private List<PriceCalendar> listItem;
    private SelectItemList<PriceCalendar> dayPriceSelectItemList;
    /**
     * The date string is kept from the constructor but is not read by onBindViewHolder or
     * getIndexSelected.
     */
    private String date;

    public HorizontalDatePickerAdapterInternashnal(Context context, String date, List<PriceCalendar> listItem, SelectItemList<PriceCalendar> dayPriceSelectItemList) {
        this.listItem = listItem;
        this.context = context;
        this.date = date;
        this.dayPriceSelectItemList = dayPriceSelectItemList;
    }

    public HorizontalDatePickerAdapterInternashnal(Context context, List<PriceCalendar> listItem, SelectItemList<PriceCalendar> dayPriceSelectItemList) {
        this.listItem = listItem;
        this.context = context;
         this.dayPriceSelectItemList = dayPriceSelectItemList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_day_hozrinotal_date_picker, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        PriceCalendar dayPrice = listItem.get(position);

        String month = dayPrice.getRes_monthNumber();
        String day = dayPrice.getResDayNumber();
        // Month and day are joined with a slash, so month 7 and day 12 show as 7/12.
        holder.tvDay.setText(month + "/" + day);

        // The adult price is narrowed with intValue() before formatting, which drops any
        // fractional part. There is no special label for a zero price here.
        holder.tvPrice.setText(String.format("%s %s", UtilPrice.convertToTomanWithOutType(dayPrice.getAdultPrice().intValue()), "ت"));
        holder.tvWeekDay.setText(dayPrice.getResDay());
        // Every binding sets the colour explicitly, so a recycled holder never keeps the highlight
        // of the item it showed before.
        if (dayPrice.getSearchDate()) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.material_orange_100));
        } else {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(android.R.color.white));
        }
    }

    /**
     * It returns 0 for any list, so the hosting picker always scrolls to position 0.
     */
    public int getIndexSelected() {
        return 0;
    }



    public List<PriceCalendar> getListItem() {
        return listItem;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed in, so changes to that list show only
        // after the RecyclerView is notified.
        return listItem.size();
    }

    public void setSelected(int position){

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvWeekDay, tvDay, tvPrice;
        public CardView cardView;

        public MyViewHolder(final View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            cardView = view.findViewById(R.id.cardView);
            tvWeekDay = view.findViewById(R.id.tvWeekDay);
            tvDay = view.findViewById(R.id.tvDay);
            tvPrice = view.findViewById(R.id.tvPrice);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getLayoutPosition();
                    // Only the clicked card's colour changes here. Other rows keep their colours
                    // until they are bound again, when getSearchDate decides once more.
                    cardView.setCardBackgroundColor(context.getResources().getColor(android.R.color.white));
                    setSelected(position);
                    dayPriceSelectItemList.onSelectItem(listItem.get(position), position);
                }
            });

        }
    }
}
