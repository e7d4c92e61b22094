/*
 * Lists the passengers of the pending domestic booking, each with a price, in a RecyclerView. The
 * passenger list and the adult, child and infant fares are read from the shared request held by
 * WarehouseDomestic once, in the constructor. That request must therefore be filled before the
 * adapter is built, and fare changes made later are not picked up. Each row shows the first entry
 * of the passenger's name, national code, birthday and passport lists, plus the fare chosen for
 * that passenger's type.
 */
package instime.respina24.Activity.MainView.Flight.Services.Domestic.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Model.ListModelPassengerInfoDomestic;
import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Presenter.WarehouseDomestic;
import instime.respina24.R;
import instime.respina24.Util.UtilFonts;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class PassengerInfoLisDomesticAdapter extends RecyclerView.Adapter<PassengerInfoLisDomesticAdapter.MyViewHolder> {
    /**
     * Same list object as the shared request, not a copy.
     */
    private List<ListModelPassengerInfoDomestic> list_item;
    private int priceChild, priceInfant, priceAdults;
    private Context context;

    public PassengerInfoLisDomesticAdapter(Context context) {
        list_item = WarehouseDomestic.getRegisterFlightDomesticRequest().getPassengerInfoDomestics();
        this.context = context;
        // Integer.valueOf throws NumberFormatException when a fare string is null, empty or not a
        // whole number, so the constructor fails in that case.
        this.priceAdults = Integer.valueOf(WarehouseDomestic.getRegisterFlightDomesticRequest().getAdultPrice());
        this.priceChild = Integer.valueOf(WarehouseDomestic.getRegisterFlightDomesticRequest().getChildPrice());
        this.priceInfant = Integer.valueOf(WarehouseDomestic.getRegisterFlightDomesticRequest().getInfantPrice());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_flight_passnger_pre_factor, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ListModelPassengerInfoDomestic currentItem = list_item.get(position);
        // Only element 0 of each field list is shown, and an empty list throws
        // IndexOutOfBoundsException.
        holder.txtFullName.setText(currentItem.getPersianFirstName().get(0) + " " + currentItem.getPersianLastName().get(0));
        // The model returns a string resource id, which is resolved to text here.
        holder.txtTypePassenger.setText(context.getString(currentItem.getTypePassengerResource(context)));
        holder.txtCoNational.setText("کد ملی:" + currentItem.getNationalityCode().get(0));
        String passport;
        // A null or empty passport list leaves the field blank instead of showing the label with
        // no number.
        if (currentItem.getPassportNumber() == null || currentItem.getPassportNumber().size() == 0) {
            passport = "";
        } else {
            passport = "شماره پاسپورت:" + currentItem.getPassportNumber().get(0);
        }
        holder.txtCoPassport.setText(passport);
        holder.txtBirthDay.setText("تاریخ تولد:" + currentItem.getBirthday().get(0));
        // The passenger's price string is parsed as a double and formatted with US digit grouping,
        // e.g. "1250000" becomes "1,250,000".
        String price = NumberFormat.getNumberInstance(Locale.US).format(Double.parseDouble(currentItem.getPriceByPassenger(priceAdults, priceChild, priceInfant)));
        holder.txtPrice.setText(price);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, and otherwise the result is just the list size.
        return list_item == null ? 0 : list_item.size() > 0 ? list_item.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTypePrice;
        public TextView txtFullName;
        public TextView txtTypePassenger;
        public TextView txtCoNational;
        public TextView txtCoPassport;
        public TextView txtBirthDay;
        public TextView txtPrice;

        public MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // The font is applied to the whole row view.
            UtilFonts.overrideFonts(context, itemLayoutView, "iran_sans_web.ttf");
            txtFullName = (TextView) itemLayoutView.findViewById(R.id.txtFullname);
            txtTypePassenger = (TextView) itemLayoutView.findViewById(R.id.txtTypePassenger);
            txtCoNational = (TextView) itemLayoutView.findViewById(R.id.txtCoNational);
            txtCoPassport = (TextView) itemLayoutView.findViewById(R.id.txtCoPassport);
            txtBirthDay = (TextView) itemLayoutView.findViewById(R.id.txtBirthDay);
            txtPrice = (TextView) itemLayoutView.findViewById(R.id.txtPrice);

        }
    }
}
