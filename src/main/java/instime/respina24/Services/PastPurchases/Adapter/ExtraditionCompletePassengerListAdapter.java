/*
 * RecyclerView adapter for the completed refund screen. It lists passengers by name and ticket id
 * and shows either a Resume or a Completed button per row. Two string flags from the passenger
 * pick the button. Tapping Resume passes that row's passenger to the callback registered through
 * the setter. The callback has to be set before the list can be tapped.
 */
package instime.respina24.Services.PastPurchases.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.Authentication.CheckRefundUserResponseDataPassengers;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.List;

@SuppressWarnings("ALL")
public class ExtraditionCompletePassengerListAdapter extends RecyclerView.Adapter<ExtraditionCompletePassengerListAdapter.MyViewHolder> {
    private List<CheckRefundUserResponseDataPassengers> listItem;
    private Context context;
    /**
     * Must be set through the setter before a Resume tap. The click handler calls it without a
     * null check, so an unset callback makes the tap throw NullPointerException.
     */
    public ExtraditionCompletePassengerListAdapterInterface passengerListAdapterInterface;

    public void setPassengerListAdapterInterface(ExtraditionCompletePassengerListAdapterInterface extraditionPassengerListAdapterInterface) {
        passengerListAdapterInterface = extraditionPassengerListAdapterInterface;
    }

    public ExtraditionCompletePassengerListAdapter(Context context, List<CheckRefundUserResponseDataPassengers> listItems) {
        this.listItem = listItems;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_passenger_complete_extradition, null);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final CheckRefundUserResponseDataPassengers passengerInfo = listItem.get(position);

        holder.txtFullName.setText(passengerInfo.getName());
        holder.txtFollowNumber.setText(passengerInfo.getTicket_id());

        // Both values are trimmed before comparing. For example, refund " 1" with ticketrefund "0"
        // shows Resume, while refund "1" with ticketrefund "1" shows Completed. getTicketrefund()
        // is read only when refund is "1", and a null from either getter that gets read throws
        // here.
        if (passengerInfo.getRefund().trim().equals("1") && passengerInfo.getTicketrefund().trim().equals("0")){
            holder.btnResume.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden button's space, so both states take the
            // same room in the row.
            holder.btnCompleted.setVisibility(View.INVISIBLE);
        }else{
            // Both buttons are set in each branch, so a recycled row never keeps the previous
            // passenger's button state.
            holder.btnResume.setVisibility(View.INVISIBLE);
            holder.btnCompleted.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind and captures this row's passenger, so a
        // recycled row reports the passenger now shown.
        holder.btnResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passengerListAdapterInterface.onClickPassenger(passengerInfo);
            }
        });
        // Runs on each bind, so rows slide in again when recycled during scrolling.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows. A null list passed to the constructor makes this throw.
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtFullName;
        TextView txtFollowNumber;
        AppCompatButton btnResume;
        AppCompatButton btnCompleted;

        /**
         * Fonts and view lookups run once per inflated row; binds only set text, visibility and
         * the click listener.
         */
        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtFullName = view.findViewById(R.id.txtFullName);
            txtFollowNumber = view.findViewById(R.id.txtFollowNumber);
            btnResume = view.findViewById(R.id.btnResume);
            btnCompleted = view.findViewById(R.id.btnCompleted);

            txtFullName.setSelected(true);
        }
    }

    public interface ExtraditionCompletePassengerListAdapterInterface {
        void onClickPassenger(CheckRefundUserResponseDataPassengers passengerInfo);
    }
}
