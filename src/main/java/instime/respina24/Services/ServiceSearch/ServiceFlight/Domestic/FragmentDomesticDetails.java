/*
 * Lets the user build the passenger list for a chosen domestic flight and then reserve it, in
 * either one-way mode (a DomesticFlight2 plus its DomesticRequest) or two-way mode (a
 * FlightTwoWayReserveRequest). Passengers are added, edited and removed through
 * ActivityRegisterPassengerDomestic, or picked from earlier bookings through
 * ActivityGetExPurchase, and both screens report back through onActivityResult. The adapter's list
 * is the working copy and passengerInfoDomestics mirrors it after each change;
 * getCountPassengerType counts the chosen rows for the button text and the checks. After the
 * checks pass, a dialog collects mobile, email and discount, builds the request for the current
 * mode and sends it through DomesticApi. A success opens FragmentFinalBookingFlightDomestic, and
 * an expiry error shows a dialog and sets hasRefresh.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.PassengerListPackage;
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
import instime.respina24.Tools.Util.ToDateShamsi;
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
 * The instance is retained across configuration changes and keeps its inflated view in a field, so
 * a re-created view reuses the same rows, listeners and passenger list instead of rebuilding them.
 */
public class FragmentDomesticDetails extends Fragment {

    private RecyclerView rvResult;
    private PassengerDomesticListAdapter mAdapter;
    private AlertDialog alertDialog;
    private View view;
    private AppCompatButton btnRegister;
    private Button btnGetLastPassengers;
    /**
     * txt opens ActivityGetExPurchase to pick passengers from earlier bookings; the picked list
     * comes back through the no-passenger branch of onActivityResult.
     */
    private TextView txtGetLastPassengers, txt;
    private ButtonWithProgress btnGetPassengers;
    private AlertDialog alertDialogGetPassengers;
    /**
     * These are rebound every time showDialogFinalPreReserve builds a new dialog, and the reserve
     * callbacks read and enable or disable the ones from the most recent dialog.
     */
    private EditText edtMobile, edtEmail, edtDiscountCode;
    private ImageView btnGetContacts;
    /**
     * Used only to delete a removed passenger's stored row, on the disk IO executor.
     */
    private MyRoomDatabase myRoomDatabase;
    private ButtonWithProgress btnReserve;
    private CheckBox chkAcceptRule;
    private android.widget.CheckBox chkDisCount;
    private LinearLayout layoutAddPassenger;
    /**
     * Mirror of the adapter's list, copied back after each add, edit, removal or pick; it goes
     * into PassengerListPackage for the other screens and into the saved state.
     */
    ArrayList<PassengerInfoDomestic> passengerInfoDomestics;
    /**
     * Becomes true once the server has reported an expired search; the host reads it through
     * hasRefresh() and it is saved and restored with the other state.
     */
    private Boolean hasRefresh = false;
    private AlertDialog alertDialogError;
    private boolean endTheReserveLoop = false;
    private boolean isTheLastTimeOfReserveLoop = false;
    private int numberOfReserveRequest = 0;
    /**
     * Set by both onAttach overloads and used for string lookups, toasts and intents, so it must
     * be set before any view code runs.
     */
    Context context;
    /**
     * Picks the branch in every mode-dependent method; initialComponentFragment recomputes it from
     * whether flightTwoWayReserveRequest is null.
     */
    private boolean isTwoWay = true;
    /**
     * Registered in onAttach and removed in onDetach; its callback does nothing.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener;


    /**
     * Fragments are re-created reflectively through a public no-argument constructor, so the
     * inputs travel in the arguments Bundle that the newInstance factories fill.
     */
    public FragmentDomesticDetails() {
    }


    /**
     * domesticRequest and domesticFlight are the one-way inputs; flightTwoWayReserveRequest is the
     * two-way input and also carries the chosen passengers and user info once a two-way reserve is
     * built.
     */
    private DomesticRequest domesticRequest;
    private DomesticFlight2 domesticFlight;
    private FlightTwoWayReserveRequest flightTwoWayReserveRequest;

