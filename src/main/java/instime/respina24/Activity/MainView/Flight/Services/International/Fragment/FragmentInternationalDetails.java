/*
 * Shows a summary of the chosen international flight (outbound and, when the search had a second
 * date, the return) and builds one passenger form for each requested adult, child and infant. On
 * register it validates the forms, stores the passenger list in InternationalWarehouse and opens
 * the final registration dialog. All input comes from static InternationalWarehouse state that
 * earlier screens filled in: the search places, the current flight request and the selected
 * outbound and return options. initialComponentFragment runs setupTools before any click can
 * happen, so hasReturn and the detail buttons are ready when the shared click listener fires.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.Legs;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.OutBound;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.PassengerInfo;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.RulesRequest;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalWarehouse;
import instime.respina24.Activity.MainView.Flight.Services.International.Fragment.View.DialogDetails;
import instime.respina24.Activity.MainView.Flight.Services.International.Fragment.View.DialogRegisterFlightFinal;
import instime.respina24.R;
import instime.respina24.Util.Keyboard;
import instime.respina24.Util.TimeDate;
import instime.respina24.Util.UtilFonts;
import instime.respina24.View.ToolsFlightRegister;

import java.util.ArrayList;
import java.util.List;

public class FragmentInternationalDetails extends Fragment {

    private View view;
    private LinearLayout layoutRegister;
    private TextView txtDateTakeOff;
    private TextView txtDateTakeOffReturn;
    private TextView txtTimeTakeOff;
    private TextView txtTimeTakeOffReturn;
    private TextView txtDateLandingProcess;
    private TextView txtDateLandingProcessReturn;
    private TextView txtTimeLandingProcess;
    private TextView txtTimeLandingProcessReturn;
    private TextView txtFromPlace;
    private TextView txtFromPlaceReturn;
    private TextView txtToPlace;
    private TextView txtToPlaceReturn;
    private CoordinatorLayout coordinator;
    private TextView btnShowDialog;
    private TextView btnRegister;
    private DialogDetails dialogDetails;
    /**
     * Set by setupTools from the request's second date and passed to the final dialog; it stays
     * null until setupTools has run, and unboxing it then would throw.
     */
    private Boolean hasReturn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The arguments bundle is left empty because every input is read from InternationalWarehouse
     * instead.
     */
    public static FragmentInternationalDetails newInstance () {
        Bundle args = new Bundle();
        FragmentInternationalDetails fragment = new FragmentInternationalDetails();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so when the fragment is shown again (for example
        // after returning from the back stack) the same view is returned and the forms keep what
        // was typed, rather than being rebuilt with empty passenger forms.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_flight_international_details, container, false);

            initialComponentFragment(view);

        }
        return view;
    }

    private void initialComponentFragment(View view){
        coordinator = (CoordinatorLayout) view.findViewById(R.id.coordinator);
        // The font pass runs on the inflated layout before setupToolsFlightRegister adds the
        // passenger forms to layoutRegister.
        UtilFonts.overrideFonts(getActivity(), coordinator, "iran_sans_web.ttf");

        btnRegister = (TextView) view.findViewById(R.id.btnRegister);
        setupTools(view);
        setupToolsFlightRegister(view);
        dialogDetails = new DialogDetails(getActivity());
        // The register button shares one listener with the two detail buttons; the listener picks
        // its action by view id.
        btnRegister.setOnClickListener(onClickShowDatailsListener);
    }

    private void showDetails(View view){

        TextView btnShowDetailsWent = (TextView) view.findViewById(R.id.btnShowDetailsWent);
        TextView btnShowDetailsReturn = (TextView) view.findViewById(R.id.btnShowDetailsReturn);

        btnShowDetailsWent.setOnClickListener(onClickShowDatailsListener);
        btnShowDetailsReturn.setOnClickListener(onClickShowDatailsListener);
    }

    /**
     * A single listener serves three buttons. For the two detail buttons it builds a RulesRequest
     * from the warehouse search id and the chosen option's id as a string, and hands both to the
     * details dialog.
     */
    View.OnClickListener onClickShowDatailsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OutBound outBound;
            switch (v.getId()){
                case R.id.btnRegister:
                    // The keyboard is closed before validation so that any error feedback and the
                    // following dialog are not hidden behind it.
                    Keyboard.closeKeyboard(getActivity());
                    showPreFactor();
                    break;
                case R.id.btnShowDetailsWent:
                    outBound = InternationalWarehouse.getOutBoundWent();
                    RulesRequest rulesRequest = new RulesRequest(
                            InternationalWarehouse.getSearchId(),
                            String.valueOf(outBound.getId())
                    );
                    dialogDetails.showRoutingDetails(outBound, rulesRequest);
                    break;
                case R.id.btnShowDetailsReturn:
                    // The return details button lies in layoutReturn, which is hidden when the
                    // trip is one-way, so this branch is only reachable when a return option was
                    // stored.
                    outBound = InternationalWarehouse.getOutBoundReturn();
                    RulesRequest rulesRequest2 = new RulesRequest(
                            InternationalWarehouse.getSearchId(),
                            String.valueOf(outBound.getId())
                    );
                    dialogDetails.showRoutingDetails(outBound, rulesRequest2);
                    break;
                default:
                    break;

            }
        }
    };

    private void setupTools(View view){
        OutBound outBound = InternationalWarehouse.getOutBoundWent();
        txtTimeTakeOff = (TextView) view.findViewById(R.id.txtTimeTakeOff);
        txtTimeLandingProcess = (TextView) view.findViewById(R.id.txtTimeLandingProcess);
        txtDateTakeOff = (TextView) view.findViewById(R.id.txtDateTakeOff);
        txtDateLandingProcess = (TextView) view.findViewById(R.id.txtDateLandingProcess);
        txtFromPlace = (TextView) view.findViewById(R.id.txtFromPlace);
        txtToPlace = (TextView) view.findViewById(R.id.txtToPlace);
        txtFromPlace.setText(InternationalWarehouse.getFromSearchInternational().getData());
        txtToPlace.setText(InternationalWarehouse.getToSearchInternational().getData());
        // Departure comes from the first leg and arrival from the last, so a connecting trip A→B,
        // B→C shows A's take-off and C's landing. getLegs() must hold at least one leg, because
        // get(0) on an empty list throws.
        String timeDateTakeOff = ((Legs) outBound.getLegs().get(0)).getDepartureTime();
        String timeDateLandingProcess = ((Legs) outBound.getLegs().get(outBound.getLegs().size() - 1)).getArrivalTime();
        txtTimeTakeOff.setText(TimeDate.getTime(null, timeDateTakeOff));
        txtTimeLandingProcess.setText(TimeDate.getTime(null, timeDateLandingProcess));
        txtDateTakeOff.setText(TimeDate.getDate(null, timeDateTakeOff));
        txtDateLandingProcess.setText(TimeDate.getDate(null, timeDateLandingProcess));
        showDetails(view);
        // A return exists only when date2 is non-null and non-empty. For example, date2 "" gives
        // false, and the return block is hidden.
        hasReturn = InternationalWarehouse.getCurrentFlightRequest().getDate2() != null &&
                InternationalWarehouse.getCurrentFlightRequest().getDate2().length() > 0;
        if (hasReturn){
            OutBound outBoundReturn = InternationalWarehouse.getOutBoundReturn();
            txtTimeTakeOffReturn = (TextView) view.findViewById(R.id.txtTimeTakeOffReturn);
            txtTimeLandingProcessReturn = (TextView) view.findViewById(R.id.txtTimeLandingProcessReturn);
            txtDateTakeOffReturn = (TextView) view.findViewById(R.id.txtDateTakeOffReturn);
            txtDateLandingProcessReturn = (TextView) view.findViewById(R.id.txtDateLandingProcessReturn);
            txtFromPlaceReturn = (TextView) view.findViewById(R.id.txtFromPlaceReturn);
            txtToPlaceReturn = (TextView) view.findViewById(R.id.txtToPlaceReturn);
            // On the return row the search's destination becomes the origin and the search's
            // origin becomes the destination.
            txtFromPlaceReturn.setText(InternationalWarehouse.getToSearchInternational().getData());
            txtToPlaceReturn.setText(InternationalWarehouse.getFromSearchInternational().getData());
            timeDateTakeOff = ((Legs) outBoundReturn.getLegs().get(0)).getDepartureTime();
            timeDateLandingProcess = ((Legs) outBoundReturn.getLegs().get(outBoundReturn.getLegs().size() - 1)).getArrivalTime();
            txtTimeTakeOffReturn.setText(TimeDate.getTime(null, timeDateTakeOff));
            txtTimeLandingProcessReturn.setText(TimeDate.getTime(null, timeDateLandingProcess));
            txtDateTakeOffReturn.setText(TimeDate.getDate(null, timeDateTakeOff));
            txtDateLandingProcessReturn.setText(TimeDate.getDate(null, timeDateLandingProcess));
        } else {
            // For one-way trips the return text view fields are never looked up and stay null.
            view.findViewById(R.id.layoutReturn).setVisibility(View.GONE);
        }
    }

    private void setupToolsFlightRegister(View view){
        layoutRegister = (LinearLayout) view.findViewById(R.id.layoutRegister);
        // The counts are parsed from strings, so a non-numeric or empty value throws
        // NumberFormatException. A count of 0 simply adds no forms.
        int countAdult = Integer.valueOf(InternationalWarehouse.getCurrentFlightRequest().getAdult());
        int countChild = Integer.valueOf(InternationalWarehouse.getCurrentFlightRequest().getChild());
        int countInfant = Integer.valueOf(InternationalWarehouse.getCurrentFlightRequest().getInfant());
        // passenger types: 1 adult, 2 child, 3 infant
        for (int i = 0; i < countAdult; i++) {
            ToolsFlightRegister toolsFlightRegister = new ToolsFlightRegister(getActivity());
            toolsFlightRegister.setTypePassenger(1);
            layoutRegister.addView(toolsFlightRegister);
        }
        for (int i = 0; i < countChild; i++) {
            ToolsFlightRegister toolsFlightRegister = new ToolsFlightRegister(getActivity());
            toolsFlightRegister.setTypePassenger(2);
            layoutRegister.addView(toolsFlightRegister);
        }
        for (int i = 0; i < countInfant; i++) {
            ToolsFlightRegister toolsFlightRegister = new ToolsFlightRegister(getActivity());
            toolsFlightRegister.setTypePassenger(3);
            layoutRegister.addView(toolsFlightRegister);
        }
    }

    /**
     * Walks the forms in layout order and stops at the first one that fails validate(), returning
     * false. In that case the warehouse list is not replaced and keeps whatever was stored before.
     * Every child of layoutRegister must be a ToolsFlightRegister, or the cast throws.
     */
    private Boolean fillDataPassenger(){
        List<PassengerInfo> passengerInfoList = new ArrayList<>();
        for (int index = 0; index < layoutRegister.getChildCount(); index++){
            ToolsFlightRegister toolsFlightRegister = (ToolsFlightRegister) layoutRegister.getChildAt(index);
            if (!toolsFlightRegister.validate())
                return false;
            PassengerInfo passengerInfo = toolsFlightRegister.getPassengerInfo();
            passengerInfoList.add(passengerInfo);
        }
        InternationalWarehouse.setPassengerInfoList(passengerInfoList);
        return true;
    }

    private void showPreFactor(){
        // The dialog opens only after every form has validated. hasReturn tells it whether a
        // return flight is part of the booking.
        if (fillDataPassenger()){
            DialogRegisterFlightFinal dialogRegisterFlightFinal = new DialogRegisterFlightFinal(getActivity(), getActivity().getSupportFragmentManager());
            dialogRegisterFlightFinal.showDialog(hasReturn);
        }
    }

}
