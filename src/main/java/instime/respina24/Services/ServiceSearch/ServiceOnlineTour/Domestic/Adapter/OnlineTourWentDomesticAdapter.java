/*
 * Lists the domestic transport options for an online tour leg (flights, trains and others) and
 * lets the screen filter and sort them. listItem backs the RecyclerView, and listItemTemp keeps
 * the unfiltered snapshot taken at construction. filterAll and resetFilter restart from that
 * snapshot, so each call replaces the previous filter instead of narrowing it. filterAll applies
 * departure-time slots, then company, then a price ceiling, then an optional sort, with hasTime
 * deciding which hours fall in each slot. Tapping a row hands the matching Carriage to the
 * SelectVehicleItemDomestic callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.Carriage;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter.SelectVehicleItemDomestic;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.TimeDate;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.Util.UtilPrice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OnlineTourWentDomesticAdapter extends RecyclerView.Adapter<OnlineTourWentDomesticAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<Carriage> listItem;
    /**
     * Filled only in the constructor; clearList does not touch it, so resetFilter or filterAll
     * brings cleared items back.
     */
    private ArrayList<Carriage> listItemTemp;
    private SelectVehicleItemDomestic selectVehicleItemDomestic;
    private String from, to;

    public OnlineTourWentDomesticAdapter(Context context, ArrayList<Carriage> data, SelectVehicleItemDomestic selectVehicleItemDomestic) {
        this.selectVehicleItemDomestic = selectVehicleItemDomestic;
        // The caller's own list is kept, so filters that clear and refill listItem change that
        // list too.
        this.listItem = data;
        this.context = context;
        listItemTemp = new ArrayList<>();
        listItemTemp.addAll(this.listItem);
    }

    public void setCity(String from, String to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's XML layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_domestic_flight, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Read outside the try, so an out-of-range position propagates instead of being swallowed.
        Carriage carriage = listItem.get(position);
        try {
            String url = carriage.getCompanyImg();
            UtilImageLoader.loadImageWithCacheGlid(context, url, holder.imgLogoAirLine, R.mipmap.ic_launcher);
            holder.txtLeaveClock.setText(carriage.getClock());
            // A null or empty arrival clock blanks the field, so a recycled row does not keep an
            // old time.
            if (carriage.getArriveClock() == null||carriage.getArriveClock().length()==0) {
                holder.txtLandClock.setText("");
            } else {
                holder.txtLandClock.setText(carriage.getArriveClock());
            }
            // Reset to visible on each bind because the fallback branch hides it and rows are
            // recycled.
            holder.txtDetailsFlight.setVisibility(View.VISIBLE);
            // "flight" shows a flight number and both company names as "Farsi ( code )". "train"
            // shows a train number and only the Farsi company. Any other type hides the number
            // line and blanks the company.
            if ("flight".equals(carriage.getType())) {
                holder.txtDetailsFlight.setText(String.format("%s:%s", context.getString(R.string.flightNumber), carriage.getNumber()));
                holder.txtAirlineName.setText(String.format("%s ( %s )", carriage.getCompanyFa(), carriage.getCompany()));
            } else if ("train".equals(carriage.getType())) {
                holder.txtDetailsFlight.setText(String.format("%s:%s", context.getString(R.string.trainNumber), carriage.getNumber()));
                holder.txtAirlineName.setText(carriage.getCompanyFa());
            } else {
                holder.txtDetailsFlight.setVisibility(View.GONE);
                holder.txtAirlineName.setText("");
            }
            // Seat count followed by a Persian unit label.
            holder.txtCapacity.setText(String.format("%s %s", carriage.getAvailable(), " نفر"));
            // A null adult price shows an empty price instead of throwing.
            holder.txtPrice.setText(carriage.getAdlPrice() == null ? "" : UtilPrice.convertToToman(carriage.getAdlPrice().longValue()));
            holder.txtPrice2.setVisibility(View.GONE);
        } catch (Exception er) {

        }
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtAirlineName;
        public ImageView imgLogoAirLine;
        public TextView txtLandClock;
        public TextView txtLeaveClock;
        public TextView txtDetailsFlight;
        public TextView txtCapacity;
        public RelativeLayout btnShowRefund;
        public TextView txtPrice;
        public TextView txtPrice2;
        public RelativeLayout btnNotifyMe;

        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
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
            txtDetailsFlight.setSelected(true);
            // The refund and notify buttons are hidden on every row of this list.
            btnShowRefund.setVisibility(View.GONE);
            btnNotifyMe.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition indexes the current filtered list, so the callback gets
                    // the carriage shown on screen.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectVehicleItemDomestic.onSelectItemFlight(listItem.get(position));
                }
            });
        }
    }

    public void clearList() {
        listItem = new ArrayList<>();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public ArrayList<Carriage> filterAll(ArrayMap<String, List<String>> arrayMap) {
        ArrayList<Carriage> answer = new ArrayList<>();
        try {
            // Applied keys are "fctto" for time slots, "fctc" for company codes, "fcp" for the
            // price step and "fcs" for the sort code; a missing key skips that stage.
            List<String> fctto = arrayMap.get("fctto");
            List<String> fcp = arrayMap.get("fcp");
            List<String> fctc = arrayMap.get("fctc");
            List<String> fctt = arrayMap.get("fctt");
            List<String> fcs = arrayMap.get("fcs");
            ArrayList<Carriage> temp = new ArrayList<>();
            listItem.clear();
            listItem.addAll(listItemTemp);
            if (fctto != null) {//Time fly
                // Carriages with no departure clock are dropped by the time filter.
                for (Carriage item : listItem) {
                    if (item.getClock() == null) {
                        continue;
                    }
                    for (int i = 0; i < fctto.size(); i++) {
                        // The hour is the text before the first colon, so "08:45" gives 8, which
                        // hasTime places in slot 0.
                        int hour = Integer.valueOf(item.getClock().split(":")[0]);
                        if (hasTime(Integer.valueOf(fctto.get(i)), hour)) {
                            answer.add(item);
                        }
                    }
                }
            } else {
                answer.addAll(listItem);
            }
            // Company codes must match exactly; the break stops a carriage from being added twice
            // when the code list repeats an entry.
            if (fctc != null) {
                for (Carriage item : answer) {
                    for (int i = 0; i < fctc.size(); i++) {
                        if (fctc.get(i).equals(item.getCompany())) {
                            temp.add(item);
                            break;
                        }
                    }
                }
                answer.clear();
                answer.addAll(temp);
                temp.clear();
            }
            if (fcp != null) {
                // Price limit is given in steps of 5000
                Long money = Long.valueOf(fcp.get(0)) * 5l * 1000l;
                for (Carriage item : answer) {
                    if (fcp != null && fcp.size() > 0 && item.getAdlPrice() != null && (Long.valueOf(item.getAdlPrice() / 10)) <= money) {
                        temp.add(item);
                    }
                }
                answer.clear();
                answer.addAll(temp);
                temp.clear();
            }
            // listItem receives the filtered result before the sort runs, so the sort reorders
            // only what is shown.
            listItem.clear();
            listItem.addAll(answer);
            notifyDataSetChanged();
            // Sort codes are "0" for price, "1" for departure time, "2" for number and "3" for
            // seats available; any other code keeps filter order. The returned answer stays in
            // filter order because sorting touches only listItem.
            if (fcs != null && fcs != null && fcs.size() > 0) {
                String sortType = fcs.get(0);
                if (sortType.contentEquals("0")) {
                    sortByMoney();
                } else if (sortType.contentEquals("1")) {
                    sortByTime();
                } else if (sortType.contentEquals("2")) {
                    sortByFlightAirline();
                } else if (sortType.contentEquals("3")) {
                    sortByCapacity();
                }
            }
        } catch (Exception er) {
            // On any exception, such as a non-numeric hour or price step, the view is refreshed
            // and a copy of listItem as it stood is returned, which may be only partly filtered.
            notifyDataSetChanged();
            return new ArrayList<>(listItem);
        }

        return answer;
    }

    /**
     * Hands back the snapshot list itself, so edits made through it change what later filters
     * start from.
     */
    public ArrayList<Carriage> getFullItems() {
        return listItemTemp;
    }

    public void resetFilter() {
        try {
            listItem.clear();
            listItem.addAll(listItemTemp);
            notifyDataSetChanged();
        } catch (Exception er) {

        }
    }

    /**
     * Returns carriages from the currently shown list whose departure hour fits any listed slot,
     * without changing listItem or refreshing the view; a carriage is added once per matching slot
     * entry.
     */
    public ArrayList<Carriage> filterByTime(List<String> fcto) {
        ArrayList<Carriage> answer = new ArrayList<>();
        for (Carriage item : listItem) {
            for (int i = 0; i < fcto.size(); i++) {
                int hour = Integer.valueOf(item.getClock().split(":")[0]);
                if (hasTime(Integer.valueOf(fcto.get(i)), hour)) {
                    answer.add(item);
                }
            }
        }
        return answer;
    }

    // Checks whether the hour falls in the time slot: 0 = 7-10, 1 = 11-15, 2 = 16-19, 3 = 20-23, 4 = 0-6
    private Boolean hasTime(int type, int item) {
        // Every branch assigns answer, so the initial true never reaches the return. Hours outside
        // 0–23 and types other than 0–4 give false.
        Boolean answer = true;
        try {
            if (type == 0 && item >= 7 && item <= 10) {
                answer = true;
            } else if (type == 1 && item >= 11 && item <= 15) {
                answer = true;
            } else if (type == 2 && item >= 16 && item <= 19) {
                answer = true;
            } else if (type == 3 && item >= 20 && item <= 23) {
                answer = true;
            } else if (type == 4 && item >= 0 && item <= 6) {
                answer = true;
            } else {
                answer = false;
            }
        } catch (Exception er) {
            answer = false;
        }
        return answer;
    }

    /**
     * Sorts ascending by seats parsed as integers; a parse failure is swallowed and no refresh is
     * issued.
     */
    public void sortByCapacity() {
        try {
            Collections.sort(listItem, new Comparator<Carriage>() {
                @Override
                public int compare(Carriage r1, Carriage r2) {
                    return Integer.valueOf(r1.getAvailable()).compareTo(Integer.valueOf(r2.getAvailable()));
                }
            });
            notifyDataSetChanged();
        } catch (Exception er) {
        }

    }

    /**
     * Sorts ascending by the value TimeDate.getTime returns for each departure clock.
     */
    public void sortByTime() {
        try {
            Collections.sort(listItem, new Comparator<Carriage>() {
                @Override
                public int compare(Carriage r1, Carriage r2) {
                    return Long.valueOf(TimeDate.getTime(r1.getClock())).compareTo(Long.valueOf(TimeDate.getTime(r2.getClock())));
                }
            });
            notifyDataSetChanged();
        } catch (Exception er) {
        }

    }

    /**
     * Sorts ascending by adult price; a null price throws inside the comparator, and the swallowed
     * exception skips the refresh.
     */
    public void sortByMoney() {
        try {
            Collections.sort(listItem, new Comparator<Carriage>() {
                @Override
                public int compare(Carriage r1, Carriage r2) {
                    return r1.getAdlPrice().compareTo(r2.getAdlPrice());
                }
            });
            notifyDataSetChanged();
        } catch (Exception er) {
        }

    }

    /**
     * Sorts ascending by the carriage number parsed as an integer, so "95" comes before "120",
     * unlike a text sort.
     */
    public void sortByFlightAirline() {
        try {
            Collections.sort(listItem, new Comparator<Carriage>() {
                @Override
                public int compare(Carriage r1, Carriage r2) {
                    return Integer.valueOf(r1.getNumber()).compareTo(Integer.valueOf(r2.getNumber()));
                }
            });
            notifyDataSetChanged();
        } catch (Exception er) {
        }

    }

}