    /**
     * Reads the inputs under the same class-name keys the factories write. Keys a factory did not
     * write come back null, and a missing hasRefresh reads as false. setRetainInstance keeps all
     * fields when the activity is re-created, so the arguments are read only when the instance is
     * first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (getArguments() != null) {
            domesticRequest = getArguments().getParcelable(DomesticRequest.class.getName());
            domesticFlight = getArguments().getParcelable(DomesticFlight2.class.getName());
            flightTwoWayReserveRequest = getArguments().getParcelable(FlightTwoWayReserveRequest.class.getName());
            // Only the three-argument one-way factory puts a list here; otherwise it stays null
            // until initialComponentFragment creates an empty one.
            passengerInfoDomestics = (ArrayList<PassengerInfoDomestic>) getArguments().getSerializable(PassengerInfoDomestic.class.getName());
            hasRefresh = getArguments().getBoolean("hasRefresh");
        }

        new log("onCreate");
    }

    /**
     * Reads back what onSaveInstanceState wrote. Keys the current mode did not save read as null
     * and overwrite the field, so in two-way mode domesticRequest and domesticFlight become null
     * here.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            domesticRequest = savedInstanceState.getParcelable(DomesticRequest.class.getName());
            domesticFlight = savedInstanceState.getParcelable(DomesticFlight2.class.getName());
            passengerInfoDomestics = (ArrayList<PassengerInfoDomestic>) savedInstanceState.getSerializable(PassengerInfoDomestic.class.getName());
            hasRefresh = savedInstanceState.getBoolean("hasRefresh");
            flightTwoWayReserveRequest = savedInstanceState.getParcelable(FlightTwoWayReserveRequest.class.getName());

        }
        new log("onViewStateRestored");
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * With AndroidX, onAttach(Context) reaches this overload through its super call when the host
     * is an activity, so the back-stack listener is added once per attach and onDetach removes it
     * again.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

            }
        };
        getFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
    }

    /**
     * Restores the same fields as onViewStateRestored, which runs after this method; both read the
     * same keys, so the later call writes the same values again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            domesticRequest = savedInstanceState.getParcelable(DomesticRequest.class.getName());
            domesticFlight = savedInstanceState.getParcelable(DomesticFlight2.class.getName());
            passengerInfoDomestics = (ArrayList<PassengerInfoDomestic>) savedInstanceState.getSerializable(PassengerInfoDomestic.class.getName());
            hasRefresh = savedInstanceState.getBoolean("hasRefresh");
            flightTwoWayReserveRequest = savedInstanceState.getParcelable(FlightTwoWayReserveRequest.class.getName());

        }

        new log("onActivityCreated");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // isTwoWay stays true until initialComponentFragment sets it. Two-way saves the two-way
        // request; one-way saves the request and flight. Both save passengers and hasRefresh.
        if (isTwoWay) {
            outState.putParcelable(FlightTwoWayReserveRequest.class.getName(), flightTwoWayReserveRequest);
        } else {
            outState.putParcelable(DomesticRequest.class.getName(), domesticRequest);
            outState.putParcelable(DomesticFlight2.class.getName(), domesticFlight);
        }
        // The list is stored as a Serializable ArrayList, and both restore methods cast it back to
        // ArrayList<PassengerInfoDomestic>.
        outState.putSerializable(PassengerInfoDomestic.class.getName(), passengerInfoDomestics);
        outState.putBoolean("hasRefresh", hasRefresh);

        new log("onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    /**
     * One-way entry with no passengers yet; initialComponentFragment then starts from an empty
     * list.
     */
    public static FragmentDomesticDetails newInstance(DomesticFlight2 domesticFlight, DomesticRequest domesticRequest) {
        Bundle args = new Bundle();
        FragmentDomesticDetails fragment = new FragmentDomesticDetails();
        args.putParcelable(DomesticRequest.class.getName(), domesticRequest);
        args.putParcelable(DomesticFlight2.class.getName(), domesticFlight);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One-way entry with passengers already known; setupRecyclerView marks each of them chosen, so
     * they are counted at once.
     */
    public static FragmentDomesticDetails newInstance(DomesticFlight2 domesticFlight, DomesticRequest domesticRequest, ArrayList<PassengerInfoDomestic> passengerInfos) {
        Bundle args = new Bundle();
        FragmentDomesticDetails fragment = new FragmentDomesticDetails();
        args.putParcelable(DomesticRequest.class.getName(), domesticRequest);
        args.putParcelable(DomesticFlight2.class.getName(), domesticFlight);
        args.putSerializable(PassengerInfoDomestic.class.getName(), passengerInfos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Two-way entry; this is the only factory that sets flightTwoWayReserveRequest, and so the
     * only way isTwoWay ends up true.
     */
    public static Fragment newInstance(FlightTwoWayReserveRequest flightTwoWayReserveRequest) {
        Bundle args = new Bundle();
        Fragment fragment = new FragmentDomesticDetails();
        args.putParcelable(FlightTwoWayReserveRequest.class.getName(), flightTwoWayReserveRequest);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The view is inflated and wired only on the first call. Later calls return the cached view
     * with its rows and listeners, which works because the retained instance keeps the view field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_service_flight_domestic_details, container, false);
            initialComponentFragment();
        }

        new log("onCreateView");
        return view;
    }

    /**
     * The order matters: the list must exist before setupRecyclerView reads it, and isTwoWay must
     * be set before setupToolbar and the adapter callbacks branch on it. If DataSaver's
     * getFirstBooking returns false, the add-passenger screen opens right away.
     */
    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iransans_bold.ttf");
        myRoomDatabase = MyRoomDatabase.getAppDatabase(getContext());
        TextView test = (TextView) view.findViewById(R.id.txtPassportNumber);
        txt = (TextView) view.findViewById(R.id.txt);
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The adapter's rows are copied into the mirror first, so the picker gets the list
                // as currently shown, including edits made since the last sync.
                passengerInfoDomestics.clear();
                passengerInfoDomestics.addAll(mAdapter.getListItem());
                new log("size:" + passengerInfoDomestics.size());

                Intent intent = new Intent(context, ActivityGetExPurchase.class);
                // Two-way mode passes the whole request, and the picker returns it with its chosen
                // passengers; one-way mode packs the list, flight and request together.
                if (isTwoWay) {
                    intent.putExtra(FlightTwoWayReserveRequest.class.getName(), flightTwoWayReserveRequest);
                } else {
                    PassengerListPackage passengerListPackage = new PassengerListPackage(passengerInfoDomestics, domesticFlight, domesticRequest);
                    intent.putExtra(PassengerListPackage.class.getName(), passengerListPackage);
                }
                // Every launch from this fragment uses request code 0, so onActivityResult tells
                // the cases apart by result code and extras, not by request code.
                startActivityForResult(intent, 0);
            }
        });
        btnRegister = (AppCompatButton) view.findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(onClickListener);

        layoutAddPassenger = (LinearLayout) view.findViewById(R.id.layoutAddPassenger);
        layoutAddPassenger.setOnClickListener(onClickListener);

        // On the first run mAdapter is still null, so nothing is added here; setupRecyclerView
        // creates the adapter and loads the list into it.
        if (passengerInfoDomestics == null) {
            passengerInfoDomestics = new ArrayList<>();
        } else {
            if (mAdapter != null) {
                mAdapter.getListItem().addAll(passengerInfoDomestics);
            }
        }
        isTwoWay = flightTwoWayReserveRequest != null;
        setupRecyclerView();
        setupToolbar();
        // The automatic add screen opens only after the toolbar and list are ready, because its
        // result is added through mAdapter.
        if (!new DataSaver(context).getFirstBooking())
            addPassenger();
    }


    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Removes the listener registered in onAttach, so the fragment manager keeps no reference to a
     * detached fragment.
     */
    @Override
    public void onDetach() {
        if (backStackChangedListener != null)
            getFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
        super.onDetach();
    }

    @Override
    public void onAttach(Context context1) {
        super.onAttach(context1);
        this.context = context1;

    }


    /**
     * The title is the Persian source and destination from the request of the current mode;
     * two-way mode takes it from the nested DomesticRequest. The notify and contacts buttons are
     * hidden, and the contacts click handler is empty.
     */
    private void setupToolbar() {
        final ImageView btnBack = (ImageView) view.findViewById(R.id.btnBack);
        TextView txtTitleMenu = (TextView) view.findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = (TextView) view.findViewById(R.id.txtSubTitleMenu);
        ImageView btnNotifyMe = (ImageView) view.findViewById(R.id.btnNotifyMe);
        btnGetContacts = (ImageView) view.findViewById(R.id.btnGetContacts);
        btnNotifyMe.setVisibility(View.GONE);
        btnGetContacts.setVisibility(View.GONE);


        if (isTwoWay) {

            txtTitleMenu.setText(flightTwoWayReserveRequest.getDomesticRequest().getSourcePersian() + " > " + flightTwoWayReserveRequest.getDomesticRequest().getDestinationPersian());
        } else {
            txtTitleMenu.setText(domesticRequest.getSourcePersian() + " > " + domesticRequest.getDestinationPersian());
        }
        txtSubTitleMenu.setText("ثبت مسافر و رزرو");
        txtSubTitleMenu.setSelected(true);
        txtTitleMenu.setSelected(true);
        btnGetContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through the activity's back handling, which pops this fragment if it
                // is on the back stack.
                getActivity().onBackPressed();
            }
        });

    }


    /**
     * Creates the adapter with the listener below, marks every incoming passenger chosen so
     * getCountPassengerType counts them, and loads them with addNewPassenger2.
     * changeButtonRegisterText runs only after mAdapter exists, because the counts are read from
     * the adapter's list.
     */
    private void setupRecyclerView() {

        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);
        rvResult.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(layoutManager);
        mAdapter = new PassengerDomesticListAdapter(getActivity(), onSelectItemPassengerDomesticListener);
        new log("size5:" + passengerInfoDomestics.size());
        if (passengerInfoDomestics != null) {
            for (int i = 0; i < passengerInfoDomestics.size(); i++) {
                passengerInfoDomestics.get(i).setChoosed(true);
            }
            mAdapter.addNewPassenger2(passengerInfoDomestics);
        }
        rvResult.setAdapter(mAdapter);
        new log("setupRecyclerView");
        changeButtonRegisterText();
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Result codes that ActivityRegisterPassengerDomestic sets; onActivityResult compares the
     * incoming result code with them to choose between adding and replacing.
     */
    private static final int RESULT_OK_ADD_PASSENGER = 101;
    private static final int RESULT_OK_EDIT_PASSENGER = 100;
    /** The row whose passenger is being edited; the edited passenger replaces it. */
    private int editPosition;

    /**
     * Callbacks from the adapter's row actions; positionItem is the row index in the adapter's
     * list.
     */
    private OnSelectItemPassengerDomesticListenerTest onSelectItemPassengerDomesticListener = new OnSelectItemPassengerDomesticListenerTest() {
        @Override
        public void onRemoveItemFlightDomestic(final PassengerInfoDomestic domesticPassengerInfo, int positionItem) {

            // The row is removed from the adapter by index and from the mirror by object, then the
            // stored copy is deleted. Room rejects queries on the main thread by default, so the
            // delete runs on the disk IO executor.
            mAdapter.removePassenger(positionItem);
            passengerInfoDomestics.remove(domesticPassengerInfo);

            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    myRoomDatabase.userDao().deleteUserInfo(domesticPassengerInfo);
                }
            });
            // Recounting updates the button text; in one-way mode it can also show the capacity
            // warning again.
            changeButtonRegisterText();
        }

        @Override
        public void onEditItemFlightDomestic(PassengerInfoDomestic domesticPassengerInfo, int positionItem) {

            // editPosition is read by editPassengerList when the edited passenger comes back, so
            // it must be set before the screen opens.
            editPosition = positionItem;
            Intent intent = new Intent(getActivity(), ActivityRegisterPassengerDomestic.class);
            intent.putExtra(PassengerInfoDomestic.class.getName(), domesticPassengerInfo);
            if (isTwoWay) {
                // The foreign flag comes from the outbound carriage's integer flag in two-way mode
                // and from the flight's string flag in one-way mode; in both, 1 means
                // international.
                intent.putExtra("isForeign", flightTwoWayReserveRequest.getGoCarriage().getInternational().intValue() == 1);
            } else {
                intent.putExtra("isForeign", domesticFlight.getIsInternational().equals("1"));
            }
            intent.putExtra("isEdit", true);
            startActivityForResult(intent, 0);
        }

        @Override
        public void onSelectItemFlightDomestic(PassengerInfoDomestic domesticPassengerInfo, int positionItem) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resCode, Intent data) {
        try {

            PassengerInfoDomestic passengerInfo = data.getParcelableExtra(PassengerInfoDomestic.class.getName());

            // A single passenger extra means the result came from the register screen: result code
            // 101 adds it and 100 replaces the row at editPosition. Any other code drops it.
            if (passengerInfo != null) {
                new log("resCode:" + resCode);
                new log("RESULT_OK_ADD_PASSENGER:" + RESULT_OK_ADD_PASSENGER);
                new log("RESULT_OK_EDIT_PASSENGER:" + RESULT_OK_EDIT_PASSENGER);
                // The returned passenger is marked chosen so it counts toward the totals and the
                // reserve.
                passengerInfo.setChoosed(true);
                if (resCode == RESULT_OK_ADD_PASSENGER) {
                    addPassengerToList(passengerInfo);
                } else if (resCode == RESULT_OK_EDIT_PASSENGER) {
                    editPassengerList(passengerInfo);
                }
            } else {
                // With no passenger extra, the result came from the earlier-bookings picker:
                // two-way mode reads the chosen passengers from the returned request, one-way mode
                // reads the package's list.
                if (isTwoWay) {
                    FlightTwoWayReserveRequest res = data.getParcelableExtra(FlightTwoWayReserveRequest.class.getName());
                    if (mAdapter != null) {
                        mAdapter.addNewPassenger2(res.getChoosedPassengers());
                        changeButtonRegisterText();

                    }
                } else {
                    PassengerListPackage passengerListPackage = data.getParcelableExtra(PassengerListPackage.class.getName());
                    if (mAdapter != null) {
                        mAdapter.addNewPassenger2(passengerListPackage.getList());
                        changeButtonRegisterText();

                    }
                }
            }


            new log("onActivityResult");
        } catch (Exception ex) {
            new log("catch");
        }

        // super is called after the result is handled, and also when handling threw.
        super.onActivityResult(requestCode, resCode, data);
    }

    /**
     * Copies the adapter's list, puts the edited passenger at editPosition, then pushes the new
     * list into both the mirror and the adapter. If editPosition is outside the list, set throws
     * and the edit is dropped by the catch in onActivityResult.
     */
    private void editPassengerList(PassengerInfoDomestic passengerInfoDomestic) {
        ArrayList<PassengerInfoDomestic> passengerInfos = new ArrayList<>();
        passengerInfos.addAll(mAdapter.getListItem());
        passengerInfos.set(editPosition, passengerInfoDomestic);

        passengerInfoDomestics.clear();
        passengerInfoDomestics.addAll(passengerInfos);
        mAdapter.addNewPassenger2(passengerInfos);
        mAdapter.notifyDataSetChanged();
        changeButtonRegisterText();

    }

    /**
     * Duplicate check: each existing row is compared by national code when it has a non-empty one,
     * and otherwise by passport number when that is non-empty; a row with neither never matches.
     * For example, an existing row with no national code and passport A, plus a new passenger with
     * passport A, is a duplicate.
     */
    private void addPassengerToList(PassengerInfoDomestic pass) {
        ArrayList<PassengerInfoDomestic> passengerInfos = new ArrayList<>();
        passengerInfos.addAll(mAdapter.getListItem());
        Boolean exist = false;
        for (int i = 0; i < passengerInfos.size(); i++) {
            if (passengerInfos.get(i).getCodeMeli() != null && passengerInfos.get(i).getCodeMeli().length() > 0) {
                if (passengerInfos.get(i).getCodeMeli().equals(pass.getCodeMeli())) {
                    exist = true;
                }
            } else if (passengerInfos.get(i).getPassportNumber() != null && passengerInfos.get(i).getPassportNumber().length() > 0) {
                if (passengerInfos.get(i).getPassportNumber().equals(pass.getPassportNumber())) {
                    exist = true;
                }
            }
        }
        new log("exist:" + exist);
        // On a duplicate the new passenger is left out and a message is shown, but the list is
        // still pushed back and recounted below, so the display stays in step.
        if (!exist)
            passengerInfos.add(pass);
        else
            ToastMessageBar.show(context, context.getString(R.string.msgErrorExistPassenger2));
        passengerInfoDomestics.clear();
        passengerInfoDomestics.addAll(passengerInfos);
        mAdapter.addNewPassenger2(passengerInfos);
        mAdapter.notifyDataSetChanged();
        changeButtonRegisterText();

    }
    /**
     * Builds the button text from the chosen counts and leaves out any type whose count is zero.
     * For example, 2 adults, 0 children and 1 infant give the adult count and label, then the
     * infant count and label, then the separator and the continue label. With nothing chosen, it
     * shows the no-passenger prompt instead.
     */
    private void changeButtonRegisterText() {
        PassengerCounterFlight counterFlight = getCountPassengerType();
        StringBuilder text = new StringBuilder();
        if (counterFlight.getAllPassengers() > 0) {
            if (counterFlight.getAdultCount() > 0)
                text.append(counterFlight.getAdultCount()).append(context.getString(R.string.adults) + " ");
            if (counterFlight.getChildCount() > 0)
                text.append(counterFlight.getChildCount()).append(context.getString(R.string.children) + " ");
            if (counterFlight.getInfantCount() > 0)
                text.append(counterFlight.getInfantCount()).append(context.getString(R.string.infant));
            text.append("   |   " + context.getString(R.string.continue_));
            btnRegister.setText(text);
        } else {
            btnRegister.setText(context.getString(R.string.validateNoPassenger3));

        }

        // In one-way mode only, adults plus children are compared with the flight's capacity
        // string parsed as an integer; infants do not count toward capacity. With capacity 3, two
        // adults and two children make 4 and show the warning, but nothing is blocked here.
        if (!isTwoWay) {
            if ((counterFlight.getAdultCount() + counterFlight.getChildCount()) > Integer.valueOf(domesticFlight.getCapacity())) {
                ToastMessageBar.show(getActivity(), context.getString(R.string.msgErrorFullCapacityDomestic));
            }
        }

    }

    /**
     * One listener serves both the register button and the add-passenger row, and it tells them
     * apart by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.btnRegister:
                    if (validate())
                        showDialog();
                    break;
                case R.id.btnCancel:
                    getActivity().onBackPressed();
                    break;
                case R.id.layoutAddPassenger:
                    // The add screen opens only if the current list passes validate. A failure
                    // shows the capacity message here in addition to validate's own toast,
                    // including when the failing check was the infant rule.
                    if (validate())
                        addPassenger();
                    else
                        ToastMessageBar.show(getActivity(), context.getString(R.string.msgErrorFullCapacityDomestic));
                    break;

            }
        }
    };
    /**
     * Two-way mode always passes. One-way mode fails when adults plus children exceed the
     * capacity, or when infants outnumber adults: for example, 1 adult with 2 infants fails the
     * second check.
     */
    private boolean validate() {
        PassengerCounterFlight counterFlight = getCountPassengerType();

        if (!isTwoWay) {
            if ((counterFlight.getAdultCount() + counterFlight.getChildCount()) > Integer.valueOf(domesticFlight.getCapacity())) {
                Toast.makeText(getContext(), " بیش از ظرفیت مجاز است", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (!(counterFlight.getInfantCount() <= counterFlight.getAdultCount())) {
                Toast.makeText(getContext(), "تعداد نوزاد بیش از ظرفیت است", Toast.LENGTH_SHORT).show();
                return false;
            }

        }

        return true;
    }

    /**
     * Opens the register screen in add mode; its result comes back with code 101. One-way mode
     * passes the current list with the flight and request; two-way mode passes the whole request.
     * Both pass the international flag as isForeign.
     */
    private void addPassenger() {
        Intent intent = new Intent(getActivity(), ActivityRegisterPassengerDomestic.class);
        if (isTwoWay) {
            intent.putExtra(FlightTwoWayReserveRequest.class.getName(), flightTwoWayReserveRequest);
            intent.putExtra("isForeign", flightTwoWayReserveRequest.getGoCarriage().getInternational().intValue() == 1);

        } else {
            intent.putExtra("isForeign", domesticFlight.getIsInternational().equals("1"));
            PassengerListPackage passengerListPackage = new PassengerListPackage(passengerInfoDomestics, domesticFlight, domesticRequest);
            intent.putExtra(PassengerListPackage.class.getName(), passengerListPackage);
        }
        intent.putExtra("isEdit", false);
        startActivityForResult(intent, 0);
    }

    /**
     * Checks, in this order and in both modes: at least one chosen passenger, at least one adult,
     * and no more infants than adults. For example, 0 adults with 1 child stops at the second
     * check, and no dialog opens.
     */
    private void showDialog() {

        PassengerCounterFlight counterFlight = getCountPassengerType();
        if (counterFlight.getAllPassengers() <= 0) {
            ToastMessageBar.show(getActivity(), "لطفا مسافران موردنظر خود را انتخاب کنید");
            return;
        }

        if (counterFlight.getAdultCount() <= 0) {
            ToastMessageBar.show(getActivity(), R.string.validateChild);
            return;

        }
        if (counterFlight.getAdultCount() < counterFlight.getInfantCount()) {
            ToastMessageBar.show(getActivity(), R.string.validateInfant);
            return;
        }
        showDialogFinalPreReserve();
    }

    /**
     * Counts only rows marked chosen, by comparing each type with the adult, child and infant
     * constants; a chosen row of any other type is not counted.
     */
    public PassengerCounterFlight getCountPassengerType() {
        int ADL = 0;
        int CHD = 0;
        int INF = 0;
        for (int i = 0; i < mAdapter.getListItem().size(); i++) {
            if (mAdapter.getListItem().get(i).isChoosed() && mAdapter.getListItem().get(i).getPassengerType() == FlightRules.TP_ADULTS) {
                ADL = ADL + 1;
            } else if (mAdapter.getListItem().get(i).isChoosed() && mAdapter.getListItem().get(i).getPassengerType() == FlightRules.TP_CHILDREN) {
                CHD = CHD + 1;
            } else if (mAdapter.getListItem().get(i).isChoosed() && mAdapter.getListItem().get(i).getPassengerType() == FlightRules.TP_INFANT) {
                INF = INF + 1;
            }
        }

        return new PassengerCounterFlight(ADL, CHD, INF);
    }


    /**
     * Builds a new reserve dialog on each call and rebinds the field views the reserve callbacks
     * use. The rules sentence is made of three spans, with only the middle one in the primary dark
     * colour. Tapping the sentence or the checkbox title opens the flight rules page in a custom
     * tab.
     */
    public void showDialogFinalPreReserve() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_service_register_final_layout, null);
        UtilFonts.overrideFonts(getActivity(), dialogView, "iran_sans_normal.ttf");
        TextView txtAcceptRule = (TextView) dialogView.findViewById(R.id.txtAcceptRule);
        edtMobile = (EditText) dialogView.findViewById(R.id.edtMobile);
        edtEmail = (EditText) dialogView.findViewById(R.id.edtEmail);
        edtDiscountCode = (EditText) dialogView.findViewById(R.id.edtDiscountCode);
        chkAcceptRule = (CheckBox) dialogView.findViewById(R.id.chkAcceptRule);
        chkDisCount = (android.widget.CheckBox) dialogView.findViewById(R.id.chkDisCount);
        chkDisCount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking discount enables the code field and focuses it; unchecking disables it
                // but keeps its text.
                edtDiscountCode.setEnabled(b);
                edtDiscountCode.requestFocus();
            }
        });

        SpannableStringBuilder s = new SpannableStringBuilder();
        SpannableString start = new SpannableString("با زدن دکمه رزرو، شما با ");
        start.setSpan(new ForegroundColorSpan(Color.BLACK), 0, start.length(), 0);
        s.append(start);
        SpannableString middleString = new SpannableString("قوانین رزرو اینترنتی");
        middleString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, middleString.length(), 0);
        s.append(middleString);
        SpannableString end = new SpannableString(" موافقت کرده اید.");
        end.setSpan(new ForegroundColorSpan(Color.BLACK), 0, end.length(), 0);
        s.append(end);
        txtAcceptRule.setText(s);
        txtAcceptRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CustomTabsPackages(getActivity()).showUrl(RespinaConst.RULE_LINK_FLIGHT_DOMESTIC);
            }
        });
        chkAcceptRule.setCallBackTitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CustomTabsPackages(getActivity()).showUrl(RespinaConst.RULE_LINK_FLIGHT_DOMESTIC);
            }
        });

        DataSaver dataSaver = new DataSaver(getActivity());
        // The saved email is prefilled when one exists; otherwise a fixed placeholder is shown.
        // The saved mobile is prefilled either way.
        if (dataSaver.getEmail() != null && !dataSaver.getEmail().isEmpty()) {
            edtEmail.setText(dataSaver.getEmail());
        } else {
            edtEmail.setText("mesal@shop.example");
        }
        edtMobile.setText(dataSaver.getMobile());

        btnReserve = (ButtonWithProgress) dialogView.findViewById(R.id.btnRegister);
        btnReserve.setConfig(R.string.reserve, R.string.reserving, R.string.reserve);
        btnReserve.setBackgroundButton(R.drawable.bg_button_primary);
        dialogBuilder.setView(dialogView);

        alertDialog = dialogBuilder.create();
        // A transparent window background lets the layout draw its own background and edges.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        btnReserve.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Persian digits are turned into Latin digits before the checks, so a mobile
                    // typed in Persian digits passes the length rule and is sent in Latin digits.
                    String mobile = Keyboard.convertPersianNumberToEngNumber(edtMobile.getText().toString());
                    String email = Keyboard.convertPersianNumberToEngNumber(edtEmail.getText().toString());
                    String code = Keyboard.convertPersianNumberToEngNumber(edtDiscountCode.getText().toString());


                    // The mobile must be at least 10 characters long; its format is not checked
                    // beyond that.
                    if (mobile == null || mobile.length() == 0 || mobile.length() < 10) {
                        ToastMessageBar.show(getActivity(), R.string.validateMobile);
                        return;
                    }
                    if (!ValidationClass.validateEmail(email)) {
                        ToastMessageBar.show(getActivity(), R.string.validateEmail);
                        return;
                    }

                    // A checked discount box with a blank or all-space code blocks the reserve.
                    if (chkDisCount.isChecked() && edtDiscountCode.getText().toString().trim().isEmpty()) {
                        ToastMessageBar.show(getActivity(), R.string.validateAcceptDiscount);
                        return;
                    }
                    // Mobile and email are saved before the request is sent, so they are prefilled
                    // next time even if the reserve fails.
                    new DataSaver(getActivity()).setEmailMobile(mobile, email);

                    if (isTwoWay)
                        setupReserveRequestTwoWay(mobile, email);
                    else
                        setupReserveRequestOneWay(mobile, email);

                } catch (Exception ignore) {

                    // Any exception while building the request, such as a birthday that does not
                    // parse in two-way mode, ends here with the generic reserve error, and nothing
                    // is sent.
                    ToastMessageBar.show(getActivity(), R.string.msgErrorReserveFlight);
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Takes the chosen rows, sorts them by ascending numeric passenger type, and wraps each in a
     * ListModelPassengerInfoDomestic2 in that order. The take-off date is the request's departure
     * date. The discount flag is "1" or empty, and the code is set only when the box is checked.
     * The mobile fills both the phone and mobile fields.
     */
    private void setupReserveRequestOneWay(String mobile, String email) {
        RegisterFlightDomesticRequest reserveRequest = new RegisterFlightDomesticRequest();

        List<PassengerInfoDomestic> passengerInfos = new ArrayList<>();
        for (int i = 0; i < mAdapter.getListItem().size(); i++) {
            if (mAdapter.getListItem().get(i).isChoosed()) {
                passengerInfos.add(mAdapter.getListItem().get(i));
            }
        }
        Collections.sort(passengerInfos, new Comparator<PassengerInfoDomestic>() {
            @Override
            public int compare(PassengerInfoDomestic passenger1, PassengerInfoDomestic passenger2) {
                return passenger1.getPassengerType() - passenger2.getPassengerType();
            }
        });
        for (PassengerInfoDomestic pass : passengerInfos) {
            reserveRequest.addListModelPassengerInfoDomestic(new ListModelPassengerInfoDomestic2(pass));
        }

        reserveRequest.setTakeOffDatePersian(domesticRequest.getDepartureGo());

        reserveRequest.setDisscountHas(chkDisCount.isChecked() ? "1" : "");
        if (chkDisCount.isChecked())
            reserveRequest.setDiscountCode(edtDiscountCode.getText().toString());

        reserveRequest.setPhonNumber(mobile);
        reserveRequest.setMobile(mobile);
        reserveRequest.setEmail(email);
        reserveRequest.setFlightInfo(domesticFlight);

        doReserve(reserveRequest);
    }

    /**
     * Each callback posts its UI work with runOnUiThread, so it runs on the main thread whatever
     * thread the callback arrives on. The getActivity() null check skips the work once the
     * fragment is detached. onStart locks the dialog and onFinish unlocks it.
     */
    private void doReserve(final RegisterFlightDomesticRequest reserveRequest) {
        new DomesticApi(getActivity()).registerPassenger2(reserveRequest, new ResultSearchPresenter<RegisterFlightResponse2>() {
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
                            chkAcceptRule.setEnabled(false);
                            btnReserve.setEnableButton(false);
                            btnReserve.startProgress();
                        }
                    });
                }

            }

            @Override
            public void onErrorServer(final int errorCode) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the expiry code is handled: it closes the reserve dialog and
                            // shows the expiry dialog. Other server codes leave the reserve dialog
                            // open for onFinish to unlock.
                            if (errorCode == DomesticApi.ERROR_EXPIRED) {
                                alertDialog.cancel();
                                showDialogErrorExpired();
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
                            alertDialog.cancel();
                            ToastMessageBar.show(getActivity(), R.string.msgErrorInternetConnection);
                        }
                    });
                }

            }

            @Override
            public void onError(final String error) {

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog.cancel();
                            ToastMessageBar.show(getActivity(), error);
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
                            // The reserve dialog closes first, then the final booking screen opens
                            // with the response, the flight, the search request and the exact
                            // request that was sent.
                            alertDialog.cancel();
                            UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentFinalBookingFlightDomestic.newInstance(result, domesticFlight, domesticRequest, reserveRequest));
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

                            alertDialog.setCancelable(true);
                            alertDialog.setCanceledOnTouchOutside(true);
                            edtMobile.setEnabled(true);
                            edtEmail.setEnabled(true);
                            btnReserve.setEnableButton(true);
                            chkAcceptRule.setEnabled(true);
                            btnReserve.stopProgress();
                        }
                    });
                }
            }

            // A no-result status is ignored, so only onFinish runs.
            @Override
            public void noResult(int statusCode) {

            }
        });
    }

    /**
     * Sets hasRefresh so the host can tell a new search is needed. It then shows a dialog that
     * cannot be cancelled, titled with the full-capacity message. Back closes the whole activity;
     * retry returns through back handling. Any exception while building the dialog is swallowed,
     * and no dialog appears.
     */
    public void showDialogErrorExpired() {
        try {
            hasRefresh = true;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            View dialogView = getLayoutInflater().inflate(R.layout.include_layout_expire_time_message, null);
            dialogBuilder.setView(dialogView);
            alertDialogError = dialogBuilder.create();
            alertDialogError.setCancelable(false);
            alertDialogError.setCanceledOnTouchOutside(false);
            UtilFonts.overrideFonts(getActivity(), dialogView, "iransans_bold.ttf");
            TextView tvTitleCenter = (TextView) dialogView.findViewById(R.id.tvTitleCenter);
            AppCompatButton tvButtonRetry = (AppCompatButton) dialogView.findViewById(R.id.tvButtonRetry);
            AppCompatButton btnBack = (AppCompatButton) dialogView.findViewById(R.id.btnBack);
            tvTitleCenter.setText(R.string.msgErrorFullCapacityFlight);
            tvButtonRetry.setText("جستجو مجدد");

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialogError.cancel();
                    getActivity().finish();
                }
            });

            tvButtonRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hasRefresh = true;
                    alertDialogError.dismiss();
                    getActivity().onBackPressed();
                }
            });
            alertDialogError.show();
        } catch (Exception e) {

        }
    }


    /*
     * Builds the two-way reserve request: collects the chosen passengers sorted by type,
     * counts ADL/CHD/INF, converts birthdays to Jalali dates and sets the user info.
     */
    private void setupReserveRequestTwoWay(String mobile, String email) {

        List<PassengerInfoDomestic> tempListPassengers = new ArrayList<>();
        int ADL = 0, CHD = 0, INF = 0;

        // Collect the passengers chosen by the user
        for (int i = 0; i < mAdapter.getListItem().size(); i++) {
            if (mAdapter.getListItem().get(i).isChoosed()) {
                tempListPassengers.add(mAdapter.getListItem().get(i));
            }
        }

        // Sort by passenger type (ascending)
        Collections.sort(tempListPassengers, new Comparator<PassengerInfoDomestic>() {
            @Override
            public int compare(PassengerInfoDomestic passenger1, PassengerInfoDomestic passenger2) {
                return passenger1.getPassengerType() - passenger2.getPassengerType();
            }
        });

        // The sorted chosen list is stored on the request, which is what the picker screen and the
        // final booking screen see as its chosen passengers.
        flightTwoWayReserveRequest.setChoosedPassengers((ArrayList<PassengerInfoDomestic>) tempListPassengers);
        // Count each passenger type and convert each passenger
        ArrayList<PassengerInfoFlight> listOfAllPassenger = new ArrayList<>();
        for (PassengerInfoDomestic passenger : tempListPassengers) {

            if (passenger.getPassengerType() == FlightRules.TP_ADULTS) {
                ADL++;
            } else if (passenger.getPassengerType() == FlightRules.TP_CHILDREN) {
                CHD++;
            } else {
                // Any type other than adult or child is counted here as an infant, whereas
                // getCountPassengerType skips such rows.
                INF++;
            }

            // Birthday to Jalali date
            String[] GO_SPLIT_DATE = passenger.getBirthday().split("-");
            // The birthday must be three numeric parts separated by '-', with the year first, as
            // ToDateShamsi takes them. The Iranian date it returns is split on '/' and read as
            // year, month and day. Any other birthday format throws, and the reserve button's
            // catch handles it.
            ToDateShamsi shamsi = new ToDateShamsi(Integer.parseInt(GO_SPLIT_DATE[0]), Integer.parseInt(GO_SPLIT_DATE[1]), Integer.parseInt(GO_SPLIT_DATE[2]));
            String IRAN_DATE_GO = shamsi.getIranianDate();
            String[] GO_SPLIT_PERSIAN_DATE = IRAN_DATE_GO.split("/");


            PassengerInfoFlight goPassenger = new PassengerInfoFlight();
            goPassenger.setBirthdateYear(GO_SPLIT_PERSIAN_DATE[0]);
            goPassenger.setBirthdateMonth(GO_SPLIT_PERSIAN_DATE[1]);
            goPassenger.setBirthdateDay(GO_SPLIT_PERSIAN_DATE[2]);
            // The age level sent is the numeric passenger type as text; nationality flag and
            // gender are sent as text the same way.
            goPassenger.setAgeLevel(String.valueOf(passenger.getPassengerType()));
            goPassenger.setIranian(String.valueOf(passenger.getMeliat()));
            goPassenger.setGender(String.valueOf(passenger.getGender()));
            goPassenger.setLatinFamily(passenger.getEnglishLastName());
            goPassenger.setLatinName(passenger.getEnglishFirstName());
            goPassenger.setMeliCode(passenger.getCodeMeli());
            goPassenger.setNationality(passenger.getNationalityCode());
            goPassenger.setPassportNumber(passenger.getPassportNumber());
            goPassenger.setPersianFamily("");
            goPassenger.setPersianName("");
            listOfAllPassenger.add(goPassenger);

        }
        // User info: email and mobile of the customer
        UserInfo userInfo = new UserInfo();
        userInfo.setEmail(email);
        userInfo.setMobile(mobile);

        // The counts are written onto the nested search request, so it describes exactly the
        // passengers being sent.
        flightTwoWayReserveRequest.getDomesticRequest().setAdl(String.valueOf(ADL));
        flightTwoWayReserveRequest.getDomesticRequest().setChd(String.valueOf(CHD));
        flightTwoWayReserveRequest.getDomesticRequest().setInf(String.valueOf(INF));
        flightTwoWayReserveRequest.setPassengers(listOfAllPassenger);
        flightTwoWayReserveRequest.setUserInfo(userInfo);

        flightTwoWayReserveRequest.setDisscountHas(chkDisCount.isChecked() ? "1" : "");
        // The code text is copied whether or not the box is checked; the flag set just above says
        // whether it applies.
        flightTwoWayReserveRequest.setDiscountCode(edtDiscountCode.getText().toString());

        int maxSizeFor1Log = 1000;
        for (int i = 0; i <= flightTwoWayReserveRequest.toString().length() / maxSizeFor1Log; i++) {
            int start = i * maxSizeFor1Log;
            int end = (i + 1) * maxSizeFor1Log;
            end = end > flightTwoWayReserveRequest.toString().length() ? flightTwoWayReserveRequest.toString().length() : end;
        }

        doReserveTwoWay(flightTwoWayReserveRequest);
    }

    /**
     * Follows the same callback pattern as doReserve, with the same thread and detachment guards.
     * On success the final booking screen is added first and the dialog closed afterwards; it
     * receives the response and the two-way request, which carries the passengers and user info.
     */
    private void doReserveTwoWay(final FlightTwoWayReserveRequest reserveRequest) {
        new DomesticApi(getActivity()).reserveTwoWays(reserveRequest, new ResultSearchPresenter<MainResponseFacotrModel>() {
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
            public void onErrorServer(final int errorCode) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // As in one-way mode, only the expiry code is handled, and the same
                            // expiry dialog is shown.
                            if (errorCode == DomesticApi.ERROR_EXPIRED) {
                                alertDialog.cancel();
                                showDialogErrorExpired();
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
                            alertDialog.cancel();
                            ToastMessageBar.show(getActivity(), R.string.msgErrorInternetConnection);
                        }
                    });
                }
            }

            @Override
            public void onError(final String error) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog.cancel();
                            ToastMessageBar.show(getActivity(), error);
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
                            UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentFinalBookingFlightDomestic.newInstance(result, reserveRequest));
                            alertDialog.cancel();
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

                            alertDialog.setCancelable(true);
                            alertDialog.setCanceledOnTouchOutside(true);
                            edtMobile.setEnabled(true);
                            edtEmail.setEnabled(true);
                            btnReserve.setEnableButton(true);
                            chkAcceptRule.setEnabled(true);
                            btnReserve.stopProgress();

                        }
                    });
                }
            }

            // A no-result status is ignored, so only onFinish runs.
            @Override
            public void noResult(int statusCode) {

            }
        });
    }

    /**
     * The host reads this to learn whether the expiry dialog was shown and a new search is needed.
     */
    public Boolean hasRefresh() {
        return hasRefresh;
    }

    /**
     * Cancels whichever dialogs exist, so neither window stays attached once the fragment is
     * destroyed; failures while cancelling are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (alertDialogError != null)
                alertDialogError.cancel();
            if (alertDialog != null)
                alertDialog.cancel();
        } catch (Exception ignore) {
        }
    }


}
