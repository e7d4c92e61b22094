/*
 * Fills refund detail rows from a list whose entries may be RefundDetail2 or RefundDetail, writing
 * each into a title and a value view. The list arrives typed as Object and is cast once in the
 * constructor. Binding then branches on each entry's runtime type.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RefundDetail;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RefundDetail2;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class RefundDomesticListAdapter  extends RecyclerView.Adapter<RefundDomesticListAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<Object> listItem;

    public RefundDomesticListAdapter(Context context, Object listItem) {

        // This is an unchecked cast. The argument must be an ArrayList or this line throws
        // ClassCastException, and element types are only checked when each row binds.
        this.listItem = (ArrayList<Object>) listItem;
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
    public void onBindViewHolder( RefundDomesticListAdapter.MyViewHolder holder, int position) {
        // A RefundDetail2 puts its penalty in the title. Every other entry is cast to RefundDetail
        // and shows its label, so an entry of any third type throws ClassCastException.
        if(   listItem.get(position) instanceof RefundDetail2){
            RefundDetail2 message = (RefundDetail2) listItem.get(position);

            holder.txtValue.setText(message.getText());
            holder.txtTitle.setText(message.getPenalty());



        }else{
            RefundDetail message = (RefundDetail) listItem.get(position);

            holder.txtValue.setText(message.getText());


            holder.txtTitle.setText(message.getLabel());




        }



    }

    /**
     * Returns the adapter's own list, so edits made through it change the rows once the adapter is
     * notified.
     */
    public ArrayList<Object> getListItem() {
        return listItem;
    }

    @Override
    public int getItemCount() {
        return listItem.size(); }





    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView txtTitle;
        public TextView txtValue;


        public MyViewHolder(View itemView) {
            super(itemView);
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");
            txtTitle=itemView.findViewById(R.id.txtTitle);
            txtValue=itemView.findViewById(R.id.txtValue);

        }
    }
}
