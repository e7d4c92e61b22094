/*
 * Lets the user pick the passengers for a domestic flight booking and, from a confirmation dialog,
 * send the reservation with automatic retries. It runs one-way when built with a flight, a search
 * request and a passenger list, and two-way when built with a FlightTwoWayReserveRequest.
 * Passengers come from the local Room table, from the registration activity and from a server list
 * fetched by mobile number, and they all end up as rows in mAdapter. Each row's chosen flag drives
 * the button text, the validation, the write-back in goToBackF and the reservation content. A
 * reservation runs showDialogFinalPreReserve, then a setupReserveRequest method, then
 * checkNumberOfReserveRequests and then doReserve or doReserveTwoWay, and onFinish decides whether
 * to try again.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Room.AppExecutors;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter.PassengerDomesticListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlight2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.FlightTwoWayReserveRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.ListModelPassengerInfoDomestic2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.PassengerInfoDomestic;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.PassengerInfoFlight;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RegisterFlightDomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RegisterFlightResponse2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.DomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.OnSelectItemPassengerDomesticListenerTest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.PassengerCounterFlight;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.MainResponseFacotrModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.UserInfo;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Const.FlightRules;
import instime.respina24.Tools.Const.RespinaConst;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.CheckBox;
import instime.respina24.Tools.View.Progressbar.ButtonWithProgress;
import instime.respina24.Tools.View.ToastMessageBar;
import instime.respina24.Tools.View.Validation.ValidationClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The mode is fixed in initialComponentFragment: two-way when flightTwoWayReserveRequest is
 * non-null, otherwise one-way using domesticFlight, domesticRequest and passengerInfoDomestics.
 */
public class FragmentGetExPurchase extends Fragment {
    Context context;
    private View view;
    /**
     * Holds every listed passenger. Each row's isChoosed flag is what getCountPassengerType,
     * goToBackF and both reservation builders read, so the selection exists only in these row
     * objects.
     */
    private PassengerDomesticListAdapter mAdapter;
    private RecyclerView rvResult;
    private CheckBox chkAcceptRule;
    private android.widget.CheckBox chkDisCount;
    private AppCompatButton btnRegister;
    /**
     * alertDialog is the final reserve dialog, alertDialogError the expired-flight dialog and
     * alertDialogGetPassengers the mobile-number prompt. The first two are cancelled in onDestroy.
     */
    private AlertDialog alertDialog, alertDialogError,alertDialogGetPassengers;
    private MyRoomDatabase myRoomDatabase;
    private DomesticFlight2 domesticFlight;
    private FlightTwoWayReserveRequest flightTwoWayReserveRequest;
    private DomesticRequest domesticRequest;
    private ImageView btnGetContacts;

