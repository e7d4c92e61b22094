/*
 * Lists past domestic flight tickets in a RecyclerView, one row per purchase. Each row shows the
 * airline logo and name, the flight date, the route, the ticket id, a detail line and the price.
 * The adapter keeps the list reference given to its constructor; addData, clear and clearList
 * change it and then refresh the whole list. Each holder sets up a fixed plane icon once, and its
 * refund button passes the row's purchase and position to the selectItemList callback.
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
import instime.respina24.Services.PastPurchases.Model.PurchasesFlightDomestic;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PastPurchasesListFlightDomesticAdapter extends RecyclerView.Adapter<PastPurchasesListFlightDomesticAdapter.MyViewHolder> {


    private ArrayList<PurchasesFlightDomestic> listItem;
    private SelectItemList<PurchasesFlightDomestic> selectItemList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtFlyTime, txtPrice, txtDateTakeOff, txtTimeTakeOff, txtAirLineAndTypeClass, txtDetails, txtFromPlace, txtToPlace,
                txtTicketNumber ,ticketNumber;
        public ImageView imgService, imgLogoAirLine;
        public AppCompatButton btnExtradition;

        public MyViewHolder(View view) {
            super(view);
            // This uses the adapter's context field, which the constructor sets before any holder
            // exists.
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
            // The plane icon and its -45 degree rotation are the same for every row, so they are
            // set once per holder rather than on each bind.
            imgService.setImageResource(R.mipmap.ic_airplan_top);
            imgService.setRotation(-45f);
            btnExtradition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is taken at click time, so after recycling the callback gets the
                    // item currently bound to this holder.
                    selectItemList.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());
                }
            });
        }
    }

    private Context context;

    public PastPurchasesListFlightDomesticAdapter(Context context, ArrayList<PurchasesFlightDomestic> listItem, SelectItemList<PurchasesFlightDomestic> selectItemList) {
        this.selectItemList = selectItemList;
        this.listItem = listItem;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflating with a null root leaves the row's root layout_ attributes unresolved against
        // the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ticket_service, null);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final PurchasesFlightDomestic data = listItem.get(position);

            // Glide loads the airline logo from the purchase and shows the launcher icon if
            // loading fails.
            Glide.with(context).load(data.getImg_airline())
                    .error(R.mipmap.ic_launcher)
                    .into(holder.imgLogoAirLine);
        holder.txtDateTakeOff.setText("تاریخ پرواز: "+data.getTdate_persian_show());
        String rct=data.getApi();
        holder.txtAirLineAndTypeClass.setText(data.getAirline_persian());
        // The detail line reads "<api>(<flight number label> <fnumber>)". Binding has no
        // try/catch, so any exception raised here propagates.
        holder.txtDetails.setText(rct+"("+context.getString(R.string.flightNumber)+" "+data.getFnumber()+")");
        // The fprice value is not divided here; see getFinalPrice.
        holder.txtPrice.setText(getFinalPrice(data.getFprice()));
        holder.txtFromPlace.setText(data.getFrom());
        holder.txtToPlace.setText(data.getTo());
        holder.txtTicketNumber.setText(data.getId());

        // The slide animation runs on every bind, including rebinds while scrolling.
        UtilAnimation.SlideFromLeft(holder.itemView,context,500);
    }



    /**
     * Null or empty input is ignored; otherwise the items are appended to the same list instance.
     */
    public void addData(ArrayList<PurchasesFlightDomestic> listItem) {
        if (listItem != null && listItem.size() > 0) {
            this.listItem.addAll(listItem);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the stored list in place, so a caller still holding that reference sees it emptied
     * too.
     */
    public void clear() {
        listItem.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes commas, parses the value as a long and formats it with US grouping plus a toman
     * suffix, without dividing. For example, "850000" becomes "850,000 تومان". Null or unparsable
     * input returns the original text with a rial suffix.
     */
    private String getFinalPrice(String priceStr) {
        String result;
        try {
            result = priceStr.replace(",", "");
            return NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(result)) + " تومان";

        } catch (Exception e) {
            return priceStr + " ریال";
        }
    }


    /**
     * Swaps in a new empty list, leaving the previous list object as it was.
     */
    public void clearList() {
        listItem = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

}
