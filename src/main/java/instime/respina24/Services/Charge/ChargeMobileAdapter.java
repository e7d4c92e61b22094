/*
 * Binds a list of Charge items to rows of the charge_adapter layout, showing each item's image,
 * its amount converted to toman text and a colored strip, and sliding each row in as it is bound.
 * A tap on a row hands that Charge and its position to the SelectItemList callback given at
 * construction, which is how the fragment learns which amount was picked. The list is used as
 * passed in and is read again on every bind and every click.
 */
package instime.respina24.Services.Charge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ChargeMobileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //<editor-fold desc="variable">
    private static final String TAG = "ChargeMobileAdapter";
    private List<Charge> listItem;
    private Context context;
    private SelectItemList<Charge> chargeSelectItemList;
    //</editor-fold>

    public ChargeMobileAdapter(Context context, List<Charge> listItem, SelectItemList<Charge> chargeSelectItemList) {
        this.chargeSelectItemList = chargeSelectItemList;
        this.listItem = listItem;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.charge_adapter, null);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        Charge charge = listItem.get(i);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.imgCharge.setImageResource(charge.getChargeImageResource());
        myViewHolder.txtCharge.setText(getFinalPrice(charge.getChargeText()));
        myViewHolder.lineColor.setBackgroundResource(charge.getColor());
        // The slide runs on every bind, so rows recycled while scrolling animate again.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }

    /**
     * Strips commas, divides the rial amount by 10 and formats the result with US digit grouping
     * plus a toman label: "1,000,000" becomes 1000000, then 100000, shown as "100,000". Any parse
     * failure, such as non-digit text, falls back to the unchanged input with a rial label.
     */
    private String getFinalPrice(String finalPriceRial) {
        try {
            String finalPrice1 = finalPriceRial.replace(",", "");
            long price = Long.valueOf(finalPrice1);
            // Integer division drops the last rial digit, so "10005" shows as "1,000".
            long finalPrice = price / 10;
            String finalPrice2 = NumberFormat.getNumberInstance(Locale.US).format(finalPrice);
            return finalPrice2 + " تومان";
        } catch (Exception ex) {
        }
        return finalPriceRial + " ریال";
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCharge;
        public ImageView imgCharge;
        public LinearLayout lineColor;

        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            imgCharge = (ImageView) view.findViewById(R.id.imgCharge);
            txtCharge = (TextView) view.findViewById(R.id.txtCharge);
            lineColor = (LinearLayout) view.findViewById(R.id.lineColor);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION (-1) while the row is not tied to a
                    // data position, and indexing the list with -1 would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    chargeSelectItemList.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());
                }
            });

        }


    }
}
