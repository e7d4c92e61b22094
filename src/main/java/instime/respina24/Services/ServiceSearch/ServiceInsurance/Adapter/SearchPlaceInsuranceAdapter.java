/*
 * Lists insurance countries by title in a RecyclerView and narrows them by substring search. The
 * list passed in is shown and edited in place by filter, while listItemCopy keeps a snapshot of
 * its first contents to filter from. Tapping a row hands the country and its position in the
 * current filtered list to the SelectItemList callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceCountry;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceInsuranceAdapter extends RecyclerView.Adapter<SearchPlaceInsuranceAdapter.MyHolder> {

    private List<InsuranceCountry> listItem = new ArrayList<>(), listItemCopy = new ArrayList<>();
    private Context context;
    private SelectItemList<InsuranceCountry> selectItemSearchInsurance;

    public SearchPlaceInsuranceAdapter(List<InsuranceCountry> listItem, Context context, SelectItemList<InsuranceCountry> selectItemSearchInsurance) {
        this.listItem = listItem;
        // Copies the initial items so filtering can shrink listItem and later restore it.
        this.listItemCopy.addAll(listItem);
        this.context = context;
        this.selectItemSearchInsurance = selectItemSearchInsurance;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_search_items_place_new, viewGroup, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {


        InsuranceCountry model = listItem.get(position);

        myHolder.txtTitle.setText(model.getTitle());
        // The slide-in runs on each bind, so rows animate again when they are recycled or after a
        // filter.
        UtilAnimation.SlideFromLeft(myHolder.itemView, context, 500);
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        private ImageView imgCountry;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");

            txtTitle = itemView.findViewById(R.id.txtCountry);
            imgCountry = itemView.findViewById(R.id.imgCountry);
            // INVISIBLE, unlike GONE, keeps the image's space in the row.
            imgCountry.setVisibility(View.INVISIBLE);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row that is being removed, or rebound after a data change, has no
                    // position, and the tap is ignored then.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemSearchInsurance.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());
                }
            });


        }
    }


    /**
     * Matching is a case-sensitive String.contains on titles, and text must not be null. With Iran
     * and Iraq in the copy, filter("Ira") keeps both, filter("Iraq") keeps one and filter("")
     * restores all.
     */
    public void filter(String text) {
        listItem.clear();
        if (text.isEmpty()) {
            listItem.addAll(listItemCopy);
        } else {
            for (InsuranceCountry item : listItemCopy) {
                if (item.getTitle().contains(text)) {
                    listItem.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

}
