/*
 * Runs a train ticket refund as a short run of steps. The purchase from the starting intent gives
 * the ticket id and api for a new request model, and TrainApi then fetches refund info for that
 * id. That result decides between two outcomes: the refund is reported as already done, or the
 * steps are shown. Each step is a fragment in one frame: passenger choice, an optional account
 * number step, and a final step. Each step returns the updated request model through a callback
 * before the next one is added, and the step header is recolored as each step is reached.
 */
package instime.respina24.Services.PastPurchases.Train;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import instime.respina24.R;
import instime.respina24.Services.PastPurchases.Model.PurchasesTrain;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.PassengersList;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.RefundTrainInfo;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter.TrainApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.Hashing;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ActivityRefundTrain extends AppCompatActivity {
    private PurchasesTrain purchasesTrain;
    /**
     * Set only by the successful refund-info callback; every step method after it reads its result
     * directly, so none of them may run before that response arrives.
     */
    private RefundTrainInfo refundTrainInfo;
    private ShimmerLayout shimmerLayout;
    private MessageBarNew messageBar;
    private TextView txtTitleMenu, txtSubTitleMenu, txtNumberEnd, txtNumberChooseSheba, txtNumberChoosePassenger;
    /**
     * Request model built up across the steps: seeded with the ticket api and id here, then
     * replaced by the instance each fragment hands back.
     */
    private RefundTrainRequestModel refundTrainRequestModel;
    private LinearLayout relativeChoosePassengers, relativeChooseSheba, relativeRecoveryEnd, linearTabs;
    private RelativeLayout relativeNumberEnd, relativeNumberChooseSheba, relativeNumberChoosePassenger;
    private ProgressDialog progressDialog;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private AlertDialog alertDialog;
    /**
     * Starts true and is cleared by checkPassengersTicketStatus once any passenger has status "0";
     * if it stays true, handleExtradition treats the refund as already done.
     */
    private boolean isAllPaidBefore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_train);
        // The purchase is required, because initialComponentActivity reads its api and id right
        // away; without this extra that call dereferences null.
        if (getIntent().hasExtra(PurchasesTrain.class.getName())) {
            this.purchasesTrain = (PurchasesTrain) getIntent().getSerializableExtra(PurchasesTrain.class.getName());
        }
        initialComponentActivity();
    }

    @Override
    protected void onSaveInstanceState(@Nullable Bundle outState) {
        if (outState != null) {
            outState.putParcelable(PurchasesTrain.class.getName(), purchasesTrain);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.purchasesTrain = (PurchasesTrain) savedInstanceState.getSerializable(PurchasesTrain.class.getName());
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void initialComponentActivity() {
        UtilFonts.overrideFonts(this, findViewById(R.id.layoutMain), "iran_sans_normal.ttf");
        messageBar = (MessageBarNew) findViewById(R.id.messageBar);
        shimmerLayout = (ShimmerLayout) findViewById(R.id.shimmer_layout);
        relativeChoosePassengers = (LinearLayout) findViewById(R.id.relativeChoosePassengers);
        relativeChooseSheba = (LinearLayout) findViewById(R.id.relativeChooseSheba);
        relativeRecoveryEnd = (LinearLayout) findViewById(R.id.relativeRecoveryEnd);
        linearTabs = (LinearLayout) findViewById(R.id.linearTabs);
        txtNumberEnd = (TextView) findViewById(R.id.txtNumberEnd);
        txtNumberChooseSheba = (TextView) findViewById(R.id.txtNumberChooseSheba);
        txtNumberChoosePassenger = (TextView) findViewById(R.id.txtNumberChoosePassenger);
        relativeNumberEnd = (RelativeLayout) findViewById(R.id.relativeNumberEnd);
        relativeNumberChooseSheba = (RelativeLayout) findViewById(R.id.relativeNumberChooseSheba);
        relativeNumberChoosePassenger = (RelativeLayout) findViewById(R.id.relativeNumberChoosePassenger);
        // Only the ticket api and id are known at this point; passengers, reason, description and
        // account fields are filled in by later steps.
        refundTrainRequestModel = new RefundTrainRequestModel();
        refundTrainRequestModel.setDesc_api(purchasesTrain.getApi());
        refundTrainRequestModel.setTicketId(purchasesTrain.getId());
        setupToolbar();
        getExtraditionInfo();
    }

    private void setupToolbar() {
        txtTitleMenu = (TextView) findViewById(R.id.txtTitleMenu);
        txtSubTitleMenu = (TextView) findViewById(R.id.txtSubTitleMenu);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            txtTitleMenu.setText("استرداد بلیط قطار");
            txtSubTitleMenu.setText("");
        } catch (Exception e) {

        }
    }

    /**
     * Fetches refund info for the current ticket, passing its id and a hash of that id to
     * TrainApi. Each callback is dropped once the activity is finishing and is otherwise posted to
     * the UI thread, because the views may only be touched there. Every error path shows the
     * message bar with a retry button that simply calls this method again.
     */
    private void getExtraditionInfo() {
        String id = purchasesTrain.getId();
        String signature = Hashing.getHash(id);
        TrainApi trainApi = new TrainApi(ActivityRefundTrain.this);
        trainApi.getRefundInfo(id, signature, new ResultSearchPresenter<RefundTrainInfo>() {
            @Override
            public void onStart() {
                // Clears any earlier error bar and shows the shimmer placeholder while the request
                // runs; onFinish hides it again.
                if (isFinishing() == false)
                    ActivityRefundTrain.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.hideMessageBar();
                            shimmerLayout.setVisibility(View.VISIBLE);
                            shimmerLayout.startShimmerAnimation();

                        }
                    });
            }

            @Override
            public void onErrorServer(int errorRID) {
                // A server error shows the same connection message as a network failure; errorRID
                // is not used.
                if (isFinishing() == false)
                    ActivityRefundTrain.this.runOnUiThread(new Runnable() {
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

            @Override
            public void onErrorInternetConnection() {
                if (isFinishing() == false)
                    ActivityRefundTrain.this.runOnUiThread(new Runnable() {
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

            @Override
            public void onSuccessResultSearch(RefundTrainInfo result) {
                // The result is stored before handleExtradition runs, because every step reads
                // refundTrainInfo.
                if (isFinishing() == false)
                    ActivityRefundTrain.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.hideMessageBar();
                            refundTrainInfo = result;
                            handleExtradition();

                        }
                    });
            }

            @Override
            public void noResult(int stringRID) {
                // An empty result leaves the screen unchanged apart from onFinish hiding the
                // shimmer.
                if (isFinishing() == false)
                    ActivityRefundTrain.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
            }

            @Override
            public void onError(String message) {
                if (isFinishing() == false)
                    ActivityRefundTrain.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(message);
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

            @Override
            public void onFinish() {
                if (isFinishing() == false)
                    ActivityRefundTrain.this.runOnUiThread(new Runnable() {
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
     * Chooses the flow from the fetched info. If no passenger is refundable, a blocking dialog
     * closes the screen. Otherwise the passenger step is shown. When no account number has to be
     * entered, the account step is first removed from the header, so the final step is labelled 2.
     */
    private void handleExtradition() {
        checkPassengersTicketStatus();
        if (isAllPaidBefore) {
            showErrorMessageFromApi("مسافر محترم، عملیات استرداد قبلا انجام شده.");
        } else {
            if (checkShebaNumberIsNeeded() == false) {
                handleTwoStepExtradition();
            }
            showFragmentChoosePassenger();
        }
    }

    /**
     * Trims each status before comparing. For example, statuses "1" and "0 " give "1" and "0", so
     * one passenger is still refundable and isAllPaidBefore becomes false.
     */
    private void checkPassengersTicketStatus() {
        for (PassengersList passengersList : refundTrainInfo.getResult().getPassengersList()) {
            if (passengersList.getEstStatus().trim().equals("0")) isAllPaidBefore = false;
        }
    }

    /**
     * The dialog cannot be cancelled, so its OK button is the only way out; that button dismisses
     * the dialog and finishes the activity.
     */
    private void showErrorMessageFromApi(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_error_message, null);
        UtilFonts.overrideFonts(this, dialogView, "iran_sans_normal.ttf");
        AppCompatButton btnOk = dialogView.findViewById(R.id.btnOk);
        TextView txtError = dialogView.findViewById(R.id.txtError);
        txtError.setText(message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * True unless an account number is already on file for the mode that Showshomareshaba selects.
     * For example, with Showshomareshaba "1" and an empty UserShomareshaba, both negated clauses
     * are true, so the step is needed. With Showshomareshaba "0" and a non-empty UserShomarekart,
     * the second clause is false, so the step is skipped.
     */
    private boolean checkShebaNumberIsNeeded() {
        return ((refundTrainInfo.getResult().getShowshomareshaba().equals("1")) && (refundTrainInfo.getResult().getUserShomareshaba() != null) && (refundTrainInfo.getResult().getUserShomareshaba().length() > 0)) == false
                &&
                ((refundTrainInfo.getResult().getShowshomareshaba().equals("0")) && (refundTrainInfo.getResult().getUserShomarekart() != null) && (refundTrainInfo.getResult().getUserShomarekart().length() > 0)) == false;
    }

    /**
     * Drops the account step from the header and renumbers the final step, for the case where the
     * stored account number is reused.
     */
    private void handleTwoStepExtradition() {
        txtNumberEnd.setText("2");
        relativeChooseSheba.setVisibility(View.GONE);
    }

    /**
     * The first step replaces the frame content without a back stack entry, so pressing back from
     * it leaves the activity.
     */
    private void showFragmentChoosePassenger() {
        ChoosePassengersRefundTrainFragment choosePassengersRefundTrainFragment = ChoosePassengersRefundTrainFragment.newInstance(refundTrainInfo, refundTrainRequestModel);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_Layout, choosePassengersRefundTrainFragment, "1").commit();
        choosePassengersRefundTrainFragment.setChoosePassengerFragmentInterface(new ChoosePassengersRefundTrainFragment.ChoosePassengerFragmentInterface() {
            @Override
            public void setupOfflineExtradition(RefundTrainRequestModel tempRefundTrainRequestModel) {
                refundTrainRequestModel = tempRefundTrainRequestModel;
                if (checkShebaNumberIsNeeded()) {
                    showFragmentGetShebaNumber();
                } else {
                    if (refundTrainInfo.getResult().getShowshomareshaba().equals("0")) {
                        refundTrainRequestModel.setNumberaccount(refundTrainInfo.getResult().getUserShomarekart());
                    } else {
                        refundTrainRequestModel.setNumberaccount(refundTrainInfo.getResult().getUserShomareshaba());
                    }
                    refundTrainRequestModel.setNameaccount(refundTrainInfo.getResult().getUserNamekart());
                    showFragmentEnd();
                }
            }
        });
    }

    /**
     * Highlights the account step in the header. The fragment is added on top of the passenger
     * step with a back stack entry, so pressing back returns to passenger choice.
     */
    private void showFragmentGetShebaNumber() {
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected_extradition));
        ChooseShebaNumberTrainRefundFragment chooseShebaNumberTrainRefundFragment = ChooseShebaNumberTrainRefundFragment.newInstance(refundTrainInfo, refundTrainRequestModel);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame_Layout, chooseShebaNumberTrainRefundFragment, "2").addToBackStack("plan").commit();
        chooseShebaNumberTrainRefundFragment.setChooseShebaNumberInterface(new ChooseShebaNumberTrainRefundFragment.ChooseShebaNumberInterface() {
            @Override
            public void onSuccessRegisterSheba(RefundTrainRequestModel tempRefundTrainRequestModel) {
                // The account step returns a request model with the account fields filled in, and
                // that model goes on to the final step.
                refundTrainRequestModel = tempRefundTrainRequestModel;
                showFragmentEnd();
            }
        });
    }

    /**
     * Highlights both the account and final steps, because this is also reached when the account
     * step was skipped. The final fragment is added with a back stack entry, like the account
     * step.
     */
    private void showFragmentEnd() {
        relativeChooseSheba.setBackgroundColor(ContextCompat.getColor(this, R.color.fui_linkColor));
        relativeNumberChooseSheba.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected_extradition));
        relativeRecoveryEnd.setBackgroundColor(ContextCompat.getColor(this, R.color.fui_linkColor));
        relativeNumberEnd.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected_extradition));
        EndExtraditionRefundTrainFragment endExtraditionRefundTrainFragment = EndExtraditionRefundTrainFragment.newInstance(refundTrainInfo, refundTrainRequestModel);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame_Layout, endExtraditionRefundTrainFragment, "4").addToBackStack("plan").commit();
    }
}
