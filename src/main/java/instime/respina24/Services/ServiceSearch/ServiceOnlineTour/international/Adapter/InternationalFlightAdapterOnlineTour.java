/*
 * Displays international flight search results in a RecyclerView and lets the user filter, sort
 * and page through them. Items arrive through addIranianAirline and are kept twice: listItemTemp
 * holds every loaded item, while listItem holds what is on screen and is rebuilt from listItemTemp
 * by filterAll and resetFilter. getItemViewType picks a row layout from each item's runtime class
 * and leg count, and onBindViewHolder fills one-way and two-way AllFlightInternationalParto rows,
 * resolving airport codes to names through the partoCity map. Row taps go to the SelectItemList
 * callbacks given to the constructor, with the item and its position, and a Boolean footer item
 * triggers the more-flights listener set through setMoreFlight.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter;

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
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FinalFlightInternationalIati;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.LegsParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.LegsResponseParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternational;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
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

/**
 * Holds the two item lists and the callbacks shared by all rows; the holder classes below are
 * non-static inner classes, so their click handlers read listItem and the callbacks directly.
 */
public class InternationalFlightAdapterOnlineTour extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Items currently shown, in display order, mixing flight models with a Boolean footer;
     * positions from getAdapterPosition index into this list, so every change to it is followed by
     * a notify call.
     */
    private ArrayList<Object> listItem = new ArrayList<>();
    /**
     * Every item loaded so far, unfiltered and unsorted; filterAll and resetFilter copy from here,
     * and only addIranianAirline and the footer click change it.
     */
    private ArrayList<Object> listItemTemp = new ArrayList<>();
    /**
     * Each of the four callbacks receives the clicked item and its adapter position: this one for
     * choosing a flight, the next for capacity, then rules, then the two-way row's refund button.
     */
    private SelectItemList<Object> selectItemFlightInternational;
    private SelectItemList<Object> selectItemCapacityFlightInternational;
    private SelectItemList<Object> selectItemRulesFlightInternational;
    private SelectItemList<Object> selectItemFlightInternationalDetails;
    private Activity context;
    private LinkedTreeMap<String, String> airlineListParto;
    /**
     * Maps an airport location code to a nested map of name fields; read only by getCityInfo and
     * null until addIranianAirline runs.
     */
    private LinkedTreeMap<String, Object> partoCity;
    /**
     * Set through setMoreFlight and invoked by the footer's button; stays null until then.
     */
    private View.OnClickListener onClickItemMoreFlight;

    public InternationalFlightAdapterOnlineTour(Activity context, SelectItemList<Object> selectItemFlightInternational, SelectItemList<Object> selectItemCapacityFlightInternational, SelectItemList<Object> selectItemRulesFlightInternational, SelectItemList<Object> selectItemFlightInternationalDetails) {
        this.context = context;
        this.selectItemFlightInternational = selectItemFlightInternational;
        this.selectItemCapacityFlightInternational = selectItemCapacityFlightInternational;
        this.selectItemRulesFlightInternational = selectItemRulesFlightInternational;
        this.selectItemFlightInternationalDetails = selectItemFlightInternationalDetails;
    }

    /**
     * Type codes: 10 for the Boolean footer, 1 for a one-way AllFlightInternationalParto, 3 for
     * one with exactly two legs, 4 for FinalFlightInternationalIati, 2 for
     * AllFlightInternationalIati and -1 for anything else. The first matching instanceof wins, so
     * FinalFlightInternationalIati is tested before AllFlightInternationalIati. For example, a
     * Parto item whose getLegs() has size 2 gets 3, while sizes 1 or 3 get 1.
     */
    @Override
    public int getItemViewType(int position) {

        if (listItem.get(position) instanceof Boolean) {
            return 10;//Footer
        } else if (listItem.get(position) instanceof AllFlightInternationalParto) {
            return ((AllFlightInternationalParto) listItem.get(position)).getLegs().size() == 2 ? 3 : 1;// went or went and return
        } else if (listItem.get(position) instanceof FinalFlightInternationalIati) {

            return 4;
        } else if (listItem.get(position) instanceof AllFlightInternationalIati) {
            return 2;// went or return
        }

        return -1;
    }


    /**
     * Must be called before any footer row is tapped, because the footer click calls this listener
     * without a null check.
     */
    public void setMoreFlight(View.OnClickListener onClickItemMoreFlight) {
        this.onClickItemMoreFlight = onClickItemMoreFlight;
    }


    /**
     * Maps type codes to layouts: 10 inflates the footer, 1 and 2 the one-way layout, and every
     * other code, including 3, 4 and -1, the two-way layout. Views are inflated with attachToRoot
     * false so RecyclerView attaches them itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = null;
        if (viewType == 10) {
            v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_footer_layout, parent, false);
            return new MyViewHolderFooter(v1);
        } else if (viewType == 1 || viewType == 2) {
            v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_flight_international_went, parent, false);
            return new MyViewHolderWent(v1);
        } else {
            v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_international_flight_two_way, parent, false);
            return new MyViewHolderWentAndReturn(v1);
        }
    }


    /**
     * Dispatches on holder.getItemViewType(), which is the type the holder was created for, so the
     * casts line up with onCreateViewHolder. Only types 1 and 3 get data here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        if (holder.getItemViewType() == 1) {
            configureDefaultViewHolderPartoWent((MyViewHolderWent) holder, position);
        } else if (holder.getItemViewType() == 3) {
            configureDefaultViewHolderPartoWentAndReturn((MyViewHolderWentAndReturn) holder, position);
        }

        // Runs on every bind, including rebinds of recycled rows and the footer, so a row slides
        // in each time it is bound.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);

    }

    //----------------------------------------------IRANIAN AIRLINE---------------------------------------------------
    public void addIranianAirline(ArrayList<AllFlightInternationalParto> listPartoAirlineWent, Object airlineList, Object cityPartoHashMap) {
        // Appends the new page to both the visible and the full list, so it shows even while a
        // filter is active, then keeps the two maps, which arrive as Object and are cast here; any
        // exception is swallowed.
        try {
            this.listItem.addAll(listPartoAirlineWent);
            this.listItemTemp.addAll(listPartoAirlineWent);
            this.airlineListParto = (LinkedTreeMap<String, String>) airlineList;
            this.partoCity = (LinkedTreeMap<String, Object>) cityPartoHashMap;
            // One notify covers the whole batch; items already on screen keep their positions
            // because the page is appended after them.
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }


    /**
     * Builds a SearchInternational from the partoCity entry for the code yata, whose value is a
     * nested map with keys data, dataf, airport and airportf. If the code is missing, item is
     * null, item.get throws, the exception is swallowed and the result carries only yata; if
     * partoCity itself is null, nothing is set. Callers read getDataF, so an unknown code leaves
     * that text unset instead of failing the bind.
     */
    private SearchInternational getCityInfo(String yata) {

        SearchInternational sitie = new SearchInternational();
        try {
            LinkedTreeMap<String, Object> item = (LinkedTreeMap<String, Object>) partoCity.get(yata);


            sitie.setYata(yata);
            sitie.setData((String) item.get("data"));
            sitie.setDataF((String) item.get("dataf"));
            sitie.setAirport((String) item.get("airport"));
            sitie.setAirportF((String) item.get("airportf"));

        } catch (Exception e) {
        }

        return sitie;
    }


    /**
     * Fills a one-way row from the first leg of an AllFlightInternationalParto. The header uses
     * the leg's own from, to and overall times, while the lower block uses the first and last
     * segments of the leg's segment list, so a route with stops shows the first takeoff and the
     * final landing airport. Needs at least one leg and one segment; an empty list throws out of
     * the bind.
     */
    private void configureDefaultViewHolderPartoWent(MyViewHolderWent viewHolder, int position) {
        AllFlightInternationalParto airLinetWent = (AllFlightInternationalParto) listItem.get(position);

        LegsResponseParto legsRes = airLinetWent.getLegs().get(0);


        String codeApiFinWent = airLinetWent.getOutboundAirline();

        // The logo URL joins the base URL, the international image folder and the outbound airline
        // code with .png, so code XY ends in XY.png.
        String pathAirLineIconWent = BaseConfig.BASE_URL_MASTER + BaseConfig.FOLDER_IMAGE_INTERNATIONAL_URL + codeApiFinWent + ".png";

        String strTimeDepartureWent = TimeDate.getTime(null, legsRes.getDepartureDateTime());
        String strTimeArrivleWent = TimeDate.getTime(null, legsRes.getArrivalDateTime());

        viewHolder.txtFromPlaceWentMaster.setText(legsRes.getFrom());
        viewHolder.txtToPlaceWentMaster.setText(legsRes.getTo());

        viewHolder.txtTimeTakeOffWentMaster.setText(strTimeDepartureWent);
        viewHolder.txtTimeLandingWentMaster.setText(strTimeArrivleWent);

        // Zero stops shows the noStops string; otherwise the count comes first, so 2 gives "2 "
        // followed by the stops string.
        String stringStops = airLinetWent.getOutboundStops() == 0 ? context.getString(R.string.noStops) : String.format("%s %s", airLinetWent.getOutboundStops(), context.getString(R.string.stops));
        viewHolder.txtStops.setText(stringStops);


        // A discount shows only when the discounted and regular adult prices differ: the
        // discounted price goes in tvPrice and the regular one in tvPrice2, struck through. The
        // strike flag is ORed in and never removed, which does no harm on recycled rows because
        // the else branch hides tvPrice2.
        if (airLinetWent.getDiscountadultprice() != airLinetWent.getAdultPrice()) {//discount
            viewHolder.tvPrice.setText(getFinalPrice(String.valueOf(airLinetWent.getDiscountadultprice())));
            viewHolder.tvPrice2.setText(getFinalPrice(String.valueOf(airLinetWent.getAdultPrice())));
            viewHolder.tvPrice2.setPaintFlags(viewHolder.tvPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tvPrice2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvPrice.setText(getFinalPrice(String.valueOf(airLinetWent.getAdultPrice())));
            viewHolder.tvPrice2.setVisibility(View.GONE);
        }

        ArrayList<LegsParto> mListLegs = legsRes.getListLegs();

        // The first and last segments stand for the whole leg; with a single segment both refer to
        // the same object.
        LegsParto legsPartoWent = mListLegs.get(0);//Get Departure represent all
        LegsParto legsPartoWentFin = mListLegs.get(mListLegs.size() - 1);//Get Arrival represent all

        String codeApiWent = legsPartoWent.getOperatingAirline().getCode();

        UtilImageLoader.loadImageWithCacheGlid(context, pathAirLineIconWent, viewHolder.imgLogoAirLine, R.mipmap.ic_launcher);


        String equipmentType = legsPartoWent.getOperatingAirline().getEquipment();
        // Equipment is appended with a leading dash only when present. For operating code XY,
        // flight number 123, airline name N and equipment 320 the line reads "XY123-N -320";
        // without equipment it reads "XY123-N " with a trailing space.
        String equipmentTypeStr = equipmentType != null && equipmentType.length() > 0 ? String.format("-%s", equipmentType) : "";
        viewHolder.txtDetailsFlight.setText(String.format("%s%s-%s %s", codeApiWent, legsPartoWent.getFlightNumber(), airLinetWent.getOutboundAirlineName(), equipmentTypeStr));


        //------------------------------------------------------GET PLACE---------------------------------------------------------
        viewHolder.txtTimeLanding.setText(TimeDate.getTime(null, legsPartoWent.getArrivalDateTime()));
        // Like the landing time just above, this takeoff time comes from the first segment only,
        // whereas the header times cover the whole leg.
        viewHolder.txtTimeTakeOff.setText(TimeDate.getTime(null, legsPartoWent.getDepartureDateTime()));


        // The departure code comes from the first segment and the arrival code from the last, so
        // the names resolved below describe the leg's origin and final destination.
        String strIatTo = legsPartoWent.getDepartureAirportLocationCode();//Departure
        String strFinIatTo = legsPartoWentFin.getArrivalAirportLocationCode();//Arrival

        SearchInternational sitCityDepartureFin = getCityInfo(strIatTo);//Departure
        SearchInternational sitCityArriveFin = getCityInfo(strFinIatTo);//Arrived


        viewHolder.txtPlaceTakeOff.setText(sitCityDepartureFin.getDataF());
        viewHolder.txtPlaceLanding.setText(sitCityArriveFin.getDataF());


        String cabinType = getCabinClassByCode(legsPartoWent.getCabinClassCode());
        viewHolder.txtTypeClass.setText(cabinType);


        // These lines show the raw location codes, not the resolved names used in the place fields
        // above.
        viewHolder.txtFromDatePlace.setText(String.format("%s %s", strIatTo, legsPartoWent.getDepartureDateTimeMiladi()));
        viewHolder.txtToDatePlace.setText(String.format("%s %s", strFinIatTo, legsPartoWentFin.getArrivalDateTimeMiladi()));


    }


    /**
     * Fills a two-way row; getItemViewType returns 3 only for items with exactly two legs, so
     * index 0 is the outbound leg and index 1 the return leg. Each half uses the first and last
     * segment of its own leg for origin and destination, and one price block serves both.
     */
    private void configureDefaultViewHolderPartoWentAndReturn(MyViewHolderWentAndReturn viewHolder, int position) {
        AllFlightInternationalParto airLinetWentAndReturn = (AllFlightInternationalParto) listItem.get(position);


        LegsResponseParto legsRes = airLinetWentAndReturn.getLegs().get(0);

        ArrayList<LegsParto> listLegWent = legsRes.getListLegs();
        LegsParto legsParto = listLegWent.get(0);//Get Departure 1
        LegsParto legsFinWent = listLegWent.get(listLegWent.size() - 1);//Get Arrivle 1 represent all

        // Duration text is shown exactly as the model supplies it, without formatting.
        viewHolder.txtDurationWent.setText(legsRes.getJourneyDuration());


        String codeApiWent = airLinetWentAndReturn.getOutboundAirline();


        String pathAirLineIconWent = BaseConfig.BASE_URL_MASTER + BaseConfig.FOLDER_IMAGE_INTERNATIONAL_URL + codeApiWent + ".png";


        UtilImageLoader.loadImageWithCacheGlid(context, pathAirLineIconWent, viewHolder.imgLogoAirLine, R.mipmap.ic_launcher);


        String stringStops = airLinetWentAndReturn.getOutboundStops() == 0 ? context.getString(R.string.noStops) : String.format("%s %s", airLinetWentAndReturn.getOutboundStops(), context.getString(R.string.stops));
        // A fixed Persian label is prefixed to the outbound stops text; the return half uses its
        // own label.
        viewHolder.txtFlightTypeAndStops.setText(" پرواز رفت : " + stringStops);

        viewHolder.txtDurationReturn.setText(legsParto.getConnectionTime());//INTERVAL


        String equipmentType = legsParto.getOperatingAirline().getEquipment();
        String equipmentTypeStr = equipmentType != null && equipmentType.length() > 0 ? String.format("-%s", equipmentType) : "";
        String codeApiFinWent = legsParto.getOperatingAirline().getCode();
        // Same code, number, name and optional equipment pattern as the one-way row, built from
        // the first outbound segment's operating airline.
        viewHolder.txtAirlineName.setText(String.format("%s%s-%s %s", codeApiFinWent, legsParto.getFlightNumber(), airLinetWentAndReturn.getOutboundAirlineName(), equipmentTypeStr));


        String cabinType = getCabinClassByCode(legsParto.getCabinClassCode());
        viewHolder.txtDetailsFlight.setText(cabinType);


        String strIatToWent = legsParto.getDepartureAirportLocationCode();//Departure
        String strFinIatToWent = legsFinWent.getArrivalAirportLocationCode();//Arrival

        // The destination is resolved from the last segment's arrival code and the origin from the
        // first segment's departure code; each line then adds the matching clock time after a
        // dash.
        SearchInternational sitCityWent = getCityInfo(strFinIatToWent);
        SearchInternational sitCityWentFrom = getCityInfo(strIatToWent);

        viewHolder.txtDestCity.setText(sitCityWent.getDataF() + " - " + TimeDate.getTime(null, legsFinWent.getArrivalDateTime()));
        viewHolder.txtOriginCity.setText(sitCityWentFrom.getDataF() + " - " + TimeDate.getTime(null, legsParto.getDepartureDateTime()));


        // The date fields take the getDepartureDateShamsi text of the first segment and the
        // getArrivalDateShamsi text of the last.
        viewHolder.txtLeaveClock.setText(legsParto.getDepartureDateShamsi());
        viewHolder.txtLandClock.setText(legsFinWent.getArrivalDateShamsi());


        //----------------------------------------------------------RETURN-------------------------------------------------------------------------------------------------


        LegsResponseParto legsResReturn = airLinetWentAndReturn.getLegs().get(1);//1 because it return airline


        // Return segments follow the same first-and-last rule as the outbound ones.
        ArrayList<LegsParto> listLegReturn = legsResReturn.getListLegs();
        LegsParto legsPartoReturn = listLegReturn.get(0);//Get Departure 2
        LegsParto legsFinReturn = listLegReturn.get(listLegReturn.size() - 1);//Get Arrivle 2 represent all


        // The return logo uses getReturnAirline, which can differ from the outbound airline, and
        // loads into its own ImageView.
        String codeApiReturn = airLinetWentAndReturn.getReturnAirline();

        String pathAirLineIconReturn = BaseConfig.BASE_URL_MASTER + BaseConfig.FOLDER_IMAGE_INTERNATIONAL_URL + codeApiReturn + ".png";

        UtilImageLoader.loadImageWithCacheGlid(context, pathAirLineIconReturn, viewHolder.imgLogoAirLineReturn, R.mipmap.ic_launcher);


        String stringStopsReturn = airLinetWentAndReturn.getReturnStops() == 0 ? context.getString(R.string.noStops) : String.format("%s %s", airLinetWentAndReturn.getReturnStops(), context.getString(R.string.stops));
        viewHolder.txtFlightTypeAndStopsReturn.setText("پرواز برگشت : " + stringStopsReturn);


        viewHolder.txtDurationReturn.setText(legsResReturn.getJourneyDuration());

        String equipmentTypeReturn = legsPartoReturn.getOperatingAirline().getEquipment();
        String equipmentTypeStrReturn = equipmentTypeReturn != null && equipmentTypeReturn.length() > 0 ? String.format("-%s", equipmentTypeReturn) : "";
        String codeApiFinReturn = legsPartoReturn.getOperatingAirline().getCode();


        viewHolder.txtAirlineNameReturn.setText(String.format("%s%s-%s %s", codeApiFinReturn, legsPartoReturn.getFlightNumber(), airLinetWentAndReturn.getReturnAirlineName(), equipmentTypeStrReturn));


        String cabinTypeReturn = getCabinClassByCode(legsPartoReturn.getCabinClassCode());
        viewHolder.txtDetailsFlightReturn.setText(cabinTypeReturn);


        String strIatToWentReturn = legsPartoReturn.getDepartureAirportLocationCode();//Departure
        String strFinIatToWentReturn = legsFinReturn.getArrivalAirportLocationCode();//Arrival

        SearchInternational sitCityReturn = getCityInfo(strFinIatToWentReturn);
        SearchInternational sitCityWentFromReturn = getCityInfo(strIatToWentReturn);

        viewHolder.txtDestCityReturn.setText(sitCityReturn.getDataF() + " - " + TimeDate.getTime(null, legsFinReturn.getArrivalDateTime()));
        viewHolder.txtOriginCityReturn.setText(sitCityWentFromReturn.getDataF() + " - " + TimeDate.getTime(null, legsPartoReturn.getDepartureDateTime()));


        viewHolder.txtLeaveClockReturn.setText(legsPartoReturn.getDepartureDateShamsi());
        viewHolder.txtLandClockReturn.setText(legsFinReturn.getArrivalDateShamsi());


        // The price is shown once for the whole round trip, under the same discount rule as the
        // one-way row.
        if (airLinetWentAndReturn.getDiscountadultprice() != airLinetWentAndReturn.getAdultPrice()) {//discount
            viewHolder.tvPrice.setText(getFinalPrice(String.valueOf(airLinetWentAndReturn.getDiscountadultprice())));
            viewHolder.tvPrice2.setText(getFinalPrice(String.valueOf(airLinetWentAndReturn.getAdultPrice())));
            viewHolder.tvPrice2.setPaintFlags(viewHolder.tvPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tvPrice2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvPrice.setText(getFinalPrice(String.valueOf(airLinetWentAndReturn.getAdultPrice())));
            viewHolder.tvPrice2.setVisibility(View.GONE);
        }

    }


    /**
     * Format flight price
     *
     * @param flightPrice price from server
     * @return  price with comma and Toman unit
     */
    private String getFinalPrice(String flightPrice) {
        // Commas are stripped first so text already grouped, such as "1,250,000", still parses;
        // Long.valueOf then NumberFormat with Locale.US regroups it as 1,250,000. Locale.US fixes
        // the comma separator and Latin digits whatever the device locale is.
        try {
            flightPrice = flightPrice.replace(",", "");
            String convertNum = NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(flightPrice));

            return convertNum + " " + "تومان";
        } catch (Exception e) {
            // Reached when the text is not a whole number, such as "99.5", which comes back as
            // "99.5" plus the unit, comma-stripped but not regrouped.
            return flightPrice + " " + "تومان";
        }
    }


    @Override
    public int getItemCount() {
        // Counts listItem, the filtered view, so a footer present there is counted too.
        return listItem.size();
    }

    /**
     * Rebuilds listItem from listItemTemp, then narrows it through query lists keyed fctto
     * (outbound hour bucket), fcttor (return hour bucket), fca (airline code) and fct (stop
     * count), each stage reading the previous stage's result. An absent key skips its stage;
     * within a stage an item is kept when any value matches. After listItem is replaced and
     * notified, fcs value "0" sorts by price and "1" by takeoff time. Any exception ends the
     * method silently, returning listResult as built so far.
     */
    public ArrayList<Object> filterAll(ArrayMap<String, List<String>> queryParams) {
        ArrayList<Object> listResult = new ArrayList<>();//listItem should select bcs listTemp just contain allData and i want show filter data

        try {

            List<String> values = queryParams.get("fctto");//Time
            List<String> valuesReturn = queryParams.get("fcttor");//Time return
            List<String> valuesSt = queryParams.get("fct");//Stops
            List<String> valuesC = queryParams.get("fca");//Company
            List<String> valuesSort = queryParams.get("fcs");//Sort


            // Scratch list for the later stages: each stage fills it, copies it into listResult
            // and clears it, so the next stage starts empty.
            ArrayList<Object> filterListTImeTemp = new ArrayList<>();


            // Starting from the full list makes filters absolute: two calls with the same params
            // give the same result instead of narrowing twice.
            listItem.clear();
            listItem.addAll(listItemTemp);


            // Outbound time stage: the hour before the colon picks a bucket through hasTime, so
            // "07:45" gives 7, which matches value "1" (6 to 11). The footer Boolean matches no
            // branch and drops out. An item is added once per matching value, so a value repeated
            // in the list adds it again.
            if (values != null) {//Time

                for (Object flightItem : listItem) {

                    for (int i = 0; i < values.size(); i++) {

                        if (flightItem instanceof AllFlightInternationalParto) {

                            AllFlightInternationalParto flightItemNew = ((AllFlightInternationalParto) flightItem);

                            String strDepartureTime = TimeDate.getTime(null, flightItemNew.getLegs().get(0).getListLegs().get(0).getDepartureDateTime());//Time Went 12:30

                            // Integer.valueOf throws on a non-numeric hour, which the outer catch
                            // turns into an early return.
                            int intItem = Integer.valueOf(strDepartureTime.split(":")[0]);
                            if (hasTime(Integer.valueOf(values.get(i)), intItem))
                                listResult.add(flightItem);
                        } else if (flightItem instanceof FinalFlightInternationalIati) {

                            FinalFlightInternationalIati flightItemNew = ((FinalFlightInternationalIati) flightItem);

                            String strDepartureTime = TimeDate.getTime(null, flightItemNew.getAllFlightInternationalIatiWent().getLegsList().get(0).getDepartureTime());//Time Went 12:30

                            int intItem = Integer.valueOf(strDepartureTime.split(":")[0]);
                            if (hasTime(Integer.valueOf(values.get(i)), intItem))
                                listResult.add(flightItem);
                        } else if (flightItem instanceof AllFlightInternationalIati) {
                            AllFlightInternationalIati flightItemNew = ((AllFlightInternationalIati) flightItem);

                            String strDepartureTime = TimeDate.getTime(null, flightItemNew.getLegsList().get(0).getDepartureTime());//Time Went 12:30

                            int intItem = Integer.valueOf(strDepartureTime.split(":")[0]);
                            if (hasTime(Integer.valueOf(values.get(i)), intItem))
                                listResult.add(flightItem);
                        }

                    }
                }

            } else {
                // With no outbound time filter every item, footer included, passes to the next
                // stage.
                listResult.addAll(listItem);
            }

            //------------------------------------Return------------------------------------
            if (valuesReturn != null) {//Time

                for (Object flightItem : listResult) {

                    for (int i = 0; i < valuesReturn.size(); i++) {

                        if (flightItem instanceof AllFlightInternationalParto) {

                            AllFlightInternationalParto flightItemNew = ((AllFlightInternationalParto) flightItem);

                            String strDepartureTime = TimeDate.getTime(null, flightItemNew.getLegs().get(1).getListLegs().get(0).getDepartureDateTime());//Time Return 12:30

                            int intItem = Integer.valueOf(strDepartureTime.split(":")[0]);
                            if (hasTime(Integer.valueOf(valuesReturn.get(i)), intItem))
                                filterListTImeTemp.add(flightItem);
                        } else if (flightItem instanceof FinalFlightInternationalIati) {

                            FinalFlightInternationalIati flightItemNew = ((FinalFlightInternationalIati) flightItem);

                            String strDepartureTime = TimeDate.getTime(null, flightItemNew.getAllFlightInternationalIatiReturn().getLegsList().get(0).getDepartureTime());//Time Return 12:30
                            int intItem = Integer.valueOf(strDepartureTime.split(":")[0]);
                            if (hasTime(Integer.valueOf(valuesReturn.get(i)), intItem))
                                filterListTImeTemp.add(flightItem);
                        }

                    }
                }

                // listResult is replaced only after the loop, because the loop above iterates it.
                listResult.clear();
                listResult.addAll(filterListTImeTemp);
                filterListTImeTemp.clear();

            }

            // Airline stage compares the outbound airline code exactly, case included, through
            // contentEquals; value XY keeps only items whose outbound code is XY.
            if (valuesC != null) {//Company

                for (Object flightItem : listResult) {

                    for (int i = 0; i < valuesC.size(); i++) {

                        if (flightItem instanceof AllFlightInternationalParto) {


                            AllFlightInternationalParto flightItemNew = ((AllFlightInternationalParto) flightItem);
                            //----------------------------------------GET WENT-----------------------------------------------------------------------

                            String strAirlineCodeWent = flightItemNew.getOutboundAirline();


                            if (strAirlineCodeWent.contentEquals(valuesC.get(i))) {
                                filterListTImeTemp.add(flightItem);
                            }


                        } else if (flightItem instanceof FinalFlightInternationalIati) {

                            FinalFlightInternationalIati flightItemNew = ((FinalFlightInternationalIati) flightItem);
                            //----------------------------------------GET WENT-----------------------------------------------------------------------

                            String strAirlineCodeWent = flightItemNew.getAllFlightInternationalIatiWent().getAirline();


                            if (strAirlineCodeWent.contentEquals(valuesC.get(i))) {
                                filterListTImeTemp.add(flightItem);
                            }


                        } else if (flightItem instanceof AllFlightInternationalIati) {

                            AllFlightInternationalIati flightItemNew = ((AllFlightInternationalIati) flightItem);
                            //----------------------------------------GET WENT-----------------------------------------------------------------------

                            String strAirlineCodeWent = flightItemNew.getAirline();


                            if (strAirlineCodeWent.contentEquals(valuesC.get(i))) {
                                filterListTImeTemp.add(flightItem);
                            }


                        }

                    }
                }

                listResult.clear();

                listResult.addAll(filterListTImeTemp);

                filterListTImeTemp.clear();

            }


            // Stops stage compares the outbound stop count with each value parsed as an integer,
            // so "0" keeps nonstop flights and "1" one-stop ones.
            if (valuesSt != null) {//Stops

                for (Object flightItem : listResult) {

                    for (int i = 0; i < valuesSt.size(); i++) {

                        if (flightItem instanceof AllFlightInternationalParto) {


                            AllFlightInternationalParto flightItemNew = ((AllFlightInternationalParto) flightItem);

                            long countStops = flightItemNew.getOutboundStops();

                            if (countStops == Integer.valueOf(valuesSt.get(i))) {
                                filterListTImeTemp.add(flightItem);
                            }


                        } else if (flightItem instanceof FinalFlightInternationalIati) {

                            FinalFlightInternationalIati flightItemNew = ((FinalFlightInternationalIati) flightItem);

                            long countStops = flightItemNew.getAllFlightInternationalIatiWent().getStops();

                            if (countStops == Integer.valueOf(valuesSt.get(i))) {
                                filterListTImeTemp.add(flightItem);
                            }
                        } else if (flightItem instanceof AllFlightInternationalIati) {

                            AllFlightInternationalIati flightItemNew = ((AllFlightInternationalIati) flightItem);

                            long countStops = flightItemNew.getStops();

                            if (countStops == Integer.valueOf(valuesSt.get(i))) {
                                filterListTImeTemp.add(flightItem);
                            }
                        }

                    }
                }

                listResult.clear();

                listResult.addAll(filterListTImeTemp);

                filterListTImeTemp.clear();

            }


            // Only here does listItem take the filtered result, so the adapter is notified once
            // for all stages.
            listItem.clear();
            listItem.addAll(listResult);
            notifyDataSetChanged();

            //---------------------------------------------------------ACTION TYPE SORT -----------------------------------------------------------------
            if (valuesSort != null) {
                if (valuesSort != null) {
                    if (valuesSort.size() > 0) {
                        // Only the first sort value is read; values other than "0" and "1" leave
                        // the filtered order as it is.
                        String strValueSort = valuesSort.get(0);

                        if (strValueSort.contentEquals("0")) {
                            sortByMoney();
                        } else if (strValueSort.contentEquals("1")) {
                            sortByTimeTakeOff();
                        }
                    }
                }
            }


        } catch (Exception e) {
        }


        // listResult is a separate list from listItem and keeps the filter order; the sort above
        // reorders listItem only.
        return listResult;
    }

    /**
     * Maps a bucket index pos to a range of hours: 0 covers 0 to 5, 1 covers 6 to 11, 2 covers 12
     * to 17 and 3 covers 18 to 23. Any other pos, or an hour outside 0 to 23, gives false;
     * hasTime(2, 14) is true and hasTime(2, 18) is false.
     */
    private Boolean hasTime(int pos, int time) {
        try {
            //Time filter
            if (pos == 0 && time >= 0 && time < 6) {
                return true;
            } else if (pos == 1 && time >= 6 && time < 12) {
                return true;
            } else if (pos == 2 && time >= 12 && time < 18) {
                return true;
            } else if (pos == 3 && time >= 18 && time < 24) {
                return true;
            } else return false;
        } catch (Exception e) {
            return false;
        }
    }

    //---------------------------------------------------------------------PARTO------------------------------------------------------------------------------------------------
    public class MyViewHolderWent extends RecyclerView.ViewHolder {
        /**
         * View references are looked up once in the constructor and reused on every bind of this
         * holder.
         */
        public TextView tvPrice, tvPrice2, txtFromPlaceWentMaster, txtTimeTakeOffWentMaster, txtToPlaceWentMaster, txtTimeLandingWentMaster,
                txtStops, txtTypeClass, txtDetailsFlight, txtTimeLanding, txtTimeTakeOff, txtPlaceLanding, txtPlaceTakeOff, txtFromDatePlace, txtToDatePlace, txtTypeFlightType;
        public AppCompatButton btnSelectFlight;
        public TextView txtDetail, txtCapacity, txtRules;
        public ImageView imgLogoAirLine;

        /**
         * Applies the app font to the whole row, caches its views and installs the listeners once
         * per holder; the listeners read getAdapterPosition at click time, so they act on the item
         * bound now, not the one bound at creation.
         */
        public MyViewHolderWent(View itemView) {
            super(itemView);
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");


            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvPrice2 = itemView.findViewById(R.id.tvPrice2);
            txtFromPlaceWentMaster = itemView.findViewById(R.id.txtFromPlaceWentMaster);
            txtTimeTakeOffWentMaster = itemView.findViewById(R.id.txtTimeTakeOffWentMaster);
            txtToPlaceWentMaster = itemView.findViewById(R.id.txtToPlaceWentMaster);
            txtTimeLandingWentMaster = itemView.findViewById(R.id.txtTimeLandingWentMaster);
            txtStops = itemView.findViewById(R.id.txtStops);
            imgLogoAirLine = itemView.findViewById(R.id.imgLogoAirLine);
            txtTypeClass = itemView.findViewById(R.id.txtTypeClass);
            txtDetailsFlight = itemView.findViewById(R.id.txtDetailsFlight);
            txtTimeLanding = itemView.findViewById(R.id.txtTimeLanding);
            txtTimeTakeOff = itemView.findViewById(R.id.txtTimeTakeOff);
            txtPlaceLanding = itemView.findViewById(R.id.txtPlaceLanding);
            txtPlaceTakeOff = itemView.findViewById(R.id.txtPlaceTakeOff);
            txtToDatePlace = itemView.findViewById(R.id.txtToDatePlace);
            txtFromDatePlace = itemView.findViewById(R.id.txtFromDatePlace);
            btnSelectFlight = itemView.findViewById(R.id.btnSelectFlight);
            txtDetail = itemView.findViewById(R.id.txtDetail);
            txtCapacity = itemView.findViewById(R.id.txtCapacity);
            txtRules = itemView.findViewById(R.id.txtRules);


            // The select button and the detail text both go to the select callback; capacity and
            // rules each have their own.
            btnSelectFlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is being removed or is not laid out yet, so the
                    // click is ignored rather than indexing listItem with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemFlightInternational.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());
                }
            });

            txtDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemFlightInternational.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());
                }
            });
            txtCapacity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemCapacityFlightInternational.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());
                }
            });
            txtRules.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemRulesFlightInternational.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());
                }
            });

        }


    }

    /**
     * Holder for the two-way layout, which onCreateViewHolder also uses for types 4 and -1; its
     * package-private fields are written only by the two-way bind method in this file.
     */
    public class MyViewHolderWentAndReturn extends RecyclerView.ViewHolder {

        TextView txtDurationWent, txtFlightTypeAndStops, txtAirlineName, txtDetailsFlight, txtOriginCity, txtLeaveClock, txtDestCity,
                txtLandClock, txtDurationReturn, txtOriginCityReturn, txtFlightTypeAndStopsReturn, txtAirlineNameReturn,
                txtDetailsFlightReturn, txtLeaveClockReturn, txtDestCityReturn, txtLandClockReturn, tvPrice, tvPrice2;


        ImageView imgLogoAirLine, imgLogoAirLineReturn;
        AppCompatButton btnShowRefund;

        public MyViewHolderWentAndReturn(View itemView) {
            super(itemView);
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");

            txtDurationWent = itemView.findViewById(R.id.txtDurationWent);
            txtDurationReturn = itemView.findViewById(R.id.txtDurationReturn);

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
            // The refund button is made visible from code on every holder of this layout.
            btnShowRefund.setVisibility(View.VISIBLE);//PARTO


            // A tap anywhere on the row selects the flight, while the refund button sends the item
            // to the details callback instead.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemFlightInternational.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());
                }
            });

            btnShowRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemFlightInternationalDetails.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());
                }
            });

        }
    }


    /**
     * Footer row with a load-more button, standing for a Boolean item in the lists.
     */
    public class MyViewHolderFooter extends RecyclerView.ViewHolder {
        public Button btnMore;

        public MyViewHolderFooter(View itemView) {
            super(itemView);
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");


            btnMore = itemView.findViewById(R.id.btnMore);

            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The footer is removed from the visible list by position and from
                    // listItemTemp by value, since its index there can differ. Both
                    // removals happen before the callback runs, so the next page can append
                    // without a stale footer.
                    Object footer = listItem.remove(position);
                    listItemTemp.remove(footer);
                    notifyDataSetChanged();

                    onClickItemMoreFlight.onClick(btnMore);
                }
            });


        }


    }


    /**
     * Returns listItemTemp itself, not a copy, so a caller's changes alter the adapter's full
     * list.
     */
    public ArrayList<Object> getFullItems() {
        return listItemTemp;
    }

    /**
     * Reset filter
     */
    public void resetFilter() {
        // Shows every loaded item again in the order it was added, because sorting only ever
        // reorders listItem.
        try {
            listItem.clear();
            listItem.addAll(listItemTemp);
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Swaps in a new empty visible list but leaves listItemTemp, so resetFilter or filterAll
     * brings the items back.
     */
    public void clearList() {
        listItem = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Sorts listItem in place, ascending by a Long key taken from the departure time of each
     * flight's first outbound segment; listItemTemp keeps its order. Collections.sort is stable,
     * so flights with equal keys keep their relative order.
     */
    public void sortByTimeTakeOff() {
        Collections.sort(listItem, new Comparator<Object>() {
            @Override
            public int compare(Object arg0, Object arg1) {
                Long v1;
                Long v2;

//-----------------------------------PARTO-------------------------------------------------------------------------------------
                if (arg0 instanceof AllFlightInternationalParto) {
                    AllFlightInternationalParto air0Compare = (AllFlightInternationalParto) arg0;
                    // The inner TimeDate.getTime turns the departure date-time into time text, and
                    // the outer one turns that text into the Long key.
                    v1 = (TimeDate.getTime(TimeDate.getTime(null, air0Compare.getLegs().get(0).getListLegs().get(0).getDepartureDateTime())));//Time Departure item 1
                } else if (arg0 instanceof FinalFlightInternationalIati) {
                    FinalFlightInternationalIati air0Compare = (FinalFlightInternationalIati) arg0;
                    v1 = (TimeDate.getTime(TimeDate.getTime(null, air0Compare.getAllFlightInternationalIatiWent().getLegsList().get(0).getDepartureTime())));//Time Departure item 1
                } else if (arg0 instanceof AllFlightInternationalIati) {
                    AllFlightInternationalIati air0Compare = (AllFlightInternationalIati) arg0;
                    v1 = (TimeDate.getTime(TimeDate.getTime(null, air0Compare.getLegsList().get(0).getDepartureTime())));//Time Departure item 1
                } else {
                    // Items of other types, such as the footer Boolean, get Long.MAX_VALUE, so
                    // they always sort after every flight.
                    v1 = Long.MAX_VALUE;
                }


                if (arg1 instanceof AllFlightInternationalParto) {
                    AllFlightInternationalParto air1Compare = (AllFlightInternationalParto) arg1;
                    v2 = (TimeDate.getTime(TimeDate.getTime(null, air1Compare.getLegs().get(0).getListLegs().get(0).getDepartureDateTime())));//Time Departure item 2
                } else if (arg1 instanceof FinalFlightInternationalIati) {

                    FinalFlightInternationalIati air1Compare = (FinalFlightInternationalIati) arg1;
                    v2 = (TimeDate.getTime(TimeDate.getTime(null, air1Compare.getAllFlightInternationalIatiWent().getLegsList().get(0).getDepartureTime())));//Time Departure item 2
                } else if (arg1 instanceof AllFlightInternationalIati) {

                    AllFlightInternationalIati air1Compare = (AllFlightInternationalIati) arg1;
                    v2 = (TimeDate.getTime(TimeDate.getTime(null, air1Compare.getLegsList().get(0).getDepartureTime())));//Time Departure item 2
                } else {
                    v2 = Long.MAX_VALUE;
                }


                // Long.compareTo gives ascending order: keys 5 and 9 return a negative value, so
                // the first item stays ahead.
                return v1.compareTo(v2);
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Sorts listItem in place, ascending by adult price: getAdultPrice for the Parto and
     * AllFlightInternationalIati types, getPriceAdults for FinalFlightInternationalIati. The
     * discounted price shown on rows plays no part in the order.
     */
    public void sortByMoney() {
        Collections.sort(listItem, new Comparator<Object>() {
            @Override
            public int compare(Object arg0, Object arg1) {
                Long v1;
                Long v2;

                if (arg0 instanceof AllFlightInternationalParto) {
//-----------------------------------PARTO-------------------------------------------------------------------------------------
                    AllFlightInternationalParto air0Compare = (AllFlightInternationalParto) arg0;
                    v1 = (air0Compare.getAdultPrice());//Adult price item 1
                } else if (arg0 instanceof FinalFlightInternationalIati) {
                    FinalFlightInternationalIati air0Compare = (FinalFlightInternationalIati) arg0;
                    v1 = (air0Compare.getPriceAdults());//Adult price item 1
                } else if (arg0 instanceof AllFlightInternationalIati) {

                    AllFlightInternationalIati air0Compare = (AllFlightInternationalIati) arg0;
                    v1 = (air0Compare.getAdultPrice());//Adult price item 1
                } else {
                    // Non-flight items such as the footer get Long.MAX_VALUE and therefore always
                    // come last.
                    v1 = Long.MAX_VALUE;
                }


                if (arg1 instanceof AllFlightInternationalParto) {
                    //-----------------------------------PARTO-------------------------------------------------------------------------------------

                    AllFlightInternationalParto air1Compare = (AllFlightInternationalParto) arg1;
                    v2 = (air1Compare.getAdultPrice());//Adult price item 2
                } else if (arg1 instanceof FinalFlightInternationalIati) {

                    FinalFlightInternationalIati air1Compare = (FinalFlightInternationalIati) arg1;
                    v2 = (air1Compare.getPriceAdults());//Adult price item 2
                } else if (arg1 instanceof AllFlightInternationalIati) {

                    AllFlightInternationalIati air1Compare = (AllFlightInternationalIati) arg1;
                    v2 = (air1Compare.getAdultPrice());//Adult price item 2
                } else {
                    v2 = Long.MAX_VALUE;
                }


                return v1.compareTo(v2);
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Codes 2 to 6 map to the higher cabins; the default branch, listed first, turns 1, 0 and any
     * other value into Economy, so 3 gives Business and 7 gives Economy.
     */
    public String getCabinClassByCode(int cabinClassCode) {
        String cabinType;
        switch (cabinClassCode) {
            default:
                cabinType = "Economy";
                break;
            case 2:
                cabinType = "Premium Economy";
                break;
            case 3:
                cabinType = "Business";
                break;
            case 4:
                cabinType = "Premium Business";
                break;
            case 5:
                cabinType = "First";
                break;
            case 6:
                cabinType = "Premium First";
                break;
        }

        return cabinType;
    }

}
