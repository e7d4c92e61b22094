/*
 * Books one or two chosen domestic trains across two viewFlipper pages. The passenger page lists
 * passengers in PassengerTrainListAdapter, and they are added or edited through
 * DialogTrainAddPassenger, which receives the catering menus that getFood loads at start. register
 * validates the form, copies it and the search into registerTrainRequestNew and sends it through
 * TrainApi; the response fills the pre-invoice page and is kept for the bank URL and the ticket
 * screen. hasPayment links the browser payment to onResume, which asks TrainApi whether the ticket
 * was bought until it was, then opens the ticket activity.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.PastPurchases.Train.ActivityGetTicketsTrainDomestic;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Adapter.PassengerInfoLisTrainAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Adapter.PassengerTrainListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.FoodResponseMainModel;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.PassengerInfoTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.RegisterTrainRequestNew;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.RegisterTrainResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainFoodRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter.DialogTrainAddPassenger;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter.OnPassengerTrainListener;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter.TrainApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;
import instime.respina24.Tools.View.Validation.ValidationClass;

/**
 * Booking of the chosen domestic train(s): the passengers (added and edited in
 * DialogTrainAddPassenger), the buyer's mobile and email, the reservation, then the pre-invoice
 * with the bank page. Back from the bank page asks for the payment status; a paid order opens the
 * ticket screen.
 */
public class FragmentTrainDetails extends Fragment {

    /**
     * Child indexes passed to viewFlipper.setDisplayedChild, one for the passenger form and one
     * for the pre-invoice.
     */
    private static final int PAGE_PASSENGERS = 0;
    private static final int PAGE_PRE_INVOICE = 1;

    /**
     * Inflated once and kept. With the retained instance, a later onCreateView returns this same
     * view instead of building a new one.
     */
    private View view;
    private RegisterTrainRequestNew registerTrainRequestNew;
    private TrainRequest trainRequest;
    /**
     * Set by showPreInvoice. showBankPage, onResume and showTicket read its ticket id and hash, so
     * it must be set before the bank page opens.
     */
    private RegisterTrainResponse registerTrainResponse;
    /**
     * Null until getFood's request succeeds. Dialogs opened before then, or after a failed
     * request, get no food setup.
     */
    private FoodResponseMainModel foodResponse;

    private ViewFlipper viewFlipper;
    private MessageBarNew messageBar;
    private PassengerTrainListAdapter passengerAdapter;
    private EditText edtMobile, edtEmail;
    private AppCompatButton btnRegister;
    private TextView txtFinalPrice;
    /**
     * True from opening the bank page until a payment check reports success; while it is true,
     * each onResume asks the server again.
     */
    private Boolean hasPayment = false;

