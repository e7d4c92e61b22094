/*
 * Runs the refund flow for a past international train ticket: it reads the purchase from the
 * launching intent, asks the server whether this ticket can be refunded, then checks the ticket's
 * refund status before choosing a path. The two requests are chained: the status request starts
 * only after the check-refund request succeeds, and the status result decides whether
 * handleExtradition runs or an error dialog closes the screen. The check-refund response code
 * picks an offline, online-before-expiry or online-after-expiry path. Each path hides and
 * renumbers the four step tabs, then swaps step fragments into one container; fragment callbacks
 * move the flow forward.
 */
package instime.respina24.Services.PastPurchases.Train;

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
import instime.respina24.Services.PastPurchases.Model.PurchasesTrain;
import instime.respina24.Services.PastPurchases.Model.RefundStatus;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ShowDetailsTicketTrainInternationalActivity2 extends AppCompatActivity {
    private TextView txtTitleMenu, txtSubTitleMenu;
    private ShimmerLayout shimmerLayout;
    /**
     * Purchase taken from the intent; its id keys both server requests and its getFnumber value
     * fills the toolbar subtitle.
     */
    private PurchasesTrain purchasesTrain;
    private MessageBarNew messageBar;
    /**
     * Holds the latest check-refund response: its code picks the refund path, its
     * getData().getStepAccounting() decides whether the sheba step is needed, and it is handed to
     * every step fragment. The passenger step's callbacks replace it with their own response.
     */
    private CheckRefundUserResponse checkRefundUserResponse;
    /**
     * Stays null until a passenger-step callback stores the request chosen there; the completion
     * and passenger fragments receive whatever value it holds at that moment.
     */
    private BaseRefundRouterRequest choosedBaseRefundRouterRequest;
    private ProgressDialog progressDialog;
    /**
     * Step tabs in display order: choose passengers, choose sheba, complete, end. The three-step
     * and two-step layouts hide some of these tabs and relabel the rest.
     */
    private LinearLayout relativeChoosePassengers, relativeChooseSheba, relativeCompleteRecovery, relativeRecoveryEnd, linearTabs;
    /**
     * Step number labels; they are renumbered when earlier tabs are hidden so the visible steps
     * read 1, 2, 3 or 1, 2.
     */
    private TextView txtNumberEnd, txtNumberComplete, txtNumberChooseSheba, txtNumberChoosePassenger;
    private RelativeLayout relativeNumberEnd, relativeNumberComplete, relativeNumberChooseSheba, relativeNumberChoosePassenger;
    /**
     * When true, each setup method opens the passenger step first; when false, it jumps straight
     * to the sheba, completion or end step for that path.
     */
    private boolean isAllRefundAndTicketRefundZero = true;
    private boolean isAllPaidBefore = true;
    /**
     * Reassigned on every fragment switch; the transaction is new each time and is committed
     * immediately.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;


    /**
     * Shared by the error dialog and the exit dialog; button handlers dismiss whichever dialog was
     * created last.
     */
    private AlertDialog alertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_details_ticket_train_international2);
        // The extra is keyed by the PurchasesTrain class name; if it is absent, purchasesTrain
        // stays null and the first request dereferences it.
        if (getIntent().hasExtra(PurchasesTrain.class.getName())) {
            purchasesTrain = getIntent().getParcelableExtra(PurchasesTrain.class.getName());
        }
        // Must run after setContentView, because every findViewById inside it needs the inflated
        // layout.
        initialComponentActivity();
    }


    private void initialComponentActivity() {
        progressDialog = new ProgressDialog(this);
        // Applies the app font to the whole tree under layoutMain before the views are bound.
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


        setupToolbar();


        // The only entry into the request chain; everything after it is driven by network
        // callbacks.
        getExtraditionInfo();
    }

    private void getExtraditionInfo() {
        UserApi userApi = new UserApi(this);
        // Queries refund eligibility for service type "trainI" with this purchase id; "0" is
        // passed through unchanged. Success starts the status request, so the flow never reaches a
        // step fragment without both answers.
        userApi.apiCheckRefundUser("trainI", purchasesTrain.getId(), "0", new ResultSearchPresenter<CheckRefundUserResponse>() {
            @Override
            public void onStart() {

                // Unlike the other callbacks, onStart does not check isFinishing before posting to
                // the UI thread.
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
            public void onErrorServer(int err) {
                // Each result callback skips UI work once the activity is finishing, so no view is
                // touched on a closing screen.
                if (!ShowDetailsTicketTrainInternationalActivity2.this.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Server, connection and generic errors all show the same connection
                            // message, and Try Again reruns this request from the start.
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
                if (!ShowDetailsTicketTrainInternationalActivity2.this.isFinishing()) {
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

                if (!ShowDetailsTicketTrainInternationalActivity2.this.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.hideMessageBar();
                            // Starts the status request and then stores this result;
                            // handleExtradition, reached from the status callback, reads
                            // checkRefundUserResponse, so the field has to hold this result by
                            // then.
                            checkPassengersTicketStatus();
                            checkRefundUserResponse = result;
                        }
                    });
                }
            }

            @Override
            public void noResult(int messageStatus) {
                // An empty result posts an empty runnable: no message, no retry; onFinish still
                // hides the shimmer.
                if (!ShowDetailsTicketTrainInternationalActivity2.this.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                if (!ShowDetailsTicketTrainInternationalActivity2.this.isFinishing()) {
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
                if (!ShowDetailsTicketTrainInternationalActivity2.this.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both requests share one shimmer, shown in onStart and hidden in
                            // onFinish.
                            shimmerLayout.stopShimmerAnimation();
                            shimmerLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    private void handleExtradition() {
        // Codes 0, 102 and 103 show the server message and close the screen on OK. Code 1 runs the
        // online-before-expiry path, 100 the offline path and 101 the online-after-expiry path.
        // Any other code does nothing, leaving the screen without a step fragment.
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


    private void checkPassengersTicketStatus() {
        UserApi userApi = new UserApi(this);
        userApi.apiRefundStatus("trainI", purchasesTrain.getId(), new ResultSearchPresenter<RefundStatus>() {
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
            public void onErrorServer(int err) {
                if (!ShowDetailsTicketTrainInternationalActivity2.this.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBar.setTitleButton(R.string.tryAgain);
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Retry requests the ticket status again before the
                                    // refund flow continues.
                                    checkPassengersTicketStatus();
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onErrorInternetConnection() {
                if (!ShowDetailsTicketTrainInternationalActivity2.this.isFinishing()) {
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
                if (!ShowDetailsTicketTrainInternationalActivity2.this.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.hideMessageBar();
                            // Status ids 1, 3 and 4 block the refund and show the server message
                            // in a dialog that closes the screen. Any other id, for example 2,
                            // continues to the code check.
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
            public void noResult(int messageStatus) {
                if (!ShowDetailsTicketTrainInternationalActivity2.this.isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                if (!ShowDetailsTicketTrainInternationalActivity2.this.isFinishing()) {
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
                if (!ShowDetailsTicketTrainInternationalActivity2.this.isFinishing()) {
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

    private void showErrorMessageFromApi(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so OK is the only way out, and it dismisses the dialog and finishes the
        // activity.
        builder.setCancelable(false);
        View v = getLayoutInflater().inflate(R.layout.dialog_error_message, null);
        UtilFonts.overrideFonts(ShowDetailsTicketTrainInternationalActivity2.this, v, "iran_sans_normal.ttf");
        AppCompatButton btnOk = v.findViewById(R.id.btnOk);
        TextView txtError = v.findViewById(R.id.txtError);
        txtError.setText(msg);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });
        builder.setView(v);
        alertDialog = builder.create();
        // Hides the shimmer before showing the dialog.
        shimmerLayout.setVisibility(View.GONE);
        alertDialog.show();
    }

    /**
     * Offline path. If stepAccounting is nonzero, for example 2, the completion tab is hidden and
     * the visible tabs read passengers 1, sheba 2, end 3. If it is 0, both sheba and completion
     * are hidden and end becomes 2. The first fragment is either the passenger step or, when the
     * flag is false, the next visible step.
     */
    private void checkShebaAndSetupOfflineExtradition() {
        if (checkShebaNumberIsNeeded()) {
            handleThreeStepExtradition(true);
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
                showFragmentEnd(false);
            }
        }
    }

    /**
     * Online path before expiry. When sheba is needed, all four tabs stay visible with their
     * layout numbers. Otherwise the sheba tab is hidden and completion and end are renumbered 2
     * and 3.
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
     * Online path after expiry: always starts at passenger selection, hiding the sheba tab only
     * when no sheba step is needed.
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
     * Offline keeps sheba and drops completion (passengers 1, sheba 2, end 3). Online keeps
     * completion and drops sheba (passengers 1, complete 2, end 3).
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
     * Two-step layout for offline refunds without sheba: only passengers 1 and end 2 remain.
     */
    private void handleTwoStepExtradition() {
        relativeChooseSheba.setVisibility(View.GONE);
        relativeCompleteRecovery.setVisibility(View.GONE);
        txtNumberEnd.setText("2");
    }

    private boolean checkShebaNumberIsNeeded() {
        // A stepAccounting of 0 means no sheba step; any other value, including negatives,
        // requires it. getData() must be non-null here.
        return checkRefundUserResponse.getData().getStepAccounting() != 0;
    }

    /**
     * Marks the sheba, completion and end tabs as reached with the link colour and selected
     * circle, whether or not those tabs are visible.
     */
    private void showFragmentEnd(boolean isOnline) {
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected_extradition));
        relativeCompleteRecovery.setBackgroundColor(ContextCompat.getColor(this, R.color.fui_linkColor));
        relativeNumberComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected_extradition));
        relativeRecoveryEnd.setBackgroundColor(ContextCompat.getColor(this, R.color.fui_linkColor));
        relativeNumberEnd.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected_extradition));
        EndExtraditionFragment endExtraditionFragment = EndExtraditionFragment.newInstance(isOnline);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // replace keeps a single step fragment in frame_Layout; tags "1" to "4" follow the step
        // order.
        transaction.replace(R.id.frame_Layout, endExtraditionFragment, "4").commit();
    }

    private void showFragmentCompleted() {
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected_extradition));
        relativeCompleteRecovery.setBackgroundColor(ContextCompat.getColor(this, R.color.fui_linkColor));
        relativeNumberComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected_extradition));
        // Passes the current response, the chosen request (null if no passenger callback has run
        // yet) and the "trainI" service type.
        CompleteExtraditionFragment completeExtraditionFragment = CompleteExtraditionFragment.newInstance(checkRefundUserResponse, choosedBaseRefundRouterRequest, "trainI");
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, completeExtraditionFragment, "3").commit();
        // The listener is set on the instance right after commit; pressing resume moves to the
        // online end step.
        completeExtraditionFragment.setCompleteExtraditionFragmentInterface(new CompleteExtraditionFragment.CompleteExtraditionFragmentInterface() {
            @Override
            public void onButtonResumeClick() {
                showFragmentEnd(true);
            }
        });

    }

    private void showFragmentGetShebaNumber(boolean isOnline) {
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected_extradition));
        // Marks only the sheba tab as reached; the fragment gets the current response for
        // registering the sheba number.
        ChooseShebaNumberFragment chooseShebaNumberFragment = ChooseShebaNumberFragment.newInstance(checkRefundUserResponse);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, chooseShebaNumberFragment, "2").commit();
        // After a sheba number is registered, online refunds go to completion and offline ones go
        // straight to the end step.
        chooseShebaNumberFragment.setChooseShebaNumberInterface(new ChooseShebaNumberFragment.ChooseShebaNumberInterface() {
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
     * The first step highlights no tab. Its callbacks choose the next step from the passenger
     * selection.
     */
    private void showFragmentChoosePassenger() {
        ChoosePassengersFragment choosePassengersFragment = ChoosePassengersFragment.newInstance(checkRefundUserResponse, choosedBaseRefundRouterRequest);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, choosePassengersFragment, "1").commit();
        choosePassengersFragment.setChoosePassengerFragmentInterface(new ChoosePassengersFragment.ChoosePassengerFragmentInterface() {
            @Override
            public void setupOfflineExtradition(BaseRefundRouterRequest baseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponseChoosed) {
                // Replaces the activity's response with the one tied to the selected passengers,
                // so checkShebaNumberIsNeeded and later fragments use that copy.
                checkRefundUserResponse = checkRefundUserResponseChoosed;
                choosedBaseRefundRouterRequest = baseRefundRouterRequest;
                // The sheba step can appear only when the trimmed type payment equals "0" (so " 0
                // " also matches) and stepAccounting is nonzero. Any other type payment goes
                // straight to the offline end step.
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
            public void setupOnlineExtradition(BaseRefundRouterRequest baseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponseChoosed) {
                checkRefundUserResponse = checkRefundUserResponseChoosed;
                choosedBaseRefundRouterRequest = baseRefundRouterRequest;
                // Same rule as the offline branch, but the non-sheba outcome is the completion
                // step instead of the end step.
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
                // Chooses the next step from the response already stored, without storing a new
                // request or checking the type payment.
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

    private void setupToolbar() {
        txtTitleMenu = findViewById(R.id.txtTitleMenu);
        txtSubTitleMenu = findViewById(R.id.txtSubTitleMenu);
        View btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Any exception while setting the titles is swallowed, for example when purchasesTrain is
        // null, leaving the subtitle unset.
        try {
            txtTitleMenu.setText("جزییات بلیط قطار خارجی");
            txtSubTitleMenu.setText("بلیط قطار " + purchasesTrain.getFnumber());
        } catch (Exception e) {

        }
    }

    /**
     * Back never closes the screen directly; it always asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        showExitDialogFromExtradition();
    }

    private void showExitDialogFromExtradition() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through its Yes or No buttons.
        builder.setCancelable(false);
        View v = getLayoutInflater().inflate(R.layout.dialog_exit_message, null);
        UtilFonts.overrideFonts(ShowDetailsTicketTrainInternationalActivity2.this, v, "iran_sans_normal.ttf");
        AppCompatButton btnNo = v.findViewById(R.id.btnNo);
        AppCompatButton btnYes = v.findViewById(R.id.btnYes);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes finishes the activity without dismissing the dialog first.
                finish();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No only dismisses the dialog and leaves the current step as it is.
                alertDialog.dismiss();
            }
        });

        builder.setView(v);
        alertDialog = builder.create();
        alertDialog.show();
    }


}
