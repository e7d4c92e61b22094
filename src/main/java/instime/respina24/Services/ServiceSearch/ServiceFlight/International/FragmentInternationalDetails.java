/*
 * Builds one passenger row per seat from the adult, child and infant counts when the fragment is
 * created, then inflates and wires the form once and keeps it because the instance is retained.
 * Tapping a row opens ActivityRegisterPassengerInternational with request code 1, and the filled
 * passenger comes back through onActivityResult into the adapter at the same index. The register
 * button checks the adapter and the contact fields, saves the mobile and email, and sends one
 * booking request. The request's callbacks run on the UI thread, and the button stays disabled
 * until the call finishes. A success stores the response and switches to the pre-invoice, whose
 * pay button passes that stored response to GetStatusFragment.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RefundDetail;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.ListPassengerInternationalListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.PaymentInternationalFlightListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightInternationalRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightsNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.NewFlightParams;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RegisterPassengerRequest2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RegisterPassengerResponse2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.SelectItemPassengerInternational;
import instime.respina24.Tools.BaseController.BaseAppKeyAndSecret;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;
import instime.respina24.Tools.View.Validation.ValidationClass;

import java.util.ArrayList;

/**
 * The booking step of an international flight: one row per passenger of the search (adults,
 * children, infants), each filled in ActivityRegisterPassengerInternational; the buyer's mobile and
 * email and an optional discount code; reserve (internationalflight/registerflight); then the
 * pre-invoice and the pay button, which opens the bank page and shows the payment status
 * (GetStatusFragment).
 */
public class FragmentInternationalDetails extends Fragment {

    /**
     * The inflated layout. Because the instance is retained, onCreateView returns this same view
     * rather than inflating a new one.
     */
    private View view;
    private FlightsNew flightsNew;
    /**
     * Supplies the passenger counts, the search id sent with the booking, and the origin and
     * destination shown in the toolbar.
     */
    private PackageCompletedFlightInternational packageCompletedFlightInternational;
    /**
     * Adults come first, then children, then infants. The adapter is built on this list, and the
     * index sent to the registration activity is a position in it.
     */
    private ArrayList<PassengerInfo> passengers;
    private ListPassengerInternationalListAdapter passengerAdapter;
    /**
     * Null until a booking succeeds; the pay button hands it to GetStatusFragment.
     */
    private RegisterPassengerResponse2 registerPassengerResponse;

    private EditText edtMobile, edtEmail, edtDiscountCode;
    private CheckBox chkDisCount;
    private AppCompatButton btnRegister;
    private MessageBarNew messageBarNew;
    private ViewFlipper viewFlipper;

    /**
     * The bundle keys are class names, and onCreate reads them back with the same keys.
     */
    public static FragmentInternationalDetails newInstance(FlightsNew flightsNew, PackageCompletedFlightInternational packageCompletedFlightInternational) {
        Bundle args = new Bundle();
        FragmentInternationalDetails fragment = new FragmentInternationalDetails();
        args.putParcelable(FlightsNew.class.getName(), flightsNew);
        args.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fields, including the view and the passenger list, across configuration
        // changes; onCreateView relies on this when it checks view.
        setRetainInstance(true);
        if (getArguments() != null) {
            flightsNew = getArguments().getParcelable(FlightsNew.class.getName());
            packageCompletedFlightInternational = (PackageCompletedFlightInternational) getArguments().getSerializable(PackageCompletedFlightInternational.class.getName());
        }
        // Type codes are "1" adult, "2" child, "3" infant. For example, counts "2", "1" and null
        // give three rows typed 1, 1, 2.
        passengers = new ArrayList<>();
        FlightInternationalRequest request = packageCompletedFlightInternational.getFlightInternationalRequest();
        addPassengers(request.getAdult(), "1");
        addPassengers(request.getChild(), "2");
        addPassengers(request.getInfant(), "3");
    }

