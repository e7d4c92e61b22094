/*
 * Shows international train search results in a RecyclerView. Each row uses one of two layouts,
 * chosen by the train's rail trip type: a one-way row binds only the first Masir entry, and a
 * round-trip row also binds the second. The adapter keeps two lists. listItem is what the rows
 * show, and listItemTemp is the full copy taken at construction. filterAll and resetFilter rebuild
 * listItem from listItemTemp, while the sort methods reorder listItem in place. Tapping a row or
 * its refund button passes the row's Train and position to selectItemTrainInternational.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.Leg;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.Masir;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.Train;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.TimeDate;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class InternationalTrainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "InternationalListAdapter";
    /**
     * Used for string resources, image loading, font overriding and the bind animation.
     */
    private Context context;
    /**
     * The rows currently shown. Bind and click positions index into this list, so it must match
     * what the RecyclerView was last notified about.
     */
    private List<Train> listItem;
    /**
     * The full result set copied at construction. Filtering and resetting always start again from
     * it, and getFullItems hands it out directly.
     */
    private List<Train> listItemTemp;
    /**
     * Receives clicks from both the row and the refund button, in both layouts.
     */
    private SelectItemList<Object> selectItemTrainInternational;
    private SelectItemList<Object> selectItemCapacityTrainInternational;
    private SelectItemList<Object> selectItemRulesTrainInternational;
    private LinkedTreeMap<String, Object> partoCity;
    private LinkedTreeMap<String, String> airlineListParto;
    private View.OnClickListener onClickItemMoreFlight;


    /**
     * Copies the caller's list into two separate ArrayLists, so clearing listItem while filtering
     * never touches listItemTemp or the caller's list. The parameter names differ from the fields
     * they fill: selectItemPackage goes to selectItemTrainInternational, and the other two go to
     * the capacity and rules fields.
     */
    public InternationalTrainListAdapter(Context context, List<Train> listItem, SelectItemList<Object> selectItemPackage, SelectItemList<Object> selectItemCapacityFlight, SelectItemList<Object> selectItemRulesFlight) {
        this.listItem = new ArrayList<>();
        this.listItem.addAll(listItem);
        this.listItemTemp = new ArrayList<>();
        this.listItemTemp.addAll(listItem);
        this.context = context;
        this.selectItemTrainInternational = selectItemPackage;
        this.selectItemCapacityTrainInternational = selectItemCapacityFlight;
        this.selectItemRulesTrainInternational = selectItemRulesFlight;
    }


    /**
     * A rail trip type of exactly "1" gives view type 1, the one-way layout. Any other value gives
     * 2, the round-trip layout, which reads Masir index 1 when bound.
     */
    @Override
    public int getItemViewType(int position) {
        // if Train is went

        if (listItem.get(position).getRailTripType().equals("1"))
            return 1;
            // if Train went / return
        else
            return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // The default branch covers view type 2 and any other value.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vehicle_international_flight, viewGroup, false);
                return new MyViewHolderWent(view);
            }
            default: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vehicle_international_flight_two_way, viewGroup, false);
                return new MyViewHolderWentAndReturn(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int position) {
        // Dispatches on the holder's own view type, which matches the cast because
        // onCreateViewHolder built it for that same type.
        if (myViewHolder.getItemViewType() == 1)
            configureWentTrain((MyViewHolderWent) myViewHolder, position);
        else if (myViewHolder.getItemViewType() == 2)
            configureWentAndReturnTrain((MyViewHolderWentAndReturn) myViewHolder, position);


        // Runs on every bind, so recycled rows slide in again each time they come back on screen.
        UtilAnimation.SlideFromLeft(myViewHolder.itemView, context, 500L);


    }

    /**
     * Treats Masir index 0 as the outbound segment, and takes the operator logo from that
     * segment's first leg.
     */
    private void configureWentTrain(MyViewHolderWent myViewHolder, int position) {
        Train train = listItem.get(position);
        Masir departureTrain = train.getMasir().get(0);

        String operatorImage = train.getMasir().get(0).getLegs().get(0).getImageOperator();
        //set image

        UtilImageLoader.loadImageWithCacheGlid(context, operatorImage, myViewHolder.imgLogoAirLine, R.mipmap.ic_launcher);
        // A stop count of "0" shows the no-stops string. Otherwise the count is prefixed, for
        // example "2" becomes "2 " followed by the stops string.
        String stopText;
        if (train.getOutboundStops().equals("0"))
            stopText = context.getString(R.string.noStops);
        else
            stopText = String.format("%s %s", train.getOutboundStops(), context.getString(R.string.stops));
        myViewHolder.txtFlightTypeAndStops.setText(stopText);
        //set airlineName

        myViewHolder.txtAirlineName.setText(train.getOutboundOperator() + " - " + train.getOutboundCode());
        // A journey duration of "05:30" splits into ["05","30"] and reads "05h 30m". The
        // connection time is formatted the same way and added only when it is non-empty. If a
        // value has no colon, index 1 throws, and the catch leaves the detail text unchanged.
        try {
            StringBuilder details = new StringBuilder();
            String[] journeyDuration = departureTrain.getJourneyDuration().split(":");
            details.append("کل زمان مسیر : ").append(journeyDuration[0].replace(":", "") + "h").append(" ").append(journeyDuration[1].replace(":", "") + "m");
            if (!departureTrain.getConnectionTime().isEmpty()) {
                String[] connectionTime = departureTrain.getConnectionTime().split(":");
                details.append("    ").append("کل زمان توقف : ").append(connectionTime[0].replace(":", "") + "h").append(" ").append(connectionTime[1].replace(":", "") + "m");
            }
            myViewHolder.txtDetailsFlight.setText(details);
        } catch (Exception e) {
        }
        // Each city is followed by a time string that TimeDate derives from the raw departure or
        // arrival value. The clock views show the Miladi fields as given.
        myViewHolder.txtOriginCity.setText(departureTrain.getFrom() + " - " + TimeDate.getTime(null, departureTrain.getDepartureDateTime()));
        myViewHolder.txtDestCity.setText(departureTrain.getTo() + " - " + TimeDate.getTime(null, departureTrain.getArrivalDateTime()));
        myViewHolder.txtLeaveClock.setText(departureTrain.getDepartureDateTimeMiladi());
        myViewHolder.txtLandClock.setText(departureTrain.getArrivalDateTimeMiladi());


        // Prices are compared as strings. When they differ, the discount price is shown as the
        // main price and the regular price is struck through beside it. For example, "900000"
        // against "1000000" shows both. Equal strings hide the second view, which also hides any
        // strike-through flag left from a recycled row.
        if (!train.getDiscountprice().equals(train.getPrice())) {
            myViewHolder.tvPrice.setText(getFinalPrice(train.getDiscountprice()));
            myViewHolder.tvPrice2.setText(getFinalPrice(train.getPrice()));
            myViewHolder.tvPrice2.setPaintFlags(myViewHolder.tvPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            myViewHolder.tvPrice2.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tvPrice.setText(getFinalPrice(train.getPrice()));
            myViewHolder.tvPrice2.setVisibility(View.GONE);
        }


    }

    /**
     * Reads Masir index 0 as the outbound trip and index 1 as the return trip, so a round-trip
     * train needs at least two entries.
     */
    private void configureWentAndReturnTrain(MyViewHolderWentAndReturn myViewHolder, int position) {
        Train train = listItem.get(position);
        Masir departureTrain = train.getMasir().get(0);

        //set departure train
        String operatorImage = departureTrain.getLegs().get(0).getImageOperator();
        //set image

        UtilImageLoader.loadImageWithCacheGlid(context, operatorImage, myViewHolder.imgLogoAirLine, R.mipmap.ic_launcher);
        String stopText;
        if (train.getOutboundStops().equals("0"))
            stopText = context.getString(R.string.noStops);
        else
            stopText = String.format("%s %s", train.getOutboundStops(), context.getString(R.string.stops));
        // A fixed label is put before the outbound stop text, and a matching label before the
        // return stop text further down.
        myViewHolder.txtFlightTypeAndStops.setText("قطار رفت : " + stopText);
        myViewHolder.txtAirlineName.setText(train.getOutboundOperator() + " - " + train.getOutboundCode());
        try {
            StringBuilder details = new StringBuilder();
            String[] journeyDuration = departureTrain.getJourneyDuration().split(":");
            details.append("کل زمان مسیر : ").append(journeyDuration[0].replace(":", "") + "h").append(" ").append(journeyDuration[1].replace(":", "") + "m");
            if (!departureTrain.getConnectionTime().isEmpty()) {
                String[] connectionTime = departureTrain.getConnectionTime().split(":");
                details.append("    ").append("کل زمان توقف : ").append(connectionTime[0].replace(":", "") + "h").append(" ").append(connectionTime[1].replace(":", "") + "m");
            }
            myViewHolder.txtDetailsFlight.setText(details);
        } catch (Exception e) {
        }
        myViewHolder.txtOriginCity.setText(departureTrain.getFrom() + " - " + TimeDate.getTime(null, departureTrain.getDepartureDateTime()));
        myViewHolder.txtDestCity.setText(departureTrain.getTo() + " - " + TimeDate.getTime(null, departureTrain.getArrivalDateTime()));
        myViewHolder.txtLeaveClock.setText(departureTrain.getDepartureDateTimeMiladi());
        myViewHolder.txtLandClock.setText(departureTrain.getArrivalDateTimeMiladi());

        //set return train
        Masir returnTrain = train.getMasir().get(1);
        operatorImage = returnTrain.getLegs().get(0).getImageOperator();
        //set image

        UtilImageLoader.loadImageWithCacheGlid(context, operatorImage, myViewHolder.imgLogoAirLineReturn, R.mipmap.ic_launcher);
        // Return stops use the same "0" rule as the outbound stops.
        if (train.getReturnStops().equals("0"))
            stopText = context.getString(R.string.noStops);
        else
            stopText = String.format("%s %s", train.getReturnStops(), context.getString(R.string.stops));
        myViewHolder.txtFlightTypeAndStopsReturn.setText("قطار برگشت : " + stopText);
        myViewHolder.txtAirlineNameReturn.setText(train.getReturnOperator() + " - " + train.getReturnCode());
        // Builds the return detail line with the same duration and connection format as the
        // outbound line, one append at a time.
        try {
            StringBuilder details = new StringBuilder();
            String[] journeyDuration = returnTrain.getJourneyDuration().split(":");
            details.append("کل زمان مسیر : ");
            details.append(journeyDuration[0].replace(":", "") + "h");
            details.append(" ");
            details.append(journeyDuration[1].replace(":", "") + "m");
            if (!returnTrain.getConnectionTime().isEmpty()) {
                String[] connectionTime = returnTrain.getConnectionTime().split(":");
                details.append("    ");
                details.append("کل زمان توقف : ");
                details.append(connectionTime[0].replace(":", "") + "h");
                details.append(" ");
                details.append(connectionTime[1].replace(":", "") + "m");
            }
            myViewHolder.txtDetailsFlightReturn.setText(details);
        } catch (Exception e) {
        }
        myViewHolder.txtOriginCityReturn.setText(returnTrain.getFrom() + " - " + TimeDate.getTime(null, returnTrain.getDepartureDateTime()));
        myViewHolder.txtDestCityReturn.setText(returnTrain.getTo() + " - " + TimeDate.getTime(null, returnTrain.getArrivalDateTime()));
        myViewHolder.txtLeaveClockReturn.setText(returnTrain.getDepartureDateTimeMiladi());
        myViewHolder.txtLandClockReturn.setText(returnTrain.getArrivalDateTimeMiladi());


        // The price logic is the same as in the one-way row.
        if (!train.getDiscountprice().equals(train.getPrice())) {
            myViewHolder.tvPrice.setText(getFinalPrice(train.getDiscountprice()));
            myViewHolder.tvPrice2.setText(getFinalPrice(train.getPrice()));
            myViewHolder.tvPrice2.setPaintFlags(myViewHolder.tvPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            myViewHolder.tvPrice2.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tvPrice.setText(getFinalPrice(train.getPrice()));
            myViewHolder.tvPrice2.setVisibility(View.GONE);
        }


    }

    /**
     * Removes commas, parses the rest as a long and reformats it with US grouping, then appends
     * the currency word. For example, "1250000" and "1,250,000" both become "1,250,000" plus the
     * suffix. Text that cannot be parsed, such as "12.5", comes back unchanged with the suffix.
     */
    private String getFinalPrice(String price) {
        String finalPrice;
        try {
            String plainPrice = price.replace(",", "");
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            finalPrice = nf.format(Long.valueOf(plainPrice)) + " تومان";
        } catch (Exception e) {
            finalPrice = price + " تومان";
        }
        return finalPrice;
    }


    @Override
    public int getItemCount() {
        // Counts the filtered list, not the full one.
        return listItem.size();
    }

    /**
     * Rebuilds the shown list from the full list on every call, so filters never stack across
     * calls. The stages then narrow finalList in a fixed order: outbound hour, return hour,
     * station, operator, stops. A missing key skips its stage. Any exception ends the method early;
     * the view is refreshed and the list it shows is returned.
     */
    public ArrayList<Train> filterAll(ArrayMap<String, List<String>> filterList) {
        // finalList carries the survivors from stage to stage. Each later stage fills
        // finalListTemp from finalList and then copies it back, so a stage never changes the list
        // it is iterating.
        ArrayList<Train> finalListTemp = new ArrayList<>();
        ArrayList<Train> finalList = new ArrayList<>();
        try {

            // All values are strings. "fctto" and "fcttor" hold time-band numbers for the outbound
            // and return trips, "frs" holds station codes, "frc" holds operator names, "fct" is
            // compared with outbound stops, and "fcs" picks the sort.
            List<String> time = filterList.get("fctto");
            List<String> returnTime = filterList.get("fcttor");
            List<String> routeCompany = filterList.get("fct");
            List<String> routeStation = filterList.get("frs");
            List<String> typeTrain = filterList.get("frc");
            List<String> sort = filterList.get("fcs");

            //search in all items
            listItem.clear();
            // Starts again from the full list, so earlier filters do not narrow this call.
            listItem.addAll(listItemTemp);

            //filter time
            if (time != null) {
                // Takes the hour from the departure time of the first leg of Masir index 0. For
                // example, "08:15" gives 8. A train is added once for each listed band value that
                // contains its hour.
                for (Train train : listItem) {
                    for (int j = 0; j < time.size(); j++) {
                        if (train instanceof Train) {
                            String availability = TimeDate.getTime(null, train.getMasir().get(0).getLegs().get(0).getDepartureDateTime());
                            String[] dateTime = availability.split(":");
                            int hour = Integer.valueOf(dateTime[0]);
                            if (hasTime(Integer.valueOf(time.get(j)), hour))
                                finalList.add(train);
                        }
                    }
                }
            } else
                finalList.addAll(listItem);


            //filter returnTime
            if (returnTime != null) {
                // Reads Masir index 1, so a train with only one Masir entry throws here and the
                // whole call ends in the catch.
                for (Train train : finalList) {
                    for (int k = 0; k < returnTime.size(); k++) {
                        if (train instanceof Train) {
                            String availability = TimeDate.getTime(null, train.getMasir().get(1).getLegs().get(0).getDepartureDateTime());
                            String[] dateTime = availability.split(":");
                            int hour = Integer.valueOf(dateTime[0]);
                            if (hasTime(Integer.valueOf(returnTime.get(k)), hour))
                                finalListTemp.add(train);
                        }
                    }
                }
                // Swaps the survivors back into finalList and empties the scratch list for the
                // next stage.
                finalList.clear();
                finalList.addAll(finalListTemp);
                finalListTemp.clear();
            }


            //filter routeStation
            if (routeStation != null) {
                // Keeps a train if any leg of any Masir entry departs from or arrives at any
                // listed code. The labeled continue adds the train once and moves on to the next
                // train.
                loopFilterStation:
                for (Train train : finalList) {
                    for (Masir masir : train.getMasir()) {
                        for (Leg leg : masir.getLegs()) {
                            for (int l = 0; l < routeStation.size(); l++) {
                                if (leg.getArrivalCode().equals(routeStation.get(l))) {
                                    finalListTemp.add(train);
                                    continue loopFilterStation;
                                } else if (leg.getDepartureCode().equals(routeStation.get(l))) {
                                    finalListTemp.add(train);
                                    continue loopFilterStation;
                                }
                            }
                        }

                    }
                }
                finalList.clear();
                finalList.addAll(finalListTemp);
                finalListTemp.clear();
            }


            //filter typeTrain
            if (typeTrain != null) {
                // Keeps a train whose outbound or return operator equals any listed value, adding
                // it only once.
                loopFilterAirline:
                for (Train train : finalList) {
                    for (int l = 0; l < typeTrain.size(); l++) {
                        if (train.getOutboundOperator().equals(typeTrain.get(l))) {
                            finalListTemp.add(train);
                            continue loopFilterAirline;
                        } else if (train.getReturnOperator().equals(typeTrain.get(l))) {
                            finalListTemp.add(train);
                            continue loopFilterAirline;
                        }

                    }

                }
                finalList.clear();
                finalList.addAll(finalListTemp);
                finalListTemp.clear();
            }


            //filter stops

            if (routeCompany != null) {
                // Compares only the outbound stop count with each value under "fct". For example,
                // the values ["0","1"] keep direct trains and one-stop trains.
                for (Train train : finalList) {
                    for (int i = 0; i < routeCompany.size(); i++) {
                        if (train instanceof Train) {
                            if (train.getOutboundStops().equals(routeCompany.get(i)))

                                finalListTemp.add(train);
                        }
                    }
                }
                finalList.clear();
                finalList.addAll(finalListTemp);
                finalListTemp.clear();
            }

            // Publishes the filtered result before sorting, so the rows refresh even when no sort
            // is requested.
            listItem.clear();
            listItem.addAll(finalList);
            notifyDataSetChanged();

            // A value of "0" sorts by price and "1" sorts by departure time. Any other value keeps
            // the filter order. Sorting reorders listItem only, so the returned finalList stays in
            // filter order.
            if (sort != null) {
                // An empty sort list returns before sorting.
                if (sort == null || sort.size() <= 0)
                    return finalList;

                String value = sort.get(0);
                if (value.contentEquals("0"))
                    sortByMoney();
                else if (value.contentEquals("1"))
                    sortByTimeTakeOff();
            }
        } catch (Exception ex) {
            // Whatever listItem holds at the point of failure is shown and returned as a copy. If
            // the failure comes before publishing, that is the full list.
            notifyDataSetChanged();
            return new ArrayList<>(listItem);
        }
        return finalList;

    }


    /**
     * Maps band numbers to inclusive hour ranges: 0 is 7–10, 1 is 11–15, 2 is 16–19, 3 is 20–23
     * and 4 is 0–6. For example, hour 15 matches band 1 only. Any other band number returns false.
     */
    private Boolean hasTime(int filterTime, int hour) {
        try {
            if (filterTime == 0 && (hour >= 7 && hour <= 10))
                return true;
            else if (filterTime == 1 && (hour >= 11 && hour <= 15))
                return true;
            else if (filterTime == 2 && (hour >= 16 && hour <= 19))
                return true;
            else if (filterTime == 3 && (hour >= 20 && hour <= 23))
                return true;
            else if (filterTime == 4 && (hour >= 0 && hour <= 6))
                return true;

        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Returns the backing full list itself, not a copy, so changes made by a caller show up in
     * later filters and resets.
     */
    public ArrayList<Train> getFullItems() {
        return (ArrayList<Train>) listItemTemp;
    }

    /**
     * Restores every train from the full list without changing its order.
     */
    public void resetFilter() {
        try {
            listItem.clear();
            listItem.addAll(listItemTemp);
            notifyDataSetChanged();
        } catch (Exception ex) {
        }

    }


    /**
     * Replaces only the shown list. listItemTemp keeps its data, so a later resetFilter or
     * filterAll brings the rows back.
     */
    public void clearList() {
        listItem = new ArrayList<>();
        notifyDataSetChanged();
    }


    /**
     * Sorts ascending by a numeric key that TimeDate derives from the departure time of the first
     * leg of Masir index 0. A non-Train entry would use Long.MIN_VALUE and sort first.
     */
    public void sortByTimeTakeOff() {
        Collections.sort(listItem, new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                Long minValue = Long.MIN_VALUE;
                return (lhs instanceof Train ? Long.valueOf(TimeDate.getTime(TimeDate.getTime(null, ((Train) lhs).getMasir().get(0).getLegs().get(0).getDepartureDateTime()))) : minValue)
                        .compareTo((rhs instanceof Train ? Long.valueOf(TimeDate.getTime(TimeDate.getTime(null, ((Train) rhs).getMasir().get(0).getLegs().get(0).getDepartureDateTime()))) : minValue));
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Sorts ascending by getPrice parsed as a long. A price containing commas makes Long.valueOf
     * throw. Inside filterAll that throw is caught, but here it is not.
     */
    public void sortByMoney() {
        Collections.sort(listItem, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                Long minValue = Long.MIN_VALUE;
                return (o1 instanceof Train ? Long.valueOf(((Train) o1).getPrice()) : minValue)
                        .compareTo((o2 instanceof Train ? Long.valueOf(((Train) o2).getPrice()) : minValue));
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Holds the views of the one-way layout. Its click handlers read the outer adapter's listItem
     * and callback.
     */
    public class MyViewHolderWent extends RecyclerView.ViewHolder {
        ImageView imgLogoAirLine;
        TextView txtAirlineName, txtFlightTypeAndStops, txtDetailsFlight, txtOriginCity, txtLeaveClock, txtLandClock, txtDestCity;
        TextView tvPrice, tvPrice2;
        AppCompatButton btnShowRefund;

        public MyViewHolderWent(View itemView) {
            super(itemView);


            // The font is applied to the whole row before the child views are looked up.
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");
            imgLogoAirLine = itemView.findViewById(R.id.imgLogoAirLine);
            txtFlightTypeAndStops = itemView.findViewById(R.id.txtFlightTypeAndStops);
            txtAirlineName = itemView.findViewById(R.id.txtAirlineName);
            txtDetailsFlight = itemView.findViewById(R.id.txtDetailsFlight);
            txtOriginCity = itemView.findViewById(R.id.txtOriginCity);
            txtLeaveClock = itemView.findViewById(R.id.txtLeaveClock);
            txtDestCity = itemView.findViewById(R.id.txtDestCity);
            txtLandClock = itemView.findViewById(R.id.txtLandClock);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvPrice2 = itemView.findViewById(R.id.tvPrice2);
            btnShowRefund = itemView.findViewById(R.id.btnShowRefund);


            // Puts these texts in the selected state, which a marquee-ellipsized TextView needs
            // before it will scroll long text.
            txtAirlineName.setSelected(true);
            txtDestCity.setSelected(true);
            txtOriginCity.setSelected(true);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps that arrive while the row has no adapter position, for example
                    // right after a data change. Without this, listItem.get(-1) would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemTrainInternational.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());

                }
            });
            // The refund button sends the same callback with the same arguments as a tap on the
            // row.
            btnShowRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemTrainInternational.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());

                }
            });


        }
    }


    /**
     * Holds the views of the round-trip layout: the same ids as the one-way row plus a
     * Return-suffixed copy of each for the second trip.
     */
    public class MyViewHolderWentAndReturn extends RecyclerView.ViewHolder {
        ImageView imgLogoAirLine, imgLogoAirLineReturn;
        TextView txtFlightTypeAndStops, txtAirlineName, txtDetailsFlight, txtOriginCity, txtLeaveClock, txtLandClock, txtDestCity;
        TextView txtFlightTypeAndStopsReturn, txtAirlineNameReturn, txtDetailsFlightReturn, txtOriginCityReturn, txtLeaveClockReturn, txtLandClockReturn, txtDestCityReturn;
        TextView tvPrice, tvPrice2;
        AppCompatButton btnShowRefund;

        public MyViewHolderWentAndReturn(View itemView) {
            super(itemView);


            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");
            imgLogoAirLine = itemView.findViewById(R.id.imgLogoAirLine);
            txtFlightTypeAndStops = itemView.findViewById(R.id.txtFlightTypeAndStops);
            txtAirlineName = itemView.findViewById(R.id.txtAirlineName);
            txtDetailsFlight = itemView.findViewById(R.id.txtDetailsFlight);
            txtOriginCity = itemView.findViewById(R.id.txtOriginCity);
            txtLeaveClock = itemView.findViewById(R.id.txtLeaveClock);
            txtDestCity = itemView.findViewById(R.id.txtDestCity);
            txtLandClock = itemView.findViewById(R.id.txtLandClock);

            imgLogoAirLineReturn = itemView.findViewById(R.id.imgLogoAirLineReturn);
            txtFlightTypeAndStopsReturn = itemView.findViewById(R.id.txtFlightTypeAndStopsReturn);
            txtAirlineNameReturn = itemView.findViewById(R.id.txtAirlineNameReturn);
            txtDetailsFlightReturn = itemView.findViewById(R.id.txtDetailsFlightReturn);
            txtOriginCityReturn = itemView.findViewById(R.id.txtOriginCityReturn);
            txtLeaveClockReturn = itemView.findViewById(R.id.txtLeaveClockReturn);
            txtDestCityReturn = itemView.findViewById(R.id.txtDestCityReturn);
            txtLandClockReturn = itemView.findViewById(R.id.txtLandClockReturn);

            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvPrice2 = itemView.findViewById(R.id.tvPrice2);
            btnShowRefund = itemView.findViewById(R.id.btnShowRefund);

            // Only the outbound texts get the selected state. The return texts are not selected.
            txtAirlineName.setSelected(true);
            txtDestCity.setSelected(true);
            txtOriginCity.setSelected(true);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same no-position guard as in the one-way holder.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemTrainInternational.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());

                }
            });
            // The refund button here also just repeats the row's selection callback.
            btnShowRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemTrainInternational.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());

                }
            });


        }
    }




}
