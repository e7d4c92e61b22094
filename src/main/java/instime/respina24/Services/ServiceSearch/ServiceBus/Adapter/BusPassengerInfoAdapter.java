/*
 * Displays a read-only list of registered bus passengers. Each row shows the full name, a gender
 * label, the birthday and the national ID. Rows have no click handling. The list passed to the
 * constructor is kept by reference and read by position when binding.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.RegisterBusPassengers;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.List;

public class BusPassengerInfoAdapter extends RecyclerView.Adapter<BusPassengerInfoAdapter.MyViewHolder> {


    private List<RegisterBusPassengers> listItem;
    private Context context;

    public BusPassengerInfoAdapter(Context context, List<RegisterBusPassengers> listItem, boolean isCar) {
        this.listItem=listItem;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_bus_passenger_info, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        RegisterBusPassengers item = listItem.get(position);
        // First name and family name are joined with a single space; string concatenation turns a
        // null part into the text "null".
        holder.txtFullName.setText(item.getName()+" "+item.getFamily());
        // Gender code "1" and code "2" each select one of two fixed labels. Any other code leaves
        // txtGender as it is, so a recycled row keeps the label from the passenger bound to it
        // before.
        if (item.getGender().equals("1"))
            holder.txtGender.setText("آقا");

        else if (item.getGender().equals("2"))
            holder.txtGender.setText("خانم");

        holder.txtBirthDay.setText(item.getBirthday());
        holder.txtNationalId.setText(item.getNid());

        // Writes a debug log entry under tag TAGM with the passenger's name on every bind,
        // including rebinds during scrolling.
        Log.d("TAGM", "onBindViewHolder: "+item.getName());

    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtBirthDay;
        public TextView txtFullName;
        public TextView txtNationalId;
        public TextView txtGender;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Fonts are applied once, when the row is inflated.
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");

            txtBirthDay = (TextView) itemView.findViewById(R.id.txtBirthDay);
            txtFullName = (TextView) itemView.findViewById(R.id.txtFullname);
            txtNationalId = (TextView) itemView.findViewById(R.id.txtNationalId);
            txtGender = (TextView) itemView.findViewById(R.id.txtGender);

        }

    }

}
