/*
 * Shows the final invoice for an international online tour package, which bundles a round-trip
 * flight, a hotel, a room and passengers, and then hands the user to an external payment page. The
 * three request and response models come from fragment arguments. onCreateView fills the flight,
 * hotel, room, passenger and price sections from them. The next-step button sets hasReserve and
 * opens the payment link in a custom tab. When the fragment resumes, checkStatusPay asks the
 * server whether the ticket was bought and shows a status dialog. A confirmed payment opens the
 * ticket screen and finishes the host activity.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.LegsParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.LegsResponseParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternational;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.HotelMoreInfoRoom;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.MainResponseFacotrModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter.RoomPassengerAdapterOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.InternationalHotelOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourReserveInternationalRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Presenter.OnlineTourInternationalApi;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.TimeDate;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.View.ToastMessageBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Fragment that owns the whole invoice screen and the post-payment status dialog; every view it
 * touches lives under the view field, so the setup methods may only run after onCreateView has
 * inflated it.
 */
public class FragmentFactorOnlineTourInternational extends Fragment {
    private View view;

    private NestedScrollView relativeFactor;
    private LinearLayout linearNextStep, linearPreviousStep, linearAdult, linearInfant, linearChild;
    private TextView txtAdultPrice, txtAdultNumber, txtInfantPrice, txtInfantNumber, txtChildPrice, txtChildNumber,
            txtTotalPrice;


    /**
     * Search request holding per-room passenger counts and the IATA city lookup map; it is read by
     * setupFactor, getCityInfo and setupFlight.
     */
    private OnlineTourRequest onlineTourRequest;
    /**
     * Reservation request carrying the chosen flight (carriage), hotel, room and passenger list
     * that the setup methods render.
     */
    private OnlineTourReserveInternationalRequest onlineTourReserveInternationalRequest;
    /**
     * Invoice response; its viewparams give the ticket id for the payment inquiry, the payment
     * link and the per-type and final prices.
     */
    private MainResponseFacotrModel mainResponseFacotrModel;
    private OnlineTourInternationalApi onlineTourInternationalApi;
    private AlertDialog alertDialog;
    /**
     * Built at the end of setupFlight with the city map, then passed by the refund-details
     * selector to the flight pager fragment.
     */
    private PackageCompletedFlightInternational packageCompletedFlightInternational;


    private RecyclerView rvPassengers;

    /**
     * hasReserve becomes true once the user is sent to the payment page; checkStatusPay does
     * nothing until then. hasPayment is only saved and restored here.
     */
    private Boolean hasReserve = false, hasPayment = false;


    /**
     * Packs the three models into the arguments bundle under their class names, which are the same
     * keys onCreate, onSaveInstanceState and openGetTicketsActivity use.
     */
    public static FragmentFactorOnlineTourInternational newInstance(OnlineTourRequest onlineTourRequest, OnlineTourReserveInternationalRequest onlineTourReserveInternationalRequest
            , MainResponseFacotrModel mainResponseFacotrModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
        bundle.putParcelable(OnlineTourReserveInternationalRequest.class.getName(), onlineTourReserveInternationalRequest);
        bundle.putParcelable(MainResponseFacotrModel.class.getName(), mainResponseFacotrModel);
        FragmentFactorOnlineTourInternational fragmentFactorOnlineTourInternational = new FragmentFactorOnlineTourInternational();
        fragmentFactorOnlineTourInternational.setArguments(bundle);
        return fragmentFactorOnlineTourInternational;
    }

