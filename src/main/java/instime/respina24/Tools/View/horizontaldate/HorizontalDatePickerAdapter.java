/*
 * Adapts a list of domestic DayPrice entries to rows that show a date, a weekday and a price. It
 * highlights each row whose tdate string equals the adapter's current date. A click on a row goes
 * through setSelected, which replaces that date and rebinds every row so only the new row is
 * highlighted, and then reports the item and its position to the SelectItemList listener.
 * getIndexSelected lets the hosting picker find the row to scroll to.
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
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DayPrice;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;

import java.util.ArrayList;

public class HorizontalDatePickerAdapter extends RecyclerView.Adapter<HorizontalDatePickerAdapter.MyViewHolder> {
    private static final String TAG = "PassengerDomesticListAdapter";

    private Context context;
    private ArrayList<DayPrice> listItem;
    private SelectItemList<DayPrice> dayPriceSelectItemList;
    /**
     * This is the date string of the selected day. onBindViewHolder and getIndexSelected compare
     * it with each item's getRes_tdate, and setSelected replaces it.
     */
    private String date;

    public HorizontalDatePickerAdapter(Context context, String date, ArrayList<DayPrice> listItem, SelectItemList<DayPrice> dayPriceSelectItemList) {
        this.listItem = listItem;
        this.context = context;
        this.date = date;
        this.dayPriceSelectItemList = dayPriceSelectItemList;
    }

    public HorizontalDatePickerAdapter(Context context,ArrayList<DayPrice> listItem,  SelectItemList<DayPrice> dayPriceSelectItemList) {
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
        DayPrice dayPrice = listItem.get(position);
        holder.tvDay.setText(dayPrice.getRes_jdat());

        // When the first date form is empty, the row falls back to the other form, so the day cell
        // is not left blank.
        if (holder.tvDay.getText().toString().equals("")) {
            holder.tvDay.setText(dayPrice.getRes_dateShamsi());
        }

        // A cost of zero shows a fixed label instead of a price. Any other cost is formatted by
        // UtilPrice and followed by a fixed suffix.
        if (dayPrice.getRes_cost() == 0)
            holder.tvPrice.setText("\u0628\u0631\u0631\u0633\u06cc");
        else
            holder.tvPrice.setText(String.format("%s %s", UtilPrice.convertToTomanWithOutType(dayPrice.getRes_cost()), "ت"));


        holder.tvWeekDay.setText(dayPrice.getRes_jday());
        // Matching rows get the orange card and all others are set to white. Setting white
        // explicitly matters because a recycled holder would otherwise keep the colour from its
        // previous item.
        if (date.contentEquals(dayPrice.getRes_tdate())) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.material_orange_100));
        } else {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(android.R.color.white));
        }
    }

    /**
     * A linear scan returns the first index whose tdate equals date; for tdates A, B, C and date B
     * it returns 1. No match, or any exception thrown during the scan, yields 0.
     */
    public int getIndexSelected() {
        try {
            for (int i = 0; i < listItem.size(); i++) {
                if (listItem.get(i).getRes_tdate().contentEquals(date))
                    return i;
            }
        } catch (Exception ex) {
            return 0;
        }
        return 0;
    }



    public ArrayList<DayPrice> getListItem() {
        return listItem;
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * Rebinding every row with notifyDataSetChanged is what clears the old highlight. If reading
     * the item throws, the exception is swallowed and date stays as it was.
     */
    public void setSelected(int position) {
        try {
            date = listItem.get(position).getRes_tdate();
            notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvWeekDay, tvDay, tvPrice;
        public CardView cardView;

        public MyViewHolder(final View view) {
            super(view);
            // The context here is the adapter's field, which the inner holder class reads from its
            // enclosing instance.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            cardView = view.findViewById(R.id.cardView);
            tvWeekDay = view.findViewById(R.id.tvWeekDay);
            tvDay = view.findViewById(R.id.tvDay);
            tvPrice = view.findViewById(R.id.tvPrice);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition gives the position as of the last layout pass. The same
                    // value selects the row and fetches the item handed to the listener.
                    int position = getLayoutPosition();
                    setSelected(position);
                    dayPriceSelectItemList.onSelectItem(listItem.get(position), position);
                }
            });

        }
    }
}
