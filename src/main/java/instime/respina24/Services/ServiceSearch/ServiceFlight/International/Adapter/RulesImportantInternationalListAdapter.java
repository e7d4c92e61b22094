/*
 * Shows a list of important flight rules, one description text per row. The adapter takes only the
 * list. The holder takes its font context from the inflated view itself, so binding needs no
 * adapter context.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RuleImportant;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.List;

public class RulesImportantInternationalListAdapter extends RecyclerView.Adapter<RulesImportantInternationalListAdapter.MyViewHolder> {
    private Context context;
    private List<RuleImportant> list_item;

    /**
     * Keeps the list as given. Null is allowed and shows no rows.
     */
    public RulesImportantInternationalListAdapter(List<RuleImportant> list_item) {
        this.list_item = list_item;
    }

    @NonNull
    @Override
    public RulesImportantInternationalListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_flight_international_rules_important_layout, null);
        return new RulesImportantInternationalListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RulesImportantInternationalListAdapter.MyViewHolder holder, int position) {
        RuleImportant item = list_item.get(position);
        holder.txtDesc.setText(item.getDescription());
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list and the list size otherwise. The nested size check gives the
        // same value either way, so an empty list gives 0.
        return list_item != null ? list_item.size() > 0 ? list_item.size() : 0 : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDesc;

        public MyViewHolder(View itemView) {
            super(itemView);
            UtilFonts.overrideFonts(itemView.getContext(), itemView, "iran_sans_normal.ttf");
            // The description view id is txtDescRules in the row layout, and binding writes only
            // to this view.
            txtDesc = (TextView) itemView.findViewById(R.id.txtDescRules);

        }
    }
}