    private LinearLayout layoutAddPassenger;
    private ButtonWithProgress btnReserve,btnGetPassengers;
    private EditText edtMobile, edtEmail, edtDiscountCode,edtPersianName;
    private Button btnGetLastPassengers;
    private TextView txtGetLastPassengers;
    /**
     * Becomes true once the expired-flight dialog is shown. It is read through hasRefresh() and is
     * saved to state only in one-way mode.
     */
    private Boolean hasRefresh = false;
    /**
     * Set to true on success, on a connection error or on an expired response, and never set back
     * to false here. Once it is set, onFinish stops retrying, so each later reserve tap makes a
     * single attempt.
     */
    private boolean endTheReserveLoop = false;
    /**
     * Becomes true when the attempt counter reaches 3. Only then do non-expired server errors and
     * onError close the dialog and show a message; earlier failures stay silent and onFinish
     * retries them.
     */
    private boolean isTheLastTimeOfReserveLoop = false;
    /**
     * Shared by both checkNumberOfReserveRequests overloads and never reset, so it counts attempts
     * across repeated taps on the reserve button, not per tap.
     */
    private int numberOfReserveRequest = 0;
    /**
     * Starts as true and is recomputed from flightTwoWayReserveRequest in
     * initialComponentFragment, so anything that reads it before the view is built sees two-way.
     */
    private boolean isTwoWay = true;
    PassengerInfoDomestic newpassengerInfoDomestic;
    /**
     * The one-way passenger list from the arguments. goToBackF replaces its contents with the
     * chosen rows, and AddPassengerFromApiToAdapter re-inserts it into Room.
     */
    ArrayList<PassengerInfoDomestic> passengerInfoDomestics;
    /**
     * Receives row taps, removals and edits from the adapter. Each path ends by recomputing the
     * register button text from the current flags.
     */
    private OnSelectItemPassengerDomesticListenerTest onSelectItemPassengerDomesticListener = new OnSelectItemPassengerDomesticListenerTest() {
        @Override
        public void onSelectItemFlightDomestic(PassengerInfoDomestic passengerData, int position) {
            new log("select");
            // Computed before this row's flag changes, so the counts leave out the tapped
            // passenger.
            PassengerCounterFlight counter = getCountPassengerType();
            // Deselecting needs no capacity check and only clears the flag.
            if (passengerData.isChoosed()) {
                passengerData.setChoosed(false);
            } else {

                // The row is marked chosen first, and the branches below may set it again or, in
                // one-way mode, clear it.
                passengerData.setChoosed(true);

                // Infants are not checked against seat capacity, because only adults and children
                // are counted against the available seats.
                if (passengerData.getPassengerType()==FlightRules.TP_INFANT){
                    passengerData.setChoosed(true);
                }
                else {
                    if (isTwoWay) {
                        // The +1 counts the tapped passenger. For example, with the outbound
                        // available value "3" and 2 adults plus 1 child already chosen, 2+1+1=4 >
                        // 3 shows the outbound-full message. Integer.valueOf throws on a
                        // non-numeric value.
                        if ((counter.getAdultCount()+counter.getChildCount()+1) > Integer.valueOf(flightTwoWayReserveRequest.getGoCarriage().getAvailable())) {
                            ToastMessageBar.show(getActivity(), R.string.msgErrorFullCapacityDomesticWent);
                        } else if ((counter.getAdultCount()+counter.getChildCount()+1) > Integer.valueOf(flightTwoWayReserveRequest.getReturnCarriage().getAvailable())) {
                            ToastMessageBar.show(getActivity(), R.string.msgErrorFullCapacityDomesticReturn);
                        }
                        else
                        {
                            passengerData.setChoosed(true);
                        }
                    }
                    else {
                        // Here the tapped passenger is not added. With capacity "2" and three
                        // adults or children already chosen, 3 > 2 clears the flag again and shows
                        // the full-capacity message.
                        if ((counter.getAdultCount() + counter.getChildCount()) > Integer.valueOf(domesticFlight.getCapacity())) {
                            passengerData.setChoosed(false);
                            ToastMessageBar.show(getActivity(), R.string.msgErrorFullCapacityDomestic);
                        }
                        else {
                            passengerData.setChoosed(true);
                        }
                    }
                }
            }

            // Redraws only the tapped row; the totals are rebuilt from all the rows by
            // changeButtonRegisterText.
            mAdapter.notifyItemChanged(position);

            changeButtonRegisterText();
        }

        @Override
        public void onRemoveItemFlightDomestic(final PassengerInfoDomestic passengerData, int position) {
            // The row leaves the list at once, while the Room delete runs later on the disk IO
            // executor, off the main thread.
            mAdapter.removePassenger(position);
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    myRoomDatabase.userDao().deleteUserInfo(passengerData);
                }
            });
            changeButtonRegisterText();
        }

        @Override
        public void onEditItemFlightDomestic(PassengerInfoDomestic passengerData, int position) {
            // Opens the registration activity with the passenger and isEdit set to true. The
            // result comes back in onActivityResult under request code 0, the same code that
            // addPassenger uses.
            Intent i = new Intent(getActivity(), ActivityRegisterPassengerDomestic.class);
            i.putExtra(PassengerInfoDomestic.class.getName(), passengerData);
            // The international flag comes from an int compared with 1 in two-way mode and from a
            // string compared with "1" in one-way mode, because the two flight models store it
            // differently.
            if (isTwoWay)
                i.putExtra("isForeign", (flightTwoWayReserveRequest.getGoCarriage().getInternational() == 1));
            else
                i.putExtra("isForeign", domesticFlight.getIsInternational().equals("1"));
            i.putExtra("isEdit", true);

            startActivityForResult(i, 0);
        }
    };
    /**
     * One click handler serves several views, dispatched by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // The register button does not reserve; goToBackF validates the selection, writes
                // it back and leaves the screen.
                case R.id.btnRegister:
                    goToBackF();
                    break;
                case R.id.layoutAddPassenger:
                    addPassenger();
                    break;

                case R.id.btnCancel:
                    getActivity().onBackPressed();
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields, including the inflated view, across configuration
        // changes, which is why onCreateView can reuse view.
        setRetainInstance(true);
        // Either factory may have built the arguments. A two-way bundle holds only the two-way
        // request, so the flight, the search request and the list read back as null.
        if (getArguments() != null) {
            domesticRequest = getArguments().getParcelable(DomesticRequest.class.getName());
            domesticFlight = getArguments().getParcelable(DomesticFlight2.class.getName());
            flightTwoWayReserveRequest = getArguments().getParcelable(FlightTwoWayReserveRequest.class.getName());
            passengerInfoDomestics=(ArrayList<PassengerInfoDomestic>)getArguments().getSerializable(PassengerInfoDomestic.class.getName());

            // Defaults to false when the key is absent, and neither factory puts it.
            hasRefresh = getArguments().getBoolean("hasRefresh");
        }

    }

    /**
     * Restores the fields from saved state. The passenger list is re-read from the arguments
     * because onSaveInstanceState never stores it.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            domesticRequest = savedInstanceState.getParcelable(DomesticRequest.class.getName());
            domesticFlight = savedInstanceState.getParcelable(DomesticFlight2.class.getName());
            passengerInfoDomestics=(ArrayList<PassengerInfoDomestic>)getArguments().getSerializable(PassengerInfoDomestic.class.getName());
            // The two-way arguments carry no passenger list
            if (passengerInfoDomestics != null)
                new log("h3:"+passengerInfoDomestics.size());

            // Only one-way saving stores hasRefresh and the flight, and only two-way saving stores
            // the two-way request, so the other mode's values restore as false or null.
            hasRefresh = savedInstanceState.getBoolean("hasRefresh");
            flightTwoWayReserveRequest = savedInstanceState.getParcelable(FlightTwoWayReserveRequest.class.getName());
        }
    }

    /**
     * Kept for the toast and shake animation in the mobile prompt's click handler.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    /**
     * Repeats the same restore as onViewStateRestored; both assign identical values from the same
     * bundle.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            domesticRequest = savedInstanceState.getParcelable(DomesticRequest.class.getName());
            domesticFlight = savedInstanceState.getParcelable(DomesticFlight2.class.getName());
            passengerInfoDomestics=(ArrayList<PassengerInfoDomestic>)getArguments().getSerializable(PassengerInfoDomestic.class.getName());
            // The two-way arguments carry no passenger list
            if (passengerInfoDomestics != null)
                new log("h3:"+passengerInfoDomestics.size());

            hasRefresh = savedInstanceState.getBoolean("hasRefresh");
            flightTwoWayReserveRequest = savedInstanceState.getParcelable(FlightTwoWayReserveRequest.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Two-way saves only its request; one-way saves the search request, the flight and the
        // refresh flag.
        if (isTwoWay)
            outState.putParcelable(FlightTwoWayReserveRequest.class.getName(), flightTwoWayReserveRequest);
        else {
            // Re-read only so its size can be logged; the list stays in the arguments, which
            // outlive the saved state. A null list throws here.
            passengerInfoDomestics=(ArrayList<PassengerInfoDomestic>)getArguments().getSerializable(PassengerInfoDomestic.class.getName());
            new log("h3:"+passengerInfoDomestics.size());

            outState.putParcelable(DomesticRequest.class.getName(), domesticRequest);
            outState.putParcelable(DomesticFlight2.class.getName(), domesticFlight);
            outState.putBoolean("hasRefresh", hasRefresh);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * One-way factory. The list goes into the arguments as a Serializable, while the flight and
     * the search request go in as Parcelables.
     */
    public static FragmentGetExPurchase newInstance(ArrayList<PassengerInfoDomestic> passengerInfoDomestics,DomesticFlight2 domesticFlight2,
                                                    DomesticRequest domesticRequest) {
        Bundle args = new Bundle();
        FragmentGetExPurchase fragment = new FragmentGetExPurchase();
        args.putParcelable(DomesticRequest.class.getName(), domesticRequest);
        args.putParcelable(DomesticFlight2.class.getName(), domesticFlight2);
        // Logging calls size(), so a null passenger list throws a NullPointerException before any
        // argument is set.
        new log("h3:"+passengerInfoDomestics.size());
        args.putSerializable(PassengerInfoDomestic.class.getName(), passengerInfoDomestics);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Two-way factory. The initial rows come from the request's getChoosedPassengers instead of a
     * separate list.
     */
    public static Fragment newInstance(final FlightTwoWayReserveRequest flightTwoWayReserveRequest) {
        Bundle args = new Bundle();
        FragmentGetExPurchase fragment = new FragmentGetExPurchase();
        args.putParcelable(FlightTwoWayReserveRequest.class.getName(), flightTwoWayReserveRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates and wires the view only once per fragment instance; later calls return the
        // cached view, so listeners and the passenger prompt are not set up again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_service_flight_domestic_get_ex_penson, container, false);
            initialComponentFragment();
        }

        return view;
    }

    /**
     * Sets isTwoWay here, before onViewCreated calls setupToolbar, which reads it.
     * setupRecyclerView checks flightTwoWayReserveRequest directly.
     */
    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iransans_bold.ttf");
        myRoomDatabase = MyRoomDatabase.getAppDatabase(getContext());
        TextView txtPassportNumber = (TextView) view.findViewById(R.id.txtPassportNumber);
        btnRegister = (AppCompatButton) view.findViewById(R.id.btnRegister);
        edtPersianName=(EditText) view.findViewById(R.id.edtPersianName);
        btnRegister.setOnClickListener(onClickListener);

        layoutAddPassenger = (LinearLayout) view.findViewById(R.id.layoutAddPassenger);
        layoutAddPassenger.setOnClickListener(onClickListener);
        isTwoWay = (flightTwoWayReserveRequest != null) ? true : false;

        // Each keystroke in the name field passes the text to the adapter's filter. Before the
        // adapter exists, the text is ignored.
        edtPersianName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int a, int b, int c) {
                if (mAdapter != null)
                    mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }
        });

        // The adapter is filled with the initial rows first, and then the mobile-number prompt
        // opens each time the view is first built.
        setupRecyclerView();
        showDialogGetPassengers();


    }


    /**
     * The title reads source > destination in Persian from whichever request matches the mode. The
     * contacts icon is shown and reopens the mobile prompt.
     */
    private void setupToolbar() {
        ImageView btnBack = view.findViewById(R.id.btnBack);
        TextView txtTitleMenu = (TextView) view.findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = (TextView) view.findViewById(R.id.txtSubTitleMenu);
        ImageView btnSendViaSms = (ImageView) view.findViewById(R.id.btnNotifyMe);
        btnSendViaSms.setVisibility(View.GONE);
        btnGetContacts = (ImageView) view.findViewById(R.id.btnGetContacts);
        btnGetContacts.setVisibility(View.VISIBLE);
        if (isTwoWay)
            txtTitleMenu.setText(flightTwoWayReserveRequest.getDomesticRequest().getSourcePersian() + " > "
                    + flightTwoWayReserveRequest.getDomesticRequest().getDestinationPersian());
        else
            txtTitleMenu.setText(domesticRequest.getSourcePersian() + " > "
                    + domesticRequest.getDestinationPersian());

        txtSubTitleMenu.setText("ثبت مسافر و رزرو");
        txtSubTitleMenu.setSelected(true);
        txtTitleMenu.setSelected(true);

        btnGetContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogGetPassengers();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Builds the adapter with two callbacks: an age change updates the totals and saves the
     * passenger, and the select, remove and edit listener handles row actions.
     */
    private void setupRecyclerView() {
        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);
        rvResult.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(layoutManager);


        mAdapter = new PassengerDomesticListAdapter(getActivity(), new PassengerDomesticListAdapter.onItemChangeAge() {
            @Override
            public void onItemChangeAge(PassengerInfoDomestic passengerInfo) {
                changeButtonRegisterText();
                // Saves the changed age to Room so the edit survives the next database reload.
                changePassengerInfo(passengerInfo);
            }
        }, onSelectItemPassengerDomesticListener);
        rvResult.setAdapter(mAdapter);
        // The initial rows are the two-way request's chosen passengers or the one-way list; the
        // database is not read until a fetch or an activity result.
        if (flightTwoWayReserveRequest != null)
            mAdapter.addNewPassenger2(flightTwoWayReserveRequest.getChoosedPassengers());
        else if (passengerInfoDomestics!=null){
            mAdapter.addNewPassenger2(passengerInfoDomestics);
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Persists the passenger on the disk IO executor without reloading the list.
     */
    private void changePassengerInfo(final PassengerInfoDomestic passengerInfo2) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                myRoomDatabase.userDao().updateUserInfo(passengerInfo2);
            }
        });
    }

    /**
     * Reads every saved passenger on the disk IO thread, flags some of them as chosen, hands them
     * to the adapter, and then posts the redraw and button update to the main thread.
     */
    private void getListPassengerFromDatabaseAndAddToRecyclerview() {
        try {
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The table is queried twice, once for emptiness and once for the rows.
                        if (myRoomDatabase.userDao().getAllPassengersList().size() > 0) {
                            ArrayList<PassengerInfoDomestic> passengerInfoDomestics = new ArrayList<>();
                            passengerInfoDomestics.addAll(myRoomDatabase.userDao().getAllPassengersList());
                            // Flags rows by position, not by identity: with 2 chosen two-way
                            // passengers, rows 0 and 1 are flagged. AddPassengerFromApiToAdapter
                            // inserts the chosen passengers before the fetched ones. With fewer
                            // rows than N, get(i) throws and is caught below.
                            if (flightTwoWayReserveRequest != null && flightTwoWayReserveRequest.getChoosedPassengers() != null) {
                                for (int i = 0; i < flightTwoWayReserveRequest.getChoosedPassengers().size(); i++) {
                                    passengerInfoDomestics.get(i).setChoosed(true);
                                }
                            }

                            // Qualified with FragmentGetExPurchase.this because the local list of
                            // the same name hides the field. The same positional flagging applies
                            // to the one-way list.
                            if (FragmentGetExPurchase.this.passengerInfoDomestics!=null){
                                for (int i = 0; i < FragmentGetExPurchase.this.passengerInfoDomestics.size(); i++) {
                                    passengerInfoDomestics.get(i).setChoosed(true);
                                }
                            }
                            mAdapter.addNewPassenger2(passengerInfoDomestics);
                        } else {
                            // Shown when the table has no rows; the adapter is left as it was.
                            ToastMessageBar.show(getContext(), "لیست خالی است.");
                        }
                    } catch (Exception e) {
                        new log("err:" + e.getMessage());
                    }
                    // Posted whether the read succeeded, found nothing or threw, so the list and
                    // the button text are redrawn in every case.
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                            changeButtonRegisterText();
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    /**
     * requestCode and resultCode are not checked. When the activity returns no intent, data is
     * null and the call below throws; the catch only logs, so the list is not reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            PassengerInfoDomestic passengerInfo;
            passengerInfo = data.getParcelableExtra(PassengerInfoDomestic.class.getName());
            if (passengerInfo != null) {
                myRoomDatabase.userDao().updateUserInfo(passengerInfo);
            }
            // After an add or an edit, the whole list is rebuilt from the database rather than
            // patched.
            getListPassengerFromDatabaseAndAddToRecyclerview();
        } catch (Exception e) {
            new log("catch");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the button label from the chosen counts. For example, 2 adults and 1 infant give "2",
     * the adults string, a space, "1", the infant string, then "   |   " and the continue string.
     * With no chosen rows, a fixed prompt string is shown.
     */
    private void changeButtonRegisterText() {
        PassengerCounterFlight passengerCounterFlight = getCountPassengerType();
        StringBuilder person = new StringBuilder();

        if (passengerCounterFlight.getAllPassengers() > 0) {

            if (passengerCounterFlight.getAdultCount() > 0) {

                person.append(passengerCounterFlight.getAdultCount()).append(getString(R.string.adults) + " ");
            }
            if (passengerCounterFlight.getChildCount() > 0) {
                person.append(passengerCounterFlight.getChildCount()).append(getString(R.string.children) + " ");

            }
            if (passengerCounterFlight.getInfantCount() > 0) {
                person.append(passengerCounterFlight.getInfantCount()).append(getString(R.string.infant));


            }
            person.append("   |   " + getString(R.string.continue_));

            btnRegister.setText(person);
        } else {
            btnRegister.setText(getString(R.string.validateNoPassenger3));
        }
    }

    /**
     * Applies the selection rules before returning the choice to the previous screen through the
     * back stack.
     */
    private void goToBackF() {
        PassengerCounterFlight passengerCounterFlight = getCountPassengerType();
        // The rules are at least one chosen passenger, at least one adult, and no more infants
        // than adults. For example, 1 adult with 2 infants gives validateInfant, and 0 adults with
        // 1 child gives validateChild.
        if (passengerCounterFlight.getAllPassengers() > 0) {
            if (passengerCounterFlight.getAdultCount() > 0) {
                if (passengerCounterFlight.getAdultCount() < passengerCounterFlight.getInfantCount()) {
                    ToastMessageBar.show(getActivity(), R.string.validateInfant);
                } else {
                    // Collects the chosen rows in adapter order, unsorted, for the one-way
                    // write-back.
                    ArrayList<PassengerInfoDomestic> passengerInfoDomesticArrayList=new ArrayList<>();

                    for (int i = 0; i < mAdapter.getListItem().size(); i++) {
                        if (mAdapter.getListItem().get(i).isChoosed())
                            passengerInfoDomesticArrayList.add(mAdapter.getListItem().get(i));
                    }
                    if (isTwoWay) {
                        // Two-way gathers the chosen rows again and sorts them by ascending
                        // passenger type before storing them in the request.
                        ArrayList<PassengerInfoDomestic> content = new ArrayList<>();
                        for (int i = 0; i < mAdapter.getListItem().size(); i++) {
                            if (mAdapter.getListItem().get(i).isChoosed())
                                content.add(mAdapter.getListItem().get(i));
                        }
                        Collections.sort(content, new Comparator<PassengerInfoDomestic>() {
                            public int compare(PassengerInfoDomestic p1, PassengerInfoDomestic p2) {
                                // Subtracting the small integer type codes gives a negative, zero
                                // or positive result, as the comparator contract requires.
                                return p1.getPassengerType() - p2.getPassengerType();
                            }
                        });
                        flightTwoWayReserveRequest.setChoosedPassengers(content);
                    }
                    else {
                        // Clears and refills the existing list object in place instead of
                        // replacing the field.
                        passengerInfoDomestics.clear();
                        passengerInfoDomestics.addAll(passengerInfoDomesticArrayList);
                        new log("size3:"+passengerInfoDomestics.size());
                    }
                    // Leaves this screen; the chosen passengers stay in the request or the list.
                    getFragmentManager().popBackStack();
                }

            } else {
                ToastMessageBar.show(getActivity(), R.string.validateChild);
            }
        } else {
            ToastMessageBar.show(getActivity(), "لطفا مسافران موردنظر خود را انتخاب کنید");
        }
    }

    /**
     * Builds the mobile prompt, pre-filled with the last saved number. A tap saves the number and
     * fetches that account's passengers.
     */
    private void showDialogGetPassengers() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_get_passengers, null);
        UtilFonts.overrideFonts(getActivity(), dialogView, "iran_sans_normal.ttf");
        final EditText edtMobile = (EditText) dialogView.findViewById(R.id.edtMobile);
        final DataSaver dataSaver = new DataSaver(getActivity());
        edtMobile.setText(dataSaver.getMobile());
        btnGetPassengers = (ButtonWithProgress) dialogView.findViewById(R.id.btnRegister);
        btnGetPassengers.setConfig(R.string.getPassengerList, R.string.pending, R.string.getPassengerList);
        btnGetPassengers.setBackgroundButton(R.drawable.bg_button_primary);
        alert.setView(dialogView);
        alertDialogGetPassengers = alert.create();
        alertDialogGetPassengers.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnGetPassengers.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, so any non-empty text is sent; an empty field
                // shakes and shows the validation toast.
                if (edtMobile.getText().toString().length() > 0) {
                    dataSaver.setMobile(edtMobile.getText().toString());
                    getPassengersFromApi(edtMobile.getText().toString());
                } else {
                    ToastMessageBar.show(context, R.string.validateMobile);
                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                    edtMobile.startAnimation(shake);
                }
            }
        });
        alertDialogGetPassengers.show();
    }

    /**
     * Each callback posts its UI work to the main thread and does nothing once the fragment is
     * detached and getActivity() returns null.
     */
    private void getPassengersFromApi(String mobile){
        DomesticApi api=new DomesticApi(getContext());
        api.getPassengers(mobile, new ResultSearchPresenter<ArrayList<PassengerInfoDomestic>>() {
            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // While loading, the prompt can still be cancelled, unlike the reserve
                            // dialog, which locks itself.
                            alertDialogGetPassengers.setCancelable(true);
                            alertDialogGetPassengers.setCanceledOnTouchOutside(true);
                            btnGetPassengers.setEnableButton(false);
                            btnGetPassengers.startProgress();
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(int type) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), R.string.msgErrorPassenger);
                        }
                    });

                }
            }

            @Override
            public void onErrorInternetConnection() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), R.string.msgErrorInternetConnection);
                        }
                    });

                }
            }

            @Override
            public void onSuccessResultSearch(final ArrayList<PassengerInfoDomestic> result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Saves and reloads on the disk thread; the prompt itself is dismissed
                            // in onFinish.
                            AddPassengerFromApiToAdapter(result);
                        }
                    });

                }
            }

            @Override
            public void noResult(int type) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // noResult dismisses the prompt here as well as in onFinish.
                            ToastMessageBar.show(getContext(), R.string.warningNoAddPassenger);
                            alertDialogGetPassengers.dismiss();
                        }
                    });

                }
            }

            @Override
            public void onError(String msg) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(getContext(), R.string.msgErrorPassenger);
                        }
                    });

                }
            }

            @Override
            public void onFinish() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Restores the button and closes the prompt after the request.
                            btnGetPassengers.setEnableButton(true);
                            btnGetPassengers.stopProgress();
                            alertDialogGetPassengers.dismiss();
                        }
                    });
                }

            }
        });
    }

    /**
     * Rebuilds the passenger table. It wipes the table, re-inserts the passengers currently chosen
     * in either mode, inserts each fetched passenger whose national code is not already stored,
     * and then reloads the list.
     */
    private void AddPassengerFromApiToAdapter(final ArrayList<PassengerInfoDomestic> passengers){
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                myRoomDatabase.userDao().deleteAllUserInfo();
                if (flightTwoWayReserveRequest!=null&&flightTwoWayReserveRequest.getChoosedPassengers()!=null){
                    for (PassengerInfoDomestic passengerInfoDomestic:flightTwoWayReserveRequest.getChoosedPassengers()
                         ) {
                        // Passport numbers and national codes are trimmed before saving, so the
                        // code lookup below compares trimmed values.
                        passengerInfoDomestic.setPassportNumber(passengerInfoDomestic.getPassportNumber().trim());
                        passengerInfoDomestic.setCodeMeli(passengerInfoDomestic.getCodeMeli().trim());
                        myRoomDatabase.userDao().insertUserInfo(passengerInfoDomestic);

                    }
                }

                if (passengerInfoDomestics!=null){
                    for (PassengerInfoDomestic passengerInfoDomestic:passengerInfoDomestics
                    ) {
                        passengerInfoDomestic.setPassportNumber(passengerInfoDomestic.getPassportNumber().trim());
                        passengerInfoDomestic.setCodeMeli(passengerInfoDomestic.getCodeMeli().trim());
                        myRoomDatabase.userDao().insertUserInfo(passengerInfoDomestic);

                    }
                }

                // Chosen passengers were inserted without a duplicate check, while fetched ones go
                // through one. A fetched passenger whose trimmed code matches a chosen passenger
                // is skipped, and the chosen copy stays.
                for (PassengerInfoDomestic passengerInfoDomestic:passengers
                     ) {

                    passengerInfoDomestic.setPassportNumber(passengerInfoDomestic.getPassportNumber().trim());
                    passengerInfoDomestic.setCodeMeli(passengerInfoDomestic.getCodeMeli().trim());
                    if (myRoomDatabase.userDao().existItemInDatabase(passengerInfoDomestic.getCodeMeli())==null)
                    myRoomDatabase.userDao().insertUserInfo(passengerInfoDomestic);
                }

                // Runs from the disk thread and queues another disk task that reads the fresh
                // table.
                getListPassengerFromDatabaseAndAddToRecyclerview();
            }
        });
    }

    /**
     * Opens the registration activity for a new passenger with isEdit false; the saved passenger
     * returns through onActivityResult.
     */
    private void addPassenger() {

        Intent i = new Intent(getActivity(), ActivityRegisterPassengerDomestic.class);
        if (isTwoWay)
            i.putExtra("isForeign", (flightTwoWayReserveRequest.getGoCarriage().getInternational() == 1));
        else
            i.putExtra("isForeign", domesticFlight.getIsInternational().equals("1"));
        i.putExtra("isEdit", false);

        startActivityForResult(i, 0);


    }

    /**
     * Applies the same three rules as goToBackF, but on success it opens the final reserve dialog
     * instead of leaving the screen.
     */
    private void showDialog() {

        PassengerCounterFlight passengerCounterFlight = getCountPassengerType();
        if (passengerCounterFlight.getAllPassengers() > 0) {
            if (passengerCounterFlight.getAdultCount() > 0) {
                if (passengerCounterFlight.getAdultCount() < passengerCounterFlight.getInfantCount()) {
                    ToastMessageBar.show(getActivity(), R.string.validateInfant);
                } else {
                    showDialogFinalPreReserve();
                }

            } else {
                ToastMessageBar.show(getActivity(), R.string.validateChild);
            }
        } else {
            ToastMessageBar.show(getActivity(), "لطفا مسافران موردنظر خود را انتخاب کنید");
        }

    }

    /**
     * Counts only chosen rows, one counter per type constant. A chosen row with any other type
     * value is counted in none of them.
     */
    public PassengerCounterFlight getCountPassengerType() {
        int adultCount = 0, childCount = 0, infantCount = 0;


        for (int i = 0; i < mAdapter.getListItem().size(); i++) {
            if (mAdapter.getListItem().get(i).isChoosed() && mAdapter.getListItem().get(i).getPassengerType() == FlightRules.TP_ADULTS)
                ++adultCount;
            else if (mAdapter.getListItem().get(i).isChoosed() && mAdapter.getListItem().get(i).getPassengerType() == FlightRules.TP_CHILDREN) {
                ++childCount;

            } else if (mAdapter.getListItem().get(i).isChoosed() && mAdapter.getListItem().get(i).getPassengerType() == FlightRules.TP_INFANT)
                ++infantCount;
        }

        return new PassengerCounterFlight(adultCount, childCount, infantCount);
    }

    /**
     * Builds the reserve dialog and assigns edtMobile, edtEmail, edtDiscountCode, chkAcceptRule,
     * chkDisCount, btnReserve and alertDialog. The reservation builders and callbacks use these
     * fields, so this dialog must exist before a reservation runs.
     */
    public void showDialogFinalPreReserve() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_service_register_final_layout, null);
        UtilFonts.overrideFonts(getActivity(), dialogView, "iran_sans_normal.ttf");
        TextView txtAcceptRule = (TextView) dialogView.findViewById(R.id.txtAcceptRule);
        edtMobile = (EditText) dialogView.findViewById(R.id.edtMobile);
        edtEmail = (EditText) dialogView.findViewById(R.id.edtEmail);
        edtDiscountCode = (EditText) dialogView.findViewById(R.id.edtDiscountCode);
        chkAcceptRule = (CheckBox) dialogView.findViewById(R.id.chkAcceptRule);
        chkDisCount = (android.widget.CheckBox) dialogView.findViewById(R.id.chkDisCount);
        // The discount field follows the checkbox and takes focus when the state changes.
        chkDisCount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                edtDiscountCode.setEnabled(isChecked);
                edtDiscountCode.requestFocus();

            }
        });
        // Builds the rules sentence from three spans: black text, then the rules phrase in the
        // primary dark colour, then black text. Tapping the text or the checkbox title opens the
        // rules link.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString str1 = new SpannableString("با زدن دکمه رزرو، شما با ");
        str1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, str1.length(), 0);
        builder.append(str1);
        SpannableString str2 = new SpannableString("قوانین رزرو اینترنتی");
        str2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, str2.length(), 0);
        builder.append(str2);
        SpannableString str3 = new SpannableString(" موافقت کرده اید.");
        str3.setSpan(new ForegroundColorSpan(Color.BLACK), 0, str3.length(), 0);
        builder.append(str3);
        txtAcceptRule.setText(builder);
        txtAcceptRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabsPackages customTabsPackages = new CustomTabsPackages(getActivity());
                customTabsPackages.showUrl(RespinaConst.RULE_LINK_FLIGHT_DOMESTIC);
            }
        });
        chkAcceptRule.setCallBackTitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabsPackages customTabsPackages = new CustomTabsPackages(getActivity());
                customTabsPackages.showUrl(RespinaConst.RULE_LINK_FLIGHT_DOMESTIC);
            }
        });
        final DataSaver dataSaver = new DataSaver(getActivity());
        // Pre-fills email and mobile from the values saved by the last successful validation.
        edtEmail.setText(dataSaver.getEmail());
        edtMobile.setText(dataSaver.getMobile());
        btnReserve = (ButtonWithProgress) dialogView.findViewById(R.id.btnRegister);
        btnReserve.setConfig(R.string.reserve, R.string.reserving, R.string.reserve);
        btnReserve.setBackgroundButton(R.drawable.bg_button_primary);
        alert.setView(dialogView);
        alertDialog = alert.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnReserve.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String mobile, email, discountCode;
                    // Persian digits are converted to ASCII digits first, so the length and email
                    // checks and the request use Latin numerals.
                    mobile = Keyboard.convertPersianNumberToEngNumber(edtMobile.getText().toString());
                    email = Keyboard.convertPersianNumberToEngNumber(edtEmail.getText().toString());
                    discountCode = Keyboard.convertPersianNumberToEngNumber(edtDiscountCode.getText().toString());
                    // Rejects a null, empty or short mobile number. For example, a 9-character
                    // number fails the length < 10 test.
                    if (mobile == null || (mobile != null && mobile.length() == 0) || (mobile != null && mobile.length() < 10)) {
                        ToastMessageBar.show(getActivity(), R.string.validateMobile);
                    } else if (!ValidationClass.validateEmail(email)) {
                        ToastMessageBar.show(getActivity(), R.string.validateEmail);
                    }
                    else if (chkDisCount.isChecked() && edtDiscountCode.getText().toString().trim().isEmpty()) {
                        ToastMessageBar.show(getActivity(), R.string.validateAcceptDiscount);
                    } else {
                        // Saves the validated mobile and email for next time, then builds the
                        // request for the current mode.
                        DataSaver dataSaver = new DataSaver(getActivity());
                        dataSaver.setEmailMobile(mobile, email);
                        if (isTwoWay) {
                            setupReserveRequestTwoWay(mobile, email);
                        } else {
                            setupReserveRequestOneWay(mobile, email);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while validating or building the request ends as a generic
                    // reserve error toast.
                    ToastMessageBar.show(getActivity(), R.string.msgErrorReserveFlight);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Sorts the chosen rows by passenger type, wraps each row, and adds the flight, date and
     * contact details before starting the attempt loop.
     */
    private void setupReserveRequestOneWay(final String mobile, final String email) {

        final RegisterFlightDomesticRequest registerFlightDomesticRequest = new RegisterFlightDomesticRequest();
        List<PassengerInfoDomestic> content = new ArrayList<>();
        for (int i = 0; i < mAdapter.getListItem().size(); i++) {
            if (mAdapter.getListItem().get(i).isChoosed())
                content.add(mAdapter.getListItem().get(i));
        }
        Collections.sort(content, new Comparator<PassengerInfoDomestic>() {
            public int compare(PassengerInfoDomestic p1, PassengerInfoDomestic p2) {
                return p1.getPassengerType() - p2.getPassengerType();
            }
        });

        for (PassengerInfoDomestic p : content) {
            registerFlightDomesticRequest.addListModelPassengerInfoDomestic(new ListModelPassengerInfoDomestic2(p));
        }
        registerFlightDomesticRequest.setTakeOffDatePersian(domesticRequest.getDepartureGo());
        // Sends "1" when the discount box is ticked and an empty string otherwise.
        registerFlightDomesticRequest.setDisscountHas((chkDisCount.isChecked()) ? "1" : "");
        registerFlightDomesticRequest.setPhonNumber(mobile);
        registerFlightDomesticRequest.setMobile(mobile);
        registerFlightDomesticRequest.setEmail(email);

        registerFlightDomesticRequest.setFlightInfo(domesticFlight);

        checkNumberOfReserveRequests(registerFlightDomesticRequest);
    }

    // The reservation is attempted at most three times
    private void checkNumberOfReserveRequests(RegisterFlightDomesticRequest registerFlightDomesticRequest) {
        if (++numberOfReserveRequest == 3) {
            isTheLastTimeOfReserveLoop = true;
        }
        doReserve(registerFlightDomesticRequest);
    }

    /**
     * Sends the one-way reservation. The outcome callbacks set the loop flags, and onFinish either
     * starts the next attempt or unlocks the dialog.
     */
    private void doReserve(final RegisterFlightDomesticRequest registerFlightDomesticRequest) {
        DomesticApi api = new DomesticApi(getActivity());
        api.registerPassenger2(registerFlightDomesticRequest, new ResultSearchPresenter<RegisterFlightResponse2>() {
            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Locks the dialog and its inputs so nothing changes while a request
                            // is in flight.
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            edtMobile.setEnabled(false);
                            edtEmail.setEnabled(false);
                            chkAcceptRule.setEnabled(false);
                            btnReserve.setEnableButton(false);
                            btnReserve.startProgress();
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(final int type) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 1230: the flight is full
                            if (type == DomesticApi.ERROR_EXPIRED) {
                                // An expired flight stops further attempts and replaces the
                                // reserve dialog with the expired dialog.
                                endTheReserveLoop = true;
                                alertDialog.cancel();
                                showDialogErrorExpired();
                            } else if (isTheLastTimeOfReserveLoop) {
                                alertDialog.cancel();
                                ToastMessageBar.show(getActivity(), R.string.msgErrorReserveFlight);
                            }
                        }
                    });
                }
            }

            @Override
            public void onErrorInternetConnection() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A connection error ends the loop at once, with no further attempts.
                            endTheReserveLoop = true;
                            alertDialog.cancel();
                            ToastMessageBar.show(getActivity(), R.string.msgErrorInternetConnection);
                        }
                    });
                }
            }

            @Override
            public void onError(final String msg) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The server message is shown only on the final attempt.
                            if (isTheLastTimeOfReserveLoop) {
                                alertDialog.cancel();
                                ToastMessageBar.show(getActivity(), msg);
                            }

                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(final RegisterFlightResponse2 result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success, the loop stops and the booking screen opens with the
                            // response, the flight and the sent request.
                            endTheReserveLoop = true;
                            alertDialog.cancel();
                            UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(),
                                    FragmentFinalBookingFlightDomestic.newInstance(result, domesticFlight, null, registerFlightDomesticRequest));
                        }
                    });
                }
            }

            // Nothing happens here; onFinish still decides whether to retry.
            @Override
            public void noResult(int type) {

            }

            @Override
            public void onFinish() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Retries only when the last attempt has not been reached and no
                            // outcome has ended the loop. The retry goes through
                            // checkNumberOfReserveRequests, so the counter advances. Otherwise the
                            // inputs are unlocked.
                            if (!isTheLastTimeOfReserveLoop && !endTheReserveLoop) {
                                checkNumberOfReserveRequests(registerFlightDomesticRequest);
                            } else {
                                alertDialog.setCancelable(true);
                                alertDialog.setCanceledOnTouchOutside(true);
                                edtMobile.setEnabled(true);
                                edtEmail.setEnabled(true);
                                btnReserve.setEnableButton(true);
                                chkAcceptRule.setEnabled(true);
                                btnReserve.stopProgress();
                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * Shows a non-cancelable dialog and sets hasRefresh. Cancel finishes the host activity, and
     * retry dismisses the dialog and goes back one step. Any exception while building it is
     * swallowed.
     */
    public void showDialogErrorExpired() {
        try {
            hasRefresh = true;
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getLayoutInflater();
            View v = inflater.inflate(R.layout.include_layout_expire_time_message, null);
            alert.setView(v);
            alertDialogError = alert.create();
            alertDialogError.setCancelable(false);
            alertDialogError.setCanceledOnTouchOutside(false);
            UtilFonts.overrideFonts(getActivity(), v, "iransans_bold.ttf");
            TextView txtMessage = (TextView) v.findViewById(R.id.tvTitleCenter);
            AppCompatButton tvButtonRetry = (AppCompatButton) v.findViewById(R.id.tvButtonRetry);
            AppCompatButton tvButtonCancel = (AppCompatButton) v.findViewById(R.id.btnBack);
            txtMessage.setText(R.string.msgErrorFullCapacityFlight);
            tvButtonRetry.setText("جستجو مجدد");
            tvButtonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialogError.cancel();
                    getActivity().finish();
                }
            });
            tvButtonRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hasRefresh = true;
                    alertDialogError.dismiss();
                    getActivity().onBackPressed();
                }
            });
            alertDialogError.show();
        } catch (Exception e) {
        }
    }


    /**
     * Sorts the chosen rows by type, stores them on the request, maps each one to a
     * PassengerInfoFlight, and puts the counts, contact and discount fields on the request before
     * starting the attempt loop.
     */
    private void setupReserveRequestTwoWay(final String mobile, final String email) {
        List<PassengerInfoDomestic> content = new ArrayList<>();
        for (int i = 0; i < mAdapter.getListItem().size(); i++) {
            if (mAdapter.getListItem().get(i).isChoosed())
                content.add(mAdapter.getListItem().get(i));
        }
        Collections.sort(content, new Comparator<PassengerInfoDomestic>() {
            public int compare(PassengerInfoDomestic p1, PassengerInfoDomestic p2) {
                return p1.getPassengerType() - p2.getPassengerType();
            }
        });
        // The cast holds because content was created as an ArrayList.
        flightTwoWayReserveRequest.setChoosedPassengers((ArrayList<PassengerInfoDomestic>) content);
        ArrayList<PassengerInfoFlight> passengers = new ArrayList<>();
        int adl = 0, chd = 0, inf = 0;
        // Any type that is neither adult nor child counts as infant. For example, the types adult,
        // adult and infant give adl=2, chd=0 and inf=1.
        for (PassengerInfoDomestic p : content) {
            if (p.getPassengerType() == FlightRules.TP_ADULTS) {
                ++adl;
            } else if (p.getPassengerType() == FlightRules.TP_CHILDREN) {
                ++chd;
            } else {
                ++inf;
            }
            PassengerInfoFlight passengerInfoFlight = new PassengerInfoFlight();
            passengerInfoFlight.setAgeLevel(p.getPassengerType() + "");
            passengerInfoFlight.setIranian(p.getMeliat() + "");
            passengerInfoFlight.setGender(p.getGender() + "");
            passengerInfoFlight.setLatinFamily(p.getEnglishLastName());
            passengerInfoFlight.setLatinName(p.getEnglishFirstName());
            passengerInfoFlight.setMeliCode(p.getCodeMeli());
            passengerInfoFlight.setNationality(p.getNationalityCode());
            passengerInfoFlight.setPassportNumber(p.getPassportNumber());
            // Persian names are sent empty; only the Latin names come from the passenger.
            passengerInfoFlight.setPersianFamily("");
            passengerInfoFlight.setPersianName("");
            passengers.add(passengerInfoFlight);
        }


        UserInfo u = new UserInfo();
        u.setEmail(email);
        u.setMobile(mobile);

        // The counts go to the nested search request as strings.
        flightTwoWayReserveRequest.getDomesticRequest().setAdl(adl + "");
        flightTwoWayReserveRequest.getDomesticRequest().setChd(chd + "");
        flightTwoWayReserveRequest.getDomesticRequest().setInf(inf + "");
        flightTwoWayReserveRequest.setPassengers(passengers);
        flightTwoWayReserveRequest.setUserInfo(u);

        // Unlike the one-way request, the typed discount code is sent as well, even when the box
        // is unticked.
        flightTwoWayReserveRequest.setDisscountHas((chkDisCount.isChecked()) ? "1" : "");
        flightTwoWayReserveRequest.setDiscountCode(edtDiscountCode.getText().toString());

        for (int i = 0; i <= flightTwoWayReserveRequest.toString().length() / 1000; i++) {
            if ((i + 1) * 1000 > flightTwoWayReserveRequest.toString().length()) {
                flightTwoWayReserveRequest.toString().length();
            }
        }

        checkNumberOfReserveRequests(flightTwoWayReserveRequest);

    }

    // The reservation is attempted at most three times
    private void checkNumberOfReserveRequests(FlightTwoWayReserveRequest flightTwoWayReserveRequest) {
        // Shares numberOfReserveRequest and the loop flags with the one-way overload, so both
        // modes follow the same limit and trace.
        if (++numberOfReserveRequest == 3) {
            isTheLastTimeOfReserveLoop = true;
        }
        doReserveTwoWay(flightTwoWayReserveRequest);
    }

    /**
     * Mirrors doReserve for the two-way request; it differs only in the response type and in the
     * booking screen factory used on success.
     */
    private void doReserveTwoWay(FlightTwoWayReserveRequest flightTwoWayReserveRequest) {
        DomesticApi api = new DomesticApi(getActivity());
        api.reserveTwoWays(flightTwoWayReserveRequest, new ResultSearchPresenter<MainResponseFacotrModel>() {
            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            edtMobile.setEnabled(false);
                            edtEmail.setEnabled(false);
                            btnReserve.setEnableButton(false);
                            chkAcceptRule.setEnabled(false);
                            btnReserve.startProgress();
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(final int type) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // 1230: the flight is full
                            if (type == DomesticApi.ERROR_EXPIRED) {
                                // As in one-way, an expired response stops the loop and shows the
                                // expired dialog.
                                endTheReserveLoop = true;
                                alertDialog.cancel();
                                showDialogErrorExpired();
                            } else if (isTheLastTimeOfReserveLoop) {
                                alertDialog.cancel();
                                ToastMessageBar.show(getActivity(), R.string.msgErrorReserveFlight);
                            }

                        }
                    });
                }
            }

            @Override
            public void onErrorInternetConnection() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A connection error stops retrying immediately.
                            endTheReserveLoop = true;
                            alertDialog.cancel();
                            ToastMessageBar.show(getActivity(), R.string.msgErrorInternetConnection);
                        }
                    });
                }
            }

            @Override
            public void onError(final String msg) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isTheLastTimeOfReserveLoop) {
                                alertDialog.cancel();
                                ToastMessageBar.show(getActivity(), msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(final MainResponseFacotrModel result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success, the booking screen is built from the response and the
                            // whole two-way request, which now holds the sorted passengers.
                            endTheReserveLoop = true;
                            alertDialog.cancel();
                            UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(),
                                    FragmentFinalBookingFlightDomestic.newInstance(result, flightTwoWayReserveRequest));
                        }
                    });
                }
            }

            @Override
            public void noResult(int type) {

            }

            @Override
            public void onFinish() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Retries through the shared counter unless the loop was ended or the
                            // last attempt is done; otherwise the inputs are re-enabled.
                            if (!isTheLastTimeOfReserveLoop && !endTheReserveLoop) {
                                checkNumberOfReserveRequests(flightTwoWayReserveRequest);
                            } else {
                                alertDialog.setCancelable(true);
                                alertDialog.setCanceledOnTouchOutside(true);
                                edtMobile.setEnabled(true);
                                edtEmail.setEnabled(true);
                                btnReserve.setEnableButton(true);
                                chkAcceptRule.setEnabled(true);
                                btnReserve.stopProgress();
                            }

                        }
                    });
                }
            }
        });

    }

    /**
     * Reports whether the expired dialog has been shown; it reads the same field the dialog sets.
     */
    public Boolean hasRefresh() {
        return hasRefresh;
    }

    /**
     * Cancels the reserve and expired dialogs so that no dialog outlives the fragment's window;
     * any exception while cancelling is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (alertDialogError != null) {
                alertDialogError.cancel();
            }
            if (alertDialog != null) {
                alertDialog.cancel();
            }
        } catch (Exception e) {
        }
    }

}
