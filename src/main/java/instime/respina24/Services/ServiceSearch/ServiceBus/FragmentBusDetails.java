/*
 * Lets the user fill in one passenger row per booked bus seat, then collect contact details in a
 * dialog and submit a registration request; on success it opens the reservation fragment.
 * newInstance stores the search result and the registration request in the arguments, onCreate
 * reads them back, and onSaveInstanceState with onActivityCreated carries them across recreation.
 * The register button runs showDialog, which checks the rows before showDialogFinalPreReserve
 * builds the dialog and calls BusApi.registerPassenger. The passenger adapter is the shared state:
 * setupRecyclerView fills it, the row listeners edit it, and the submit step reads it to build the
 * request.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Adapter.PassengerBusListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.PassengerInfoBus;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.RegisterBusRequestNew;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.RegisterBusResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.BusApi;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.DialogBusAddPassenger;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.OnPassengerBusListener;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.FoodResponseMainModel;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainFoodRequest;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Const.RespinaConst;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.Progressbar.ButtonWithProgress;
import instime.respina24.Tools.View.ToastMessageBar;
import instime.respina24.Tools.View.Validation.ValidationClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the request through the whole flow and fills its passenger fields in place just before
 * sending it.
 */
public class FragmentBusDetails extends Fragment {


    /**
     * Root of the inflated layout; initialComponentFragment, setupToolbar and onAddPassenger look
     * up child views in it, so they only work after onCreateView has assigned it.
     */
    private View view;

