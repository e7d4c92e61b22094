/*
 * RecyclerView adapter that lists passengers in a confirmation dialog, one row per passenger,
 * showing the name and the passenger's own id. The constructor stores the caller's list by
 * reference. Changes the caller makes to it show only after the adapter is notified. Each
 * ViewHolder finds its views and applies the font once. onBindViewHolder then refills the text and
 * starts the slide-in animation on every bind.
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

public class ConfirmDialogExtraditionFlightInternationalPassengerListAdapter extends RecyclerView.Adapter<ConfirmDialogExtraditionFlightInternationalPassengerListAdapter.MyViewHolder> {
    private List<CheckRefundUserResponseDataPassengers> listItem;
    private Context context;
    public ExtraditionPassengerListAdapterInterface passengerListAdapterInterface;

    public void setPassengerListAdapterInterface(ExtraditionPassengerListAdapterInterface extraditionPassengerListAdapterInterface) {
        passengerListAdapterInterface = extraditionPassengerListAdapterInterface;
    }

    public ConfirmDialogExtraditionFlightInternationalPassengerListAdapter(Context context, List<CheckRefundUserResponseDataPassengers> listItems) {
        this.listItem = listItems;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_passenger_hotel_info_confirm_dialog_extradition, null);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // RecyclerView passes a position within 0..getItemCount()-1, so this get stays in range as
        // long as the list is not changed without a notify.
        final CheckRefundUserResponseDataPassengers passengerInfo = listItem.get(position);

        holder.txtFullName.setText(passengerInfo.getName());
        holder.txtFollowNumber.setText(passengerInfo.getId());
        // Runs on every bind, so a row recycled while scrolling slides in again, not only on its
        // first appearance.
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

        /**
         * Runs once per inflated row, not per bind, so recycled rows reuse the TextViews found
         * here.
         */
        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtFullName = view.findViewById(R.id.txtPassengerName);
            txtFollowNumber = view.findViewById(R.id.txtFollowNumber);
            // Marks the name as selected, which a marquee ellipsize in the row layout needs before
            // it will scroll.
            txtFullName.setSelected(true);
        }
    }

    public interface ExtraditionPassengerListAdapterInterface {
        void onClickPassenger(CheckRefundUserResponseDataPassengers passengerInfo, boolean checked);
    }
}
