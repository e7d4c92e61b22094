/*
 * Shows the download screen for a domestic train ticket. It reads the booking response and request
 * from the launching intent, builds a ticket-links request from the booking's hash id and ticket
 * id, and fetches the links through TrainApi. While loading it shows a message bar that offers a
 * retry on failure. The fetched links decide which download buttons are greyed and whether the
 * warning and update row show. The update button re-runs the same fetch behind a progress dialog,
 * and the download buttons open the stored links.
 */
package instime.respina24.Services.PastPurchases.Train;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

import instime.respina24.ActivityMainSearch;
import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourGetTicketRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TiketsLinksResponseModelOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.RegisterTrainRequestNew;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.RegisterTrainResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter.TrainApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

public class ActivityGetTicketsTrainDomestic extends AppCompatActivity {


    /**
     * These three objects use their class names as bundle keys, both for the intent extras read in
     * onCreate and for the saved instance state.
     */
    private RegisterTrainResponse registerTrainResponse;
    private RegisterTrainRequestNew registerTrainRequestNew;
    private TrainRequest trainRequest;

    /**
     * Stays null until the first successful fetch, so the download buttons do nothing before links
     * arrive; each later success replaces it.
     */
    private TiketsLinksResponseModelOnlineTour tiketsLinksResponseModelOnlineTour;
    /**
     * Built once in initialComponentActivity and reused by both checkStatusLinks and
     * updateStatusLinks, so both always ask about the same ticket.
     */
    private OnlineTourGetTicketRequest onlineTourGetTicketRequest;
    private LinearLayout linearWentTicket, linearReturnTicket, linearUpdate;
    private AppCompatButton btnReceiveWentTicket, btnReceiveReturnTicket, btnUpdate;
    private MessageBarNew messageBarNew;
    private TextView txtWarningTickets;
    /**
     * Used only by updateStatusLinks; the first check reports progress through messageBarNew
     * instead.
     */
    private ProgressDialog progressDialog;