    /**
     * Both requests are stored under their class names, the keys onCreate reads.
     */
    public static FragmentTrainDetails newInstance(RegisterTrainRequestNew registerTrainRequestNew, TrainRequest trainRequest) {
        Bundle args = new Bundle();
        FragmentTrainDetails fragment = new FragmentTrainDetails();
        args.putParcelable(RegisterTrainRequestNew.class.getName(), registerTrainRequestNew);
        args.putParcelable(TrainRequest.class.getName(), trainRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the loaded food, the register
        // response and hasPayment survive a rotation.
        setRetainInstance(true);
        if (getArguments() != null) {
            registerTrainRequestNew = getArguments().getParcelable(RegisterTrainRequestNew.class.getName());
            trainRequest = getArguments().getParcelable(TrainRequest.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Skips inflation and wiring when the retained view already exists, so listeners and the
        // food request are not set up twice.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_train_details, container, false);
            initialComponentFragment();
        }
        return view;
    }

    /**
     * Binds the views, prefills the contact fields, writes the toolbar and train summaries,
     * creates the passenger adapter and button handlers, and starts the food request. It runs only
     * when the view is first built.
     */
    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        viewFlipper = view.findViewById(R.id.viewFlipper);
        messageBar = view.findViewById(R.id.messageBar);
        edtMobile = view.findViewById(R.id.edtMobile);
        edtEmail = view.findViewById(R.id.edtEmail);
        txtFinalPrice = view.findViewById(R.id.txtFinalPrice);
        btnRegister = view.findViewById(R.id.btnRegister);

        // register saves the mobile and email through DataSaver, so the next booking starts with
        // the last ones used.
        DataSaver dataSaver = new DataSaver(getActivity());
        edtMobile.setText(dataSaver.getMobile());
        edtEmail.setText(dataSaver.getEmail());

        TextView txtTitleMenu = view.findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = view.findViewById(R.id.txtSubTitleMenu);
        txtTitleMenu.setText(trainRequest.getFromCity() + " > " + trainRequest.getToCity());
        txtSubTitleMenu.setText(trainRequest.getDateWentToolbar());
        ImageView btnBack = view.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves through the activity's own back handling.
                getActivity().onBackPressed();
            }
        });

        // The outbound line shows from and to, the search's date, the exit time and the wagon
        // name, separated by spaces.
        TrainResponse went = registerTrainRequestNew.getGotrain();
        ((TextView) view.findViewById(R.id.txtWentTrain)).setText(String.format("%s > %s  %s  %s  %s", went.getFromFa(), went.getToFa(),
                trainRequest.getDateFa(), went.getExitTime(), went.getWagonName()));
        // Null for a one-way booking, in which case the return line is hidden.
        TrainResponse back = registerTrainRequestNew.getReturntrain();
        TextView txtReturnTrain = view.findViewById(R.id.txtReturnTrain);
        if (back != null) {
            txtReturnTrain.setText(String.format("%s > %s  %s  %s  %s", back.getFromFa(), back.getToFa(),
                    trainRequest.getReturndateFa(), back.getExitTime(), back.getWagonName()));
        } else {
            txtReturnTrain.setVisibility(View.GONE);
        }

        RecyclerView rvPassengers = view.findViewById(R.id.rvPassengers);
        rvPassengers.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The last argument is true only when iscar is exactly "1"; null or any other value gives
        // false.
        passengerAdapter = new PassengerTrainListAdapter(getActivity(), selectPassengerListener, removePassengerListener,
                "1".equals(trainRequest.getIscar()));
        rvPassengers.setAdapter(passengerAdapter);

        view.findViewById(R.id.btnAddPassenger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add form; the food menus are passed only if they have already arrived.
                DialogTrainAddPassenger dialog = new DialogTrainAddPassenger(getActivity(), trainRequest, registerTrainRequestNew, onPassengerTrainListener);
                if (foodResponse != null)
                    dialog.setupConfigTrainFood(foodResponse);
                dialog.show();
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        view.findViewById(R.id.btnBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBankPage();
            }
        });
        getFood();
    }

    /**
     * Receives results from DialogTrainAddPassenger. An edit replaces the passenger at the
     * position the dialog was opened with, and an add appends a new one.
     */
    private OnPassengerTrainListener onPassengerTrainListener = new OnPassengerTrainListener() {
        @Override
        public void onEditPassenger(PassengerInfoTrain passengerInfoTrain, int position) {
            passengerAdapter.editPassenger(passengerInfoTrain, position);
        }

        @Override
        public void onAddPassenger(PassengerInfoTrain passengerInfoTrain) {
            passengerAdapter.addNewPassenger(passengerInfoTrain);
        }
    };

    private SelectItemList<PassengerInfoTrain> selectPassengerListener = new SelectItemList<PassengerInfoTrain>() {
        @Override
        public void onSelectItem(PassengerInfoTrain item, int pos) {
            // Opens the dialog on the tapped passenger and passes its position, so that
            // onEditPassenger updates the same row.
            DialogTrainAddPassenger dialog = new DialogTrainAddPassenger(getActivity(), trainRequest, registerTrainRequestNew, item, onPassengerTrainListener, pos);
            if (foodResponse != null)
                dialog.setupConfigTrainFood(foodResponse);
            dialog.show();
        }
    };

    private SelectItemList<PassengerInfoTrain> removePassengerListener = new SelectItemList<PassengerInfoTrain>() {
        @Override
        public void onSelectItem(PassengerInfoTrain item, int pos) {
            // Removes the row at the tapped position locally; nothing is sent to the server.
            passengerAdapter.removePassenger(pos);
        }
    };

    /**
     * The catering menus of the chosen trains; without them the dialog simply offers none.
     */
    private void getFood() {
        // The request copies the outbound train's identifiers. The return fields are set only when
        // a return train exists, and isreturn tells the server which case applies, "1" or "0".
        TrainResponse went = registerTrainRequestNew.getGotrain();
        TrainFoodRequest request = new TrainFoodRequest();
        request.setCircularPeriod(went.getCircularPeriod());
        request.setNumber(went.getNumber());
        request.setWagontype(went.getWagonType());
        request.setMoveDate(went.getFirstMoveDate());
        request.setCircularNumberSerial(went.getCircularNumberSerial());
        TrainResponse back = registerTrainRequestNew.getReturntrain();
        request.setIsreturn(back != null ? "1" : "0");
        if (back != null) {
            request.setReturnCircularPeriod(back.getCircularPeriod());
            request.setReturnnumber(back.getNumber());
            request.setReturnwagontype(back.getWagonType());
            request.setReturnmoveDate(back.getFirstMoveDate());
            request.setReturnCircularNumberSerial(back.getCircularNumberSerial());
        }
        // Only success is handled: the menus are stored on the UI thread, and every other outcome
        // leaves foodResponse null.
        new TrainApi(getActivity()).getTrainFood(request, new ResultSearchPresenter<FoodResponseMainModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessResultSearch(final FoodResponseMainModel result) {
                // A detached fragment has no activity, so a late result is dropped.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            foodResponse = result;
                        }
                    });
            }

            @Override
            public void onErrorInternetConnection() {
            }

            @Override
            public void onErrorServer(int listType) {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void noResult(int listType) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void register() {
        // Checks run in order and stop at the first failure with a toast: no passengers, then an
        // invalid passenger, then the mobile (with the 11 passed to ValidationClass), then the
        // email.
        if (passengerAdapter.getItemCount() == 0) {
            ToastMessageBar.show(getActivity(), R.string.validateNoPassenger);
            return;
        }
        if (!passengerAdapter.validatePassenger()) {
            ToastMessageBar.show(getActivity(), R.string.validateRegisterPassenger);
            return;
        }
        if (!ValidationClass.validateEditTextToast(getActivity(), edtMobile, R.string.validateMobile, 11))
            return;
        if (!ValidationClass.validateEmailEditTextToast(getActivity(), edtEmail, R.string.validateEmail))
            return;

        String mobile = edtMobile.getText().toString();
        String email = edtEmail.getText().toString();
        // Stored before the request, so the contact details are kept even if the reservation
        // fails.
        new DataSaver(getActivity()).setEmailMobile(mobile, email);

        // Fills the request from the adapter's list and the search. numberp is the passenger count
        // as text; for example, three passengers give "3".
        registerTrainRequestNew.setListModelPassengerInfoTrains(passengerAdapter.getListItem());
        registerTrainRequestNew.setPhonnumber(mobile);
        registerTrainRequestNew.setEmail(email);
        // The trip and car options come from the search, not from the chosen trains.
        registerTrainRequestNew.setIsreturn(trainRequest.getIsreturn());
        registerTrainRequestNew.setFromen(trainRequest.getSourcetrain());
        registerTrainRequestNew.setFromfa(trainRequest.getFromCity());
        registerTrainRequestNew.setToen(trainRequest.getDestinationtrain());
        registerTrainRequestNew.setTofa(trainRequest.getToCity());
        registerTrainRequestNew.setNumberp(String.valueOf(passengerAdapter.getItemCount()));
        registerTrainRequestNew.setTypeT(trainRequest.getType());
        registerTrainRequestNew.setIscope(trainRequest.getIscoupe());
        registerTrainRequestNew.setIscar(trainRequest.getIscar());
        // Always sent without a discount: an empty code and "0".
        registerTrainRequestNew.setDiscountCode("");
        registerTrainRequestNew.setDisscountHas("0");

        // View changes in these callbacks are posted with runOnUiThread and skipped when the
        // fragment no longer has an activity.
        new TrainApi(getActivity()).registerPassenger(registerTrainRequestNew, new ResultSearchPresenter<RegisterTrainResponse>() {
            @Override
            public void onStart() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Disabled during the request so a second tap cannot send another
                            // reservation; onFinish enables it again.
                            btnRegister.setEnabled(false);
                            messageBar.showMessageBar(R.string.reserving);
                        }
                    });
            }

            @Override
            public void onSuccessResultSearch(final RegisterTrainResponse result) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.hideMessageBar();
                            // Success flips to the pre-invoice page, while every failure stays on
                            // the passenger page with a toast.
                            showPreInvoice(result);
                        }
                    });
            }

            @Override
            public void onErrorInternetConnection() {
                showError(R.string.msgErrorInternetConnection);
            }

            @Override
            public void onErrorServer(int listType) {
                showError(R.string.msgErrorRegister);
            }

            @Override
            public void onError(String msg) {
                showError(msg);
            }

            @Override
            public void noResult(int listType) {
                showError(R.string.msgErrorRegister);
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
        });
    }

    /**
     * The text is read from the activity, which a closed screen no longer has.
     */
    private void showError(int message) {
        if (getActivity() != null)
            showError(getActivity().getString(message));
    }

    /**
     * Hides the reserving message before the toast, so an error does not leave it on screen.
     */
    private void showError(final String message) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageBar.hideMessageBar();
                    ToastMessageBar.show(getActivity(), message);
                }
            });
    }

    private void showPreInvoice(RegisterTrainResponse result) {
        // Kept for the bank URL, the payment check and the ticket screen.
        registerTrainResponse = result;
        RecyclerView rvPreInvoice = view.findViewById(R.id.rvPreInvoice);
        rvPreInvoice.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPreInvoice.setAdapter(new PassengerInfoLisTrainAdapter(getActivity(), result));
        // Shows the finalPriceWithDiscount label followed by the response's fprice converted by
        // UtilPrice.convertToToman.
        txtFinalPrice.setText(getString(R.string.finalPriceWithDiscount) + " "
                + UtilPrice.convertToToman(result.getViewParamsTrain().getParams().getFprice()));
        viewFlipper.setDisplayedChild(PAGE_PRE_INVOICE);
    }

    /**
     * The bank page opens in the browser; onResume then asks whether the order was paid.
     */
    private void showBankPage() {
        // Set before the browser opens, so the onResume that follows the return asks for the
        // payment status.
        hasPayment = true;
        // The URL is the base address and the fixed payment path, followed by the ticket id and
        // the hash id separated by a slash.
        String url = BaseConfig.BASE_URL_MASTER_HTTPS + "train/paymenttrainbank/melat/"
                + registerTrainResponse.getTicketId() + "/" + registerTrainResponse.getViewParamsTrain().getHashId();
        new CustomTabsPackages(getActivity()).showUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is asked before the bank page has been opened. The check repeats on each resume,
        // using the reservation's ticket id, until onSuccessBuy clears the flag.
        if (hasPayment) {
            new TrainApi(getActivity()).hasBuyTicket(registerTrainResponse.getTicketId(), paymentPresenter);
        }
    }

    /**
     * Handles the answers to hasBuyTicket. Only onSuccessBuy moves on; each failure shows its
     * message and leaves hasPayment true for the next resume.
     */
    private PaymentPresenter paymentPresenter = new PaymentPresenter() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(String msg) {
        }

        @Override
        public void onSuccessBuy() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the ticket screen opens, so returning to this fragment
                        // does not check or open it again.
                        hasPayment = false;
                        showTicket();
                    }
                });
        }

        @Override
        public void onErrorBuy() {
            showError(R.string.msgErrorPayment);
        }

        @Override
        public void onReTryGetTicket() {
            showError(R.string.msgErrorRunningGetTicket);
        }

        @Override
        public void onReTryGetPayment() {
            showError(R.string.msgErrorPayment);
        }

        @Override
        public void onErrorInternetConnection() {
            showError(R.string.msgErrorInternetConnection);
        }

        @Override
        public void onErrorServer() {
            showError(R.string.errorTryAgain);
        }
    };

    /**
     * Passes the register response, the booking request and the search to the ticket activity,
     * each under its class name as key.
     */
    private void showTicket() {
        Intent intent = new Intent(getActivity(), ActivityGetTicketsTrainDomestic.class);
        intent.putExtra(RegisterTrainResponse.class.getName(), registerTrainResponse);
        intent.putExtra(RegisterTrainRequestNew.class.getName(), registerTrainRequestNew);
        intent.putExtra(TrainRequest.class.getName(), trainRequest);
        startActivity(intent);
    }
}
