/*
 * Collects passenger details and contact data for a domestic online tour reservation, sends the
 * reservation and opens the factor screen when it succeeds. The two parcelable requests come in
 * through the arguments. onCreateView builds one blank passenger row per counted adult, child and
 * infant. Tapping a row starts the passenger registration activity, and onActivityResult writes
 * the returned passenger back into passengerInfosPermenent at choosedPersonPosition. The next-step
 * button checks every name, then opens a dialog for mobile, email and discount code; doReserve
 * sends the filled request, and its callbacks lock and unlock that dialog around the call.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic;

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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter.RoomPassengerAdapter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.HotelRoom;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.MainResponseFacotrModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourReserveDomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.PassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.UserInfo;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter.OnlineTourDomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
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

public class FragmentGetUserInfoOnlineTourDomestic extends Fragment {

    private LinearLayout linearRooms, linearNextStep;
    private RecyclerView rvPassengers;
    /**
     * Row index of the passenger whose registration activity is open; onActivityResult writes the
     * returned passenger into passengerInfosPermenent at this index, so it must be set before each
     * launch.
     */
    private int choosedPersonPosition;
    private OnlineTourRequest onlineTourRequest;
    private OnlineTourReserveDomesticRequest onlineTourReserveDomesticRequest;
    /**
     * Passenger list that validation checks and the reservation sends. In the flat path it holds
     * every passenger. A room tap replaces its contents with that room's list.
     */
    private ArrayList<PassengerInfo> passengerInfosPermenent = new ArrayList<>();
    /**
     * Adapter that onActivityResult refreshes with passengerInfosPermenent; it must belong to the
     * list the tapped row came from, or the wrong list is redrawn.
     */
    private RoomPassengerAdapter roomPassengerAdapterPermenent;
    private OnlineTourDomesticApi onlineTourDomesticApi;
    private AlertDialog alertDialog;
    private EditText edtMobile, edtEmail, edtDiscountCode;
    private CheckBox chkAcceptRule;
    private boolean isHotelChoosed;
    /**
     * Passengers registered across all rooms; only the request-code-0 result path adds to it or
     * overwrites an entry.
     */
    private ArrayList<PassengerInfo> allPassengerInformationList = new ArrayList<>();
    private int indexOfPassengerInGlobalList;
    /**
     * True when a room tap opened a passenger that already has a Persian name, so the result
     * replaces entry indexOfPassengerInGlobalList instead of being appended.
     */
    private boolean isEditPassenger = true;
    private ButtonWithProgress btnReserve;
    /**
     * Running total of passenger slots created in room layouts, counting both capacity and chosen
     * extra persons.
     */
    private int allRoomCount = 0;
    private android.widget.CheckBox chkDisCount;

    /**
     * Stores both requests under their class names; onCreate and onSaveInstanceState use the same
     * keys, so a key change must be made in all three places.
     */
    public static FragmentGetUserInfoOnlineTourDomestic newInstance(OnlineTourRequest onlineTourRequest, OnlineTourReserveDomesticRequest onlineTourReserveDomesticRequest) {

        Bundle args = new Bundle();
        args.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
        args.putParcelable(OnlineTourReserveDomesticRequest.class.getName(), onlineTourReserveDomesticRequest);

        FragmentGetUserInfoOnlineTourDomestic fragment = new FragmentGetUserInfoOnlineTourDomestic();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // onCreateView reads onlineTourRequest right away, so the arguments from newInstance
            // are required; without them the passenger setup fails on a null request.
            onlineTourRequest = bundle.getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveDomesticRequest = bundle.getParcelable(OnlineTourReserveDomesticRequest.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current request objects under the argument keys, so a recreated fragment gets
        // back any changes made after creation, such as the discount flag.
        if (outState != null) {
            outState.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
            outState.putParcelable(OnlineTourReserveDomesticRequest.class.getName(), onlineTourReserveDomesticRequest);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the passenger rows are already built from
        // the argument copy; the restored requests replace the fields only for the later dialog
        // and reservation.
        if (savedInstanceState != null) {
            onlineTourRequest = savedInstanceState.getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveDomesticRequest = savedInstanceState.getParcelable(OnlineTourReserveDomesticRequest.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_get_user_info_online_tour, container, false);
        initialComponentFragment(rootView);
        return rootView;
    }

    private void initialComponentFragment(final View rootView) {
        // Applies the app font to the whole inflated tree before the lists are filled.
        UtilFonts.overrideFonts(getActivity(), rootView, "iran_sans_normal.ttf");
        linearRooms = rootView.findViewById(R.id.linearRooms);
        linearNextStep = rootView.findViewById(R.id.linearNextStep);
        rvPassengers = rootView.findViewById(R.id.rvPassengers);

        // Always takes the flat path without a hotel: one list of passengers built from the search
        // counts, with no per-room layouts.
        isHotelChoosed = false;
        setupPassengersWhenHotelNotChoosed();

        // The API object is built after the rows, but nothing reads it until a reservation is
        // submitted.
        onlineTourDomesticApi = new OnlineTourDomesticApi(getActivity());

        linearNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when every passenger row has a Persian name; otherwise
                // validatePassengerInfoList shows a toast and the click does nothing else.
                if (validatePassengerInfoList()) {
                    showDialogFinalPreReserve();
                }
            }
        });
    }

    /**
     * Inflates a new dialog on each call and rebinds the field views, so doReserve and its
     * callbacks always act on the most recently shown dialog.
     */
    public void showDialogFinalPreReserve() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_service_register_final_layout2, null);
        UtilFonts.overrideFonts(getActivity(), dialogView, "iran_sans_normal.ttf");

        TextView txtAcceptRule = dialogView.findViewById(R.id.txtAcceptRule);
        edtMobile = dialogView.findViewById(R.id.edtMobile);
        edtEmail = dialogView.findViewById(R.id.edtEmail);
        edtDiscountCode = dialogView.findViewById(R.id.edtDiscountCode);

        chkAcceptRule = dialogView.findViewById(R.id.chkAcceptRule);
        chkDisCount = dialogView.findViewById(R.id.chkDisCount);

        // Checking the box enables the code field and sets the request's discount flag to "1";
        // unchecking disables the field and sets the flag to an empty string.
        chkDisCount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                edtDiscountCode.setEnabled(b);
                edtDiscountCode.requestFocus();

                onlineTourReserveDomesticRequest.setDisscountHas(b ? "1" : "");
            }
        });

        // Builds the consent sentence from three spans: black lead-in text, the rules phrase in
        // the primary dark color, then black closing text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString spannableString1 = new SpannableString("با زدن دکمه رزرو، شما با ");
        spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString1.length(), 0);
        spannableStringBuilder.append(spannableString1);

        SpannableString spannableString = new SpannableString("قوانین رزرو اینترنتی");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)),
                0, spannableString.length(), 0);
        spannableStringBuilder.append(spannableString);

        SpannableString spannableString2 = new SpannableString(" موافقت کرده اید.");
        spannableString2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString2.length(), 0);
        spannableStringBuilder.append(spannableString2);

        txtAcceptRule.setText(spannableStringBuilder);
        // Tapping the consent sentence opens the domestic flight rules link in a custom tab.
        txtAcceptRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsPackages customTabsPackages = new CustomTabsPackages(getActivity());
                customTabsPackages.showUrl(RespinaConst.RULE_LINK_FLIGHT_DOMESTIC);
            }
        });

        // The checkbox title opens the general rules link, a different constant from the
        // sentence's link.
        chkAcceptRule.setCallBackTitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabsPackages customTabsPackages = new CustomTabsPackages(getActivity());
                customTabsPackages.showUrl(RespinaConst.RULE_LINK_ALL);
            }
        });

        // Prefills email and mobile from the values stored by the last successful validation.
        DataSaver dataSaver = new DataSaver(getActivity());
        edtEmail.setText(dataSaver.getEmail());
        edtMobile.setText(dataSaver.getMobile());
        btnReserve = dialogView.findViewById(R.id.btnRegister);
        // Sets the button's normal, in-progress and final labels in that order.
        btnReserve.setConfig(R.string.reserve, R.string.reserving, R.string.reserve);
        btnReserve.setBackgroundButton(R.drawable.bg_button_primary);

        builder.setView(dialogView);
        alertDialog = builder.create();
        // A transparent window lets the inflated layout's own background and shape show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnReserve.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Persian digits are converted to ASCII before validation, so the length check
                    // and the stored value use Western digits.
                    String mobile = Keyboard.convertPersianNumberToEngNumber(edtMobile.getText().toString());
                    String email = Keyboard.convertPersianNumberToEngNumber(edtEmail.getText().toString());

                    // A mobile number shorter than ten characters is rejected. For example
                    // "0912345678" has 10 characters and passes; "912345678" has 9 and fails.
                    if (mobile == null || mobile.length() == 0 || mobile.length() < 10) {
                        ToastMessageBar.show(getActivity(), R.string.validateMobile);
                    } else if (!ValidationClass.validateEmail(email)) {
                        ToastMessageBar.show(getActivity(), R.string.validateEmail);
                    } else {
                        // Contact data is saved as soon as it validates, before the server
                        // answers, so the next dialog is prefilled even if the reservation fails.
                        DataSaver dataSaver = new DataSaver(getActivity());
                        dataSaver.setEmailMobile(mobile, email);

                        UserInfo userInfo = new UserInfo();
                        userInfo.setEmail(email);
                        userInfo.setMobile(mobile);
                        // Fills the shared request: all passengers, the search id from the tour
                        // search, contact info and the discount text. The discount text is read
                        // whatever the checkbox state is.
                        onlineTourReserveDomesticRequest.setPassengers(passengerInfosPermenent);
                        onlineTourReserveDomesticRequest.setSearchId(onlineTourRequest.getSearchId());
                        onlineTourReserveDomesticRequest.setUserInfo(userInfo);
                        onlineTourReserveDomesticRequest.setDiscountCode(edtDiscountCode.getText().toString());


                        doReserve();
                    }
                } catch (Exception e) {
                    ToastMessageBar.show(getActivity(), R.string.msgErrorReserveFlight);
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Sends the reservation through the domestic tour API. Callbacks may arrive off the main
     * thread, so each one that touches views posts to the UI thread. Each is skipped once the
     * fragment has no activity.
     */
    private void doReserve() {
        onlineTourDomesticApi.doReserve(onlineTourReserveDomesticRequest, new ResultSearchPresenter<MainResponseFacotrModel>() {
            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Locks the dialog while the request runs: it can't be cancelled or
                            // dismissed by an outside touch, and inputs and the button are
                            // disabled with progress shown.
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
            public void onErrorServer(int requestCode) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A server error closes the dialog and shows the tour reservation
                            // error; onFinish then re-enables the cancelled dialog's controls.
                            alertDialog.cancel();
                            ToastMessageBar.show(getActivity(), R.string.msgErrorReserveTour);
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
                            // Without a connection the dialog closes and the internet error
                            // message is shown.
                            alertDialog.cancel();
                            ToastMessageBar.show(getActivity(), R.string.msgErrorInternetConnection);
                        }
                    });
                }
            }

            @Override
            public void noResult(int requestCode) {

            }

            @Override
            public void onSuccessResultSearch(final MainResponseFacotrModel result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog closes on every answer. A true code opens the factor
                            // screen; a false code shows the server's own message.
                            alertDialog.cancel();
                            if (result.getCode()) {
                                // Passengers are set again before the request is handed to the
                                // factor fragment, so it carries the current list.
                                onlineTourReserveDomesticRequest.setPassengers(passengerInfosPermenent);
                                openFactorFragment(result);
                            } else {
                                ToastMessageBar.show(getActivity(), result.getMsg());
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFinish() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Restores what onStart locked, whatever the outcome, so a failed or
                            // rejected call leaves the dialog usable if it is still shown.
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
        });
    }

    /**
     * Passes the search request, the filled reservation request and the server response to the
     * factor fragment and adds it through the activity's fragment manager.
     */
    private void openFactorFragment(MainResponseFacotrModel result) {
        FragmentFactorOnlineTourDomestic fragmentFromNavigator =
                FragmentFactorOnlineTourDomestic.newInstance(onlineTourRequest, onlineTourReserveDomesticRequest, result);

        UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), fragmentFromNavigator);
    }

    private boolean validatePassengerInfoList() {
        // Stops at the first passenger whose Persian name is null or empty. An empty list passes,
        // because the loop never runs.
        for (PassengerInfo passengerInfo : passengerInfosPermenent) {
            if (passengerInfo.getPersianName() == null || passengerInfo.getPersianName().equals("")) {
                ToastMessageBar.show(getContext(), getString(R.string.enterPassengerRoomList));
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one blank passenger for each unit in the adults, children and infants count strings,
     * in that order, with age levels "1", "2" and "3". For example adults ["2","1"], children
     * ["1"] and infants ["0"] give four rows: three adults, then one child. A count that isn't an
     * integer makes Integer.valueOf throw.
     */
    private void setupPassengersWhenHotelNotChoosed() {
        ArrayList<PassengerInfo> adultList = new ArrayList<>();

        for (String adult : onlineTourRequest.getAdults()) {
            for (int i = 0; i < Integer.valueOf(adult); i++) {
                PassengerInfo passengerInfo = new PassengerInfo();
                passengerInfo.setAgeLevel(String.valueOf(1));
                adultList.add(passengerInfo);
            }
        }

        for (String child : onlineTourRequest.getChilds()) {
            for (int i = 0; i < Integer.valueOf(child); i++) {
                PassengerInfo passengerInfo = new PassengerInfo();
                passengerInfo.setAgeLevel(String.valueOf(2));
                adultList.add(passengerInfo);
            }
        }

        for (String infant : onlineTourRequest.getInfants()) {
            for (int i = 0; i < Integer.valueOf(infant); i++) {
                PassengerInfo passengerInfo = new PassengerInfo();
                passengerInfo.setAgeLevel(String.valueOf(3));
                adultList.add(passengerInfo);
            }
        }

        // The list is shown first, then copied into passengerInfosPermenent. Both lists hold the
        // same passenger objects until results replace entries.
        rvPassengers.setLayoutManager(new LinearLayoutManager(getActivity()));
        RoomPassengerAdapter roomPassengerAdapter = new RoomPassengerAdapter(getContext(), adultList, true);
        rvPassengers.setAdapter(roomPassengerAdapter);
        passengerInfosPermenent.addAll(adultList);
        roomPassengerAdapterPermenent = roomPassengerAdapter;
        // A row tap records the position and starts registration with request code 1, the
        // flat-list branch of onActivityResult.
        roomPassengerAdapter.setHotelSelectItemList(new SelectItemList<PassengerInfo>() {
            @Override
            public void onSelectItem(PassengerInfo item, int position) {
                choosedPersonPosition = position;
                Intent intent = new Intent(getActivity(), ActivityRegisterPassengerOnlineTourDomestic.class);
                intent.putExtra(PassengerInfo.class.getName(), item);
                intent.putExtra(OnlineTourRequest.class.getName(), onlineTourRequest);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Inflates one card per room in the reservation request, with a title, capacity text, optional
     * extra-bed text and its own passenger list.
     */
    private void addRoomLayout() {
        LayoutInflater li = getLayoutInflater();
        for (int i = 0; i < onlineTourReserveDomesticRequest.getRooms().size(); i++) {
            View view = li.inflate(R.layout.item_hotel_room_add_passenger, linearRooms, false);
            UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

            HotelRoom hotelRoom = onlineTourReserveDomesticRequest.getRooms().get(i);
            AppCompatTextView tvTitleRoom = view.findViewById(R.id.tvTitleRoom);
            AppCompatTextView tvRoomCapacity = view.findViewById(R.id.tvRoomCapacity);
            AppCompatTextView titleExtraBed = view.findViewById(R.id.titleExtraBed);
            RecyclerView rvRoomPassengers = view.findViewById(R.id.rvRoomPassengers);

            tvTitleRoom.setText(hotelRoom.getRoomName());
            // Capacity text joins the localized label, the room's type value and the person word.
            tvRoomCapacity.setText(String.format(" %s %s %s", getActivity().getString(R.string.capacityFlight), hotelRoom.getmType(), getActivity().getString(R.string.person)));
            // The extra-bed label is hidden only when the room reports exactly "0" extra persons;
            // any other value is shown.
            if (hotelRoom.getmExtraPersons().equals("0")) {
                titleExtraBed.setVisibility(View.GONE);
            } else {
                titleExtraBed.setText(String.format(" %s %s %s ", "   +   ", hotelRoom.getmExtraPersons(), getActivity().getString(R.string.extraPerson)));
            }

            ArrayList<PassengerInfo> passengerInfos = new ArrayList<>();
            // Slots per room are the type value parsed as an integer, plus the chosen extra
            // persons. Each slot is tagged with the room's zero-based index as a string. For
            // example a type of "2" with one chosen extra person gives three slots, all tagged "0"
            // for the first room.
            for (int j = 0; j < Integer.valueOf(hotelRoom.getmType()); j++) {
                PassengerInfo passengerInfo = new PassengerInfo();
                passengerInfo.setRoom(String.valueOf(i));
                passengerInfos.add(passengerInfo);
                allRoomCount++;
            }

            if (hotelRoom.getChoosedExtraPerson() > 0)
                for (int ii = 0; ii < hotelRoom.getChoosedExtraPerson(); ii++) {
                    PassengerInfo passengerInfo = new PassengerInfo();
                    passengerInfo.setRoom(String.valueOf(i));
                    passengerInfos.add(passengerInfo);
                    allRoomCount++;
                }

            final RoomPassengerAdapter roomPassengerAdapter = new RoomPassengerAdapter(getActivity(), passengerInfos, true);
            rvRoomPassengers.setAdapter(roomPassengerAdapter);
            roomPassengerAdapter.setHotelSelectItemList(new SelectItemList<PassengerInfo>() {
                @Override
                public void onSelectItem(PassengerInfo passengerInfo, int position) {
                    // A null Persian name marks a new passenger, and its result is appended to the
                    // global list. Otherwise the passenger's current index is looked up so the
                    // result can replace it.
                    if (passengerInfo.getPersianName() == null)
                        isEditPassenger = false;
                    else {
                        isEditPassenger = true;
                        indexOfPassengerInGlobalList = allPassengerInformationList.indexOf(passengerInfo);
                    }

                    // The tapped room's adapter and items become the active list, so
                    // onActivityResult updates the room the passenger came from.
                    roomPassengerAdapterPermenent = roomPassengerAdapter;
                    passengerInfosPermenent.clear();
                    passengerInfosPermenent.addAll(roomPassengerAdapter.getItemList());
                    choosedPersonPosition = position;
                    Intent intent = new Intent(getActivity(), ActivityRegisterPassengerOnlineTourDomestic.class);
                    intent.putExtra(PassengerInfo.class.getName(), passengerInfo);
                    intent.putExtra(OnlineTourRequest.class.getName(), onlineTourRequest);
                    // Request code 0 sends the result through the room branch, which also updates
                    // allPassengerInformationList.
                    startActivityForResult(intent, 0);
                }
            });
            linearRooms.addView(view);
        }
    }

    /**
     * Handles only the registration activity's add-passenger result; any other result code leaves
     * all lists unchanged. Code 0 means the room path and code 1 the flat list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 0 && resultCode == ActivityRegisterPassengerOnlineTourDomestic.RESULT_OK_ADD_PASSENGER) {
                // The returned passenger replaces the tapped row, and the active adapter is
                // refreshed with the updated list.
                PassengerInfo passengerInfo = data.getParcelableExtra(PassengerInfo.class.getName());
                passengerInfosPermenent.set(choosedPersonPosition, passengerInfo);
                roomPassengerAdapterPermenent.setItemList(passengerInfosPermenent);

                // Editing overwrites the recorded global index; a new passenger is appended, so
                // the global list grows by one per newly named room passenger.
                if (isEditPassenger)
                    allPassengerInformationList.set(indexOfPassengerInGlobalList, passengerInfo);
                else
                    allPassengerInformationList.add(passengerInfo);
            } else if (requestCode == 1 && resultCode == ActivityRegisterPassengerOnlineTourDomestic.RESULT_OK_ADD_PASSENGER) {
                // The flat path updates only passengerInfosPermenent and its adapter; the global
                // list is not touched.
                PassengerInfo passengerInfo = data.getParcelableExtra(PassengerInfo.class.getName());
                passengerInfosPermenent.set(choosedPersonPosition, passengerInfo);
                roomPassengerAdapterPermenent.setItemList(passengerInfosPermenent);
            }
        } catch (Exception e) {

        }
        // Any exception above, such as missing result data, is caught and ignored before the call
        // reaches the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
