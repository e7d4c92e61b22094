/*
 * Shows a read-only invoice for a domestic online tour booking and then tracks its payment. Three
 * Parcelable models arrive through newInstance: the search request, the reserve request and the
 * invoice response. From these, onCreateView fills cards for the outbound and return carriage, the
 * hotel, its rooms, the passengers, extra travel services and the price totals. The next-step
 * button sets hasReserve and opens the payment link in a custom tab. Each later onResume then asks
 * OnlineTourDomesticApi whether the ticket was bought and shows a status dialog. On success the
 * fragment opens ActivityGetTicketsOnlineTourDomestic and finishes its host.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter.RoomPassengerAdapter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.Carriage;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.HotelRoom;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.MainResponseFacotrModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourReserveDomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.Travel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter.OnlineTourDomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.Util.log;

import java.util.ArrayList;
import java.util.List;

/**
 * Create instances through newInstance. onCreateView dereferences all three models without null
 * checks, so a fragment built without arguments fails as soon as its view is inflated.
 */
public class FragmentFactorOnlineTourDomestic extends Fragment {


    /**
     * Holds the passenger counts and the from/to places. The same instance is forwarded to the
     * tickets activity.
     */
    private OnlineTourRequest onlineTourRequest;
    /**
     * Holds the chosen carriages, hotel, rooms and passengers. Room order here must match the
     * order of the price-change flags in the response.
     */
    private OnlineTourReserveDomesticRequest onlineTourReserveDomesticRequest;
    /**
     * Holds the invoice prices, the ticket id and the payment link that the next-step and buy
     * buttons open.
     */
    private MainResponseFacotrModel mainResponseFacotrModel;


    private LinearLayout linearNextStep;
    private LinearLayout linearPreviousStep;

    /**
     * Is written to and read from the instance state together with hasReserve.
     */
    private Boolean hasPayment = false;
    /**
     * Becomes true once the user taps next step. From then on every onResume runs checkStatusPay.
     * It is saved in onSaveInstanceState so a recreated fragment keeps polling after returning
     * from the payment page.
     */
    private Boolean hasReserve = false;
    /**
     * Is created in initialComponentFragment. onResume runs after onCreateView, so it is set
     * before checkStatusPay can use it.
     */
    private OnlineTourDomesticApi onlineTourDomesticApi;
    /**
     * Holds only the most recently built status dialog. Both the click listener and the next
     * showDialogStatus call dismiss through this reference.
     */
    private AlertDialog alertDialog;


    //user list
    private RecyclerView rvPassengers;

    //rooms
    private LinearLayout linearRooms2;
    /**
     * Is hidden when the reserve request has no hotel id. Otherwise one row per room is added to
     * linearRooms2 inside it.
     */
    private CardView layoutRooms;


    private TextView txtTitleWent, txtTitleReturn, txtTitleHotel, txtTitlePassengers, txtTitleHotelRoom;
    private CardView layoutHotel, layoutPassengers,layoutWent,layoutReturn;
    //ImageService
    public ImageView imgService;
    //text views
    public TextView txtHotelName, txtHotelCategory, txtHotelAddress;
    //rate Bar
    public RatingBar rbHotelRate;
    /**
     * Both views include the same carriage layout, so their children share ids. Each lookup below
     * is therefore scoped to one of these two roots.
     */
    private View layoutVehicleWent, layoutVehicleReturn;

    //airline service
    public TextView  txtPrice, txtPrice2, tvPriceChild, tvPrice2Child, tvPriceInfant, tvPrice2Infant,
            txtTimeLandingWentMaster, txtTimeTakeOffWentMaster, txtFromPlaceWentMaster, txtToPlaceWentMaster,
            txtDetailsFlight1, txtDetailsFlight2, txtCapacity, txtDateGo, txtDateArrive;
    private TextView txtAdultPrice, txtAdultNumber, txtChildPrice, txtChildNumber, txtInfantPrice, txtInfantNumber, txtTotalPrice;
    public TextView txtPrice21, txtPrice22, tvPriceChild2, tvPrice2Child2, tvPriceInfant2, tvPrice2Infant2,
            txtTimeLandingWentMaster2, txtTimeTakeOffWentMaster2, txtFromPlaceWentMaster2, txtToPlaceWentMaster2,
            txtDetailsFlight12, txtDetailsFlight22, txtCapacity2, txtDateGo2, txtDateArrive2;

    public ImageView imgLogoAirLine, imgLogoAirLine2;
    public AppCompatButton btnSelectFlight, btnShowRefund, btnSelectFlight2, btnShowRefund2;
    private RelativeLayout relativeBottom, relativeBottom2;

    private LinearLayout linearAdult, linearChild, linearInfant;

    private NestedScrollView relativeFactor;

    /**
     * Is built by showDialogChangePrice and dismissed by its own accept button.
     */
    private AlertDialog alertDialogChangePrice;


    /**
     * These four codes select the branch in showDialogStatus. checkStatusPay's callbacks map
     * server answers onto them.
     */
    private int SHOW_PROGRESS_STATUS = 0;
    private int ERROR_SERVER_GET_STATUS = 1;
    private int PAID_STATUS = 2;
    private int NOT_PAID_STATUS = 3;