    /**
     * listener Retry button after failed network
     */
    View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // Re-runs the whole first check, so the pending message replaces the error message
            // while the retry is in flight.
            checkStatusLinks();
        }

    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnReceiveWentTicket:
                    // The null check covers clicks made before any fetch has succeeded.
                    if (tiketsLinksResponseModelOnlineTour != null)
                        downloadTicket(tiketsLinksResponseModelOnlineTour.getBuyParams().getGoCarriageTicketLink());
                    break;
                case R.id.btnReceiveReturnTicket:
                    if (tiketsLinksResponseModelOnlineTour != null)
                        downloadTicket(tiketsLinksResponseModelOnlineTour.getBuyParams().getReturnCarriageTicketLink());
                    break;
                case R.id.btnUpdate:
                    updateStatusLinks();
                    break;

            }

        }
    };


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The fetched links and the built request are not saved, so a recreated activity gets them
        // again from a new fetch.
        outState.putParcelable(RegisterTrainResponse.class.getName(), registerTrainResponse);
        outState.putParcelable(RegisterTrainRequestNew.class.getName(),registerTrainRequestNew);
        outState.putParcelable(TrainRequest.class.getName(),trainRequest);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The framework calls this after onCreate, so initialComponentActivity and the first fetch
        // have already used the intent extras by the time these fields are overwritten.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            registerTrainResponse = savedInstanceState.getParcelable(RegisterTrainResponse.class.getName());
            registerTrainRequestNew = savedInstanceState.getParcelable(RegisterTrainRequestNew.class.getName());
            trainRequest = savedInstanceState.getParcelable(TrainRequest.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_tickets_train_domestic);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            registerTrainResponse = extras.getParcelable(RegisterTrainResponse.class.getName());
            registerTrainRequestNew = extras.getParcelable(RegisterTrainRequestNew.class.getName());
            trainRequest = extras.getParcelable(TrainRequest.class.getName());
        }
        initialComponentActivity();

    }

    private void initialComponentActivity() {
        // Applies the font to every view under the coordinator, so it must run after
        // setContentView has inflated the layout.
        UtilFonts.overrideFonts(this, findViewById(R.id.coordinator), "iran_sans_normal.ttf");
        setupToolbar();

        messageBarNew = (MessageBarNew) findViewById(R.id.messageBar);

        linearWentTicket = (LinearLayout) findViewById(R.id.linearWentTicket);
        linearReturnTicket = (LinearLayout) findViewById(R.id.linearReturnTicket);
        linearUpdate = (LinearLayout) findViewById(R.id.linearUpdate);

        btnReceiveReturnTicket = (AppCompatButton) findViewById(R.id.btnReceiveReturnTicket);
        btnReceiveWentTicket = (AppCompatButton) findViewById(R.id.btnReceiveWentTicket);
        btnUpdate = (AppCompatButton) findViewById(R.id.btnUpdate);
        btnReceiveWentTicket.setOnClickListener(onClickListener);
        btnReceiveReturnTicket.setOnClickListener(onClickListener);
        btnUpdate.setOnClickListener(onClickListener);

        txtWarningTickets = (TextView) findViewById(R.id.txtWarningTickets);

        progressDialog = new ProgressDialog(this);

        // Any value other than "1", such as "0", hides the return row and relabels the went button
        // as the single ticket button.
        if (!registerTrainRequestNew.getIsreturn().equals("1")) {
            linearReturnTicket.setVisibility(View.GONE);
            btnReceiveWentTicket.setText(" دریافت بلیط ");
        }
        onlineTourGetTicketRequest = new OnlineTourGetTicketRequest();
        // The hash id comes from the response's view params and the ticket id from the response
        // itself; both fetches send exactly these two values.
        onlineTourGetTicketRequest.setHashId(registerTrainResponse.getViewParamsTrain().getHashId());
        onlineTourGetTicketRequest.setTicketId(registerTrainResponse.getTicketId());

        /**
         * check status of ticket
         */

        checkStatusLinks();


    }


    /**
     * Both the back arrow here and the system back key end in the overridden onBackPressed.
     */
    private void setupToolbar() {

        ImageView imgBack = (ImageView) findViewById(R.id.btnBack);
        TextView txtTitleMenu = (TextView) findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = (TextView) findViewById(R.id.txtSubTitleMenu);
        txtSubTitleMenu.setSelected(true);

        txtTitleMenu.setText(String.format("%s", this.getString(R.string.domesticTrain)));
        txtSubTitleMenu.setText("دریافت بلیط");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Runs once from initialComponentActivity and again from the retry button. Server errors,
     * empty results and generic errors all lead to the same retry message, while a lost connection
     * gets its own text with the same retry action.
     */
    private void checkStatusLinks() {

        new TrainApi(ActivityGetTicketsTrainDomestic.this).getTicketLinks(onlineTourGetTicketRequest, new ResultSearchPresenter<TiketsLinksResponseModelOnlineTour>() {
            @Override
            public void onStart() {
                // Skips UI work once the activity is finishing; runOnUiThread moves view calls to
                // the main thread whichever thread the callback runs on.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(R.string.pending);
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(int status) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(R.string.msgTryAgain);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            // The retry listener calls checkStatusLinks again, which repeats this
                            // whole callback sequence.
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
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
                            messageBarNew.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(final TiketsLinksResponseModelOnlineTour tiketsLinksResponseModelOnlineTour) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            messageBarNew.hideMessageBar();
                            // The field is stored before setupTxtWarning so that the download
                            // buttons use the same links the tints were computed from.
                            ActivityGetTicketsTrainDomestic.this.tiketsLinksResponseModelOnlineTour = tiketsLinksResponseModelOnlineTour;
                            setupTxtWarning(ActivityGetTicketsTrainDomestic.this.tiketsLinksResponseModelOnlineTour);
                        }
                    });
                }

            }

            @Override
            public void noResult(int statusCode) {
                // An empty result is treated as a server error, so the user sees the retry message
                // instead of a blank screen.
                onErrorServer(statusCode);
            }


            @Override
            public void onFinish() {
                // The posted runnable is empty, so finishing changes nothing; the pending bar goes
                // away only on success or when an error message replaces it.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }

            }

            @Override
            public void onError(String mMessage) {
                // The message is dropped, and 0 is passed as the status, which onErrorServer does
                // not read.
                onErrorServer(0);
            }


        });


    }

    /**
     * Example: for a return trip whose go link is present and whose return link is "", only the
     * return button is greyed. One flag is true, so the warning and the update row become visible.
     * For a one-way trip the return check is skipped and only the go link decides.
     */
    private void setupTxtWarning(TiketsLinksResponseModelOnlineTour tiketsLinksResponseModelOnlineTour) {
        boolean colorButtonWentTicket = false, colorButtonReturnTicket = false;

        // A link counts as missing when it is null or empty. Greying the tint is the only change;
        // the click listener stays attached. A link that is there clears the grey tint.
        if (tiketsLinksResponseModelOnlineTour.getBuyParams().getGoCarriageTicketLink() == null || tiketsLinksResponseModelOnlineTour.getBuyParams().getGoCarriageTicketLink().equals("")) {
            ViewCompat.setBackgroundTintList(btnReceiveWentTicket, ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));
            colorButtonWentTicket = true;

        } else {
            ViewCompat.setBackgroundTintList(btnReceiveWentTicket, null);
        }

        // The same isreturn test as in initialComponentActivity, so a hidden return row never
        // affects the warning.
        if (registerTrainRequestNew.getIsreturn().equals("1")) {
            if (tiketsLinksResponseModelOnlineTour.getBuyParams().getReturnCarriageTicketLink() == null || tiketsLinksResponseModelOnlineTour.getBuyParams().getReturnCarriageTicketLink().equals("")) {
                ViewCompat.setBackgroundTintList(btnReceiveReturnTicket, ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));
                colorButtonReturnTicket = true;

            } else {
                ViewCompat.setBackgroundTintList(btnReceiveReturnTicket, null);
            }
        }

        // The warning and update row show when at least one expected link is missing and hide once
        // all are present.
        if (colorButtonWentTicket || colorButtonReturnTicket) {
            txtWarningTickets.setVisibility(View.VISIBLE);
            linearUpdate.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps their space in the layout, so the buttons above do
            // not shift between fetches.
            txtWarningTickets.setVisibility(View.INVISIBLE);
            linearUpdate.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Sends the same request as checkStatusLinks, but shows progress in a dialog and leaves the
     * message bar alone. Only server errors get a toast; a lost connection, an empty result and a
     * generic error show nothing.
     */
    private void updateStatusLinks() {
        new TrainApi(ActivityGetTicketsTrainDomestic.this).getTicketLinks(onlineTourGetTicketRequest, new ResultSearchPresenter<TiketsLinksResponseModelOnlineTour>() {
            @Override
            public void onStart() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The message is set before show() so the dialog never opens without
                            // text.
                            progressDialog.setMessage(getString(R.string.pending));
                            progressDialog.show();
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(int status) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This toast is the only feedback for a failed update; the previous
                            // links and tints stay as they were.
                            ToastMessageBar.show(ActivityGetTicketsTrainDomestic.this,getString(R.string.msgErrorServer));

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


                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(final TiketsLinksResponseModelOnlineTour tiketsLinksResponseModelOnlineTour) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The same store-then-refresh order as in checkStatusLinks, so a link
                            // that has appeared clears its grey tint and can hide the warning.
                            ActivityGetTicketsTrainDomestic.this.tiketsLinksResponseModelOnlineTour = tiketsLinksResponseModelOnlineTour;
                            setupTxtWarning(ActivityGetTicketsTrainDomestic.this.tiketsLinksResponseModelOnlineTour);
                        }
                    });
                }

            }

            // Nothing is shown for an empty result; the dialog is closed only in onFinish.
            @Override
            public void noResult(int statusCode) {

            }


            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is dismissed only here, so it closes only if the API
                            // calls onFinish.
                            progressDialog.dismiss();
                        }
                    });
                }

            }

            // The message is ignored; as with an empty result, the dialog is left to onFinish.
            @Override
            public void onError(String mMessage) {

            }


        });

    }

    /**
     * Hands the link to CustomTabsPackages.showUrl, with the new instance bound to this activity.
     */
    private void downloadTicket(String link) {
        CustomTabsPackages customTabsPackages = new CustomTabsPackages(ActivityGetTicketsTrainDomestic.this);
        customTabsPackages.showUrl(link);
    }

    @Override
    public void onBackPressed() {
        // Instead of calling super, this starts the main search screen. FLAG_ACTIVITY_CLEAR_TASK
        // with FLAG_ACTIVITY_NEW_TASK clears the existing task, so back never returns to the
        // booking screens behind this one.
        Intent intent = new Intent(ActivityGetTicketsTrainDomestic.this, ActivityMainSearch.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
