/*
 * Lists tour rules as rows in a RecyclerView: each InternationalTourRules item's category is a
 * bold title and its value is the description below it. A null list counts as empty, because
 * getItemCount then returns 0 and no row is ever bound.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.InternationalTourRules;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class PartoRulesInternationalTourListAdapter extends RecyclerView.Adapter<PartoRulesInternationalTourListAdapter.MyViewHolder> {
    private ArrayList<InternationalTourRules> list_item;
    private Context context;

    public PartoRulesInternationalTourListAdapter(Context context, ArrayList<InternationalTourRules> list_item) {
        this.list_item = list_item;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the row's layout_ attributes are not turned into LayoutParams, so the
        // LayoutManager gives the row default ones.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_flight_international_rules_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (list_item != null) {
            InternationalTourRules item = list_item.get(position);

            // Bold is built from the current typeface, which the holder already replaced with the
            // custom font, so the title keeps that font in bold.
            holder.txtName.setTypeface(holder.txtName.getTypeface(), Typeface.BOLD);
            holder.txtName.setText(item.getCategory());
            holder.txtDesc.setText(item.getValue());
        }
        // This call is outside the null check and runs on every bind, so the slide plays again
        // whenever a row is rebound while scrolling.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);

    }

    @Override
    public int getItemCount() {
        if (list_item != null) {
            return list_item.size();
        }
        return 0;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtName;
        public TextView txtDesc;
        public View line;

        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtName = (TextView) view.findViewById(R.id.txtNameRules);
            txtDesc = (TextView) view.findViewById(R.id.txtDescRules);
            line = view.findViewById(R.id.lineWent);
        }
    }


}
