/*
 * Shows domestic round-trip flight results in a RecyclerView and lets the user filter and sort
 * them. The constructor keeps the caller's list as the live list that rows are drawn from, and
 * copies it once into a snapshot. filterAll and resetFilter rebuild the live list from that
 * snapshot, while the sort methods reorder the live list in place and refresh the view. Row taps
 * and refund-button taps look up the tapped row's item in the live list and pass it to the
 * matching callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlightTwoWayModel;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.SelectItemFlightDomesticTwoWay;
import instime.respina24.Tools.Util.TimeDate;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.Util.log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TwoWayDomesticListAdapter extends RecyclerView.Adapter<TwoWayDomesticListAdapter.MyViewHolder> {

    /**
     * Values of getNoe that the flight-type filter matches: entries containing "1" select items
     * with the first value, and entries containing "0" select items with the second.
     */
    private static final String TYPE_FLIGHT_TSYSTEM = "tisystem";
    private static final String TYPE_FLIGHT_TCHARTER = "ticharter";
    /**
     * Live list that the rows are drawn from. It is the caller's own list object until clearList
     * swaps in a new one, so filtering and sorting also change the caller's list.
     */
    private ArrayList<DomesticFlightTwoWayModel> listItem;
    /**
     * Snapshot of the items at construction, the base that every filterAll and resetFilter
     * restarts from.
     */
    private ArrayList<DomesticFlightTwoWayModel> listItemTemp;
    private Context context;
    private SelectItemFlightDomesticTwoWay selectItemFlightDomestic;
    /**
     * Null until setupRefundClick is called, and the refund button handler calls it directly, so
     * setup must happen before that button is tapped.
     */
    private SelectItemFlightDomesticTwoWay selectItemFlightRefundDomestic;

    public TwoWayDomesticListAdapter(Context context, ArrayList<DomesticFlightTwoWayModel> listItem, SelectItemFlightDomesticTwoWay selectItemFlightDomestic) {
        this.selectItemFlightDomestic = selectItemFlightDomestic;
        this.listItem = listItem;
        this.context= context;
        // Copies the entries, so later clears of listItem leave the snapshot intact.
        listItemTemp =new ArrayList<>();
        listItemTemp.addAll(listItem);
    }
    public void setupRefundClick(SelectItemFlightDomesticTwoWay selectItemFlightRefundDomestic){
        this.selectItemFlightRefundDomestic=selectItemFlightRefundDomestic;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_domestic_flight, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DomesticFlightTwoWayModel uf = listItem.get(position);
        try {
            UtilImageLoader.loadImageWithCacheGlid(context, uf.getCompanyImg(), holder.imgLogoAirLine, R.mipmap.ic_launcher);
            // The cabin label appears only for the exact value BUSINESS. Any other cabin blanks
            // it, which also clears text left over from a recycled row.
            if ("BUSINESS".equals(uf.getCobin())){
                holder.txtCobin.setText(uf.getCobin());
            }else{
                holder.txtCobin.setText("");
            }
            holder.txtAirlineName.setText(uf.getCompanyFa());
            holder.txtLeaveClock.setText(uf.getClock());
            // A null or empty arrival time clears the field rather than keeping a recycled row's
            // value.
            if(uf.getArriveClock()==null || uf.getArriveClock().length()==0)
                holder.txtLandClock.setText("");
            else
                holder.txtLandClock.setText(uf.getArriveClock());
            // Builds one detail line. The flight number is always included. The aircraft type is
            // added only when present and not "0", and stops are added under the class label only
            // when non-empty.
            StringBuilder info=new StringBuilder();
            info.append(context.getString(R.string.flightNumber))
                    .append(":").append(uf.getNumber()).append("   ");
            if(uf.getFlightName()!=null && uf.getFlightName().length()>0 && !uf.getFlightName().equals("0"))
                info.append(context.getString(R.string.typeAirPlane))
                        .append(":").append(uf.getFlightName()).append("   ");
            if(uf.getStops()!=null && uf.getStops().length()>0)
                info.append(context.getString(R.string.justClass))
                        .append(":").append(uf.getStops());
            holder.txtDetailsFlight.setText(info);
            // A value equal to the literal in the check is shown as it is; any other value, such
            // as a seat count, gets a suffix appended.
            if (uf.getShowNum().contentEquals("موجود"))
                holder.txtCapacity.setText(uf.getShowNum());
            else
                holder.txtCapacity.setText(String.format("%s%s", uf.getShowNum(), " نفر"));

            // The adult price is truncated to int and then widened. Commas are stripped from the
            // discount text, so "1,250,000" parses to 1250000. Unparsable text falls back to the
            // adult price, which hides the second price.
            long adlPrice = uf.getAdlPrice().intValue();
            long discountPrice;
            try {
                discountPrice = Long.parseLong(uf.getDiscountPrice().replace(",", ""));
            } catch (NumberFormatException e) {
                discountPrice = adlPrice;
            }
            // When the two prices differ, the discount becomes the main price and the adult price
            // is shown struck through. For example, 900000 against 1000000 shows 900000 with
            // 1000000 crossed out.
            if (discountPrice != adlPrice) {
                holder.txtPrice.setText(UtilPrice.convertToToman(discountPrice));
                holder.txtPrice2.setText(UtilPrice.convertToToman(adlPrice));
                holder.txtPrice2.setPaintFlags(holder.txtPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtPrice2.setVisibility(View.VISIBLE);
            } else {
                holder.txtPrice.setText(UtilPrice.convertToToman(adlPrice));
                // Hidden rather than cleared, so a struck-through price from a recycled row is not
                // left visible.
                holder.txtPrice2.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }

    }
    public void clearList(){
        // Replaces the list rather than clearing it, so the caller's list and the snapshot keep
        // their items and resetFilter can refill later.
        listItem = new ArrayList<>();
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * Looks up the row's views once per inflated row and wires the row-level and refund click
     * handlers.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCobin,txtAirlineName,txtLandClock, txtLeaveClock,txtDetailsFlight,txtCapacity,txtPrice,txtPrice2;
        public ImageView imgLogoAirLine;
        public RelativeLayout btnShowRefund,btnNotifyMe;

        public MyViewHolder(View view) {
            super(view);
            // Fonts are applied to the whole row tree before the individual views are looked up.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtCobin = (TextView) view.findViewById(R.id.txtCobin);
            txtAirlineName = (TextView) view.findViewById(R.id.txtAirlineName);
            imgLogoAirLine = (ImageView) view.findViewById(R.id.imgLogoAirLine);
            txtLandClock = (TextView) view.findViewById(R.id.txtLandClock);
            txtLeaveClock = (TextView) view.findViewById(R.id.txtLeaveClock);
            txtDetailsFlight=(TextView)view.findViewById(R.id.txtDetailsFlight);
            txtCapacity=(TextView)view.findViewById(R.id.txtCapacity);
            btnShowRefund=(RelativeLayout)view.findViewById(R.id.btnShowRefund);
            txtPrice=(TextView)view.findViewById(R.id.tvPrice);
            txtPrice2=(TextView)view.findViewById(R.id.tvPrice2);
            txtCapacity=(TextView)view.findViewById(R.id.txtCapacity);
            btnNotifyMe=(RelativeLayout)view.findViewById(R.id.btnNotifyMe);

            txtDetailsFlight.setSelected(true);
            // The notify button is always hidden in this list.
            btnNotifyMe.setVisibility(View.GONE);

            // getLayoutPosition indexes the live list, so a tap resolves to the item currently
            // shown in that row, even after filtering or sorting.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemFlightDomestic.onSelectItemFlight(listItem.get(getLayoutPosition()));
                }
            });
            btnShowRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemFlightRefundDomestic.onSelectItemFlight(listItem.get(getLayoutPosition()));
                }
            });
            }

    }

    /**
     * Keys map to criteria: fctto is hour buckets, fctc is companies, fctt is flight types, fcp is
     * the price ceiling, cobin is the cabin, and fcs is the sort type. A missing key skips that
     * criterion. The hour step starts from the full snapshot, and each later step narrows the
     * previous result, using items as scratch space. If any step throws, the error is logged, the
     * view is refreshed and the list it shows is returned.
     */
    public ArrayList<DomesticFlightTwoWayModel> filterAll(ArrayMap<String, List<String>> filterAll) {
        // Accumulates each step's survivors. At the end it is copied into listItem and returned,
        // but it keeps filter order, because the sort methods reorder only listItem.
        ArrayList<DomesticFlightTwoWayModel> filteredModelList = new ArrayList<>();
        try {
            List<String> hour = filterAll.get("fctto");
            List<String> price = filterAll.get("fcp");
            List<String> company = filterAll.get("fctc");
            List<String> flightType = filterAll.get("fctt");
            List<String> cobin = filterAll.get("cobin");
            List<String> type = filterAll.get("fcs");

            ArrayList<DomesticFlightTwoWayModel> items = new ArrayList<>();
            // Restores the live list from the snapshot, so filters never stack across calls.
            listItem.clear();
            listItem.addAll(listItemTemp);

            // getDaytime is parsed as an hour, and the item is kept if that hour falls in any
            // listed bucket (see hasTime). The break keeps each item at most once. A non-numeric
            // value throws and ends in the catch.
            if (hour != null ) {
                for (DomesticFlightTwoWayModel domesticFlightTwoWayModel : listItem) {
                    for (int i = 0; i < hour.size(); i++) {
                        int timeHour = Integer.valueOf(domesticFlightTwoWayModel.getDaytime());
                        if (hasTime(Integer.valueOf(hour.get(i)), timeHour)) {
                            filteredModelList.add(domesticFlightTwoWayModel);
                            break;
                        }
                    }
                }
            } else {
                new log("hour:");
                filteredModelList.addAll(listItem);
            }
            // Keeps items whose company equals one of the listed values exactly.
            if (company != null) {
                for (DomesticFlightTwoWayModel domesticFlightTwoWayModel : filteredModelList) {
                    for (int i = 0; i < company.size(); i++) {
                        if (domesticFlightTwoWayModel.getCompany().contentEquals(company.get(i))){
                            items.add(domesticFlightTwoWayModel);
                            break;
                        }
                    }

                }
                filteredModelList.clear();
                filteredModelList.addAll(items);
                items.clear();
            }
            // Each entry is tested for containing "0" or "1", not for equality, so an entry such
            // as "01" can match either flight type.
            if (flightType!= null) {
                for (DomesticFlightTwoWayModel domesticFlightTwoWayModel : filteredModelList) {
                    for (int i = 0; i <flightType.size();i++) {
                        if (flightType.get(i).contains("0") && domesticFlightTwoWayModel.getNoe().contentEquals(TYPE_FLIGHT_TCHARTER)){
                            items.add(domesticFlightTwoWayModel);
                            break;
                        }
                        else if (flightType.get(i).contains("1") && domesticFlightTwoWayModel.getNoe().contentEquals(TYPE_FLIGHT_TSYSTEM))
                            items.add(domesticFlightTwoWayModel);

                    }

                }
                filteredModelList.clear();
                filteredModelList.addAll(items);
                items.clear();
            }
            // Only the first entry is used as the ceiling: it is scaled by 20000 and compared with
            // the adult price divided by 10. For "5", p is 100000, so an adult price of 950000
            // (95000) stays and 1200000 (120000) is dropped.
            if (price != null) {
                long p = Long.valueOf(price.get(0)) * 20* 1000;
                for (DomesticFlightTwoWayModel domesticFlightTwoWayModel : filteredModelList) {
                    if (price != null && price.size() > 0 && Long.valueOf(domesticFlightTwoWayModel.getAdlPrice().intValue())/10l <= p)
                        items.add(domesticFlightTwoWayModel);
                }
                filteredModelList.clear();
                filteredModelList.addAll(items);
                items.clear();

            }
            // Keeps items whose cabin equals one of the listed values exactly.
            if (cobin != null) {
                for (DomesticFlightTwoWayModel domesticFlightTwoWayModel : filteredModelList) {
                    for (int i = 0; i < cobin.size(); i++)
                    if (domesticFlightTwoWayModel.getCobin().contentEquals(cobin.get(i))){
                        items.add(domesticFlightTwoWayModel);
                        break;
                    }
                }
                filteredModelList.clear();
                filteredModelList.addAll(items);
                items.clear();
            }

            // Publishes the filtered result before sorting, so the sort methods reorder exactly
            // these items.
            listItem.clear();
            listItem.addAll(filteredModelList);
            notifyDataSetChanged();
            // The first entry picks the order: "0" price, "1" departure time, "2" airline code,
            // "3" capacity, "4" cabin. Any other value leaves the filter order.
            if (type != null)
                if (type != null && type.size() > 0) {
                    String sortType = type.get(0);
                    if (sortType.contentEquals("0")) {
                        sortByMoney();
                    } else if (sortType.contentEquals("1")) {
                        sortByTime();
                    } else if (sortType.contentEquals("2")) {
                        sortByFlightAirline();
                    } else  if (sortType.contentEquals("3")) {
                        sortByCapacity();
                    }else  if (sortType.contentEquals("4")){
                        sortByFlightClass();
                    }

                }
        }catch (Exception ex){
            new log("err:"+ex.getMessage());
            notifyDataSetChanged();
            return new ArrayList<>(listItem);
        }

        return filteredModelList;
    }
    /**
     * Returns the snapshot object itself, so changes made through it alter what resetFilter and
     * filterAll restore.
     */
    public ArrayList<DomesticFlightTwoWayModel> getFullItems() {
        return listItemTemp;
    }
    public void resetFilter() {
        try {
            // Refills the live list from the snapshot; any thrown exception is swallowed.
            listItem.clear();
            listItem.addAll(listItemTemp);
            notifyDataSetChanged();
        } catch (Exception ex) { }
    }
    /**
     * Reads the currently shown list rather than the snapshot and leaves the adapter unchanged,
     * returning the items whose hour falls in a listed bucket.
     */
    public ArrayList<DomesticFlightTwoWayModel> filterByTime(List<String> typeTime) {
        ArrayList<DomesticFlightTwoWayModel> filteredModelList = new ArrayList<>();

        for (DomesticFlightTwoWayModel df : listItem) {
            for (int i = 0; i < typeTime.size(); i++) {
                int timeHour = Integer.valueOf(df.getDaytime());
                if (hasTime(Integer.valueOf(typeTime.get(i)), timeHour)) {
                    filteredModelList.add(df);
                }
            }
        }
        return filteredModelList;
    }
    /**
     * Bucket 0 is hours 0–5, 1 is 6–11, 2 is 12–17, 3 is 18–23, and 4 is 0–6 inclusive. Hour 6
     * therefore matches both bucket 1 and bucket 4. An unknown bucket or out-of-range hour gives
     * false.
     */
    private Boolean hasTime(int timeType, int time) {
        try {
            if (timeType == 0 && time >= 0 && time < 6) return true;
            if (timeType == 1 && time >= 6 && time < 12) return true;
            if (timeType == 2 && time >= 12 && time < 18) return true;
            if (timeType == 3 && time >= 18 && time <= 23) return true;
            if (timeType == 4 && time >= 0 && time <= 6) return true;

        } catch (Exception ex) {
        }
        return false;
    }
    /**
     * Sorts ascending by getValidShowNumber parsed as int. A parse failure ends the sort inside
     * the catch and skips the refresh.
     */
    public void sortByCapacity(){
        try {
            Collections.sort(listItem, new Comparator<DomesticFlightTwoWayModel>() {
                @Override
                public int compare(DomesticFlightTwoWayModel lhs, DomesticFlightTwoWayModel rhs) {
                    return  Integer.valueOf(lhs.getValidShowNumber()).compareTo(Integer.valueOf(rhs.getValidShowNumber()));
                }
            });
            notifyDataSetChanged();
        } catch (Exception ex) { }
    }
    /**
     * Sorts by departure clock converted through TimeDate.getTime, earliest first.
     */
    public void sortByTime(){
        try {
            Collections.sort(listItem, new Comparator<DomesticFlightTwoWayModel>() {
                @Override
                public int compare(DomesticFlightTwoWayModel lhs, DomesticFlightTwoWayModel rhs) {
                    return  Long.valueOf(TimeDate.getTime(lhs.getClock())).compareTo(Long.valueOf(TimeDate.getTime(rhs.getClock())));
                }
            });
            notifyDataSetChanged();
        } catch (Exception ex) { }
    }

    /**
     * Sorts cheapest first by adult price, truncated to int as in the row binding.
     */
    public void sortByMoney(){
        try {
            Collections.sort(listItem, new Comparator<DomesticFlightTwoWayModel>() {
                @Override
                public int compare(DomesticFlightTwoWayModel lhs, DomesticFlightTwoWayModel rhs) {
                    return  Long.valueOf(lhs.getAdlPrice().intValue()).compareTo(Long.valueOf(rhs.getAdlPrice().intValue()));
                }
            });
            notifyDataSetChanged();
        } catch (Exception ex) { }
    }

    /**
     * Airline codes are compared as integers, so "9" comes before "10". A non-numeric code ends
     * the sort in the catch.
     */
    public void sortByFlightAirline(){
        try {
            Collections.sort(listItem, new Comparator<DomesticFlightTwoWayModel>() {
                @Override
                public int compare(DomesticFlightTwoWayModel lhs, DomesticFlightTwoWayModel rhs) {
                    return Integer.valueOf(lhs.getAirlineCode()).compareTo(Integer.valueOf(rhs.getAirlineCode()));
                }
            });
            notifyDataSetChanged();
        } catch (Exception ex) { }
    }
    /**
     * Cabin names are compared with String.compareTo, which is lexicographic and case-sensitive.
     */
    public void sortByFlightClass(){
        try {
            Collections.sort(listItem, new Comparator<DomesticFlightTwoWayModel>() {
                @Override
                public int compare(DomesticFlightTwoWayModel lhs, DomesticFlightTwoWayModel rhs) {
                    return  lhs.getCobin().compareTo(rhs.getCobin());
                }
            });
            notifyDataSetChanged();
        } catch (Exception ex) { }
    }
}
