/*
 * Shows bus search results as RecyclerView rows and filters and sorts them in place. The
 * constructor copies the incoming list into a snapshot, and each row reads from list_item, which
 * is the caller's own list. filterAll and resetFilter rebuild list_item from that snapshot and
 * then call notifyDataSetChanged so the rows redraw. Rows share one bold Typeface that is loaded
 * once in the constructor.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.SelectItemBus;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One row per bus search result; tapping a row passes that result to SelectItemBus. filterAll
 * narrows and sorts the rows by the FilterBus choices, always starting from the full list.
 */
public class ResultSearchBusListAdapter extends RecyclerView.Adapter<ResultSearchBusListAdapter.MyViewHolder> {

    /**
     * This is the caller's list and not a copy, so the caller sees every clear and refill that
     * filterAll and resetFilter make.
     */
    private List<SearchBusResponse> list_item;
    /**
     * Snapshot taken once at construction. Every filter pass starts from it, so two filters
     * applied one after another never stack.
     */
    private List<SearchBusResponse> listItemTemp;
    private SelectItemBus selectItemBus;
    private NumberFormat nf;
    private Context context;
    /**
     * Loaded once from assets and reused by every view holder for the price, time and capacity
     * text.
     */
    private Typeface typeface;

    public ResultSearchBusListAdapter(Context context, List<SearchBusResponse> list_item, SelectItemBus selectItemBus)
    {
        this.selectItemBus=selectItemBus;
        this.list_item=list_item;
        this.listItemTemp = new ArrayList<>(list_item);
        this.context=context;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/iransans_bold.ttf");

    }

