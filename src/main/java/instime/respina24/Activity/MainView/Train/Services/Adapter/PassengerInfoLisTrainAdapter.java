/*
 * Lists the passengers stored in the shared train registration request, one row each, with name,
 * passenger type, national code, passport number, birth date and a price. The rows come from
 * TrainWarehouse when the adapter is built. The one price string given to the constructor is shown
 * on every row. Each row uses the flight pre-factor passenger layout, and its fonts are set once
 * per holder.
 */
package instime.respina24.Activity.MainView.Train.Services.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import instime.respina24.Activity.MainView.Train.Services.Controller.Model.ListModelPassengerInfoTrain;
import instime.respina24.Activity.MainView.Train.Services.Controller.Presenter.TrainWarehouse;
import instime.respina24.R;
import instime.respina24.Util.UtilFonts;

import java.util.List;

public class PassengerInfoLisTrainAdapter extends RecyclerView.Adapter<PassengerInfoLisTrainAdapter.MyViewHolder> {


    /**
     * Read once, when the adapter is constructed; if TrainWarehouse later holds a different list
     * object, this adapter keeps showing the old one.
     */
    private List<ListModelPassengerInfoTrain> list_item = TrainWarehouse.getRegisterTrainRequest().getListModelPassengerInfoTrains();
    private Context context;
    /**
     * Display text put unchanged into the price view of every row.
     */
    private String price;

    public PassengerInfoLisTrainAdapter(Context c,String p) {
        this.context = c;
        this.price = p;
    }


    @Override
    public PassengerInfoLisTrainAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_flight_passnger_pre_factor, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(PassengerInfoLisTrainAdapter.MyViewHolder viewHolder, int position) {
        ListModelPassengerInfoTrain listModelPassengerInfoTrain = list_item.get(position);

        // Only the first entry of each name list is shown, first and last name joined by a single
        // space.
        viewHolder.txtFullName.setText(listModelPassengerInfoTrain.getPersianFirstName().get(0) + " " +
                listModelPassengerInfoTrain.getPersianLastName().get(0));

        // Passenger type is held as a string resource id and resolved through the adapter's
        // context.
        viewHolder.txtTypePassenger.setText(context.getString(listModelPassengerInfoTrain.getPassengerTypeReSource()));

        // A null or empty code list shows the label followed by dashes instead of calling get(0);
        // the passport number below follows the same rule.
        if (listModelPassengerInfoTrain.getCode() != null && listModelPassengerInfoTrain.getCode().size() > 0) {
            viewHolder.txtCoNational.setText("کد ملی:" + listModelPassengerInfoTrain.getCode().get(0));
        } else {
            viewHolder.txtCoNational.setText("کد ملی:--------");
        }

        if (listModelPassengerInfoTrain.getPassportNumber() != null && listModelPassengerInfoTrain.getPassportNumber().size() != 0) {
            viewHolder.txtCoPassport.setText("شماره پاسپورت:" + listModelPassengerInfoTrain.getPassportNumber().get(0));
        } else {
            viewHolder.txtCoPassport.setText("شماره پاسپورت:--------");
        }

        viewHolder.txtBirthDay.setText("تاریخ تولد:" + listModelPassengerInfoTrain.getBirthday().get(0));
        viewHolder.txtPrice.setText(price);
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the RecyclerView shows nothing instead of throwing.
        return (list_item != null && list_item.size() > 0) ? list_item.size() : 0;
    }


    /**
     * Inner, not static, so the constructor can reach the adapter's context for the font override.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtFullName, txtTypePassenger, txtCoNational,
                txtCoPassport, txtBirthDay, txtPrice, txtTypePrice;

        public MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // Fonts are applied to the whole row view tree once, when the holder is created, not
            // on each bind.
            UtilFonts.overrideFonts(context, itemLayoutView, "iransans_bold.ttf");
            txtFullName = (TextView) itemLayoutView.findViewById(R.id.txtFullname);
            txtTypePassenger = (TextView) itemLayoutView.findViewById(R.id.txtTypePassenger);
            txtCoNational = (TextView) itemLayoutView.findViewById(R.id.txtCoNational);
            txtCoPassport = (TextView) itemLayoutView.findViewById(R.id.txtCoPassport);
            txtBirthDay = (TextView) itemLayoutView.findViewById(R.id.txtBirthDay);
            txtPrice = (TextView) itemLayoutView.findViewById(R.id.txtPrice);
        }
    }
}
