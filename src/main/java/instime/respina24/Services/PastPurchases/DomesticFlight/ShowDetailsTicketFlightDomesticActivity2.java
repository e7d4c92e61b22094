/*
 * Drives the refund flow for a purchased domestic flight ticket, shown as a row of step tabs above
 * one fragment container. On start it asks the server whether the purchase can be refunded, then
 * asks for the refund status of its passengers. A blocking status, or some eligibility codes, end
 * in an error dialog that closes the screen. Otherwise the eligibility code picks an offline,
 * online-before-expiry or online-after-expiry flow, which hides and renumbers tabs and shows the
 * first fragment. Fragment callbacks then move through passenger choice, Sheba entry, completion
 * and end, sharing the eligibility response and the chosen route through activity fields.
 */
package instime.respina24.Services.PastPurchases.DomesticFlight;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import instime.respina24.R;
import instime.respina24.Services.Authentication.BaseRefundRouterRequest;
import instime.respina24.Services.Authentication.CheckRefundUserResponse;
import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Services.PastPurchases.DomesticFlight.myPackage.ChoosePassengersFragment;
import instime.respina24.Services.PastPurchases.DomesticFlight.myPackage.ChooseShebaNumberFragment;
import instime.respina24.Services.PastPurchases.DomesticFlight.myPackage.CompleteExtraditionFragment;
import instime.respina24.Services.PastPurchases.DomesticFlight.myPackage.EndExtraditionFragment;
import instime.respina24.Services.PastPurchases.Model.PurchasesFlightDomestic;
import instime.respina24.Services.PastPurchases.Model.RefundStatus;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Each step shows one fragment in R.id.frame_Layout, tagged "1" to "4" in step order, and marks
 * the tabs up to that step as selected.
 */
public class ShowDetailsTicketFlightDomesticActivity2 extends AppCompatActivity {

    /**
     * Purchase passed in the launching intent; its id keys both the eligibility request and the
     * refund status request.
     */
    private PurchasesFlightDomestic registerFlightResponse;
    private ProgressDialog progressDialog;
    /**
     * Number labels of the four step tabs; the three-step and two-step setups rewrite them when
     * tabs are hidden.
     */
    private TextView txtNumberComplete,
            txtNumberEnd,
            txtNumberChooseSheba,
            txtNumberChoosePassenger,
            txtTitleMenu,
            txtSubTitleMenu;
    /**
     * Shows connection errors with a try-again button that repeats whichever request failed.
     */
    private MessageBarNew messageBar;
    /**
     * Loading placeholder shown while either request runs and hidden when it finishes or an error
     * dialog opens.
     */
    private ShimmerLayout shimmerLayout;
    /**
     * The four step tabs in order: passenger choice, Sheba entry, completion and end. They are
     * hidden per flow and coloured as selected as the user advances.
     */
    private LinearLayout relativeChoosePassengers,
            relativeChooseSheba,
            relativeCompleteRecovery,
            relativeRecoveryEnd;
    /**
     * Circle behind each tab number, swapped to the selected drawable together with its tab.
     */
    private RelativeLayout
            relativeNumberChoosePassenger,
            relativeNumberChooseSheba,
            relativeNumberComplete,
            relativeNumberEnd;

    private LinearLayout linearTabs;

    /**
     * Holds the most recently built dialog, either the error dialog or the exit dialog, so each
     * dialog's buttons dismiss whatever this field holds when they are clicked.
     */
    private AlertDialog alertDialog;

    /**
     * While true, each flow starts at passenger choice instead of jumping to Sheba entry,
     * completion or end.
     */
    private boolean isAllRefundAndTicketRefundZero = true;
    private boolean isAllPaidBefore = true;

    /**
     * Eligibility result from the server. Passenger-choice callbacks replace it with the copy the
     * fragment returns, so later Sheba checks read the updated step data.
     */
    private CheckRefundUserResponse checkRefundUserResponse;

