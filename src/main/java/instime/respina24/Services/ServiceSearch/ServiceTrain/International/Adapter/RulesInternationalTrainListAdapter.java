/*
 * Lists train rule groups, one row per group, and fills the row's description with the category
 * and rule text of each detail entry in that group. The name view and the divider line are hidden
 * when each holder is created, so only the description shows. The rows have no click handling.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.RulesDetailItemTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.RulesItemTrain;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class RulesInternationalTrainListAdapter extends RecyclerView.Adapter<RulesInternationalTrainListAdapter.MyViewHolder> {

    private ArrayList<RulesItemTrain> list_item;
    private Context context;


    public RulesInternationalTrainListAdapter(Context context, ArrayList<RulesItemTrain> list) {
        this.list_item = list;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName, txtDesc;
        public View line;

        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtName = view.findViewById(R.id.txtNameRules);
            txtDesc = view.findViewById(R.id.txtDescRules);
            line = view.findViewById(R.id.lineWent);

            // These are hidden once when the holder is created, and binding never shows them
            // again.
            line.setVisibility(View.GONE);
            txtName.setVisibility(View.GONE);
        }
    }

    @Override
    public RulesInternationalTrainListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the row root's layout_* attributes are not applied
        // against the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.row_service_flight_international_rules_layout, null);
        return new RulesInternationalTrainListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RulesInternationalTrainListAdapter.MyViewHolder holder, int position) {

        final RulesItemTrain item = list_item.get(position);
        holder.txtDesc.setText(getRulesString(item.getRuleDetailsList()));

    }

    /**
     * Writes each detail as a category line and then a rules line; two details give
     * "c1\nr1\nc2\nr2\n" with a trailing newline, and an empty list gives "".
     */
    private String getRulesString(ArrayList<RulesDetailItemTrain> list) {
        String rules = "";
        for (int i = 0; i < list.size(); i++) {
            rules += list.get(i).getCategory() + "\n";
            rules += list.get(i).getRules() + "\n";
        }
        return rules;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 instead of throwing.
        return (list_item != null && list_item.size() > 0) ? list_item.size() : 0;
    }


}
