/*
 * Shows the flight chosen earlier, read from WarehouseDomestic, and collects the passengers to
 * book on it. The inflated view is built once and cached; setup wires the register and cancel
 * buttons, fills in the flight details, creates the passenger adapter and the add-passenger menu,
 * then opens an adult passenger dialog at once. Each passenger dialog reports back through
 * onAddPassengerListener, which adds or edits adapter rows, while row taps return through
 * onSelectItemPassengerDomesticListener to edit or remove a passenger. Register validates the list
 * and, when it passes, turns every row into a request handed to the final registration dialog.
 */
package instime.respina24.Activity.MainView.Flight.Services.Domestic.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import instime.respina24.Activity.MainView.Flight.Services.Domestic.Adapter.PassengerDomesticListAdapter;
import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Model.DomesticFlight;
import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Model.DomesticPassengerInfo;
import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Model.ListModelPassengerInfoDomestic;
import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Model.PassengerInfoDomestic;
import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Model.RegisterFlightDomesticRequest;
import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Presenter.OnSelectItemPassengerDomesticListener;
import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Presenter.WarehouseDomestic;
import instime.respina24.Activity.MainView.Flight.Services.Domestic.Fragment.View.DialogAddPassenger;
import instime.respina24.Activity.MainView.Flight.Services.Domestic.Fragment.View.DialogRegisterFlightDomesticFinal;
import instime.respina24.Activity.MainView.Flight.Services.Domestic.Fragment.View.OnAddPassengerListener;
import instime.respina24.Activity.MainView.Flight.Services.International.Fragment.View.DialogDetails;
import instime.respina24.R;
import instime.respina24.Util.UtilFonts;

public class FragmentDomesticDetails extends Fragment {

    private View view;
    private CoordinatorLayout coordinator;
    private Boolean hasReturn;
    private LinearLayout layoutRegister;
    private DialogDetails dialogDetails;
    private TextView btnRegister;
    private TextView btnCancel;

    private TextView txtTimeTakeOff;
    private TextView txtDateTakeOff;
    private TextView txtFromPlace;
    private TextView txtToPlace;
    private TextView txrPrice;
    private TextView txtAirLineName;
    private TextView txtTypeAirPlaneAndFlightNumber;

