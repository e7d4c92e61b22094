/*
 * RecyclerView adapter for a confirmation dialog that lists passengers by name. Every row shows
 * the same ticket id, given to the constructor, in its follow-number field. It inflates the same
 * row layout as the international flight confirm adapter. Views are found once per ViewHolder.
 * onBindViewHolder fills the two texts and starts the slide-in animation each time a row is bound.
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
public class ConfirmDialogExtraditionHotelPassengerListAdapter extends RecyclerView.Adapter<ConfirmDialogExtraditionHotelPassengerListAdapter.MyViewHolder> {
    private Boolean isTicketChartery;
    private List<CheckRefundUserResponseDataPassengers> listItem;
    private Context context;
    public ExtraditionPassengerListAdapterInterface passengerListAdapterInterface;
    /**
     * Set once in the constructor and never changed, so showing a different ticket id means
     * building a new adapter.
     */
    private String ticketId;

    public void setPassengerListAdapterInterface(ExtraditionPassengerListAdapterInterface extraditionPassengerListAdapterInterface) {
        passengerListAdapterInterface = extraditionPassengerListAdapterInterface;
    }

    public ConfirmDialogExtraditionHotelPassengerListAdapter(Context context, List<CheckRefundUserResponseDataPassengers> listItems, String ticketId) {
        this.listItem = listItems;
        this.context = context;
        this.ticketId = ticketId;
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
        // Only the name is read from the passenger; the id shown below does not come from it.
        final CheckRefundUserResponseDataPassengers passengerInfo = listItem.get(position);

        holder.txtFullName.setText(passengerInfo.getName());
        // The value is the same for every position, unlike the international flight adapter, which
        // shows each passenger's own id.
        holder.txtFollowNumber.setText(ticketId);
        // Runs on each bind, so recycled rows animate again while scrolling.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }

    private String getPrice(String price) {
        float priceFloat = Float.valueOf(price);
        return Math.round(priceFloat / 10) + " تومان ";
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows. A null list passed to the constructor makes this throw.
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtFullName;
        public TextView txtFollowNumber;

        public MyViewHolder(View view) {
            super(view);
            // Font override and lookups happen once per inflated row, so binds only set text.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtFullName = view.findViewById(R.id.txtPassengerName);
            txtFollowNumber = view.findViewById(R.id.txtFollowNumber);
            // Selecting the name lets a marquee ellipsize in the layout scroll, if the layout sets
            // one.
            txtFullName.setSelected(true);
        }
    }

    public interface ExtraditionPassengerListAdapterInterface {
        void onClickPassenger(CheckRefundUserResponseDataPassengers passengerInfo, boolean checked);
    }
}
