/*
 * Lists train passengers in read-only rows, each with a full name, a national number and a label
 * for that number; the checkbox is bound but always hidden, and no checked state is kept. Each
 * bind joins name and family and picks the label by whether a national number is present. It also
 * attaches a listener that forwards any checkbox change to the callback interface. Rows use the
 * same layout as the other extradition passenger adapters.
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

import java.util.List;

public class ExtraditionTrainCompletedPassengerListAdapter extends RecyclerView.Adapter<ExtraditionTrainCompletedPassengerListAdapter.MyViewHolder> {

    public ExtraditionPassengerListAdapterInterface passengerListAdapterInterface;

    private List<PassengersList> listItem;
    private Context context;


    public interface ExtraditionPassengerListAdapterInterface {
        /**
         * Receives the passenger and the checkbox's new state.
         */
        void onClickPassenger(PassengersList passengers,boolean isChecked);
    }
    public void setPassengerListAdapterInterface(ExtraditionPassengerListAdapterInterface passengerListAdapterInterface) {
        this.passengerListAdapterInterface = passengerListAdapterInterface;
    }


    public ExtraditionTrainCompletedPassengerListAdapter(Context context, List<PassengersList> listItem) {
        this.listItem = listItem;
        this.context = context;

    }


    @NonNull
    @Override
    public ExtraditionTrainCompletedPassengerListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_passenger_info_extradition, null);
        return new ExtraditionTrainCompletedPassengerListAdapter.MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull ExtraditionTrainCompletedPassengerListAdapter.MyViewHolder holder, int position) {
        final PassengersList passengerInfo = listItem.get(position);

        // Joined with a single space; string concatenation prints a null part as "null".
        holder.txtFullName.setText(passengerInfo.getName() + " " + passengerInfo.getFamily());
        holder.txtFollowNumber.setText(passengerInfo.getNid());
        // INVISIBLE rather than GONE keeps the checkbox's space, so rows keep the same layout as
        // rows that do show a checkbox.
        holder.chkChoosePassenger.setVisibility(View.INVISIBLE);

        // The label reads national number when getNid is non-null and non-empty, otherwise
        // passport number; a nid of "" shows the passport label beside an empty value.
        if (passengerInfo.getNid() != null && passengerInfo.getNid().length() > 0) {
            holder.txtNumber.setText("شماره ملی");
        } else {
            holder.txtNumber.setText("شماره پاسپورت");
        }

        // Replaced on every bind, so the listener always refers to the passenger currently held by
        // this holder.
        holder.chkChoosePassenger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                passengerListAdapterInterface.onClickPassenger(passengerInfo, b);
            }
        });
        // Runs on every bind, so rows replay the slide each time they are recycled into view.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtFullName,txtFollowNumber,txtNumber;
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
