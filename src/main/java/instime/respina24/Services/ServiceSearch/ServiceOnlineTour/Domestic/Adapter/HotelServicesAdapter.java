/*
 * Binds Force items (tour services with adult, child and infant prices) to RecyclerView rows.
 * Items whose getForce() is "0" are optional: tapping one toggles its chosen flag and shows a
 * ToolsSpiner count picker for each passenger type with a nonzero price. Any other item is locked,
 * always shows the green check, and a tap on it only shows a toast. Picker choices are written
 * into the Force objects of the shared list, which the caller reads back through getListItem. The
 * picker range comes from the numeric string given to the constructor.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.ToolsSpiner;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.Force;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.View.ToastMessageBar;

import java.util.List;

public class HotelServicesAdapter extends RecyclerView.Adapter<HotelServicesAdapter.MyViewHolder> {

    private List<Force> listItem;
    private Context context;
    /**
     * Upper count for each spinner, parsed once from the constructor's numberOfTravel.
     */
    private int maxTravelOptoin;

    public class MyViewHolder extends RecyclerView.ViewHolder {


        private AppCompatTextView title;
        private AppCompatImageView imgSelectRoom;
        private AppCompatTextView tvDesc;
        private AppCompatTextView tvPriceAdult;
        private AppCompatTextView tvPriceAdultTitle;
        private AppCompatTextView tvPriceChild;
        private AppCompatTextView tvPriceInfant;
        private LinearLayout relativePriceInfant;
        private LinearLayout relativePriceChild;
        private LinearLayout relativePrice1;
        private ToolsSpiner toolsAdl;
        private ToolsSpiner toolsChd;
        private ToolsSpiner toolsInf;


        public MyViewHolder(View view) {
            super(view);

            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

            title =  view.findViewById(R.id.tvTitleRoom);
            imgSelectRoom =  view.findViewById(R.id.imgSelectRoom);
            tvDesc =  view.findViewById(R.id.tvDesc);
            tvPriceAdult =  view.findViewById(R.id.tvPriceAdult);
            tvPriceAdultTitle =  view.findViewById(R.id.tvPriceAdultTitle);
            tvPriceChild =  view.findViewById(R.id.tvPriceChild);
            tvPriceInfant =  view.findViewById(R.id.tvPriceInfant);
            relativePriceInfant =  view.findViewById(R.id.relativePriceInfant);
            relativePriceChild =  view.findViewById(R.id.relativePriceChild);
            relativePrice1 =  view.findViewById(R.id.relativePrice1);

            toolsAdl = new ToolsSpiner(context, 9, 0);
            toolsChd = new ToolsSpiner(context, 9,1);
            toolsInf = new ToolsSpiner(context, 9,2);

            title.setSelected(true);

        }
    }

    public HotelServicesAdapter(Context context, List<Force> listItem,String numberOfTravel) {

        this.listItem = listItem;
        this.context = context;
        // A non-numeric numberOfTravel makes Integer.parseInt throw NumberFormatException here, so
        // the adapter is never built.
        this.maxTravelOptoin=Integer.parseInt(numberOfTravel);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_service_online_tour, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Force force = listItem.get(position);

        holder.title.setText(force.getTitle());
        holder.tvDesc.setText(force.getDescs());
        holder.tvPriceAdult.setText(UtilPrice.convertToToman(force.getAdlPrice()));
        holder.tvPriceChild.setText(UtilPrice.convertToToman(force.getChdPrice()));
        holder.tvPriceInfant.setText(UtilPrice.convertToToman(force.getInfPrice()));



        // The holder's previous spinner is removed and a fresh one created on each bind. This
        // keeps exactly one adult spinner per row, and its listener writes to the Force bound now
        // rather than one from an earlier row.
        holder.relativePrice1.removeView(holder.toolsAdl);
        holder.toolsAdl=new ToolsSpiner(context,maxTravelOptoin,0);
        // Selections count only for optional items. A pick stores the count, copies the item id
        // into its force id and marks the item chosen.
        holder.toolsAdl.setSelectChairCallBack(new ToolsSpiner.SelectExtraBedListener() {
            @Override
            public void onSelectxtraBedSpiner(int selectExtraBed, int index) {
                if (force.getForce().equals("0")) {
                    force.setNumberOptioadl(selectExtraBed);
                    force.setForeceId(force.getId());
                    force.setChoosed(true);
                }
            }
        });
        // Each spinner starts hidden. It is shown below only for a chosen optional item whose
        // price for that passenger type is nonzero.
        holder.toolsAdl.setVisibility(View.GONE);
        holder.relativePrice1.addView(holder.toolsAdl);
        holder.relativePriceChild.removeView(holder.toolsChd);
        // The child spinner follows the same replace, listen and hide steps, writing into the
        // child count.
        holder.toolsChd=new ToolsSpiner(context,maxTravelOptoin,1);
        holder.toolsChd.setSelectChairCallBack(new ToolsSpiner.SelectExtraBedListener() {
            @Override
            public void onSelectxtraBedSpiner(int selectExtraBed, int index) {
                if (force.getForce().equals("0")) {
                    force.setNumberOptiochd(selectExtraBed);
                    force.setForeceId(force.getId());
                    force.setChoosed(true);
                }
            }
        });
        holder.toolsChd.setVisibility(View.GONE);
        holder.relativePriceChild.addView(holder.toolsChd);
        holder.relativePriceInfant.removeView(holder.toolsInf);
        // The infant spinner does the same, writing into the infant count.
        holder.toolsInf=new ToolsSpiner(context,maxTravelOptoin,2);
        holder.toolsInf.setSelectChairCallBack(new ToolsSpiner.SelectExtraBedListener() {
            @Override
            public void onSelectxtraBedSpiner(int selectExtraBed, int index) {
                if (force.getForce().equals("0")) {
                    force.setNumberOptioninf(selectExtraBed);
                    force.setForeceId(force.getId());
                    force.setChoosed(true);
                }

            }
        });
        holder.toolsInf.setVisibility(View.GONE);
        holder.relativePriceInfant.addView(holder.toolsInf);



        // The check icon reflects the forced flag and, for optional items, isChoosed(). Locked
        // items always show the green check.
        if (force.getForce().equals("0") && !force.isChoosed()) {
            holder.imgSelectRoom.setImageResource(R.drawable.ic_correct);
        } else {
            holder.imgSelectRoom.setImageResource(R.drawable.ic_correct_green);
        }
        // A chosen optional item shows its spinners at the counts already picked, as the new
        // spinners report their selection once shown.
        if (force.getForce().equals("0") && force.isChoosed()) {
            // A price of "0" means that passenger type has no charge, so its spinner stays hidden.
            // setSelection restores the count already stored in the Force.
            if(!force.getAdlPrice().equals("0")) {
                holder.toolsAdl.setSelection(force.getNumberOptioadl());
                holder.toolsAdl.setVisibility(View.VISIBLE);
            }
            if(!force.getChdPrice().equals("0")){
                holder.toolsChd.setSelection(force.getNumberOptiochd());
                holder.toolsChd.setVisibility(View.VISIBLE);
            }
            if(!force.getInfPrice().equals("0")){
                holder.toolsInf.setSelection(force.getNumberOptioninf());
                holder.toolsInf.setVisibility(View.VISIBLE);
            }
        }

        // Only optional items toggle. Locked items fall through to the toast.
        holder.itemView.setOnClickListener(v -> {

            if (force.getForce().equals("0")) {
                if (listItem.get(position).isChoosed()) {
                    listItem.get(position).setChoosed(false);
                    UtilAnimation.FallDown3(holder.imgSelectRoom, context, 500);
                    holder.imgSelectRoom.setImageResource(R.drawable.ic_correct);
                    // Deselecting hides the visible spinners but leaves the stored counts in the
                    // Force, so they return when the item is chosen again.
                    if(!force.getAdlPrice().equals("0")) {
                        holder.toolsAdl.setVisibility(View.GONE);
                    }
                    if(!force.getChdPrice().equals("0")){
                        holder.toolsChd.setVisibility(View.GONE);
                    }
                    if(!force.getInfPrice().equals("0")){
                        holder.toolsInf.setVisibility(View.GONE);
                    }
                } else {

                    // Reselecting shows the same spinner instances, which still hold their last
                    // selection.
                    if(!force.getAdlPrice().equals("0")) {
                        holder.toolsAdl.setVisibility(View.VISIBLE);
                    }
                    if(!force.getChdPrice().equals("0")){
                        holder.toolsChd.setVisibility(View.VISIBLE);
                    }
                    if(!force.getInfPrice().equals("0")){
                        holder.toolsInf.setVisibility(View.VISIBLE);
                    }

                    UtilAnimation.FallDown3(holder.imgSelectRoom, context, 500);
                    holder.imgSelectRoom.setImageResource(R.drawable.ic_correct_green);
                    listItem.get(position).setChoosed(true);
                }
            } else {
                // Locked items cannot be deselected, so the tap only reports that.
                ToastMessageBar.show(context, "این مورد انتخاب شده و غیرقابل تغییر می باشد.");
            }

        });
        // The row slides in again on every bind.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * Returns the live list, so the caller sees the chosen flags, force ids and per-passenger
     * counts set by the rows.
     */
    public List<Force> getListItem() {
        return listItem;
    }

}
