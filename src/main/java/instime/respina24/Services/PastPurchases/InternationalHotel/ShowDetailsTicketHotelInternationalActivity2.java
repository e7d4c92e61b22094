/*
 * Runs the refund (extradition) flow for a past international hotel purchase. On creation it takes
 * the purchase from the launching intent and asks the server whether it may be refunded, then
 * fetches its refund status. Only when both replies allow it does it show a step fragment. The
 * check code chooses an offline, online-before-expiry or online-after-expiry route, and the stored
 * stepAccounting value decides whether a sheba step is included. A row of numbered step tabs is
 * hidden and renumbered to match the route, each fragment swap highlights the tabs up to its step,
 * and fragments report back through listener interfaces that move the flow on using the check
 * response and chosen request kept in shared fields.
 */
package instime.respina24.Services.PastPurchases.InternationalHotel;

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
import instime.respina24.Services.PastPurchases.Model.PurchasesInternationalHotel;
import instime.respina24.Services.PastPurchases.Model.RefundStatus;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ShowDetailsTicketHotelInternationalActivity2 extends AppCompatActivity {

    /**
     * The purchase read from the intent extra; its id is sent in both server requests and passed
     * to the passenger chooser, so those calls rely on the extra having been supplied.
     */
    private PurchasesInternationalHotel registerHotelResponse;
    private ShimmerLayout shimmerLayout;
    private ProgressDialog progressDialog;
    private MessageBarNew messageBar;
    /**
     * Server answer from the refund check. Its code picks the route in handleExtradition and its
     * data's stepAccounting decides the sheba step. The passenger chooser's setup callbacks
     * replace it with the response they pass back.
     */
    private CheckRefundUserResponse checkRefundUserResponse;

    /**
     * The four step tabs, in order passengers, sheba, complete, end; routes that skip a step hide
     * its tab rather than removing it.
     */
    private LinearLayout relativeChoosePassengers;
    private LinearLayout relativeChooseSheba;
    private LinearLayout relativeCompleteRecovery;
    private LinearLayout relativeRecoveryEnd;

    /**
     * Number circles of the step tabs; showing a fragment swaps the circles up to its step to the
     * selected drawable.
     */
    private RelativeLayout relativeNumberEnd;
    private RelativeLayout relativeNumberComplete;
    private RelativeLayout relativeNumberChooseSheba;
    private RelativeLayout relativeNumberChoosePassenger;

    /**
     * Step numbers inside the circles; the handle...Extradition methods rewrite them so the
     * visible tabs count 1, 2, 3 without gaps.
     */
    private TextView txtNumberEnd;
    private TextView txtNumberComplete;
    private TextView txtNumberChooseSheba;
    private TextView txtNumberChoosePassenger;

    /**
     * Holds whichever dialog was created last, error or exit; the buttons of both dialogs dismiss
     * through this field, so it is assigned before each dialog is shown.
     */
    private AlertDialog alertDialog;

    private LinearLayout linearTabs;

    /**
     * Refund request chosen in the passenger fragment; it stays null until one of that fragment's
     * setup callbacks runs, and is handed to the passenger and complete fragments.
     */
    private BaseRefundRouterRequest choosedBaseRefundRouterRequest;

    /**
     * Starts true; while true, the offline and online-before-expiry routes open the passenger
     * chooser first instead of jumping to the sheba, end or complete fragment.
     */
    private boolean isAllRefundAndTicketRefundZero = true;
    private boolean isAllPaidBefore = true;

    /**
     * Reassigned on every fragment swap; each swap replaces the contents of frame_Layout, so only
     * one step fragment is shown at a time.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    private TextView txtTitleMenu;
    private TextView txtSubTitleMenu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_details_ticket_hotel_international2);
        // The extra is keyed by the model's class name. Without it registerHotelResponse stays
        // null, the toolbar text is skipped by its catch, and getExtraditionInfo still reads its
        // id.
        if (getIntent().hasExtra(PurchasesInternationalHotel.class.getName())) {
            this.registerHotelResponse = getIntent().getParcelableExtra(PurchasesInternationalHotel.class.getName());
        }
        // Builds the views and immediately starts the refund check, so the flow begins as soon as
        // the activity is created.
        initialComponentActivity();
    }

    private void initialComponentActivity() {
        progressDialog = new ProgressDialog(ShowDetailsTicketHotelInternationalActivity2.this);
        // Applies the app font to the whole layout tree before the other views are looked up.
        UtilFonts.overrideFonts(ShowDetailsTicketHotelInternationalActivity2.this, findViewById(R.id.layoutMain), "iran_sans_normal.ttf");
        messageBar = (MessageBarNew) findViewById(R.id.messageBar);
        shimmerLayout = (ShimmerLayout) findViewById(R.id.shimmer_layout);
        relativeChoosePassengers = (LinearLayout) findViewById(R.id.relativeChoosePassengers);
        relativeChooseSheba = (LinearLayout) findViewById(R.id.relativeChooseSheba);
        relativeCompleteRecovery = (LinearLayout) findViewById(R.id.relativeCompleteRecovery);
        relativeRecoveryEnd = (LinearLayout) findViewById(R.id.relativeRecoveryEnd);
        linearTabs = (LinearLayout) findViewById(R.id.linearTabs);

        txtNumberEnd = (TextView) findViewById(R.id.txtNumberEnd);
        txtNumberComplete = (TextView) findViewById(R.id.txtNumberComplete);
        txtNumberChooseSheba = (TextView) findViewById(R.id.txtNumberChooseSheba);
        txtNumberChoosePassenger = (TextView) findViewById(R.id.txtNumberChoosePassenger);

        relativeNumberEnd = (RelativeLayout) findViewById(R.id.relativeNumberEnd);
        relativeNumberComplete = (RelativeLayout) findViewById(R.id.relativeNumberComplete);
        relativeNumberChooseSheba = (RelativeLayout) findViewById(R.id.relativeNumberChooseSheba);
        relativeNumberChoosePassenger = (RelativeLayout) findViewById(R.id.relativeNumberChoosePassenger);

        // The toolbar is filled before the request starts, so the title shows while the shimmer
        // runs.
        setupToolbar();
        getExtraditionInfo();
    }

    /**
     * Asks the server whether this purchase can be refunded, under the service key "hotelI" with
     * "0" as third argument. Every failure callback shows the same connection message with a retry
     * button that reruns this whole check. Success moves on to the status request, and the shimmer
     * shown in onStart is hidden in onFinish.
     */
    private void getExtraditionInfo() {
        new UserApi(ShowDetailsTicketHotelInternationalActivity2.this)
                .apiCheckRefundUser("hotelI", registerHotelResponse.getId(), "0", new ResultSearchPresenter<CheckRefundUserResponse>() {
                    @Override
                    public void onStart() {
                        // onStart posts its update without the isFinishing guard that the other
                        // callbacks use.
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
                    public void onErrorServer(final int errorCode) {
                        // The isFinishing guards drop UI updates once the activity is closing, for
                        // example after the exit dialog's yes button.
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
                    public void onSuccessResultSearch(final CheckRefundUserResponse result) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    messageBar.hideMessageBar();
                                    // Starts the status request before storing the result.
                                    // handleExtradition, run when that status reply arrives, reads
                                    // the stored field, and the status request's retry reuses it
                                    // without repeating this check.
                                    checkPassengersTicketStatus();
                                    checkRefundUserResponse = result;
                                }
                            });
                        }
                    }

                    // A no-result reply posts an empty update; only onFinish hides the shimmer,
                    // and no message or retry button is shown, so the flow stops here.
                    @Override
                    public void noResult(int code) {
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
     * Routes on the refund check code. 0, 102 and 103 show the server message in a dialog that
     * closes the activity; 1 is online before expiry, 100 offline, 101 online after expiry. Any
     * other code falls through with nothing shown. For example, code 100 with stepAccounting 2
     * takes the three-step offline route.
     */
    private void handleExtradition() {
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
     * Second request, for the refund status of the same purchase, with its own shimmer and the
     * same error handling as the check. Only a status outside 1, 3 and 4 lets handleExtradition
     * run.
     */
    private void checkPassengersTicketStatus() {
        new UserApi(ShowDetailsTicketHotelInternationalActivity2.this).apiRefundStatus("hotelI", registerHotelResponse.getId(), new ResultSearchPresenter<RefundStatus>() {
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
            public void onErrorServer(final int errorCode) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBar.setTitleButton(R.string.tryAgain);
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Retry here sends the status request again and then uses the
                                    // stored refund check response.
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
            public void onSuccessResultSearch(final RefundStatus result) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.hideMessageBar();
                            // Status 1, 3 or 4 ends the flow with the server message; status 2,
                            // for example, proceeds to routing by the stored check code.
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
            public void noResult(int code) {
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
     * Shows a non-cancelable dialog with the server text. Its OK button dismisses it and closes
     * the activity, so this is a terminal state of the flow. The shimmer is hidden here too,
     * independent of the request's onFinish.
     */
    private void showErrorMessageFromApi(String message) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(ShowDetailsTicketHotelInternationalActivity2.this);
        mBuilder.setCancelable(false);
        View mView = getLayoutInflater().inflate(R.layout.dialog_error_message, null);
        UtilFonts.overrideFonts(ShowDetailsTicketHotelInternationalActivity2.this, mView, "iran_sans_normal.ttf");
        AppCompatButton btnOk = (AppCompatButton) mView.findViewById(R.id.btnOk);
        TextView txtError = (TextView) mView.findViewById(R.id.txtError);
        txtError.setText(message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // alertDialog is assigned below before show, so when OK is tapped it refers to
                // this dialog unless another dialog was created since.
                alertDialog.dismiss();
                finish();
            }
        });
        mBuilder.setView(mView);
        alertDialog = mBuilder.create();
        shimmerLayout.setVisibility(View.GONE);
        alertDialog.show();
    }

    /**
     * Offline route (code 100). With a sheba step, the tabs become passengers 1, sheba 2, end 3;
     * without it, passengers 1 and end 2. With the zero flag true the passenger chooser opens;
     * otherwise the route jumps to the sheba or end fragment.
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
     * Online route before expiry (code 1). When a sheba step is needed, all four tabs keep their
     * layout numbers; otherwise the sheba tab is hidden and complete and end become 2 and 3.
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
     * Online route after expiry (code 101) always starts at the passenger chooser; only the tab
     * layout depends on the sheba check.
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
     * true hides the complete tab and numbers end 3, so the tabs read passengers, sheba, end.
     * false hides the sheba tab instead and numbers complete 2 and end 3.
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
     * Hides both middle tabs so only passengers (1) and end (2) remain.
     */
    private void handleTwoStepExtradition() {
        relativeChooseSheba.setVisibility(View.GONE);
        relativeCompleteRecovery.setVisibility(View.GONE);
        txtNumberEnd.setText("2");
    }

    /**
     * Any nonzero stepAccounting means an account step is needed. It reads the current field, so
     * after a passenger callback stores a new response the answer can change; the field and its
     * data must already be set.
     */
    private boolean checkShebaNumberIsNeeded() {
        return checkRefundUserResponse.getData().getStepAccounting() != 0;
    }

    /**
     * Highlights the sheba, complete and end tabs, hidden or not, then shows the end fragment
     * tagged "4". The complete step's resume passes true here; the sheba and passenger paths pass
     * false.
     */
    private void showFragmentEnd(final boolean isOnline) {
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketHotelInternationalActivity2.this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(ShowDetailsTicketHotelInternationalActivity2.this, R.drawable.circle_selected_extradition));

        relativeCompleteRecovery.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketHotelInternationalActivity2.this, R.color.fui_linkColor));
        relativeNumberComplete.setBackground(ContextCompat.getDrawable(ShowDetailsTicketHotelInternationalActivity2.this, R.drawable.circle_selected_extradition));

        relativeRecoveryEnd.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketHotelInternationalActivity2.this, R.color.fui_linkColor));
        relativeNumberEnd.setBackground(ContextCompat.getDrawable(ShowDetailsTicketHotelInternationalActivity2.this, R.drawable.circle_selected_extradition));

        EndExtraditionFragment endExtraditionFragment = EndExtraditionFragment.newInstance(isOnline);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, endExtraditionFragment, "4").commit();
    }

    /**
     * Highlights the sheba and complete tabs and shows the complete fragment, giving it the stored
     * check response and chosen request, which is null if the passenger chooser has not reported
     * one. Its resume button leads to the end step as online.
     */
    private void showFragmentCompleted() {
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketHotelInternationalActivity2.this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(ShowDetailsTicketHotelInternationalActivity2.this, R.drawable.circle_selected_extradition));

        relativeCompleteRecovery.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketHotelInternationalActivity2.this, R.color.fui_linkColor));
        relativeNumberComplete.setBackground(ContextCompat.getDrawable(ShowDetailsTicketHotelInternationalActivity2.this, R.drawable.circle_selected_extradition));

        CompleteExtraditionFragment completeExtraditionFragment = CompleteExtraditionFragment.newInstance(checkRefundUserResponse, choosedBaseRefundRouterRequest, "hotelI");
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, completeExtraditionFragment, "3").commit();
        // The listener is set on the instance after commit(). Because commit only schedules the
        // transaction, the listener is already in place when the fragment is attached.
        completeExtraditionFragment.setCompleteExtraditionFragmentInterface(new CompleteExtraditionFragment.CompleteExtraditionFragmentInterface() {
            @Override
            public void onButtonResumeClick() {
                showFragmentEnd(true);
            }
        });
    }

    /**
     * Highlights the sheba tab and shows the sheba fragment tagged "2". After a sheba is
     * registered, online goes to the complete step and offline goes straight to the end step.
     */
    private void showFragmentGetShebaNumber(final boolean isOnline) {
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(ShowDetailsTicketHotelInternationalActivity2.this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(ShowDetailsTicketHotelInternationalActivity2.this, R.drawable.circle_selected_extradition));
        ChooseShebaNumberFragment chooseShebaNumberFragment = ChooseShebaNumberFragment.newInstance(checkRefundUserResponse);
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
     * Shows the passenger chooser tagged "1", the entry point of most routes; its three callbacks
     * decide the next step.
     */
    private void showFragmentChoosePassenger() {
        ChooseInternationalHotelPassengersFragment choosePersonTypesFragment = ChooseInternationalHotelPassengersFragment.newInstance(registerHotelResponse.getId(), checkRefundUserResponse, choosedBaseRefundRouterRequest);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, choosePersonTypesFragment, "1").commit();

        choosePersonTypesFragment.setChoosePassengerFragmentInterface(new ChooseInternationalHotelPassengersFragment.ChoosePassengerFragmentInterface() {
            @Override
            public void setupOfflineExtradition(BaseRefundRouterRequest choosedBaseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponse) {
                // Stores the chosen request and fresh check response first, because
                // checkShebaNumberIsNeeded and later fragments read these fields. A trimmed
                // payment type of "0" with a sheba step needed asks for the sheba; every other
                // combination goes straight to the end step.
                ShowDetailsTicketHotelInternationalActivity2.this.checkRefundUserResponse = checkRefundUserResponse;
                ShowDetailsTicketHotelInternationalActivity2.this.choosedBaseRefundRouterRequest = choosedBaseRefundRouterRequest;
                if (choosedBaseRefundRouterRequest.getTypePayment().trim().equals("0")) {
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
            public void setupOnlineExtradition(BaseRefundRouterRequest choosedBaseRefundRouterRequest, CheckRefundUserResponse checkRefundUserResponse) {
                // Online counterpart: payment type "0" with a sheba step goes to the sheba
                // fragment, and otherwise to the complete step, which then leads to the end.
                ShowDetailsTicketHotelInternationalActivity2.this.checkRefundUserResponse = checkRefundUserResponse;
                ShowDetailsTicketHotelInternationalActivity2.this.choosedBaseRefundRouterRequest = choosedBaseRefundRouterRequest;
                if (choosedBaseRefundRouterRequest.getTypePayment().trim().equals("0")) {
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
                // Unlike the two setup callbacks, this one keeps the stored response and request,
                // and branches only on the offline flag and the sheba check.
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
        txtTitleMenu = (TextView) findViewById(R.id.txtTitleMenu);
        txtSubTitleMenu = (TextView) findViewById(R.id.txtSubTitleMenu);
        // The toolbar back button finishes directly, without the exit dialog that the system back
        // key shows.
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The title shows the hotel's Persian name and the subtitle the purchase id. Any
        // exception, such as one from a missing purchase, is swallowed and the layout's own text
        // stays.
        try {
            txtTitleMenu.setText("هتل: " + registerHotelResponse.getHotelNameFa());
            txtSubTitleMenu.setText("شماره پیگیری: " + String.valueOf(registerHotelResponse.getId()));
        } catch (Exception ignored) {
        }
    }

    /**
     * Does not call super, so the system back key only opens the exit confirmation.
     */
    @Override
    public void onBackPressed() {
        showExitDialogFromExtradition();
    }

    /**
     * Shows a non-cancelable dialog: yes closes the activity, and no dismisses the dialog through
     * alertDialog, which is assigned just before show.
     */
    private void showExitDialogFromExtradition() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setCancelable(false);
        View mView = getLayoutInflater().inflate(R.layout.dialog_exit_message, null);
        UtilFonts.overrideFonts(this, mView, "iran_sans_normal.ttf");
        AppCompatButton btnNo = (AppCompatButton) mView.findViewById(R.id.btnNo);
        AppCompatButton btnYes = (AppCompatButton) mView.findViewById(R.id.btnYes);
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
        alertDialog = mBuilder.create();
        alertDialog.show();
    }
}
