/*
 * Displays domestic train search results in a RecyclerView and lets the caller filter and sort
 * them in place. Two lists are kept: listItem is what the rows show and the click handlers read,
 * and listItemTemp is the full set that filterAll and resetFilter copy back from. filterAll
 * narrows the full set through up to five criteria in a fixed order, puts the result into the
 * shown list, and then may call one of the sort methods, which reorder only the shown list. Row
 * taps and the two row buttons pass the row's current item to one of three listeners given to the
 * constructor.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter.SelectItemTrainSearchListener;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.TimeDate;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.Util.UtilPrice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TrainListAdapter extends RecyclerView.Adapter<TrainListAdapter.MyViewHolder> {

    /**
     * Called with the row's item when the whole row is tapped.
     */
    private SelectItemTrainSearchListener selectItemTrainSearchListener;
    /**
     * Called with the row's item when btnShowRefund is tapped.
     */
    private SelectItemTrainSearchListener selectItemShowStopsTrainSearchListener;
    /**
     * Called with the row's item when btnNotifyMe is tapped; onBindViewHolder hides that button
     * for every row whose type is "10" and shows it for all other rows, full or not.
     */
    private SelectItemTrainSearchListener selectItemNotifyTrainSearchListener;

    private Context context;
    /**
     * Holds the list object passed to the constructor, not a copy, so filtering and sorting, which
     * clear and refill it in place, also change the caller's list until clearList replaces it.
     */
    private ArrayList<TrainResponse> listItem;
    /**
     * Full result set that each filter starts from; only the constructor, add and clearList change
     * it.
     */
    private ArrayList<TrainResponse> listItemTemp;


    /**
     * Each sort method sets its matching flag to true; both time sorts set hasSortReserveByTime.
     */
    private Boolean hasSortReserveByTrainCapacity = false, hasSortReserveByTime = false, hasSortReserveByMoney = false;

    public TrainListAdapter(Context context, ArrayList<TrainResponse> listItem,
                            SelectItemTrainSearchListener selectItemTrainSearchListener,
                            SelectItemTrainSearchListener selectItemShowStopsTrainSearchListener,
                            SelectItemTrainSearchListener selectItemNotifyTrainSearchListener) {

        this.selectItemTrainSearchListener = selectItemTrainSearchListener;
        this.selectItemShowStopsTrainSearchListener = selectItemShowStopsTrainSearchListener;
        this.selectItemNotifyTrainSearchListener = selectItemNotifyTrainSearchListener;


        this.listItem = listItem;
        // The snapshot is copied once here. Items passed to add() later are appended to it as
        // well, so a later filter or reset keeps them.
        this.listItemTemp = new ArrayList<>();
        listItemTemp.addAll(listItem);

        this.context = context;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtRefund;
        public TextView txtOriginCity, txtDescription, txtCapacity, txtAirlineName, txtLeaveClock, txtLandClock, txtDetailsFlight, txtPrice, txtPrice2;
        public ImageView imgLogoAirLine;
        private CardView cardView;
        private RelativeLayout btnShowRefund, btnNotifyMe;


        /**
         * Binds the row views once per holder. The click handlers look up the item by the holder's
         * adapter position at click time, so after a filter or sort they pass the item now shown
         * rather than the one first bound.
         */
        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

            cardView = view.findViewById(R.id.cardView);
            txtOriginCity = view.findViewById(R.id.txtOriginCity);
            txtDescription = view.findViewById(R.id.txtDescription);
            txtAirlineName = view.findViewById(R.id.txtAirlineName);
            imgLogoAirLine = view.findViewById(R.id.imgLogoAirLine);

            txtLandClock = view.findViewById(R.id.txtLandClock);
            txtLeaveClock = view.findViewById(R.id.txtLeaveClock);
            txtDetailsFlight = view.findViewById(R.id.txtDetailsFlight);
            txtCapacity = view.findViewById(R.id.txtCapacity);
            btnShowRefund = view.findViewById(R.id.btnShowRefund);

            txtPrice = view.findViewById(R.id.tvPrice);
            txtPrice2 = view.findViewById(R.id.tvPrice2);
            txtCapacity = view.findViewById(R.id.txtCapacity);
            btnNotifyMe = view.findViewById(R.id.btnNotifyMe);
            txtRefund = view.findViewById(R.id.txtRefund);

            // A selected TextView is what lets a marquee run, if the layout sets one for the
            // details line.
            txtDetailsFlight.setSelected(true);
            txtRefund.setText("جزئیات");


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION (-1) while the row is being removed
                    // or before layout catches up, and listItem.get(-1) would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemTrainSearchListener.onSelectItemTrain(listItem.get(getAdapterPosition()));
                }
            });

            btnShowRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemShowStopsTrainSearchListener.onSelectItemTrain(listItem.get(getAdapterPosition()));
                }
            });

            btnNotifyMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemNotifyTrainSearchListener.onSelectItemTrain(listItem.get(getAdapterPosition()));
                }
            });

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vehicle_domestic_flight_new, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final TrainResponse model = listItem.get(position);


        holder.txtOriginCity.setText(model.getFromFa());
        holder.txtDescription.setText(model.getToFa());
        // The logo file name is the owner code in lower case plus ".png"; for example owner "RJ"
        // gives FOLDER_IMAGE_TRAIN_URL + "rj.png".
        String url = BaseConfig.FOLDER_IMAGE_TRAIN_URL + model.getOwner().toLowerCase() + ".png";
        UtilImageLoader.loadImageWithCacheGlid(context, url, holder.imgLogoAirLine, R.mipmap.ic_launcher);

        holder.txtAirlineName.setText(model.getWagonName());

        holder.txtLeaveClock.setText(model.getExitTime());
        // Both branches set the text because holders are recycled; without the else, a row with no
        // arrival time would keep the previous row's time.
        if (model.getTimeOfArrival() != null && model.getTimeOfArrival().length() != 0)
            holder.txtLandClock.setText(model.getTimeOfArrival());
        else holder.txtLandClock.setText("");


        // Builds a single line: the company, then the train number only when it is non-empty, then
        // the salon type with the compartment capacity and unit.
        StringBuilder stringBuilderDetails = new StringBuilder();
        stringBuilderDetails.append(context.getString(R.string.trainCompany));
        stringBuilderDetails.append(":");
        stringBuilderDetails.append(model.getOwnerFa());
        stringBuilderDetails.append("   ");
        if (model.getNumber() != null && model.getNumber().length()>0) {
            stringBuilderDetails.append(context.getString(R.string.trainNumber));
            stringBuilderDetails.append(":");
            stringBuilderDetails.append(model.getNumber());
            stringBuilderDetails.append("   ");
        }
        stringBuilderDetails.append(context.getString(R.string.salonType));
        stringBuilderDetails.append(":");
        // An IsCompartment value of "1" selects the compartment label; any other value selects the
        // hall label.
        if (model.getIsCompartment().contentEquals("1")) {
            stringBuilderDetails.append(context.getText(R.string.cope) + " " + model.getCompartmentCapicity() + " " + context.getText(R.string.unitCountTrain));
        } else {
            stringBuilderDetails.append(context.getText(R.string.hall) + " " + model.getCompartmentCapicity() + " " + context.getText(R.string.unitCountTrain));

        }

        holder.txtDetailsFlight.setText(stringBuilderDetails);


        // A capacity that is null, non-numeric or not above zero once any "+" is removed is shown
        // as full.
        if (!hasCapacity(model.getCapacity())) {
            holder.txtCapacity.setText("ظرفیت تکمیل");
            holder.btnNotifyMe.setVisibility(model.getTypeT().equals("10") ? View.GONE : View.VISIBLE);
            // A grey card marks a full train; the other branch sets the card back to white,
            // because the holder may be reused for a train with seats.
            holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color_grey_300));
        } else {
            // Rows of type "10" get a different unit suffix on the capacity and never show the
            // notify button.
            if (model.getTypeT().equals("10")) {
                holder.btnNotifyMe.setVisibility(View.GONE);
                holder.txtCapacity.setText(String.format("%s%s", model.getCapacity(), " خودرو"));
            } else {
                holder.btnNotifyMe.setVisibility(View.VISIBLE);
                holder.txtCapacity.setText(String.format("%s%s", model.getCapacity(), " نفر"));
            }
            holder.cardView.setBackgroundColor(Color.WHITE);
        }

        long fullPrice = model.getFullPriceRial();
        long discountPrice = model.getDiscountprice();

        // The discount is in toman and the full price in rial, so they are compared after dividing
        // by 10. For example, a 1,200,000-rial fare with discount 120,000 shows one price; with
        // discount 100,000 it shows 100,000 and a struck-through full price.
        if (discountPrice != fullPrice / 10) {
            holder.txtPrice.setText(UtilPrice.getFormattedToman(discountPrice));
            holder.txtPrice2.setText(UtilPrice.convertToToman(String.valueOf(fullPrice)));
            // The strike flag is OR-ed into the existing paint flags; the else branch only hides
            // txtPrice2, and the flag is set again whenever txtPrice2 is shown.
            holder.txtPrice2.setPaintFlags(holder.txtPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtPrice2.setVisibility(View.VISIBLE);
        } else {
            holder.txtPrice.setText(UtilPrice.convertToToman(String.valueOf(fullPrice)));
            holder.txtPrice2.setVisibility(View.GONE);
        }


        // Runs on every bind, so rows slide in again as they scroll back into view and after each
        // notifyDataSetChanged.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);


    }

    /**
     * For example "12+" parses as 12 and counts as available, while a null capacity throws
     * NullPointerException here and returns false.
     */
    private Boolean hasCapacity(String capacity) {
        try {
            int countCapacity = Integer.valueOf(capacity.replace("+", ""));
            return countCapacity > 0;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns the snapshot list itself, not a copy, so changes made by the caller also change what
     * filterAll and resetFilter restore.
     */
    public ArrayList<TrainResponse> getFullItems() {
        return listItemTemp;
    }

    /**
     * Both fields get new list objects, so the adapter stops sharing the caller's list; later
     * filters start from this empty snapshot until add is called.
     */
    public void clearList() {
        listItem = new ArrayList<>();
        listItemTemp = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }


    /**
     * Each key that is present narrows the result, and a missing key skips that stage: fctto
     * departure bands, fctl arrival bands, fcp price limit, fctt salon type, fctc company, fcs
     * sort. The returned list keeps the filter order; only listItem is sorted afterwards.
     */
    public ArrayList<TrainResponse> filterAll(ArrayMap<String, List<String>> selectedFilter) {

        ArrayList<TrainResponse> listFiltered = new ArrayList<>();
        try {

            List<String> listFilterBaseTimeTakeOff = selectedFilter.get("fctto");
            List<String> listFilterBaseTimeLanding = selectedFilter.get("fctl");
            List<String> listFilterBaseMoney = selectedFilter.get("fcp");
            List<String> listFilterBaseType = selectedFilter.get("fctt");
            List<String> listFilterBaseTrainCompany = selectedFilter.get("fctc");
            List<String> listFilterBaseSort = selectedFilter.get("fcs");

            ArrayList<TrainResponse> listBuffer = new ArrayList<>();

            // Starting again from the full snapshot makes each call independent of the filter
            // applied before it.
            listItem.clear();
            listItem.addAll(listItemTemp);


            if (listFilterBaseTimeTakeOff != null) {
                // An item is added once for each selected band it falls in; the bands don't
                // overlap, so an item is added twice only when a band value is listed twice. The
                // type and company stages below behave the same way.
                for (TrainResponse item : listItem) {

                    for (int k = 0; k < listFilterBaseTimeTakeOff.size(); k++) {

                        // getDayTime must be a whole hour written as digits; anything else throws
                        // and ends in the catch below.
                        int hour = Integer.valueOf(item.getDayTime());

                        if (hasTime(Integer.valueOf(listFilterBaseTimeTakeOff.get(k)), hour)) {
                            listFiltered.add(item);
                        }
                    }
                }
            } else {
                listFiltered.addAll(listItem);
            }


            if (listFilterBaseTimeLanding != null) {
                for (TrainResponse item : listFiltered) {
                    for (int k = 0; k < listFilterBaseTimeLanding.size(); k++) {

                        // The arrival hour is the text before ':' in the arrival time, e.g.
                        // "18:10" gives 18.
                        int hour = Integer.valueOf(item.getTimeOfArrival().split(":")[0]);

                        if (hasTime(Integer.valueOf(listFilterBaseTimeLanding.get(k)), hour)) {
                            listBuffer.add(item);
                        }
                    }
                }
                // Each stage after the first writes its matches into listBuffer, copies them back
                // into listFiltered and clears the buffer, so the next stage starts empty.
                listFiltered.clear();
                listFiltered.addAll(listBuffer);
                listBuffer.clear();
            }

            if (listFilterBaseMoney != null) {

                // Only the first value is used. It is multiplied by 5,000 and compared with the
                // full price in toman (rial / 10); for example "40" gives 200,000, so a
                // 1,800,000-rial fare (180,000) is kept and a 2,500,000-rial fare (250,000) is
                // dropped.
                Long price = Long.valueOf(listFilterBaseMoney.get(0)) * 5 * 1000;

                for (TrainResponse item : listFiltered) {
                    if ((Long.valueOf((item.getFullPriceRial() / 10))) <= price)
                        listBuffer.add(item);
                }
                listFiltered.clear();
                listFiltered.addAll(listBuffer);
                listBuffer.clear();
            }


            if (listFilterBaseType != null) {
                for (TrainResponse item : listFiltered) {
                    for (int k = 0; k < listFilterBaseType.size(); k++) {
                        // Keeps items whose IsCompartment text equals a selected value, the same
                        // field that chooses the compartment or hall label when binding.
                        if (item.getIsCompartment().contentEquals(listFilterBaseType.get(k)))
                            listBuffer.add(item);
                    }
                }
                listFiltered.clear();
                listFiltered.addAll(listBuffer);
                listBuffer.clear();
            }

            if (listFilterBaseTrainCompany != null) {
                for (TrainResponse item : listFiltered) {
                    for (int k = 0; k < listFilterBaseTrainCompany.size(); k++) {
                        // The company is matched against the raw owner code, the same value used
                        // for the logo file name.
                        if (item.getOwner().contentEquals(listFilterBaseTrainCompany.get(k)))
                            listBuffer.add(item);
                    }
                }
                listFiltered.clear();
                listFiltered.addAll(listBuffer);
                listBuffer.clear();
            }


            // listItem is refilled in place rather than reassigned, so the caller's list object
            // holds the filtered result too.
            listItem.clear();
            listItem.addAll(listFiltered);
            notifyDataSetChanged();


            if (listFilterBaseSort != null) {
                if (listFilterBaseSort != null && listFilterBaseSort.size() > 0) {
                    // Only the first sort value is read; a value other than "0" to "3" leaves the
                    // list in filter order.
                    String type = listFilterBaseSort.get(0);
                    if (type.contentEquals("0"))//price
                        sortByMoney();
                    else if (type.contentEquals("1"))//departure time
                        sortByTimeTakeOff();
                    else if (type.contentEquals("2"))  //arrival time
                        sortByTimeLanding();
                    else if (type.contentEquals("3"))  //capacity
                        sortByTrainCapacity();
                }
            }
        } catch (Exception ex) {
            // On any parse or index failure, the full unfiltered list is shown and returned.
            resetFilter();
            return new ArrayList<>(listItem);
        }
        return listFiltered;
    }


    /**
     * Band 0 to 3 maps to the hours [0,6), [6,12), [12,18) and [18,24). For example hour 14
     * matches only band 2; an hour outside 0 to 23 or a band outside 0 to 3 matches nothing.
     */
    private Boolean hasTime(int timeType, int hour) {
        try {
            if (timeType == 0 && hour >= 0 && hour < 6) return true;
            if (timeType == 1 && hour >= 6 && hour < 12) return true;
            if (timeType == 2 && hour >= 12 && hour < 18) return true;
            if (timeType == 3 && hour >= 18 && hour < 24) return true;
            return false;
        } catch (Exception ex) {
            return false;
        }
    }


    /**
     * Restores the full snapshot without touching the sort flags; any exception is swallowed and
     * the list is left as it was.
     */
    public void resetFilter() {
        try {
            listItem.clear();
            listItem.addAll(listItemTemp);
            this.notifyDataSetChanged();

        } catch (Exception ex) {
        }
    }

    /**
     * Appends to both lists so the new items survive later filters and resets. A null list makes
     * the first addAll throw, which is caught, and then neither list changes.
     */
    public void add(
            ArrayList<TrainResponse> list) {
        try {
            listItem.addAll(list);
            listItemTemp.addAll(list);
            notifyDataSetChanged();
        } catch (Exception ex) {
        }
    }

    /**
     * Every capacity must parse as an int once any "+" is removed, or the sort throws. When
     * called from filterAll, that leads to resetFilter.
     */
    public void sortByTrainCapacity() {

        // Ascending by seat count with "+" removed. Collections.sort is stable, so trains with
        // equal counts keep their filter order; this also holds for the other sorts.
        Collections.sort(listItem, new Comparator<TrainResponse>() {
            @Override
            public int compare(TrainResponse o1, TrainResponse o2) {
                return (Integer.valueOf(o1.getCapacity().replace("+", "")).compareTo(Integer.valueOf(o2.getCapacity().replace("+", ""))));
            }
        });

        hasSortReserveByTrainCapacity = true;
        notifyDataSetChanged();
    }

    public void sortByTimeTakeOff() {


        // Ascending by the value TimeDate.getTime gives for each exit time, read through
        // Long.valueOf.
        Collections.sort(listItem, new Comparator<TrainResponse>() {
            @Override
            public int compare(TrainResponse p1, TrainResponse p2) {
                Long l1 = Long.valueOf(TimeDate.getTime(p1.getExitTime()));
                Long l2 = Long.valueOf(TimeDate.getTime(p2.getExitTime()));
                return l1.compareTo(l2);
            }
        });

        hasSortReserveByTime = true;
        notifyDataSetChanged();

    }

    public void sortByTimeLanding() {

        Collections.sort(listItem, new Comparator<TrainResponse>() {
            @Override
            public int compare(TrainResponse p1, TrainResponse p2) {
                // Same ordering as the departure sort, applied to the arrival time text.
                long l1 = Long.valueOf(TimeDate.getTime(p1.getTimeOfArrival()));
                long l2 = Long.valueOf(TimeDate.getTime(p2.getTimeOfArrival()));
                return Long.compare(l1, l2);
            }
        });

        // Sets the same flag as the departure sort.
        hasSortReserveByTime = true;
        notifyDataSetChanged();
    }

    public void sortByMoney() {

        Collections.sort(listItem, new Comparator<TrainResponse>() {
            @Override
            public int compare(TrainResponse p1, TrainResponse p2) {
                // Sorts on the price text, not on getFullPriceRial: commas are removed and the
                // rest is parsed as an int, so "1,250,000" becomes 1250000. A value that fails to
                // parse throws out of the sort.
                return Integer.valueOf(p1.getPrice().replace(",", "")).compareTo(Integer.valueOf(p2.getPrice().replace(",", "")));
            }
        });
        hasSortReserveByMoney = true;
        notifyDataSetChanged();
    }
}
