/*
 * Collects passengers for the selected train and starts registration. The trip summary is read
 * from the static TrainWarehouse. The floating menu opens DialogTrainAddPassenger in Iranian (1)
 * or foreign (2) mode. The dialog reports back through onPassengerTrainListener, which adds or
 * edits rows in the adapter, and tapping a row reopens the dialog with that passenger and row
 * position. Register turns the adapter's list into a RegisterTrainRequest for
 * DialogRegisterTrainFinal, but only when at least one passenger exists.
 */
package instime.respina24.Activity.MainView.Train.Services.Fragment;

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

import instime.respina24.Activity.MainView.Flight.Services.International.Fragment.View.DialogDetails;
import instime.respina24.Activity.MainView.Train.Services.Adapter.PassengerTrainListAdapter;
import instime.respina24.Activity.MainView.Train.Services.Controller.Model.ListModelPassengerInfoTrain;
import instime.respina24.Activity.MainView.Train.Services.Controller.Model.PassengerInfoTrain;
import instime.respina24.Activity.MainView.Train.Services.Controller.Model.RegisterTrainRequest;
import instime.respina24.Activity.MainView.Train.Services.Controller.Model.TrainPassengerInfo;
import instime.respina24.Activity.MainView.Train.Services.Controller.Model.TrainResponse;
import instime.respina24.Activity.MainView.Train.Services.Controller.Presenter.OnSelectItemPassengerTrainListener;
import instime.respina24.Activity.MainView.Train.Services.Controller.Presenter.TrainWarehouse;
import instime.respina24.Activity.MainView.Train.Services.Fragment.View.DialogRegisterTrainFinal;
import instime.respina24.Activity.MainView.Train.Services.Fragment.View.DialogTrainAddPassenger;
import instime.respina24.Activity.MainView.Train.Services.Fragment.View.OnPassengerTrainListener;
import instime.respina24.R;
import instime.respina24.Util.UtilFonts;

public class FragmentTrainDetails extends Fragment {
    private View view;

    private TextView txrPrice;
    private TextView txtCompartmentCapacity;
    private TextView txtWagonType;
    private TextView txtDateTakeOff;
    private TextView txtTimeTakeOff;
    private TextView txtTimeLanding;
    private TextView txtFromPlace;
    private TextView txtToPlace;

    private TextView btnRegister;
    private TextView btnCancel;
    private TextView btnShowDialog;
    private RecyclerView rvResult;

    private CoordinatorLayout coordinator;

    private PassengerTrainListAdapter mAdapter;

    private FloatingActionsMenu fabMenuAddPassenger;

    private Boolean hasReturn;
    private DialogDetails dialogDetails;
    private LinearLayout layoutRegister;


