/*
 * Shows the passengers of a bus ticket refund check in a RecyclerView, one row per passenger,
 * filled from the list and context passed to the constructor. Each view holder applies a font and
 * looks up its text views once when created. Binding then writes the passenger's name, type,
 * identity number, refund penalty percentage and returned amount into those views. getItemCount
 * reads the current list, so clearList empties the display by swapping in a new list.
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

public class PastPurchasesListBusPassengerAdapter extends RecyclerView.Adapter<PastPurchasesListBusPassengerAdapter.MyViewHolder> {




    private List<CheckRefundUserResponseDataPassengers> listItem;
    private SelectItemList<CheckRefundUserResponseDataPassengers> selectItemList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtFullName, txtTypePassenger, txtCoNational, txtBirthDay, txtPrice ,txtJarimeRefund;

        public MyViewHolder(View view) {
            super(view);
            // context is the adapter field set in the constructor, and holders are only created
            // after construction, so the font override sees the adapter's context.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtFullName = view.findViewById(R.id.txtFullname);
            txtTypePassenger = view.findViewById(R.id.txtTypePassenger);
            txtCoNational = view.findViewById(R.id.txtCoNational);
            txtBirthDay = view.findViewById(R.id.txtBirthDay);
            txtPrice = view.findViewById(R.id.txtPrice);
            txtJarimeRefund = view.findViewById(R.id.txtJarimeRefund);

        }
    }

    private Context context;

    public PastPurchasesListBusPassengerAdapter(Context context, List<CheckRefundUserResponseDataPassengers> listItem, SelectItemList<CheckRefundUserResponseDataPassengers> selectItemList) {
        this.selectItemList = selectItemList;
        this.listItem = listItem;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflating with a null root means the row's root layout_ attributes are not resolved
        // against the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_bus_ticket_info_passenger, null);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final CheckRefundUserResponseDataPassengers data = listItem.get(position);

        // Any exception while filling the row is swallowed, so the remaining views keep whatever
        // text a previous binding of this recycled holder left in them.
        try {

            holder.txtFullName.setText(data.getName());
            // getTypeString takes the row position and returns a string resource id, which is
            // resolved through the adapter's context.
            String type="مسافر "+context.getString(data.getTypeString(position));
            holder.txtTypePassenger.setText(type);
            // The national code is shown only when it is non-null and non-empty; otherwise the
            // passport number is shown, and a null passport number prints as "null" through string
            // concatenation.
            if (!(data.getNid() == null) && data.getNid().length()>0) {
                holder.txtCoNational.setText("کد ملی:"+data.getNid());
            } else {
                String passport="شماره پاسپورت:"+data.getPassportNumber();
                holder.txtCoNational.setText(passport);
            }

            holder.txtJarimeRefund.setText("جریمه استرداد: "+data.getJarimerefund() + " %");
            holder.txtPrice.setText("مبلغ بازگشتی: " + getFinalPrice(data.getCost()));

        } catch (Exception ignore) {

        }

    }

    /**
     * Strips commas, parses the rest as a long, integer-divides by 10 and formats it with US digit
     * grouping and a toman suffix. For example, "1,250,000" becomes 1250000 / 10 = 125000 and then
     * "125,000 تومان". Null or non-numeric input falls into the catch and returns the input with a
     * rial suffix.
     */
    private String getFinalPrice(String price) {
        String result;
        try {
            result = price.replace(",", "");
            return NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(result) / 10) + " تومان";

        } catch (Exception e) {
            return price + " ریال";
        }
    }




    @Override
    public int getItemCount() {
        return listItem.size();
    }


    /**
     * This assigns a fresh list rather than clearing the old one, so the list handed to the
     * constructor is left untouched.
     */
    public void clearList() {
        listItem = new ArrayList<>();
        notifyDataSetChanged();
    }

}
