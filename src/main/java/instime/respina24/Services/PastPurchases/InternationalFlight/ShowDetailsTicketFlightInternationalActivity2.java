/*
 * Runs the refund flow for one past international flight purchase that arrives in the launching
 * intent. On start it asks the server whether this purchase can be refunded, and on success asks
 * for its current refund status; only if that status allows it does handleExtradition pick a path
 * from the first response's code. Each path hides or renumbers the step headers, then swaps a step
 * fragment into one frame, moving from passenger choice through account number and completion to
 * the final step. The fragments report back through callbacks that store the chosen refund request
 * and response in shared fields and open the next step.
 */
package instime.respina24.Services.PastPurchases.InternationalFlight;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import instime.respina24.Services.PastPurchases.DomesticFlight.myPackage.ChooseShebaNumberFragment;
import instime.respina24.Services.PastPurchases.DomesticFlight.myPackage.CompleteExtraditionFragment;
import instime.respina24.Services.PastPurchases.DomesticFlight.myPackage.EndExtraditionFragment;
import instime.respina24.Services.PastPurchases.Model.PurchasesFlightInternational;
import instime.respina24.Services.PastPurchases.Model.RefundStatus;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * The screen holds a header row of up to four steps, each with a numbered circle, plus a single
 * frame that shows the fragment for the current step. Going back always asks for confirmation
 * first.
 */
public class ShowDetailsTicketFlightInternationalActivity2 extends AppCompatActivity {

