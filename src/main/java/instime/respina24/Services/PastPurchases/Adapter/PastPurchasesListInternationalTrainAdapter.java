/*
 * Shows past domestic online tour purchases in a RecyclerView, one row each. Each row holder hides
 * the parts of the shared row layout that this list doesn't fill. It sends both row taps and
 * button taps to the SelectItemList callback with the item and its current position. Binding fills
 * the route, the tour's start and end dates, a passenger summary and a price from UtilPrice, then
 * slides the row in. The adapter keeps the list it was given, changes that list through addData
 * and clear, or swaps it out with clearList.
 */
package instime.respina24.Services.PastPurchases.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.PastPurchases.Model.PurchaseInternationalTrain;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PastPurchasesListInternationalTrainAdapter extends RecyclerView.Adapter<PastPurchasesListInternationalTrainAdapter.MyViewHolder> {

    /**
     * Used for string lookups during binding, for the holder's font override and for the slide-in
     * animation.
     */
    private Context context;
    /**
     * The caller's own list object is stored, not a copy, so addData and clear also change the
     * caller's list until clearList replaces it.
     */
    private ArrayList<PurchaseInternationalTrain> listItem;
    /**
     * Receives every row and button tap, with the tapped item and its position.
     */
    private SelectItemList<PurchaseInternationalTrain> selectItemList;


    /**
     * A null list makes getItemCount and clear throw, so callers pass an empty list rather than
     * null.
     */
    public PastPurchasesListInternationalTrainAdapter(Context context, ArrayList<PurchaseInternationalTrain> priceDomesticFlightList, SelectItemList<PurchaseInternationalTrain> selectItemList) {
        this.selectItemList = selectItemList;
        this.listItem = priceDomesticFlightList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is; the holder decides which parts stay
        // visible.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_past_purches_online_tour_domestic, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // position comes from RecyclerView and is below getItemCount, so this get is in range for
        // the current list.
        PurchaseInternationalTrain domesticOnlineTourResponse = listItem.get(position);

        // A missing child or infant count is left out; the animation below still runs.
        try {
            holder.txtFromPlaceWentMaster.setText(domesticOnlineTourResponse.getFromName());
            holder.txtToPlaceWentMaster.setText(domesticOnlineTourResponse.getToName());

            holder.txtDateGo.setText(domesticOnlineTourResponse.getTdate_persian_show());
            StringBuilder passenger = new StringBuilder();
            // Builds a summary such as the adult count plus the localized word: for adl "2", chd
            // "1", inf "0" it gives "2 adults + 1 children", skipping the infant part because its
            // count equals "0".
            passenger.append(domesticOnlineTourResponse.getAdl() + " ");
            passenger.append(context.getString(R.string.adults));
            if (domesticOnlineTourResponse.getChd() != null && !domesticOnlineTourResponse.getChd().equals("0")) {
                passenger.append(" + " + domesticOnlineTourResponse.getChd() + " ");
                passenger.append(context.getString(R.string.children));
            }
            if (domesticOnlineTourResponse.getInf() != null && !domesticOnlineTourResponse.getInf().equals("0")) {
                passenger.append(" + " + domesticOnlineTourResponse.getInf() + " ");
                passenger.append(context.getString(R.string.infant));
            }
            // If a call above throws, the remaining views keep the text they had from an earlier
            // bind of this recycled holder.
            holder.txtDetailsFlight2.setText(passenger);
            holder.btnSelectFlight.setText(context.getString(R.string.getTicket));

            // The price is formatted by UtilPrice here, not by getFinalPrice below.
            holder.txtPrice.setText(UtilPrice.convertToToman(domesticOnlineTourResponse.getFinalprice()));

        } catch (Exception ex) {

        }


        // Runs on every bind, so rows animate again when scrolled back into view or after
        // notifyDataSetChanged.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }


    /**
     * Null or empty input is ignored and causes no redraw; otherwise items are appended at the end
     * and every row is rebound.
     */
    public void addData(ArrayList<PurchaseInternationalTrain> listItem) {
        if (listItem != null && listItem.size() > 0) {
            this.listItem.addAll(listItem);
            notifyDataSetChanged();
        }
    }


    /**
     * Empties the list in place, which is the same object the caller passed to the constructor
     * unless clearList ran first.
     */
    public void clear() {
        listItem.clear();
        notifyDataSetChanged();

    }

    /**
     * Strips commas, parses the rest as a long, divides by ten and formats with US grouping plus
     * the toman label, so "1,250,000" gives "125,000" and that label. Integer division drops the
     * last digit: "1,255" gives "125". Any parse failure, including null input, returns the input
     * unchanged with the rial label.
     */
    private String getFinalPrice(String price) {
        String finalPrice = "";
        try {
            String plainPrice = price.replace(",", "");
            finalPrice = NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(plainPrice) / 10) + " تومان";
        } catch (Exception ex) {
            finalPrice = price + " ریال";
        }

        return finalPrice;
    }


    /**
     * Unlike clear, leaves the caller's list untouched and points the adapter at a fresh empty
     * list, which later addData calls fill.
     */
    public void clearList() {
        listItem = new ArrayList<>();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Reflects whichever list is current after clear, clearList or addData.
        return listItem.size();
    }


    /**
     * Inner (non-static) class, so it can read context, listItem and selectItemList from the
     * adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtPrice, txtPrice2, tvPriceChild, tvPrice2Child, tvPriceInfant, tvPrice2Infant, txtTimeLandingWentMaster, txtTimeTakeOffWentMaster, txtDateGo, txtDateArrive, txtDetailsFlight2, txtFromPlaceWentMaster, txtToPlaceWentMaster, txtCapacity;
        public AppCompatButton btnSelectFlight, btnShowRefund;
        public ImageView imgCapacity;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Applied once per holder to the whole row view tree, so binding never sets fonts
            // again.
            UtilFonts.overrideFonts(context, itemView, "iransans_bold.ttf");

            txtPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            txtPrice2 = (TextView) itemView.findViewById(R.id.tvPrice2);
            tvPriceChild = (TextView) itemView.findViewById(R.id.tvPriceChild);
            tvPrice2Child = (TextView) itemView.findViewById(R.id.tvPrice2Child);
            tvPriceInfant = (TextView) itemView.findViewById(R.id.tvPriceInfant);
            tvPrice2Infant = (TextView) itemView.findViewById(R.id.tvPrice2Infant);
            txtTimeLandingWentMaster = (TextView) itemView.findViewById(R.id.txtTimeLandingWentMaster);
            txtTimeTakeOffWentMaster = (TextView) itemView.findViewById(R.id.txtTimeTakeOffWentMaster);
            txtDateGo = (TextView) itemView.findViewById(R.id.txtDateGo);
            txtDateArrive = (TextView) itemView.findViewById(R.id.txtDateArrive);
            txtDetailsFlight2 = (TextView) itemView.findViewById(R.id.txtDetailsFlight2);
            txtFromPlaceWentMaster = (TextView) itemView.findViewById(R.id.txtFromPlaceWentMaster);
            txtToPlaceWentMaster = (TextView) itemView.findViewById(R.id.txtToPlaceWentMaster);
            txtCapacity = (TextView) itemView.findViewById(R.id.txtCapacity);

            btnSelectFlight = (AppCompatButton) itemView.findViewById(R.id.btnSelectFlight);
            imgCapacity = (ImageView) itemView.findViewById(R.id.imgCapacity);
            btnShowRefund = (AppCompatButton) itemView.findViewById(R.id.btnShowRefund);


            // These parts of the layout are never filled for train purchases. They are hidden once
            // here and binding never shows them; unlike the tour list, the arrival date is hidden
            // too.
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
            txtDateArrive.setVisibility(View.GONE);


            // getLayoutPosition is read at tap time, so the reported item matches the row as
            // currently laid out rather than its position at bind.
            btnSelectFlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemList.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());
                }
            });

            // Tapping anywhere on the row reports the same item and position as the button.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItemList.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());
                }
            });
        }
    }
}
