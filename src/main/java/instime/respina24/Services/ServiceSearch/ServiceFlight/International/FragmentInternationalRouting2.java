/*
 * Builds the leg-by-leg itinerary of one international flight: the outbound legs always, and the
 * return legs for a round trip. newInstance puts an AllFlightInternationalParto and a
 * PackageCompletedFlightInternational into the arguments; onCreate reads them and saved state
 * restores them. On first inflation, initialComponentFragment uses the request's second date to
 * choose one-way or round trip. setupListRoutingWentParto and setupListRoutingReturnParto then
 * inflate one row per leg into their LinearLayouts. Each row takes its cabin label from
 * getCabinClassByCode and its city names from getCityInfo, which resolves airport codes through a
 * city map held by the package.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.internal.LinkedTreeMap;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.LegsParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.LegsResponseParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternational;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.TimeDate;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;

import java.util.ArrayList;

public class FragmentInternationalRouting2 extends Fragment {


    /**
     * Supplies the stop counts and leg groups; index 0 of getLegs() is read as the outbound group
     * and index 1 as the return group.
     */
    private AllFlightInternationalParto allFlightInternationalParto;
    /**
     * Holds the search request that decides one-way versus round trip, and the city maps read by
     * getCityInfo.
     */
    private PackageCompletedFlightInternational packageCompletedFlightInternational;
    private View view;

    public FragmentInternationalRouting2() {
        super();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cached view lasts until onDestroyView. This matters because the setup methods only
        // addView; running them again on the same view would append every leg a second time.
        setRetainInstance(true);
        if (getArguments() != null) {
            allFlightInternationalParto = getArguments().getParcelable(
                    AllFlightInternationalParto.class.getName());
            packageCompletedFlightInternational = (PackageCompletedFlightInternational) getArguments()
                    .getSerializable(PackageCompletedFlightInternational.class.getName());

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            allFlightInternationalParto = savedInstanceState.getParcelable(
                    AllFlightInternationalParto.class.getName());
            packageCompletedFlightInternational = (PackageCompletedFlightInternational) savedInstanceState
                    .getSerializable(PackageCompletedFlightInternational.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (outState != null) {
            // Keyed by class name, the same keys onCreate and onActivityCreated read, so both
            // values survive recreation together.
            outState.putParcelable(AllFlightInternationalParto.class.getName(), allFlightInternationalParto);
            outState.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        }
        super.onSaveInstanceState(outState);
    }


    /**
     * The flight is stored as a Parcelable and the package as a Serializable, matching the getters
     * used in onCreate and onActivityCreated.
     */
    public static FragmentInternationalRouting2 newInstance(AllFlightInternationalParto allFlightInternational, PackageCompletedFlightInternational packageCompletedFlightInternational) {
        Bundle allFlights = new Bundle();
        FragmentInternationalRouting2 fragment = new FragmentInternationalRouting2();
        allFlights.putParcelable(AllFlightInternationalParto.class.getName(), allFlightInternational);
        allFlights.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        fragment.setArguments(allFlights);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_details_two_way_flight_international, container, false);
            initialComponentFragment();
        }
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }


    /**
     * Round trip is chosen when the request has a non-empty date2, and also when the package has
     * no request at all. Only a present request with a null or empty date2 gives the one-way
     * layout. Example: date2 "" gives the outbound rows only, a header without the outbound
     * prefix, and a hidden return header.
     */
    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        if (packageCompletedFlightInternational.getFlightInternationalRequest() != null) {
            if (packageCompletedFlightInternational.getFlightInternationalRequest().getDate2() != null && packageCompletedFlightInternational.getFlightInternationalRequest().getDate2().length() > 0) {
                setupListRoutingWentParto(true);
                setupListRoutingReturnParto();
            } else {
                setupListRoutingWentParto(false);
            }
        } else {
            setupListRoutingWentParto(true);
            setupListRoutingReturnParto();
        }


    }

    /**
     * isRoundTrip only changes the headers. True prefixes the outbound label to the stop text;
     * false shows the bare stop text and hides the return header. Rows are appended with addView,
     * so this must run once per inflated view.
     */
    private void setupListRoutingWentParto(boolean isRoundTrip) {

        final TextView txtFlightTypeAndStops = (TextView) view.findViewById(R.id.txtFlightTypeAndStops);
        final LinearLayout rlRouting = (LinearLayout) view.findViewById(R.id.relativeWent);
        final TextView txtFlightTypeAndStopsReturn = (TextView) view.findViewById(R.id.txtFlightTypeAndStopsReturn);
        String stops;

        // Zero uses the noStops string; otherwise the count comes first. For example, 2 outbound
        // stops gives "2 " followed by the stops string.
        if (allFlightInternationalParto.getOutboundStops() == 0) {
            stops = getString(R.string.noStops);
        } else {
            stops = String.format("%s %s", allFlightInternationalParto.getOutboundStops(), getString(R.string.stops));
        }

        if (isRoundTrip)
            txtFlightTypeAndStops.setText(" پرواز رفت" + " : " + stops);
        else {
            txtFlightTypeAndStops.setText(stops);
            txtFlightTypeAndStopsReturn.setVisibility(View.GONE);
        }

        // Only the first leg group is read here, so a one-way flight needs just one entry in
        // getLegs().
        ArrayList<LegsParto> legsPartoArrayList = allFlightInternationalParto.getLegs().get(0).getListLegs();

        for (int i = 0; i < legsPartoArrayList.size(); i++) {

            // Inflated against rlRouting with attachToRoot false so the row gets layout params
            // from that parent; it is attached explicitly by addView at the end of the loop.
            View inflater = getActivity().getLayoutInflater().inflate(R.layout.item_vehicle_international_flight2, rlRouting, false);
            UtilFonts.overrideFonts(getActivity(), inflater, "iran_sans_normal.ttf");

            final ImageView imgLogoAirLine = (ImageView) inflater.findViewById(R.id.imgLogoAirLine);
            final TextView txtAirlineName = (TextView) inflater.findViewById(R.id.txtAirlineName);
            final TextView txtDetailsFlight = (TextView) inflater.findViewById(R.id.txtDetailsFlight);
            final TextView txtOriginCity = (TextView) inflater.findViewById(R.id.txtOriginCity);
            final TextView txtLeaveClock = (TextView) inflater.findViewById(R.id.txtLeaveClock);
            final TextView txtDestCity = (TextView) inflater.findViewById(R.id.txtDestCity);
            final TextView txtLandClock = (TextView) inflater.findViewById(R.id.txtLandClock);


            // setSelected(true) is what lets a TextView with marquee ellipsizing scroll long text.
            txtAirlineName.setSelected(true);
            txtOriginCity.setSelected(true);
            txtDestCity.setSelected(true);


            LegsParto leg = legsPartoArrayList.get(i);
            String originAirport = leg.getDepartureAirportLocationCode();
            String destinationAirport = leg.getArrivalAirportLocationCode();


            String urlLogo;

            // The URL joins the base address, the international image folder, the operating
            // airline code and ".png"; R.mipmap.ic_launcher is passed as the default image.
            urlLogo = BaseConfig.BASE_URL_MASTER + BaseConfig.FOLDER_IMAGE_INTERNATIONAL_URL + leg.getOperatingAirline().getCode() + ".png";

            UtilImageLoader.loadImageWithCacheGlid(getContext(),
                    urlLogo,
                    imgLogoAirLine,
                    R.mipmap.ic_launcher);

            String Equipment = leg.getOperatingAirline().getEquipment();
            String txtEquipmentPrint = "";
            // The equipment gets a leading dash only when present. For example, code "XY", number
            // "123", name "Air" and equipment "320" give "XY123-Air -320"; with no equipment the
            // text is "XY123-Air " with a trailing space.
            if (Equipment != null && Equipment.length() > 0) {
                txtEquipmentPrint = "-" + Equipment;
            }
            txtAirlineName.setText(String.format(
                    "%s%s-%s %s",
                    leg.getOperatingAirline().getCode(),
                    leg.getFlightNumber(),
                    leg.getOperatingAirline().getName(),
                    txtEquipmentPrint));


            txtDetailsFlight.setText(getCabinClassByCode(leg.getCabinClassCode()));

            // getCityInfo returns an object even for an unknown code, so this lookup itself does
            // not throw on a missing city.
            txtDestCity.setText(getCityInfo(destinationAirport).getDataF()
                    + " - "
                    + TimeDate.getTime(null, leg.getArrivalDateTime()));
            txtOriginCity.setText(getCityInfo(originAirport).getDataF()
                    + " - "
                    + TimeDate.getTime(null, leg.getDepartureDateTime()));

            // The leave and land views receive the leg's Shamsi date strings, while the times go
            // into the city lines above.
            txtLeaveClock.setText(leg.getDepartureDateShamsi());
            txtLandClock.setText(leg.getArrivalDateShamsi());

            rlRouting.addView(inflater);
        }


    }

    /**
     * Builds rows the same way as the outbound method, but reads getLegs() index 1 and
     * getReturnStops() and always writes the return label. It is called only on the round-trip
     * paths, where a second leg group must exist.
     */
    private void setupListRoutingReturnParto() {
        final TextView txtFlightTypeAndStopsReturn = (TextView) view.findViewById(R.id.txtFlightTypeAndStopsReturn);
        final LinearLayout rlRoutingReturn = (LinearLayout) view.findViewById(R.id.relativeReturn);
        String stops;

        if (allFlightInternationalParto.getReturnStops() == 0) {
            stops = getString(R.string.noStops);
        } else {
            stops = String.format("%s %s", allFlightInternationalParto.getReturnStops(), getString(R.string.stops));
        }
        // The label is set unconditionally because this method only runs for round trips, where
        // the return header stays visible.
        txtFlightTypeAndStopsReturn.setText(" پرواز برگشت" + " : " + stops);


        ArrayList<LegsParto> legsPartoArrayList = allFlightInternationalParto.getLegs().get(1).getListLegs();

        for (int i = 0; i < legsPartoArrayList.size(); i++) {

            View inflater = getActivity().getLayoutInflater().inflate(R.layout.item_vehicle_international_flight2, rlRoutingReturn, false);
            UtilFonts.overrideFonts(getActivity(), inflater, "iran_sans_normal.ttf");

            final ImageView imgLogoAirLine = (ImageView) inflater.findViewById(R.id.imgLogoAirLine);
            final TextView txtAirlineName = (TextView) inflater.findViewById(R.id.txtAirlineName);
            final TextView txtDetailsFlight = (TextView) inflater.findViewById(R.id.txtDetailsFlight);
            final TextView txtOriginCity = (TextView) inflater.findViewById(R.id.txtOriginCity);
            final TextView txtLeaveClock = (TextView) inflater.findViewById(R.id.txtLeaveClock);
            final TextView txtDestCity = (TextView) inflater.findViewById(R.id.txtDestCity);
            final TextView txtLandClock = (TextView) inflater.findViewById(R.id.txtLandClock);


            txtAirlineName.setSelected(true);
            txtOriginCity.setSelected(true);
            txtDestCity.setSelected(true);


            LegsParto leg = legsPartoArrayList.get(i);
            String originAirport = leg.getDepartureAirportLocationCode();
            String destinationAirport = leg.getArrivalAirportLocationCode();


            String urlLogo;

            urlLogo = BaseConfig.BASE_URL_MASTER + BaseConfig.FOLDER_IMAGE_INTERNATIONAL_URL + leg.getOperatingAirline().getCode() + ".png";

            UtilImageLoader.loadImageWithCacheGlid(getContext(),
                    urlLogo,
                    imgLogoAirLine,
                    R.mipmap.ic_launcher);


            String Equipment = leg.getOperatingAirline().getEquipment();
            String txtEquipmentPrint = "";
            if (Equipment != null && Equipment.length() > 0) {
                txtEquipmentPrint = "-" + Equipment;
            }

            txtAirlineName.setText(String.format(
                    "%s%s-%s %s",
                    leg.getOperatingAirline().getCode(),
                    leg.getFlightNumber(),
                    leg.getOperatingAirline().getName(),
                    txtEquipmentPrint));


            txtDetailsFlight.setText(getCabinClassByCode(leg.getCabinClassCode()));

            txtDestCity.setText(getCityInfo(destinationAirport).getDataF()
                    + " - "
                    + TimeDate.getTime(null, leg.getArrivalDateTime()));
            txtOriginCity.setText(getCityInfo(originAirport).getDataF()
                    + " - "
                    + TimeDate.getTime(null, leg.getDepartureDateTime()));

            txtLeaveClock.setText(leg.getDepartureDateShamsi());
            txtLandClock.setText(leg.getArrivalDateShamsi());

            rlRoutingReturn.addView(inflater);
        }

    }


    /**
     * Prefers getLinkedTreeMapCityParto and falls back to getLinkedTreeMapCityIranianAirline; each
     * entry is itself a map with data, dataf, airport and airportf keys. Any failure is swallowed.
     * An unknown code gets yata set and then stops on the null entry, so the other fields are
     * never set.
     */
    private SearchInternational getCityInfo(String yata) {
        SearchInternational searchInternational = new SearchInternational();
        try {
            LinkedTreeMap cities;
            if (packageCompletedFlightInternational.getLinkedTreeMapCityParto() != null)
                cities = (LinkedTreeMap) packageCompletedFlightInternational.getLinkedTreeMapCityParto();
            else
                cities = (LinkedTreeMap) packageCompletedFlightInternational.getLinkedTreeMapCityIranianAirline();
            LinkedTreeMap airport = (LinkedTreeMap) cities.get(yata);
            searchInternational.setYata(yata);
            searchInternational.setData((String) airport.get("data"));
            searchInternational.setDataF((String) airport.get("dataf"));
            searchInternational.setAirport((String) airport.get("airport"));
            searchInternational.setAirportF((String) airport.get("airportf"));

        } catch (Exception e) {

        }

        return searchInternational;
    }

    /**
     * Codes 2 to 6 get their own English labels; every other value, including 0, 1 and negatives,
     * falls through to "Economy".
     */
    public String getCabinClassByCode(int cabinClassCode) {
        String result;
        switch (cabinClassCode) {
            case 2:
                result = "Premium Economy";
                break;
            case 3:
                result = "Business";
                break;
            case 4:
                result = "Premium Business";
                break;
            case 5:
                result = "First";
                break;
            case 6:
                result = "Premium First";
                break;
            default:
                result = "Economy";

                break;

        }

        return result;
    }

}
