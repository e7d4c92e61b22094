/*
 * Shows each passenger of a past domestic hotel purchase as a row with the name, the passenger
 * type and an identity number. RecyclerView calls onCreateViewHolder to inflate a row and look up
 * its text views once per holder. It then calls onBindViewHolder for each position to fill that
 * row from the list given at construction. clearList swaps in an empty list and redraws every row.
 */
package instime.respina24.Services.PastPurchases.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.Authentication.CheckRefundUserResponseDataPassengers;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PastPurchasesListHotelDomesticPassengerAdapter
        extends RecyclerView.Adapter<PastPurchasesListHotelDomesticPassengerAdapter.MyViewHolder> {
    private SelectItemList<CheckRefundUserResponseDataPassengers> selectItemList;
    private List<CheckRefundUserResponseDataPassengers> listItem;
    private Context context;

    public PastPurchasesListHotelDomesticPassengerAdapter(Context activity,
                                                          List<CheckRefundUserResponseDataPassengers> listItem,
                                                          SelectItemList<CheckRefundUserResponseDataPassengers> selectItemList
    ) {
        this.selectItemList = selectItemList;
        this.listItem = listItem;
        this.context = activity;
    }

    @Override
    public PastPurchasesListHotelDomesticPassengerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_flight_domestic_ticket_info_passenger, null);
        return new PastPurchasesListHotelDomesticPassengerAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PastPurchasesListHotelDomesticPassengerAdapter.MyViewHolder holder, int position) {
        // The local name hides the field, so inside this method listItem means the single
        // passenger at this position.
        final CheckRefundUserResponseDataPassengers listItem = this.listItem.get(position);
        holder.txtFullName.setText(listItem.getName());
        // getTypeString receives the adapter position and its result goes to getString, so it must
        // return a string resource id; the label is "مسافر " followed by that string.
        holder.txtTypePassenger.setText("مسافر "+ context.getString(listItem.getTypeString(position)));

        // The national code is shown whenever it is non-null and non-empty. Otherwise the passport
        // number is shown, and a null passport number prints as the text "null".
        if (listItem.getNid()!=null && listItem.getNid().length()>0) {
            holder.txtCoNational.setText("کد ملی:" + listItem.getNid());
        }else {
            holder.txtCoNational.setText("شماره پاسپورت:" + listItem.getPassportNumber());
        }
    }

    /**
     * Removes thousands commas, divides by 10 with integer truncation and regroups with US-style
     * commas, so "12,345" becomes 1234 and then "1,234 تومان". A parse failure, including a null
     * price, returns the input followed by " ریال", so null gives "null ریال".
     */
    private String getFinalPrice(String price) {
        try {
            long finalPrice = (Long.valueOf(price.replace(",", "")) / 10);
            return NumberFormat.getNumberInstance(Locale.US).format(finalPrice) + " تومان";
        } catch (Exception e) {
            return price + " ریال";
        }
    }

    /**
     * Assigns a new empty list instead of clearing the old one, so the list the caller passed in
     * keeps its entries.
     */
    public void clearList() {
        this.listItem = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtFullName;
        public TextView txtTypePassenger;
        public TextView txtCoNational;
        public TextView txtBirthDay;
        public TextView txtPrice;


        public MyViewHolder(View view) {
            super(view);
            // Fonts are applied once when the row is created, so rebinding a recycled row does not
            // repeat this work.
            UtilFonts.overrideFonts(PastPurchasesListHotelDomesticPassengerAdapter.this.context, view, "iran_sans_normal.ttf");

            txtFullName = view.findViewById(R.id.txtFullname);
            txtTypePassenger = view.findViewById(R.id.txtTypePassenger);
            txtCoNational = view.findViewById(R.id.txtCoNational);
            txtBirthDay = view.findViewById(R.id.txtBirthDay);
            txtPrice = view.findViewById(R.id.txtPrice);
        }
    }

}
