/*
 * Lists countries or nationalities, each with a Persian name and an icon loaded from a URL. A tap
 * reports the item and its position to the SelectItemList callback. setFilter replaces the shown
 * rows in place, for example with search results, and then redraws the whole list.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.NationalityModel2;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchCountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list object. setFilter clears and refills it, so the caller's list
     * changes too.
     */
    private ArrayList<NationalityModel2> listItem;
    private Context context;
    private SelectItemList<NationalityModel2> selectItemListCountry;

    public SearchCountryAdapter(Context context, ArrayList<NationalityModel2> listItem
            , SelectItemList<NationalityModel2> selectItemListCountry) {
        this.selectItemListCountry = selectItemListCountry;
        this.listItem = listItem;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_items_place_new, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        NationalityModel2 item = listItem.get(position);

        // The cast holds because onCreateViewHolder creates only MyViewHolder instances.
        MyViewHolder holder = (MyViewHolder) viewHolder;

        holder.txtCountry.setText(item.getPersian());

        // UtilImageLoader loads the item's absolute icon address into the row image, passing
        // R.drawable.no_image_hotel as the default image.
        UtilImageLoader.loadImageWithCacheGlid(context, item.getIconAbsolute(), holder.imgCountry, R.drawable.no_image_hotel);

        UtilAnimation.SlideFromLeft(viewHolder.itemView, context, 500);

    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * listItem is cleared before the add. If list is listItem itself, the rows end up empty, so a
     * separate list must be passed when filtering.
     */
    public void setFilter(List<NationalityModel2> list) {
        listItem.clear();
        listItem.addAll(list);
        // notifyDataSetChanged rebinds every visible row, which also replays the slide-in
        // animation on each of them.
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtCountry;
        private ImageView imgCountry;


        public MyViewHolder(View itemView) {
            super(itemView);
            UtilFonts.overrideFonts(context, itemView, "iran_sans_web.ttf");
            txtCountry = (TextView) itemView.findViewById(R.id.txtCountry);
            imgCountry = (ImageView) itemView.findViewById(R.id.imgCountry);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time. NO_POSITION, seen while an update is
                    // pending, is ignored so the list is never read at -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    selectItemListCountry.onSelectItem(listItem.get(position), position);
                }
            });
        }
    }


}
