/*
 * Shows a list of ListRequest records in a RecyclerView, one row per record. Each ViewHolder
 * inflates a row, sets its font and remembers the row's original background; onBindViewHolder then
 * fills five text fields, alternates row shading by position and plays a slide-in animation. The
 * adapter keeps the caller's list by reference, so changes to it need the usual RecyclerView
 * notify calls to show.
 */
package instime.respina24.Services.Financial;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;

import java.util.List;

public class FinancialAdapter extends RecyclerView.Adapter<FinancialAdapter.MyViewHolder> {
    private List<ListRequest> listItem;
    private Context context;

    public FinancialAdapter(Context context, List<ListRequest> listItem) {
        this.listItem = listItem;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_* attributes of the row's root, so
        // RecyclerView gives the row its default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_financial_sector, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ListRequest financial = listItem.get(position);
        holder.dateFiancial.setText(financial.getCreateDate());
        holder.followNumberFiancial.setText(financial.getFollowBank());
        holder.hesabdaryNumberFiancial.setText(financial.getId());
        holder.priceFiancial.setText(UtilPrice.convertToToman(financial.getPrice()));
        holder.statusFiancial.setText(financial.getStatus());

        if (position % 2 == 0){
            holder.linearFinancial.setBackgroundColor(Color.LTGRAY);
        } else {
            // Rows are recycled, so an odd row may arrive still gray from an earlier even
            // position; restoring a fresh copy of the saved background undoes that, e.g. position
            // 3 reusing the view last shown at position 2.
            holder.linearFinancial.setBackground(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable());
        }
        UtilAnimation.SlideFromLeft(holder.itemView,context,500L);
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView hesabdaryNumberFiancial;
        TextView followNumberFiancial;
        TextView dateFiancial;
        TextView priceFiancial;
        TextView statusFiancial;
        LinearLayout linearFinancial;
        /**
         * Captured in the constructor, before any bind can paint the row gray, so it is the
         * layout's own background.
         */
        Drawable.ConstantState defaultBackground;
        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            hesabdaryNumberFiancial =  view.findViewById(R.id.hesabdaryNumberFiancial);
            followNumberFiancial = view.findViewById(R.id.followNumberFiancial);
            dateFiancial =  view.findViewById(R.id.dateFiancial);
            priceFiancial =  view.findViewById(R.id.priceFiancial);
            statusFiancial =  view.findViewById(R.id.statusFiancial);
            linearFinancial = view.findViewById(R.id.linearFinancial);
            defaultBackground = linearFinancial.getBackground() == null ? null : linearFinancial.getBackground().getConstantState();
        }
    }
}
