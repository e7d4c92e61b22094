/*
 * Lists past international hotel purchases in the shared hotel purchase row, showing the Persian
 * hotel name, the final price with a Toman label and the check-in date. The adapter keeps the
 * caller's list and binds each position into a holder whose views are found once. A row tap and a
 * refund button tap both go to the SelectItemList callback with the item and its current position.
 * addData, clear and clearList change the list and then redraw every row.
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
import instime.respina24.Services.PastPurchases.Model.PurchasesInternationalHotel;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class PastPurchasesListInternationalHotelAdapter extends RecyclerView.Adapter<PastPurchasesListInternationalHotelAdapter.MyViewHolder> {
    private static final String TAG = "PastPurchasesListTrainAdapter";
    private SelectItemList<PurchasesInternationalHotel> selectItemList;
    private ArrayList<PurchasesInternationalHotel> listItem;
    private Context activity;

    public PastPurchasesListInternationalHotelAdapter(Context activity, ArrayList<PurchasesInternationalHotel> listItem, SelectItemList<PurchasesInternationalHotel> selectItemList) {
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
        final PurchasesInternationalHotel item = listItem.get(position);
        // An exception from any getter here leaves the later views unset, and a recycled row then
        // keeps text from its previous item.
        try {
            holder.tvHotelName.setText(item.getHotelNameFa());
            // The price is shown exactly as received, with " تومان " appended and no comma removal
            // or division, unlike the UtilPrice conversion in the insurance adapter.
            holder.txtPrice.setText(item.getFinalprice()+" تومان ");
            holder.tvDate.setText("تاریخ ورود: "+ item.getInDateSahmsi());
        } catch (Exception ignored) {

        }
        // Animates on every bind, including rows that scroll back into view.
        UtilAnimation.SlideFromLeft(holder.itemView, this.activity, 500);
    }

    public void addData(ArrayList<PurchasesInternationalHotel> data) {
        // Null or empty input is ignored and causes no redraw.
        if ((data != null) && (data.size() > 0)) {
            listItem.addAll(data);
            notifyDataSetChanged();
        }
    }


    /**
     * Clears the list shared with the caller in place.
     */
    public void clear() {
        listItem.clear();
        notifyDataSetChanged();
    }

    /**
     * Points the adapter at a fresh list, so the caller's list keeps its items.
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
        public TextView txtPrice;
        public TextView tvDate;
        public TextView tvHotelName;
        public AppCompatButton btnExtradition;


        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(activity, view, "iransans_bold.ttf");
            txtPrice = view.findViewById(R.id.tvPrice);
            tvDate = view.findViewById(R.id.tvDate);
            tvHotelName = view.findViewById(R.id.tvHotelName);
            btnExtradition = view.findViewById(R.id.btnExtradition);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemList.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());
                }
            });
            // The refund button sends the same arguments as a row tap, so the callback cannot tell
            // the two actions apart from its parameters.
            btnExtradition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemList.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());
                }
            });
        }
    }
}
