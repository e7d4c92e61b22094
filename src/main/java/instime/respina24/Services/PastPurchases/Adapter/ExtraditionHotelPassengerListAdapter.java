/*
 * RecyclerView adapter that lists hotel passengers with a name, a national code and a checkbox. It
 * keeps the checked passengers in its own set, restores each checkbox from that set on bind, and
 * reports every user toggle to the registered callback with the new state. The set lives as long
 * as the adapter, so choices survive scrolling and row recycling but not a new adapter. The
 * callback has to be set before the first toggle.
 */
package instime.respina24.Services.PastPurchases.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.Authentication.CheckRefundUserResponseDataPassengers;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("ALL")
public class ExtraditionHotelPassengerListAdapter extends RecyclerView.Adapter<ExtraditionHotelPassengerListAdapter.MyViewHolder> {

    public ExtraditionPassengerListAdapterInterface passengerListAdapterInterface;
    private List<CheckRefundUserResponseDataPassengers> listItem;
    /**
     * Owned by the adapter and never exposed. Membership follows HashSet rules using the passenger
     * class's equals and hashCode, so adding the same passenger twice keeps one entry and removing
     * an absent one does nothing.
     */
    private final Set<CheckRefundUserResponseDataPassengers> checkedPassengers = new HashSet<>();
    private Context context;

    public void setPassengerListAdapterInterface(ExtraditionPassengerListAdapterInterface extraditionPassengerListAdapterInterface) {
        passengerListAdapterInterface = extraditionPassengerListAdapterInterface;
    }

    public ExtraditionHotelPassengerListAdapter(Context context, List<CheckRefundUserResponseDataPassengers> listItems) {
        this.listItem = listItems;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_hotel_passenger_info_extradition, null);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final CheckRefundUserResponseDataPassengers passengerInfo = listItem.get(position);

        holder.txtFullName.setText(passengerInfo.getName());
        holder.txtNationalCode.setText(passengerInfo.getNid());

        // The listener is replaced on each bind, so a toggle on a recycled row reports the
        // passenger bound now. The checked state is restored from the passengers checked so far.
        holder.chkChoosePassenger.setOnCheckedChangeListener(null);
        // Detaching the listener first matters. Otherwise this setChecked would fire the listener
        // left from the row's previous passenger, changing the set for the wrong passenger and
        // sending a spurious callback.
        holder.chkChoosePassenger.setChecked(checkedPassengers.contains(passengerInfo));
        holder.chkChoosePassenger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // For example, ticking passenger A makes the set {A} and calls back with (A,
                // true). Unticking empties the set again and calls back with (A, false).
                if (b) {
                    checkedPassengers.add(passengerInfo);
                } else {
                    checkedPassengers.remove(passengerInfo);
                }
                // Called without a null check, so a toggle before setPassengerListAdapterInterface
                // throws NullPointerException.
                passengerListAdapterInterface.onClickPassenger(passengerInfo, b);
            }
        });

        // Runs on every bind, so recycled rows slide in again while scrolling.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows. A null list passed to the constructor makes this throw.
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtFullName;
        public TextView txtNationalCode;
        public AppCompatCheckBox chkChoosePassenger;

        /**
         * Runs once per inflated row. The checkbox found here is reused across binds, which is why
         * onBindViewHolder resets its listener each time.
         */
        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtFullName = view.findViewById(R.id.txtPassengerName);
            txtNationalCode = view.findViewById(R.id.txtNationalCode);
            chkChoosePassenger = view.findViewById(R.id.chkChoosePassenger);

            txtFullName.setSelected(true);
        }
    }

    public interface ExtraditionPassengerListAdapterInterface {
        void onClickPassenger(CheckRefundUserResponseDataPassengers passengerInfo, boolean checked);
    }
}
