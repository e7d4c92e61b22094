/*
 * Shows a list of RulesIati entries in a RecyclerView, one row per entry, with the entry's name as
 * the title and its rule strings joined one per line as the description. Each row comes from the
 * shared rules row layout, its fonts are replaced once when the holder is built, and every bind
 * starts a slide-in animation, so the animation replays whenever a recycled row is bound again
 * while scrolling.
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
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesIati;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class IatiRulesInternationalListAdapter extends RecyclerView.Adapter<IatiRulesInternationalListAdapter.MyViewHolder> {

    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder never reads it.
     */
    private ArrayList<RulesIati> list_item;
    private Context context;

    public IatiRulesInternationalListAdapter(Context context, ArrayList<RulesIati> list_item) {
        this.list_item = list_item;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtName, txtDesc;

        public MyViewHolder(View view) {
            super(view);

            // Runs once per holder rather than per bind, so recycled rows keep the font at no
            // extra cost; it reads the adapter's context field set in the constructor.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

            txtName = view.findViewById(R.id.txtNameRules);
            txtDesc = view.findViewById(R.id.txtDescRules);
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

        RulesIati item = list_item.get(i);

        myViewHolder.txtName.setText(item.getName());

        ArrayList<String> list = item.getRules();

        // Joins the rules with a newline after each one, so for example ["A", "B"] becomes
        // "A\nB\n" with a trailing newline, and an empty rules list gives an empty description.
        String desc = getRulesString(list);


        myViewHolder.txtDesc.setText(desc);


        // Runs on every bind, not only the first, so rows animate again each time they scroll back
        // into view.
        UtilAnimation.SlideFromLeft(myViewHolder.itemView,context,500);
    }

    private String getRulesString(ArrayList<String> list) {
        String result = "";

        for (String item : list) {

            String temp = item;

            // Appending builds a new String each pass, which is fine for the short rule lists
            // shown here.
            result += temp + "\n";
        }
        return result;
    }

    @Override
    public int getItemCount() {

        // A null list and an empty list both count as zero rows.
        if (list_item != null && list_item.size() > 0)
            return list_item.size();

        return 0;
    }

}
