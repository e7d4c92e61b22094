/*
 * Lists detail rows, each showing a label and its text taken from a RefundDetail, in colours that
 * callers can change. The colours are resource ids resolved when a holder is created. So
 * setColorTextTitle and setColorTextValue affect only holders created after the call, and existing
 * rows keep their earlier colours.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RefundDetail;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class PaymentInternationalFlightListAdapter extends RecyclerView.Adapter<PaymentInternationalFlightListAdapter.MyViewHolder> {

    private ArrayList<RefundDetail> listItem;
    private Context context;
    private static final String TAG = "PassengerDomesticListAdapter";
    /**
     * These are colour resource ids, not colour values. The holder constructor resolves them with
     * getResources().getColor.
     */
    private int colorTitle = R.color.red;
    private int colorValue = R.color.material_grey_500;

    public void setColorTextTitle(int color) {
        colorTitle = color;
    }

    public void setColorTextValue(int color) {
        colorValue = color;
    }

    /**
     * Returns the adapter's own list, so changes made through it show once the adapter is
     * notified.
     */
    public ArrayList<RefundDetail> getListItem() {
        return listItem;
    }

    /**
     * The list must not be null, because getItemCount reads its size directly.
     */
    public PaymentInternationalFlightListAdapter(Context context, ArrayList<RefundDetail> list) {
        this.listItem = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_refund_detail, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        RefundDetail item = listItem.get(position);
        holder.txtValue.setText(item.getText());
        holder.txtTitle.setText(item.getLabel());
        // The animation runs on every bind, including when a recycled row is shown again.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle, txtValue;
        public ImageView imgIcon;

        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtValue = (TextView) view.findViewById(R.id.txtValue);

            // The colours are read at the moment the holder is created, which is why the setters
            // only reach holders created afterwards.
            txtTitle.setTextColor(context.getResources().getColor(colorTitle));
            txtValue.setTextColor(context.getResources().getColor(colorValue));
        }
    }

}
