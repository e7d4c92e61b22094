/*
 * Lists international train cities as one-line "name (country)" rows and reports a tapped city and
 * its position through SelectItemList. The adapter shows the caller's list reference directly, and
 * at construction it also keeps a separate snapshot of that list's elements. Rows slide in from
 * the left each time they are bound.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.SearchCityInternationalTrain;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceInternationalTrainAdapter extends RecyclerView.Adapter<SearchPlaceInternationalTrainAdapter.MyHolder> {

    /**
     * The constructor overwrites this empty list with the caller's list reference.
     */
    private List<SearchCityInternationalTrain> listItem = new ArrayList<>();
    /**
     * Holds its own copy of the elements present at construction; later changes to the caller's
     * list do not reach it.
     */
    private List<SearchCityInternationalTrain> listItemCopy = new ArrayList<>();
    private Context context;
    private SelectItemList<SearchCityInternationalTrain> selectItemSearchInsurance;

    public SearchPlaceInternationalTrainAdapter(List<SearchCityInternationalTrain> listItems1, Context context, SelectItemList<SearchCityInternationalTrain> selectItemSearchInsurance) {
        this.listItem = listItems1;
        this.listItemCopy.addAll(listItems1);
        this.context = context;
        this.selectItemSearchInsurance = selectItemSearchInsurance;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_items_place_new, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final SearchCityInternationalTrain item = listItem.get(position);

        // For example, a name of "Paris" and a country of "France" show as "Paris (France) ", with
        // a trailing space.
        holder.txtTitle.setText(item.getName() + " (" + item.getCountry() + ") ");
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle;

        public MyHolder(View itemView) {
            super(itemView);
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");
            txtTitle = itemView.findViewById(R.id.txtCountry);
            // Selecting the TextView is what lets a marquee-ellipsized text scroll when it is too
            // long to fit.
            txtTitle.setSelected(true);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on a row with no adapter position, such as one being removed, are
                    // ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemSearchInsurance.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }
    }
}
