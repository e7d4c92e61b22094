/*
 * Drives the refund flow for one domestic train purchase. The purchase arrives as a parcelable
 * intent extra; a refund-eligibility request and then a refund-status request follow, and the
 * eligibility code picks which step fragments appear in one frame. There are up to four steps:
 * passenger choice, Sheba entry, completion and end. Setup methods hide unused step tabs and
 * renumber badges, and each show method highlights the tabs up to its step. The eligibility
 * response and chosen passenger request live in fields, replaced by passenger-fragment callbacks
 * and handed to later fragments.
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

/**
 * Hosts the step fragments in R.id.frame_Layout and moves between them through the listener
 * interfaces each fragment exposes. Leaving goes through the exit dialog, the toolbar back button
 * or the error dialog's OK button.
 */
public class ShowDetailsTicketTrainDomesticActivity2 extends AppCompatActivity {

    // General Components
    private PurchasesTrain purchasesTrain;
    /**
     * Retry bar for failed requests; its button re-runs whichever request failed.
     */
    private MessageBarNew messageBar;
    /**
     * Loading placeholder shown from each request's onStart until its onFinish; the error dialog
     * also hides it.
     */
    private ShimmerLayout shimmerLayout;
    /**
     * Holds whichever dialog was created last, error or exit; the dialog buttons dismiss through
     * this field, so creating a new dialog replaces the one they act on.
     */
    private AlertDialog alertDialog;

    // Fragment Components
    private FragmentManager fragmentManager;
    /**
     * Reassigned by every show method; each transaction is committed once and then just left in
     * the field.
     */
    private FragmentTransaction transaction;


    // Components
    private TextView txtTitleMenu, txtSubTitleMenu;
    private ProgressDialog progressDialog;


    // UI Components
    private LinearLayout relativeChoosePassengers, relativeChooseSheba, relativeCompleteRecovery, relativeRecoveryEnd, linearTabs;

    // Badge Components
    private TextView txtNumberEnd, txtNumberComplete, txtNumberChooseSheba, txtNumberChoosePassenger;
    /**
     * Circles behind the step badges; the show methods swap their background to the selected
     * drawable for every step up to the current one.
     */
    private RelativeLayout relativeNumberEnd, relativeNumberComplete, relativeNumberChooseSheba, relativeNumberChoosePassenger;

