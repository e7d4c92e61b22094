/*
 * Runs the refund flow for one bus ticket. It reads a PurchasesBus from the launching intent and
 * asks the server whether a refund is allowed. It then checks the ticket's current refund status
 * before choosing which step to show. handleExtradition maps the server code to an offline path,
 * an online path before or after expiry, or an error dialog that closes the screen. Each step is a
 * fragment swapped into one frame, while a row of four numbered tabs is hidden, renumbered and
 * highlighted to match; fragment callbacks return the chosen refund request and an updated
 * response, which later steps read from fields.
 */
package instime.respina24.Services.PastPurchases.Bus;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import instime.respina24.R;
import instime.respina24.Services.Authentication.BaseRefundRouterRequest;
import instime.respina24.Services.Authentication.CheckRefundUserResponse;
import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Services.PastPurchases.DomesticFlight.myPackage.ChooseShebaNumberFragment;
import instime.respina24.Services.PastPurchases.DomesticFlight.myPackage.CompleteExtraditionFragment;
import instime.respina24.Services.PastPurchases.DomesticFlight.myPackage.EndExtraditionFragment;
import instime.respina24.Services.PastPurchases.Model.PurchasesBus;
import instime.respina24.Services.PastPurchases.Model.RefundStatus;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Expects a PurchasesBus serializable extra keyed by that class's name; its id is used by both
 * server calls, the passenger fragment and the toolbar subtitle.
 */
public class ShowDetailsTicketBusActivity2 extends AppCompatActivity {

    //base component
    private LinearLayout linearTabs;
    /**
     * Tab containers in order: choose passengers, Sheba, complete refund, end. The Sheba and
     * complete tabs may be hidden depending on the path.
     */
    private LinearLayout relativeChoosePassengers;
    private LinearLayout relativeChooseSheba;
    private LinearLayout relativeCompleteRecovery;
    private LinearLayout relativeRecoveryEnd;
    /**
     * Circle backgrounds behind each tab number; each is switched to the selected drawable once
     * the flow reaches that step.
     */
    private RelativeLayout relativeNumberEnd;
    private RelativeLayout relativeNumberComplete;
    private RelativeLayout relativeNumberChooseSheba;
    private RelativeLayout relativeNumberChoosePassenger;
    /**
     * Number labels, rewritten so the visible tabs still count up from 1 when middle steps are
     * hidden.
     */
    private TextView txtNumberEnd;
    private TextView txtNumberComplete;
    private TextView txtNumberChooseSheba;
    private TextView txtNumberChoosePassenger;
    /**
     * Reassigned every time a step is shown, so these hold only the most recent manager lookup and
     * transaction.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private MessageBarNew messageBar;
    private ProgressDialog progressDialog;
    /**
     * Holds whichever dialog was created last, error or exit, so each dialog's button handler
     * dismisses through this field.
     */
    private AlertDialog alertDialog;
    /**
     * Made visible and animated while either server call runs, then stopped and hidden in
     * onFinish.
     */
    private ShimmerLayout shimmerLayout;
    private TextView txtTitleMenu;
    private TextView txtSubTitleMenu;

    //additional component

