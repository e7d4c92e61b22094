/*
 * Shows each leg of one international flight as a row, in an outbound list and, for two-way trips,
 * a return list. newInstance puts a FlightsNew and a completed-search package into the arguments
 * bundle. onCreate reads them back, and onActivityCreated replaces them from saved state when
 * there is any. onCreateView inflates the layout once and calls initialComponentFragment, which
 * picks one-way or two-way and fills the lists. The outbound list reads flightsNew.getMasir()
 * entry 0 and the return list reads entry 1, so a two-way trip needs at least two route entries.
 * Return-leg cabin labels come from the saved config through getCabinClassByCode.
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
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.CabinType;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightsNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Legs2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternational;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.TimeDate;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;

import java.util.ArrayList;

public class FragmentInternationalRouting3 extends Fragment {
    private View view;
    /**
     * initialComponentFragment reads its flight request to choose one-way or two-way, and
     * getCityInfo reads its airport maps.
     */
    private PackageCompletedFlightInternational packageCompletedFlightInternational;
    /**
     * Held per instance: newInstance puts it in the arguments bundle, and onCreate reads it back,
     * so it is also available after recreation.
     */
    private FlightsNew flightsNew;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so both fields survive; the view is released in
        // onDestroyView and the rows are drawn again in the new one.
        setRetainInstance(true);
        // Both values use their class names as keys, the same keys that newInstance writes and
        // onSaveInstanceState saves under.
        if (getArguments() != null) {
            packageCompletedFlightInternational = (PackageCompletedFlightInternational) getArguments().getSerializable(PackageCompletedFlightInternational.class.getName());
            flightsNew = getArguments().getParcelable(FlightsNew.class.getName());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state is present only after a restore, and then it replaces what onCreate read
        // from the arguments. Its keys are the ones onSaveInstanceState writes.
        if (savedInstanceState != null) {

            packageCompletedFlightInternational = (PackageCompletedFlightInternational) savedInstanceState.getSerializable(PackageCompletedFlightInternational.class.getName());
            flightsNew = savedInstanceState.getParcelable(FlightsNew.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (outState != null) {

            // Written under the same class-name keys that onActivityCreated reads back, so a
            // restored fragment gets the same flight and package.
            outState.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
            outState.putParcelable(FlightsNew.class.getName(), flightsNew);
        }
        super.onSaveInstanceState(outState);
    }

    public static FragmentInternationalRouting3 newInstance(FlightsNew flightsData, PackageCompletedFlightInternational packageCompletedFlightInternational) {

        Bundle args = new Bundle();

        FragmentInternationalRouting3 fragment = new FragmentInternationalRouting3();
        args.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);

        // Passed through the arguments bundle, like the package.
        args.putParcelable(FlightsNew.class.getName(), flightsData);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated and filled only once per view. Filling the same view again would
        // append every leg row again to the same containers.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_details_two_way_flight_international, container, false);
            initialComponentFragment();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The retained instance keeps its fields, so clearing this reference makes the next
        // onCreateView inflate and fill a fresh view. Without it, the detached view would be
        // returned again.
        view = null;
    }

    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        // With a request present, only exactly two itineraries count as two-way. For example, 1 or
        // 3 itineraries take the one-way branch. With no request, both lists are drawn.
        if (packageCompletedFlightInternational.getFlightInternationalRequest() != null) {
            if (packageCompletedFlightInternational.getFlightInternationalRequest().getItineries().size() == 2) {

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
     * Fills the outbound header and adds one row per leg of getMasir().get(0) to relativeWent.
     * isTwoWay puts a fixed label prefix on the header and leaves the return header alone. One-way
     * hides the return header and shows the route-level connection time in tvStopTime.
     */
    private void setupListRoutingWentParto(boolean isTwoWay) {
        String sStopTitleWent = "";
        String sStopTime = "";
        TextView txtFlightTypeAndStops = view.findViewById(R.id.txtFlightTypeAndStops);
        LinearLayout relativeWent = view.findViewById(R.id.relativeWent);

        TextView txtFlightTypeAndStopsReturn = view.findViewById(R.id.txtFlightTypeAndStopsReturn);
        TextView tvStopTime = view.findViewById(R.id.tvStopTime);

        // The stop count is compared as a string. "0" gives the no-stops text, and any other
        // value, such as "2", gives "2 " followed by the stops string.
        if (flightsNew.getOutboundStops().equals("0"))
            sStopTitleWent = getString(R.string.noStops);
        else
            sStopTitleWent = String.format("%s %s", flightsNew.getOutboundStops(), getString(R.string.stops));


        if (isTwoWay) {
            txtFlightTypeAndStops.setText(" پرواز رفت : " + sStopTitleWent);

        } else {
            txtFlightTypeAndStops.setText(sStopTitleWent);
            txtFlightTypeAndStopsReturn.setVisibility(View.GONE);

            // Only the one-way path sets tvStopTime. The route's connection time is shown as the
            // stops-time label, a colon, then the value.
            sStopTime = flightsNew.getMasir().get(0).getConnectionTime();
            tvStopTime.setText(String.format("%s:%s", getActivity().getString(R.string.stopsTime), sStopTime));
        }


        ArrayList<Legs2> legs = flightsNew.getMasir().get(0).getLegs();


        for (int index = 0; index < legs.size(); index++) {

            // Inflating with relativeWent as the parent gives the row the right layout params, and
            // attachToRoot false leaves the adding to addView at the end of the loop. This local
            // view hides the field, so the lookups below search this row.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_vehicle_international_flight2, relativeWent, false);
            UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

            TextView tvStopTime1 = view.findViewById(R.id.tvStopTime1);
            ImageView imgLogoAirLine = view.findViewById(R.id.imgLogoAirLine);
            TextView txtAirlineName = view.findViewById(R.id.txtAirlineName);
            TextView txtDetailsFlight = view.findViewById(R.id.txtDetailsFlight);
            TextView txtOriginCity = view.findViewById(R.id.txtOriginCity);
            TextView txtLeaveClock = view.findViewById(R.id.txtLeaveClock);
            TextView txtDestCity = view.findViewById(R.id.txtDestCity);
            TextView txtLandClock = view.findViewById(R.id.txtLandClock);
            TextView txtDurationGo = view.findViewById(R.id.txtDurationGo);

            txtDurationGo.setText(legs.get(index).getJourneyDuration());

            txtAirlineName.setSelected(true);
            txtOriginCity.setSelected(true);
            txtDestCity.setSelected(true);

            Legs2 itineryInfoOption1 = legs.get(index);

            // The logo URL is base URL + image folder + operating airline code + ".png". The
            // launcher icon is shown as a placeholder.
            String url = BaseConfig.BASE_URL_MASTER + BaseConfig.FOLDER_IMAGE_INTERNATIONAL_URL + itineryInfoOption1.getOperatingAirline().getCode() + ".png";
            UtilImageLoader.loadImageWithCacheGlid(getContext(), url, imgLogoAirLine, R.mipmap.ic_launcher);
            // For example, code "XY", flight number "123" and name "Sample" give "XY123-Sample "
            // with a trailing space, because the last argument is an empty string.
            txtAirlineName.setText(String.format("%s%s-%s %s", itineryInfoOption1.getOperatingAirline().getCode(), itineryInfoOption1.getFlightNumber(), itineryInfoOption1.getOperatingAirline().getName(),
                    ""));

            // Outbound rows show the leg's own cabin text, while return rows map the cabin code
            // through getCabinClassByCode.
            txtDetailsFlight.setText(itineryInfoOption1.getCabinTypeValue());
            txtOriginCity.setText(itineryInfoOption1.getFrom() + "\n" + itineryInfoOption1.getFromCityNameFa() + " - " + TimeDate.getTime(null, itineryInfoOption1.getDepartureDateTime()));
            txtDestCity.setText(itineryInfoOption1.getTo() + "\n" + itineryInfoOption1.getToCityNameFa() + " - " + TimeDate.getTime(null, itineryInfoOption1.getArrivalDateTime()));

            // The leg's connection time is shown only when it is non-null and longer than two
            // characters. For example, "2:30" is shown, while "0" or "" hides the row's stop
            // label.
            if (itineryInfoOption1.getConnectionTime() != null && itineryInfoOption1.getConnectionTime().length() > 2) {
                sStopTime = itineryInfoOption1.getConnectionTime();
                tvStopTime1.setText(String.format("%s:%s", getActivity().getString(R.string.stopsTime), sStopTime));
            } else {
                tvStopTime1.setVisibility(View.GONE);
            }
            txtLeaveClock.setText(itineryInfoOption1.getDepartureDateShamsi());
            txtLandClock.setText(itineryInfoOption1.getArrivalDateShamsi());
            relativeWent.addView(view);

        }

    }

    /**
     * Fills the return header and adds one row per leg of getMasir().get(1) to relativeReturn. The
     * header always gets a fixed label prefix. The route-level stop time is shown only when the
     * return stop count is not "0".
     */
    private void setupListRoutingReturnParto() {
        String sStopTitleReturn = "";
        String sStopTime = "";

        TextView txtFlightTypeAndStopsReturn = view.findViewById(R.id.txtFlightTypeAndStopsReturn);
        LinearLayout relativeReturn = view.findViewById(R.id.relativeReturn);

        TextView tvStopTimeReturn = view.findViewById(R.id.tvStopTimeReturn);
        // The same string test as the outbound header: "0" gives the no-stops text, and any other
        // count is followed by the stops string.
        if (flightsNew.getReturnStops().equals("0"))
            sStopTitleReturn = getString(R.string.noStops);
        else
            sStopTitleReturn = String.format("%s %s", flightsNew.getReturnStops(), getString(R.string.stops));

        txtFlightTypeAndStopsReturn.setText(" پرواز برگشت : " + sStopTitleReturn);

        if (!flightsNew.getReturnStops().equals("0")) {
            sStopTime = flightsNew.getMasir().get(1).getConnectionTime();
            tvStopTimeReturn.setText(String.format("%s:%s", getActivity().getString(R.string.stopsTime), sStopTime));
            // Made visible explicitly, because the else branch hides the same view.
            tvStopTimeReturn.setVisibility(View.VISIBLE);
        } else {

            tvStopTimeReturn.setVisibility(View.GONE);
        }


        ArrayList<Legs2> legs = flightsNew.getMasir().get(1).getLegs();

        for (int index = 0; index < legs.size(); index++) {

            // The row is inflated detached and added at the end of the loop. The local view hides
            // the field, as in the outbound loop.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_vehicle_international_flight2, relativeReturn, false);
            UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
            TextView tvStopTime1 = view.findViewById(R.id.tvStopTime1);

            ImageView imgLogoAirLine = view.findViewById(R.id.imgLogoAirLine);
            TextView txtAirlineName = view.findViewById(R.id.txtAirlineName);
            TextView txtDetailsFlight = view.findViewById(R.id.txtDetailsFlight);
            TextView txtOriginCity = view.findViewById(R.id.txtOriginCity);
            TextView txtLeaveClock = view.findViewById(R.id.txtLeaveClock);
            TextView txtDestCity = view.findViewById(R.id.txtDestCity);
            TextView txtLandClock = view.findViewById(R.id.txtLandClock);
            TextView txtDurationGo = view.findViewById(R.id.txtDurationGo);

            txtDurationGo.setText(legs.get(index).getJourneyDuration());

            txtAirlineName.setSelected(true);
            txtOriginCity.setSelected(true);
            txtDestCity.setSelected(true);

            Legs2 itineryInfoOption1 = legs.get(index);

            String url = BaseConfig.BASE_URL_MASTER + BaseConfig.FOLDER_IMAGE_INTERNATIONAL_URL + itineryInfoOption1.getOperatingAirline().getCode() + ".png";
            UtilImageLoader.loadImageWithCacheGlid(getContext(), url, imgLogoAirLine, R.mipmap.ic_launcher);
            txtAirlineName.setText(String.format("%s%s-%s %s", itineryInfoOption1.getOperatingAirline().getCode(), itineryInfoOption1.getFlightNumber(), itineryInfoOption1.getOperatingAirline().getName(), ""));

            // Maps the leg's cabin code to a configured label, or "Economy" when the config has no
            // matching key.
            txtDetailsFlight.setText(getCabinClassByCode(itineryInfoOption1.getCabinType()));

            txtDestCity.setText(itineryInfoOption1.getTo() + "\n" + itineryInfoOption1.getToCityNameFa() + " - " + TimeDate.getTime(null, itineryInfoOption1.getArrivalDateTime()));
            txtOriginCity.setText(itineryInfoOption1.getFrom() + "\n" + itineryInfoOption1.getFromCityNameFa() + " - " + TimeDate.getTime(null, itineryInfoOption1.getDepartureDateTime()));
            txtLeaveClock.setText(itineryInfoOption1.getDepartureDateShamsi());
            txtLandClock.setText(itineryInfoOption1.getArrivalDateShamsi());

            if (itineryInfoOption1.getConnectionTime() != null && itineryInfoOption1.getConnectionTime().length() > 2) {
                sStopTime = itineryInfoOption1.getConnectionTime();
                tvStopTime1.setText(String.format("%s:%s", getActivity().getString(R.string.stopsTime), sStopTime));
                // Made visible explicitly so each row shows or hides its own stop label on its
                // own.
                tvStopTime1.setVisibility(View.VISIBLE);
            } else {
                tvStopTime1.setVisibility(View.GONE);
            }
            relativeReturn.addView(view);
        }
    }

    /**
     * Builds a SearchInternational for an airport code. It uses the Parto city map when present
     * and otherwise the Iranian-airline map. Any exception ends the fill, and the object is
     * returned with only the fields set so far. For example, an unknown code gives a null airport
     * entry, so only the code set just before the first lookup survives.
     */
    private SearchInternational getCityInfo(String code) {
        SearchInternational searchInternational = new SearchInternational();
        try {

            LinkedTreeMap hashAirport;
            // check for airports
            if (packageCompletedFlightInternational.getLinkedTreeMapCityParto() != null)
                hashAirport = (LinkedTreeMap) packageCompletedFlightInternational.getLinkedTreeMapCityParto();
            else
                hashAirport = (LinkedTreeMap) packageCompletedFlightInternational.getLinkedTreeMapCityIranianAirline();

            // get airport data from hash map with key
            LinkedTreeMap airport = (LinkedTreeMap) hashAirport.get(code);


            searchInternational.setYata(code);
            searchInternational.setData((String) airport.get("data"));
            searchInternational.setDataF((String) airport.get("dataf"));
            searchInternational.setAirport((String) airport.get("airport"));
            searchInternational.setAirportF((String) airport.get("airportf"));


        } catch (Exception e) {
        }

        return searchInternational;
    }

    /**
     * Searches the configured cabin types in order and returns the value of the first entry whose
     * key equals the given key. When the list is null or no key matches, it returns "Economy". A
     * new DataSaver is built on every call, so the config is read once per return leg.
     */
    public String getCabinClassByCode(String key) {

        String result = "Economy";

        DataSaver dataSaver = new DataSaver(getActivity());


        ArrayList<CabinType> list = dataSaver.getConfig().getCabinType();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                CabinType local = list.get(i);
                if (local.getKey().equals(key)) {
                    result = list.get(i).getValue();
                    break;
                }
            }
        }
        return result;
    }

}