    private void addPassengers(String count, String typep) {
        // A null or empty count adds no passengers. A non-numeric count makes parseInt throw
        // NumberFormatException out of onCreate.
        int number = count == null || count.isEmpty() ? 0 : Integer.parseInt(count);
        for (int i = 0; i < number; i++)
            passengers.add(new PassengerInfo(typep));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and attaches listeners, so a retained view never gets them
        // twice.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_international_details, container, false);
            initialComponentFragment();
        }
        return view;
    }

    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        setupHeaderToolbar();
        viewFlipper = view.findViewById(R.id.viewFlipper);
        messageBarNew = view.findViewById(R.id.messageBar);

        RecyclerView rvPassengers = view.findViewById(R.id.rvPassengers);
        rvPassengers.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The price list is ordered adult, child, infant, the same order as the type codes.
        passengerAdapter = new ListPassengerInternationalListAdapter(getActivity(), getListPrice(), passengers, selectItemPassenger);
        rvPassengers.setAdapter(passengerAdapter);

        edtMobile = view.findViewById(R.id.edtMobile);
        edtEmail = view.findViewById(R.id.edtEmail);
        edtDiscountCode = view.findViewById(R.id.edtDiscountCode);
        chkDisCount = view.findViewById(R.id.chkDisCount);
        // Stays disabled until the discount box is checked.
        edtDiscountCode.setEnabled(false);
        chkDisCount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking disables the field again but keeps its text. register sends that text
                // only while the box is checked.
                edtDiscountCode.setEnabled(b);
                edtDiscountCode.requestFocus();
            }
        });
        DataSaver dataSaver = new DataSaver(getActivity());
        // Prefills from the values register saved last time.
        edtMobile.setText(dataSaver.getMobile());
        edtEmail.setText(dataSaver.getEmail());

        btnRegister = view.findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    /** Prices in toman per passenger type: adult, child, infant. */
    private ArrayList<String> getListPrice() {
        ArrayList<String> listPrice = new ArrayList<>();
        // Uses the discounted adult price whenever it is not null, even if it is empty, and only
        // otherwise the plain adult price.
        listPrice.add(toToman(flightsNew.getDiscountadultprice() != null ? flightsNew.getDiscountadultprice() : flightsNew.getAdultPrice()));
        listPrice.add(toToman(flightsNew.getChildPrice()));
        listPrice.add(toToman(flightsNew.getInfantPrice()));
        return listPrice;
    }

    private String toToman(String rial) {
        try {
            // Strips the commas and divides by ten using integer division. For example,
            // "1,250,005" becomes 1250005 and then "125000". A null or non-numeric input is caught
            // and gives an empty string.
            return String.valueOf(Long.parseLong(rial.replace(",", "")) / 10);
        } catch (Exception e) {
            return "";
        }
    }

    private SelectItemPassengerInternational selectItemPassenger = new SelectItemPassengerInternational() {
        @Override
        public void onSelectItem(PassengerInfo item, int position) {
            Intent intent = new Intent(getActivity(), ActivityRegisterPassengerInternational.class);
            intent.putExtra(PassengerInfo.class.getName(), item);
            intent.putExtra("index", position);
            // True for "1" or for "true" in any case; null or any other value gives false.
            intent.putExtra("isPassportIssueDateMandatory", "1".equals(flightsNew.getIsPassportIssueDateMandatory()) || "true".equalsIgnoreCase(flightsNew.getIsPassportIssueDateMandatory()));
            // Request code 1 is the one onActivityResult matches.
            startActivityForResult(intent, 1);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Acts only when the result code is exactly 1, which is not Activity.RESULT_OK (-1). Any
        // other result, including a cancel, changes nothing.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            PassengerInfo passengerInfo = data.getParcelableExtra(PassengerInfo.class.getName());
            int index = data.getIntExtra("index", -1);
            // An index outside the list, or a missing passenger, is ignored rather than updating a
            // wrong row.
            if (passengerInfo != null && index >= 0 && index < passengers.size()) {
                // Sets -1 through setHasValidate before the adapter takes the passenger.
                passengerInfo.setHasValidate(-1);
                passengerAdapter.update(index, passengerInfo);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The same checks as the domestic booking: every passenger complete, a mobile of at least ten
     * digits, a valid email and, with the discount box checked, a code.
     */
    private void register() {
        Keyboard.closeKeyboard(getActivity());
        // The checks run in order, and the first failure shows a toast and returns without sending
        // anything.
        if (!passengerAdapter.validateInfoPassenger()) {
            ToastMessageBar.show(getActivity(), R.string.msgErrorPassengerInfo);
            return;
        }
        // Persian digits are converted before the length check. The check counts every character,
        // so "912345678" fails and "09123456789" passes.
        String mobile = Keyboard.convertPersianNumberToEngNumber(edtMobile.getText().toString());
        String email = Keyboard.convertPersianNumberToEngNumber(edtEmail.getText().toString());
        if (mobile.length() < 10) {
            ToastMessageBar.show(getActivity(), R.string.validateMobile);
            return;
        }
        if (!ValidationClass.validateEmail(email)) {
            ToastMessageBar.show(getActivity(), R.string.validateEmail);
            return;
        }
        // A code made only of spaces counts as empty.
        if (chkDisCount.isChecked() && edtDiscountCode.getText().toString().trim().isEmpty()) {
            ToastMessageBar.show(getActivity(), R.string.validateAcceptDiscount);
            return;
        }
        // Saved before the request is sent, so a failed booking still keeps these values for the
        // next prefill.
        new DataSaver(getActivity()).setEmailMobile(mobile, email);

        // Built from the same passenger list that the adapter just validated.
        RegisterPassengerRequest2 request = new RegisterPassengerRequest2(passengers);
        BaseAppKeyAndSecret key = new DataSaver(getActivity()).getConfig().getConfig();
        // If the server no longer knows this search id, it answers with the 1230 case handled in
        // onError.
        request.setIdSearch(packageCompletedFlightInternational.getSearchIdNewApi());
        request.setCellphone(mobile);
        request.setEmail(email);
        request.setOs("android");
        request.setVersion(String.valueOf(versionCode()));
        request.setAppKey(key.getAppKey());
        request.setAppSecret(key.getAppSecret());
        // Sends "1" when the box is checked and an empty string otherwise. The code's digits are
        // converted the same way as the mobile.
        request.setDisscountHas(chkDisCount.isChecked() ? "1" : "");
        request.setDiscountCode(chkDisCount.isChecked() ? Keyboard.convertPersianNumberToEngNumber(edtDiscountCode.getText().toString()) : "");
        // The answer arrives through registerPresenter.
        new InternationalApi(getActivity()).bookingPassenger(request, registerPresenter);
    }

    /** The app's version code, as the other requests send it; 1 if it cannot be read. */
    private int versionCode() {
        try {
            // Any exception, including a fragment with no attached activity, gives 1.
            return getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Every callback except noResult first checks that the fragment still has an activity and then
     * runs on the UI thread. A callback that arrives after detaching is dropped.
     */
    private ResultSearchPresenter<RegisterPassengerResponse2> registerPresenter = new ResultSearchPresenter<RegisterPassengerResponse2>() {
        @Override
        public void onStart() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Disabling the button keeps a second booking from starting while one is
                        // in flight; onFinish enables it again.
                        btnRegister.setEnabled(false);
                        messageBarNew.showMessageBar(R.string.reserving);
                    }
                });
        }

        @Override
        public void onSuccessResultSearch(final RegisterPassengerResponse2 result) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.hideMessageBar();
                        // Stored before showPreInvoice so that the pay button's listener can pass
                        // it on.
                        registerPassengerResponse = result;
                        showPreInvoice(result.getParams());
                    }
                });
        }

        @Override
        public void onError(final String msg) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 1230: the search is no longer valid; the list has to be searched again.
                        if ("1230".equals(msg)) {
                            messageBarNew.showMessageBar(R.string.flightintl_msg_search_expired);
                            messageBarNew.setTitleButton(R.string.tryAgainSearch);
                            messageBarNew.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Pops every entry of the activity's back stack, including the
                                    // first, so the user leaves all added fragments and must
                                    // search again.
                                    getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                }
                            });
                        } else {
                            // Shows the server's text as it is. Retry runs register again.
                            messageBarNew.showMessageBar(msg);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(retryListener);
                        }
                    }
                });
        }

        @Override
        public void onErrorServer(int code) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.msgErrorRegister);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(retryListener);
                    }
                });
        }

        @Override
        public void onErrorInternetConnection() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.msgErrorInternetConnection);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(retryListener);
                    }
                });
        }

        // Does nothing here.
        @Override
        public void noResult(int code) {
        }

        @Override
        public void onFinish() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnRegister.setEnabled(true);
                    }
                });
        }
    };

    /**
     * Hides the bar and calls register again, which repeats every check using the current field
     * values.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            messageBarNew.hideMessageBar();
            register();
        }
    };

    /** The pre-invoice: passengers, prices, discount and the sum to pay, then the pay button. */
    private void showPreInvoice(final NewFlightParams params) {
        // Four rows: the passenger count as given, then the price, discount and final price, each
        // converted to toman by UtilPrice.
        ArrayList<RefundDetail> rows = new ArrayList<>();
        rows.add(new RefundDetail(params.getNumberp(), getString(R.string.flightintl_passenger_count)));
        rows.add(new RefundDetail(UtilPrice.convertToToman(params.getPrice()), getString(R.string.flightintl_price)));
        rows.add(new RefundDetail(UtilPrice.convertToToman(params.getDiscount()), getString(R.string.flightintl_discount)));
        rows.add(new RefundDetail(UtilPrice.convertToToman(params.getFinalprice()), getString(R.string.flightintl_final_price)));
        RecyclerView rvFactor = view.findViewById(R.id.rvFactor);
        rvFactor.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvFactor.setAdapter(new PaymentInternationalFlightListAdapter(getActivity(), rows));
        // Switches the flipper to its second child.
        viewFlipper.setDisplayedChild(1);

        // The listener is set on every call, replacing the earlier one. Each tap opens the payment
        // link and adds a new GetStatusFragment.
        view.findViewById(R.id.btnPayment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomTabsPackages(getActivity()).showUrl(params.getPaymentLink());
                UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), GetStatusFragment.newInstance(registerPassengerResponse, flightsNew, packageCompletedFlightInternational));
            }
        });
    }

    private void setupHeaderToolbar() {
        // Any exception is swallowed and the toolbar keeps its inflated text.
        try {
            TextView tvTitleToolbar = view.findViewById(R.id.txtTitleMenu);
            TextView tvSubTitleToolbar = view.findViewById(R.id.txtSubTitleMenu);
            FlightInternationalRequest request = packageCompletedFlightInternational.getFlightInternationalRequest();
            // The destination is shown before the origin, for example "B < A" for a flight from A
            // to B.
            tvTitleToolbar.setText(request.getDestination() + " < " + request.getOrigin());
            tvSubTitleToolbar.setText(R.string.flightintl_passengers_info);
            ImageView btnBack = view.findViewById(R.id.btnBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        } catch (Exception e) {
        }
    }
}
