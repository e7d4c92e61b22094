/*
 * Shows the ticket download screen for a booked online tour. It reads the request, reservation and
 * invoice models from the launching intent, builds a ticket-link request from the invoice's hash
 * id and ticket id, and asks the API for the ticket links. Each successful lookup stores the links
 * and passes them to setupButtonLinks, which hides rows for parts not in the reservation and greys
 * out buttons whose link is empty. The ticket buttons open the stored links, and the update button
 * repeats the lookup behind a progress dialog. Pressing back opens the main search screen in a
 * fresh task.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic;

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
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourReserveDomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TiketsLinksResponseModelOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter.OnlineTourDomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ActivityGetTicketsOnlineTourDomestic extends AppCompatActivity {

    private OnlineTourRequest onlineTourRequest;
    private OnlineTourReserveDomesticRequest onlineTourReserveDomesticRequest;
    /**
     * Built once from the invoice view params and reused by both the first lookup and every
     * refresh.
     */
    private OnlineTourGetTicketRequest onlineTourGetTicketRequest;
    private MainResponseFacotrModel mainResponseFacotrModel;
    /**
     * Replaced on every successful lookup, whether it comes from the first call or from a refresh.
     */
    private TiketsLinksResponseModelOnlineTour tiketsLinksResponseModelOnlineTour;
    /**
     * Kept as a string, and only the exact value "true" switches the toolbar to the domestic
     * flight title.
     */
    private String isTwoWayFlight;

    private OnlineTourDomesticApi onlineTourDomesticApi;

    private LinearLayout linearWentTicket;
    private LinearLayout linearReturnTicket;
    private LinearLayout linearWatcherHotel;
    private LinearLayout linearUpdate;

    private AppCompatButton btnReceiveWentTicket;
    private AppCompatButton btnReceiveReturnTicket;
    private AppCompatButton btnReceiveWatcherHotel;
    private AppCompatButton btnUpdate;

    private ShimmerLayout shimmerLayout;
    private MessageBarNew messageBar;
    /**
     * Used only for refreshes started from the update button; the first lookup uses the shimmer
     * instead.
     */
    private ProgressDialog progressDialog;

    private TextView txtWarningTickets;

    /**
     * Stores the three models and the flag under the same keys onCreate reads from the intent
     * extras: the class name for each parcelable and "isTwoWayFlight" for the string.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putParcelable(
                    OnlineTourRequest.class.getName(),
                    onlineTourRequest
            );
            outState.putParcelable(
                    OnlineTourReserveDomesticRequest.class.getName(),
                    onlineTourReserveDomesticRequest
            );
            outState.putParcelable(
                    MainResponseFacotrModel.class.getName(),
                    mainResponseFacotrModel
            );
            outState.putString(
                    "isTwoWayFlight",
                    isTwoWayFlight
            );
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_tickets_online_tour_activity_layout);

        try {
            Bundle savedDate = getIntent().getExtras();
            if (savedDate != null) {
                onlineTourRequest = (OnlineTourRequest) savedDate
                        .getParcelable(OnlineTourRequest.class.getName());
                onlineTourReserveDomesticRequest = (OnlineTourReserveDomesticRequest) savedDate
                        .getParcelable(OnlineTourReserveDomesticRequest.class.getName());
                mainResponseFacotrModel = (MainResponseFacotrModel) savedDate
                        .getParcelable(MainResponseFacotrModel.class.getName());
                isTwoWayFlight = savedDate.getString("isTwoWayFlight");
            }
        } catch (Exception ignored) {
        }

        initialComponentActivity();
    }

    /**
     * Wires every view and listener before the lookup starts, so the callbacks can touch the
     * shimmer, message bar and buttons as soon as onStart fires.
     */
    private void initialComponentActivity() {
        UtilFonts.overrideFonts(this, findViewById(R.id.coordinator), "iran_sans_normal.ttf");
        // The toolbar reads isTwoWayFlight and onlineTourRequest, so it must run after onCreate
        // has filled them from the extras.
        setupToolbar();

        shimmerLayout = findViewById(R.id.shimmer_layout);
        messageBar = findViewById(R.id.messageBar);

        linearWentTicket = findViewById(R.id.linearWentTicket);
        linearReturnTicket = findViewById(R.id.linearReturnTicket);
        linearWatcherHotel = findViewById(R.id.linearWatcherHotel);
        linearUpdate = findViewById(R.id.linearUpdate);

        btnReceiveReturnTicket = findViewById(R.id.btnReceiveReturnTicket);
        btnReceiveWatcherHotel = findViewById(R.id.btnReceiveWatcherHotel);
        btnReceiveWentTicket = findViewById(R.id.btnReceiveWentTicket);
        btnUpdate = findViewById(R.id.btnUpdate);

        // All four buttons share one listener that dispatches on the view id.
        btnReceiveWentTicket.setOnClickListener(onClickListener);
        btnReceiveReturnTicket.setOnClickListener(onClickListener);
        btnReceiveWatcherHotel.setOnClickListener(onClickListener);
        btnUpdate.setOnClickListener(onClickListener);

        txtWarningTickets = findViewById(R.id.txtWarningTickets);

        progressDialog = new ProgressDialog(this);

        onlineTourDomesticApi = new OnlineTourDomesticApi(this);
        onlineTourGetTicketRequest = new OnlineTourGetTicketRequest();

        // Requires the intent to have carried the invoice model with its view params. The hash id
        // and ticket id identify the purchase whose links are fetched.
        onlineTourGetTicketRequest.setHashId(mainResponseFacotrModel.getViewparams().getHashId());
        onlineTourGetTicketRequest.setTicketId(mainResponseFacotrModel.getViewparams().getTicketId());

        // Started last, once every view and the request are ready.
        checkStatusLinks();
    }

    private void setupToolbar() {
        ImageView btnBack = findViewById(R.id.btnBack);
        TextView txtTitleMenu = findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = findViewById(R.id.txtSubTitleMenu);

        // A TextView only scrolls a marquee-ellipsized line while it is selected.
        txtSubTitleMenu.setSelected(true);

        // The exact string "true" is checked first. Otherwise onlineTourRequest must be present,
        // and its domestic flag picks between origin/destination names and the chosen city names.
        // Example: with isTwoWayFlight null and isDomestic() true, the title is the domestic tour
        // title and the subtitle lists origin, the to label, destination and the two dates with
        // literal separators.
        if (isTwoWayFlight != null && isTwoWayFlight.equals("true")) {
            txtTitleMenu.setText(String.format("%s", getString(R.string.airPlanDomestic)));
            txtSubTitleMenu.setText("دریافت بلیط");
        } else if (onlineTourRequest.isDomestic()) {
            txtTitleMenu.setText(String.format("%s", getString(R.string.onlineTourDomestic)));
            // Seven %s slots are joined by single spaces, and the separator literals carry their
            // own spaces, so the gaps around them come out doubled.
            txtSubTitleMenu.setText(String.format("%s %s %s %s %s %s %s",
                    onlineTourRequest.getFrom(),
                    getString(R.string.to),
                    onlineTourRequest.getTo(),
                    " از ",
                    onlineTourRequest.getFirstDate(),
                    " تا ",
                    onlineTourRequest.getLastDate()));
        } else {
            txtTitleMenu.setText(String.format("%s", getString(R.string.onlineTourInternational)));
            txtSubTitleMenu.setText(String.format("%s %s %s %s %s %s %s",
                    onlineTourRequest.getChoosedCityName(),
                    getString(R.string.to),
                    onlineTourRequest.getChoosedCityNameReturn(),
                    " از ",
                    onlineTourRequest.getFirstDate(),
                    " تا ",
                    onlineTourRequest.getLastDate()));
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * First lookup: progress shows as a shimmer placeholder, and failures appear in the message
     * bar with a retry button that calls this method again. Every callback checks isFinishing and
     * posts its work with runOnUiThread. This keeps the code away from the views of a closing
     * screen and runs view changes on the main thread, whichever thread calls back.
     */
    private void checkStatusLinks() {
        onlineTourDomesticApi.getTicketLinks(
                onlineTourGetTicketRequest,
                new ResultSearchPresenter<TiketsLinksResponseModelOnlineTour>() {
                    @Override
                    public void onStart() {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing the bar first matters on retry, when the previous
                                    // error is still showing.
                                    messageBar.hideMessageBar();
                                    shimmerLayout.setVisibility(View.VISIBLE);
                                    shimmerLayout.startShimmerAnimation();
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorServer(int responseCode) {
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

                    @Override
                    public void noResult(int resultCode) {
                    }

                    @Override
                    public void onSuccessResultSearch(final TiketsLinksResponseModelOnlineTour result) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stored before setupButtonLinks, so ticket taps use the same
                                    // result the buttons were styled from.
                                    tiketsLinksResponseModelOnlineTour = result;
                                    setupButtonLinks(result);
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
                                    // Hides and stops the placeholder once the call ends.
                                    shimmerLayout.setVisibility(View.GONE);
                                    shimmerLayout.stopShimmerAnimation();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                }
        );
    }

    /**
     * Row visibility follows the reservation, not the response. A null go carriage, return
     * carriage or hotel id hides that row, and nothing here makes it visible again.
     */
    private void setupButtonLinks(TiketsLinksResponseModelOnlineTour result) {
        if (onlineTourReserveDomesticRequest.getGoCarriage() == null) {
            linearWentTicket.setVisibility(View.GONE);
        }

        if (onlineTourReserveDomesticRequest.getReturnCarriage() == null) {
            linearReturnTicket.setVisibility(View.GONE);
        }

        if (onlineTourReserveDomesticRequest.getHotelId() == null) {
            linearWatcherHotel.setVisibility(View.GONE);
        }

        // Any exception while styling, such as a response without buy params, is swallowed and
        // leaves the warning and the update row as they were.
        try {
            setupTxtWarning(result);
        } catch (Exception ignored) {
        }

    }

    /**
     * A null or empty link always tints that button grey, but it raises the warning only when the
     * reservation includes that part. Example: a reserved go carriage with an empty go link sets
     * the warning, which shows the message and the update row. An empty hotel link with no hotel
     * id only tints a button whose row is already hidden.
     */
    private void setupTxtWarning(TiketsLinksResponseModelOnlineTour result) {
        boolean isWarning = false;

        if ((result.getBuyParams().getGoCarriageTicketLink() == null ||
                result.getBuyParams().getGoCarriageTicketLink().equals(""))) {

            if (onlineTourReserveDomesticRequest.getGoCarriage() != null) {
                isWarning = true;
            }

            ViewCompat.setBackgroundTintList(btnReceiveWentTicket,
                    ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));
        }

        if ((result.getBuyParams().getReturnCarriageTicketLink() == null ||
                result.getBuyParams().getReturnCarriageTicketLink().equals(""))) {

            if (onlineTourReserveDomesticRequest.getReturnCarriage() != null) {
                isWarning = true;
            }
            ViewCompat.setBackgroundTintList(btnReceiveReturnTicket,
                    ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));
        }

        if (result.getBuyParams().getHotelTicketLink() == null ||
                result.getBuyParams().getHotelTicketLink().equals("")) {

            if (onlineTourReserveDomesticRequest.getHotelId() != null) {
                isWarning = true;
            }
            ViewCompat.setBackgroundTintList(btnReceiveWatcherHotel,
                    ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));
        }

        if (isWarning) {
            txtWarningTickets.setVisibility(View.VISIBLE);
            linearUpdate.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE keeps the space these views take, so the layout does not
            // shift between refreshes.
            txtWarningTickets.setVisibility(View.INVISIBLE);
            linearUpdate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Retry action for the message bar; it reruns the first lookup with its shimmer.
     */
    View.OnClickListener callbackErrorServerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            checkStatusLinks();
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // These cases depend on a successful lookup having set
            // tiketsLinksResponseModelOnlineTour. Before that, the field is null and a ticket tap
            // does nothing.
            if (view.getId() != R.id.btnUpdate && tiketsLinksResponseModelOnlineTour == null) {
                return;
            }
            // Each ticket button opens the matching link from the stored buy params, and update
            // fetches the links again.
            switch (view.getId()) {
                case R.id.btnReceiveWentTicket:
                    downloadTicket(tiketsLinksResponseModelOnlineTour.getBuyParams().getGoCarriageTicketLink());
                    break;
                case R.id.btnReceiveReturnTicket:
                    downloadTicket(tiketsLinksResponseModelOnlineTour.getBuyParams().getReturnCarriageTicketLink());
                    break;
                case R.id.btnReceiveWatcherHotel:
                    downloadTicket(tiketsLinksResponseModelOnlineTour.getBuyParams().getHotelTicketLink());
                    break;
                case R.id.btnUpdate:
                    updateStatusLinks();
                    break;
            }
        }
    };

    /**
     * Refresh from the update button. It uses the same request and the same success path as
     * checkStatusLinks, but progress shows as a modal dialog. A server error appears only as a
     * toast, so no retry button is offered.
     */
    private void updateStatusLinks() {
        onlineTourDomesticApi.getTicketLinks(
                onlineTourGetTicketRequest,
                new ResultSearchPresenter<TiketsLinksResponseModelOnlineTour>() {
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
                    public void onErrorServer(int responseCode) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastMessageBar.show(
                                            ActivityGetTicketsOnlineTourDomestic.this,
                                            getString(R.string.msgErrorServer)
                                    );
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
                    public void noResult(int resultCode) {
                    }

                    @Override
                    public void onSuccessResultSearch(final TiketsLinksResponseModelOnlineTour result) {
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
                    public void onFinish() {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Closes the dialog opened in onStart once the call ends.
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                }
        );
    }

    /**
     * Hands the link to the custom tabs helper, with this activity as its context.
     */
    private void downloadTicket(String ticketLink) {
        CustomTabsPackages customTabsPackages = new CustomTabsPackages(ActivityGetTicketsOnlineTourDomestic.this);
        customTabsPackages.showUrl(ticketLink);
    }

    /**
     * Does not call super. Starting the main search screen with NEW_TASK and CLEAR_TASK replaces
     * the whole task, which removes this screen and any screen before it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ActivityMainSearch.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
