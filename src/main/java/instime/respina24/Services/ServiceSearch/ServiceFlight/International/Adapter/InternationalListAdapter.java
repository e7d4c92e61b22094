/*
 * Feeds a RecyclerView with international flight results of several shapes (Parto, Iati and
 * FlightsNew items) plus a Boolean footer row, and picks a one-way or two-way row layout for each
 * item. The add methods append items to two parallel lists. listItem is what the view shows.
 * listItemTemp keeps every added item so that filterAll and resetFilter can rebuild the shown list
 * from it. filterAll narrows the list by departure hour bucket, airline and stop count, and can
 * then sort by price or take-off time. The bind methods turn leg data into text, logos and a price
 * divided by ten with a toman label, and row taps are passed back through a SelectItemList
 * callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalIati;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.CabinType;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FinalFlightInternationalIati;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightsNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Legs2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.LegsIati;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.LegsParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.LegsResponseParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Masir;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternational;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.TimeDate;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.Util.log;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Some state is shared across calls. tripType, set by addIranianAirline, changes the view type of
 * every FlightsNew item already in the list. partoCity, filled by addParto, is where Parto rows
 * get their city names.
 */
public class InternationalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "InternationalListAdapter";
    /**
     * Receives the tapped item and its adapter position. Both the row tap and the refund button in
     * each flight view holder report here.
     */
    private SelectItemList<Object> selectItemFlightInternational;
    private SelectItemList<Object> selectItemRulesFlightInternational;
    private SelectItemList<Object> selectItemCapacityFlightInternational;
    /**
     * The rows the RecyclerView shows. filterAll and the sort methods replace or reorder it, and
     * every position used by the bind and click code indexes into it.
     */
    private ArrayList<Object> listItem;
    /**
     * Every item added since the last clearList, in arrival order. filterAll and resetFilter copy
     * it back into listItem, so filters never compound on one another.
     */
    private ArrayList<Object> listItemTemp;
    /**
     * Used to inflate strings, load images and read the saved config in getCabinClassByCode.
     */
    private Activity context;
    /**
     * Accumulates airline maps across addParto calls; putAll lets a later entry replace an earlier
     * one with the same key.
     */
    private LinkedTreeMap<String, String> airlineListParto;
    /**
     * Maps a city code to a nested map with data, dataf, airport and airportf entries. It is
     * merged across addParto calls and read by getCityInfo.
     */
    private LinkedTreeMap<String, Object> partoCity;
    /**
     * Run after the footer row removes itself; it stays null until setMoreFlight is called.
     */
    private View.OnClickListener onClickItemMoreFlight;
    /**
     * Only "1" and "2" give FlightsNew items a real view type: "1" picks the one-way layout and
     * "2" the two-way one. Any other value, including the initial empty string, yields -1, which
     * gets the two-way holder with nothing bound.
     */
    private String tripType = "";


    /**
     * Uses the one callback as the selection, rules and capacity callback alike.
     */
    public InternationalListAdapter(Activity context, SelectItemList<Object> selectItemFlightInternational) {
        this.selectItemFlightInternational = selectItemFlightInternational;
        this.selectItemRulesFlightInternational = selectItemFlightInternational;
        this.selectItemCapacityFlightInternational = selectItemFlightInternational;
        this.listItem = new ArrayList<>();
        this.listItemTemp = new ArrayList<>();
        this.context = context;
    }

    /**
     * Takes a separate callback for each of the three roles. The view holders in this class only
     * ever invoke selectItemFlightInternational.
     */
    public InternationalListAdapter(Activity activity, SelectItemList<Object> selectItemFlightInternational,
                                    SelectItemList<Object> selectItemCapacityFlightInternational,
                                    SelectItemList<Object> selectItemRulesFlightInternational) {
        this.listItem = new ArrayList<>();
        this.listItemTemp = new ArrayList<>();
        this.context = activity;
        this.selectItemFlightInternational = selectItemFlightInternational;
        this.selectItemCapacityFlightInternational = selectItemCapacityFlightInternational;
        this.selectItemRulesFlightInternational = selectItemRulesFlightInternational;
    }

    /**
     * Type 10 is the Boolean footer. Type 1 is a Parto item whose leg group count is not two, and
     * type 3 is a Parto item with exactly two leg groups or a two-way FlightsNew item. Type 4 is a
     * paired Iati item and type 2 a one-way FlightsNew item. A bare AllFlightInternationalIati
     * falls through to -1. For example, a Parto item whose legs have size 2 gives 3 and is bound
     * as outbound plus return.
     */
    @Override
    public int getItemViewType(int position) {

        if (listItem.get(position) instanceof Boolean)
            return 10;
        else if (listItem.get(position) instanceof AllFlightInternationalParto) {
            // Any count other than two, not only one, picks the one-way layout.
            if (((AllFlightInternationalParto) listItem.get(position)).getLegs().size() != 2)
                return 1;
            return 3;
        } else if (listItem.get(position) instanceof FinalFlightInternationalIati)
            return 4;
        else if (listItem.get(position) instanceof FlightsNew) {
            // Reads the shared tripType, so the same item can get a different type after a later
            // addIranianAirline call.
            if (tripType.equals("1"))
                return 2;
            else if (tripType.equals("2"))
                return 3;
        }


        return -1;

    }

    /**
     * Replaces any earlier listener; only the most recent one runs.
     */
    public void setMoreFlight(View.OnClickListener onClickItemMoreFlight) {
        this.onClickItemMoreFlight = onClickItemMoreFlight;

    }

    /**
     * Types 1 and 2 share the one-way layout. Every other type, including 4 and -1, gets the
     * two-way layout. Any inflation error is swallowed and null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {


            RecyclerView.ViewHolder vh;
            if (viewType == 10) {
                // Inflating with a null root means the XML layout parameters of the footer's root
                // view are not applied to this row.
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_footer_layout, null);
                vh = new MyViewHolderFooter(v1);
            } else if (viewType == 1 || viewType == 2) {
                View v2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vehicle_international_flight, parent, false);
                vh = new MyViewHolderWent(v2);
            } else {
                View v3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vehicle_international_flight_two_way, parent, false);
                vh = new MyViewHolderWentAndReturn(v3);
            }
            return vh;
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {

            // Reset to visible first, because a recycled holder may have been hidden by an earlier
            // failed bind.
            holder.itemView.setVisibility(View.VISIBLE);
            // View types 1, 2 and 3 get their fields bound here, and type 3 is bound as a Parto
            // or FlightsNew item by its class. Other types are not bound. Any exception is
            // logged, hides the row and also skips the slide animation.
            if (holder.getItemViewType() == 2) {
                configureDefaultViewHolderNewFlightWent((MyViewHolderWent) holder, position);
            } else if (holder.getItemViewType() == 1) {
                configureDefaultViewHolderPartoWent((MyViewHolderWent) holder, position);
            } else if (holder.getItemViewType() == 3) {
                if (listItem.get(position) instanceof AllFlightInternationalParto)
                    configureDefaultViewHolderPartoWentAndReturn((MyViewHolderWentAndReturn) holder, position);
                else
                    configureDefaultViewHolderNewAPIPartoWentAndReturn((MyViewHolderWentAndReturn) holder, position);


            } else if (holder instanceof MyViewHolderFooter) {
                MyViewHolderFooter myViewHolderFooter = (MyViewHolderFooter) holder;
            }
            // Runs on every successful bind, so a row slides in again each time it is bound.
            UtilAnimation.SlideFromLeft(holder.itemView, context, 500L);
        } catch (Exception e) {
            holder.itemView.setVisibility(View.INVISIBLE);
            new log(e.getLocalizedMessage());
        }
    }


    /**
     * Appends FlightsNew results to both lists, so they survive later filters and resets. tripType
     * applies to the whole adapter, so if one-way and two-way FlightsNew batches are mixed, all of
     * them take the trip type of the last batch.
     */
    public void addIranianAirline(ArrayList<FlightsNew> airlineTicketList, String tripType, Object airlineListIata, Object airportList) {

        try {
            listItem.addAll(airlineTicketList);

            listItemTemp.addAll(airlineTicketList);

            this.tripType = tripType;

            notifyDataSetChanged();

        } catch (Exception e) {
            new log(e.getLocalizedMessage());
        }
    }

    /**
     * Appends Parto results and merges their airline and city lookup maps into the adapter's maps,
     * creating those maps on first use. The items are added before the casts. If a map argument is
     * null or not a LinkedTreeMap, the items stay in both lists, the exception is swallowed and
     * notifyDataSetChanged is not called.
     */
    public void addParto(ArrayList<AllFlightInternationalParto> airlineTicketList, Object airlineListPartoX, Object partoCityX) {
        try {
            listItem.addAll(airlineTicketList);
            listItemTemp.addAll(airlineTicketList);
            LinkedTreeMap<String, String> airlineListParto = (LinkedTreeMap<String, String>) airlineListPartoX;
            if (this.airlineListParto == null)
                this.airlineListParto = new LinkedTreeMap<>();
            this.airlineListParto.putAll(airlineListParto);
            LinkedTreeMap<String, Object> partoCity = (LinkedTreeMap<String, Object>) partoCityX;
            if (this.partoCity == null)
                this.partoCity = new LinkedTreeMap<>();
            this.partoCity.putAll(partoCity);

            notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

    /**
     * Builds a SearchInternational from the partoCity entry for cityCode. If partoCity is still
     * null, nothing is set. If the code has no entry, only the code is set, because object.get
     * throws right after setYata. Callers then show getDataF() of that partial object.
     */
    private SearchInternational getCityInfo(String cityCode) {
        SearchInternational searchInternational = new SearchInternational();
        try {
            LinkedTreeMap<String, Object> object = (LinkedTreeMap<String, Object>) partoCity.get(cityCode);
            searchInternational.setYata(cityCode);
            searchInternational.setData((String) object.get("data"));
            searchInternational.setDataF((String) object.get("dataf"));
            searchInternational.setAirport((String) object.get("airport"));
            searchInternational.setAirportF((String) object.get("airportf"));
        } catch (Exception ignored) {
        }
        return searchInternational;
    }

    /**
     * Pairs outbound and return Iati flights into FinalFlightInternationalIati rows. The pairing
     * runs twice, so listItem and listItemTemp hold separate pair objects with the same contents
     * until a filter or reset copies listItemTemp into listItem.
     */
    public void addIatiWentAndReturn(ArrayList<AllFlightInternationalIati> airlineTicketList) {
        listItem.addAll(getFlightIatisWentAndReturn(airlineTicketList));
        listItemTemp.addAll(getFlightIatisWentAndReturn(airlineTicketList));
        notifyDataSetChanged();
    }

    /**
     * Adds unpaired Iati items. getItemViewType gives these -1, so they get the two-way holder and
     * are not bound.
     */
    public void addIatiWent(ArrayList<AllFlightInternationalIati> airlineTicketList) {
        listItem.addAll(airlineTicketList);
        listItemTemp.addAll(airlineTicketList);
        notifyDataSetChanged();
    }

    /**
     * Splits the input by getReturnFlight into outbound and return lists, then tries every
     * outbound flight with every return flight, so 3 outbound and 4 return flights make 12
     * candidate pairs. PACKAGED pairs are kept only when package id, adult price and provider key
     * all match, and they keep the outbound prices alone. FREE_FORM pairs are always kept, with
     * each price summed. A pair whose two pricing types differ, or that uses any other type, is
     * dropped.
     */
    private ArrayList<FinalFlightInternationalIati> getFlightIatisWentAndReturn(ArrayList<AllFlightInternationalIati> airlineTicketList) {
        ArrayList<FinalFlightInternationalIati> final_ArrayList = new ArrayList<>();
        ArrayList<AllFlightInternationalIati> go_ArrayList = new ArrayList<>();
        ArrayList<AllFlightInternationalIati> return_ArrayList = new ArrayList<>();
        for (int i = 0; i < airlineTicketList.size(); i++) {
            AllFlightInternationalIati tmp_Val = airlineTicketList.get(i);
            if (tmp_Val.getReturnFlight()) {
                return_ArrayList.add(tmp_Val);
            } else {
                go_ArrayList.add(tmp_Val);
            }
        }
        for (int i = 0; i < go_ArrayList.size(); i++) {
            AllFlightInternationalIati go_val = go_ArrayList.get(i);
            for (int j = 0; j < return_ArrayList.size(); j++) {
                AllFlightInternationalIati return_val = return_ArrayList.get(j);
                // Pricing types are compared with contentEquals, so a null pricing type throws and
                // stops the whole pairing.
                if (go_val.getPricingType().contentEquals("PACKAGED") && return_val.getPricingType().contentEquals("PACKAGED")) {
                    if ((go_val.getPackageId() == return_val.getPackageId()) && (go_val.getAdultPrice() == return_val.getAdultPrice()) && go_val.getProviderKey().contentEquals(return_val.getProviderKey()))
                        final_ArrayList.add(new FinalFlightInternationalIati(go_val, return_val, go_val.getAdultPrice(), go_val.getDiscountadultprice(), go_val.getChildPrice(), go_val.getInfantPrice()));
                } else if (go_val.getPricingType().contentEquals("FREE_FORM") && return_val.getPricingType().contentEquals("FREE_FORM")) {
                    // Each price is the sum of both directions: an outbound adult price of
                    // 5,000,000 and a return of 3,000,000 give 8,000,000.
                    long financialAdultPrice = go_val.getAdultPrice() + return_val.getAdultPrice();
                    long financialChildPrice = go_val.getChildPrice() + return_val.getChildPrice();
                    long financialInfantPrice = go_val.getInfantPrice() + return_val.getInfantPrice();

                    long financialDiscountAdultPrice = go_val.getDiscountadultprice() + return_val.getDiscountadultprice();
                    final_ArrayList.add(new FinalFlightInternationalIati(go_val, return_val, financialAdultPrice, financialDiscountAdultPrice, financialChildPrice, financialInfantPrice));
                }

            }
        }

        return final_ArrayList;
    }

    /**
     * Binds a one-way FlightsNew row from its first Masir. The first leg supplies the flight
     * number, cabin text and departure time, and the last leg supplies the arrival time. An empty
     * Masir or leg list throws, and onBindViewHolder turns that into a hidden row.
     */
    private void configureDefaultViewHolderNewFlightWent(MyViewHolderWent holder, int position) {
        FlightsNew goItem = (FlightsNew) listItem.get(position);
        Masir goMasir = goItem.getMasir().get(0);
        ArrayList<Legs2> goLegsList = goMasir.getLegs();

        Legs2 goDataFirst = goLegsList.get(0);
        Legs2 goDataLast = goLegsList.get(goLegsList.size() - 1);

        String md5ItemImage = BaseConfig.BASE_URL_MASTER + goMasir.getMarketingAirline().getIcon();

        UtilImageLoader.loadImageWithCacheGlid(context, md5ItemImage, holder.imgLogoAirLine, R.mipmap.ic_launcher);

        // Stops arrive as text, so only the exact string "0" counts as nonstop. Any other value,
        // such as "2", is shown as that count followed by the stops label.
        String stopsGo = goItem.getOutboundStops().equals("0") ? context.getString(R.string.noStops) : String.format("%s %s", goItem.getOutboundStops(), context.getString(R.string.stops));
        holder.txtFlightTypeAndStops.setText(stopsGo);

        // The connection time line is shown only for flights with stops and is hidden explicitly
        // otherwise, because a recycled holder may still show it from an earlier row.
        if (!goItem.getOutboundStops().equals("0")) {
            String totalTime = goItem.getMasir().get(0).getConnectionTime();
            holder.tvStopTime.setText(String.format("%s %s", context.getString(R.string.stopsTime), totalTime));
            holder.tvStopTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvStopTime.setVisibility(View.GONE);
        }

        String gocode = goMasir.getAirlineCode();
        String orgAir = goDataFirst.getOperatingAirline().getFlightNumber();
        String airline = goMasir.getMarketingAirline().getName();
        String equipment_go = "";

        // With an empty equipment string the text ends in a trailing space: code AB, flight 123
        // and name N give "AB123-N ".
        holder.txtAirlineName.setText(String.format("%s%s-%s %s", gocode, orgAir, airline, equipment_go));
        holder.txtDetailsFlight.setText(goDataFirst.getCabinTypeValue());
        holder.txtDestCity.setText(String.format("%s\n%s - %s", goItem.getMasir().get(0).getTo(), goItem.getMasir().get(0).getToCityNameFa(), TimeDate.getTime(null, goDataLast.getArrivalDateTime())));
        holder.txtOriginCity.setText(String.format("%s\n%s - %s", goItem.getMasir().get(0).getFrom(), goItem.getMasir().get(0).getFromCityNameFa(), TimeDate.getTime(null, goDataFirst.getDepartureDateTime())));
        holder.txtLeaveClock.setText(goItem.getMasir().get(0).getDepartureDateTimeShamsi());
        holder.txtLandClock.setText(goItem.getMasir().get(0).getArrivalDateTimeShamsi());
        holder.txtDuration.setText(goItem.getMasir().get(0).getJourneyDuration());
        // When the discounted and full adult prices differ, the discount goes in tvPrice and the
        // full price is struck through in tvPrice2. Equal prices hide tvPrice2.
        if (!goItem.getDiscountadultprice().equals(goItem.getAdultPrice())) {
            holder.tvPrice.setText(getFinalPrice(String.valueOf(goItem.getDiscountadultprice())));
            holder.tvPrice2.setText(getFinalPrice(String.valueOf(goItem.getAdultPrice())));
            holder.tvPrice2.setPaintFlags(holder.tvPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvPrice2.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrice.setText(getFinalPrice(String.valueOf(goItem.getAdultPrice())));
            holder.tvPrice2.setVisibility(View.GONE);
        }

    }

    /**
     * Binds a one-way Parto row from the first leg group. The logo URL is the image folder plus
     * the outbound airline code and .png. City names come from getCityInfo for the first departure
     * airport and the last arrival airport.
     */
    private void configureDefaultViewHolderPartoWent(MyViewHolderWent holder, int position) {
        AllFlightInternationalParto goItem = (AllFlightInternationalParto) listItem.get(position);
        ArrayList<LegsResponseParto> goLegsItem = goItem.getLegs();
        ArrayList<LegsParto> goLegsList = goLegsItem.get(0).getListLegs();
        LegsParto goDataFirst = goLegsList.get(0);
        LegsParto goDataLast = goLegsList.get(goLegsList.size() - 1);
        String outboundLocationCode = goDataFirst.getDepartureAirportLocationCode();
        String inboundLocationCode = goDataLast.getArrivalAirportLocationCode();
        String md5ItemImage = BaseConfig.BASE_URL_MASTER + BaseConfig.FOLDER_IMAGE_INTERNATIONAL_URL + goItem.getOutboundAirline() + ".png";

        UtilImageLoader.loadImageWithCacheGlid(context, md5ItemImage, holder.imgLogoAirLine, R.mipmap.ic_launcher);

        // Here the stop count is an int, so 0 gives the nonstop label.
        String stopsGo = goItem.getOutboundStops() == 0 ? context.getString(R.string.noStops) : String.format("%s %s", goItem.getOutboundStops(), context.getString(R.string.stops));
        holder.txtFlightTypeAndStops.setText(stopsGo);

        String orgAir = goDataFirst.getOperatingAirline().getEquipment();
        // Equipment is appended with a leading hyphen only when it is present, so 320 gives
        // "-320". A null or empty value adds nothing.
        String equipment_go = orgAir != null && orgAir.length() > 0 ? "-" + orgAir : "";
        String code = goDataFirst.getOperatingAirline().getCode();


        holder.txtAirlineName.setText(String.format("%s%s-%s %s", code, goDataFirst.getFlightNumber(), goItem.getOutboundAirlineName(), equipment_go));
        // Looks up the cabin label in the saved config on every bind; see getCabinClassByCode for
        // the Economy fallback.
        holder.txtDetailsFlight.setText(getCabinClassByCode(String.valueOf(goDataFirst.getCabinClassCode())));
        holder.txtDestCity.setText(String.format("%s - %s", getCityInfo(inboundLocationCode).getDataF(), TimeDate.getTime(null, goDataLast.getArrivalDateTime())));
        holder.txtOriginCity.setText(String.format("%s - %s", getCityInfo(outboundLocationCode).getDataF(), TimeDate.getTime(null, goDataFirst.getDepartureDateTime())));
        holder.txtLeaveClock.setText(goDataFirst.getDepartureDateShamsi());
        holder.txtLandClock.setText(goDataLast.getArrivalDateShamsi());
        // Same discount and strike-through rule as the FlightsNew row, but the prices are compared
        // with != here.
        if (goItem.getDiscountadultprice() != goItem.getAdultPrice()) {
            holder.tvPrice.setText(getFinalPrice(String.valueOf(goItem.getDiscountadultprice())));
            holder.tvPrice2.setText(getFinalPrice(String.valueOf(goItem.getAdultPrice())));
            holder.tvPrice2.setPaintFlags(holder.tvPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvPrice2.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrice.setText(getFinalPrice(String.valueOf(goItem.getAdultPrice())));
            holder.tvPrice2.setVisibility(View.GONE);
        }

    }

    /**
     * Binds a two-way FlightsNew row: Masir 0 fills the outbound views and Masir 1 the return
     * views. A FlightsNew item with only one Masir throws at get(1) after the outbound half is
     * already filled, and onBindViewHolder then hides the row.
     */
    private void configureDefaultViewHolderNewAPIPartoWentAndReturn(MyViewHolderWentAndReturn holder, int position) {
        FlightsNew goItem = (FlightsNew) listItem.get(position);
        Masir goMasir = goItem.getMasir().get(0);
        //Go
        ArrayList<Legs2> goLegsList = goMasir.getLegs();
        Legs2 goDataFirst = goLegsList.get(0);
        Legs2 goDataLast = goLegsList.get(goLegsList.size() - 1);
        holder.txtDurationWent.setText(goMasir.getJourneyDuration());

        String md5ItemImage = BaseConfig.BASE_URL_MASTER + goMasir.getMarketingAirline().getIcon();
        UtilImageLoader.loadImageWithCacheGlid(context, md5ItemImage, holder.imgLogoAirLine, R.mipmap.ic_launcher);

        String stopsGo = goItem.getOutboundStops().equals("0") ? context.getString(R.string.noStops) : String.format("%s %s", goItem.getOutboundStops(), context.getString(R.string.stops));
        holder.txtFlightTypeAndStops.setText(" پرواز رفت : " + stopsGo);

        if (!goItem.getOutboundStops().equals("0")) {
            String totalTime = goItem.getMasir().get(0).getConnectionTime();
            holder.tvStopTimeGo.setText(String.format("%s %s", context.getString(R.string.stopsTime), totalTime));
            holder.tvStopTimeGo.setVisibility(View.VISIBLE);
        } else {
            holder.tvStopTimeGo.setVisibility(View.GONE);
        }

        String goOperatingCode = goDataFirst.getOperatingAirline().getCode();
        String gocode = goMasir.getMarketingAirline().getCode();
        String orgAir = goDataFirst.getOperatingAirline().getFlightNumber();
        String airline = goMasir.getMarketingAirline().getName();
        String equipment_go = "";

        holder.txtAirlineName.setText(String.format("%s%s-%s %s", gocode, orgAir, airline, equipment_go));
        holder.txtDetailsFlight.setText(goDataFirst.getCabinTypeValue());
        // The origin and destination times here come from the Masir itself. The leave and land
        // clocks below come from the first and last legs.
        holder.txtOriginCity.setText(String.format("%s\n%s - %s", goMasir.getFrom(), goMasir.getFromCityNameFa(), TimeDate.getTime(null, goMasir.getDepartureDateTime())));
        holder.txtDestCity.setText(String.format("%s\n%s - %s", goMasir.getTo(), goMasir.getToCityNameFa(), TimeDate.getTime(null, goMasir.getArrivalDateTime())));
        holder.txtLeaveClock.setText(goDataFirst.getDepartureDateShamsi());
        holder.txtLandClock.setText(goDataLast.getArrivalDateShamsi());


        Masir ReturnMasir = goItem.getMasir().get(1);
        ArrayList<Legs2> returnLegs = ReturnMasir.getLegs();
        Legs2 returnFirst = returnLegs.get(0);
        Legs2 returnDataLast = returnLegs.get(returnLegs.size() - 1);
        holder.txtDurationReturn.setText(ReturnMasir.getJourneyDuration());

        String ReturnImage = BaseConfig.BASE_URL_MASTER + ReturnMasir.getMarketingAirline().getIcon();
        UtilImageLoader.loadImageWithCacheGlid(context, ReturnImage, holder.imgLogoAirLineReturn, R.mipmap.ic_launcher);

        // Return stops are read from the FlightsNew item, not from Masir 1, and compared to "0" as
        // text.
        String stopsReturn = goItem.getReturnStops().equals("0") ? context.getString(R.string.noStops) : String.format("%s %s", goItem.getReturnStops(), context.getString(R.string.stops));
        holder.txtFlightTypeAndStopsReturn.setText("پرواز برگشت : " + stopsReturn);

        if (!goItem.getReturnStops().equals("0")) {
            String totalTime = goItem.getMasir().get(1).getConnectionTime();
            holder.tvStopTimeReturn.setText(String.format("%s %s", context.getString(R.string.stopsTime), totalTime));
            holder.tvStopTimeReturn.setVisibility(View.VISIBLE);
        } else {
            holder.tvStopTimeReturn.setVisibility(View.GONE);
        }

        String Returncode = returnFirst.getOperatingAirline().getCode();
        // The return flight number comes from the first return leg and the code from Masir 1's
        // marketing airline. The outbound flight number came from the operating airline entry
        // instead.
        String orgAirReturn = returnFirst.getFlightNumber();
        String airlineReturn = ReturnMasir.getMarketingAirline().getName();
        String equipment_reurn = "";

        holder.txtAirlineNameReturn.setText(String.format("%s%s-%s %s", ReturnMasir.getMarketingAirline().getCode(), orgAirReturn, airlineReturn, equipment_reurn));
        holder.txtDetailsFlightReturn.setText(returnFirst.getCabinTypeValue());
        holder.txtOriginCityReturn.setText(String.format("%s\n%s - %s", ReturnMasir.getFrom(), ReturnMasir.getFromCityNameFa(), TimeDate.getTime(null, ReturnMasir.getDepartureDateTime())));
        holder.txtDestCityReturn.setText(String.format("%s\n%s - %s", ReturnMasir.getTo(), ReturnMasir.getToCityNameFa(), TimeDate.getTime(null, ReturnMasir.getArrivalDateTime())));
        holder.txtLeaveClockReturn.setText(returnFirst.getDepartureDateShamsi());

        holder.txtLandClockReturn.setText(returnDataLast.getArrivalDateShamsi());
        // A round trip shows one price pair, taken from the FlightsNew item as a whole.
        if (!goItem.getDiscountadultprice().equals(goItem.getAdultPrice())) {
            holder.tvPrice.setText(getFinalPrice(String.valueOf(goItem.getDiscountadultprice())));
            holder.tvPrice2.setText(getFinalPrice(String.valueOf(goItem.getAdultPrice())));
            holder.tvPrice2.setPaintFlags(holder.tvPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvPrice2.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrice.setText(getFinalPrice(String.valueOf(goItem.getAdultPrice())));
            holder.tvPrice2.setVisibility(View.GONE);
        }

    }


    /**
     * Binds a two-way Parto row: leg group 0 fills the outbound views and leg group 1 the return
     * views, each with its own logo from getOutboundAirline or getReturnAirline. getItemViewType
     * sends only Parto items with exactly two leg groups here, so get(1) is always present.
     */
    private void configureDefaultViewHolderPartoWentAndReturn(MyViewHolderWentAndReturn holder, int position) {
        AllFlightInternationalParto goItem = (AllFlightInternationalParto) listItem.get(position);


        //Go
        ArrayList<LegsResponseParto> goLegsItem = goItem.getLegs();
        ArrayList<LegsParto> goLegsList = goLegsItem.get(0).getListLegs();

        LegsParto goDataFirst = goLegsList.get(0);
        LegsParto goDataLast = goLegsList.get(goLegsList.size() - 1);
        String outboundLocationCode = goDataFirst.getDepartureAirportLocationCode();
        String inboundLocationCode = goDataLast.getArrivalAirportLocationCode();
        String md5ItemImage = BaseConfig.BASE_URL_MASTER + BaseConfig.FOLDER_IMAGE_INTERNATIONAL_URL + goItem.getOutboundAirline() + ".png";


        UtilImageLoader.loadImageWithCacheGlid(context, md5ItemImage, holder.imgLogoAirLine, R.mipmap.ic_launcher);

        String stopsGo = goItem.getOutboundStops() == 0 ? context.getString(R.string.noStops) : String.format("%s %s", goItem.getOutboundStops(), context.getString(R.string.stops));
        holder.txtFlightTypeAndStops.setText(" پرواز رفت : " + stopsGo);

        String orgAir = goDataFirst.getOperatingAirline().getEquipment();
        String equipment_go = orgAir != null && orgAir.length() > 0 ? "-" + orgAir : "";
        String code = goDataFirst.getOperatingAirline().getCode();


        holder.txtAirlineName.setText(String.format("%s%s-%s %s", code, goDataFirst.getFlightNumber(), goItem.getOutboundAirlineName(), equipment_go));


        holder.txtDestCity.setText(String.format("%s - %s", getCityInfo(inboundLocationCode).getDataF(), TimeDate.getTime(null, goDataLast.getArrivalDateTime())));
        holder.txtOriginCity.setText(String.format("%s - %s", getCityInfo(outboundLocationCode).getDataF(), TimeDate.getTime(null, goDataFirst.getDepartureDateTime())));
        holder.txtLeaveClock.setText(goDataFirst.getDepartureDateShamsi());
        holder.txtLandClock.setText(goDataLast.getArrivalDateShamsi());

        //Return
        ArrayList<LegsParto> returnLegsList = goLegsItem.get(1).getListLegs();

        LegsParto returnDataFirst = returnLegsList.get(0);
        LegsParto returnDataLast = returnLegsList.get(returnLegsList.size() - 1);


        String returnImage = BaseConfig.BASE_URL_MASTER + BaseConfig.FOLDER_IMAGE_INTERNATIONAL_URL + goItem.getReturnAirline() + ".png";

        UtilImageLoader.loadImageWithCacheGlid(context, returnImage, holder.imgLogoAirLineReturn, R.mipmap.ic_launcher);
        String stopsReturn = goItem.getReturnStops() == 0 ? context.getString(R.string.noStops) : String.format("%s %s", goItem.getReturnStops(), context.getString(R.string.stops));

        holder.txtFlightTypeAndStopsReturn.setText("پرواز برگشت : " + stopsReturn);

        String orgAirReturn = returnDataFirst.getOperatingAirline().getEquipment();
        String equipment_reurn = orgAirReturn != null && orgAirReturn.length() > 0 ? "-" + orgAirReturn : "";
        String Returncode = returnDataFirst.getOperatingAirline().getCode();


        holder.txtAirlineNameReturn.setText(String.format("%s%s-%s %s", Returncode, returnDataFirst.getFlightNumber(), goItem.getReturnAirlineName(), equipment_reurn));
        String outboundLocationCodeReturn = returnDataFirst.getDepartureAirportLocationCode();
        String inboundLocationCodeReturn = returnDataLast.getArrivalAirportLocationCode();

        holder.txtDestCityReturn.setText(String.format("%s - %s", getCityInfo(inboundLocationCodeReturn).getDataF(), TimeDate.getTime(null, returnDataLast.getArrivalDateTime())));
        holder.txtOriginCityReturn.setText(String.format("%s - %s", getCityInfo(outboundLocationCodeReturn).getDataF(), TimeDate.getTime(null, returnDataFirst.getDepartureDateTime())));
        holder.txtLeaveClockReturn.setText(returnDataFirst.getDepartureDateShamsi());
        holder.txtLandClockReturn.setText(returnDataLast.getArrivalDateShamsi());

        if (goItem.getDiscountadultprice() != goItem.getAdultPrice()) {
            holder.tvPrice.setText(getFinalPrice(String.valueOf(goItem.getDiscountadultprice())));
            holder.tvPrice2.setText(getFinalPrice(String.valueOf(goItem.getAdultPrice())));
            holder.tvPrice2.setPaintFlags(holder.tvPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvPrice2.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrice.setText(getFinalPrice(String.valueOf(goItem.getAdultPrice())));
            holder.tvPrice2.setVisibility(View.GONE);
        }

    }


    /**
     * Reads the saved config through a new DataSaver on each call and returns the value of the
     * first cabin type whose key equals code. If there is no config list or no match, the result
     * is the fixed text Economy.
     */
    public String getCabinClassByCode(String code) {
        DataSaver dataSaver = new DataSaver(context);
        ArrayList<CabinType> cabinTypes = dataSaver.getConfig().getCabinType();
        if (cabinTypes != null)
            for (int i = 0; i < cabinTypes.size(); i++) {

                if (cabinTypes.get(i).getKey().equals(code)) {
                    return cabinTypes.get(i).getValue();
                }
            }

        return "Economy";
    }


    /**
     * Strips commas, parses the amount as a long and divides by 10 with integer truncation, then
     * formats it with US digit grouping and the toman label. For example, "1,234,567" becomes
     * 1234567, then 123456, and is shown as 123,456 with that label. Text that does not parse,
     * such as a decimal like 12.5, comes back unchanged with the rial label.
     */
    private String getFinalPrice(String itemPrice) {
        try {
            String price = itemPrice.replace(",", "");
            long intPrice = Long.valueOf(price);
            intPrice = intPrice / 10;
            return NumberFormat.getNumberInstance(Locale.US).format(intPrice) + " " + "تومان";
        } catch (Exception e) {
            return itemPrice + " " + "ریال";
        }
    }

    @Override
    public int getItemCount() {
        if (listItem != null)
            return listItem.size();
        return 0;
    }


    /**
     * Rebuilds listItem from listItemTemp and narrows it in fixed stages: outbound hour, return
     * hour, outbound airline, return airline, return stops, outbound stops. An absent key skips
     * its stage, but a present empty list drops every item. A stage keeps an item once per
     * matching filter value, so a value listed twice duplicates the matching items. Each stage
     * drops item types it has no branch for: the footer falls to any active stage, and only
     * FlightsNew items survive the return airline and return stops stages.
     */
    public ArrayList<Object> filterAll(ArrayMap<String, List<String>> filterList) {
        ArrayList<Object> tmp = new ArrayList<>();
        try {
            List<String> timeToGo, timeToGoReturn, stopsGo, stopsGoReturn, airlineGo, returnAirlineGo, sort;
            timeToGo = filterList.get("fctto");
            timeToGoReturn = filterList.get("fcttor");
            stopsGo = filterList.get("fct");
            stopsGoReturn = filterList.get("fctr");
            airlineGo = filterList.get("fca");
            returnAirlineGo = filterList.get("fcar");
            sort = filterList.get("fcs");
            ArrayList<Object> tmpAll = new ArrayList<>();
            // Starting from the full list means each call replaces the previous filter rather than
            // narrowing it further.
            listItem.clear();
            listItem.addAll(listItemTemp);
            if (timeToGo != null) {
                for (Object item : listItem) {
                    for (int i = 0; i < timeToGo.size(); i++) {
                        if (item instanceof AllFlightInternationalParto) {
                            // The hour is the text before the first colon of the time that
                            // TimeDate.getTime returns for the first departure; 14:30 gives 14,
                            // which hasTime then checks against the bucket number.
                            int tmpTime = Integer.valueOf(TimeDate.getTime(null, ((AllFlightInternationalParto) item).getLegs().get(0).getListLegs().get(0).getDepartureDateTime()).split(":")[0]);
                            if (hasTime(Integer.valueOf(timeToGo.get(i)), tmpTime)) tmp.add(item);
                        } else if (item instanceof FinalFlightInternationalIati) {
                            int tmpTime = Integer.valueOf(TimeDate.getTime(null, ((FinalFlightInternationalIati) item).getAllFlightInternationalIatiWent().getLegsList().get(0).getDepartureTime()).split(":")[0]);
                            if (hasTime(Integer.valueOf(timeToGo.get(i)), tmpTime)) tmp.add(item);
                        } else if (item instanceof AllFlightInternationalIati) {
                            int tmpTime = Integer.valueOf(TimeDate.getTime(null, ((AllFlightInternationalIati) item).getLegsList().get(0).getDepartureTime()).split(":")[0]);
                            if (hasTime(Integer.valueOf(timeToGo.get(i)), tmpTime)) tmp.add(item);
                        } else if (item instanceof FlightsNew) {
                            // For FlightsNew this uses the first leg of Masir 0, while
                            // sortByTimeTakeOff uses Masir 0's own departure time.
                            int tmpTime = Integer.valueOf(TimeDate.getTime(null, ((FlightsNew) item).getMasir().get(0).getLegs().get(0).getDepartureDateTime()).split(":")[0]);
                            if (hasTime(Integer.valueOf(timeToGo.get(i)), tmpTime)) tmp.add(item);
                        }
                    }
                }
            } else {
                tmp.addAll(listItem);
            }
            // Reads leg group 1, the return Iati half or Masir 1. A Parto or FlightsNew item
            // without a return part throws here, and the whole filter ends in the catch block.
            if (timeToGoReturn != null) {
                for (Object item : tmp) {
                    for (int i = 0; i < timeToGoReturn.size(); i++) {
                        if (item instanceof AllFlightInternationalParto) {
                            int tmpTime = Integer.valueOf(TimeDate.getTime(null, ((AllFlightInternationalParto) item).getLegs().get(1).getListLegs().get(0).getDepartureDateTime()).split(":")[0]);
                            if (hasTime(Integer.valueOf(timeToGoReturn.get(i)), tmpTime))
                                tmpAll.add(item);
                        } else if (item instanceof FinalFlightInternationalIati) {
                            int tmpTime = Integer.valueOf(TimeDate.getTime(null, ((FinalFlightInternationalIati) item).getAllFlightInternationalIatiReturn().getLegsList().get(0).getDepartureTime()).split(":")[0]);
                            if (hasTime(Integer.valueOf(timeToGoReturn.get(i)), tmpTime))
                                tmpAll.add(item);
                        } else if (item instanceof FlightsNew) {
                            int tmpTime = Integer.valueOf(TimeDate.getTime(null, ((FlightsNew) item).getMasir().get(1).getLegs().get(0).getDepartureDateTime()).split(":")[0]);
                            if (hasTime(Integer.valueOf(timeToGoReturn.get(i)), tmpTime))
                                tmpAll.add(item);
                        }
                    }
                }
                // Each stage ends by moving its survivors into tmp and emptying tmpAll for the
                // next stage.
                tmp.clear();
                tmp.addAll(tmpAll);
                tmpAll.clear();
            }

            if (airlineGo != null) {
                for (Object item : tmp) {
                    for (int i = 0; i < airlineGo.size(); i++) {
                        if (item instanceof AllFlightInternationalParto) {
                            if (((AllFlightInternationalParto) item).getOutboundAirline().contentEquals(airlineGo.get(i)))
                                tmpAll.add(item);
                        } else if (item instanceof FinalFlightInternationalIati) {
                            if (((FinalFlightInternationalIati) item).getAllFlightInternationalIatiWent().getAirline().contentEquals(airlineGo.get(i)))
                                tmpAll.add(item);
                        } else if (item instanceof AllFlightInternationalIati) {
                            if (((AllFlightInternationalIati) item).getAirline().contentEquals(airlineGo.get(i)))
                                tmpAll.add(item);
                        } else if (item instanceof FlightsNew) {
                            // FlightsNew compares the airline code of Masir 0 and skips a null
                            // code or null value instead of throwing.
                            String outboundAirline = ((FlightsNew) item).getMasir().get(0).getAirlineCode();
                            if (outboundAirline != null && airlineGo.get(i) != null) {
                                if (outboundAirline.contentEquals(airlineGo.get(i)))
                                    tmpAll.add(item);
                            }
                        }
                    }
                }
                tmp.clear();
                tmp.addAll(tmpAll);
                tmpAll.clear();
            }

            if (returnAirlineGo != null) {
                for (Object item : tmp) {


                    for (int i = 0; i < returnAirlineGo.size(); i++) {
                        if (item instanceof FlightsNew) {
                            // One-way FlightsNew items have no Masir 1, so this stage removes
                            // them.
                            if (((FlightsNew) item).getMasir().size() > 1) {
                                String airlineCode = ((FlightsNew) item).getMasir().get(1).getAirlineCode();
                                if (airlineCode != null && airlineCode.contentEquals(returnAirlineGo.get(i)))
                                    tmpAll.add(item);
                            }
                        }

                    }

                }
                tmp.clear();
                tmp.addAll(tmpAll);
                tmpAll.clear();
            }

            if (stopsGoReturn != null) {
                for (Object item : tmp) {
                    for (int i = 0; i < stopsGoReturn.size(); i++) {
                        if (item instanceof FlightsNew) {
                            // return stops
                            if (((FlightsNew) item).getReturnStops().equals(stopsGoReturn.get(i)))
                                tmpAll.add(item);

                        }
                    }
                }
                tmp.clear();
                tmp.addAll(tmpAll);
                tmpAll.clear();
            }
            if (stopsGo != null) {
                for (Object item : tmp) {
                    for (int i = 0; i < stopsGo.size(); i++) {
                        if (item instanceof AllFlightInternationalParto) {
                            // Parto and Iati stops are numbers, so the filter value is parsed with
                            // Integer.valueOf, and a non-numeric value throws into the catch
                            // block. FlightsNew stops are compared as text.
                            if (((AllFlightInternationalParto) item).getOutboundStops() == Integer.valueOf(stopsGo.get(i)))
                                tmpAll.add(item);
                        } else if (item instanceof FinalFlightInternationalIati) {
                            if (((FinalFlightInternationalIati) item).getAllFlightInternationalIatiWent().getStops() == Integer.valueOf(stopsGo.get(i)))
                                tmpAll.add(item);
                        } else if (item instanceof AllFlightInternationalIati) {
                            if (((AllFlightInternationalIati) item).getStops() == Integer.valueOf(stopsGo.get(i)))
                                tmpAll.add(item);
                        } else if (item instanceof FlightsNew) {
                            // outbound stops
                            if (((FlightsNew) item).getOutboundStops().equals(stopsGo.get(i)))
                                tmpAll.add(item);
                        }
                    }
                }
                tmp.clear();
                tmp.addAll(tmpAll);
                tmpAll.clear();
            }

            // listItem takes the filtered result only at this point. An exception in an earlier
            // stage therefore leaves listItem holding the full list.
            listItem.clear();
            listItem.addAll(tmp);
            notifyDataSetChanged();

            // Only the first sort value is used: 0 sorts by adult price and 1 by take-off time,
            // while anything else keeps filter order. The sort reorders listItem only, so the tmp
            // returned below keeps the unsorted filter order.
            if (sort != null)
                if (sort != null)
                    if (sort.size() > 0) {
                        if (sort.get(0).contentEquals("0"))// by price
                            sortByMoney();
                        else if (sort.get(0).contentEquals("1")) // by take-off time
                            sortByTimeTakeOff();
                    }

        } catch (Exception e) {
            // A failure partway refreshes the view and returns the list it shows.
            new log("err:" + e.getMessage());
            notifyDataSetChanged();
            return new ArrayList<>(listItem);
        }
        return tmp;
    }

    /**
     * Maps a bucket number to a six-hour range of the 24-hour clock: route 2 with hour 14 gives
     * true, and with hour 18 gives false. A route outside 0 to 3, or an hour outside 0 to 23,
     * always gives false.
     */
    private Boolean hasTime(int route, int time) {
        try {
            if (route == 0 && time >= 0 && time < 6) {
                return true;//night
            } else if (route == 1 && time >= 6 && time < 12) {
                return true;//morning
            } else if (route == 2 && time >= 12 && time < 18) {
                return true;//afternoon
            } else if (route == 3 && time >= 18 && time < 24) {
                return true;//evening
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Returns the adapter's own list, not a copy, so any change a caller makes to it shows up in
     * later filters and resets.
     */
    public ArrayList<Object> getFullItems() {
        return listItemTemp;
    }


    /**
     * Restores every added item in arrival order. Any earlier sort is lost, and no sort is
     * reapplied.
     */
    public void resetFilter() {
        try {
            listItem.clear();
            listItem.addAll(listItemTemp);
            notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    /**
     * Empties both lists but keeps tripType and the merged Parto maps for the next batch.
     */
    public void clearList() {
        this.listItem.clear();
        this.listItemTemp.clear();
        notifyDataSetChanged();
    }

    /**
     * Two-way row holder, used for view types 3, 4 and -1. It holds outbound and return views plus
     * a single price pair.
     */
    public class MyViewHolderWentAndReturn extends RecyclerView.ViewHolder {

        ImageView imgLogoAirLine;

        TextView txtFlightTypeAndStops;
        TextView txtAirlineName,
                txtDetailsFlight,
                txtOriginCity,
                txtLeaveClock, txtDestCity,
                txtLandClock;
        ImageView imgLogoAirLineReturn;

        TextView txtFlightTypeAndStopsReturn;
        TextView txtAirlineNameReturn,
                txtDetailsFlightReturn,
                txtOriginCityReturn,
                txtLeaveClockReturn, txtDestCityReturn,
                txtLandClockReturn;
        TextView tvPrice, tvPrice2, txtDurationWent, txtDurationReturn;
        AppCompatButton btnShowRefund;
        TextView tvStopTimeGo;
        TextView tvStopTimeReturn;


        public MyViewHolderWentAndReturn(View view) {
            super(view);
            // Fonts are applied to the whole inflated tree once, when the holder is created, not
            // on each bind.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            imgLogoAirLine = view.findViewById(R.id.imgLogoAirLine);
            txtFlightTypeAndStops = view.findViewById(R.id.txtFlightTypeAndStops);
            txtAirlineName = view.findViewById(R.id.txtAirlineName);
            txtDetailsFlight = view.findViewById(R.id.txtDetailsFlight);
            txtOriginCity = view.findViewById(R.id.txtOriginCity);
            txtLeaveClock = view.findViewById(R.id.txtLeaveClock);
            txtDestCity = view.findViewById(R.id.txtDestCity);
            txtLandClock = view.findViewById(R.id.txtLandClock);

            imgLogoAirLineReturn = view.findViewById(R.id.imgLogoAirLineReturn);
            txtFlightTypeAndStopsReturn = view.findViewById(R.id.txtFlightTypeAndStopsReturn);
            txtAirlineNameReturn = view.findViewById(R.id.txtAirlineNameReturn);
            txtDetailsFlightReturn = view.findViewById(R.id.txtDetailsFlightReturn);
            txtOriginCityReturn = view.findViewById(R.id.txtOriginCityReturn);
            txtLeaveClockReturn = view.findViewById(R.id.txtLeaveClockReturn);
            txtDestCityReturn = view.findViewById(R.id.txtDestCityReturn);
            txtLandClockReturn = view.findViewById(R.id.txtLandClockReturn);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvPrice2 = view.findViewById(R.id.tvPrice2);
            txtDurationWent = view.findViewById(R.id.txtDurationWent);
            txtDurationReturn = view.findViewById(R.id.txtDurationReturn);
            btnShowRefund = view.findViewById(R.id.btnShowRefund);
            tvStopTimeGo = view.findViewById(R.id.tvStopTimeGo);
            tvStopTimeReturn = view.findViewById(R.id.tvStopTimeReturn);
            // setSelected(true) lets these TextViews run marquee scrolling when their layout
            // enables it.
            txtAirlineName.setSelected(true);
            txtOriginCity.setSelected(true);
            txtDestCity.setSelected(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION occurs when the row has been removed or the data refreshed
                    // before layout. The tap is then ignored rather than indexing listItem with
                    // -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    selectItemFlightInternational.onSelectItem(listItem.get(position), position);

                }
            });

            // The refund button reports to the same selection callback as a tap on the row, with
            // the same item and position.
            btnShowRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    selectItemFlightInternational.onSelectItem(listItem.get(position), position);

                }
            });
        }
    }

    /**
     * One-way row holder, used for view types 1 and 2. Its stop time and duration views are filled
     * only by the FlightsNew bind, not the Parto one.
     */
    public class MyViewHolderWent extends RecyclerView.ViewHolder {

        ImageView imgLogoAirLine;

        TextView txtFlightTypeAndStops;
        TextView txtAirlineName,
                txtDetailsFlight,
                txtOriginCity,
                txtLeaveClock, txtDestCity,
                txtLandClock;
        TextView tvPrice, tvPrice2;
        AppCompatButton btnShowRefund;
        TextView tvStopTime;
        TextView txtDuration;


        public MyViewHolderWent(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            imgLogoAirLine = view.findViewById(R.id.imgLogoAirLine);
            txtFlightTypeAndStops = view.findViewById(R.id.txtFlightTypeAndStops);
            txtAirlineName = view.findViewById(R.id.txtAirlineName);
            txtDetailsFlight = view.findViewById(R.id.txtDetailsFlight);
            txtOriginCity = view.findViewById(R.id.txtOriginCity);
            txtLeaveClock = view.findViewById(R.id.txtLeaveClock);
            txtDestCity = view.findViewById(R.id.txtDestCity);
            txtLandClock = view.findViewById(R.id.txtLandClock);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvPrice2 = view.findViewById(R.id.tvPrice2);
            btnShowRefund = view.findViewById(R.id.btnShowRefund);
            tvStopTime = view.findViewById(R.id.tvStopTime);
            txtDuration = view.findViewById(R.id.txtDuration);
            txtAirlineName.setSelected(true);
            txtOriginCity.setSelected(true);
            txtDestCity.setSelected(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    selectItemFlightInternational.onSelectItem(listItem.get(position), position);

                }
            });

            btnShowRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    selectItemFlightInternational.onSelectItem(listItem.get(position), position);

                }
            });
        }
    }

    /**
     * Holder for the Boolean footer row of type 10; onBindViewHolder never binds any data to it.
     */
    public class MyViewHolderFooter extends RecyclerView.ViewHolder {
        public Button btnMore;

        public MyViewHolderFooter(View itemView) {
            super(itemView);
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");
            btnMore = (Button) itemView.findViewById(R.id.btnMore);

            // removes the footer and asks for more flights
            btnMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The footer is removed from listItem by index and from listItemTemp by value,
                    // so the two lists may be in different orders. onClickItemMoreFlight must have
                    // been set through setMoreFlight before this button is used.
                    int position = getAdapterPosition();
                    Object footer = listItem.remove(position);
                    listItemTemp.remove(footer);
                    notifyDataSetChanged();
                    onClickItemMoreFlight.onClick(v);

                }
            });
        }
    }

    /**
     * The key comes from the first outbound leg's departure time via TimeDate. The footer keeps
     * Long.MIN_VALUE and goes first. Collections.sort is stable, so equal keys keep
     * their previous relative order.
     */
    public void sortByTimeTakeOff() {
        Collections.sort(listItem, new Comparator<Object>() {
            public int compare(Object left, Object right) {
                Long leftInt = Long.MIN_VALUE;
                if (left instanceof AllFlightInternationalParto) { // left is first item,right is second item
                    // The key is TimeDate.getTime applied to the text that TimeDate.getTime(null,
                    // …) makes from the departure time. FlightsNew uses Masir 0's departure time
                    // rather than its first leg.
                    leftInt = TimeDate.getTime(TimeDate.getTime(null, ((AllFlightInternationalParto) left).getLegs().get(0).getListLegs().get(0).getDepartureDateTime()));
                } else if (left instanceof FinalFlightInternationalIati) {
                    leftInt = TimeDate.getTime(TimeDate.getTime(null, ((FinalFlightInternationalIati) left).getAllFlightInternationalIatiWent().getLegsList().get(0).getDepartureTime()));
                } else if (left instanceof AllFlightInternationalIati) {
                    leftInt = TimeDate.getTime(TimeDate.getTime(null, ((AllFlightInternationalIati) left).getLegsList().get(0).getDepartureTime()));
                } else if (left instanceof FlightsNew) {
                    leftInt = TimeDate.getTime(TimeDate.getTime(null, ((FlightsNew) left).getMasir().get(0).getDepartureDateTime()));
                }
                Long rightInt = Long.MIN_VALUE; // right is second item

                if (right instanceof AllFlightInternationalParto) {
                    rightInt = TimeDate.getTime(TimeDate.getTime(null, ((AllFlightInternationalParto) right).getLegs().get(0).getListLegs().get(0).getDepartureDateTime()));
                } else if (right instanceof FinalFlightInternationalIati) {
                    rightInt = TimeDate.getTime(TimeDate.getTime(null, ((FinalFlightInternationalIati) right).getAllFlightInternationalIatiWent().getLegsList().get(0).getDepartureTime()));

                } else if (right instanceof AllFlightInternationalIati) {
                    rightInt = TimeDate.getTime(TimeDate.getTime(null, ((AllFlightInternationalIati) right).getLegsList().get(0).getDepartureTime()));
                } else if (right instanceof FlightsNew) {
                    rightInt = TimeDate.getTime(TimeDate.getTime(null, ((FlightsNew) right).getMasir().get(0).getDepartureDateTime()));
                }
                // Comparing boxed Longs with compareTo avoids the overflow that subtracting keys
                // as large as Long.MIN_VALUE would cause.
                return leftInt.compareTo(rightInt);

            }
        });
        notifyDataSetChanged();
    }

    /**
     * Orders listItem by undiscounted adult price, lowest first; an item of any other type, such
     * as the footer, keeps Long.MIN_VALUE and sorts first. FlightsNew prices are text and have
     * their commas removed before Long.parseLong, so "4,500,000" becomes 4500000, and a value that
     * still does not parse throws out of the sort. Parto items use getAdultPrice, not the
     * discounted price shown in tvPrice.
     */
    public void sortByMoney() {
        Collections.sort(listItem, new Comparator<Object>() {
            public int compare(Object left, Object right) {
                Long leftInt = Long.MIN_VALUE;
                if (left instanceof AllFlightInternationalParto) { // left is first item,right is second item
                    leftInt = ((AllFlightInternationalParto) left).getAdultPrice();
                } else if (left instanceof FinalFlightInternationalIati) {
                    leftInt = ((FinalFlightInternationalIati) left).getPriceAdults();
                } else if (left instanceof AllFlightInternationalIati) {
                    leftInt = ((AllFlightInternationalIati) left).getAdultPrice();
                } else if (left instanceof FlightsNew) {
                    leftInt = Long.parseLong(((FlightsNew) left).getAdultPrice().replace(",",""));
                }
                Long rightInt = Long.MIN_VALUE; // right is second item

                if (right instanceof AllFlightInternationalParto) {
                    rightInt = ((AllFlightInternationalParto) right).getAdultPrice();
                } else if (right instanceof FinalFlightInternationalIati) {
                    rightInt = ((FinalFlightInternationalIati) right).getPriceAdults();
                } else if (right instanceof AllFlightInternationalIati) {
                    rightInt = ((AllFlightInternationalIati) right).getAdultPrice();
                } else if (right instanceof FlightsNew) {
                    rightInt = Long.parseLong(((FlightsNew) right).getAdultPrice().replace(",",""));
                }
                return leftInt.compareTo(rightInt);

            }
        });
        notifyDataSetChanged();
    }
}
