/*
 * Binds RefundDomesticFlightTwoWay entries into row_refund_detail rows, putting each entry's
 * penalty in the title and its text in the value view. The list is held by reference, read by
 * position during binding, and returned unchanged by getListItem.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RefundDomesticFlightTwoWay;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class RefundTwoWayDomesticListAdapter  extends RecyclerView.Adapter<RefundTwoWayDomesticListAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<RefundDomesticFlightTwoWay> listItem;

    public RefundTwoWayDomesticListAdapter(Context context, ArrayList<RefundDomesticFlightTwoWay> listItem) {

        this.listItem = listItem;
        this.context=context;

    }


    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_refund_detail, null);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);

        return myViewHolder;
    }

    private static final String TAG = "PassengerDomesticListAdapter";

    @Override
    public void onBindViewHolder( RefundTwoWayDomesticListAdapter.MyViewHolder holder, int position) {


        // Every entry is read as the same type, so no type check is needed, unlike the mixed
        // one-way list.
        RefundDomesticFlightTwoWay message = listItem.get(position);

        holder.txtValue.setText(message.getText());


        holder.txtTitle.setText(message.getPenalty());




}

    public ArrayList<RefundDomesticFlightTwoWay> getListItem() {
        return listItem;
    }

    @Override
    public int getItemCount() {
        // size is called directly, so the list passed in must be non-null.
        return listItem.size(); }





    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView txtTitle;
        public TextView txtValue;


        public MyViewHolder(View itemView) {
            super(itemView);
            // The font override needs the outer adapter's context, which is why the holder is an
            // inner class.
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");
            txtTitle=itemView.findViewById(R.id.txtTitle);
            txtValue=itemView.findViewById(R.id.txtValue);

        }
    }
}
