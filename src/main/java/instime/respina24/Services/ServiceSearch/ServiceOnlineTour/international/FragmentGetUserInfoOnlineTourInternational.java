/*
 * Collects passenger and contact details for an international online tour booking, then sends the
 * reservation. The fragment receives the search request and a reservation request as arguments and
 * builds one passenger row per traveller from the search's per-room counts. Tapping a row opens a
 * registration activity, and its result replaces that row in the shared passenger list. When every
 * row has a latin name, a dialog asks for mobile, email and an optional discount code. It then
 * fills the reservation request and calls the API, which opens the invoice fragment on success.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.MainResponseFacotrModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.PassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.UserInfo;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter.RoomPassengerAdapterOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourReserveInternationalRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Presenter.OnlineTourInternationalApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Const.RespinaConst;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.View.CheckBox;
import instime.respina24.Tools.View.Progressbar.ButtonWithProgress;
import instime.respina24.Tools.View.ToastMessageBar;
import instime.respina24.Tools.View.Validation.ValidationClass;

import java.util.ArrayList;

public class FragmentGetUserInfoOnlineTourInternational extends Fragment
{
    /**
     * The next-step button runs passenger validation and opens the final dialog; the previous-step
     * button delegates to the activity's back handling.
     */
    private LinearLayout linearNextStep , linearPreviousStep ;
    private OnlineTourInternationalApi onlineTourInternationalApi ;
    private RecyclerView rvPassengers ;
    /**
     * The master passenger list sent with the reservation, ordered adults, then children, then
     * infants; adapter positions index into it, so its order must match what the adapter shows.
     */
    private ArrayList<PassengerInfo> passengerInfosPermenent = new ArrayList<>() ;
    /**
     * Set when a row is tapped and read in onActivityResult to know which list slot the returned
     * passenger replaces.
     */
    private int choosedPersonPosition  ;
    private TextView tvPassengers ;
    /**
     * These dialog views are looked up again each time the final dialog is built, and the reserve
     * callbacks enable or disable them, so they refer to the most recently shown dialog.
     */
    CheckBox chkAcceptRule ;
    EditText edtMobile ,edtEmail  , edtDiscountCode;
    android.widget.CheckBox chkDisCount;
    AlertDialog  alertDialog;
    ButtonWithProgress btnReserve ;
    /**
     * Receives passengers, search id, user info and discount fields just before the reservation
     * call, and is passed on to the invoice fragment.
     */
    private OnlineTourReserveInternationalRequest onlineTourReserveInternationalRequest ;
    /**
     * Supplies the per-room passenger counts and the search id; it must be non-null before
     * onCreateView runs, because the passenger list is built from it there.
     */
    private OnlineTourRequest onlineTourRequest ;
    /**
     * Both requests are stored under their class names, and onCreate, onSaveInstanceState and
     * onActivityCreated read and write them under the same keys.
     */
    public static FragmentGetUserInfoOnlineTourInternational newInstance(OnlineTourRequest onlineTourRequest  , OnlineTourReserveInternationalRequest onlineTourReserveInternationalRequest)
    {
        Bundle args = new Bundle();
        args.putParcelable(OnlineTourRequest.class.getName() , onlineTourRequest);
        args.putParcelable(OnlineTourReserveInternationalRequest.class.getName() , onlineTourReserveInternationalRequest);
        FragmentGetUserInfoOnlineTourInternational fragment = new FragmentGetUserInfoOnlineTourInternational();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments both requests stay null, and building the passenger list in
        // onCreateView would then fail.
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            onlineTourRequest = bundle.getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveInternationalRequest = bundle.getParcelable(OnlineTourReserveInternationalRequest.class.getName());
        }
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        // Saving the same keys lets onActivityCreated restore the requests after the fragment is
        // recreated.
        if (outState != null)
        {
            outState.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
            outState.putParcelable(OnlineTourReserveInternationalRequest.class.getName(), onlineTourReserveInternationalRequest);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so these restored values replace the fields
        // only after the passenger list has already been built from the argument copy.
        if (savedInstanceState != null)
        {
            onlineTourRequest = savedInstanceState.getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveInternationalRequest = savedInstanceState.getParcelable(OnlineTourReserveInternationalRequest.class.getName());
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_get_user_info_online_tour_international , container , false);
        initialComponentFragment(view);
        return view ;
    }
    private void initialComponentFragment(View view)
    {
        // Fonts are applied before the passenger list is set up, so any views inflated later by
        // the adapter are not covered by this call.
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        linearNextStep =  view.findViewById(R.id.linearNextStep);
        linearPreviousStep = view.findViewById(R.id.linearPreviousStep) ;
        rvPassengers = view.findViewById(R.id.rvPassengers) ;
        tvPassengers = view.findViewById(R.id.tvPassengers) ;
        // This needs tvPassengers and rvPassengers already bound, which is why it comes after the
        // findViewById calls.
        setupPassengersWhenHotelNotChoosed() ;
        onlineTourInternationalApi = new OnlineTourInternationalApi(getContext()) ;
        linearNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only if every passenger row has a latin name; otherwise the
                // validator shows a toast and nothing else happens.
                if (validatePassengerInfoList())
                {
                    showDialogFinalPreReserve();
                }
            }
        });

        linearPreviousStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * Builds the summary label, with children and infants joined by a Persian "and" only when
     * their counts are positive. For example, (3, 1, 0) gives "3 adults and 1 children" using the
     * localized strings, and (2, 0, 0) gives just "2 adults".
     */
    private void handleTxtPassengerNumber(int countAdults, int countChilds, int countInfants)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(countAdults);
        builder.append(" ");
        builder.append(getContext().getString(R.string.adults));
        if (countChilds > 0)
        {
            builder.append(" و ");
            builder.append(countChilds);
            builder.append(" ");
            builder.append(getContext().getString(R.string.children));
        }
        if (countInfants > 0)
        {
            builder.append(" و ");
            builder.append(countInfants);
            builder.append(" ");
            builder.append(getContext().getString(R.string.infant));
        }
        tvPassengers.setText(builder);
    }


    /**
     * Each call inflates a new dialog and rebinds the dialog fields, so repeated taps on next step
     * create separate dialogs, and the fields track the latest one.
     */
    public void showDialogFinalPreReserve()
    {

        AlertDialog.Builder  builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        final View dialogView = inflater.inflate(R.layout.dialog_service_register_final_layout, null);
        UtilFonts.overrideFonts(getActivity(), dialogView, "iran_sans_normal.ttf");
        edtMobile =  dialogView.findViewById(R.id.edtMobile);
        TextView txtAcceptRule = dialogView.findViewById(R.id.txtAcceptRule);
        edtEmail =  dialogView.findViewById(R.id.edtEmail);
        edtDiscountCode =  dialogView.findViewById(R.id.edtDiscountCode);
        chkAcceptRule =  dialogView.findViewById(R.id.chkAcceptRule);
        chkDisCount =  dialogView.findViewById(R.id.chkDisCount);

        // Checking the box enables the code field and sets the request's discount flag to "1";
        // unchecking disables the field and sets the flag to an empty string.
        chkDisCount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                edtDiscountCode.setEnabled(isChecked);
                edtDiscountCode.requestFocus();
                onlineTourReserveInternationalRequest.setDisscountHas(isChecked ? "1" : "");
            }
        });
        // The consent sentence is built from three spans so that only the middle phrase, the rules
        // title, is shown in the primary dark colour between black text.
        SpannableStringBuilder builderSpannable = new SpannableStringBuilder();

        SpannableString str1 = new SpannableString("با زدن دکمه رزرو، شما با ");
        str1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, str1.length(), 0);
        builderSpannable.append(str1);

        SpannableString str2 = new SpannableString("قوانین رزرو اینترنتی");
        str2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, str2.length(), 0);
        builderSpannable.append(str2);

        SpannableString str3 = new SpannableString(" موافقت کرده اید.");
        str3.setSpan(new ForegroundColorSpan(Color.BLACK), 0, str3.length(), 0);
        builderSpannable.append(str3);


        txtAcceptRule.setText(builderSpannable ) ;
        // Tapping the sentence opens one rules link in a custom tab, while the checkbox title
        // callback below opens a different, general rules link.
        txtAcceptRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CustomTabsPackages(getActivity()).showUrl(RespinaConst.RULE_LINK_FLIGHT_DOMESTIC);
            }
        });
        chkAcceptRule.setCallBackTitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new CustomTabsPackages(getActivity()).showUrl(RespinaConst.RULE_LINK_ALL) ;
            }
        });
        // Email and mobile are pre-filled from the values saved after the last successful form
        // submit, which happens further down in the reserve callback.
        DataSaver dataSaver = new DataSaver(getActivity()) ;
        edtEmail.setText(dataSaver.getEmail());
        edtMobile.setText(dataSaver.getMobile());
        btnReserve = dialogView.findViewById(R.id.btnRegister) ;
        btnReserve.setConfig(R.string.reserve , R.string.reserving , R.string.reserve );
        btnReserve.setBackgroundButton(R.drawable.bg_button_primary);
        builder.setView(dialogView);
        alertDialog = builder.create();
        // A transparent window background lets the dialog layout's own background and shape show
        // through.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnReserve.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // Persian digits are converted to Latin ones before validation, so a number
                    // typed on a Persian keyboard is checked and stored in Latin digits.
                    String mobile =  Keyboard.convertPersianNumberToEngNumber(edtMobile.getText().toString());
                    String email =  Keyboard.convertPersianNumberToEngNumber(edtEmail.getText().toString());
                    // Only length is checked here: any mobile shorter than 10 characters is
                    // rejected, which also covers the empty case, and the null test comes first so
                    // length is never read on null.
                    if (mobile == null || mobile.length() == 0 || mobile.length() < 10)
                    {
                        ToastMessageBar.show(getActivity() , R.string.validateMobile);
                    }
                    else if (ValidationClass.validateEmail(email) == false)
                    {
                        ToastMessageBar.show(getActivity() , R.string.validateEmail);
                    }
                    else
                    {
                        // The contact details are saved before the request is sent, so they
                        // pre-fill the next dialog even if the reservation fails.
                        DataSaver dataSaver = new DataSaver(getActivity()) ;
                        dataSaver.setEmailMobile(mobile , email);
                        UserInfo userInfo = new UserInfo() ;
                        userInfo.setEmail(email);
                        userInfo.setMobile(mobile);
                        // The request gets the master list, so edits made through the registration
                        // activity are included.
                        onlineTourReserveInternationalRequest.setPassengers(passengerInfosPermenent);
                        onlineTourReserveInternationalRequest.setSearchId(onlineTourRequest.getSearchId());
                        onlineTourReserveInternationalRequest.setUserInfo(userInfo);
                        onlineTourReserveInternationalRequest.setDiscountCode(edtDiscountCode.getText().toString());
                        doReserve();
                    }
                }
                catch (Exception ex)
                {
                    Log.d("TAGM", "onClick: "+ ex.getMessage());
                    ToastMessageBar.show(getActivity() , R.string.msgErrorReserveTour);
                }

            }
        });

        alertDialog.show();
    }
    /**
     * The API reports progress through the presenter callbacks below. Each callback checks that
     * the fragment is still attached and then posts its work to the UI thread, so views are only
     * touched from the main thread whichever thread the API calls back on.
     */
    private void doReserve()
    {
        onlineTourInternationalApi.doReserve(onlineTourReserveInternationalRequest,
                new ResultSearchPresenter<MainResponseFacotrModel>()
                {
                    @Override
                    public void onStart()
                    {
                        // onStart locks the dialog: it cannot be cancelled, the inputs and consent
                        // box are disabled, and the button shows progress, so the reservation
                        // cannot be submitted twice while the call runs.
                        if (getActivity() != null)
                        {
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
                    public void onFinish() {
                        // onFinish undoes every change made in onStart.
                        if (getActivity() != null)
                        {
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

                    @Override
                    public void onSuccessResultSearch(MainResponseFacotrModel result) {
                        // The dialog is closed on any server reply; a true result code moves on to
                        // the invoice screen, and otherwise the server's message is shown as a
                        // toast.
                        if (getActivity() != null)
                        {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog.cancel();
                                    if (result.getCode())
                                    {
                                        openFactorFragment(result);
                                    }
                                    else
                                    {
                                        ToastMessageBar.show(getActivity(), result.getMsg());
                                    }
                                }
                            });
                        }
                    }

                    // noResult does nothing, so the dialog stays open and the lock from onStart is
                    // lifted only by onFinish.
                    @Override
                    public void noResult(int code) {

                    }

                    @Override
                    public void onError(String error)
                    {
                        // Generic errors go through the server-error path with code 0, which
                        // closes the dialog and shows the reservation error toast.
                        onErrorServer(0);
                    }

                    @Override
                    public void onErrorServer(int code) {
                        if (getActivity() != null)
                        {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog.cancel();
                                    ToastMessageBar.show(getActivity(), R.string.msgErrorReserveTour);
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        if (getActivity() != null)
                        {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog.cancel();
                                    ToastMessageBar.show(getActivity(), R.string.msgErrorInternetConnection);
                                }
                            });
                        }
                    }
                });

    }
    /**
     * The invoice fragment receives both requests and the server response, so it can show the
     * completed request together with the reservation result.
     */
    private void openFactorFragment(MainResponseFacotrModel serviceReserveModel)
    {
        UtilFragment.addNewFragment(getActivity().getSupportFragmentManager() ,
                FragmentFactorOnlineTourInternational.newInstance(onlineTourRequest , onlineTourReserveInternationalRequest , serviceReserveModel)) ;
    }
    private boolean validatePassengerInfoList()
    {
        // Checks rows in list order and stops at the first one whose latin name is null or empty,
        // showing one toast. An empty list passes.
        for (PassengerInfo passengerInfo : passengerInfosPermenent)
        {
            if ((passengerInfo.getLatinName() == null || passengerInfo.getLatinName().equals("")))
            {
                ToastMessageBar.show(getContext() ,getString(R.string.enterPassengerRoomList));
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the passenger rows from the search's per-room counts, which are strings parsed with
     * Integer.valueOf. Rooms are numbered from 0, and age level 1 marks an adult, 2 a child and 3
     * an infant. For example, adults ["2","1"] and children ["1","0"] give adult rows for rooms 0,
     * 0 and 1, then a child row for room 0, so totals are 3 adults and 1 child.
     */
    private void setupPassengersWhenHotelNotChoosed()
    {
        int countTotalAdults = 0 ;
        int countTotalChildren = 0 ;
        int countTotalInfants = 0 ;
        ArrayList<PassengerInfo> passengersList = new ArrayList<>() ;
        for (int roomIndex = 0 ; roomIndex < onlineTourRequest.getAdults().size() ; roomIndex++)
        {
            PassengerInfo passengerInfo = new PassengerInfo() ;
            passengerInfo.setRoom(String.valueOf(roomIndex));
            // One PassengerInfo is created per room and added once for each adult counted in that
            // room, so a room with a count of 0 adds no row.
            for (int adultIndex = 0 ; adultIndex < Integer.valueOf(onlineTourRequest.getAdults().get(roomIndex)) ; adultIndex++)
            {
                countTotalAdults++ ;
                passengerInfo.setAgeLevel(String.valueOf(1));
                passengersList.add(passengerInfo) ;
            }
        }
        for (int roomIndex = 0 ; roomIndex < onlineTourRequest.getChilds().size() ; roomIndex++)
        {
            PassengerInfo passengerInfo = new PassengerInfo() ;
            passengerInfo.setRoom(String.valueOf(roomIndex));
            for (int childIndex = 0 ; childIndex < Integer.valueOf(onlineTourRequest.getChilds().get(roomIndex)) ; childIndex++)
            {
                countTotalChildren++ ;
                passengerInfo.setAgeLevel(String.valueOf(2));
                passengersList.add(passengerInfo) ;
            }
        }
        for (int roomIndex = 0 ; roomIndex < onlineTourRequest.getInfants().size() ; roomIndex++)
        {
            PassengerInfo passengerInfo = new PassengerInfo() ;
            passengerInfo.setRoom(String.valueOf(roomIndex));
            for (int infantsIndex = 0 ; infantsIndex < Integer.valueOf(onlineTourRequest.getInfants().get(roomIndex)) ; infantsIndex++)
            {
                countTotalInfants++ ;
                passengerInfo.setAgeLevel(String.valueOf(3));
                passengersList.add(passengerInfo) ;
            }
        }
        // The summary label uses the same totals that decide how many rows are created, so the
        // label always matches the list length.
        handleTxtPassengerNumber(countTotalAdults, countTotalChildren, countTotalInfants);
        rvPassengers.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives its own list object, while passengerInfosPermenent holds the same
        // entries. After the first registration result, the adapter is switched to the master
        // list.
        RoomPassengerAdapterOnlineTour adapter = new RoomPassengerAdapterOnlineTour(getContext() ,passengersList , true);
        rvPassengers.setAdapter(adapter);
        passengerInfosPermenent.addAll(passengersList);
        adapter.setHotelSelectItemList(new SelectItemList<PassengerInfo>()
        {
            @Override
            public void onSelectItem(PassengerInfo model, int position)
            {
                // The position is stored before the activity starts, because the result callback
                // gets no position back.
                choosedPersonPosition = position ;
                Intent intent =  new Intent(getActivity() , ActivityRegisterPassengerOnlineTourInternational.class);
                intent.putExtra(PassengerInfo.class.getName() , model) ;
                intent.putExtra(OnlineTourRequest.class.getName() , onlineTourRequest);
                // Request code 1 must match the check in onActivityResult; other codes are ignored
                // there.
                startActivityForResult(intent , 1) ;

            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // request 1 is the passenger form, result 101 means the passenger was saved
        if (requestCode == 1)
        {
            // Any other result code, such as the user backing out, leaves the list and adapter
            // unchanged.
            if (resultCode == ActivityRegisterPassengerOnlineTourInternational.RESULT_OK_ADD_PASSENGER)
            {
                try
                {
                    PassengerInfo passengerInfo  = data.getParcelableExtra(PassengerInfo.class.getName()) ;
                    // The returned passenger replaces the tapped slot, and the adapter is then
                    // pointed at the master list so the row shows the new data. If anything here
                    // throws, for example because data is null, the exception is swallowed and the
                    // list stays as it was.
                    passengerInfosPermenent.set(choosedPersonPosition, passengerInfo);
                    ((RoomPassengerAdapterOnlineTour)rvPassengers.getAdapter()).setItemList(passengerInfosPermenent);
                }catch (Exception ex){}
            }
        }
        // The base call runs for every request code, after this fragment's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