    /**
     * Route the user picked in the passenger fragment; it stays null until one of that fragment's
     * setup callbacks runs, and is then handed to the passenger and completion fragments.
     */
    private BaseRefundRouterRequest choosedBaseRefundRouterRequest;
    /**
     * Both are reassigned on every fragment switch; each transaction is committed right away and
     * not reused.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_details_tickets_flight_domestic2);

        // Without this extra the purchase stays null, and both the toolbar subtitle and the
        // requests read it.
        if (getIntent().hasExtra(PurchasesFlightDomestic.class.getName()))
            registerFlightResponse = getIntent().getParcelableExtra(PurchasesFlightDomestic.class.getName());

        // Views must be bound here before any request callback touches the message bar or shimmer.
        initialComponentActivity();
    }

    private void initialComponentActivity() {
        progressDialog = new ProgressDialog(this);
        // Applies the app font to the whole layout before any child view is looked up.
        UtilFonts.overrideFonts(this, findViewById(R.id.layoutMain), "iran_sans_normal.ttf");
        messageBar = findViewById(R.id.messageBar);
        shimmerLayout = findViewById(R.id.shimmer_layout);
        relativeChoosePassengers = findViewById(R.id.relativeChoosePassengers);
        relativeChooseSheba = findViewById(R.id.relativeChooseSheba);
        relativeCompleteRecovery = findViewById(R.id.relativeCompleteRecovery);
        relativeRecoveryEnd = findViewById(R.id.relativeRecoveryEnd);
        linearTabs = findViewById(R.id.linearTabs);
        txtNumberEnd = findViewById(R.id.txtNumberEnd);
        txtNumberComplete = findViewById(R.id.txtNumberComplete);
        txtNumberChooseSheba = findViewById(R.id.txtNumberChooseSheba);
        txtNumberChoosePassenger = findViewById(R.id.txtNumberChoosePassenger);
        relativeNumberEnd = findViewById(R.id.relativeNumberEnd);
        relativeNumberComplete = findViewById(R.id.relativeNumberComplete);
        relativeNumberChooseSheba = findViewById(R.id.relativeNumberChooseSheba);
        relativeNumberChoosePassenger = findViewById(R.id.relativeNumberChoosePassenger);
        // The toolbar reads the purchase's flight number, so it is set up after the intent has
        // been read.
        setupToolbar();
        // Starts the chain: the eligibility check, then the status check, then the flow choice.
        getExtraditionInfo();
    }

    ////////Get Extradition Info
    private void getExtraditionInfo() {
        // Sends the eligibility request for this purchase. Its success handler starts the status
        // request, so the flow is chosen only after both calls succeed.
        UserApi userApi = new UserApi(this);
        userApi.apiCheckRefundUser("flightD", registerFlightResponse.getId(), "0", new ResultSearchPresenter<CheckRefundUserResponse>() {
            @Override
            public void onStart() {
                // Only onStart skips the isFinishing check, so the shimmer starts even if the
                // screen is closing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.hideMessageBar();
                        shimmerLayout.setVisibility(View.VISIBLE);
                        shimmerLayout.startShimmerAnimation();
                    }
                });
            }

            @Override
            public void onErrorServer(int code) {
                // The isFinishing checks keep views of a closing activity from being touched after
                // a slow response.
                if (!ShowDetailsTicketFlightDomesticActivity2.this.isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Server errors show the same connection message as network failures,
                            // and the retry repeats the eligibility request only.
                            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBar.setTitleButton(R.string.tryAgain);
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getExtraditionInfo();
                                }
                            });
                        }
                    });
            }

            @Override
            public void onErrorInternetConnection() {
                if (!ShowDetailsTicketFlightDomesticActivity2.this.isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBar.setTitleButton(R.string.tryAgain);
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getExtraditionInfo();
                                }
                            });
                        }
                    });
            }

            @Override
            public void onSuccessResultSearch(CheckRefundUserResponse result) {
                if (!ShowDetailsTicketFlightDomesticActivity2.this.isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.hideMessageBar();
                            // The status request starts before the result is stored.
                            // handleExtradition reads the stored response once the status request
                            // succeeds, so the assignment must have happened by then.
                            checkPassengersTicketStatus();
                            checkRefundUserResponse = result;
                        }
                    });
            }

            @Override
            public void noResult(int code) {
                if (!ShowDetailsTicketFlightDomesticActivity2.this.isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
            }

            // Error messages from the server are not shown; the generic connection message and
            // retry button are used instead.
            @Override
            public void onError(String message) {
                if (!ShowDetailsTicketFlightDomesticActivity2.this.isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBar.setTitleButton(R.string.tryAgain);
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getExtraditionInfo();
                                }
                            });
                        }
                    });
            }

            @Override
            public void onFinish() {
                if (!ShowDetailsTicketFlightDomesticActivity2.this.isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stops the placeholder started in onStart; the status request may
                            // then start its own.
                            shimmerLayout.stopShimmerAnimation();
                            shimmerLayout.setVisibility(View.GONE);
                        }
                    });
            }
        });
    }

    ///////Handle Extradition
    private void handleExtradition() {
        /////check code status of refund

        if (checkRefundUserResponse.getCode() == 0
                || checkRefundUserResponse.getCode() == 102
                || checkRefundUserResponse.getCode() == 103)
            showErrorMessageFromApi(checkRefundUserResponse.getMsg());
        else {
            // Codes 0, 102 and 103 were already routed to the error dialog above. Of the others,
            // only 1, 100 and 101 pick a flow; any other code leaves the screen with no fragment
            // and no message.
            if (checkRefundUserResponse.getCode() == 1) {
                //////Online Before Expired
                checkShebaAndSetupOnlineExtraditionBeforeExpired();
            } else if (checkRefundUserResponse.getCode() == 100) {
                //////Offline
                checkShebaAndSetupOfflineExtradition();
            } else if (checkRefundUserResponse.getCode() == 101) {
                //////Online After Expired
                checkShebaAndSetupOnlineExtraditionAfterExpired();
            }
        }
    }
    //////Refund Status Passenger Ticket
    private void checkPassengersTicketStatus() {
        // Asks for the refund status of the purchase. Only a status id outside 1, 3 and 4 moves on
        // to flow selection, so a ticket in one of those states stops at the server's message.
        UserApi userApi = new UserApi(this);
        userApi.apiRefundStatus("flightD", registerFlightResponse.getId(), new ResultSearchPresenter<RefundStatus>() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.hideMessageBar();
                        shimmerLayout.setVisibility(View.VISIBLE);
                        shimmerLayout.startShimmerAnimation();
                    }
                });
            }

            @Override
            public void onErrorServer(int code) {
                if (!ShowDetailsTicketFlightDomesticActivity2.this.isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBar.setTitleButton(R.string.tryAgain);
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retrying after a failed status request sends the status
                                    // request again.
                                    checkPassengersTicketStatus();
                                }
                            });
                        }
                    });
            }

            @Override
            public void onErrorInternetConnection() {
                if (!ShowDetailsTicketFlightDomesticActivity2.this.isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBar.setTitleButton(R.string.tryAgain);
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The retry sends the status request again.
                                    checkPassengersTicketStatus();
                                }
                            });
                        }
                    });
            }

            @Override
            public void onSuccessResultSearch(RefundStatus result) {
                if (!ShowDetailsTicketFlightDomesticActivity2.this.isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.hideMessageBar();
                            // For example, a status id of 2 reaches handleExtradition, while 3
                            // shows the server message in a dialog whose button closes the screen.
                            if (result.getStatusId() == 4 || result.getStatusId() == 3 || result.getStatusId() == 1) {
                                showErrorMessageFromApi(result.getMsg());
                            } else {
                                handleExtradition();
                            }
                        }
                    });
            }

            @Override
            public void noResult(int code) {
                if (!ShowDetailsTicketFlightDomesticActivity2.this.isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
            }

            @Override
            public void onError(String message) {
                if (!ShowDetailsTicketFlightDomesticActivity2.this.isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBar.setTitleButton(R.string.tryAgain);
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The retry sends the status request again.
                                    checkPassengersTicketStatus();
                                }
                            });
                        }
                    });
            }

            @Override
            public void onFinish() {
                if (!ShowDetailsTicketFlightDomesticActivity2.this.isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shimmerLayout.stopShimmerAnimation();
                            shimmerLayout.setVisibility(View.GONE);
                        }
                    });
            }
        });
    }
    /**
     * Blocking dialog for server refusals: it cannot be cancelled, and its only button both
     * dismisses it and finishes the activity, so the user cannot stay on a blocked refund.
     */
    private void showErrorMessageFromApi(String msg) {
        /////get builder from dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        /////inflate view from dialog layout
        View dialog = getLayoutInflater().inflate(R.layout.dialog_error_message, null);
        // Fonts are applied to the inflated view before its buttons and text are looked up.
        UtilFonts.overrideFonts(this, dialog, "iran_sans_normal.ttf");
        AppCompatButton btnOk = dialog.findViewById(R.id.btnOk);
        TextView txtError = dialog.findViewById(R.id.txtError);
        txtError.setText(msg);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the shared field, which still holds this dialog unless another
                // was built after it.
                alertDialog.dismiss();
                finish();
            }
        });
        builder.setView(dialog);
        alertDialog = builder.create();
        // Hides the placeholder at once, since the dialog can open before the request's finish
        // callback runs.
        shimmerLayout.setVisibility(View.GONE);
        alertDialog.show();
    }
    /**
     * Offline flow. When a Sheba number is needed, the completion tab is hidden and end becomes
     * step 3; when not, both the Sheba and completion tabs are hidden and end becomes step 2.
     */
    private void checkShebaAndSetupOfflineExtradition() {
        if (checkShebaNumberIsNeeded()) {
            handleThreeStepExtradition(true);
            // Skipping passenger choice sends the user straight to Sheba entry or the end, with
            // the online flag false.
            if (isAllRefundAndTicketRefundZero)
                showFragmentChoosePassenger();
            else
                showFragmentGetShebaNumber(false);
        } else {
            handleTwoStepExtradition();
            if (isAllRefundAndTicketRefundZero)
                showFragmentChoosePassenger();
            else
                showFragmentEnd(false);
        }
    }

    /**
     * Online flow before expiry. When a Sheba number is needed, all four tabs stay as laid out;
     * when not, the Sheba tab is hidden and the completion tab is renumbered 2.
     */
    private void checkShebaAndSetupOnlineExtraditionBeforeExpired() {
        if (checkShebaNumberIsNeeded()) {
            if (isAllRefundAndTicketRefundZero)
                showFragmentChoosePassenger();
            else
                showFragmentGetShebaNumber(true);
        } else {
            handleThreeStepExtradition(false);
            if (isAllRefundAndTicketRefundZero)
                showFragmentChoosePassenger();
            else
                showFragmentCompleted();
        }
    }

    /**
     * Online flow after expiry always opens passenger choice, hiding the Sheba tab only when no
     * Sheba number is needed.
     */
    private void checkShebaAndSetupOnlineExtraditionAfterExpired() {
        if (checkShebaNumberIsNeeded()) {
            showFragmentChoosePassenger();
        } else {
            handleThreeStepExtradition(false);
            showFragmentChoosePassenger();
        }

    }

    /**
     * Renumbers the tabs for three visible steps. Offline drops the completion step; online drops
     * the Sheba step, so completion moves up to 2. In both cases end is 3.
     */
    private void handleThreeStepExtradition(boolean isOffline) {
        if (isOffline) {
            relativeCompleteRecovery.setVisibility(View.GONE);
            txtNumberEnd.setText("3");
        } else {
            relativeChooseSheba.setVisibility(View.GONE);
            txtNumberComplete.setText("2");
            txtNumberEnd.setText("3");
        }
    }

    /**
     * Only passenger choice and end remain visible, so end is labelled 2.
     */
    private void handleTwoStepExtradition() {
        relativeChooseSheba.setVisibility(View.GONE);
        relativeCompleteRecovery.setVisibility(View.GONE);
        txtNumberEnd.setText("2");
    }

    /**
     * A Sheba number is needed whenever the response's step-accounting value is nonzero; for
     * example, 0 skips Sheba entry and 1 requires it.
     */
    private boolean checkShebaNumberIsNeeded() {
        // Reads the current response field, which passenger-choice callbacks may have replaced, so
        // the answer can change during the flow.
        return checkRefundUserResponse.getData().getStepAccounting() != 0;
    }

    /**
     * Marks the Sheba, completion and end tabs as selected, even ones hidden by the current flow,
     * and shows the end fragment. The flag tells that fragment whether it follows the online
     * completion step.
     */
    private void showFragmentEnd(boolean isResumeOnline) {
        relativeChooseSheba
                .setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketFlightDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberChooseSheba
                .setBackground(ContextCompat.getDrawable(ShowDetailsTicketFlightDomesticActivity2.this,
                        R.drawable.circle_selected_extradition));
        relativeCompleteRecovery
                .setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketFlightDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberComplete
                .setBackground(ContextCompat.getDrawable(ShowDetailsTicketFlightDomesticActivity2.this,
                        R.drawable.circle_selected_extradition));
        relativeRecoveryEnd
                .setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketFlightDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberEnd
                .setBackground(ContextCompat.getDrawable(ShowDetailsTicketFlightDomesticActivity2.this, R.drawable.circle_selected_extradition));
        EndExtraditionFragment fragment = EndExtraditionFragment.newInstance(isResumeOnline);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Replace drops the previous step's fragment, so only one step fragment sits in the
        // container at a time.
        transaction.replace(R.id.frame_Layout, fragment, "4").commit();
    }

    /**
     * Marks the Sheba and completion tabs as selected and opens the completion fragment with the
     * current response and chosen route for the flight service "flightD". Its resume button leads
     * to the end step as an online refund.
     */
    private void showFragmentCompleted() {
        relativeChooseSheba
                .setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketFlightDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberChooseSheba
                .setBackground(ContextCompat.getDrawable(ShowDetailsTicketFlightDomesticActivity2.this,
                        R.drawable.circle_selected_extradition));
        relativeCompleteRecovery
                .setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketFlightDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberComplete
                .setBackground(ContextCompat.getDrawable(ShowDetailsTicketFlightDomesticActivity2.this,
                        R.drawable.circle_selected_extradition));
        CompleteExtraditionFragment fragment = CompleteExtraditionFragment
                .newInstance(checkRefundUserResponse, choosedBaseRefundRouterRequest,
                        "flightD");
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, fragment, "3").commit();
        // The listener is set right after commit, which is asynchronous, so it is in place before
        // the fragment can report a click.
        fragment.setCompleteExtraditionFragmentInterface(new CompleteExtraditionFragment.CompleteExtraditionFragmentInterface() {
            @Override
            public void onButtonResumeClick() {
                showFragmentEnd(true);
            }
        });
    }

    /**
     * Marks the Sheba tab and opens Sheba entry with the current response. After a successful
     * registration, online flows go on to completion and offline flows go to the end step with the
     * online flag false.
     */
    private void showFragmentGetShebaNumber(boolean isOnline) {
        relativeChooseSheba
                .setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketFlightDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberChooseSheba
                .setBackground(ContextCompat.getDrawable(ShowDetailsTicketFlightDomesticActivity2.this,
                        R.drawable.circle_selected_extradition));
        ChooseShebaNumberFragment fragment = ChooseShebaNumberFragment.newInstance(checkRefundUserResponse);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, fragment, "2").commit();
        fragment.setChooseShebaNumberInterface(new ChooseShebaNumberFragment.ChooseShebaNumberInterface() {
            @Override
            public void onSuccessRegisterSheba() {
                if (isOnline)
                    showFragmentCompleted();
                else
                    showFragmentEnd(isOnline);
            }
        });
    }

    /**
     * First step of every flow; no tab is recoloured because passenger choice is the leading tab.
     * The callbacks store the refreshed response and route, then pick the next step.
     */
    private void showFragmentChoosePassenger() {
        ChoosePassengersFragment fragment = ChoosePassengersFragment
                .newInstance(checkRefundUserResponse, choosedBaseRefundRouterRequest);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, fragment, "1").commit();

        fragment.setChoosePassengerFragmentInterface(new ChoosePassengersFragment.ChoosePassengerFragmentInterface() {
            @Override
            public void setupOfflineExtradition(BaseRefundRouterRequest choosedRouter, CheckRefundUserResponse checkRefundUserResponse) {
                // The fragment's response replaces the activity's field before the Sheba check, so
                // the check uses the refreshed step data.
                ShowDetailsTicketFlightDomesticActivity2.this.checkRefundUserResponse = checkRefundUserResponse;
                choosedBaseRefundRouterRequest = choosedRouter;
                // Only payment type "0" may need a Sheba number; surrounding spaces are trimmed,
                // so " 0 " also counts. Any other type goes straight to the end.
                if (choosedRouter.getTypePayment().trim().equals("0")) {
                    if (checkShebaNumberIsNeeded())
                        showFragmentGetShebaNumber(false);
                    else
                        showFragmentEnd(false);
                } else
                    showFragmentEnd(false);

            }

            @Override
            public void setupOnlineExtradition(BaseRefundRouterRequest choosedRouter, CheckRefundUserResponse checkRefundUserResponse) {
                // Same storing as the offline case, so the completion fragment receives the route
                // chosen here.
                ShowDetailsTicketFlightDomesticActivity2.this.checkRefundUserResponse = checkRefundUserResponse;
                choosedBaseRefundRouterRequest = choosedRouter;
                // For payment type "0" a needed Sheba number comes first, and completion follows
                // after registration; any other type opens completion directly.
                if (choosedRouter.getTypePayment().trim().equals("0")) {
                    if (checkShebaNumberIsNeeded())
                        showFragmentGetShebaNumber(true);
                    else
                        showFragmentCompleted();
                } else
                    showFragmentCompleted();

            }

            // Unlike the setup callbacks, this skips the payment-type test and stores nothing, so
            // the next step depends only on the online or offline flag and on whether a Sheba
            // number is needed.
            @Override
            public void onButtonCompleteRefundClick(boolean isOffline) {
                if (isOffline) {
                    if (checkShebaNumberIsNeeded())
                        showFragmentGetShebaNumber(false);
                    else
                        showFragmentEnd(false);
                } else {
                    if (checkShebaNumberIsNeeded())
                        showFragmentGetShebaNumber(true);
                    else
                        showFragmentCompleted();
                }
            }
        });
    }

    /**
     * Binds the toolbar title, subtitle and back button; the back button closes the screen without
     * the exit dialog.
     */
    private void setupToolbar() {
        txtTitleMenu = findViewById(R.id.txtTitleMenu);
        txtSubTitleMenu = findViewById(R.id.txtSubTitleMenu);

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If reading the flight number throws, for example when no purchase came with the intent,
        // the catch keeps the screen opening. The title set on the line before is kept, and the
        // subtitle stays as laid out.
        try {
            txtTitleMenu.setText("جزییات بلیط پرواز داخلی");
            txtSubTitleMenu.setText("بلیط هواپیما " + registerFlightResponse.getFnumber());
        } catch (Exception ignored) {

        }
    }


    /**
     * The system back key asks for confirmation instead of closing the screen straight away.
     */
    @Override
    public void onBackPressed() {
        showExitDialogFromExtradition();
    }

    /**
     * Exit confirmation that cannot be cancelled by back or by an outside touch. Yes finishes the
     * activity without dismissing the dialog first, and No dismisses it through the shared dialog
     * field.
     */
    private void showExitDialogFromExtradition() {
        /////get builder from dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        /////inflate view from dialog layout
        View dialog = getLayoutInflater().inflate(R.layout.dialog_exit_message, null);
        UtilFonts.overrideFonts(this, dialog, "iran_sans_normal.ttf");
        AppCompatButton btnNo = dialog.findViewById(R.id.btnNo);
        AppCompatButton btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        builder.setView(dialog);
        // Overwrites the shared field, so a later error dialog's button would dismiss through the
        // newest dialog stored there.
        alertDialog = builder.create();
        alertDialog.show();
    }
}
