/*
 * Lets the user choose, from a stored list of saved passengers, who travels on a picked one-way or
 * round-trip domestic flight, and then either returns that choice to the caller or submits a
 * reservation. The caller supplies either a PassengerListPackage for one way or a
 * FlightTwoWayReserveRequest for a round trip, and most branches read the flight data from
 * whichever one is present. Saved passengers live in a Room table. A dialog fetches the passengers
 * for a mobile number from the server, they are merged into the table on the disk executor, and
 * the table is read back into the adapter on the main thread. The selection is the choosed flag on
 * each adapter row, and getCountPassengerType recounts it whenever the button caption, capacity
 * checks or validation need it. Reservations go through DomesticApi with up to three attempts,
 * tracked in shared fields, and a success opens the final booking fragment.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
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

public class ActivityGetExPurchase extends AppCompatActivity {
    private ImageView btnGetContacts;
    private TextView txtGetLastPassengers;
    private Button btnGetLastPassengers;
    private LinearLayout layoutAddPassenger;
    private MyRoomDatabase myRoomDatabase;
    /**
     * Its final value comes from the second assignment in init, so it follows whether
     * flightTwoWayReserveRequest is present, not whether passengerListPackage is missing.
     */
    boolean isTwoWay = false;
    private RecyclerView rvResult;
    private EditText edtPersianName;
    private PassengerDomesticListAdapter mAdapter;
    private DomesticRequest domesticRequest;
    private PassengerListPackage passengerListPackage;
    private DomesticFlight2 domesticFlight;
    private FlightTwoWayReserveRequest flightTwoWayReserveRequest;
    private AppCompatButton btnRegister;
    Context context;
    /**
     * Set to true when the expired-flight dialog is built, and again when its retry button is
     * pressed.
     */
    private Boolean hasRefresh = false;



    /**
     * Adapter callbacks for tapping, deleting and editing a row. The choosed flags changed here
     * are what getCountPassengerType later counts.
     */
    private OnSelectItemPassengerDomesticListenerTest onSelectItemPassengerDomesticListener = new OnSelectItemPassengerDomesticListenerTest() {
        @Override
        public void onSelectItemFlightDomestic(PassengerInfoDomestic domestic, int position) {
            new log("select");
            // The counts are taken before this row changes, so the +1 below stands for the
            // passenger being added. Example: with 2 adults and 1 child chosen and a capacity of
            // 3, 2+1+1 = 4 > 3, so the row is refused.
            PassengerCounterFlight passengerCounterFlight = getCountPassengerType();
            // Tapping a row that is already chosen always unselects it, with no further checks.
            if (domestic.isChoosed()) {
                domestic.setChoosed(false);
            } else {
                // A passenger without a birthday can't be chosen, and the row keeps choosed false.
                if (domestic.getBirthday() == null || domestic.getBirthday().length() <= 0) {
                    ToastMessageBar.show(context,R.string.validateBirthDay);
                } else {
                    // The flag is set first and reset below when capacity would be exceeded. The
                    // counts above were taken earlier, so this row isn't counted twice.
                    domestic.setChoosed(true);
                    // Infants skip the capacity check, so any number can be ticked here. The rule
                    // of no more infants than adults is checked only in goToBackF and showDialog.
                    if (domestic.getPassengerType() == FlightRules.TP_INFANT) {
                        domestic.setChoosed(true);
                    } else if (isTwoWay) {
                        // On a round trip the seated passengers must fit both the outbound and the
                        // return carriage. The available counts are strings, parsed with
                        // Integer.valueOf.
                        if (passengerCounterFlight.getAdultCount() + passengerCounterFlight.getChildCount() + 1 > Integer.valueOf(flightTwoWayReserveRequest.getGoCarriage().getAvailable())) {
                            domestic.setChoosed(false);
                            ToastMessageBar.show(context,R.string.msgErrorFullCapacityDomesticWent);
                        } else if (passengerCounterFlight.getAdultCount() + passengerCounterFlight.getChildCount() + 1 > Integer.valueOf(flightTwoWayReserveRequest.getReturnCarriage().getAvailable())) {
                            domestic.setChoosed(false);
                            ToastMessageBar.show(context,R.string.msgErrorFullCapacityDomesticReturn);
                        } else {
                            domestic.setChoosed(true);
                        }
                    } else if (passengerCounterFlight.getAdultCount() + passengerCounterFlight.getChildCount() + 1 > Integer.valueOf(domesticFlight.getCapacity())) {
                        domestic.setChoosed(false);
                        ToastMessageBar.show(context,R.string.msgErrorFullCapacityDomestic);
                    } else {
                        domestic.setChoosed(true);
                    }
                }
            }
            // Only this row is redrawn, and the caption is then rebuilt from the new counts.
            mAdapter.notifyItemChanged(position);
            changeButtonRegisterText();
        }

        @Override
        public void onRemoveItemFlightDomestic(final PassengerInfoDomestic domesticPassengerInfo, final int position) {
            // The row leaves the adapter at once on the main thread. The Room delete is queued on
            // the disk executor, because Room refuses main-thread queries by default.
            mAdapter.removePassenger(position);
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    myRoomDatabase.userDao().deleteUserInfo(domesticPassengerInfo);
                }
            });
            // A removed passenger that was chosen no longer counts in the caption.
            changeButtonRegisterText();
        }

        @Override
        public void onEditItemFlightDomestic(PassengerInfoDomestic domestic , int position) {
            // Opens the passenger form in edit mode with this passenger. The edited passenger
            // comes back through onActivityResult with request code 0.
            Intent intent = new Intent(context, ActivityRegisterPassengerDomestic.class);
            intent.putExtra(PassengerInfoDomestic.class.getName(), domestic);
            if (isTwoWay) {
                // For a round trip, isForeign comes from the outbound carriage's integer
                // international flag. For one way it comes from the flight's string flag being
                // "1".
                intent.putExtra("isForeign", flightTwoWayReserveRequest.getGoCarriage().getInternational() == 1);
            } else {
                intent.putExtra("isForeign", domesticFlight.getIsInternational().equals("1"));
            }
            intent.putExtra("isEdit", true);
            startActivityForResult(intent, 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_ex_purchase);
        context = this;
        // getExtras is used without a null check, so the starter must pass a Bundle. Either
        // parcelable may be absent, and which one is absent sets the mode in init.
        passengerListPackage = getIntent().getExtras().getParcelable(PassengerListPackage.class.getName());
        flightTwoWayReserveRequest = getIntent().getExtras().getParcelable(FlightTwoWayReserveRequest.class.getName());
        // init runs before onRestoreInstanceState, so after recreation the views and adapter are
        // built from the intent extras. The restored fields replace the references only
        // afterwards.
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both references are saved so that a recreated activity has them back in
        // onRestoreInstanceState.
        outState.putParcelable(PassengerListPackage.class.getName(), passengerListPackage);
        outState.putParcelable(FlightTwoWayReserveRequest.class.getName(), flightTwoWayReserveRequest);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            passengerListPackage = savedInstanceState.getParcelable(PassengerListPackage.class.getName());
            flightTwoWayReserveRequest = savedInstanceState.getParcelable(FlightTwoWayReserveRequest.class.getName());
        }
    }

    @Override
    protected void onDestroy() {
        // The passenger-fetch dialog is dismissed so its window isn't leaked when the activity is
        // destroyed while it is open.
        if (alertDialogGetPassengers != null && alertDialogGetPassengers.isShowing()) {
            alertDialogGetPassengers.dismiss();
        }
        super.onDestroy();
    }

    private void init() {

        UtilFonts.overrideFonts(this, findViewById(R.id.coordinator), "iransans_bold.ttf");
        if (passengerListPackage == null) {
            isTwoWay = true;
        } else {
            domesticRequest = passengerListPackage.getDomesticRequest();
            domesticFlight = passengerListPackage.getDomesticFlight();
        }
        myRoomDatabase = MyRoomDatabase.getAppDatabase(context);
        TextView txtPassportNumber = (TextView) findViewById(R.id.txtPassportNumber);
        btnRegister = (AppCompatButton) findViewById(R.id.btnRegister);
        edtPersianName = (EditText) findViewById(R.id.edtPersianName);
        // The register button and the add-passenger row share onClickListener, which dispatches on
        // the view id.
        btnRegister.setOnClickListener(onClickListener);
        layoutAddPassenger = (LinearLayout) findViewById(R.id.layoutAddPassenger);
        layoutAddPassenger.setOnClickListener(onClickListener);
        // This is the value every later branch uses: true exactly when a round-trip request was
        // supplied.
        isTwoWay = flightTwoWayReserveRequest!=null;
        // Each change of the name field runs the adapter's Filter. The null check covers text
        // changes that arrive before setupRecyclerView creates the adapter.
        edtPersianName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The toolbar needs isTwoWay and the flight data from above. The recycler view must exist
        // before the fetch dialog opens, because its results are added to mAdapter.
        setupToolbar();
        setupRecyclerView();
        // The fetch dialog opens on every creation of the screen, not only when the contacts
        // button is tapped.
        showDialogGetPassengers();

    }

    private void setupToolbar() {
        ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitleMenu);
        TextView txtSubTitle = (TextView) findViewById(R.id.txtSubTitleMenu);
        ImageView btnNotifyMe = (ImageView) findViewById(R.id.btnNotifyMe);
        // The notify button is hidden and the contacts button shown. The contacts button reopens
        // the passenger-fetch dialog.
        btnNotifyMe.setVisibility(View.GONE);
        btnGetContacts = (ImageView) findViewById(R.id.btnGetContacts);
        btnGetContacts.setVisibility(View.VISIBLE);
        // The title is source > destination in Persian, read from the round-trip request's nested
        // DomesticRequest or from the one-way request.
        if (isTwoWay) {
            txtTitle.setText(flightTwoWayReserveRequest.getDomesticRequest().getSourcePersian() + " > " + flightTwoWayReserveRequest.getDomesticRequest().getDestinationPersian());
        } else {
            txtTitle.setText(domesticRequest.getSourcePersian() + " > " + domesticRequest.getDestinationPersian());
        }

        txtSubTitle.setText("ثبت مسافر و رزرو");
        // Selecting both title views lets them scroll as a marquee when the layout enables it.
        txtSubTitle.setSelected(true);
        txtTitle.setSelected(true);
        btnGetContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogGetPassengers();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes without setResult, so the caller gets RESULT_CANCELED and no
                // selection.
                finish();
            }
        });

    }

    private void setupRecyclerView() {
        rvResult = (RecyclerView) findViewById(R.id.rvResult);
        // setHasFixedSize tells the RecyclerView that adapter changes don't change its own size.
        rvResult.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvResult.setLayoutManager(manager);
        // When a row's age type changes, the caption is recounted and the changed passenger is
        // written back to Room.
        mAdapter = new PassengerDomesticListAdapter(context, new PassengerDomesticListAdapter.onItemChangeAge(){

            @Override
            public void onItemChangeAge(PassengerInfoDomestic domestic) {
                changeButtonRegisterText();
                changePassengerInfo(domestic);
            }
        }, onSelectItemPassengerDomesticListener);
        rvResult.setAdapter(mAdapter);
        // The first rows are the caller's chosen passengers: the round-trip list when that request
        // exists, otherwise the one-way list if it isn't null.
        if (flightTwoWayReserveRequest != null) {
            mAdapter.addNewPassenger2(flightTwoWayReserveRequest.getChoosedPassengers());
        } else if (passengerListPackage.getList() != null) {
            mAdapter.addNewPassenger2(passengerListPackage.getList());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Queues one insertUserInfo on the disk executor and returns at once, so callers can't assume
     * the row is stored when this returns.
     */
    private void changePassengerInfo(final PassengerInfoDomestic passengerInfoDomestic) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                myRoomDatabase.userDao().insertUserInfo(passengerInfoDomestic);
            }
        });
    }

    /**
     * Reads the whole passenger table on the disk executor. Rows that match the caller's chosen
     * passengers are marked chosen, and the list is then posted to the adapter on the main thread.
     */
    private void getListPassengerFromDatabaseAndAddToRecyclerview() {
        try {
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // Declared final because the main-thread runnable below captures it.
                    final ArrayList<PassengerInfoDomestic> passengerInfoDomesticList = new ArrayList<>();
                    try {
                        // getAllPassengersList is queried twice, once for the size test and once
                        // for the copy.
                        if (myRoomDatabase.userDao().getAllPassengersList().size() > 0) {
                            passengerInfoDomesticList.addAll(myRoomDatabase.userDao().getAllPassengersList());
                            // Rows read back from the table are matched against the round-trip
                            // selection by national code and passport, so those passengers appear
                            // ticked again after a reload.
                            if (flightTwoWayReserveRequest != null && flightTwoWayReserveRequest.getChoosedPassengers() != null) {
                                for (PassengerInfoDomestic passengerInfoDomestic : passengerInfoDomesticList) {
                                    if (isPassengerInList(passengerInfoDomestic, flightTwoWayReserveRequest.getChoosedPassengers())) {
                                        passengerInfoDomestic.setChoosed(true);
                                    }
                                }

                            }
                            // The same re-marking is done against the one-way package's list when
                            // it has entries.
                            if (passengerListPackage != null && passengerListPackage.getList().size() > 0) {
                                for (PassengerInfoDomestic passengerInfoDomestic : passengerInfoDomesticList) {
                                    if (isPassengerInList(passengerInfoDomestic, passengerListPackage.getList())) {
                                        passengerInfoDomestic.setChoosed(true);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure inside the query block is only logged. Whatever was copied
                        // into the list is still posted below.
                        new log("err:" + e.getMessage());
                    }
                    // Adapter changes must happen on the main thread, so the result is handed over
                    // through the main-thread executor.
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            // A non-empty list goes to addNewPassenger2. An empty one shows a
                            // fixed Persian toast and adds nothing.
                            if (passengerInfoDomesticList.size() > 0) {
                                mAdapter.addNewPassenger2(passengerInfoDomesticList);
                            } else {
                                ToastMessageBar.show(context,"لیست خالی است.");
                            }
                            mAdapter.notifyDataSetChanged();
                            // The caption is recounted because rows may have arrived already
                            // chosen.
                            changeButtonRegisterText();
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Two passengers match only when both the national code and the passport number are equal.
     * TextUtils.equals treats two nulls as equal. Example: code A with passport null on both sides
     * matches; code A with passports P1 and P2 doesn't.
     */
    private boolean isPassengerInList(PassengerInfoDomestic passenger, List<PassengerInfoDomestic> list) {
        for (PassengerInfoDomestic item : list) {
            if (TextUtils.equals(item.getCodeMeli(), passenger.getCodeMeli()) && TextUtils.equals(item.getPassportNumber(), passenger.getPassportNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null data Intent throws inside the try, so neither the save nor the reload happens. When a
     * passenger comes back, its save is queued before the list is reloaded from the database.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The form returns the passenger under its class name. A result without one skips the
            // save but still reloads the list.
            PassengerInfoDomestic passengerInfoDomestic = data.getParcelableExtra(PassengerInfoDomestic.class.getName());
            if (passengerInfoDomestic != null)
                changePassengerInfo(passengerInfoDomestic);
            // Neither requestCode nor resultCode is checked, so any result with a data Intent
            // triggers a reload.
            getListPassengerFromDatabaseAndAddToRecyclerview();
        } catch (Exception ignored) {
            new log("catch");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the caption from the current counts. Example: 2 adults and 1 infant give "2", the
     * adults label and a space, then "1" and the infant label, then the separator and the continue
     * label.
     */
    private void changeButtonRegisterText() {
        PassengerCounterFlight passengerCounterFlight = getCountPassengerType();
        StringBuilder txtCount = new StringBuilder();
        if (passengerCounterFlight.getAllPassengers() > 0) {
            if (passengerCounterFlight.getAdultCount() > 0) {
                txtCount.append(passengerCounterFlight.getAdultCount());
                txtCount.append(getString(R.string.adults) + " ");
            }
            if (passengerCounterFlight.getChildCount() > 0) {
                txtCount.append(passengerCounterFlight.getChildCount());
                txtCount.append(getString(R.string.children) + " ");
            }
            if (passengerCounterFlight.getInfantCount() > 0) {
                txtCount.append(passengerCounterFlight.getInfantCount());
                // Infants come last, so no space follows their label.
                txtCount.append(getString(R.string.infant));
            }
            txtCount.append("   |   " + getString(R.string.continue_));
            btnRegister.setText(txtCount);
        } else {
            // With nothing chosen the caption becomes the no-passenger prompt instead of a count.
            btnRegister.setText(getString(R.string.validateNoPassenger3));
        }
    }

    /**
     * Checks the selection and returns it to the caller without reserving. It needs at least one
     * passenger, at least one adult, and no more infants than adults. Example: 1 adult with 2
     * infants fails the third check.
     */
    private void goToBackF() {
        PassengerCounterFlight passengerCounterFlight = getCountPassengerType();
        if (passengerCounterFlight.getAllPassengers() <= 0) {
            ToastMessageBar.show(context,"لطفا مسافران موردنظر خود را انتخاب کنید");
        } else if (passengerCounterFlight.getAdultCount() <= 0) {
            ToastMessageBar.show(context,R.string.validateChild);
        } else if (passengerCounterFlight.getAdultCount() < passengerCounterFlight.getInfantCount()) {
            ToastMessageBar.show(context,R.string.validateInfant);
        } else {
            // Chosen rows are collected in adapter order.
            ArrayList<PassengerInfoDomestic> choosedPassengers = new ArrayList<>();
            for (int x = 0; x < mAdapter.getListItem().size(); x++) {
                if (mAdapter.getListItem().get(x).isChoosed()) {
                    choosedPassengers.add(mAdapter.getListItem().get(x));
                }
            }
            // A round trip stores a second copy sorted ascending by the numeric passenger type.
            // Collections.sort is stable, so passengers of the same type keep their adapter order.
            if (isTwoWay) {
                List<PassengerInfoDomestic> choosedPassengers2 = new ArrayList<>();
                for (int x = 0; x < mAdapter.getListItem().size(); x++) {
                    if (mAdapter.getListItem().get(x).isChoosed()) {
                        choosedPassengers2.add(mAdapter.getListItem().get(x));
                    }
                }
                Collections.sort(choosedPassengers2, new Comparator<PassengerInfoDomestic>() {
                    public int compare(PassengerInfoDomestic c1, PassengerInfoDomestic c2){
                        return c1.getPassengerType() - c2.getPassengerType();
                    }
                });
                // The cast holds because choosedPassengers2 was created as an ArrayList.
                flightTwoWayReserveRequest.setChoosedPassengers((ArrayList<PassengerInfoDomestic>) choosedPassengers2);
            } else {
                // One way replaces the contents of the package's own list in place, unsorted, so
                // getList must not be null here.
                passengerListPackage.getList().clear();
                passengerListPackage.getList().addAll(choosedPassengers);
                new log("size3:" + passengerListPackage.getList().size());
            }
            Intent intent = new Intent();
            if (isTwoWay) {
                intent.putExtra(FlightTwoWayReserveRequest.class.getName(), flightTwoWayReserveRequest);
            } else {
                intent.putExtra(PassengerListPackage.class.getName(), passengerListPackage);
            }
            // The caller receives result code 102, with the updated parcelable for the current
            // mode stored under its class name.
            setResult(102, intent);
            finish();
        }
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Register returns the selection, the add row opens an empty passenger form, and
            // cancel finishes without a result.
            switch (v.getId()) {
                case R.id.btnRegister:
                    goToBackF();
                    break;
                case R.id.layoutAddPassenger:
                    addPassenger();
                    break;
                case R.id.btnCancel:
                    finish();
                    break;
            }
        }
    };

    /**
     * Opens the same form as editing, with isEdit false and no passenger extra. The new passenger
     * arrives through onActivityResult and is saved before the reload.
     */
    private void addPassenger() {
        Intent intent = new Intent(context, ActivityRegisterPassengerDomestic.class);
        if (isTwoWay) {
            intent.putExtra("isForeign", flightTwoWayReserveRequest.getGoCarriage().getInternational() == 1);
        } else {
            intent.putExtra("isForeign", domesticFlight.getIsInternational().equals("1"));
        }
        intent.putExtra("isEdit", false);
        startActivityForResult(intent, 0);
    }

    /**
     * Applies the same three checks as goToBackF, but on success opens the reservation dialog
     * instead of returning the selection.
     */
    private void showDialog() {
        PassengerCounterFlight passengerCounterFlight = getCountPassengerType();

        if (passengerCounterFlight.getAllPassengers() <= 0) {
            ToastMessageBar.show(context,"لطفا مسافران موردنظر خود را انتخاب کنید");
        } else if (passengerCounterFlight.getAdultCount() <= 0) {
            ToastMessageBar.show(context,R.string.validateChild);
        } else if (passengerCounterFlight.getAdultCount() < passengerCounterFlight.getInfantCount()) {
            ToastMessageBar.show(context,R.string.validateInfant);
        } else {
            showDialogFinalPreReserve();
        }
    }

    /**
     * Recounts the chosen rows of the adapter's current list on every call, so it needs mAdapter
     * and can't run before setupRecyclerView. A row whose type matches none of the three constants
     * is not counted.
     */
    public PassengerCounterFlight getCountPassengerType() {

        int adultCount = 0, childCount = 0, infantCount = 0;
        for (int x = 0; x < mAdapter.getListItem().size(); x++) {
            if (mAdapter.getListItem().get(x).isChoosed()) {
                if (mAdapter.getListItem().get(x).getPassengerType() == FlightRules.TP_ADULTS) {
                    adultCount++;
                } else if (mAdapter.getListItem().get(x).getPassengerType() == FlightRules.TP_CHILDREN) {
                    childCount++;
                } else if (mAdapter.getListItem().get(x).getPassengerType() == FlightRules.TP_INFANT) {
                    infantCount++;
                }
            }

        }
        return new PassengerCounterFlight(adultCount, childCount, infantCount);

    }
    /**
     * Shared by both reservation paths. endTheReserveLoop stops retrying after a success, an
     * expiry or a lost connection. isTheLastTimeOfReserveLoop marks the third attempt, after which
     * onFinish stops and the errors are shown.
     */
    private boolean endTheReserveLoop = false, isTheLastTimeOfReserveLoop= false;
    private AlertDialog alertDialog,alertDialogError,alertDialogGetPassengers;
    /**
     * Attempt counter shared by the one-way and round-trip overloads of
     * checkNumberOfReserveRequests. In the shown code it is only ever incremented.
     */
    private int numberOfReserveRequest = 0;
    /**
     * These views are assigned by showDialogFinalPreReserve and used by the reserve callbacks, so
     * those callbacks need the dialog to have been built.
     */
    private EditText edtMobile, edtEmail,edtDiscountCode;
    private android.widget.CheckBox chkDisCount;
    private ButtonWithProgress btnGetPassengers;
    private CheckBox chkAcceptRule;
    private ButtonWithProgress btnReserve;

    /**
     * Builds the contact and terms dialog, filled in with the stored email and mobile. Its reserve
     * button checks the input, stores the contact data and starts the one-way or round-trip
     * request.
     */
    public void showDialogFinalPreReserve() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.dialog_service_register_final_layout, null);
        UtilFonts.overrideFonts(context, dialogView, "iran_sans_normal.ttf");
        TextView txtAcceptRule = (TextView) dialogView.findViewById(R.id.txtAcceptRule);

        edtMobile = (EditText) dialogView.findViewById(R.id.edtMobile);
        edtEmail = (EditText) dialogView.findViewById(R.id.edtEmail);
        edtDiscountCode = (EditText) dialogView.findViewById(R.id.edtDiscountCode);
        chkAcceptRule = (CheckBox) dialogView.findViewById(R.id.chkAcceptRule);
        chkDisCount = (android.widget.CheckBox) dialogView.findViewById(R.id.chkDisCount);
        // Ticking the discount box enables the code field and moves focus to it. Unticking
        // disables it.
        chkDisCount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                edtDiscountCode.setEnabled(b);
                edtDiscountCode.requestFocus();
            }
        });
        // Three spans build the consent sentence, with only the middle part in the primary dark
        // color. Tapping the text, or the custom checkbox's title, opens the rules page in a
        // custom tab.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString spannableString = new SpannableString("با زدن دکمه رزرو، شما با ");
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString.length(), 0);
        ssb.append(spannableString);
        SpannableString spannableString1 = new SpannableString("قوانین رزرو اینترنتی");
        spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, spannableString1.length(), 0);
        ssb.append(spannableString1);
        SpannableString spannableString2 = new SpannableString(" موافقت کرده اید.");
        spannableString2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString2.length(), 0);
        ssb.append(spannableString2);

        txtAcceptRule.setText(ssb);
        txtAcceptRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomTabsPackages(context).showUrl(RespinaConst.RULE_LINK_FLIGHT_DOMESTIC);
            }
        });
        chkAcceptRule.setCallBackTitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomTabsPackages(context).showUrl(RespinaConst.RULE_LINK_FLIGHT_DOMESTIC);
            }
        });

        DataSaver dataSaver = new DataSaver(context);
        edtEmail.setText(dataSaver.getEmail());
        edtMobile.setText(dataSaver.getMobile());
        // The three labels are what ButtonWithProgress shows in its idle, busy and finished
        // states.
        btnReserve = (ButtonWithProgress) dialogView.findViewById(R.id.btnRegister);
        btnReserve.setConfig(R.string.reserve, R.string.reserving, R.string.reserve);
        btnReserve.setBackgroundButton(R.drawable.bg_button_primary);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnReserve.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    // Persian digits are turned into ASCII digits before the checks and before
                    // anything is sent.
                    String mobile = Keyboard.convertPersianNumberToEngNumber(edtMobile.getText().toString());
                    String email = Keyboard.convertPersianNumberToEngNumber(edtEmail.getText().toString());
                    String discountCode = Keyboard.convertPersianNumberToEngNumber(edtDiscountCode.getText().toString());
                    // The mobile must have at least 10 characters after conversion: 9 is refused,
                    // 10 or more passes. The null and zero checks come first so length isn't read
                    // on null.
                    if (mobile == null || mobile.length() == 0 || mobile.length() < 10) {
                        ToastMessageBar.show(context,R.string.validateMobile);
                    } else if (!ValidationClass.validateEmail(email)) {
                        ToastMessageBar.show(context,R.string.validateEmail);
                    } else if (chkDisCount.isChecked() && edtDiscountCode.getText().toString().trim().isEmpty()) {
                        ToastMessageBar.show(context,R.string.validateAcceptDiscount);
                    } else {
                        DataSaver dataSaver = new DataSaver(context);
                        // The contact data is stored so that this dialog and the fetch dialog are
                        // filled in next time.
                        dataSaver.setEmailMobile(mobile, email);
                        if (isTwoWay) {
                            setupReserveRequestTwoWay(mobile, email);
                        } else {
                            setupReserveRequestOneWay(mobile, email);
                        }
                    }
                }catch (Exception e){
                    ToastMessageBar.show(context, R.string.msgErrorReserveFlight);
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Collects the chosen rows, sorts them ascending by type, wraps each in
     * ListModelPassengerInfoDomestic2, and fills in the departure date, contact data and flight.
     */
    private void setupReserveRequestOneWay(String mobile, String email) {
        RegisterFlightDomesticRequest registerFlightDomesticRequest = new RegisterFlightDomesticRequest();
        List<PassengerInfoDomestic> choosedPassengers = new ArrayList<>();
        for (int x = 0; x < mAdapter.getListItem().size(); x++) {
            if (mAdapter.getListItem().get(x).isChoosed()) {
                choosedPassengers.add(mAdapter.getListItem().get(x));
            }
        }
        Collections.sort(choosedPassengers, new Comparator<PassengerInfoDomestic>() {
            public int compare(PassengerInfoDomestic c1, PassengerInfoDomestic c2){
                return c1.getPassengerType() - c2.getPassengerType();
            }
        });
        for (PassengerInfoDomestic domestic : choosedPassengers) {
            registerFlightDomesticRequest.addListModelPassengerInfoDomestic(new ListModelPassengerInfoDomestic2(domestic));
        }
        registerFlightDomesticRequest.setTakeOffDatePersian(domesticRequest.getDepartureGo());
        // The flag is "1" when the discount box is ticked.
        registerFlightDomesticRequest.setDisscountHas(chkDisCount.isChecked() ? "1" : "");
        registerFlightDomesticRequest.setPhonNumber(mobile);
        // The same converted mobile goes into both the phone and the mobile field.
        registerFlightDomesticRequest.setMobile(mobile);
        registerFlightDomesticRequest.setEmail(email);
        registerFlightDomesticRequest.setFlightInfo(domesticFlight);
        checkNumberOfReserveRequests(registerFlightDomesticRequest);

    }

    // The reservation is attempted up to three times before the error is shown
    private void checkNumberOfReserveRequests(final RegisterFlightDomesticRequest registerFlightDomesticRequest) {
        // Each call counts one attempt, and the third sets the last-attempt flag. Example: first
        // call 1, retry 2, retry 3; the flag is then set and onFinish stops.
        numberOfReserveRequest++;
        if (numberOfReserveRequest == 3) {
            isTheLastTimeOfReserveLoop = true;
        }
        doReserve(registerFlightDomesticRequest);
    }

    /**
     * Sends the one-way registration. Each callback posts its UI work with runOnUiThread, so it
     * makes no difference which thread DomesticApi calls back on.
     */
    private void doReserve(final RegisterFlightDomesticRequest registerFlightDomesticRequest) {
        new DomesticApi(context).registerPassenger2(registerFlightDomesticRequest, new ResultSearchPresenter<RegisterFlightResponse2>() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // While the request runs, the dialog can't be closed and its inputs and
                        // button are locked, with the button showing progress.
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

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The retry decision depends on flags that the other callbacks set, so a
                        // non-final attempt with none of them set sends the same request again.
                        // Otherwise the dialog is unlocked.
                        if (isTheLastTimeOfReserveLoop || endTheReserveLoop) {
                            alertDialog.setCancelable(true);
                            alertDialog.setCanceledOnTouchOutside(true);
                            edtMobile.setEnabled(true);
                            edtEmail.setEnabled(true);
                            btnReserve.setEnableButton(true);
                            chkAcceptRule.setEnabled(true);
                            btnReserve.stopProgress();
                        } else {
                            checkNumberOfReserveRequests(registerFlightDomesticRequest);
                        }
                    }
                });
            }

            @Override
            public void noResult(int code) {

            }

            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Errors before the last attempt are silent, because the retry in onFinish
                        // covers them.
                        if (isTheLastTimeOfReserveLoop) {
                            alertDialog.cancel();
                            ToastMessageBar.show(context,msg);
                        }
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A connection failure ends the loop at once, with no further attempts.
                        endTheReserveLoop = true;
                        alertDialog.cancel();
                        ToastMessageBar.show(context,R.string.msgErrorInternetConnection);
                    }
                });
            }

            @Override
            public void onErrorServer(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An expired flight ends the loop and opens the expired dialog. Other
                        // server codes behave like onError and show a toast only on the last
                        // attempt.
                        if (errorCode == DomesticApi.ERROR_EXPIRED) {
                            endTheReserveLoop = true;
                            alertDialog.cancel();
                            showDialogErrorExpired();
                        } else {
                            if (isTheLastTimeOfReserveLoop) {
                                alertDialog.cancel();
                                ToastMessageBar.show(context, R.string.msgErrorReserveFlight);
                            }
                        }
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(final RegisterFlightResponse2 result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the loop is marked ended before onFinish runs its check, the
                        // dialog closes, and the booking fragment gets the response, the flight,
                        // null and the request.
                        endTheReserveLoop = true;
                        alertDialog.cancel();
                        UtilFragment.addNewFragment(getSupportFragmentManager(), FragmentFinalBookingFlightDomestic.newInstance(result, domesticFlight, null, registerFlightDomesticRequest));
                    }
                });

            }
        });
    }

    /**
     * Builds a dialog that can't be dismissed by tapping outside, with two exits. Back closes it
     * and finishes the activity. Retry dismisses it and goes through onBackPressed. An exception
     * while building it is swallowed, and then no dialog appears.
     */
    public void showDialogErrorExpired(){
        try {
            hasRefresh = true;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            @SuppressLint("InflateParams") View child = getLayoutInflater().inflate(R.layout.include_layout_expire_time_message, null);
            dialogBuilder.setView(child);
            alertDialogError = dialogBuilder.create();
            alertDialogError.setCancelable(false);
            alertDialogError.setCanceledOnTouchOutside(false);
            UtilFonts.overrideFonts(context, child, "iransans_bold.ttf");
           TextView tvTitle = child.findViewById(R.id.tvTitleCenter);
            AppCompatButton tvRefresh = child.findViewById(R.id.tvButtonRetry);
            AppCompatButton btnBack = child.findViewById(R.id.btnBack);
            tvTitle.setText(R.string.msgErrorFullCapacityFlight);
            tvRefresh.setText("جستجو مجدد");
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialogError.cancel();
                    finish();
                }
            });
            tvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hasRefresh = true;
                    alertDialogError.dismiss();
                    // The default back handling is used here instead of calling finish directly.
                    onBackPressed();
                }
            });
            alertDialogError.show();
        }catch (Exception e){

        }
    }

    /**
     * The sorted chosen rows are stored on the request, then each is converted to a
     * PassengerInfoFlight and counted. Any type other than adult or child counts as an infant
     * here, unlike in getCountPassengerType.
     */
    private void setupReserveRequestTwoWay(final String mobile, final String email) {
        List<PassengerInfoDomestic> choosedPassengers = new ArrayList<>();
        for (int x = 0; x < mAdapter.getListItem().size(); x++) {
            if (mAdapter.getListItem().get(x).isChoosed()) {
                choosedPassengers.add(mAdapter.getListItem().get(x));
            }
        }
        Collections.sort(choosedPassengers, new Comparator<PassengerInfoDomestic>() {
            public int compare(PassengerInfoDomestic c1, PassengerInfoDomestic c2){
                return c1.getPassengerType() - c2.getPassengerType();
            }
        });
        // The cast holds because choosedPassengers was created as an ArrayList.
        flightTwoWayReserveRequest.setChoosedPassengers((ArrayList<PassengerInfoDomestic>) choosedPassengers);
        ArrayList<PassengerInfoFlight> passengerInfoFlights = new ArrayList<>();
        int adultCount = 0, childCount = 0, infantCount = 0;
        for (PassengerInfoDomestic passengerInfoDomestic : choosedPassengers) {
            if (passengerInfoDomestic.getPassengerType() == FlightRules.TP_ADULTS) {
                adultCount++;
            } else if (passengerInfoDomestic.getPassengerType() == FlightRules.TP_CHILDREN) {
                childCount++;
            } else {
                infantCount++;
            }
            PassengerInfoFlight passengerInfoFlight = new PassengerInfoFlight();
            // Age level, nationality flag and gender are sent as the string form of their integer
            // fields. The Latin names, national code, nationality code and passport are copied as
            // they are.
            passengerInfoFlight.setAgeLevel(String.valueOf(passengerInfoDomestic.getPassengerType()));
            passengerInfoFlight.setIranian( String.valueOf(passengerInfoDomestic.getMeliat()));
            passengerInfoFlight.setGender( String.valueOf(passengerInfoDomestic.getGender()));
            passengerInfoFlight.setLatinFamily(passengerInfoDomestic.getEnglishLastName());
            passengerInfoFlight.setLatinName(passengerInfoDomestic.getEnglishFirstName());
            passengerInfoFlight.setMeliCode(passengerInfoDomestic.getCodeMeli());
            passengerInfoFlight.setNationality( passengerInfoDomestic.getNationalityCode());
            passengerInfoFlight.setPassportNumber(passengerInfoDomestic.getPassportNumber());
            passengerInfoFlight.setPersianFamily("");
            passengerInfoFlight.setPersianName("");
            passengerInfoFlights.add(passengerInfoFlight);
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setEmail(email);
        userInfo.setMobile(mobile);
        // The counts go into the nested DomesticRequest as strings. Example: 2 adults become "2".
        flightTwoWayReserveRequest.getDomesticRequest().setAdl(String.valueOf(adultCount));
        flightTwoWayReserveRequest.getDomesticRequest().setChd(String.valueOf(childCount));
        flightTwoWayReserveRequest.getDomesticRequest().setInf(String.valueOf(infantCount));
        flightTwoWayReserveRequest.setPassengers(passengerInfoFlights);
        flightTwoWayReserveRequest.setUserInfo(userInfo);
        // Unlike the one-way request, the round trip also carries the discount code text.
        flightTwoWayReserveRequest.setDisscountHas(chkDisCount.isChecked() ? "1" : "");
        flightTwoWayReserveRequest.setDiscountCode(edtDiscountCode.getText().toString());
        // halfStringLength counts 1000-character chunks of the request's text, plus one. Example:
        // 2500 characters give 2500/1000+1 = 3, and exactly 2000 also give 3.
        int halfStringLength = flightTwoWayReserveRequest.toString().length() / 1000 + 1;
        for (int x = 0; x < halfStringLength; x++) {
            if (((x + 1) * 1000) <= flightTwoWayReserveRequest.toString().length()) {
              flightTwoWayReserveRequest.toString();
            } else {
              flightTwoWayReserveRequest.toString();
            }
        }
        // The round trip shares the attempt counter and flags with the one-way path.
        checkNumberOfReserveRequests(flightTwoWayReserveRequest);
    }

    /**
     * Overload for round trips. It advances the same counter and sets the same last-attempt flag
     * as the one-way version.
     */
    private void checkNumberOfReserveRequests(final FlightTwoWayReserveRequest registerFlightTwoWayRequest) {
        numberOfReserveRequest++;
        if (numberOfReserveRequest == 3) {
            isTheLastTimeOfReserveLoop = true;
        }
        doReserveTwoWay(registerFlightTwoWayRequest);
    }

    /**
     * Same flow as doReserve, but sent through reserveTwoWays. The response type differs, and the
     * booking fragment is built from the response and this request only.
     */
    private void doReserveTwoWay(final FlightTwoWayReserveRequest registerFlightTwoWayRequest) {
        DomesticApi domesticApi = new DomesticApi(context);
        domesticApi.reserveTwoWays(registerFlightTwoWayRequest, new ResultSearchPresenter<MainResponseFacotrModel>() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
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

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // As in the one-way path, a non-final attempt with no ending flag set
                        // resends the same request.
                        if (isTheLastTimeOfReserveLoop || endTheReserveLoop) {
                            alertDialog.setCancelable(true);
                            alertDialog.setCanceledOnTouchOutside(true);
                            edtMobile.setEnabled(true);
                            edtEmail.setEnabled(true);
                            btnReserve.setEnableButton(true);
                            chkAcceptRule.setEnabled(true);
                            btnReserve.stopProgress();
                        } else {
                            checkNumberOfReserveRequests(registerFlightTwoWayRequest);
                        }
                    }
                });
            }

            @Override
            public void noResult(int code) {

            }

            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isTheLastTimeOfReserveLoop) {
                            alertDialog.cancel();
                            ToastMessageBar.show(context,msg);
                        }
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        endTheReserveLoop = true;
                        alertDialog.cancel();
                        ToastMessageBar.show(context, R.string.msgErrorInternetConnection);
                    }
                });
            }

            @Override
            public void onErrorServer(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The expiry code stops retrying at once. Any other server error waits for
                        // the last attempt before telling the user.
                        if (errorCode == DomesticApi.ERROR_EXPIRED) {
                            endTheReserveLoop = true;
                            alertDialog.cancel();
                            showDialogErrorExpired();
                        } else {
                            if (isTheLastTimeOfReserveLoop) {
                                alertDialog.cancel();
                                ToastMessageBar.show(context, R.string.msgErrorReserveFlight);
                            }
                        }
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(final MainResponseFacotrModel result) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The loop is marked ended so that onFinish unlocks the dialog instead
                            // of retrying.
                            endTheReserveLoop = true;
                            alertDialog.cancel();
                            UtilFragment.addNewFragment(getSupportFragmentManager(), FragmentFinalBookingFlightDomestic.newInstance(result, registerFlightTwoWayRequest));
                        }
                    });
                }

        });
    }

    /**
     * Each call builds a new dialog and overwrites alertDialogGetPassengers and btnGetPassengers.
     * It is called from init and from the contacts button.
     */
    private void showDialogGetPassengers() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.dialog_get_passengers, null);
        UtilFonts.overrideFonts(context, dialogView, "iran_sans_normal.ttf");
        // This local edtMobile hides the field of the same name, so the reserve dialog's field is
        // not touched.
        final EditText edtMobile = (EditText) dialogView.findViewById(R.id.edtMobile);
        final DataSaver dataSaver = new DataSaver(context);
        edtMobile.setText(dataSaver.getMobile());
        btnGetPassengers = (ButtonWithProgress) dialogView.findViewById(R.id.btnRegister);
        btnGetPassengers.setConfig(R.string.getPassengerList, R.string.pending, R.string.getPassengerList);
        btnGetPassengers.setBackgroundButton(R.drawable.bg_button_primary);
        dialogBuilder.setView(dialogView);
        alertDialogGetPassengers = dialogBuilder.create();
        alertDialogGetPassengers.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnGetPassengers.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, with no digit conversion or length rule as in
                // the reserve dialog. The text is stored before the fetch starts.
                if (edtMobile.getText().toString().length() > 0) {
                    dataSaver.setMobile(edtMobile.getText().toString());
                    getPassengersFromApi(edtMobile.getText().toString());
                } else {
                    ToastMessageBar.show(context,R.string.validateMobile);
                    // An empty field also plays the shake animation on it.
                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                    edtMobile.startAnimation(shake);
                }
            }
        });
        alertDialogGetPassengers.show();


    }

    private void getPassengersFromApi(String mobile) {
        // Fetches the saved passengers for this mobile. Only a success changes the stored table;
        // every failure just shows a toast.
        new DomesticApi(context).getPassengers(mobile, new ResultSearchPresenter<ArrayList<PassengerInfoDomestic>>() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This dialog stays cancelable during the fetch, unlike the reserve dialog
                        // during a reservation.
                        alertDialogGetPassengers.setCancelable(true);
                        alertDialogGetPassengers.setCanceledOnTouchOutside(true);
                        btnGetPassengers.setEnableButton(false);
                        btnGetPassengers.startProgress();
                    }
                });
            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onFinish unlocks the button and closes the dialog whatever the outcome.
                        btnGetPassengers.setEnableButton(true);
                        btnGetPassengers.stopProgress();
                        alertDialogGetPassengers.dismiss();
                    }
                });
            }

            @Override
            public void noResult(int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty server answer shows a warning toast and closes the dialog.
                        ToastMessageBar.show(context,R.string.warningNoAddPassenger);
                        alertDialogGetPassengers.dismiss();
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Client and server errors show the same passenger error toast and leave
                        // the stored table as it was.
                        ToastMessageBar.show(context,R.string.msgErrorPassenger);
                    }
                });

            }

            @Override
            public void onErrorInternetConnection() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessageBar.show(context,R.string.msgErrorInternetConnection);
                    }
                });

            }

            @Override
            public void onErrorServer(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessageBar.show(context,R.string.msgErrorPassenger);
                    }
                });

            }

            @Override
            public void onSuccessResultSearch(final ArrayList<PassengerInfoDomestic> result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The merge runs on the disk executor, so posting to the UI thread first
                        // only delays when it is queued.
                        AddPassengerFromApiToAdapter(result);
                    }
                });

            }
        });
    }

    /**
     * Runs on the disk executor. The table is emptied and refilled, first with the passengers
     * already chosen on this screen, then with server passengers whose trimmed national code is
     * empty or not yet stored. A chosen passenger with a national code therefore keeps its local
     * copy over the server's.
     * Trimming before the lookup stops padded codes from being stored twice. The final reload
     * queues another disk task.
     */
    private void AddPassengerFromApiToAdapter(final ArrayList<PassengerInfoDomestic> result) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Emptying the table first drops any stored passenger that is not in the chosen
                // lists or the server result.
                myRoomDatabase.userDao().deleteAllUserInfo();
                if (flightTwoWayReserveRequest != null && flightTwoWayReserveRequest.getChoosedPassengers() != null) {
                    for (PassengerInfoDomestic passengerInfoDomestic : flightTwoWayReserveRequest.getChoosedPassengers()) {
                        // Codes and passports are trimmed before they are stored, so later matches
                        // in isPassengerInList compare trimmed values.
                        passengerInfoDomestic.setPassportNumber(passengerInfoDomestic.getPassportNumber().trim());
                        passengerInfoDomestic.setCodeMeli(passengerInfoDomestic.getCodeMeli().trim());
                        myRoomDatabase.userDao().insertUserInfo(passengerInfoDomestic);
                    }
                }
                if (passengerListPackage != null && passengerListPackage.getList() != null) {
                    for (PassengerInfoDomestic passengerInfoDomestic : passengerListPackage.getList()) {
                        passengerInfoDomestic.setPassportNumber(passengerInfoDomestic.getPassportNumber().trim());
                        passengerInfoDomestic.setCodeMeli(passengerInfoDomestic.getCodeMeli().trim());
                        myRoomDatabase.userDao().insertUserInfo(passengerInfoDomestic);
                    }
                }
                for (PassengerInfoDomestic passengerInfoDomestic : result) {
                    passengerInfoDomestic.setPassportNumber(passengerInfoDomestic.getPassportNumber().trim());
                    passengerInfoDomestic.setCodeMeli(passengerInfoDomestic.getCodeMeli().trim());
                    // The lookup sees rows already written in this run. A server passenger sharing
                    // a code with a chosen one is skipped, and of two server entries with the same
                    // code only the first is stored.
                    if (passengerInfoDomestic.getCodeMeli().isEmpty() || myRoomDatabase.userDao().existItemInDatabase(passengerInfoDomestic.getCodeMeli()) == null) {
                        myRoomDatabase.userDao().insertUserInfo(passengerInfoDomestic);
                    }
                }
                // The reload re-marks the chosen rows through isPassengerInList and posts the
                // rebuilt list to the adapter.
                getListPassengerFromDatabaseAndAddToRecyclerview();
            }
        });
    }

}
