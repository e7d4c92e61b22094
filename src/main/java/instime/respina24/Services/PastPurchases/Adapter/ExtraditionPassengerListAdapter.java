/*
 * Shows refund-check passengers as rows with a name, an id and a checkbox, and remembers which
 * passengers the user has checked. onBindViewHolder fills each recycled row from listItem and
 * restores its checkbox from checkedPassengers. It then installs a listener that updates that set
 * and reports the change through the callback interface. The callback set by
 * setPassengerListAdapterInterface must be in place before any checkbox can change state, because
 * the listener calls it directly.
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
import instime.respina24.Services.Authentication.CheckRefundUserResponseDataPassengers;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExtraditionPassengerListAdapter extends RecyclerView.Adapter<ExtraditionPassengerListAdapter.MyViewHolder> {

    public ExtraditionPassengerListAdapterInterface passengerListAdapterInterface;

    private List<CheckRefundUserResponseDataPassengers> listItem;
    private Context context;
    /**
     * Keeps checked passengers by item rather than by row view, so a checkmark follows its
     * passenger when RecyclerView reuses holders; membership follows the element type's equals and
     * hashCode.
     */
    private final Set<CheckRefundUserResponseDataPassengers> checkedPassengers = new HashSet<>();


    public interface ExtraditionPassengerListAdapterInterface {
        /**
         * Receives the passenger and the new checked state once per checkbox change, after
         * checkedPassengers already reflects that change.
         */
        void onClickPassenger(CheckRefundUserResponseDataPassengers passengers,boolean isChecked);
    }

    public void setPassengerListAdapterInterface(ExtraditionPassengerListAdapterInterface passengerListAdapterInterface) {
        this.passengerListAdapterInterface = passengerListAdapterInterface;
    }

    public ExtraditionPassengerListAdapter(Context context, List<CheckRefundUserResponseDataPassengers> listItem) {
        this.listItem = listItem;
        this.context = context;
    }




    @NonNull
    @Override
    public ExtraditionPassengerListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the row's own root layout attributes are not resolved against the
        // RecyclerView parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_passenger_info_extradition, null);
        return new ExtraditionPassengerListAdapter.MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull ExtraditionPassengerListAdapter.MyViewHolder holder, int position) {
        final CheckRefundUserResponseDataPassengers passengerInfo = listItem.get(position);

        holder.txtFullName.setText(passengerInfo.getName());
        holder.txtFollowNumber.setText(passengerInfo.getId());

        // The previous listener is detached first. Otherwise setChecked on a recycled holder would
        // fire the listener of the passenger last bound here, editing the set and notifying the
        // callback for the wrong row.
        holder.chkChoosePassenger.setOnCheckedChangeListener(null);
        // Restores the state by item: a passenger checked, scrolled off and scrolled back shows
        // checked again, even in a different holder.
        holder.chkChoosePassenger.setChecked(checkedPassengers.contains(passengerInfo));
        holder.chkChoosePassenger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkedPassengers.add(passengerInfo);
                } else {
                    checkedPassengers.remove(passengerInfo);
                }
                passengerListAdapterInterface.onClickPassenger(passengerInfo,b);
            }
        });

        // Runs on every bind, so a row animates again each time it is recycled into view.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtFullName,txtFollowNumber;
        public AppCompatCheckBox chkChoosePassenger;

        public MyViewHolder(View itemView) {
            super(itemView);

            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");

            txtFullName = (TextView) itemView.findViewById(R.id.txtPassengerName);
            txtFollowNumber = (TextView) itemView.findViewById(R.id.txtFollowNumber);
            chkChoosePassenger = (AppCompatCheckBox) itemView.findViewById(R.id.chkChoosePassenger);

            // Selected state is what lets a marquee-ellipsized TextView scroll a long name.
            txtFullName.setSelected(true);
        }
    }
}
