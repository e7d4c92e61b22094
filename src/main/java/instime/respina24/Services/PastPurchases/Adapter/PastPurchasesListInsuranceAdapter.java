/*
 * Lists past insurance purchases in the shared hotel purchase row. The hotel name view gets the
 * country, the date view gets the stay length and the price goes through UtilPrice. Views are
 * found once per holder and filled per position. A tap on the row or on its button reports the
 * item and its position to the SelectItemList given at construction. addData appends to the same
 * list, clear empties it in place and clearList replaces it; each of them redraws the whole list.
 */
package instime.respina24.Services.PastPurchases.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.PastPurchases.Model.PurchasInsuranceModel;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;

import java.util.ArrayList;

public class PastPurchasesListInsuranceAdapter extends RecyclerView.Adapter<PastPurchasesListInsuranceAdapter.MyViewHolder> {
    private static final String TAG = "PastPurchasesListTrainAdapter";
    private SelectItemList<PurchasInsuranceModel> selectItemList;
    private ArrayList<PurchasInsuranceModel> listItem;
    private Context activity;

    public PastPurchasesListInsuranceAdapter(Context activity, ArrayList<PurchasInsuranceModel> listItem, SelectItemList<PurchasInsuranceModel> selectItemList) {
        this.selectItemList = selectItemList;
        this.listItem = listItem;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hotel_past_purchas, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PurchasInsuranceModel item = listItem.get(position);
        // If any getter or setter here throws, the remaining views are skipped, and a recycled row
        // keeps whatever text its previous item left in them.
        try {
            holder.tvHotelName.setText(item.getCountryName());
            holder.txtPrice.setText(UtilPrice.convertToToman( item.getFinalprice()));
            // Reads as a space, the forLong string, the duration and then the day string, for
            // example " <forLong> 7 <day>" for a seven-day policy.
            holder.tvDate.setText(" " + activity.getString(R.string.forLong)+ " " + item.getDurationOfStay() + " " + activity.getString(R.string.day));
            holder.btnGetTicket.setText(activity.getString(R.string.getInsurance));
        } catch (Exception ignored) {

        }
        // Runs on every bind, so rows slide in again each time they are recycled onto the screen.
        UtilAnimation.SlideFromLeft(holder.itemView, this.activity, 500);
    }

    public void addData(ArrayList<PurchasInsuranceModel> data) {
        // Null or empty input is ignored and triggers no redraw.
        if ((data != null) && (data.size() > 0)) {
            listItem.addAll(data);
            notifyDataSetChanged();
        }
    }


    /**
     * Empties the list object shared with the caller, whereas clearList only detaches from it and
     * leaves the caller's entries in place.
     */
    public void clear() {
        listItem.clear();
        notifyDataSetChanged();
    }

    public void clearList() {
        listItem = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtPrice;
        public TextView tvDate;
        public TextView tvHotelName;
        public AppCompatButton btnGetTicket;


        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(activity, view, "iransans_bold.ttf");
            txtPrice = view.findViewById(R.id.tvPrice);
            tvDate = view.findViewById(R.id.tvDate);
            tvHotelName = view.findViewById(R.id.tvHotelName);
            btnGetTicket = view.findViewById(R.id.btnGetTicket);
            // The shared hotel row offers a refund; an insurance row offers its policy instead.
            view.findViewById(R.id.btnExtradition).setVisibility(View.GONE);
            btnGetTicket.setVisibility(View.VISIBLE);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the item sent is the one this
                    // holder shows now, not the one it showed when it was created.
                    selectItemList.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());
                }
            });
            btnGetTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemList.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());
                }
            });
        }
    }
}