    /**
     * Persists the models and both flags under the same keys the arguments use, so a recreated
     * fragment can read them back in onActivityCreated.
     */
    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        if (outState != null) {
            outState.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
            outState.putParcelable(OnlineTourReserveInternationalRequest.class.getName(), onlineTourReserveInternationalRequest);
            outState.putParcelable(MainResponseFacotrModel.class.getName(), mainResponseFacotrModel);
            outState.putBoolean("hasReserve", hasReserve);
            outState.putBoolean("hasPayment", hasPayment);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores state saved by onSaveInstanceState. Because onActivityCreated runs after
     * onCreateView, the restored hasReserve does not affect the fill step in
     * initialComponentFragment; it only affects later calls such as checkStatusPay from onResume.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            onlineTourRequest = (OnlineTourRequest) savedInstanceState.getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveInternationalRequest = (OnlineTourReserveInternationalRequest) savedInstanceState.getParcelable(OnlineTourReserveInternationalRequest.class.getName());
            mainResponseFacotrModel = (MainResponseFacotrModel) savedInstanceState.getParcelable(MainResponseFacotrModel.class.getName());
            hasReserve = savedInstanceState.getBoolean("hasReserve");
            hasPayment = savedInstanceState.getBoolean("hasPayment");
        }
    }

    /**
     * Reads the three models from the arguments. Every setup method dereferences them, so the
     * fragment must be created through newInstance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            onlineTourRequest = (OnlineTourRequest) bundle.getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveInternationalRequest = (OnlineTourReserveInternationalRequest) bundle.getParcelable(OnlineTourReserveInternationalRequest.class.getName());
            mainResponseFacotrModel = (MainResponseFacotrModel) bundle.getParcelable(MainResponseFacotrModel.class.getName());
        }
    }

    /**
     * Inflates the invoice layout and binds and fills it immediately. This creates
     * onlineTourInternationalApi, which checkStatusPay needs, before the first onResume.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_factor_online_tour_international, container, false);
        initialComponentFragment();
        return view;
    }

    /**
     * Runs on every return to the screen, including coming back from the payment custom tab. That
     * return is when the payment status gets checked.
     */
    @Override
    public void onResume() {
        super.onResume();

        checkStatusPay();
    }

    /**
     * Status codes passed to showDialogStatus to pick the dialog text, progress visibility and
     * which ViewFlipper child of buttons is shown.
     */
    private int SHOW_PROGRESS_STATUS = 0;
    private int ERROR_SERVER_GET_STATUS = 1;
    private int PAID_STATUS = 2;
    private int NOT_PAID_STATUS = 3;

    /**
     * Asks the server, by the invoice ticket id, whether the package was paid. Each presenter
     * callback may arrive off the main thread, so each posts its dialog work through
     * runOnUiThread. A detached fragment (getActivity() null) skips the UI work entirely.
     */
    private void checkStatusPay() {

        //if not reserve return
        if (!hasReserve)
            return;

        //if has reserve, inquire the payment status of the ticket
        onlineTourInternationalApi.hasBuyTicket(mainResponseFacotrModel.getViewparams().getTicketId(), new PaymentPresenter() {

            // The progress dialog created here becomes alertDialog, and the later result branches
            // of showDialogStatus dismiss it.
            @Override
            public void onStart() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialogStatus(SHOW_PROGRESS_STATUS);
                        }
                    });
            }

            @Override
            public void onErrorServer() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialogStatus(ERROR_SERVER_GET_STATUS);
                        }
                    });
            }

            @Override
            public void onError(String messageErrorResponse) {
                // not use
            }

            // A connection failure is shown with the same dialog as a server error, which offers a
            // re-check button.
            @Override
            public void onErrorInternetConnection() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialogStatus(ERROR_SERVER_GET_STATUS);
                        }
                    });
            }

            // The server answered, but the ticket is not paid yet, so the not-paid dialog is shown
            // with the option to pay again.
            @Override
            public void onReTryGetPayment() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialogStatus(NOT_PAID_STATUS);
                        }
                    });
            }

            @Override
            public void onFinish() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
            }

            // Confirmed payment. The PAID branch of showDialogStatus moves straight on to the
            // ticket screen without showing a dialog.
            @Override
            public void onSuccessBuy() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialogStatus(PAID_STATUS);
                        }
                    });
            }

            @Override
            public void onErrorBuy() {
                // not use
            }

            @Override
            public void onReTryGetTicket() {
                // not use
            }
        });

    }


    /**
     * Builds a new dialog on every call and stores it in alertDialog. Each result branch first
     * dismisses the previous dialog, normally the progress one, so only one is on screen. All six
     * buttons share onClickListener, which tells them apart by view id.
     */
    public void showDialogStatus(int status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        // This local view is the dialog's own layout and hides the fragment's view field inside
        // this method.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_status_insurance_pay, null);
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        TextView txtStatus = (TextView) view.findViewById(R.id.txtStatus);
        ProgressBar progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        ViewFlipper viewFlipperButtons = (ViewFlipper) view.findViewById(R.id.viewFlipperButtons);

        AppCompatButton
                btnCheckReserveAgain = (AppCompatButton) view.findViewById(R.id.btnCheckReserveAgain)
        , btnExit = (AppCompatButton) view.findViewById(R.id.btnExit)
        , btnGetInsurance = (AppCompatButton) view.findViewById(R.id.btnGetInsurance)
        , btnExit2 = (AppCompatButton) view.findViewById(R.id.btnExit2)
        , btnBuy = (AppCompatButton) view.findViewById(R.id.btnBuy)
        , btnGetInsuranceAgain = (AppCompatButton) view.findViewById(R.id.btnGetInsuranceAgain);

        btnCheckReserveAgain.setOnClickListener(onClickListener);
        btnExit.setOnClickListener(onClickListener);
        btnGetInsurance.setOnClickListener(onClickListener);
        btnExit2.setOnClickListener(onClickListener);
        btnBuy.setOnClickListener(onClickListener);
        btnGetInsuranceAgain.setOnClickListener(onClickListener);

        // While checking, the button flipper is made invisible rather than gone, so the dialog
        // keeps its size when the result replaces it.
        if (status == SHOW_PROGRESS_STATUS) {
            txtStatus.setText("در حال بررسی اطلاعات پرداختی ...");
            progress_bar.setVisibility(View.VISIBLE);
            viewFlipperButtons.setVisibility(View.INVISIBLE);
        } else if (status == ERROR_SERVER_GET_STATUS) {
            // Child 0 of the flipper holds the check-again and exit buttons used after a failed
            // inquiry.
            txtStatus.setText("خطا در دریافت اطلاعات پرداختی");
            progress_bar.setVisibility(View.INVISIBLE);
            viewFlipperButtons.setDisplayedChild(0);
            alertDialog.dismiss();
        } else if (status == PAID_STATUS) {
            txtStatus.setText(R.string.successGetOnlineTour);
            btnGetInsurance.setText(getString(R.string.getTicket));
            progress_bar.setVisibility(View.INVISIBLE);
            viewFlipperButtons.setDisplayedChild(1);

            alertDialog.dismiss();

            // Starts the ticket activity and finishes the current one, so the user cannot go back
            // to this invoice.
            openGetTicketsActivity();
            return;

        } else if (status == NOT_PAID_STATUS) {
            // Child 2 holds the buy button, which reopens the payment link, and an exit button.
            txtStatus.setText("خطا در پرداخت");
            progress_bar.setVisibility(View.INVISIBLE);
            viewFlipperButtons.setDisplayedChild(2);
            // The earlier progress dialog is closed here, as in the error branch above.
            alertDialog.dismiss();
        }

        // Reached by every status except PAID, so alertDialog always points to the dialog
        // currently shown.
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Shared handler for the status dialog buttons. Every handled case dismisses the current
     * dialog first, so the next action starts with no dialog open.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Dismisses the dialog, then runs the inquiry again, which opens a fresh progress
                // dialog.
                case R.id.btnCheckReserveAgain:
                    alertDialog.dismiss();
                    checkStatusPay();
                    break;
                // Leaves the whole flow by finishing the host activity.
                case R.id.btnExit:
                    alertDialog.dismiss();
                    getActivity().finish();
                    break;
                // In the paid layout this button is labelled get ticket and opens the ticket
                // screen.
                case R.id.btnGetInsurance:
                    alertDialog.dismiss();
                    openGetTicketsActivity();
                    break;
                case R.id.btnExit2:
                    alertDialog.dismiss();
                    break;
                // Sends the user back to the same payment link. hasReserve is already true, so the
                // status is checked again on resume.
                case R.id.btnBuy:
                    alertDialog.dismiss();
                    String url = mainResponseFacotrModel.getViewparams().getPaymentLink();
                    new CustomTabsPackages(getContext()).showUrl(url);
                    break;
            }
        }
    };


    /**
     * Forwards all three models to the ticket activity under their class-name keys, then finishes
     * the host activity so the invoice leaves the back stack.
     */
    private void openGetTicketsActivity() {
        Intent intent = new Intent(getActivity(), ActivityGetTicketsOnlineTourInternational.class);
        intent.putExtra(OnlineTourRequest.class.getName(), onlineTourRequest);
        intent.putExtra(OnlineTourReserveInternationalRequest.class.getName(), onlineTourReserveInternationalRequest);
        intent.putExtra(MainResponseFacotrModel.class.getName(), mainResponseFacotrModel);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Binds views, creates the API client and wires the next-step and back buttons. It then
     * renders the invoice sections only while no reservation has been started.
     */
    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");


        linearNextStep = (LinearLayout) view.findViewById(R.id.linearNextStep);
        linearPreviousStep = (LinearLayout) view.findViewById(R.id.linearPreviousStep);

        rvPassengers = (RecyclerView) view.findViewById(R.id.rvPassengers);

        relativeFactor = (NestedScrollView) view.findViewById(R.id.relativeFactor);
        // Hidden until setupFactor has filled the price rows and makes it visible again.
        relativeFactor.setVisibility(View.GONE);

        //factor
        txtAdultPrice = (TextView) view.findViewById(R.id.txtAdultPrice);
        txtAdultNumber = (TextView) view.findViewById(R.id.txtAdultNumber);
        txtChildPrice = (TextView) view.findViewById(R.id.txtChildPrice);
        txtInfantPrice = (TextView) view.findViewById(R.id.txtInfantPrice);
        txtInfantNumber = (TextView) view.findViewById(R.id.txtInfantNumber);
        txtChildNumber = (TextView) view.findViewById(R.id.txtChildNumber);
        txtTotalPrice = (TextView) view.findViewById(R.id.txtTotalPrice);
        linearAdult = (LinearLayout) view.findViewById(R.id.linearAdult);
        linearChild = (LinearLayout) view.findViewById(R.id.linearChild);
        linearInfant = (LinearLayout) view.findViewById(R.id.linearInfant);

        // The API client is created with the activity, so checkStatusPay can only run after this
        // method, which the onCreateView-before-onResume order ensures.
        onlineTourInternationalApi = new OnlineTourInternationalApi(getActivity());


        linearNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the browser opens. When the user returns, onResume then
                // checks the payment instead of doing nothing.
                hasReserve = true;
                String url = mainResponseFacotrModel.getViewparams().getPaymentLink();
                new CustomTabsPackages(getContext()).showUrl(url);
            }
        });

        linearPreviousStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back through the activity's back handling, which normally pops this
                // fragment off the back stack.
                getActivity().onBackPressed();
            }
        });


        //fill view
        if (!hasReserve) {
            // Order matters only for the flight section: setupFlight creates
            // packageCompletedFlightInternational, which the refund button needs later.
            setupFlight();
            setupHotel();
            setupHotelRooms();
            setupPassenger();
            setupFactor();
        }

    }

    /**
     * Fills the outbound and return flight cards from carriage legs 0 and 1, so the carriage must
     * have at least two legs, each with at least one segment. The first segment of a leg gives
     * departure data and the last gives arrival data.
     */
    private void setupFlight() {
        ImageView imgLogoAirLine = (ImageView) view.findViewById(R.id.imgLogoAirLine);
        TextView txtFlightTypeAndStops = (TextView) view.findViewById(R.id.txtFlightTypeAndStops);
        TextView txtAirlineName = (TextView) view.findViewById(R.id.txtAirlineName);

        TextView txtDetailsFlight = (TextView) view.findViewById(R.id.txtDetailsFlight);

        TextView txtOriginCity = (TextView) view.findViewById(R.id.txtOriginCity);
        TextView txtLeaveClock = (TextView) view.findViewById(R.id.txtLeaveClock);


        TextView txtDestCity = (TextView) view.findViewById(R.id.txtDestCity);

        TextView txtLandClock = (TextView) view.findViewById(R.id.txtLandClock);


        ImageView imgLogoAirLineReturn = (ImageView) view.findViewById(R.id.imgLogoAirLineReturn);
        TextView txtFlightTypeAndStopsReturn = (TextView) view.findViewById(R.id.txtFlightTypeAndStopsReturn);
        TextView txtAirlineNameReturn = (TextView) view.findViewById(R.id.txtAirlineNameReturn);

        TextView txtDetailsFlightReturn = (TextView) view.findViewById(R.id.txtDetailsFlightReturn);

        TextView txtOriginCityReturn = (TextView) view.findViewById(R.id.txtOriginCityReturn);
        TextView txtLeaveClockReturn = (TextView) view.findViewById(R.id.txtLeaveClockReturn);


        TextView txtDestCityReturn = (TextView) view.findViewById(R.id.txtDestCityReturn);

        TextView txtLandClockReturn = (TextView) view.findViewById(R.id.txtLandClockReturn);

        TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        TextView tvPrice2 = (TextView) view.findViewById(R.id.tvPrice2);
        AppCompatButton btnShowRefund = (AppCompatButton) view.findViewById(R.id.btnShowRefund);

        //set show button
        btnShowRefund.setVisibility(View.VISIBLE);

        // The carriage is the flight chosen earlier in the flow and stored on the reservation
        // request.
        AllFlightInternationalParto allFlightInternationalParto = onlineTourReserveInternationalRequest.getCarriage();


        // Leg 0 is treated as the outbound journey; with one segment, start1 and stop1 are the
        // same object.
        LegsResponseParto legsResponseParto1 = allFlightInternationalParto.getLegs().get(0);

        ArrayList<LegsParto> legsPartoList1 = legsResponseParto1.getListLegs();

        LegsParto start1 = legsPartoList1.get(0);
        LegsParto stop1 = legsPartoList1.get(legsPartoList1.size() - 1);

        String origin1 = start1.getDepartureAirportLocationCode();
        String dest1 = stop1.getArrivalAirportLocationCode();

        // The logo URL is base URL plus image folder plus the outbound airline code plus ".png".
        // If loading fails, the launcher icon is shown instead.
        String logoUrl = new StringBuilder().append(BaseConfig.BASE_URL_MASTER).append(BaseConfig.FOLDER_IMAGE_INTERNATIONAL_URL)
                .append(allFlightInternationalParto.getOutboundAirline()).append(".png").toString();
        UtilImageLoader.loadImageWithCacheGlid(getActivity(), logoUrl, imgLogoAirLine, R.mipmap.ic_launcher);

        // Zero stops shows the no-stops label. Otherwise the count is followed by the stops label,
        // for example 2 gives "2" plus that label.
        txtFlightTypeAndStops.setText(" پرواز رفت : " + (allFlightInternationalParto.getOutboundStops() == 0 ? getString(R.string.noStops)
                : String.format("%s %s", allFlightInternationalParto.getOutboundStops(), getString(R.string.stops))));

        // An empty or null equipment code becomes an empty suffix; any other value becomes a
        // leading dash, for example "X" becomes "-X".
        String equipmentCode = start1.getOperatingAirline().getEquipment();
        equipmentCode = (equipmentCode != null && equipmentCode.length() > 0) ? "-" + equipmentCode : "";
        // Gives operating code, flight number, a dash, the airline name, then the equipment
        // suffix; for example code "AB", number "12", name "Foo" and equipment "X" give "AB12-Foo
        // -X".
        txtAirlineName.setText(String.format("%s%s-%s %s", start1.getOperatingAirline().getCode(), start1.getFlightNumber()
                , allFlightInternationalParto.getOutboundAirlineName(), equipmentCode));

        // getCabinClassByCode maps the numeric cabin code to a display name, with Economy as the
        // fallback.
        txtDetailsFlight.setText(getCabinClassByCode(start1.getCabinClassCode()));

        // City names come from the city map through getCityInfo; the clock time comes from
        // TimeDate, and the Shamsi date strings go into the leave and land text views.
        txtDestCity.setText(getCityInfo(dest1).getDataF() + " - " + TimeDate.getTime(null, stop1.getArrivalDateTime()));
        txtOriginCity.setText(getCityInfo(origin1).getDataF() + " - " + TimeDate.getTime(null, start1.getDepartureDateTime()));
        txtLeaveClock.setText(start1.getDepartureDateShamsi());
        txtLandClock.setText(stop1.getArrivalDateShamsi());

        // Return Flight
        LegsResponseParto legsResponseParto2 = allFlightInternationalParto.getLegs().get(1);

        // The return card repeats the outbound steps for leg 1, using the return airline code,
        // stop count and name.
        ArrayList<LegsParto> legsPartoList2 = legsResponseParto2.getListLegs();

        LegsParto start2 = legsPartoList2.get(0);
        LegsParto stop2 = legsPartoList2.get(legsPartoList2.size() - 1);


        String logoUrl2 = new StringBuilder().append(BaseConfig.BASE_URL_MASTER).append(BaseConfig.FOLDER_IMAGE_INTERNATIONAL_URL)
                .append(allFlightInternationalParto.getReturnAirline()).append(".png").toString();
        UtilImageLoader.loadImageWithCacheGlid(getActivity(), logoUrl2, imgLogoAirLineReturn, R.mipmap.ic_launcher);

        txtFlightTypeAndStopsReturn.setText("پرواز برگشت : " + (allFlightInternationalParto.getReturnStops() == 0 ? getString(R.string.noStops)
                : String.format("%s %s", allFlightInternationalParto.getReturnStops(), getString(R.string.stops))));

        equipmentCode = start2.getOperatingAirline().getEquipment();
        equipmentCode = (equipmentCode != null && equipmentCode.length() > 0) ? "-" + equipmentCode : "";

        txtAirlineNameReturn.setText(String.format("%s%s-%s %s", start2.getOperatingAirline().getCode(), start2.getFlightNumber(),
                allFlightInternationalParto.getReturnAirlineName(), equipmentCode));

        txtDetailsFlightReturn.setText(getCabinClassByCode(start2.getCabinClassCode()));

        String origin2 = start2.getDepartureAirportLocationCode();

        txtDestCityReturn.setText(getCityInfo(stop2.getArrivalAirportLocationCode()).getDataF() + " - " +
                TimeDate.getTime(null, stop2.getArrivalDateTime()));


        txtOriginCityReturn.setText(getCityInfo(origin2).getDataF() + " - " +
                TimeDate.getTime(null, start2.getDepartureDateTime()));

        txtLeaveClockReturn.setText(start2.getDepartureDateShamsi());

        txtLandClockReturn.setText(stop2.getArrivalDateShamsi());


        // When the discounted adult price differs from the adult price, the discounted one is
        // shown as main and the original as a struck-through second price. Otherwise only the
        // adult price shows and the second view is hidden.
        if (allFlightInternationalParto.getDiscountadultprice() != allFlightInternationalParto.getAdultPrice()) {
            tvPrice.setText(getFinalPrice(String.valueOf(allFlightInternationalParto.getDiscountadultprice())));

            tvPrice2.setText(getFinalPrice(String.valueOf(allFlightInternationalParto.getAdultPrice())));
            tvPrice2.setPaintFlags(tvPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice2.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setText(getFinalPrice(String.valueOf(allFlightInternationalParto.getAdultPrice())));
            tvPrice2.setVisibility(View.GONE);
        }


        // Opens the flight details pager for the current carriage through
        // selectItemListDetailsFlightInternational; position 0 is passed but not used there.
        btnShowRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItemListDetailsFlightInternational.onSelectItem(onlineTourReserveInternationalRequest.getCarriage(), 0);
            }
        });

        // Carries the city map into the flight details pager so it can name airports the same way
        // getCityInfo does.
        packageCompletedFlightInternational = new PackageCompletedFlightInternational();
        packageCompletedFlightInternational.setLinkedTreeMapCityParto(onlineTourRequest.getLinkedTreeMapCityParto());

    }

    /**
     * Formats a price string with US grouping and appends the toman suffix. For example "1250000"
     * or "1,250,000" becomes "1,250,000 تومان".
     */
    private String getFinalPrice(String price) {
        try {
            // Existing commas are stripped first so that already-grouped input parses as a long.
            String plainPrice = price.replace(",", "");
            String finalPrice = NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(plainPrice)) + " تومان";
            return finalPrice;
        } catch (Exception ignore) {
        }
        // Non-numeric input or overflow past the long range makes Long.valueOf throw. The raw
        // string is then returned with the suffix, for example "abc" becomes "abc تومان".
        return price + " تومان";
    }


    /**
     * Looks up an IATA code in the search request's city map, where each entry is an inner map
     * with data, dataf, airport and airportf keys. Any failure is swallowed and the partly filled
     * object is still returned.
     */
    private SearchInternational getCityInfo(String yata) {
        SearchInternational searchInternational = new SearchInternational();
        try {
            // The map is Gson's LinkedTreeMap, because the city data was parsed generically and
            // kept untyped on the request.
            LinkedTreeMap iataCode = (LinkedTreeMap) onlineTourRequest.getLinkedTreeMapCityParto();
            LinkedTreeMap<String, String> iata = (LinkedTreeMap<String, String>) iataCode.get(yata);
            // The code is set before the inner lookup. If the code is missing from the map, iata
            // is null, the next line throws, and the result has only the code set.
            searchInternational.setYata(yata);
            searchInternational.setData(iata.get("data"));
            searchInternational.setDataF(iata.get("dataf"));
            searchInternational.setAirport(iata.get("airport"));
            searchInternational.setAirportF(iata.get("airportf"));
        } catch (Exception ignore) {
        }
        return searchInternational;
    }


    /**
     * Sums the per-room passenger counts and writes count and unit price rows plus the final total
     * from the invoice response. It then makes the hidden invoice section visible.
     */
    private void setupFactor() {
        relativeFactor.setVisibility(View.VISIBLE);

        // Each list holds one numeric string per room; for example adults ["2", "1"] gives 3. A
        // non-numeric entry makes Integer.valueOf throw NumberFormatException, which is not caught
        // here.
        int countAdult = 0;
        for (String num : onlineTourRequest.getAdults()) {
            countAdult += Integer.valueOf(num);
        }

        int countChild = 0;
        for (String num : onlineTourRequest.getChilds()) {
            countChild += Integer.valueOf(num);
        }
        int countInfant = 0;
        for (String num : onlineTourRequest.getInfants()) {
            countInfant += Integer.valueOf(num);
        }

        // Child and infant rows are hidden when their count is 0; the adult row always stays
        // visible.
        if (countInfant == 0)
            linearInfant.setVisibility(View.GONE);

        if (countChild == 0)
            linearChild.setVisibility(View.GONE);

        // Prices come from the server invoice, not from the flight or hotel prices shown above.
        // The total is the server's final price, not a sum computed here.
        txtAdultPrice.setText(UtilPrice.convertToToman(mainResponseFacotrModel.getViewparams().getFactor().getAdl().getPrice().doubleValue()));
        txtAdultNumber.setText(countAdult + " نفر ");

        txtChildNumber.setText(countChild + " نفر ");

        txtInfantNumber.setText(countInfant + " نفر ");

        txtChildPrice.setText(UtilPrice.convertToToman(mainResponseFacotrModel.getViewparams().getFactor().getChd().getPrice().longValue()));

        txtInfantPrice.setText(UtilPrice.convertToToman(mainResponseFacotrModel.getViewparams().getFactor().getInf().getPrice().longValue()));

        txtTotalPrice.setText(UtilPrice.convertToToman(mainResponseFacotrModel.getViewparams().getFinalPrice().longValue()));


    }

    /**
     * Lists the reservation's passengers in a vertical RecyclerView; the adapter gets false as its
     * last argument.
     */
    private void setupPassenger() {
        rvPassengers.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter takes the passenger list from the reservation request directly, so the list
        // shows whatever was entered in earlier steps.
        RoomPassengerAdapterOnlineTour adapter = new RoomPassengerAdapterOnlineTour(getContext(), onlineTourReserveInternationalRequest.getPassengers(), false);
        rvPassengers.setAdapter(adapter);

    }

    /**
     * Fills the included room card with board type, price and one line per room. The select-room
     * button is hidden because the room is already fixed.
     */
    private void setupHotelRooms() {

        View layoutRoomFactor = this.view.findViewById(R.id.layoutRoomFactor);
        LinearLayout layoutRooms = (LinearLayout) layoutRoomFactor.findViewById(R.id.layoutRooms);
        TextView tvPrice = (TextView) layoutRoomFactor.findViewById(R.id.tvPrice);
        TextView tvPrice2 = (TextView) layoutRoomFactor.findViewById(R.id.tvPrice2);
        TextView tvRoomOption = (TextView) layoutRoomFactor.findViewById(R.id.tvRoomOption);

        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        UtilFonts.overrideFonts(getActivity(), layoutRoomFactor, "iran_sans_normal.ttf");

        // The room stored on the request is cast to HotelMoreInfoRoom. Another type would throw
        // ClassCastException here.
        HotelMoreInfoRoom hotelRoomInfo = (HotelMoreInfoRoom) onlineTourReserveInternationalRequest.getRoom();

        AppCompatButton btnSelectRoom = (AppCompatButton) this.view.findViewById(R.id.btnSelectHotelRoom);

        btnSelectRoom.setVisibility(View.GONE);

        tvRoomOption.setText(hotelRoomInfo.getBoard());
        Integer tvPriceAmount = hotelRoomInfo.getPrice();
        Integer tvPriceDiscountAmount = hotelRoomInfo.getDiscountprice();
        // Integer.equals compares values, so equal boxed prices show one plain price. Different
        // ones show the discount as main and the original struck through.
        if (!tvPriceAmount.equals(tvPriceDiscountAmount)) {
            tvPrice.setText(UtilPrice.convertToToman(tvPriceDiscountAmount.intValue()));
            tvPrice2.setText(UtilPrice.convertToToman(tvPriceAmount.intValue()));
            tvPrice2.setPaintFlags(tvPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice2.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setText(UtilPrice.convertToToman(tvPriceAmount.intValue()));
            tvPrice2.setVisibility(View.GONE);
        }

        //add rooms
        for (int i = 0; i < hotelRoomInfo.getRooms().getRoomInfoList().size(); i++) {
            // For each room, an empty horizontal row and then the room text view are both appended
            // to layoutRooms.
            LinearLayout linearLayout = new LinearLayout(getActivity());
            UtilFonts.overrideFonts(getActivity(), linearLayout, "iran_sans_normal.ttf");
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.LEFT);
            linearLayout.setHorizontalGravity(Gravity.LEFT);
            layoutRooms.addView(linearLayout);

            // The top margin of 10 pixels spaces out consecutive room entries.
            TextView tvRoom = getTextViewValue(hotelRoomInfo.getRooms().getRoomInfoList().get(i).getRoomName(), R.color.colorPrimaryDark
                    , 10, hotelRoomInfo.getRooms().getRoomInfoList().get(i).getCountAdult(), hotelRoomInfo.getRooms().getRoomInfoList().get(i).getCountChild());

            layoutRooms.addView(tvRoom);
        }

    }

    /**
     * Builds a wrap-content text view holding the room name, a line break and the guest counts.
     * Margins and padding are raw pixels, while the text size comes from a dimension resource.
     */
    private TextView getTextViewValue(String name, int color, int top, int adult, int child) {
        TextView tvRoom1Value = new TextView(getActivity());
        UtilFonts.overrideFonts(getActivity(), tvRoom1Value, "iran_sans_normal.ttf");
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top argument sets only the top margin; the side margins are a fixed 10 pixels.
        p.setMargins(10, top, 10, 0);
        tvRoom1Value.setLayoutParams(p);
        tvRoom1Value.setTextColor(getResources().getColor(color));
        tvRoom1Value.setPadding(5, 5, 5, 5);
        tvRoom1Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._7ssp));
        StringBuilder sb = new StringBuilder();
        sb.append(name).append("\n");

        // With no children only the adult count is written, for example "( 2 بزرگسال  ) ".
        // Otherwise the child count is added after a conjunction.
        if (child == 0) {
            sb.append("( ").append(adult).append(" بزرگسال ").append(" ) ");
        } else {
            sb.append("( ").append(adult).append(" بزرگسال ").append(" و ")
                    .append(child).append(" کودک ").append(" ) ");
        }
        tvRoom1Value.setText(sb);
        return tvRoom1Value;
    }

    /**
     * Fills the included hotel card with image, name, address, star rating and price from the
     * reservation's hotel.
     */
    private void setupHotel() {
        View layoutHotelFactor = this.view.findViewById(R.id.layoutHotelFactor);//include
        TextView tvPrice = (TextView) layoutHotelFactor.findViewById(R.id.tvPrice);
        TextView tvPrice2 = (TextView) layoutHotelFactor.findViewById(R.id.tvPrice2);
        TextView txtHotelName = (TextView) layoutHotelFactor.findViewById(R.id.txtHotelName);
        RatingBar rbHotelRate = (RatingBar) layoutHotelFactor.findViewById(R.id.rbHotelRate);
        TextView txtHotelAddress = (TextView) layoutHotelFactor.findViewById(R.id.txtHotelAddress);
        ImageView imgService = (ImageView) layoutHotelFactor.findViewById(R.id.imgService);

        TextView txtRoomHotelStatus = (TextView) layoutHotelFactor.findViewById(R.id.txtRoomHotelStatus);
        txtRoomHotelStatus.setSelected(true); //to marquee txt


        InternationalHotelOnlineTour hotelResponse = onlineTourReserveInternationalRequest.getHotel();

        String image = hotelResponse.getHotelImage();
        UtilImageLoader.loadImageWithCacheGlid(getContext(), image, imgService, R.drawable.no_image_hotel);

        txtHotelName.setText(hotelResponse.getHotelName());

        txtHotelAddress.setText(hotelResponse.getAddress());

        // The star string is parsed as a float. An empty or null value leaves 0, which hides the
        // rating bar, and a non-numeric value throws.
        float rate = 0;

        if (hotelResponse.getHotelStar() != null && hotelResponse.getHotelStar().length() > 0)
            rate = Float.valueOf(hotelResponse.getHotelStar());

        if (rate == 0) {
            rbHotelRate.setVisibility(View.GONE);
        } else {
            rbHotelRate.setVisibility(View.VISIBLE);
            // The number of stars is rounded up so a fractional rating fits; for example "3.5"
            // gives 4 stars with 3.5 filled.
            rbHotelRate.setNumStars((int) Math.ceil(rate));
            rbHotelRate.setRating(rate);
        }


        // Both hotel prices are numeric strings. Long.parseLong throws on empty or non-numeric
        // values, and nothing catches it in this method.
        long price = Long.parseLong(hotelResponse.getPrice());
        long discountPrice = Long.parseLong(hotelResponse.getDiscountprice());
        if (price != discountPrice) {
            tvPrice.setText(UtilPrice.convertToToman(discountPrice));
            tvPrice2.setText(UtilPrice.convertToToman(price));
            tvPrice2.setPaintFlags(tvPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice2.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setText(UtilPrice.convertToToman(price));
            tvPrice2.setVisibility(View.GONE);
        }


    }

    /**
     * Maps codes 2 to 6 to premium economy through premium first. Every other value, including 0
     * and 1, falls through to Economy.
     */
    public String getCabinClassByCode(int status) {
        switch (status) {
            case 2:
                return "Premium Economy";
            case 3:
                return "Business";
            case 4:
                return "Premium Business";
            case 5:
                return "First";
            case 6:
                return "Premium First";

        }
        return "Economy";
    }

    /**
     * Handles the refund-details button by opening the flight pager fragment for a selected
     * AllFlightInternationalParto. Items of any other type are ignored.
     */
    private SelectItemList<Object> selectItemListDetailsFlightInternational = new SelectItemList<Object>() {
        @Override
        public void onSelectItem(Object item, int position) {

            try {
                if (item instanceof AllFlightInternationalParto) {
                    UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), PagerFragmentOnlineTour
                            .newInstance((AllFlightInternationalParto) item, packageCompletedFlightInternational, false));
                }
            } catch (Exception ignore) {
                // Any exception while opening the pager, such as a detached activity, is caught
                // and a contact-support message is shown instead.
                ToastMessageBar.show(getActivity(), R.string.msgErrorRunningSupportContact);
            }
        }
    };


}
