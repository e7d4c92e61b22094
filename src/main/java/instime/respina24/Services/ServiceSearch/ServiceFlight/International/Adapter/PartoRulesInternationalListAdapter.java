/*
 * Shows international flight rules in one of two modes, picked by the constructor used. In the
 * first mode, each RulesItemParto row renders its details' categories and rules joined as HTML. In
 * the second mode, each IntRules row renders one rule as HTML. When a row of the second kind is
 * tapped and its isUrl is "1", the rule text is opened as a link in a custom tab through
 * CustomTabsPackages. Each constructor sets only one of the two lists. Binding and counting check
 * list_item first. The holder hides the name text and the separator line, so only the description
 * is shown.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.IntRules;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesDetailItemParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesItemParto;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class PartoRulesInternationalListAdapter extends RecyclerView.Adapter<PartoRulesInternationalListAdapter.MyViewHolder> {

    private ArrayList<RulesItemParto> list_item;
    /**
     * Set only by the second constructor, and list_item stays null in that mode.
     */
    private ArrayList<IntRules> list_item2;
    private Context context;

    public PartoRulesInternationalListAdapter(Context context, ArrayList<RulesItemParto> list_item) {
        this.list_item = list_item;
        this.context = context;
    }

    /**
     * The swapped argument order tells the two constructors apart. Both lists erase to ArrayList,
     * so two constructors with the same (Context, ArrayList) order would not compile.
     */
    public PartoRulesInternationalListAdapter(ArrayList<IntRules> list_item2, Context context) {
        this.list_item2 = list_item2;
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
            // These views are hidden once at creation, and no bind makes them visible again.
            line.setVisibility(View.GONE);

            txtName.setVisibility(View.GONE);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Taps do something only in IntRules mode. Any exception, for example from
                        // a missing position or a null isUrl, is caught and dropped, so that tap
                        // just does nothing.
                        if (list_item2 != null)
                            if (list_item2.get(getAdapterPosition()).getIsUrl().equals("1")) {
                                final CustomTabsPackages urlControl = new CustomTabsPackages(context);
                                urlControl.showUrl(list_item2.get(getAdapterPosition()).getRule());
                            }

                    } catch (Exception e) {
                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_service_flight_international_rules_layout, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {


        if (list_item != null) {
            RulesItemParto item = list_item.get(i);

            // Html.fromHtml parses the joined string, so any markup inside the rule text is
            // rendered rather than shown as raw tags.
            myViewHolder.txtDesc.setText(Html.fromHtml(getRulesString(item.getRuleDetailsList())));
        } else if (list_item2 != null) {


            myViewHolder.txtDesc.setText(Html.fromHtml(list_item2.get(i).getRule()));


        }

        UtilAnimation.SlideFromLeft(myViewHolder.itemView, context, 500);
    }

    /**
     * Joins each detail's category and rules with no separator. For example, details ("A", "B")
     * and ("C", "D") give "ABCD", so any line breaks have to come from markup inside the strings.
     */
    private String getRulesString(ArrayList<RulesDetailItemParto> list) {
        String result = "";

        for (int i = 0; i < list.size(); i++) {


            String temp = list.get(i).getCategory();


            result += temp;

            result += list.get(i).getRules();


        }
        return result;
    }

    private String getRulesString(ArrayList<IntRules> list, String type) {
        String result = "";

        for (int i = 0; i < list.size(); i++) {


            String temp = list.get(i).getCategory();

            result += temp + "\n";
            result += list.get(i).getRule() + "\n";


        }
        return result;
    }

    @Override
    public int getItemCount() {

        // If both lists were set, list_item would win. With neither set there are zero rows, so
        // onBindViewHolder is never called.
        if (list_item != null) {
            return list_item.size();
        } else if (list_item2 != null) {
            return list_item2.size();
        }

        return 0;
    }

}
