/*
 * Runs the refund flow for one domestic hotel purchase that arrives in the launching intent. On
 * creation it sets up the toolbar and chains two network calls: a refund eligibility check, whose
 * response is kept in checkRefundUserResponse, then a refund status check. A blocking status shows
 * a dialog that closes the activity. Otherwise the eligibility code picks one of three setups,
 * which hide and renumber the step indicators and swap a step fragment into frame_Layout. Fragment
 * callbacks then move the user forward and may replace checkRefundUserResponse and
 * choosedBaseRefundRouterRequest, which later steps read; handleExtradition needs
 * checkRefundUserResponse set before it runs.
 */
package instime.respina24.Services.PastPurchases.DomesticHotel;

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
import instime.respina24.Services.PastPurchases.DomesticFlight.myPackage.ChooseShebaNumberFragment;
import instime.respina24.Services.PastPurchases.DomesticFlight.myPackage.CompleteExtraditionFragment;
import instime.respina24.Services.PastPurchases.DomesticFlight.myPackage.EndExtraditionFragment;
import instime.respina24.Services.PastPurchases.Model.PurchaseDomesticHotelResponse;
import instime.respina24.Services.PastPurchases.Model.RefundStatus;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ShowDetailsTicketHotelDomesticActivity2 extends AppCompatActivity {

    private MessageBarNew messageBar;
    private ShimmerLayout runningShimmer;

    /**
     * Holds whichever dialog was created last, error or exit confirmation, so the button handlers
     * dismiss that most recent one.
     */
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;
    /**
     * The purchase read from the intent; its id keys both refund requests and the passenger
     * fragment.
     */
    private PurchaseDomesticHotelResponse registerHotelResponse;

    //Menu Toolbar
    private TextView txtTitleMenu;
    private TextView txtSubTitleMenu;

    //Extradition
    private BaseRefundRouterRequest choosedBaseRefundRouterRequest;
    /**
     * Eligibility response: filled by the first request, replaced by passenger fragment callbacks,
     * and read by handleExtradition, checkShebaNumberIsNeeded and the step fragments.
     */
    private CheckRefundUserResponse checkRefundUserResponse;
    private RelativeLayout relativeNumberChoosePassenger;
    private RelativeLayout relativeNumberChooseSheba;
    private RelativeLayout relativeNumberComplete;
    private RelativeLayout relativeNumberEnd;
    private TextView txtNumberChoosePassenger;
    private TextView txtNumberChooseSheba;
    private TextView txtNumberComplete;
    private TextView txtNumberEnd;
    private LinearLayout relativeChooseSheba;
    private LinearLayout relativeChoosePassengers;
    private LinearLayout relativeCompleteRecovery;
    private LinearLayout relativeRecoveryEnd;
    private LinearLayout linearTabs;
    private FragmentManager fragmentManager;
    /**
     * Reassigned on every step change; each show method begins and commits its own transaction.
     */
    private FragmentTransaction transaction;


    /**
     * Starts true and is read by the setup methods. While true they open the passenger selection
     * step instead of jumping straight to the sheba, completion or end step.
     */
    private boolean isAllRefundAndTicketRefundZero=true;
    private boolean isAllPaidBefore=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_details_ticket_hotel_domestic2);

        // The purchase is keyed by the fully qualified class name. If the extra is absent the
        // field stays null, and later steps that read its id depend on it being supplied.
        if (getIntent().hasExtra(PurchaseDomesticHotelResponse.class.getName())) {
            registerHotelResponse = (PurchaseDomesticHotelResponse) getIntent().getParcelableExtra(PurchaseDomesticHotelResponse.class.getName());
        }

        initialComponentActivity();
    }

    private void initialComponentActivity() {
        progressDialog = new ProgressDialog(this);
        // Applies the font to the whole view tree under layoutMain, so views inside it need no
        // per-view typeface setup.
        UtilFonts.overrideFonts(this, findViewById(R.id.layoutMain), "iran_sans_normal.ttf");

        messageBar = findViewById(R.id.messageBar);
        runningShimmer = findViewById(R.id.shimmer_layout);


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




        // The toolbar is filled before the first request starts, so its labels do not wait on the
        // network.
        setupToolbar();
        getExtraditionInfo();
    }

    /**
     * Requests refund eligibility for service "hotelD" and this purchase id. Every error path
     * shows the message bar with a retry button that calls this method again. noResult posts an
     * empty runnable, so that case ends with only the shimmer hidden by onFinish. A success hides
     * the bar and starts the status check.
     */
    private void getExtraditionInfo() {
        UserApi userApi = new UserApi(this);
        userApi.apiCheckRefundUser("hotelD", registerHotelResponse.getId(), "0", new ResultSearchPresenter<CheckRefundUserResponse>() {
            @Override
            public void onStart() {
                // Not guarded by isFinishing, unlike the other callbacks. UI work is posted with
                // runOnUiThread so the presenter may call back from any thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.hideMessageBar();
                        runningShimmer.setVisibility(View.VISIBLE);
                        runningShimmer.startShimmerAnimation();
                    }
                });
            }

            @Override
            public void onErrorServer(int statusCode) {

                // Skips view updates once the activity is finishing, so a late response does not
                // touch a closing screen.
                if (!isFinishing()) {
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
                                public void onClick(View v) {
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
                            checkPassengersTicketStatus();
                            // handleExtradition, reached from the status callback, reads this
                            // field. The eligibility result must therefore be stored before that
                            // callback runs.
                            checkRefundUserResponse = result;
                        }
                    });
                }
            }

            @Override
            public void noResult(int noResultCode) {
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
                                public void onClick(View v) {
                                    getExtraditionInfo();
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
                            runningShimmer.stopShimmerAnimation();
                            runningShimmer.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Routes on the eligibility code. 0, 102 and 103 show the server message in a dialog that
     * closes the activity. 1 is the online path before expiry, 100 the offline path and 101 the
     * online path after expiry. Any other code leaves the screen without a step fragment. Example:
     * code 100 with stepAccounting 0 goes to the two-step offline setup and, with the flag still
     * true, opens passenger selection.
     */
    private void handleExtradition() {

        if (checkRefundUserResponse.getCode() == 0 || checkRefundUserResponse.getCode() == 102 ||
                checkRefundUserResponse.getCode() == 103) {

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
     * Second request in the chain. A statusId of 1, 3 or 4 stops the flow with the server message,
     * and any other status continues into handleExtradition. Its error paths retry this status
     * request only, not the eligibility request.
     */
    private void checkPassengersTicketStatus() {

        UserApi userApi = new UserApi(this);
        userApi.apiRefundStatus("hotelD", registerHotelResponse.getId(), new ResultSearchPresenter<RefundStatus>() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.hideMessageBar();
                        runningShimmer.setVisibility(View.VISIBLE);
                        runningShimmer.startShimmerAnimation();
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
                            messageBar.setTitleButton(R.string.tryAgain);
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retry here repeats the status request.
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
                                public void onClick(View v) {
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
                            // Blocking statuses end here. The dialog's OK button finishes the
                            // activity, so no step fragment is ever shown.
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
            public void noResult(int noResultCode) {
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
                                public void onClick(View v) {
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
                            runningShimmer.stopShimmerAnimation();
                            runningShimmer.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a non-cancelable dialog, so the user can leave only through OK, which dismisses and
     * then finishes the activity. The shimmer is hidden here as well, because the dialog can
     * appear before the request's onFinish callback hides it.
     */
    private void showErrorMessageFromApi(String msg) {
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(ShowDetailsTicketHotelDomesticActivity2.this);
        alertDialogBuilder.setCancelable(false);

        View layoutView = getLayoutInflater().inflate(R.layout.dialog_error_message, null);
        UtilFonts.overrideFonts(this, layoutView, "iran_sans_normal.ttf");
        AppCompatButton btnReport = layoutView.findViewById(R.id.btnOk);
        TextView txtError = layoutView.findViewById(R.id.txtError);
        txtError.setText(msg);

        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });

        alertDialogBuilder.setView(layoutView);
        alertDialog = alertDialogBuilder.create();
        runningShimmer.setVisibility(View.GONE);
        alertDialog.show();
    }

    /**
     * Offline layout. When a sheba is needed the completion step is hidden and the end step
     * renumbered, giving the steps passenger, sheba and end (3). Otherwise both middle steps are
     * hidden and the end step becomes 2. With the flag cleared, the first shown step is sheba or
     * end instead of passenger selection.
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
     * Online layout before expiry. When a sheba is needed all four step indicators keep their
     * layout numbering. Otherwise the sheba step is hidden, completion becomes 2 and end becomes
     * 3. Unlike the offline path, skipping passenger selection leads to the completion step rather
     * than the end step.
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
     * After expiry both branches open passenger selection. The only difference is that the sheba
     * step is hidden when stepAccounting is 0.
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
     * Three visible steps. The offline path drops the completion step and the online path drops
     * the sheba step, and each renumbers the steps that follow so the labels read 1 to 3.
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
     * Leaves only passenger selection and end, renumbering end to 2.
     */
    private void handleTwoStepExtradition() {
        relativeChooseSheba.setVisibility(View.GONE);
        relativeCompleteRecovery.setVisibility(View.GONE);
        txtNumberEnd.setText("2");
    }

    /**
     * A nonzero stepAccounting in the response data means the sheba step is required. This reads
     * getData() without a null check, so the current response must carry data.
     */
    private boolean checkShebaNumberIsNeeded() {
        return checkRefundUserResponse.getData().getStepAccounting() != 0;
    }

    /**
     * Marks every step indicator as selected, including ones a setup method hid, then shows the
     * end fragment under tag "4". isOnline is passed through to the fragment unchanged.
     */
    private void showFragmentEnd(boolean isOnline) {
        //handle step view
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketHotelDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(ShowDetailsTicketHotelDomesticActivity2.this, R.drawable.circle_selected_extradition));
        relativeCompleteRecovery.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketHotelDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberComplete.setBackground(ContextCompat.getDrawable(ShowDetailsTicketHotelDomesticActivity2.this, R.drawable.circle_selected_extradition));
        relativeRecoveryEnd.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketHotelDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberEnd.setBackground(ContextCompat.getDrawable(ShowDetailsTicketHotelDomesticActivity2.this, R.drawable.circle_selected_extradition));

        //init Fragment
        EndExtraditionFragment endExtraditionFragment = EndExtraditionFragment.newInstance(isOnline);

        //replace Fragment
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // replace() removes whatever step fragment was in frame_Layout, so only one step is shown
        // at a time.
        transaction.replace(R.id.frame_Layout, endExtraditionFragment, "4").commit();

    }

    /**
     * Marks the sheba and completion indicators selected and shows the completion fragment under
     * tag "3". It receives the current response and chosen request, which is still null if
     * passenger selection was skipped. The fragment's resume button leads to the end step in
     * online mode.
     */
    private void showFragmentCompleted() {
        //handle step view
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketHotelDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(ShowDetailsTicketHotelDomesticActivity2.this, R.drawable.circle_selected_extradition));
        relativeCompleteRecovery.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketHotelDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberComplete.setBackground(ContextCompat.getDrawable(ShowDetailsTicketHotelDomesticActivity2.this, R.drawable.circle_selected_extradition));

        //init Fragment
        CompleteExtraditionFragment completeFragment = CompleteExtraditionFragment.newInstance(checkRefundUserResponse,
                choosedBaseRefundRouterRequest, "hotelD");

        //replace Fragment
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, completeFragment, "3").commit();

        // commit() only schedules the transaction on the main thread, so attaching the listener
        // right after it still happens before the fragment can report a click.
        completeFragment.setCompleteExtraditionFragmentInterface(new CompleteExtraditionFragment.CompleteExtraditionFragmentInterface() {
            @Override
            public void onButtonResumeClick() {
                showFragmentEnd(true);
            }
        });

    }

    /**
     * Sheba step under tag "2". After a sheba is registered, the online flow continues to
     * completion and the offline flow goes straight to the end step with isOnline false.
     */
    private void showFragmentGetShebaNumber(boolean isOnline) {
        //handle step view
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketHotelDomesticActivity2.this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(ShowDetailsTicketHotelDomesticActivity2.this, R.drawable.circle_selected_extradition));

        //init Fragment
        ChooseShebaNumberFragment chooseShebaNumberFragment = ChooseShebaNumberFragment.newInstance(checkRefundUserResponse);

        //replace Fragment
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
     * Passenger selection under tag "1". It receives the purchase id plus the current response and
     * chosen request, and reports back through three callbacks.
     */
    private void showFragmentChoosePassenger() {
        //init Fragment
        ChooseHotelPassengersFragment choosePassengersFragment = ChooseHotelPassengersFragment.newInstance(registerHotelResponse.getId(),
                checkRefundUserResponse, choosedBaseRefundRouterRequest);

        //replace Fragment
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, choosePassengersFragment, "1").commit();

        choosePassengersFragment.setChoosePassengerFragmentInterface(new ChooseHotelPassengersFragment.ChoosePassengerFragmentInterface() {
            @Override
            public void setupOfflineExtradition(BaseRefundRouterRequest baseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponse) {
                ShowDetailsTicketHotelDomesticActivity2.this.checkRefundUserResponse = checkRefundUserResponse;
                choosedBaseRefundRouterRequest = baseRefundRouterRequest;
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
                ShowDetailsTicketHotelDomesticActivity2.this.checkRefundUserResponse = checkRefundUserResponse;
                choosedBaseRefundRouterRequest = baseRefundRouterRequest;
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
     * The toolbar back button finishes immediately, bypassing the exit confirmation used for the
     * system back key.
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
        // Any exception while building the labels, such as a missing purchase, is swallowed, which
        // leaves the layout's default toolbar text.
        try {
            txtTitleMenu.setText("هتل: " + registerHotelResponse.getHotelNameFa());
            txtSubTitleMenu.setText("شماره پیگیری: " + registerHotelResponse.getId());
        } catch (Exception ignored) {
        }
    }

    /**
     * The system back key opens a confirmation dialog instead of closing the activity directly.
     */
    @Override
    public void onBackPressed() {
        showExitDialogFromExtradition();
    }

    /**
     * Non-cancelable confirmation dialog. Yes finishes the activity, and No dismisses through the
     * shared alertDialog field, which this method has just set to the new dialog.
     */
    private void showExitDialogFromExtradition() {
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(ShowDetailsTicketHotelDomesticActivity2.this);
        alertDialogBuilder.setCancelable(false);

        View layoutView = getLayoutInflater().inflate(R.layout.dialog_exit_message, null);
        UtilFonts.overrideFonts(this, layoutView, "iran_sans_normal.ttf");
        AppCompatButton btnNo = layoutView.findViewById(R.id.btnNo);
        AppCompatButton btnYes = layoutView.findViewById(R.id.btnYes);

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

        alertDialogBuilder.setView(layoutView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

}
