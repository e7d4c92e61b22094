/*
 * Shows the ticket download screen for a domestic two-way flight. onCreate reads the reservation
 * request and the factor response from the launching intent. It builds an
 * OnlineTourGetTicketRequest from the factor's hash id and ticket id, then asks
 * OnlineTourDomesticApi for the ticket links straight away. The links are kept in
 * tiketsLinksResponseModelOnlineTour, and the outbound and return buttons read them when tapped to
 * open the link in a custom tab. setupTxtWarning greys out any button whose link is still missing
 * and shows the update row. The first check shows a shimmer and reports errors in the message bar
 * with a retry, while the update button repeats the same request behind a progress dialog and
 * reports errors as toasts.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic;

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
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.FlightTwoWayReserveRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.MainResponseFacotrModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourGetTicketRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TiketsLinksResponseModelOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter.OnlineTourDomesticApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ActivityGetTicketsFlightTwoWayDomestic extends AppCompatActivity {

    /**
     * Created once in initialComponentActivity and reused by the first check, by message-bar
     * retries and by every manual update.
     */
    private OnlineTourDomesticApi onlineTourDomesticApi;
    private ShimmerLayout shimmerLayout;
    private MessageBarNew messageBar;
    private LinearLayout linearWentTicket, linearReturnTicket, linearWatcherHotel, linearUpdate;
    private AppCompatButton btnReceiveReturnTicket, btnReceiveWatcherHotel, btnReceiveWentTicket, btnUpdate;
    private TextView txtWarningTickets;
    private ProgressDialog progressDialog;
    /**
     * Factor response from the intent; its view params supply the hash id and ticket id for every
     * link request.
     */
    private MainResponseFacotrModel mainResponseFacotrModel;
    private FlightTwoWayReserveRequest flightTwoWayReserveRequest;
    /**
     * Built once and sent unchanged on each request, so every check and update asks about the same
     * ticket.
     */
    private OnlineTourGetTicketRequest onlineTourGetTicketRequest;
    /**
     * Latest links returned by the server; null until the first success, and the download buttons
     * ignore taps while it is null.
     */
    private TiketsLinksResponseModelOnlineTour tiketsLinksResponseModelOnlineTour;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both models are saved under their class names, the same keys the intent extras use, so a
        // recreated activity reads them back the same way.
        outState.putParcelable(FlightTwoWayReserveRequest.class.getName(), flightTwoWayReserveRequest);
        outState.putParcelable(MainResponseFacotrModel.class.getName(), mainResponseFacotrModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onCreate, so initialComponentActivity has already built the
        // request from the intent values before these fields are replaced.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            flightTwoWayReserveRequest = savedInstanceState.getParcelable(FlightTwoWayReserveRequest.class.getName());
            mainResponseFacotrModel = savedInstanceState.getParcelable(MainResponseFacotrModel.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_tickets_online_tour_activity_layout);
        // Both models arrive as parcelable extras keyed by their class names.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flightTwoWayReserveRequest = bundle.getParcelable(FlightTwoWayReserveRequest.class.getName());
            mainResponseFacotrModel = bundle.getParcelable(MainResponseFacotrModel.class.getName());

        }
        initialComponentActivity();
    }

    private void initialComponentActivity() {
        UtilFonts.overrideFonts(this, findViewById(R.id.coordinator), "iran_sans_normal.ttf");
        setupToolbar();
        shimmerLayout = (ShimmerLayout) findViewById(R.id.shimmer_layout);
        messageBar = (MessageBarNew) findViewById(R.id.messageBar);
        linearWentTicket = (LinearLayout) findViewById(R.id.linearWentTicket);
        linearReturnTicket = (LinearLayout) findViewById(R.id.linearReturnTicket);
        linearWatcherHotel = (LinearLayout) findViewById(R.id.linearWatcherHotel);
        linearUpdate = (LinearLayout) findViewById(R.id.linearUpdate);
        btnReceiveReturnTicket = (AppCompatButton) findViewById(R.id.btnReceiveReturnTicket);
        btnReceiveWatcherHotel = (AppCompatButton) findViewById(R.id.btnReceiveWatcherHotel);
        btnReceiveWentTicket = (AppCompatButton) findViewById(R.id.btnReceiveWentTicket);
        btnUpdate = (AppCompatButton) findViewById(R.id.btnUpdate);
        btnReceiveWentTicket.setOnClickListener(onClickListener);
        btnReceiveReturnTicket.setOnClickListener(onClickListener);
        btnReceiveWatcherHotel.setOnClickListener(onClickListener);
        btnUpdate.setOnClickListener(onClickListener);
        txtWarningTickets = (TextView) findViewById(R.id.txtWarningTickets);
        progressDialog = new ProgressDialog(this);
        // This row is hidden for the whole life of the screen; nothing in this class shows it
        // again.
        linearWatcherHotel.setVisibility(View.GONE);
        onlineTourDomesticApi = new OnlineTourDomesticApi(this);
        onlineTourGetTicketRequest = new OnlineTourGetTicketRequest();
        // Requires mainResponseFacotrModel and its view params to be non-null at this point; both
        // come from the extras read in onCreate.
        onlineTourGetTicketRequest.setHashId(mainResponseFacotrModel.getViewparams().getHashId());
        onlineTourGetTicketRequest.setTicketId(mainResponseFacotrModel.getViewparams().getTicketId());
        // Runs only after every view is bound, because the result handlers write to the shimmer,
        // message bar and buttons.
        checkStatusLinks();
    }

    private void setupToolbar() {
        ImageView imgBack = (ImageView) findViewById(R.id.btnBack);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitleMenu);
        TextView txtSubTitle = (TextView) findViewById(R.id.txtSubTitleMenu);
        txtSubTitle.setSelected(true);
        txtTitle.setText(String.format("%s", getString(R.string.airPlanDomestic)));
        txtSubTitle.setText("دریافت بلیط");
        // The back arrow goes through onBackPressed, so it also returns to the main search with a
        // cleared task.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Shared by the download and update buttons. Each download case reads the link for its own leg
     * from the latest response: outbound uses getGoCarriageTicketLink and return uses
     * getReturnCarriageTicketLink.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnReceiveWentTicket: {
                    // Until a check succeeds there is no response to read, so the tap is dropped
                    // instead of dereferencing null.
                    if (tiketsLinksResponseModelOnlineTour == null) break;
                    String url = tiketsLinksResponseModelOnlineTour.getBuyParams().getGoCarriageTicketLink();
                    downloadTicket(url);
                    break;
                }
                case R.id.btnReceiveReturnTicket: {
                    if (tiketsLinksResponseModelOnlineTour == null) break;
                    String url = tiketsLinksResponseModelOnlineTour.getBuyParams().getReturnCarriageTicketLink();
                    downloadTicket(url);
                    break;
                }
                case R.id.btnUpdate: {
                    updateStatusLinks();
                    break;
                }
            }
        }
    };

    /**
     * Retry action for the message bar; it re-runs the full shimmer-based check, not the
     * dialog-based update.
     */
    View.OnClickListener callbackErrorServerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkStatusLinks();
        }
    };


    /**
     * First-load check: onStart hides any earlier message and starts the shimmer, onFinish stops
     * it, and each error path puts a retry button in the message bar.
     */
    private void checkStatusLinks() {
        onlineTourDomesticApi.getTicketLinks(onlineTourGetTicketRequest, new ResultSearchPresenter<TiketsLinksResponseModelOnlineTour>() {
            @Override
            public void onStart() {
                // Every callback first checks isFinishing and posts its view work through
                // runOnUiThread, so UI updates run on the main thread and are skipped once the
                // activity is closing.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.hideMessageBar();
                            shimmerLayout.setVisibility(View.VISIBLE);
                            shimmerLayout.startShimmerAnimation();
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(int statusCode) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(R.string.msgErrorServer);
                            messageBar.setCallbackButtonNewSearch(callbackErrorServerClickListener);
                            messageBar.setTitleButton(R.string.tryAgain);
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
                            messageBar.setCallbackButtonNewSearch(callbackErrorServerClickListener);

                        }
                    });
                }
            }

            // Generic errors fall back to the server-error message with status 0. Empty results
            // use the same message with the real status code.
            @Override
            public void onError(String throwable) {
                onErrorServer(0);
            }

            @Override
            public void onSuccessResultSearch(final TiketsLinksResponseModelOnlineTour result) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response is stored before setupTxtWarning, so the buttons later
                            // use the same links the warning was computed from.
                            tiketsLinksResponseModelOnlineTour = result;
                            setupTxtWarning(tiketsLinksResponseModelOnlineTour);
                        }
                    });
                }
            }

            @Override
            public void noResult(int statusCode) {
                onErrorServer(statusCode);
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shimmerLayout.setVisibility(View.GONE);
                            shimmerLayout.stopShimmerAnimation();
                        }
                    });
                }
            }
        });
    }

    /**
     * Tints each download button grey when its link is null or empty, and clears the tint
     * otherwise. The warning text and update row appear if either leg is missing. For example, an
     * outbound link plus an empty return link give a normal outbound button, a grey return button
     * and a visible warning. When both links exist, the two views become INVISIBLE, which keeps
     * their space in the layout.
     */
    private void setupTxtWarning(TiketsLinksResponseModelOnlineTour result) {
        boolean makeTxtVisiblemakeTxtVisible = false;
        if ((result.getBuyParams().getGoCarriageTicketLink()) == null || result.getBuyParams().getGoCarriageTicketLink().equals("")) {
            ViewCompat.setBackgroundTintList(btnReceiveWentTicket, ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));
            makeTxtVisiblemakeTxtVisible = true;
        } else {
            // A null tint list removes grey left by an earlier check, so a button returns to
            // normal once its link arrives.
            ViewCompat.setBackgroundTintList(btnReceiveWentTicket, null);
        }
        if ((result.getBuyParams().getReturnCarriageTicketLink()) == null || result.getBuyParams().getReturnCarriageTicketLink().equals("")) {
            ViewCompat.setBackgroundTintList(btnReceiveReturnTicket, ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));
            makeTxtVisiblemakeTxtVisible = true;
        } else {
            ViewCompat.setBackgroundTintList(btnReceiveReturnTicket, null);
        }
        if (makeTxtVisiblemakeTxtVisible) {
            txtWarningTickets.setVisibility(View.VISIBLE);
            linearUpdate.setVisibility(View.VISIBLE);
        } else {
            txtWarningTickets.setVisibility(View.INVISIBLE);
            linearUpdate.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Same request as checkStatusLinks, started from the update button. A progress dialog covers
     * the wait and failures show as toasts, so the screen content and any links already loaded
     * stay as they were.
     */
    private void updateStatusLinks() {
        onlineTourDomesticApi.getTicketLinks(onlineTourGetTicketRequest, new ResultSearchPresenter<TiketsLinksResponseModelOnlineTour>() {
            @Override
            public void onStart() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage(getString(R.string.pending));
                            progressDialog.show();
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(int statusCode) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(ActivityGetTicketsFlightTwoWayDomestic.this,
                                    getString(R.string.msgErrorServer));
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
                            ToastMessageBar.show(ActivityGetTicketsFlightTwoWayDomestic.this,
                                    getString(R.string.msgErrorInternetConnection));
                        }
                    });
                }
            }

            @Override
            public void onError(String throwable) {
                onErrorServer(0);
            }

            @Override
            public void onSuccessResultSearch(final TiketsLinksResponseModelOnlineTour result) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A successful update replaces the stored links and re-runs
                            // setupTxtWarning, which hides the warning and update row once both
                            // links are present.
                            tiketsLinksResponseModelOnlineTour = result;
                            setupTxtWarning(tiketsLinksResponseModelOnlineTour);
                        }
                    });
                }
            }

            @Override
            public void noResult(int statusCode) {
                onErrorServer(statusCode);
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the link through CustomTabsPackages instead of downloading inside the app; a new
     * helper is built on every tap.
     */
    private void downloadTicket(String url) {
        CustomTabsPackages customTabsPackages = new CustomTabsPackages(this);
        customTabsPackages.showUrl(url);
    }

    /**
     * Instead of popping this screen, starts the main search with NEW_TASK and CLEAR_TASK, which
     * removes every activity in the current task, including the booking screens that led here.
     */
    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent(this, ActivityMainSearch.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
    }
}