    /**
     * Stores each model under its class name as the key. onCreate, onSaveInstanceState and
     * openGetTicketsActivity use the same keys, so a renamed class changes all of them together.
     */
    public static FragmentFactorOnlineTourDomestic newInstance(OnlineTourRequest onlineTourRequest,
                                                               OnlineTourReserveDomesticRequest onlineTourReserveDomesticRequest,
                                                               MainResponseFacotrModel mainResponseFacotrModel) {
        Bundle args = new Bundle();
        args.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
        args.putParcelable(OnlineTourReserveDomesticRequest.class.getName(), onlineTourReserveDomesticRequest);
        args.putParcelable(MainResponseFacotrModel.class.getName(), mainResponseFacotrModel);
        FragmentFactorOnlineTourDomestic fragment = new FragmentFactorOnlineTourDomestic();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the current field values, not the arguments, so any change made after onCreate is
     * kept across recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
            outState.putParcelable(OnlineTourReserveDomesticRequest.class.getName(), onlineTourReserveDomesticRequest);
            outState.putParcelable(MainResponseFacotrModel.class.getName(), mainResponseFacotrModel);
            outState.putBoolean("hasReserve", hasReserve);
            outState.putBoolean("hasPayment", hasPayment);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * This runs after onCreateView, so a recreated view is still built from the arguments read in
     * onCreate. The saved models and flags replace the fields only afterwards, yet still before
     * onResume reads hasReserve.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            onlineTourRequest = savedInstanceState.getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveDomesticRequest = savedInstanceState.getParcelable(OnlineTourReserveDomesticRequest.class.getName());
            mainResponseFacotrModel = savedInstanceState.getParcelable(MainResponseFacotrModel.class.getName());
            hasReserve = savedInstanceState.getBoolean("hasReserve");
            hasPayment = savedInstanceState.getBoolean("hasPayment");
        }
    }

    /**
     * Fills the model fields before onCreateView needs them. Arguments are kept by the framework,
     * so this also works after recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            onlineTourRequest = bundle.getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveDomesticRequest = bundle.getParcelable(OnlineTourReserveDomesticRequest.class.getName());
            mainResponseFacotrModel = bundle.getParcelable(MainResponseFacotrModel.class.getName());
        }
    }

    /**
     * Inflates the invoice layout and fills all cards at once. The models must already be set by
     * onCreate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_factor_online_tour, container, false);
        initialComponentFragment(view);
        return view;
    }


    /**
     * Runs again each time the user comes back from the custom tab. That repeat is what makes the
     * payment check follow the payment page.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkStatusPay();
    }

    /**
     * Does nothing until hasReserve is true. The API reports through PaymentPresenter callbacks,
     * and each callback that updates the UI posts to the UI thread. It skips the update when
     * getActivity() is null, which happens after the fragment has detached.
     */
    private void checkStatusPay() {
        if (hasReserve) {
            onlineTourDomesticApi.hasBuyTicket(mainResponseFacotrModel.getViewparams().getTicketId(), new PaymentPresenter() {

                // A retry-payment answer is shown as the not-paid status.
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

                // Has no handler, so this answer leaves the current dialog as it is.
                @Override
                public void onReTryGetTicket() {

                }

                // Shows the progress dialog with no buttons while the request is running.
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

                // A server error and a connection error below both lead to the same error status
                // dialog.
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
                public void onErrorInternetConnection() {
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDialogStatus(ERROR_SERVER_GET_STATUS);
                            }
                        });
                }

                // Leads to the paid branch, which opens the tickets screen and finishes the host
                // activity.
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

                // Posts an empty runnable, so finishing the request changes nothing on screen. The
                // progress dialog stays until another status replaces it.
                @Override
                public void onFinish() {
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                }

                // Generic errors and buy errors below are ignored, so the progress dialog from
                // onStart stays open in those cases.
                @Override
                public void onError(String error) {

                }


                @Override
                public void onErrorBuy() {

                }
            });
        }
    }

    /**
     * A new dialog is built on every call, and only the latest is kept in alertDialog. ERROR, PAID
     * and NOT_PAID close the dialog shown by the previous call; PAID then returns without showing one.
     */
    public void showDialogStatus(int status) {

        // The dialog is inflated fresh on each call, so button listeners and texts never carry
        // over from an earlier status.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_status_insurance_pay, null);
        // Fonts are overridden on the whole dialog tree before the views are looked up.
        UtilFonts.overrideFonts(getActivity(), dialogView, "iran_sans_normal.ttf");
        TextView txtStatus = (TextView) dialogView.findViewById(R.id.txtStatus);
        ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
        ViewFlipper viewFlipper = (ViewFlipper) dialogView.findViewById(R.id.viewFlipperButtons);
        AppCompatButton btnCheckReserveAgain = (AppCompatButton) dialogView.findViewById(R.id.btnCheckReserveAgain);
        AppCompatButton btnExit = (AppCompatButton) dialogView.findViewById(R.id.btnExit);
        AppCompatButton btnGetInsurance = (AppCompatButton) dialogView.findViewById(R.id.btnGetInsurance);
        AppCompatButton btnExit2 = (AppCompatButton) dialogView.findViewById(R.id.btnExit2);

        AppCompatButton btnBuy = (AppCompatButton) dialogView.findViewById(R.id.btnBuy);
        AppCompatButton btnGetInsuranceAgain = (AppCompatButton) dialogView.findViewById(R.id.btnGetInsuranceAgain);

        // All buttons share onClickListener, which dispatches on the view id. A button whose id
        // has no case there falls through to default and does nothing.
        btnCheckReserveAgain.setOnClickListener(onClickListener);
        btnExit.setOnClickListener(onClickListener);
        btnGetInsurance.setOnClickListener(onClickListener);
        btnExit2.setOnClickListener(onClickListener);
        btnBuy.setOnClickListener(onClickListener);
        btnGetInsuranceAgain.setOnClickListener(onClickListener);


        // The progress state hides the whole button flipper, so the dialog can only be closed by
        // cancelling it.
        if (status == SHOW_PROGRESS_STATUS) {
            txtStatus.setText("در حال بررسی اطلاعات پرداختی ...");
            progressBar.setVisibility(View.VISIBLE);
            viewFlipper.setVisibility(View.INVISIBLE);
        } else if (status == ERROR_SERVER_GET_STATUS) {
            txtStatus.setText("خطا در دریافت اطلاعات پرداختی");
            progressBar.setVisibility(View.INVISIBLE);
            // This branch checks for null before dismissing, so it also works as the first dialog
            // shown.
            if (alertDialog != null)
                alertDialog.dismiss();
            // Each result state picks a different flipper child to decide which button pair is
            // visible. Index 0 is used for errors, 1 for paid and 2 for not paid.
            viewFlipper.setDisplayedChild(0);
        } else if (status == PAID_STATUS) {
            txtStatus.setText(R.string.successGetOnlineTour);
            btnGetInsurance.setText(getString(R.string.getTicket));
            progressBar.setVisibility(View.INVISIBLE);
            viewFlipper.setDisplayedChild(1);

            // openGetTicketsActivity finishes the activity, and the method returns before building
            // the new dialog. The texts set just above are therefore never shown.
            openGetTicketsActivity();
            alertDialog.dismiss();
            return;

        } else if (status == NOT_PAID_STATUS) {
            txtStatus.setText("خطا در پرداخت");
            progressBar.setVisibility(View.INVISIBLE);
            viewFlipper.setDisplayedChild(2);
            // Dismisses the previous dialog, normally the progress one, before the new not-paid
            // dialog is shown below.
            alertDialog.dismiss();
        }

        // The new dialog replaces alertDialog, so the next call and the buttons act on this
        // instance.
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Every handled case closes the current status dialog first, so only one dialog stays on
     * screen.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Closes the dialog and runs the payment check again, which starts with a new
                // progress dialog.
                case R.id.btnCheckReserveAgain:
                    alertDialog.dismiss();
                    checkStatusPay();
                    break;
                // Leaves the booking flow by finishing the host activity.
                case R.id.btnExit:
                    alertDialog.dismiss();
                    getActivity().finish();
                    break;

                // Opens the tickets screen even though the check did not report success.
                case R.id.btnGetInsurance:
                    alertDialog.dismiss();
                    openGetTicketsActivity();
                    break;

                // Only closes the dialog. The user stays on the invoice, and the next onResume
                // checks again.
                case R.id.btnExit2:
                    alertDialog.dismiss();
                    break;

                // Reopens the payment page. hasReserve is already true, so returning triggers
                // another check.
                case R.id.btnBuy:
                    alertDialog.dismiss();
                    new CustomTabsPackages(getContext()).showUrl(mainResponseFacotrModel.getViewparams().getPaymentLink());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Passes the same three models on under their class-name keys. It then finishes the host so
     * that back does not return to a paid invoice.
     */
    private void openGetTicketsActivity() {
        Intent intent = new Intent(getActivity(), ActivityGetTicketsOnlineTourDomestic.class);
        intent.putExtra(OnlineTourRequest.class.getName(),onlineTourRequest);
        intent.putExtra(OnlineTourReserveDomesticRequest.class.getName(),onlineTourReserveDomesticRequest);
        intent.putExtra(MainResponseFacotrModel.class.getName(),mainResponseFacotrModel);
        // The flag is passed as the string "true", not as a boolean extra. The receiver must read
        // it with getStringExtra.
        intent.putExtra("isTwoWayFlight","true");
        startActivity(intent);
        getActivity().finish();
    }


    /**
     * Binds every view, wires the two step buttons, shows the price-change dialog if needed, and
     * then runs the setup methods. setupFactor runs last and reveals the invoice.
     */
    private void initialComponentFragment(View view) {
        // Fonts are applied to the whole inflated tree before any setup code adds rows. Inflated
        // rows get their own overrideFonts call.
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        linearNextStep = (LinearLayout) view.findViewById(R.id.linearNextStep);
        linearPreviousStep = (LinearLayout) view.findViewById(R.id.linearPreviousStep);

        rvPassengers = (RecyclerView) view.findViewById(R.id.rvPassengers);

//factor
        relativeFactor = (NestedScrollView) view.findViewById(R.id.relativeFactor);
        // The invoice scroll area stays hidden until setupFactor has filled the prices and makes
        // it visible.
        relativeFactor.setVisibility(View.GONE);

        //CardView
        layoutWent = (CardView) view.findViewById(R.id.layoutWent);
        layoutReturn = (CardView) view.findViewById(R.id.layoutReturn);
        layoutHotel = (CardView) view.findViewById(R.id.layoutHotel);
        layoutRooms = (CardView) view.findViewById(R.id.layoutRooms);
        // This field is declared further down, before setupTravel, and it must be bound here
        // before setupTravel adds rows to it.
        linearHotelService = (LinearLayout) view.findViewById(R.id.linearHotelService);
        linearRooms2 = (LinearLayout) view.findViewById(R.id.linearRooms2);
        layoutPassengers = (CardView) view.findViewById(R.id.layoutPassengers);


        //titles
        txtTitleWent = (TextView) view.findViewById(R.id.txtTitleWent);
        txtTitleReturn = (TextView) view.findViewById(R.id.txtTitleReturn);
        txtTitleHotel = (TextView) view.findViewById(R.id.txtTitleHotel);
        txtTitleHotelRoom = (TextView) view.findViewById(R.id.txtTitleHotelRoom);
        txtTitlePassengers = (TextView) view.findViewById(R.id.txtTitlePassengers);

        // The card titles join the carriage type text from the request with a fixed outbound or
        // return suffix.
        txtTitleWent.setText(onlineTourRequest.getCarriagesTypePersian()+ " رفت ");
        txtTitleReturn.setText(onlineTourRequest.getCarriagesTypePersian()+ " برگشت ");

        // service
        layoutVehicleReturn = view.findViewById(R.id.layoutVehicleReturn);
        layoutVehicleWent = view.findViewById(R.id.layoutVehicleWent);
        // Views found under layoutVehicleWent are for the outbound leg. The matching set under
        // layoutVehicleReturn starts below with the fields suffixed 2.
        txtPrice = (TextView) layoutVehicleWent.findViewById(R.id.tvPrice);
        txtPrice2 = (TextView) layoutVehicleWent.findViewById(R.id.tvPrice2);
        tvPriceChild = (TextView) layoutVehicleWent.findViewById(R.id.tvPriceChild);
        tvPrice2Child = (TextView) layoutVehicleWent.findViewById(R.id.tvPrice2Child);
        tvPriceInfant = (TextView) layoutVehicleWent.findViewById(R.id.tvPriceInfant);
        tvPrice2Infant = (TextView) layoutVehicleWent.findViewById(R.id.tvPrice2Infant);
        txtTimeLandingWentMaster = (TextView) layoutVehicleWent.findViewById(R.id.txtTimeLandingWentMaster);
        txtTimeTakeOffWentMaster = (TextView) layoutVehicleWent.findViewById(R.id.txtTimeTakeOffWentMaster);
        txtDateGo = (TextView) layoutVehicleWent.findViewById(R.id.txtDateGo);
        txtDateArrive = (TextView) layoutVehicleWent.findViewById(R.id.txtDateArrive);
        txtDetailsFlight1 = (TextView) layoutVehicleWent.findViewById(R.id.txtDetailsFlight1);
        txtDetailsFlight2 = (TextView) layoutVehicleWent.findViewById(R.id.txtDetailsFlight2);
        imgLogoAirLine = (ImageView) layoutVehicleWent.findViewById(R.id.imgLogoAirLine);
        txtFromPlaceWentMaster = (TextView) layoutVehicleWent.findViewById(R.id.txtFromPlaceWentMaster);
        txtToPlaceWentMaster = (TextView) layoutVehicleWent.findViewById(R.id.txtToPlaceWentMaster);
        txtCapacity = (TextView) layoutVehicleWent.findViewById(R.id.txtCapacity);
        btnSelectFlight = (AppCompatButton) layoutVehicleWent.findViewById(R.id.btnSelectFlight);
        btnShowRefund = (AppCompatButton) layoutVehicleWent.findViewById(R.id.btnShowRefund);
        relativeBottom = (RelativeLayout) layoutVehicleWent.findViewById(R.id.relativeBottom);
        //invisible button
        relativeBottom.setVisibility(View.GONE);
        btnShowRefund.setVisibility(View.GONE);


        // These are the same ids as above, resolved inside the return root, so they reach the
        // return copy of each view.
        txtPrice21 = (TextView) layoutVehicleReturn.findViewById(R.id.tvPrice);
        txtPrice22 = (TextView) layoutVehicleReturn.findViewById(R.id.tvPrice2);
        tvPriceChild2 = (TextView) layoutVehicleReturn.findViewById(R.id.tvPriceChild);
        tvPrice2Child2 = (TextView) layoutVehicleReturn.findViewById(R.id.tvPrice2Child);
        tvPriceInfant2 = (TextView) layoutVehicleReturn.findViewById(R.id.tvPriceInfant);
        tvPrice2Infant2 = (TextView) layoutVehicleReturn.findViewById(R.id.tvPrice2Infant);
        txtTimeLandingWentMaster2 = (TextView) layoutVehicleReturn.findViewById(R.id.txtTimeLandingWentMaster);
        txtTimeTakeOffWentMaster2 = (TextView) layoutVehicleReturn.findViewById(R.id.txtTimeTakeOffWentMaster);
        txtDateGo2 = (TextView) layoutVehicleReturn.findViewById(R.id.txtDateGo);
        txtDateArrive2 = (TextView) layoutVehicleReturn.findViewById(R.id.txtDateArrive);
        txtDetailsFlight12 = (TextView) layoutVehicleReturn.findViewById(R.id.txtDetailsFlight1);
        txtDetailsFlight22 = (TextView) layoutVehicleReturn.findViewById(R.id.txtDetailsFlight2);
        imgLogoAirLine2 = (ImageView) layoutVehicleReturn.findViewById(R.id.imgLogoAirLine);
        txtFromPlaceWentMaster2 = (TextView) layoutVehicleReturn.findViewById(R.id.txtFromPlaceWentMaster);
        txtToPlaceWentMaster2 = (TextView) layoutVehicleReturn.findViewById(R.id.txtToPlaceWentMaster);
        txtCapacity2 = (TextView) layoutVehicleReturn.findViewById(R.id.txtCapacity);
        btnSelectFlight2 = (AppCompatButton) layoutVehicleReturn.findViewById(R.id.btnSelectFlight);
        btnShowRefund2 = (AppCompatButton) layoutVehicleReturn.findViewById(R.id.btnShowRefund);
        relativeBottom2 = (RelativeLayout) layoutVehicleReturn.findViewById(R.id.relativeBottom);
        //invisible button
        relativeBottom2.setVisibility(View.GONE);
        btnShowRefund2.setVisibility(View.GONE);

        // hotel
        txtHotelName = (TextView) view.findViewById(R.id.txtHotelName);
        txtHotelCategory = (TextView) view.findViewById(R.id.txtHotelCategory);
        rbHotelRate = (RatingBar) view.findViewById(R.id.rbHotelRate);
        txtHotelAddress = (TextView) view.findViewById(R.id.txtHotelAddress);
        // Selecting the text view lets a marquee scroll a long address if the layout sets marquee
        // ellipsizing.
        txtHotelAddress.setSelected(true);
        imgService = (ImageView) view.findViewById(R.id.imgService);


        //factor price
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


        // Must exist before onResume can call checkStatusPay. Creating it here, during
        // onCreateView, guarantees that.
        onlineTourDomesticApi = new OnlineTourDomesticApi(getActivity());
        linearNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is set before the browser opens, so the onResume that follows the
                // user's return starts the payment check.
                hasReserve = true;

                new CustomTabsPackages(getContext()).showUrl(mainResponseFacotrModel.getViewparams().getPaymentLink());
            }
        });
        // Delegates to the host activity's back handling instead of managing the back stack here.
        linearPreviousStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Stops at the first "1" flag, so the dialog is shown at most once however many rooms
        // changed price. The dialog reads the flags while building its text, before they are
        // cleared below.
        ArrayList<String> isIncreaseOrDecreaseNew = new ArrayList<>();
        for (int i = 0; i < mainResponseFacotrModel.getViewparams().getRoomsPriceChanges().size(); i++) {
            if (mainResponseFacotrModel.getViewparams().getRoomsPriceChanges().get(i).equals("1")) {
                showDialogChangePrice();
                break;
            }
        }

        // Replaces the flags with an empty list. A later pass over this same model object then
        // finds no "1" and does not show the dialog again.
        mainResponseFacotrModel.getViewparams().setRoomsPriceChanges(isIncreaseOrDecreaseNew);

        //setups
        setupWentVehicle();
        // Each setup method hides its own card when its source data is null. The order only
        // matters for setupFactor, which must run last.
        setupReturnVehicle();
        setupHotel();
        setupHotelRooms();
        setupPassenger();
        setupTravel();

        //factor
        setupFactor();

    }

    /**
     * Container for the extra travel service rows. It is hidden when the response has no travel
     * list.
     */
    private LinearLayout linearHotelService;

    /**
     * Adds one row per travel item. A null list hides the container, and an empty list leaves it
     * visible with no rows.
     */
    private void setupTravel() {
        List<Travel> travels = mainResponseFacotrModel.getViewparams().getTravels();
        if (travels == null) {
            linearHotelService.setVisibility(View.GONE);
        } else {
            LayoutInflater inflater = getLayoutInflater();
            for (int i = 0; i < travels.size(); i++) {
                // Passing the parent gives the row correct layout params. attachToRoot is false
                // because addView attaches it below.
                View viewAirLineInDetail = inflater.inflate(R.layout.row_travel_service, linearHotelService, false);
                UtilFonts.overrideFonts(getActivity(), viewAirLineInDetail, "iran_sans_normal.ttf");

                TextView txtAdultNumber = (TextView) viewAirLineInDetail.findViewById(R.id.txtAdultNumber);
                TextView txtChildNumber = (TextView) viewAirLineInDetail.findViewById(R.id.txtChildNumber);
                TextView txtInfantNumber = (TextView) viewAirLineInDetail.findViewById(R.id.txtInfantNumber);
                TextView txtServiseType = (TextView) viewAirLineInDetail.findViewById(R.id.txtServiseType);
                TextView txtAdultPrice = (TextView) viewAirLineInDetail.findViewById(R.id.txtAdultPrice);
                TextView txtChildPrice = (TextView) viewAirLineInDetail.findViewById(R.id.txtChildPrice);
                TextView txtInfantPrice = (TextView) viewAirLineInDetail.findViewById(R.id.txtInfantPrice);

                // The counts are turned into text by string concatenation, so a count of 0 shows
                // as "0".
                txtAdultNumber.setText(travels.get(i).getAdlCount() + "");
                txtChildNumber.setText(travels.get(i).getChdCount() + "");
                txtInfantNumber.setText(travels.get(i).getInfCount() + "");
                // A price equal to the fixed marker text is shown as it is. Any other value is
                // formatted through convertToToman2, which would otherwise receive the non-numeric
                // marker.
                if (travels.get(i).getAdlPrice().equals("رایگان")) {
                    txtAdultPrice.setText("رایگان");
                } else {
                    txtAdultPrice.setText(UtilPrice.convertToToman2(travels.get(i).getAdlPrice()));
                }
                if (travels.get(i).getChdPrice().equals("رایگان")) {
                    txtChildPrice.setText("رایگان");
                } else {
                    txtChildPrice.setText(UtilPrice.convertToToman2(travels.get(i).getChdPrice()));
                }
                if (travels.get(i).getInfPrice().equals("رایگان")) {
                    txtInfantPrice.setText("رایگان");
                } else {
                    txtInfantPrice.setText(UtilPrice.convertToToman2(travels.get(i).getInfPrice()));
                }

                // The service title fills the type label, and then the finished row is appended in
                // list order.
                txtServiseType.setText(travels.get(i).getTitle());
                linearHotelService.addView(viewAirLineInDetail);
            }
        }
    }

    /**
     * Builds one styled sentence listing each flagged room's name and new single price, and shows
     * it in a cancelable dialog. Any exception while building is only logged, so no dialog
     * appears.
     */
    public void showDialogChangePrice() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            //pass layout
            View dialogView = inflater.inflate(R.layout.include_layout_change_price_message, null);
            UtilFonts.overrideFonts(getActivity(), dialogView, "iran_sans_normal.ttf");
            builder.setView(dialogView);
            alertDialogChangePrice = builder.create();
            alertDialogChangePrice.setCancelable(true);
            alertDialogChangePrice.setCanceledOnTouchOutside(true);

            TextView txtTitle1 = (TextView) dialogView.findViewById(R.id.txtTitle1);
            // The builder starts with one space, then a black-coloured word, then the room parts,
            // then the closing phrase added after the flags are processed.
            SpannableStringBuilder spannable = new SpannableStringBuilder(" ");

            SpannableString span1 = new SpannableString(" قیمت ");
            span1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, span1.length(), 0);
            spannable.append(span1);


            // With null flags no room text is added, but the opening and closing parts still make
            // up the message.
            if (mainResponseFacotrModel.getViewparams().getRoomsPriceChanges() != null)
                if (mainResponseFacotrModel.getViewparams().getRoomsPriceChanges().size() == 1) {

                    // A single flag only ever describes room 0 of the reserve request.
                    if (mainResponseFacotrModel.getViewparams().getRoomsPriceChanges().get(0).equals("1")) {

                        SpannableString span2 = new SpannableString(" اتاق ");
                        spannable.append(span2);

                        // The room name is appended uncoloured. Only the price span below gets the
                        // primary dark colour.
                        span2 = new SpannableString(onlineTourReserveDomesticRequest.getRooms().get(0).getRoomName());
                        spannable.append(span2);

                        SpannableString span3 = new SpannableString(" به ");
                        spannable.append(span3);

                        // The price shown is the room's single price from the reserve request. The
                        // response only tells which rooms changed.
                        SpannableString span5 = new SpannableString(UtilPrice.convertToToman(onlineTourReserveDomesticRequest.getRooms().get(0).getmPriceSingle()));
                        span5.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, span5.length(), 0);
                        spannable.append(span5);

                    }
                } else {

                    // Flags are index-aligned with the request rooms. With flags ["0","1"], only
                    // rooms.get(1) is described, so more flags than rooms would go past the end of
                    // the room list.
                    for (int i = 0; i < mainResponseFacotrModel.getViewparams().getRoomsPriceChanges().size(); i++) {
                        if (mainResponseFacotrModel.getViewparams().getRoomsPriceChanges().get(i).equals("1")) {

                            SpannableString span2 = new SpannableString(" اتاق ");
                            spannable.append(span2);

                            span2 = new SpannableString(onlineTourReserveDomesticRequest.getRooms().get(i).getRoomName());
                            spannable.append(span2);

                            SpannableString span3 = new SpannableString(" به ");
                            spannable.append(span3);

                            SpannableString span5 = new SpannableString(UtilPrice.convertToToman(onlineTourReserveDomesticRequest.getRooms().get(i).getmPriceSingle()));
                            span5.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, span5.length(), 0);
                            spannable.append(span5);

                            // A separator follows only when another flagged room follows. With
                            // flags ["1","0"], no separator is appended after the first room.
                            if (mainResponseFacotrModel.getViewparams().getRoomsPriceChanges().subList(i + 1, mainResponseFacotrModel.getViewparams().getRoomsPriceChanges().size()).contains("1")) {
                                SpannableString span4 = new SpannableString(" و \n");
                                spannable.append(span4);
                            }

                        }
                    }
                }


            // The closing phrase is always appended, including when no room text was added.
            SpannableString span4 = new SpannableString(" تغییر یافته است. ");
            spannable.append(span4);

            // Setting the text and then selecting the view lets a marquee title scroll, if the
            // layout enables one.
            txtTitle1.setText(spannable);
            txtTitle1.setSelected(true);

            // The accept button only closes the dialog. Nothing in the booking changes.
            AppCompatButton btnAcceptCafeBazar = (AppCompatButton) dialogView.findViewById(R.id.btnAcceptCafeBazar);
            btnAcceptCafeBazar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialogChangePrice.dismiss();
                }
            });
            //this line show alert dialog
            alertDialogChangePrice.show();

        } catch (Exception e) {
            // Logs only the exception message. A failure here leaves the invoice screen usable,
            // just without the price notice.
            new log(e.getMessage());
        }
    }


    /**
     * Counts travellers from the request and prints the per-type prices and the final price from
     * the response. It also makes the invoice area visible.
     */
    private void setupFactor() {

        // Made visible first, so an exception while parsing counts below still leaves the area
        // shown, with only some fields filled.
        relativeFactor.setVisibility(View.VISIBLE);
        int adultNumbers = 0, childNumbers = 0, infantNumbers = 0;

        // Each list holds counts as strings, one entry per group, and they are summed. Adults
        // ["2","1"] give 3. A non-numeric entry throws NumberFormatException.
        for (String s : onlineTourRequest.getAdults())
            adultNumbers += Integer.valueOf(s);

        for (String s : onlineTourRequest.getChilds())
            childNumbers += Integer.valueOf(s);

        for (String s : onlineTourRequest.getInfants())
            infantNumbers += Integer.valueOf(s);

        // Rows are hidden only for zero children or infants. The adult row is always shown.
        if (infantNumbers == 0)
            linearInfant.setVisibility(View.GONE);
        if (childNumbers == 0)
            linearChild.setVisibility(View.GONE);

        // The adult price goes through doubleValue while the child and infant prices use
        // longValue, so different convertToToman overloads may be chosen.
        txtAdultPrice.setText(UtilPrice.convertToToman(mainResponseFacotrModel.getViewparams().getFactor().getAdl().getPrice().doubleValue()));
        txtAdultNumber.setText(adultNumbers + " نفر ");
        txtChildNumber.setText(childNumbers + " نفر ");
        txtInfantNumber.setText(infantNumbers + " نفر ");

        txtChildPrice.setText(UtilPrice.convertToToman(mainResponseFacotrModel.getViewparams().getFactor().getChd().getPrice().longValue()));
        txtInfantPrice.setText(UtilPrice.convertToToman(mainResponseFacotrModel.getViewparams().getFactor().getInf().getPrice().longValue()));


        // The total is the server's final price. It is not recomputed from the per-person prices
        // and counts above.
        txtTotalPrice.setText(UtilPrice.convertToToman(mainResponseFacotrModel.getViewparams().getFinalPrice().longValue()));

    }


    /**
     * Lists the request's passengers in a vertical RecyclerView.
     */
    private void setupPassenger() {

        rvPassengers.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the passenger list from the reserve request and a false flag.
        RoomPassengerAdapter roomPassengerAdapter = new RoomPassengerAdapter(getContext(), onlineTourReserveDomesticRequest.getPassengers(), false);
        rvPassengers.setAdapter(roomPassengerAdapter);

    }

    /**
     * A null hotel id hides the whole rooms card. Otherwise one row per requested room is added in
     * request order.
     */
    private void setupHotelRooms() {
        if (onlineTourReserveDomesticRequest.getHotelId() == null) {
            layoutRooms.setVisibility(View.GONE);
        } else {
            LayoutInflater inflater = getLayoutInflater();
            for (int i = 0; i < onlineTourReserveDomesticRequest.getRooms().size(); i++) {
                // Inflated with the parent for layout params but not attached, and added at the
                // end of the loop.
                View viewHotelRoom = inflater.inflate(R.layout.item_hotel_room_online_tour_layout2, linearRooms2, false);
                UtilFonts.overrideFonts(getActivity(), viewHotelRoom, "iran_sans_normal.ttf");

                // Each row reads only this room. No click handlers are attached, so the rows are
                // display-only.
                final HotelRoom room = onlineTourReserveDomesticRequest.getRooms().get(i);

                AppCompatTextView tvTitleRoom = viewHotelRoom.findViewById(R.id.tvTitleRoom);
                AppCompatImageView imgSelectRoom = viewHotelRoom.findViewById(R.id.imgSelectRoom);
                RelativeLayout relativeDinner = viewHotelRoom.findViewById(R.id.relativeDinner);
                RelativeLayout relativeLunch = viewHotelRoom.findViewById(R.id.relativeLunch);
                RelativeLayout relativeBreakfast = viewHotelRoom.findViewById(R.id.relativeBreakfast);

                AppCompatTextView tvRoomCapacity = viewHotelRoom.findViewById(R.id.tvRoomCapacity);
                AppCompatTextView titleExtraBed = viewHotelRoom.findViewById(R.id.titleExtraBed);
                RelativeLayout relativePrice1 = viewHotelRoom.findViewById(R.id.relativePrice1);
                RelativeLayout relativePrice2 = viewHotelRoom.findViewById(R.id.relativePrice2);
                AppCompatTextView tvPriceAdult = viewHotelRoom.findViewById(R.id.tvPriceAdult);
                AppCompatTextView tvPriceSingle = viewHotelRoom.findViewById(R.id.tvPriceSingle);
                AppCompatTextView tvPriceInfant = viewHotelRoom.findViewById(R.id.tvPriceInfant);
                AppCompatTextView tvPriceChild = viewHotelRoom.findViewById(R.id.tvPriceChild);
                RelativeLayout relativeOptions = viewHotelRoom.findViewById(R.id.relativeOptions);
                LinearLayout haveExtraNumber = viewHotelRoom.findViewById(R.id.haveExtraNumber);
                LinearLayout linearAddExtraPerson = viewHotelRoom.findViewById(R.id.linearAddExtraPerson);
                RelativeLayout btnPlus = viewHotelRoom.findViewById(R.id.btnPlus);
                RelativeLayout btnMinus = viewHotelRoom.findViewById(R.id.btnMinus);
                RelativeLayout btnClearExtraPerson = viewHotelRoom.findViewById(R.id.btnClearExtraPerson);
                TextView txtExtraNumber = (TextView) viewHotelRoom.findViewById(R.id.txtExtraNumber);


                tvTitleRoom.setSelected(true);
                tvTitleRoom.setText(room.getRoomName());

                // The select marker is hidden because rooms are already chosen at this step.
                imgSelectRoom.setVisibility(View.GONE);

                // "0" extra persons hides the extra-bed title and the second price row. Otherwise
                // the title shows the count, and the second row shows the total extra-person price
                // with a per-person label.
                if (room.getmExtraPersons().equals("0")) {
                    titleExtraBed.setVisibility(View.GONE);
                    relativePrice2.setVisibility(View.GONE);
                } else {
                    titleExtraBed.setText(String.format(" %s %s %s ", "   +   ", room.getmExtraPersons(), getString(R.string.extraPerson)));
                    // tvPriceInfant and tvPriceChild are reused here for the extra-person price
                    // and its label, not for infant and child prices.
                    tvPriceInfant.setText(UtilPrice.convertToToman(room.getExtraPersonPriceTotal()));
                    tvPriceChild.setText(" ( هر " + getString(R.string.extraPerson) + " )");
                }

                // Each meal row is hidden when its flag is 0, so any other value keeps the row
                // visible.
                if (room.getBreakfast() == 0) {
                    relativeBreakfast.setVisibility(View.GONE);
                }

                if (room.getLunch() == 0) {
                    relativeLunch.setVisibility(View.GONE);
                }

                if (room.getDinner() == 0) {
                    relativeDinner.setVisibility(View.GONE);
                }

                // Capacity text is built from the room's type value between two string resources.
                tvRoomCapacity.setText(String.format(" %s %s %s", getString(R.string.capacityFlight), room.getmType(), getString(R.string.person)));
                // The main price field shows the room's single price.
                tvPriceAdult.setText(UtilPrice.convertToToman(room.getmPriceSingle()));

                // The same extra-persons check also hides the extra-person counter group, which
                // has no listeners attached.
                if (room.getmExtraPersons().equals("0")) {
                    haveExtraNumber.setVisibility(View.GONE);
                }

                // Rows are attached in request order, the same order the price-change flags refer
                // to.
                linearRooms2.addView(viewHotelRoom);
            }
        }
    }

    /**
     * A null chosen hotel hides the hotel card. Otherwise the card shows image, name, address,
     * category and stars.
     */
    private void setupHotel() {

        if (onlineTourReserveDomesticRequest.getChoosedDomesticHotel() == null) {
            layoutHotel.setVisibility(View.GONE);
        } else {

            DomesticHotel domesticHotel = onlineTourReserveDomesticRequest.getChoosedDomesticHotel();
            // The hotel image path is appended to the base URL. The no-image drawable is used
            // while loading or when the load fails.
            String urlImage = BaseConfig.BASE_URL_MASTER + domesticHotel.getHotelImage();
            UtilImageLoader.loadImageWithCacheGlid(getActivity(), urlImage, imgService, R.drawable.no_image_hotel);

            // The name line puts the category before the Persian name, and the category is also
            // shown on its own below.
            txtHotelName.setText(domesticHotel.getHotelCategory() + " " + domesticHotel.getHotelNameFa() );
            txtHotelAddress.setText(domesticHotel.getHotelAddress());
            txtHotelCategory.setText(domesticHotel.getHotelCategory());
            // The star count is parsed from a string, so a non-numeric value throws here and stops
            // the remaining setup calls.
            Integer numberStars = Integer.valueOf(domesticHotel.getHotelStar());
            //rate hotel
            if (numberStars == 0) {
                // Zero stars hides the rating bar instead of showing empty stars.
                rbHotelRate.setVisibility(View.GONE);
            } else {
                rbHotelRate.setVisibility(View.VISIBLE);
                // The number of stars and the rating are the same value, so all drawn stars are
                // filled. "4" shows four full stars out of four.
                rbHotelRate.setNumStars(numberStars);
                rbHotelRate.setRating(numberStars);
            }

        }


    }

    /**
     * Fills the return carriage card the same way setupWentVehicle fills the outbound one, using
     * the views suffixed 2. A null return carriage hides the card.
     */
    private void setupReturnVehicle() {

        if (onlineTourReserveDomesticRequest.getReturnCarriage() == null) {
            layoutReturn.setVisibility(View.GONE);
        } else {
            Carriage returnCarriage = onlineTourReserveDomesticRequest.getReturnCarriage();
            // Any exception stops filling at that point and is swallowed. The card stays visible
            // with the fields set so far.
            try {

                String urlAirLineLogo = returnCarriage.getCompanyImg();
                UtilImageLoader.loadImageWithCacheGlid(getActivity(), urlAirLineLogo, imgLogoAirLine2, R.mipmap.ic_launcher);
                txtTimeTakeOffWentMaster2.setText(returnCarriage.getClock());

                // A missing or empty arrival time shows a single space, so the view keeps its
                // line.
                if (returnCarriage.getArriveClock() == null || returnCarriage.getArriveClock().length() == 0) {
                    txtTimeLandingWentMaster2.setText(" ");
                }

                else {
                    txtTimeLandingWentMaster2.setVisibility(View.VISIBLE);
                    txtTimeLandingWentMaster2.setText(returnCarriage.getArriveClock());
                }
                // Shows available seats followed by a fixed unit suffix.
                txtCapacity2.setText(String.format("%s %s", returnCarriage.getAvailable(), " نفر"));

                // "flight" shows the flight number and both company names. "train" shows the train
                // number and the Persian company name. Any other type hides the number line and
                // blanks the arrival date.
                if (returnCarriage.getType().equals("flight")) {
                    txtDetailsFlight22.setText(String.format("%s:%s", getActivity().getString(R.string.flightNumber), returnCarriage.getNumber()));
                    txtDetailsFlight12.setText(String.format("%s ( %s )", returnCarriage.getCompanyFa(), returnCarriage.getCompany()));
                    txtDateArrive2.setText(returnCarriage.getArriveDate());
                } else if (returnCarriage.getType().equals("train")) {
                    txtDetailsFlight22.setText(String.format("%s:%s", getActivity().getString(R.string.trainNumber), returnCarriage.getNumber()));
                    txtDetailsFlight12.setText(returnCarriage.getCompanyFa());
                    txtDateArrive2.setText(returnCarriage.getArriveDate());
                } else {
                    txtDetailsFlight22.setVisibility(View.GONE);
                    txtDetailsFlight12.setText(returnCarriage.getCompanyFa());
                    txtDateArrive2.setText("");
                }

                // When adult, child and infant prices are equal, only one unlabeled price is
                // shown. Adult 500, child 500 and infant 500 give one price, while a different
                // infant price shows all three with type labels.
                if (returnCarriage.getAdlPrice().equals(returnCarriage.getChdPrice()) && returnCarriage.getAdlPrice().equals(returnCarriage.getInfPrice())) {
                    txtPrice21.setText(UtilPrice.convertToToman(returnCarriage.getAdlPrice().longValue()));
                    txtPrice22.setVisibility(View.GONE);
                    tvPrice2Child2.setVisibility(View.GONE);
                    tvPriceChild2.setVisibility(View.GONE);
                    tvPrice2Infant2.setVisibility(View.GONE);
                    tvPriceInfant2.setVisibility(View.GONE);

                } else {
                    // Each price gets a type label next to it, taken from fixed Persian text.
                    txtPrice22.setText(" (بزرگسال) ");
                    txtPrice21.setText(UtilPrice.convertToToman(returnCarriage.getAdlPrice().longValue()));

                    tvPrice2Child2.setText(" (کودک) ");
                    tvPriceChild2.setText(UtilPrice.convertToToman(returnCarriage.getChdPrice().longValue()));

                    tvPrice2Infant2.setText(" (نوزاد) ");
                    tvPriceInfant2.setText(UtilPrice.convertToToman(returnCarriage.getInfPrice().longValue()));
                }

                // From and to come from the search request, the same fields the outbound card
                // uses.
                txtFromPlaceWentMaster2.setText(onlineTourRequest.getFrom());
                txtToPlaceWentMaster2.setText(onlineTourRequest.getTo());

                // The departure date comes from the carriage itself, not from the request.
                txtDateGo2.setText(returnCarriage.getDate());
            } catch (Exception e) {

            }

        }

    }

    /**
     * Fills the outbound card from the reserve request's go carriage. A null carriage hides the
     * card, and any exception while filling is swallowed, leaving a partly filled card.
     */
    private void setupWentVehicle() {
        if (onlineTourReserveDomesticRequest.getGoCarriage() == null) {
            layoutWent.setVisibility(View.GONE);
        } else {
            Carriage goCarriage = onlineTourReserveDomesticRequest.getGoCarriage();
            // The logo is loaded from the carriage's image URL with the launcher icon as the
            // placeholder.
            try {
                String urlAirLineLogo = goCarriage.getCompanyImg();
                UtilImageLoader.loadImageWithCacheGlid(getActivity(), urlAirLineLogo, imgLogoAirLine, R.mipmap.ic_launcher);

                txtTimeTakeOffWentMaster.setText(goCarriage.getClock());

                // A missing or empty arrival time becomes a single space. Otherwise the time view
                // is made visible and filled.
                if (goCarriage.getArriveClock() == null || goCarriage.getArriveClock().length() == 0) {
                    txtTimeLandingWentMaster.setText(" ");
                }

                else {
                    txtTimeLandingWentMaster.setVisibility(View.VISIBLE);
                    txtTimeLandingWentMaster.setText(goCarriage.getArriveClock());
                }
                txtCapacity.setText(String.format("%s %s", goCarriage.getAvailable(), " نفر"));


                // Type strings are compared case-sensitively, so any value other than exactly
                // "flight" or "train" takes the last branch.
                if (goCarriage.getType().equals("flight")) {
                    txtDetailsFlight2.setText(String.format("%s:%s", getActivity().getString(R.string.flightNumber), goCarriage.getNumber()));
                    txtDetailsFlight1.setText(String.format("%s ( %s )", goCarriage.getCompanyFa(), goCarriage.getCompany()));
                    txtDateArrive.setText(goCarriage.getArriveDate());
                } else if (goCarriage.getType().equals("train")) {
                    txtDetailsFlight2.setText(String.format("%s:%s", getActivity().getString(R.string.trainNumber), goCarriage.getNumber()));
                    txtDetailsFlight1.setText(goCarriage.getCompanyFa());
                    txtDateArrive.setText(goCarriage.getArriveDate());
                } else {
                    txtDetailsFlight2.setVisibility(View.GONE);
                    txtDetailsFlight1.setText(goCarriage.getCompanyFa());
                    txtDateArrive.setText("");
                }

                // Uses equals on the boxed prices, so one unlabeled price appears only when all
                // three values are equal. Otherwise each type is shown with its label.
                if (goCarriage.getAdlPrice().equals(goCarriage.getChdPrice()) && goCarriage.getAdlPrice().equals(goCarriage.getInfPrice())) {
                    txtPrice.setText(UtilPrice.convertToToman(goCarriage.getAdlPrice().longValue()));
                    txtPrice2.setVisibility(View.GONE);
                    tvPrice2Child.setVisibility(View.GONE);
                    tvPriceChild.setVisibility(View.GONE);
                    tvPrice2Infant.setVisibility(View.GONE);
                    tvPriceInfant.setVisibility(View.GONE);
                } else {
                    txtPrice2.setText(" (بزرگسال) ");
                    txtPrice.setText(UtilPrice.convertToToman(goCarriage.getAdlPrice().longValue()));

                    tvPrice2Child.setText(" (کودک) ");
                    tvPriceChild.setText(UtilPrice.convertToToman(goCarriage.getChdPrice().longValue()));

                    tvPrice2Infant.setText(" (نوزاد) ");
                    tvPriceInfant.setText(UtilPrice.convertToToman(goCarriage.getInfPrice().longValue()));
                }

                // From, to and departure date complete the card. An exception earlier in the block
                // skips these fields too.
                txtFromPlaceWentMaster.setText(onlineTourRequest.getFrom());
                txtToPlaceWentMaster.setText(onlineTourRequest.getTo());
                txtDateGo.setText(goCarriage.getDate());


            } catch (Exception e) {

            }
        }


    }


}