    private RecyclerView rvResult;
    /**
     * The adapter is the only store of entered passengers; showDialog reads both the count and the
     * rows from it, and the fragment keeps no other copy.
     */
    private PassengerDomesticListAdapter mAdapter;
    private TextView btnShowDialog;
    private FloatingActionsMenu fabMenuAddPassenger;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The arguments bundle stays empty because the flight and search data come from
     * WarehouseDomestic, not from fragment arguments.
     */
    public static FragmentDomesticDetails newInstance() {
        Bundle args = new Bundle();
        FragmentDomesticDetails fragment = new FragmentDomesticDetails();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and setup run only on the first call; later calls return the cached view, so
        // the adapter keeps its passengers and the first-passenger dialog is not opened again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_flight_domestic_details, container, false);
            initialComponentFragment(view);
        }
        return view;
    }

    /**
     * Order matters here: setupRecyclerView must create mAdapter before any passenger dialog can
     * report back, which is why the first dialog is opened last.
     */
    private void initialComponentFragment(View view) {
        coordinator = (CoordinatorLayout) view.findViewById(R.id.coordinator);
        UtilFonts.overrideFonts(getActivity(), coordinator, "iransans_bold.ttf");

        btnRegister = (TextView) view.findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(onClickListener);

        btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(onClickListener);

        setupTools(view);
        setupRecyclerView();
        setupFloatingActionsMenuPassenger(view);
        // Ask for the first adult passenger right away
        new DialogAddPassenger(getActivity(), 1, onAddPassengerListener);
    }

    /**
     * This reads the view field rather than a parameter, so it relies on onCreateView having
     * assigned view before initialComponentFragment runs.
     */
    private void setupRecyclerView() {
        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);
        // Tells RecyclerView that adding or removing passengers does not change its own size, so
        // it can skip relaying out itself on each change.
        rvResult.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(mLayoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());
        // The select listener passed in here is how row taps and remove actions come back to this
        // fragment.
        mAdapter = new PassengerDomesticListAdapter(getActivity(), onSelectItemPassengerDomesticListener);
        rvResult.setAdapter(mAdapter);
    }

    /**
     * All three buttons share one listener that tells them apart by view id.
     */
    private void setupFloatingActionsMenuPassenger(View view) {
        fabMenuAddPassenger = (FloatingActionsMenu) view.findViewById(R.id.fabMenuAddPassenger);
        FloatingActionButton fabAddAdults = (FloatingActionButton) view.findViewById(R.id.fabAddAdults);
        FloatingActionButton fabAddChild = (FloatingActionButton) view.findViewById(R.id.fabAddChild);
        FloatingActionButton fabAddInfant = (FloatingActionButton) view.findViewById(R.id.fabAddInfant);

        fabAddChild.setOnClickListener(onClickAddPassengerListener);
        fabAddInfant.setOnClickListener(onClickAddPassengerListener);
        fabAddAdults.setOnClickListener(onClickAddPassengerListener);
    }

    View.OnClickListener onClickAddPassengerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passenger type: 1 adult, 2 child, 3 infant
            switch (v.getId()) {
                case R.id.fabAddInfant:
                    new DialogAddPassenger(getActivity(), 3, onAddPassengerListener);
                    break;
                case R.id.fabAddChild:
                    new DialogAddPassenger(getActivity(), 2, onAddPassengerListener);
                    break;
                case R.id.fabAddAdults:
                    new DialogAddPassenger(getActivity(), 1, onAddPassengerListener);
                    break;
            }

            // The menu collapses after every click, including any id the switch does not match, so
            // it is closed when the dialog appears.
            fabMenuAddPassenger.collapse();
        }
    };

    /**
     * Receives the result of every DialogAddPassenger opened here: new passengers are appended to
     * the adapter, and edits replace the row at the position the edit dialog was opened with.
     */
    OnAddPassengerListener onAddPassengerListener = new OnAddPassengerListener() {
        @Override
        public void onAddPassenger(DomesticPassengerInfo domesticPassengerInfo,Boolean hasForeign) {
            mAdapter.addNewPassenger(domesticPassengerInfo);

        }

        @Override
        public void onEditPassenger(DomesticPassengerInfo domesticPassengerInfo, int position) {
            mAdapter.editPassenger(domesticPassengerInfo, position);
        }
    };

    OnSelectItemPassengerDomesticListener onSelectItemPassengerDomesticListener = new OnSelectItemPassengerDomesticListener() {
        @Override
        public void onSelectItemFlightDomestic(DomesticPassengerInfo domesticPassengerInfo,
                                               int position) {
            // The position travels through the dialog and comes back in onEditPassenger; for
            // example, tapping row 2 opens the dialog with 2, and saving calls
            // mAdapter.editPassenger(info, 2).
            new DialogAddPassenger(getActivity(), domesticPassengerInfo, onAddPassengerListener, position);
        }

        @Override
        public void onRemoveItemFlightDomestic(DomesticPassengerInfo domesticPassengerInfo,
                                               int position) {
            // Removal goes by position alone; the passenger object passed in is not consulted.
            mAdapter.removePassenger(position);
        }
    };


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnRegister:
                    showDialog();
                    break;

                case R.id.btnCancel:
                    // Cancel takes the activity's own back handling, the same path the system back
                    // key follows.
                    getActivity().onBackPressed();
                    break;
            }
        }
    };

    /**
     * Checks run in a fixed order (no passengers, then children, then infants) and the first
     * failure shows its snackbar and stops. For example, with 0 rows only validateNoPassenger is
     * shown and no request is built. The getItemCount() > 0 tests in the later branches always
     * hold, because zero is already caught by the first branch.
     */
    private void showDialog() {
        if (mAdapter.getItemCount() == 0) {
            Snackbar snackbar = Snackbar.make(coordinator, R.string.validateNoPassenger, Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else if (mAdapter.getItemCount() > 0 && !mAdapter.hasValidateChild()) {
            Snackbar snackbar = Snackbar.make(coordinator, R.string.validateChild, Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else if (mAdapter.getItemCount() > 0 && !mAdapter.hasValidateInfant()) {
            Snackbar snackbar = Snackbar.make(coordinator, R.string.validateInfant, Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else {
            // The request is built fresh on each press, so pressing register again does not add
            // passengers from an earlier attempt.
            RegisterFlightDomesticRequest registerFlightDomesticRequest = new RegisterFlightDomesticRequest();
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                // Rows are read in adapter order and each one is wrapped twice, first in
                // PassengerInfoDomestic and then in ListModelPassengerInfoDomestic, before being
                // added. The cast expects every list item to be a DomesticPassengerInfo.
                PassengerInfoDomestic passengerInfoDomestic = new PassengerInfoDomestic((DomesticPassengerInfo) mAdapter.getListItem().get(i));
                ListModelPassengerInfoDomestic listModelPassengerInfoDomestic = new ListModelPassengerInfoDomestic(passengerInfoDomestic);
                registerFlightDomesticRequest.addListModelPassengerInfoDomestic(listModelPassengerInfoDomestic);
            }
            // The final dialog receives the activity's support fragment manager together with the
            // completed passenger request.
            new DialogRegisterFlightDomesticFinal(getActivity(), getActivity().getSupportFragmentManager()).showDialog(registerFlightDomesticRequest);

        }
    }

    /**
     * Expects WarehouseDomestic to already hold the selected flight, the search request and both
     * endpoints; domesticFlight is dereferenced directly, so an empty warehouse ends in a
     * NullPointerException.
     */
    private void setupTools(View view) {
        DomesticFlight domesticFlight = WarehouseDomestic.getDomesticFlight();
        txtTimeTakeOff = (TextView) view.findViewById(R.id.txtTimeTakeOff);
        txtDateTakeOff = (TextView) view.findViewById(R.id.txtDateTakeOff);
        txtFromPlace = (TextView) view.findViewById(R.id.txtFromPlace);
        txtToPlace = (TextView) view.findViewById(R.id.txtToPlace);
        txrPrice = (TextView) view.findViewById(R.id.txtPrice);
        txtAirLineName = (TextView) view.findViewById(R.id.txtAirLineName);
        txtTypeAirPlaneAndFlightNumber = (TextView) view.findViewById(R.id.txtTypeAirPlaneAndFlightNumber);

        txtTimeTakeOff.setText(domesticFlight.getTakeoffTime());
        // The date comes from the search request's Persian departure date, not from the flight
        // object.
        txtDateTakeOff.setText(WarehouseDomestic.getDomesticRequest().getDepartureGoPersian());
        txtFromPlace.setText(WarehouseDomestic.getFromSearchInternational().getDataF());
        txtToPlace.setText(WarehouseDomestic.getToSearchInternational().getDataF());
        txtAirLineName.setText(domesticFlight.getAireLineNameF());
        // Name and number are joined as name(number); for example, a flight name N with number 123
        // shows as N(123).
        txtTypeAirPlaneAndFlightNumber.setText(domesticFlight.getFlightName() + "(" + domesticFlight.getFlightNumber() + ")");
        // The price is shown as returned by the flight, followed by a fixed currency label.
        txrPrice.setText(domesticFlight.getPrice() + " تومان");
    }
}
