/*
 * Lists past international online tour purchases in a row layout built for flights. It shows the
 * origin and destination, the start and end dates, a passenger summary and the price converted by
 * UtilPrice. The holder constructor finds every view, hides those this adapter never fills, and
 * sends taps on the row or on its select button to the SelectItemList callback with the item and
 * its position. addData appends to the caller's list, clear empties it in place and clearList
 * replaces it; each of them redraws the whole list.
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

import instime.respina24.R;
import instime.respina24.Services.PastPurchases.Model.PurchasesInternationalOnlineTour;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PastPurchasesListInternationalOnlineTourAdapter extends RecyclerView.Adapter<PastPurchasesListInternationalOnlineTourAdapter.MyViewHolder> {
    private static final String TAG = "PastPurchasesListTrainAdapter";
    private SelectItemList<PurchasesInternationalOnlineTour> selectItemList;
    private ArrayList<PurchasesInternationalOnlineTour> listItem;
    private Context context;

    public PastPurchasesListInternationalOnlineTourAdapter(Context activity, ArrayList<PurchasesInternationalOnlineTour> listItem, SelectItemList<PurchasesInternationalOnlineTour> selectItemList) {
        this.selectItemList = selectItemList;
        this.listItem = listItem;
        this.context = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_past_purches_online_tour_domestic, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PurchasesInternationalOnlineTour item = listItem.get(position);
        // Any exception inside this block skips the remaining setters, so a recycled row can keep
        // text from the item it showed before.
        try {
            holder.txtFromPlaceWentMaster.setText(item.getTourFromName());
            holder.txtToPlaceWentMaster.setText(item.getTourToName());
            holder.txtDateGo.setText(item.getTourStartDate());
            holder.txtDateArrive.setText(item.getTourEndDate());
            // Builds a summary such as "2 <adults> + 1 <children>" for adl "2", chd "1", inf "0",
            // with each label taken from string resources.
            StringBuilder details2 = new StringBuilder();
            // The adult count is appended with no check, so "0" is shown as it is and a null count
            // prints as "null".
            details2.append(item.getAdl() + " ");
            details2.append(context.getString(R.string.adults));
            // Only the exact text "0" hides a group, so "" or "00" would still be appended. A null
            // count also hides its group.
            if (item.getChd() != null && !item.getChd().equals("0")) {
                details2.append(" + " + item.getChd() + " ");
                details2.append(context.getString(R.string.children));
            }
            if (item.getInf() != null && !item.getInf().equals("0")) {
                details2.append(" + " + item.getInf() + " ");
                details2.append(context.getString(R.string.infant));
            }
            holder.txtDetailsFlight2.setText(details2);
            // The button text is reset on every bind, so whatever the layout declares is always
            // replaced by the getTicket string.
            holder.btnSelectFlight.setText(context.getString(R.string.getTicket));
            holder.txtPrice.setText(UtilPrice.convertToToman(item.getFinalPrice()));

        } catch (Exception ignored) {

        }
        // Runs on each bind, so recycled rows slide in from the left again.
        UtilAnimation.SlideFromLeft(holder.itemView, this.context, 500);
    }

    public void addData(ArrayList<PurchasesInternationalOnlineTour> data) {
        // A null or empty batch is ignored and no redraw happens.
        if ((data != null) && (data.size() > 0)) {
            listItem.addAll(data);
            notifyDataSetChanged();
        }
    }


    /**
     * Empties the caller's list object, which changes it for anyone else who holds it.
     */
    public void clear() {
        listItem.clear();
        notifyDataSetChanged();
    }

    /**
     * Strips commas, divides by 10 with truncation and regroups with US-style commas: "1,250,005"
     * becomes 125000 and then "125,000 تومان". A null or non-numeric price falls into the catch
     * and comes back followed by " ریال".
     */
    private String getFinalPrice(String price) {
        try {
            long finalPrice = (Long.valueOf(price.replace(",", "")) / 10);
            return NumberFormat.getNumberInstance(Locale.US).format(finalPrice) + " تومان";
        } catch (Exception e) {
            return price + " ریال";
        }

    }

    /**
     * Replaces the reference with a new empty list, so later addData calls fill that new list and
     * not the caller's.
     */
    public void clearList() {
        listItem = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * Holds the flight-style views of the layout; many are used only to be hidden, and the rest
     * are filled by onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtPrice;
        public TextView txtPrice2;
        public TextView tvPriceChild;
        public TextView tvPrice2Child;
        public TextView tvPriceInfant;
        public TextView tvPrice2Infant;
        public TextView txtTimeLandingWentMaster;
        public TextView txtTimeTakeOffWentMaster;
        public TextView txtDateGo;
        public TextView txtDateArrive;
        public TextView txtDetailsFlight2;
        public TextView txtFromPlaceWentMaster;
        public TextView txtToPlaceWentMaster;
        public TextView txtCapacity;
        public AppCompatButton btnSelectFlight;
        public ImageView imgCapacity;
        public AppCompatButton btnShowRefund;


        public MyViewHolder(View view) {
            super(view);
            // Fonts are applied once per created row, not on each bind.
            UtilFonts.overrideFonts(context, view, "iransans_bold.ttf");

            txtPrice = view.findViewById(R.id.tvPrice);
            txtPrice2 = view.findViewById(R.id.tvPrice2);
            tvPriceChild = view.findViewById(R.id.tvPriceChild);
            tvPrice2Child = view.findViewById(R.id.tvPrice2Child);
            tvPriceInfant = view.findViewById(R.id.tvPriceInfant);
            tvPrice2Infant = view.findViewById(R.id.tvPrice2Infant);
            txtTimeLandingWentMaster = view.findViewById(R.id.txtTimeLandingWentMaster);
            txtTimeTakeOffWentMaster = view.findViewById(R.id.txtTimeTakeOffWentMaster);
            txtDateGo = view.findViewById(R.id.txtDateGo);
            txtDateArrive = view.findViewById(R.id.txtDateArrive);
            txtDetailsFlight2 = view.findViewById(R.id.txtDetailsFlight2);
            txtFromPlaceWentMaster = view.findViewById(R.id.txtFromPlaceWentMaster);
            txtToPlaceWentMaster = view.findViewById(R.id.txtToPlaceWentMaster);
            txtCapacity = view.findViewById(R.id.txtCapacity);
            btnSelectFlight = view.findViewById(R.id.btnSelectFlight);
            imgCapacity = view.findViewById(R.id.imgCapacity);
            btnShowRefund = view.findViewById(R.id.btnShowRefund);
            // These views are hidden once at creation, and onBindViewHolder never makes them
            // visible, so they stay hidden on recycled rows too.
            btnShowRefund.setVisibility(View.GONE);
            txtTimeLandingWentMaster.setVisibility(View.GONE);
            txtTimeTakeOffWentMaster.setVisibility(View.GONE);
            imgCapacity.setVisibility(View.GONE);
            txtCapacity.setVisibility(View.GONE);
            tvPrice2Infant.setVisibility(View.GONE);
            tvPriceInfant.setVisibility(View.GONE);
            tvPrice2Child.setVisibility(View.GONE);
            tvPriceChild.setVisibility(View.GONE);
            txtPrice2.setVisibility(View.GONE);
            // The select button and a tap on the row send the same item and position. The position
            // is read at click time, so the item sent matches the row as it is shown now.
            btnSelectFlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemList.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemList.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());
                }
            });
        }
    }
}