    private RecyclerView rvResult;
    private int gender = 2;
    /**
     * Request that is sent on submit; its chair list sets how many blank rows setupRecyclerView
     * creates and the passenger count sent in the request.
     */
    private RegisterBusRequestNew registerBusRequestNew;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained instance: fields such as the request and the entered passengers survive
        // configuration changes, so onCreateView can reuse them.
        setRetainInstance(true);
        // Arguments are set only by newInstance, so the fragment must be built through it;
        // otherwise both fields stay null and setupRecyclerView cannot read the chair list.
        if (getArguments() != null) {
            busRequest = getArguments().getParcelable(SearchBusResponse.class.getName());
            registerBusRequestNew = getArguments().getParcelable(RegisterBusRequestNew.class.getName());

        }
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so saved values replace the argument values only after the rows
        // are built; later steps such as submit and the success callback see the saved copies.
        if (savedInstanceState != null) {
            busRequest = savedInstanceState.getParcelable(SearchBusResponse.class.getName());
            registerBusRequestNew = savedInstanceState.getParcelable(RegisterBusRequestNew.class.getName());

        }
    }

    /**
     * Uses each model's class name as the bundle key; onCreate, onActivityCreated and
     * onSaveInstanceState read and write with the same keys.
     */
    public static FragmentBusDetails newInstance (RegisterBusRequestNew registerBusRequestNew, SearchBusResponse busRequest) {

        Bundle args = new Bundle();
        FragmentBusDetails fragment = new FragmentBusDetails();

        args.putParcelable(SearchBusResponse.class.getName(), busRequest);
        args.putParcelable(RegisterBusRequestNew.class.getName(), registerBusRequestNew);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        // Writes the same two parcelables under the same keys that onCreate and onActivityCreated
        // read.
        if (outState != null) {
            outState.putParcelable(SearchBusResponse.class.getName(), busRequest);
            outState.putParcelable(RegisterBusRequestNew.class.getName(), registerBusRequestNew);
        }
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and wires the layout for the current activity. With the instance retained, a
        // later onCreateView keeps the passenger rows already entered.
        view = inflater.inflate(R.layout.fragment_service_bus_details, container, false);
        initialComponentFragment();
        return view;
    }


    /**
     * Order matters: rvResult must be found before setupRecyclerView binds an adapter to it, and
     * the font override is applied to the whole coordinator subtree once, at inflation.
     */
    private void initialComponentFragment () {
        coordinator = view.findViewById(R.id.coordinator);
        UtilFonts.overrideFonts(getActivity(), coordinator, "iran_sans_normal.ttf");

        rvResult = view.findViewById(R.id.rvResult);
        layoutAddPassenger = view.findViewById(R.id.layoutAddPassenger);
        btnRegister = view.findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(onClickListener);
        messageBarNew = view.findViewById(R.id.messageBar);

        TextView txtAddPassengerTitle = view.findViewById(R.id.txtAddPassengerTitle);
        TextView txtPassengerInfoTitle = view.findViewById(R.id.txtPassengerInfoTitle);

        setupRecyclerView();
        setupToolbar();
    }

    /**
     * Gate before the final dialog: an empty list shows the no-passenger message, any row that
     * fails the adapter's validation shows the register message, and only a full, valid list opens
     * the dialog. For example, two rows with one left blank stop at the second check.
     */
    private void showDialog () {



        if (mAdapter.getItemCount() == 0) {
            ToastMessageBar.show(getActivity(), R.string.validateNoPassenger);
            return;
        }
        if (mAdapter.getItemCount() > 0 && !mAdapter.validatePassenger()) {
            ToastMessageBar.show(getActivity(), R.string.validateRegisterPassenger);
            return;
        }

        showDialogFinalPreReserve();
    }

    /**
     * Kept as a field so the API callbacks can lock and unlock it and onDestroy can cancel it.
     */
    private AlertDialog alertDialog;
    private TextView btnRegister;
    private AppCompatButton btnAddPassenger;
    private LinearLayout layoutAddPassenger;
    private SearchBusResponse busRequest;
    private TrainFoodRequest trainFoodRequest;
    private FoodResponseMainModel resultFood;
    /**
     * The only copy of the passenger rows; submit reads it, and the row listeners add, edit and
     * remove through it.
     */
    private PassengerBusListAdapter mAdapter;

    /**
     * Latest add/edit dialog, kept only so onDestroy can dismiss it.
     */
    private DialogBusAddPassenger dialogBusAddPassenger;
    private MessageBarNew messageBarNew;
    private RelativeLayout coordinator;


    /**
     * Builds the contact dialog, pre-filled from DataSaver. On reserve it checks the mobile and
     * discount fields, copies the passengers into the request and calls BusApi, locking the dialog
     * between onStart and onFinish.
     */
    public void showDialogFinalPreReserve () {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialog_final_register = inflater.inflate(R.layout.dialog_service_register_final_layout, null);
        UtilFonts.overrideFonts(getActivity(), dialog_final_register, "iran_sans_normal.ttf");

        final EditText edtMobile = dialog_final_register.findViewById(R.id.edtMobile);
        final TextView txtAcceptRule = dialog_final_register.findViewById(R.id.txtAcceptRule);
        final EditText edtEmail = dialog_final_register.findViewById(R.id.edtEmail);
        final EditText edtDiscountCode = dialog_final_register.findViewById(R.id.edtDiscountCode);
        CheckBox chkDisCount = dialog_final_register.findViewById(R.id.chkDisCount);
        // Checking enables the discount field and moves focus to it; unchecking disables it again,
        // though the typed code is still read and sent on submit.
        chkDisCount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
                edtDiscountCode.setEnabled(isChecked);
                edtDiscountCode.requestFocus();
            }
        });

        // Builds the rule notice from three spans: the outer two in black and the middle one in
        // colorPrimaryDark. Tapping the text opens the bus rule link in a custom tab.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString ss = new SpannableString("با زدن دکمه رزرو، شما با ");
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ss.length(), 0);
        ssb.append(ss);
        ss = new SpannableString("قوانین رزرو اینترنتی");
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, ss.length(), 0);
        ssb.append(ss);
        ss = new SpannableString(" موافقت کرده اید.");
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ss.length(), 0);
        ssb.append(ss);
        txtAcceptRule.setText(ssb);
        txtAcceptRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                CustomTabsPackages customTabsPackages = new CustomTabsPackages(getActivity());
                customTabsPackages.showUrl(RespinaConst.RULE_LINK_BUS);

            }
        });

        // The custom checkbox's underlined title opens the same rule link as the notice text
        // above.
        final instime.respina24.Tools.View.CheckBox chkAcceptRule = (instime.respina24.Tools.View.CheckBox) dialog_final_register.findViewById(R.id.chkAcceptRule);
        chkAcceptRule.setTitleWithUnderLine(R.string.rulesInternetBuy);
        chkAcceptRule.setCallBackTitle(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                CustomTabsPackages customTabsPackages = new CustomTabsPackages(getActivity());
                customTabsPackages.showUrl(RespinaConst.RULE_LINK_BUS);

            }
        });

        // Pre-fills email and mobile from the values the last successful validation saved.
        DataSaver saver = new DataSaver(getActivity());

        edtEmail.setText(saver.getEmail());
        edtMobile.setText(saver.getMobile());


        final ButtonWithProgress btnReserve = dialog_final_register.findViewById(R.id.btnRegister);
        btnReserve.setConfig(R.string.reserve, R.string.reserving, R.string.reserve);
        btnReserve.setBackgroundButton(R.drawable.bg_button_primary);


        builder.setView(dialog_final_register);
        // The dialog is created before the reserve callback is attached, because the callbacks
        // below lock, unlock and cancel this instance.
        alertDialog = builder.create();
        btnReserve.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                try {

                    // Persian digits are converted to Latin digits before they are saved and sent;
                    // the length check below is made on the edit text itself.
                    String mobile = Keyboard.convertPersianNumberToEngNumber(edtMobile.getText().toString());
                    String email = Keyboard.convertPersianNumberToEngNumber(edtEmail.getText().toString());
                    String descountCode = Keyboard.convertPersianNumberToEngNumber(edtDiscountCode.getText().toString());

                    // A mobile number shorter than 10 characters is rejected with a toast and a
                    // shake; for example, 9 digits stop here, while 10 or 11 pass.
                    if (edtMobile.length() >= 0 && edtMobile.length() < 10) {
                        ToastMessageBar.show(getActivity(), R.string.validateMobile);
                        Animation animShake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                        edtMobile.startAnimation(animShake);
                    } else if (chkDisCount.isChecked() && edtDiscountCode.getText().toString().trim().isEmpty()) {
                        ToastMessageBar.show(getActivity(), R.string.validateAcceptDiscount);
                    } else {
                        String str = mobile;
                        DataSaver saver = new DataSaver(getActivity());
                        // Saves mobile and email for the next prefill before the email is
                        // validated, so an invalid email is still stored.
                        saver.setEmailMobile(mobile, email);

                        registerBusRequestNew.setPhonnumber(str);

                        // An invalid email shows the validation toast but does not stop
                        // submission; the request is sent with an empty email instead, so "abc"
                        // becomes "".
                        if (ValidationClass.validateEmailEditTextToast(getActivity(), edtEmail, R.string.validateEmail)) {
                            registerBusRequestNew.setEmail(email);
                        } else {
                            registerBusRequestNew.setEmail("");
                        }
                        registerBusRequestNew.setDiscountCode(descountCode);
                        // Copy so removing the first passenger below leaves the adapter's list untouched
                        List<PassengerInfoBus> list = new ArrayList<>(mAdapter.getListItem());
                        // The first passenger goes into the request's flat fields and the rest
                        // into the list. For example, with 3 rows the first row fills these
                        // setters and the remaining 2 are set as the list. showDialog guarantees
                        // at least one row; without it, get(0) would throw and the outer catch
                        // would show the reserve error.
                        registerBusRequestNew.setPersonscode(list.get(0).getNationalCode());
                        registerBusRequestNew.setBirthday(list.get(0).getBirthday());
                        registerBusRequestNew.setPersonsPersianFirstName1(list.get(0).getPersianFirstName());
                        registerBusRequestNew.setPersonsPersianLastName(list.get(0).getPersianLastName());
                        registerBusRequestNew.setPersonstypeage(list.get(0).getGender());
                        registerBusRequestNew.setSeccode("");
                        // The count sent is the number of chairs, not of rows, so it differs from
                        // the row count if the user has removed a row.
                        registerBusRequestNew.setNumberp(String.valueOf(registerBusRequestNew.getChairnum().size()));
                        registerBusRequestNew.setOs("android");
                        list.remove(0);
                        registerBusRequestNew.setListModelPassengerInfoBuses(list);

                        PackageManager pm = getActivity().getPackageManager();
                        try {
                            pm.getPackageInfo(getActivity().getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        new DataSaver(getActivity()).getConfig().getConfig();
                        BusApi api = new BusApi(getActivity());
                        // The callbacks may arrive off the main thread, so each UI change is
                        // posted with runOnUiThread and skipped when getActivity is null because
                        // the fragment has been detached.
                        api.registerPassenger(registerBusRequestNew, new ResultSearchPresenter<RegisterBusResponse>() {
                            @Override
                            public void onStart () {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run () {
                                            alertDialog.setCancelable(false);
                                            alertDialog.setCanceledOnTouchOutside(false);
                                            edtEmail.setEnabled(false);
                                            edtMobile.setEnabled(false);
                                            btnReserve.setEnableButton(false);
                                            chkAcceptRule.setEnabled(false);
                                            btnReserve.startProgress();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onErrorServer (int errorCode) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run () {
                                            ToastMessageBar.show(getActivity(), R.string.msgErrorReserveBus);
                                        }
                                    });
                                }

                            }

                            @Override
                            public void onErrorInternetConnection () {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run () {
                                            ToastMessageBar.show(getActivity(), R.string.msgErrorInternetConnection);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onSuccessResultSearch (RegisterBusResponse response) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run () {
                                            Log.d("TAGM", "run: "+busRequest.toString());
                                            Log.d("TAGM", "run: "+busRequest.getImg().toString());
                                            alertDialog.cancel();
                                            UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentReserveBus.newInstance(response.getData(), busRequest));
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError (String str) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run () {
                                            ToastMessageBar.show(getActivity(), str);

                                        }
                                    });
                                }
                            }


                            @Override
                            public void noResult (int errorCode) {

                            }

                            @Override
                            public void onFinish () {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run () {
                                            alertDialog.setCancelable(true);
                                            alertDialog.setCanceledOnTouchOutside(true);
                                            edtEmail.setEnabled(true);
                                            edtMobile.setEnabled(true);
                                            btnReserve.setEnableButton(true);
                                            chkAcceptRule.setEnabled(true);
                                            btnReserve.stopProgress();
                                        }
                                    });
                                }
                            }
                        });

                    }

                } catch (Exception e) {
                    // Any exception thrown while validating or building the request, such as an
                    // empty list at get(0), ends here with the generic reserve error and no
                    // request sent.
                    ToastMessageBar.show(getActivity(), R.string.msgErrorReserveBus);

                }
            }
        });

        alertDialog.show();

    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        try {
            if (alertDialog != null)
                alertDialog.cancel();
            if (dialogBusAddPassenger != null)
                dialogBusAddPassenger.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Single-column grid. With a retained instance the old adapter survives a view rebuild, so its
     * rows are copied into a new adapter bound to the current activity; on first creation it adds
     * one blank PassengerInfoBus per chair, for example 2 blank rows for 2 chairs.
     */
    private void setupRecyclerView () {
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rvResult.setLayoutManager(mLayoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());
        // The copy must be taken before mAdapter is replaced on the next line.
        List<PassengerInfoBus> previous = mAdapter != null ? new ArrayList<PassengerInfoBus>(mAdapter.getListItem()) : null;
        mAdapter = new PassengerBusListAdapter(getActivity(), selectItemList, removeItemList, false);
        if (previous != null) {
            for (PassengerInfoBus passenger : previous) {
                mAdapter.addNewPassenger(passenger);
            }
        } else {
            for (int i = 0; i < registerBusRequestNew.getChairnum().size(); i++) {
                mAdapter.addNewPassenger(new PassengerInfoBus());
            }
        }

        rvResult.setAdapter(mAdapter);

    }

    private void setupToolbar () {
        ImageView btnBack = view.findViewById(R.id.btnBack);
        TextView txtTitleMenu = view.findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = view.findViewById(R.id.txtSubTitleMenu);
        ImageView btnNotifyMe = view.findViewById(R.id.btnNotifyMe);
        // The notify button is hidden on this screen, and back delegates to the activity.
        btnNotifyMe.setVisibility(View.GONE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Given to the add/edit dialog: an add shows the add-passenger layout and appends a row, and
     * an edit replaces the row at the position the dialog was opened with.
     */
    private OnPassengerBusListener onPassengerBusListener = new OnPassengerBusListener() {
        @Override
        public void onAddPassenger (PassengerInfoBus passengerInfoBus) {
            view.findViewById(R.id.layoutAddPassenger).setVisibility(View.VISIBLE);
            mAdapter.addNewPassenger(passengerInfoBus);

        }

        @Override
        public void onEditPassenger (PassengerInfoBus passengerInfoBus, int position) {
            mAdapter.editPassenger(passengerInfoBus, position);
        }
    };
    /**
     * Tapping a row opens the dialog pre-filled with that row and its position, so onEditPassenger
     * writes back to the same index.
     */
    private SelectItemList<PassengerInfoBus> selectItemList = new SelectItemList<PassengerInfoBus>() {
        @Override
        public void onSelectItem (PassengerInfoBus data, int position) {
            dialogBusAddPassenger = new DialogBusAddPassenger(getActivity(), data, onPassengerBusListener, position);
            dialogBusAddPassenger.show();
        }
    };

    /**
     * Removes by adapter position; the row count can then drop below the number of chairs.
     */
    private SelectItemList<PassengerInfoBus> removeItemList = new SelectItemList<PassengerInfoBus>() {
        @Override
        public void onSelectItem (PassengerInfoBus data, int position) {
            mAdapter.removePassenger(position);
        }
    };

    /**
     * Shared click handler: cancel goes back through the activity, and register runs the
     * validation gate in showDialog.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick (View v) {
            int id = v.getId();
            if (id == R.id.btnCancel) {
                getActivity().onBackPressed();
            } else if (id == R.id.btnRegister) {
                showDialog();
            }
        }
    };


}
