/*
 * Shows the route of one international train offer as lists of leg rows. The Train comes from the
 * argument bundle built by newInstance, or from saved state. When a view is built,
 * initialComponentFragment picks a one-way or two-way path from the trip type. The outbound
 * builder fills one container from route 0, and for two-way trips the return builder fills a
 * second from route 1, inflating one row per Leg. initialComponentFragment dereferences train, so
 * a Train must be supplied before the view is created.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternational;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.Leg;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.Train;
import instime.respina24.Tools.Util.TimeDate;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;

import java.util.ArrayList;

public class FragmentInternationalRoutingTrain2 extends Fragment {
    private static final String TAG = "FragmentInternationalRouting";

    private View view;
    /**
     * The offer being shown. onCreate reads it from the arguments, onActivityCreated replaces it
     * from saved state, and onSaveInstanceState writes it back, all under the Train class name as
     * key.
     */
    private Train train;
    private TabLayout tabLayout;

    public FragmentInternationalRoutingTrain2() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so train is kept rather than reread; the
        // view is rebuilt for each new activity.
        setRetainInstance(true);
        if (getArguments() != null) {
            train = getArguments().getParcelable(Train.class.getName());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // onActivityCreated runs after onCreateView, so a restored Train is used only by views
            // built later; the current view was filled from the one onCreate read.
            train = savedInstanceState.getParcelable(Train.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putParcelable(Train.class.getName(), train);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * The Train goes into the argument bundle under its class name, the same key onCreate reads,
     * so the system can recreate the fragment with its data.
     */
    public static FragmentInternationalRoutingTrain2 newInstance(Train train) {
        final Bundle args = new Bundle();
        final FragmentInternationalRoutingTrain2 fragment = new FragmentInternationalRoutingTrain2();
        args.putParcelable(Train.class.getName(), train);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view is built once per view lifecycle and released in onDestroyView. This keeps the
        // leg rows from being added to the containers a second time.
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

    ///////////////////////////////////////////////////////////////////////////
    // View Implementation
    ///////////////////////////////////////////////////////////////////////////


    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        // Trip type "1" is treated as one-way: only the outbound list is built, without a label
        // prefix. Any other value, such as "2", builds both lists and needs a second entry in
        // getMasir().
        if (train.getRailTripType().equals("1")) {
            setupListRoutingWentParto(false);
        } else {
            setupListRoutingWentParto(true);
            setupListRoutingReturnParto();
        }
    }

    /**
     * Fills the outbound header and one row per leg of route 0 into relativeWent. twoPart only
     * changes the header: true prefixes it with a fixed label, while false leaves only the stop
     * text and hides the return header.
     */
    private void setupListRoutingWentParto(boolean twoPart) {

        TextView txtFlightTypeAndStops = view.findViewById(R.id.txtFlightTypeAndStops);
        LinearLayout llWentParto = view.findViewById(R.id.relativeWent);
        TextView txtFlightTypeAndStopsReturn = view.findViewById(R.id.txtFlightTypeAndStopsReturn);
        String stop = "";
        // Stops arrive as a string: "0" shows the no-stops text, and any other value, e.g. "2",
        // becomes "2 " followed by the stops text.
        if (train.getOutboundStops().equals("0")) {
            stop = getString(R.string.noStops);
        } else {
            stop = String.format("%s %s", train.getOutboundStops(), getString(R.string.stops));
        }
        if (twoPart) {
            txtFlightTypeAndStops.setText(" قطار رفت : " + stop);
        } else {
            txtFlightTypeAndStops.setText(stop);
            txtFlightTypeAndStopsReturn.setVisibility(View.GONE);
        }
        // The cast needs getLegs to return an ArrayList, otherwise a ClassCastException is thrown
        // here.
        ArrayList<Leg> goLeg = (ArrayList<Leg>) train.getMasir().get(0).getLegs();
        for (int i = 0; i < goLeg.size(); i++) {
            // The row is inflated against the container with attachToRoot false so it takes the
            // container's layout params; addView at the end of the loop attaches it.
            View parto = getActivity().getLayoutInflater().inflate(R.layout.item_vehicle_international_flight2, llWentParto, false);

            // Fonts are applied per row because the overrideFonts call on the root ran before
            // these rows existed.
            UtilFonts.overrideFonts(getActivity(), parto, "iran_sans_normal.ttf");

            ImageView imgLogoFlights = parto.findViewById(R.id.imgLogoAirLine);
            TextView txtFlightName = parto.findViewById(R.id.txtAirlineName);
            TextView txtDetailsFlight = parto.findViewById(R.id.txtDetailsFlight);
            TextView txtOriginCity = parto.findViewById(R.id.txtOriginCity);
            TextView txtLeaveTime = parto.findViewById(R.id.txtLeaveClock);
            TextView txtDestinationCity = parto.findViewById(R.id.txtDestCity);
            TextView txtArriveTime = parto.findViewById(R.id.txtLandClock);

            // Selecting these text views lets marquee ellipsizing, if the layout sets it, scroll
            // long names.
            txtFlightName.setSelected(true);
            txtDestinationCity.setSelected(true);
            txtOriginCity.setSelected(true);

            Leg leg = goLeg.get(i);

            UtilImageLoader.loadImageWithCacheGlid(getActivity(), leg.getImageOperator(), imgLogoFlights, R.mipmap.ic_launcher);
            txtFlightName.setText(leg.getOperator() + " - " + leg.getCode());

            // Durations are split on ':', so "05:40" shows as 05h 40m. A connection time such as
            // "01:15" adds a stop segment after four spaces. A null value, or one without ':',
            // throws here; the catch leaves this row's details text at its layout default.
            try {
                String duration[] = leg.getDuration().split(":");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("کل زمان مسیر : ");
                stringBuilder.append(duration[0].replace(":", "") + "h");
                stringBuilder.append(" ");
                stringBuilder.append(duration[1].replace(":", "") + "m");

                if (!leg.getConnectionTime().isEmpty()) {
                    String connectTime[] = leg.getConnectionTime().split(":");

                    stringBuilder.append("    ");

                    stringBuilder.append("کل زمان توقف : ");
                    stringBuilder.append(connectTime[0].replace(":", "") + "h");
                    stringBuilder.append(" ");
                    stringBuilder.append(connectTime[1].replace(":", "") + "m");
                }

                txtDetailsFlight.setText(stringBuilder);
            } catch (Exception e) {

            }

            // Station names carry the result of TimeDate.getTime on the raw date-time, while the
            // clock views get the separate Miladi strings straight from the Leg.
            txtOriginCity.setText(leg.getDeparture() + " - " + TimeDate.getTime(null, leg.getDepartureDateTime()));
            txtDestinationCity.setText(leg.getArrival() + " - " + TimeDate.getTime(null, leg.getArrivalDateTime()));
            txtLeaveTime.setText(leg.getDepartureDateTimeMiladi());
            txtArriveTime.setText(leg.getArrivalDateTimeMiladi());
            llWentParto.addView(parto);

        }
    }


    /**
     * Builds the return list from route 1 and the return stop count into relativeReturn, in the
     * same way as the outbound list. It is called only for trips that are not one-way, after the
     * outbound list.
     */
    private void setupListRoutingReturnParto() {
        TextView txtFlightTypeAndStopsReturn = view.findViewById(R.id.txtFlightTypeAndStopsReturn);
        LinearLayout llReturnParto = view.findViewById(R.id.relativeReturn);
        String stop = "";
        if (train.getReturnStops().equals("0")) {
            stop = getString(R.string.noStops);
        } else {
            stop = String.format("%s %s", train.getReturnStops(), getString(R.string.stops));
        }
        txtFlightTypeAndStopsReturn.setText(" قطار برگشت : " + stop);

        // getMasir() must hold at least two routes or get(1) throws.
        ArrayList<Leg> returnLeg = (ArrayList) train.getMasir().get(1).getLegs();
        for (int i = 0; i < returnLeg.size(); i++) {
            View parto = getActivity().getLayoutInflater().inflate(R.layout.item_vehicle_international_flight2, llReturnParto, false);

            UtilFonts.overrideFonts(getActivity(), parto, "iran_sans_normal.ttf");

            ImageView imgLogoFlights = parto.findViewById(R.id.imgLogoAirLine);
            TextView txtFlightName = parto.findViewById(R.id.txtAirlineName);
            TextView txtDetailsFlight = parto.findViewById(R.id.txtDetailsFlight);
            TextView txtOriginCity = parto.findViewById(R.id.txtOriginCity);
            TextView txtLeaveTime = parto.findViewById(R.id.txtLeaveClock);
            TextView txtDestinationCity = parto.findViewById(R.id.txtDestCity);
            TextView txtArriveTime = parto.findViewById(R.id.txtLandClock);

            txtFlightName.setSelected(true);
            txtDestinationCity.setSelected(true);
            txtOriginCity.setSelected(true);

            Leg leg = returnLeg.get(i);

            UtilImageLoader.loadImageWithCacheGlid(getActivity(), leg.getImageOperator(), imgLogoFlights, R.mipmap.ic_launcher);

            txtFlightName.setText(leg.getOperator() + " - " + leg.getCode());

            try {
                // A malformed duration or connection time leaves only this row's details text
                // unset; the station and clock texts below are still filled.
                String duration[] = leg.getDuration().split(":");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("کل زمان مسیر : ");
                stringBuilder.append(duration[0].replace(":", "") + "h");
                stringBuilder.append(" ");
                stringBuilder.append(duration[1].replace(":", "") + "m");

                if (!leg.getConnectionTime().isEmpty()) {
                    String connectTime[] = leg.getConnectionTime().split(":");

                    stringBuilder.append("    ");

                    stringBuilder.append("کل زمان توقف : ");
                    stringBuilder.append(connectTime[0].replace(":", "") + "h");
                    stringBuilder.append(" ");
                    stringBuilder.append(connectTime[1].replace(":", "") + "m");
                }
                txtDetailsFlight.setText(stringBuilder);
            } catch (Exception e) {

            }

            txtOriginCity.setText(leg.getDeparture() + " - " + TimeDate.getTime(null, leg.getDepartureDateTime()));
            txtDestinationCity.setText(leg.getArrival() + " - " + TimeDate.getTime(null, leg.getArrivalDateTime()));
            txtLeaveTime.setText(leg.getDepartureDateTimeMiladi());
            txtArriveTime.setText(leg.getArrivalDateTimeMiladi());
            llReturnParto.addView(parto);

        }


    }


    private SearchInternational getCityInfo(String airportId) {
        return new SearchInternational();
    }

///////////////////////////////////////////////////////////////////////////
    // Util Methods
    ///////////////////////////////////////////////////////////////////////////

    public String getCabinClassByCode(int key) {

        switch (key) {
            case 2:
                return "Premium Economy";
            case 3:
                return "Business";
            case 4:
                return "Premium Business";
            case 5:
                return "First";
            case 6:
                return "Premium First";
            case 1:
            default:
                return "Economy";
        }

    }
}
