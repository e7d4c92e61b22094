/*
 * Shows domestic flight search results as cards in a RecyclerView and lets the caller filter and
 * re-sort them. Two lists drive it: listItem is what the rows show, and listItemTemp is a copy of
 * the full result set that filterAll and resetFilter rebuild listItem from. The constructor orders
 * both lists by price and then puts suggested flights first. Most sort methods reorder both lists,
 * so a later filter or reset keeps that order. When booleanTakmilzarfiat is true, every row shows
 * a fixed text instead of a price and taps on a row are ignored.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlight2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.SelectItemFlightDomestic;
import instime.respina24.Tools.Util.TimeDate;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.Util.log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DomesticListAdapter extends RecyclerView.Adapter<DomesticListAdapter.MyViewHolder> {

    /**
     * Of these four type values, only TYPE_FLIGHT_TCHARTER2 and TYPE_FLIGHT_TSYSTEM2 are compared
     * against flight types in this class, by the ticket-type filter in filterAll.
     */
    public static final String TYPE_FLIGHT_TCHARTER = "ticharter";
    public static final String TYPE_FLIGHT_TCHARTER2 = "charter";
    public static final String TYPE_FLIGHT_TSYSTEM = "tisystem";
    public static final String TYPE_FLIGHT_TSYSTEM2 = "system";

    /**
     * Read live by onBindViewHolder and by the row click listener, but the holder constructor
     * applies its styling only once, so a change after rows exist reaches the price text and
     * clicks but not the grey card or the hidden refund button and seat icon.
     */
    public boolean booleanTakmilzarfiat;
    /**
     * The rows shown. At first this is the caller's own list object, so filtering and sorting
     * change the caller's list in place.
     */
    private ArrayList<DomesticFlight2> listItem;
    /**
     * Full result set that filterAll and resetFilter copy back into listItem; clearList and
     * addList never touch it.
     */
    private ArrayList<DomesticFlight2> listItemTemp;
    /**
     * Null until setupRefundClick is called, and only the refund button listener uses it.
     */
    private SelectItemFlightDomestic selectItemFlightRefundDomestic;
    private SelectItemFlightDomestic selectItemFlightDomestic;
    private Context context;


    public DomesticListAdapter(Context context, ArrayList<DomesticFlight2> itemSearchFlightsArrayList,
                               SelectItemFlightDomestic selectItemFlightDomestic, boolean booleanTakmilzarfiat) {

        this.selectItemFlightDomestic = selectItemFlightDomestic;
        this.listItem = itemSearchFlightsArrayList;
        this.context = context;
        listItemTemp = new ArrayList<>();
        // A separate list with the same flight objects, so clearing listItem during filtering does
        // not lose the full set.
        listItemTemp.addAll(itemSearchFlightsArrayList);
        this.booleanTakmilzarfiat = booleanTakmilzarfiat;
        // Collections.sort is stable, so running the suggest sort after the price sort leaves
        // suggested flights first with each group still in ascending price order.
        sortByMoney();
        sortBySuggest();
    }


    /**
     * Must be called before any refund button is tapped, because the refund listener reads this
     * field when clicked.
     */
    public void setupRefundClick(SelectItemFlightDomestic selectItemFlightRefundDomestic) {
        this.selectItemFlightRefundDomestic = selectItemFlightRefundDomestic;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_vehicle_domestic_flight_new, viewGroup, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        // The view holder has already cleared txtCobin and the price fields below are reset here,
        // but the texts for airline, cities and times are overwritten only if the try block
        // reaches them.
        DomesticFlight2 item = listItem.get(i);
        // Any exception, such as a price that is not a number, stops binding this row without
        // error. The price and badge fields are cleared first, so the recycled view does not keep
        // them.
        viewHolder.txtPrice.setText(booleanTakmilzarfiat ? "تکمیل ظرفیت" : "");
        viewHolder.txtPrice2.setVisibility(View.GONE);
        viewHolder.txtSuggest.setVisibility(View.GONE);
        viewHolder.txtAtba.setVisibility(View.GONE);
        try {
            String currentLogoAddress = item.getAirlineLogo();
            UtilImageLoader.loadImageWithCacheGlid(context, currentLogoAddress, viewHolder.imgLogoAirLine, R.mipmap.ic_launcher);
            viewHolder.txtOriginCity.setText(item.getFrom());
            viewHolder.txtDescription.setText(item.getTo());
            viewHolder.txtAirlineName.setText(item.getAirelineNamePersian());
            if ("BUSINESS".equals(item.getCobin())) {
                viewHolder.txtCobin.setText(item.getCobin());
                viewHolder.txtCobin.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txtCobin.setText("");
                viewHolder.txtCobin.setVisibility(View.GONE);
            }
            viewHolder.txtLeaveClock.setText(item.getDepartureTime());
            if (item.getArrivalTime() != null && item.getArrivalTime().length() > 0) {
                viewHolder.txtLandClock.setText(item.getArrivalTime());
            } else {
                viewHolder.txtLandClock.setText("");
            }

            StringBuilder nameClass = new StringBuilder();
            nameClass.append(context.getString(R.string.flightNumber)).append(":").append(item.getFlightNumber()).append("   ");
            // Aircraft type is appended only when it is non-empty and not "0"; class is appended
            // only when non-empty, so the line can shrink to just the flight number.
            if (item.getAircraft() != null && item.getAircraft().length() > 0 && !item.getAircraft().equals("0")) {
                nameClass.append(context.getString(R.string.typeAirPlane)).append(":").append(item.getAircraft()).append("   ");
            }
            if (item.getClasss() != null && item.getClasss().length() > 0) {
                nameClass.append(context.getString(R.string.justClass)).append(":").append(item.getClasss());
            }
            viewHolder.txtDetailsFlight.setText(nameClass);

            // This one capacity text is shown as it stands; any other value, such as "5", gets "
            // نفر" appended.
            if (item.getCapacity().contentEquals("موجود")) {
                viewHolder.txtCapacity.setText(item.getCapacity());
            }else{
                viewHolder.txtCapacity.setText(String.format("%s%s", item.getCapacity() + "", " نفر"));
            }


            // Commas are removed before parsing, so "1,250,000" becomes 1250000; a null or
            // non-numeric price throws and ends binding for this row.
            String price = item.getAdultPrice().replace(",", "");
            long priceLong = Long.valueOf(price);
            String discountPriceStr = item.getDiscountPrice();
            long priceLongDiscount = Long.valueOf(discountPriceStr.replace(",", ""));


            // When the discount price differs from the adult price, the discount is the main price
            // and the adult price is shown struck through in txtPrice2; when they are equal only
            // txtPrice is shown.
            if (priceLongDiscount != priceLong) {

                String discount = UtilPrice.convertToToman(Long.valueOf(item.getDiscountPrice().replace(",", "")));
                viewHolder.txtPrice.setText(discount);

                String main = UtilPrice.convertToToman(Long.valueOf(item.getAdultPrice().replace(",", "")));


                viewHolder.txtPrice2.setText(main);
                viewHolder.txtPrice2.setPaintFlags(viewHolder.txtPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.txtPrice2.setVisibility(View.VISIBLE);
            } else {
                String discount = UtilPrice.convertToToman(Long.valueOf(item.getAdultPrice().replace(",", "")));
                viewHolder.txtPrice.setText(discount);
                viewHolder.txtPrice2.setVisibility(View.GONE);
            }

            // Applied after the price is computed, so the fixed text always wins over any price
            // when the flag is set.
            if (booleanTakmilzarfiat) {
                viewHolder.txtPrice.setText("تکمیل ظرفیت");
            }

            // Only "1" marks a suggested flight; a null flag throws and leaves the later
            // foreign-class badge hidden, as it was cleared at the top.
            if (item.getIsSuggest().equals("1")) {
                viewHolder.txtSuggest.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txtSuggest.setVisibility(View.GONE);
            }

            if (item.getForeignClass() != null && item.getForeignClass().equals("1")) {
                viewHolder.txtAtba.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txtAtba.setVisibility(View.GONE);
            }

        } catch (Exception er) {
        }
    }

    /**
     * A new empty list replaces listItem, so the caller's list is left alone, and listItemTemp
     * still holds the full set for a later filterAll or resetFilter.
     */
    public void clearList() {
        listItem = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Adds only to the shown list, so these items disappear after the next filterAll or
     * resetFilter, which copy from listItemTemp.
     */
    public void addList(ArrayList<DomesticFlight2> listItem) {
        this.listItem.addAll(listItem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * Rebuilds the shown list from the full set and narrows it with each filter present in
     * arrayMap, in a fixed order: time, airline, ticket type, price, cabin, and finally an
     * optional sort. A missing key skips that step; an empty list under a key leaves no flights,
     * except for the price filter, which then throws and takes the catch path.
     */
    public ArrayList<DomesticFlight2> filterAll(ArrayMap<String, List<String>> arrayMap) {
        ArrayList<DomesticFlight2> listItemFilter = new ArrayList<>();

        try {
            List<String> filterTime = arrayMap.get("fctto");
            List<String> filterPrice = arrayMap.get("fcp");
            List<String> filterTypeCharacter = arrayMap.get("fctc");
            List<String> filterTypeTicket = arrayMap.get("fctt");
            List<String> filterClassCobin = arrayMap.get("cobin");
            List<String> filterSort = arrayMap.get("fcs");

            ArrayList<DomesticFlight2> listOut = new ArrayList<>();

            // Restoring the full set first makes every call start fresh, so filters never stack on
            // the result of the previous call.
            listItem.clear();
            listItem.addAll(listItemTemp);

            // A flight is kept when its departure hour falls in any chosen six-hour slot; the
            // slots do not overlap, so each flight matches at most once, unless the same slot
            // value is listed twice.
            if (filterTime != null) {
                for (DomesticFlight2 domesticFlight : listItem) {
                    for (int i = 0; i < filterTime.size(); i++) {
                        int startTime = Integer.valueOf(domesticFlight.getDayTimeDeparture());
                        Boolean aBoolean = hasTime(Integer.valueOf(filterTime.get(i)), startTime);
                        if (aBoolean) {
                            listItemFilter.add(domesticFlight);
                        }

                    }
                }
            } else {
                // With no time filter, every flight goes on to the next filters.
                listItemFilter.addAll(listItem);

            }
            // The airline filter keeps a flight whose airline name equals any selected value; the
            // break stops one flight from being added twice.
            if (filterTypeCharacter != null) {
                for (DomesticFlight2 domesticFlightsNew : listItemFilter) {
                    for (int i = 0; i < filterTypeCharacter.size(); i++) {
                        if (domesticFlightsNew.getAirlineName().contentEquals(filterTypeCharacter.get(i))) {
                            listOut.add(domesticFlightsNew);
                            break;
                        }
                    }
                }
                listItemFilter.clear();
                listItemFilter.addAll(listOut);
                listOut.clear();
            }
            // A value that contains "0" keeps flights whose type is "charter", and one that
            // contains "1" keeps flights whose type is "system"; only a charter match stops the
            // inner loop.
            if (filterTypeTicket != null) {
                for (DomesticFlight2 domesticFlightsCurrent : listItemFilter) {
                    for (int i = 0; i < filterTypeTicket.size(); i++) {
                        if (filterTypeTicket.get(i).contains("0") && domesticFlightsCurrent.getType().contentEquals(DomesticListAdapter.TYPE_FLIGHT_TCHARTER2)) {
                            listOut.add(domesticFlightsCurrent);
                            break;
                        } else if (filterTypeTicket.get(i).contains("1") && domesticFlightsCurrent.getType().contentEquals(DomesticListAdapter.TYPE_FLIGHT_TSYSTEM2)) {
                            listOut.add(domesticFlightsCurrent);
                        }

                    }
                }
                listItemFilter.clear();
                listItemFilter.addAll(listOut);
                listOut.clear();
            }
            if (filterPrice != null) {
                // Only the first value is used. For example, a value of 5 gives a limit of 5 * 20
                // * 1000 = 100000, so a price of 900000 (90000 after dividing by 10) is kept and
                // 1200000 (120000) is dropped.
                long maxPrice = Long.valueOf(filterPrice.get(0));
                maxPrice = maxPrice * 20 * 1000;
                long priceLong = 0;
                new log("filterPriceLong:" + maxPrice);
                for (DomesticFlight2 domesticFlightsCurrent : listItemFilter) {
                    if (filterPrice != null && filterPrice.size() > 0) {
                        priceLong = Long.valueOf(domesticFlightsCurrent.getAdultPrice().replace(",", ""));
                        new log("priceLong:" + priceLong + "  :" + maxPrice);
                        if (priceLong / 10 <= maxPrice) {
                            listOut.add(domesticFlightsCurrent);
                        }

                    }
                }
                listItemFilter.clear();
                listItemFilter.addAll(listOut);
                listOut.clear();
            }

            // The cabin filter keeps flights whose cabin text equals any selected value.
            if (filterClassCobin != null) {
                for (DomesticFlight2 domesticFlightsCurrent : listItemFilter) {
                    for (int i = 0; i < filterClassCobin.size(); i++) {
                        if (domesticFlightsCurrent.getCobin().contentEquals(filterClassCobin.get(i))) {
                            listOut.add(domesticFlightsCurrent);
                            break;
                        }
                    }
                }
                listItemFilter.clear();
                listItemFilter.addAll(listOut);
                listOut.clear();
            }

            // The filtered flights are copied into listItem rather than assigned, so listItem
            // stays the same list object and listItemFilter stays separate from it.
            listItem.clear();
            listItem.addAll(listItemFilter);

            notifyDataSetChanged();

            // Sort codes 0 to 4 select price, departure time, airline code, capacity and cabin;
            // any other code leaves the filter order. Each sort method notifies the view again on
            // its own.
            if (filterSort != null) {
                if (filterSort != null && filterSort.size() > 0) {
                    String sort = filterSort.get(0);
                    if (sort.contentEquals("0")) {
                        sortByMoney();
                    } else if (sort.contentEquals("1")) {
                        sortByTime();
                    } else if (sort.contentEquals("2")) {
                        sortByFlightAirline();
                    } else if (sort.contentEquals("3")) {
                        sortByCapacity();
                    } else if (sort.contentEquals("4")) {
                        sortByFlightClass();
                    }
                }
            }

        } catch (Exception e) {
            // Reached on a parse failure, such as a non-numeric departure hour or price. Whatever
            // listItem holds at that point is shown, often the full set restored above, and a copy
            // of it is returned.
            new log("err Filter:" + e.getMessage());
            notifyDataSetChanged();
            return new ArrayList<>(listItem);
        }

        new log("size filter:" + listItemFilter.size());
        new log("size filter2:" + listItem.size());


        // On an exception the catch above returns the flights that listItem shows instead.
        return listItemFilter;
    }

    public ArrayList<DomesticFlight2> getFullItems(){
        // Returns the internal full list itself, so changes made by the caller also change what
        // filterAll and resetFilter restore.
        return listItemTemp;
    }

    /**
     * Shows the full set again in the order listItemTemp has, which includes any price, time or
     * capacity sort but not an airline or cabin sort.
     */
    public void resetFilter() {
        try {
            listItem.clear();
            listItem.addAll(listItemTemp);
            notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    // Checks whether the departure hour falls into the six-hour slot selected by the filter (0-3).
    private Boolean hasTime(int position, int startTime) {
        // Slots are 0 for hours 0 to 5, 1 for 6 to 11, 2 for 12 to 17 and 3 for 18 to 23. For
        // example, hour 13 with slot 2 matches; a slot or hour outside these ranges never matches.
        boolean boo = false;
        try {
            if (position == 0 && startTime >= 0 && startTime < 6) {
                boo = true;
            } else if (position == 1 && startTime >= 6 && startTime < 12) {
                boo = true;
            } else if (position == 2 && startTime >= 12 && startTime < 18) {
                boo = true;
            } else if (position == 3 && startTime >= 18 && startTime < 24) {
                boo = true;
            }

        } catch (Exception e) {
            return false;
        }
        return boo;
    }

    /**
     * Sorts both lists in descending order of the capacity text, compared as text, so "9" comes
     * before "10".
     */
    public void sortByCapacity() {
        try {
            List<DomesticFlight2> list = listItem;
            // The sort runs on listItem itself through this alias, which keeps the caller's list
            // in the same order.
            Collections.sort(list, new Comparator<DomesticFlight2>() {
                public int compare(DomesticFlight2 o1, DomesticFlight2 o2) {
                    return o2.getValidShowNumber().compareToIgnoreCase(o1.getValidShowNumber());
                }
            });
            Collections.sort(listItemTemp, new Comparator<DomesticFlight2>() {
                public int compare(DomesticFlight2 o1, DomesticFlight2 o2) {
                    return o2.getValidShowNumber().compareToIgnoreCase(o1.getValidShowNumber());
                }
            });
            notifyDataSetChanged();

        } catch (Exception e) {

        }
    }

    /**
     * Sorts both lists in ascending order of the value TimeDate.getTime gives for each departure
     * time; an exception thrown from the comparator skips the rest, including the notify.
     */
    public void sortByTime() {
        try {
            List<DomesticFlight2> list = listItem;
            Collections.sort(list, new Comparator<DomesticFlight2>() {
                public int compare(DomesticFlight2 o1, DomesticFlight2 o2) {
                    Long o1Long = TimeDate.getTime(o1.getDepartureTime());
                    Long o2Long = TimeDate.getTime(o2.getDepartureTime());
                    return o1Long.compareTo(o2Long);
                }
            });
            Collections.sort(listItemTemp, new Comparator<DomesticFlight2>() {
                public int compare(DomesticFlight2 o1, DomesticFlight2 o2) {
                    Long o12Long = TimeDate.getTime(o1.getDepartureTime());
                    Long o2Long = TimeDate.getTime(o2.getDepartureTime());
                    return o12Long.compareTo(o2Long);
                }
            });
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Returns the highest adult price among the shown items, whatever their order. 1000000 is
     * returned when the list is empty or a price is not a number.
     */
    public long getMaxPrice() {
        try {
            // The last item only seeds the maximum; the loop still checks every flight, so the
            // order of the list does not matter.
            long max = Long.parseLong(listItem.get(listItem.size() - 1).getAdultPrice().replaceAll(",", ""));
            for (DomesticFlight2 flight : listItem) {
                max = Math.max(max, Long.parseLong(flight.getAdultPrice().replaceAll(",", "")));
            }
            return max;
        } catch (Exception e) {
        }
        return 1000000;
    }

    /**
     * Sorts both lists in ascending numeric price after removing commas. If a price does not
     * parse, the first sort ends early, listItemTemp stays unsorted and the view is not notified.
     */
    public void sortByMoney() {

        try {
            List<DomesticFlight2> list = listItem;
            Collections.sort(list, new Comparator<DomesticFlight2>() {
                public int compare(DomesticFlight2 o1, DomesticFlight2 o2) {
                    Long o1Long = Long.valueOf(o1.getAdultPrice().replace(",", ""));
                    Long o2Long = Long.valueOf(o2.getAdultPrice().replace(",", ""));
                    new log("value1:" + o1Long + "" + " value2:" + o2Long + "" + " c:" + o1Long.compareTo(o2Long));
                    return o1Long.compareTo(o2Long);
                }
            });


            Collections.sort(listItemTemp, new Comparator<DomesticFlight2>() {
                public int compare(DomesticFlight2 o1, DomesticFlight2 o2) {
                    Long o1Long = Long.valueOf(o1.getAdultPrice().replace(",", ""));
                    Long o2Long = Long.valueOf(o2.getAdultPrice().replace(",", ""));
                    new log("value1:" + o1Long + "" + " value2:" + o2Long + "" + " c:" + o1Long.compareTo(o2Long));
                    return o1Long.compareTo(o2Long);
                }
            });


            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Sorts both lists with the suggest flag compared in reverse, so "1" comes before "0"; being
     * stable, it keeps the previous order within each group.
     */
    public void sortBySuggest() {
        try {
            List<DomesticFlight2> list = listItem;
            Collections.sort(list, new Comparator<DomesticFlight2>() {
                public int compare(DomesticFlight2 o1, DomesticFlight2 o2) {
                    String a = o1.getIsSuggest();

                    return o2.getIsSuggest().compareToIgnoreCase(a);
                }
            });
            Collections.sort(listItemTemp, new Comparator<DomesticFlight2>() {
                public int compare(DomesticFlight2 o1, DomesticFlight2 o2) {
                    String a = o1.getIsSuggest();

                    return o2.getIsSuggest().compareToIgnoreCase(a);
                }
            });
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Orders only listItem by airline code parsed as an integer, so a reset or a new filter loses
     * this order; a non-numeric code ends the method without notifying.
     */
    public void sortByFlightAirline() {
        try {
            List<DomesticFlight2> list = listItem;
            Collections.sort(list, new Comparator<DomesticFlight2>() {
                public int compare(DomesticFlight2 o1, DomesticFlight2 o2) {
                    Integer a = Integer.parseInt(o1.getAirlineCode());
                    Integer b = Integer.parseInt(o2.getAirlineCode());
                    return a.compareTo(b);
                }
            });
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Orders only listItem by cabin text in ascending order; like the airline sort, it leaves
     * listItemTemp in its previous order.
     */
    public void sortByFlightClass() {
        try {
            List<DomesticFlight2> list = listItem;
            Collections.sort(list, new Comparator<DomesticFlight2>() {
                public int compare(DomesticFlight2 o1, DomesticFlight2 o2) {
                    return o1.getCobin().compareTo(o2.getCobin());
                }
            });
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    private void setfullCapacity() {
        return;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtAirlineName;
        public TextView txtOriginCity;
        public TextView txtDescription;
        public ImageView imgLogoAirLine;
        public TextView txtLandClock;
        public TextView txtLeaveClock;
        public TextView txtDetailsFlight;
        public TextView txtCapacity;
        public RelativeLayout btnShowRefund;
        public TextView txtRefund;
        public TextView txtPrice;
        public TextView txtPrice2;
        public TextView txtSuggest;
        public RelativeLayout btnNotifyMe;
        public ImageView imgSuggest;
        public ImageView imgseat;
        public TextView txtAtba;
        public TextView txtCobin;
        public CardView cardView;

        /**
         * Finds each view once per holder and attaches listeners that look up the flight by the
         * holder's current layout position, so the same holder works after it is rebound to
         * another row.
         */
        public MyViewHolder(View v) {
            super(v);
            UtilFonts.overrideFonts(context, v, "iransans_bold.ttf");
            cardView = v.findViewById(R.id.cardView);
            txtAirlineName = v.findViewById(R.id.txtAirlineName);
            txtOriginCity = v.findViewById(R.id.txtOriginCity);
            txtDescription = v.findViewById(R.id.txtDescription);
            imgLogoAirLine = v.findViewById(R.id.imgLogoAirLine);
            txtLandClock = v.findViewById(R.id.txtLandClock);
            txtLeaveClock = v.findViewById(R.id.txtLeaveClock);
            txtDetailsFlight = v.findViewById(R.id.txtDetailsFlight);
            txtCapacity = v.findViewById(R.id.txtCapacity);
            btnShowRefund = v.findViewById(R.id.btnShowRefund);
            txtRefund = v.findViewById(R.id.txtRefund);
            txtPrice = v.findViewById(R.id.tvPrice);
            txtPrice2 = v.findViewById(R.id.tvPrice2);
            txtCapacity = v.findViewById(R.id.txtCapacity);
            txtSuggest = v.findViewById(R.id.txtSuggest);
            btnNotifyMe = v.findViewById(R.id.btnNotifyMe);
            imgSuggest = v.findViewById(R.id.imgSuggest);
            imgseat = v.findViewById(R.id.imgseat);
            txtAtba = v.findViewById(R.id.txtAtba);
            // Selecting these text views is what lets TextView marquee scrolling run for long
            // flight details and airline names.
            txtDetailsFlight.setSelected(true);
            txtAirlineName.setSelected(true);
            btnNotifyMe.setVisibility(View.GONE);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a row are ignored when booleanTakmilzarfiat is true; otherwise the
                    // flight now at this position in listItem goes to the select callback.
                    if (!booleanTakmilzarfiat) {
                        selectItemFlightDomestic.onSelectItemFlight(listItem.get(getLayoutPosition()));
                    }
                }
            });
            // Read only when a holder is created, so only holders made while the flag is true get
            // the fixed price text, grey card and hidden refund button and seat icon.
            if(booleanTakmilzarfiat){
                txtPrice.setText("تکمیل ظرفیت");
                txtPrice.setVisibility(View.VISIBLE);
                btnShowRefund.setVisibility(View.GONE);
                cardView.setBackgroundColor(context.getResources().getColor(R.color.material_grey_200));
                imgseat.setVisibility(View.GONE);
            }

            btnShowRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the refund callback stored by setupRefundClick, with the flight at this
                    // holder's current position in listItem.
                    selectItemFlightRefundDomestic.onSelectItemFlight(listItem.get(getLayoutPosition()));
                }
            });
            // Looked up after the listeners are attached; onBindViewHolder sets its text and
            // visibility on each bind.
            txtCobin = v.findViewById(R.id.txtCobin);
        }
    }
}
