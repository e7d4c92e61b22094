/*
 * Lists past domestic hotel purchases in a RecyclerView, showing the hotel name, the price in
 * toman and a check-in date with the number of nights. The adapter works on the list reference
 * passed to its constructor, and the caller grows it with addData or empties it with clear or
 * clearList. The refund button in each row sends that row's purchase and its position to the
 * selectItemList callback.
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
import instime.respina24.Services.PastPurchases.Model.PurchaseDomesticHotelResponse;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;

import java.util.ArrayList;

public class PastPurchasesListDomemticHotelAdapter extends RecyclerView.Adapter<PastPurchasesListDomemticHotelAdapter.MyViewHolder> {
    private static final String TAG = "PastPurchasesListTrainAdapter";
    private ArrayList<PurchaseDomesticHotelResponse> listItem;
    private SelectItemList<PurchaseDomesticHotelResponse> selectItemList;

    public PastPurchasesListDomemticHotelAdapter(Context context, ArrayList<PurchaseDomesticHotelResponse> listItem,
                                                 SelectItemList<PurchaseDomesticHotelResponse> selectItemList) {
        this.selectItemList = selectItemList;
        this.listItem = listItem;
        this.context = context;

    }

    private Context context;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null root, so the row's root layout_ attributes are not
        // applied against the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hotel_past_purchas, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        PurchaseDomesticHotelResponse data = listItem.get(position);
        try {
            holder.tvHotelName.setText(data.getHotelNameFa());
            holder.txtPrice.setText(UtilPrice.convertToToman(data.getFinalprice()));
            // This builds " <from> <check-in date> <for> <nights> <night>" from string resources,
            // with single spaces between the parts.
            String sDate= " "+ context.getString(R.string.from)+" "+data.getInDateSahmsi()
                    +" "+ context.getString(R.string.forLong)+" "+data.getNumberOfNights()+" "+context.getString(R.string.night);
            holder.tvDate.setText(sDate);
        } catch (Exception e) {
        }

        // This runs on every bind, so rows that scroll back into view slide in again.
        UtilAnimation.SlideFromLeft(holder.itemView,context,500);
    }



    /**
     * Appends to the current list in place and refreshes the whole list. Null or empty input is
     * ignored.
     */
    public void addData(ArrayList<PurchaseDomesticHotelResponse> listItem) {
        if (listItem != null && listItem.size() > 0) {
            this.listItem.addAll(listItem);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the stored list in place, which also empties the caller's list when it is still the
     * one passed to the constructor.
     */
    public void clear() {
        listItem.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the list with a new one, so later addData calls append to the new list instead of
     * the caller's.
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
     * The row's button listener is attached once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtPrice,tvHotelName,tvDate;
        public AppCompatButton btnExtradition;

        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iransans_bold.ttf");
            txtPrice = view.findViewById(R.id.tvPrice);
            tvDate = view.findViewById(R.id.tvDate);
            tvHotelName = view.findViewById(R.id.tvHotelName);
            btnExtradition = view.findViewById(R.id.btnExtradition);
            btnExtradition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at click time, so the callback receives the
                    // purchase currently shown in this recycled holder.
                    selectItemList.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());
                }
            });
        }
    }
}