    /**
     * The purchase taken from the intent extra; its id keys both server requests and the passenger
     * fragment, and its flight number fills the toolbar subtitle.
     */
    private PurchasesFlightInternational registerFlightResponse;
    private ProgressDialog progressDialog;
    private MessageBarNew messageBar;
    /**
     * Step header rows for passenger choice, account number, completion and end; the setup methods
     * hide some of them and the show methods recolour them as the flow moves on.
     */
    private LinearLayout relativeChoosePassengers, relativeChooseSheba, relativeCompleteRecovery, relativeRecoveryEnd, linearTabs;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    /**
     * Null until the passenger fragment reports a choice through one of its callbacks; the
     * completion and passenger fragments receive whatever value it holds when they are created.
     */
    private BaseRefundRouterRequest choosedBaseRefundRouterRequest;
    /**
     * First set when the refund check succeeds, then replaced by the response the passenger
     * fragment hands back; its code picks the path and its data decides whether an account number
     * step is needed.
     */
    private CheckRefundUserResponse checkRefundUserResponse;
    private ShimmerLayout shimmerLayout;
    /**
     * Starts as true and picks the first fragment in the offline and before-expiry paths: true
     * opens passenger choice, false jumps straight to a later step.
     */
    private boolean isAllRefundAndTicketRefundZero = true;
    private boolean isAllPaidBefore = true;
    private TextView txtNumberEnd, txtNumberComplete, txtNumberChooseSheba, txtNumberChoosePassenger, txtTitleMenu, txtSubTitleMenu;
    /**
     * Circles that hold the step numbers; a step counts as reached when its circle gets the
     * selected drawable.
     */
    private RelativeLayout relativeNumberEnd, relativeNumberComplete, relativeNumberChooseSheba, relativeNumberChoosePassenger;
    /**
     * Shared by the error dialog and the exit dialog, so dismiss always acts on whichever dialog
     * was built most recently.
     */
    private AlertDialog alertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_details_ticket_flight_international2);
        // If the extra is missing the field stays null, yet initialComponentActivity goes on to
        // read its id and flight number, so callers are expected to pass the purchase under the
        // class name key.
        if (getIntent().hasExtra(PurchasesFlightInternational.class.getName()))
            registerFlightResponse = (PurchasesFlightInternational) getIntent().getSerializableExtra(PurchasesFlightInternational.class.getName());
        // Views have to be bound before the refund request starts, because its callbacks touch the
        // message bar and shimmer straight away.
        initialComponentActivity();
    }

    private void initialComponentActivity() {
        progressDialog = new ProgressDialog(ShowDetailsTicketFlightInternationalActivity2.this);
        // Applies one font to the whole layout tree under layoutMain; views inflated later, such
        // as the dialogs, apply it again themselves.
        UtilFonts.overrideFonts(ShowDetailsTicketFlightInternationalActivity2.this, findViewById(R.id.layoutMain), "iran_sans_normal.ttf");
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

        setupToolbar();

        // Starts the request chain; everything after this is driven by server callbacks.
        getExtraditionInfo();
    }

    /**
     * This method gets extradition data for the purchase, then checks the passengers ticket status
     */
    private void getExtraditionInfo() {
        // The same "flightI" service key goes to every request and fragment on this screen. Each
        // callback hops onto the UI thread because the views may only be changed there.
        new UserApi(ShowDetailsTicketFlightInternationalActivity2.this).apiCheckRefundUser("flightI", registerFlightResponse.getId(),
                "0", new ResultSearchPresenter<CheckRefundUserResponse>() {
                    @Override
                    public void onStart() {
                        // onStart has no isFinishing guard, unlike the other callbacks, so it
                        // always shows the shimmer placeholder while the request is running.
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
                    public void onErrorServer(int rCode) {
                        // A response can come back after the user has left; the guard skips view
                        // work on a finishing activity.
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                                    messageBar.setTitleButton(R.string.tryAgain);
                                    // Retry runs the whole check again from the start, including
                                    // the status request that follows it.
                                    messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            getExtraditionInfo();
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                                    messageBar.setTitleButton(R.string.tryAgain);
                                    messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            getExtraditionInfo();
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccessResultSearch(CheckRefundUserResponse result) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    messageBar.hideMessageBar();
                                    // Success here only opens the second request; the routing
                                    // decision waits for the refund status.
                                    checkPassengersTicketStatus();
                                    // Stored so handleExtradition and the step methods can read
                                    // the code and accounting data.
                                    checkRefundUserResponse = result;
                                }
                            });
                        }
                    }

                    @Override
                    public void noResult(int rCode) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                                    messageBar.setTitleButton(R.string.tryAgain);
                                    messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            getExtraditionInfo();
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs whether the request succeeded or failed, so the placeholder is
                        // always removed unless the activity is finishing.
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    shimmerLayout.stopShimmerAnimation();
                                    shimmerLayout.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * This method starts the extradition process based on the response code,
     * or shows the api message for codes 0, 102 and 103
     */
    private void handleExtradition() {
        // Codes map as follows: 0, 102 and 103 show the server message and close the screen on OK;
        // 1 goes to online refund before expiry; 101 to online refund after expiry; 100 to offline
        // refund. Any other code leaves the screen with no step fragment.
        if (checkRefundUserResponse.getCode() == 0 || checkRefundUserResponse.getCode() == 102 ||
                checkRefundUserResponse.getCode() == 103) {
            showErrorMessageFromApi(checkRefundUserResponse.getMsg());
        } else if (checkRefundUserResponse.getCode() == 1) {
            checkShebaAndSetupOnlineExtraditionBeforeExpired();
        } else if (checkRefundUserResponse.getCode() == 101) {
            checkShebaAndSetupOnlineExtraditionAfterExpired();
        } else if (checkRefundUserResponse.getCode() == 100) {
            checkShebaAndSetupOfflineExtradition();
        }
    }

    /**
     * This method checks the refund status, if it is 1, 3 or 4 shows the api message to user,
     * otherwise redirects user to extradition process
     */
    private void checkPassengersTicketStatus() {
        // Called only after the refund check succeeds, so checkRefundUserResponse is set by the
        // time handleExtradition reads it.
        new UserApi(ShowDetailsTicketFlightInternationalActivity2.this).apiRefundStatus("flightI",
                registerFlightResponse.getId(), new ResultSearchPresenter<RefundStatus>() {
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
                    public void onErrorServer(int rCode) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                                    messageBar.setTitleButton(R.string.tryAgain);
                                    // Retry from the refund-status request asks for the status
                                    // again, so handleExtradition runs only after the status has
                                    // been checked.
                                    messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            checkPassengersTicketStatus();
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                                    messageBar.setTitleButton(R.string.tryAgain);
                                    messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            checkPassengersTicketStatus();
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccessResultSearch(RefundStatus result) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    messageBar.hideMessageBar();
                                    // Status ids 1, 3 and 4 block the flow: for example, status 3
                                    // shows result.getMsg() in the closing dialog. Any other id,
                                    // such as 2, continues to handleExtradition.
                                    if (result.getStatusId() == 4 || result.getStatusId() == 3 || result.getStatusId() == 1) {
                                        showErrorMessageFromApi(result.getMsg());
                                    } else {
                                        handleExtradition();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void noResult(int rCode) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                                    messageBar.setTitleButton(R.string.tryAgain);
                                    messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            checkPassengersTicketStatus();
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    shimmerLayout.stopShimmerAnimation();
                                    shimmerLayout.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * This function is used to show messages from api
     */
    private void showErrorMessageFromApi(String msg) {
        // The dialog is built on each call from dialog_error_message, with its text taken from the
        // server message.
        AlertDialog.Builder builder = new AlertDialog.Builder(ShowDetailsTicketFlightInternationalActivity2.this);
        // Not cancelable, so tapping outside or pressing back cannot close it; the only way out is
        // OK, which also ends the activity.
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialog = inflater.inflate(R.layout.dialog_error_message, null);
        UtilFonts.overrideFonts(ShowDetailsTicketFlightInternationalActivity2.this, dialog, "iran_sans_normal.ttf");
        AppCompatButton btnOk = dialog.findViewById(R.id.btnOk);
        TextView txtError = dialog.findViewById(R.id.txtError);
        txtError.setText(msg);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before finish closes the dialog window that belongs to this activity
                // as it shuts down.
                alertDialog.dismiss();
                finish();
            }
        });
        builder.setView(dialog);
        alertDialog = builder.create();
        // Hides the placeholder so it does not show behind the dialog even if onFinish has not run
        // yet.
        shimmerLayout.setVisibility(View.GONE);
        alertDialog.show();
    }

    /**
     * This method call fragment based on choose passenger, choose sheba and complete payment process based on modules
     * and whether it is offline or online payed
     */
    private void checkShebaAndSetupOfflineExtradition() {
        // Offline path: with an accounting step the headers read passengers 1, account 2, end 3,
        // and completion is hidden; without one only passengers 1 and end 2 stay.
        if (checkShebaNumberIsNeeded()) {
            handleThreeStepExtradition(true);
            // When the flag is false the passenger step is skipped and the flow opens at the
            // account number step in offline mode.
            if (isAllRefundAndTicketRefundZero)
                showFragmentChoosePassenger();
            else
                showFragmentGetShebaNumber(false);
        } else {
            // Two steps only, so when passenger choice is skipped the flow goes straight to the
            // end fragment in offline mode.
            handleTwoStepExtradition();
            if (isAllRefundAndTicketRefundZero)
                showFragmentChoosePassenger();
            else
                showFragmentEnd(false);
        }
    }

    /**
     * This method call fragment based on choose passenger, choose sheba and complete payment process based on modules
     * and whether it is offline or online payed
     */
    private void checkShebaAndSetupOnlineExtraditionBeforeExpired() {
        // Online before expiry with an accounting step keeps all four headers visible with their
        // layout numbering.
        if (checkShebaNumberIsNeeded()) {
            // When passenger choice is skipped, the account number fragment opens in online mode,
            // so registering the number leads on to completion.
            if (isAllRefundAndTicketRefundZero)
                showFragmentChoosePassenger();
            else
                showFragmentGetShebaNumber(true);

        } else {
            // Without an accounting step the account header is hidden and completion becomes step
            // 2, end step 3.
            handleThreeStepExtradition(false);
            if (isAllRefundAndTicketRefundZero)
                showFragmentChoosePassenger();
            else
                showFragmentCompleted();
        }
    }

    /**
     * This method call fragment based on choose passenger, choose sheba and complete payment process based on modules
     * and whether it is offline or online payed
     */
    private void checkShebaAndSetupOnlineExtraditionAfterExpired() {
        // After expiry the flow always begins with passenger choice, whatever the flag holds; only
        // the header layout depends on the accounting step.
        if (checkShebaNumberIsNeeded()) {
            showFragmentChoosePassenger();
        } else {
            handleThreeStepExtradition(false);
            showFragmentChoosePassenger();
        }
    }

    /**
     * This method make views to handle three step for extradition process
     */
    private void handleThreeStepExtradition(boolean isOffline) {
        // Offline drops the completion step, since offline refunds end without it; online drops
        // the account step and moves completion up to number 2.
        if (isOffline) {
            relativeCompleteRecovery.setVisibility(View.GONE);
            // The end label becomes 3 because exactly one of the two middle steps is hidden in the
            // offline branch.
            txtNumberEnd.setText("3");
        } else {
            relativeChooseSheba.setVisibility(View.GONE);
            txtNumberComplete.setText("2");
            txtNumberEnd.setText("3");
        }
    }

    /**
     * This method make views to handle two step for extradition process
     */
    private void handleTwoStepExtradition() {
        // Both middle steps are hidden, leaving passengers 1 and end 2.
        relativeChooseSheba.setVisibility(View.GONE);
        relativeCompleteRecovery.setVisibility(View.GONE);
        txtNumberEnd.setText("2");
    }

    /**
     * This method check if method needed to ask sheba number or no
     */
    private boolean checkShebaNumberIsNeeded() {
        boolean isNeededShebaNumber = false;
        // The accounting step count from the response: 0 means no account number is asked for, and
        // any other value, such as 1 or 2, means one is.
        int numberOfStep = checkRefundUserResponse.getData().getStepAccounting();
        if (numberOfStep != 0) {
            isNeededShebaNumber = true;
        }
        return isNeededShebaNumber;
    }

    /**
     * This method show end fragment of the extradition process
     *
     * @param isOnline shows whether user online paying or not
     */
    private void showFragmentEnd(boolean isOnline) {
        // Marks every earlier header and the end header as reached, including headers that may be
        // hidden; colouring a hidden view has no visible effect.
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketFlightInternationalActivity2.this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(ShowDetailsTicketFlightInternationalActivity2.this, R.drawable.circle_selected_extradition));
        relativeCompleteRecovery.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketFlightInternationalActivity2.this, R.color.fui_linkColor));
        relativeNumberComplete.setBackground(ContextCompat.getDrawable(ShowDetailsTicketFlightInternationalActivity2.this, R.drawable.circle_selected_extradition));
        relativeRecoveryEnd.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketFlightInternationalActivity2.this, R.color.fui_linkColor));
        relativeNumberEnd.setBackground(ContextCompat.getDrawable(ShowDetailsTicketFlightInternationalActivity2.this, R.drawable.circle_selected_extradition));
        // isOnline goes to the end fragment so it can tell the two kinds of payment apart.
        EndExtraditionFragment fragment = EndExtraditionFragment.newInstance(isOnline);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Replacing keeps a single step fragment in the frame; the tags 1 to 4 follow the step
        // order.
        transaction.replace(R.id.frame_Layout, fragment, "4").commit();
    }

    /**
     * This method show complete fragment for online payment method
     */
    private void showFragmentCompleted() {
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketFlightInternationalActivity2.this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(ShowDetailsTicketFlightInternationalActivity2.this, R.drawable.circle_selected_extradition));
        relativeCompleteRecovery.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketFlightInternationalActivity2.this, R.color.fui_linkColor));
        relativeNumberComplete.setBackground(ContextCompat.getDrawable(ShowDetailsTicketFlightInternationalActivity2.this, R.drawable.circle_selected_extradition));
        // Receives the current response and the refund request chosen by the passenger step,
        // together with the service key.
        CompleteExtraditionFragment fragment = CompleteExtraditionFragment.newInstance(checkRefundUserResponse, choosedBaseRefundRouterRequest, "flightI");
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, fragment, "3").commit();
        // The listener is attached after the commit; the Resume button then moves on to the end
        // step in online mode.
        fragment.setCompleteExtraditionFragmentInterface(new CompleteExtraditionFragment.CompleteExtraditionFragmentInterface() {
            @Override
            public void onButtonResumeClick() {
                showFragmentEnd(true);
            }
        });
    }

    /**
     * This method show sheba number fragment
     */
    private void showFragmentGetShebaNumber(boolean isOnline) {
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketFlightInternationalActivity2.this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(ShowDetailsTicketFlightInternationalActivity2.this, R.drawable.circle_selected_extradition));
        // The fragment receives the current response, whose data the account number step works
        // from.
        ChooseShebaNumberFragment fragment = ChooseShebaNumberFragment.newInstance(checkRefundUserResponse);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, fragment, "2").commit();
        // After the number is registered, online mode moves on to completion and offline mode goes
        // straight to the end step.
        fragment.setChooseShebaNumberInterface(new ChooseShebaNumberFragment.ChooseShebaNumberInterface() {
            @Override
            public void onSuccessRegisterSheba() {
                if (isOnline) {
                    showFragmentCompleted();
                } else {
                    showFragmentEnd(isOnline);
                }
            }
        });
    }

    /**
     * This shows selection view which we can select passenger
     */
    private void showFragmentChoosePassenger() {
        // The passenger fragment receives the purchase id, the current response and any refund
        // request already chosen.
        ChooseFlightInternationalPassengersFragment fragment = ChooseFlightInternationalPassengersFragment.newInstance(registerFlightResponse.getId(), checkRefundUserResponse, choosedBaseRefundRouterRequest);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, fragment, "1").commit();
        // The fragment answers through one of three callbacks; each one then chooses between the
        // account, completion and end steps.
        fragment.setChoosePassengerFragmentInterface(new ChooseFlightInternationalPassengersFragment.ChoosePassengerFragmentInterface() {
            @Override
            public void setupOfflineExtradition(BaseRefundRouterRequest baseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponse) {
                // The fragment's newer response and chosen request replace the stored ones, so
                // later steps and checkShebaNumberIsNeeded work from them.
                ShowDetailsTicketFlightInternationalActivity2.this.checkRefundUserResponse = checkRefundUserResponse;
                ShowDetailsTicketFlightInternationalActivity2.this.choosedBaseRefundRouterRequest = baseRefundRouterRequest;
                // Payment type "0", after trimming, is the only case that may ask for an account
                // number, and only when an accounting step exists; any other type goes straight to
                // the end step.
                if (baseRefundRouterRequest.getTypePayment().trim().equals("0")) {
                    if (checkShebaNumberIsNeeded()) {
                        showFragmentGetShebaNumber(false);
                    } else {
                        showFragmentEnd(false);
                    }
                } else {
                    showFragmentEnd(false);
                }

            }

            @Override
            public void setupOnlineExtradition(BaseRefundRouterRequest baseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponse) {
                ShowDetailsTicketFlightInternationalActivity2.this.checkRefundUserResponse = checkRefundUserResponse;
                ShowDetailsTicketFlightInternationalActivity2.this.choosedBaseRefundRouterRequest = baseRefundRouterRequest;
                // Online version of the same choice: type "0" with an accounting step opens the
                // account fragment in online mode, and everything else opens completion.
                if (baseRefundRouterRequest.getTypePayment().trim().equals("0")) {
                    if (checkShebaNumberIsNeeded()) {
                        showFragmentGetShebaNumber(true);
                    } else {
                        showFragmentCompleted();
                    }
                } else {
                    showFragmentCompleted();
                }
            }

            @Override
            public void onButtonCompleteRefundClick(boolean isOffline) {
                // This callback keeps the stored response and request as they are and branches
                // only on the offline flag and the accounting step.
                if (isOffline) {
                    if (checkShebaNumberIsNeeded()) {
                        showFragmentGetShebaNumber(false);
                    } else {
                        showFragmentEnd(false);
                    }
                } else {
                    if (checkShebaNumberIsNeeded()) {
                        showFragmentGetShebaNumber(true);
                    } else {
                        showFragmentCompleted();
                    }
                }
            }
        });
    }

    /**
     * This method setup toolbar
     */
    private void setupToolbar() {
        txtTitleMenu = findViewById(R.id.txtTitleMenu);
        txtSubTitleMenu = findViewById(R.id.txtSubTitleMenu);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Any exception in setting the text is swallowed, so a missing purchase leaves the
        // subtitle blank instead of crashing the screen.
        try {
            // The title is set first, so it still shows even if building the subtitle fails.
            txtTitleMenu.setText("جزییات بلیط پرواز خارجی");
            txtSubTitleMenu.setText("بلیط هواپیما " + registerFlightResponse.getFnumber());
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen straight away; the confirmation dialog decides.
        showExitDialogFromExtradition();
    }

    /**
     * This method show exit dialog
     */
    private void showExitDialogFromExtradition() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ShowDetailsTicketFlightInternationalActivity2.this);
        // Not cancelable, so the user has to choose Yes or No.
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialog = inflater.inflate(R.layout.dialog_exit_message, null);
        UtilFonts.overrideFonts(ShowDetailsTicketFlightInternationalActivity2.this, dialog, "iran_sans_normal.ttf");
        AppCompatButton btnNo = dialog.findViewById(R.id.btnNo);
        AppCompatButton btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes finishes the activity without dismissing first; the dialog closes along with
                // the activity.
                finish();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        builder.setView(dialog);
        // Storing the dialog in the shared field lets the No button dismiss exactly this dialog.
        alertDialog = builder.create();
        alertDialog.show();
    }

}
