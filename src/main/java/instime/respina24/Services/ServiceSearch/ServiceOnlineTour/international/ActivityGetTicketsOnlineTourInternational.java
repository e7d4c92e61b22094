/*
 * Shows download buttons for the flight ticket, hotel voucher and insurance ticket of a reserved
 * international tour. onCreate reads three parcelable models from the launching intent, builds one
 * ticket request from the factor model's hash id and ticket id, and fetches the ticket links at
 * once. Both fetch paths store the result in a shared field and pass it to setupButtonLinks:
 * checkStatusLinks uses a shimmer with a message bar retry, and updateStatusLinks uses a progress
 * dialog with toasts. setupButtonLinks decides whether insurance applies and greys the tint of
 * each button whose link is missing. Download clicks do nothing until a result has arrived, and
 * back always restarts the main search in a cleared task.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international;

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
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.MainResponseFacotrModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourGetTicketRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.PassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourReserveInternationalRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.TiketsLinksResponseModelOnlineTourInternational;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Presenter.OnlineTourInternationalApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ActivityGetTicketsOnlineTourInternational extends AppCompatActivity {

    //ActivityGetTicketsOnlineTourInternational layout
    private LinearLayout linearFlightTicket;
    private AppCompatButton btnReceiveFlightTicket;
    private LinearLayout linearWatcherHotel;
    private AppCompatButton btnReceiveWatcherHotel;
    private LinearLayout linearInsuranceTicket;
    private AppCompatButton btnReceiveInsuranceTicket;
    private LinearLayout linearUpdate;
    private AppCompatButton btnUpdate;
    private ShimmerLayout shimmerLayout;
    private MessageBarNew messageBar;
    private ProgressDialog progressDialog;
    private TextView txtWarningTickets;

    //var
    private OnlineTourRequest onlineTourRequest;
    private OnlineTourReserveInternationalRequest onlineTourReserveInternationalRequest;
    private OnlineTourGetTicketRequest onlineTourGetTicketRequest;
    /**
     * Stays null until the first successful fetch; onClick treats null as "no links yet" and
     * ignores every button except update. Each later success replaces it.
     */
    private TiketsLinksResponseModelOnlineTourInternational tiketsLinksResponseModelOnlineTour;
    private OnlineTourInternationalApi onlineTourInternationalApi;
    private MainResponseFacotrModel mainResponseFacotrModel;
    /**
     * Recomputed from the passengers on every result in setupButtonLinks, and read by
     * setupTxtWarning, so it must be set before that method runs.
     */
    private boolean showInsurance;

    /**
     * Stores the three request models under their class names, the same keys onCreate uses to read
     * them from the intent extras.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
            outState.putParcelable(OnlineTourReserveInternationalRequest.class.getName(), onlineTourReserveInternationalRequest);
            outState.putParcelable(MainResponseFacotrModel.class.getName(), mainResponseFacotrModel);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_tickets_online_tour_activity_layout_international);


        // Callers must put all three models in the extras under their class names. Any exception
        // here is swallowed and leaves the fields null, but setupToolbar and
        // initialComponentActivity dereference them right after.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                onlineTourRequest = bundle.getParcelable(OnlineTourRequest.class.getName());
                onlineTourReserveInternationalRequest = bundle.getParcelable(OnlineTourReserveInternationalRequest.class.getName());
                mainResponseFacotrModel = bundle.getParcelable(MainResponseFacotrModel.class.getName());

            }
        } catch (Exception e) {
        }

        initialComponentActivity();


    }


    /**
     * Order matters: the toolbar needs onlineTourRequest, every view must be bound before a fetch
     * callback can touch it, and the ticket request must exist before checkStatusLinks sends it.
     */
    private void initialComponentActivity() {

        //Fonts
        UtilFonts.overrideFonts(this, findViewById(R.id.coordinator), "iran_sans_normal.ttf");
        //toolbar

        setupToolbar();
         shimmerLayout = (ShimmerLayout) findViewById(R.id.shimmer_layout);
         messageBar = (MessageBarNew) findViewById(R.id.messageBar);
        linearFlightTicket = (LinearLayout) findViewById(R.id.linearFlightTicket);
        btnReceiveFlightTicket = (AppCompatButton) findViewById(R.id.btnReceiveFlightTicket);
        btnReceiveFlightTicket.setOnClickListener(onClickListener);
        linearWatcherHotel = (LinearLayout) findViewById(R.id.linearWatcherHotel);
        btnReceiveWatcherHotel = (AppCompatButton) findViewById(R.id.btnReceiveWatcherHotel);
        btnReceiveWatcherHotel.setOnClickListener(onClickListener);
        linearInsuranceTicket = (LinearLayout) findViewById(R.id.linearInsuranceTicket);
        btnReceiveInsuranceTicket = (AppCompatButton) findViewById(R.id.btnReceiveInsuranceTicket);
        btnReceiveInsuranceTicket.setOnClickListener(onClickListener);

        linearUpdate = (LinearLayout) findViewById(R.id.linearUpdate);
        btnUpdate = (AppCompatButton) findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(onClickListener);
        txtWarningTickets = (TextView) findViewById(R.id.txtWarningTickets);


        // Created once and reused by every refresh in updateStatusLinks, which shows and dismisses
        // it.
        progressDialog = new ProgressDialog(this);

        onlineTourInternationalApi = new OnlineTourInternationalApi(this);

        // This single request object is reused unchanged by both checkStatusLinks and
        // updateStatusLinks, so every fetch asks for the same hash id and ticket id.
        onlineTourGetTicketRequest = new OnlineTourGetTicketRequest();
        onlineTourGetTicketRequest.setHashId(mainResponseFacotrModel.getViewparams().getHashId());
        onlineTourGetTicketRequest.setTicketId(mainResponseFacotrModel.getViewparams().getTicketId());

        // Runs last so that all views used by its callbacks are already bound.
        checkStatusLinks();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Update must work even before the first result so a failed load can be retried. The
            // three download buttons would dereference a null model, so they return early until a
            // result exists.
            if (v.getId() != R.id.btnUpdate && tiketsLinksResponseModelOnlineTour == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.btnUpdate:
                    updateStatusLinks();

                    break;
                case R.id.btnReceiveFlightTicket:
                    // A link may be null or empty; setupTxtWarning only tints the button grey and
                    // does not disable it, so the value is passed on as it is.
                    downloadTicket(tiketsLinksResponseModelOnlineTour.getBuyParams().getCarriageTicketLink());

                    break;
                case R.id.btnReceiveWatcherHotel:
                    downloadTicket(tiketsLinksResponseModelOnlineTour.getBuyParams().getmHotelTicketLink());
                    break;
                case R.id.btnReceiveInsuranceTicket:
                    downloadTicket(tiketsLinksResponseModelOnlineTour.getBuyParams().getInsuranceTicketLink());
                    break;
            }
        }
    };
    /**
     * Wired to the message bar's button after a server or connection error, it reruns the initial
     * shimmer fetch rather than the progress-dialog refresh.
     */
    View.OnClickListener callbackErrorServerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkStatusLinks();
        }
    };

    private void setupToolbar() {
        ImageView btnBack = findViewById(R.id.btnBack);
        TextView txtTitleMenu = findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = findViewById(R.id.txtSubTitleMenu);
        txtSubTitleMenu.setSelected(true); //for marquee effect
        txtTitleMenu.setText(String.format("%s", getString(R.string.onlineTourInternational)));
        // Seven %s slots: origin city, the localized "to" word, return city, a literal Persian
        // separator, first date, a second literal Persian separator, and last date.
        txtSubTitleMenu.setText(String.format("%s %s %s %s %s %s %s",
                onlineTourRequest.getChoosedCityName(), getString(R.string.to), onlineTourRequest.getChoosedCityNameReturn(),
                " از ", onlineTourRequest.getFirstDate(), " تا ", onlineTourRequest.getLastDate()));

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Initial load and message-bar retry. The shimmer covers the wait, server and connection
     * errors replace it with a message bar carrying a retry button, and noResult leaves the screen
     * unchanged.
     */
    private void checkStatusLinks() {
        onlineTourInternationalApi.getTicketLinks(onlineTourGetTicketRequest, new ResultSearchPresenter<TiketsLinksResponseModelOnlineTourInternational>() {
            @Override
            public void onStart() {
                // isFinishing skips UI work once the activity is closing. runOnUiThread runs the
                // block at once on the main thread, or posts it there from any other thread, so
                // these callbacks can arrive from any thread.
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
            public void noResult(int statusCode) {

            }

            @Override
            public void onErrorServer(int statusCode) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The retry listener is attached on each error, so the button always
                            // reruns checkStatusLinks with the same request.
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

            @Override
            public void onSuccessResultSearch(TiketsLinksResponseModelOnlineTourInternational result) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The field is stored before the buttons are set up, so the click
                            // handler can read the links as soon as the screen reflects them.
                            tiketsLinksResponseModelOnlineTour = result;
                            setupButtonLinks(result);
                        }
                    });
                }
            }

            @Override
            public void onError(String msgError) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(ActivityGetTicketsOnlineTourInternational.this, msgError);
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
                            // Hides and stops the shimmer whether the call succeeded or failed, as
                            // long as the activity is not finishing.
                            shimmerLayout.setVisibility(View.GONE);
                            shimmerLayout.stopShimmerAnimation();

                        }
                    });
                }
            }
        });
    }

    /**
     * showInsurance becomes true if any passenger's insurance value equals "1". For example,
     * values "0" and "1" give true, and "0" and "0" give false. Both getPassengers and each
     * getInsurance must be non-null, because the loop and equals run on them.
     */
    private void setupButtonLinks(TiketsLinksResponseModelOnlineTourInternational responseModelOnlineTour) {
        this.showInsurance = false;
        for (PassengerInfo passenger : onlineTourReserveInternationalRequest.getPassengers()) {
            if (passenger.getInsurance().equals("1")) {
                this.showInsurance = true;
            }
        }
        // The row is only ever hidden here, never made visible again. This holds steady because
        // the passenger list in the reserve request does not change between fetches.
        if (!showInsurance) {
            linearInsuranceTicket.setVisibility(View.GONE);
        }
        // An exception inside setupTxtWarning, such as a null buy-params object, is swallowed. The
        // tints and warning then keep whatever state the previous result left.
        try {
            setupTxtWarning(responseModelOnlineTour);
        } catch (Exception e) {

        }
    }

    /**
     * Relies on showInsurance already being set. Each of the three buttons gets a grey tint when
     * its link is null or empty, and the tint is cleared (null) when the link is present.
     */
    private void setupTxtWarning(TiketsLinksResponseModelOnlineTourInternational modelOnlineTour) {
        // A null or empty link greys the button's tint. A later refresh that brings the link
        // clears it.
        if (modelOnlineTour.getBuyParams().getCarriageTicketLink() == null || modelOnlineTour.getBuyParams().getCarriageTicketLink().equals("")) {
            ViewCompat.setBackgroundTintList(btnReceiveFlightTicket, ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));
        } else {
            ViewCompat.setBackgroundTintList(btnReceiveFlightTicket, null);
        }
        // the warning is shown only while a purchased insurance ticket is still missing
        boolean showWarning;
        // Worked cases: insurance bought and link empty gives showWarning = true, so the warning
        // and update row appear. Insurance bought and link present gives false. No insurance and
        // link empty gives false, so the button is only greyed.
        if (modelOnlineTour.getBuyParams().getInsuranceTicketLink() != null && !modelOnlineTour.getBuyParams().getInsuranceTicketLink().equals("")) {
            showWarning = false;
            ViewCompat.setBackgroundTintList(btnReceiveInsuranceTicket, null);
        } else {
            showWarning = showInsurance;
            ViewCompat.setBackgroundTintList(btnReceiveInsuranceTicket, ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));
        }
        if (modelOnlineTour.getBuyParams().getmHotelTicketLink() == null || modelOnlineTour.getBuyParams().getmHotelTicketLink().equals("")) {
            ViewCompat.setBackgroundTintList(btnReceiveWatcherHotel, ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));

        } else {
            ViewCompat.setBackgroundTintList(btnReceiveWatcherHotel, null);
        }

        if (showWarning) {
            txtWarningTickets.setVisibility(View.VISIBLE);
            linearUpdate.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of the warning and update row in the
            // layout, so the screen does not shift when a refresh hides them.
            txtWarningTickets.setVisibility(View.INVISIBLE);
            linearUpdate.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * User refresh from the update button. It sends the same request as checkStatusLinks but shows
     * a blocking progress dialog instead of the shimmer. Errors appear as toasts, a connection
     * error shows nothing, and a success follows the same store-then-setup path.
     */
    private void updateStatusLinks() {
        onlineTourInternationalApi.getTicketLinks(onlineTourGetTicketRequest, new ResultSearchPresenter<TiketsLinksResponseModelOnlineTourInternational>() {
            @Override
            public void onStart() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The message is set before show because the single dialog instance is
                            // shared across refreshes.
                            progressDialog.setMessage(getString(R.string.pending));
                            progressDialog.show();
                        }
                    });
                }
            }

            @Override
            public void noResult(int statusCode) {

            }

            @Override
            public void onErrorServer(int statusCode) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(ActivityGetTicketsOnlineTourInternational.this, getString(R.string.msgErrorServer));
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
            public void onSuccessResultSearch(TiketsLinksResponseModelOnlineTourInternational result) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tiketsLinksResponseModelOnlineTour = result;
                            setupButtonLinks(result);
                        }
                    });
                }
            }

            @Override
            public void onError(String msgError) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(ActivityGetTicketsOnlineTourInternational.this, msgError);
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
                            // Dismisses the dialog whether the refresh succeeded or failed, as
                            // long as the activity is not finishing.
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * A new CustomTabsPackages is built on each click and opens the given link; the link is passed
     * through without any check here.
     */
    private void downloadTicket(String ticketUrl) {
        new CustomTabsPackages(this).showUrl(ticketUrl);
    }

    /**
     * super is not called. Instead the main search screen starts with NEW_TASK and CLEAR_TASK,
     * which clears the existing task, so this screen and the booking screens before it are gone.
     * The toolbar back button also comes here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ActivityMainSearch.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