    public FragmentTrainDetails() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The bundle is left empty; everything the screen shows comes from TrainWarehouse.
     */
    public static FragmentTrainDetails newInstance() {
        Bundle args = new Bundle();
        FragmentTrainDetails fragment = new FragmentTrainDetails();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Caching the view also keeps the adapter and the passengers entered so far, because
        // initialComponentFragment runs only for the first inflation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_train_details, container, false);
            initialComponentFragment(view);
        }
        return view;
    }

    /**
     * mAdapter must exist before any passenger callback fires. The recycler is set up here, before
     * the floating buttons that lead to those callbacks are wired.
     */
    private void initialComponentFragment(View view) {

        coordinator = view.findViewById(R.id.coordinator);

        // Fonts are overridden only for the coordinator subtree, not the whole inflated view.
        UtilFonts.overrideFonts(getActivity(), coordinator, "iransans_bold.ttf");

        btnRegister = view.findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(onClickListener);

        btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(onClickListener);

        setupTools(view);

        setupRecyclerView();

        setupFloatingActionsMenuPassenger(view);
    }

    /**
     * Reads the view field, which onCreateView assigns before this runs.
     */
    private void setupRecyclerView() {
        rvResult = view.findViewById(R.id.rvResult);
        rvResult.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(mLayoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new PassengerTrainListAdapter(getActivity(), onSelectItemPassengerTrainListener);
        rvResult.setAdapter(mAdapter);

    }

    /**
     * Same summary logic as the reserve screen: isCompartment "1" picks the compartment label, and
     * anything else picks the hall label. Here the raw price stays visible, with a toman suffix.
     */
    private void setupTools(View view) {
        TrainResponse trainResponse = TrainWarehouse.getTrainResponse();

        txtTimeTakeOff = view.findViewById(R.id.txtTimeTakeOff);
        txtTimeLanding = view.findViewById(R.id.txtTimeLandingProcess);
        txtDateTakeOff = view.findViewById(R.id.txtDateTakeOff);
        txtFromPlace = view.findViewById(R.id.txtFromCity);
        txtToPlace = view.findViewById(R.id.txtToCity);
        txrPrice = view.findViewById(R.id.txtPrice);
        txtWagonType = view.findViewById(R.id.txtWagonType);
        txtCompartmentCapacity = view.findViewById(R.id.txtCompartmentCapacity);

        txtTimeTakeOff.setText(trainResponse.getExitTime());
        txtTimeLanding.setText(trainResponse.getTimeOfArrival());
        txtDateTakeOff.setText(TrainWarehouse.getTrainRequest().getDepartureGoTrainPersian());
        txtFromPlace.setText(getString(R.string.from) + " " + trainResponse.getFromFa());
        txtToPlace.setText(getString(R.string.to) + " " + trainResponse.getToFa());
        txtWagonType.setText(trainResponse.getWagonName());

        if (trainResponse.getIsCompartment().contentEquals("1")) {
            txtCompartmentCapacity.setText(getString(R.string.cope) + " " + trainResponse.getCompartmentCapicity() + " " + getString(R.string.unitCountTrain));
        } else {
            txtCompartmentCapacity.setText(getString(R.string.hall) + " " + trainResponse.getCompartmentCapicity() + " " + getString(R.string.unitCountTrain));
        }
        txrPrice.setText(trainResponse.getPrice() + " تومان");
    }

    /**
     * The second DialogTrainAddPassenger argument selects the passenger kind. The menu collapses
     * after any click, including ids outside both cases.
     */
    View.OnClickListener onClickAddPassengerListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fabAddIrani:
                    // 1: Iranian passenger
                    new DialogTrainAddPassenger(getActivity(), 1, onPassengerTrainListener);
                    break;
                case R.id.fabAddForeign:
                    // 2: foreign passenger
                    new DialogTrainAddPassenger(getActivity(), 2, onPassengerTrainListener);
                    break;
            }

            fabMenuAddPassenger.collapse();
        }
    };

    /**
     * The hasForeign flag is not used; the adapter just appends the passenger. Edits replace the
     * row at the position the dialog was opened with.
     */
    OnPassengerTrainListener onPassengerTrainListener = new OnPassengerTrainListener() {
        @Override
        public void onAddPassenger(TrainPassengerInfo trainPassengerInfo, Boolean hasForeign) {
            mAdapter.addNewPassenger(trainPassengerInfo);
        }

        @Override
        public void onEditPassenger(TrainPassengerInfo trainPassengerInfo, int position) {
            mAdapter.editPassenger(trainPassengerInfo, position);
        }
    };

    /**
     * The row position is handed to the dialog so that onEditPassenger later updates that same
     * row.
     */
    OnSelectItemPassengerTrainListener onSelectItemPassengerTrainListener = new OnSelectItemPassengerTrainListener() {
        @Override
        public void onSelectItemTrain(TrainPassengerInfo trainPassengerInfo, int position) {
            new DialogTrainAddPassenger(getActivity(), trainPassengerInfo, onPassengerTrainListener, position);
        }

        @Override
        public void onRemoveItemTrain(TrainPassengerInfo trainPassengerInfo, int position) {
            // Removal uses only the position; the passenger object is not consulted.
            mAdapter.removePassenger(position);
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnRegister:
                    showDialog();
                    break;

                case R.id.btnCancel:
                    getActivity().onBackPressed();
                    break;
            }
        }
    };

    private void setupFloatingActionsMenuPassenger(View view) {
        fabMenuAddPassenger = view.findViewById(R.id.fabMenuAddPassenger);

        FloatingActionButton fabAddIrani = view.findViewById(R.id.fabAddIrani);
        FloatingActionButton fabAddInternational = view.findViewById(R.id.fabAddForeign);

        fabAddIrani.setOnClickListener(onClickAddPassengerListener);
        fabAddInternational.setOnClickListener(onClickAddPassengerListener);

    }

    /**
     * With an empty list, only a short snackbar is shown and no request is built. Otherwise each
     * adapter item is wrapped as PassengerInfoTrain, then ListModelPassengerInfoTrain, and added
     * in list order. For example, two rows give a request with two entries in the same order.
     */
    private void showDialog() {
        if (mAdapter.getItemCount() == 0) {
            Snackbar snackbar = Snackbar.make(coordinator, R.string.validateNoPassenger, Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else {
            RegisterTrainRequest registerTrainRequest = new RegisterTrainRequest();

            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                PassengerInfoTrain passengerInfoTrain = new PassengerInfoTrain(mAdapter.getListItem().get(i));
                ListModelPassengerInfoTrain listModelPassengerInfoTrain = new ListModelPassengerInfoTrain(passengerInfoTrain);
                registerTrainRequest.addListModelPassengerInfoTrain(listModelPassengerInfoTrain);
            }

            new DialogRegisterTrainFinal(getActivity(), getActivity().getSupportFragmentManager()).showDialog(registerTrainRequest);
        }
    }
}
