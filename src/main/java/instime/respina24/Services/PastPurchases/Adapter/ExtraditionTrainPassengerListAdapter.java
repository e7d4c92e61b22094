/*
 * Lets the user pick train passengers for refund, showing a checkbox only for passengers whose
 * status allows it. Checked passengers live in checkedPassengers, apart from the row views, so
 * selections survive scrolling and holder reuse. Each bind fills name, national number and the
 * number's label, then restores the checkbox from the set with its listener detached. Finally it
 * attaches a listener that updates the set before notifying the callback interface, which must be
 * set before the user can toggle a box.
 */
package instime.respina24.Services.PastPurchases.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.PassengersList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExtraditionTrainPassengerListAdapter extends RecyclerView.Adapter<ExtraditionTrainPassengerListAdapter.MyViewHolder> {

    public ExtraditionPassengerListAdapterInterface passengerListAdapterInterface;

    private List<PassengersList> listItem;
    private Context context;
    /**
     * Keyed by passenger object, not position or view, so a selection stays with its passenger
     * while holders are reused.
     */
    private final Set<PassengersList> checkedPassengers = new HashSet<>();


    public interface ExtraditionPassengerListAdapterInterface {
        /**
         * Receives the passenger and the new checked state once per change, after
         * checkedPassengers is updated.
         */
        void onClickPassenger(PassengersList passengers,boolean isChecked);
    }

    public void setPassengerListAdapterInterface(ExtraditionPassengerListAdapterInterface passengerListAdapterInterface) {
        this.passengerListAdapterInterface = passengerListAdapterInterface;
    }

    public ExtraditionTrainPassengerListAdapter(Context context, List<PassengersList> listItem) {
        this.listItem = listItem;
        this.context = context;
    }




    @NonNull
    @Override
    public ExtraditionTrainPassengerListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root leaves the row's root layout attributes unresolved against the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_passenger_info_extradition, null);
        return new ExtraditionTrainPassengerListAdapter.MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull ExtraditionTrainPassengerListAdapter.MyViewHolder holder, int position) {
        final PassengersList passengerInfo = listItem.get(position);

        holder.txtFullName.setText(passengerInfo.getName() + " " + passengerInfo.getFamily());
        holder.txtFollowNumber.setText(passengerInfo.getNid());

        // چک باکس فقط وقتی نمایش داده می شود که وضعیت مسافر "0" باشد
        if (passengerInfo.getEstStatus().equals("0")) {
            holder.chkChoosePassenger.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the checkbox's width, so rows whose status is, for example, "1" stay
            // aligned with selectable rows.
            holder.chkChoosePassenger.setVisibility(View.INVISIBLE);
        }

        // A non-null, non-empty nid gets the national number label; a null or empty one gets the
        // passport label.
        if (passengerInfo.getNid() != null && passengerInfo.getNid().length() > 0) {
            holder.txtNumber.setText("شماره ملی");
        } else {
            holder.txtNumber.setText("شماره پاسپورت");
        }

        // Detached before setChecked so restoring a recycled holder cannot fire the previous
        // passenger's listener and alter the set or notify the callback.
        holder.chkChoosePassenger.setOnCheckedChangeListener(null);
        // A passenger checked earlier comes back checked after scrolling, whichever holder shows
        // it.
        holder.chkChoosePassenger.setChecked(checkedPassengers.contains(passengerInfo));
        holder.chkChoosePassenger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkedPassengers.add(passengerInfo);
                } else {
                    checkedPassengers.remove(passengerInfo);
                }
                // Called only after the set change, so the callback sees the same state the
                // adapter now holds.
                passengerListAdapterInterface.onClickPassenger(passengerInfo, b);
            }
        });
        // Replays on every bind, including rebinds of recycled rows.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtFullName, txtFollowNumber, txtNumber;
        public AppCompatCheckBox chkChoosePassenger;

        public MyViewHolder(View itemView) {
            super(itemView);

            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");

            txtFullName = (TextView) itemView.findViewById(R.id.txtPassengerName);
            txtFollowNumber = (TextView) itemView.findViewById(R.id.txtFollowNumber);
            txtNumber = (TextView) itemView.findViewById(R.id.txtNumber);

            chkChoosePassenger = (AppCompatCheckBox) itemView.findViewById(R.id.chkChoosePassenger);

            // Selected state lets a marquee-ellipsized name scroll.
            txtFullName.setSelected(true);
        }
    }
}