    private PurchasesBus purchasesBus;
    /**
     * Set from the refund-check result and replaced when the passenger fragment reports an updated
     * response; handleExtradition, checkShebaNumberIsNeeded and the step fragments all read it, so
     * it must be set before any step is chosen.
     */
    private CheckRefundUserResponse checkRefundUserResponse;
    /**
     * When true, the setup methods open the passenger chooser first; when false, they go straight
     * to a later step.
     */
    private boolean isAllRefundAndTicketRefundZero = true;
    private boolean isAllPaidBefore = true;
    /**
     * Refund request chosen in the passenger step; null until that fragment reports back, and
     * handed to the completion and passenger fragments.
     */
    private BaseRefundRouterRequest choosedBaseRefundRouterRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_details_ticket_bus2);
        // Without the extra, purchasesBus stays null; the toolbar swallows that case, but the
        // refund check still reads its id.
        if (getIntent().hasExtra(PurchasesBus.class.getName())) {
            purchasesBus = (PurchasesBus) getIntent().getSerializableExtra(PurchasesBus.class.getName());
        }
        // Must run after purchasesBus is read, because setupToolbar and the refund check both use
        // it.
        initialComponentActivity();
    }

    /**
     * Initial and set up component in this activity
     */
    private void initialComponentActivity() {
        progressDialog = new ProgressDialog(this);
        // Applies the font to every view under the root layout before the rest of the views are
        // looked up.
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
        // The toolbar and back button are wired before the network call starts, so the user can
        // leave while loading.
        setupToolbar();
        // Starts the chain: refund check, then status check, then the step choice in
        // handleExtradition.
        getExtraditionInfo();
    }

    /**
     * Check rule and setup
     */
    private void getExtraditionInfo() {
        // A new UserApi is built on each call, including retries. Every callback posts its work to
        // the UI thread, and all of them except onStart skip it once the activity is finishing.
        UserApi userApi = new UserApi(this);
        // Sends service type busD, the purchase id and "0". Success does not pick a step directly;
        // it chains into the status check.
        userApi.apiCheckRefundUser("busD", purchasesBus.getId(), "0", new ResultSearchPresenter<CheckRefundUserResponse>() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears any error bar left from an earlier failed attempt before the
                        // loading shimmer starts.
                        messageBar.hideMessageBar();
                        shimmerLayout.setVisibility(View.VISIBLE);
                        shimmerLayout.startShimmerAnimation();
                    }
                });
            }

            @Override
            public void onErrorServer(int statusCode) {
                // Server, connection and generic errors all show the same connection message, with
                // a retry button that reruns this whole check from the start.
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
                            // The status check runs next, and only its success leads to
                            // handleExtradition, which reads the response stored here.
                            checkPassengersTicketStatus();
                            checkRefundUserResponse = result;
                        }
                    });
                }
            }

            @Override
            public void noResult(int statusCode) {
                // noResult only posts an empty task, so neither a step nor a message appears for
                // it.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }

            }

            @Override
            public void onError(String message) {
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
                // Stops and hides the shimmer whether the call succeeded or failed.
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
     * Function for check code and handle step for show page
     */
    private void handleExtradition() {
        // Codes 0, 102 and 103 show the server message in the closing dialog. Code 1 goes to
        // online before expiry, 100 to offline and 101 to online after expiry. Any other code
        // shows no step. For example, code 100 with stepAccounting 2 takes the offline path with
        // three tabs.
        if (checkRefundUserResponse.getCode() == 0 || checkRefundUserResponse.getCode() == 102 || checkRefundUserResponse.getCode() == 103) {
            showErrorMessageFromApi(checkRefundUserResponse.getMsg());
        } else if (checkRefundUserResponse.getCode() == 1) {
            checkShebaAndSetupOnlineExtraditionBeforeExpired();
        } else if (checkRefundUserResponse.getCode() == 100) {
            checkShebaAndSetupOfflineExtradition();
        } else if (checkRefundUserResponse.getCode() == 101) {
            checkShebaAndSetupOnlineExtraditionAfterExpired();
        }
    }


    /**
     * Check the refund status of this ticket; if a request is already in progress, a new one is not allowed.
     */
    private void checkPassengersTicketStatus() {
        // Same callback pattern as the refund check, but retry buttons here rerun only this status
        // request, not the refund check.
        UserApi userApi = new UserApi(this);
        userApi.apiRefundStatus("busD", purchasesBus.getId(), new ResultSearchPresenter<RefundStatus>() {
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
            public void onErrorServer(int statusCode) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                            // Retry here repeats the status request before handleExtradition.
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
                            // Status ids 1, 3 and 4 block a new request and show the server
                            // message in the closing dialog. Any other id, for example 2,
                            // continues to handleExtradition.
                            if (result.getStatusId() != 4 && result.getStatusId() != 3 && result.getStatusId() != 1) {
                                handleExtradition();
                            } else {
                                showErrorMessageFromApi(result.getMsg());
                            }
                        }
                    });
                }
            }

            @Override
            public void noResult(int statusCode) {
                // As in the refund check, an empty result leaves the screen on the shimmer-free
                // blank state.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }

            @Override
            public void onError(String message) {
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
     * Non-cancelable dialog, so OK is the only way out; OK dismisses it and finishes the activity.
     * It is used for every blocking server reply.
     */
    private void showErrorMessageFromApi(String msg) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setCancelable(false);
        View mView = getLayoutInflater().inflate(R.layout.dialog_error_message, null);
        UtilFonts.overrideFonts(this, mView, "iran_sans_normal.ttf");
        AppCompatButton btnOk = mView.findViewById(R.id.btnOk);
        TextView txtError = mView.findViewById(R.id.txtError);
        txtError.setText(msg);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // alertDialog is assigned below, before the dialog is shown, so it already refers
                // to this dialog when OK is clicked.
                alertDialog.dismiss();
                finish();
            }
        });

        mBuilder.setView(mView);
        alertDialog = mBuilder.create();
        alertDialog.show();
    }

    /**
     * Offline path. With Sheba needed, the tabs become passengers, Sheba and end, with complete
     * hidden and end numbered 3. Without Sheba, only passengers and end remain, with end numbered
     * 2.
     */
    private void checkShebaAndSetupOfflineExtradition() {
        if (checkShebaNumberIsNeeded()) {
            handleThreeStepExtradition(true);
            // The passenger chooser comes first when the flag is set; otherwise the flow jumps to
            // the Sheba step in offline mode.
            if (isAllRefundAndTicketRefundZero) {
                showFragmentChoosePassenger();
            } else {
                showFragmentGetShebaNumber(false);
            }
        } else {
            handleTwoStepExtradition();
            if (isAllRefundAndTicketRefundZero) {
                showFragmentChoosePassenger();
            } else {
                // Offline with no Sheba step, so the end fragment is shown directly in offline
                // mode.
                showFragmentEnd(false);
            }

        }
    }

    /**
     * Online before expiry. With Sheba needed, all four tabs stay as laid out. Without it, the
     * Sheba tab is hidden and complete and end become 2 and 3.
     */
    private void checkShebaAndSetupOnlineExtraditionBeforeExpired() {
        if (checkShebaNumberIsNeeded()) {
            if (isAllRefundAndTicketRefundZero) {
                showFragmentChoosePassenger();
            } else {
                showFragmentGetShebaNumber(true);
            }
        } else {
            handleThreeStepExtradition(false);
            if (isAllRefundAndTicketRefundZero) {
                showFragmentChoosePassenger();
            } else {
                showFragmentCompleted();
            }
        }

    }

    /**
     * Online after expiry always opens the passenger chooser; only the tab layout depends on
     * whether Sheba is needed.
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
     * isOffline true drops the complete tab, giving passengers 1, Sheba 2, end 3. False drops the
     * Sheba tab, giving passengers 1, complete 2, end 3.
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
     * Leaves only passengers and end, so end is renumbered from 4 to 2.
     */
    private void handleTwoStepExtradition() {
        relativeChooseSheba.setVisibility(View.GONE);
        relativeCompleteRecovery.setVisibility(View.GONE);
        txtNumberEnd.setText("2");
    }

    private boolean checkShebaNumberIsNeeded() {
        // The Sheba step is needed whenever stepAccounting is non-zero. This reads the current
        // response, so the answer can change after the passenger fragment supplies a new one.
        return checkRefundUserResponse.getData().getStepAccounting() != 0;
    }

    /**
     * Marks the Sheba, complete and end tabs as reached, including any hidden on this path, then
     * replaces the frame with the end fragment tagged "4". isOnline is passed through unchanged.
     */
    private void showFragmentEnd(boolean isOnline) {
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected_extradition));
        relativeCompleteRecovery.setBackgroundColor(ContextCompat.getColor(this, R.color.fui_linkColor));
        relativeNumberComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected_extradition));
        relativeRecoveryEnd.setBackgroundColor(ContextCompat.getColor(this, R.color.fui_linkColor));
        relativeNumberEnd.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected_extradition));
        Fragment fragmentSecond = EndExtraditionFragment.newInstance(isOnline);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, fragmentSecond, "4").commit();
    }

    /**
     * Highlights the Sheba and complete tabs and shows the completion fragment tagged "3", built
     * from the current response, the chosen request and busD.
     */
    private void showFragmentCompleted() {
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected_extradition));
        relativeCompleteRecovery.setBackgroundColor(ContextCompat.getColor(this, R.color.fui_linkColor));
        relativeNumberComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected_extradition));
        Fragment fragmentSecond = CompleteExtraditionFragment.newInstance(checkRefundUserResponse, choosedBaseRefundRouterRequest, "busD");
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, fragmentSecond, "3").commit();
        ((CompleteExtraditionFragment) fragmentSecond).setCompleteExtraditionFragmentInterface(new CompleteExtraditionFragment.CompleteExtraditionFragmentInterface() {
            @Override
            public void onButtonResumeClick() {
                showFragmentEnd(true);
            }
        });
    }

    /**
     * Highlights only the Sheba tab and shows its fragment tagged "2". After a Sheba number is
     * registered, online goes to the complete step and offline goes to the end step.
     */
    private void showFragmentGetShebaNumber(boolean isOnline) {
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected_extradition));
        Fragment fragmentSecond = ChooseShebaNumberFragment.newInstance(checkRefundUserResponse);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, fragmentSecond, "2").commit();
        ((ChooseShebaNumberFragment) fragmentSecond).setChooseShebaNumberInterface(new ChooseShebaNumberFragment.ChooseShebaNumberInterface() {
            @Override
            public void onSuccessRegisterSheba() {
                if (isOnline) {
                    showFragmentCompleted();
                } else {
                    // isOnline is false in this branch, so the end step opens in offline mode.
                    showFragmentEnd(isOnline);
                }
            }
        });
    }

    /**
     * No tab colour change here, because passengers is the first step. The fragment gets the
     * purchase id, the current response and the chosen request, which is null on the first show.
     */
    private void showFragmentChoosePassenger() {
        Fragment fragmentSecond = ChooseBusPassengersFragment.newInstance(purchasesBus.getId(), checkRefundUserResponse, choosedBaseRefundRouterRequest);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, fragmentSecond, "1").commit();

        ((ChooseBusPassengersFragment) fragmentSecond).setChoosePassengerFragmentInterface(new ChooseBusPassengersFragment.ChoosePassengerFragmentInterface() {

            @Override
            public void setupOfflineExtradition(BaseRefundRouterRequest baseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponse) {
                // Both fields are updated before the Sheba check, so checkShebaNumberIsNeeded
                // reads the response the fragment just supplied.
                ShowDetailsTicketBusActivity2.this.checkRefundUserResponse = checkRefundUserResponse;
                ShowDetailsTicketBusActivity2.this.choosedBaseRefundRouterRequest = baseRefundRouterRequest;
                // Only a payment type of "0" after trimming can lead to the Sheba step; for
                // example, " 0 " trims to "0". Any other value goes straight to the end step in
                // offline mode.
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
                ShowDetailsTicketBusActivity2.this.checkRefundUserResponse = checkRefundUserResponse;
                ShowDetailsTicketBusActivity2.this.choosedBaseRefundRouterRequest = baseRefundRouterRequest;
                // Same rule as the offline callback, but the target after or instead of Sheba is
                // the complete step in online mode.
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
     * Set back button and toolbar titles
     */
    private void setupToolbar() {
        // Views are looked up here rather than in initialComponentActivity, which calls this
        // method.
        txtTitleMenu = findViewById(R.id.txtTitleMenu);
        txtSubTitleMenu = findViewById(R.id.txtSubTitleMenu);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // If purchasesBus is null, building the subtitle throws and the exception is swallowed,
        // leaving the title set and the subtitle unchanged.
        try {
            txtTitleMenu.setText("جزییات بلیط اتوبوس");
            txtSubTitleMenu.setText("بلیط اتوبوس " + purchasesBus.getId());
        } catch (Exception ex) {

        }
    }

    /**
     * super is not called, so system back never closes the screen directly; only Yes in the exit
     * dialog does.
     */
    @Override
    public void onBackPressed() {
        showExitDialogFromExtradition();
    }

    /**
     * Show alert dialog for handle exit from activity
     */
    private void showExitDialogFromExtradition() {
        // Non-cancelable, so tapping outside does nothing. Yes finishes the activity, and No
        // dismisses the dialog held in alertDialog, keeping the current step on screen.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setCancelable(false);
        View mView = getLayoutInflater().inflate(R.layout.dialog_exit_message, null);
        UtilFonts.overrideFonts(this, mView, "iran_sans_normal.ttf");
        AppCompatButton btnYes = mView.findViewById(R.id.btnYes);
        AppCompatButton btnNo = mView.findViewById(R.id.btnNo);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        mBuilder.setView(mView);
        // Overwrites alertDialog, so No dismisses this exit dialog even if an error dialog was
        // created earlier.
        alertDialog = mBuilder.create();
        alertDialog.show();
    }
}
