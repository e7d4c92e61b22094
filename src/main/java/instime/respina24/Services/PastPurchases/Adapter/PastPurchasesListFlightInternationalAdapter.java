/*
 * Lists past international flight tickets in a RecyclerView using the same row layout as domestic
 * flights. Each row shows the airline logo, the upper-cased airline name, the flight date and
 * number, the price, the route and the ticket id. The list reference from the constructor is
 * appended to by addData, emptied in place by clear and replaced by clearList, and each of these
 * refreshes the whole list. Each holder sets a rotated plane icon once, and its refund button
 * hands the row's purchase and position to the selectItemList callback.
 */
package instime.respina24.Services.PastPurchases.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import instime.respina24.R;
import instime.respina24.Services.PastPurchases.Model.PurchasesFlightInternational;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PastPurchasesListFlightInternationalAdapter extends RecyclerView.Adapter<PastPurchasesListFlightInternationalAdapter.MyViewHolder> {
    private static final String TAG = "PastPurchasesListFlightInternationalAdapter";
    /**
     * These view-type constants are declared, but onCreateViewHolder inflates the same row for any
     * viewType.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private ArrayList<PurchasesFlightInternational> listItem;
    private SelectItemList<PurchasesFlightInternational> selectItemList;

    public PastPurchasesListFlightInternationalAdapter(Context context, ArrayList<PurchasesFlightInternational> listItem,
                                                       SelectItemList<PurchasesFlightInternational> selectItemList) {
        this.selectItemList = selectItemList;
        this.listItem = listItem;
        this.context = context;
    }

    private Context context;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the root's layout_ attributes are not resolved against the
        // RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ticket_service, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final PurchasesFlightInternational data = listItem.get(position);

        // The airline logo is loaded by Glide, and the launcher icon is shown on failure.
        Glide.with(context).load(data.getImg_airline())
                .error(R.mipmap.ic_launcher)
                .into(holder.imgLogoAirLine);

        holder.txtDateTakeOff.setText("تاریخ پرواز: " + data.getTdate_persian_show());
        // Binding has no try/catch, so a null airline name would throw from toUpperCase here.
        holder.txtAirLineAndTypeClass.setText(data.getAirline().toUpperCase());

        // Unlike the domestic adapter, the detail line holds only the flight number in
        // parentheses, with no API prefix.
        holder.txtDetails.setText("("+context.getString(R.string.flightNumber) + " " + data.getFnumber()+")");
        // The price is shown as received, followed by a toman suffix, without comma stripping or
        // grouping.
        holder.txtPrice.setText(data.getFprice() + " تومان ");
        holder.txtFromPlace.setText(data.getFrom());
        holder.txtToPlace.setText(data.getTo());
        holder.txtTicketNumber.setText(data.getId());

        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }


    /**
     * Appends non-empty input to the current list and refreshes the whole list; null or empty
     * input changes nothing.
     */
    public void addData(ArrayList<PurchasesFlightInternational> listItem) {
        if (listItem != null && listItem.size() > 0) {
            this.listItem.addAll(listItem);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the stored list in place, which affects the caller's list if it is the same object.
     */
    public void clear() {
        listItem.clear();
        notifyDataSetChanged();
    }


    /**
     * Strips commas, parses a long, integer-divides by 10 and formats it with US grouping and a
     * toman suffix. For example, "3,000,000" becomes 300000 and then "300,000 تومان". Null or
     * non-numeric input returns the input with a rial suffix.
     */
    private String getFinalPrice(String price) {
        String result;
        try {
            result = price.replace(",", "");
            return NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(result) / 10) + " تومان";

        } catch (Exception e) {
            return price + " ریال";
        }
    }


    /**
     * Assigns a new empty list, so the caller's original list is not cleared.
     */
    public void clearList() {
        listItem = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtStatusRefund, txtPrice, txtDateTakeOff, txtTimeTakeOff, txtAirLineAndTypeClass,
                txtDetails, txtFromPlace, txtToPlace, txtTicketNumber, ticketNumber, txtDetail2;

        public ImageView imgService, imgLogoAirLine;
        public AppCompatButton btnExtradition;

        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iransans_bold.ttf");
            txtPrice = view.findViewById(R.id.tvPrice);
            txtDateTakeOff = view.findViewById(R.id.txtDateTakeOff);
            txtTimeTakeOff = view.findViewById(R.id.txtTimeTakeOff);
            txtAirLineAndTypeClass = view.findViewById(R.id.txtAirLineAndTypeClass);
            txtDetails = view.findViewById(R.id.txtDetails);
            imgLogoAirLine = view.findViewById(R.id.imgLogoAirLine);
            txtFromPlace = view.findViewById(R.id.txtFromPlace);
            txtToPlace = view.findViewById(R.id.txtToPlace);
            imgService = view.findViewById(R.id.imgService);
            txtTicketNumber = view.findViewById(R.id.txtTicketNumber);
            btnExtradition = view.findViewById(R.id.btnExtradition);
            ticketNumber = view.findViewById(R.id.ticketNumber);
            // txtDetail2 and txtTimeTakeOff are looked up in the holder but are not written during
            // binding.
            txtDetail2 = view.findViewById(R.id.txtDetail2);
            imgService.setImageResource(R.mipmap.ic_airplan_top);
            // The icon and its rotation are identical for all rows, so they are set once when the
            // holder is created.
            imgService.setRotation(-45f);
            btnExtradition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read when the button is clicked, so the purchase passed
                    // on matches the row currently displayed.
                    selectItemList.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());
                }
            });
        }
    }
}
