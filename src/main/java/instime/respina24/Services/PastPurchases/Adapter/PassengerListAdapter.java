/*
 * Displays refund-check passengers with name and id, and uses the refund flags in each passenger's
 * pricejarime data to choose which status buttons a row shows. There is no checkbox and no
 * callback: rows only reflect state, and onBindViewHolder sets both buttons on every bind.
 */
package instime.respina24.Services.PastPurchases.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.Authentication.CheckRefundUserResponseDataPassengers;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.List;

public class PassengerListAdapter extends RecyclerView.Adapter<PassengerListAdapter.MyViewHolder> {

    private List<CheckRefundUserResponseDataPassengers> listItem;
    private Context context;

    public PassengerListAdapter(Context context, List<CheckRefundUserResponseDataPassengers> listItem) {
        this.listItem = listItem;
        this.context = context;
    }


    @NonNull
    @Override
    public PassengerListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the completed-extradition row layout, which holds the two status buttons.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_passenger_complete_extradition, null);
        return new PassengerListAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PassengerListAdapter.MyViewHolder holder, int position) {

        CheckRefundUserResponseDataPassengers passengers = listItem.get(position);

        holder.txtFullName.setText(passengers.getName());
        holder.txtFollowNumber.setText(passengers.getId());

        // Both values are trimmed, so " 1" counts as "1". Both buttons are hidden only when refund
        // is "1" and ticketrefund is "0"; refund "1" with ticketrefund "1", for example, takes the
        // else branch and shows the completed button.
        if (passengers.getPricejarime().getRefund().trim().equals("1") && passengers.getPricejarime().getTicketrefund().trim().equals("0")) {
            // GONE removes the buttons' space from the row entirely.
            holder.btnResume.setVisibility(View.GONE);
            holder.btnCompleted.setVisibility(View.GONE);
        } else {
            // Resume stays hidden but keeps its space, while completed is shown with the
            // doneComplete2 text. Because both branches set both buttons, a recycled row never
            // keeps a previous passenger's visibility.
            holder.btnResume.setVisibility(View.INVISIBLE);
            holder.btnCompleted.setVisibility(View.VISIBLE);
            holder.btnCompleted.setText(R.string.doneComplete2);
        }

        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtFullName,txtFollowNumber;
        AppCompatButton btnResume,btnCompleted;

        public MyViewHolder(View itemView) {
            super(itemView);

            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");

            txtFullName = (TextView) itemView.findViewById(R.id.txtFullName);
            txtFollowNumber = (TextView) itemView.findViewById(R.id.txtFollowNumber);

            btnResume = (AppCompatButton) itemView.findViewById(R.id.btnResume);
            btnCompleted = (AppCompatButton) itemView.findViewById(R.id.btnCompleted);

            // Selected state lets a marquee-ellipsized name scroll.
            txtFullName.setSelected(true);
        }
    }
}