    @Override
    public ResultSearchBusListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bus_result_search, parent, false);
        ResultSearchBusListAdapter.MyViewHolder header = new ResultSearchBusListAdapter.MyViewHolder(itemLayoutView);
        return header;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SearchBusResponse searchBusResponse=list_item.get(position);
        // The raw price passes through UtilPrice.convertToToman before display, and filterAll
        // compares the unconverted value.
        holder.txtPrice.setText(UtilPrice.convertToToman(searchBusResponse.getPrice()));
        holder.txtTime.setText(searchBusResponse.getDeparureTime());
        holder.txtTypeBus.setText(searchBusResponse.getBusType());
        // Only the exact string "1" shows VIP. Any other value, null included, shows the
        // regular-class label.
        holder.txtTypeClass.setText("1".equals(searchBusResponse.getVip()) ? "VIP" : "معمولی");
        holder.txtCapacityRemaining.setText(searchBusResponse.getCapacity()+"نفر");
        holder.txtCompany.setText(searchBusResponse.getCompany());
        // The logo URL joins the master base URL, the bus image folder and the item's img name.
        // Picasso loads it into the row asynchronously.
        String url=BaseConfig.BASE_URL_MASTER+"assets/images/bus/"+searchBusResponse.getImg();
        Picasso.get().load(url).into(holder.imgLogoBus);



    }



    /**
     * Keys as FilterBus writes them: fcp price step (x 5,000 toman, first value only), fcbt bus
     * type ("1" VIP, "0" normal), fctto departure bands 0-3 of six hours, fcs sort (0 price, 1 time,
     * 2 company, 3 capacity). Returns the rows shown; on a value that does not parse, the full list.
     */
    public ArrayList<SearchBusResponse> filterAll(ArrayMap<String, List<String>> selectedFilter) {
        // Rebuilt from listItemTemp on each call, so results never depend on an earlier filter.
        ArrayList<SearchBusResponse> listFiltered = new ArrayList<>();
        try {
            // get returns null for an absent key, and each check below skips its filter when that
            // happens.
            List<String> listFilterTime = selectedFilter.get("fctto");
            List<String> listFilterMoney = selectedFilter.get("fcp");
            List<String> listFilterType = selectedFilter.get("fcbt");
            List<String> listFilterSort = selectedFilter.get("fcs");
            for (SearchBusResponse item : listItemTemp) {
                // The departure band is daytime divided by 6 in integer math. For example, daytime
                // 14 gives 14 / 6 = 2, so the row stays only if "2" is selected.
                if (listFilterTime != null && !listFilterTime.contains(String.valueOf(Integer.valueOf(item.getDaytime()) / 6)))
                    continue;
                // The price divided by 10 must not exceed the step times 5,000. With step "3" the
                // limit is 15,000: a price of 150000 gives 15000 and is kept, while 160000 gives
                // 16000 and is dropped.
                if (listFilterMoney != null && Long.valueOf(item.getPrice()) / 10 > Long.valueOf(listFilterMoney.get(0)) * 5 * 1000)
                    continue;
                if (listFilterType != null && !listFilterType.contains(item.getVip()))
                    continue;
                listFiltered.add(item);
            }
            // Only the first sort value is used. An empty or absent list leaves the rows in source
            // order.
            if (listFilterSort != null && listFilterSort.size() > 0) {
                final String type = listFilterSort.get(0);
                Collections.sort(listFiltered, new Comparator<SearchBusResponse>() {
                    @Override
                    public int compare(SearchBusResponse o1, SearchBusResponse o2) {
                        // Departure times and company names compare as plain strings. Capacity
                        // sorts highest first because the operands are swapped, and "0" or any
                        // other type falls through to ascending price.
                        if (type.equals("1"))
                            return o1.getDeparureTime().compareTo(o2.getDeparureTime());
                        if (type.equals("2"))
                            return o1.getCompany().compareTo(o2.getCompany());
                        if (type.equals("3"))
                            return Integer.valueOf(o2.getCapacity()).compareTo(Integer.valueOf(o1.getCapacity()));
                        return Long.valueOf(o1.getPrice()).compareTo(Long.valueOf(o2.getPrice()));
                    }
                });
            }
            // The shared list is refilled in place instead of replaced, so the reference the
            // caller holds stays current.
            list_item.clear();
            list_item.addAll(listFiltered);
            notifyDataSetChanged();
        } catch (Exception ex) {
            // A non-numeric price, daytime or capacity, or an empty fcp list, throws here. The
            // partial result is then discarded and the whole snapshot is shown and returned.
            resetFilter();
            listFiltered = new ArrayList<>(listItemTemp);
        }
        return listFiltered;
    }

    /**
     * Puts every row back from the constructor snapshot and redraws the list. filterAll also calls
     * this when parsing fails.
     */
    public void resetFilter() {
        list_item.clear();
        list_item.addAll(listItemTemp);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list_item.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public TextView txtPrice;
        public TextView txtTime;
        public TextView txtTypeBus;
        public TextView txtTypeClass;
        public TextView txtCapacityRemaining;
        public ImageView imgLogoBus;
        public TextView txtCompany;



        public MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            layout=(RelativeLayout)itemLayoutView.findViewById(R.id.rowLayout);
            // The regular font is applied to the whole row first. The setTypeface calls below then
            // switch price, time and capacity to the bold face, so this order must stay.
            UtilFonts.overrideFonts(context,layout,  "iran_sans_web.ttf");

            txtPrice=(TextView) itemLayoutView.findViewById(R.id.txtPrice);
            txtTime=(TextView) itemLayoutView.findViewById(R.id.txtTime);
            txtTypeBus=(TextView) itemLayoutView.findViewById(R.id.txtTypeBus);
            txtTypeClass=(TextView) itemLayoutView.findViewById(R.id.txtTypeClass);
            txtCapacityRemaining=(TextView) itemLayoutView.findViewById(R.id.txtCapacityRemaining);
            imgLogoBus=(ImageView) itemLayoutView.findViewById(R.id.imgLogoBus);
            txtCompany=(TextView) itemLayoutView.findViewById(R.id.txtCompany);
            itemView.setAlpha((float) 0.8);
            txtCapacityRemaining.setTypeface(typeface);
            txtPrice.setTypeface(typeface);
            txtTime.setTypeface(typeface);


            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read when the click happens, so the item passed on is the
                    // one the row shows after any filtering.
                    selectItemBus.onSelectItemBus(list_item.get(getLayoutPosition()));

                }
            });

        }


    }
}