    //helper Components
    private boolean isAllRefundAndTicketRefundZero = true, isAllPaidBefore = true;
    /**
     * Eligibility reply from apiCheckRefundUser. Its code routes the flow in handleExtradition,
     * and its data's stepAccounting decides whether the Sheba step is needed. Passenger-fragment
     * callbacks replace it with the response they pass back.
     */
    private CheckRefundUserResponse checkRefundUserResponse;
    /**
     * Passenger selection returned by the passenger fragment; null until one of its setup
     * callbacks runs, and passed to the passenger and completion fragments.
     */
    private BaseRefundRouterRequest choosedBaseRefundRouterRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_details_ticket_train_domestic2);

        // The purchase is looked up under the fully qualified PurchasesTrain class name. Without
        // it purchasesTrain stays null, and both requests started later call
        // purchasesTrain.getId(), so callers must supply this extra.
        if (getIntent().hasExtra(PurchasesTrain.class.getName())) {
            this.purchasesTrain = getIntent().getParcelableExtra(PurchasesTrain.class.getName());
        }

        // Runs after setContentView because every findViewById inside needs the inflated layout.
        initialComponentActivity();
    }

    /**
     * Binds views, sets up the toolbar, then starts the request chain; the chain must start last
     * because its callbacks touch the views bound here.
     */
    private void initialComponentActivity() {
        progressDialog = new ProgressDialog(ShowDetailsTicketTrainDomesticActivity2.this);

        UtilFonts.overrideFonts(this, findViewById(R.id.layoutMain), "iran_sans_normal.ttf");

        messageBar = findViewById(R.id.messageBar);
        shimmerLayout = findViewById(R.id.shimmer_layout);


        relativeChoosePassengers = findViewById(R.id.relativeChoosePassengers);
        relativeChooseSheba = findViewById(R.id.relativeChooseSheba);
        relativeCompleteRecovery = findViewById(R.id.relativeCompleteRecovery);
        relativeRecoveryEnd = findViewById(R.id.relativeRecoveryEnd);
        linearTabs = findViewById(R.id.linearTabs);

        // Badge texts that the two- and three-step layouts renumber when middle steps are hidden.
        txtNumberEnd = findViewById(R.id.txtNumberEnd);
        txtNumberComplete = findViewById(R.id.txtNumberComplete);
        txtNumberChooseSheba = findViewById(R.id.txtNumberChooseSheba);
        txtNumberChoosePassenger = findViewById(R.id.txtNumberChoosePassenger);

        relativeNumberEnd = findViewById(R.id.relativeNumberEnd);
        relativeNumberComplete = findViewById(R.id.relativeNumberComplete);
        relativeNumberChooseSheba = findViewById(R.id.relativeNumberChooseSheba);
        relativeNumberChoosePassenger = findViewById(R.id.relativeNumberChoosePassenger);

        setupToolbar();

        // Starts the chain: eligibility, then status, then routing by code.
        getExtraditionInfo();
    }

    // Request Extradition from server
    private void getExtraditionInfo() {
        // Asks whether this purchase can be refunded, under the service key "trainD" and the
        // purchase id. Every callback posts its UI work through runOnUiThread. All but onStart
        // first check isFinishing, so a closing activity is left alone.
        new UserApi(ShowDetailsTicketTrainDomesticActivity2.this).apiCheckRefundUser("trainD", purchasesTrain.getId(), "0", new ResultSearchPresenter<CheckRefundUserResponse>() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears a retry bar left by an earlier failed attempt before the
                        // placeholder shows.
                        messageBar.hideMessageBar();

                        shimmerLayout.setVisibility(View.VISIBLE);
                        shimmerLayout.startShimmerAnimation();
                    }
                });
            }

            // Server, connection and generic errors all show the same connection message with a
            // retry button.
            @Override
            public void onErrorServer(int errorCode) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBar.setTitleButton(R.string.tryAgain);

                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Retry restarts from the eligibility request, not from the
                                    // status request.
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
            public void onSuccessResultSearch(CheckRefundUserResponse resultSearch) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.hideMessageBar();

                            // handleExtradition, reached from the status request's success, reads
                            // checkRefundUserResponse, so the value stored below must be in place
                            // by the time that reply is handled.
                            checkPassengersTicketStatus();

                            checkRefundUserResponse = resultSearch;
                        }
                    });
                }
            }

            @Override
            public void noResult(int errorCode) {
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

            // Runs for every outcome, so the placeholder is hidden once the request ends.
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
     * Routes on the stored eligibility code: 0, 102 and 103 open the error dialog with the server
     * message, 1 and 101 lead to the two online setups, 100 to the offline one. Any other code
     * matches no branch and nothing further is shown. For example, code 100 with stepAccounting 2
     * enters the offline setup with the Sheba step kept.
     */
    private void handleExtradition() {
        if (checkRefundUserResponse.getCode() == 0 || checkRefundUserResponse.getCode() == 102 || checkRefundUserResponse.getCode() == 103) {

            // Error In request Extradition
            showErrorMessageFromApi(checkRefundUserResponse.getMsg());

        } else if (checkRefundUserResponse.getCode() == 1) {

            // Extradition Can Request Before Expire
            checkShebaAndSetupOnlineExtraditionBeforeExpired();

        } else if (checkRefundUserResponse.getCode() == 100) {

            // Extradition Can Request As Offline
            checkShebaAndSetupOfflineExtradition();

        } else if (checkRefundUserResponse.getCode() == 101) {

            // Extradition Can Request AFTER Expire
            checkShebaAndSetupOnlineExtraditionAfterExpired();

        }
    }

    /**
     * Second request in the chain, sent only after eligibility succeeds; its outcome decides
     * whether routing happens at all.
     */
    private void checkPassengersTicketStatus() {
        // Retry buttons in this request repeat the status request, whose success then calls
        // handleExtradition with the stored response.
        new UserApi(ShowDetailsTicketTrainDomesticActivity2.this).apiRefundStatus("trainD", purchasesTrain.getId(), new ResultSearchPresenter<RefundStatus>() {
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
            public void onErrorServer(int errorCode) {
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
            public void onSuccessResultSearch(RefundStatus resultSearch) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.hideMessageBar();
                            // Status ids 1, 3 and 4 stop the flow: the server message appears in a
                            // dialog whose OK button finishes the activity. Any other id, for
                            // example 2, continues to handleExtradition.
                            if (resultSearch.getStatusId() == 4 || resultSearch.getStatusId() == 3 || resultSearch.getStatusId() == 1) {

                                showErrorMessageFromApi(resultSearch.getMsg());

                            } else {
                                handleExtradition();
                            }
                        }
                    });
                }
            }

            @Override
            public void noResult(int errorCode) {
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

            // Hides the placeholder once the status request ends, whatever its outcome.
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
     * Shows a dialog that back or outside taps cannot cancel, so OK is its only exit; OK dismisses
     * it and finishes the activity. The listener uses alertDialog, which is set below before the
     * dialog is shown.
     */
    private void showErrorMessageFromApi(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ShowDetailsTicketTrainDomesticActivity2.this);
        builder.setCancelable(false);

        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_error_message, null);
        UtilFonts.overrideFonts(ShowDetailsTicketTrainDomesticActivity2.this, dialogLayout, "iran_sans_normal.ttf");

        AppCompatButton btnOk = dialogLayout.findViewById(R.id.btnOk);
        TextView txtError = dialogLayout.findViewById(R.id.txtError);

        txtError.setText(message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });

        builder.setView(dialogLayout);
        alertDialog = builder.create();
        // Hidden here because this dialog opens from a success callback, which can run while the
        // placeholder is still visible.
        shimmerLayout.setVisibility(View.GONE);
        alertDialog.show();
    }

    // Setup Extradition
    private void checkShebaAndSetupOfflineExtradition() {
        // Offline route. When Sheba is needed, the completion tab is hidden and the end badge
        // reads 3. Otherwise both Sheba and completion tabs are hidden and the end badge reads 2.
        // Next comes passenger choice when isAllRefundAndTicketRefundZero is set; otherwise the
        // Sheba or end step opens with false, for the offline path.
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
     * Online route before expiry. When Sheba is needed all four tabs keep their layout numbering;
     * otherwise the Sheba tab is hidden and completion becomes step 2. Skipping passenger choice
     * leads to Sheba entry set for the online path, or straight to completion.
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
     * Online route after expiry: always opens at passenger choice; only the tab layout differs,
     * with the Sheba tab hidden and completion renumbered 2 when stepAccounting is 0.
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
     * Lays out three visible steps. Offline keeps Sheba and drops completion, giving passengers,
     * Sheba, end as 3. Online drops Sheba, so completion is renumbered 2 and end 3. The passenger
     * badge keeps its layout text.
     */
    private void handleThreeStepExtradition(boolean isOfflineRequest) {
        if (isOfflineRequest) {
            relativeCompleteRecovery.setVisibility(View.GONE);
            txtNumberEnd.setText("3");
        } else {
            relativeChooseSheba.setVisibility(View.GONE);
            txtNumberComplete.setText("2");
            txtNumberEnd.setText("3");
        }
    }

    /**
     * Lays out two steps, passengers then end: both middle tabs are hidden and the end badge
     * becomes 2.
     */
    private void handleTwoStepExtradition() {
        relativeChooseSheba.setVisibility(View.GONE);
        relativeCompleteRecovery.setVisibility(View.GONE);
        txtNumberEnd.setText("2");
    }

    /**
     * True whenever the eligibility data's stepAccounting is non-zero, for example 1 or 2; 0 means
     * the Sheba step is skipped. It reads checkRefundUserResponse, so the response must be stored
     * first.
     */
    private boolean checkShebaNumberIsNeeded() {
        if (checkRefundUserResponse.getData().getStepAccounting() != 0) {
            return true;
        } else
            return false;
    }

    // Show Fragments
    private void showFragmentEnd(boolean isXmlFromChooseSheba) {
        // Final step: marks the Sheba, completion and end tabs selected, including tabs a setup
        // method hid, and places the fragment under tag "4". The flag passes through unchanged:
        // completion's resume button sends true and every other caller false. No show method
        // recolours the passenger tab.
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketTrainDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(ShowDetailsTicketTrainDomesticActivity2.this, R.drawable.circle_selected_extradition));
        relativeCompleteRecovery.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketTrainDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberComplete.setBackground(ContextCompat.getDrawable(ShowDetailsTicketTrainDomesticActivity2.this, R.drawable.circle_selected_extradition));
        relativeRecoveryEnd.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketTrainDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberEnd.setBackground(ContextCompat.getDrawable(ShowDetailsTicketTrainDomesticActivity2.this, R.drawable.circle_selected_extradition));

        EndExtraditionFragment endExtraditionFragment = EndExtraditionFragment.newInstance(isXmlFromChooseSheba);

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment frame_Layout holds, so only one step is attached at a
        // time; commit schedules the change rather than running it immediately.
        transaction.replace(R.id.frame_Layout, endExtraditionFragment, "4").commit();
    }

    /**
     * Completion step: highlights the Sheba and completion tabs and builds the fragment from the
     * current eligibility response, the chosen passenger request and the "trainD" key. Those
     * fields must already hold what the passenger step returned. Its resume button moves to the
     * end step with true.
     */
    private void showFragmentCompleted() {
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketTrainDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(ShowDetailsTicketTrainDomesticActivity2.this, R.drawable.circle_selected_extradition));
        relativeCompleteRecovery.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketTrainDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberComplete.setBackground(ContextCompat.getDrawable(ShowDetailsTicketTrainDomesticActivity2.this, R.drawable.circle_selected_extradition));

        CompleteExtraditionFragment completeExtraditionFragment = CompleteExtraditionFragment.newInstance(this.checkRefundUserResponse, this.choosedBaseRefundRouterRequest, "trainD");

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, completeExtraditionFragment, "3").commit();

        // Attached after commit; commit only schedules the transaction, so this same instance has
        // its listener before the fragment is added.
        completeExtraditionFragment.setCompleteExtraditionFragmentInterface(new CompleteExtraditionFragment.CompleteExtraditionFragmentInterface() {
            @Override
            public void onButtonResumeClick() {
                showFragmentEnd(true);
            }
        });
    }

    /**
     * Sheba step: highlights only the Sheba tab and passes the eligibility response to the
     * fragment. After a successful registration, isOnline true continues to completion, while
     * false jumps to the end step with isXmlFromChooseSheba false.
     */
    private void showFragmentGetShebaNumber(boolean isOnline) {
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketTrainDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(ShowDetailsTicketTrainDomesticActivity2.this, R.drawable.circle_selected_extradition));

        ChooseShebaNumberFragment chooseShebaNumberFragment = ChooseShebaNumberFragment.newInstance(this.checkRefundUserResponse);

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, chooseShebaNumberFragment, "2").commit();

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
     * Passenger step: the fragment gets the current response and selection (the selection is null
     * on first entry) and reports back through three callbacks that pick the next step.
     */
    private void showFragmentChoosePassenger() {
        ChoosePassengersFragment choosePassengersFragment = ChoosePassengersFragment.newInstance(this.checkRefundUserResponse, this.choosedBaseRefundRouterRequest);

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, choosePassengersFragment, "1").commit();

        choosePassengersFragment.setChoosePassengerFragmentInterface(new ChoosePassengersFragment.ChoosePassengerFragmentInterface() {
            @Override
            public void setupOfflineExtradition(BaseRefundRouterRequest selectedPassengerInformation, CheckRefundUserResponse checkRefundUserResponse) {
                // Both fields are replaced before navigating because checkShebaNumberIsNeeded and
                // the later fragments read them.
                ShowDetailsTicketTrainDomesticActivity2.this.checkRefundUserResponse = checkRefundUserResponse;
                choosedBaseRefundRouterRequest = selectedPassengerInformation;

                // A payment type of "0" after trimming goes through the Sheba check; any other
                // type skips Sheba and goes to the end step. getTypePayment must not be null here
                // since trim is called on it.
                if (selectedPassengerInformation.getTypePayment().trim().equals("0")) {
                    if (checkShebaNumberIsNeeded())
                        showFragmentGetShebaNumber(false);
                    else
                        showFragmentEnd(false);
                } else {
                    showFragmentEnd(false);
                }
            }

            @Override
            public void setupOnlineExtradition(BaseRefundRouterRequest selectedPassengerInformation, CheckRefundUserResponse checkRefundUserResponse) {
                ShowDetailsTicketTrainDomesticActivity2.this.checkRefundUserResponse = checkRefundUserResponse;
                choosedBaseRefundRouterRequest = selectedPassengerInformation;

                // Same test as the offline callback, but the targets are the online Sheba step or
                // completion.
                if (selectedPassengerInformation.getTypePayment().trim().equals("0")) {
                    if (checkShebaNumberIsNeeded())
                        showFragmentGetShebaNumber(true);
                    else
                        showFragmentCompleted();
                } else {
                    showFragmentCompleted();
                }
            }

            @Override
            public void onButtonCompleteRefundClick(boolean isXmlFromChooseSheba) {
                // The flag picks the path: true follows the offline targets (Sheba with false, or
                // end), false the online ones (Sheba with true, or completion). Unlike the setup
                // callbacks it keeps the stored fields and ignores the payment type.
                if (isXmlFromChooseSheba) {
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
     * Binds the title views and back button; that button finishes directly, without the exit
     * dialog that onBackPressed shows.
     */
    private void setupToolbar() {
        txtTitleMenu = findViewById(R.id.txtTitleMenu);
        txtSubTitleMenu = findViewById(R.id.txtSubTitleMenu);

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDetailsTicketTrainDomesticActivity2.this.finish();
            }
        });

        // Any exception while setting these texts is swallowed, leaving what the layout holds; the
        // subtitle appends the purchase's getFnumber value to a fixed prefix.
        try {
            txtTitleMenu.setText("\u062c\u0632\u06cc\u06cc\u0627\u062a \u0628\u0644\u06cc\u0637 \u0642\u0637\u0627\u0631 \u062f\u0627\u062e\u0644\u06cc");
            txtSubTitleMenu.setText("\u0628\u0644\u06cc\u0637 \u0642\u0637\u0627\u0631 " + purchasesTrain.getFnumber());
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces the default back handling without calling super, so the system back key only opens
     * the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialogFromExtradition();
    }

    /**
     * Builds a confirm dialog that cannot be cancelled: Yes finishes the activity, and No
     * dismisses the dialog in alertDialog, which this method sets just before showing it.
     */
    private void showExitDialogFromExtradition() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ShowDetailsTicketTrainDomesticActivity2.this);
        builder.setCancelable(false);

        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_exit_message, null);
        UtilFonts.overrideFonts(ShowDetailsTicketTrainDomesticActivity2.this, dialogLayout, "iran_sans_normal.ttf");

        AppCompatButton btnNo = dialogLayout.findViewById(R.id.btnNo);
        AppCompatButton btnYes = dialogLayout.findViewById(R.id.btnYes);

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

        builder.setView(dialogLayout);
        alertDialog = builder.create();
        alertDialog.show();
    }
}
