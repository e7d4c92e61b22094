/*
 * RecyclerView adapter for a refund confirmation dialog that lists passengers with name, id and
 * penalty details. The flag given to the constructor picks one of two fillings for every row. For
 * a charter ticket, the paid amount views are hidden and the penalty shows a fixed 100. Otherwise
 * the row shows the passenger's penalty percent, cost and the ticket id from getPricejarime().
 * Views are found once per ViewHolder, and each bind refills them and starts the slide-in
 * animation.
 */
package instime.respina24.Services.PastPurchases.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.Authentication.CheckRefundUserResponseDataPassengers;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.List;

@SuppressWarnings("ALL")
public class ConfirmDialogExtraditionPassengerListAdapter extends RecyclerView.Adapter<ConfirmDialogExtraditionPassengerListAdapter.MyViewHolder> {
    private List<CheckRefundUserResponseDataPassengers> listItem;
    private Context context;
    public ExtraditionPassengerListAdapterInterface passengerListAdapterInterface;
    /**
     * A boxed Boolean that is unboxed in onBindViewHolder, so passing null makes every bind throw
     * NullPointerException.
     */
    private Boolean isTicketChartery;

    public void setPassengerListAdapterInterface(ExtraditionPassengerListAdapterInterface extraditionPassengerListAdapterInterface) {
        passengerListAdapterInterface = extraditionPassengerListAdapterInterface;
    }

    public ConfirmDialogExtraditionPassengerListAdapter(Context context, List<CheckRefundUserResponseDataPassengers> listItems, Boolean isTicketChartery) {
        this.listItem = listItems;
        this.context = context;
        this.isTicketChartery = isTicketChartery;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_passenger_info_confirm_dialog_extradition, null);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final CheckRefundUserResponseDataPassengers passengerInfo = listItem.get(position);

        holder.txtFullName.setText(passengerInfo.getName());
        holder.txtFollowNumber.setText(passengerInfo.getId());

        // The flag is fixed at construction, so every row takes the same branch and views hidden
        // here never have to be made visible again.
        if (isTicketChartery){
            holder.txtPaidNumber.setVisibility(View.GONE);
            holder.txtPaidNumberVal.setVisibility(View.GONE);
            // Written without the suffix text that the other branch appends to the percent.
            holder.txtPenlatyPercentVal.setText("100");
        }
        else{
            // String concatenation, so a penalty of "20" shows as "20" followed by the suffix, and
            // a null value shows as the text "null".
            holder.txtPenlatyPercentVal.setText(passengerInfo.getJarimerefund() + " درصد ");
            // The cost is shown as returned with a suffix appended; no division or rounding
            // happens here.
            holder.txtPaidNumberVal.setText(passengerInfo.getCost() + " ریال ");
            // getPricejarime() must return non-null for non-charter passengers, or this bind
            // throws NullPointerException.
            holder.txtTicketNumber.setText(passengerInfo.getPricejarime().getTicket_id());
        }
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }

    private String getPrice(String price) {
        float priceFloat = Float.valueOf(price);
        return Math.round(priceFloat / 10) + " تومان ";
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows. A null list passed to the constructor makes this throw.
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtFullName;
        public TextView txtFollowNumber;
        public TextView txtPenaltyPercent;
        public TextView txtPenlatyPercentVal;
        public TextView txtPaidNumber;
        public TextView txtPaidNumberVal;
        public TextView txtTicketNumber;

        /**
         * All seven views are looked up once per inflated row, so binds only change text and
         * visibility.
         */
        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtFullName = view.findViewById(R.id.txtPassengerName);
            txtFollowNumber = view.findViewById(R.id.txtFollowNumber);
            txtPenaltyPercent = view.findViewById(R.id.txtPenaltyPercent);
            txtPenlatyPercentVal = view.findViewById(R.id.txtPenlatyPercentVal);
            txtPaidNumber = view.findViewById(R.id.txtPaidNumber);
            txtPaidNumberVal = view.findViewById(R.id.txtPaidNumberVal);
            txtTicketNumber = view.findViewById(R.id.txtTicketNumber);

            txtFullName.setSelected(true);
        }
    }

    public interface ExtraditionPassengerListAdapterInterface {
        void onClickPassenger(CheckRefundUserResponseDataPassengers passengerInfo, boolean checked);
    }
}
